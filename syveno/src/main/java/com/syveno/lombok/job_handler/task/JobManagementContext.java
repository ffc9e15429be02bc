package com.syveno.lombok.job_handler.task;

import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.job_handler.IJobEntity;

import java.io.Serializable;

/**
*  This class wraps all information relevant to the current execution of job 
*  management operations. 
*/
public class JobManagementContext implements Serializable , Cloneable {

// ---------------------------------------------------------------------
// Public constants
	   
/**
 * No operation is currently running.
 */
public static int OPERATION_NONE = 0;

/**
 * A new Job is being created.
 */
public final static int OPERATION_CREATE_JOB    = 1;

/**
 * Jobs are being deleted.
 */
public final static int OPERATION_DELETE_JOB    = 2;

/**
 * No error has occured
 */
public final static int ERC_OK                   = 0;

/**
 * An error occured when too many jobs where created. You should check
 * the {@link IJobHandler job handler} documentation to know about the
 * currently supported maximum number of jobs.
 */
public final static int ERC_MAX_NUMBER_OF_JOBS   = 1;

/**
 * No destination was available for the job.
 */
public final static int ERC_NO_DESTINATION       = 2;

/**
 * The currently running operation.
 */
public int mOperation = OPERATION_NONE;

/**
 * The number of jobs to be deleted if the current operation is
 * {@link #OPERATION_DELETE_JOB OPERATION_DELETE_JOB}. 
 */
public int mNumberOfJobs;

/**
 * Destination of the current job.
 */
public IDestinationEntity mDestination = null;

/**
 * Code of the last error that happenned while the context was being used
 * by a running operation.
 */
public int mErrorCode = ERC_OK;

/**
 * Creates a new clone of this instance.<br>
 * 
 * @return a clone of this instance    
 */
public Object clone() {
	// This class implements Cloneable, so the catch cannot be reached from here. The copy is
	// shallow: mDestination in the clone points at the same destination object.
	try {
		return super.clone();
	} catch (java.lang.CloneNotSupportedException cnse){
		throw new RuntimeException (cnse.toString());
	}
}

/**
 * Public constructor to build a job management context based on an operation
 * and jobs.
 * 
 * @param aOperation the operation to run
 * @param aJobs the jobs involved in the operation
 */
public JobManagementContext (int aOperation, IJobEntity[] aJobs) {
	this.mOperation = aOperation;
	// Only the count of jobs is kept, not the jobs themselves; a null array throws
	// NullPointerException here, and an empty one gives a count of 0.
	this.mNumberOfJobs = aJobs.length;
}


/**
 * Public constructor to build a job management context based on an operation
 * and a destination.
 * 
 * @param aOperation the operation to run
 * @param aDestination the destination involved in the operation
 */
public JobManagementContext (int aOperation, IDestinationEntity aDestination) {
	// mNumberOfJobs stays 0 and mErrorCode stays ERC_OK. A null destination makes the create
	// operation fall back to the default destination.
	this.mOperation = aOperation;
	this.mDestination = aDestination;
}

/**
 * Public constructor to build a job management context based only on an operation.
 * 
 * @param aOperation the operation to run
 */
public JobManagementContext (int aOperation) {
	this.mOperation = aOperation;
}

}
