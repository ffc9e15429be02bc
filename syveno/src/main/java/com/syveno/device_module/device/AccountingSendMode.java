/*
 * Declares ACCOUNTING_ONE_JOB and ACCOUNTING_TWO_JOBS as static ConstantString fields and reports
 * IGroup.SOFTWARE_OPTIONS as the family of this ASetting subclass.
 */
package com.syveno.device_module.device;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

public class AccountingSendMode extends ASetting {
	public static ConstantString ACCOUNTING_ONE_JOB = new ConstantString("ACCOUNTING_ONE_JOB");
	public static ConstantString ACCOUNTING_TWO_JOBS = new ConstantString("ACCOUNTING_TWO_JOBS");

	@Override
	public ConstantString getFamily() {
		return IGroup.SOFTWARE_OPTIONS;
	}
}
