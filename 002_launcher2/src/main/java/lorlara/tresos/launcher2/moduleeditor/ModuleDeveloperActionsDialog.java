/*
 * Shows a resizable dialog with one framed group per module developer action, each showing the
 * action's description, its name and two links that call the action's doDescription or doEdit. The
 * class also serves as a workbench object action delegate: run opens the dialog, while
 * setActivePart and selectionChanged ignore their input. The constructor takes the active
 * workbench window's shell as parent and a plug-in memento for saved dialog state; restoreState
 * then forces the size to 600 by 600. The actions receive this dialog's own shell, and every
 * description handler closes that shell before showing its page.
 */
package lorlara.tresos.launcher2.moduleeditor;

import lorlara.tresos.datamodel2.plugin.PlugInDataModel2;
import lorlara.tresos.launcher2.gui.actions.AbstractMementoDialog;
import lorlara.tresos.launcher2.gui.actions.TemplateConsoleDialog;
import lorlara.tresos.launcher2.moduleeditor.actions.CustomImporterAction;
import lorlara.tresos.launcher2.moduleeditor.actions.CustomXPathFunctionAction;
import lorlara.tresos.launcher2.moduleeditor.actions.GeneratorAction;
import lorlara.tresos.launcher2.moduleeditor.actions.GuidedConfigAction;
import lorlara.tresos.launcher2.moduleeditor.actions.ManagerAndEditorAction;
import lorlara.tresos.launcher2.moduleeditor.actions.ModuleAction;
import lorlara.tresos.launcher2.moduleeditor.actions.TransformerAction;
import lorlara.tresos.launcher2.moduleeditor.actions.VSMDRuleAction;
import lorlara.tresos.lib2.platform.StateManager;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * Module Editor Dialog implementation for the Module Editor <p>
 * 
 */
public class ModuleDeveloperActionsDialog extends AbstractMementoDialog implements IObjectActionDelegate, IActionDelegate {

	/**
	 * Must run while a workbench window is active, because the parent shell is taken from that
	 * window before anything else is built.
	 */
	public ModuleDeveloperActionsDialog() {
		super( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), createMemento()); 
		// Adds SWT.RESIZE to the inherited style bits so the user can resize the window, even
		// though restoreState resets it to a fixed size on each open.
		setShellStyle(getShellStyle()|SWT.RESIZE);
	}
	
    /**
     * Static because it is evaluated as an argument to the super constructor, before the instance
     * exists; the memento is looked up for the data model plug-in under TemplateConsoleDialog's
     * class name.
     */
    private static IMemento createMemento() {
        return StateManager.INSTANCE.getPlugInState(PlugInDataModel2.getDefault(),
        		TemplateConsoleDialog.class.getName());
    }
    
    @Override
    protected Control  createContents (Composite parent) {
    	// Title and message are applied only after the superclass has built the contents.
    	Control contents = super.createContents(parent);
    	setTitle ("Module Editor");
    	getShell ().setText ("Module Editor");
        setMessage("guckst du"); 
        return contents;
    }

    /**
     * Fixed size of 600 by 600 pixels, set after the superclass has placed and sized the shell.
     */
    @Override
    protected void restoreState() {
        super.restoreState();
        getShell ().setSize (600, 600);
    }
    
    @Override
    protected Control createDialogArea(Composite parent) {
    	// The superclass builds the container; FILL_BOTH lets it take all the space the shell
    	// gives, so the groups lay out over the full 600 by 600 area.
    	Composite container = (Composite) super.createDialogArea(parent);
    	GridData gd = new GridData(GridData.FILL_BOTH);
    	container.setLayoutData(gd);
    	
    	// -----------------------------------------------
    	// 1) Extension Points 
    	addLink(container, new ModuleAction(getShell()));
    	// Each action is handed this dialog's shell, so its Description link closes this dialog;
    	// the groups appear top to bottom in the order of these addLink calls.
    	addLink(container, new ManagerAndEditorAction(getShell()));
    	
    	// 2) Custom 
    	addLink(container, new GeneratorAction(getShell()));
    	addLink(container, new CustomXPathFunctionAction(getShell()));
    	addLink(container, new GuidedConfigAction(getShell()));
    	addLink(container, new CustomImporterAction(getShell()));
    	
    	// 3) Advanced
    	addLink(container, new VSMDRuleAction(getShell()));
    	addLink(container, new TransformerAction(getShell()));
    	
    	return container;
    }
   
    /**
     * Builds one three-column group: the description label spans the first row, and the name
     * label, the Description link and the Edit link fill the second row. The action parameter is
     * final so the anonymous listeners can capture it.
     */
    private void addLink(Composite parent, final IModuleDeveloperAction action) {
    	Group group = new Group(parent, SWT.NONE);
    	group.setLayout(new GridLayout(3, false));
    	group.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
    	
		Label info = new Label(group, SWT.NONE);
		info.setText(action.getDescription());
		// A span of 3 gives the description a row of its own, pushing the name and the two links
		// onto the next row.
		info.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 3, 1));
		
		Label label = new Label(group, SWT.NONE);
		label.setText(action.getName());
		
    	Link descLink = new Link(group, SWT.NONE);
    	descLink.setText("<A>Description</A>");
    	// Normal and default selection run the same handler, so the link reacts the same way to a
    	// mouse click or a keyboard activation.
    	descLink.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				action.doDescription();
			}
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				action.doDescription();
			}
    	});
    	
    	Link editLink = new Link(group, SWT.NONE);
    	editLink.setText("<A>Edit</A>");
    	// Same pattern as the Description link, but routed to doEdit.
    	editLink.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				action.doEdit();
			}
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				action.doEdit();
			}
    	});
    }
    
    
    /**
     * @{inheritDoc}
     */
    public boolean isHelpAvailable() {
        // Returning false keeps the help control out of the button bar.
        return false;
    }
    
    /**
     * Create buttons for button bar
     * @param parent the parent
     */

    protected void createButtonsForButtonBar(Composite parent) {
        // Only a Close button is created, and it carries CANCEL_ID, so closing takes the cancel
        // path and okPressed is not reached from this bar.
        createButton(parent, IDialogConstants.CANCEL_ID,
                IDialogConstants.CLOSE_LABEL, false);
    }

    
    /**
     * @{inheritDoc}
     */
    public void setActivePart(IAction action, IWorkbenchPart targetPart) {
    	
    }

    /**
     * @{inheritDoc}
     */
    public void run(IAction action) {
        // Entry point when the workbench action fires; the IAction argument is not used.
        open();
    }

	@Override
	protected void okPressed() {
		super.okPressed();
	}
	
    /**
     * @{inheritDoc}
     */
    public void selectionChanged(IAction action, ISelection selection) {
    	
    }
}
