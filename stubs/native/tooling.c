/*
 * Stand-in for the native "tooling" library behind com.syveno.library.service_tooling.ServiceTooling.
 * The real library tells whether the program runs on the printer controller platform (PLC).
 * This machine is never that platform, so every check answers SERVICE_TOOLING_CHECK_FAILED.
 */
#include <jni.h>

#define SERVICE_TOOLING_CHECK_FAILED 2
#define SERVICE_TOOLING_INVALID_ARGUMENT 4

JNIEXPORT jint JNICALL Java_com_syveno_library_service_1tooling_ServiceTooling_checkLicense
  (JNIEnv *env, jobject self, jstring feature, jstring destination)
{
	if (feature == NULL || destination == NULL)
		return SERVICE_TOOLING_INVALID_ARGUMENT;
	return SERVICE_TOOLING_CHECK_FAILED;
}
