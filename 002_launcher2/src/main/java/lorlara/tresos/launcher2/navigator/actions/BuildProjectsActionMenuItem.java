package lorlara.tresos.launcher2.navigator.actions;

import org.eclipse.jface.viewers.ISelectionProvider;

/**
 * Cascade menu item whose submenu is filled by the shared build projects menu creator (see
 * {@link BuildActionMenuItem}).
 */
public class BuildProjectsActionMenuItem 
extends BuildActionMenuItem 
{
	public BuildProjectsActionMenuItem(ISelectionProvider selectionProvider) {
		super(selectionProvider);
	}
}
