/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.platform;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.osgi.service.datalocation.Location;
import org.osgi.framework.Bundle;

import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;

/** Workspace and bundle file helpers. */
public final class ResourceUtils {

    /** Milliseconds before a refresh is tried again while a worker job runs. */
    private static final long REFRESH_RETRY_DELAY = 50;

    private ResourceUtils() {
    }

    public static IWorkspaceRoot getRootResource() throws FrameworkException {
        try {
            return ResourcesPlugin.getWorkspace().getRoot();
        } catch (IllegalStateException e) {
            throw new FrameworkException("The workspace is closed or not available", e);
        }
    }

    /** The file-system path of the workspace root. */
    public static String getRootDir() throws FrameworkException {
        IPath location = getRootResource().getLocation();
        if (location == null) {
            throw new FrameworkException("The workspace root has no location");
        }
        return location.toOSString();
    }

    public static IProject[] getProjectsInWorkspace() throws FrameworkException {
        return getRootResource().getProjects();
    }

    /** The project of that name if it exists in the workspace, otherwise null (also for no name). */
    public static IProject getProjectForName(String name) throws FrameworkException {
        if (name == null) {
            return null;
        }
        IProject project = getRootResource().getProject(name);
        return project.exists() ? project : null;
    }

    /** The file-system file of a workspace resource, or null when it has no local location. */
    public static File getAbsoluteFile(IResource resource) {
        IPath location = resource.getLocation();
        return location == null ? null : location.toFile();
    }

    /**
     * Brings the resource and everything below it in line with the file system in a job of its own, so the
     * workspace events reach their listeners on another thread once the caller's work is done: the refresh runs as
     * a writer, after the worker job that asked for it. The job holds the workspace root, so no workspace operation
     * that waits for a writer runs beside it, and is tried again later while a worker job runs; failures are logged.
     */
    public static void refreshResource(IResource resource) {
        if (resource == null || resource.getType() != IResource.ROOT && !resource.getProject().isAccessible()) {
            return;
        }
        Job job = new Job("Refresh " + resource.getFullPath()) {
            @Override
            protected IStatus run(IProgressMonitor monitor) {
                if (!WorkerThread.tryRunWriter(() -> refresh(resource, monitor))) {
                    schedule(REFRESH_RETRY_DELAY);
                }
                return Status.OK_STATUS;
            }

            @Override
            public boolean belongsTo(Object family) {
                return ResourcesPlugin.FAMILY_MANUAL_REFRESH == family;
            }
        };
        job.setRule(ResourcesPlugin.getWorkspace().getRoot());
        job.setSystem(true);
        job.schedule();
    }

    private static void refresh(IResource resource, IProgressMonitor monitor) {
        try {
            resource.refreshLocal(IResource.DEPTH_INFINITE, monitor);
        } catch (CoreException e) {
            ErrorLog.INSTANCE.log(e);
        }
    }

    /** The bundle entry as a file (extracted when the bundle is a jar), or null when it is missing. */
    public static File getFileInBundle(String bundleId, String path) {
        Bundle bundle = Platform.getBundle(bundleId);
        if (bundle == null) {
            return null;
        }
        URL url = bundle.getEntry(path == null || path.isEmpty() ? "/" : path);
        if (url == null) {
            return null;
        }
        try {
            return new File(FileLocator.toFileURL(url).getPath());
        } catch (IOException e) {
            return null;
        }
    }

    /** The plug-in folder, or a path in it; with mustExist a missing file gives null. */
    public static File pluginPathToFile(String bundleId, String path, boolean mustExist) {
        File root = getFileInBundle(bundleId, "");
        if (root == null) {
            return null;
        }
        File file = path == null || path.isEmpty() ? root : new File(root, path);
        return mustExist && !file.exists() ? null : file;
    }

    public static File pluginPathToFile(String bundleId, String path) {
        return pluginPathToFile(bundleId, path, false);
    }

    /** The jar or folder the bundle was installed from, or null. */
    public static File getBundlePath(Bundle bundle) {
        return FileLocator.getBundleFileLocation(bundle).orElse(null);
    }

    /** The installation folder of the program, or null when it is not known. */
    public static String getInstallationLocation() {
        Location location = Platform.getInstallLocation();
        if (location == null || location.getURL() == null) {
            return null;
        }
        return new File(location.getURL().getPath()).getAbsolutePath();
    }
}
