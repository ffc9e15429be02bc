package com.syveno.util;

import java.util.Locale;

/**
 * Maps the English language names used by the devices and the command line (English, French,
 * Chinese_simplified, ...) to locales with a language and a country.
 */
public class OceLocale
{
	public static final Locale ENGLISH_UK = Locale.UK;
	public static final Locale ENGLISH_US = Locale.US;
	public static final Locale FRENCH = Locale.FRANCE;

	private static final Object[][] sLocales = {
		{"English", ENGLISH_US},
		{"French", FRENCH},
		{"Dutch", new Locale("nl", "NL")},
		{"German", Locale.GERMANY},
		{"Spanish", new Locale("es", "ES")},
		{"Danish", new Locale("da", "DK")},
		{"Italian", Locale.ITALY},
		{"Swedish", new Locale("sv", "SE")},
		{"Norwegian", new Locale("no", "NO")},
		{"Finnish", new Locale("fi", "FI")},
		{"Portuguese", new Locale("pt", "PT")},
		{"Polish", new Locale("pl", "PL")},
		{"Hungarian", new Locale("hu", "HU")},
		{"Czech", new Locale("cs", "CZ")},
		{"Japanese", Locale.JAPAN},
		{"Chinese_simplified", Locale.SIMPLIFIED_CHINESE},
		{"Chinese_traditional", Locale.TRADITIONAL_CHINESE},
		{"Russian", new Locale("ru", "RU")},
		{"Korean", Locale.KOREA},
	};

	public OceLocale()
	{
	}

	/**
	 * @param pLanguage An English language name, in any case.
	 * @return Its locale; English (US) for a name not known.
	 */
	public static Locale getLocale(String pLanguage)
	{
		for (int i = 0; i < sLocales.length; i++)
		{
			if (((String) sLocales[i][0]).equalsIgnoreCase(pLanguage))
				return (Locale) sLocales[i][1];
		}
		return ENGLISH_US;
	}
}
