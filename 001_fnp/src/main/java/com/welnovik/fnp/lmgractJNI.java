/*
 * Declares the native entry points used by FNP, each taking the raw handle and the FNP wrapper.
 * The static initializer runs once, on the first use of this class, so any FNP call first loads
 * the native libraries and calls FNPInit.Init. It also registers a shutdown hook that calls
 * FNPInit.Release at JVM exit.
 */
package com.welnovik.fnp;

class lmgractJNI {
  static {
    // If any loadLibrary call fails, its UnsatisfiedLinkError escapes this initializer, so the
    // class cannot be initialized and every FNP native call fails.
    if( System.getProperty( "os.name" ).startsWith( "Windows" ) ) {
      System.loadLibrary("FNP_Act_Installer");
    }
    System.loadLibrary("FnpCommsSoap");
    System.loadLibrary("lmgract_libFNP");
    System.loadLibrary("lmgract");
    FNPInit.Init(); // initialize the native library, released again on shutdown
    // Shutdown hooks run on a normal JVM exit, but not on Runtime.halt or a forced kill, so
    // Release is skipped in those cases.
    Runtime.getRuntime().addShutdownHook(new Thread() {
      public void run() {
        FNPInit.Release();
      }
    });
  }
  
  public static final native int APICALL_SUCCESS_get();
  public static final native int APICALL_FAILED_get();
  public static final native int JOBHANDLE_NULL_get();
  public static final native int POINTER_NULL_get();
  /**
   * Returns the handle that the FNP constructor wraps. delete_FNP frees it and is called only from
   * FNP.delete.
   */
  public static final native long new_FNP();
  public static final native void delete_FNP(long jarg1);
  /**
   * The int results of this method and the other int-returning methods are codes that FNP maps to
   * FNP_RETVAL.
   */
  public static final native int FNP_checkout(long jarg1, FNP jarg1_, String jarg2, String jarg3, int jarg4);
  public static final native int FNP_checkin(long jarg1, FNP jarg1_, String jarg2);
  public static final native String FNP_getVendorString(long jarg1, FNP jarg1_, String jarg2);
  public static final native String FNP_getFeatureSource(long jarg1, FNP jarg1_, String jarg2);
  public static final native String FNP_getFeatureVersion(long jarg1, FNP jarg1_, String jarg2);
  public static final native String FNP_getFeatureExpirationDate(long jarg1, FNP jarg1_, String jarg2);
  public static final native String FNP_getLastErrorString(long jarg1, FNP jarg1_);
  public static final native String FNP_getVersion(long jarg1, FNP jarg1_);
  public static final native int FNP_errorMessageBox(long jarg1, FNP jarg1_, String jarg2);
  public static final native int FNP_setLicenseSource(long jarg1, FNP jarg1_, String jarg2);

  // constants
  private static final String	FNP_ACT_INSTALLER		= "FNP_Act_Installer";
  private static final String	LMGRACT_LIB_FNP 		= "lmgract_libFNP";
  private static final String	LMGRACT					= "lmgract";
  private static final String	FNP_COMMS_SOAP			= "FnpCommsSoap";
}
