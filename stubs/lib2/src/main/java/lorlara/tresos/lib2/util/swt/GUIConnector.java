/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util.swt;

import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Widget;

/** Counts the widgets created by hand that are still alive (handle bookkeeping). */
public final class GUIConnector {

    private static final AtomicInteger s_handles = new AtomicInteger();

    private GUIConnector() {
    }

    /** Counts the widget until it is disposed. */
    public static void incHandles(Widget widget) {
        if (widget == null || widget.isDisposed()) {
            return;
        }
        s_handles.incrementAndGet();
        widget.addListener(SWT.Dispose, e -> s_handles.decrementAndGet());
    }
}
