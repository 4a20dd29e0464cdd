/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.ui.statusresultwidget;

import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A message dialog that shows an operation status as a tree below the message: the statuses of the
 * tree with their texts and severities, grouped under the category when one is given.
 */
public class OperationStatusDialog extends MessageDialog {

    private final String m_category;
    private final OperationStatus m_status;

    public OperationStatusDialog(Shell parent, String title, Image titleImage, String message, int kind,
            String[] buttonLabels, int defaultIndex, String category, OperationStatus status) {
        super(parent, title, titleImage, message, kind, defaultIndex, buttonLabels);
        m_category = category;
        m_status = status;
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    public static int openError(Shell parent, String title, String message, String category,
            OperationStatus status) {
        return openMode(parent, title, message, category, status, ERROR);
    }

    public static int openWarning(Shell parent, String title, String message, String category,
            OperationStatus status) {
        return openMode(parent, title, message, category, status, WARNING);
    }

    /** Opens the dialog of the given MessageDialog kind with one OK button. */
    public static int openMode(Shell parent, String title, String message, String category,
            OperationStatus status, int kind) {
        return new OperationStatusDialog(parent, title, null, message, kind,
                new String[] { IDialogConstants.OK_LABEL }, 0, category, status).open();
    }

    @Override
    protected Control createCustomArea(Composite parent) {
        if (m_status == null) {
            return null;
        }
        TreeViewer viewer = new TreeViewer(parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE);
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        gd.horizontalSpan = 2;
        gd.widthHint = 500;
        gd.heightHint = 150;
        viewer.getTree().setLayoutData(gd);
        viewer.setContentProvider(new StatusContentProvider());
        viewer.setLabelProvider(new StatusLabelProvider());
        viewer.setInput(m_status);
        viewer.expandAll();
        return viewer.getControl();
    }

    /** The statuses to show for s: a collecting status (without code) stands for its children. */
    private static List<OperationStatus> shown(OperationStatus s) {
        List<OperationStatus> result = new ArrayList<>();
        if (s.getCode() != null) {
            result.add(s);
        } else {
            for (OperationStatus child : s.getChilds()) {
                result.addAll(shown(child));
            }
        }
        return result;
    }

    private final class StatusContentProvider implements ITreeContentProvider {
        @Override
        public Object[] getElements(Object input) {
            if (m_category != null) {
                return new Object[] { m_category };
            }
            return shown((OperationStatus) input).toArray();
        }

        @Override
        public Object[] getChildren(Object element) {
            if (element instanceof OperationStatus) {
                List<OperationStatus> children = new ArrayList<>();
                for (OperationStatus child : ((OperationStatus) element).getChilds()) {
                    children.addAll(shown(child));
                }
                return children.toArray();
            }
            return shown(m_status).toArray();
        }

        @Override
        public Object getParent(Object element) {
            return null;
        }

        @Override
        public boolean hasChildren(Object element) {
            return getChildren(element).length > 0;
        }
    }

    private final class StatusLabelProvider extends LabelProvider {
        @Override
        public String getText(Object element) {
            if (element instanceof OperationStatus) {
                return ((OperationStatus) element).getMessage(true, false);
            }
            return String.valueOf(element);
        }

        @Override
        public Image getImage(Object element) {
            int severity = element instanceof OperationStatus ? ((OperationStatus) element).getSeverity()
                    : m_status.getMaxSeverity();
            if (severity >= IStatus.ERROR) {
                return JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_ERROR);
            }
            if (severity == IStatus.WARNING) {
                return JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_WARNING);
            }
            return JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_INFO);
        }
    }
}
