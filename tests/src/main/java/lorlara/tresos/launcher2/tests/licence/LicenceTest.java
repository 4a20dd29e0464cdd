/*
 * Exercises the licence code as it runs, using global state that restore resets after each test.
 * That state is the plug-in preference store (the use-default switch and three numbered source
 * slots) and a bin folder in the installation location with its default config file. offLinux
 * switches os.name to Windows 10 for one check, so the code asks the licence client instead of
 * applying its Linux rule, and puts the old value back in a finally block. texts and collect
 * flatten a status tree into its messages for assertions.
 */
package lorlara.tresos.launcher2.tests.licence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import lorlara.tresos.launcher2.generated.nls.FeatureDescriptionsNLS;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.FlexNetPreference;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.internal.licprot.XPathLicenseFunction;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.cryptocontainer.CryptoContainer;
import lorlara.tresos.lib2.cryptocontainer.CryptoFile;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * The live licence code on the refusing client stand-in: the licence sources as the preferences and
 * bin/flexlm.cfg give them and as they reach the client, and the checks as the code decides (every
 * feature licensed on Linux by FlexNetWrapper's own rule; the refused results on the other path).
 */
class LicenceTest {
    /**
     * Every preference key a test here may change: the use-default switch plus path, host,
     * default-port flag and port for each of the three slots. restore resets each one.
     */
    private static final String[] KEYS = { "pref_flexlm_use_default", "pref_flexlm_path_1", "pref_flexlm_host_1",
            "pref_flexlm_use_default_port_host_1", "pref_flexlm_port_1", "pref_flexlm_path_2", "pref_flexlm_host_2",
            "pref_flexlm_use_default_port_host_2", "pref_flexlm_port_2", "pref_flexlm_path_3", "pref_flexlm_host_3",
            "pref_flexlm_use_default_port_host_3", "pref_flexlm_port_3" };

    private final IPreferenceStore prefs = PlugInLauncher2.getDefault().getPreferenceStore();
    /**
     * bin under the installation location; tests create it, and restore removes it again.
     */
    private final File bin = new File(Platform.getInstallLocation().getURL().getFile(), "bin");

    @AfterEach
    void restore() {
        for (String key : KEYS) {
            prefs.setToDefault(key);
        }
        // The file is deleted before the folder because File.delete removes only an empty folder,
        // and returns false instead of throwing when it cannot.
        new File(bin, FlexNetPreference.FLEXLM_DEFAULT_CONFIG_FILENAME).delete();
        bin.delete();
        // Pushes the reset sources again so the client does not keep the sources of the test that
        // just ran.
        FlexNetPreference.pushConfigsToFlexNet(OperationStatus.getOkStatus());
    }

    /** Runs the check as the code runs it off Linux, where FlexNetWrapper asks the client. */
    private static <T> T offLinux(Supplier<T> check) {
        // The code reads os.name at check time, so changing the property for the duration of the
        // supplier is enough. The finally block restores it even if the check throws.
        String os = System.getProperty("os.name");
        System.setProperty("os.name", "Windows 10");
        try {
            return check.get();
        } finally {
            System.setProperty("os.name", os);
        }
    }

    /** The texts of all statuses in the tree. */
    private static String texts(OperationStatus status) {
        List<String> lines = new ArrayList<>();
        collect(status, lines);
        return String.join("\n", lines);
    }

    private static void collect(OperationStatus status, List<String> lines) {
        // Only statuses that carry a code add their message. The tree is walked depth first, with
        // a parent before its children.
        if (status.getCode() != null) {
            lines.add(status.getMessage(false));
        }
        for (OperationStatus child : status.getChilds()) {
            collect(child, lines);
        }
    }

    /**
     * toString of each config is its source text, such as "27005@lic-b" or a folder path.
     */
    private static List<String> strings(Iterable<FlexNetPreference> configs) {
        List<String> list = new ArrayList<>();
        configs.forEach(c -> list.add(c.toString()));
        return list;
    }

    /**
     * Shows the order in which the client receives the sources: the user slots, then the default
     * bin folder, with tsinit.dat last.
     */
    @Test
    void userSourcesThenDefaultsReachTheClientWithTsinitLast() throws Exception {
        // With the default switch off, the user slots are read.
        prefs.setValue("pref_flexlm_use_default", false);
        // slot 1 empty (skipped), slot 2 a host on the default port, slot 3 a host on its own port
        prefs.setValue("pref_flexlm_host_2", "lic-a");
        prefs.setValue("pref_flexlm_use_default_port_host_2", true);
        prefs.setValue("pref_flexlm_host_3", "lic-b");
        prefs.setValue("pref_flexlm_use_default_port_host_3", false);
        prefs.setValue("pref_flexlm_port_3", "27005");
        bin.mkdirs();
        // Slot 1 is empty and skipped. Slot 2 on the default port gives "@lic-a" with no number,
        // and slot 3 gives "27005@lic-b". The bin folder comes after them.
        assertEquals(List.of("@lic-a", "27005@lic-b", bin.getAbsolutePath()), strings(FlexNetPreference.getConfigs()));

        OperationStatus status = OperationStatus.getOkStatus();
        // The pushed sources show up in the refusal message, joined with File.pathSeparator and
        // with the bundle's tsinit.dat appended after the bin folder.
        FlexNetPreference.pushConfigsToFlexNet(status);
        assertFalse(offLinux(() -> Feature.BASE.isLicensed(status)));
        File tsinit = ResourceUtils.getFileInBundle("lorlara.tresos.launcher2.plugin", "resources/flexnet/tsinit.dat");
        String sources = String.join(File.pathSeparator, "@lic-a", "27005@lic-b", bin.getAbsolutePath(), tsinit.getPath());
        assertTrue(texts(status).contains("EB_TS_BASE") && texts(status).contains("(license source: " + sources + ")"),
                texts(status));

        // with the default source set, the user slots are left out
        prefs.setValue("pref_flexlm_use_default", true);
        assertEquals(List.of(bin.getAbsolutePath()), strings(FlexNetPreference.getConfigs()));
    }

    @Test
    void defaultConfigFileGivesAtMostThreeEntries(@TempDir Path dir) throws Exception {
        File licence = dir.resolve("site.lic").toFile();
        Files.writeString(licence.toPath(), "x");
        bin.mkdirs();
        // Lines in order: a comment, a blank, a padded host, a port with no host, a missing file,
        // an existing file, a host on the default port, and one more host.
        Files.writeString(new File(bin, FlexNetPreference.FLEXLM_DEFAULT_CONFIG_FILENAME).toPath(),
                String.join("\n", "# comment", "", "  27001@lic1  ", "27002@", dir.resolve("missing.lic").toString(),
                        licence.getPath(), "@lic2", "27003@lic3"),
                StandardCharsets.UTF_8);
        // comment, blank, broken and missing-file lines give no entry; reading stops after three
        assertEquals(List.of("27001@lic1", licence.getPath(), "@lic2", bin.getAbsolutePath()),
                strings(FlexNetPreference.getDefaultConfigs()));
    }

    @Test
    void checksRefuseOffLinuxWithTheProgramsStatus() {
        OperationStatus status = OperationStatus.getOkStatus();
        // Asking for GUI also reports BASE as not licensed, so the check covers BASE along with
        // GUI.
        assertFalse(offLinux(() -> LicProtUtils.isLicensed(Feature.GUI, status, false)));
        assertTrue(texts(status).contains("Feature BASE (" + FeatureDescriptionsNLS.BASE() + ") is not licensed.")
                && texts(status).contains("Feature GUI (" + FeatureDescriptionsNLS.GUI() + ") is not licensed."),
                texts(status));

        OperationStatus arch = OperationStatus.getOkStatus();
        // The architecture check asks for the general feature EB_TS_ARCHTC and the derivate
        // feature EB_TS_ARCHTC_X1, then adds a summary for TC/X1.
        assertFalse(offLinux(() -> LicProtUtils.isArchitectureLicensed("TC", "X1", arch, false)));
        // the general, the target and the target plus derivate features are asked for
        assertTrue(texts(arch).contains("'EB_TS_ARCHTC'") && texts(arch).contains("'EB_TS_ARCHTC_X1'")
                && texts(arch).contains("No licence for target architecture TC/X1."), texts(arch));

        OperationStatus module = OperationStatus.getOkStatus();
        assertFalse(offLinux(() -> LicProtUtils.isModuleLicensed("Can", module, false)));
        // The module feature name is EB_TS_MOD followed by the module name as given.
        assertTrue(texts(module).contains("'EB_TS_MODCan'"), texts(module));
        assertTrue(offLinux(() -> LicProtUtils.isEncryptionEnforced("Can", OperationStatus.getOkStatus())));

        assertFalse(offLinux(() -> XPathLicenseFunction.feature("EB_TS_GUI")));
        // a name over 30 characters is refused without asking the client
        assertFalse(offLinux(() -> XPathLicenseFunction.feature("EB_TS_0123456789012345678901234567")));
        // Without offLinux the check runs on the host OS, so this true result holds only where the
        // Linux rule applies.
        assertTrue(XPathLicenseFunction.feature("EB_TS_GUI"));
    }

    @Test
    void featureNeedingAModifierFailsAndIsLogged() throws Exception {
        File log = new File(ResourceUtils.getRootDir(), ".metadata/license_error.log");
        // The log length before the check lets only the text appended by this check be examined.
        long before = log.length();
        OperationStatus status = OperationStatus.getOkStatus();
        // headless: no dialog, the line goes to license_error.log
        assertFalse(LicProtUtils.isLicensed(Feature.CRYPTO, status));
        assertTrue(texts(status).contains("Feature CRYPTO (" + FeatureDescriptionsNLS.CRYPTO() + ") is not licensed."),
                texts(status));
        String added = Files.readString(log.toPath()).substring((int) before);
        assertTrue(added.startsWith("# ---") && added.contains("Feature CRYPTO"), added);
    }

    @Test
    void encryptedTemplateGetsNoKey(@TempDir Path dir) throws Exception {
        // The folder holds one .enc file whose first line names a key and its algorithm, followed
        // by content.
        Files.write(dir.resolve("code.c.enc"), "KEY1 AES\nsecret".getBytes(StandardCharsets.UTF_8));
        CryptoContainer container = new CryptoContainer(dir.toFile(), null, false, false);
        List<CryptoFile> files = new ArrayList<>(container.getFileList(null, null));
        assertEquals(1, files.size());
        try {
            // Opening the listed file must throw InvalidOperationException, whose status names the
            // licence feature the key was expected from.
            files.get(0).getInputStream();
            fail("no key for an encrypted template");
        } catch (InvalidOperationException e) {
            assertTrue(texts(e.getStatus()).contains("Failed to retrieve the crypto key from the licence of EB_TS_MOD_CRPKEY1."),
                    texts(e.getStatus()));
        }
    }

    @Test
    void licProtTraceFollowsTheDebugOption(@TempDir Path dir) throws Exception {
        // The DebugOptions service is taken from the plug-in's bundle context. Its enabled flag
        // and trace file are saved so the finally block can restore them and release the service.
        BundleContext context = PlugInLauncher2.getDefault().getBundle().getBundleContext();
        ServiceReference<DebugOptions> ref = context.getServiceReference(DebugOptions.class);
        DebugOptions options = context.getService(ref);
        boolean wasEnabled = options.isDebugEnabled();
        File oldFile = options.getFile();
        File trace = dir.resolve("trace.log").toFile();
        String option = "lorlara.tresos.launcher2.plugin/trace/licProt";
        try {
            // Tracing is on and goes to the temporary file. The option is on only for the CRYPTO
            // check, so only that check's line must appear, and nothing from MOD_SGN.
            options.setDebugEnabled(true);
            options.setFile(trace);
            options.setOption(option, "true");
            Feature.CRYPTO.isLicensed(OperationStatus.getOkStatus());
            options.setOption(option, "false");
            Feature.MOD_SGN.isLicensed(OperationStatus.getOkStatus());
            String text = Files.readString(trace.toPath());
            assertTrue(text.contains("Feature CRYPTO requires modifier."), text);
            assertFalse(text.contains("MOD_SGN"), text);
        } finally {
            options.setOption(option, "false");
            options.setFile(oldFile);
            options.setDebugEnabled(wasEnabled);
            context.ungetService(ref);
        }
    }
}
