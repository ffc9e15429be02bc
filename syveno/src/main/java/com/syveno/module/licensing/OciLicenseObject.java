package com.syveno.module.licensing;

import com.syveno.library.flexlm.ILicenseLogCtrl;
import com.syveno.module.communication.OciCommunication;
import com.syveno.module.communication.OciException;

import java.util.Date;

/**
 * Checks options on an OCI server. Until a supported option is confirmed, every check connects to
 * the server again.
 */
public class OciLicenseObject implements ILicenseObject {
    private String mServerName;
    private ILicenseLogCtrl mLicenseLogCtrl = null;

    /**
     * checkLicense connects to the server name stored here; it stays null until init is called.
     */
    public void init(String serverName) {
        // store server name in member and use it during connect with oci
        mServerName = serverName;
    }

    public boolean checkLicense(String feature, String version) {
        boolean optionActive;

        // Once mOci is false this starts true, so every feature, including unknown ones, is
        // reported active and logged.
        optionActive = !mOci;
        if (mOci == true) {
            OciCommunication oci = new OciCommunication(mServerName);
            try {
                // Only the PELT web and matrix copy options are recognized. Any other feature, or
                // an OciException, gives false and leaves mOci set.
                if (feature.equals(OciCommunication.OPTION_PELT_WEB.toString())) {
                    if (oci.isOptionActivated(OciCommunication.OPTION_PELT_WEB)) {
                        if (mLicenseLogCtrl != null) {
                            mLicenseLogCtrl.log();
                        }
                        optionActive = true;
                    }
                } else if (feature.equals(
                        OciCommunication.OPTION_MATRIX_COPY.toString())) {
                    if (oci.isOptionActivated(OciCommunication.OPTION_MATRIX_COPY)) {
                        if (mLicenseLogCtrl != null) {
                            mLicenseLogCtrl.log();
                        }
                        optionActive = true;
                    }
                } else {
                    optionActive = false;
                }
            } catch (OciException ex) {
                // cannot connect to OCI check error, option not sold
                optionActive = false;
            }
            // Reached both after success and after an OciException, so the connection is disposed
            // on either path.
            oci.dispose();
            // After the first confirmed option, later calls skip the server entirely.
            mOci = !optionActive;
        } else {
            if (mLicenseLogCtrl != null) {
                mLicenseLogCtrl.log();
            }
        }

        // return true if option is active
        return optionActive;
    }

    /**
     * Expiration date, host id and license file creation are unsupported here and always throw.
     */
    public Date getExpirationDate(String feature, String version)
            throws LicensingException {
        throw new LicensingException("getExpirationDate not implemented");
    }

    public String getActivationKeyNb(String feature, String version) {
        // there is no equivalent to an activation Nr,
        // protection is done via serial number
        String aknbr = new String();

        return aknbr;
    }

    public String getSerialNb(String feature, String version) {
        // there is no equivalent to an serial Nr,
        // protection is done via serial number
        String serial = new String();

        return serial;
    }

    public String getHostID(int hostIDType) throws LicensingException {
        throw new LicensingException("getHostID not implemented");
    }

    public void createLicenseFile(String hostID, String activationNb,
            String licenseFile) throws LicensingException {
        throw new LicensingException("createLicenseFile not implemented");
    }


    public void setLicenseLogCtrl(ILicenseLogCtrl ctrl) {
        // saves reference to interface
        mLicenseLogCtrl = ctrl;
    }

    // this flag is used to decide if OCI license will be checked
    // , or if all features are allowed. The flag is true after startup
    // and as long as no proof for a PELT WEB licence is found.
    private boolean mOci = true;
}
