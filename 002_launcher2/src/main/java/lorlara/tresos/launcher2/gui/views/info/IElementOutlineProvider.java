/*
 * Contract for providers, set up through IExecutableExtension, that list category ids and build a
 * data node's outline entries per category.
 */
package lorlara.tresos.launcher2.gui.views.info;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;

import org.eclipse.core.runtime.IExecutableExtension;

public interface IElementOutlineProvider extends IExecutableExtension {

   /**
    * Category ids are localized texts, so callers compare against these values.
    */
   public static final String CATEGORY_DEFAULT = Launcher2NLS.TXT_DEFAULT();

   public static final String CATEGORY_PATH = Launcher2NLS.TXT_PATH();

   String[] getCategoryIds();

   OutlineEntry[] getEntries(String categoryId, IDataNode dataNode);

}
