/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.generator.impl;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Records how long each template took and writes the list into the output folder. */
public class GeneratorProfiler {
    /** Name of the result file written by createResult. */
    public static final String RESULT_FILE = "generator_profile.txt";

    private static volatile boolean s_active;
    private static final List<String> s_entries = Collections.synchronizedList(new ArrayList<>());

    /** Starts (or switches off) profiling and forgets earlier entries. */
    public static void init(boolean active) {
        s_active = active;
        s_entries.clear();
    }

    public static boolean isProfilingActive() {
        return s_active;
    }

    /** Adds one entry (used by the template runs while profiling is active). */
    public static void record(String what, long millis) {
        if (s_active) {
            s_entries.add(millis + " ms\t" + what);
        }
    }

    /** Writes the entries to RESULT_FILE in the given folder. */
    public static void createResult(File outputDir) {
        if (outputDir == null) {
            return;
        }
        List<String> lines;
        synchronized (s_entries) {
            lines = new ArrayList<>(s_entries);
        }
        try {
            outputDir.mkdirs();
            Files.write(new File(outputDir, RESULT_FILE).toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // profiling output is best effort
        }
    }
}
