/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util.swt;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;

/**
 * A text field for a file or folder path with a button that opens a file or folder dialog. A path
 * picked inside the base path is entered relative to it; relative paths are resolved against the
 * base path when browsing.
 */
public class FileText extends Composite {

    private final Text m_text;
    private final Button m_browse;
    private final boolean m_directory;
    private String m_basePath;
    private String m_initialPath;
    private String[] m_filterExtensions;

    public FileText(Composite parent, int style, String basePath) {
        this(parent, style, basePath, false);
    }

    /** directory: the path names a folder (a folder dialog), else a file. */
    public FileText(Composite parent, int style, String basePath, boolean directory) {
        super(parent, style);
        m_basePath = basePath;
        m_directory = directory;
        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        setLayout(layout);
        m_text = new Text(this, SWT.SINGLE | SWT.BORDER);
        m_text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        m_browse = new Button(this, SWT.PUSH);
        m_browse.setText("..."); //$NON-NLS-1$
        m_browse.addListener(SWT.Selection, e -> browse());
    }

    private void browse() {
        String start = m_initialPath;
        String current = getPath();
        if (current != null && !current.isEmpty()) {
            File f = new File(resolve(current));
            File dir = m_directory || f.isDirectory() ? f : f.getParentFile();
            if (dir != null) {
                start = dir.getPath();
            }
        }
        if (start == null) {
            start = m_basePath;
        }
        String picked;
        if (m_directory) {
            DirectoryDialog dialog = new DirectoryDialog(getShell());
            dialog.setFilterPath(start);
            picked = dialog.open();
        } else {
            FileDialog dialog = new FileDialog(getShell(), SWT.SAVE);
            dialog.setOverwrite(false);
            dialog.setFilterPath(start);
            if (m_filterExtensions != null) {
                dialog.setFilterExtensions(m_filterExtensions);
            }
            picked = dialog.open();
        }
        if (picked != null) {
            setPath(relativize(picked));
        }
    }

    /** The absolute form of path: relative paths are taken against the base path. */
    protected String resolve(String path) {
        File f = new File(path);
        if (!f.isAbsolute() && m_basePath != null) {
            f = new File(m_basePath, path);
        }
        return f.getPath();
    }

    private String relativize(String path) {
        if (m_basePath == null) {
            return path;
        }
        String base = new File(m_basePath).getAbsolutePath();
        String abs = new File(path).getAbsolutePath();
        if (abs.equals(base)) {
            return ""; //$NON-NLS-1$
        }
        if (abs.startsWith(base + File.separator)) {
            return abs.substring(base.length() + 1);
        }
        return path;
    }

    public String getPath() {
        return m_text.getText();
    }

    public void setPath(String path) {
        m_text.setText(path == null ? "" : path); //$NON-NLS-1$
    }

    /** Shows the given file path (as setPath). */
    public void setFile(String path) {
        setPath(path);
    }

    public String getBasePath() {
        return m_basePath;
    }

    public void setBasePath(String basePath) {
        m_basePath = basePath;
    }

    /** The folder the dialog starts in while the field is empty. */
    public void setInitialPath(String initialPath) {
        m_initialPath = initialPath;
    }

    public void setFilterExtensions(String[] extensions) {
        m_filterExtensions = extensions;
    }

    public void addModifyListener(ModifyListener listener) {
        m_text.addModifyListener(listener);
    }

    public void removeModifyListener(ModifyListener listener) {
        m_text.removeModifyListener(listener);
    }

    @Override
    public void addFocusListener(FocusListener listener) {
        m_text.addFocusListener(listener);
    }

    @Override
    public void removeFocusListener(FocusListener listener) {
        m_text.removeFocusListener(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        m_text.setEnabled(enabled);
        m_browse.setEnabled(enabled);
    }

    @Override
    public boolean setFocus() {
        return m_text.setFocus();
    }
}
