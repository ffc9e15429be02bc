package com.syveno.framework.util;

/**
 * Title:		    InvalidIndexException (extend Exception)
 * Description:     Indique que l'index est invalide.
 *
 */

public class InvalidIndexException extends AException
{

}
