package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.IJobSetting;
import com.syveno.util.ConstantString;

/**
 * A composite setting describing the job accounting.
 */
public class JobAccounting extends ACompositeSetting implements IJobSetting {
    /**
     * These values choose who defines the accounting: the printer or the user. The AURORA variant
     * is a separate user-defined value next to the plain one.
     */
    public final static ConstantString JOB_ACCOUNTING_PRINTER_DEFINED = new ConstantString("JOB_ACCOUNTING_PRINTER_DEFINED");
    public final static ConstantString JOB_ACCOUNTING_USER_DEFINED = new ConstantString("JOB_ACCOUNTING_USER_DEFINED");
    public final static ConstantString JOB_ACCOUNTING_USER_DEFINED_AURORA = new ConstantString("JOB_ACCOUNTING_USER_DEFINED_AURORA");
    /**
     * Returns the string of the family this setting belongs to.
     */
    @Override
    public ConstantString getFamily() {
        return IGroup.JOB_SETTINGS;
    }
}
