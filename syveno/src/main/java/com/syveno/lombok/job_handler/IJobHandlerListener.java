package com.syveno.lombok.job_handler;

import com.syveno.util.IListener;

/**
 * Each event carries the job and its index; the replaced event also carries the old job.
 */
public interface IJobHandlerListener extends IListener {

    /** Receives the job entity added event
     *@param event The targeted event
    */
    public void jobEntityAdded(JobEntityAddedEvent event);

    /** Receives the job entity removed event
     *@param event The targeted event
    */
    public void jobEntityRemoved(JobEntityRemovedEvent event);

    /** Receives the job entity replaced event
     *@param event The targeted event
    */
    public void jobEntityReplaced(JobEntityReplacedEvent event);

}
