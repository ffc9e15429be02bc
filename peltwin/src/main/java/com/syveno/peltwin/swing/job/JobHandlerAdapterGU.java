/*
 * Tracks at most one job handler and forwards its add, remove and replace events to protected
 * hooks that subclasses override. Setting a handler moves the private listener from the previous
 * handler to the new one and calls jobHandlerChanged. Clearing detaches the listener and calls
 * jobHandlerCleared. Both run inside a lock on this object, so those two hooks are invoked while
 * the lock is held.
 */
package com.syveno.peltwin.swing.job;

import com.syveno.lombok.job_handler.IJobEntity;
import com.syveno.lombok.job_handler.IJobHandler;
import com.syveno.lombok.job_handler.IJobHandlerListener;
import com.syveno.lombok.job_handler.JobEntityAddedEvent;
import com.syveno.lombok.job_handler.JobEntityRemovedEvent;
import com.syveno.lombok.job_handler.JobEntityReplacedEvent;

public class JobHandlerAdapterGU
{
  /**
   * A single listener instance is reused across handlers, so removal finds the same object that
   * was added.
   */
  private JobHandlerListener  mJobHandlerListener   = new JobHandlerListener();
  private IJobHandler         mJobHandler           = null;


  public final void setJobHandler(IJobHandler jobHandler)
  {
    // A null handler is treated as a clear request.
    if (jobHandler == null)
    {
      this.clearJobHandler();
    }
    else
    {
      synchronized(this)
      {
        // Passing the current handler again removes and re-adds the listener and still calls
        // jobHandlerChanged.
        if (mJobHandler != null)
        {
          mJobHandler.removeJobHandlerListener(mJobHandlerListener);
        }

        mJobHandler = jobHandler;
        mJobHandler.addJobHandlerListener(mJobHandlerListener);
        this.jobHandlerChanged(mJobHandler);
      }
    }
  }




  public final IJobHandler getJobHandler()
  {
    return mJobHandler;
  }




  /**
   * Returns the previous handler, or null if none was set; jobHandlerCleared is called only when a
   * handler was actually set.
   */
  public final IJobHandler clearJobHandler()
  {
    IJobHandler oldJobHandler = null;

    synchronized(this)
    {
      oldJobHandler = mJobHandler;

      if (mJobHandler != null)
      {
        mJobHandler.removeJobHandlerListener(mJobHandlerListener);
        mJobHandler = null;

        this.jobHandlerCleared();
      }
    }

    return oldJobHandler;
  }




  protected void jobHandlerChanged(IJobHandler jobHandler)
  {
    // stub method
  }




  protected void jobHandlerCleared()
  {
    // stub method
  }




  protected void jobEntityAdded(IJobHandler jobHandler, IJobEntity jobEntity)
  {
    // stub method
  }




  protected void jobEntityRemoved(IJobHandler jobHandler, IJobEntity jobEntity)
  {
    // stub method
  }




  protected void jobEntityReplaced(IJobHandler jobHandler, IJobEntity oldJobEntity, IJobEntity jobEntity)
  {
    // stub method
  }




  //##############################################################################################

  // inner class JobHandlerListener

  //##############################################################################################

  private final class JobHandlerListener
    implements IJobHandlerListener
  {
    public void jobEntityAdded(JobEntityAddedEvent jobEntityAddedEvent)
    {
      // The handler comes from the event source cast to IJobHandler, not from mJobHandler.
      IJobHandler jobHandler = (IJobHandler) jobEntityAddedEvent.getSource();
      IJobEntity jobEntry = jobEntityAddedEvent.getEntity();

      JobHandlerAdapterGU.this.jobEntityAdded(jobHandler, jobEntry);
    }




    public void jobEntityRemoved(JobEntityRemovedEvent jobEntityRemovedEvent)
    {
      IJobHandler jobHandler = (IJobHandler) jobEntityRemovedEvent.getSource();
      IJobEntity jobEntry = jobEntityRemovedEvent.getEntity();

      JobHandlerAdapterGU.this.jobEntityRemoved(jobHandler, jobEntry);
    }




    public void jobEntityReplaced(JobEntityReplacedEvent jobEntityReplacedEvent)
    {
      IJobHandler jobHandler = (IJobHandler) jobEntityReplacedEvent.getSource();
      IJobEntity oldJobEntry = jobEntityReplacedEvent.getOldEntity();
      // Passes both the entity that was replaced and its replacement to the hook.
      IJobEntity newJobEntry = jobEntityReplacedEvent.getEntity();

      JobHandlerAdapterGU.this.jobEntityReplaced(jobHandler, oldJobEntry, newJobEntry);
    }

  }

}
