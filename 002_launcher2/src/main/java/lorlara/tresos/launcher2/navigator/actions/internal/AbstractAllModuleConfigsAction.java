package lorlara.tresos.launcher2.navigator.actions.internal;

import lorlara.tresos.launcher2.gui.actions.ActionUtils;
import lorlara.tresos.launcher2.module.ModuleConfiguration;

import java.util.Set;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Abstract basic class for Multi Item Actions for which all selected module configurations must be able to handle the action If
 * "enableIfAtLeastOne" is set (by inheriting actions), only at least one must be able to handle it, but all must be handled if
 * the user finally says "yes".
 * 
 * 
 */
public abstract class AbstractAllModuleConfigsAction extends AbstractMultiItemAction {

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
    public AbstractAllModuleConfigsAction(final String singleSelectionText, final String multiSelectionText,
            final ISelectionProvider selectionProvider) {
        // true: enabled as soon as one selected module configuration passes doCanHandle. run()
        // still passes every item of the set to doRun, including those that failed the check. An
        // empty set keeps the action disabled.
        super(singleSelectionText, multiSelectionText, selectionProvider, true);
    }

    /**
     * Finds selected module configurations. For each of them, {@link #doCanHandle(Object, OperationStatus)} will be called
     * (unless some call returns false), so you don't have to sort out any objects from the selection which are not
     * module-configs.
     * 
     * @param selection
     *            the selected items (see {@link IStructuredSelection}.toList()).
     * @return a {@link Set} of selected items, see {@link AbstractMultiItemAction#doGetItemsFromSelection(IStructuredSelection)}
     *         for details. In this case, this set will be filled with objects of type {@link ModuleConfiguration}.
     */
    @Override
    protected Set<ModuleConfiguration> doGetItemsFromSelection(final IStructuredSelection selection) {
        // The set holds only ModuleConfiguration instances, so doCanHandle never receives other
        // selected elements.
        return ActionUtils.findSelectedModuleConfigs(selection);
    }
}
