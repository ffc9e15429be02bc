/*
 * Abstract JobException subtype for normal print jobs; constructors pass any message up.
 */
package com.syveno.job_module;

public abstract class NormalPrintJobException extends com.syveno.job_module.JobException 
	{
	public NormalPrintJobException() 
		{
		super();
		}
		
	public NormalPrintJobException(String pMsg) 
		{
		super(pMsg);
		}	
	}
