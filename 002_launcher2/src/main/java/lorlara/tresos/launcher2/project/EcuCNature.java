package lorlara.tresos.launcher2.project;

import lorlara.tresos.lib2.errorlog.ErrorLog;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

/**
 * The nature associate do an Ecu Configuration Project.
 * <p>
 * The properties EcuCNature.PROPERTY_* enables or disable certain plug in point
 * for the current project.
 *
 */
public class EcuCNature extends AbstractTresosNature {
	public static final String ID = "ecucnature"; //$NON-NLS-1$
	/**
	 * The projects which fulfill decide about this property if they deal with any
	 * ECU configuration properties (e.g., DefaultEcuConfigurationPropertyX).
	 */
	public static final QualifiedName PROPERTY_ECU_CONFIGURATION_PROPERTIES = new QualifiedName(
			"lorlara.tresos.launcher2.plugin", "hasEcuConfigurationProperties"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The projects which fulfill decide about this property if they are compatible
	 * with codegenerator extensions.
	 */
	public static final QualifiedName PROPERTY_CODEGENERATOR = new QualifiedName(
			"lorlara.tresos.launcher2.plugin", "hasCodegenerator"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The projects which fulfill decide about this property if they are compatible
	 * with properties created by codegenerator extensions, e.g. enable/disable
	 * codegenerator .
	 */
	public static final QualifiedName PROPERTY_CODEGENERATOR_PROPERTIES = new QualifiedName(
			"lorlara.tresos.launcher2.plugin", "hasCodegeneratorProperties"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The projects which fulfill decide about this property if they are compatible
	 * with properties created by module configuration extensions, i.e. the
	 * configuration classes and the properties specific to the module configuration.
	 */
	public static final QualifiedName PROPERTY_MODULECONFIGURATION_PROPERTIES = new QualifiedName(
			"lorlara.tresos.launcher2.plugin", "hasModuleConfigurationProperties"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The projects which fulfill decide about this property if they are compatible
	 * with importers.
	 */
	public static final QualifiedName PROPERTY_IMPORTER = new QualifiedName(
			"lorlara.tresos.launcher2.plugin", "hasImporter"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * setProject defaults exactly these entries. A property not listed here gets no default.
	 */
	public static final QualifiedName[] PROPERTIES = {
			PROPERTY_MODULECONFIGURATION_PROPERTIES,
			PROPERTY_ECU_CONFIGURATION_PROPERTIES, PROPERTY_CODEGENERATOR,
			PROPERTY_CODEGENERATOR_PROPERTIES, PROPERTY_IMPORTER };

	public EcuCNature() {
		super();
	}

	@Override
	public Class getProjectClass() {
		return ConfigurationProject.class;
	}

	@Override
	public void setProject(IProject project) {
		// The project must be set on the superclass first so getProject() is valid. project is
		// dereferenced below, so null throws NullPointerException.
		super.setProject(project);
		// assign default property values
		for (QualifiedName property : PROPERTIES) {
			try {
				String propertyValue = project.getPersistentProperty(property);
				// Written only when absent, so an explicit value, including "false", survives
				// later reopenings. With the default every flag reads true in isPropertySet.
				if (propertyValue == null) {
					project.setPersistentProperty(property, Boolean.TRUE
							.toString()); // make all default project properties
				}
			} catch (CoreException ex) {
				// A failed read or write skips just this property; the remaining ones still get
				// defaults.
				ErrorLog.INSTANCE.log(ex);
				// do nothing, as setting default properties is not important at
				// all -
				// properties are primarily for marking nature by nature
			}
		}
	}
}
