/*
 * Abstract checked base exception for the module, with an optional message.
 */
package com.syveno.job_module;

public abstract class JobModuleException extends java.lang.Exception 
	{
	public JobModuleException() 
		{
		super();
		}
		
	public JobModuleException(String pMsg) 
		{
		super(pMsg);
		}
	}
