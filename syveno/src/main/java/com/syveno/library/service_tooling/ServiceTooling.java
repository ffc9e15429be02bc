package com.syveno.library.service_tooling;

import com.syveno.library.flexlm.ILicenseLogCtrl;
import com.syveno.util.Log;

/**
 * This class is the service tooling java interface.
 * Its the interface that has to be used from Java.
 */
public class ServiceTooling implements IServiceToolingErrorCodes
{
	// Log controller
	private ILicenseLogCtrl mLicenseLogCtrl = null;
	// Load the jni
	static
	{
		// Load the tooling jni
		try
		{
			// Loaded by name; the log text assumes the Windows file name tooling.dll.
			System.loadLibrary("tooling");
			Log.logMessage(ServiceTooling.class, "ServiceTooling : library loaded correctly <tooling.dll>");
		}
		catch(Exception e)
		{
			Log.logError(ServiceTooling.class, "failed to load the ServiceTooling library <tooling.dll>");
			Log.logDebug(ServiceTooling.class, e);
		}
	}

	/**
	 * Synchronized on the instance, so checks on one ServiceTooling object run one at a time.
	 */
	public final synchronized native int checkLicense(String iLicenseToCheck, String iDestination);
	
	/**
	 * Set the log controller that is used
	 * to print the LM_API logs.
	 * 
	 * @param pLicenseLogCtrl The ILicenseLogCtrl object that controls the logs
	 */
	public void setLicenseLogCtrl(ILicenseLogCtrl pLicenseLogCtrl)
	{
		mLicenseLogCtrl = pLicenseLogCtrl;
	}	
	
	/**
	 * Do the log for LM_API (called back by native)
	 */
	public void licenseLog()
	{
		Log.logDebug(this, "\tLog from calback licenseLog");
		// The log controller is optional. With none set, the callbacks only write the debug line.
		if(mLicenseLogCtrl != null)
		{
			mLicenseLogCtrl.trc(1);
		}
	}
	
	/**
	 * Do the log for logT (called back by native)
	 */
	public void logT()
	{
		Log.logDebug(this, "\tLog from calback logT");
		if(mLicenseLogCtrl != null)
		{
			mLicenseLogCtrl.log();
		}
	}
}
