/*
 * Provides one shared task whose init, play and stop steps do nothing.
 */
package com.syveno.lombok.task;

import com.syveno.framework.ITask;
import com.syveno.framework.task_handler.TaskException;
import com.syveno.framework.task_handler.lu.ATask;

public class NullTask extends ATask {
	private static ITask mNullTask = null;

	/**
	 * Private, so instances come only from getNullTask.
	 */
	private NullTask() {
	}

	public static ITask getNullTask() {
		// Built on first request, then the same instance is returned every time.
		if (mNullTask == null) {
			mNullTask = new NullTask();
		}
		return mNullTask;
	}
	@Override
	public void initTask() {
		;
	}
	@Override
	public void playTask() throws TaskException {
		;
	}
	@Override
	public void stopTask() {
		;
	}
}
