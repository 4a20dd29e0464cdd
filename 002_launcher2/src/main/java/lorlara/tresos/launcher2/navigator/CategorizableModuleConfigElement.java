/*
 * Wraps a module configuration as an object that can be placed in a category tree and adapted for
 * the properties view. A static map keeps at most one wrapper per configuration, so repeated
 * lookups return the same instance. Equality and hashing delegate to the wrapped configuration, so
 * a wrapper matches any other wrapper of an equal configuration in sets and trees. The wrapper is
 * adapted to IPropertySource through a new property source built for the configuration.
 */
package lorlara.tresos.launcher2.navigator;

import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.lib2.categorytree.ICategorizableObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.views.properties.IPropertySource;

public class CategorizableModuleConfigElement implements ICategorizableObject,
      IAdaptable
{
   /**
    * Lookups go through getOrCreateElement, which locks the map so its get and put happen
    * together. removeElement removes without that lock and relies on the map's own concurrency.
    */
   private final static Map<ModuleConfiguration, CategorizableModuleConfigElement> s_moduleConfigNodeMap = 
      new ConcurrentHashMap<ModuleConfiguration, CategorizableModuleConfigElement>();
   
   private final ModuleConfiguration m_config;

   public static CategorizableModuleConfigElement getOrCreateElement(
         ModuleConfiguration moduleConfig)
   {
      synchronized (s_moduleConfigNodeMap)
      {
         CategorizableModuleConfigElement configurationNode = s_moduleConfigNodeMap.get(moduleConfig);
         
         if (configurationNode == null)
         {
            configurationNode = new CategorizableModuleConfigElement(
                  moduleConfig);
            s_moduleConfigNodeMap.put(moduleConfig, configurationNode);
         }

         return configurationNode;
      }
   }
   
   public static CategorizableModuleConfigElement removeElement(ModuleConfiguration moduleConfig)
   {
      return s_moduleConfigNodeMap.remove(moduleConfig);
   }

   /**
    * Private, so instances come only from getOrCreateElement, which keeps the
    * one-wrapper-per-configuration rule.
    */
   private CategorizableModuleConfigElement(ModuleConfiguration config)
   {
      m_config = config;
   }

   public ModuleConfiguration getModuleConfig()
   {
      return m_config;
   }

   @Override
   public boolean equals(Object obj)
   {
      if (this == obj)
         return true;
      
      if (!(obj instanceof CategorizableModuleConfigElement))
         return false;
      
      CategorizableModuleConfigElement other = (CategorizableModuleConfigElement) obj;

      return m_config.equals(other.m_config);
   }

   @Override
   public int hashCode()
   {
      int hash = 123;
      // The hash depends only on the configuration, which matches equals; 123 only seeds the sum.
      hash = 31 * hash + m_config.hashCode();
      return hash;
   }
   
   @SuppressWarnings({"rawtypes", "unchecked"})
   public Object getAdapter(Class adapter)
   {
      // Each call builds a new property source, and any other adapter type gets null.
      if (adapter == IPropertySource.class)
         return new ModuleConfigurationPropertySource(getModuleConfig());

      return null;
   }
}
