package com.syveno.lombok.job_handler;

import com.syveno.util.IListener;

/**
 * Implementers must provide every callback, even ones they ignore, since this interface has no
 * default methods. Document events name the document only by index, and that index changes after
 * adds, removes and moves.
 */
public interface IJobEntityListener extends IListener {
    /** Receives the document added event
    *@param event The targeted event
    */
     public void documentAdded(DocumentAddedEvent event);

     /** Receives the document removed event
      *@param event The targeted event
    */
     public void documentRemoved(DocumentRemovedEvent event);

     /** Receives the document moved event
      *@param event The targeted event
    */
     public void documentMoved(DocumentMovedEvent event);

     /** Receives the document setting changed event
      *@param event The targeted event
    */
     public void documentSettingChanged(DocumentSettingEvent event);

     /** Receives the document setting set changed event
      *@param event The targeted event
    */
     public void documentSettingSetChanged(DocumentSettingSetEvent event);

    /** Receives the document attribute changed event
    *@param event The targeted event
    */
     public void documentAttributeChanged(DocumentAttributeEvent event);

     /** Receives the job entity attribute changed event
     *@param event The targeted event
    */
     public void jobEntityAttributeChanged(JobEntityAttributeEvent event);

     /** Receives the job entity template replaced event
     *@param event The targeted event
    */
     public void jobEntityTemplateReplaced(JobEntityTemplateReplacedEvent event);

     /** Receives the job entity setting changed event
     *@param event The targeted event
    */
     public void jobEntitySettingChanged(JobEntitySettingEvent event);

     /** Receives the job entity destination changed event
     *@param event The targeted event
    */
     public void jobEntityDestinationChanged(JobEntityDestinationEvent event);

}
