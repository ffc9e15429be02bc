package com.syveno.lombok.job_handler;

import com.syveno.framework.util.AEventObject;

/**
 * The changed object is untyped, and subclasses cast it in their getters, so each constructor must
 * store the matching type. It is null when the one-argument constructor is used.
 */
public class JobEntityEvent extends AEventObject {
    /** The changed object, the changed object can be any object because some event can be
     *factorized into one class */
    protected Object mChangedObject=null;

    /** Constructor with the source */
    public JobEntityEvent(Object source) {
        super(source);
    }

    /** Constructor with the source and the changed object */
    public JobEntityEvent(Object source, Object object) {
        super(source);
        mChangedObject=object;
    }

    /** Returns the changed object */
    public Object getChangedObject() {
        return mChangedObject;
    }
}
