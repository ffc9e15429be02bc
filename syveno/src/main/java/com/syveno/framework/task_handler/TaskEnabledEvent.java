package com.syveno.framework.task_handler;

/**
 * 
 * The Task enabled event 
 * 
 */
public class TaskEnabledEvent extends TaskEvent {

	/**
	 * Constructor
	 * 
	 * @param source
	 */
    public TaskEnabledEvent(Object source) {
        // Starts with TaskEvent.NO_TYPE, because no type is given.
        super(source);
    }
}
