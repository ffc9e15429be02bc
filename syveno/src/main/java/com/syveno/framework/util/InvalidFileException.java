package com.syveno.framework.util;

/**
 * Title:		    InvalidFileException
 * Description:     Indique que le fichier est invalide.
 *
 */

public class InvalidFileException extends AException
{

}
