/*
 * Wraps one native license-manager object, held as a long handle, and forwards each call to a
 * static native method in lmgractJNI, passing both the handle and this wrapper. Integer results
 * are turned into FNP_RETVAL values through swigToEnum, while string results are returned
 * unchanged. The native object is freed by delete or by the finalizer, and only when this wrapper
 * owns it.
 */
package com.welnovik.fnp;

public class FNP {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected FNP(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * A null wrapper maps to handle 0, so native code receives a zero handle instead of a Java
   * NullPointerException.
   */
  protected static long getCPtr(FNP obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized, and the owner flag is cleared before the native free, so delete_FNP runs at most
   * once even if delete is called again or by finalize. Afterwards the handle is 0, and later
   * calls pass 0 to native code.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        lmgractJNI.delete_FNP(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public FNP() {
    // Creates a new native object, and this wrapper owns it, so delete will free it.
    this(lmgractJNI.new_FNP(), true);
  }
  
  public FNP_RETVAL checkout(String feature, String license, int licenses) {
    return FNP_RETVAL.swigToEnum(lmgractJNI.FNP_checkout(swigCPtr, this, feature, license, licenses));
  }
  
  public FNP_RETVAL checkin(String feature) {
    return FNP_RETVAL.swigToEnum(lmgractJNI.FNP_checkin(swigCPtr, this, feature));
  }
  
  public String getVendorString(String licence) {
    return lmgractJNI.FNP_getVendorString(swigCPtr, this, licence);
  }
  
  public String getFeatureSource(String licence) {
    return lmgractJNI.FNP_getFeatureSource(swigCPtr, this, licence);
  }
  
  public String getFeatureVersion(String licence) {
    return lmgractJNI.FNP_getFeatureVersion(swigCPtr, this, licence);
  }
  
  public String getFeatureExpirationDate(String licence) {
    return lmgractJNI.FNP_getFeatureExpirationDate(swigCPtr, this, licence);
  }
  
  public String getLastErrorString() {
    return lmgractJNI.FNP_getLastErrorString(swigCPtr, this);
  }
  
  public String getVersion() {
    return lmgractJNI.FNP_getVersion(swigCPtr, this);
  }
  
  public FNP_RETVAL errorMessageBox(String msg) {
    return FNP_RETVAL.swigToEnum(lmgractJNI.FNP_errorMessageBox(swigCPtr, this, msg));
  }
  
  public FNP_RETVAL setLicenseSource(String licenseFile) {
    return FNP_RETVAL.swigToEnum(lmgractJNI.FNP_setLicenseSource(swigCPtr, this, licenseFile));
  }
}
