package com.syveno.library.flexlm;

import com.syveno.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

public class Flexlm implements IFlexlmErrorCodes, IFlexlmHostIDTypes {

	private static final String	FLEXLM_LIBRARY_NAME	= "flexlm";
	
	private boolean mActiveLog	= false;
	
	/**
	 * The array index is the Calendar.MONTH value, e.g. "jan" is 0 and "dec" is 11.
	 */
	private static final String[] mFlexlmMonth = {
		"jan",
		"feb",
		"mar",
		"apr",
		"may",
		"jun",
		"jul",
		"aug",
		"sep",
		"oct",
		"nov",
		"dec"
	};
	
	private ILicenseLogCtrl mLicenseLogCtrl = null;
	
	
	static {
		// A failure here is only logged. The class still loads, but its native methods cannot run
		// without the library.
		try {
			System.loadLibrary(FLEXLM_LIBRARY_NAME);
			Log.logMessage(Flexlm.class, "Flexlm : library loaded correctly <"+FLEXLM_LIBRARY_NAME+">");
		} catch (Exception e) {
			Log.logError(Flexlm.class, "failed to load the Flexlm library <"+FLEXLM_LIBRARY_NAME+">");
			Log.logDebug(Flexlm.class, e);
		}
	}

	/**
	 * Every native method is synchronized on the instance, so calls through one Flexlm run one at
	 * a time. Calls through separate instances are not serialized against each other.
	 */
	public final synchronized native int createLicenseFile(final String inPrefix, final String inHostName);
	
	/**
	 * Creates a license file for specified licensing features.
	 *
	 * @input prefix		(String)  	prefix used to create the license filename.
	 * @input hostName		(String)  	internal host name for FLEXlm licensing protection.
	 * @input features		(String)	features to encode in license file
	 */
	public final synchronized native int createLicenseFile(final String inPrefix, final String inHostName, final String features);
	
	public final synchronized native int init(final String inProductName, final String inVendorName, final String inVersion, final int inComputingTimeMinute);
	
	public final synchronized native int getHostID(final int inIDType, final String[] outHostID);
	
	/**
	 * Retrieves the Ethernet address of the licensed ethernet card.
	 * 
	 * @output outEthernetId	(String[])
	 */
	public final synchronized native int getLicensedEthernetID(final String[] outEthernetId);
	
	/**
	 * retrieves the activation key number for the specified product.
	 * 
	 * @input productName	(String)
	 * @input version		(String)
	 * @output outputData	(String[])
	 */
	public final synchronized native int getActivationKeyNb(final String inProductName, final String inVersion, final String[] outputData);
	
	
	/**
	 * Retrieve expiration time
	 */
	public final synchronized native int getExpirationTime(final String inProductName, final String inVersion, final String[] outputData);
	
	/**
	 * Generic verification of specified license file.
	 * 
	 * @input productName	(String)
	 * @input version		(String)
	 */
	public final synchronized native int checkLicense(final String inProductName, final String inVersion);
	
	/**
	 * Expects "d-mmm-yyyy" with a month name matched case-insensitively. Missing tokens throw
	 * NoSuchElementException, and a non-numeric day or year throws NumberFormatException.
	 */
	public synchronized Date convertDateFormat(final String dateValue) {
		// "d-mmm-yyyy"
		final String delimiter = "-";
		final StringTokenizer st = new StringTokenizer(dateValue, delimiter, false);
		
		dateValue.indexOf('-');
		final int day = Integer.valueOf(st.nextToken());
		final String month = st.nextToken();
		
		// get month value; an unknown month name gives 12
		int nMonth = mFlexlmMonth.length;
		for(int i=0; i<mFlexlmMonth.length; i++){
			if(month.compareToIgnoreCase(mFlexlmMonth[i]) == 0){
				nMonth=i;
				break;
			}
		}
		
		final int year = Integer.valueOf(st.nextToken());

		// Starting from the current time keeps today's hours, minutes, seconds and milliseconds in
		// the result.
		final Calendar mainJobTime = new GregorianCalendar();
		final Date d = new Date();
		mainJobTime.setTime(d);
		// Set the parsed date
		mainJobTime.set(Calendar.YEAR, year);
		// An unknown month gives 12, which the lenient default calendar rolls into January of the
		// following year.
		mainJobTime.set(Calendar.MONTH, nMonth);
		// Out-of-range days roll over too, e.g. "31-feb" resolves into early March.
		mainJobTime.set(Calendar.DATE, day);
		
		return mainJobTime.getTime();
	}
	
	private void licenseLog(){
		if(mLicenseLogCtrl != null){
			mLicenseLogCtrl.log();
		}
	}
	
	private void logT(){
		if(mLicenseLogCtrl != null){
			mLicenseLogCtrl.trc(1);
		}
	}
	
	/**
	 * Set the log interface
	 * @param inLicensCtrlClass
	 */
	public void setLicenseLogCtrl(final ILicenseLogCtrl inLicensCtrlClass){
		// null is accepted; both logging helpers skip the call when no controller is set.
		mLicenseLogCtrl = inLicensCtrlClass;
	}

	
	/** 
	 * Retrieves the serial number from the specific feature line of the associated license file. 
	 * 
	 * @input inFeatureName		(String)	the name of the feature
	 * @input inVersion			(String)	the version number of the feature
	 * @output outSerialNumber	(String[])	array allocated by the caller
	 */
	public final synchronized native int getSerialNb (final String inFeatureName, final String inVersion, final String[] outSerialNumber);
}
