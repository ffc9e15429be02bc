/*
 * Query interface over a parsed accounting configuration, implemented by AccountingDeviceInfo and
 * returned by AccountingConfigurationAccess. Its only declared setter is setFingerprint.
 */
package com.syveno.module.accounting;

import com.syveno.setting_module.ISetting;

/**
 * List all informations about an accounting device.
 */
public interface IAccountingDeviceInfo {

    ISetting getAccountingSendMode();

    ISetting getDefaultAccountingAttributes();

    String[] getAttributesIds();
    /**
     * Returns captions, not ids, of attributes required on the device, while getAttributesIds
     * returns the ids of the rest in insertion order.
     */
    String[] getAttributesRequiredOnDevice();

    String getUserId();
    
    AccountingAttribute getAccountingAttribute(String attributeId);
    String[] getDependentAttributes(String masterId);
    
    String getAccountingSettingName();
    String getSeparateJobsPrefix();
    int getJobNameMaxLength();

    boolean isActivated();

    boolean equals(Object obj);

    void setFingerprint(String fingerprint);
    String getFingerprint();
}
