/*
 * Wizard page that shows a ModuleConfigurationComposite for the shared
 * ConfigurationProjectTemplate and copies the composite's validity and error message into the
 * page's completion state. The page registers itself as a template listener when it is
 * constructed, so each template change re-validates the page and refreshes the wizard buttons.
 * Validation is skipped until createControl has built the composite. A MementoHandler keyed by
 * this class name is saved when the composite is disposed.
 */
package lorlara.tresos.launcher2.project.wizard.internal;

import lorlara.tresos.launcher2.gui.controls.ModuleConfigurationComposite;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ITemplateChangeListener;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.MementoHandler;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;

public class ModuleConfigWizardPage extends WizardPage implements
		ITemplateChangeListener {

	/**
	 * Null until createControl runs; validatePage relies on that to do nothing before the page has
	 * controls.
	 */
	private ModuleConfigurationComposite m_composite = null;

	private MementoHandler m_memento;
	private ConfigurationProjectTemplate m_projectTemplate = null;

	/**
	 *
	 * @param pageName
	 */
	public ModuleConfigWizardPage(String pageName,
			final ConfigurationProjectTemplate projectTemplate) {
		super(pageName);
		m_projectTemplate = projectTemplate;
		m_projectTemplate.addTemplateChangeListener(this);
		m_memento = new MementoHandler(PlugInLauncher2.getDefault(), this
				.getClass().getName());
		// Starts incomplete; the real state is computed once the composite exists in
		// createControl.
		setPageComplete(false);
	}

	/**
	 * @param parent
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createControl(Composite parent) {
		m_composite = new ModuleConfigurationComposite(parent,
				m_projectTemplate, SWT.NONE);
		setPageComplete(m_composite.checkInputValid());
		setErrorMessage(null);
		setControl(m_composite);
		m_composite.addDisposeListener(new DisposeListener() {

			@Override
			public void widgetDisposed(DisposeEvent e) {
				m_memento.save();
			}
		});
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {

			// Re-evaluated each time the page becomes visible, so focus, completion and error
			// message match the composite at that moment.
			m_composite.setFocus();
			setPageComplete(m_composite.checkInputValid());
			setErrorMessage(m_composite.getErrorMessage());
		}
	}

	private void validatePage() {
		if (m_composite == null)
			return;
		setPageComplete(m_composite.checkInputValid());
		setErrorMessage(m_composite.getErrorMessage());
	}

	/**
	 * @see lorlara.tresos.launcher2.project.ITemplateChangeListener#templateChanged()
	 */
	@Override
	public void templateChanged() {
		UI.run(new IR() {

			@Override
			public void r() {
				validatePage();
				// Buttons are refreshed only when the container already shows a page; before that
				// there is nothing to update.
				if (getWizard().getContainer().getCurrentPage() == null) {
					return;
				}
				getWizard().getContainer().updateButtons();
			}
		});
	}
}
