package com.welnovik.fnp;

/**
 * Native entry points of FNPInit. They live in the libraries that lmgractJNI loads.
 */
class lmgrinitJNI {
  public final static native int FNPInit_Init();
  public final static native int FNPInit_Release();
}
