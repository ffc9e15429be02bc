/*
 * Stand-in for the native "flexlm" licence library behind com.syveno.library.flexlm.Flexlm.
 * A licence server that always refuses: no feature is ever licensed, no licence file or
 * activation key is ever accepted, and no expiry date is ever given (so no evaluation period
 * is running). Only the host id of this machine is reported, as the licence dialog shows it.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <dirent.h>
#include <unistd.h>

#define FLEX_NO_ERROR              0
#define FLEX_BAD_PARAMETERS        3
#define FLEX_FEATURE_NOT_LICENSED  4
#define FLEX_CREATING_LICENSEFILE  6
#define FLEX_BAD_HOSTIDTYPE        7

#define FLEX_ETHERNET  2
#define FLEX_HOSTNAME  6

JNIEXPORT jint JNICALL Java_com_syveno_library_flexlm_Flexlm_init
  (JNIEnv *env, jobject self, jstring product, jstring vendor, jstring version, jint minutes)
{
	if (product == NULL || vendor == NULL || version == NULL)
		return FLEX_BAD_PARAMETERS;
	return FLEX_NO_ERROR;
}

JNIEXPORT jint JNICALL Java_com_syveno_library_flexlm_Flexlm_checkLicense
  (JNIEnv *env, jobject self, jstring product, jstring version)
{
	return FLEX_FEATURE_NOT_LICENSED;
}

JNIEXPORT jint JNICALL Java_com_syveno_library_flexlm_Flexlm_getExpirationTime
  (JNIEnv *env, jobject self, jstring product, jstring version, jobjectArray out)
{
	return FLEX_FEATURE_NOT_LICENSED;
}

JNIEXPORT jint JNICALL Java_com_syveno_library_flexlm_Flexlm_getActivationKeyNb
  (JNIEnv *env, jobject self, jstring product, jstring version, jobjectArray out)
{
	return FLEX_FEATURE_NOT_LICENSED;
}

JNIEXPORT jint JNICALL Java_com_syveno_library_flexlm_Flexlm_getSerialNb
  (JNIEnv *env, jobject self, jstring feature, jstring version, jobjectArray out)
{
	return FLEX_FEATURE_NOT_LICENSED;
}

JNIEXPORT jint JNICALL Java_com_syveno_library_flexlm_Flexlm_createLicenseFile__Ljava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2
  (JNIEnv *env, jobject self, jstring prefix, jstring hostName, jstring features)
{
	return FLEX_CREATING_LICENSEFILE;
}

/* The hardware address of the first network card that is not the loopback, as 12 hex digits. */
static int ethernetId(char *id, size_t size)
{
	DIR *dir = opendir("/sys/class/net");
	struct dirent *entry;
	int found = 0;

	if (dir == NULL)
		return 0;
	while (!found && (entry = readdir(dir)) != NULL)
	{
		char path[512], mac[64];
		FILE *f;
		size_t i, n = 0;

		if (entry->d_name[0] == '.' || strcmp(entry->d_name, "lo") == 0)
			continue;
		snprintf(path, sizeof(path), "/sys/class/net/%s/address", entry->d_name);
		f = fopen(path, "r");
		if (f == NULL)
			continue;
		if (fgets(mac, sizeof(mac), f) != NULL)
		{
			for (i = 0; mac[i] != '\0' && n + 1 < size; i++)
				if (mac[i] != ':' && mac[i] != '\n')
					id[n++] = mac[i];
			id[n] = '\0';
			found = n == 12 && strcmp(id, "000000000000") != 0;
		}
		fclose(f);
	}
	closedir(dir);
	return found;
}

JNIEXPORT jint JNICALL Java_com_syveno_library_flexlm_Flexlm_getHostID
  (JNIEnv *env, jobject self, jint type, jobjectArray out)
{
	char id[256];

	if (out == NULL || (*env)->GetArrayLength(env, out) < 1)
		return FLEX_BAD_PARAMETERS;
	if (type == FLEX_ETHERNET)
	{
		if (!ethernetId(id, sizeof(id)))
			return FLEX_BAD_HOSTIDTYPE;
	}
	else if (type == FLEX_HOSTNAME)
	{
		if (gethostname(id, sizeof(id)) != 0)
			return FLEX_BAD_HOSTIDTYPE;
		id[sizeof(id) - 1] = '\0';
	}
	else
	{
		return FLEX_BAD_HOSTIDTYPE;
	}
	(*env)->SetObjectArrayElement(env, out, 0, (*env)->NewStringUTF(env, id));
	return FLEX_NO_ERROR;
}
