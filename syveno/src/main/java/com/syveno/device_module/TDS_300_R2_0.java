/*
 * Builds the TDS300 R2.0 device template once, when the class initialises, starting from the R1.0
 * template and re-initialising transparent media weight, print area, emulation resolution and the
 * pen settings. Constructors start each device from a clone of this template and pass it up to
 * TDS_300_R1_0, and subclasses get their own clones through getTDS300R2_0Template.
 * normalizeMediaType relies on getMediaWeightValueDomain to narrow the weight of transparent
 * media, and leaves every other media type to the parent.
 */
package com.syveno.device_module;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.media.MediaType;
import com.syveno.setting_module.media.MediaWeight;
import com.syveno.setting_module.pens.ColorPens;
import com.syveno.setting_module.pens.MonochromePens;
import com.syveno.setting_module.pens.PenColorMode;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

/**
 * Template for the TDS300 device
 *
 */
public class TDS_300_R2_0 extends TDS_300_R1_0 {

    private static final SettingSet TDS_300_R2_0_TEMPLATE;
    static {
        // The superclass is fully initialised before this static block runs, so the R1.0 template
        // is already available here.
        TDS_300_R2_0_TEMPLATE=TDS_300_R1_0.getTDS300R1_0Template();
        try {
            TDS_300_R2_0_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_TYPE)
            .getSubSetting(MediaWeight.class)
            .init(
        		ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_TRANSPARENT_55_75_90_110,
        		3
            );
            TDS_300_R2_0_TEMPLATE.getSetting(SettingPaths.SP_LAYOUT_PRINT_AREA).init(
        		ValueDomainsLayout.VD_LAYOUT_PRINT_AREA,
        		3
            );
            TDS_300_R2_0_TEMPLATE.getSetting(SettingPaths.SP_EMULATION_RESOLUTION).init(
        		ValueDomainsEmulation.VD_EMULATION_RESOLUTION,
        		3
            );
            // Pen colour mode is made visible, while the monochrome and colour pen sub-settings
            // stay applicable but hidden.
            ISetting pens = TDS_300_R2_0_TEMPLATE.getSetting(SettingPaths.SP_PENS_PEN_MODE);
            ISetting peCoMo = pens.getSubSetting(PenColorMode.class);
            ISetting moPe = pens.getSubSetting(MonochromePens.class);
            ISetting coPe  = pens.getSubSetting(ColorPens.class);
            peCoMo.init(ValueDomainsPens.VD_PENS_PEN_COLOR_MODE, ISetting.APPLICABLE_AND_VISIBLE);
            //Set the defaults for pens...
            moPe.init(ValueDomainsPens.VD_PENS_MONOCHROME_PENS_NGC, ISetting.APPLICABLE_BUT_NOT_VISIBLE);
            coPe.init(ValueDomainsPens.VD_PENS_COLOR_PENS_GRANADA, ISetting.APPLICABLE_BUT_NOT_VISIBLE);
        } catch (SettingSetException e) {
	    // Because this is thrown from a static initialiser, the class fails to initialise and
	    // cannot be used.
	    Log.logError(TDS_300_R2_0.class, e.toString());
            throw new IllegalArgumentException(e.toString());
        } catch (SettingException e) {
	    Log.logError(TDS_300_R2_0.class, e.toString());
            throw new IllegalArgumentException(e.toString());
        }
    }

    /**
     * Each device works on its own clone rather than on the shared template object.
     */
    protected TDS_300_R2_0() {
	this((SettingSet)TDS_300_R2_0_TEMPLATE.clone());
    }

    protected TDS_300_R2_0(SettingSet initialSettings) {
	super(initialSettings);
    }

    public ConstantString getModel() {
	return IDeviceModels.TDS300_NGC_90;
    }

    protected static final SettingSet getTDS300R2_0Template() {
	return (SettingSet)TDS_300_R2_0_TEMPLATE.clone();
    }

    protected IValueDomain getMediaWeightValueDomain(ConstantString mediaType) {
	IValueDomain vd;
	// mediaType must be non-null. For example, PLAIN does not match here and gets the parent's
	// domain.
	if (mediaType.equals(MediaType.TRANSPARENT)) {
	    vd = ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_TRANSPARENT_55_75_90_110;
	} else {
	    vd = super.getMediaWeightValueDomain(mediaType);
	}
	return vd;
    }

    protected int normalizeMediaType(final MediaType mediaType) throws SettingException {
	Object type = mediaType.getValue();
	final boolean mt_visibility = mediaType.isVisible();
        final boolean mt_applicable = mediaType.isApplicable();

	// The domain comes from a virtual call, so a subclass override applies. The weight copies the
	// media type's visibility and applicability, and 0 is returned without calling the parent.
	if (type.equals(MediaType.TRANSPARENT ) ) {
	    final ISetting mediaWeight = mediaType.getSubSetting(MediaWeight.class);
	    mediaWeight.setValueDomainAndAdapt(getMediaWeightValueDomain((ConstantString)type));
	    mediaWeight.setVisibility(mt_visibility);
	    mediaWeight.setApplicable(mt_applicable);
	    return 0;
	} else {
	    return super.normalizeMediaType(mediaType);
	}
    }
}
