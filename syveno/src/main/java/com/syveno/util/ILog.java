package com.syveno.util;

/**
 * Receiver of the {@link Log} calls once set with Log.setRedirect.
 */
public interface ILog
{
	public void logDebug(Object pSource, String pMessage);

	public void logDebug(Object pSource, Throwable pException);

	public void logMessage(Object pSource, String pMessage);

	public void logWarning(Object pSource, String pMessage);

	public void logError(Object pSource, String pMessage);
}
