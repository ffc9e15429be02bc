/*
 * A task whose init, play and stop do nothing, offered as one lazily created shared instance; the
 * private constructor keeps other code from creating more.
 */
package com.syveno.peltwin.swing.workspace;

import com.syveno.framework.ITask;
import com.syveno.framework.task_handler.TaskException;
import com.syveno.framework.task_handler.lu.ATask;

public class NullTask
	extends ATask
{
	static private ITask mNullTask					= null;
	
	private NullTask()
	{
	}
	
	/**
	 * Get the shared NullTask object, creating it on first use.
	 */
	static public ITask getNullTask()
	{
		if(mNullTask == null)
		{
			mNullTask = new NullTask();
		}
		return mNullTask;
	}
	
	public void initTask()
	{
	}
	
	public void playTask()
		throws TaskException
	{
	}
	
	public void stopTask()
	{
	}
	
}
