/*
 * Save handler for the guided editor that has no saveable and always reports itself dirty. It
 * rechecks the dirty state on every lock and unlock, whatever the lock name, and it is removed
 * from LockManager on dispose.
 */
package lorlara.tresos.launcher2.editor.internal;

import lorlara.tresos.datamodel2.ui.swt.AbstractEclipseEditorSaveHandler;
import lorlara.tresos.launcher2.project.locking.ILockListener;
import lorlara.tresos.launcher2.project.locking.LockManager;

import org.eclipse.ui.Saveable;

public class GuidedEditorProjectSaveHandler
        extends AbstractEclipseEditorSaveHandler implements ILockListener {

    public GuidedEditorProjectSaveHandler() {
        LockManager.addLockListener(this);
    }

    public Saveable getSaveable() {
        return null;
    }

    public boolean isDirty() {
        return true;
    }

    @Override
    public void notifyLock(String name) {
        // The name is ignored here, unlike the project-specific handler.
        fireCheckDirty();
    }

    @Override
    public void notifyUnlock(String name) {
        fireCheckDirty();
    }

    @Override
    public void dispose() {
        LockManager.removeLockListener(this);
        super.dispose();
    }

}
