/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util.swt.wizard.switchable;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;

/**
 * The page of an outer wizard that leads into the pages of a switchable wizard: Next goes to the
 * first of them while there are any.
 */
public abstract class AbstractWizardSwitcher extends WizardPage {

    protected AbstractWizardSwitcher(String pageName) {
        super(pageName);
    }

    /** The wizard whose pages follow this one, or null. */
    protected abstract ISwitchableWizard getDynamicWizard();

    @Override
    public IWizardPage getNextPage() {
        ISwitchableWizard wizard = getDynamicWizard();
        IWizardPage next = wizard == null ? null : wizard.getNextPage(this);
        return next != null ? next : super.getNextPage();
    }
}
