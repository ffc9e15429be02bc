/*
 * Exception for file-system port failures; each constant is a message key, and the constructor
 * passes the chosen key to AException.
 */
package com.syveno.lombok.port_manager;

import com.syveno.framework.util.AException;

/**
 * Defines a FileSystemException
 */
public class FileSystemException extends AException 
{
	public final static String FILE_NOT_FOUND =
		"port_manager.exc.fille_not_found";
	
	public final static String CANNOT_READ =
		"port_manager.exc.cannot_read";

	public final static String CANNOT_WRITE =
		"port_manager.exc.cannot_write";	

	public FileSystemException(String messageId)
	{
		super(messageId);
	}
}
