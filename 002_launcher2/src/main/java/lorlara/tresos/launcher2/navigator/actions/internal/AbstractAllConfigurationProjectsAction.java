package lorlara.tresos.launcher2.navigator.actions.internal;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Abstract basic class for Multi Item Actions for which all configuration projects must be able to handle the action. If
 * "enableIfAtLeastOne" is set (by inheriting actions), only at least one must be able to handle it, but all must be handled if
 * the user finally says "yes".
 * 
 * 
 */
public abstract class AbstractAllConfigurationProjectsAction extends AbstractMultiItemAction {

    /**
     * Constructor. For a description of the labels see super's constructor.
     * 
     * @param singleSelectionText
     *            presentation-text for the action if only one item from the list can handle the action.
     * @param multiSelectionText
     *            presentation-text for the action if a list of entries is selected and can be handled at once
     * @param selectionProvider
     *            the selection-provider this action listens to.
     */
    public AbstractAllConfigurationProjectsAction(final String singleSelectionText, final String multiSelectionText,
            final ISelectionProvider selectionProvider) {
        // false: enabled only if every selected item passes doCanHandle. An empty selection leaves
        // the action disabled.
        super(singleSelectionText, multiSelectionText, selectionProvider, false);
    }

    /**
     * Finds all selected configuration-projects. For each of them, {@link #doCanHandle(Object, OperationStatus)} will be called
     * (unless some call returns false), so you don't have to sort out any objects from the selection which are not
     * configuration-projects.
     * 
     * @param selection
     *            the selected items (see {@link IStructuredSelection}.toList()).
     * @return a {@link HashSet} of selected items, see {@link AbstractMultiItemAction#doGetItemsFromSelection(IStructuredSelection)}
     *         for details.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected Set<?> doGetItemsFromSelection(final IStructuredSelection selection) {
        // Every selected element ends up in the set, whatever its type. doCanHandle therefore sees
        // non-project elements too. Elements that are equal are kept only once.
        return new HashSet(selection.toList());
    }
}
