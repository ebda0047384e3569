/*
 * Stand-in for the EncryptTools native library (libEncryptTools.so), which can't be had.
 * The real library signs requests with a secret of its own; this one gives the MD5 (hex, lower
 * case) of the parameters joined in order, computed through java.security.MessageDigest.
 * The backend stand-in does not check the sign.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

JNIEXPORT jstring JNICALL
Java_com_quarerio_laomoney_android_config_EncryptTools_MD5(JNIEnv *env, jclass cls, jobject context,
                                                        jobjectArray params) {
    jclass digestClass = (*env)->FindClass(env, "java/security/MessageDigest");
    jmethodID getInstance = (*env)->GetStaticMethodID(env, digestClass, "getInstance",
                                                      "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jmethodID update = (*env)->GetMethodID(env, digestClass, "update", "([B)V");
    jmethodID digest = (*env)->GetMethodID(env, digestClass, "digest", "()[B");
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jmethodID getBytes = (*env)->GetMethodID(env, stringClass, "getBytes", "(Ljava/lang/String;)[B");
    jstring utf8 = (*env)->NewStringUTF(env, "UTF-8");
    jobject md = (*env)->CallStaticObjectMethod(env, digestClass, getInstance,
                                                (*env)->NewStringUTF(env, "MD5"));
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    jsize count = params == NULL ? 0 : (*env)->GetArrayLength(env, params);
    for (jsize i = 0; i < count; i++) {
        jobject param = (*env)->GetObjectArrayElement(env, params, i);
        if (param != NULL) {
            jobject bytes = (*env)->CallObjectMethod(env, param, getBytes, utf8);
            (*env)->CallVoidMethod(env, md, update, bytes);
        }
    }
    jbyteArray hash = (jbyteArray) (*env)->CallObjectMethod(env, md, digest);
    jsize length = (*env)->GetArrayLength(env, hash);
    jbyte *raw = (*env)->GetByteArrayElements(env, hash, NULL);
    char hex[2 * 64 + 1];
    for (jsize i = 0; i < length && i < 64; i++) {
        sprintf(hex + 2 * i, "%02x", (unsigned char) raw[i]);
    }
    hex[2 * (length < 64 ? length : 64)] = '\0';
    (*env)->ReleaseByteArrayElements(env, hash, raw, JNI_ABORT);
    return (*env)->NewStringUTF(env, hex);
}
