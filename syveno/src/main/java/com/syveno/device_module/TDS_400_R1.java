/*
 * Builds the TDS400 NGC-22 template from the generic NGC template at class initialisation. It
 * enables the postscript/PDF and roll options and narrows cut size, roll number, media weight,
 * media type, rotation and content type. Instances start from a clone of this template, and
 * subclasses extend it through getTDS400R1Template, which also returns a clone. Any setting
 * failure during setup is logged and turned into an IllegalStateException, so the class cannot
 * initialise.
 */
package com.syveno.device_module;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.general.SizeY;
import com.syveno.setting_module.media.MediaWeight;
import com.syveno.setting_module.media.RollNumber;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

/**
 * Device class wrapping NGC22/TDS400@R1
 *
 */
public class TDS_400_R1 extends NgcDevice {
    /**
     * Master template; only clones of it leave this class.
     */
    private static final SettingSet TDS_400_R1_TEMPLATE;
    static {
        TDS_400_R1_TEMPLATE=NgcDevice.getNgcTemplate();
        try {
            //postscript3 and pdf option
            TDS_400_R1_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT3PDF)
            .init(ValueDomainsOptions.VD_OPTIONS_POSTSCRIPT3PDF_YES_NO, 
        	    ISetting.APPLICABLE_AND_VISIBLE);
            // The rolls option allows one or two rolls, while the hidden roll number default set
            // below is limited to roll 1.
            TDS_400_R1_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_ROLLS)
            .init(ValueDomainsOptions.VD_OPTIONS_ROLLS_1_2, 
        	    ISetting.APPLICABLE_AND_VISIBLE);
            //reset default custom cut size to 420 mm, 15000 mm
            TDS_400_R1_TEMPLATE.getSetting(SettingPaths.SP_FINISHING_CUT_METHOD)
            .getSubSetting(SizeY.class)
            .init(ValueDomainsFinishing.VD_FINISHING_CUSTOM_CUT_SIZE_420_15000, 
        	    ISetting.APPLICABLE_BUT_NOT_VISIBLE);
            //reset default rollno
            TDS_400_R1_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_SOURCE)
            .getSubSetting(RollNumber.class)
            .init(ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_1, 
        	    ISetting.APPLICABLE_BUT_NOT_VISIBLE);
            //reset default media weight to 75-110
            ISetting st = TDS_400_R1_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_TYPE);
            // The weight sub-setting is reached through the media type and initialised before the
            // media type itself is re-initialised to include AUTO.
            st.getSubSetting(MediaWeight.class).init(
        	    ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_PLAIN_75_110, 
        	    3);
            // and media type to AUTO
            st.init(ValueDomainsMedia.VD_MEDIA_MEDIA_TYPE_AUTO, 
        	    ISetting.APPLICABLE_AND_VISIBLE);
            // and enable auto rotate transformation
            TDS_400_R1_TEMPLATE.getSetting(SettingPaths.SP_TRANSFORMATIONS_ROTATE).init(
        	    ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE_AND_AUTO_ROTATE,
        	    3
            );
            // and mark content-type as NGC-22
            TDS_400_R1_TEMPLATE.getSetting(SettingPaths.SP_GENERAL_CONTENT_TYPE).init(
        	    ValueDomainsGeneral.VD_GENERAL_CONTENT_TYPE_NGC_22,
        	    3
            );
        } catch (SettingSetException e) {
            Log.logError(TDS_400_R1.class, e.toString());
            throw new IllegalStateException(e.toString());
        } catch (SettingException e) {
            Log.logError(TDS_400_R1.class, e.toString());
            throw new IllegalStateException(e.toString());
        }
    }
    
    /**
     * Public entry point that clones the template and hands it to the protected constructor, which
     * passes it on to NgcDevice.
     */
    public TDS_400_R1() {
	this((SettingSet)TDS_400_R1_TEMPLATE.clone());
    }

    public ConstantString getModel() {
	return IDeviceModels.TDS400_NGC_22;
    }

    /**
     * This device uses ticket-version 2.
     * @return 2
     */
    public int getTicketVersion() {
	return 2;
    }

    
    protected TDS_400_R1(SettingSet initialSettings) {
	super(initialSettings);
    }

    /**
     * Used by subclass static blocks; each call returns a new clone for the subclass to alter.
     */
    protected static final SettingSet getTDS400R1Template() {
	return (SettingSet)TDS_400_R1_TEMPLATE.clone();
    }
}
