/*
 * Lets a viewer show only projects and non-resource elements, hiding every file and folder.
 */
package lorlara.tresos.launcher2.navigator.filters;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filter to exclude all resources except projects.
 */
public class ResourceFilter extends ViewerFilter {

    /**
     * {@inheritDoc}
     */
    public boolean select(Viewer viewer, Object parentElement, Object element) {
        // Elements that are not resources at all, such as model objects, pass through unchanged.
        if (!(element instanceof IProject) && (element instanceof IResource)) {
            return false;
        }
        return true;
    }

}
