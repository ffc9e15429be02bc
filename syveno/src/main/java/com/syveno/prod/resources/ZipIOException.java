/*
 * Extraction failure caused by I/O; it extends ZipExtractException, so catching that type also
 * covers this one.
 */
package com.syveno.prod.resources;

public class ZipIOException extends ZipExtractException {

    private String mMessage;
    public ZipIOException(String message)
    {
        super(message);
        mMessage = message;
    }

    public String toString()
    {
        return mMessage;
    }
}
