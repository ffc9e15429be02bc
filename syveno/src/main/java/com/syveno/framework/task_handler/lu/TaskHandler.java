package com.syveno.framework.task_handler.lu;

import com.syveno.framework.ITask;
import com.syveno.framework.lu.AService;
import com.syveno.framework.task_handler.ITaskHandler;
import com.syveno.framework.task_handler.ITaskListener;
import com.syveno.framework.task_handler.TaskCompletedEvent;
import com.syveno.framework.task_handler.TaskDisabledEvent;
import com.syveno.framework.task_handler.TaskEnabledEvent;
import com.syveno.framework.task_handler.TaskException;
import com.syveno.framework.task_handler.TaskStartedEvent;
import com.syveno.util.ObjectUID;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Title:        com.syveno.framework.task_handler.lu.TaskHandler.java<br>
 * Description:  Class that implement default behaviour of a TaskHandler<br>
 * It creates tasks by class name, keeps the list of created tasks<br>
 * and listens to them.
 */
public class TaskHandler extends AService implements ITaskHandler
{
	/**
	 * Handler name; not read by the methods here.
	 */
	protected final String mName = "TaskHandler";
    //---------------------------------------
    private TaskListener mTaskListener = null;
    /**
     * Maps a class name to its Class. Filled lazily by createTask() and reset to null by
     * stopService().
     */
    private Hashtable mTaskList = null; // List of all OK task
    private Vector mCreatedTaskList = null; //List of all Task created

	//=============================================================================
	//-- FROM ITaskHandler
	//=============================================================================
    public void registerClass(String iClass) throws ClassNotFoundException
    {
        // A repeated registration replaces the Class stored for that name.
        Class lC = Class.forName( iClass );
        mTaskList.put( iClass, lC );
    }
    /**
     * Creates a task from its class name, registering the class if needed.<br>
     * Returns null if the class is not found or cannot be instantiated.
     */
    public ITask createTask(String iTaskName)
    {
        // An unknown name is registered on first use, so callers need not call registerClass()
        // first.
        if (mTaskList.get(iTaskName) == null)
        {
            try
            {
                registerClass(iTaskName);
            }
            catch (ClassNotFoundException iClassNotFoundExcep)
            {
                getFramework().getLogService().log(iClassNotFoundExcep);
				getFramework().getLogService().log("Class "+iTaskName+" not found");
                return null;
            }
        }
        Class lClass = (Class) mTaskList.get(iTaskName);
		Object obj = null;
		ATask lTask = null;
        try
        {
            // Needs an accessible no-arg constructor. A class that is not an ATask fails this cast
            // and ends up in the catch below, returning null.
            lTask = (ATask)lClass.newInstance();
        }
		catch (Exception e)
        {
			getFramework().getLogService().log(e);
			return null;
        }

        // Only tasks built without error are tracked and listened to.
        addTask(lTask);
        return lTask;
    }
    public ITask createAsyncTask(String iTaskName)
    {
        // A null from createTask() is passed through unchanged.
        ATask lTask = (ATask)createTask(iTaskName);
        if ( lTask != null )
        {
            // Made async before the caller can play it. play() then runs it on its own thread.
            lTask.setAsync(true);
        }
        return lTask;
    }
    /**
     * Add a Task to the List of created Task<br>
     * And also Listen from it
     */
    public void addTask(ITask iITask)
    {
        mCreatedTaskList.addElement(iITask);
        // The handler's single listener receives every event of every task it tracks.
        iITask.addTaskListener(mTaskListener);
    }
    /**
     *  Remove the task reference from the list of Task,<br>
     *  stopping it first if it is initialized
     */
    public void removeTask(ITask iITask)
    {
        // The task is stopped while still in the list, so its TaskCompletedEvent is dispatched
        // before removal.
        if ( ((ATask)iITask).isInitialized() ) iITask.stop();
        mCreatedTaskList.removeElement(iITask);
    }

	//=============================================================================
	//-- FROM AService
	//=============================================================================
	public void startService()
	{
		getFramework().getLogService().log(getClassName() + ".start()");
        mTaskList = new Hashtable();
        mCreatedTaskList = new Vector();
        mTaskListener = new TaskListener();
	}

	public void stopService()
	{
		// lcount is size minus one, so with 3 tasks this logs "Stopping 3 task(s)!". Playing
		// tasks are cancelled before the references are dropped.
		int lcount = mCreatedTaskList.size()-1;
		getFramework().getLogService().log("Stopping "+(lcount+1)+" task(s)!");
		for ( int i=lcount; i >= 0; i-- )
		{
			ATask lTask = (ATask)mCreatedTaskList.elementAt( i );
			if ( lTask.isPlaying() )
			{
				lTask.cancel();
				lTask.join();
			}
		}
        mCreatedTaskList = null;
        mTaskList = null;
        mTaskListener = null;
	}

    /**
     *  Call method to update enabled flag of the created tasks
     */
    public void updateEnabled()
    {
        ATask lTask;
        // Walks the list backwards from the newest task.
        for ( int i=mCreatedTaskList.size()-1; i >= 1; i-- )
        {
            lTask = (ATask)mCreatedTaskList.elementAt( i );
            lTask.updateEnabled();
        }
    }
    public boolean isAnyTaskPlaying(ITask iTask)
    {
        ATask lTask;
        for ( int i=mCreatedTaskList.size()-1; i >= 1; i-- )
        {
            lTask = (ATask)mCreatedTaskList.elementAt( i );
            // The task passed in is never counted, so a task can ask whether any other task is
            // busy.
            if( lTask != iTask  && lTask.isPlaying() )
            {
                getFramework().getLogService().logDebug( "Playing task: " + lTask );
                return true;
            }
        }
        return false;
    }
    /**
     * Waits on all playing task NOT including sender task
     */
    public boolean waitAllPlayingTask(ITask iTask)
    {
        ATask lTask;
        // The size is read once, so tasks added while waiting are not examined.
        int lMax = mCreatedTaskList.size();
        boolean lFoundTaskPlaying = true;
        // Passes repeat until one full pass finds no other task playing. join() waits only for
        // async tasks.
        while( lFoundTaskPlaying )
        {
            lFoundTaskPlaying = false;
            for ( int i=lMax-1; i >= 1; i-- )
            {
                lTask = (ATask)mCreatedTaskList.elementAt( i );
                if( lTask != iTask  && lTask.isPlaying() )
                {
                    lTask.join();
                    lFoundTaskPlaying = true;
                }
            }
        }
        // The result is always false.
        return false;
    }
    /**
     * Cancels All task playing
     */
    public boolean stopAllPlayingTask(ITask iTask)
    {
        ATask lTask;
        boolean lFoundTaskPlayed = false;
        int lMax = mCreatedTaskList.size();
        // A runtime error on one task does not stop the loop
        for ( int i=1; i < lMax; i++ )
        {
            try
            {
                lTask = (ATask)mCreatedTaskList.elementAt( i );
                if ( lTask != iTask && lTask.isPlaying() )
                {
                    getFramework().getLogService().logDebug( "Cancelling task: " + lTask );
                    // join() after cancel() waits for an async task's thread to finish.
                    lTask.cancel();
                    lTask.join();
                    lFoundTaskPlayed = true;
                }
            }
            catch ( RuntimeException e )
            {
                e.printStackTrace();
            }
        }
        return lFoundTaskPlayed;
    }
    public ITask getTaskFromObjectUID( ObjectUID iUID ) throws TaskException
    {
        ATask lTask = null;
        int lMax = mCreatedTaskList.size();
        // Scans from the first task and returns the first match on its object UID.
        for ( int i=0; i < lMax; i++ )
        {
            ATask lCandidate = (ATask)mCreatedTaskList.elementAt( i );
            if( lCandidate.getObjectID().toObjectUID().equals( iUID ) )
            {
            	lTask = lCandidate;
            	break;
            }
        }
        // A UID with no matching task is reported as TASK_NOT_FOUND rather than null.
        if( lTask == null ) throw new TaskException( TaskException.TASK_NOT_FOUND );
        return lTask;
    }

	//=============================================================================
	//-- PRIVATE
	//=============================================================================
    //-- Private TaskListener
    //--
    //==========================================================================
    public class TaskListener implements ITaskListener
    {
        public void taskStarted( TaskStartedEvent e )
        {
        }
        public void taskCompleted( TaskCompletedEvent e )
        {
            if ( getFramework().getLogService() != null )
            {
            }
        }
        public void taskEnabled( TaskEnabledEvent e )
        {
        }
        public void taskDisabled( TaskDisabledEvent e )
        {
        }
    }
}
