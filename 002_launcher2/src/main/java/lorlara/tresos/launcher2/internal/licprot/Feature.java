package lorlara.tresos.launcher2.internal.licprot;

import lorlara.tresos.launcher2.generated.nls.FeatureDescriptionsNLS;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.LicenseOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * This enum enumerates all FlexNet features used by Tresos and offers methods to interact with the FlexNet
 * Core License Protection Library.
 *
 * The FlexNet feature names used in the license file are derived from the enum constant names
 * by adding a prefix and an optional modifier. Names longer than 30 characters are shortened.
 */
public enum Feature {

  /**
   * Renaming a constant changes its FlexNet feature name, which is built from the constant name.
   * CheckoutAllJob checks the constants in declaration order after BASE.
   */
  BASE(FeatureDescriptionsNLS.BASE()),
  /**
   * A true flag means isLicensed() with a null modifier returns false without asking FlexNet.
   */
  CRYPTO(FeatureDescriptionsNLS.CRYPTO(), true),
  EXPORTER_ASR_SYSD(FeatureDescriptionsNLS.EXPORTER_ASR_SYSD()),
  GENERATOR_NG(FeatureDescriptionsNLS.GENERATOR_NG()),
  GENERATOR_PARALLEL(FeatureDescriptionsNLS.GENERATOR_PARALLEL()),
  GENERATOR_TEMPL(FeatureDescriptionsNLS.GENERATOR_TEMPL()),
  GUI(FeatureDescriptionsNLS.GUI()),
  GUIDED_CONFIG(FeatureDescriptionsNLS.GUIDED_CONFIG()),
  IMPORTER_ASR_ECU(FeatureDescriptionsNLS.IMPORTER_ASR_ECU()),
  IMPORTER_ASR_SYSD(FeatureDescriptionsNLS.IMPORTER_ASR_SYSD()),
  IMPORTER_DBC(FeatureDescriptionsNLS.IMPORTER_DBC()),
  IMPORTER_FIBEX(FeatureDescriptionsNLS.IMPORTER_FIBEX()),
  IMPORTER_LDF21(FeatureDescriptionsNLS.IMPORTER_LDF21()),
  IMPORTER_LDF(FeatureDescriptionsNLS.IMPORTER_LDF()),
  IMPORTER_OIL(FeatureDescriptionsNLS.IMPORTER_OIL()),
  IMPORTER_TDB(FeatureDescriptionsNLS.IMPORTER_TDB()),
  VARIANT_HANDLING(FeatureDescriptionsNLS.VARIANT_HANDLING()),
  MOD(FeatureDescriptionsNLS.MOD()),
  MOD_US(FeatureDescriptionsNLS.MOD_US()),
  MOD_SGN(FeatureDescriptionsNLS.MOD_SGN(), true),
  MOD_UC(FeatureDescriptionsNLS.MOD_UC()),
  MOD_CRP(FeatureDescriptionsNLS.MOD_CRP(), true),
  ARCH(FeatureDescriptionsNLS.ARCH());


  /**
   * Prefix for the FlexNet feature names
   */
  private final static String FN_PREFIX = "EB_TS_";

  private final String description;
  private final boolean requiresModifier;

  /**
   * @param desc Internal description for the feature
   */
  Feature(String desc) {
    description = desc;
    requiresModifier = false;
  }

  /**
   * @param desc Internal description for the feature
   * @param requiresModifier Set to true to indicate that this feature must be used with feature modifiers
   */
  Feature(String desc, boolean requiresModifier) {
    description = desc;
    this.requiresModifier  = requiresModifier;
  }

  /**
   * Checks if the client is licensed to use this feature.
   * @param status A status object to collect exceptional case messages in
   * @return true if this feature is licensed, false otherwise
   */
  public boolean isLicensed(OperationStatus status) {
    return isLicensed(null, status);
  }

  /**
   * Checks if the client is licensed to use this feature modifier.
   * @param modifier A modifier for this feature
   * @param status A status object to collect exceptional case messages in
   * @return true if this feature is licensed, false otherwise
   */
  public boolean isLicensed(String modifier, OperationStatus status) {
    if ((modifier == null) && requiresModifier) {
      if (TraceUtil.isTraceLicProt()) {
        TraceUtil.debugTrace.trace(
                "/trace/licProt",
                "Feature " + this + " requires modifier.");
      }
      return false;
    }

    return FlexNetWrapper.INSTANCE.isLicensed(getFNPFeatureName(modifier), status);
  }

  /**
   * Queries the FlexNet License Protection Library for the source of this feature.
   * @param status A status object to collect exceptional case messages in
   * @return A string describing the source of this feature, or null if an error occured
   */
  public String getSource(OperationStatus status) {
    // Unlike isLicensed, the query methods do not check requiresModifier. A null modifier queries
    // the bare feature name.
    return getSource(null, status);
  }

  /**
   * Queries the FlexNet License Protection Library for the source of this feature.
   * @param modifier A modifier for this feature
   * @param status A status object to collect exceptional case messages in
   * @return A string describing the source of this feature, or null if an error occured
   */
  public String getSource(String modifier, OperationStatus status) {
    return FlexNetWrapper.INSTANCE.getFeatureSource(getFNPFeatureName(modifier), status);
  }

  /**
   * Queries the FlexNet License Protection Library for the version of this feature.
   * @param status A status object to collect exceptional case messages in
   * @return A string describing the version of this feature, or null if an error occured
   */
  public String getVersion(OperationStatus status) {
    return getVersion(null, status);
  }

  /**
   * Queries the FlexNet License Protection Library for the version of a given feature modifier.
   * @param modifier A modifier for this feature
   * @param status A status object to collect exceptional case messages in
   * @return A string describing the version of this feature, or null if an error occured
   */
  public String getVersion(String modifier, OperationStatus status) {
    return FlexNetWrapper.INSTANCE.getFeatureVersion(getFNPFeatureName(modifier), status);
  }

  /**
   * Retrieves a string with the entire contents of the vendor string attached to this feature,
   * if any.
   * @param status A status object to collect exceptional case messages in
   * @return A string with entire contents of the vendor string, or null if an error occured
   */
  public String getVendorString(OperationStatus status) {
    return getVendorString(null, status);
  }

  /**
   * Retrieves a string with the entire contents of the vendor string attached to the modifier
   * of this feature, if any.
   * @param modifier A modifier for this feature
   * @param status A status object to collect exceptional case messages in
   * @return A string with entire contents of the vendor string, or null if an error occured
   */
  public String getVendorString(String modifier, OperationStatus status) {
    return FlexNetWrapper.INSTANCE.getVendorString(getFNPFeatureName(modifier), status);
  }

  /**
   * Retrieves the vendor data attached to this feature modifier
   * in the license file, if any.
   * @param modifier A modifier for this feature
   * @param status A status object to collect exceptional case messages in
   * @return The vendor data, or null if an error occured
   */
  public byte[] getVendorData(String modifier, OperationStatus status) {
    return FlexNetWrapper.INSTANCE.getVendorData(getFNPFeatureName(modifier), status);
  }

  /**
   * Trigger checkout of all available features in a separate job
   */
  public static void checkoutAll() {
    // Cancelling and joining first means only one checkout job runs at a time. A repeated call
    // restarts the checks from BASE.
    cancelCheckoutAll();
    CheckoutAllJob.INSTANCE.schedule();
  }

  /**
   * Cancel checkout of all available features triggered by calling the checkoutAll() method.
   */
  public static void cancelCheckoutAll() {
    // This blocks the caller until the job ends. If the thread is interrupted, it returns without
    // waiting any longer.
    CheckoutAllJob.INSTANCE.cancel();
    // wait until the job has finished so the FlexNet wrapper is free to be used again
    try {
      CheckoutAllJob.INSTANCE.join();
    } catch (InterruptedException e) {
      // ignored
    }
  }

  private final static class CheckoutAllJob extends Job {

    static CheckoutAllJob INSTANCE = new CheckoutAllJob();

    CheckoutAllJob() {
      super(Launcher2NLS.TXT_CHECKING_LICENCE_FEATURES());
    }

    protected IStatus run(IProgressMonitor monitor) {

      OperationStatus status = OperationStatus.getOkStatus();
      // The total work is one unit per constant. BASE and each other feature report one unit each,
      // so a full run reaches exactly values().length.
      monitor.beginTask("", Feature.values().length);
      try {
        monitor.subTask(BASE.getFNPFeatureName(null));

        // Without BASE, the job ends as OK before any other feature is queried, and before any
        // progress is reported.
        if (!BASE.isLicensed(status)) {
          // if there's no base feature licence, check no others.
          return Status.OK_STATUS;
        }
        monitor.worked(1);

        if (monitor.isCanceled()) {
          return Status.CANCEL_STATUS;
        }

        for (Feature feature : values()) {
          if (feature == BASE) {
            continue;
          }
          if (monitor.isCanceled()) {
            return Status.CANCEL_STATUS;
          }
          monitor.subTask(feature.getFNPFeatureName(null));

          // Only the call matters here, and the result is discarded. Failures collect in status
          // and are logged once after the loop.
          feature.isLicensed(status);
          monitor.worked(1);
        }

        if (!status.isOk()) {
          ErrorLog.INSTANCE.log(status);
        }

      } finally {
        monitor.done();
      }
      return Status.OK_STATUS;
    }
  }

  public String getDescription() {
    return description;
  }


  /**
   * Null and "" both give the bare name, for example "EB_TS_BASE", and that name is never
   * shortened. The modifier is appended without a separator: MOD_CRP with "KEY1" gives
   * "EB_TS_MOD_CRPKEY1" (17 characters). Above 30 characters the name is cut and the cut is logged
   * on every call. For MOD_CRP, only the first 17 modifier characters survive, so longer modifiers
   * that share those characters map to the same feature.
   */
  String getFNPFeatureName(String modifier) {
    if ((modifier == null) || modifier.isEmpty()) {
      return getFeatureNamePrefix() + this;
    }
    String fnpFeatureName = getFeatureNamePrefix() + this + modifier;
    if (fnpFeatureName.length() > 30) {
      String fnpFeatureNameShortened = fnpFeatureName.substring(0, 30);
      ErrorLog.INSTANCE.log(LicenseOperationStatus.FEATURENAME_SHORTENED(
              fnpFeatureName, 
              fnpFeatureNameShortened));
      fnpFeatureName = fnpFeatureNameShortened;
    }

    return fnpFeatureName;
  }

  private String getFeatureNamePrefix() {
    return FN_PREFIX;
  }
}
