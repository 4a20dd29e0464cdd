/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util.swt;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import lorlara.tresos.lib2.errorlog.ErrorLog;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.XMLMemento;

/**
 * Remembers the size and layout of dialog controls between sessions: the state of every added
 * control is kept in an XML file named after the id in the plug-in's state folder. addControl
 * restores the saved state (or the defaults), save writes the current state.
 */
public class MementoHandler {

    /** A control whose state is restored from and saved to a memento. */
    public interface IControlWrapper {
        void restore(IMemento memento);

        void save(IMemento memento);
    }

    private final File m_file;
    private final Map<String, IControlWrapper> m_controls = new LinkedHashMap<>();
    private XMLMemento m_memento;

    public MementoHandler(Plugin plugin, String id) {
        File file = null;
        try {
            file = plugin.getStateLocation().append(id + ".xml").toFile(); //$NON-NLS-1$
        } catch (RuntimeException e) {
            // no instance location: state is kept for this session only
        }
        m_file = file;
        m_memento = load();
    }

    private XMLMemento load() {
        if (m_file != null && m_file.isFile()) {
            try (Reader reader = new FileReader(m_file, StandardCharsets.UTF_8)) {
                return XMLMemento.createReadRoot(reader);
            } catch (IOException | WorkbenchException e) {
                ErrorLog.INSTANCE.log(e);
            }
        }
        return XMLMemento.createWriteRoot("state"); //$NON-NLS-1$
    }

    /** Adds the control under key and restores its saved state, or its defaults. */
    public void addControl(String key, IControlWrapper control) {
        m_controls.put(key, control);
        IMemento child = m_memento.getChild(key);
        control.restore(child);
    }

    /** Writes the state of all added controls to the file. */
    public void save() {
        XMLMemento root = XMLMemento.createWriteRoot("state"); //$NON-NLS-1$
        for (IMemento old : m_memento.getChildren()) {
            if (!m_controls.containsKey(old.getType())) {
                root.createChild(old.getType()).putMemento(old);
            }
        }
        for (Map.Entry<String, IControlWrapper> e : m_controls.entrySet()) {
            e.getValue().save(root.createChild(e.getKey()));
        }
        m_memento = root;
        if (m_file == null) {
            return;
        }
        try (Writer writer = new FileWriter(m_file, StandardCharsets.UTF_8)) {
            root.save(writer);
        } catch (IOException e) {
            ErrorLog.INSTANCE.log(e);
        }
    }

    /** Size and location of a shell; the default size is used until one was saved. */
    public static class ShellWrapper implements IControlWrapper {
        private final Shell m_shell;
        private final int m_defaultWidth;
        private final int m_defaultHeight;
        private Rectangle m_bounds;

        public ShellWrapper(Shell shell, int defaultWidth, int defaultHeight) {
            m_shell = shell;
            m_defaultWidth = defaultWidth;
            m_defaultHeight = defaultHeight;
            // the shell is gone by the time some callers save: keep its last bounds
            shell.addListener(SWT.Dispose, e -> m_bounds = m_shell.getBounds());
        }

        @Override
        public void restore(IMemento memento) {
            // a dialog sets its initial bounds after its contents are made: apply when shown
            if (m_shell.isVisible()) {
                apply(memento);
            } else {
                m_shell.addListener(SWT.Show, new Listener() {
                    @Override
                    public void handleEvent(Event event) {
                        m_shell.removeListener(SWT.Show, this);
                        apply(memento);
                    }
                });
            }
        }

        private void apply(IMemento memento) {
            Integer w = memento == null ? null : memento.getInteger("width"); //$NON-NLS-1$
            Integer h = memento == null ? null : memento.getInteger("height"); //$NON-NLS-1$
            Integer x = memento == null ? null : memento.getInteger("x"); //$NON-NLS-1$
            Integer y = memento == null ? null : memento.getInteger("y"); //$NON-NLS-1$
            Rectangle area = m_shell.getDisplay().getClientArea();
            int width = Math.min(w != null ? w : m_defaultWidth, area.width);
            int height = Math.min(h != null ? h : m_defaultHeight, area.height);
            m_shell.setSize(width, height);
            if (x != null && y != null && area.contains(x, y)) {
                m_shell.setLocation(Math.min(x, area.x + area.width - width), Math.min(y, area.y + area.height - height));
            }
        }

        @Override
        public void save(IMemento memento) {
            Rectangle b = m_shell.isDisposed() ? m_bounds : m_shell.getBounds();
            if (b == null) {
                return;
            }
            memento.putInteger("x", b.x); //$NON-NLS-1$
            memento.putInteger("y", b.y); //$NON-NLS-1$
            memento.putInteger("width", b.width); //$NON-NLS-1$
            memento.putInteger("height", b.height); //$NON-NLS-1$
        }
    }

    /** The weights of a sash form; the default weights are used until others were saved. */
    public static class SashFormWrapper implements IControlWrapper {
        private final SashForm m_sash;
        private final int[] m_defaultWeights;
        private int[] m_weights;

        public SashFormWrapper(SashForm sash, int[] defaultWeights) {
            m_sash = sash;
            m_defaultWeights = defaultWeights;
            sash.addListener(SWT.Dispose, e -> m_weights = m_sash.getWeights());
        }

        @Override
        public void restore(IMemento memento) {
            String saved = memento == null ? null : memento.getString("weights"); //$NON-NLS-1$
            int[] weights = m_defaultWeights;
            if (saved != null && !saved.isEmpty()) {
                String[] parts = saved.split(","); //$NON-NLS-1$
                weights = new int[parts.length];
                try {
                    for (int i = 0; i < parts.length; i++) {
                        weights[i] = Integer.parseInt(parts[i].trim());
                    }
                } catch (NumberFormatException e) {
                    weights = m_defaultWeights;
                }
            }
            if (!set(weights)) {
                set(m_defaultWeights);
            }
        }

        private boolean set(int[] weights) {
            try {
                m_sash.setWeights(weights);
                return true;
            } catch (IllegalArgumentException e) {
                // the number of weights does not match the sash's children
                return false;
            }
        }

        @Override
        public void save(IMemento memento) {
            int[] weights = m_sash.isDisposed() ? m_weights : m_sash.getWeights();
            if (weights == null) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            for (int w : weights) {
                sb.append(sb.length() == 0 ? "" : ",").append(w); //$NON-NLS-1$ //$NON-NLS-2$
            }
            memento.putString("weights", sb.toString()); //$NON-NLS-1$
        }
    }
}
