/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node;

import java.util.List;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.attribute.IAttribute;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/** A node of a schema or data tree: name, type, value, attributes, parent and children. */
public interface INode {

    String getName();

    String getNodeType();

    INode getParent();

    List<INode> getChilds();

    List<INode> getChilds(int flags) throws InvalidOperationException;

    DataModel getDataModel();

    /** The value of a variable node, null for nodes without a value. */
    String getValue() throws InvalidOperationException;

    /** The path of this node in the given path type ("XPath", "ASPath"), with the type as prefix. */
    String getPathOfNode(String type) throws InvalidOperationException;

    void addChild(INode child, OperationStatus status);

    void addChild(INode child, int flags, OperationStatus status);

    void removeChild(INode child, OperationStatus status);

    void removeChild(INode child, int flags, OperationStatus status);

    void rename(String newName, int flags, OperationStatus status);

    IAttribute getAttribute(String name);

    /** The attribute of that name (with what describes it), or null if the node has none. */
    IAttribute getAttributeProperties(String name);

    List<IAttribute> getAttributes();

    String getAttributeValueAsString(String name) throws InvalidOperationException;

    String[] getAttributeValueAsStringArray(String name) throws InvalidOperationException;

    /** True if the first value is "true" or "1". */
    boolean getAttributeValueAsBoolean(String name) throws InvalidOperationException;

    void setAttribute(String name, String[] values, OperationStatus status);

    void setAttribute(IAttribute attribute, OperationStatus status);

    void removeAttribute(String name, OperationStatus status);

    PathPointer[] getNodesByPath(String path, PathPointer.TargetModel target) throws InvalidOperationException;

    PathPointer[] getNodesByPath(String path, int flags, PathPointer.TargetModel target) throws InvalidOperationException;

    PathPointer[] getNodesByPathExpression(String path, PathPointer.TargetModel target) throws InvalidOperationException;

    INode getINodeByPath(String path, PathPointer.TargetModel target) throws InvalidOperationException;
}
