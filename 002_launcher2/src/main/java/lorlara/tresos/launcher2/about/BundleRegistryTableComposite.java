/*
 * Shows OSGi bundles as rows of a generic table composite, one column for the bundle state, one
 * for the symbolic name and four for manifest headers. It supplies the base class, created under
 * the name BundleRegistry, with a cached column set and an element type test. Each column's
 * provider extends BundleProvider, so cell text comes from the column's own getText while the row
 * background comes from one shared state check.
 */
package lorlara.tresos.launcher2.about;

import lorlara.tresos.launcher2.about.generictable.AbstractGenericTableComposite;
import lorlara.tresos.launcher2.about.generictable.Column;
import lorlara.tresos.launcher2.about.generictable.DefaultProvider;
import lorlara.tresos.lib2.platform.Colors;
import lorlara.tresos.lib2.util.eclipse.BundleUtils;

import java.util.Dictionary;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.osgi.framework.Bundle;

public class BundleRegistryTableComposite extends AbstractGenericTableComposite {

	public BundleRegistryTableComposite(Composite parent, int style) {
		super("BundleRegistry", parent, style);
	}

	/**
	 * Null until the first getColumns call fills it; every later call returns the same array
	 * instance.
	 */
	private Column[] m_columns = null;
	protected Column[] getColumns() {
		if (m_columns!=null) {
			return m_columns;
		}
		m_columns = new Column[]{
            new Column(
	            "State",
	            "State",
	            100,
	            SWT.LEFT,			 
	            new BundleProvider() {
	                public String getText(final Object obj) {
	                    // The cast assumes the row element is a Bundle, the same type
	                    // isExpectedInputType accepts; any other element would throw
	                    // ClassCastException here.
	                    return BundleUtils.stateString((Bundle)obj);
	                }
            }),
            new Column(
                "SymbolicName",
                "SymbolicName",
                160,
                SWT.LEFT,             
                new BundleProvider() {
                    public String getText(final Object obj) {
                        // OSGi returns null for a bundle without a symbolic name header, and that
                        // null is passed on unchanged.
                        return ((Bundle)obj).getSymbolicName();
                    }
            }),
            new Column(
                    "Bundle-Name",
                    "Bundle-Name",
                    160,
                    SWT.LEFT,           
                    new BundleProvider() {
                        public String getText(final Object obj) {
                            Bundle b = (Bundle)obj;
                            // getHeaders gives the manifest headers as a Dictionary; a missing
                            // Bundle-Name key yields null, which is shown as an empty string. The
                            // next three columns repeat this lookup with their own header key.
                            Dictionary headers = b.getHeaders();
                            Object value = headers.get("Bundle-Name");
                            return value==null ? "" : value.toString();
                        }
            }),
            new Column(
                    "Bundle-Vendor",
                    "Bundle-Vendor",
                    60,
                    SWT.LEFT,           
                    new BundleProvider() {
                        public String getText(final Object obj) {
                            Bundle b = (Bundle)obj;
                            Dictionary headers = b.getHeaders();
                            Object value = headers.get("Bundle-Vendor");
                            return value==null ? "" : value.toString();
                        }
            }),
            new Column(
              "Bundle-Version",
              "Bundle-Version",
              60,
              SWT.LEFT,           
              new BundleProvider() {
                  public String getText(final Object obj) {
                      Bundle b = (Bundle)obj;
                      Dictionary headers = b.getHeaders();
                      Object value = headers.get("Bundle-Version");
                      return value==null ? "" : value.toString();
                  }
            }),
            new Column(
                    "Bundle-Description",
                    "Bundle-Description",
                    160,
                    SWT.LEFT,           
                    new BundleProvider() {
                        public String getText(final Object obj) {
                            Bundle b = (Bundle)obj;
                            Dictionary headers = b.getHeaders();
                            Object value = headers.get("Bundle-Description");
                            return value==null ? "" : value.toString();
                        }
            }),
        };
		
		return m_columns;
	}
		 
	/**
	 * Accepts only Bundle instances; null fails the instanceof test and is rejected.
	 */
	protected boolean isExpectedInputType(Object inputElement) {
		if (inputElement instanceof Bundle) {
			return true;
		}
		return false;
	}
	
	/**
	 * Shared by all six columns, so a highlighted bundle is highlighted across its whole row.
	 */
	private abstract class BundleProvider extends DefaultProvider {
		public Color getBackgroundColor(Object element) {
		   // A bundle in the OSGi INSTALLED state is installed but not resolved, and its cells get
		   // the error color from Colors; every other state returns null, so this provider sets no
		   // color.
		   boolean error = ((Bundle)element).getState()==Bundle.INSTALLED;
		   if (error) {
			   return Colors.getColor(getDisplay(), "error", Colors.COLOR_ERROR); 
		   }
		   return null;
		}
 	}
}
