package com.syveno.module.communication;

import com.syveno.util.ConstantString;

import java.io.InputStream;

/**
 * Interface for socket implementations.
 */
public interface SubmissionPort extends Cloneable
{
    /**
     * Submit data over the port.
     * @param data InputStream containing the data to send out.
     * @param dataLength long telling how many bytes to transmit.
     * @exception NetworkException describing error which occurred.
     */
    public void submitData(InputStream data, long dataLength)
        throws NetworkException;

    /**
     * Returns the configured submission type.
     */
    public ConstantString getSubmissionType();
}
