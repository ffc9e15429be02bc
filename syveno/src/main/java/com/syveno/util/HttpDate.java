package com.syveno.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates in the HTTP header form (RFC 1123, GMT), e.g. "Sun, 06 Nov 1994 08:49:37 GMT".
 */
public class HttpDate
{
	public static String format(long pMillis)
	{
		SimpleDateFormat lFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
		lFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		return lFormat.format(new Date(pMillis));
	}
}
