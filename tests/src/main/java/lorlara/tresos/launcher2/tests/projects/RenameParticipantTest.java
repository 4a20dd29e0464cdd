/*
 * Checks the conditions the rename participant adds when a configuration project is renamed
 * through the workbench's resource rename refactoring. The rename helper only checks conditions
 * and never performs the change, so the project keeps its name and can be checked again with the
 * same target. A valid name passes, a name with a space and a locked project give fatal errors
 * with the plug-in's messages.
 */
package lorlara.tresos.launcher2.tests.projects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.core.refactoring.RefactoringCore;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.resource.RenameResourceDescriptor;
import org.junit.jupiter.api.Test;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.locking.LockManager;

/** Rename of a configuration project through the refactoring (the workbench's Rename): the participant's checks. */
class RenameParticipantTest {

    /**
     * Builds the descriptor through the registered rename contribution, creates the refactoring
     * and merges its checkAllConditions result into one status. The change is never created or
     * run.
     */
    static RefactoringStatus rename(IResource project, String newName) throws Exception {
        RenameResourceDescriptor descriptor = (RenameResourceDescriptor) RefactoringCore
                .getRefactoringContribution(RenameResourceDescriptor.ID).createDescriptor();
        descriptor.setResourcePath(project.getFullPath());
        descriptor.setNewName(newName);
        RefactoringStatus status = new RefactoringStatus();
        Refactoring refactoring = descriptor.createRefactoring(status);
        status.merge(refactoring.checkAllConditions(new NullProgressMonitor()));
        return status;
    }

    @Test
    void renameIsRefusedForALockedProjectAndForAnInvalidName() throws Exception {
        ConfigurationProject project = ProjectLifecycleTest.create("RenameMe");
        assertFalse(rename(project.getProject(), "RenameOk").hasFatalError());

        // A name containing a space is fatal, and the message is formatted with the rejected name.
        RefactoringStatus invalid = rename(project.getProject(), "Bad Name");
        assertTrue(invalid.hasFatalError());
        assertEquals(Launcher2NLS.MSG_PROJECT_NAME_INVALID("Bad Name"), invalid.getMessageMatchingSeverity(RefactoringStatus.FATAL));

        // The lock's own message is embedded in the refusal message. Unlocking in finally stops
        // the lock from outliving the test.
        LockManager.lock("RenameMe", "test.wizard", "RenameMe is locked", ProjectLifecycleTest.PART);
        try {
            RefactoringStatus locked = rename(project.getProject(), "RenameOk");
            assertEquals(Launcher2NLS.MSG_RENAME_NOT_POSSIBLE_PROJECT_LOCKED("RenameMe is locked"),
                    locked.getMessageMatchingSeverity(RefactoringStatus.FATAL));
        } finally {
            LockManager.unlock("RenameMe", ProjectLifecycleTest.PART);
        }
    }
}
