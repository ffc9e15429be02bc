package com.syveno.peltwin;

import com.syveno.job_module.IJob;
import com.syveno.job_module.QueueAttributes;
import com.syveno.module.communication.OciToLbkConstants;
import com.syveno.util.ConstantString;

/**
 * Base class of all queued printer jobs. A queued printer job is a subset
 * of a printer job. It is the job information available from OCI Host and
 * is independent of the peltwin job attributes and instantiation.
 * 
 */

public class QueuedJob {
	
	///////////////////////////////////////////////////////////////
    //  Variables
    //
	/**
	 * Reference to the associated job
	 */
    private IJob mJob;
    
    /**
     * Rank number of the job
     */
    private int mRank;
    
    //=============================================================//
    //  Instances Methods public
    //
	/**
	 * Returns this queued job's name.
	 * 
	 * @return this queued job's name.
	 */
	public String getJobName() {
	    return getJob().getJobName();
	}

    
    /**
     * Returns this queued job's user name.
     * 
     * @return this queued job's user name.
     */
    public String getUserName() {
        // The attribute is cast to String. A value of another type throws ClassCastException, and
        // an absent attribute returns null.
        return (String)getJob().getJobAttribute(IJob.JOB_USER_NAME);
    }

    /**
     * Returns this queued job's current status.
     * 
     * @return this queued job's current status.
     */
    public ConstantString getJobStatus() {
        // The queue information must be a QueueAttributes, or the cast throws.
        QueueAttributes jobInfo= (QueueAttributes) getJob().getQueueInformation();
        ConstantString status;
        
        // When the manual-feed flag equals OCI_TRUE, the schedule is not consulted.
        if (jobInfo.getJobUsesManFeed().equals(OciToLbkConstants.OCI_TRUE)) {
            /* Use of the manual feeder takes precedence over any other
             * status report. */
            status= QueueAttributes.JOB_REASON_USER_REQUEST;
        } else {
            /* Otherwise the status depends on the scheduling attribute. */
            ConstantString jobSchedule= jobInfo.getJobSchedule();
            // Runnable and moved-to-top jobs report their job status. Every other schedule reports
            // the job reason.
            if (   jobSchedule.equals(QueueAttributes.JOB_SCHEDULE_RUNNABLE)
                || jobSchedule.equals(QueueAttributes.JOB_SCHEDULE_MOVED_TO_TOP)) {
                status= jobInfo.getJobStatus();
            } else if (   jobSchedule.equals(QueueAttributes.JOB_SCHEDULE_ONHOLD)
                    || jobSchedule.equals(QueueAttributes.JOB_SCHEDULE_HOLDPENDING)) {
                status= jobInfo.getJobReason();
            } else {
                status= jobInfo.getJobReason();
            }
        }

        return status;
    }

    /**
     * The rank is the value given at construction and is not refreshed from the job.
     */
    public int getJobRank() {
    	return mRank;
    }
    //
    //-----------------------------------------------------------//

    //=============================================================//
    //  Constructors
    //
    /**
     * Creates the queued printer job.
	 * Protected method. Only applications within the Peltwin package
	 * have access.
     */
	protected QueuedJob(IJob job, int rank) {
		mJob= job;
		mRank = rank;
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
