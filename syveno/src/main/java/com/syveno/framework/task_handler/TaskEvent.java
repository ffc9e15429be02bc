package com.syveno.framework.task_handler;

import com.syveno.framework.util.AEventObject;
import com.syveno.util.ConstantString;
import com.syveno.util.IConstant;
import com.syveno.util.IEvent;

/**
 *
 * The Task Event 
 * 
 */
public class TaskEvent extends AEventObject implements IEvent {
    private IConstant mType;
    
    // Default type
    public static final ConstantString NO_TYPE = new ConstantString("NO_TYPE");

	/**
	 * Constructor
	 * 
	 * @param source
	 */
    public TaskEvent(Object source) {
        super(source);
        // This constructor never leaves the type null. The two-argument constructor stores
        // whatever it receives, including null.
        setEventType(NO_TYPE);
    }

	/**
	 * Constructor
	 * 
	 * @param source
	 * @param type
	 */
    public TaskEvent(Object source, IConstant type) {
        super(source);
        setEventType(type);
    }

    /**
     * Return the actual type
     * 
     * @return the actual type
     */
    public IConstant getEventType() {
        return mType;
    }
    
    /**
     * Enable to set the type of the event
     * 
     * @param type
     */
    public void setEventType(IConstant type) {
        // This is public, so the type can change after the event is created and dispatched.
        mType = type;
    }
}
