/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.platform;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.XMLMemento;

/**
 * Keeps UI state (dialog sizes, column widths, filters) per plug-in in a memento that is read from and
 * written to "lib2_states.xml" in the plug-in's state location; all mementos are written when the JVM ends.
 */
public final class StateManager {

    public static final StateManager INSTANCE = new StateManager();

    private static final String FILE_NAME = "lib2_states.xml";
    private static final String TAG_STATE = "state";

    private final Map<File, XMLMemento> m_roots = new HashMap<>();

    private StateManager() {
        Runtime.getRuntime().addShutdownHook(new Thread(this::saveAll, "lib2 state saver"));
    }

    /** The memento stored under stateId for the plug-in, created empty on first use. */
    public synchronized IMemento getPlugInState(Plugin plugin, String stateId) {
        File file = plugin.getStateLocation().append(FILE_NAME).toFile();
        XMLMemento root = m_roots.get(file);
        if (root == null) {
            root = load(file);
            m_roots.put(file, root);
        }
        for (IMemento child : root.getChildren(TAG_STATE)) {
            if (stateId.equals(child.getID())) {
                return child;
            }
        }
        return root.createChild(TAG_STATE, stateId);
    }

    private static XMLMemento load(File file) {
        if (file.isFile()) {
            try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
                return XMLMemento.createReadRoot(reader);
            } catch (IOException | WorkbenchException e) {
                // an unreadable file starts the state afresh
            }
        }
        return XMLMemento.createWriteRoot("states");
    }

    private synchronized void saveAll() {
        for (Map.Entry<File, XMLMemento> entry : m_roots.entrySet()) {
            try (Writer writer = new FileWriter(entry.getKey(), StandardCharsets.UTF_8)) {
                entry.getValue().save(writer);
            } catch (IOException e) {
                System.err.println("Cannot save state " + entry.getKey() + ": " + e.getMessage());
            }
        }
    }
}
