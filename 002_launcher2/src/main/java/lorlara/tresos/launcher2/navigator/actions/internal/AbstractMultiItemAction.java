package lorlara.tresos.launcher2.navigator.actions.internal;

import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Abstract base class for actions which are started not only from local menu, but also from Project->Navigator.
 * 
 * 
 */
public abstract class AbstractMultiItemAction extends SelectionListenerAction {

    /**
     * If all or at least one selected configuration-project allows the action.
     */
    private boolean m_enableIfAtLeastOne;

    /**
     * The selection-provider this action listen to.
     */
    private ISelectionProvider m_provider;

    /**
     * The presentation-text for one selected item.
     */
    private String m_singleSelectionText;

    /**
     * The presentation-text if multiple items are selected and enabled.
     */
    private String m_multiSelectionText;

    /**
     * Results are combined by severity, and the highest one wins. Example: OK, CANCELED, OK gives
     * CANCELED, and a single FATAL gives FATAL.
     */
    protected static enum Result {

        /**
         * Temporary not possible, obey status
         */
        FATAL(2),

        /**
         * No operational error, but was not done (like m_mode not supported, user did not say "yes", ...).
         */
        CANCELED(1),

        /**
         * All ok.
         */
        OK(0);

        /**
         * The severity of the result, FATAL being most serious, OK being least serious.
         */
        private final int m_severity;

        /**
         * @param severity
         *            severity of result.
         */
        private Result(final int severity) {
            this.m_severity = severity;
        }

        /**
         * @return severity of result.
         */
        public int getSeverity() {
            return m_severity;
        }
    }

    /**
     * Constructor.
     * 
     * @param singleSelectionText
     *            presentation-text for the action if only one item from the list can handle the action.
     * @param multiSelectionText
     *            presentation-text for the action if a list of entries is selected and can be handled at once.
     * @param selectionProvider
     *            the selection-provider this action listens to.
     * @param enableIfAtLeastOne
     *            if true, the action will be enabled if @see canHandle(item, status) returns true for at least one item.
     *            Otherwise the action will be disabled if @see canHandle(item, status) returns false for at least one item.
     */
    public AbstractMultiItemAction(final String singleSelectionText, final String multiSelectionText,
            final ISelectionProvider selectionProvider, final boolean enableIfAtLeastOne) {
        // The single-selection text is only the initial label. updatePresentation replaces it once
        // items are selected.
        super(singleSelectionText);
        m_singleSelectionText = singleSelectionText;
        m_multiSelectionText = multiSelectionText;
        m_enableIfAtLeastOne = enableIfAtLeastOne;
        // This must come last. It registers the listener and evaluates the selection right away,
        // which reads the fields set above and calls subclass overrides before subclass
        // constructors have run.
        setSelectionProvider(selectionProvider);
    }

    /**
     * Performs the action on the given, selected item
     * 
     * @param item
     *            the selected item.
     * @param status
     *            will only get an ok-status.
     * @return a status of the run. Parent-class (this one) will setup the status and logger-tab.
     */
    protected abstract Result doRun(Object item, OperationStatus status);

    /**
     * Performs a check to see if the selected item can handle the action. If the method returns true, the menu item for the
     * action will stay enabled, otherwise: disabled.
     * 
     * @param item
     *            the selected item.
     * @param status
     *            a status, only ok on call. Can be used to report fatal errors.
     * @return true if the given item can perform the action, otherwise false.
     */
    public abstract boolean doCanHandle(Object item, OperationStatus status);

    /**
     * {@inheritDoc}.<br>
     * Performs the action. This default implementation calls the methods <code>preRun(Set)</code>,
     * <code>doRun(Object, OperationStatus)</code> and <code>doShowResult(Result, OperationStatus)</code>.
     * 
     * @see org.eclipse.ui.actions.SelectionListenerAction#run()
     * @see #doRun(Object, OperationStatus)
     * @see #doShowResult(Result, OperationStatus)
     * @see #preRun(Set)
     */
    @Override
    public void run() {
        if (getSelectionProvider() == null) {
            return;
        }
        if (!(getSelectionProvider().getSelection() instanceof IStructuredSelection)) {
            return;
        }

        IStructuredSelection selection = (IStructuredSelection) getSelectionProvider().getSelection();
        if (selection.isEmpty()) {
            return;
        }

        // prepare
        Set<?> items = doGetItemsFromSelection(selection);
        // preRun is called before the empty check, so it can receive null or an empty set.
        preRun(items);
        if (items == null || items.size() == 0) {
            return;
        }

        // jobs
        final OperationStatus combinedStatus = OperationStatus.getOkStatus();
        // A one-element array, because the anonymous runnable cannot reassign a captured local.
        final Result[] combinedResult = new Result[]{ Result.OK };
        IRunnableWithProgress irwp = new IRunnableWithProgress() {
            @Override
            public void run(final IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                for (Object item : items) {
                    // Each item gets its own fresh status, which is attached to the combined
                    // status as a sub-status.
                    final OperationStatus status = OperationStatus.getOkStatus();
                    Result result = doRun(item, status);
                    // Strictly greater: the first result of the highest severity is kept.
                    if (result.getSeverity() > combinedResult[0].getSeverity()) {
                        combinedResult[0] = result;
                    }

                    combinedStatus.addSubStati(status);
                }
            }
        };

        // schedule
        OperationStatus status = OperationStatus.getOkStatus();
        // Any scheduling problem is merged into the combined status, so everything is logged at
        // once below.
        WorkerThread.scheduleSyncWriter(getText(), irwp, status);
        if (!status.isAbsolutelyOk()) {
            combinedStatus.addStatus(status);
        }
        if (!combinedStatus.isAbsolutelyOk()) {
            ErrorLog.INSTANCE.log(combinedStatus);
        }

        // present result
        UI.run(new IR() {

            @Override
            public void r() throws Exception {
                // The result is shown for every run that reached scheduling, including fully OK
                // runs.
                doShowResult(combinedResult[0], combinedStatus);
            }
        });
    }

    /**
     * Shows the results.
     * 
     * @param result
     *            the combines result.
     * @param status
     *            the combined status.
     */
    protected void doShowResult(final Result result, final OperationStatus status) {
    }

    /**
     * Is called before starting the jobs.
     * 
     * @param items
     *            the items that will be handled.
     * @see #doShowResult(Result, OperationStatus)
     * @see #doRun(Object, OperationStatus)
     */
    protected void preRun(final Set<?> items) {
    }

    /**
     * Called from {@link AbstractMultiItemAction#updateSelection(IStructuredSelection)} when a new selection occurs. This method
     * should filter out the actual objects the action works with, like selected project-configurations, selected swpackages and
     * so on.
     * 
     * @param selection
     *            the newly selected items. It is most likely the result of an ActionProvider's
     *            <code>fillContextMenu(IMenuManager)</code>.
     * @return the selected items. This should only be a set containing only instances of the objects, you want to filter out.
     *         For a working implementation, look at
     *         {@link lorlara.tresos.launcher2.navigator.actions.internal.AbstractAllModuleConfigsAction
     *         m_allModuleConfigsAction}.
     */
    protected abstract Set<?> doGetItemsFromSelection(IStructuredSelection selection);

    /**
     * Updates the current selection.
     * 
     * @return true if the selection can be used by the action, else false.
     */
    public boolean updateCurrentSelection() {
        if (getSelectionProvider() == null) {
            return false;
        }

        // An array so the IR callback can write the result. It stays false when the selection is
        // not structured.
        final boolean[] result = { false };

        UI.run(new IR() {

            @Override
            public void r() throws Exception {
                ISelection selection = getSelectionProvider().getSelection();
                if (!(selection instanceof IStructuredSelection)) {
                    return;
                }

                result[0] = updateSelection((IStructuredSelection) selection);
            }
        });
        return result[0];
    }

    /**
     * The enabled state is recomputed from the current selection on every call.
     * 
     * @see org.eclipse.jface.action.IAction#isEnabled()
     */
    @Override
    public boolean isEnabled() {
        // Every call re-evaluates the whole selection. Besides answering, this calls setEnabled
        // and may change the label.
        return updateCurrentSelection();
    }

    /**
     * Updates the selection.
     * 
     * @param selection
     *            the new selection.
     * @return true if the selection can be used by the action, else false.
     */
    @Override
    @SuppressWarnings("rawtypes")
    protected boolean updateSelection(final IStructuredSelection selection) {

        // status: do call the logger, if something strange and/or fatal happens.
        OperationStatus status = OperationStatus.getOkStatus();

        Collection items = doGetItemsFromSelection(selection);
        // The label is updated before the check, so it matches the selection count even when the
        // action ends up disabled.
        updatePresentation(items);

        boolean canHandle = canHandleSelection(items, status);

        // Problems reported by doCanHandle are logged on every evaluation, which includes every
        // isEnabled() call.
        if (!status.isOk()) {
            ErrorLog.INSTANCE.log(status);
        }
        setEnabled(canHandle);
        return canHandle;
    }

    /**
     * @param items
     *            the selected items
     * @param status
     *            status to react to checks.
     * @return true if the action should run, otherwise false.
     */
    @SuppressWarnings("rawtypes")
    private boolean canHandleSelection(final Collection items, final OperationStatus status) {
        if (m_enableIfAtLeastOne) {
            return canHandleAtLeastOne(items, status);
        }
        return canHandleAll(items, status);
    }

    /**
     * {@link #doCanHandle(Object, OperationStatus)} returns true, if <b>at least one</b> configuration-project the action can be
     * handled by.
     * 
     * @param items
     *            the items to check.
     * @return true if at least one item is able to perform this action, else false
     * @param status
     *            a status to report errors to.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private boolean canHandleAtLeastOne(final Collection items, final OperationStatus status) {
        // Starts false, so an empty collection gives false. The loop stops at the first item that
        // can handle the action.
        boolean canHandle = false;
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            if (doCanHandle(iterator.next(), status)) {
                canHandle = true;
                break;
            } else {
                // A status error on a rejected item disables the action at once, even if later
                // items would pass.
                if (!status.isOk()) {
                    return false;
                }
            }
        }
        // Checked again after the loop, so an error reported by the item that passed still
        // disables the action.
        if (!status.isOk()) {
            return false;
        }
        return canHandle;
    }

    /**
     * * {@link #doCanHandle(Object, OperationStatus)} returns true, if <b>all</b> configuration-projects the action can be
     * handled by.
     * 
     * @param items
     *            the items to check.
     * @return true if all items are able to perform this action, else false
     * @param status
     *            a status to report errors to.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private boolean canHandleAll(final Collection items, final OperationStatus status) {
        // An empty collection never enables the action.
        if (items.size() == 0) {
            return false;
        }

        boolean canHandle = true;
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            // Stops at the first rejected item. Items after it are not checked.
            if (!doCanHandle(iterator.next(), status)) {
                canHandle = false;
                break;
            } else {
                if (!status.isOk()) {
                    return false;
                }
            }
        }
        // Even if every item passes, any error reported through the status disables the action.
        if (!status.isOk()) {
            return false;
        }

        return canHandle;
    }

    /**
     * Update prresentation of this action, like changing the label.
     * 
     * @param items
     *            the items which were selected.
     */
    @SuppressWarnings("rawtypes")
    private void updatePresentation(final Collection items) {
        // With no items the previous label stays. One item uses the single text; two or more use
        // the multi text.
        if (items.size() == 0) {
            return;
        }
        final boolean singleSelection = items.size() == 1;
        if (singleSelection) {
            setText(m_singleSelectionText);
        } else {
            setText(m_multiSelectionText);
        }
    }

    /**
     * @return the selection provider
     */
    protected ISelectionProvider getSelectionProvider() {
        return m_provider;
    }

    /**
     * @param provider
     *            selection provider
     */
    protected void setSelectionProvider(final ISelectionProvider provider) {
        // Passing the current provider again does nothing, so the listener is added only once per
        // provider.
        if (provider != m_provider) {
            m_provider = provider;
            m_provider.addSelectionChangedListener(this);
            updateCurrentSelection();
        }
    }
}
