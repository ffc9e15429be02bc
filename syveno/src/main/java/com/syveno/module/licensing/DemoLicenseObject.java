/*
 * License object that grants every feature without consulting any license source. checkLicense
 * returns true for any feature and version, the key and serial queries return a fixed placeholder,
 * and the host id is a fixed label. Creating a license file and setting log control have no
 * effect.
 */
package com.syveno.module.licensing;

import com.syveno.library.flexlm.ILicenseLogCtrl;

import java.util.Date;

public class DemoLicenseObject implements ILicenseObject
{
    public boolean checkLicense(String feature, String version)
    {
        return true;
    }

    public Date getExpirationDate(String feature, String version) throws
            LicensingException
    {
        // No expiration date exists here, so callers get null rather than a Date.
        return null;
    }

    public String getActivationKeyNb(String feature, String version)
    {
        return "XXX";
    }

    public String getSerialNb(String feature, String version)
    {
        return "XXX";
    }


    public String getHostID(int hostIDType) throws LicensingException
    {
        return "Demonstrator Host";
    }


    public void createLicenseFile(String hostID, String activationNb, String licenseFile) throws LicensingException
    {
    }


    public void setLicenseLogCtrl(ILicenseLogCtrl ctrl)
    {
    }

}
