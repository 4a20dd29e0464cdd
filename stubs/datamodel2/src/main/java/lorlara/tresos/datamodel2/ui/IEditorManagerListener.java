/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui;

/** Is told about the life of the editors of an editor manager, by editor id. */
public interface IEditorManagerListener {
    /** False vetoes the close. */
    boolean editorAboutToClose(String editorId);

    void editorActivated(String editorId);

    void editorDeactivated(String editorId);

    void editorClosed(String editorId);
}
