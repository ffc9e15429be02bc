package com.syveno.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the date and time printed on banner pages in a given locale. The device time format
 * 0 shows a 24-hour clock, any other value a 12-hour clock.
 */
public class OceTimeFormat
{
	private Locale mLocale = null;

	public OceTimeFormat(Locale pLocale)
	{
		mLocale = pLocale;
	}

	/**
	 * @param pDate The date to show.
	 * @param pDeviceFormat The time format of the device (not used for dates).
	 * @return The short date of the locale.
	 */
	public String formatDate(Date pDate, int pDeviceFormat)
	{
		return DateFormat.getDateInstance(DateFormat.SHORT, mLocale).format(pDate);
	}

	/**
	 * @param pDate The time to show.
	 * @param pDeviceFormat 0 for a 24-hour clock, else a 12-hour clock.
	 * @return The hour and minutes.
	 */
	public String formatTime(Date pDate, int pDeviceFormat)
	{
		String lPattern = (pDeviceFormat == 0) ? "HH:mm" : "hh:mm a";
		return new SimpleDateFormat(lPattern, mLocale).format(pDate);
	}
}
