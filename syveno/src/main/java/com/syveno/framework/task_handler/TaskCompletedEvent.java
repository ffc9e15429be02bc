package com.syveno.framework.task_handler;

import com.syveno.util.ConstantString;
import com.syveno.util.IConstant;

/**
 * 
 * The task completed event 
 * 
 */

public class TaskCompletedEvent extends TaskEvent {

	//Possible task finished event type
    public static final ConstantString SUCCESSFULL = new ConstantString("SUCCESSFULL");
    public static final ConstantString FAILED = new ConstantString("FAILED");
    public static final ConstantString CANCELLED = new ConstantString("CANCELLED");

	/**
	 * Constructor
	 * @param source
	 */
    public TaskCompletedEvent(Object source) {
        // Without a type, the event carries TaskEvent.NO_TYPE. To report an outcome, pass
        // SUCCESSFULL, FAILED or CANCELLED through the two-argument constructor.
        super(source);
    }

	/**
	 * Constructor
	 * @param source
	 * @param type
	 */
    public TaskCompletedEvent(Object source, IConstant type) {
        super(source,type);
    }
}
