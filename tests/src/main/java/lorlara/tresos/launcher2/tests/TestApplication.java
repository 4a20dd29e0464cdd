/*
 * Runs the JUnit Platform tests of its own bundle as an Equinox application. start chooses the
 * mode from the arguments: headless calls runTests(false) directly. The UI mode creates a display
 * and workbench, waits for the start-up complete event, and then runs runTests(true) on the UI
 * thread before queuing closeWorkbench. runTests takes its classes from findTestClasses, keeps or
 * drops the "ui" tag, prints each result and a summary, and maps the outcome to exit code 0 or 1.
 * Both modes end by saving the workspace before the code is returned.
 */
package lorlara.tresos.launcher2.tests;

import static org.junit.platform.engine.discovery.DiscoverySelectors.selectClass;

import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.e4.ui.workbench.UIEvents;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.junit.jupiter.engine.JupiterTestEngine;
import org.junit.platform.engine.TestExecutionResult;
import org.junit.platform.engine.discovery.ClassSelector;
import org.junit.platform.launcher.Launcher;
import org.junit.platform.launcher.LauncherDiscoveryRequest;
import org.junit.platform.launcher.TagFilter;
import org.junit.platform.launcher.TestExecutionListener;
import org.junit.platform.launcher.TestIdentifier;
import org.junit.platform.launcher.core.LauncherConfig;
import org.junit.platform.launcher.core.LauncherDiscoveryRequestBuilder;
import org.junit.platform.launcher.core.LauncherFactory;
import org.junit.platform.launcher.listeners.SummaryGeneratingListener;
import org.junit.platform.launcher.listeners.TestExecutionSummary;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;

/**
 * Runs the JUnit 5 tests of this bundle inside the running Equinox.
 * Headless by default (tests tagged "ui" are skipped); with -ui it starts a
 * workbench and runs only the "ui" tests in its UI thread.
 * Prints "N passed, N failed" and returns a non-zero exit code on failure.
 */
public class TestApplication implements IApplication {

    @Override
    public Object start(IApplicationContext context) throws Exception {
        String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
        // Null arguments mean headless; "-ui" anywhere in the list selects the UI mode.
        boolean ui = args != null && Arrays.asList(args).contains("-ui");
        // Signalled before the tests run, which ends any splash screen.
        context.applicationRunning();
        int rc;
        if (!ui) {
            rc = runTests(false);
        } else {
            rc = runUiTests();
        }
        // Saved after both modes (in UI mode after the workbench has closed) as a full save with
        // no progress monitor.
        ResourcesPlugin.getWorkspace().save(true, null);
        return rc;
    }

    /** Starts a bare workbench; runs the "ui" tests once its start-up is complete, then closes it. */
    private static int runUiTests() {
        Display display = PlatformUI.createDisplay();
        // Starts at 1 so that a workbench that never reaches start-up complete yields failure; the
        // array lets the inner lambdas write it.
        int[] rc = {1};
        try {
            // Blocks in the event loop until the workbench closes, so the return below sees the
            // value the tests stored.
            PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
                @Override
                public String getInitialWindowPerspectiveId() {
                    return "org.eclipse.ui.resourcePerspective";
                }

                @Override
                public void preStartup() {
                    // Subscribing in preStartup registers the handler before the workbench posts
                    // APP_STARTUP_COMPLETE.
                    IEventBroker broker = PlatformUI.getWorkbench().getService(IEventBroker.class);
                    broker.subscribe(UIEvents.UILifeCycle.APP_STARTUP_COMPLETE, new EventHandler() {
                        @Override
                        public void handleEvent(Event event) {
                            // Unsubscribing first keeps the tests from running a second time if
                            // the event is sent again.
                            broker.unsubscribe(this);
                            // The tests run from a later UI runnable, so this handler returns
                            // first.
                            display.asyncExec(() -> {
                                rc[0] = runTests(true);
                                // queued behind the other start-up handlers' UI runnables
                                display.asyncExec(() -> closeWorkbench(display));
                            });
                        }
                    });
                }
            });
        } finally {
            // Runs even when the workbench throws, releasing the display created above.
            display.dispose();
        }
        return rc[0];
    }

    /**
     * Closes the workbench; a dialog that closing opens (a test left a change unsaved) is answered "No", or
     * closed, so that the run ends.
     */
    private static void closeWorkbench(Display display) {
        // Started before close because close blocks while a save prompt is open. The timer
        // reschedules itself every 500 ms and keeps firing inside that dialog's event loop, where
        // it answers the prompt.
        display.timerExec(500, new Runnable() {
            @Override
            public void run() {
                // Once shutdown has disposed the display, the chain of timers ends here.
                if (display.isDisposed()) {
                    return;
                }
                for (Shell shell : display.getShells()) {
                    // Requiring a parent skips top-level workbench window shells; only visible
                    // JFace dialogs are handled.
                    if (shell.getParent() != null && shell.isVisible() && shell.getData() instanceof Dialog) {
                        System.out.println("closing the workbench: dialog " + shell.getText() + " answered No");
                        Button no = no(shell);
                        if (no != null) {
                            // A Selection event runs the button's listeners as a click would, so
                            // the dialog takes its No path.
                            no.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
                        } else {
                            ((Dialog) shell.getData()).close();
                        }
                    }
                }
                display.timerExec(500, this);
            }
        });
        PlatformUI.getWorkbench().close();
    }

    /**
     * Depth-first search for the first Button labelled with the No label, or null; for example, a
     * dialog with only OK gives null and is closed instead.
     */
    private static Button no(Composite composite) {
        for (Control child : composite.getChildren()) {
            if (child instanceof Button && IDialogConstants.NO_LABEL.equals(((Button) child).getText())) {
                return (Button) child;
            }
            Button found = child instanceof Composite ? no((Composite) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Nothing to stop: the run ends when start returns.
     */
    @Override
    public void stop() {
    }

    static int runTests(boolean ui) {
        LauncherConfig config = LauncherConfig.builder()
                // ServiceLoader does not see other bundles' META-INF/services: register the engine by hand
                .enableTestEngineAutoRegistration(false)
                .enableLauncherSessionListenerAutoRegistration(false)
                .enableLauncherDiscoveryListenerAutoRegistration(false)
                .enablePostDiscoveryFilterAutoRegistration(false)
                .enableTestExecutionListenerAutoRegistration(false)
                .addTestEngines(new JupiterTestEngine())
                .build();
        Launcher launcher = LauncherFactory.create(config);
        LauncherDiscoveryRequest request = LauncherDiscoveryRequestBuilder.request()
                .selectors(findTestClasses())
                .filters(ui ? TagFilter.includeTags("ui") : TagFilter.excludeTags("ui"))
                .build();
        SummaryGeneratingListener summary = new SummaryGeneratingListener();
        TestExecutionListener printer = new TestExecutionListener() {
            @Override
            public void executionFinished(TestIdentifier id, TestExecutionResult result) {
                // Only test leaves are printed, not containers such as classes or the engine; a
                // failure's throwable is appended.
                if (id.isTest()) {
                    System.out.println("[" + result.getStatus() + "] " + id.getDisplayName()
                            + result.getThrowable().map(t -> " : " + t).orElse(""));
                }
            }
        };
        launcher.execute(request, summary, printer);
        TestExecutionSummary s = summary.getSummary();
        // Lists each failure with at most 25 stack trace lines.
        s.printFailuresTo(new PrintWriter(System.out, true), 25);
        // Aborted tests and failed containers, for example a class whose setup throws, count as
        // failures; skipped tests do not. For example, 3 succeeded and 1 aborted prints "3 passed,
        // 1 failed".
        long failed = s.getTestsFailedCount() + s.getTestsAbortedCount() + s.getContainersFailedCount();
        System.out.println(s.getTestsSucceededCount() + " passed, " + failed + " failed");
        System.out.flush();
        // A run with no successful test also returns 1, so a tests.only value that matches nothing
        // fails the run.
        return failed == 0 && s.getTestsSucceededCount() > 0 ? 0 : 1;
    }

    /**
     * Every *Test class in this bundle, found with the OSGi API (JUnit's classpath scan can't read bundleresource: URLs);
     * with -Dtests.only=TEXT only the classes whose name contains TEXT.
     */
    static List<ClassSelector> findTestClasses() {
        // The value is a plain substring of the fully qualified name; for example, Fnp selects
        // lorlara.tresos.launcher2.tests.FnpTest.
        String only = System.getProperty("tests.only", "");
        Bundle bundle = FrameworkUtil.getBundle(TestApplication.class);
        List<ClassSelector> selectors = new ArrayList<>();
        // Searches recursively from the bundle root. OSGi returns null when nothing matches, which
        // the loop condition handles.
        Enumeration<URL> entries = bundle.findEntries("/", "*Test.class", true);
        while (entries != null && entries.hasMoreElements()) {
            String path = entries.nextElement().getPath();
            // For example, /lorlara/tresos/launcher2/tests/FnpTest.class loses the leading slash
            // and the .class suffix and becomes lorlara.tresos.launcher2.tests.FnpTest.
            String name = path.substring(1, path.length() - ".class".length()).replace('/', '.');
            if (!name.contains(only)) {
                continue;
            }
            try {
                // Loaded through the bundle, so the class resolves against the bundle's own
                // imports. An entry that cannot be loaded aborts the whole run rather than being
                // skipped.
                selectors.add(selectClass(bundle.loadClass(name)));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return selectors;
    }
}
