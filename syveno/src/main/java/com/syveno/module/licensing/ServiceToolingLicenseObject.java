/*
 * License object that decides features by their name. A PLC-running query is answered by trying an
 * OCI connection to the tooling destination. The platform and PELT features are delegated to the
 * ServiceTooling library, where status 0 means licensed, and any other feature is refused. The
 * other interface methods return empty or fixed values or do nothing. Log control is handed to the
 * current ServiceTooling instance.
 */
package com.syveno.module.licensing;

import com.syveno.framework.license_service.ILicensedFeature;
import com.syveno.library.flexlm.ILicenseLogCtrl;
import com.syveno.library.service_tooling.IServiceToolingConstants;
import com.syveno.library.service_tooling.ServiceTooling;
import com.syveno.module.communication.OciCommunication;
import com.syveno.module.communication.OciException;
import com.syveno.util.Log;

import java.util.Date;

public class ServiceToolingLicenseObject implements ILicenseObject
{

    /**
     * Constructor for ServiceToolingLicenseObject.
     */
    public ServiceToolingLicenseObject()
    {
        // Created here so that checkLicense and setLicenseLogCtrl, which both dereference it, work
        // before init is ever called.
        mServiceTooling = new ServiceTooling();
    }

    /**
     * creates a new ServiceTooling instance
     */
    public void init()
    {
        mServiceTooling = new ServiceTooling();
    }

    /**
     * implements ILicenseObject check licence
     */
    public boolean checkLicense(String feature, String version)
    {
        // The feature argument is the receiver of equals, so a null feature throws
        // NullPointerException.
        if(feature.equals(ILicensedFeature.SERVICE_TOOLING_PLC_RUNNING))
        {
            OciCommunication oc = null;
            oc = new OciCommunication(IServiceToolingConstants.TOOLING_DESTINATION);

	    // the PLC is considered running if a connection can be made
	    try {
		// The connection is closed at once, and an OciException from either connect or disconnect
		// gives false.
		oc.connect();
		oc.disconnect();
		Log.logDebug(this ," Oci returns true");
		return true;
	    } catch (OciException e) {
		Log.logDebug( this,"Oci returns false");
		return false;
	    }
        } else if(feature.equals(ILicensedFeature.SERVICE_TOOLING_PLC_PLATFORM))
        {
            // The library is queried once for this debug line and again for the returned value.
            Log.logDebug( this,"return from checkLic\t"+(mServiceTooling.checkLicense(feature,version)==0));
            return (mServiceTooling.checkLicense(feature, version) == 0);
        } else if(feature.equals(ILicensedFeature.PELT))
        {
            return (mServiceTooling.checkLicense(feature, version) == 0);
        } else        {
            // Features other than the three named ones are never licensed by this object.
            return false;
        }
    }

    /**
     * obsolete
     */
    public Date getExpirationDate(String feature, String version)
            throws LicensingException
    {
        // Returns the current time rather than null, so callers always receive a non-null date.
        return new Date();
    }

    /**
     * obsolete
     */
    public String getActivationKeyNb(String feature, String version)
    {
        // obsolete
        return new String();
    }

    /**
     * obsolete
     */
    public String getSerialNb(String feature, String version)
    {
        // obsolete
        return new String();
    }

    /**
     * obsolete
     */
    public String getHostID(int hosIDType) throws LicensingException
    {
        //obsolete
        return new String();
    }

    /**
     * obsolete
     */
    public void createLicenseFile(String hostID, String activationNb,
            String licenseFile)
            throws LicensingException
    {
        // obsolete
    }

    public void setLicenseLogCtrl(ILicenseLogCtrl ctrl)
    {
        mServiceTooling.setLicenseLogCtrl(ctrl);
    }

    private ServiceTooling mServiceTooling = null;
}
