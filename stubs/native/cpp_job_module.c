/*
 * Stand-in for the native "cpp_job_module" library behind com.syveno.job_module.JobModule: the
 * OJT and RCF job-ticket encoders. It writes the ticket of the NormalPrintJob it is handed, in a
 * plain readable form, into the OutputStream the Java encoder gives it. The job's attributes and
 * settings and each document's settings are read through the job's own text views
 * (getJobAttributes, getJobSettings, getDocumentSettings) and written one per line.
 *
 * OJT (2.0, 2.1, 2.2 and the versioned entry point): text in UTF-16LE for 2.1 and later (the OJT
 * encoders read such a ticket back as UTF-16LE to merge equal document blocks), 8-bit for 2.0:
 *   BeginTicket OJT <version>
 *   	FolderMaster <true|false>            (entry points that take the flag)
 *   	JobAttribute <KEY>=<value>
 *   	JobSetting <path>=<value>
 *   	BeginBlock <n>                       (one block per document, n from 1)
 *   		<DocumentSetting>=<value>
 *   		inputsegment <n>                 (the n-th %!*OceJobData%! section)
 *   	EndBlock
 *   	BeginOutput
 *   		IncludeBlock <n>                 (one output per document)
 *   	EndOutput
 *   EndTicket
 *
 * RCF 2.5 (8-bit): one metafile per document, preceded by a job metafile when the job has more
 * than one document, each line as the RCF encoder reads it:
 *   BEGMF "<DOC_FILE_REF>";
 *   APPLDATA 001 "Version=2.5";
 *   APPLDATA 002 "JN=<job name>";
 *   JOBSETTING "<path>=<value>";
 *   DOCSETTING "<DocumentSetting>=<value>";
 *   ENDMF;
 * followed by an empty line. No error or warning is ever raised; a Java exception thrown while
 * reading the job is left pending, so the encoder sees it.
 */
#include <jni.h>
#include <stdio.h>

typedef struct
{
	JNIEnv *env;
	jobject builder;
	jmethodID append;
} Ticket;

static int failed(JNIEnv *env)
{
	return (*env)->ExceptionCheck(env);
}

static int begin(JNIEnv *env, Ticket *ticket)
{
	jclass builderClass = (*env)->FindClass(env, "java/lang/StringBuilder");

	if (builderClass == NULL)
		return 0;
	ticket->env = env;
	ticket->builder = (*env)->NewObject(env, builderClass, (*env)->GetMethodID(env, builderClass, "<init>", "()V"));
	ticket->append = (*env)->GetMethodID(env, builderClass, "append", "(Ljava/lang/String;)Ljava/lang/StringBuilder;");
	return ticket->builder != NULL;
}

static void putString(Ticket *ticket, jstring text)
{
	JNIEnv *env = ticket->env;
	jobject self = (*env)->CallObjectMethod(env, ticket->builder, ticket->append, text);

	if (self != NULL)
		(*env)->DeleteLocalRef(env, self);
}

static void put(Ticket *ticket, const char *text)
{
	jstring string = (*ticket->env)->NewStringUTF(ticket->env, text);

	putString(ticket, string);
	(*ticket->env)->DeleteLocalRef(ticket->env, string);
}

/* text.replace(from, to) */
static jstring replace(JNIEnv *env, jstring text, const char *from, const char *to)
{
	jclass stringClass = (*env)->FindClass(env, "java/lang/String");
	jmethodID method = (*env)->GetMethodID(env, stringClass, "replace",
		"(Ljava/lang/CharSequence;Ljava/lang/CharSequence;)Ljava/lang/String;");

	return (jstring)(*env)->CallObjectMethod(env, text, method, (*env)->NewStringUTF(env, from), (*env)->NewStringUTF(env, to));
}

/* One line "<indent><label><item><close>\n" for each item of a String[] the job returns. */
static void putLines(Ticket *ticket, jobjectArray items, const char *indent, const char *label,
	const char *from, const char *to, const char *close)
{
	JNIEnv *env = ticket->env;
	jsize i, n;

	if (items == NULL)
		return;
	n = (*env)->GetArrayLength(env, items);
	for (i = 0; i < n && !failed(env); i++)
	{
		jstring item;

		if ((*env)->PushLocalFrame(env, 16) != 0)
			return;
		item = (jstring)(*env)->GetObjectArrayElement(env, items, i);
		if (item != NULL && from != NULL)
			item = replace(env, item, from, to);
		if (item != NULL && !failed(env))
		{
			put(ticket, indent);
			put(ticket, label);
			putString(ticket, item);
			put(ticket, close);
			put(ticket, "\n");
		}
		(*env)->PopLocalFrame(env, NULL);
	}
}

static jobjectArray callStrings(JNIEnv *env, jobject job, const char *name, const char *signature, jint index)
{
	jclass jobClass = (*env)->GetObjectClass(env, job);
	jmethodID method = (*env)->GetMethodID(env, jobClass, name, signature);

	if (method == NULL)
		return NULL;
	if (signature[1] == 'I')
		return (jobjectArray)(*env)->CallObjectMethod(env, job, method, index);
	return (jobjectArray)(*env)->CallObjectMethod(env, job, method);
}

static jint documentCount(JNIEnv *env, jobject job)
{
	jclass jobClass = (*env)->GetObjectClass(env, job);

	return (*env)->CallIntMethod(env, job, (*env)->GetMethodID(env, jobClass, "getNumberOfDocuments", "()I"));
}

static jstring jobName(JNIEnv *env, jobject job)
{
	jclass jobClass = (*env)->GetObjectClass(env, job);

	return (jstring)(*env)->CallObjectMethod(env, job, (*env)->GetMethodID(env, jobClass, "getJobName", "()Ljava/lang/String;"));
}

/* String.valueOf(job.getDocumentAttribute(index, IDocumentAttributes.DOC_FILE_REF)) */
static jstring documentReference(JNIEnv *env, jobject job, jint index)
{
	jclass attributes = (*env)->FindClass(env, "com/syveno/job_module/IDocumentAttributes");
	jobject key;
	jobject value;
	jclass stringClass;

	if (attributes == NULL)
		return NULL;
	key = (*env)->GetStaticObjectField(env, attributes,
		(*env)->GetStaticFieldID(env, attributes, "DOC_FILE_REF", "Lcom/syveno/util/ConstantString;"));
	value = (*env)->CallObjectMethod(env, job, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, job),
		"getDocumentAttribute", "(ILcom/syveno/util/ConstantString;)Ljava/lang/Object;"), index, key);
	if (failed(env))
		return NULL;
	stringClass = (*env)->FindClass(env, "java/lang/String");
	return (jstring)(*env)->CallStaticObjectMethod(env, stringClass,
		(*env)->GetStaticMethodID(env, stringClass, "valueOf", "(Ljava/lang/Object;)Ljava/lang/String;"), value);
}

/* Writes the ticket text into the stream as bytes of the given charset. */
static void end(Ticket *ticket, jobject stream, const char *charset)
{
	JNIEnv *env = ticket->env;
	jclass builderClass = (*env)->GetObjectClass(env, ticket->builder);
	jstring text;
	jobject bytes;

	if (failed(env))
		return;
	text = (jstring)(*env)->CallObjectMethod(env, ticket->builder,
		(*env)->GetMethodID(env, builderClass, "toString", "()Ljava/lang/String;"));
	bytes = (*env)->CallObjectMethod(env, text, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, text),
		"getBytes", "(Ljava/lang/String;)[B"), (*env)->NewStringUTF(env, charset));
	if (failed(env))
		return;
	(*env)->CallVoidMethod(env, stream, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, stream), "write", "([B)V"), bytes);
}

static void encodeOjt(JNIEnv *env, jobject job, jobject stream, const char *version, int flag, jboolean value,
	const char *charset)
{
	Ticket ticket;
	jint documents, i;
	char line[64];

	if (job == NULL || stream == NULL || !begin(env, &ticket))
		return;
	put(&ticket, "BeginTicket OJT ");
	put(&ticket, version);
	put(&ticket, "\n");
	if (flag)
		put(&ticket, value ? "\tFolderMaster true\n" : "\tFolderMaster false\n");
	putLines(&ticket, callStrings(env, job, "getJobAttributes", "()[Ljava/lang/String;", 0), "\t", "JobAttribute ", "\n", "=", "");
	putLines(&ticket, callStrings(env, job, "getJobSettings", "()[Ljava/lang/String;", 0), "\t", "JobSetting ",
		"class com.syveno.setting_module.", "", "");
	documents = documentCount(env, job);
	for (i = 0; i < documents && !failed(env); i++)
	{
		if ((*env)->PushLocalFrame(env, 64) != 0)
			return;
		snprintf(line, sizeof(line), "\tBeginBlock %d\n", (int)(i + 1));
		put(&ticket, line);
		putLines(&ticket, callStrings(env, job, "getDocumentSettings", "(I)[Ljava/lang/String;", i), "\t\t", "", NULL, NULL, "");
		snprintf(line, sizeof(line), "\t\tinputsegment %d\n\tEndBlock\n", (int)(i + 1));
		put(&ticket, line);
		(*env)->PopLocalFrame(env, NULL);
	}
	for (i = 0; i < documents && !failed(env); i++)
	{
		snprintf(line, sizeof(line), "\tBeginOutput\n\t\tIncludeBlock %d\n\tEndOutput\n", (int)(i + 1));
		put(&ticket, line);
	}
	put(&ticket, "EndTicket\n");
	end(&ticket, stream, charset);
}

/* One RCF metafile: BEGMF "<name>"; the version, the job name, the job settings, then extra lines. */
static void beginMetafile(Ticket *ticket, JNIEnv *env, jobject job, jstring name)
{
	put(ticket, "BEGMF \"");
	putString(ticket, name);
	put(ticket, "\";\nAPPLDATA 001 \"Version=2.5\";\nAPPLDATA 002 \"JN=");
	putString(ticket, jobName(env, job));
	put(ticket, "\";\n");
	putLines(ticket, callStrings(env, job, "getJobSettings", "()[Ljava/lang/String;", 0), "", "JOBSETTING \"",
		"class com.syveno.setting_module.", "", "\";");
}

JNIEXPORT void JNICALL Java_com_syveno_job_1module_JobModule_RCF_12_15_1EncodeNormalPrintJob
  (JNIEnv *env, jclass module, jobject job, jobject stream, jboolean setJob)
{
	Ticket ticket;
	jint documents, i;

	if (job == NULL || stream == NULL || !begin(env, &ticket))
		return;
	documents = documentCount(env, job);
	if (documents > 1)
	{
		beginMetafile(&ticket, env, job, jobName(env, job));
		for (i = 0; i < documents && !failed(env); i++)
		{
			put(&ticket, "DOCUMENT \"");
			putString(&ticket, documentReference(env, job, i));
			put(&ticket, "\";\n");
		}
		put(&ticket, "ENDMF;\n");
	}
	for (i = 0; i < documents && !failed(env); i++)
	{
		if ((*env)->PushLocalFrame(env, 64) != 0)
			return;
		beginMetafile(&ticket, env, job, documentReference(env, job, i));
		putLines(&ticket, callStrings(env, job, "getDocumentSettings", "(I)[Ljava/lang/String;", i), "", "DOCSETTING \"",
			NULL, NULL, "\";");
		put(&ticket, "ENDMF;\n\n");
		(*env)->PopLocalFrame(env, NULL);
	}
	end(&ticket, stream, "ISO-8859-1");
}

JNIEXPORT void JNICALL Java_com_syveno_job_1module_JobModule_OJT_12_10_1Data_1EncodeNormalPrintJob
  (JNIEnv *env, jclass module, jobject job, jobject stream)
{
	encodeOjt(env, job, stream, "2.0 DATA", 0, JNI_FALSE, "ISO-8859-1");
}

JNIEXPORT void JNICALL Java_com_syveno_job_1module_JobModule_OJT_12_11_1Data_1EncodeNormalPrintJob
  (JNIEnv *env, jclass module, jobject job, jobject stream, jboolean folderMaster)
{
	encodeOjt(env, job, stream, "2.1 DATA", 1, folderMaster, "UTF-16LE");
}

JNIEXPORT void JNICALL Java_com_syveno_job_1module_JobModule_OJT_12_12_1Data_1EncodeNormalPrintJob
  (JNIEnv *env, jclass module, jobject job, jobject stream, jboolean folderMaster)
{
	encodeOjt(env, job, stream, "2.2 DATA", 1, folderMaster, "UTF-16LE");
}

JNIEXPORT void JNICALL Java_com_syveno_job_1module_JobModule_OJT_1Data_1EncodeNormalPrintJob
  (JNIEnv *env, jclass module, jobject job, jobject stream, jint version, jboolean folderMaster)
{
	char name[32];

	snprintf(name, sizeof(name), "DATA %d", (int)version);
	encodeOjt(env, job, stream, name, 1, folderMaster, "UTF-16LE");
}
