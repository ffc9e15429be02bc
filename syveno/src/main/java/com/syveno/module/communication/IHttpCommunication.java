package com.syveno.module.communication;

import com.syveno.module.accounting.IAccountingDeviceInfo;

/**
 * Interface for HTTP communication with the Account Logic.
 * 
 */
public interface IHttpCommunication
{
    /** 
     * Retrieves accounting information from the account logic    
     * mIpAddress, mPort, mPortType, mAlFromSettings have been set before calling this method.
     * In case of connection failure, this method should return a default 
     * IAccountingDeviceInfo with not activated state and no simultaneous connection available.
     * 
     * @return IAccountingDeviceInfo containing AL status and simultaneousConnection.
     */
    public IAccountingDeviceInfo getAccountingDeviceInfo();
}
