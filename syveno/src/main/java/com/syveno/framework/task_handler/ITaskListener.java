package com.syveno.framework.task_handler;

import com.syveno.util.IListener;

/**
 * 
 * ITaskListener API
 */
public interface ITaskListener extends IListener {

	/**
	 * @param evt contains the informations about the event.
	 */
    public void taskStarted(TaskStartedEvent evt);

	/**
	 * @param evt contains the informations about the event.
	 */
    public void taskCompleted(TaskCompletedEvent evt);

	/**
	 * @param evt contains the informations about the event.
	 */
    public void taskEnabled(TaskEnabledEvent evt);

	/**
	 * @param evt contains the informations about the event.
	 */
    public void taskDisabled(TaskDisabledEvent evt);

}
