/*
 * Stand-in for the native "adtAccount" library behind com.syveno.library.adt_account.AdtAccount
 * (the password check against a password store). The store is a text file with one account per
 * line, "name:password"; authenticate is true only when the file handed to it holds a line whose
 * name and password both equal the given ones. A missing file or a null argument gives false.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

JNIEXPORT jboolean JNICALL Java_com_syveno_library_adt_1account_AdtAccount_authenticate
  (JNIEnv *env, jclass adtAccount, jstring username, jstring password, jstring storePath)
{
	const char *name, *secret, *path;
	char line[1024];
	size_t nameLength;
	FILE *store;
	jboolean match = JNI_FALSE;

	if (username == NULL || password == NULL || storePath == NULL)
		return JNI_FALSE;
	name = (*env)->GetStringUTFChars(env, username, NULL);
	secret = (*env)->GetStringUTFChars(env, password, NULL);
	path = (*env)->GetStringUTFChars(env, storePath, NULL);
	nameLength = strlen(name);
	store = fopen(path, "r");
	while (store != NULL && !match && fgets(line, sizeof(line), store) != NULL)
	{
		line[strcspn(line, "\r\n")] = '\0';
		if (strncmp(line, name, nameLength) == 0 && line[nameLength] == ':'
			&& strcmp(line + nameLength + 1, secret) == 0)
			match = JNI_TRUE;
	}
	if (store != NULL)
		fclose(store);
	(*env)->ReleaseStringUTFChars(env, storePath, path);
	(*env)->ReleaseStringUTFChars(env, password, secret);
	(*env)->ReleaseStringUTFChars(env, username, name);
	return match;
}
