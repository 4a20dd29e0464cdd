/*
 * Backs the Verify Project command as a plain button: when the workbench window initializes the
 * handler, it binds the handler to the shared VerifyAction instance.
 */
package lorlara.tresos.launcher2.gui.handler;

import lorlara.tresos.launcher2.navigator.actions.VerifyAction;

import org.eclipse.ui.IWorkbenchWindow;

/**
 * Handler for the one-partite "Verify Project" command.
 */
public class VerifyProjectActionDelegateHandler extends AbstractWindowActionDelegateHandler {
	
	public VerifyProjectActionDelegateHandler() {
		super();
	}

	@Override
	public void init(IWorkbenchWindow window) {
		super.init(window);
		setActionDelegate(VerifyAction.getInstance());
	}
}
