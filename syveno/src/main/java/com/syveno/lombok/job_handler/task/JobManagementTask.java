package com.syveno.lombok.job_handler.task;

import com.syveno.framework.InvalidServiceException;
import com.syveno.framework.task_handler.TaskException;
import com.syveno.framework.task_handler.lu.ATask;
import com.syveno.job_module.IJobAttributes;
import com.syveno.job_module.IJobTypes;
import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.lombok.destination_handler.DestinationHandlerException;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.destination_handler.IDestinationHandler;
import com.syveno.lombok.job_handler.IJobEntity;
import com.syveno.lombok.job_handler.IJobHandler;
import com.syveno.lombok.job_handler.INormalPrintJobEntity;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * This class implements job management.
 */
public class JobManagementTask extends ATask implements IJobManagementTask {
	
	//----------------------------------------------
	// Instance Variables and constants	
	
	/**
	 * Current error code.
	 */
	private int mErcOperation = JobManagementContext.OPERATION_NONE;

	/**
	 * List of jobs to delete.
	 */
	private List mJobsToDelete = null;
	
	/**
	 * List of jobs that were no deleted.
	 */
	private List mNotDeletedJobs;
	
    /**
	 * Variable used by {@link #playCreateJob playCreateJob}
	 * to create the new job 
	 */
	private IJobEntity mJob = null;
	
	/**
	 * Internal job number for the default naming scheme.
	 */
	private static int mJobNumber = 1;

	/**
	 * The default job name. 
	 */
	private String mDefaultJobName = null;
	   
	/**
	 * ID for the default naming policy.
	 */
	private static final String DEFAULT_JOB_NAME_ID = "job_management.default.job.name";
	
    /**
	 * The destination handler service.
	 */
	private IDestinationHandler mDestinationHandler = null;
	
    /**
	 * The registered job handler service 
	 */
	private IJobHandler mJobHandler = null;
	
	/**
	 * Context involved in the current task.
	 */
	private JobManagementContext mContext = null;
	
	/**
	 * Controller associated to this task.
	 */
	private IJobManagementController mController = null;

	
	//----------------------------------------------
	// Service implementation

	/** 
	* Initializes the task.
	* 
	* @see com.syveno.framework.task_handler.ITask#initTask
	*/
	public void initTask () {
		// Properties
		mDefaultJobName = getFramework().getWorkspace().getText(DEFAULT_JOB_NAME_ID);
		
		// Context
		mContext = new JobManagementContext(JobManagementContext.OPERATION_NONE);
		
		// Controller
		mController = new JobManagementController();
		
		// Services
		try {
			mJobHandler = (IJobHandler) getFramework().lookupService(ILombokServiceDefinition.JOB_HANDLER);
		    mDestinationHandler = (IDestinationHandler) getFramework().lookupService(ILombokServiceDefinition.DESTINATION_HANDLER);
		} catch (InvalidServiceException exception) {
			getFramework().getLogService().log(exception);
			// A failed lookup aborts initialisation, so the task does not start with a null
			// handler.
			throw new RuntimeException(exception.toString());
		}
    }

	/** 
	 * Play the task. 
	 * 
	 * @see com.syveno.framework.task_handler.ITask#playTask
	 */
	public void playTask() throws TaskException{
		// A context still at OPERATION_NONE, as initTask leaves it, makes play fail with
		// TaskException.
		switch(mContext.mOperation) {
			
			case JobManagementContext.OPERATION_CREATE_JOB:
				playCreateJob();
			break;
			
			case JobManagementContext.OPERATION_DELETE_JOB:
				playDeleteJobs();
			break;
			
		    default:
		       throw new TaskException("JobUpdate: Nothing to play");
		}
	}
	
	/** 
	 * Stop the task.
	 * 
	 * @see com.syveno.framework.task_handler.ITask#stopTask
	*/
	public void stopTask() {
	    // After this, a create or delete would reach a null controller or job handler until
	    // initTask runs again.
	    mController = null;
	    mJobHandler = null;
	}

	//----------------------------------------------
	// IJobManagementTask Implementation
	
    /**
     * Creates a new {@link INormalPrintJobEntity normal print job} inside
     * the {@link IJobHandler job handler} service.
     * 
     * @return the new created job
     * @throws TaskException when the operation fails
     * @see com.syveno.lombok.job_handler.task.IJobManagementTask#createJob()
     */
    public IJobEntity createJob() throws TaskException {
		mContext = new JobManagementContext(JobManagementContext.OPERATION_CREATE_JOB);
		play();
		// Both checks are needed: a full handler leaves mJob null, and a missing destination sets
		// the error code.
		if ( (mJob == null) || (mContext.mErrorCode != JobManagementContext.ERC_OK) ) {
			throw new TaskException("default");
		} else {
		    return mJob;
		}
    	
    }

	/**
	 * Replaces the job <code>aJobEntity</code>. Not implemented: only logs a message.
	 * 
	 * @param aJobEntity the job entity to replace
	 */
	public void replaceJob(IJobEntity aJobEntity) {
		// TODO: Implement replaceJob
		getFramework().getLogService().log("JobManagement: replaceJob not implemented");	
	}

	/**
	 * Duplicates <code>aJobEntity</code>. Not implemented: only logs a message.
	 * 
	 * @param aJobEntity the job to duplicate
	 * @see com.syveno.lombok.job_handler.task.IJobManagementTask#duplicateJob(com.syveno.lombok.job_handler.IJobEntity)
	 */
	public void duplicateJob(IJobEntity aJobEntity) {
		// TODO: Implement duplicateJob
		getFramework().getLogService().log("JobManagement: duplicateJob not implemented");
	}

	/**
	 * Returns the current context.
	 * 
	 * @return the current running context
	 */
	public JobManagementContext getCurrentContext() {
		return (JobManagementContext) mContext.clone();
	}
	
	/**
	 * Sets the job management controller for this job management task. A job 
 	 * management controller is an instance outside of the LU that is responsible
	 * for managing the UI initiated by the job management task.
	 * 
	 * @param aController the job management controller associated to this task
	 * @see com.syveno.lombok.job_handler.task.IJobManagementController
	 */
	public void setController(IJobManagementController aController) {
		this.mController = aController;
	}

	/**
	 * Returns the job management controller for this job management task. 
	 * This method returns null if no controller is set.
	 * 
	 * @return the job management controller associated to this task
	 * @see com.syveno.lombok.job_handler.task.IJobManagementController
	 */
	public IJobManagementController getController () {
		return mController;
	}

	/**
	 * Deletes all the job entities identified in <code>aJobEntities</code>
	 * 
	 * @return the array of job entities that were not deleted
	 * @param aJobEntities the array of job entities to delete.
	 * @see com.syveno.lombok.job_handler.task.IJobManagementTask#deleteJobs(com.syveno.lombok.job_handler.IJobEntity[])
	 */
	public IJobEntity[] deleteJobs(IJobEntity[] aJobEntities) {
		// A null array throws here. An empty array still asks the controller to confirm, with a
		// count of 0.
		mJobsToDelete = new Vector(Arrays.asList(aJobEntities));
		mNotDeletedJobs =  new Vector(Arrays.asList(aJobEntities));
		this.mContext = new JobManagementContext(JobManagementContext.OPERATION_DELETE_JOB, aJobEntities);
		this.play();
		return (IJobEntity[]) mNotDeletedJobs.toArray(new IJobEntity[mNotDeletedJobs.size()]);
	}

	/**
	 * Deletes the jobs to delete from the {@link IJobHandler job handler}
	 * service, if the controller confirms the deletion.
	 * 
	 */
	protected void playDeleteJobs() {
		// The controller gets a copy of the context, so it cannot change the task's own context.
		// mController must not be null here; initTask installs the dummy controller. A refusal
		// returns every requested job.
		if (mController.confirmDelete(getCurrentContext())) {
			// The size is read once. mJobsToDelete is a separate Vector from mNotDeletedJobs, so
			// removals from the latter do not shift this loop.
			for (int i=0,e=mJobsToDelete.size(); i<e; i++) { 
				IJobEntity job = (IJobEntity) mJobsToDelete.get(i);
				mJobHandler.removeJobEntity(job);
				job.dispose();
				// A job leaves the not-deleted list only after removal and dispose have returned
				// for it. If the input holds the same job twice, each pass drops one occurrence.
				mNotDeletedJobs.remove(job);
			}
		}
		
	}
	
    /**
     * Creates a new {@link INormalPrintJobEntity normal print job} inside
     * the {@link IJobHandler job handler} service.
     * 
     */
	protected void playCreateJob() {
		
		// Get the default destination if necesssary
		if (mContext.mDestination == null) {
			try {
				// A DestinationHandlerException leaves the destination null, which ends in
				// ERC_NO_DESTINATION below.
				mContext.mDestination = mDestinationHandler.getDefaultDestination();
			} catch (DestinationHandlerException exception) {
				// Default destination do not exist
			}
		}
		
		if (mContext.mDestination != null) {
			// Ignore errors: c'est la vie
			INormalPrintJobEntity newJob = (INormalPrintJobEntity) mJobHandler
					.createJobEntity(IJobTypes.NORMAL_PRINT_JOB);

			// Fill the job with defaults
			newJob.setJobEntityAttribute(IJobAttributes.JOB_NAME, mDefaultJobName + " " + mJobNumber);
			// Always increase
			mJobNumber++;

			// Use the usual name heuristics
			String user = System.getProperty("user.name", "anonymous");
			newJob.setJobEntityAttribute(IJobAttributes.JOB_USER_NAME, user);

			newJob.setAssociatedDestination(mContext.mDestination);

			addJob(newJob);
			// The refused job is disposed and mJob becomes null.
			if (mContext.mErrorCode != JobManagementContext.ERC_OK) {
				newJob.dispose();
				newJob = null;
			}

			// mJob is overwritten on every create, so it never holds a job from an earlier call.
			mJob = newJob;
		} else { // no destination!
			mContext.mErrorCode = JobManagementContext.ERC_NO_DESTINATION;
			mController.operationFailed(getCurrentContext());
			mJob = null; 
		}
		
	}
	
	
	/**
	 * Create a new job and assigns it to <code>destination</code> 
	 * 
	 * @param aDestination the destination associated to the new job
	 * @return the newly created job
	 * @throws TaskException when the job could not be created
	 * @see com.syveno.lombok.job_handler.task.IJobManagementTask#createJob(com.syveno.lombok.destination_handler.IDestinationEntity)
	 */
	public IJobEntity createJob(IDestinationEntity aDestination) throws TaskException {
		mContext = new JobManagementContext(JobManagementContext.OPERATION_CREATE_JOB, aDestination);
		play();
		if (mJob == null) {
			throw new TaskException("default");
		}
		return mJob;
	}
	
	/**
	 * Add newJob to JobHandler
	 */
	protected void addJob(IJobEntity aJob) {
		// When the handler is full the job is not added. Failure is reported only through the live
		// context's error code, which callers read afterwards.
		if ( mJobHandler.getNumberOfJobs() < mJobHandler.getMaxNumberOfJobs() ) {
			// Rename with a " (n)" suffix until the name is free
			String baseName = (String) aJob.getJobEntityAttribute(IJobAttributes.JOB_NAME);
			String name = baseName;

			int extension = 0;
			boolean isUsed = mJobHandler.isJobNameUsed(name);
			// Suffixes are tried from 1 upward until the handler reports the name free. With "N 3"
			// and "N 3 (1)" taken, the job becomes "N 3 (2)".
			while (isUsed) {
				extension++;
				name = baseName + " (" + extension + ")";
						isUsed = mJobHandler.isJobNameUsed(name);
			}
			aJob.setJobEntityAttribute(IJobAttributes.JOB_NAME, name);

			mJobHandler.addJobEntity(aJob);
		} else {
			mContext.mErrorCode = JobManagementContext.ERC_MAX_NUMBER_OF_JOBS;
			mController.operationFailed(getCurrentContext());
		}
	}
	
//--------------------------------------------	

	/**
	 * Implementation of a dummy controller. This controller let the task
	 * perform without interacting with the UI so no context or other 
	 * information useful in an UI interaction context are provided.
	 */
	public class JobManagementController implements IJobManagementController	{

		/**
		 * @see com.syveno.lombok.job_handler.task.IJobManagementController#operationFailed(com.syveno.lombok.job_handler.task.JobManagementContext)
		 */
		public void operationFailed(JobManagementContext aContext) {
		}

		/**
		 * @see com.syveno.lombok.job_handler.task.IJobManagementController#confirmDelete(com.syveno.lombok.job_handler.task.JobManagementContext)
		 */
		public boolean confirmDelete(JobManagementContext aContext) {
			// Approves every deletion, so without a UI controller all requested jobs are deleted.
			return true;
		}

	}

	
}
