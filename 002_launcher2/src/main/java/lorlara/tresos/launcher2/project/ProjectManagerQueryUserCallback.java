/*
 * Answers the project manager's questions to the user about saving, reloading and failed module
 * configurations, choosing each answer from stored preferences, headless mode or a dialog. Dialogs
 * are built inside an RIR passed to UI.run, and the cast on each call's result assumes UI.run
 * hands back the value from rr(). Reload and load-failure answers first check the plug-in
 * preference store. Both module-failure paths share askUserAboutFaultyModule, which differs only
 * in the buttons offered and the fallback decision.
 */
package lorlara.tresos.launcher2.project;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.platform.Startup;
import lorlara.tresos.lib2.ui.statusresultwidget.OperationStatusDialog;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.RIR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Shell;

/**
 * Callback class to query the user. Related to the ProjectManager.
 */
public class ProjectManagerQueryUserCallback
    implements IProjectManagerQueryUserCallback {

	/**
	 * Headless runs never show the question and answer false, so the project closes without
	 * saving; otherwise the answer is the Yes/No choice of the question dialog.
	 */
	public boolean confirmSaveOnClose(final String projectName) {
		if (!Startup.INSTANCE.isHeadless()) {
			// Boolean.TRUE is passed as UI.run's second argument, next to the dialog code.
			Boolean result = (Boolean) UI.run(new RIR<Boolean>() {

				public Boolean rr() throws Exception {
					boolean confirm =
					    MessageDialog.openQuestion(
					        UI.getShell(),
					        Launcher2NLS.TITLE_SAVE_ON_PROJECT_CLOSE(),
					        Launcher2NLS
					            .MSG_SAVE_MODIFIED_PROJECT_BEFORE_CLOSE_QUESTION(projectName));
					return confirm;
				}
			}, Boolean.TRUE);
			return result;
		}
		return false;
	}
	
	/**
	 * Without a preference store the reload goes ahead; a stored "cancel" or "reload" answers
	 * without asking.
	 */
	public boolean confirmReload(String project) {
		IPreferenceStore store = PlugInLauncher2.getDefault().getPreferenceStore();
		if (store == null ) return true;
		String pref = store.getString("pref_confirmReload");
		// Any value other than the three known ones, including an unset preference, is treated as
		// "ask_user", so the later checks see only known values.
		if (!"cancel".equals(pref) && !"reload".equals(pref) && !"ask_user".equals(pref)) pref = "ask_user";
		if ("cancel".equals(pref)) return false;
		if ("reload".equals(pref)) return true;
		// In headless mode "ask_user" cannot be asked, so control falls through to the final
		// return true and the reload proceeds.
		if (!Startup.INSTANCE.isHeadless()) {
			if ("ask_user".equals(pref)) {
				return (Boolean)UI.run(new RIR<Boolean>() {
					public Boolean rr() throws Exception {
						// Buttons are Yes (index 0) and No (index 1), and No is the default
						// button.
						MessageDialog dialog = new MessageDialog(UI.getShell(), Launcher2NLS.TITLE_RELOAD_PROJECT_DIRTY_OR_LOCKED(), null,
								    Launcher2NLS.QUESTION_RELOAD_PROJECT_DIRTY_OR_LOCKED(project), MessageDialog.WARNING,
								    new String[] {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL}, 1);
						// Only Yes reloads; No or any other result of open() gives false.
						return dialog.open() == 0;
					}						
				}, Boolean.TRUE);
			}
		}
		return true;
	}

	/**
	 * Without a store the load is cancelled; "remove_module" and "cancel_load" answer at once.
	 */
	public UserDecision moduleConfigurationLoadFailed(String configName, final OperationStatus errorStatus) {
		IPreferenceStore store = PlugInLauncher2.getDefault().getPreferenceStore();
		if (store == null) return UserDecision.CANCEL_LOAD;
		String pref = store.getString("pref_load_error_action");
		if (pref == null) pref = "ask_user";
		if ("remove_module".equals(pref)) return UserDecision.REMOVE_MODULE;
		if ("cancel_load".equals(pref)) return UserDecision.CANCEL_LOAD;
		// Unlike confirmReload, an unrecognized preference value is not mapped to "ask_user", so
		// it ends at CANCEL_LOAD, as does headless mode.
		if ( !Startup.INSTANCE.isHeadless()) {
			if ("ask_user".equals(pref)) 
				return askUserAboutFaultyModule(configName, false, errorStatus);
		}
		return UserDecision.CANCEL_LOAD;
	}
	/**
	 * createCase selects the create variant, which offers two buttons and falls back to
	 * REMOVE_ALLMODULES; the load variant adds a cancel button and falls back to CANCEL_LOAD.
	 */
	private UserDecision askUserAboutFaultyModule(final String configName, final boolean createCase, final OperationStatus errorStatus) {
		final UserDecision defaultDecision = (createCase ? UserDecision.REMOVE_ALLMODULES : UserDecision.CANCEL_LOAD);
		return (UserDecision) UI.run(new RIR<UserDecision>() {
			public UserDecision rr() throws Exception {
				Shell shell = UI.getShell();
				// A hidden shell is made visible first so the dialog has a visible parent.
				if ( shell != null && !shell.isVisible()) {
					shell.setVisible(true);
				}
				String delModuleMsg = Launcher2NLS.MSG_REMOVE_MODULE();
				String delAllModulesMsg = Launcher2NLS.MSG_REMOVE_FAULTY_MODULES();
				String cancelLoadMsg = Launcher2NLS.MSG_CANCEL_LOAD();
				String msg = createCase ? Launcher2NLS.MSG_ERROR_MODULE_CREATE(configName, delModuleMsg, delAllModulesMsg) :
											Launcher2NLS.MSG_ERROR_MODULE_LOAD(configName, delModuleMsg, delAllModulesMsg, cancelLoadMsg);
				String[] buttonLabels = createCase ?
						new String[] {delModuleMsg, delAllModulesMsg} :
						new String[] {delModuleMsg, delAllModulesMsg, cancelLoadMsg};
				String categoryTxt = (createCase ? Launcher2NLS.TXT_CATEGORY_ERROR_MODULE_CREATE() : Launcher2NLS.TXT_CATEGORY_ERROR_MODULE_LOAD());
				Dialog dialog = 
						new OperationStatusDialog(shell, Launcher2NLS.MSG_BEHAVIOUR_ON_ERROR(), null, 
									    msg, MessageDialog.QUESTION, buttonLabels, 0, categoryTxt, errorStatus	);
				int ret = dialog.open();
				// Button indexes follow buttonLabels: 0 removes this module and 1 removes all
				// faulty ones. Index 2 exists only in the load case, where the fallback is
				// CANCEL_LOAD; any other result, such as closing the dialog, also gives the
				// fallback.
				switch ( ret ) {
					case 0: 
						return UserDecision.REMOVE_MODULE;
					case 1:
						return UserDecision.REMOVE_ALLMODULES;
					case 2: 
						return defaultDecision;
				}
				return defaultDecision;
			}
		}, defaultDecision);
	}

	/**
	 * Creation has no cancel option, so headless runs remove all faulty modules instead of asking.
	 */
	public UserDecision moduleConfigurationCreateFailed(String configName, final OperationStatus errorStatus) {
		if (Startup.INSTANCE.isHeadless()) return UserDecision.REMOVE_ALLMODULES;
		return askUserAboutFaultyModule(configName, true, errorStatus);
	}
}
