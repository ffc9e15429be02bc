/*
 * Unchecked exception that createJob throws for job types it refuses; the message is optional.
 */
package com.syveno.job_module;

public class NotAllowedTypeOfJobException extends RuntimeException
	{
	public NotAllowedTypeOfJobException()
		{
		super();
		}	
	public NotAllowedTypeOfJobException(String iMessage)
		{
		super(iMessage);
		}			
	}
