package lorlara.tresos.launcher2.gui.template;

import lorlara.tresos.lib2.util.swt.wizard.switchable.AbstractWizardSwitcher;

import org.eclipse.jface.wizard.Wizard;

/**
 * This class provides functionality so that the wizard used by the GUI can be
 * extended by other plug-ins.
 */
public abstract class AbstractExtensibleWizard extends Wizard {

	/** The top level page that is part of the wizard. */
	private AbstractWizardSwitcher m_wizardPage = null;

	public AbstractExtensibleWizard(final AbstractWizardSwitcher wizardPage) {

		m_wizardPage = wizardPage;
		// JFace hides Back and Next for a one-page wizard. This forces them to show even though
		// the switcher is the only page added.
		setForcePreviousAndNextButtons(true);

	}

	public AbstractWizardSwitcher getWizardSwitcher() {
		return m_wizardPage;
	}

	@Override
	public void addPages() {
		// The switcher given to the constructor is the only page this wizard adds itself.
		addPage(m_wizardPage);
	}

}
