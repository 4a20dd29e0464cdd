/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util.swt.wizard.dynamic;

import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/** Shows an AbstractDynamicWizardPage as a JFace wizard page; complete while the page reports no problem. */
public class DynamicWizardPageContainer extends WizardPage
        implements AbstractDynamicWizardPage.IDynamicWizardPageListener {

    private final AbstractDynamicWizardPage m_page;

    public DynamicWizardPageContainer(AbstractDynamicWizardPage page) {
        super(page.getPageName() != null ? page.getPageName() : String.valueOf(page.getId()), page.getTitle(),
                page.getImageDescriptor());
        m_page = page;
        setDescription(page.getMessage());
        page.addDynamicWizardPageListener(this);
    }

    AbstractDynamicWizardPage getDynamicPage() {
        return m_page;
    }

    @Override
    public void createControl(Composite parent) {
        OperationStatus status = OperationStatus.getOkStatus();
        Control control = m_page.createControl(parent, status);
        if (!status.isAbsolutelyOk()) {
            ErrorLog.INSTANCE.log(status);
        }
        setControl(control != null ? control : new Composite(parent, SWT.NONE));
        notifyPageChange();
    }

    /** The wizard shows this page now. */
    public void pageSelected() {
        m_page.pageSelected();
        notifyPageChange();
    }

    @Override
    public void notifyPageChange() {
        String problem = m_page.checkPageContent();
        setErrorMessage(problem);
        setPageComplete(problem == null);
    }

    @Override
    public void dispose() {
        m_page.removeDynamicWizardPageListener(this);
        super.dispose();
    }
}
