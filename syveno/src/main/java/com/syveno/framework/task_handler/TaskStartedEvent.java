package com.syveno.framework.task_handler;

/**
 * 
 * The Task started event 
 *  
 */
public class TaskStartedEvent extends TaskEvent {

	/**
	 * Constructor
	 * @param source
	 */
    public TaskStartedEvent(Object source) {
        // Starts with TaskEvent.NO_TYPE, because no type is given.
        super(source);
    }
}
