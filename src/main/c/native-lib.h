/* native-lib: each URL method returns "scheme://host:/path"; the host is the build setting BACKEND_HOST. */
#include <jni.h>

#ifndef BACKEND_HOST
#define BACKEND_HOST "127.0.0.1"
#endif

#define URL_METHOD(cls, name, path) \
    JNIEXPORT jstring JNICALL Java_com_miveto_topup_##cls##_##name(JNIEnv *env, jobject self) { \
        return (*env)->NewStringUTF(env, "http://" BACKEND_HOST ":" path); \
    }
