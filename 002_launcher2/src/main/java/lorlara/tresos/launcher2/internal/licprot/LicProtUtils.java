package lorlara.tresos.launcher2.internal.licprot;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.LicenseOperationStatus;
import lorlara.tresos.launcher2.gui.controls.NoLicenseDialog;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.FrameworkException;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.platform.Startup;
import lorlara.tresos.lib2.ui.DoNotShowAgainDialog;
import lorlara.tresos.lib2.util.ITimeConstants;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.SystemProperties;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;
import java.util.Date;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * License protection utility functions.
 * <p>
 * This class contains the functions that are necessary to check license protected features. This class makes use of
 * the {@link FlexNetWrapper} to do the actual checks.
 * <p>
 * The most common approach is to use the {@link #isLicensed(Feature, OperationStatus)} and
 * {@link #isModuleLicensed(String, OperationStatus)} functions. These functions check the license and in case of a
 * license error they show a message dialog on the GUI with information about missing licenses. Furthermore they
 * return within the status parameter the messages describing the missing licenses.
 * <p>
 * {@link #checkForExpiration()} warns the user if the license or the maintenance will soon expire, provided the
 * corresponding warning has been enabled in the preferences.
 * <p>
 * A background thread (see {@link #startLicenseThread()}) regularly checks the GUI feature while the workbench is
 * running and logs missing licenses.
 * <p>
 * The methods are briefly explained in the following.
 * <ul>
 * <li>isLicensed(Feature, OperationStatus)
 * <p>
 * checks a feature license in general without any module information. The message dialog shown in case of a license
 * error is a general one.</li>
 * <li>isModuleLicensed(String, OperationStatus)
 * <p>
 * checks license for a certain module, either by the general MOD feature, by the module type or by the module id.</li>
 * <li>isArchitectureLicensed(String target, String derivate, OperationStatus status)
 * <p>
 * checks the hardware feature ARCH. If this feature is not available, the target and the target combined with the
 * derivate are checked.</li>
 * <li>isEncryptionEnforced(String moduleId, OperationStatus status) True, if the encryption of the specific module is
 * enforced due to lack of features.</li>
 * <li>isSignatureEnforced(String moduleId, OperationStatus status) True, if the signature of the specific module is
 * enforced due to lack of features.</li>
 * <li>configureDefaultLicenseSources(OperationStatus status)
 * <p>
 * Special function: pushes the configured license sources to FlexNet.</li>
 * </ul>
 */
@SuppressWarnings("all")
public class LicProtUtils {

	private static LicProtThread s_licProtThread;

	private static final String LICENSE_ERROR_LOG = "license_error.log";

	/**
	 * Start the background verification thread
	 */
	public static synchronized void startLicenseThread() {
		// Headless runs never start the thread. Repeated calls while it runs start no second one.
		if (!Startup.INSTANCE.isHeadless()) {
			if (s_licProtThread == null) {
				s_licProtThread = new LicProtThread();
				s_licProtThread.start();
			}
		}
	}

	/**
	 * Stop the background verification thread
	 */
	public static synchronized void stopLicenseThread() {
		if (s_licProtThread != null) {
			s_licProtThread.shutdown();
			// Clearing the field lets a later startLicenseThread create a new thread.
			s_licProtThread = null;
		}
	}

	/**
	 * Check license and maintenance for expiration and remind the user of any upcoming license/ maintenance
	 * expiration.
	 */
	public static void checkForExpiration() {
		// check for maintenance first
		checkMaintenanceExpiration();
		// then the license expiration
		checkLicenseExpiration();
	}

	/**
	 * Warns only while the license end date is between today and the configured number of warning
	 * days, both inclusive. With 14 warning days, 14 days left warns, 15 does not, and an expired
	 * license (-1) never warns here.
	 */
	private static void checkLicenseExpiration() {
		IPreferenceStore prefs = PlugInLauncher2.getDefault().getPreferenceStore();

		// check preference flag for license expiration warning
		boolean isLicenseWarningEnabled = prefs.getBoolean("pref_flexlm_enable_license_warning");
		if (!isLicenseWarningEnabled) {
			return;
		}

		// check for null date
		Date licenseExpirationDate = FlexNetWrapper.INSTANCE.getLicenseExpirationDate();
		if (licenseExpirationDate == null) {
			return;
		}

		// check for a valid range
		int warningDays = prefs.getInt("pref_flexlm_warning_days");
		long daysUntilExpiration = diffInDays(licenseExpirationDate);
		if ((daysUntilExpiration < 0) || (daysUntilExpiration > warningDays)) {
			return;
		}

		// warn the user
		String endDate = ((SimpleDateFormat) ITimeConstants.DATE_YYYYMMDD.get()).format(licenseExpirationDate);
		String message = Launcher2NLS.MSG_LICENSE_ABOUT_TO_EXPIRE(daysUntilExpiration, endDate);
		message += Launcher2NLS.MSG_LICENSE_PORTAL_INFO();

		showWarning(Launcher2NLS.TITLE_LICENSE_EXPIRATION(), message, prefs,
				"pref_flexlm_enable_license_warning");
	}

	private static void checkMaintenanceExpiration() {
		IPreferenceStore prefs = PlugInLauncher2.getDefault().getPreferenceStore();

		// check preference flag for maintenance expiration warning
		boolean isMaintenanceWarningEnabled = prefs
				.getBoolean("pref_flexlm_enable_maintenance_warning");
		if (!isMaintenanceWarningEnabled) {
			return;
		}

		// check for null date
		Date maintenanceDate = FlexNetWrapper.INSTANCE.getMaintenanceEndDate();
		if (maintenanceDate == null) {
			return;
		}

		// check for a valid range
		int warningDays = prefs.getInt("pref_flexlm_warning_days");
		long daysUntilExpiration = diffInDays(maintenanceDate);
		// There is no lower bound here, unlike the license check. Maintenance that has already
		// ended keeps warning, and line 172 then picks the "expired" text.
		if (daysUntilExpiration > warningDays) {
			return;
		}

		// warn the user
		String endDate = ((SimpleDateFormat) ITimeConstants.DATE_YYYYMMDD.get()).format(maintenanceDate);
		String message = (daysUntilExpiration < 0) ? Launcher2NLS.MSG_MAINTENANCE_EXPIRED(endDate)
				: Launcher2NLS.MSG_MAINTENANCE_ABOUT_TO_EXPIRE(endDate);
		message += Launcher2NLS.MSG_LICENSE_PORTAL_INFO();

		showWarning(Launcher2NLS.TITLE_MAINTENANCE_EXPIRATION(), message, prefs,
				"pref_flexlm_enable_maintenance_warning");
	}

	/**
	 * Counts whole calendar days from today's local date to the date's local date, ignoring the
	 * time of day. A date on the 15th seen on the 10th gives 5, today gives 0, and past dates give
	 * negative values. The date must not be null; both callers filter null first.
	 */
	public static long diffInDays(Date date) {
		// Date.getYear counts from 1900 and getMonth from 0, hence the two offsets. Both read the
		// default time zone, as LocalDate.now() does.
		Temporal to = LocalDate.of((date.getYear() + 1900), (date.getMonth() + 1), date.getDate());
		return ChronoUnit.DAYS.between(LocalDate.now(), to);
	}

	/**
	 * prefId is the same key that gates the expiration check, so the dialog's "do not show again"
	 * and the early return must use one key.
	 */
	private static void showWarning(String title, String message, IPreferenceStore prefs, String prefId) {
		// Headless runs cannot show a dialog, so the warning goes to the error log with a hint on
		// how to turn it off.
		if (Startup.INSTANCE.isHeadless()) {
			message += "\n" + Launcher2NLS.MSG_LICENSE_WARNING_DISABLE_HINT();
			ErrorLog.INSTANCE.log(new Status(IStatus.WARNING, "lorlara.tresos.launcher2.plugin", message));
		} else {
			// The lambda needs an effectively final variable, and message is reassigned above.
			final String msg = message;
			UI.runAsync(() -> DoNotShowAgainDialog.showDialog(UI.getShell(), title, null, msg, MessageDialog.WARNING,
					prefs, prefId));
		}
	}

	/**
	 * Polls the GUI feature every 30 seconds and logs problems. It never shows anything itself
	 * beyond what isLicensed does.
	 */
	private static final class LicProtThread extends Thread {

		private static final long CHECK_INTERVAL_MS = 30000; // 30sec

		/**
		 * Volatile because shutdown() writes it from another thread than the one reading it in
		 * run().
		 */
		private volatile boolean m_goOn = true;

		public LicProtThread() {
			super("[LC-Verify]");
			setPriority(Thread.MIN_PRIORITY);
			// Daemon, so a running check never keeps the JVM alive.
			setDaemon(true);
		}

		@Override
		public void run() {
			// only check for missing license if the GUI is running
			OperationStatus status = OperationStatus.getOkStatus();
			while (m_goOn) {
				try {
					// Sleeps before the first check, so nothing is checked during the first 30
					// seconds. The interrupt from shutdown() ends the sleep early, and one more
					// check may run before m_goOn is read again.
					Thread.sleep(CHECK_INTERVAL_MS);
				} catch (InterruptedException ex) {
				}

				if (UI.isWorkbenchRunning()) {
					// Check the lic
					LicProtUtils.isLicensed(Feature.GUI, status);

					// if the GUI feature is no more available, log it and start with a fresh status
					if (!status.isAbsolutelyOk()) {
						ErrorLog.INSTANCE.log(status);
						status = OperationStatus.getOkStatus();
					}
				}
			}
		}

		private void shutdown() {
			m_goOn = false;
			interrupt();
		}
	}

	/**
	 * Check requested feature with default settings.
	 * <p>
	 * Check for some requested feature by:
	 * <ol>
	 * <li>Check general BASE feature</li>
	 * <li>Check requested feature</li>
	 * <li>If one of these features are not licensed:
	 * <ul>
	 * <li>Log error</li>
	 * <li>Show the license error</li>
	 * <li>Recheck license status</li>
	 * </ul>
	 * </ol>
	 * <p>
	 * For more details on the license check or detailed controlling of the GUI please refer to alternative interface
	 * implementations.
	 * 
	 * @see #isLicensed(Feature, OperationStatus, boolean)
	 * @param feature the feature to request license for
	 * @param status contains the license status on return
	 * @return true if license is okay
	 */
	public static boolean isLicensed(Feature feature, OperationStatus status) {
		return isLicensed(feature, status, true);
	}

	/**
	 * Check requested feature with given settings.
	 * <p>
	 * Check for some requested feature by:
	 * <ol>
	 * <li>Check general BASE feature</li>
	 * <li>Check requested feature</li>
	 * <li>If one of these features are not licensed:
	 * <ul>
	 * <li>*Log error</li>
	 * <li>*Show the license error</li>
	 * <li>*Recheck license status</li>
	 * </ul>
	 * </ol>
	 * <p>
	 * <b>* to do this please set the parameter showMessageDialog to <code>true</code></b>
	 * <p>
	 *
	 * @param feature           the feature to request license for
	 * @param status            contains the license status on return
	 * @param showMessageDialog true will show the license dialog in GUI, false will not show any dialogs and the
	 *                          appropriate errors must be handled by callers themselves
	 * @return true if license is okay
	 */
	public static boolean isLicensed(Feature feature, OperationStatus status, boolean showMessageDialog) {
		// Check general BASE feature
		OperationStatus licenseStatus = OperationStatus.getOkStatus();
		boolean baseLicensed = Feature.BASE.isLicensed(licenseStatus);
		if (!baseLicensed) {
			licenseStatus.addStatus(
					LicenseOperationStatus.FEATURE_NOT_LICENSED(Feature.BASE.toString(), Feature.BASE.getDescription()));
		}

		// Check requested feature
		boolean featureLicensed;
		// BASE was already checked above; reusing the result avoids a second query and a duplicate
		// message.
		if (feature == Feature.BASE) {
			featureLicensed = baseLicensed;
		} else {
			featureLicensed = feature.isLicensed(licenseStatus);
			if (!featureLicensed) {
				licenseStatus.addStatus(LicenseOperationStatus.FEATURE_NOT_LICENSED(feature.toString(),
						feature.getDescription()));
			}
		}

		// Check Base and requested feature
		if (baseLicensed && featureLicensed) {
			return true;
		}

		if (showMessageDialog) {
			// Log error
			logLicenseError(licenseStatus);

			// Show the license error
			showLicenseError(licenseStatus);

			// Recheck license status
			if (isLicensed(feature, OperationStatus.getOkStatus(), false)) {
				return true;
			}
		}

		// The caller's status is only touched on failure; on success it is left as it was.
		status.addSubStati(licenseStatus);
		return false;
	}

	private static void logLicenseError(OperationStatus licenseStatus) {
		try {
			// Appends to license_error.log under the workspace root's .metadata folder. Each entry
			// is a timestamped header, the error text and a blank line.
			String path = ResourceUtils.getRootResource().getLocation().toOSString() + File.separatorChar
					+ ".metadata";
			File licensePathLogfile = Paths.get(path, LICENSE_ERROR_LOG).toFile();
			String newLine = SystemProperties.getString("line.separator", "\n");
			StringBuilder text = new StringBuilder();
			text.append("# ------------------------------------ " + Instant.now() + " ------------------------------------");
			text.append(newLine);
			text.append(licenseStatus.getErrorMessage(true));
			text.append(newLine);
			text.append(newLine);
			try (BufferedWriter writer = new BufferedWriter(new FileWriter(licensePathLogfile, true))) {
				writer.write(text.toString());
			}
		} catch (FrameworkException | IOException e) {
			ErrorLog.INSTANCE.log(e);
		}
	}

	/**
	 * Check module license with default settings.
	 * <p>
	 * Check for some MOD feature by:
	 * <ol>
	 * <li>Check general BASE feature</li>
	 * <li>Check general MOD feature</li>
	 * <li>Check requested module feature</li>
	 * <li>If one of these features are not licensed:
	 * <ul>
	 * <li>Log error</li>
	 * <li>Show the license error</li>
	 * <li>Recheck license status</li>
	 * </ul>
	 * </ol>
	 * <p>
	 * For more details on the license check or detailed controlling of the GUI please refer to alternative interface
	 * implementations.
	 * 
	 * @see #isModuleLicensed(String, OperationStatus, boolean)
	 * @param moduleId the module id to request license for
	 * @param status contains the license status on return
	 * @return true if license is okay
	 */
	public static boolean isModuleLicensed(String moduleId, OperationStatus status) {
		return isModuleLicensed(moduleId, status, true);
	}

	/**
	 * Check module license with given settings.
	 * <p>
	 * Check for some MOD feature by:
	 * <ol>
	 * <li>Check general BASE feature</li>
	 * <li>Check general MOD feature</li>
	 * <li>Check requested module feature</li>
	 * <li>If one of these features are not licensed:
	 * <ul>
	 * <li>*Log error</li>
	 * <li>*Show the license error</li>
	 * <li>*Recheck license status</li>
	 * </ul>
	 * </ol>
	 * <p>
	 * <b>* to do this please set the parameter showMessageDialog to <code>true</code></b>
	 * <p>
	 * 
	 * @param moduleId          the module id to request license for
	 * @param status            contains the license status on return
	 * @param showMessageDialog true will show the license dialog in GUI, false will not show any dialogs and the
	 *                          appropriate errors must be handled by callers themselves
	 * @return true if license is okay
	 */
	public static boolean isModuleLicensed(String moduleId, OperationStatus status, boolean showMessageDialog) {

		// Check general BASE feature
		OperationStatus licenseStatus = OperationStatus.getOkStatus();
		boolean baseLicensed = Feature.BASE.isLicensed(licenseStatus);
		if (!baseLicensed) {
			licenseStatus.addStatus(
					LicenseOperationStatus.FEATURE_NOT_LICENSED(Feature.BASE.toString(), Feature.BASE.getDescription()));
		}

		// Check general MOD feature
		boolean modLicensed = Feature.MOD.isLicensed(licenseStatus);
		// Check requested module feature by module type and by module id
		if (!modLicensed && (moduleId != null)) {
			ModuleRegistry reg = ModuleRegistry.getModuleRegistration(moduleId);
			if (reg != null && Feature.MOD.isLicensed(reg.getType(), licenseStatus)) {
				modLicensed = true;
			}
			// Uses |= so the id check always runs, even after the type matched, and may add its
			// own entries to licenseStatus.
			modLicensed |= Feature.MOD.isLicensed(moduleId, licenseStatus);
		}

		if (!modLicensed) {
			licenseStatus.addStatus(LicenseOperationStatus.NO_LICENSE_FOR_MODULE(moduleId));
		}

		// Check Base and requested module feature
		if (baseLicensed && modLicensed) {
			return true;
		}

		if (showMessageDialog) {
			// Log error
			logLicenseError(licenseStatus);

			// Show the license error
			showLicenseError(licenseStatus);

			// Recheck license status
			if (isModuleLicensed(moduleId, OperationStatus.getOkStatus(), false)) {
				return true;
			}
		}

		status.addSubStati(licenseStatus);
		return false;
	}

	/**
	 * Check architecture license with default settings.
	 * <p>
	 * Check for some ARCH feature by:
	 * <ol>
	 * <li>Check general BASE feature</li>
	 * <li>Check general ARCH feature</li>
	 * <li>Check target and target plus derivate ARCH feature</li>
	 * <li>If one of these features are not licensed:
	 * <ul>
	 * <li>Log error</li>
	 * <li>Show the license error</li>
	 * <li>Recheck license status</li>
	 * </ul>
	 * </ol>
	 * <p>
	 * For more details on the license check or detailed controlling of the GUI please refer to alternative interface
	 * implementations.
	 * 
	 * @see #isArchitectureLicensed(String, String, OperationStatus, boolean)
	 * @param target   the target platform
	 * @param derivate the derivate identifier
	 * @param status   contains the license status on return
	 * @return true if license is okay
	 */
	public static boolean isArchitectureLicensed(String target, String derivate, OperationStatus status) {
		return isArchitectureLicensed(target, derivate, status, true);
	}

	/**
	 * Check architecture license with given settings.
	 * <p>
	 * Check for some ARCH feature by:
	 * <ol>
	 * <li>Check general BASE feature</li>
	 * <li>Check general ARCH feature</li>
	 * <li>Check target and target plus derivate ARCH feature</li>
	 * <li>If one of these features are not licensed:
	 * <ul>
	 * <li>*Log error</li>
	 * <li>*Show the license error</li>
	 * <li>*Recheck license status</li>
	 * </ul>
	 * </ol>
	 * <p>
	 * <b>* to do this please set the parameter showMessageDialog to <code>true</code></b>
	 * <p>
	 * 
	 * @param target            the target platform
	 * @param derivate          the derivate identifier
	 * @param status            contains the license status on return
	 * @param showMessageDialog true will show the license dialog in GUI, false will not show any dialogs and the
	 *                          appropriate errors must be handled by callers themselves
	 * @return true if license is okay
	 */
	public static boolean isArchitectureLicensed(String target, String derivate, OperationStatus status,
			boolean showMessageDialog) {
		OperationStatus licenseStatus = OperationStatus.getOkStatus();

		// Check general BASE feature
		boolean baseLicensed = Feature.BASE.isLicensed(licenseStatus);
		if (!baseLicensed) {
			licenseStatus.addStatus(
					LicenseOperationStatus.FEATURE_NOT_LICENSED(Feature.BASE.toString(), Feature.BASE.getDescription()));
		}

		// Check general ARCH feature
		boolean archLicensed = Feature.ARCH.isLicensed(licenseStatus);

		// Check architecture-specific feature license
		if (!archLicensed && (target != null) && !target.isEmpty()) {
			// Check for target
			archLicensed = Feature.ARCH.isLicensed(target, licenseStatus);
			// The combined name is only tried when the target alone is not licensed. Target "T"
			// with derivate "D" checks "T_D".
			if (!archLicensed && (derivate != null) && !derivate.isEmpty()) {
				// Check for target plus derivative feature
				String modifier = target + "_" + derivate;
				archLicensed = Feature.ARCH.isLicensed(modifier, licenseStatus);
			}
		}

		if (!archLicensed) {
			// The message names target and derivate as "T/D". Without a derivate it names "T"
			// alone.
			licenseStatus.addStatus(LicenseOperationStatus
					.NO_LICENSE_FOR_TARGET_ARCHITECTURE(target + ((derivate != null) ? ("/" + derivate) : "")));
		}

		// Check Base and requested (or derived) architecture feature
		if (baseLicensed && archLicensed) {
			return true;
		}

		if (showMessageDialog) {
			// Log error
			logLicenseError(licenseStatus);

			// Show the license error
			showLicenseError(licenseStatus);

			// Recheck license status
			if (isArchitectureLicensed(target, derivate, OperationStatus.getOkStatus(), false)) {
				return true;
			}
		}

		status.addSubStati(licenseStatus);
		return false;
	}

	/**
	 * This routine checks if the encryption feature for a specific module is enforced due to lack of features.
	 * 
	 * @param moduleId the module id
	 * @param status contains the license status on return
	 * @return true if encryption is enforced, otherwise false
	 */
	public static boolean isEncryptionEnforced(String moduleId, OperationStatus status) {
		// Check general license feature
		OperationStatus licenseStatus = OperationStatus.getOkStatus();
		// A general MOD_UC license, or one for this module id, means no enforcement. In that case
		// the caller's status receives nothing.
		if (Feature.MOD_UC.isLicensed(licenseStatus)) {
			return false;
		}

		// Check feature for this particular module
		if (moduleId != null && Feature.MOD_UC.isLicensed(moduleId, licenseStatus)) {
			return false;
		}

		// Only reached when enforcement applies. Messages from the checks are passed on only if
		// there were any.
		if (!licenseStatus.isOk()) {
			status.addSubStati(licenseStatus);
		}

		return true;
	}

	/**
	 * This routine checks if the signature feature for a specific module is enforced due to lack of features.
	 * 
	 * @param moduleId the module id
	 * @param status contains the license status on return
	 * @return true if signing is enforced, otherwise false
	 */
	public static boolean isSignatureEnforced(String moduleId, OperationStatus status) {
		// Check general license feature
		OperationStatus licenseStatus = OperationStatus.getOkStatus();
		// Same rule as isEncryptionEnforced, using MOD_US instead of MOD_UC.
		if (Feature.MOD_US.isLicensed(licenseStatus)) {
			return false;
		}

		// Check feature for this particular module
		if (moduleId != null && Feature.MOD_US.isLicensed(moduleId, licenseStatus)) {
			return false;
		}

		if (!licenseStatus.isOk()) {
			status.addSubStati(licenseStatus);
		}

		return true;
	}

	/**
	 * Configure the license sources for FlexNet by pushing the license source configuration to FlexNet.
	 * 
	 * @param status contains the license status on return
	 */
	public static void configureDefaultLicenseSources(OperationStatus status) {
		FlexNetPreference.pushConfigsToFlexNet(status);
	}

	private static void showLicenseError(final OperationStatus status) {
		// Without a display the error is only written to the log file, never shown.
		if (UI.getDisplay() == null) { // no display available to show the dialog
			return;
		}
		UI.run(new IR() {
			@Override
			public void r() throws Exception {
				// The caller's messages are nested under a general "no license for request" status
				// for the dialog.
				OperationStatus licenseStatus = LicenseOperationStatus.NO_LICENSE_FOR_REQUEST();
				licenseStatus.addStatus(status);
				NoLicenseDialog.openNoLicenseDialog(UI.getShell(), licenseStatus);
			}
		});
	}
}
