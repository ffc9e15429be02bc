/*
 * Shared by the native stand-ins that tell a print file's language from its first bytes (the
 * ALS recogniser cpp_als, the POKER converter ImagingServices). Signatures, in this order: PDF,
 * POSTSCRIPT, TIFF, JPEG, CALS, CGM, CALCOMP (a file starting with the given sync character;
 * 0 = none), HPGL2 (an ESC%nB mode entry, or HP-GL instructions that only HP-GL/2 has), RTL
 * (ESC*r / ESC*b raster commands), HPGL, ASCII (printable text only); anything else is UNKNOWN.
 */
#ifndef RECOGNISE_H
#define RECOGNISE_H

#include <string.h>
#include <ctype.h>

static int recStartsWith(const unsigned char *data, long length, const char *text, long size)
{
	return length >= size && memcmp(data, text, size) == 0;
}

static long recFind(const unsigned char *data, long length, const char *text)
{
	long size = (long)strlen(text), i;

	for (i = 0; i + size <= length; i++)
		if (memcmp(data + i, text, size) == 0)
			return i;
	return -1;
}

/* HP-GL/2 instructions that HP-GL does not have. */
static const char *REC_HPGL2_ONLY[] = { "BP", "PE", "PS", "NP", "PW", "WU", "MC", "QL", "CR", "LA", "TR", "RF", NULL };
/* Instructions a plain HP-GL file begins with. */
static const char *REC_HPGL_FIRST[] = { "IN", "DF", "SP", "PU", "PD", "PA", "PR", "IP", "SC", "LT", "VS", "CO", "BP", NULL };

static int recIsInstruction(const unsigned char *data, long length, long i, const char **list)
{
	int k;

	if (i + 1 >= length || !isupper(data[i]) || !isupper(data[i + 1]))
		return 0;
	if (i > 0 && data[i - 1] != ';' && !isspace(data[i - 1]) && !isdigit(data[i - 1]))
		return 0;
	for (k = 0; list[k] != NULL; k++)
		if (data[i] == list[k][0] && data[i + 1] == list[k][1])
			return 1;
	return 0;
}

/* HP-GL/2 mode entry: ESC % <number> B */
static int recHasHpgl2Entry(const unsigned char *data, long length)
{
	long i, j;

	for (i = 0; i + 2 < length; i++)
	{
		if (data[i] != 033 || data[i + 1] != '%')
			continue;
		j = i + 2;
		if (j < length && data[j] == '-')
			j++;
		while (j < length && isdigit(data[j]))
			j++;
		if (j > i + 2 && j < length && data[j] == 'B')
			return 1;
	}
	return 0;
}

/* The language of the data; for CALCOMP, *syncCount gets the number of leading sync characters. */
static const char *recogniseLanguage(const unsigned char *data, long length, int syncChar, int *syncCount)
{
	long i;
	int ascii = 1;

	if (length <= 0)
		return "UNKNOWN";
	if (recStartsWith(data, length, "%PDF-", 5))
		return "PDF";
	if (recStartsWith(data, length, "%!", 2))
		return "POSTSCRIPT";
	if (recStartsWith(data, length, "II*\0", 4) || recStartsWith(data, length, "MM\0*", 4))
		return "TIFF";
	if (recStartsWith(data, length, "\377\330\377", 3))
		return "JPEG";
	if (recStartsWith(data, length, "srcdocid:", 9) || recStartsWith(data, length, "rtype:", 6))
		return "CALS";
	if (recStartsWith(data, length, "BEGMF", 5) || (length > 1 && data[0] == 0 && (data[1] & 0xE0) == 0x20))
		return "CGM";
	if (syncChar != 0 && data[0] == syncChar)
	{
		int count = 1;

		while (count < length && data[count] == syncChar)
			count++;
		*syncCount = count;
		return "CALCOMP";
	}
	if (recHasHpgl2Entry(data, length))
		return "HPGL2";
	if (recFind(data, length, "\033*r") >= 0 || recFind(data, length, "\033*b") >= 0)
		return "RTL";
	/* plain HP-GL or HP-GL/2 without PCL: the first instruction after blanks and an ESC E reset */
	i = 0;
	while (i < length && (isspace(data[i]) || data[i] == ';'))
		i++;
	if (i + 1 < length && data[i] == 033 && data[i + 1] == 'E')
		i += 2;
	if (recIsInstruction(data, length, i, REC_HPGL_FIRST))
	{
		for (; i < length; i++)
			if (recIsInstruction(data, length, i, REC_HPGL2_ONLY))
				return "HPGL2";
		return "HPGL";
	}
	for (i = 0; i < length && ascii; i++)
		ascii = isprint(data[i]) || data[i] == '\t' || data[i] == '\r' || data[i] == '\n' || data[i] == '\f';
	return ascii ? "ASCII" : "UNKNOWN";
}

#endif
