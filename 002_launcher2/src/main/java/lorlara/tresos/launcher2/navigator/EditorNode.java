/*
 * Represents one editor entry under a module configuration in the navigator, holding its label,
 * icons and tooltip plus a snapshot of the configuration's enabled and dirty flags. getEditorNodes
 * builds one node per editor id registered for a configuration and caches the array until
 * clearEditorNodes or removeEditorNodes drops it. stateChanged refreshes the snapshot and reports
 * whether it changed. openEditor checks licences and the module's legacy flag before asking
 * ConfigEditorManager to open the editor.
 */
package lorlara.tresos.launcher2.navigator;

import lorlara.tresos.launcher2.editor.ConfigEditorManager;
import lorlara.tresos.launcher2.editor.ConfigEditorRegistry;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.lib2.categorytree.CategoryTreeNode;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.properties.IPropertySource;

public class EditorNode implements IAdaptable
{
   /**
    * Maps each configuration to the nodes of all its editors. The parent and status given on the
    * first build stay in the cached nodes until the entry is cleared.
    */
   private static Map<ModuleConfiguration, EditorNode[]> s_moduleConfigEditorMap = 
      new ConcurrentHashMap<ModuleConfiguration, EditorNode[]>();

   private CategoryTreeNode m_parent;

   private ModuleConfiguration m_moduleConfig;

   private String m_editorId;

   private String m_label;

   private Image m_icon;

   private Image m_disabledIcon;

   private String m_tooltip;

   private boolean m_dirty;

   private boolean m_enabled;
   
   private EditorNode(CategoryTreeNode parent, ModuleConfiguration moduleConfig, String editorId,
         String label, Image icon, Image disabledIcon, String tooltip, OperationStatus status)
   {
      m_parent = parent;
      m_moduleConfig = moduleConfig;
      m_editorId = editorId;
      m_label = label;
      m_icon = icon;
      m_disabledIcon = disabledIcon;
      m_tooltip = tooltip;
      // Both flags are captured once here; later changes show only after stateChanged.
      m_enabled = m_moduleConfig.isEnabled();
      m_dirty = m_moduleConfig.isDirty(status);
   }

   public static EditorNode[] getEditorNodes(CategoryTreeNode parent, 
         ModuleConfiguration moduleConfig, OperationStatus status)
   {
      // Fetched outside the lock on every call, even when the cache already holds nodes.
      String[] editorIds = ConfigEditorManager.INSTANCE.getEditorIds(moduleConfig);

      synchronized (s_moduleConfigEditorMap)
      {
         // On a hit the cached array is returned as is, even if this call passed a different
         // parent.
         EditorNode[] cachedNodes = s_moduleConfigEditorMap.get(moduleConfig);
         
         if (cachedNodes == null)
         {         
            cachedNodes = new EditorNode[editorIds.length];
            
            // With one editor, a generic editor's label is just the configuration name.
            boolean isSingleEditor = editorIds.length == 1;
            
            for (int i = 0; i < editorIds.length; i++)
            {
               String editorId = editorIds[i];
               
               cachedNodes[i] = createEditorNode(parent, moduleConfig, editorId, isSingleEditor, status);
            }

            s_moduleConfigEditorMap.put(moduleConfig, cachedNodes);
         }
         
         return cachedNodes;
      }
   }
   
   public static void clearEditorNodes()
   {
      s_moduleConfigEditorMap.clear();
   }

   public static EditorNode[] removeEditorNodes(ModuleConfiguration moduleConfig)
   {
      EditorNode[] nodes = s_moduleConfigEditorMap.remove(moduleConfig);
      
      if (nodes == null)
         return null;
      
      return nodes;
   }

   private static EditorNode createEditorNode(CategoryTreeNode parent,
         ModuleConfiguration moduleConfig, String editorId, boolean isSingleEditor,
         OperationStatus status)
   {
      ConfigEditorRegistry registration = ConfigEditorRegistry
            .getEditorRegistration(editorId);

      if (registration == null)
      {
         // An unknown id throws, which aborts the whole build before anything is cached for the
         // configuration.
         throw new IllegalStateException("Cannot find editor registration " +
               editorId);
      }

      String label = getEditorNodeLabel(registration, moduleConfig,
            isSingleEditor);

      String tooltip = registration.getTooltip();

      Image icon = registration.getIcon();

      Image disabledIcon = registration.getDisabledIcon();

      return new EditorNode(parent, moduleConfig, editorId, label, icon,
            disabledIcon, tooltip, status);
   }

   private static String getEditorNodeLabel(ConfigEditorRegistry registration,
         ModuleConfiguration moduleConfig, boolean isSingleEditor)
   {
      String label;

      // Example for a configuration named Can: a generic editor labelled Generic gives "Can" when
      // it is the only editor and "Can (Generic)" otherwise. A non-generic editor labelled Special
      // gives "Can (Special)" when alone and "Special" among several.
      if (registration.isGenericEditor())
      {
         if (isSingleEditor)
         {
            label = moduleConfig.getName();
         }
         else
         {
            label = moduleConfig.getName() + " (" + registration.getLabel() +
                  ")";
         }
      }
      else
      {
         if (isSingleEditor)
         {
            label = moduleConfig.getName() + " (" + registration.getLabel() +
                  ")";
         }
         else
         {
            label = registration.getLabel();
         }
      }
      return label;
   }

   public void openEditor(OperationStatus status)
   {
      String moduleId = m_moduleConfig.getModule().getId();
      String target = m_moduleConfig.getProject().getTarget();
      String derivate = m_moduleConfig.getProject().getDerivate();
      
      // If the module or the architecture check fails, the else branch shows the missing-licence
      // dialog.
      if (LicProtUtils.isModuleLicensed(moduleId, status, false) &&
            LicProtUtils.isArchitectureLicensed(target, derivate, status, false))
      {
         // Even after both checks pass, the module's own licence is checked and reported with the
         // same dialog.
         boolean licensed = m_moduleConfig.getModule().isLicensed(status);
         if (!licensed)
         {
            UI.run(new IR()
            {
               @Override
               public void r() throws Exception
               {
                  MessageDialog.openError(UI.getShell(),
                        Launcher2NLS.TITLE_MISSING_MODULE_LICENSE(),
                        Launcher2NLS
                              .MSG_MODULE_MISSING_LICENSE(m_moduleConfig
                                    .getModule().getId()));
               }
            });
   
            return;
         }
         // An error recorded in status by the checks ends the method without any dialog.
         if (!status.isOk())
            return;
         // Legacy modules are never opened here; the user gets an error dialog instead.
         if (m_moduleConfig.getModule().getModule().isLegacy())
         {
            UI.run(new IR()
            {
               @Override
               public void r() throws Exception
               {
                  MessageDialog.openError(UI.getShell(), 
                        Launcher2NLS.TITLE_EDITOR_LEGACY(),
                        Launcher2NLS.MSG_EDITOR_LEGACY());
               }
            });
   
            return;
         }
         ConfigEditorManager.INSTANCE.openEditor(m_moduleConfig, m_editorId,
               status);
      } else
      {
         UI.run(new IR()
         {
            @Override
            public void r() throws Exception
            {
               MessageDialog.openError(UI.getShell(),
                     Launcher2NLS.TITLE_MISSING_MODULE_LICENSE(),
                     Launcher2NLS
                           .MSG_MODULE_MISSING_LICENSE(m_moduleConfig
                                 .getModule().getId()));
            }
         });
      }
   }
   
   public boolean isEditorOpen(OperationStatus status)
   {
      return ConfigEditorManager.INSTANCE.isEditorOpen(m_moduleConfig, m_editorId,
            status);
   }

   public boolean isEditorOnTop(OperationStatus status)
   {
      return ConfigEditorManager.INSTANCE.isEditorOnTop(m_moduleConfig, m_editorId,
            status);
   }

   public CategoryTreeNode getParent()
   {
      return m_parent;
   }

   public Image getDisabledIcon()
   {
      return m_disabledIcon;
   }

   public String getEditorId()
   {
      return m_editorId;
   }

   public Image getIcon()
   {
      return m_icon;
   }

   public String getLabel()
   {
      return m_label;
   }

   public ModuleConfiguration getModuleConfig()
   {
      return m_moduleConfig;
   }

   public String getTooltip()
   {
      // The stored tooltip is reformatted on each call.
      return StringUtils.formatMultipleRows(m_tooltip);
   }

   public boolean isEnabled()
   {
      return m_enabled;
   }

   public boolean isDirty()
   {
      return m_dirty;
   }

   public boolean stateChanged(OperationStatus status)
   {
      // isDirty runs first because it may record an error in status. On an error, the old flags
      // are kept and false is returned.
      boolean dirty = m_moduleConfig.isDirty(status);
      if (!status.isOk())
         return false;
      
      boolean enabled = m_moduleConfig.isEnabled();
      
      // Returns true only when either flag differs, after storing the new values.
      if ((dirty != m_dirty) || (enabled !=  m_enabled))
      {
         m_dirty = dirty;
         m_enabled = enabled;
         return true;
      } else
      {
         return false;
      }
   }

   @Override
   public boolean equals(Object obj)
   {
      if (this == obj)
         return true;

      if (obj == null || !(obj instanceof EditorNode))
         return false;

      EditorNode node = (EditorNode) obj;

      return m_editorId.equals(node.m_editorId) &&
            m_moduleConfig.equals(node.m_moduleConfig);
   }

   @Override
   public int hashCode()
   {
      int hash = 123;
      // Uses only the editor id, which fits equals, but nodes of different configurations with the
      // same editor share a hash.
      hash = 31 * hash + m_editorId.hashCode();
      return hash;
   }
   
   @SuppressWarnings({"rawtypes", "unchecked"})
   public Object getAdapter(Class adapter)
   {
      // An editor node shows its configuration's properties, the same as the configuration element
      // does.
      if (adapter == IPropertySource.class)
         return new ModuleConfigurationPropertySource(getModuleConfig());

      return null;
   }
}
