/*
 * Builds the support zip for one user selection. Each checked element copies itself into a fresh
 * temporary directory, then the whole directory is zipped to the chosen path. Progress counts one
 * unit per checked element, plus one for packaging and one for cleanup. Cleanup always removes the
 * temporary directory and, if the user cancelled after the zip was written, deletes the zip as
 * well.
 */
package lorlara.tresos.launcher2.support.dialog.internal;

import lorlara.tresos.launcher2.support.dialog.internal.elements.SupportPackageElement;
import lorlara.tresos.lib2.util.Files;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Controller for creating the support package with the user's selection.
 */
public class CustomerSupportPackage {
    private UserSelection userSelection;
    private File tempDir;

    public CustomerSupportPackage(UserSelection userSelection) {
        this.userSelection = userSelection;
    }

    /**
     * Creates the support package.
     *
     * @param monitor The progress monitor for showing progress status to the user
     * @throws IOException If writing of the zip file to disk fails
     */
    public void createPackage(IProgressMonitor monitor) throws IOException {
        String zipFilePath = userSelection.getZipFilepath();
        Files.assurePathExists(new File(zipFilePath));
        boolean packageWritten = false;
        try {
            tempDir = Files.getTempDir("SupportPackage");

            int totalFilesToCopy = userSelection.getCheckedElements().length;
            // For 3 checked elements this begins a task of 5 units: 3 for copying, 1 for packaging
            // and 1 for cleanup.
            monitor.beginTask("Creating support package", totalFilesToCopy + 2);
            monitor.subTask("Copying selected elements to temporary directory...");

            copySelectedElements(monitor);

            // A cancel seen after copying skips packaging; the finally block still cleans up, and
            // there is no new zip to delete.
            if (monitor.isCanceled()) {
                return;
            }

            monitor.subTask("Packaging...");
            CustomerSupportContactUtils.writeZipFile(zipFilePath,
                    tempDir);

            packageWritten = true;
            monitor.worked(1);
        } finally {
            monitor.subTask("Cleaning up...");
            Files.removeDir(tempDir);
            // Because packageWritten stays false when the cancel comes before writing, a file
            // already present at that path is left in place.
            if (monitor.isCanceled() && packageWritten) {
                new File(zipFilePath).delete();
            }
            monitor.worked(1);
            monitor.done();
        }
    }

    private void copySelectedElements(IProgressMonitor monitor) throws IOException {
        for (Object checked : userSelection.getCheckedElements()) {
            // Entries that are not SupportPackageElement are skipped and add no progress, so the
            // monitor may not reach its total.
            if (checked instanceof SupportPackageElement) {
                SupportPackageElement importerElement = (SupportPackageElement) checked;
                importerElement.copyElement(tempDir.getPath());

                monitor.worked(1);
            }
        }
    }
}
