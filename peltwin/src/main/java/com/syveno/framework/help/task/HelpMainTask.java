/*
 * Runs an external help program as a child process and tracks it so it can be killed. playTask
 * disables the task, starts the program only if its file exists, blocks until it exits, then
 * re-enables the task; cancelTask and stopTask destroy the tracked process.
 */
package com.syveno.framework.help.task;

import com.syveno.framework.task_handler.TaskException;
import com.syveno.framework.task_handler.lu.ATask;

import java.io.File;
import java.io.IOException;

public class HelpMainTask extends ATask  {

    /**
     * Executable process 
     */
    private Process mHelpProcess = null;
    
    /**
     * Name of the executable process 
     */
    private String mHelpExecutableName = "Help.exe";
    
    
    
    public HelpMainTask()
    {
    	
    }
    
	public void initTask() {
		
		//Nothing to do
		
	}

	/**
	 * Run the new process associated to the displayed help
	 * 
	 */
	public void playTask() throws TaskException {
		//To prevent on going tasks
		setEnabled(false);
		// The executable name is relative, so the existence check and exec resolve it against the
		// working directory of this JVM.
		try {
			getFramework().getLogService().logDebug("Help Process creation");
			File helpExecutable = new File(mHelpExecutableName);
			if(helpExecutable.exists())
			{
				mHelpProcess =Runtime.getRuntime().exec(mHelpExecutableName);
				if(mHelpProcess != null)
				{
					getFramework().getLogService().logDebug("Help Process running");
					// Blocks the calling thread until the help program exits, so the task stays
					// disabled for as long as help is open.
					mHelpProcess.waitFor();
				}
				else
				{
					getFramework().getLogService().logDebug("Help Process error");
				}
			}
			else
			{
				getFramework().getLogService().logDebug("Cannot find " + mHelpExecutableName);
			}
		} catch (IOException e) {
			getFramework().getLogService().log(e);
		} catch (InterruptedException e) {
			// On interruption the child is destroyed and the interrupt flag is restored for
			// callers further up the stack.
			cancelTask();
			Thread.currentThread().interrupt();
		}
		
		getFramework().getLogService().logDebug(mHelpExecutableName + "Help Process terminated");
		// Reached on every path, including a missing executable or an IOException, so the task is
		// always re-enabled.
		setEnabled(true);
	}

	public void cancelTask() {
		if(mHelpProcess != null)
		{
			mHelpProcess.destroy();
			mHelpProcess = null;
		}
	}

	public void stopTask() {
		if(mHelpProcess != null)
		{
			mHelpProcess.destroy();
			mHelpProcess = null;
		}
	}
}
