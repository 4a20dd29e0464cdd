/*
 * Supplies a read-only property sheet view of one module configuration. Each Prop constant ties a
 * property to a display label and one of three categories. Each descriptor uses its own Prop
 * constant as its id, so the property sheet hands that constant back to getPropertyValue. That
 * method switches on the constant and reads the value from the configuration or its module handle.
 * All instances share one static descriptor array.
 */
package lorlara.tresos.launcher2.navigator;

import static lorlara.tresos.launcher2.generated.nls.Launcher2NLS.*;

import lorlara.tresos.launcher2.gui.views.properties.AbstractReadOnlyPropertySource;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleHandle;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

class ModuleConfigurationPropertySource extends AbstractReadOnlyPropertySource {
    /**
     * These are method results rather than compile-time constants, so they must be assigned before
     * Prop is initialized. The static array below first touches Prop only after them, which keeps
     * every descriptor's category set.
     */
    private static final String CATEGORY_MODULEINFO     = TITLE_MODULE_INFO();
    private static final String CATEGORY_VERSION        = TITLE_VERSION();
    private static final String CATEGORY_CONFIGURATION  = TITLE_CONFIGURATION();
    
    /**
     * The declaration order of these constants is the order of the descriptor array.
     */
    private static enum Prop {
        MODULE_ID(LABEL_MODULEID(), CATEGORY_MODULEINFO),
        DESCRIPTION(LABEL_DESCRIPTION(), CATEGORY_MODULEINFO),
        COPYRIGHT(LABEL_COPYRIGHT(), CATEGORY_MODULEINFO),
        CLUSTERS(LABEL_CLUSTERS(), CATEGORY_MODULEINFO),
        MULTI_CONFIG(LABEL_ALLOW_MULTIPLE(), CATEGORY_MODULEINFO),
        MANDATORY(LABEL_MANDATORY(), CATEGORY_MODULEINFO),
        LEGACY(LABEL_LEGACY(), CATEGORY_MODULEINFO),
        TYPE(LABEL_TYPE(), CATEGORY_MODULEINFO),
        LAYER(LABEL_LAYER(), CATEGORY_MODULEINFO),
        CATEGORY(LABEL_CATEGORY(), CATEGORY_MODULEINFO),
        SPEC_VERSION(LABEL_SPEC_VERSION(), CATEGORY_VERSION),
        SW_VERSION(LABEL_SW_VERSION(), CATEGORY_VERSION),
        AUTOSAR_REL_VERSION(LABEL_RELEASE_VERSION(), CATEGORY_VERSION),
        PRE_CONFIGURATION(LABEL_PRE_CONFIG(), CATEGORY_CONFIGURATION),
        RECOMMENDED_CONFIGURATION(LABEL_REC_CONFIG(), CATEGORY_CONFIGURATION),
        CONFIGURATION_FILE(LABEL_CONFIG_FILE(), CATEGORY_CONFIGURATION),
        GENERATION_PATH(LABEL_GEN_PATH(), CATEGORY_CONFIGURATION),
        ;
        PropertyDescriptor m_propertyDescriptor;
        
        Prop(String displayName, String category) {
            // The constant itself becomes the descriptor id, which is how getPropertyValue knows
            // which property is asked for.
            m_propertyDescriptor = new PropertyDescriptor(this, displayName);
            m_propertyDescriptor.setCategory(category);
        }
        
        private PropertyDescriptor getPropertyDescriptor() {
            return m_propertyDescriptor;
        }
    }

    /**
     * Sized to the number of Prop constants; its slots stay null until the first instance is
     * constructed.
     */
    private static final PropertyDescriptor[] s_propertyDescriptors = new PropertyDescriptor[Prop.values().length];
    
    private ModuleConfiguration m_moduleConfig;

    public ModuleConfigurationPropertySource(ModuleConfiguration module) {
        Prop[] values = Prop.values();
        
        // Every instance writes the same descriptors into the shared array, so the result does not
        // depend on which instance ran last. getPropertyDescriptors can only be reached through an
        // instance, so the array is filled by then.
        for (int i = 0; i < Prop.values().length; i++) {
            s_propertyDescriptors[i] = values[i].getPropertyDescriptor();
        }
        
        m_moduleConfig = module;
    }    
    
    @Override
    public IPropertyDescriptor[] getPropertyDescriptors() {
        return s_propertyDescriptors;
    }

    @Override
    public Object getPropertyValue(Object id) {
        // With no configuration or no module, every property reads as empty rather than failing.
        if (m_moduleConfig == null || m_moduleConfig.getModule() == null) return null;
        
        // Ids that are not Prop constants give null.
        if (!(id instanceof Prop)) return null;
        
        Prop prop = (Prop)id;
        
        ModuleHandle module = m_moduleConfig.getModule();
        OperationStatus statusOK = OperationStatus.getOkStatus();
        
        switch (prop) {
            case MODULE_ID:             return module.getId();
            case DESCRIPTION:           return module.getDescription();
            case COPYRIGHT:             return module.getCopyright();
            case CLUSTERS: {
                // Cluster names are sorted before joining so the shown text is stable: a set
                // holding B and A becomes "A, B".
                Set<String> clusters = module.getModule().getClusters();
                List<String> clusterNames = new ArrayList<String>(clusters);
                Collections.sort(clusterNames);
                return StringUtils.join(clusterNames, ", ");
            }
            // Flags are shown as the localized yes or no text instead of a raw boolean.
            case MULTI_CONFIG:          return module.isMultipleAllowed() ? TXT_YES() : TXT_NO();
            case MANDATORY:             return module.isMandatory() ? TXT_YES() : TXT_NO();
            case LEGACY:                return module.getModule().isLegacy() ? TXT_YES() : TXT_NO();
            case TYPE:                  return module.getType();
            case LAYER:                 return module.getLayer();
            case CATEGORY:              return module.getCategory();
            case SPEC_VERSION:          return module.getSpecVersion();
            case SW_VERSION:            return module.getSoftwareVersion();
            case AUTOSAR_REL_VERSION:   return module.getReleaseVersion();
            case PRE_CONFIGURATION:     return m_moduleConfig.getPreConfigName();
            case RECOMMENDED_CONFIGURATION: return m_moduleConfig.getRecConfigName();
            case CONFIGURATION_FILE: {
                File configFile = m_moduleConfig.getFile(statusOK);
                // A missing file shows as an empty value; otherwise the absolute path is shown.
                return configFile != null ? configFile.getAbsolutePath() : null;
            }
            case GENERATION_PATH:       return m_moduleConfig.getGenerationPath(statusOK);
            default:
                // Reached only if a Prop constant is added without a matching case here.
                throw new IllegalStateException("Unhandled property: " + prop);
        }
    }
}
