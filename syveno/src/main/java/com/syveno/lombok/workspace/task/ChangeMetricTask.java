/*
 * Toggles the workspace metric mode between MM and INCH each time the task plays; initTask and
 * stopTask do nothing.
 */
package com.syveno.lombok.workspace.task;

import com.syveno.framework.task_handler.TaskException;
import com.syveno.framework.task_handler.lu.ATask;
import com.syveno.framework.workspace.IWorkspace;
import com.syveno.util.IConstant;

public class ChangeMetricTask extends ATask {

	public ChangeMetricTask(){
		super();
	}
	
	/**
	 * @see com.syveno.framework.task_handler.lu.ATask#initTask()
	 */
	public void initTask() {
	}

	/**
	 * @see com.syveno.framework.task_handler.lu.ATask#playTask()
	 */
	public void playTask() throws TaskException {
		IConstant currentMetricMode = getFramework().getWorkspace().getMetricMode();
		
		// The mode is read once before branching, so a value just set cannot be flipped straight
		// back by the else-if. A mode that is neither MM nor INCH matches no branch and stays
		// unchanged.
		if (currentMetricMode.equals(IWorkspace.METRIC_MODE_MM)) {
			getFramework().getWorkspace().setMetricMode(getFramework().getWorkspace().METRIC_MODE_INCH);
		}
		else if (currentMetricMode.equals(IWorkspace.METRIC_MODE_INCH)) {
			getFramework().getWorkspace().setMetricMode(getFramework().getWorkspace().METRIC_MODE_MM);
		}
	}

	/**
	 * @see com.syveno.framework.task_handler.lu.ATask#stopTask()
	 */
	public void stopTask() {
	}

}
