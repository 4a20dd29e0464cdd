/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.lib2.job.WorkerThread;

/** An editor that shows one page at a time, starting from its home page node. */
public abstract class AbstractMultiPageEditor<C, P> extends AbstractEditor<C, P> {

    protected AbstractMultiPageEditor(String id, DataModel model, IViewFactory<C, P> factory, WorkerThread.THREAD thread) {
        super(id, model, factory, thread);
    }

    public void setHomePageNode(IDataNode node) {
        setHomePageNodeField(node);
    }

    /** The element of the selected node on the shown page (the page itself if no field is selected). */
    public abstract AbstractEditorElement<C, P> getShownEditorElement();
}
