package com.syveno.module.accounting.xml;

import com.syveno.module.accounting.IAccountingDeviceInfo;

import java.io.File;
import java.io.InputStream;

/**
 * Interfaces the access to the job accounting file.
 */
public interface IAccountingConfigurationAccess {

    /**
     * Accesses to the job accounting data read from the given stream.
     * 
     * @param inputStream description of parameter
     * @return handle to the accounting configuration file information
     */
    IAccountingDeviceInfo getAccountingDeviceInfo(InputStream inputStream);


    /**
     * Accesses to the job accounting data read from the given file.
     * 
     * @param file description of parameter
     * @return handle to the accounting configuration file information
     */
    IAccountingDeviceInfo getAccountingDeviceInfo(File file);

}
