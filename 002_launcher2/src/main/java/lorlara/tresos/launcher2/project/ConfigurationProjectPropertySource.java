/*
 * Exposes a ConfigurationProject's ECU id, target, derivate, editable configuration classes,
 * release version and model extender labels as read-only properties under one info category. Each
 * Prop constant builds a descriptor whose id is that constant, so getPropertyValue can switch on
 * the id it is handed back.
 */
package lorlara.tresos.launcher2.project;

import lorlara.tresos.datamodel2.asc.attribute.ConfigTime;
import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.views.properties.AbstractReadOnlyPropertySource;
import lorlara.tresos.lib2.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * An IPropertySource implementation for ConfigurationProject.
 *
 */
class ConfigurationProjectPropertySource extends AbstractReadOnlyPropertySource {
	/**
	 * Must stay declared above s_propertyDescriptors. That initializer is the first use of Prop,
	 * and Prop's constructors read this value, so declaring it later would hand them null.
	 */
	private static final String CATEGORY_INFO = Launcher2NLS.TITLE_INFO();

	private static enum Prop {

		ECU_ID(Launcher2NLS.LABEL_ECU_ID(), CATEGORY_INFO), TARGET(
				Launcher2NLS.LABEL_TARGET(), CATEGORY_INFO), DERIVATE(
						Launcher2NLS.LABEL_DERIVATE(), CATEGORY_INFO), SEL_CONFIG_TIME(
								Launcher2NLS.LABEL_CONFIGTIME(), CATEGORY_INFO),
		REL_VERSION(Launcher2NLS.LABEL_RELEASE_VERSION(), CATEGORY_INFO), MODELS(
				Launcher2NLS.LABEL_MODELS(), CATEGORY_INFO);

		PropertyDescriptor m_propertyDescriptor;

		Prop(String displayName, String category) {
			// Passing this as the id ties each descriptor to its constant. getPropertyValue
			// returns null for any id that is not a Prop.
			m_propertyDescriptor = new PropertyDescriptor(this, displayName);
			m_propertyDescriptor.setCategory(category);
		}

		private PropertyDescriptor getPropertyDescriptor() {
			return m_propertyDescriptor;
		}
	}

	private static final PropertyDescriptor[] s_propertyDescriptors = new PropertyDescriptor[Prop
			.values().length];

	private ConfigurationProject m_project;

	/**
	 * Constructor
	 *
	 * @param project
	 *            Project
	 */
	public ConfigurationProjectPropertySource(ConfigurationProject project) {
		// The shared static array is refilled on every construction with the same descriptors in
		// declaration order, so all instances return identical contents.
		Prop[] values = Prop.values();
		for (int i = 0; i < Prop.values().length; i++) {
			s_propertyDescriptors[i] = values[i].getPropertyDescriptor();
		}
		m_project = project;
	}

	@Override
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return s_propertyDescriptors;
	}

	@Override
	public Object getPropertyValue(Object id) {
		if (m_project == null) {
			return null;
		}
		if (!(id instanceof Prop)) {
			return null;
		}
		Prop prop = (Prop) id;
		switch (prop) {
		case ECU_ID:
			return m_project.getEcuId();
		case TARGET:
			return m_project.getTarget();
		case DERIVATE:
			return m_project.getDerivate();
		case SEL_CONFIG_TIME: {
			ConfigTime configTime = ConfigTime.get(m_project.getDataModel());
			if (configTime != null) {
				Set<ImplConfigClassAttribute.ConfigClass> configClasses = configTime
						.getEditableConfigClasses();
				// Joins with a comma and a space, so two editable classes X and Y give "X, Y".
				return StringUtils.join(configClasses, ", ");
			}
			return null;
		}
		case REL_VERSION:
			return m_project.getReleaseVersion().getVersionString();
		case MODELS: {
			Map<String, IModelExtender> modelExtenders = m_project
					.getModelExtenders();
			ArrayList<String> modelExtenderLabels = new ArrayList<String>();
			// Each extender id is looked up in ModelExtenderRegistry for its label. The labels are
			// sorted so the text does not depend on map order; for example, labels Zeta and Alpha
			// give "Alpha, Zeta".
			for (String extenderId : modelExtenders.keySet()) {
				modelExtenderLabels.add(ModelExtenderRegistry.getModelExtender(
						extenderId).getLabel());
			}
			Collections.sort(modelExtenderLabels);
			return StringUtils.join(modelExtenderLabels, ", ");
		}
		default:
			throw new IllegalStateException("Unhandled property: " + prop);
		}
	}
}
