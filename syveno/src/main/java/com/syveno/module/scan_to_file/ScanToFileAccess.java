/*
 * Routes every scan-file operation to one process-wide implementation held in a static field,
 * which all instances share.
 */
package com.syveno.module.scan_to_file;

import java.io.IOException;
import java.io.InputStream;

public class ScanToFileAccess implements IScanToFileAccess
{

    /**
     * Stays null until set, so any instance method called before setScanToFileAccessImplementation
     * throws NullPointerException; setting it again changes behaviour for every existing instance.
     */
    private static IScanToFileAccess mScanToFileAccessImplementation = null;

    public static void setScanToFileAccessImplementation (IScanToFileAccess imp)
    {
        mScanToFileAccessImplementation = imp;
    }

    public static IScanToFileAccess getScanToFileAccessImplementation ()
    {
        return mScanToFileAccessImplementation;
    }

    public InputStream getScanToFileInputStream(String _name) throws IOException
    {
        return mScanToFileAccessImplementation.getScanToFileInputStream(_name);
    }

    public long getScanToFileStreamLength(String _name)
    {
        return mScanToFileAccessImplementation.getScanToFileStreamLength(_name);
    }

    public boolean delete(String _name)
    {
        return mScanToFileAccessImplementation.delete(_name);
    }
}
