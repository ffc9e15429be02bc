package com.syveno.device_module;

import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.media.MediaSize;
import com.syveno.setting_module.transformations.Rotate;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;
import com.syveno.setting_module.ISetting;

public class TCS_500_R1_0 extends TCS_400_R3_0 {

	/**
	 * Derived from TCS_400_R3_0, so it starts with that class's rolls, cut size, print area and
	 * resolution domains.
	 */
	private static final SettingSet TCS_500_R1_0_TEMPLATE = TCS_400_R3_0
			.getTCS400R3_0Template();

	static {
		// Replaces content type, media size, media type and rotate domains at class load.
		// TCS_500_R2_0 and its subclasses inherit these through getTCS500R1_0Template.
		try {
			// Adjust content type value domain
			TCS_500_R1_0_TEMPLATE.getSetting(
					SettingPaths.SP_GENERAL_CONTENT_TYPE).init(
					ValueDomainsGeneral.VD_GENERAL_CONTENT_TYPE_NGC_40, 1);

			// Adjust size value domain
			TCS_500_R1_0_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_SIZE)
					.init(ValueDomainsMedia.VD_MEDIA_MEDIA_SIZE_TCS500, ISetting.APPLICABLE_AND_VISIBLE);

			// Adjust media type value domain
			TCS_500_R1_0_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_TYPE)
					.init(ValueDomainsMedia.VD_MEDIA_MEDIA_TYPE_TCS500_R1,
							ISetting.APPLICABLE_AND_VISIBLE);

			// Adjust transformation rotate value domain
			TCS_500_R1_0_TEMPLATE
					.getSetting(SettingPaths.SP_TRANSFORMATIONS_ROTATE)
					.init(
							ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE_MALAGA, 3);
		} catch (SettingSetException sx) {
			Log.logError(TCS_500_R1_0.class, sx.toString());
			// A failure here aborts class initialization, and no TCS_500 device class derived from
			// this one can load.
			throw new IllegalArgumentException(sx.toString());
		}
	}

	protected TCS_500_R1_0() {
		this((SettingSet) TCS_500_R1_0_TEMPLATE.clone());
	}

	// initializing constructor
	protected TCS_500_R1_0(SettingSet settingSet) {
		super(settingSet);
	}

	// ----------------------------static methods-------------------------------

	protected static final SettingSet getTCS500R1_0Template() {
		return (SettingSet) TCS_500_R1_0_TEMPLATE.clone();
	}

	/**
	 * Must match the media size domain set in the static block.
	 */
	protected IValueDomain getDefaultMediaSizeValueDomain() {
		return ValueDomainsMedia.VD_MEDIA_MEDIA_SIZE_TCS500;
	}

	/**
	 * Must match the media type domain set in the static block.
	 */
	protected IValueDomain getMediaTypeValueDomain() {
		return ValueDomainsMedia.VD_MEDIA_MEDIA_TYPE_TCS500_R1;
	}

	/**
	 * Gets the rotate transformations valuedomain, dependent of the auto rotate
	 * and folding setting.
	 * 
	 * @param doAutoRotateAndFold
	 *            true if auto rotate and fold should be applied, otherwise
	 *            false
	 * @return the TransformationsRotate valuedomain
	 */
	protected IValueDomain getRotateValueDomain(boolean doAutoRotateAndFold) {
		// The Malaga domain returned for false is the same one the static block installs as the
		// rotate default.
		if (doAutoRotateAndFold)
			return ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE_AND_AUTO_ROTATE_AND_FOLD_MALAGA;
		else
			return ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE_MALAGA;
	}

	// ------------------------virtual methods-----------------------------------

	// NGC 90
	public ConstantString getModel() {
		return IDeviceModels.TCS500_NGC_90;
	}

	/**
	 * Adapts the given rotate setting dependent on the media size. If the media
	 * size is A4 (or A+, A) landscape is used, otherwise the Malaga rotate
	 * value domain is applied.
	 * 
	 * @param mediaSize
	 *            The media size setting to be checked
	 * @param rotate
	 *            The rotate setting to be adapted
	 */
	protected void adaptRotate(MediaSize mediaSize, Rotate rotate)
			throws SettingException {
		// Nothing changes when media size is not applicable. A4, A and A+ get landscape; every
		// other size gets the Malaga domain, which is also the template default.
		if (mediaSize.isApplicable()) {
			if (mediaSize.getValue().equals(MediaSize.A4)
					|| mediaSize.getValue().equals(MediaSize.A)
					|| mediaSize.getValue().equals(MediaSize.A_PLUS)) {
				rotate
						.setValueDomainAndAdapt(ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE_LANDSCAPE);
				rotate.setVisibility(true);
			} else {
				rotate
						.setValueDomainAndAdapt(ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE_MALAGA);
				rotate.setVisibility(true);
			}

		}
	}

}
