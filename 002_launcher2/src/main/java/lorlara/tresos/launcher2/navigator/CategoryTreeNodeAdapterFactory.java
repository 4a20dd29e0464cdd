/*
 * Adapts category tree nodes to property sources. A node whose ICategorizableObject attribute is a
 * list holding exactly one module configuration element gets a new property source for that
 * configuration. Any other object, adapter type, attribute value or list size gets null.
 */
package lorlara.tresos.launcher2.navigator;

import lorlara.tresos.lib2.categorytree.CategoryTreeNode;
import lorlara.tresos.lib2.categorytree.ICategorizableObject;

import java.util.List;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.views.properties.IPropertySource;

public class CategoryTreeNodeAdapterFactory implements IAdapterFactory
{
   @SuppressWarnings({"rawtypes"})
   public Object getAdapter(Object adaptableObject, Class adapterType)
   {
      if (!(adaptableObject instanceof CategoryTreeNode) || 
            (adapterType != IPropertySource.class))
         return null;
      
      CategoryTreeNode ctn = (CategoryTreeNode) adaptableObject;
      
      Object obj = ctn.getAttribute(ICategorizableObject.class);
      
      if (!(obj instanceof List))
         return null;
      
      List categObjs = (List) obj;
      // A node holding zero objects or several objects, such as a category grouping two
      // configurations, has no single configuration to show, so it gets null.
      if (categObjs.size() == 1)
      {      
         if (categObjs.get(0) instanceof CategorizableModuleConfigElement)
         {
            CategorizableModuleConfigElement cmce = 
               (CategorizableModuleConfigElement) categObjs.get(0);
            return new ModuleConfigurationPropertySource(cmce.getModuleConfig());
         }         
      }      
      
      return null;
   }

   @SuppressWarnings({"rawtypes"})
   public Class[] getAdapterList()
   {
      // IPropertySource is the only type this factory offers.
      return new Class[]{IPropertySource.class};
   }
}
