/*
 * Stand-in for the org.apache.commons.jxpath.studio class of the same name; it hands on to commons-jxpath: only the members that the launcher calls.
 */
package org.apache.commons.jxpath.studio.ri.model.beans;

import org.apache.commons.jxpath.ri.model.NodePointer;

/** A pointer into a collection value (e.g. a variable holding a list), as commons-jxpath makes it. */
public class CollectionPointer extends org.apache.commons.jxpath.ri.model.beans.CollectionPointer {

    private static final long serialVersionUID = 1L;

    public CollectionPointer(NodePointer parent, Object collection) {
        super(parent, collection);
    }

    /** This kind of pointer for a commons-jxpath collection pointer; other pointers stay as they are. */
    public static org.apache.commons.jxpath.Pointer wrap(org.apache.commons.jxpath.Pointer pointer) {
        if (pointer instanceof org.apache.commons.jxpath.ri.model.beans.CollectionPointer
                && !(pointer instanceof CollectionPointer)) {
            org.apache.commons.jxpath.ri.model.beans.CollectionPointer p =
                    (org.apache.commons.jxpath.ri.model.beans.CollectionPointer) pointer;
            CollectionPointer result = new CollectionPointer(p.getImmediateParentPointer(), p.getBaseValue());
            result.setIndex(p.getIndex());
            return result;
        }
        return pointer;
    }
}
