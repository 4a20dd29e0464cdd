package lorlara.tresos.launcher2.about;

import lorlara.tresos.launcher2.about.generictable.AbstractGenericTableComposite;
import lorlara.tresos.launcher2.about.generictable.Column;
import lorlara.tresos.launcher2.about.generictable.DefaultProvider;
import lorlara.tresos.launcher2.module.ModuleRegistry;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class ModuleRegistryTableComposite extends AbstractGenericTableComposite {

	public ModuleRegistryTableComposite(Composite parent, int style) {
		super("ModuleRegistry", parent, style);
	}

	/**
	 * Null until the first getColumns call fills it; every later call returns the same cached
	 * array.
	 */
	private Column[] m_columns = null;
	protected Column[] getColumns() {
		if (m_columns!=null) {
			return m_columns;
		}
		m_columns = new Column[]{
	        new Column(
	            "Icon",
	            "Icon",
	            18,
	            SWT.LEFT,			 
	            new DefaultProvider() {
	                public String getText(final Object obj) {
	                   // Text is always empty, and at 18 pixels this is the narrowest column.
	                   return "";
	                }
	            }),
	            new Column(
	                "Id",
	                "Id",
	                160,
	                SWT.LEFT,
	                new DefaultProvider() {
	                    public String getText(final Object obj) {
	                        // The cast relies on the element being a ModuleRegistry, the type
	                        // isExpectedInputType accepts; anything else would throw
	                        // ClassCastException here.
	                        return ((ModuleRegistry)obj).getId();
	                    }
	                }
	            ),
	            new Column(
                    "Label",
                    "Label",
                    160,
                    SWT.LEFT,
                    new DefaultProvider() {
                        public String getText(final Object obj) {
                            // The label, type, category, layer and component columns pass the
                            // getter's String through as is, null included.
                            return ((ModuleRegistry)obj).getLabel();
                        }
            }),
            new Column(
                    "Type",
                    "Type",
                    60,
                    SWT.LEFT,
                    new DefaultProvider() {
                        public String getText(final Object obj) {
                            return ((ModuleRegistry)obj).getType();
                        }
            }),
            new Column(
                    "Category",
                    "Category",
                    60,
                    SWT.LEFT,
                    new DefaultProvider() {
                        public String getText(final Object obj) {
                            return ((ModuleRegistry)obj).getCategory();
                        }
            }),
            new Column(
                    "Layer",
                    "Layer",
                    60,
                    SWT.LEFT,
                    new DefaultProvider() {
                        public String getText(final Object obj) {
                            return ((ModuleRegistry)obj).getLayer();
                        }
            }),
            new Column(
                    "Component",
                    "Component",
                    90,
                    SWT.LEFT, 
                    new DefaultProvider() {
                        public String getText(final Object obj) {
                            return ((ModuleRegistry)obj).getComponent();
                        }
            }),
            new Column(
                    "SoftwareVer",
                    "SWVer",
                    60,
                    SWT.LEFT, 
                    new DefaultProvider() {
                        public String getText(final Object obj) {
                            // This is the only column whose second argument, SWVer, differs from
                            // its first. toString is called on the returned version, so
                            // getSoftwareVersion must not return null.
                            return ((ModuleRegistry)obj).getSoftwareVersion().toString();
                        }
            }),
            new Column(
                    "SpecVer",
                    "SpecVer",
                    60,
                    SWT.LEFT, 
                    new DefaultProvider() {
                        public String getText(final Object obj) {
                            // As with the software version, toString needs a non-null spec
                            // version, and the same holds for the release version and the ECU
                            // types below.
                            return ((ModuleRegistry)obj).getSpecVersion().toString();
                        }
            }),
            new Column(
                    "Release",
                    "Release",
                    60,
                    SWT.LEFT, 
                    new DefaultProvider() {
                        public String getText(final Object obj) {
                            return ((ModuleRegistry)obj).getReleaseVersion().toString();
                        }
            }),
            new Column(
                    "ECUTypes",
                    "ECUTypes",
                    110,
                    SWT.LEFT, 
                    new DefaultProvider() {
                        public String getText(final Object obj) {
                            // The cell shows whatever toString of the ECU types object gives, so
                            // its format follows that object's class.
                            return ((ModuleRegistry)obj).getEcuTypes().toString();
                        }
            }),
            new Column(
                    "DefaultConfig",
                    "DefaultConfig",
                    110,
                    SWT.LEFT, 
                    new DefaultProvider() {
                        public String getText(final Object obj) {
                            return ((ModuleRegistry)obj).getDefaultConfig();
                        }
            }),
            new Column(
                    "Copyright",
                    "Copyright",
                    100,
                    SWT.LEFT, 
                    new DefaultProvider() {
                        public String getText(final Object obj) {
                            return ((ModuleRegistry)obj).getCopyright();
                        }
            }),
            new Column(
                    "Description",
                    "Description",
                    300,
                    SWT.LEFT,
                    new DefaultProvider() {
                        public String getText(final Object obj) {
                            return ((ModuleRegistry)obj).getDescription();
                        }
            }),
            new Column(
                "Contributor",
                "Contributor",
                200,
                SWT.LEFT,
                new DefaultProvider() {
                    public String getText(final Object obj) {
                        // Titled Contributor, but the text is the module's plug-in id.
                        return ((ModuleRegistry)obj).getPlugInId();
                    }
            }),
            new Column(
                "Path",
                "Path",
                300,
                SWT.LEFT,
                new DefaultProvider() {
                    public String getText(final Object obj) {
                        return ((ModuleRegistry)obj).getPath();
                    }
            }),
		};
		
		return m_columns;
	}

	/**
	 * Only ModuleRegistry instances pass; null fails instanceof and is rejected.
	 */
	protected boolean isExpectedInputType(Object inputElement) {
		if (inputElement instanceof ModuleRegistry) {
			return true;
		}
		return false;
	}
}
