package lorlara.tresos.launcher2.tests.about;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;

/**
 * Acts on modal dialogs while the code under test has them open (UI thread). Only dialogs that open while
 * the given opener runs are touched; each is closed once its action returns, and a dialog that no action
 * handles within {@link #WAIT_MS} is closed and fails the test, so that a test never leaves a dialog open
 * nor blocks the run.
 */
public final class OpenDialog {
    /** How long a dialog may stay open unhandled before it is closed and the test fails. */
    static final long WAIT_MS = 20000;

    private OpenDialog() {
    }

    /**
     * Runs opener (which opens a modal dialog of the given type or a subtype); once the dialog shows, act
     * gets it. A failure inside act closes the dialog and is thrown again after opener returns.
     */
    public static <T extends Window> void whileOpen(Class<T> type, Consumer<T> act, Runnable opener) {
        whileOpen(type, w -> true, act, opener);
    }

    /** As above, for a dialog class that is not visible here: the dialog's class name tells it apart. */
    public static <T extends Window> void whileOpen(Class<T> type, String className, Consumer<T> act,
            Runnable opener) {
        whileOpen(type, w -> className.equals(w.getClass().getName()), act, opener);
    }

    private static <T extends Window> void whileOpen(Class<T> type, Predicate<Object> which, Consumer<T> act,
            Runnable opener) {
        whileShell(shell -> type.isInstance(shell.getData()) && which.test(shell.getData()),
                shell -> act.accept(type.cast(shell.getData())), opener, type.getSimpleName());
    }

    /** Runs opener; act gets the first dialog shell opening meanwhile that the predicate accepts. */
    public static void whileShell(Predicate<Shell> which, Consumer<Shell> act, Runnable opener) {
        whileShell(which, act, opener, "matching dialog");
    }

    private static void whileShell(Predicate<Shell> which, Consumer<Shell> act, Runnable opener, String what) {
        int[] seen = new int[1];
        each(shell -> seen[0] == 0 && which.test(shell), shell -> {
            seen[0]++;
            act.accept(shell);
        }, opener, () -> seen[0] > 0);
        if (seen[0] == 0) {
            throw new AssertionError("no " + what + " opened");
        }
    }

    /**
     * Runs opener; each shell that opens meanwhile and that the predicate accepts is given to act once (in the
     * UI loop that the modal dialog runs) and closed after act if still open. A failure in act is thrown after
     * opener returns.
     */
    public static void each(Predicate<Shell> which, Consumer<Shell> act, Runnable opener) {
        each(which, act, opener, () -> true);
    }

    /** As above; a dialog that does not block (or opens later) is waited for until the condition holds. */
    private static void each(Predicate<Shell> which, Consumer<Shell> act, Runnable opener, BooleanSupplier until) {
        Display display = Display.getCurrent();
        Set<Shell> before = new HashSet<>(Arrays.asList(display.getShells()));
        Set<Shell> handled = new HashSet<>();
        Throwable[] failure = new Throwable[1];
        boolean[] done = new boolean[1];
        long[] idleSince = { System.currentTimeMillis() };
        display.timerExec(100, new Runnable() {
            @Override
            public void run() {
                if (done[0] || display.isDisposed()) {
                    return;
                }
                List<Shell> open = new ArrayList<>();
                for (Shell shell : display.getShells()) {
                    if (!before.contains(shell) && !shell.isDisposed() && shell.isVisible()) {
                        open.add(shell);
                    }
                }
                for (Shell shell : open) {
                    if (!handled.contains(shell) && !shell.isDisposed() && which.test(shell)) {
                        handled.add(shell);
                        try {
                            act.accept(shell);
                        } catch (Throwable t) {
                            if (failure[0] == null) {
                                failure[0] = t;
                            }
                        } finally {
                            if (!shell.isDisposed()) {
                                shell.close();
                            }
                        }
                        idleSince[0] = System.currentTimeMillis();
                        break;
                    }
                }
                if (done[0]) {
                    return;
                }
                // a progress dialog closes itself when its work ends
                open.removeIf(s -> s.isDisposed() || s.getParent() == null && !(s.getData() instanceof Window)
                        || s.getData() instanceof ProgressMonitorDialog);
                if (open.isEmpty()) {
                    idleSince[0] = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - idleSince[0] > WAIT_MS) {
                    // nothing handles these dialogs: close them so that opener returns
                    List<String> titles = new ArrayList<>();
                    for (Shell shell : open) {
                        titles.add(shell.getText());
                        shell.close();
                    }
                    if (failure[0] == null) {
                        failure[0] = new AssertionError("dialog left open: " + titles);
                    }
                    idleSince[0] = System.currentTimeMillis();
                }
                display.timerExec(100, this);
            }
        });
        try {
            opener.run();
            long end = System.currentTimeMillis() + WAIT_MS;
            while (!until.getAsBoolean() && failure[0] == null && System.currentTimeMillis() < end) {
                if (!display.readAndDispatch()) {
                    display.timerExec(50, () -> { });
                    display.sleep();
                }
            }
        } finally {
            done[0] = true;
        }
        if (failure[0] instanceof RuntimeException) {
            throw (RuntimeException) failure[0];
        }
        if (failure[0] instanceof Error) {
            throw (Error) failure[0];
        }
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    /** All controls of the given type below root, depth first. */
    public static <C extends Control> List<C> find(Control root, Class<C> type) {
        List<C> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Composite) {
            for (Control child : ((Composite) root).getChildren()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }

    /** Presses the push button with the given label below root. */
    public static void press(Control root, String label) {
        for (Button b : find(root, Button.class)) {
            if (label.equals(b.getText())) {
                b.notifyListeners(SWT.Selection, new Event());
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }
}
