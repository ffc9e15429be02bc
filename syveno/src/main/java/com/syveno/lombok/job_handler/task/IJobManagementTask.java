package com.syveno.lombok.job_handler.task;

import com.syveno.framework.ITask;
import com.syveno.framework.task_handler.TaskException;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.job_handler.IJobEntity;

/**
 * This interface defines how a subclass can create and
 * manage Job Entities.
 */
public interface IJobManagementTask extends ITask {

// ----------------------------------------------------------------
// Public services
   
   /**
    * Creates a {@link INormalPrintJobEntity normal print job} inside
    * the {@link IJobHandler job handler} service.
    * 
    * @return the created job
    * @throws TaskException when the operation fails
    */
   IJobEntity createJob() throws TaskException;
    
   /**
    * Deletes all the job entities identified in <code>aJobEntities</code>
    * 
    * @param aJobEntities the array of job entities to delete.
    *        
    * @return the array of job entities that were not deleted
    */
   IJobEntity[] deleteJobs(IJobEntity[] aJobEntities);
   
   /**
    * Replaces the job <code>aJobEntity</code>.
    * 
    * @param aJobEntity the job entity to replace
    */
   void replaceJob(IJobEntity aJobEntity);
   
   /**
    * Duplicates <code>aJobEntity</code>.
    * 
    * @param aJobEntity the job to duplicate
    */
   void duplicateJob(IJobEntity aJobEntity);
   
   /**
    * Creates a {@link INormalPrintJobEntity normal print job} inside
    * the {@link IJobHandler job handler} service and assign it to <code>aDestination</code>
    * 
    * @param aDestination the destination associated to the new job
    * @return the created job
    * @throws TaskException when an error occurs
    */
   IJobEntity createJob(IDestinationEntity aDestination) throws TaskException;
   
   /**
	* Sets the job management controller for this job management task. A job 
 	* management controller is an instance outside of the LU that is responsible
	* for managing the UI initiated by the job management task.
	* 
	* @param aController the job management controller associated to this task
	* @see {@link IJobManagementController IJobManagementController}
	*/
   void setController(IJobManagementController aController);

   /**
	* Returns the job management controller for this job management task. 
	* This method returns null if no controller is set.
	* 
	* @return the job management controller associated to this task
	* @see {@link IJobManagementController IJobManagementController}
	*/
   IJobManagementController getController ();  
   
}
