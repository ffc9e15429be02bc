package com.syveno.module.licensing;

import com.syveno.library.flexlm.ILicenseLogCtrl;

import java.util.Date;

/**
 * Common contract for the license back ends in this package. Calls a back end does not support
 * either throw LicensingException or return an empty string, null or the current date.
 */
public interface ILicenseObject
{

    /**
     * Checks if features is licensed
     *
     * @param feature  name of feature
     * @param version version of feature
     * @return <code>true</code> if the feature is already licensed
     * otherwise <code>false</code>
     */
    public boolean checkLicense(String feature, String version);

    /**
     * return the expiration date from a licensed feature
     *
     * @param feature  name of feature
     * @param version version of feature
     * @return expiration date
     */
    public Date getExpirationDate(String feature, String version)
            throws
            LicensingException;

    /**
     * returns the activation key corresponding to a feature
     */
    public String getActivationKeyNb(String feature, String version);

    /**
     * The shown implementations return "" or a fixed string when no serial number exists.
     */
    public String getSerialNb(String feature, String version);


    /**
     * returns the host id
     */
    public String getHostID(int hosIDType) throws LicensingException;


    /**
     * creates a license file
     */
    public void createLicenseFile(String hostID, String activationNb, String licenseFile) throws LicensingException;


    /**
     * Implementations may keep the log control, forward it to their library, or ignore it.
     */
    public void setLicenseLogCtrl(ILicenseLogCtrl ctrl);

}
