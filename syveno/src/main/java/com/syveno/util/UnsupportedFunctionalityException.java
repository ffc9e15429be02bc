package com.syveno.util;

/**
 * An exception to be thrown whenever code attempts to use functionality that is
 * not supported.
 */
public class UnsupportedFunctionalityException extends RuntimeException
{
    /**
     * Unchecked, so callers need not declare or catch it.
     */
    public UnsupportedFunctionalityException()
    {
        super();
    }

    public UnsupportedFunctionalityException( String inReason )
    {
        super( inReason );
    }
}
