/*
 * Reads the importer/exporter extension point once and keeps one registration per extension
 * element in a static map keyed by id, built lazily by the first static getter call and reused
 * afterwards. Each registration reads its id, label and description, then its single
 * importerexporter child (modes and parameters), then its tab and template additions, reporting
 * problems into one OperationStatus shared by the whole load. The first non-ok status ends
 * loading, duplicate ids are logged and dropped, and entries whose class needs a missing optional
 * plugin are skipped. Registrations and additions later create their executable extensions on
 * demand, recording failures in the caller's status and returning null.
 */
package lorlara.tresos.launcher2.importexport;

import lorlara.tresos.launcher2.generated.operationstatus.FrameworkOperationStatus;
import lorlara.tresos.launcher2.generated.operationstatus.PreferencesOperationStatus;
import lorlara.tresos.launcher2.importexport.tab.AbstractImporterExporterTabAddition;
import lorlara.tresos.launcher2.importexport.template.AbstractImporterExporterTemplateAddition;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.operationstatus.PlatformOperationStatus;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IContributor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/**
 * Registration of an importer/exporter read from the importer/exporter
 * extension point, together with its tab and template additions.
 */
public class ImporterExporterRegistry
{
    public static boolean dummyFlag = false;
    /**
     * Extension point whose configuration elements loadRegistrations reads, one registration per
     * element; also named in duplicate-id messages.
     */
    public static final String IMPORTER_EXTENSION_POINT = "lorlara.tresos.launcher2.plugin.imandexporter";

    public static final String TAG_IMPORTER_EXPORTER = "importerexporter";
    
    public static final String TAG_TAB_ADDITION = "tabaddition";
    
    public static final String TAG_TEMPLATE_ADDITION = "templateaddition";
    
    public static final String TAG_PARAMETER = "parameter";
        
    /**
     * The "class" attribute name is shared with the tab and template additions; each is
     * instantiated through createExecutableExtension and checked by
     * hasUnresolvedOptionalDependency.
     */
    public static final String  ATTR_IMPORTER_EXPORTER_CLASS             = "class";
    
    public static final String  ATTR_IMPORTER_EXPORTER_SUPPORTED_MODE    = "supported_mode";
    
    public static final String  ATTR_IMPORTER_EXPORTER_DEFAULT_MODE      = "default_mode";
    
    public static final String  ATTR_IMPORTER_EXPORTER_ID                = "id";
    
    public static final String  ATTR_IMPORTER_EXPORTER_LABEL             = "label";
    
    public static final String  ATTR_IMPORTER_EXPORTER_DESCRIPTION       = "description";
    
    public static final String  ATTR_TAB_ADDITION_CLASS                  = "class";
    
    public static final String  ATTR_TAB_ADDITION_ID                     = "id";
    
    public static final String  ATTR_TAB_ADDITION_TITLE                  = "title";
    
    public static final String  ATTR_TAB_ADDITION_TOOLTIP                = "tooltip";

    public static final String  ATTR_TAB_ADDITION_POSITION               = "position";
    
    public static final String  ATTR_TEMPLATE_ADDITION_CLASS             = "class";
    
    public static final String  ATTR_TEMPLATE_ADDITION_ID                = "id";
    
    public static final String  ATTR_PARAMETER_NAME                      = "name";
    
    public static final String  ATTR_PARAMETER_VALUE                     = "value";
    
    /**
     * Mode flags parsed from the supported_mode and default_mode attributes; isModeSupported
     * treats SUPPORTED_MODE_IMANDEXPORT (3) as covering import and export as well as itself.
     */
    public static final int     SUPPORTED_MODE_UNKNOWN                   = 0;
    
    public static final int     SUPPORTED_MODE_EXPORT                    = 1;
    
    public static final int     SUPPORTED_MODE_IMPORT                    = 2;
    
    public static final int     SUPPORTED_MODE_IMANDEXPORT               = 3;

    /**
     * Attribute spellings matched case-sensitively by modeStringToFlag; the unknown string is only
     * produced by modeFlagToString.
     */
    public static final String SUPPORTED_MODE_EXPORT_STR        = "export";
    
    public static final String SUPPORTED_MODE_IMPORT_STR        = "import";
    
    public static final String SUPPORTED_MODE_IMANDEXPORT_STR   = "imandexport";
    
    public static final String SUPPORTED_MODE_UNKNOWN_STR       = "unknown";

    /**
     *  Key is id of importer
     */
    private static HashMap<String,ImporterExporterRegistry>     s_importerExporterDescriptions    = null;
    
    /**
     * Null until readImporterExporterDefinitionExtension reads it; a registration left with a null
     * id makes the status non-ok and is never stored in the static map.
     */
    private String                                              m_importerExporterId              = null;
    
    private String                                              m_label                           = null;
    
    private String                                              m_description                     = null;
    
    /**
     * The extension element itself; parameters and the tab and template additions are read from
     * its children.
     */
    private IConfigurationElement                               m_elementTag                      = null;
    
    /**
     * The single importerexporter child whose class attribute is instantiated by
     * createImporterExporter.
     */
    private IConfigurationElement                               m_importerExporterTag             = null;
    
    /**
     * An unrecognised supported_mode string leaves this at SUPPORTED_MODE_UNKNOWN without an
     * error, so isModeSupported then returns false for every mode.
     */
    private int                                                 m_supportedImporterExporterMode   = SUPPORTED_MODE_UNKNOWN;
    
    private int                                                 m_defaultImporterExporterMode     = SUPPORTED_MODE_UNKNOWN;
    
    /**
     * Filled from the parameter children; a later parameter with the same name overwrites the
     * earlier one.
     */
    private HashMap<String, String>                             m_parameters                      = new HashMap<String, String>();
    
    /**
     * Key is id of ImpExpTemplateAdditionRegistry
     */
    private HashMap<String, ImpExpTemplateAdditionRegistry>     m_importerExporterTemplateAdditions = null;
    
    /**
     * Key is id of ImpExpTabAdditionRegistry
     */
    private HashMap<String, ImpExpTabAdditionRegistry>          m_importerExporterTabAdditions      = null;

    /**
     * Reading may stop part way; the caller must check the status before using the instance.
     */
    private ImporterExporterRegistry(IConfigurationElement elt, OperationStatus status)
    {
        readImporterExporterDefinitionExtension(elt, status);
    }

    /**
     * Loads on first use; the array order follows HashMap iteration and is therefore unspecified.
     */
    public static ImporterExporterRegistry[] getImAndExporterRegistrations()
    {
        loadRegistrations();
        return s_importerExporterDescriptions.values().toArray(new ImporterExporterRegistry[0]);
    }

    public static String[] getImporterIds()
    {
        loadRegistrations();
        return s_importerExporterDescriptions.keySet().toArray(new String[0]);
    }

    /**
     * Returns null for an id that was never registered, was a skipped duplicate, or needed a
     * missing optional plugin.
     */
    public static ImporterExporterRegistry getImAndExporterRegistration(String importerId)
    {
        loadRegistrations();
        return s_importerExporterDescriptions.get(importerId);
    }

    /**
     * Synchronized so that concurrent first calls build the map only once; once the map is
     * non-null it is never rebuilt.
     */
    private static synchronized void loadRegistrations()
    {
        if (s_importerExporterDescriptions != null)
        {
            return;
        }
        // The map is assigned before the loop, so after an early return below it stays non-null
        // with only the entries read so far, and later calls use that partial map.
        s_importerExporterDescriptions = new HashMap<String, ImporterExporterRegistry>();
        IConfigurationElement[] elements = ExtensionManager.getConfigurationElementsForPoint(IMPORTER_EXTENSION_POINT);
        OperationStatus status = OperationStatus.getOkStatus();
        // Remembers which element registered each id so the duplicate message can name both
        // contributors.
        Map<String, IConfigurationElement> idToElement = new HashMap<String, IConfigurationElement>();
        for (IConfigurationElement element : elements)
        {
            ImporterExporterRegistry registration = new ImporterExporterRegistry(element, status);
            // The status is shared by all elements, so the first faulty element ends loading and
            // the remaining elements are not read.
            if(status.isOk() == false)
            {
                ErrorLog.INSTANCE.log(status);
                return;
            }
            String regId = registration.getId();
            // The first registration with an id wins; later ones are only logged.
            if (s_importerExporterDescriptions.containsKey(regId))
            {
                ErrorLog.INSTANCE.log(PlatformOperationStatus.DUPLICATE_ID(idToElement.get(regId).getContributor(), element
                        .getContributor(), "Importer", regId, IMPORTER_EXTENSION_POINT));
            } else
            {
                // Registrations needing a missing optional plugin are skipped silently and not
                // recorded in idToElement, so a later element with the same id is accepted.
                if (registration.hasUnresolvedOptionalDependency() == false)
                {
                    s_importerExporterDescriptions.put(regId, registration);
                    idToElement.put(regId, element);
                }
            }
        }
    }

    /**
     * Uses the importerexporter child, so it is only meaningful after
     * readImporterExporterExtension has set m_importerExporterTag.
     */
    private boolean hasUnresolvedOptionalDependency()
    {
        return ExtensionManager.executableExtensionRequiresMissingOptionalPlugin(m_importerExporterTag, ATTR_IMPORTER_EXPORTER_CLASS);
    }

    public String getExtensionId()
    {
        return ExtensionManager.getExtensionId(m_elementTag);
    }

    public String getPlugInId()
    {
        return ExtensionManager.getPlugInId(m_elementTag);
    }

    public String getId()
    {
        return m_importerExporterId;
    }

    /**
     * Falls back to the id when no label is held, although reading already defaults the label to
     * the id.
     */
    public String getLabel()
    {
        return m_label != null ? m_label : m_importerExporterId;
    }

    public String getDescription()
    {
        return m_description;
    }

    /**
     * Creates a new instance on every call; on a CoreException or a class that is not an
     * AbstractImporterExporter the reason is added to status and null is returned.
     */
    public AbstractImporterExporter createImporterExporter(OperationStatus status)
    {
        Object obj = null;
        try
        {
            obj = m_importerExporterTag.createExecutableExtension(ATTR_IMPORTER_EXPORTER_CLASS);
        }
        catch (CoreException e)
        {
            status.addStatus(FrameworkOperationStatus.FAILED_CREATE_IMPORTER_EXPORTER(e.getLocalizedMessage()), e);
            return null;
        }
        if (obj instanceof AbstractImporterExporter == false)
        {
            status.addStatus(FrameworkOperationStatus.IMPORTER_EXPORTER_WRONG_CLASS(obj.getClass().getName(), AbstractImporterExporter.class
                    .getName()));
            return null;
        }
        return (AbstractImporterExporter) obj;
    }

    public int getSupportedMode()
    {
        return m_supportedImporterExporterMode;
    }
    
    /**
     * Example: a registration supporting import (2) answers true for 2 and false for 1 and 3; one
     * supporting imandexport (3) answers true for 1, 2 and 3; a modeToCheck of 0 or any other
     * value always gives false.
     */
    public boolean isModeSupported(int modeToCheck)
    {
        if (modeToCheck == SUPPORTED_MODE_IMPORT || modeToCheck == SUPPORTED_MODE_EXPORT || modeToCheck == SUPPORTED_MODE_IMANDEXPORT)
        {
            if (m_supportedImporterExporterMode == SUPPORTED_MODE_IMANDEXPORT)
            {
                return true;
            }
            else if (modeToCheck == m_supportedImporterExporterMode)
            {
                return true;
            }
        }
        return false;
    }

    public int getDefaultMode()
    {
        return m_defaultImporterExporterMode;
    }

    /**
     * Registrations obtained through the static getters have this map set, because any earlier
     * read failure stops loading before the registration is stored.
     */
    public ImpExpTemplateAdditionRegistry[] getTemplateAdditionRegistries()
    {
        return m_importerExporterTemplateAdditions.values().toArray(new ImpExpTemplateAdditionRegistry[0]);
    }

    public ImpExpTemplateAdditionRegistry getTemplateAdditionRegistry(String id)
    {
        return m_importerExporterTemplateAdditions.get(id);
    }

    public ImpExpTabAdditionRegistry[] getTabAdditionRegistries()
    {
        return m_importerExporterTabAdditions.values().toArray(new ImpExpTabAdditionRegistry[0]);
    }

    public ImpExpTabAdditionRegistry getTabAdditionRegistry(String id)
    {
        return m_importerExporterTabAdditions.get(id);
    }

    public String[] getTemplateAdditionIds()
    {
        return m_importerExporterTemplateAdditions.keySet().toArray(new String[0]);
    }

    public String[] getTabAdditionIds()
    {
        return m_importerExporterTabAdditions.keySet().toArray(new String[0]);
    }
    
    /**
     * Returns the internal map itself, so changes made by the caller affect this registration.
     */
    public Map<String, String> getParameters()
    {
    	return m_parameters;
    }

    /**
     * Steps run in order id, label and description, importerexporter child, tab additions,
     * template additions; each later step is skipped once the status is non-ok.
     */
    private void readImporterExporterDefinitionExtension(IConfigurationElement elt, OperationStatus status)
    {
        m_elementTag = elt;
        m_importerExporterId = ExtensionManager.getAttributeWithDef(elt, ATTR_IMPORTER_EXPORTER_ID, null);
        if (m_importerExporterId == null)
        {
            // The id passed here is always null, since this branch is taken only when it is
            // missing.
            status.addStatus(FrameworkOperationStatus.EXTENSION_POINT_ATTRIBUTE_NOT_FOUND(ATTR_IMPORTER_EXPORTER_ID, m_importerExporterId));
            return;
        }
        // Label defaults to the id and description to an empty string, so neither is null after
        // this point.
        m_label = ExtensionManager.getAttributeWithDef(elt, ATTR_IMPORTER_EXPORTER_LABEL, m_importerExporterId);
        m_description = ExtensionManager.getAttributeWithDef(elt, ATTR_IMPORTER_EXPORTER_DESCRIPTION, "");
        readImporterExporterExtension(status);
        if (status.isOk() == false)
            return;
        readTabAdditionExtensions(status);
        if (status.isOk() == false)
            return;
        readTemplateAdditionExtensions(status);
        if (status.isOk() == false)
            return;
    }
    
    private void readImporterExporterExtension(OperationStatus status)
    {
        // Exactly one importerexporter child is required; none or several add an error and stop
        // reading.
        List<IConfigurationElement> importersExporters = ExtensionManager.getChildren(m_elementTag, TAG_IMPORTER_EXPORTER);
        if (importersExporters.size() == 0)
        {
            status.addStatus(FrameworkOperationStatus.EXTENSION_POINT_TAG_NOT_FOUND(TAG_IMPORTER_EXPORTER, m_importerExporterId));
            return;
        }
        if (importersExporters.size() > 1)
        {
            status.addStatus(FrameworkOperationStatus
                    .EXTENSION_POINT_ONLY_ONE_OCCURENCE_OF_TAG_ALLOWED(TAG_IMPORTER_EXPORTER, m_importerExporterId));
            return;
        }
        m_importerExporterTag = importersExporters.get(0);
        // supported_mode and default_mode are both required; a missing one adds an error, while an
        // unrecognised value maps to SUPPORTED_MODE_UNKNOWN.
        String supportedMode = ExtensionManager.getAttributeWithDef(m_importerExporterTag, ATTR_IMPORTER_EXPORTER_SUPPORTED_MODE, null);

        if (supportedMode == null)
        {
            status.addStatus(FrameworkOperationStatus.EXTENSION_POINT_ATTRIBUTE_IN_TAG_NOT_FOUND(ATTR_IMPORTER_EXPORTER_SUPPORTED_MODE,
                    TAG_IMPORTER_EXPORTER, m_importerExporterId));
            return;
        }

        m_supportedImporterExporterMode = modeStringToFlag(supportedMode);

        String defaultMode = ExtensionManager.getAttributeWithDef(m_importerExporterTag, ATTR_IMPORTER_EXPORTER_DEFAULT_MODE, null);
        if (defaultMode == null)
        {
            status.addStatus(FrameworkOperationStatus.EXTENSION_POINT_ATTRIBUTE_IN_TAG_NOT_FOUND(ATTR_IMPORTER_EXPORTER_DEFAULT_MODE,
                    TAG_IMPORTER_EXPORTER, m_importerExporterId));
            return;
        }
        // The default mode is stored as parsed and is not checked against the supported mode.
        m_defaultImporterExporterMode = modeStringToFlag(defaultMode);
        
        // Parameters are children of the outer extension element, not of the importerexporter
        // child; a parameter without a name attribute is stored under a null key.
        List<IConfigurationElement> parameters = ExtensionManager.getChildren(m_elementTag, TAG_PARAMETER);
        for (IConfigurationElement parameter : parameters)
        {
            String name = parameter.getAttribute(ATTR_PARAMETER_NAME);
            String value = parameter.getAttribute(ATTR_PARAMETER_VALUE);
            m_parameters.put(name, value);
        }
    }
    
    /**
     * Inverse of modeStringToFlag for flags 1 to 3; any other value, including
     * SUPPORTED_MODE_UNKNOWN, gives "unknown".
     */
    public static String modeFlagToString(int flag)
    {
        switch (flag)
        {
        case SUPPORTED_MODE_EXPORT:
        {
            return ImporterExporterRegistry.SUPPORTED_MODE_EXPORT_STR; 
        }
        case SUPPORTED_MODE_IMPORT:
        {
            return ImporterExporterRegistry.SUPPORTED_MODE_IMPORT_STR;
        }
        case SUPPORTED_MODE_IMANDEXPORT:
        {
            return ImporterExporterRegistry.SUPPORTED_MODE_IMANDEXPORT_STR;
        }
        default:
        {
            return ImporterExporterRegistry.SUPPORTED_MODE_UNKNOWN_STR;
        }
        }
    }
    
    /**
     * mode must not be null; callers here check for null first. Matching is case-sensitive, so
     * "Export" yields SUPPORTED_MODE_UNKNOWN.
     */
    public static int modeStringToFlag(String mode)
    {
        if (mode.equals(SUPPORTED_MODE_EXPORT_STR))
        {
            return SUPPORTED_MODE_EXPORT;
        }
        else if (mode.equals(SUPPORTED_MODE_IMPORT_STR))
        {
            return SUPPORTED_MODE_IMPORT;
        }
        else if (mode.equals(SUPPORTED_MODE_IMANDEXPORT_STR))
        {
            return SUPPORTED_MODE_IMANDEXPORT;
        }
        else
        {
            return SUPPORTED_MODE_UNKNOWN;
        }
    }

    /**
     * Same pattern as loadRegistrations within one importer: first id wins, duplicates are logged,
     * additions needing a missing optional plugin are skipped, and the first error returns.
     */
    private void readTabAdditionExtensions(OperationStatus status)
    {
        // Created before the loop, so an importer without tab additions gets an empty map rather
        // than null.
        m_importerExporterTabAdditions = new HashMap<String, ImpExpTabAdditionRegistry>();
        List<IConfigurationElement> tabAdditions = ExtensionManager.getChildren(m_elementTag, TAG_TAB_ADDITION);
        // Keyed by addition id, holding the contributor that first registered it, for the
        // duplicate message.
        Map<String, IContributor> idToElement = new HashMap<String, IContributor>();
        for (IConfigurationElement tabAddition : tabAdditions)
        {
            ImpExpTabAdditionRegistry tabRegistry = new ImpExpTabAdditionRegistry(tabAddition, status);
            if (status.isOk() == false)
                return;
            String regId = tabRegistry.getId();
            if (m_importerExporterTabAdditions.containsKey(regId))
            {
                ErrorLog.INSTANCE.log(PlatformOperationStatus.DUPLICATE_ID(idToElement.get(regId), tabAddition.getContributor(),
                        "Importer Tab", regId, TAG_TAB_ADDITION));
            } else
            {
                if (tabRegistry.hasUnresolvedOptionalDependency() == false)
                {
                    m_importerExporterTabAdditions.put(regId, tabRegistry);
                    idToElement.put(regId, tabAddition.getContributor());
                }
            }
        }
    }

    /**
     * Mirrors readTabAdditionExtensions for templateaddition children, with its own duplicate
     * detection per importer.
     */
    private void readTemplateAdditionExtensions(OperationStatus status)
    {
        m_importerExporterTemplateAdditions = new HashMap<String, ImpExpTemplateAdditionRegistry>();
        List<IConfigurationElement> templateAdditions = ExtensionManager.getChildren(m_elementTag, TAG_TEMPLATE_ADDITION);
        Map<String, IContributor> idToElement = new HashMap<String, IContributor>();
        for (IConfigurationElement templateAddition : templateAdditions)
        {
            ImpExpTemplateAdditionRegistry templateRegistry = new ImpExpTemplateAdditionRegistry(templateAddition, status);
            if (status.isOk() == false)
                return;
            String regId = templateRegistry.getId();
            if (m_importerExporterTemplateAdditions.containsKey(regId))
            {
                ErrorLog.INSTANCE.log(PlatformOperationStatus.DUPLICATE_ID(idToElement.get(regId), templateAddition.getContributor(),
                        "Importer/Exporter Addition", regId, TAG_TEMPLATE_ADDITION));
            } else
            {
                if (templateRegistry.hasUnresolvedOptionalDependency() == false)
                {
                    m_importerExporterTemplateAdditions.put(regId, templateRegistry);
                    idToElement.put(regId, templateAddition.getContributor());
                }
            }
        }
    }

    /**
     * Inner class, so each template addition belongs to its enclosing registration; instances are
     * built only while the registration is read.
     */
    public class ImpExpTemplateAdditionRegistry
    {
        private IConfigurationElement m_templateAdditionTag = null;

        private String                m_id                  = null;

        private ImpExpTemplateAdditionRegistry(IConfigurationElement elt, OperationStatus status)
        {
            m_templateAdditionTag = elt;
            readExtension(status);
        }

        private boolean hasUnresolvedOptionalDependency()
        {
            return ExtensionManager.executableExtensionRequiresMissingOptionalPlugin(m_templateAdditionTag, ATTR_TEMPLATE_ADDITION_CLASS);
        }

        public String getId()
        {
            return m_id;
        }

        /**
         * Each call instantiates a new addition and calls init with its id and the given template
         * before returning it; a wrong class or CoreException adds a status and returns null.
         */
        public AbstractImporterExporterTemplateAddition createTemplateAddition(ImporterExporterTemplate template, OperationStatus status)
        {
            try
            {
                Object o = m_templateAdditionTag.createExecutableExtension(ATTR_TEMPLATE_ADDITION_CLASS);
                if (o instanceof AbstractImporterExporterTemplateAddition == false)
                {
                    status.addStatus(FrameworkOperationStatus.TEMPLATE_ADDITION_WRONG_CLASS(m_id, o.getClass().getName(),
                            AbstractImporterExporterTemplateAddition.class.getName()));
                    return null;
                }
                ((AbstractImporterExporterTemplateAddition) o).init(m_id, template);
                return (AbstractImporterExporterTemplateAddition) o;
            }
            catch (CoreException e)
            {
                status.addStatus(FrameworkOperationStatus.EXCPETION_WHILE_CREATING_TEMPLATE_ADDITION(m_id, e.getLocalizedMessage()), e);
                return null;
            }
        }

        private void readExtension(OperationStatus status)
        {
            // The id is the only required attribute; when it is missing the error passes the null
            // id.
            m_id = ExtensionManager.getAttributeWithDef(m_templateAdditionTag, ATTR_TEMPLATE_ADDITION_ID, null);
            if (m_id == null)
            {
                status.addStatus(FrameworkOperationStatus.EXTENSION_POINT_ATTRIBUTE_NOT_FOUND(ATTR_TEMPLATE_ADDITION_ID, m_id));
                return;
            }
        }

    }

    /**
     * Holds one tab addition's id, title, tooltip, position, icon path and the bundle used to load
     * that icon.
     */
    public class ImpExpTabAdditionRegistry
    {
        private IConfigurationElement m_tabAdditionTag = null;

        private String                m_id             = null;

        /**
         * After reading this holds the parsed position attribute, or Integer.MAX_VALUE when it is
         * missing or not a number.
         */
        private int                   m_position       = 0;

        private String                m_title          = null;

        private String                m_tooltip        = null;

        private String                m_icon           = null;
        
        private Bundle                m_bundle         = null;

        private ImpExpTabAdditionRegistry(IConfigurationElement elt, OperationStatus status)
        {
            m_tabAdditionTag = elt;
            readExtension(status);
        }

        private boolean hasUnresolvedOptionalDependency()
        {
            return ExtensionManager.executableExtensionRequiresMissingOptionalPlugin(m_tabAdditionTag, ATTR_TAB_ADDITION_CLASS);
        }

        public String getId()
        {
            return m_id;
        }

        public String getTitle()
        {
            return m_title;
        }

        public int getPosition()
        {
            return m_position;
        }

        /**
         * m_tooltip may be null because the tooltip attribute is optional.
         */
        public String getTooltip()
        {
            return StringUtils.formatMultipleRows(m_tooltip);
        }

        /**
         * The icon path is resolved against the bundle found while reading, which is non-null
         * whenever reading completed without error.
         */
        public Image getIcon()
        {
            if (m_icon == null)
                return null;
            
            return Images.getPluginIcon(m_bundle.getSymbolicName(), m_icon);
        }
        
        /**
         * Unlike createTemplateAddition, the new instance is returned without any init call;
         * failures add a status and return null.
         */
        public AbstractImporterExporterTabAddition createTabAddition(OperationStatus status)
        {
            try
            {
                Object o = m_tabAdditionTag.createExecutableExtension(ATTR_TAB_ADDITION_CLASS);
                if (o instanceof AbstractImporterExporterTabAddition == false)
                {
                    status.addStatus(FrameworkOperationStatus.TEMPLATE_ADDITION_WRONG_CLASS(m_id, o.getClass().getName(),
                            AbstractImporterExporterTabAddition.class.getName()));
                    return null;
                }
                return (AbstractImporterExporterTabAddition) o;
            }
            catch (CoreException e)
            {
                status.addStatus(FrameworkOperationStatus.EXCPETION_WHILE_CREATING_TEMPLATE_ADDITION(m_id, e.getLocalizedMessage()), e);
                return null;
            }
        }

        private void readExtension(OperationStatus status)
        {
            m_id = ExtensionManager.getAttributeWithDef(m_tabAdditionTag, ATTR_TAB_ADDITION_ID, null);
            if (m_id == null)
            {
                status.addStatus(FrameworkOperationStatus.EXTENSION_POINT_ATTRIBUTE_NOT_FOUND(ATTR_TAB_ADDITION_ID, m_id));
                return;
            }
            // Title is required after the id; tooltip, position, icon and plugin are optional.
            m_title = ExtensionManager.getAttributeWithDef(m_tabAdditionTag, ATTR_TAB_ADDITION_TITLE, null);
            if (m_title == null)
            {
                status.addStatus(FrameworkOperationStatus.EXTENSION_POINT_ATTRIBUTE_NOT_FOUND(ATTR_TAB_ADDITION_TITLE, m_id));
                return;
            }
            m_tooltip = ExtensionManager.getAttributeWithDef(m_tabAdditionTag, ATTR_TAB_ADDITION_TOOLTIP, null);
            try
            {
                // A missing position parses the Integer.MAX_VALUE default; a non-numeric value
                // such as "first" hits the catch and gets the same value.
                m_position = Integer.valueOf(ExtensionManager.getAttributeWithDef(m_tabAdditionTag, ATTR_TAB_ADDITION_POSITION, Integer
                        .toString(Integer.MAX_VALUE)));
            }
            catch (NumberFormatException ex)
            {
                m_position = Integer.MAX_VALUE;
            }
            // The icon and plugin attributes are read by literal name rather than through the
            // attribute constants.
            m_icon = ExtensionManager.getAttributeWithDef(m_tabAdditionTag, "icon", null);
            
            String bundle = ExtensionManager.getAttributeWithDef(m_tabAdditionTag, "plugin", null);
            
            // Uses the bundle named by the plugin attribute, otherwise the contributor of the
            // declaring extension; Platform.getBundle returns null when no such bundle is
            // installed.
            m_bundle = Platform.getBundle(bundle != null ? bundle : m_tabAdditionTag.getDeclaringExtension().getContributor().getName());
            if (m_bundle == null)
            {
                // The status names the declaring contributor, even when the bundle name came from
                // the plugin attribute.
                status.addStatus(PreferencesOperationStatus.UNKNOWN_PLUGIN(m_id, m_tabAdditionTag.getDeclaringExtension()
                        .getContributor().getName()));
                return;
            }
        }
    }
}
