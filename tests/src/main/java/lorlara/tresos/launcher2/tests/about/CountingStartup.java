package lorlara.tresos.launcher2.tests.about;

import java.util.concurrent.atomic.AtomicInteger;

import lorlara.tresos.launcher2.startup.IStartup;

/** Registered on the launcher's point startup (tests/plugin.xml): counts its runs. */
public class CountingStartup implements IStartup {
    static final AtomicInteger RUNS = new AtomicInteger();
    static volatile boolean s_gui;

    @Override
    public void run(boolean gui) {
        s_gui = gui;
        RUNS.incrementAndGet();
    }
}
