/*
 * Stand-in for the native "cpp_win32gu" library behind com.syveno.library.win32gu.NativeFileDialog
 * (the host's file-open dialog). No dialog is shown: the "chosen" files are the ones named by the
 * Java system property file.dialog.files or, when it is not set, by the environment variable
 * FILE_DIALOG_FILES, separated by the path separator (':'). A relative name is taken in the
 * dialog's current folder. When neither names a file, the dialog answers as if cancelled. The
 * dialog's file-count limit is kept; its file filters are not applied. The answer has the form
 * NativeFileDialog reads: the full path of a single file, or the common folder followed by each
 * file's path below it. getACP answers the UTF-8 code page.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define MAX_FILES 1024
#define CP_UTF8 65001

JNIEXPORT jint JNICALL Java_com_syveno_library_win32gu_NativeFileDialog_getACP(JNIEnv *env, jclass dialog)
{
	return CP_UTF8;
}

/* The list of names: System.getProperty("file.dialog.files"), else getenv("FILE_DIALOG_FILES"); a copy to free. */
static char *namedFiles(JNIEnv *env)
{
	jclass systemClass = (*env)->FindClass(env, "java/lang/System");
	jstring value = (jstring)(*env)->CallStaticObjectMethod(env, systemClass,
		(*env)->GetStaticMethodID(env, systemClass, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;"),
		(*env)->NewStringUTF(env, "file.dialog.files"));
	const char *text;
	char *copy;

	if (value == NULL)
	{
		text = getenv("FILE_DIALOG_FILES");
		return text != NULL ? strdup(text) : NULL;
	}
	text = (*env)->GetStringUTFChars(env, value, NULL);
	copy = strdup(text);
	(*env)->ReleaseStringUTFChars(env, value, text);
	return copy;
}

JNIEXPORT jboolean JNICALL Java_com_syveno_library_win32gu_NativeFileDialog_doModal
  (JNIEnv *env, jobject dialog, jobjectArray filters, jstring directory, jint maxFiles, jobjectArray selection)
{
	char *list = namedFiles(env), *next, *name;
	char *files[MAX_FILES];
	const char *folder = NULL;
	int count = 0, limit, i;
	size_t common;
	jclass stringClass = (*env)->FindClass(env, "java/lang/String");
	jobjectArray answer;

	if (list == NULL)
		return JNI_FALSE;
	if (directory != NULL)
		folder = (*env)->GetStringUTFChars(env, directory, NULL);
	/* 0: any number; 1: one file; n > 1: n - 1 files (the dialog counts the folder too) */
	limit = maxFiles == 0 ? MAX_FILES : (maxFiles == 1 ? 1 : maxFiles - 1);
	if (limit > MAX_FILES)
		limit = MAX_FILES;
	for (next = list; count < limit && (name = strsep(&next, ":")) != NULL;)
	{
		if (*name == '\0')
			continue;
		if (*name != '/' && folder != NULL && *folder != '\0')
		{
			files[count] = malloc(strlen(folder) + strlen(name) + 2);
			strcpy(files[count], folder);
			strcat(files[count], "/");
			strcat(files[count], name);
		}
		else
			files[count] = strdup(name);
		count++;
	}
	if (folder != NULL)
		(*env)->ReleaseStringUTFChars(env, directory, folder);
	free(list);
	if (count == 0)
		return JNI_FALSE;

	if (count == 1)
	{
		answer = (*env)->NewObjectArray(env, 1, stringClass, NULL);
		(*env)->SetObjectArrayElement(env, answer, 0, (*env)->NewStringUTF(env, files[0]));
	}
	else
	{
		/* the longest folder (up to a '/') that holds every file */
		common = strlen(files[0]);
		for (i = 1; i < count; i++)
		{
			size_t k = 0;

			while (k < common && files[i][k] == files[0][k])
				k++;
			common = k;
		}
		while (common > 0 && files[0][common - 1] != '/')
			common--;
		answer = (*env)->NewObjectArray(env, count + 1, stringClass, NULL);
		{
			char saved = files[0][common > 0 ? common - 1 : 0];

			if (common > 0)
				files[0][common - 1] = '\0';
			(*env)->SetObjectArrayElement(env, answer, 0, (*env)->NewStringUTF(env, common > 0 ? files[0] : ""));
			if (common > 0)
				files[0][common - 1] = saved;
		}
		for (i = 0; i < count; i++)
			(*env)->SetObjectArrayElement(env, answer, i + 1, (*env)->NewStringUTF(env, files[i] + common));
	}
	for (i = 0; i < count; i++)
		free(files[i]);
	(*env)->SetObjectArrayElement(env, selection, 0, answer);
	return JNI_TRUE;
}
