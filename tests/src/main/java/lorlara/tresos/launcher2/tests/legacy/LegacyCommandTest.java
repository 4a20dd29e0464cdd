/*
 * Drives the legacy sub-modes with configuration files written to a per-test temporary folder.
 * config copies the example module's default xdm with a chosen ExampleMaxCount, and legacy runs
 * the generator with the given arguments and keeps the status text in out. Each legacy call
 * overwrites out, so the assertions read it straight after the call they check. handler finds the
 * registered handler and is used only by the help test. clearProperties removes base.path after
 * each test so a value set through a -D argument does not carry over.
 */
package lorlara.tresos.launcher2.tests.legacy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import lorlara.tresos.application.core.commandline.CommandlineManager;
import lorlara.tresos.application.core.commandline.CommandlineRegistry;
import lorlara.tresos.application.core.commandline.ICommandLineArgHandler;
import lorlara.tresos.launcher2.generator.ECUCGeneratorLegacy;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * The typed command legacy: the handler registered for "legacy" (mode cmd) and, behind its licence
 * check, the generator it runs with the arguments [legacy, sub-mode, ...]; the handler's exit code is
 * 1 for a status with errors, else 0. Configuration files are made from the example module's default
 * configuration.
 */
class LegacyCommandTest {

    /**
     * JUnit gives each test a fresh folder and removes it afterwards.
     */
    @TempDir
    Path dir;

    /**
     * Detailed status text of the most recent legacy call.
     */
    private String out;

    /**
     * Runs after every test, including those that never set base.path.
     */
    @AfterEach
    void clearProperties() {
        System.clearProperty("base.path");
    }

    /**
     * Picks the first registration in mode "cmd" whose commands include "legacy" and makes a new
     * handler from it each time. The test fails with an AssertionError if no such registration
     * exists.
     */
    private static ICommandLineArgHandler handler() {
        for (CommandlineRegistry reg : CommandlineRegistry.getRegistrations()) {
            if ("cmd".equals(reg.getMode()) && reg.getCommands().contains("legacy")) {
                return reg.createArgumentHandler();
            }
        }
        throw new AssertionError("no handler for legacy");
    }

    /** Runs what the handler's licence check guards with the arguments; the status texts go to out. */
    private int legacy(String... args) {
        // A fresh status per call keeps messages from earlier calls out of out and out of the exit
        // code.
        OperationStatus status = OperationStatus.getOkStatus();
        // insertAt puts "legacy" in front, so the generator receives [legacy, sub-mode, ...] as
        // the handler would pass it.
        new ECUCGeneratorLegacy().run(lorlara.tresos.lib2.util.Arrays.insertAt(args, 0, "legacy"), status);
        out = status.getDetailedMessage(true);
        // 0 only when the status is ok, otherwise 1.
        int code = status.isOk() ? 0 : 1;
        System.out.println("legacy " + String.join(" ", args) + " -> " + code + "\n" + out);
        return code;
    }

    /** A configuration of the example module (package MyPkg) with the given ExampleMaxCount (limits 1 to 255). */
    private String config(String name, int maxCount) throws Exception {
        // The default xdm is read from the example module's bundle. Every "ExampleDefault" is
        // renamed to MyPkg and every "<value>10</value>" becomes the given count.
        // config("Bad.xdm", 999) therefore yields <value>999</value>, above the upper limit of
        // 255.
        String text;
        try (InputStream in = Platform.getBundle("lorlara.tresos.example.module").getEntry("data/ExampleDefault.xdm").openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        text = text.replace("ExampleDefault", "MyPkg").replace("<value>10</value>", "<value>" + maxCount + "</value>");
        Path file = dir.resolve(name);
        // Written with UTF-8, the charset the text was read in.
        Files.writeString(file, text);
        return file.toString();
    }

    private static String read(File f) throws Exception {
        return Files.readString(f.toPath());
    }

    /**
     * Covers the listed sub-modes, the file types in the help for convert, the fixed reply for an
     * unknown sub-mode, and help running through the full command-line manager.
     */
    @Test
    void helpListsSubModesAndFileTypesOfTheLegacyHandlers() {
        ICommandLineArgHandler h = handler();
        List<String> modes = h.getSubModes("legacy");
        assertTrue(modes.containsAll(Arrays.asList("generate", "verify", "make", "listmodes", "tree", "list", "convert",
                "vsmd", "vsmdcheck", "listrules", "xdmconvert")), modes.toString());
        // the reader/writer types come from the handlers on point legacyhandler (the example module's xdm handler)
        String help = h.getDetailedHelpForSubMode("legacy", "convert");
        assertTrue(help.contains("Supported input file types: xdm") && help.contains("Supported output file types: xdm"), help);
        assertEquals("unknown command and/or mode", h.getDetailedHelpForSubMode("legacy", "nosuchmode"));
        // Help for make must end with exit code 0 when passed through CommandlineManager with mode
        // cmd.
        assertEquals(0, new CommandlineManager().processCommandline("cmd", "cmd", new String[] { "help", "legacy", "make" }));
    }

    @Test
    void listmodesListAndTreePrintModesAndNodes() throws Exception {
        String good = config("Good.xdm", 42);
        assertEquals(0, legacy("listmodes"));
        // listmodes names each module with its generator modes.
        assertTrue(out.contains("Example : generate verify"), out);
        assertEquals(0, legacy("list", good));
        // The configuration path shows the package name MyPkg set by config.
        assertTrue(out.contains("/MyPkg/Example"), out);
        assertEquals(0, legacy("tree", good));
        assertTrue(out.contains("ExampleMaxCount = 42"), out);
    }

    @Test
    void verifyReportsMarkersOfAFaultyConfigurationOnly() throws Exception {
        assertEquals(0, legacy("verify", config("Good.xdm", 42)));
        assertFalse(out.contains("VALUE_OUT_OF_RANGE"), out);
        // 999 lies outside 1..255, so verify ends with 1 and the marker lists the parameter, the
        // value, the minimum and the maximum.
        assertEquals(1, legacy("verify", config("Bad.xdm", 999)));
        assertTrue(out.contains("VALUE_OUT_OF_RANGE") && out.contains("ExampleMaxCount, 999, 1, 255"), out);
    }

    @Test
    void generateAndMakeRunTheGeneratorsOfTheirMode() throws Exception {
        String good = config("Good.xdm", 42);
        File gen = dir.resolve("gen").toFile();
        // -o takes the output folder. The generated header carries the value with a U suffix.
        assertEquals(0, legacy("generate", "-o", gen.getPath(), good));
        assertTrue(read(new File(gen, "include/Example_Cfg.h")).contains("#define EXAMPLE_MAX_COUNT     42U"));
        // make: the first argument names the generator mode
        File made = dir.resolve("made").toFile();
        // For make, the argument after the options is the generator mode to run.
        assertEquals(0, legacy("make", "-o", made.getPath(), "generate", good));
        assertTrue(new File(made, "include/Example_Cfg.h").isFile());
        File none = dir.resolve("none").toFile();
        // An unknown generator mode still ends with 0 but generates nothing.
        assertEquals(0, legacy("make", "-o", none.getPath(), "nosuchgeneratormode", good));
        assertFalse(new File(none, "include/Example_Cfg.h").exists());
        // a configuration with an error stops generation
        File bad = dir.resolve("bad").toFile();
        // The verify error on 999 makes generate end with 1 before any header is written.
        assertEquals(1, legacy("generate", "-o", bad.getPath(), config("Bad.xdm", 999)));
        assertFalse(new File(bad, "include/Example_Cfg.h").exists());
    }

    @Test
    void convertAndVsmdWriteFilesThatReadBack() throws Exception {
        File converted = dir.resolve("converted.xdm").toFile();
        // The converted file must read back with the same value.
        assertEquals(0, legacy("convert", "-o", converted.getPath(), config("Good.xdm", 42)));
        assertEquals(0, legacy("tree", converted.getPath()));
        assertTrue(out.contains("ExampleMaxCount = 42"), out);
        File vsmd = dir.resolve("vsmd.xdm").toFile();
        // vsmd writes a file that vsmdcheck reads and reports with its definition path.
        assertEquals(0, legacy("vsmd", "-o", vsmd.getPath(), converted.getPath()));
        assertEquals(0, legacy("vsmdcheck", vsmd.getPath()));
        assertTrue(out.contains("/ExampleDefs/Example"), out);
        // listrules needs no file; the out-of-range rule appears in its list.
        assertEquals(0, legacy("listrules"));
        assertTrue(out.contains("VALUE_OUT_OF_RANGE"), out);
    }

    @Test
    void basePathPropertyOnTheCommandLineSetsTheConfigFolder() throws Exception {
        Files.createDirectories(dir.resolve("bin"));
        // The file sits in bin under the temporary folder. The bare name Good.xdm resolves there
        // only through the base.path given as a -D argument.
        Files.move(Path.of(config("Good.xdm", 42)), dir.resolve("bin/Good.xdm"));
        assertEquals(0, legacy("list", "-Dbase.path=" + dir, "Good.xdm"));
        assertTrue(out.contains("/MyPkg/Example") && !out.contains("base.path is not set"), out);
    }

    @Test
    void unknownSubModeMissingArgumentAndMissingFileEndWithOne() throws Exception {
        // Sub-modes that are unknown, lack an argument, or name a file that does not exist all end
        // with 1.
        assertEquals(1, legacy("nosuchmode"));
        assertTrue(out.contains("Unknown mode nosuchmode"), out);
        // make needs the generator mode, vsmdcheck a file, -o its value
        assertEquals(1, legacy("make"));
        assertEquals(1, legacy("vsmdcheck"));
        // -o as the last argument has no value.
        assertEquals(1, legacy("generate", "-o"));
        assertEquals(1, legacy("verify", dir.resolve("missing.xdm").toString()));
        assertTrue(out.contains("Cannot open file"), out);
    }
}
