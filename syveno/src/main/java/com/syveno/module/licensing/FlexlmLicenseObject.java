/*
 * Adapts the Flexlm library to ILicenseObject, with one library instance created in the
 * constructor and used by every method. Each call forwards to that instance and turns its integer
 * status into a Java result, with 0 meaning success. Text results come back through a one-element
 * array that the library fills. A nonzero status from init, the expiration lookup, the host id
 * lookup or license-file creation becomes a LicensingException. A failed activation key or serial
 * lookup yields an empty string instead.
 */
package com.syveno.module.licensing;

import com.syveno.library.flexlm.Flexlm;
import com.syveno.library.flexlm.ILicenseLogCtrl;

import java.util.Date;

public class FlexlmLicenseObject implements ILicenseObject
{
    private Flexlm mFlexlm = null;

    public FlexlmLicenseObject()
    {
        mFlexlm = new Flexlm();
    }

    public void init(String featureFile, String dbError, String license,
            int maxUsers) throws LicensingException
    {
        // Passes the feature file, error database, license and user limit straight to the library;
        // any nonzero return is reported as an exception rather than returned.
        int ret = mFlexlm.init(featureFile, dbError, license, maxUsers);
        if (ret != 0)
        {
            throw new LicensingException("Flexlm init failed");
        }
    }

    public void setLicenseLogCtrl(ILicenseLogCtrl ctrl)
    {
        mFlexlm.setLicenseLogCtrl(ctrl);
    }


    /**
     * Checks if features is licensed
     *
     * @param feature  name of feature
     * @param version version of feature
     * @return <code>true</code> if the feature is already licensed
     * otherwise <code>false</code>
     */
    public boolean checkLicense(String feature, String version)
    {
        // Only status 0 counts as licensed; any other code, whatever it means, gives false.
        int ret = mFlexlm.checkLicense(feature, version);
        if (ret == 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    /**
     * return the expiration date from a licensed feature
     *
     * @param feature  name of feature
     * @param version version of feature
     * @return expiration date
     */
    public Date getExpirationDate(String feature, String version) throws LicensingException
    {
        String exdate = null;

        // One-element out array: the library writes the raw expiration text into slot 0, which is
        // read only when the call returns 0.
        String[] result = new String[1];

        if (mFlexlm.getExpirationTime(feature, version, result) == 0)
        {
            exdate = result[0];
        }
        else
        {
            throw new LicensingException("Feature not licensed");
        }

        // The raw library text is turned into a Date by the library's own converter.
        return mFlexlm.convertDateFormat(exdate);
    }


    public String getActivationKeyNb(String feature, String version)
    {
        String[] result = new String[1];
        String aknbr = "";

        // A failure status or a null result leaves the empty string, so this method never returns
        // null.
        if (mFlexlm.getActivationKeyNb(feature, version, result) == 0)
        {
            if (result[0] != null)
            {
                aknbr = result[0];
            }
        }

        return aknbr;

    }

    public String getSerialNb(String feature, String version)
    {
        String[] result = new String[1];
        String serial = "";

        // Same rule as the activation key: a failure status or a null result gives an empty
        // string, never null.
        if (mFlexlm.getSerialNb(feature, version, result) == 0)
        {
            if (result[0] != null)
            {
                serial = result[0];
            }
        }

        return serial;

    }


    public String getHostID(int hostIDType) throws LicensingException
    {
        String[] result = new String[1];

        int hostIDLength = 11;  // include QUOTE
        switch (hostIDType)
        {
        case 0:
            hostIDLength = 6;
        case 2:
            hostIDLength = 12; // include QUOTE
            break;
        default:
            break;
        }
        // the host id is always queried with type 2
        int rc = mFlexlm.getHostID(2, result);
        if (rc != 0)
        {
            throw new LicensingException("NO_VALID_HOST_ID");
        }

        // The host id text is read only after status 0, since a nonzero status has already thrown.
        String longHostID = result[0];
        String shortHostID = "";

        // A null result with status 0 gives an empty string instead of an exception.
        if (longHostID != null)
        {
            // remove all characters before last found '='
            int equalPos = longHostID.lastIndexOf('=');
            // Keeps the text after the last '='. For example, "ID=AB12" gives "AB12"; text without
            // '=' is returned whole, because lastIndexOf gives -1 and substring(0) keeps
            // everything.
            shortHostID = longHostID.substring(equalPos + 1);
        }

        return shortHostID;
    }


    public void createLicenseFile(String hostID, String activationNb, String licenseFile) throws LicensingException
    {
        // Status 0 means the file was written; any other code becomes an exception.
        int ret = mFlexlm.createLicenseFile(hostID, activationNb, licenseFile);
        if (ret != 0)
        {
            throw new LicensingException("Creating license file");
        }
    }
}
