/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util.swt.wizard.dynamic;

import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.wizard.switchable.ISwitchableWizard;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * The pages that follow a general page (the switcher of the outer wizard, may be null) and can be
 * replaced while the wizard runs. The wizard dialog moves into this wizard when it shows one of its
 * pages and back when it returns to the general page.
 */
public class DynamicWizard extends Wizard implements ISwitchableWizard {

    private final IWizardPage m_generalPage;
    private final List<IWizardPage> m_pages = new ArrayList<>();
    private boolean m_canFinishOnPageErrors;

    public DynamicWizard(IWizardPage generalPage) {
        m_generalPage = generalPage;
        setForcePreviousAndNextButtons(true);
    }

    /** Lets the wizard finish although dynamic pages report problems. */
    public void setCanFinishOnPageErrors(boolean canFinish) {
        m_canFinishOnPageErrors = canFinish;
    }

    @Override
    public synchronized void addPage(IWizardPage page) {
        m_pages.add(page);
        page.setWizard(this);
    }

    /** Cancels and removes all dynamic pages. */
    public synchronized void clearWizardPages(OperationStatus status) {
        for (IWizardPage page : m_pages) {
            if (page instanceof DynamicWizardPageContainer) {
                ((DynamicWizardPageContainer) page).getDynamicPage().performCancel(status);
            }
            page.dispose();
        }
        m_pages.clear();
    }

    @Override
    public synchronized IWizardPage[] getPages() {
        return m_pages.toArray(new IWizardPage[0]);
    }

    @Override
    public synchronized int getPageCount() {
        return m_pages.size();
    }

    @Override
    public synchronized IWizardPage getPage(String name) {
        for (IWizardPage page : m_pages) {
            if (page.getName().equals(name)) {
                return page;
            }
        }
        return null;
    }

    @Override
    public synchronized IWizardPage getStartingPage() {
        return m_pages.isEmpty() ? null : m_pages.get(0);
    }

    @Override
    public synchronized IWizardPage getNextPage(IWizardPage page) {
        int index = page == m_generalPage ? -1 : m_pages.indexOf(page);
        if (index == -1 && page != m_generalPage) {
            return null;
        }
        return index + 1 < m_pages.size() ? m_pages.get(index + 1) : null;
    }

    @Override
    public synchronized IWizardPage getPreviousPage(IWizardPage page) {
        int index = m_pages.indexOf(page);
        if (index < 0) {
            return null;
        }
        return index == 0 ? m_generalPage : m_pages.get(index - 1);
    }

    @Override
    public synchronized void createPageControls(Composite pageContainer) {
        for (IWizardPage page : m_pages) {
            if (page.getControl() == null) {
                page.createControl(pageContainer);
            }
        }
    }

    @Override
    public synchronized boolean canFinish() {
        if (m_generalPage != null && !m_generalPage.isPageComplete()) {
            return false;
        }
        if (!m_canFinishOnPageErrors) {
            for (IWizardPage page : m_pages) {
                if (!page.isPageComplete()) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Finishes the dynamic pages; the dialog finishes the outer wizard afterwards. */
    @Override
    public synchronized boolean performFinish() {
        OperationStatus status = OperationStatus.getOkStatus();
        for (IWizardPage page : m_pages) {
            if (page instanceof DynamicWizardPageContainer) {
                ((DynamicWizardPageContainer) page).getDynamicPage().performFinish(status);
            }
        }
        if (!status.isAbsolutelyOk()) {
            ErrorLog.INSTANCE.log(status);
        }
        return true;
    }

    @Override
    public synchronized boolean performCancel() {
        OperationStatus status = OperationStatus.getOkStatus();
        for (IWizardPage page : m_pages) {
            if (page instanceof DynamicWizardPageContainer) {
                ((DynamicWizardPageContainer) page).getDynamicPage().performCancel(status);
            }
        }
        if (!status.isAbsolutelyOk()) {
            ErrorLog.INSTANCE.log(status);
        }
        return outer() == null || outer().performCancel();
    }

    /** The outer wizard (of the general page), or null. */
    private IWizard outer() {
        IWizard outer = m_generalPage == null ? null : m_generalPage.getWizard();
        return outer == this ? null : outer;
    }

    @Override
    public String getWindowTitle() {
        return outer() != null ? outer().getWindowTitle() : super.getWindowTitle();
    }

    @Override
    public Image getDefaultPageImage() {
        return outer() != null ? outer().getDefaultPageImage() : super.getDefaultPageImage();
    }

    @Override
    public synchronized void dispose() {
        for (IWizardPage page : m_pages) {
            page.dispose();
        }
        super.dispose();
    }
}
