package com.syveno.module.communication;

import com.syveno.util.Log;

import java.io.IOException;

/**
* Exception for ocic library calls
*/

public class OciException extends IOException
{

    /**
     * The error code which is returned by the csd for this communication error.
     */
    private int mErrorCode = 0;

    /**
     * The array index is the OCI error code, so entries must stay in this order. Index 0 is OCI_OK
     * and index 42 is OCI_ESPACELEFT, 43 entries in all.
     */
    private static String[] mErrorString = {"OCI_OK",
    "OCI_ENUMEND",                 /**< OCI_ENUM_* enumeration has end */
    "OCI_EFAIL",                   /**< internal error e.g. error from CSD */
    "OCI_ECONN",                   /**< invalid connection */
    "OCI_ESESSIONID",              /**< wrong session ID */
    "OCI_EDEVICEID",               /**< wrong printer ID */
    "OCI_EEXISTS",                 /**< already exists e.g. queue entry */
    "OCI_ECONNFAILED",             /**< could not connect */
    "OCI_EUSER",                   /**< user does not exist */
    "OCI_EPASS",                   /**< user exists but password incorrect (Basic authentication only) */
    "OCI_EPARAM",                  /**< wrong parameter set and/or values for given session ID */
    "OCI_ECONNLOST",               /**< the connection has been lost */
    "OCI_EAUTH",                   /**< username/password not matching */
    "OCI_EJOBID",                  /**< specified job is not known by the current session */
    "OCI_EATTRID",                 /**< specified attribute id does not exist or is invalid */
    "OCI_EENUMTYPE",               /**< enumeration type not supported */
    "OCI_EHANDLE",                 /**< handle is invalid */
    "OCI_EFEED",                   /**< feed is not defined or is unknown */
    "OCI_ENOTIFICATION",           /**< no (more) notification present */
    "OCI_EVALUE",                  /**< value is not set or is invalid */
    "OCI_EMODE",                   /**< difference between requested mode and store mode (immediate and data store to CSD) */
    "OCI_EMEM",                    /**< memory allocation failed / out of memory */
    "OCI_ENOTSUP",                 /**< operation is not supported */
    "OCI_ENOPROTOCOL",             /**< Protocol not supported by CSD */
    "OCI_EHOSTUNKNOWN",            /**< specified address not known by target CSD */
    "OCI_ETOOMANYSESSIONS",        /**< too many sessions (current number on this CSD) */
    "OCI_EATTR_RESULT",            /**< attribute result access failed */
    "OCI_EUNKNOWN",                /**< unknown error */
    "OCI_EBUSY",
    "OCI_EREQUEST",                /**< invalid request format or parsing error on CSD */
    "OCI_ELANGID",                 /**< invalid language id */
    "OCI_EJOBTYPE",                /**< invalid job type */
    "OCI_EINSTANCE",               /**< session instance does not exist (broker mode) */
    "OCI_EDEPEND",                 /**< dependend resource is missing (e.g. JDFCreator not configured) */
    "OCI_EPEN",                    /**< invalid dash pen */
    "OCI_EVERSION",                /**< connection has invalid version (e.g. BML version too high) */
    "OCI_ETRANSAC",                /**< transactional error on client */
    "OCI_ENETWORK",                /**< local network error (e.g. host unknown) */
    "OCI_ESEGMENTID",              /**< invalid segment id */
    "OCI_ETYPE",                   /**< data type mismatch */
    "OCI_ETOOMANYDATA",            /**< too many data available for given input */
    "OCI_EEOF",                    /**< trying to read after end of file or file not existing */
    "OCI_ESPACELEFT"               /**< space left but more data awaited */
    };

	private String mServerName = null;

    /**
     * Constructor
     * @param errorCode the error code of the exception.
     */
    public OciException(int errorCode)
    {
        // The message is "code,NAME", so getMessage() carries both the number and its symbolic
        // name.
        super(getErrorString(errorCode));
        mErrorCode = errorCode;
    }

    public OciException(int errorCode, String serverName)
    {
        super(getErrorString(errorCode));
        mErrorCode = errorCode;
		mServerName = serverName;
    }

    /**
     * Get the error code of the communication error exception.
     * @return The error code of the communication error.
     */
    public int getErrorCode()
    {
        return mErrorCode;
    }

    /**
     * Get the error String of the communication error exception.
     * @return The error String of the communication error.
     */
    public static String getErrorString(int errorCode)
    {
        // 42 is the last index of the name table. Appending a name requires raising this bound
        // too. For example, 7 gives "7,OCI_ECONNFAILED" and 50 gives "50,NO_STRING".
        if (errorCode <= 42)
            return errorCode+","+mErrorString[errorCode];
        else
            return errorCode+",NO_STRING";
    }

	public void logException(Object object)
	{
		String serverNameSav = mServerName;
		if (mServerName == null)
			mServerName = "unknown";

		// The one-line summary with server and code is always logged, even for the codes whose
		// stack trace is skipped below.
		Log.logDebug(object, 
			"OciException with server <" + mServerName + ">. " + getErrorString(mErrorCode));
		// no stack trace for OCI_OK, OCI_EFAIL, OCI_ECONNFAILED and OCI_ETOOMANYSESSIONS
		if (mErrorCode != 0 && 
			mErrorCode != 2 && 
			mErrorCode != 7 &&
			mErrorCode != 25)
		{
			Log.logDebug(object, this);
		}
	}

}
