/*
 * Stand-in for the native POKER converter library "ImagingServices" behind
 * com.syveno.library.imaging_services.ImagingServices. The input of a session arrives through
 * setInputStream and ends with notifyInputFileComplete (or once fileSize bytes are in); the
 * streamed conversions then write the TIFF file named by their path argument:
 * - TIFF input is written unchanged, one page per image directory;
 * - HP-GL and HP-GL/2 input is drawn (pen moves PU/PD/PA/PR with pen SP n, n > 0) as one bilevel
 *   page at 200 dpi, cropped to the drawing;
 * - any other language is refused (non-zero result, no file).
 * An unknown language (index 12) is recognised from the data with recognise.h. Before writing,
 * the Java object's setConvertProgressStatus(100, pages) is called; false (an abort) stops the
 * conversion. initPoker needs an existing temporary directory; its other values and the POKER
 * parameters are not used.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <sys/stat.h>
#include "recognise.h"

#define IS_NO_ERROR       0
#define IS_INIT_ERROR     1
#define IS_PATH_NOT_FOUND 2
#define IS_CONVERT_ERROR  3

#define DPI         200
#define PLU_PER_INCH 1016.0
#define MAX_PIXELS  10000

/* The order of ImagingServices.mRafLanguages. */
static const char *LANGUAGES[] = { "HPGL2", "RTL", "HPGL", "BGL", "VDF", "CALS", "TIFF", "CALCOMP", "POSTSCRIPT", "CGM",
	"CCRF", "ASCII", "UNKNOWN", "EDMICS", "NIRS", "RCF", "OJT", "OJS", "PJL", "PDF", "CDCL" };
#define LANGUAGE_UNKNOWN 12

typedef struct Session
{
	jlong id;
	unsigned char *data;
	long length;
	long capacity;
	int complete;
	struct Session *next;
} Session;

static pthread_mutex_t sLock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t sInput = PTHREAD_COND_INITIALIZER;
static Session *sSessions = NULL;
static int sInitialised = 0;

/* Called with sLock held. */
static Session *session(jlong id)
{
	Session *s;

	for (s = sSessions; s != NULL; s = s->next)
		if (s->id == id)
			return s;
	s = calloc(1, sizeof(Session));
	s->id = id;
	s->next = sSessions;
	sSessions = s;
	return s;
}

/* Waits until the input of the session is complete or holds fileSize bytes; sLock stays held. */
static Session *waitInput(jlong id, jint fileSize)
{
	Session *s;

	pthread_mutex_lock(&sLock);
	s = session(id);
	while (!s->complete && (fileSize <= 0 || s->length < fileSize))
		pthread_cond_wait(&sInput, &sLock);
	return s;
}

/* ---------- TIFF ---------- */

static unsigned long tiffNumber(const unsigned char *p, int size, int motorola)
{
	unsigned long value = 0;
	int i;

	for (i = 0; i < size; i++)
		value |= (unsigned long)p[motorola ? i : size - 1 - i] << (8 * (size - 1 - i));
	return value;
}

static int tiffPageCount(const unsigned char *data, long length)
{
	int motorola = data[0] == 'M', pages = 0;
	unsigned long offset = tiffNumber(data + 4, 4, motorola);

	while (offset != 0 && offset + 2 <= (unsigned long)length && pages < 10000)
	{
		unsigned long entries = tiffNumber(data + offset, 2, motorola);

		pages++;
		if (offset + 2 + 12 * entries + 4 > (unsigned long)length)
			break;
		offset = tiffNumber(data + offset + 2 + 12 * entries, 4, motorola);
	}
	return pages;
}

static void put16(unsigned char *p, unsigned value)
{
	p[0] = value & 0xFF;
	p[1] = (value >> 8) & 0xFF;
}

static void put32(unsigned char *p, unsigned long value)
{
	put16(p, value & 0xFFFF);
	put16(p + 2, (value >> 16) & 0xFFFF);
}

/* One uncompressed bilevel page (1 = black), little-endian. */
static int writeBilevelTiff(FILE *out, const unsigned char *bits, long width, long height)
{
	static const unsigned short TAGS[] = { 256, 257, 258, 259, 262, 273, 277, 278, 279, 282, 283, 296 };
	unsigned char head[174];
	long stride = (width + 7) / 8, dataOffset = sizeof(head);
	unsigned long values[12];
	int i;

	values[0] = width; values[1] = height; values[2] = 1; values[3] = 1; values[4] = 0;
	values[5] = dataOffset; values[6] = 1; values[7] = height; values[8] = stride * height;
	values[9] = 158; values[10] = 166; values[11] = 2;
	memset(head, 0, sizeof(head));
	memcpy(head, "II*\0", 4);
	put32(head + 4, 8);
	put16(head + 8, 12);
	for (i = 0; i < 12; i++)
	{
		unsigned char *entry = head + 10 + 12 * i;
		int isLong = TAGS[i] == 256 || TAGS[i] == 257 || TAGS[i] == 273 || TAGS[i] == 278 || TAGS[i] == 279;
		int isRational = TAGS[i] == 282 || TAGS[i] == 283;

		put16(entry, TAGS[i]);
		put16(entry + 2, isRational ? 5 : isLong ? 4 : 3);
		put32(entry + 4, 1);
		if (isLong || isRational)
			put32(entry + 8, values[i]);
		else
			put16(entry + 8, values[i]);
	}
	put32(head + 10 + 12 * 12, 0);
	put32(head + 158, DPI); put32(head + 162, 1);
	put32(head + 166, DPI); put32(head + 170, 1);
	return fwrite(head, 1, sizeof(head), out) == sizeof(head)
		&& fwrite(bits, 1, stride * height, out) == (size_t)(stride * height);
}

/* ---------- HP-GL ---------- */

typedef struct
{
	int drawn;
	double minX, minY, maxX, maxY;
	double scale;
	unsigned char *bits;
	long width, height, stride;
} Page;

static void plot(Page *page, long x, long y)
{
	if (x >= 0 && y >= 0 && x < page->width && y < page->height)
		page->bits[y * page->stride + x / 8] |= 0x80 >> (x % 8);
}

static void segment(Page *page, double x0, double y0, double x1, double y1)
{
	long ax, ay, bx, by, dx, dy, sx, sy, error, twice;

	if (page->bits == NULL)
	{
		if (!page->drawn)
		{
			page->minX = page->maxX = x0;
			page->minY = page->maxY = y0;
			page->drawn = 1;
		}
		page->minX = x0 < page->minX ? x0 : page->minX; page->maxX = x0 > page->maxX ? x0 : page->maxX;
		page->minY = y0 < page->minY ? y0 : page->minY; page->maxY = y0 > page->maxY ? y0 : page->maxY;
		page->minX = x1 < page->minX ? x1 : page->minX; page->maxX = x1 > page->maxX ? x1 : page->maxX;
		page->minY = y1 < page->minY ? y1 : page->minY; page->maxY = y1 > page->maxY ? y1 : page->maxY;
		return;
	}
	/* plotter y grows upwards, image rows downwards */
	ax = (long)((x0 - page->minX) * page->scale); ay = page->height - 1 - (long)((y0 - page->minY) * page->scale);
	bx = (long)((x1 - page->minX) * page->scale); by = page->height - 1 - (long)((y1 - page->minY) * page->scale);
	dx = labs(bx - ax); dy = -labs(by - ay);
	sx = ax < bx ? 1 : -1; sy = ay < by ? 1 : -1;
	error = dx + dy;
	for (;;)
	{
		plot(page, ax, ay);
		if (ax == bx && ay == by)
			break;
		twice = 2 * error;
		if (twice >= dy) { error += dy; ax += sx; }
		if (twice <= dx) { error += dx; ay += sy; }
	}
}

/* Runs the pen moves of the data through segment(). */
static void walkHpgl(const unsigned char *data, long length, Page *page)
{
	double x = 0, y = 0, params[2];
	int penDown = 0, relative = 0, pen = 1, count;
	long i = 0;
	char a, b;

	while (i < length)
	{
		if (data[i] == 033)
		{
			/* PCL escape: up to its upper-case final character */
			for (i++; i < length && !isupper(data[i]); i++)
				;
			i++;
			continue;
		}
		if (i + 1 >= length || !isalpha(data[i]) || !isalpha(data[i + 1]))
		{
			i++;
			continue;
		}
		a = (char)toupper(data[i]);
		b = (char)toupper(data[i + 1]);
		i += 2;
		if (a == 'L' && b == 'B')
		{
			while (i < length && data[i] != 003)
				i++;
			continue;
		}
		if ((a == 'P' && b == 'E') || (a == 'D' && b == 'T'))
		{
			while (i < length && data[i] != ';')
				i++;
			continue;
		}
		if (a == 'I' && b == 'N')
		{
			x = y = 0;
			penDown = relative = 0;
			pen = 1;
		}
		else if (a == 'P' && b == 'U')
			penDown = 0;
		else if (a == 'P' && b == 'D')
			penDown = 1;
		else if (a == 'P' && b == 'A')
			relative = 0;
		else if (a == 'P' && b == 'R')
			relative = 1;
		else if (a == 'S' && b == 'P')
			pen = 0;
		count = 0;
		for (;;)
		{
			char *end;
			double value;

			while (i < length && (data[i] == ',' || data[i] == ' ' || data[i] == '\r' || data[i] == '\n' || data[i] == '\t'))
				i++;
			if (i >= length || !(isdigit(data[i]) || data[i] == '-' || data[i] == '+' || data[i] == '.'))
				break;
			{
				char number[64];
				long n = 0;

				while (i < length && n < 63 && (isdigit(data[i]) || data[i] == '-' || data[i] == '+' || data[i] == '.'))
					number[n++] = (char)data[i++];
				number[n] = '\0';
				value = strtod(number, &end);
			}
			if (a == 'S' && b == 'P')
			{
				pen = (int)value;
				continue;
			}
			if (!(a == 'P' && (b == 'U' || b == 'D' || b == 'A' || b == 'R')))
				continue;
			params[count++] = value;
			if (count == 2)
			{
				double nx = relative ? x + params[0] : params[0];
				double ny = relative ? y + params[1] : params[1];

				if (penDown && pen > 0)
					segment(page, x, y, nx, ny);
				x = nx;
				y = ny;
				count = 0;
			}
		}
	}
}

static int writeHpgl(FILE *out, const unsigned char *data, long length)
{
	Page page;
	int ok;

	memset(&page, 0, sizeof(page));
	walkHpgl(data, length, &page);
	page.scale = DPI / PLU_PER_INCH;
	if ((page.maxX - page.minX) * page.scale > MAX_PIXELS || (page.maxY - page.minY) * page.scale > MAX_PIXELS)
	{
		double wide = page.maxX - page.minX > page.maxY - page.minY ? page.maxX - page.minX : page.maxY - page.minY;

		page.scale = (MAX_PIXELS - 1) / wide;
	}
	page.width = page.drawn ? (long)((page.maxX - page.minX) * page.scale) + 1 : 1;
	page.height = page.drawn ? (long)((page.maxY - page.minY) * page.scale) + 1 : 1;
	page.stride = (page.width + 7) / 8;
	page.bits = calloc(page.stride * page.height, 1);
	walkHpgl(data, length, &page);
	ok = writeBilevelTiff(out, page.bits, page.width, page.height);
	free(page.bits);
	return ok;
}

/* ---------- conversion ---------- */

static const char *languageOf(jint language, const unsigned char *data, long length)
{
	int syncCount = 0;

	if (language >= 0 && language < (jint)(sizeof(LANGUAGES) / sizeof(LANGUAGES[0])) && language != LANGUAGE_UNKNOWN)
		return LANGUAGES[language];
	return recogniseLanguage(data, length, 0, &syncCount);
}

/* The page count of a convertible input, 0 for any other. */
static int countPages(const char *language, const unsigned char *data, long length)
{
	if (strcmp(language, "TIFF") == 0 && length >= 8)
		return tiffPageCount(data, length);
	if (strcmp(language, "HPGL") == 0 || strcmp(language, "HPGL2") == 0)
		return 1;
	return 0;
}

static int convert(JNIEnv *env, jobject self, jlong id, jbyteArray outputPath, jint language, jint fileSize, int *pages)
{
	Session *s;
	const char *name;
	char *path;
	jsize pathLength;
	FILE *out;
	int ok;

	if (!sInitialised || outputPath == NULL)
		return IS_INIT_ERROR;
	s = waitInput(id, fileSize);
	name = languageOf(language, s->data, s->length);
	*pages = countPages(name, s->data, s->length);
	out = NULL;
	if (*pages > 0 && (*env)->CallBooleanMethod(env, self, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self),
		"setConvertProgressStatus", "(II)Z"), (jint)100, (jint)*pages))
	{
		pathLength = (*env)->GetArrayLength(env, outputPath);
		path = calloc(pathLength + 1, 1);
		(*env)->GetByteArrayRegion(env, outputPath, 0, pathLength, (jbyte *)path);
		out = fopen(path, "wb");
		free(path);
	}
	if (out == NULL)
	{
		pthread_mutex_unlock(&sLock);
		return *pages > 0 ? IS_PATH_NOT_FOUND : IS_CONVERT_ERROR;
	}
	if (strcmp(name, "TIFF") == 0)
		ok = fwrite(s->data, 1, s->length, out) == (size_t)s->length;
	else
		ok = writeHpgl(out, s->data, s->length);
	pthread_mutex_unlock(&sLock);
	return fclose(out) == 0 && ok ? IS_NO_ERROR : IS_CONVERT_ERROR;
}

JNIEXPORT jint JNICALL Java_com_syveno_library_imaging_1services_ImagingServices_initPoker
  (JNIEnv *env, jclass cls, jint key, jstring pokerTablesPath, jstring psFontsDir, jstring tempPath,
   jstring defaultPrinter, jint pageOrganisation, jint outputGeneration, jint psFeatures, jint memory, jint hdEmpty)
{
	const char *temp;
	struct stat status;
	int found;

	if (tempPath == NULL)
		return IS_PATH_NOT_FOUND;
	temp = (*env)->GetStringUTFChars(env, tempPath, NULL);
	found = stat(temp, &status) == 0 && S_ISDIR(status.st_mode);
	(*env)->ReleaseStringUTFChars(env, tempPath, temp);
	if (!found)
		return IS_PATH_NOT_FOUND;
	sInitialised = 1;
	return IS_NO_ERROR;
}

JNIEXPORT void JNICALL Java_com_syveno_library_imaging_1services_ImagingServices_destroyPoker(JNIEnv *env, jclass cls)
{
	pthread_mutex_lock(&sLock);
	while (sSessions != NULL)
	{
		Session *next = sSessions->next;

		free(sSessions->data);
		free(sSessions);
		sSessions = next;
	}
	sInitialised = 0;
	pthread_mutex_unlock(&sLock);
}

JNIEXPORT void JNICALL Java_com_syveno_library_imaging_1services_ImagingServices_setPokerParameterBoolean
  (JNIEnv *env, jclass cls, jstring parameterName, jboolean activate)
{
}

JNIEXPORT void JNICALL Java_com_syveno_library_imaging_1services_ImagingServices_setInputStream
  (JNIEnv *env, jclass cls, jlong id, jbyteArray buffer, jlong length)
{
	Session *s;

	pthread_mutex_lock(&sLock);
	s = session(id);
	if (s->length + length > s->capacity)
	{
		s->capacity = (s->length + length) * 2;
		s->data = realloc(s->data, s->capacity);
	}
	(*env)->GetByteArrayRegion(env, buffer, 0, (jsize)length, (jbyte *)s->data + s->length);
	s->length += length;
	pthread_cond_broadcast(&sInput);
	pthread_mutex_unlock(&sLock);
}

JNIEXPORT void JNICALL Java_com_syveno_library_imaging_1services_ImagingServices_notifyInputFileComplete
  (JNIEnv *env, jclass cls, jlong id)
{
	pthread_mutex_lock(&sLock);
	session(id)->complete = 1;
	pthread_cond_broadcast(&sInput);
	pthread_mutex_unlock(&sLock);
}

JNIEXPORT jint JNICALL Java_com_syveno_library_imaging_1services_ImagingServices_streamedConvertFormat
  (JNIEnv *env, jobject self, jlong id, jbyteArray outputPath, jint language, jint fileSize, jint colorSpace)
{
	int pages;

	return convert(env, self, id, outputPath, language, fileSize, &pages);
}

JNIEXPORT jint JNICALL Java_com_syveno_library_imaging_1services_ImagingServices_streamedConvertFormatAndGetPageCount
  (JNIEnv *env, jobject self, jlong id, jbyteArray outputPath, jint language, jint fileSize, jintArray pageCount)
{
	int pages = 0;
	jint result = convert(env, self, id, outputPath, language, fileSize, &pages);
	jint count = pages;

	if (result == IS_NO_ERROR && pageCount != NULL && (*env)->GetArrayLength(env, pageCount) > 0)
		(*env)->SetIntArrayRegion(env, pageCount, 0, 1, &count);
	return result;
}

JNIEXPORT jint JNICALL Java_com_syveno_library_imaging_1services_ImagingServices_getPageCount
  (JNIEnv *env, jobject self, jlong id, jint fileSize, jintArray pageCount)
{
	Session *s = waitInput(id, fileSize);
	jint count = countPages(languageOf(LANGUAGE_UNKNOWN, s->data, s->length), s->data, s->length);

	pthread_mutex_unlock(&sLock);
	if (count == 0)
		return IS_CONVERT_ERROR;
	if (pageCount != NULL && (*env)->GetArrayLength(env, pageCount) > 0)
		(*env)->SetIntArrayRegion(env, pageCount, 0, 1, &count);
	return IS_NO_ERROR;
}

JNIEXPORT void JNICALL Java_com_syveno_library_imaging_1services_ImagingServices_testPoker(JNIEnv *env, jobject self)
{
	printf("POKER stand-in: %s\n", sInitialised ? "initialised" : "not initialised");
	fflush(stdout);
}
