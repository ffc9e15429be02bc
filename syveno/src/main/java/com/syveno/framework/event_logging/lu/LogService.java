package com.syveno.framework.event_logging.lu;

import com.syveno.framework.event_logging.ILogService;
import com.syveno.framework.lu.AService;
import com.syveno.framework.util.AException;
import com.syveno.util.ConstantString;
import com.syveno.util.IConstant;
import com.syveno.util.LinkedException;
import com.syveno.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * The LogService implements a basic logging service. It redirects
 * all inputs from the {@link com.syveno.util.Log} utility class. Logs are written both to a file and to the standard output.
 * By default, the file is called "log.txt" and is located in the current directory. The following
 * state variables are used :
 * <ul>
 * <li> LOG_FILE defines the path to the log file.</li>
 * <li> LOG_MODE defines the logging level (may be NO, NORMAL, FULL or DEBUG).</li>
 * </ul>
 */
public class LogService extends AService implements ILogService 
{
	private static final String LOG_MODE = new String("LOG_MODE");

	private transient PrintWriter mPrintWriter = null;
	/**
	 * Incremented once per logged message, not per wrapped line, and only while the log file is
	 * open.
	 */
	private int mCounter = 0;
	private int mLogLevel = NO_LEVEL;
	/**
	 * Static, so the key is shared by all instances. setLogFileKey affects only services started
	 * after the call, because startService reads the key.
	 */
	private static String sLogFileKey = "LOG_FILE";
	private static String sLogFilePath = null;
	private Vector mLogList = null;

	//MODE
	public static final IConstant NO = new ConstantString("NO");
	public static final IConstant NORMAL = new ConstantString("NORMAL");
	public static final IConstant FULL = new ConstantString("FULL");
	public static final IConstant DEBUG = new ConstantString("DEBUG");

	/**
	 * Ordered levels: each check uses >= or >, so a higher level includes everything logged at
	 * lower ones.
	 */
	private static final int NO_LEVEL = 0;
	private static final int NORMAL_LEVEL = 1;
	private static final int FULL_LEVEL = 2;
	private static final int DEBUG_LEVEL = 3;

	private Date mStartDate = null;
	
	/**
	 * Start the service. Retrieve state variables. Open the log file.
	 */
	public void startService() 
	{
		// Unknown or unmatched mode strings fall back to NO_LEVEL, which silences log(String).
		setMode(getFramework().getString(LOG_MODE));
		
		String lFileTmp = getFramework().getString(sLogFileKey);
		// An empty LOG_FILE value selects ./log.txt in the current directory.
		if ("".equals(lFileTmp))
		{
			sLogFilePath = "./log.txt";
		}
		else
		{
			sLogFilePath = lFileTmp;
			File lFile = new File(sLogFilePath);
			File lFolder = lFile.getParentFile();
			try
			{
				// A bare file name has no parent folder to create
				if (lFolder != null)
					lFolder.mkdirs();
			}
			catch(SecurityException exc)
			{
				// If creating the folders is refused, the default path is used instead.
				sLogFilePath = "./log.txt";
			}
		}

		try
		{
			// FileOutputStream opens without append, so each start truncates an existing log. Log
			// is redirected only after the file opens, so on failure the error goes through Log
			// unredirected.
			mPrintWriter = new PrintWriter(new FileOutputStream(sLogFilePath));
			Log.setRedirect(this);
		}
		catch(Exception exc)
		{
			Log.logMessage(this, "Could not start LogService");
			Log.logDebug(this, exc);
		}
	}

	/**
	 * Stop the service. CLose the log file.
	 */
	public void stopService() 
	{
		if (mPrintWriter != null)
		{
			mPrintWriter.flush();
			mPrintWriter.close();
		}

		// Unhooked on stop so Log no longer routes to this service with its closed writer.
		Log.setRedirect(null);
	}

	/**
	 * Create a new LogService.
	 */
	public LogService() 
	{
		mStartDate = new Date();
		mLogList = new Vector(128);
	}

	/**
	 * Log a text message with date.
	 * @param pMessage The text to log.
	 */	
	public synchronized void log(String pMessage)
	{
		// log(String) writes at any level above NO. Per-kind filtering is done by the calling
		// methods.
		if (mLogLevel > NO_LEVEL)
		{
			String lHeader = new Date().toString();
			// Date.toString() has the form "EEE MMM dd HH:mm:ss zzz yyyy", so characters 11 to 18
			// are HH:mm:ss.
			String lTime = lHeader.substring(11,19);
			String lPrefix = new String(mCounter+" ["+lTime+"] ");
			// Without an open writer nothing is printed, not even to standard output, and the
			// counter stays unchanged.
			if (mPrintWriter != null)
			{
				// Splits the message into 82-character chunks, each padded to column 18, with the
				// prefix on the first line only. For example, prefix "5 [12:00:00] " is 13
				// characters, so 5 spaces follow it, and a 200-character message becomes lines of
				// 82, 82 and 36 characters. A prefix of 18 or more characters gets no padding.
				int lNbCharsPerLine = 82;
				int lPrefixOffset = 18;
				boolean lPrefixOnly = true;

				// An empty message prints nothing but still increments the counter.
				while(pMessage.length() > 0)
				{
					StringBuffer buf = new StringBuffer(128);
					int lCpt = lPrefixOffset;
					
					if (lPrefixOnly)
					{
						buf.append(lPrefix);
						lPrefixOnly = false;
						lCpt -= lPrefix.length();
					}
					while(lCpt > 0)
					{
						buf.append(" ");
						lCpt--;
					}
					
					int lLength = pMessage.length();
					buf.append(pMessage.substring(0,Math.min(lLength,lNbCharsPerLine)));
					mPrintWriter.println(buf);
					System.out.println(buf);

					if (lLength > lNbCharsPerLine)
						pMessage = pMessage.substring(lNbCharsPerLine,lLength);
					else
						break;
				}

				mPrintWriter.flush();
				mCounter++;
			}
		}
	}

	/**
	 * Log a AException with its stacktrace.
	 * @param pException The exception to log.
	 */
	public synchronized void log(AException pException)
	{
		// Logged at NORMAL and above. A linked exception is logged once more through
		// log(Throwable), not recursively.
		if (mLogLevel >= NORMAL_LEVEL)
		{
			if (mPrintWriter != null)
			{
				pException.printStackTrace(mPrintWriter);
				mPrintWriter.flush();
			}
			pException.printStackTrace();
			if (pException instanceof LinkedException)
			{
				Exception lException = pException.getLinkedException();
				if (lException != null)
					log(lException);
			}
		}
	}

	/**
	 * Set the logging level of the service.
	 * @param pMode One of the level in NO, NORMAL, FULL, DEBUG. In increasing amounts of log info.
	 */
	public void setMode(IConstant pMode) 
	{
		// Constants are matched by their string form.
		setMode(pMode.toString());
	}

	/**
	 * Set the state variable which defines the path to the log file.
	 * @param pKey The state variable to read for the path to the log file.
	 */
	public static void setLogFileKey(String pKey)
	{
		LogService.sLogFileKey = pKey;
	}

	/**
	 * Log a text message with date.
	 * @param pMessageId The id of the text to log in the resources.
	 */	
	public void logText(String pMessageId)
	{
		String lMessage;

		// Without a workspace, the message id itself is logged untranslated.
		if (getFramework().getWorkspace() != null)
		{
			Locale lLocale = getFramework().getWorkspace().getCurrentLocale();
			lMessage = getFramework().getResourceManager().getMessage(pMessageId,null,lLocale);
		}
		else
			lMessage = pMessageId;

		log(lMessage);
	}

	/**
	 * Log a Throwable.
	 * @param pException The Throwable to log.
	 */	
	public void log(Throwable pException) 
	{
		if (mLogLevel >= NORMAL_LEVEL)
		{
			if (mPrintWriter != null)
			{
				pException.printStackTrace(mPrintWriter);
				mPrintWriter.flush();
			}
			pException.printStackTrace();
		}
	}

	/**
	 * Log a message from an object with the resources associated. NOT IMPLEMENTED.
	 */	
	public void logMessage(Object pSender, ConstantString pMessageId, Object[] pArray) 
	{
		logDebug("NOT_IMPLEMENTED");
	}

	/**
	 * Log a debug message.
	 * @param pMessage The message to log.
	 * Logged message is prefixed with "DEBUG: ".
	 */
	public void logDebug(String pMessage)
	{
		// Only at DEBUG, the highest level.
		if (mLogLevel >= DEBUG_LEVEL)
			log(new StringBuffer("DEBUG: ").append(pMessage).toString());
	}

	/**
	 * Internal logging mode setter.
	 * @param pMode The mode under String form.
	 */	
	private void setMode(String pMode) 
	{
		// Exact, case-sensitive match. Anything else leaves logging at NO.
		if (pMode.equals(FULL.toString()))
			mLogLevel = FULL_LEVEL;
		else if (pMode.equals(NORMAL.toString()))
			mLogLevel = NORMAL_LEVEL;
		else if (pMode.equals(DEBUG.toString()))
		    mLogLevel = DEBUG_LEVEL;
		else
			mLogLevel = NO_LEVEL;
	}

    /**
     * Log an exception from a source in full or debug mode.
     * @param pSource The source of the message.
     * @param pException The exception to log.
     */
	public void logDebug(Object pSource,Throwable pException)
	{
		// Despite the name, this logs at FULL and above.
		if (mLogLevel >= FULL_LEVEL)
			log(pException);
	}

    /**
     * Log a message from a source in debug mode.
     * @param pSource The source of the message.
     * @param pMessage The message to log.
     * Logged message starts with "DEBUG: ".
     */
	public void logDebug(Object pSource,String pMessage)
	{
		// A null source or message is silently dropped.
		if (pSource == null || pMessage == null)
			return;

		if (mLogLevel >= DEBUG_LEVEL)
		{
			// A Class passed as the source is used as is, so static code can pass its own class.
			Class lClass = pSource instanceof Class ? (Class) pSource : pSource.getClass();
			log(new StringBuffer("DEBUG: <").append(lClass.getName()).append("> ").append(pMessage).toString());
		}
	}

	/**
     * Log a message from a source.
     * @param pSource The source of the message.
     * @param pMessage The message to log.
     * Logged message starts with "MESSAGE: ".
     */
	public void logMessage(Object pSource,String pMessage)
	{
		if (pSource == null || pMessage == null)
			return;
		
		// At DEBUG the source class name is included. At NORMAL and FULL only the text is logged.
		if (mLogLevel >= DEBUG_LEVEL)
		{
			Class lClass = pSource instanceof Class ? (Class) pSource : pSource.getClass();
			log(new StringBuffer("MESSAGE: <").append(lClass.getName()).append("> ").append(pMessage).toString());
		}
		else if (mLogLevel >= NORMAL_LEVEL)
			log(new StringBuffer("MESSAGE: ").append(pMessage).toString());
	}

	/**
     * Log a warning message from a source.
     * @param pSource The source of the message.
     * @param pMessage The message to log.
     * Logged message starts with "WARNING: ".
     */
	public void logWarning(Object pSource,String pMessage)
	{
		if (pSource == null || pMessage == null)
			return;
		
		if (mLogLevel >= DEBUG_LEVEL)
		{
			Class lClass = pSource instanceof Class ? (Class) pSource : pSource.getClass();
			log(new StringBuffer("WARNING: <").append(lClass.getName()).append("> ").append(pMessage).toString());
		}
		else if (mLogLevel >= NORMAL_LEVEL)
			log(new StringBuffer("WARNING: ").append(pMessage).toString());
	}

	/**
     * Log an error message from a source.
     * @param pSource The source of the message.
     * @param pMessage The message to log.
     * Logged message starts with "ERROR: ".
     */
	public void logError(Object pSource,String pMessage)
	{
		if (pSource == null || pMessage == null)
			return;

		if (mLogLevel >= DEBUG_LEVEL)
		{
			Class lClass = pSource instanceof Class ? (Class) pSource : pSource.getClass();
			log(new StringBuffer("ERROR: <").append(lClass.getName()).append("> ").append(pMessage).toString());
		}
		else if (mLogLevel >= NORMAL_LEVEL)
			log(new StringBuffer("ERROR: ").append(pMessage).toString());
	}					

	/**
     * Check if debug logs are active.
     * @return <code>true</code> if logging mode is DEBUG.
     */
	public boolean isDebugMode()
	{
		// True only at DEBUG.
		return mLogLevel >= DEBUG_LEVEL;
	}
}
