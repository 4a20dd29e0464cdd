package lorlara.tresos.launcher2.support.dialog.internal.elements;

import com.google.common.io.CharStreams;

import lorlara.tresos.application.core.plugin.PlugInApplicationCore;
import lorlara.tresos.application.core.variant.ProductVariants;
import lorlara.tresos.launcher2.about.AboutUtils;
import lorlara.tresos.launcher2.errorlog.internal.ErrorLogUtils;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.FlexNetPreference;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;
import lorlara.tresos.lib2.platform.FrameworkException;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.platform.ResourceVariables;
import lorlara.tresos.lib2.util.Files;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.lib2.util.SystemProperties;
import lorlara.tresos.lib2.util.eclipse.BundleUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.text.Collator;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Dictionary;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.datalocation.Location;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.about.ISystemSummarySection;
import org.eclipse.ui.internal.WorkbenchMessages;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;

/**
 * A mandatory support element. These will always be in the support package
 * unless they are deselected.
 */
public class MandatorySupportPackageElement extends SupportPackageElement {

    /** the different types of mandatory support package elements */
    public enum PackageType {
        LICENSE_FEATURES ,
        /**
         * prints information about the local system environment
         */
        SYSTEM_REPORT ,
        /**
         * log file for tasks performed by EB tresos Studio
         */
        ERROR_LOG;
    }

    private static final String PATH = "path: ";
    private static final String EXTERNAL_LOCATION = "*** External location:" + "\n"; //$NON-NLS-1$
    private static final String TOOL_DEFAULT_LICENSE_LOCATION = "*** Tool default license location:" + "\n"; //$NON-NLS-1$
    private static final String ENVIRONMENT_VARIABLES = "*** Environment Variables:"; //$NON-NLS-1$
    private static final String LICENSE_PREFERENCES = "*** License preferences:"; //$NON-NLS-1$

    /**
     * The platform line separator is used, falling back to "\n" when the property cannot be read.
     */
    private static final String NL = SystemProperties.getString("line.separator", "\n"); //$NON-NLS-1$ //$NON-NLS-2$

    private static final String LICENSE_INFO_FROM_APPACTUTIL = "*** License information from 'appactutil':" + NL; //$NON-NLS-1$
    private static final String LICENSE_INFO_FROM_EBACTUTIL = "*** License information from 'ebactutil':" + NL; //$NON-NLS-1$

    private static final String PAUSE = "pause"; //$NON-NLS-1$
    private static final String EXIT = "exit"; //$NON-NLS-1$
    private static final String VALIDATE_CHECKSUMS_BAT = "validateChecksums.bat"; //$NON-NLS-1$

    /**
     * the name of the license file
     */
    public static final String LICENSE_FILE_NAME = "license_features.txt"; //$NON-NLS-1$

    /**
     * the name of the license path log file
     */
    public static final String LICENSE_PATH_LOG_FILE_NAME = "license_path.log"; //$NON-NLS-1$

    /** the name of the error log file */
    public static final String ERROR_FILE_NAME = "error.log"; //$NON-NLS-1$

    /** the name of the system report file */
    public static final String SYSTEM_FILE_NAME = "systemReport.txt"; //$NON-NLS-1$

    /**
     * These variables are listed in this order in license_path.log, and only those that are set.
     */
    private static final List<String> ENV_VARIABLES = Arrays.asList("EB_LICENSE_FILE", "EB_LICENSE_PATH", //$NON-NLS-1$ //$NON-NLS-2$
            "LM_LICENSE_FILE", "LM_LICENSE_PATH"); //$NON-NLS-1$ //$NON-NLS-2$

    private static final String LICENSE_ERROR_LOG = "license_error.log"; //$NON-NLS-1$

    /** License tool installation path for windows */
    private static final File WINDOWS_LIC_TOOL_PATH =
            Paths.get("C:\\EB\\EB_Client_License_Administrator\\x64").toFile(); //$NON-NLS-1$

    /** Windows command to display all the features of license */
    private static final String APPACTUTIL_CMD = "appactutil.exe -help"; //$NON-NLS-1$

    /** License tool installation path for linux */
    private static final File LINUX_LIC_TOOL_PATH = Paths.get("/usr/local/share/FNP/service64").toFile(); //$NON-NLS-1$

    /** Linux command to display all the features of license */
    private static final String EBACTUTIL_CMD = "ebactutil.sh -help"; //$NON-NLS-1$

    private PackageType type;

    /**
     * @param label the label of this package element
     * @param type the type of this package element
     * @param parent the parent package element
     * @param sourcePath the source path of the package element
     */
    public MandatorySupportPackageElement(String label, PackageType type, SupportPackageElement parent,
            File sourcePath) {
        super(label, sourcePath, null, parent);
        this.type = type;
    }

    /**
     * @return type of this support package element
     */
    public PackageType getType() {
        return this.type;
    }

    @Override
    public void copyElement(String path) throws IOException {

        // LICENSE_FEATURES writes two files: the feature list first, then the license path log
        // with its copied side files.
        switch (getType()) {
            case LICENSE_FEATURES:
                createTempLicenseFile(path);
                createLicenseLogFile(path);
                break;
            case SYSTEM_REPORT:
                createTempSystemReportAndChecksums(path);
                break;
            case ERROR_LOG:
                createTempErrorFile(path);
                break;
            default:
                break;
        }
    }

    /**
     * This method collects all required information for license path logging like
     * Tool default license location/External location, Environment variables,
     * license preference, license information from 'appactutil'(for windows)/'ebactutil'(for linux) and writes to the
     * LICENSE_PATH_LOG_FILE_NAME ('license_path.log') file. Steps for collecting the information-
     *
     * <ul>
     * <li>Creates a text file LICENSE_PATH_LOG_FILE_NAME</li>
     * <li>Fetch configured path from license preference page and fetch .lic files in this path.</li>
     * <li>Fetch environment variables from list of strings {@code ENV_VARIABLES}</li>
     * <li>Execute command from command prompt to fetch license information.
     * </ul>
     *
     * @param path system report path
     * @throws IOException - exception which handle or map between the underline operating system with EB Launcher
     */
    @SuppressWarnings("boxing")
    private void createLicenseLogFile(String path) throws IOException {

        File licensePathLogfile = Paths.get(path, LICENSE_PATH_LOG_FILE_NAME).toFile();

        StringBuilder text = new StringBuilder();

        appendHeader(text);

        Set<FlexNetPreference> configs = FlexNetPreference.getConfigs();
        String licenseSources = StringUtils.join(configs, NL);

        text.append(LICENSE_PREFERENCES);
        text.append(NL);
        text.append(licenseSources);
        text.append(NL);
        text.append(NL);
        text.append(ENVIRONMENT_VARIABLES);
        text.append(NL);

        for (String envVariable : ENV_VARIABLES) {

            String envValue = System.getenv(envVariable);
            // Unset variables are left out, not printed as empty. Output follows the order of
            // ENV_VARIABLES.
            if (envValue != null) {
                text.append(envVariable + " = " + envValue);
                text.append(NL);
            }
        }
        text.append(NL);

        appendLicFileNames(text, configs);
        appendLicInfo(text);

        // flexlm.cfg is copied before the log is written. An IOException here means
        // license_path.log is never created.
        copyFlexlmCfgFile(path);

        try (BufferedWriter writer = new BufferedWriter(new FileWriter(licensePathLogfile));) {
            writer.write(text.toString());
        }
        // license_error.log is copied only after the log file has been written and closed.
        copyLicenseErrorLogFile(path);
    }

    /**
     * This method will execute command from command prompt of windows / linux and fetch all licensing information
     * which is listed under license tool commands for query
     *
     * @param text information about what license information should collect and append
     */
    private void appendLicInfo(StringBuilder text) {

        String osName = ResourceVariables.getOSName();
        Runtime runtime = Runtime.getRuntime();
        Process exec = null;

        try {
            if (osName.contains("windows")) //$NON-NLS-1$
            {
                // The section heading is appended even when the tool is not installed, which
                // leaves an empty section. An OS that matches neither branch gets no heading at
                // all.
                text.append(LICENSE_INFO_FROM_APPACTUTIL);
                if (WINDOWS_LIC_TOOL_PATH.exists()) {
                    exec = runtime.exec(
                            WINDOWS_LIC_TOOL_PATH.getAbsolutePath() + File.separator + APPACTUTIL_CMD, null,
                            WINDOWS_LIC_TOOL_PATH);
                }
            } else if (osName.contains("linux")) //$NON-NLS-1$
            {
                text.append(LICENSE_INFO_FROM_EBACTUTIL);

                if (LINUX_LIC_TOOL_PATH.exists()) {

                    // The first subdirectory listed under the service folder is used as the tool
                    // directory. File.listFiles gives no fixed order, so with several
                    // subdirectories the chosen one can vary.
                    Optional<File> dir = Arrays.asList(LINUX_LIC_TOOL_PATH.listFiles()).stream()
                            .filter(File::isDirectory).findFirst();

                    if (dir.isPresent()) {
                        File file = dir.get();

                        String cmdPath = LINUX_LIC_TOOL_PATH.getAbsolutePath() + File.separator + file.getName();
                        // The script is run through "sh" with its own directory as the working
                        // directory. Only its stdout is captured below.
                        exec = runtime.exec("sh " + cmdPath + File.separator + EBACTUTIL_CMD, null, new File(cmdPath)); //$NON-NLS-1$
                    }
                }
            }
            // exec stays null when the tool folder or its subdirectory is missing, and then
            // nothing more is appended.
            if (exec != null) {
                InputStream inputStream = exec.getInputStream();
                String result = CharStreams.toString(new InputStreamReader(
                        inputStream, StandardCharsets.UTF_8));
                text.append(result);

            }

        } catch (IOException ex) {
            ErrorLog.INSTANCE.log(ex);
        }

    }

    /**
     * This method will append some message like file content info etc. in license_path.log file.
     *
     * @param text message which will display in license_path.log file
     */
    private void appendHeader(StringBuilder text) {

        text.append("# ******* EB tresos Studio Licenses *******" + NL); //$NON-NLS-1$
        text.append("#" + NL); //$NON-NLS-1$
        text.append("# The logfile provides information about tool license configuration" + NL); //$NON-NLS-1$
        text.append("# and the license sources used." + NL); //$NON-NLS-1$
        text.append("#" + NL); //$NON-NLS-1$
        text.append("# The license path can be configured in the tool UI (Help > License preferences...)," + NL); //$NON-NLS-1$
        text.append("# in environment variables and even license configuration using external paths." + NL); //$NON-NLS-1$
        text.append(NL);
    }

    /**
     * This method fetches all the license file name from configured path location and appends in LICENSE_PATH_LOG_FILE_NAME file
     *
     * @param text collected license path which is/are configured
     * @param configs list of {@link FlexNetPreference}
     */
    private void appendLicFileNames(StringBuilder text, Set<FlexNetPreference> configs) {

        for (FlexNetPreference flexNetPreference : configs) {

            String licensePath = flexNetPreference.getPath();

            /** Fetch all the file names with .lic extensions from the configured path. */
            File dir = new File(licensePath);
            // Configured paths that are not existing directories are skipped entirely, including
            // their heading.
            if (dir.isDirectory()) {

                File binDir = getInstallationBinLocation();
                // The path is compared as a plain string with the install "bin" directory. Any
                // other spelling of the same folder is reported as an external location.
                if (binDir.getPath().equals(licensePath)) {
                    text.append(TOOL_DEFAULT_LICENSE_LOCATION + PATH + licensePath + NL);
                } else {
                    text.append(EXTERNAL_LOCATION + PATH + licensePath + NL);
                }

                File[] listFiles = dir.listFiles();
                for (int i = 0; i < listFiles.length; i++) {
                    String fileName = listFiles[i].getAbsoluteFile().getName();
                    // The suffix check is case-sensitive, so a file named "X.LIC" is not listed.
                    if (fileName.endsWith(".lic")) //$NON-NLS-1$
                    {
                        text.append("\t" + fileName); //$NON-NLS-1$
                        text.append(NL);
                    }
                }
                text.append(NL);
            }
        }
    }

    /**
     * This method, fetch the binary location of Launcher tool
     *
     * @return the bin directory
     */
    private File getInstallationBinLocation() {
        Location installLocation = Platform.getInstallLocation();
        // The install location URL is turned into a file path through URL.getFile, and "bin" is
        // appended to it.
        return new File(installLocation.getURL().getFile(), "bin"); //$NON-NLS-1$
    }

    /**
     * This method, creates flexlm.cfg file copy under the destination location.
     *
     * @param path destination location where flexlm.cfg file should copy
     * @throws IOException - exception which handle or map between the underline operating system with EB Launcher
     */
    private void copyFlexlmCfgFile(String path) throws IOException {

        File binDir = getInstallationBinLocation();
        File file = new File(binDir, "flexlm.cfg");
        if (file.exists()) {
            Files.copyFile(file, Paths.get(path, "flexlm.cfg").toFile()); //$NON-NLS-1$
        }
    }

    /**
     * This method, creates license_error.log file copy under the destination location.
     *
     * @param path destination location where license_error.log file should copy
     * @throws IOException - exception which handle or map between the underline operating system with EB Launcher
     */
    private void copyLicenseErrorLogFile(String path) throws IOException {

        try {
            // The license error log is read from the workspace ".metadata" folder. A missing file
            // is skipped, and a FrameworkException is logged, not thrown.
            String metadataPath = ResourceUtils.getRootResource().getLocation().toOSString()
                    + File.separatorChar + ".metadata"; //$NON-NLS-1$

            File file = Paths.get(metadataPath, LICENSE_ERROR_LOG).toFile();
            if (file != null && file.exists()) {
                Files.copyFile(file, Paths.get(path, LICENSE_ERROR_LOG).toFile());
            }
        } catch (FrameworkException ex) {
            ErrorLog.INSTANCE.log(ex);
        }

    }

    /**
     * This method creates a file in the directory mentioned by the user/source path and writes
     * all the required information(general info, plugin info,module registry and system summary)
     * for the support package in the created file.
     *
     * @param path file path
     * @throws IOException - exception which handle or map between the underline operating system with EB Launcher
     */
    private void createTempSystemReportAndChecksums(String path) throws IOException {

        // A null path writes neither the report nor the checksum copy.
        if (path == null) {
            return;
        }
        File systemReportFile = Paths.get(path, SYSTEM_FILE_NAME).toFile();
        // The four sections are written in this order into one file. Checksum validation runs only
        // after the file is closed.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(systemReportFile))) {
            writer.write(getGeneralInfo());
            writer.write(getPluginInfo());
            writer.write(getModuleRegistryInfo());
            writer.write(getSystemSummary());
        }

        validateChecksumsAndCopy(path);
    }

    /**
     * This method validates the checksums of the file selected. Further, a batch file is created which is used to
     * validate the checksums
     */
    private void validateChecksumsAndCopy(String path) {
        File checksumsDir = getSourcePath();
        if ((checksumsDir != null) && checksumsDir.isDirectory()) {
            File validateChecksumsBat = getValidateChecksumsBat(checksumsDir);
            try {
                if (validateChecksumsBat.isFile()) {
                    File validationBatWithExit = getValidationChecksumsBatWithExit(validateChecksumsBat);
                    executeAndWaitForFinish(validationBatWithExit);
                    // The temporary exit variant is deleted before the directory copy below, so it
                    // never ends up in the support package.
                    java.nio.file.Files.delete(validationBatWithExit.toPath());
                }
                File target = new File(path);
                // The checksum directory is copied whether or not a validation script was found in
                // it.
                Files.copyDir(checksumsDir, target);
            } catch (IOException ex) {
                // I/O failures from validation or copying become a status instead of an exception,
                // so the rest of the system report is kept.
                ProjectOperationStatus status =
                        ProjectOperationStatus.ERROR_DURING_SUPPORT_PACKAGE_CREATION(ex.getLocalizedMessage());
                status.setStackTrace(ex.getStackTrace());
                ErrorLog.INSTANCE.log(ex);
            }
        }
    }

    /**
     * This method executes the batch file to verify checksums
     */
    private void executeAndWaitForFinish(File validateChecksumWithExit) {
        Process process = null;
        try {
            process = new ProcessBuilder("cmd", "/c", validateChecksumWithExit.getAbsolutePath()) //$NON-NLS-1$ //$NON-NLS-2$
                    .redirectErrorStream(true).start();
            // No console is attached: a pause or prompt left in the script reads the end of input.
            process.getOutputStream().close();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()))) {
                // Reading stdout to end of stream is the only waiting done here. The lines themselves
                // are discarded.
                while (reader.readLine() != null) {
                }
            }
        } catch (IOException ex) {
            // A failure to start the script is recorded as an operation status and logged, never
            // thrown, so building the package goes on without validation.
            ProjectOperationStatus status =
                    ProjectOperationStatus.VALIDATION_OF_CHECKSUMS_INCOMPLETE(validateChecksumWithExit.getAbsolutePath());
            status.setStackTrace(ex.getStackTrace());
            ErrorLog.INSTANCE.log(ex);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }

    }

    /**
     * This method creates a batch file in the required directory to perform the checksum validation
     *
     * @param validateChecksumBat path of the required batch file
     */
    private File getValidationChecksumsBatWithExit(File validateChecksumBat) throws IOException {
        // The exit variant is written next to the original script and is overwritten if it already
        // exists. The caller deletes it once it has run.
        String filePath = validateChecksumBat.getParent() + File.separator + "validateChecksumsExit.bat"; //$NON-NLS-1$
        File validateWithExit = new File(filePath);

        try (BufferedReader reader = new BufferedReader(new FileReader(validateChecksumBat.getAbsolutePath())); FileWriter out =
                new FileWriter(validateWithExit); BufferedWriter writer = new BufferedWriter(out);) {

            String currentLine;
            while ((currentLine = reader.readLine()) != null) {
                writeWithoutPauseAndExit(writer, currentLine);
            }
            // A single trailing "exit" replaces any that were removed, so the command
            // interpreter ends once the script has run.
            writer.append(EXIT);
        }
        return new File(filePath);
    }

    /**
     * Lines that are exactly "pause" or "exit", ignoring case, are dropped so the copied script
     * neither waits for a key press nor quits early. The line is not trimmed here, so one with
     * surrounding spaces is kept as it is.
     */
    private void writeWithoutPauseAndExit(BufferedWriter writer, String trimmedLine) throws IOException {

        if (trimmedLine.equalsIgnoreCase(PAUSE) || trimmedLine.equalsIgnoreCase(EXIT)) {
            return;
        }

        writer.append(trimmedLine);
        writer.newLine();
    }

    /**
     * This method returns path of the batch file required for verifying the checksums
     */
    private File getValidateChecksumsBat(File checksumDir) {
        return new File(checksumDir.getAbsolutePath() + File.separator + VALIDATE_CHECKSUMS_BAT);
    }

    /**
     * creates a file in the directory mentioned by the user for the license features
     *
     * @param path - path where the license features file is created
     * @throws IOException - exception which handle or map between the underline operating system with EB Launcher
     */
    private File createTempLicenseFile(String path) throws IOException {

        File licenseFile = Paths.get(path, LICENSE_FILE_NAME).toFile();

        try (FileWriter fw = new FileWriter(licenseFile.getAbsoluteFile()); BufferedWriter bw = new BufferedWriter(fw);) {
            for (Feature license : Feature.values()) {

                // The status is passed only to satisfy the Feature API and is never read.
                OperationStatus ignoredStatus = OperationStatus.getOkStatus();
                boolean isLicensed = license.isLicensed(ignoredStatus);

                // Each feature becomes the line "NAME (licensed|source|version)" or "NAME (not
                // licensed)", then its description and a blank line.
                bw.write(license.name());
                if (isLicensed) {
                    bw.write(" (licensed|" + license.getSource(ignoredStatus) + "|" + //$NON-NLS-1$//$NON-NLS-2$
                            license.getVersion(ignoredStatus) + ")");//$NON-NLS-1$
                } else {
                    bw.write(" (not licensed)");//$NON-NLS-1$
                }
                bw.newLine();
                bw.write(license.getDescription());
                bw.newLine();
                bw.newLine();
            }
        }
        return licenseFile;
    }

    /**
     * creates a file in the directory mentioned by the user for logging error
     *
     * @param path - path where the error log file is created
     * @throws IOException - exception which handle or map between the underline operating system with EB Launcher
     */

    private void createTempErrorFile(String path) throws IOException {

        File errorlog = Paths.get(path, ERROR_FILE_NAME).toFile();

        // The parent directory must exist before createNewFile. The boolean result is false when
        // the file already exists, and that case is ignored.
        Files.assurePathExists(errorlog);

        /* creates a new file on disk */
        @SuppressWarnings("unused")
        boolean ignore = errorlog.createNewFile();

        /** Write error messages to the created file. */
        Collection<? extends ErrorLogEntry> loadLogEntries =
                ErrorLog.INSTANCE.loadLogEntries(ErrorLogUtils.getNoOfVisibleEntries());
        // Only as many entries as ErrorLogUtils.getNoOfVisibleEntries() returns are exported.
        ErrorLog.exportLogEntries(errorlog, loadLogEntries);

    }

    /**
     * returns module registry information as a string
     *
     * @return string containing module registry information
     */
    private String getModuleRegistryInfo() {
        StringBuilder text = new StringBuilder();

        // Each registration gets a "[ModuleRegistry]" block ending in a blank line. A null getter
        // result shows up as "null", because StringBuilder writes it that way.
        for (ModuleRegistry moduleRegistry : ModuleRegistry.getModuleRegistrations()) {

            text.append("["); //$NON-NLS-1$
            text.append("ModuleRegistry"); //$NON-NLS-1$
            text.append("]"); //$NON-NLS-1$
            text.append(NL);

            text.append("Icon"); //$NON-NLS-1$
            text.append(": "); //$NON-NLS-1$
            // The Icon field is always written empty.
            text.append("");
            text.append(NL);

            text.append("Id"); //$NON-NLS-1$
            text.append(": "); //$NON-NLS-1$
            text.append(moduleRegistry.getId());
            text.append(NL);

            text.append("Label"); //$NON-NLS-1$
            text.append(": "); //$NON-NLS-1$
            text.append(moduleRegistry.getLabel());
            text.append(NL);

            text.append("Type"); //$NON-NLS-1$
            text.append(": "); //$NON-NLS-1$
            text.append(moduleRegistry.getType());
            text.append(NL);

            text.append("Category"); //$NON-NLS-1$
            text.append(": "); //$NON-NLS-1$
            text.append(moduleRegistry.getCategory());
            text.append(NL);

            text.append("Layer"); //$NON-NLS-1$
            text.append(": "); //$NON-NLS-1$
            text.append(moduleRegistry.getLayer());
            text.append(NL);

            text.append("Component"); //$NON-NLS-1$
            text.append(": "); //$NON-NLS-1$
            text.append(moduleRegistry.getComponent());
            text.append(NL);

            text.append("SWVer"); //$NON-NLS-1$
            text.append(": "); //$NON-NLS-1$
            text.append(moduleRegistry.getSoftwareVersion());
            text.append(NL);

            text.append("SpecVer"); //$NON-NLS-1$
            text.append(": "); //$NON-NLS-1$
            text.append(moduleRegistry.getSpecVersion());
            text.append(NL);

            text.append("Release"); //$NON-NLS-1$
            text.append(": "); //$NON-NLS-1$
            text.append(moduleRegistry.getReleaseVersion());
            text.append(NL);

            text.append("ECUTypes"); //$NON-NLS-1$
            text.append(": "); //$NON-NLS-1$
            text.append(moduleRegistry.getEcuTypes());
            text.append(NL);

            text.append("DefaultConfig"); //$NON-NLS-1$
            text.append(": "); //$NON-NLS-1$
            text.append(moduleRegistry.getDefaultConfig());
            text.append(NL);

            text.append("Copyright"); //$NON-NLS-1$
            text.append(": "); //$NON-NLS-1$
            text.append(moduleRegistry.getCopyright());
            text.append(NL);

            text.append("Description"); //$NON-NLS-1$
            text.append(": "); //$NON-NLS-1$
            text.append(moduleRegistry.getDescription());
            text.append(NL);

            text.append("Contributor"); //$NON-NLS-1$
            text.append(": "); //$NON-NLS-1$
            text.append(moduleRegistry.getPlugInId());
            text.append(NL);

            text.append("Path"); //$NON-NLS-1$
            text.append(": "); //$NON-NLS-1$
            text.append(moduleRegistry.getPath());
            text.append(NL);

            text.append(NL);

        }
        return text.toString();
    }

    /**
     * returns plugin system information as a string
     *
     * @return string containing plugin system information
     */
    private String getPluginInfo() {
        StringBuilder text = new StringBuilder();

        Bundle[] bundles = BundleUtils.getAllBundles();
        for (Bundle bundle : bundles) {

            text.append("["); //$NON-NLS-1$
            text.append("BundleRegistry"); //$NON-NLS-1$
            text.append("]"); //$NON-NLS-1$
            text.append(NL);

            // state
            text.append("State" + ": "); //$NON-NLS-1$ //$NON-NLS-2$
            text.append(BundleUtils.stateString(bundle));
            text.append(NL);

            // symbolic name
            text.append("SymbolicName: "); //$NON-NLS-1$
            text.append(bundle.getSymbolicName());
            text.append(NL);

            // some manifest data
            @SuppressWarnings("unchecked")
            Dictionary<String, String> headers = bundle.getHeaders();

            // Without manifest headers a block holds only the state and symbolic name. A missing
            // header value is written as empty text.
            if (headers != null) {
                // bundle name
                Object bundleName = headers.get(Constants.BUNDLE_NAME);
                text.append(Constants.BUNDLE_NAME + ": "); //$NON-NLS-1$
                text.append(bundleName == null ? "" : bundleName.toString()); //$NON-NLS-1$
                text.append(NL);

                // bundle vendor
                Object bundleVendor = headers.get(Constants.BUNDLE_VENDOR);
                text.append(Constants.BUNDLE_VENDOR + ": "); //$NON-NLS-1$
                text.append(bundleVendor == null ? "" : bundleVendor.toString()); //$NON-NLS-1$
                text.append(NL);

                // bundle version
                Object bundleVersion = headers.get(Constants.BUNDLE_VERSION);
                text.append(Constants.BUNDLE_VERSION + ": "); //$NON-NLS-1$
                text.append(bundleVersion == null ? "" : bundleVersion.toString()); //$NON-NLS-1$
                text.append(NL);

                // bundle description if provided
                Object bundleDescription = headers.get(Constants.BUNDLE_DESCRIPTION);
                text.append(Constants.BUNDLE_DESCRIPTION + ": "); //$NON-NLS-1$
                text.append(bundleDescription == null ? "" : bundleDescription.toString()); //$NON-NLS-1$
                text.append(NL);
            }

            text.append(NL);
        }
        return text.toString();
    }

    /**
     * returns general information for support package as a string
     *
     * @return string containing general information(product name,product features,
     *         release version, Build-No, operating system, install & workspace location)
     */
    private String getGeneralInfo() {
        StringBuilder text = new StringBuilder();

        ProductVariants productVariant = ProductVariants.getInstance();
        String variant;

        // Without a variant name the plain product name is used, so no version appears on that
        // line.
        if (productVariant.getName() == null) {
            variant = AboutUtils.getProductName();
        } else {
            variant = productVariant.getNameAndVersion();
        }

        text.append("Product variant: "); //$NON-NLS-1$
        text.append(variant);
        text.append(NL);

        ProductVariants variants = ProductVariants.getInstance();
        for (ProductVariants.ProductFeature feature : variants.getProductFeatures()) {
            text.append("Product feature: "); //$NON-NLS-1$
            text.append(feature.toString());
            text.append(NL);
        }

        text.append("Release version: "); //$NON-NLS-1$
        text.append(PlugInApplicationCore.getDefault().getReleaseVersion());
        text.append(NL);

        text.append("Build-No: "); //$NON-NLS-1$
        text.append(PlugInApplicationCore.getDefault().getBuildNr());
        text.append(NL);

        text.append("Operating System: "); //$NON-NLS-1$
        text.append(getOperatingSystemString());
        text.append(NL);

        text.append("Install location:"); //$NON-NLS-1$
        text.append(ResourceUtils.getInstallationLocation());
        text.append(NL);

        text.append("Workspace location:"); //$NON-NLS-1$
        text.append(ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString());
        text.append(NL);

        return text.toString();
    }

    /**
     * returns the system summary for support package as a string
     *
     * @return string containing timestamp and the system summary sections
     */
	private String getSystemSummary() {
        StringWriter out = new StringWriter();

        // Closing the PrintWriter flushes it into the StringWriter before toString is called. The
        // timestamp line always comes first.
        try (PrintWriter writer = new PrintWriter(out)) {
            writer.println(NLS.bind(WorkbenchMessages.SystemSummary_timeStamp, new Date()));
            appendExtensions(writer);
        }

        return out.toString();
    }

    /**
     * walk through the sorted array and dump out the contents of each
     * registered extension to the system summary
     */
    private void appendExtensions(PrintWriter writer) {
        IConfigurationElement[] configElements = getSortedExtensions();
        for (int i = 0; i < configElements.length; i++) {
            // for each extension, create the section

            IConfigurationElement element = configElements[i];
            ISystemSummarySection logSection = null;
            Object obj = null;
            try {
                obj = WorkbenchPlugin.createExtension(element, "class"); //$NON-NLS-1$
            } catch (CoreException e) {
                WorkbenchPlugin.log("could not create class attribute for extension", e.getStatus()); //$NON-NLS-1$
            }
            writer.println();
            // The section title is printed even if creating the extension failed, and an error
            // line then follows it in place of the content.
            writer.println(NLS.bind(WorkbenchMessages.SystemSummary_sectionTitle, element.getAttribute("sectionTitle"))); //$NON-NLS-1$

            if (obj instanceof ISystemSummarySection) {
                logSection = (ISystemSummarySection) obj;
                logSection.write(writer);

            } else {
                writer.println(WorkbenchMessages.SystemSummary_sectionError);
            }
        }
    }

    /**
     * @return operating system information as a string
     */
    private String getOperatingSystemString() {
        StringBuilder result = new StringBuilder();

        result.append(SystemProperties.getString("os.name"));//$NON-NLS-1$
        result.append(" ("); //$NON-NLS-1$
        // For example, "Linux" with data model "64" gives "Linux (64bit VM)".
        result.append(SystemProperties.getString("sun.arch.data.model"));//$NON-NLS-1$
        result.append("bit VM)");//$NON-NLS-1$

        return result.toString();
    }

    /**
     * @return sorted extensions
     */
    private IConfigurationElement[] getSortedExtensions() {
        // The array is sorted in place and returned. It decides the order of sections in the
        // report.
        IConfigurationElement[] configElements = Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui", "systemSummarySections"); //$NON-NLS-1$ //$NON-NLS-2$

        Arrays.sort(configElements, new Comparator<IConfigurationElement>() {
            Collator collator = Collator.getInstance(Locale.getDefault());

            @Override
            public int compare(IConfigurationElement element1,
                    IConfigurationElement element2) {
                String id1 = element1.getAttribute("id"); //$NON-NLS-1$
                String id2 = element2.getAttribute("id"); //$NON-NLS-1$
                // Elements are sorted by id when both ids exist and differ. Otherwise they are
                // sorted by sectionTitle, with a missing title treated as "". The comparison uses
                // a Collator for the default locale.
                if (id1 != null && id2 != null &&!id1.equals(id2)){
                    return collator.compare(id1, id2);
                }

                String title1 = element1.getAttribute("sectionTitle"); //$NON-NLS-1$
                String title2 = element2.getAttribute("sectionTitle"); //$NON-NLS-1$
                if (title1 == null) {
                    title1 = ""; //$NON-NLS-1$
				}
                if (title2 == null) {
                    title2 = ""; //$NON-NLS-1$
				}
                return collator.compare(title1, title2);
            }
        });
        return configElements;
    }
}
