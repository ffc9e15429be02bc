package com.syveno.device_module;

import com.syveno.device_module.device.Folder;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.finishing.Fold;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;
import com.syveno.setting_module.ISetting;

/**
 * Extends TCS_500_R2_0 rather than TCS_500_R1_0, so it also inherits the colour feel domain set
 * there.
 */
public class TCS_500_R1_3 extends TCS_500_R2_0 {

	private static final SettingSet TCS_500_R1_3_TEMPLATE = TCS_500_R2_0
			.getTCS500R2_0Template();

	static {
		// Replaces emulation, folder option and fold domains at class load. TCS_500_R1_4 and
		// TCS_500_Rx inherit these.
		try {
			// Adjust emulation JPEG
			TCS_500_R1_3_TEMPLATE.getSetting(
					SettingPaths.SP_EMULATION_EMULATION).init(
					ValueDomainsEmulation.VD_EMULATION_EMULATION_JPEG_NO_PS_NO_PDF,
					3);

			// Adjust fold options
			TCS_500_R1_3_TEMPLATE.getSetting(
					DeviceSettingPaths.SP_OPTIONS_FOLDER).init(
					ValueDomainsOptions.VD_OPTIONS_FOLDER_YES_NO, 3);

			// Adjust fold options
			TCS_500_R1_3_TEMPLATE.getSetting(SettingPaths.SP_FINISHING_FOLD)
					.init(ValueDomainsFinishing.VD_FINISHING_FOLD_ON_OFF, ISetting.NOT_APPLICABLE);

		} catch (SettingSetException sx) {
			Log.logError(TCS_500_R1_3.class, sx.toString());
			throw new IllegalArgumentException(sx.toString());
		}
	}

	protected TCS_500_R1_3() {
		this((SettingSet) TCS_500_R1_3_TEMPLATE.clone());
	}

	// initializing constructor
	protected TCS_500_R1_3(SettingSet settingSet) {
		super(settingSet);
	}

	// ----------------------------static methods-------------------------------

	protected static final SettingSet getTCS500R1_3Template() {
		return (SettingSet) TCS_500_R1_3_TEMPLATE.clone();
	}

	// ------------------------virtual methods-----------------------------------

	// NGC 1201
	public ConstantString getModel() {
		return IDeviceModels.TCS500_NGC_1201;
	}

	/**
	 * Adapts the given fold dependent on the device properties. If option fold
	 * is set to No, no folding is possible.
	 * 
	 * @param folder
	 *            The fold option setting
	 * @param fold
	 *            The fold setting to adapted
	 */
	protected void adaptFold(Folder folder, Fold fold)
			throws SettingException {
		// A folder option that is not applicable leaves fold untouched. FOLDER_YES makes fold
		// visible with an on/off domain.
		if (folder.isApplicable()) {
			if (folder.getValue().equals(Folder.FOLDER_YES)) {
				fold
						.setValueDomainAndAdapt(ValueDomainsFinishing.VD_FINISHING_FOLD_ON_OFF);
				fold.setVisibility(true);
			} else {
				// Any value other than FOLDER_YES forces fold off and marks it not applicable;
				// visibility is not changed.
				fold
						.setValueDomainAndAdapt(ValueDomainsFinishing.VD_FINISHING_FOLD_ALWAYS_OFF);

				fold.setApplicable(false);
			}
		}
	}

	/**
	 * Same value as TCS_500_R2_0 returns.
	 */
	public int getTicketVersion() {
		return 9;
	}

}
