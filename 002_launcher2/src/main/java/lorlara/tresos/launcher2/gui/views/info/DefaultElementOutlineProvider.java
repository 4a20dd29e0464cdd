/*
 * Builds the outline entries shown for a data node in two categories. The default category lists
 * name, type, source, min, max and range, and the path category lists the XPath and the
 * referenceable nodes. Each helper returns an entry or null when its value is missing, and
 * getEntries drops the nulls. A node with no bound schema node, or an unknown category id, gives
 * an empty array. setInitializationData does nothing.
 */
package lorlara.tresos.launcher2.gui.views.info;

import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.NodeValueUtils;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.lib2.util.InvalidOperationException;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

public class DefaultElementOutlineProvider implements IElementOutlineProvider {

   /**
    * Category order returned to callers: default first, then path.
    */
   private static final String[] CATEGORIES =
      new String[] { CATEGORY_DEFAULT, CATEGORY_PATH };

   /**
    * {@inheritDoc}
    */
   public String[] getCategoryIds() {
      return CATEGORIES;
   }

   /**
    * {@inheritDoc}
    */
   public OutlineEntry[] getEntries(String categoryId, IDataNode dataNode) {
      ArrayList<OutlineEntry> entries = new ArrayList<OutlineEntry>();
      ISchemaNode schemaNode = dataNode.getBoundSchemaNode();
      // Without a bound schema node no entries are produced, whatever the category.
      if (schemaNode == null) {
         return entries.toArray(new OutlineEntry[0]);
      }
      // Entries are added in display order; an id matching neither category leaves the list empty.
      if (CATEGORY_DEFAULT.equals(categoryId)) {
         entries.add(getName(dataNode));
         entries.add(getType(dataNode));
         entries.add(getImporterInfo(dataNode));
         entries.add(getMin(dataNode));
         entries.add(getMax(dataNode));
         entries.add(getRange(dataNode));
      } else if (CATEGORY_PATH.equals(categoryId)) {
         entries.add(getXPath(dataNode));
         entries.add(getReferenceableNodes(dataNode));
      }
      // Each remove drops one null and returns true until none is left. For [name, null, min,
      // null] two passes succeed and the third returns false.
      while (entries.remove(null)) {
         ; // remove all null entries
      }
      return entries.toArray(new OutlineEntry[0]);
   }

   private OutlineEntry getReferenceableNodes(IDataNode dataNode) {
      String values = NodeValueUtils.getReferenceableNodesValue(dataNode);
      if (values != null) {
         // Every entry here is created with null as its first argument.
         return new OutlineEntry(null, Launcher2NLS.REFERENCEABLE_NODES(), new String[] { values });
      }
      return null;
   }

   private OutlineEntry getXPath(IDataNode dataNode) {
      String path;
      try {
         // An InvalidOperationException is treated like a missing path, so the XPath entry is left
         // out.
         path = dataNode.getPathOfNode("XPath"); //$NON-NLS-1$
      } catch (InvalidOperationException e) {
         path = null;
      }
      if (path != null) {
         return new OutlineEntry(null, Launcher2NLS.TXT_XPATH(), new String[] { path });
      }
      return null;
   }

   private OutlineEntry getRange(IDataNode dataNode) {
      String minMaxString = NodeValueUtils.getRangeValue(dataNode);
      // Range alone also rejects an empty string; the other helpers check only for null.
      if (minMaxString != null && minMaxString.length() > 0) {
         return new OutlineEntry(null, Launcher2NLS.TXT_RANGE(), new String[] { minMaxString });
      }
      return null;
   }

   private OutlineEntry getMax(IDataNode dataNode) {
      // The entry depends on the max attribute being present; the value from getMaxValue itself is
      // not checked.
      if (dataNode.getAttributeProperties(IAttributeConstants.ATTR_MAX) != null) {
         String max = NodeValueUtils.getMaxValue(dataNode);
         return new OutlineEntry(null, Launcher2NLS.TXT_MAX(), new String[] { max });
      }
      return null;
   }

   private OutlineEntry getMin(IDataNode dataNode) {
      if (dataNode.getAttributeProperties(IAttributeConstants.ATTR_MIN) != null) {
         String min = NodeValueUtils.getMinValue(dataNode);
         return new OutlineEntry(null, Launcher2NLS.TXT_MIN(), new String[] { min });
      }
      return null;
   }

   private OutlineEntry getImporterInfo(IDataNode dataNode) {
      // getSourceValue is called twice, once to test and once for the entry text.
      if (NodeValueUtils.getSourceValue(dataNode) != null) {
         return new OutlineEntry(null,
            Launcher2NLS.TXT_SOURCE(),
            new String[] { NodeValueUtils.getSourceValue(dataNode) });
      }
      return null;
   }

   private OutlineEntry getType(IDataNode dataNode) {
      String typeString = NodeValueUtils.getTypeValue(dataNode);
      if (typeString != null) {
         return new OutlineEntry(null, Launcher2NLS.TXT_TYPE(), new String[] { typeString });
      }
      return null;
   }

   private OutlineEntry getName(IDataNode dataNode) {
      // The entry is kept only when the node has a name.
      String name = dataNode.getName();
      if (name != null) {
         return new OutlineEntry(null, Launcher2NLS.TXT_NAME(), new String[] { dataNode.getName() });
      }
      return null;
   }

   /**
    * {@inheritDoc}
    */
   public void setInitializationData(IConfigurationElement config,
                                     String propertyName,
                                     Object data) throws CoreException {
   }

}
