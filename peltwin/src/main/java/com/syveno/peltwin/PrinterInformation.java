package com.syveno.peltwin;

import com.syveno.module.communication.IPrinterStatus;
import com.syveno.module.communication.SystemStatus;
import com.syveno.util.ConstantString;

import java.util.Arrays;
import java.util.List;

/**
 * Contains detailed information regarding the current status of
 * the printer.  By comparing <CODE>PrinterInformation</CODE>
 * objects, the user may determine if anything substantive has changed
 * about the printer.
 * 
 */
public class PrinterInformation implements IPrinterStatus {
    ///////////////////////////////////////////////////////////////
    //  Variables
    //
    /** The system status from which this PrinterInformation is derived */
    private SystemStatus mSystemStatus;
    /** MediaStatus component describing media information */
    private MediaStatus mMediaStatus;

    ///////////////////////////////////////////////////////////////
    //  Constants
    //
    /** Printer status code level constant for a normal status */
    public static final ConstantString STATUS_LEVEL_NORMAL= 
        ConstantString.fromString("STATUS_LEVEL_NORMAL");
    /** Printer status code level constant for a status warning */
    public static final ConstantString STATUS_LEVEL_WARNING= 
        ConstantString.fromString("STATUS_LEVEL_WARNING");
    /** Printer status code level constant for a status error */
    public static final ConstantString STATUS_LEVEL_ERROR= 
        ConstantString.fromString("STATUS_LEVEL_ERROR");
    /** Printer status code level constant for an unknown status code */
    public static final ConstantString STATUS_LEVEL_UNKNOWN= 
        ConstantString.fromString("STATUS_LEVEL_UNKNOWN");
    
    //-----------------------------------------------------------//    
    //  Class Methods
    //
    /**
     * Converts from a printer status string value to a printer status level 
     * string 
     * @param printerStatus        a printer status string value
     * @return                     a printer status level string constant
     */
    public static final ConstantString convertToPrinterStatusLevel(ConstantString printerStatus) {
        // Fixed status values are classified first. Only the remaining values go to the
        // SystemStatus severity lookup.
        ConstantString printerStatusLevel;

        // equals is called on the constants, so a null status reaches the severity lookup instead
        // of failing here.
        if (   STATUS_NOT_APPLICABLE.equals(printerStatus)
                || STATUS_DISABLED.equals(printerStatus)
                || STATUS_NOT_PRESENT.equals(printerStatus)
                || STATUS_UNKNOWN.equals(printerStatus)) {
            /* Consider these to be NORMAL; they generally mean that
             * the printer status is not active. */
            printerStatusLevel= STATUS_LEVEL_NORMAL;
        } else if (   STATUS_NOT_REACHABLE.equals(printerStatus)
                || STATUS_UNSUPPORTED.equals(printerStatus)) {
            /* If we're not getting printer status, we can't communicate
             * properly with the printer. Consider this to be an ERROR */
            printerStatusLevel= STATUS_LEVEL_ERROR;
        } else {
            // Got printer status; map to STATUS_LEVEL_*
            ConstantString printerStatusSeverity=
                SystemStatus.getPrinterStatusSeverityConstant(printerStatus);

            // NORMAL, WARNING and ERROR severities map one to one. Any other severity gives
            // STATUS_LEVEL_UNKNOWN.
            if (PRINTER_SEVERITY_NORMAL.equals(
                        printerStatusSeverity)) {
                printerStatusLevel= STATUS_LEVEL_NORMAL;
            } else if (PRINTER_SEVERITY_WARNING.equals(
                    printerStatusSeverity)) {
                printerStatusLevel= STATUS_LEVEL_WARNING;
            } else if (PRINTER_SEVERITY_ERROR.equals(
                    printerStatusSeverity)) {
                printerStatusLevel= STATUS_LEVEL_ERROR;
            } else {
                // Any other severity is reported as unknown
                printerStatusLevel= STATUS_LEVEL_UNKNOWN;
            }
        }
        
        return printerStatusLevel;
    }
    
    /**
     * Converts from a folder status string value to a folder status level 
     * string 
     * @param folderStatus         a folder status string value
     * @return                     a folder status level string constant
     */
    public static final ConstantString convertToFolderStatusLevel(ConstantString folderStatus) {
        ConstantString folderStatusLevel;

        // The folder uses the same fixed values as the printer: inactive statuses count as NORMAL,
        // and unreachable or unsupported ones count as ERROR.
        if (   STATUS_NOT_APPLICABLE.equals(folderStatus)
                || STATUS_DISABLED.equals(folderStatus)
                || STATUS_NOT_PRESENT.equals(folderStatus)
                || STATUS_UNKNOWN.equals(folderStatus)) {
            /* Consider these to be NORMAL; they generally mean that
             * the folder status is not active. */
            folderStatusLevel= STATUS_LEVEL_NORMAL;
        } else if (   STATUS_NOT_REACHABLE.equals(folderStatus)
                || STATUS_UNSUPPORTED.equals(folderStatus)) {
            /* If we're not getting folder status, we can't communicate
             * properly with the folder. Consider this to be an ERROR */
            folderStatusLevel= STATUS_LEVEL_ERROR;
        } else {
            // Got folder status; map to STATUS_LEVEL_*
            ConstantString folderStatusSeverity=
                SystemStatus.getFolderStatusSeverityConstant(folderStatus);

            // Folder severities are compared against the PRINTER_SEVERITY constants. NORMAL,
            // WARNING and ERROR are mapped, and every other severity gives STATUS_LEVEL_UNKNOWN.
            if (PRINTER_SEVERITY_NORMAL.equals(
                        folderStatusSeverity)) {
                folderStatusLevel= STATUS_LEVEL_NORMAL;
            } else if (PRINTER_SEVERITY_WARNING.equals(
                    folderStatusSeverity)) {
                folderStatusLevel= STATUS_LEVEL_WARNING;
            } else if (PRINTER_SEVERITY_ERROR.equals(
                    folderStatusSeverity)) {
                folderStatusLevel= STATUS_LEVEL_ERROR;
            } else {
                // Any other severity is reported as unknown
                folderStatusLevel= STATUS_LEVEL_UNKNOWN;
            }
        }
        
        return folderStatusLevel;
    }    
    
    //-----------------------------------------------------------//
    //  Constructors
    //
    /**
     * Creates the <CODE>PrinterInformation</CODE> object.
     */
    public PrinterInformation(SystemStatus systemStatus) {
    	
        // systemStatus must not be null. The status getters read its fields on every call, but
        // MediaStatus is built only once, here, from mFeedConfig.
        mSystemStatus= systemStatus;
        mMediaStatus= new MediaStatus(mSystemStatus.mFeedConfig);
    }
    
    //=============================================================//
    //  Instances Methods public
    //

	/**
	 * Returns the printer current status.
	 * 
	 * @return the printer current status.
	 */
	public ConstantString getPrinterStatus() {
		return mSystemStatus.mPrinterStatus;
	}

	/**
	 * Returns the folder current status.
	 * 
	 * @return the folder current status.
	 */
	public ConstantString getFolderStatus() {
		return mSystemStatus.mFolderStatus;
	}

	/**
	 * Returns the puncher current status
	 * 
	 * @return the puncher current status.
	 */
	public ConstantString getPuncherStatus() {
		return mSystemStatus.mPuncherStatus;
	}
	
	/**
	 * Returns the reinforcer current status
	 * 
	 * @return the reinforcer current status.
	 */
	public ConstantString getReinforcerStatus() {
		return mSystemStatus.mReinforcerStatus;
	}
	
	/**
	 * Returns the media stock status.
	 * 
	 * @return the media stock status.
	 */
	public MediaStatus getMediaStatus() {
		return mMediaStatus;
	}

	/**
	 * Returns the disabled emulations of this printer.
	 * @return the array of emulations.
	 */
	public ConstantString[] getDisabledEmulations() {
		return mSystemStatus.mDisabledEmulations;
	}
	
    /**
     * Returns the physical location of the printer; always empty.
     */
    public String getLocation() {
        // The location is always the empty string, so it never makes two objects unequal.
        return "";
    }

	/**
	 * Compares this printer info object to the specified object.
	 * 
	 * @return <code>true</code> if this object is the same as the obj
	 *    argument; <code>false</code> otherwise.
	 */
	public boolean equals(Object obj) {
		// A null or foreign object fails instanceof and gives false. Every status getter on both
		// objects must return non-null, or the comparison throws.
		boolean same= obj instanceof PrinterInformation;

		if (same) {
			PrinterInformation pi= (PrinterInformation) obj;

			// Emulations are compared ignoring order. Media status is compared through
			// MediaStatus.equals.
			same= (  pi.getPrinterStatus().equals(getPrinterStatus())
				&& pi.getFolderStatus().equals(getFolderStatus())
				&& pi.getPuncherStatus().equals(getPuncherStatus())
				&& pi.getReinforcerStatus().equals(getReinforcerStatus())
				&& pi.getLocation().equals(getLocation())
				&& pi.disabledEmulationsEquals(getDisabledEmulations())
				&& pi.getMediaStatus().equals(getMediaStatus()) );
		}

		return same;
	}

    //=============================================================//
    //  Instances Methods private
    //
    private final boolean disabledEmulationsEquals(ConstantString[] currentEmulations) {

        // Example: {A, B} against {B, A} is equal, and {A} against {A, B} fails on the length
        // check before any lookup.
        ConstantString[] newEmulations= getDisabledEmulations();

        /* The lists have the same number of elements, so for every
         * object in the current list, check if it is also in the new
         * list. If we're comparing each object in the current list,
         * there's no need to compare two lists with the same number
         * of items and each item in the current list appears in the
         * new list- the lists must be identical. */
        boolean disabledEmulationsEquals=
            (currentEmulations.length == newEmulations.length);

        if (disabledEmulationsEquals) {
            List asList= Arrays.asList(newEmulations);
            for (int i= 0;
                 i < currentEmulations.length && disabledEmulationsEquals;
                 ++i) {
                disabledEmulationsEquals=
                    asList.contains(currentEmulations[i]);
            }
        }
        
        return disabledEmulationsEquals;
    }
    //
    //-----------------------------------------------------------//
}
