/*
 * Stand-in for the OCR engine's native side, which can't be had: the libraries that
 * jp.calvavo.library.scanclip.android.ScanClipEngineNative (mdcalloc9, mdcimgio, imgadv_smart,
 * imgenh, scanclip_dist) and jp.calvavo.library.dl.android.BinarizerNative (dlbin) load. The build
 * (pom.xml, execution "jni") compiles this file with the machine's gcc into libscanclip_dist.so
 * and makes the other five empty, so that the Java side loads and runs as on a device.
 *
 * The licence check stays in force: setLicenseKey refuses every key with 103, the engine's code
 * for "not licensed", so ScanClipEngineImpl throws its ScanClipException. Every other engine call
 * waits behind that check, so none is implemented: there is no image work here.
 */
#include <jni.h>

JNIEXPORT jint JNICALL
Java_jp_calvavo_library_scanclip_android_ScanClipEngineNative_setLicenseKey(JNIEnv *env, jobject self, jstring key)
{
    return 103;
}
