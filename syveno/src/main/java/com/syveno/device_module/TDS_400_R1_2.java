/*
 * Extends the NGC-22 TDS400 template for NGC-40. It adds advanced queue management and account
 * logging options and re-initialises job accounting, with its user and account IDs, and job hold.
 * It also widens plain media weight to 64-110, adds translucent media and marks the content type
 * as NGC-40. The media overrides keep runtime choices in line with this template:
 * getMediaTypeValueDomain returns the same translucent-enabled domain, and
 * getMediaWeightValueDomain returns the same plain weight domain the template sets. The ticket
 * version rises from 2 to 6.
 */
package com.syveno.device_module;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.job_settings.JobAccountId;
import com.syveno.setting_module.job_settings.JobUserId;
import com.syveno.setting_module.media.MediaType;
import com.syveno.setting_module.media.MediaWeight;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

/**
 * Device class wrapping NGC40/TDS400@R1
 *
 */
public class TDS_400_R1_2 extends TDS_400_R1 {
    private static final SettingSet TDS_400_R1_2_TEMPLATE;
    static {
	TDS_400_R1_2_TEMPLATE = TDS_400_R1.getTDS400R1Template();
	try {
	    //advanced queue management option
	    TDS_400_R1_2_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_ADVANCED_QUEUE_MANAGEMENT)
	    .init(ValueDomainsOptions.VD_OPTIONS_ADVANCED_QUEUE_MANAGEMENT_YES_NO, 
		    ISetting.APPLICABLE_AND_VISIBLE);
	    //account logging option
	    TDS_400_R1_2_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_ACCOUNT_LOGGING)
	    .init(ValueDomainsOptions.VD_OPTIONS_ACCOUNT_LOGGING_YES_NO, 
		    ISetting.APPLICABLE_AND_VISIBLE);
	    /* reset allowed values for jobuser and jobaccountid settings
	     * as well as for job accounting */
	    ISetting jas = TDS_400_R1_2_TEMPLATE.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING);
	    // The user and account ID sub-settings are taken from job accounting and initialised
	    // before the parent setting is.
	    ISetting juid = jas.getSubSetting(JobUserId.class);
	    ISetting jaid  = jas.getSubSetting(JobAccountId.class);
	    juid.init(
		    ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_USER_STRING_ID, 
		    1);
	    jaid.init(
		    ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_ACCOUNTING_STRING_ID, 
		    1);
	    jas.init(
		    ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_ACCOUNTING_ALWAYS_OFF, 
		    1);
	    //set value domain for job hold
	    TDS_400_R1_2_TEMPLATE.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_HOLD).init(
		    ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_HOLD_ALWAYS_OFF,
		    1);
	    //reset default media weight to 64-110
	    ISetting st = TDS_400_R1_2_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_TYPE);
	    st.getSubSetting(MediaWeight.class).init(
		    ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_PLAIN_64_75_110, 
		    3);
	    // and enable translucent medium
	    st.init(
		    ValueDomainsMedia.VD_MEDIA_MEDIA_TYPE_AND_TRANSLUCENT, 
		    3);
	    // and mark content-type as NGC-40
	    TDS_400_R1_2_TEMPLATE.getSetting(SettingPaths.SP_GENERAL_CONTENT_TYPE).init(
		    ValueDomainsGeneral.VD_GENERAL_CONTENT_TYPE_NGC_40,
		    3
	    );
	    
	} catch (SettingSetException e) {
	    // Rethrown unchecked, which aborts class initialisation of this device and of any subclass
	    // that depends on it.
	    Log.logError(TDS_400_R1_2.class, e.toString());
	    throw new IllegalStateException(e.toString());
	} catch (SettingException e) {
	    Log.logError(TDS_400_R1_2.class, e.toString());
	    throw new IllegalStateException(e.toString());
	}
    }
    
    public TDS_400_R1_2() {
	this((SettingSet)TDS_400_R1_2_TEMPLATE.clone());
    }

    public ConstantString getModel() {
	return IDeviceModels.TDS400_NGC_40;
    }

    /**
     * Replaces the parent's 2; subclasses inherit 6 unless they override it again.
     */
    public int getTicketVersion() {
        return 6;
    }
    
    protected TDS_400_R1_2(SettingSet initialSettings) {
	super(initialSettings);
    }

    protected IValueDomain getMediaTypeValueDomain() {
	return ValueDomainsMedia.VD_MEDIA_MEDIA_TYPE_AND_TRANSLUCENT;
    }

    protected IValueDomain getMediaWeightValueDomain(ConstantString mt) {
	IValueDomain vd;
	// mt must be non-null. Plain and transparent media get NGC-40 ranges; for example, TRANSPARENT
	// maps to the 75_90_110 domain. Any other type falls back to TDS_400_R1's choice.
	if (mt.equals(MediaType.PLAIN)) {
	    vd = ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_PLAIN_64_75_110;
	} else if (mt.equals(MediaType.TRANSPARENT)) {
	    vd = ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_TRANSPARENT_75_90_110;
	} else {
	    vd = super.getMediaWeightValueDomain(mt);
	}
	return vd;
    }

    /**
     * Returns a new clone for subclass templates, such as TDS_400_R1_3, to build on.
     */
    protected static final SettingSet getTDS400R1_2Template() {
	return (SettingSet)TDS_400_R1_2_TEMPLATE.clone();
    }
}
