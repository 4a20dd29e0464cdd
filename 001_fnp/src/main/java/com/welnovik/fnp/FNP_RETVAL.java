/*
 * Maps the native FNP return codes to named constants and back: swigValue gives a constant's
 * number, toString its name, and swigToEnum finds the constant for a number through the swigValues
 * array.
 */
package com.welnovik.fnp;

/**
 * Return values of the FNP calls. The native library defines the numbers; each constant reads
 * its number once from lmgractJNI.
 */
public final class FNP_RETVAL {
  public final static FNP_RETVAL APICALL_SUCCESS = new FNP_RETVAL("APICALL_SUCCESS", lmgractJNI.APICALL_SUCCESS_get());
  public final static FNP_RETVAL APICALL_FAILED = new FNP_RETVAL("APICALL_FAILED", lmgractJNI.APICALL_FAILED_get());
  public final static FNP_RETVAL JOBHANDLE_NULL = new FNP_RETVAL("JOBHANDLE_NULL", lmgractJNI.JOBHANDLE_NULL_get());
  public final static FNP_RETVAL POINTER_NULL = new FNP_RETVAL("POINTER_NULL", lmgractJNI.POINTER_NULL_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Searches swigValues in declaration order, so if two constants got the same native number the
   * earlier one is returned; an unknown number throws.
   */
  public static FNP_RETVAL swigToEnum(int swigValue) {
    for (FNP_RETVAL value : swigValues) {
      if (value.swigValue == swigValue) {
        return value;
      }
    }
    throw new IllegalArgumentException("No enum " + FNP_RETVAL.class + " with value " + swigValue);
  }

  private FNP_RETVAL(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  /**
   * Static fields initialize in source order, so this array must stay below the four constants or
   * it would hold nulls.
   */
  private static FNP_RETVAL[] swigValues = { APICALL_SUCCESS, APICALL_FAILED, JOBHANDLE_NULL, POINTER_NULL };
  private final int swigValue;
  private final String swigName;
}
