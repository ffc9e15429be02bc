/*
 * Stand-in for the native "cpp_burster" library behind com.syveno.library.burster.Burster.
 * It reads a print file from the Java InputStream and reports, in the BursterOutputInfo, the
 * emulation found from the content (PK_LANGUAGE), where the plot data starts and ends, and the
 * job ticket in front of it: a PJL header (UEL + @PJL lines) or an OJT ticket
 * (%!*OceJobBegin%! ... %!*OceJobData%! ... %!*OceJobEnd%!, the form the job encoders write).
 * Languages are recognised by their signatures (recognise.h); anything else, and any language
 * not in Burster's language list, is UNKNOWN. RCF tickets are not decoded, and no
 * ticket setting is added to the settings vector.
 */
#include <jni.h>
#include <string.h>
#include <ctype.h>
#include <strings.h>
#include "recognise.h"

#define BS_BEGIN_OF_TICKET     1
#define BS_END_OF_TICKET       2
#define BS_BEGIN_OF_PLOT       4
#define BS_END_OF_PLOT         8
#define BS_EMPTY_INPUT_STREAM  256
#define BS_HAS_ERROR           0x1000000

#define TICKET_OJT 0x02
#define TICKET_PJL 0x04

#define HEAD_SIZE  65536
#define TAIL_SIZE  64
#define CHUNK_SIZE 8192

static const char UEL[] = "\033%-12345X";
static const char OJT_BEGIN[] = "%!*OceJobBegin%!";
static const char OJT_DATA[] = "\n%!*OceJobData%!\n";
static const char OJT_END[] = "\n%!*OceJobEnd%!";

static int sUseOjtDecoder = 0;

typedef struct
{
	unsigned char head[HEAD_SIZE];
	long headLength;
	unsigned char tail[TAIL_SIZE];
	long tailLength;
	long total;
	int error;
} Input;

static Input sInput;

static long findLast(const unsigned char *data, long length, const char *text)
{
	long size = (long)strlen(text), i;

	for (i = length - size; i >= 0; i--)
		if (memcmp(data + i, text, size) == 0)
			return i;
	return -1;
}

/* Reads the whole stream: the first HEAD_SIZE bytes are kept for the analysis, the last TAIL_SIZE
 * bytes for the end markers. */
static void readInput(JNIEnv *env, jobject stream, Input *input)
{
	jclass streamClass = (*env)->GetObjectClass(env, stream);
	jmethodID read = (*env)->GetMethodID(env, streamClass, "read", "([BII)I");
	jbyteArray buffer = (*env)->NewByteArray(env, CHUNK_SIZE);
	jbyte chunk[CHUNK_SIZE];

	memset(input, 0, sizeof(*input));
	for (;;)
	{
		jint n = (*env)->CallIntMethod(env, stream, read, buffer, 0, CHUNK_SIZE);

		if ((*env)->ExceptionCheck(env))
		{
			(*env)->ExceptionClear(env);
			input->error = 1;
			break;
		}
		if (n < 0)
			break;
		(*env)->GetByteArrayRegion(env, buffer, 0, n, chunk);
		if (input->headLength < HEAD_SIZE)
		{
			long room = HEAD_SIZE - input->headLength;
			long copy = n < room ? n : room;

			memcpy(input->head + input->headLength, chunk, copy);
			input->headLength += copy;
		}
		if (n >= TAIL_SIZE)
		{
			memcpy(input->tail, chunk + n - TAIL_SIZE, TAIL_SIZE);
			input->tailLength = TAIL_SIZE;
		}
		else
		{
			long keep = input->tailLength + n > TAIL_SIZE ? TAIL_SIZE - n : input->tailLength;

			memmove(input->tail, input->tail + input->tailLength - keep, keep);
			memcpy(input->tail + keep, chunk, n);
			input->tailLength = keep + n;
		}
		input->total += n;
	}
	(*env)->DeleteLocalRef(env, buffer);
}

/* The language of the data (recognise.h); for CALCOMP the sync, end-of-message and checksum
 * settings go into the output info. */
static const char *detectLanguage(JNIEnv *env, jclass burster, const unsigned char *data, long length, jobject info)
{
	jchar syncChar = (*env)->GetStaticCharField(env, burster, (*env)->GetStaticFieldID(env, burster, "mCCSyncChar", "C"));
	int count = 0;
	const char *language = recogniseLanguage(data, length, syncChar, &count);

	if (strcmp(language, "CALCOMP") == 0)
	{
		jclass infoClass = (*env)->GetObjectClass(env, info);
		jchar eomChar = (*env)->GetStaticCharField(env, burster, (*env)->GetStaticFieldID(env, burster, "mCCEomChar", "C"));
		jint checksum = (*env)->GetStaticIntField(env, burster, (*env)->GetStaticFieldID(env, burster, "mCCChecksumYes", "I"));

		(*env)->CallVoidMethod(env, info, (*env)->GetMethodID(env, infoClass, "setCalcompSyncChar", "(C)V"), syncChar);
		(*env)->CallVoidMethod(env, info, (*env)->GetMethodID(env, infoClass, "setCalcompSyncCount", "(I)V"), (jint)count);
		(*env)->CallVoidMethod(env, info, (*env)->GetMethodID(env, infoClass, "setCalcompEomChar", "(C)V"), eomChar);
		(*env)->CallVoidMethod(env, info, (*env)->GetMethodID(env, infoClass, "setCalcompChecksumYes", "(I)V"), checksum);
	}
	return language;
}

/* A language counts only when it is in Burster's list of languages to recognise. */
static int isListed(JNIEnv *env, jclass burster, const char *language)
{
	jobjectArray list = (jobjectArray)(*env)->GetStaticObjectField(env, burster,
		(*env)->GetStaticFieldID(env, burster, "mRafLanguages", "[Ljava/lang/String;"));
	jsize i, n;

	if (list == NULL)
		return 1;
	n = (*env)->GetArrayLength(env, list);
	for (i = 0; i < n; i++)
	{
		jstring item = (jstring)(*env)->GetObjectArrayElement(env, list, i);
		const char *text;
		int same;

		if (item == NULL)
			continue;
		text = (*env)->GetStringUTFChars(env, item, NULL);
		same = strcmp(text, language) == 0;
		(*env)->ReleaseStringUTFChars(env, item, text);
		if (same)
			return 1;
	}
	return 0;
}

/* The value of "@PJL ENTER LANGUAGE = X" in the header lines [0, end), upper-cased. */
static void pjlLanguage(const unsigned char *data, long end, char *out, size_t size)
{
	long at = recFind(data, end, "LANGUAGE");
	size_t n = 0;

	out[0] = '\0';
	if (at < 0)
		return;
	at += 8;
	while (at < end && (data[at] == ' ' || data[at] == '='))
		at++;
	while (at < end && !isspace(data[at]) && n + 1 < size)
	{
		if (data[at] != '/' && data[at] != '-')
			out[n++] = (char)toupper(data[at]);
		at++;
	}
	out[n] = '\0';
}

JNIEXPORT void JNICALL Java_com_syveno_library_burster_Burster_init(JNIEnv *env, jclass burster)
{
	sUseOjtDecoder = 0;
}

JNIEXPORT void JNICALL Java_com_syveno_library_burster_Burster_reset(JNIEnv *env, jclass burster)
{
	memset(&sInput, 0, sizeof(sInput));
}

/* One document is reported per analysis, whichever parser is asked for. */
JNIEXPORT void JNICALL Java_com_syveno_library_burster_Burster_setParserType(JNIEnv *env, jclass burster, jstring type)
{
}

/* RCF tickets are not decoded. */
JNIEXPORT void JNICALL Java_com_syveno_library_burster_Burster_useRcfDecoder(JNIEnv *env, jclass burster, jint on)
{
}

JNIEXPORT void JNICALL Java_com_syveno_library_burster_Burster_useOjtDecoder(JNIEnv *env, jclass burster, jint on)
{
	sUseOjtDecoder = on;
}

JNIEXPORT jint JNICALL Java_com_syveno_library_burster_Burster_analyseDocument
  (JNIEnv *env, jclass burster, jobject settings, jobject info, jobject stream)
{
	jclass infoClass;
	jint skipPjl = (*env)->GetStaticIntField(env, burster, (*env)->GetStaticFieldID(env, burster, "mSkipPJL", "I"));
	const unsigned char *head;
	long plotStart = 0, plotEnd, ticketStart = -1, ticketEnd = -1, at;
	int ticketType = 0, status = 0;
	const char *language;
	char named[32];

	if (info == NULL || stream == NULL)
		return BS_HAS_ERROR;
	infoClass = (*env)->GetObjectClass(env, info);
	readInput(env, stream, &sInput);
	if (sInput.error)
		status |= BS_HAS_ERROR;
	if (sInput.total == 0)
		return status | BS_EMPTY_INPUT_STREAM;
	head = sInput.head;
	plotEnd = sInput.total;
	named[0] = '\0';

	if (sUseOjtDecoder && recStartsWith(head, sInput.headLength, OJT_BEGIN, (long)strlen(OJT_BEGIN)))
	{
		ticketType |= TICKET_OJT;
		at = recFind(head, sInput.headLength, OJT_DATA);
		if (at >= 0)
		{
			ticketStart = 0;
			ticketEnd = at;
			plotStart = at + (long)strlen(OJT_DATA);
			status |= BS_BEGIN_OF_TICKET | BS_END_OF_TICKET;
		}
		else
		{
			/* the ticket never ends within the analysed part */
			ticketStart = -2;
			status |= BS_BEGIN_OF_TICKET;
		}
		at = findLast(sInput.tail, sInput.tailLength, OJT_END);
		if (at >= 0)
			plotEnd = sInput.total - sInput.tailLength + at;
	}
	else if (recStartsWith(head, sInput.headLength, UEL, (long)strlen(UEL)))
	{
		long line = (long)strlen(UEL);

		while (line < sInput.headLength && (head[line] == '\r' || head[line] == '\n'))
			line++;
		if (sInput.headLength - line >= 4 && strncasecmp((const char *)head + line, "@PJL", 4) == 0)
		{
			/* the header runs over every line that starts with @PJL */
			while (line + 4 <= sInput.headLength && strncasecmp((const char *)head + line, "@PJL", 4) == 0)
			{
				while (line < sInput.headLength && head[line] != '\n')
					line++;
				if (line < sInput.headLength)
					line++;
			}
			ticketType |= TICKET_PJL;
			ticketStart = 0;
			ticketEnd = line;
			pjlLanguage(head, line, named, sizeof(named));
			status |= BS_BEGIN_OF_TICKET | BS_END_OF_TICKET;
			if (skipPjl)
				plotStart = line;
			at = findLast(sInput.tail, sInput.tailLength, UEL);
			if (at >= 0 && sInput.total - sInput.tailLength + at > line)
				plotEnd = sInput.total - sInput.tailLength + at;
		}
	}

	at = (ticketEnd > plotStart) ? ticketEnd : plotStart;
	language = detectLanguage(env, burster, head + at, sInput.headLength - at, info);
	if (strcmp(language, "UNKNOWN") == 0 && named[0] != '\0')
		language = named;
	if (!isListed(env, burster, language))
		language = "UNKNOWN";
	if (plotStart < sInput.total)
		status |= BS_BEGIN_OF_PLOT | BS_END_OF_PLOT;

	(*env)->CallVoidMethod(env, info, (*env)->GetMethodID(env, infoClass, "setPK_LANGUAGE", "(Ljava/lang/String;)V"),
		(*env)->NewStringUTF(env, language));
	(*env)->CallVoidMethod(env, info, (*env)->GetMethodID(env, infoClass, "setTicketType", "(I)V"), (jint)ticketType);
	(*env)->CallVoidMethod(env, info, (*env)->GetMethodID(env, infoClass, "setTicketStart", "(J)V"), (jlong)ticketStart);
	(*env)->CallVoidMethod(env, info, (*env)->GetMethodID(env, infoClass, "setTicketEnd", "(J)V"), (jlong)ticketEnd);
	(*env)->CallVoidMethod(env, info, (*env)->GetMethodID(env, infoClass, "setPlotStart", "(J)V"), (jlong)plotStart);
	(*env)->CallVoidMethod(env, info, (*env)->GetMethodID(env, infoClass, "setPlotEnd", "(J)V"), (jlong)plotEnd);
	(*env)->CallVoidMethod(env, info, (*env)->GetMethodID(env, infoClass, "setOffsetStream", "(J)V"), (jlong)sInput.total);
	return status;
}
