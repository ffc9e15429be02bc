package com.syveno.device_module;

import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.general.SizeY;
import com.syveno.setting_module.media.MediaSize;
import com.syveno.setting_module.transformations.Rotate;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

public class TCS_400_R3_0 extends TCS_400_R2_1 {

	/**
	 * Derived from TCS_400_R2_1, not TCS_400_R2_2_9. The static block below changes it before any
	 * constructor or getter can clone it.
	 */
	private static final SettingSet TCS_400_R3_0_TEMPLATE = TCS_400_R2_1
			.getTCS400R2_1Template();
	static {
		// Runs once at class load, so every instance and every subclass template sees these
		// domains. Media type and media size must match the domains returned by the accessors
		// below.
		try {
			// Adjust option rolls
			TCS_400_R3_0_TEMPLATE.getSetting(
					DeviceSettingPaths.SP_OPTIONS_ROLLS).init(
					ValueDomainsOptions.VD_OPTIONS_ROLLS_1_3, 3);
			// Adjust media type valuedomain
			TCS_400_R3_0_TEMPLATE.getSetting(
					SettingPaths.SP_MEDIA_MEDIA_TYPE).init(
					ValueDomainsMedia.VD_MEDIA_MEDIA_TYPE_TCS400_R3, 3);
			// Adjust custom cut size value domain
			TCS_400_R3_0_TEMPLATE
					.getSetting(SettingPaths.SP_FINISHING_CUT_METHOD)
					.getSubSetting(SizeY.class)
					.init(
							ValueDomainsFinishing.VD_FINISHING_CUSTOM_CUT_SIZE_210_15000,
							2);
			// Same domain as getDefaultMediaSizeValueDomain returns; change both together.
			TCS_400_R3_0_TEMPLATE.getSetting(
					SettingPaths.SP_MEDIA_MEDIA_SIZE).init(
					ValueDomainsMedia.VD_MEDIA_MEDIA_SIZE_TCS400_R3, 3);
			// Adjust print area value domain
			TCS_400_R3_0_TEMPLATE.getSetting(
					SettingPaths.SP_LAYOUT_PRINT_AREA).init(
					ValueDomainsLayout.VD_LAYOUT_PRINT_AREA, 3);
			// Adjust resolution value domain
			TCS_400_R3_0_TEMPLATE.getSetting(
					SettingPaths.SP_EMULATION_RESOLUTION).init(
					ValueDomainsEmulation.VD_EMULATION_RESOLUTION, 3);
		} catch (SettingSetException sx) {
			Log.logError(TCS_400_R3_0.class, sx.toString());
			// An unchecked throw from a static initializer surfaces as
			// ExceptionInInitializerError, and the class stays unusable for the rest of the run.
			throw new IllegalArgumentException(sx.toString());
		} catch (SettingException sx) {
			Log.logError(TCS_400_R3_0.class, sx.toString());
			throw new IllegalArgumentException(sx.toString());
		}
	}

	protected TCS_400_R3_0() {
		this((SettingSet) TCS_400_R3_0_TEMPLATE.clone());
	}

	// initializing constructor
	protected TCS_400_R3_0(SettingSet settingSet) {
		super(settingSet);
	}

	// ------------------------- virtual methods -----------------------------

	// NGC 90
	public ConstantString getModel() {
		return IDeviceModels.TCS400_NGC_90;
	}

	// ----------------------------static methods-------------------------------

	protected static final SettingSet getTCS400R3_0Template() {
		return (SettingSet) TCS_400_R3_0_TEMPLATE.clone();
	}

	/**
	 * Must stay in step with the media type domain set in the static block.
	 */
	protected IValueDomain getMediaTypeValueDomain() {
		return ValueDomainsMedia.VD_MEDIA_MEDIA_TYPE_TCS400_R3;
	}

	protected IValueDomain getDefaultMediaSizeValueDomain() {
		return ValueDomainsMedia.VD_MEDIA_MEDIA_SIZE_TCS400_R3;
	}

	/**
	 * Adapts the given rotation setting dependent on the media size.
	 * If the media size is B or B+, landscape is used, otherwise the Granada
	 * rotate value domain is applied.
	 * 
	 * @param mediaSize
	 *            The media size setting to be checked
	 * @param rotate
	 *            The rotation setting to be adapted
	 */
	protected void adaptRotate(MediaSize mediaSize, Rotate rotate)
			throws SettingException {
		// A media size that is not applicable leaves rotate untouched. In both branches rotate
		// becomes visible; only its domain depends on B or B+.
		if (mediaSize.isApplicable()) {
			if (mediaSize.getValue().equals(MediaSize.B)
					|| mediaSize.getValue().equals(MediaSize.B_PLUS)) {
				rotate
						.setValueDomainAndAdapt(ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE_LANDSCAPE);
				rotate.setVisibility(true);
			} else {
				rotate
						.setValueDomainAndAdapt(ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE_GRANADA);
				rotate.setVisibility(true);
			}

		}
	}

}
