package com.syveno.framework.task_handler.lu;

import com.syveno.framework.IFramework;
import com.syveno.framework.ITask;
import com.syveno.framework.lu.ALU;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.task_handler.ITaskListener;
import com.syveno.framework.task_handler.TaskCompletedEvent;
import com.syveno.framework.task_handler.TaskDisabledEvent;
import com.syveno.framework.task_handler.TaskEnabledEvent;
import com.syveno.framework.task_handler.TaskException;
import com.syveno.framework.task_handler.TaskStartedEvent;
import com.syveno.framework.util.AException;
import com.syveno.util.IEvent;
import com.syveno.util.IEventDispatcher;
import com.syveno.util.IListener;

/**
 * Title:        ATask<br>
 * Description:  This class contain the code to manage one task<br>
 * In order to create a task, you must extend this class<br>
 * all action made in this class should be thread-safe<br>
 * Task have a set of lifecycle method<br>
 * First init( iFramework ) or init() is called<br>
 * When task is enabled, play() may be called<br>
 * When Task is stoped, stop() is called.<br>
 * It is allways possible to know when the task complete with the event model<br>
 */
public abstract class ATask extends ALU implements ITask, IEventDispatcher, Runnable
{
    //-- Internal state ---------------------------------
    private boolean mIsAsync = false; // Can be play() asynchronously
    private boolean mIsInitialized = false; // Is initialized
    private boolean mIsCancelling = false; // A cancel has been requested
    private boolean mIsEnabled = true; // Can be launch by the developper
    private volatile boolean mIsPlaying = false; // False= then complete.
    private transient IFramework mFramework = null;
    //
    private Object mSynchronizedObject = null;
    //--- if mIsAsync true ------------------------------
    private Thread mAsyncTask = null; // The thread that played the task
    //------------------------------------------------------------------------------------------
    //-- Class CONSTRUCTOR -------------------------------------------------------------------
    //------------------------------------------------------------------------------------------

    public ATask()
    {
        super();
        mSynchronizedObject = new Object();
    }

	/**
	 * Initializes the task once, then updates its enabled flag.
	 */
	public final void init()
	{
        // Locking on this makes init(), cancel() and stop() exclusive, so initTask() runs once
        // until stop() clears the initialized flag.
        synchronized ( this )
        {
            if ( !isInitialized() )
            {
                initTask();
                setInitialized( true );
                // A cancel request left over from an earlier run must not be seen by the next
                // play.
                mIsCancelling = false;
                updateEnabled();
            }
        }
	}
	
	protected void init( IFramework iFramework )
	{
		// Set before init() so that initTask() gets this framework from getFramework() rather than
		// the global fallback.
		this.mFramework = iFramework;
		init();
	}
    /**
     *  PRE CONDITION:  Task is enabled, initialized and is not already playing.
     *                  If the Task is asynchronous,
     *                        a TaskDisabledEvent is dispatched.
     *  POST CONDITION: Task have been played, or started in its own thread
     *                  if asynchronous.
     */
    public final void play()
    {
        // The check and the set of the playing flag are made under one lock, so a second
        // play() that races with this one does nothing.
        if ( tryStartPlaying() )
        {
            if ( isAsync() )
            {
                // Tells listeners the async task cannot be played again until its thread
                // dispatches TaskEnabledEvent.
                getDistributor().distribute( new TaskDisabledEvent( this ) );
            }

            //--------------------------------------------------

            try
            {
                if ( isAsync() )
                {
                    // Returns at once. Clearing the playing flag and the enabled event are left to
                    // run() on the new thread.
                    playAsync();
                }
                else
                {
                    playTask();
                    // Dispatches TaskCompletedEvent on the caller's thread, after playTask() has
                    // returned.
                    setPlaying( false );

                    if ( isEnabled() && isAsync() )
                    {
                        getDistributor().distribute( new TaskEnabledEvent( this ) );
                    }
                }
            }
            catch ( TaskException e )
            {
                // The hook runs before setPlaying(false), so the exception is handled before
                // listeners get TaskCompletedEvent.
                onTaskException( e );
                setPlaying( false );

                if ( isEnabled() && isAsync() )
                {
                    getDistributor().distribute( new TaskEnabledEvent( this ) );
                }
            }
            catch ( Exception e )
            {
                onException( e );
                setPlaying( false );

                if ( isEnabled() && isAsync() )
                {
                    getDistributor().distribute( new TaskEnabledEvent( this ) );
                }
            }
        }
    }
    private boolean tryStartPlaying()
    {
        synchronized ( mSynchronizedObject )
        {
            if ( isEnabled() && isInitialized() && !isPlaying() )
            {
                mIsCancelling = false;
                // Dispatches TaskStartedEvent before playTask() runs. For an async task this also
                // makes isEnabled() return false until run() ends.
                setPlaying( true );
                return true;
            }
            return false;
        }
    }

    /**
     *  Called when task is Asynchronous
     */
    public final void playAsync()
    {
        // A new thread is made on each async play. join() waits only for the latest one.
        mAsyncTask = new Thread( this );
        mAsyncTask.start();
    }

    //-- From Runnable ----------------------------------------------------------------
    public void run()
    {
        try
        {
            playTask();

            // endCancelTask() runs only if cancel() was called while playTask() ran and playTask()
            // returned normally. A thrown exception skips it.
            if ( isCancelling() )
            {
                endCancelTask();
            }
        }
        catch ( TaskException e )
        {
            onTaskException( e );
        }
        catch ( Exception e )
        {
            onException( e );
        }

        // Cleared before the completed event, so listeners never see a finished task still
        // cancelling.
        mIsCancelling = false;
        // TaskCompletedEvent and TaskEnabledEvent are dispatched on the worker thread, so
        // listeners run on it too.
        setPlaying( false );

        // Playing is now false, so this reads the plain enabled flag.
        if ( isEnabled() )
        {
            getDistributor().distribute( new TaskEnabledEvent( this ) );
        }
    }

    /**
     * Requests a cancel of the playing task.
     */
    public void cancel()
    {
        synchronized ( this )
        {
            // A cancel of a task that is not playing is ignored and sets no flag.
            if ( isPlaying() )
            {
                try
                {
                    // Set before cancelTask() so a playTask() that polls isCancelling() sees the
                    // request even if cancelTask() throws.
                    mIsCancelling = true;
                    cancelTask();
                }
                catch ( TaskException e )
                {
                    onTaskException( e );
                }
                catch ( Exception e )
                {
                    onException( e );
                }
            }
        }
    }

    /**
     * Stops the task and releases its framework reference.
     */
    public final void stop()
    {
        synchronized ( this )
        {
            if ( isInitialized() )
            {
                if ( isAsync() )
                {
                }

                // stopTask() runs while the task still counts as initialized.
                // setInitialized(false) then dispatches TaskCompletedEvent.
                stopTask();
                setInitialized( false );
                mIsCancelling = false;
                // Afterwards getFramework() falls back to the global framework again.
                mFramework = null;
            }
        }
    }

    /**
     * To override in subclass<br>
     * It SHOULD allocate all requested ressources
     */
    public abstract void initTask();

    /**
     * To override in subclass.<br>
     * User may raise a TaskException<br>
     */
    public abstract void playTask() throws TaskException;

    /**
     * To override in subclass. Called when user requested a cancel<br>
     * After this method, thread will continue task but if the thread test
     * isCancelling, it should abort its processing<br>
     */
    public void cancelTask() throws TaskException { }

    /**
     *  To override in subclass. Called after playTask() when it recognise
     *  task was cancelled.<br>
     *  ! This method is called BEFORE task does dispatchCompletedEvent<br>
     *  ! This method is only by Asynchronous task<br>
     */
    public void endCancelTask() { }

    /**
     *  To override in subclass
     */
    public abstract void stopTask();

    //---------------------------------------------------------------------------------
    public boolean isAsync()
    {
        return mIsAsync;
    }

	public void setAsync ( boolean iAsync )
	{
        if ( mIsAsync != iAsync )
        {
            mIsAsync = iAsync;
            if( mIsAsync == false )
            {
                // Only the reference is dropped; a thread already started keeps running.
                mAsyncTask = null;
            }
        }
	}

	/**
	 * Returns the framework, falling back to the global one.
	 */
	public IFramework getFramework()
	{
        if ( mFramework == null )
        {
            // The global framework is cached on first use, so later calls return it even if the
            // global one changes.
            mFramework = Framework.getFramework();
        }

        return mFramework;
	}

	public void setFramework ( IFramework iFramework )
	{
		mFramework = iFramework;
	}

	public boolean isEnabled()
	{
        // An async task is disabled only while playing; a sync task keeps its flag during
        // playTask().
        if ( mIsAsync && isPlaying() )
        {
            // If task is an asynchronous task,
            // and if it's playing right now then it can't be enabled.
            return false;
        }
        else
        {
            return mIsEnabled;
        }
	}
    /**
     *  Update Enabled flag according its state
     */
    public boolean updateEnabled() { return isEnabled(); }

	public void setEnabled ( boolean iEnabled )
	{
        // Events are dispatched only on a real change, so repeated calls with the same value are
        // silent.
        if ( mIsEnabled != iEnabled )
        {
            if ( iEnabled )
            {
                mIsEnabled = true;
                getDistributor().distribute( new TaskEnabledEvent( this ) );
            }
            else
            {
                mIsEnabled = false;
                getDistributor().distribute( new TaskDisabledEvent( this ) );
            }
        }
	}

	public boolean isPlaying()
	{
		return mIsPlaying;
	}

	public void setPlaying ( boolean iPlaying )
	{
        // Only a real change dispatches an event, so play() and run() each produce one started and
        // one completed event per run.
        if ( mIsPlaying != iPlaying )
        {
            if ( iPlaying )
            {
                mIsPlaying = true;
                getDistributor().distribute( new TaskStartedEvent( this ) );
            }
            else
            {
                mIsPlaying = false;
                getDistributor().distribute( new TaskCompletedEvent( this ) );
            }
        }
	}

	/**
     * Synchonize on a task thread to finish.<br>
     * If task is ASync<br>
	 * It is never called implicitly, it must be explicitly called.
	 */
	public void join()
	{
        Thread lAsyncTask = mAsyncTask;
        if ( isAsync() && lAsyncTask != null )
        {
            try
            {
                // An interrupt ends the wait without error, so the task may still be playing when
                // join() returns.
                lAsyncTask.join();
            }
            catch ( InterruptedException e ) { Thread.currentThread().interrupt(); }
        }
	}

	public boolean isInitialized()
	{
		return mIsInitialized;
	}

	public void setInitialized ( boolean iInitialize )
	{
        if ( mIsInitialized != iInitialize )
        {
            mIsInitialized = iInitialize;

            // Going back to uninitialized reuses TaskCompletedEvent. Going to initialized
            // dispatches nothing.
            if ( !mIsInitialized )
            {
                //-- If Task use multi-init,
                //-- it will be informed when uninitilized thru the TaskEvent
                getDistributor().distribute( new TaskCompletedEvent( this ) );
            }
        }
	}

	public boolean isCancelling()
	{
		return this.mIsCancelling;
	}

	public void addTaskListener ( ITaskListener iListener )
	{
	    getDistributor().addListener( iListener );
	}

	public void removeTaskListener ( ITaskListener iListener )
	{
	    getDistributor().removeListener( iListener );
	}

	public void removeAllTaskListeners()
	{
	    getDistributor().removeAllListeners();
	}

	public void dispatchStartedEvent()
	{
	    getDistributor().distribute( new TaskStartedEvent( this ) );
	}

	public void dispatchCompletedEvent()
	{
	    getDistributor().distribute( new TaskCompletedEvent( this ) );
	}

	/**
	 * Forwards a task event to the matching listener method.
	 */
	public void dispatchEvent ( IEvent iEvent, IListener iListener )
	{
	    // Every listener on this dispatcher must be an ITaskListener. Events of other types reach
	    // no listener method.
	    ITaskListener lTaskListener = (ITaskListener) iListener;

        if ( iEvent instanceof TaskStartedEvent )
        {
            lTaskListener.taskStarted( (TaskStartedEvent) iEvent );
        }
        else if ( iEvent instanceof TaskCompletedEvent )
        {
            lTaskListener.taskCompleted( (TaskCompletedEvent) iEvent );
        }
        else if ( iEvent instanceof TaskEnabledEvent )
        {
            lTaskListener.taskEnabled( (TaskEnabledEvent) iEvent );
        }
        else if ( iEvent instanceof TaskDisabledEvent )
        {
            lTaskListener.taskDisabled( (TaskDisabledEvent) iEvent );
        }
	}

    //======== HANDLING AND LOGGING OF EXCEPTION ============================================
    /**
     *   May be overriden in subclass to change how the exception is handled
     */
    protected void onTaskException ( TaskException e )
    {
        if ( getFramework().getLogService() != null )
        {
            getFramework().getLogService().log( "TaskException!" );
            // Only the wrapped original exception is logged, not the TaskException itself.
            AException lE = e.getOriginalException();

            getFramework().getLogService().log( lE );
        }
        else
        {
            System.out.println( "LogService unavailable " + e.getOriginalException() );
        }
    }

    /**
     *   May be overriden in subclass to change how the exception is handled
     */
    protected void onException ( Exception e )
    {
        if ( getFramework().getLogService() != null )
        {
            getFramework().getLogService().log( "ATask caught the following unhandled exception:" );
            getFramework().getLogService().logText( e.getClass().getName() );
            getFramework().getLogService().log( e );
        }
        else
        {
            System.out.println( "LogService unavailable " + e );
        }
    }
}
