/*
 * An exception type derived from JobModuleException that can be raised with or without a message.
 */
package com.syveno.job_module;

public class CppJobModuleNotAvailableException extends JobModuleException {

	public CppJobModuleNotAvailableException()
	{
		super();
	}
	
	public CppJobModuleNotAvailableException( String message )
	{
		super(message);
	}
}
