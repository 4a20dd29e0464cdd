/*
 * Hides any folder named exactly "config" from a viewer, at any depth; files, projects and
 * non-resource elements with that name still pass.
 */
package lorlara.tresos.launcher2.navigator.filters;

import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * {@link ViewerFilter} to exclude the config folder.
 */
public class ConfigDirFilter extends ViewerFilter {

    /** Defines the config root. */
    public static final String TRESOS_CONFIG_ROOT_DIR = "config"; //$NON-NLS-1$

    /**
     * {@inheritDoc}
     */
    public boolean select(Viewer viewer, Object parentElement, Object element) {
        if (element instanceof IFolder) {
            String path = ((IFolder) element).getName();
            // The match is case-sensitive and on the name alone, so "Config" or "config.bak" stays
            // visible.
            if (TRESOS_CONFIG_ROOT_DIR.equals(path)) {
                return false;
            }
        }
        return true;
    }

}
