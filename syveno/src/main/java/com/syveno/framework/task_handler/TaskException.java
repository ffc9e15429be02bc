package com.syveno.framework.task_handler;

import com.syveno.framework.util.AException;

/**
 * 
 * The Task exception 
 *  
 */
public class TaskException extends AException {
    /**
     * root tag for all keys related to Exceptions
     */
    private static final String DEFAULT_TASK_TYPE = new String("task");
    /**
     * Task not found
     */
    public static final String TASK_NOT_FOUND = new String("task.not.found");
    /**
     * Optional original exception associated with this the present exception
     */
    private AException mOriginalException = null;

	/**
	 * Constructor
	 * @param parent
	 */
    public TaskException(AException parent) {
        // The fixed root key "task" is passed, not the parent's message. The parent is reachable
        // only through getOriginalException.
        super(DEFAULT_TASK_TYPE);
        mOriginalException = parent;
    }

    /**
     * Return the original exception if any
     * @return the original exception if any
     */
    public AException getOriginalException() {
        return mOriginalException;
    }

    /**
     * Constructor
     * 
     * @param error
     */
    public TaskException(String error) {
        // Through this constructor, getOriginalException returns null.
        super(error);
    }
}
