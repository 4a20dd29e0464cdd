/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.data.node;

import java.util.List;

import lorlara.tresos.lib2.util.InvalidOperationException;

/** Evaluates path expressions against a context node. */
public interface IPathContext {

    List<PathPointer> getPointers(String expression) throws InvalidOperationException;
}
