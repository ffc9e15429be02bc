/*
 * Brings up the main window when the task is played. It looks up the job and destination handler
 * services, creates a metric-mode task and a close task, and hands both to the main frame. It then
 * shows the frame and clears the splash screen. If the framework string CLOSE holds a positive
 * number of seconds, a background thread polls once a second until no task is playing, waits that
 * many seconds plus three, and then plays the close task. initTask and stopTask do nothing.
 */
package com.syveno.peltwin.swing.workspace;

import com.syveno.framework.IFramework;
import com.syveno.framework.InvalidServiceException;
import com.syveno.framework.task_handler.TaskException;
import com.syveno.framework.task_handler.lu.ATask;
import com.syveno.framework.util.AException;
import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.lombok.destination_handler.IDestinationHandler;
import com.syveno.lombok.job_handler.IJobHandler;
import com.syveno.lombok.workspace.task.ChangeMetricTask;
import com.syveno.peltwin.swing.PeltSwingUtilities;

/**
 * Task that plays the actor of the workspace.
 */
public class PlayActorTask extends ATask implements IPlayActorTask {

	public void init(IFramework framework) {
		super.init(framework);
	}

	public void initTask() {
	}

	public void playTask() throws TaskException {
		// Start time for the debug logs below; each of them reports the milliseconds elapsed since
		// playTask began.
		long t = System.currentTimeMillis();
		getFramework().getLogService().logDebug("PlayActorTask: " + (System.currentTimeMillis() - t));

		// Get main frame
		MainFrame mainFrame = MainFrame.getMainFrame();

		IFramework framework = getFramework();

		IJobHandler jobHandler = null;
		IDestinationHandler destinationHandler = null;
		getFramework().getLogService().logDebug("Got main frame: " + (System.currentTimeMillis() - t));

		try {
			jobHandler =
				(IJobHandler) framework.lookupService(ILombokServiceDefinition.JOB_HANDLER);
			destinationHandler =
				(IDestinationHandler) framework.lookupService(ILombokServiceDefinition.DESTINATION_HANDLER);
		} catch (InvalidServiceException e) {
			// A failed lookup is only logged, and playTask carries on with any handler not yet
			// assigned left null.
			framework.getLogService().log((AException)e);
		}

		getFramework().getLogService().logDebug("Got services: " + (System.currentTimeMillis() - t));

		// set metric mode in task
		ChangeMetricTask metricTask =
			((ChangeMetricTask)framework.getTaskHandler().createTask(ILombokTaskDefinition.CHANGE_METRIC_MODE_TASK));
		metricTask.init();
		mainFrame.setMetricTask(metricTask);

		// set close task
		final ICloseLombokTask closeTask =
			(ICloseLombokTask) getFramework().getTaskHandler()
				.createTask(ILombokTaskDefinition.CLOSE_LOMBOK_TASK);
		closeTask.init(getFramework());
		mainFrame.setCloseTask(closeTask);

		// Show main frame
		mainFrame.setVisible(true);

		// Show busy state
		PeltSwingUtilities.setBusy(mainFrame, true);

		// Clear splash screen
		framework.clearSplashScreen();

		// Stop waiting
		PeltSwingUtilities.setBusy(mainFrame, false);
		
		String close = getFramework().getString("CLOSE");
		if (!close.equals("")) {
			// A non-numeric CLOSE value makes the Integer constructor throw NumberFormatException
			// out of playTask, after the frame is already shown.
			final int sleepTime = new Integer(close).intValue();
				
			if (sleepTime>0) {
				Thread closeThread = new Thread() {
					public void run() {
						// Wait until no task is playing anymore
						while (getFramework().getTaskHandler().isAnyTaskPlaying(null)) {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
							}
						}
						
						try {
							// Grace period after the framework goes idle: a CLOSE value of 5 waits
							// (5+3)*1000 = 8000 ms before the close task is played.
							Thread.sleep((sleepTime+3)*1000);
						} catch (InterruptedException e) {
						}
						
						closeTask.play();
					}
				};
				closeThread.start();		
			}
		}
	}

	public void stopTask() {
	}

}
