/*
 * Preference page that edits two module-label settings in the plug-in's preference store: a
 * show/hide flag and a label pattern string. The pattern editor is enabled only while the flag's
 * checkbox is ticked. Edits in the editors, and page switches in a PreferenceDialog, call
 * pageChanged, which re-reads the checkbox and updates that enablement. Pressing OK stores the
 * values and then refreshes the navigator.
 */
package lorlara.tresos.launcher2.gui.preferences;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.launcher2.plugin.IPreferenceConstants;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.platform.DefaultPreferencesProperties;

import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class LabelsPreferencePage extends FieldEditorPreferencePage
		implements IWorkbenchPreferencePage, IPreferenceConstants,
		IPageChangedListener {

	private Group modulesGroup;
	private BooleanFieldEditor moduleLabelEnable;
	/**
	 * Cached checkbox state that updateEnable reads instead of the widget; it stays false until
	 * pageChanged refreshes it.
	 */
	private boolean moduleLabelEnableValue = false;
	private StringFieldEditor moduleLabelPattern;

	public LabelsPreferencePage() {
		// GRID lays the field editors out in a grid on the field editor parent.
		super(GRID);
		setPreferenceStore(PlugInLauncher2.getDefault().getPreferenceStore());
	}

	@Override
	public void init(IWorkbench workbench) {
		getPreferenceStore().addPropertyChangeListener(this);
		// Installs the store defaults before any editor loads or resets its value.
		setDefaults(getPreferenceStore());
	}

	@Override
	protected void createFieldEditors() {

		Composite c = new Composite(getFieldEditorParent(), SWT.NONE);
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		c.setLayout(new GridLayout(1, false));

		createModuleLabelsGroup(c);

		getPreferenceStore().addPropertyChangeListener(this);
		// Only a PreferenceDialog container is registered for page-changed notifications; in other
		// containers enablement is refreshed only through property changes and performDefaults.
		if (getContainer() instanceof PreferenceDialog) {
			((PreferenceDialog) getContainer()).addPageChangedListener(this);
		}
		// The event is null because pageChanged ignores its argument.
		pageChanged(null);

	}

	private void createModuleLabelsGroup(Composite parent) {
		modulesGroup = new Group(parent, SWT.NONE);
		modulesGroup.setLayout(new GridLayout(2, false));
		modulesGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		modulesGroup.setText(Launcher2NLS.TXT_MODULE_LABELS());

		moduleLabelEnable = new BooleanFieldEditor("pref_show_module_label",
				Launcher2NLS.TXT_SHOW_MODULE_LABEL(), modulesGroup);
		moduleLabelEnable.fillIntoGrid(modulesGroup, 2);

		moduleLabelEnableValue = moduleLabelEnable.getBooleanValue();
		addField(moduleLabelEnable);

		Label infoLabel = new Label(modulesGroup, SWT.WRAP);
		// The wrapping info text spans both columns of the group's two-column grid.
		infoLabel.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false, 2, 1));
		infoLabel.setText(Launcher2NLS.TXT_PATTERN_INFO());

		moduleLabelPattern = new StringFieldEditor("module_label_pattern",
				Launcher2NLS.TXT_MODULE_LABEL_PATTERN(), modulesGroup);
		moduleLabelPattern.fillIntoGrid(modulesGroup,2);
		addField(moduleLabelPattern);

	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
		// Field editors report their own edits with themselves as the source, while store events
		// carry the store as the source and fail this test.
		if (event.getSource() == moduleLabelEnable
				|| event.getSource() == moduleLabelPattern) {
			pageChanged(null);
		}
	}

	@Override
	public void pageChanged(PageChangedEvent event) {

		// Guards against calls made before createFieldEditors has built the editors.
		if (moduleLabelEnable != null) {
			moduleLabelEnableValue = moduleLabelEnable.getBooleanValue();
		}
		updateEnable();
	}

	private void updateEnable() {
		if (moduleLabelPattern != null) {
			// Passing the group lets the editor disable its label and its text field together.
			moduleLabelPattern.setEnabled(moduleLabelEnableValue, modulesGroup);
		}
	}

	public static void setDefaults(IPreferenceStore store) {
		// The keys must match the editor names above. Without a "showModuleLabels" entry the flag
		// defaults to true, and the pattern defaults to "%L (V%V, AS%R)".
		store.setDefault("pref_show_module_label", DefaultPreferencesProperties.INSTANCE.get("showModuleLabels", true) );
		store.setDefault("module_label_pattern",
				DefaultPreferencesProperties.INSTANCE.get("moduleLabelsPattern", "%L (V%V, AS%R)") );
	}

	@Override
	protected void performDefaults() {
		// Resets the editors' widgets to the store defaults, so the enablement has to be synced
		// again.
		super.performDefaults();

		pageChanged(null);
	}

	@Override
	public boolean performOk() {
		if (!super.performOk()) {
			return false;
		}
		// Runs only after the editors have written their values to the store.
		update();
		return true;
	}

	private void update() {
		NavigatorUtils.refresh();
	}

	@Override
	public void dispose() {
		// Removes both listeners added earlier, so the plug-in's store and the dialog stop calling
		// a disposed page.
		getPreferenceStore().removePropertyChangeListener(this);
		if (getContainer() instanceof PreferenceDialog) {
			((PreferenceDialog) getContainer()).removePageChangedListener(this);
		}
		super.dispose();
	}

}
