package com.syveno.util;

/**
 * Static logging entry. Until a redirect is set (the LogService sets itself), messages go to the
 * console: errors and warnings to standard error, the rest to standard output.
 */
public class Log
{
	private static ILog sRedirect = null;

	/**
	 * @param pLog The receiver of all later calls, or null to go back to the console.
	 */
	public static void setRedirect(ILog pLog)
	{
		sRedirect = pLog;
	}

	public static void logDebug(Object pSource, String pMessage)
	{
		ILog lLog = sRedirect;
		if (lLog != null)
			lLog.logDebug(pSource, pMessage);
		else
			System.out.println(format("DEBUG", pSource, pMessage));
	}

	public static void logDebug(Object pSource, Throwable pException)
	{
		ILog lLog = sRedirect;
		if (lLog != null)
			lLog.logDebug(pSource, pException);
		else if (pException != null)
			pException.printStackTrace();
	}

	public static void logMessage(Object pSource, String pMessage)
	{
		ILog lLog = sRedirect;
		if (lLog != null)
			lLog.logMessage(pSource, pMessage);
		else
			System.out.println(format("MESSAGE", pSource, pMessage));
	}

	public static void logWarning(Object pSource, String pMessage)
	{
		ILog lLog = sRedirect;
		if (lLog != null)
			lLog.logWarning(pSource, pMessage);
		else
			System.err.println(format("WARNING", pSource, pMessage));
	}

	public static void logError(Object pSource, String pMessage)
	{
		ILog lLog = sRedirect;
		if (lLog != null)
			lLog.logError(pSource, pMessage);
		else
			System.err.println(format("ERROR", pSource, pMessage));
	}

	private static String format(String pKind, Object pSource, String pMessage)
	{
		String lName;
		if (pSource instanceof Class)
			lName = ((Class) pSource).getName();
		else if (pSource instanceof String || pSource == null)
			lName = String.valueOf(pSource);
		else
			lName = pSource.getClass().getName();
		return pKind + ": <" + lName + "> " + pMessage;
	}
}
