/*
 * Represents one scanned file as a serializable IFileStream, identified only by its name, whose
 * data lives behind the shared implementation registered in ScanToFileAccess. Reading, length and
 * deletion each look up that implementation at call time, so it must be registered before any of
 * them is used. The object itself holds only the name and the delete flag.
 */
package com.syveno.module.scan_to_file;

import com.syveno.util.stream.IFileStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public class ScanToFileStream implements IFileStream, Serializable
{
    private String mScanName;
    private boolean mAllowDelete;
    private static String SCAN_FOLDER = "C:\\oce\\ngc\\scan\\temp\\";

    public ScanToFileStream(String _scanName)
    {
        mAllowDelete = false;
        mScanName = _scanName;
    }

    public void setAllowDelete(boolean _allowDelete)
    {
        mAllowDelete = _allowDelete;
    }

    public InputStream getFileInputStream() throws IOException
    {
        return ScanToFileAccess.getScanToFileAccessImplementation().getScanToFileInputStream(mScanName);
    }

    public String getOrigRef()
    {
        return mScanName;
    }

    public Object clone()
    {
        ScanToFileStream s = new ScanToFileStream(mScanName);
        s.setAllowDelete(mAllowDelete);
        return s;
    }

    public void dispose()
    {
    }

    public boolean delete()
    {
        // Deletion is off by default and clone copies the flag, so only a stream that was
        // explicitly allowed removes the scan; otherwise false is returned and nothing is touched.
        if(mAllowDelete)
            return ScanToFileAccess.getScanToFileAccessImplementation().delete(mScanName);
        else
            return false;
    }

    //SUB STREAM IS NOT SUPPORTED
    public void setSubStream(long start, long length)
    {
    }

    //START AND LENGTH ARE NOT SUPPORTED
    public InputStream getFileInputStream(long start, long length) throws IOException
    {
        return ScanToFileAccess.getScanToFileAccessImplementation().getScanToFileInputStream(mScanName);
     }

    public long length()
    {
        return ScanToFileAccess.getScanToFileAccessImplementation().getScanToFileStreamLength(mScanName);
    }
}
