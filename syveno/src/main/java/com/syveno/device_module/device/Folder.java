/*
 * Declares the constants FOLDER_YES and FOLDER_NO and reports IGroup.DELIVERY as the family of
 * this ASetting subclass.
 */
package com.syveno.device_module.device;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class Folder extends ASetting {
	public static final ConstantString FOLDER_YES = new ConstantString("FOLDER_YES");
	public static final ConstantString FOLDER_NO = new ConstantString("FOLDER_NO");

	@Override
	public ConstantString getFamily() {
		return IGroup.DELIVERY;
	}
}
