package com.syveno.lombok.job_handler.task;

/**
 * This interface defines the methods that are required to make job management
 * interact with the UI. Create a class that implements the interface and call
 * the {@link IJobManagementTask#setController setController} method to
 * configure the job management task with your implementation.
 */
public interface IJobManagementController {
	
   /**
    * This method is called when a job management operation failed
    * 
    * @param aContext the context in which this job management task is run
    */
   void operationFailed(final JobManagementContext aContext);
   
   /**
    * This method is called when one or more jobs are deleted.
    * 
    * @param aContext the context in which this job management task is run
    * @return <code>true</code> if the deletion may go on
    */
   boolean confirmDelete(final JobManagementContext aContext);
   
}
