/*
 * Stand-in for the native "cpp_als" library behind com.syveno.data_recognition.ALS (the file
 * recogniser). getStreamEmulation reads the first 64 KiB of the stream and names its language with
 * the signatures of recognise.h, the kinds the burster stand-in reports. CALCOMP is a file that
 * starts with the sync character of ALS's Calcomp table (0x02 when none is set); the sync
 * character and its count are then stored back through ALS.setCalcompParams. Calls before init
 * or after dispose fail with the state error.
 */
#include <jni.h>
#include <stdio.h>
#include "recognise.h"

#define HEAD_SIZE 65536

static int sInitialised = 0;
static unsigned char sHead[HEAD_SIZE];

static void throwRecognizerException(JNIEnv *env, const char *code)
{
	jclass exceptionClass = (*env)->FindClass(env, "com/syveno/data_recognition/FileRecognizerException");
	jstring message = (jstring)(*env)->GetStaticObjectField(env, exceptionClass,
		(*env)->GetStaticFieldID(env, exceptionClass, code, "Ljava/lang/String;"));
	const char *text = (*env)->GetStringUTFChars(env, message, NULL);

	(*env)->ThrowNew(env, exceptionClass, text);
	(*env)->ReleaseStringUTFChars(env, message, text);
}

/* The sync character stored in ALS's Calcomp table under the Sync setting class, else 0x02. */
static int calcompSyncChar(JNIEnv *env, jclass als)
{
	jobject table = (*env)->CallStaticObjectMethod(env, als,
		(*env)->GetStaticMethodID(env, als, "getCalcompParams", "()Ljava/util/Hashtable;"));
	jclass syncClass = (*env)->FindClass(env, "com/syveno/setting_module/emulation/Sync");
	jobject value;

	if (syncClass == NULL)
	{
		(*env)->ExceptionClear(env);
		return 0x02;
	}
	value = (*env)->CallObjectMethod(env, table, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, table),
		"get", "(Ljava/lang/Object;)Ljava/lang/Object;"), syncClass);
	if (value == NULL)
		return 0x02;
	return (*env)->CallIntMethod(env, value, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, value), "intValue", "()I"));
}

static void setCalcompParam(JNIEnv *env, jclass als, const char *name, const char *value)
{
	(*env)->CallStaticVoidMethod(env, als, (*env)->GetStaticMethodID(env, als, "setCalcompParams",
		"(Ljava/lang/String;Ljava/lang/String;)V"), (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, value));
}

JNIEXPORT void JNICALL Java_com_syveno_data_1recognition_ALS_init(JNIEnv *env, jclass als)
{
	sInitialised = 1;
}

JNIEXPORT void JNICALL Java_com_syveno_data_1recognition_ALS_dispose(JNIEnv *env, jclass als)
{
	sInitialised = 0;
}

JNIEXPORT jstring JNICALL Java_com_syveno_data_1recognition_ALS_getStreamEmulation(JNIEnv *env, jclass als, jobject stream)
{
	jmethodID read;
	jbyteArray buffer;
	long length = 0;
	int syncCount = 0;
	const char *language;
	char text[16];

	if (!sInitialised)
	{
		throwRecognizerException(env, "STATE_ERROR");
		return NULL;
	}
	if (stream == NULL)
	{
		throwRecognizerException(env, "DETECTION_ERROR");
		return NULL;
	}
	read = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, stream), "read", "([BII)I");
	buffer = (*env)->NewByteArray(env, HEAD_SIZE);
	while (length < HEAD_SIZE)
	{
		jint n = (*env)->CallIntMethod(env, stream, read, buffer, (jint)length, (jint)(HEAD_SIZE - length));

		if ((*env)->ExceptionCheck(env))
		{
			(*env)->ExceptionClear(env);
			throwRecognizerException(env, "DETECTION_ERROR");
			return NULL;
		}
		if (n < 0)
			break;
		length += n;
	}
	if (length == 0)
	{
		throwRecognizerException(env, "STREAM_END_ERROR");
		return NULL;
	}
	(*env)->GetByteArrayRegion(env, buffer, 0, (jsize)length, (jbyte *)sHead);
	language = recogniseLanguage(sHead, length, calcompSyncChar(env, als), &syncCount);
	if (strcmp(language, "CALCOMP") == 0)
	{
		snprintf(text, sizeof(text), "%d", sHead[0]);
		setCalcompParam(env, als, "synchroCharacter", text);
		if (syncCount <= 2)
			setCalcompParam(env, als, "numberOfSynchro", syncCount == 1 ? "DOUBLESYN_OFF" : "DOUBLESYN_ON");
	}
	return (*env)->NewStringUTF(env, language);
}
