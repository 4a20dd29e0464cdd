/*
 * Labels a tree of node operations. Each OperationsTreeElement is shown with the text, image and
 * colour of its operation's node. DELETE and CREATE operations get a marker overlay on that node
 * image. The overlays are cached per base image in two maps and released in dispose. setValues
 * supplies replacement value strings keyed by node, and getNodeValue returns them in place of the
 * node's own value.
 */
package lorlara.tresos.launcher2.search;

import lorlara.tresos.datamodel2.asc.attribute.IAutosarConstants;
import lorlara.tresos.datamodel2.data.adapter.DirtyAdapter;
import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.data.node.types.ReferenceDataNode;
import lorlara.tresos.datamodel2.data.operations.AbstractNodeOperation;
import lorlara.tresos.datamodel2.data.operations.TransactionLog;
import lorlara.tresos.datamodel2.ui.swt.nodeoutline.NodeOutlineLabelProvider;
import lorlara.tresos.datamodel2.ui.swt.nodeoutline.ShowLabelData;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.swt.OverlayImageIcon;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for operations tree.
 * 
 */
public class OperationsLabelProvider extends NodeOutlineLabelProvider
{
  /**
   * Built by setValues. While it is null, getNodeValue always falls back to the inherited value.
   */
  private Map<INode, String> m_values;
  
  /**
   * Overlay images for deleted and created elements, keyed by the base node image.
   */
  private final Map<Image, Image> m_deleteImages = new HashMap<Image, Image>();
  private final Map<Image, Image> m_createImages = new HashMap<Image, Image>();
  
  /**
   * Sets the update values.
   * @param input the update values.
   */
  public void setValues(Map<AbstractNodeOperation, String> input)
  {
    // The map is rebuilt on each call, so values from an earlier call are dropped. If two
    // operations share a node, the one iterated last wins.
    m_values = new HashMap<INode, String>();
    for(AbstractNodeOperation operation: input.keySet())
    {
      m_values.put(operation.getNode(), input.get(operation));
    }
   }
  
  @Override
  public String getText(Object element)
  {
    if(element instanceof OperationsTreeElement)
    {
      AbstractNodeOperation operation =
                      ((OperationsTreeElement)element).getOperation();
      
      // The wrapper is labelled as if it were its operation's node.
      return super.getText(operation.getNode());
    }
    return super.getText(element);
  }
  
  @Override
  protected String getNodeValue(IDataNode node) throws InvalidOperationException
  {
    // containsKey is checked instead of a null result from get, so a node mapped to null yields
    // null and does not fall back to the inherited value.
    if((m_values != null) && m_values.containsKey(node))
    {
      return m_values.get(node);
    }
    return super.getNodeValue(node);
  }
  
  @Override
  public Image getImage(Object element)
  {
    if(element instanceof OperationsTreeElement)
    {
      OperationsTreeElement ste = ((OperationsTreeElement)element);
      
      Image image = super.getImage(ste.getOperation().getNode());
      
      // Only DELETE and CREATE get a marker overlay; every other change type keeps the plain node
      // image. Overlay images are cached per base image and disposed with this provider.
      if(TransactionLog.TYPE.DELETE.equals(ste.getOperation().getChangeType()))
      {
        return overlay(m_deleteImages, image, "Icon_marker_delete.gif");
      }
      else if(TransactionLog.TYPE.CREATE.equals(ste.getOperation().getChangeType()))
      {
        return overlay(m_createImages, image, "Icon_marker_add.gif");
      }
      return image;
    }
    return super.getImage(element);
  }
  
  @Override
  public void dispose()
  {
    // Clearing after disposal means a repeated dispose call finds nothing left to dispose.
    for(Map<Image, Image> overlays : Arrays.asList(m_deleteImages, m_createImages))
    {
      overlays.values().forEach(Image::dispose);
      overlays.clear();
    }
    super.dispose();
  }

  /** The base image with the marker icon on it, made once per base image and marker. */
  private static Image overlay(Map<Image, Image> overlays, Image image, String marker)
  {
    // Only the base image is the key, which is why each marker has its own map. computeIfAbsent
    // builds the overlay on the first request and returns the cached image afterwards.
    return overlays.computeIfAbsent(image,
        base -> new OverlayImageIcon(base, Images.getIconDescriptor(marker), 4).createImage());
  }
  
  @Override
  public Color getForeground(Object element)
  {
    if(element instanceof OperationsTreeElement)
    {
      return super.getForeground(
                      ((OperationsTreeElement)element).getOperation().getNode());
    }
    return super.getForeground(element);
  }
  
  /**
   * Builds "name", then "*" if the node is dirty, then ":value". For example, a dirty node named
   * Foo with value 3 gives "Foo*:3". An empty name gives just "3", and an empty name and value
   * give "".
   */
  protected String getText(IDataNode node)
  {
    String value = "";
    String name = "";
    
    // Add label
    StringBuilder label = new StringBuilder();

    // Set name
    try
    {
      name = node.getName();
      // A module configuration node is labelled with its parent's name, not its own.
      if(IAutosarConstants.TYPE_DATA_MODULE_CONFIGURATION.equals(node.getNodeType()))
      {
        name = node.getParent().getName();
      }

      // Add the label_props.
      String attrLabel;
      // When labels are switched on and the schema node defines a label attribute, that attribute
      // replaces the name.
      if(ShowLabelData.getInstance().isShowLabels() 
                      && node.getSchemaNode() != null
                      && (attrLabel = node.getSchemaNode()
                                      .getAttributeValueAsString(IAttributeConstants.ATTR_LABEL)) != null)
      {
        name = attrLabel;
      }

      // Set value
      value = getNodeValue(node);
    }
    catch(InvalidOperationException e)
    {
      // The failure is only logged, and whatever name and value were obtained before it are still
      // used.
      ErrorLog.INSTANCE.log(e);
    }

    // Assembly label_props
    if(name != null && name.length() > 0)
    {
      label.append(name);
      
      if(DirtyAdapter.isDirty(node))
      {
        label.append("*");
      }
      
      // The colon appears only when a value follows it.
      if(value != null && value.length() > 0)
      {
        label.append(":");
      }
    }
    
    if(value != null && value.length() > 0)
    {
      // Strip PathPointer wrapper for ref and inst ref
      boolean isReferenceDataNode = node instanceof ReferenceDataNode;

      boolean isInstanceContainerNode = 
                    (node instanceof ContainerDataNode)
                    && IAutosarConstants.TYPE_DATA_INSTANCE_REFERENCE.equals(node.getNodeType()); 

      // Reference nodes and instance-reference containers show their value without the PathPointer
      // type prefix.
      if(isReferenceDataNode || isInstanceContainerNode)
      {
        value = PathPointer.getWithoutType(value);
        // A null result becomes empty, so the literal "null" is never appended.
        if(value==null)
        {
          value = "";
        }
      }

      label.append(value);
    }

    return label.toString();
  }
  
  
}
