package com.syveno.util;

/**
 *  This class denotes a {@link StartControl} exception.
 *
 */
public class StartControlException extends LinkedException
{
}
