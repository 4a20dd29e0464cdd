package lorlara.tresos.launcher2.tests.search;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;

/** Drives dialogs as a user would: waits for a shell, finds its widgets, presses buttons. */
final class Ui {
    private Ui() {
    }

    /** Runs the UI loop until the condition holds or the time is up. */
    static boolean spinUntil(BooleanSupplier condition, long millis) {
        Display display = Display.getCurrent();
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            if (!display.readAndDispatch()) {
                display.timerExec(50, () -> { });
                display.sleep();
            }
        }
        return condition.getAsBoolean();
    }

    /** The first control of the type below the composite that the predicate accepts, or null. */
    static <T extends Control> T find(Composite composite, Class<T> type, Predicate<T> predicate) {
        for (Control child : composite.getChildren()) {
            if (type.isInstance(child) && predicate.test(type.cast(child))) {
                return type.cast(child);
            }
            if (child instanceof Composite) {
                T found = find((Composite) child, type, predicate);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The push button with the label (mnemonics ignored). */
    static Button button(Composite composite, String label) {
        return find(composite, Button.class, b -> label.equals(b.getText().replace("&", "")));
    }

    static void press(Button button) {
        button.notifyListeners(SWT.Selection, new Event());
    }
}
