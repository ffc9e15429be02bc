package com.syveno.framework.task_handler;

/**
 *
 * The task disabled event 
 * 
 */
public class TaskDisabledEvent extends TaskEvent {

	/**
	 * Constructor
	 * @param source
	 */
    public TaskDisabledEvent(Object source) {
        // Starts with TaskEvent.NO_TYPE, because no type is given.
        super(source);
    }
}
