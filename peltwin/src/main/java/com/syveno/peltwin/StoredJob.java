package com.syveno.peltwin;

import com.syveno.job_module.IJob;

/**
 * Base class of all stored printer jobs. A stored printer job is a subset
 * of a printer job. It is the job information available from OCI Host and
 * is independent of the peltwin job attributes and instantiation.
 * 
 */

public class StoredJob {
	
	///////////////////////////////////////////////////////////////
    //  Variables
    //
	/**
	 * Reference to the associated job
	 */
    private IJob mJob;
    
    //=============================================================//
    //  Instances Methods public
    //
	/**
	 * Returns this stored job's name.
	 * 
	 * @return this stored job's name.
	 */
	public String getJobName() {
	    return getJob().getJobName();
	}
    //
    //-----------------------------------------------------------//

    //=============================================================//
    //  Constructors
    //
    /**
     * Creates the stored printer job.
	 * Protected method. Only applications within the Peltwin package
	 * have access.
     */
	protected StoredJob(IJob job) {
		// The job is held by reference. getJobName asks it on each call, so it returns the job's
		// current name.
		mJob= job;
	}
    //
    //-----------------------------------------------------------//

    //=============================================================//
    //  Protected Instances Methods
    //
	protected IJob getJob() {
		return mJob;
	}
    //
    //-----------------------------------------------------------//
}
