/*
 * Exception the license objects throw when a licensing operation fails.
 */
package com.syveno.module.licensing;

import com.syveno.framework.util.AException;

public class LicensingException extends AException
{
    public LicensingException(String errorId)
    {
    }

}
