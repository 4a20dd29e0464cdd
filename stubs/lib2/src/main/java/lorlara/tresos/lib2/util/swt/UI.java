/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util.swt;

import lorlara.tresos.lib2.errorlog.ErrorLog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Runs bodies on the display thread. run waits for the body and hands back its result; a body that
 * throws goes to the error log and the caller gets the fallback. Without a display nothing runs.
 */
public final class UI {

    private UI() {
    }

    public static boolean isWorkbenchRunning() {
        return PlatformUI.isWorkbenchRunning();
    }

    /** The workbench display, else the display of the calling thread, else null. */
    public static Display getDisplay() {
        Display display = null;
        if (PlatformUI.isWorkbenchRunning()) {
            display = PlatformUI.getWorkbench().getDisplay();
        }
        if (display == null) {
            display = Display.getCurrent();
        }
        return display == null || display.isDisposed() ? null : display;
    }

    /**
     * The active shell when it is a window (e.g. an open dialog), else the shell of the active
     * workbench window, else any shell of the display; null without one.
     */
    public static Shell getShell() {
        return run(new RIR<Shell>() {
            @Override
            public Shell rr() {
                Display display = Display.getCurrent();
                Shell active = display.getActiveShell();
                if (active != null && (active.getStyle() & SWT.TITLE) != 0) {
                    return active;
                }
                if (PlatformUI.isWorkbenchRunning()) {
                    IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
                    if (window == null && PlatformUI.getWorkbench().getWorkbenchWindowCount() > 0) {
                        window = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
                    }
                    if (window != null && window.getShell() != null && !window.getShell().isDisposed()) {
                        return window.getShell();
                    }
                }
                if (active == null && display.getShells().length > 0) {
                    active = display.getShells()[0];
                }
                return active;
            }
        }, null);
    }

    /** Runs body on the display thread and waits for it. */
    public static void run(final IR body) {
        run(new RIR<Object>() {
            @Override
            public Object rr() throws Exception {
                body.r();
                return null;
            }
        }, null);
    }

    /** Runs body on the display thread, waits and returns its result; fallback when it throws or no display exists. */
    public static <T> T run(final RIR<T> body, T fallback) {
        Display display = getDisplay();
        if (display == null) {
            return fallback;
        }
        if (display.getThread() == Thread.currentThread()) {
            return call(body, fallback);
        }
        final Object[] result = { fallback };
        try {
            display.syncExec(() -> result[0] = call(body, fallback));
        } catch (RuntimeException e) {
            // the display went away meanwhile
            log(e);
        }
        @SuppressWarnings("unchecked")
        T value = (T) result[0];
        return value;
    }

    /** Hands body to the display thread and returns at once. */
    public static void runAsync(final IR body) {
        Display display = getDisplay();
        if (display == null) {
            return;
        }
        try {
            display.asyncExec(() -> call(new RIR<Object>() {
                @Override
                public Object rr() throws Exception {
                    body.r();
                    return null;
                }
            }, null));
        } catch (RuntimeException e) {
            log(e);
        }
    }

    private static <T> T call(RIR<T> body, T fallback) {
        try {
            return body.rr();
        } catch (Exception | SWTError e) {
            log(e);
            return fallback;
        }
    }

    private static void log(Throwable e) {
        ErrorLog.INSTANCE.log(e);
    }
}
