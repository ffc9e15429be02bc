package com.syveno.peltwin;

import com.syveno.job_module.IJob;
import com.syveno.lombok.device_manager.IDeviceEntity;
import com.syveno.module.communication.OciQueueFilter;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * This class allows to get all queued and stored jobs on a device.
 */
public class DeviceQueue
{

  private IDeviceEntity mDeviceEntity;

  /**
   * DeviceQueue constructor.
   * 
   * @param entity The DeviceEntity associated to the device queue.
   */
  protected DeviceQueue(IDeviceEntity entity)
  {
    mDeviceEntity = entity;
  }

  /**
   * Downloads queued jobs on the device and returns information on them.
   * 
   * @return A detailed list of queued job information.
   */
  public QueuedJob[] downloadQueuedJobs() throws IOException
  {
    //filter to get only queued jobs.
    OciQueueFilter filter = new OciQueueFilter(1);
    IJob[] jobs = getDeviceEntity().getFilteredJobsQueue(filter);

    // Each job is paired with its array index plus one, so the first job returned by the device
    // gets 1, the second 2.
    QueuedJob[] queuedJobs = new QueuedJob[jobs.length];
    for (int i = 0; i < jobs.length; i++)
      queuedJobs[i] = new QueuedJob(jobs[i], i + 1);
    return queuedJobs;
  }

  /**
   * Downloads stored jobs on the device and returns information on them.
   * 
   * @return A detailed list of stored jobs information.
   */
  public StoredJob[] downloadStoredJobs() throws IOException
  {
    //filter to get only stored jobs
    OciQueueFilter filter = new OciQueueFilter(2);
    IJob[] jobs = getDeviceEntity().getFilteredJobsQueue(filter);

    // Keep only jobs stored by the current user.
    String userName = System.getProperty("user.name");
    // Only jobs whose user name equals the JVM's user.name property are kept. A job without that
    // attribute never matches, so the result may be empty but is never null.
    List userJobs = new LinkedList();
    for (int i = 0; i < jobs.length; i++)
      if (userName.equals(jobs[i].getJobAttribute(IJob.JOB_USER_NAME)))
        userJobs.add(new StoredJob(jobs[i]));

    // The array is sized to the matches so that toArray fills it in place.
    StoredJob[] storedJobs = new StoredJob[userJobs.size()];
    userJobs.toArray(storedJobs);
    return storedJobs;
  }

  /** Return the DeviceEntity. */
  protected IDeviceEntity getDeviceEntity()
  {
    return mDeviceEntity;
  }
}
