/*
 * Stand-in for the native FlexNet Publisher client libraries (lmgract, lmgract_libFNP,
 * FnpCommsSoap) that com.welnovik.fnp loads by name. It is a client that reaches no licence
 * server: every checkout is refused and the last-error string says so; feature source, version,
 * expiry and vendor string are null for a feature that is not checked out; setting the licence
 * source and Init/Release succeed. Built into liblmgract.so; the other two libraries are built
 * from client_dep.c and hold nothing.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

enum { APICALL_SUCCESS = 0, APICALL_FAILED = 1, JOBHANDLE_NULL = 2, POINTER_NULL = 3 };

typedef struct {
    char lastError[512];
    char *licenseSource;
} fnp_client;

#define JNI_FN(name) JNICALL Java_com_welnovik_fnp_lmgractJNI_##name

static void set_error(fnp_client *c, const char *fmt, const char *arg) {
    snprintf(c->lastError, sizeof(c->lastError), fmt, arg ? arg : "");
}

static const char *utf(JNIEnv *env, jstring s) {
    return s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
}

static void release(JNIEnv *env, jstring s, const char *chars) {
    if (s && chars) (*env)->ReleaseStringUTFChars(env, s, chars);
}

JNIEXPORT jint JNICALL Java_com_welnovik_fnp_lmgrinitJNI_FNPInit_1Init(JNIEnv *env, jclass cls) { return APICALL_SUCCESS; }
JNIEXPORT jint JNICALL Java_com_welnovik_fnp_lmgrinitJNI_FNPInit_1Release(JNIEnv *env, jclass cls) { return APICALL_SUCCESS; }

JNIEXPORT jint JNI_FN(APICALL_1SUCCESS_1get)(JNIEnv *env, jclass cls) { return APICALL_SUCCESS; }
JNIEXPORT jint JNI_FN(APICALL_1FAILED_1get)(JNIEnv *env, jclass cls) { return APICALL_FAILED; }
JNIEXPORT jint JNI_FN(JOBHANDLE_1NULL_1get)(JNIEnv *env, jclass cls) { return JOBHANDLE_NULL; }
JNIEXPORT jint JNI_FN(POINTER_1NULL_1get)(JNIEnv *env, jclass cls) { return POINTER_NULL; }

JNIEXPORT jlong JNI_FN(new_1FNP)(JNIEnv *env, jclass cls) {
    return (jlong)(intptr_t)calloc(1, sizeof(fnp_client));
}

JNIEXPORT void JNI_FN(delete_1FNP)(JNIEnv *env, jclass cls, jlong ptr) {
    fnp_client *c = (fnp_client *)(intptr_t)ptr;
    if (c) {
        free(c->licenseSource);
        free(c);
    }
}

JNIEXPORT jint JNI_FN(FNP_1checkout)(JNIEnv *env, jclass cls, jlong ptr, jobject self,
                                     jstring feature, jstring version, jint count) {
    fnp_client *c = (fnp_client *)(intptr_t)ptr;
    if (!c) return POINTER_NULL;
    const char *f = utf(env, feature);
    snprintf(c->lastError, sizeof(c->lastError),
             "Cannot check out feature '%s': no license server system could be reached (license source: %s).",
             f ? f : "", c->licenseSource ? c->licenseSource : "none");
    release(env, feature, f);
    return APICALL_FAILED;
}

JNIEXPORT jint JNI_FN(FNP_1checkin)(JNIEnv *env, jclass cls, jlong ptr, jobject self, jstring feature) {
    fnp_client *c = (fnp_client *)(intptr_t)ptr;
    if (!c) return POINTER_NULL;
    const char *f = utf(env, feature);
    set_error(c, "Cannot check in feature '%s': it is not checked out.", f);
    release(env, feature, f);
    return APICALL_FAILED;
}

/* No feature is ever checked out, so none has a source, version, expiry or vendor string. */
JNIEXPORT jstring JNI_FN(FNP_1getVendorString)(JNIEnv *env, jclass cls, jlong ptr, jobject self, jstring f) { return NULL; }
JNIEXPORT jstring JNI_FN(FNP_1getFeatureSource)(JNIEnv *env, jclass cls, jlong ptr, jobject self, jstring f) { return NULL; }
JNIEXPORT jstring JNI_FN(FNP_1getFeatureVersion)(JNIEnv *env, jclass cls, jlong ptr, jobject self, jstring f) { return NULL; }
JNIEXPORT jstring JNI_FN(FNP_1getFeatureExpirationDate)(JNIEnv *env, jclass cls, jlong ptr, jobject self, jstring f) { return NULL; }

JNIEXPORT jstring JNI_FN(FNP_1getLastErrorString)(JNIEnv *env, jclass cls, jlong ptr, jobject self) {
    fnp_client *c = (fnp_client *)(intptr_t)ptr;
    return c ? (*env)->NewStringUTF(env, c->lastError) : NULL;
}

JNIEXPORT jstring JNI_FN(FNP_1getVersion)(JNIEnv *env, jclass cls, jlong ptr, jobject self) {
    return (*env)->NewStringUTF(env, "stand-in client, no server");
}

JNIEXPORT jint JNI_FN(FNP_1errorMessageBox)(JNIEnv *env, jclass cls, jlong ptr, jobject self, jstring msg) {
    const char *m = utf(env, msg);
    fprintf(stderr, "%s\n", m ? m : "");
    release(env, msg, m);
    return APICALL_SUCCESS;
}

JNIEXPORT jint JNI_FN(FNP_1setLicenseSource)(JNIEnv *env, jclass cls, jlong ptr, jobject self, jstring src) {
    fnp_client *c = (fnp_client *)(intptr_t)ptr;
    if (!c) return POINTER_NULL;
    const char *s = utf(env, src);
    free(c->licenseSource);
    c->licenseSource = s ? strdup(s) : NULL;
    release(env, src, s);
    c->lastError[0] = '\0';
    return APICALL_SUCCESS;
}
