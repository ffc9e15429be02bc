package com.syveno.module.communication;

/**
 * This exception is thrown when the device does not support a feature which may be required
 * for processing an OCI command.
 */
public class OciDeviceUnsupportedException extends OciException
{
    /**
     * The message is formatted like any OciException. For example, code 22 gives "22,OCI_ENOTSUP".
     */
    public OciDeviceUnsupportedException(int errorCode)
    {
        super(errorCode);
    }
}
