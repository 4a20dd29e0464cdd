/*
 * Reads editor contributions from the launcher configuration extension point once, on first use,
 * into a static map keyed by editor id. Each contribution must carry a moduleId, and each of its
 * editor child elements becomes one registration holding id, label, tooltip, icons and the
 * contributing bundle. Problems are gathered into one OperationStatus and logged after loading.
 * Callers then look registrations up by id, by module id or all at once. createEditor instantiates
 * the editor class from the stored element and calls its init with the registration.
 */
package lorlara.tresos.launcher2.editor;

import lorlara.tresos.launcher2.generated.operationstatus.EditorOperationStatus;
import lorlara.tresos.launcher2.generated.operationstatus.PreferencesOperationStatus;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.operationstatus.PlatformOperationStatus;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

public class ConfigEditorRegistry
{	  
  public static final String CONFIGURATION_EXTENSION_POINT = "lorlara.tresos.launcher2.plugin.configuration";
  public static final String ATTR_MODULE_ID = "moduleId";

  public static final String TAG_EDITOR                     = "editor";
  public static final String ATTR_ID                        = "id";
  public static final String ATTR_LABEL                     = "label";
  public static final String ATTR_TOOLTIP                   = "tooltip";
  public static final String ATTR_ICON                      = "icon";
  public static final String ATTR_DISABLED_ICON             = "disabledIcon";
  public static final String ATTR_PLUGIN                    = "plugin";
	
  public static final String TAG_CLASS = "class";
	
  /**
   * Stays null until the first loadRegistrations call, then maps editor id to registration for the
   * rest of the run; it is never cleared.
   */
  private static HashMap<String,ConfigEditorRegistry> s_editors = null;

  public static ConfigEditorRegistry[] getEditorRegistrations()
  {
    // Every public lookup calls this first, so the map exists before it is read.
    loadRegistrations();
    return s_editors.values().toArray(new ConfigEditorRegistry[0]);
  }

  public static ConfigEditorRegistry[] getEditorRegistrations(String moduleId)
  {
    loadRegistrations();
    HashSet<ConfigEditorRegistry> registrations = new HashSet<ConfigEditorRegistry>();
    
    // Filters by module id over a copy of the map values; the result is a HashSet array, so its
    // order is not defined.
    Iterator<ConfigEditorRegistry> registrationIt = new ArrayList<ConfigEditorRegistry>(s_editors.values()).iterator();
    while (registrationIt.hasNext())
    {
      ConfigEditorRegistry registration = registrationIt.next();
      if (!registration.getModuleId().equals(moduleId))
        continue;
      registrations.add(registration);
    }    
    return registrations.toArray(new ConfigEditorRegistry[0]);
  }
	
  public static ConfigEditorRegistry getEditorRegistration(String id)
  {
    loadRegistrations();
    // Returns null for an id that was never registered or was skipped during loading.
    return s_editors.get(id);
  }
	
  /**
   * Synchronized with a null check, so concurrent first callers fill the map only once and later
   * calls return at once.
   */
  private static synchronized void loadRegistrations()
  {		
    if (s_editors != null)
      return;
		
    s_editors = new HashMap<String, ConfigEditorRegistry>();
    IConfigurationElement[] elements = ExtensionManager.getConfigurationElementsForPoint(CONFIGURATION_EXTENSION_POINT);
		
    OperationStatus status = OperationStatus.getOkStatus();
    Map<String, IConfigurationElement> idToElement = new HashMap<String, IConfigurationElement>();
    
    for (IConfigurationElement elt : elements)
    {      
      // The moduleId sits on the parent contribution and is shared by all editor children beneath
      // it.
      String moduleId = ExtensionManager.getAttributeWithDef(elt, ATTR_MODULE_ID, null);
      // without a MODULE_ID we can't create and register the editor
      if (moduleId == null)
      {
        status.addStatus(ProjectOperationStatus.CONFIGURATION_NO_MODULEID(ExtensionManager.getExtensionId(elt), ExtensionManager.getPlugInId(elt)));
        continue;
      }
      
      IConfigurationElement[] editorElts = elt.getChildren(TAG_EDITOR);
      for (IConfigurationElement editorElt : editorElts)
      {
        // Each editor gets its own status, merged into the overall one as a sub-status, so a
        // broken editor does not stop the others from loading.
        OperationStatus editorStatus = OperationStatus.getOkStatus();
        ConfigEditorRegistry registration = new ConfigEditorRegistry(moduleId, editorElt, editorStatus);
        status.addSubStati(editorStatus);
        // A registration counts only when its id, label and bundle were all read without error.
        if (editorStatus.isOk())
        {
          String regId = registration.getId();
          // On a duplicate id the first registration is kept; idToElement supplies the first
          // element's contributor for the log entry.
          if (s_editors.containsKey(regId))
            ErrorLog.INSTANCE.log(PlatformOperationStatus.DUPLICATE_ID(idToElement.get(regId).getContributor(), editorElt.getContributor(), "Config Editor", regId, CONFIGURATION_EXTENSION_POINT));
          else
          {
            // only register if dependant plugin is loaded
            if (!registration.hasUnresolvedOptionalDependency())
            {
              // An editor skipped for a missing optional plugin is never entered in s_editors, so
              // a later editor with the same id can still register.
              s_editors.put(regId, registration);
              idToElement.put(regId, editorElt);
            }
          }
        }
      }
    }
		
    // All problems from loading are logged together once, after every contribution has been
    // processed.
    if (!status.isAbsolutelyOk())
      ErrorLog.INSTANCE.log(status);
  }
	
  private boolean hasUnresolvedOptionalDependency()
  {
    // Asks ExtensionManager whether the class contribution of this editor element requires an
    // optional plugin that is not present.
    return ExtensionManager.executableExtensionRequiresMissingOptionalPlugin(m_editorTag, TAG_CLASS);
  }

  private String 						m_id                   = null;
  private String							m_moduleId             = null;
  private String 						m_label                = null;
  private String 						m_tooltip              = null;
  private String 						m_icon                 = null;
  private String 						m_disabledIcon         = null;
  private Bundle 						m_bundle               = null;  	
  /**
   * Set only after every required value has been read, so it is non-null for every registration
   * that ends up in the map.
   */
  private IConfigurationElement m_editorTag            = null;
	
  /**
   * Reports problems into status instead of throwing; the caller must check status, because the
   * fields after the first failing step stay null.
   */
  private ConfigEditorRegistry(String moduleId, IConfigurationElement elt, OperationStatus status)
  {
    m_moduleId = moduleId;
    readEditorTag(elt, status);
  }
	
  public String getId()
  {
    return m_id;
  }

  public String getModuleId()
  {
    return m_moduleId;
  }

  public String getLabel()
  {
    return m_label;
  }
	
  public String getTooltip()
  {
    return StringUtils.formatMultipleRows(m_tooltip);
  }
	
  public Image getIcon()
  {
    // Without its own icon, a generic editor falls back to editor.gif and any other editor to
    // owl_eyes.gif from the launcher plugin; a declared icon is resolved inside the contributing
    // bundle.
    if (m_icon == null)
    {
      if (isGenericEditor())
        return Images.getPluginIcon("lorlara.tresos.launcher2.plugin", "editor.gif");
      else
        return Images.getPluginIcon("lorlara.tresos.launcher2.plugin", "owl_eyes.gif");
    }
    return Images.getPluginIcon(m_bundle.getSymbolicName(), m_icon);
  }
	
  public Image getDisabledIcon()
  {
    // Same fallback as getIcon, except that a generic editor gets editor_disabled.gif, while other
    // editors reuse owl_eyes.gif.
    if (m_disabledIcon == null)
    {
      if (isGenericEditor())
        return Images.getPluginIcon("lorlara.tresos.launcher2.plugin", "editor_disabled.gif");
      else
        return Images.getPluginIcon("lorlara.tresos.launcher2.plugin", "owl_eyes.gif");
    }
		
    return Images.getPluginIcon(m_bundle.getSymbolicName(), m_disabledIcon);
  }
	
  public boolean isGenericEditor()
  {
    // The class name comes from getClassName, so a missing or ambiguous class child yields
    // "<unknown>" and the result is false.
    return getClassName().equals(GenericConfigEditor.class.getName());
  }
	
  public Bundle getPlugIn()
  {
    return m_bundle;
  }

  /**
   * Creates a fresh instance on each call. A null result, a result that is not an IConfigEditor,
   * or a CoreException each add INVALID_EDITOR and return null. Because isOk is checked after
   * init, status should be ok on entry: an error already present would also make this return null.
   */
  IConfigEditor<?, ?> createEditor(OperationStatus status)
  {
    try
    {
      Object executable = m_editorTag.createExecutableExtension(TAG_CLASS);
			
      if (executable == null)
      {
        status.addStatus(EditorOperationStatus.INVALID_EDITOR(m_id, getClassName()));
        return null;
      }
			
      if (!(executable instanceof IConfigEditor<?,?>))
      {
        status.addStatus(EditorOperationStatus.INVALID_EDITOR(m_id, getClassName()));
        return null;
      }
			
      ((IConfigEditor<?, ?>)executable).init(this, status);
			
      if (!status.isOk())
        return null;		
      
      return (IConfigEditor<?, ?>) executable;
    }
    catch (CoreException e)
    {
      status.addStatus(EditorOperationStatus.INVALID_EDITOR(m_id, getClassName()), e);
    }
		
    return null;
  }
	
  private String getClassName()
  {
    IConfigurationElement[] elements = m_editorTag.getChildren(TAG_CLASS);
		
    // Requires exactly one class child; zero or several, like an empty attribute, give
    // "<unknown>", which is used in messages and in isGenericEditor.
    if ((elements == null) || (elements.length != 1))
    {
      return "<unknown>";
    }
		
    String clazz = elements[0].getAttribute(TAG_CLASS);
		
    if (clazz == null || "".equals(clazz))
    {
      return "<unknown>";
    }
		
    return clazz;
  }

  /**
   * Reads values in a fixed order and stops at the first missing required one (id, then label,
   * then bundle). Tooltip and icons are optional.
   */
  private void readEditorTag(IConfigurationElement editorElt, OperationStatus status)
  {
    // id
    m_id = ExtensionManager.getAttributeWithDef(editorElt, ATTR_ID, null);
    if (m_id == null || "".equals(m_id))
    {
      status.addStatus(EditorOperationStatus.NO_ID());
      return;
    }

    // label
    m_label = ExtensionManager.getAttributeWithDef(editorElt, ATTR_LABEL, null);
    if (m_label == null || "".equals(m_label))
    {
      status.addStatus(EditorOperationStatus.NO_LABEL(m_id));
      return;
    }
		
    // tooltip
    m_tooltip = ExtensionManager.getAttributeWithDef(editorElt, ATTR_TOOLTIP, null);
    // Empty strings are turned into null, so the getters' null checks cover both absent and empty
    // attributes.
    if("".equals(m_tooltip))
    {
      m_tooltip = null;
    }
		
    // icon
    m_icon = ExtensionManager.getAttributeWithDef(editorElt, ATTR_ICON, null);
    if("".equals(m_icon))
    {
      m_icon = null;
    }

    // disabled icon
    m_disabledIcon = ExtensionManager.getAttributeWithDef(editorElt, ATTR_DISABLED_ICON, null);
    if("".equals(m_disabledIcon))
    {
      m_disabledIcon = null;
    }		
					
    // plugin
    m_bundle = Platform.getBundle(editorElt.getDeclaringExtension().getContributor().getName()); 
    if (m_bundle == null)
    {
      status.addStatus(PreferencesOperationStatus.UNKNOWN_PLUGIN(m_id, editorElt.getDeclaringExtension().getContributor().getName()));
      return; 
    }
    
    m_editorTag = editorElt;
  }

}
