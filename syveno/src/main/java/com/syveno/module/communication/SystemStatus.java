package com.syveno.module.communication;

import com.syveno.device_module.device.DeviceFeedConfig;
import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

/**
 * Class containing OCI based device information
 */
public class SystemStatus implements IPrinterStatus, ConnectionStatus
{
/** Status of printer */
    public ConstantString mPrinterStatus = null;
/** Status of folders */
    public ConstantString mFolderStatus = null;
/** Status of puncher */
    public ConstantString mPuncherStatus = null;
/** Status of reinforcer */
    public ConstantString mReinforcerStatus = null;
/** List of disabled emulations */
    public ConstantString[] mDisabledEmulations = null;
/** Feed configuration information */
    public DeviceFeedConfig mFeedConfig = null;

/**constructor sets fields to prevent null exceptions */
    public SystemStatus()
    {
        // All statuses start as STATUS_UNKNOWN, so a reader never sees null before the first real
        // update.
        mPrinterStatus = Status.STATUS_UNKNOWN;
        mFolderStatus = Status.STATUS_UNKNOWN;
        mPuncherStatus = Status.STATUS_UNKNOWN;
        mReinforcerStatus = Status.STATUS_UNKNOWN;
        // An empty array rather than null means no emulations are disabled.
        mDisabledEmulations = new ConstantString[0];
        // An empty SettingSet gives a feed configuration with no feeds instead of null.
        mFeedConfig = new DeviceFeedConfig(new SettingSet());
    }


    /**
     * Both severity lookups only delegate to OciToLbkConstants and read no field of this object.
     */
    public static ConstantString getPrinterStatusSeverityConstant(ConstantString ociPrinterStatus)
    {
        return OciToLbkConstants.getPrinterStatusSeverityConstant(ociPrinterStatus);
    }

    public static ConstantString getFolderStatusSeverityConstant(ConstantString ociFolderStatus)
    {
        return OciToLbkConstants.getFolderStatusSeverityConstant(ociFolderStatus);
    }

}
