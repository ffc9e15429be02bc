/*
 * Builds a settings template from a clone of the parent's template, changes three settings once
 * when the class loads, and gives every instance its own clone of it. The public constructor
 * clones the template and passes it up through the protected constructor, which subclasses use to
 * pass their own clones. The static getter gives subclasses a clone to start their templates from.
 * The emulation range put into the template is the one getEmulationValueDomain returns when both
 * flags are false.
 */
package com.syveno.device_module;

import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.media.MediaWeight;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;
import com.syveno.setting_module.ISetting;

public class TDS_800_R1_1 extends TDS_800_R1 {

	/**
	 * Static initializers run in textual order, so this field must stay above the static block
	 * that changes it.
	 */
	private static final SettingSet TDS_800_R1_1_TEMPLATE = TDS_800_R1.getTDS800R1Template();

	static {
	  try {
	    TDS_800_R1_1_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT3PDF).init(ValueDomainsOptions.VD_OPTIONS_POSTSCRIPT3PDF_YES_NO, ISetting.APPLICABLE_AND_VISIBLE);
	    TDS_800_R1_1_TEMPLATE.getSetting(SettingPaths.SP_EMULATION_EMULATION).init(ValueDomainsEmulation.VD_EMULATION_EMULATION_NO_PS_NO_PDF, ISetting.APPLICABLE_AND_VISIBLE);
	    TDS_800_R1_1_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_TYPE).getSubSetting(MediaWeight.class).init(ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_PLAIN_64_75_110, ISetting.APPLICABLE_AND_VISIBLE);
	  } catch (SettingSetException sse) {
	    Log.logError(TDS_800_R1_1.class, sse.toString());
	    // An exception thrown from a static initializer makes class loading fail, so no instance
	    // can be built from a half-set template.
	    throw new IllegalStateException(sse.toString());
	  } catch (SettingException e) {
	    Log.logError(TDS_800_R1_1.class, e.toString());
	    throw new IllegalStateException(e.toString());
	  } 
	}

	public TDS_800_R1_1() {
		this((SettingSet)TDS_800_R1_1_TEMPLATE.clone());
	}

	public int getTicketVersion() {
		return 6;
	}


	public ConstantString getModel() {
		return IDeviceModels.TDS800_NGC_40;
	}

	protected TDS_800_R1_1(SettingSet settings)
  {
    super(settings);
  }

	protected static final SettingSet getTDS800R1_1Template() {
		return (SettingSet)TDS_800_R1_1_TEMPLATE.clone();
	}

	/**
	 * Picks one of four ranges from the two flags; for example, isPS true and isPDF false gives
	 * the range without PDF.
	 */
	protected IValueDomain getEmulationValueDomain(final boolean isPS, final boolean isPDF) {
		final EnumeratedValueRange evr;
		if (isPS && isPDF)
			evr = ValueDomainsEmulation.VD_EMULATION_EMULATION;
		else if (isPS && !isPDF)
			evr = ValueDomainsEmulation.VD_EMULATION_EMULATION_NO_PDF;
		else if (!isPS && isPDF)
			evr = ValueDomainsEmulation.VD_EMULATION_EMULATION_NO_PS;
		else
			evr = ValueDomainsEmulation.VD_EMULATION_EMULATION_NO_PS_NO_PDF;
		return evr;
	}

	/**
	 * mediaType is ignored, so every media type gets the same plain weight range here.
	 */
	protected IValueDomain getMediaWeightValueDomain(final ConstantString mediaType){
		return ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_PLAIN_64_75_110;
	}

}
