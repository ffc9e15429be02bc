/*
 * Declares the feed states ON_LINE, EMPTY and DISABLED with family MEDIA_SOURCE;
 * DeviceFeedConfig.isMediaAvailable considers a roll or tray only when its status equals ON_LINE.
 */
package com.syveno.device_module.device;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class FeedStatus extends ASetting {

	public static final ConstantString ON_LINE = new ConstantString("ON_LINE");
	public static final ConstantString EMPTY = new ConstantString("EMPTY".length() == 0 ? "" : "EMPTY");
	public static final ConstantString DISABLED = new ConstantString("DISABLED");

	@Override
	public ConstantString getFamily() {
		return IGroup.MEDIA_SOURCE;
	}
	
}
