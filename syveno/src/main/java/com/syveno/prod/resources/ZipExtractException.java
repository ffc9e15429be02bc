/*
 * Checked exception for failed extraction; toString returns only the message, without the class
 * name.
 */
package com.syveno.prod.resources;

public class ZipExtractException extends Exception {

    private String mMessage;
    public ZipExtractException(String message)
    {
        super(message);
        mMessage = message;
    }

    public String toString()
    {
        return mMessage;
    }
}
