package com.syveno.framework.util;

/**
 * Title:		    FileRefNotFoundException
 * Description:     Impossible de trouver le Filestream correspondant a la clef demandee
 */

public class FileRefNotFoundException extends AException
{

}
