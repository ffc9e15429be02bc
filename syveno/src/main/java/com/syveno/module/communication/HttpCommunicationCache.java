package com.syveno.module.communication;

import com.syveno.framework.lu.Framework;
import com.syveno.module.accounting.IAccountingDeviceInfo;
import com.syveno.util.Log;

/**
 * Caches the accounting information of the AL and polls it in a
 * background thread. The caller is notified of changes by the
 * IAccountingInfoListener interface.
 * HttpCommunication can be used to fetch some data.
 */
public class HttpCommunicationCache extends HttpCommunication implements Runnable 
{
    /**
     * Holds the last non-null value read from the Account Logic. It stays null until the first
     * read returns something.
     */
    private volatile IAccountingDeviceInfo mCachedAccountingInfo;
    private IAccountingInfoListener mAccountingInfoListener;
    private HttpCommunication mToAccountLogic;
    
    private Thread mFeedbackThread = null;
    private boolean mStopFeedback = false;
    private String mLastContent;
    
    /**
     * Reads once on the caller's thread, so a value is cached before any polling. The thread is
     * created here but only started by startFeedback. No listener can be set yet, so this first
     * read never notifies.
     */
    public HttpCommunicationCache( HttpCommunication toAccountLogic )
    {
        super(toAccountLogic);
        
        mToAccountLogic = toAccountLogic;
        
        readAccountingDeviceInfo();
        mFeedbackThread = new Thread( this, "HttpCommunicationCacheThread" );
    }
    
    final public void setAccountingInfoListener( IAccountingInfoListener ail )
    {
        mAccountingInfoListener = ail;
    }
    
    public HttpCommunication getHttpCommunication(){return mToAccountLogic;}
    
    final public void removeAccountingInfoListener()
    {
        mAccountingInfoListener = null;
    }
    
    /**
     *  Start the checking of the AL status.
     */
    public void startFeedback()
    {
        mStopFeedback = false;
        // A Thread can be started only once, so this works a single time per instance. A second
        // call throws IllegalThreadStateException, even after stopFeedback.
        mFeedbackThread.start();
    }
    
    /**
     *  Stop the checking of the AL status.
     *  If not started, it does nothing.
     */    
    public void stopFeedback()
    {
        if (!isFeedbackStarted())
        {
            return;
        }
        
        // The flag must be set before the interrupt, because the thread checks it only when it
        // catches InterruptedException. If the thread is inside an HTTP read, the interrupt status
        // stays set and its next sleep throws at once.
        mStopFeedback = true;
        mFeedbackThread.interrupt();
        try
        {
            Log.logDebug(this, "Waiting for feedback thread to exit");
            // Waits at most 5 s. The thread may still be alive afterwards, as the log line below
            // reports.
            mFeedbackThread.join(5000);
            if (!isFeedbackStarted())
            {
                mStopFeedback = false;
            }
        }
        catch (InterruptedException ex)
        {
            Log.logWarning(this, "stopFeedback interrupted");
        }
        Log.logDebug(this, "stopFeedback done. thread is alive: " + isFeedbackStarted());
    }
    
    /**
     *  Tells whether the AL status checking is started.
     *  @return boolean indicating whether the feedback thread is alive.
     */
    public boolean isFeedbackStarted()
    {
        return mFeedbackThread.isAlive();
    }
    
    public IAccountingDeviceInfo getAccountingDeviceInfo() 
    {
        return mCachedAccountingInfo;
    }

    /**
     *  Read the current accounting info and call any listener if they change since last known value.
     *  It can be called in any thread.
     */
    private void readAccountingDeviceInfo()
    {
        IAccountingDeviceInfo cachedAccountingInfo = mToAccountLogic.getAccountingDeviceInfo();
        
        if (cachedAccountingInfo == null)
        {
            return;
        }

        // Listeners fire only when the value differs from the cached one. Repeated equal reads and
        // null reads never notify. The callback runs on whichever thread called this method.
        if (!cachedAccountingInfo.equals(mCachedAccountingInfo))
        {
            mCachedAccountingInfo = cachedAccountingInfo;
            Log.logDebug(this, "Accounting info changed");
            if (mAccountingInfoListener != null)
            {
                mAccountingInfoListener.deviceAccountingChanged();
            }
        }
    }
    
    /**
     *  Gets the AL polling time in ms.
     *  The default is 60s.
     *  Reads info from AL_POLLING framework param
     *  @return long the polling time in ms
     */
    public long getPollingTime ()
    {
        // The default is 60 s. AL_POLLING is given in seconds, so "30" gives 30000 ms. A
        // non-numeric value silently keeps the default.
        long pollingTime = 60 * 1000;

        String alPolling = Framework.getFramework().getString( "AL_POLLING" );
        if (alPolling != null)
        {
            try
            {
                pollingTime = Integer.parseInt(alPolling) * 1000;
                Log.logDebug(this, "AL polling time set to: " + Integer.parseInt(alPolling) + " s.");
            }
            catch (NumberFormatException numberFormExc)
            {
            }
        }
        return pollingTime;
    }
    
    /**
     *  Gets the AL activation  polling time in ms.
     *  The default is 15s.
     *  Reads info from AL_ACTIVATION_POLLING framework param
     *  @return long the activation polling time in ms
     */
    public long getActivationPollingTime()
    {
        // The default is 15 s. AL_ACTIVATION_POLLING is given in seconds, so "5" gives 5000 ms. A
        // non-numeric value silently keeps the default.
        long activationPollingTime = 15 * 1000;
        String alActivationPolling = Framework.getFramework().getString("AL_ACTIVATION_POLLING");
        if (alActivationPolling != null)
        {
            try
            {
                activationPollingTime = Integer.parseInt(alActivationPolling) * 1000;
                Log.logDebug(this, "AL activation polling time set to: " + Integer.parseInt(alActivationPolling) + " s.");
            }
            catch (NumberFormatException numberFormEx)
            {
            }
        }
        return activationPollingTime;
    }
    
    /**
     *  Code for the thread. AL status checking is implemented here.
     */
    public void run()
    {
        // Both intervals are read once, when the thread starts. Later changes to the framework
        // parameters take effect only in a new thread.
        long fPollingTime = getPollingTime();
        long fActivationPollingTime = getActivationPollingTime();
        
        // Covers a stop that was requested before the thread reached its first sleep.
        if (mStopFeedback)
        {
            Log.logDebug(this, "Feedback thread stopped");
            mStopFeedback = false;
            return;
        }
        
        // Poll the activation status until the AL is activated.
        while (getAccountingDeviceInfo() == null || !getAccountingDeviceInfo().isActivated()) {
            try
            {
                // An interrupt without the stop flag only cuts this wait short, and the loop reads
                // again at once.
                Thread.sleep(fActivationPollingTime);
            }
            catch (InterruptedException ex)
            {
                Log.logWarning(this, "HttpCommunicationCache interrupted 1");
                if (mStopFeedback)
                {
                    Log.logDebug(this, "Feedback thread stopped");
                    mStopFeedback = false;
                    return;					
                }
            }
            readAccountingDeviceInfo();
        }
        // From here on, the longer AL_POLLING interval applies. The thread never returns to
        // activation polling.
        Log.logDebug(this, "Account Logic activated. Entering polling loop");
        // This loop exits only on an interrupt while mStopFeedback is set.
        while (true) 
        {	
        		
            try
            {
                Thread.sleep(fPollingTime);
            }
            catch (InterruptedException ex)
            {
                Log.logWarning(this, "HttpCommunicationCache interrupted 2");
                if (mStopFeedback)
                {
                    Log.logDebug(this, "Feedback thread stopped");
                    mStopFeedback = false;
                    return;
                }
            }
          readAccountingDeviceInfo();	
		}
    }
}
