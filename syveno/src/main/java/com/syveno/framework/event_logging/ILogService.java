/*
 * Declares the contract for a logging service that is both a framework service and a log sink,
 * covering plain text, throwables, resource message ids and a settable logging mode.
 */
package com.syveno.framework.event_logging;

import com.syveno.framework.IService;
import com.syveno.framework.util.AException;
import com.syveno.util.ConstantString;
import com.syveno.util.IConstant;
import com.syveno.util.ILog;

public interface ILogService extends IService, ILog
{
	public void log(String pMessage);

	public void log(Throwable pException);

	public void log(AException pException);

	/**
	 * Takes a resource message id, not the text itself.
	 */
	public void logText(String pMessageId);

	public void logMessage(Object pSender, ConstantString pMessageId, Object[] pArray);

	public void setMode(IConstant pMode);

	public void logDebug(String pMessage);

	public boolean isDebugMode();
}
