package com.syveno.module.communication;

import com.syveno.device_module.QueueFilter;
import com.syveno.job_module.IJob;
import com.syveno.job_module.QueueAttributes;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

/**
 * OciQueueFilter is used by the OCI to filter out the jobs it is not
 * interested in because they cannot be print/scan. This is implemented as
 * a QueueFilter interface for the OCI.
 *
 */
public class OciQueueFilter implements QueueFilter
{
    /**
     * Only 0, 1 and 4 are recognised. Any other value makes every job fail the filter.
     */
    private int mQueueFilterType = 0;

	/**
	 * Check the job to see if it should be added to the queue
	 * @param job IJob to check
	 * @return boolean true=>pass, false=>block
	 */
    public boolean isJobValid(IJob job)
    {
        // An unknown type blocks every job and logs a debug line on each call.
        switch (mQueueFilterType)
        {
            case 0:
            {
                return true;
            }
            case 1:
            {
                return isJobInPrintQueue(job);
            }
            case 4:
            {
                return isJobInInboxQueue(job);
            }
            default:
            {
                Log.logDebug(this, "Unknown filter type " + mQueueFilterType);
                return false;
            }
        }
    }

    /**
     * Constructor
     * @param filterType int type of filter to instantiate. Must be one of
     * the following: <br><br>
     * 0 = no filtering<br>
     * 1 = print queue<br>
     * 4 = inbox queue
     */
    public OciQueueFilter(int filterType)
    {
        mQueueFilterType = filterType;
    }

    /**
      * Returns whether this job belongs in the print queue.
      * @param job The job to check
      * @return boolean true if the job is not a scan job and
      *         (schedule==runnable AND status!=delivered) OR
      *         (schedule==onhold and reason!=userholdrequested) OR
      *         (schedule==holdpending and reason!=userholdrequested)
      */
    public static boolean isJobInPrintQueue(IJob job)
    {
        // The queue information must be a QueueAttributes instance, or the cast throws
        // ClassCastException.
        QueueAttributes qAttribs = (QueueAttributes)job.getQueueInformation();
        ConstantString type = qAttribs.getJobType();
        ConstantString status = qAttribs.getJobStatus();
        ConstantString schedule = qAttribs.getJobSchedule();
        ConstantString reason = qAttribs.getJobReason();

        // Scan jobs never appear in the print queue, whatever their schedule.
        if (!type.equals(QueueAttributes.JOB_TYPE_SCANJOB))
        {
            // A job moved to top counts as runnable here, although the method description lists
            // only runnable.
            if (schedule.equals(QueueAttributes.JOB_SCHEDULE_RUNNABLE) ||
                schedule.equals(QueueAttributes.JOB_SCHEDULE_MOVED_TO_TOP))
            {
                // A runnable job that is already delivered belongs to neither queue.
                if (!status.equals(QueueAttributes.JOB_STATUS_DELIVERED))
                    return true;
                else
                    return false;
            }
            // A held job stays in the print queue unless the user asked for the hold.
            // User-requested holds go to the inbox queue instead, so a non-scan held job lands in
            // exactly one of the two.
            if ((schedule.equals(QueueAttributes.JOB_SCHEDULE_ONHOLD) ||
                 schedule.equals(QueueAttributes.JOB_SCHEDULE_HOLDPENDING)) &&
                 !reason.equals(QueueAttributes.JOB_REASON_USER_REQUEST))
            {
                return true;
            }
            return false;
        }
        else
            return false;
    }

    /**
     * Returns whether this job belongs in the inbox queue.
     * @param job The job to check.
     * @return boolean true if the job is not a scan job and
     *         ((schedule==onhold or holdpending) and reason==userholdrequested) OR
     *         schedule==parked OR schedule==parkpending
     */
    public static boolean isJobInInboxQueue(IJob job)
    {
        QueueAttributes qAttribs = (QueueAttributes)job.getQueueInformation();
        ConstantString type = qAttribs.getJobType();
        qAttribs.getJobStatus();
        ConstantString schedule = qAttribs.getJobSchedule();
        ConstantString reason = qAttribs.getJobReason();
        // Scan jobs are excluded from the inbox queue too, so they pass neither the print nor the
        // inbox filter.
        if (type.equals(QueueAttributes.JOB_TYPE_SCANJOB))
            return false;
        else
        {
            if (schedule.equals(QueueAttributes.JOB_SCHEDULE_ONHOLD) ||
                schedule.equals(QueueAttributes.JOB_SCHEDULE_HOLDPENDING))
            {
                if (reason.equals(QueueAttributes.JOB_REASON_USER_REQUEST))
                    return true;
                else
                    return false;
            }
            // Parked or park-pending jobs go to the inbox whatever their reason or status.
            if (schedule.equals(QueueAttributes.JOB_SCHEDULE_PARKED) ||
                schedule.equals(QueueAttributes.JOB_SCHEDULE_PARKPENDING))
                return true;
            else
                return false;
        }
    }

}
