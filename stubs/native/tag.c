/* Stand-in for the native library "tag" of utils.Tag: getTag returns the stand-in backend's
   public key (Base64 X.509), read from the Java system property nfc.tag.key. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_cn_com_lanlenor_nfc_utils_Tag_getTag(JNIEnv *env, jclass cls, jboolean type)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system == NULL) {
        return NULL;
    }
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    if (getProperty == NULL) {
        return NULL;
    }
    jstring name = (*env)->NewStringUTF(env, "nfc.tag.key");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, name);
}
