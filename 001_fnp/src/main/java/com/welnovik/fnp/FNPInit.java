/*
 * Exposes the static native Init and Release calls of the lmgrinit library. Instances hold only a
 * handle and cannot free it.
 */
package com.welnovik.fnp;

class FNPInit {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected FNPInit(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(FNPInit obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        // The owner flag is already false when this throws, so a second delete call skips the
        // throw and resets the handle to 0.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }
  
  public static int Init() {
    return lmgrinitJNI.FNPInit_Init();
  }
  
  public static int Release() {
    return lmgrinitJNI.FNPInit_Release();
  }
}
