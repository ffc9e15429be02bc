/*
 * Wraps a device connection and keeps cached copies of the device's information and job queue,
 * refreshing them from a background feedback thread. startFeedback picks a mode. In notification
 * mode the thread subscribes to device notifications and dispatches each one to a handler. The
 * handler re-reads the affected data, compares it with the cache and tells the registered
 * listeners only about real changes. In polling mode the thread connects, reads everything and
 * disconnects on a fixed interval, and read-once starts no thread at all. The job cache holds at
 * most sMaxVisibleJobs visible jobs and parks the IDs of further jobs in a hidden list that
 * refills the visible list as jobs leave it.
 */
package com.syveno.module.communication;

import com.syveno.device_module.QueueFilter;
import com.syveno.device_module.device.AccountLogging;
import com.syveno.device_module.device.AdvancedQueueManagement;
import com.syveno.device_module.device.DeviceFeedConfig;
import com.syveno.device_module.device.PostScript;
import com.syveno.device_module.device.PostScript3PDF;
import com.syveno.job_module.IJob;
import com.syveno.job_module.QueueAttributes;
import com.syveno.library.oci.OciInteger;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingDescription;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;

/**
 * The superclass is built only from the host name. Device I/O goes through the separate
 * mOciCommunication instance or through the two caches built on it, and many public methods simply
 * forward to one of those.
 */
public class OciCommunicationCache extends OciCommunication implements Runnable, DeviceQueues
{
    /**
     * Volatile because stopFeedback writes it on the caller's thread while the feedback thread's
     * loops read it. Each loop resets it to false when it ends.
     */
    private volatile boolean mStopFeedback = false;
    /**
     * Shared by all instances and counted in seconds by performPolling and stopFeedback.
     * notificationWaitAndDispatch passes the same value unchanged as its wait time.
     */
    private static int sPollingTime = 5;
    /**
     * The connection that performs the device I/O; both caches are built on this same instance.
     */
    private OciCommunication mOciCommunication = null;
    private IDeviceInfoListener mDeviceInfoListener = null;
    /**
     * Holds the visible job list plus the hidden list of job IDs beyond the visible-job cap.
     */
    private DeviceQueuesCache mDeviceQueuesCache = null;
    private IDeviceQueuesListener mDeviceQueuesListener = null;
    private DeviceInfoCache mDeviceInfoCache = null;

    public final static ConstantString FEEDBACK_MODE_NOTIFICATION = ConstantString.fromString("FEEDBACK_MODE_NOTIFICATION");
    public final static ConstantString FEEDBACK_MODE_POLLING = ConstantString.fromString("FEEDBACK_MODE_POLLING");
    public final static ConstantString FEEDBACK_MODE_READ_ONCE = ConstantString.fromString("FEEDBACK_MODE_READ_ONCE");

    /**
     * The three-argument path through the first constructor leaves this null until startFeedback
     * sets it. run, getJobsQueue and getFilteredJobsQueue call equals on it, so with that
     * constructor startFeedback must come first.
     */
    private ConstantString mFeedbackMode = null;

    private Thread mFeedbackThread = null;
    /**
     * Only the no-argument startFeedback uses this value.
     */
    private static ConstantString sDefaultFeedbackMode = FEEDBACK_MODE_NOTIFICATION;

    /**
     * Static, so one setResourceUpdate call affects every instance. readDeviceLanguage notifies a
     * language change only while this is true.
     */
    private static boolean mResourceUpdateNeeded = false;
    /**
     * Integer.MAX_VALUE means no cap; notificationJobNew compares the visible job count against
     * this value.
     */
    private static int sMaxVisibleJobs = Integer.MAX_VALUE;

    /**
     * Hands the filters and initial device values to DeviceInfoCache and leaves the feedback mode
     * unset.
     */
    public OciCommunicationCache(OciCommunication oci, final SettingDescription[] modelFilter, final SettingDescription[] jobFilter,
                                 final ConstantString deviceName, final ConstantString deviceType, DeviceAttributes attributes,
                                 DeviceFeedConfig feedConfig)
    {
        super(oci.getHostName());
        mDeviceInfoCache = new DeviceInfoCache(oci, modelFilter, jobFilter, deviceName, deviceType, attributes, feedConfig);
        mDeviceQueuesCache = new DeviceQueuesCache(oci);
        mOciCommunication = oci;
    }

    /**
     * Builds the caches with no initial values and fixes the mode to read-once, so job queue calls
     * go straight to the device.
     */
    public OciCommunicationCache(OciCommunication oci)
    {
        super(oci.getHostName());
        mDeviceInfoCache = new DeviceInfoCache(oci);
        mDeviceQueuesCache = new DeviceQueuesCache(oci);
        mOciCommunication = oci;

        mFeedbackMode = FEEDBACK_MODE_READ_ONCE;
    }

    /**
     * This method is only called when a feedback is started.
     */
    @Override
    public void run()
    {
        // Any mode other than polling or notification lets the thread log and end at once.
        if (mFeedbackMode.equals(FEEDBACK_MODE_POLLING))
            performPolling();
        else if (mFeedbackMode.equals(FEEDBACK_MODE_NOTIFICATION))
            listenToNotifications();

        Log.logDebug(this, "End of feedback thread on host <" + mOciCommunication.getHostName() + ">");
    }

    public static void setMaxVisibleJobs(int newMaxJobInQueue)
    {
        // Negative input means unlimited: -1 becomes Integer.MAX_VALUE. Zero is kept, and then
        // every new job goes to the hidden list, because a count is always >= 0.
        sMaxVisibleJobs = newMaxJobInQueue < 0 ? Integer.MAX_VALUE : newMaxJobInQueue;
    }

    public static int getMaxVisibleJobs()
    {
        return sMaxVisibleJobs;
    }

    @Override
    protected void notificationDevAttributeChanged(int _unused, int deviceAttribute)
    {
        try
        {
            switch (deviceAttribute)
            {
                // One attribute value is ignored; every other value triggers the full group of
                // re-reads below.
                case 951:
                {
                    break;
                }
                default:
                {
                    // Each read compares with the cached value and notifies the listener only on a
                    // change. All reads share one try, so an IOException skips the remaining reads
                    // and is dropped.
                    readDeviceOptions();
                    readDeviceStatus();
                    readPrinterStatus();
                    readFolderStatus();
                    readPuncherStatus();
                    readReinforcerStatus();
                    readTimeFormat();
                    break;
                }
            }
        }
        catch (IOException x)
        {
        }
    }

    @Override
    protected void notificationLangAttrChanged(int notificationLangAttr, int langAttrId)
    {
        try
        {
            readDeviceOptions();
            // Pushes the enabled emulations, read straight from the connection, into the cached
            // DeviceAttributes object. No listener is called here.
            getDeviceAttributes().setEnabledEmulations(this.getEnabledEmulations());
        }
        catch (IOException x)
        {
        }
    }

    @Override
    protected void notificationJobStatusChanged(int jobId, int unused)
    {
        // hidden jobs are not reported
        if (mDeviceQueuesCache.isJobHidden(jobId))
            return;

        try
        {
            // The job is always read fresh from the device, and its queue information is compared
            // with the cached job's.
            IJob _new = getJob(jobId);
            IJob old = mDeviceQueuesCache.getJob(jobId);
            // only report real changes
            if (!_new.getQueueInformation().equals(old.getQueueInformation()))
            {
                // The cache is updated before the listener is called, so a listener that reads the
                // queue already sees the new job.
                mDeviceQueuesCache.replaceJob(_new);

                if (mDeviceQueuesListener != null)
                    mDeviceQueuesListener.jobStatusChanged(new QueueEvent(_new));
            }
        }
        catch (IOException x)
        {
            Log.logWarning(this, "An exception occured after a Job new notification.");
        }
    }

    @Override
    protected void notificationJobSchedChanged(int jobId, int unused)
    {
        // hidden jobs are not reported
        if (mDeviceQueuesCache.isJobHidden(jobId))
            return;

        try
        {
            // Same compare-replace-notify sequence as for a status change, but the listener gets
            // jobSchedChanged.
            IJob _new = getJob(jobId);
            IJob old = mDeviceQueuesCache.getJob(jobId);
            // only report real changes
            if (!_new.getQueueInformation().equals(old.getQueueInformation()))
            {
                mDeviceQueuesCache.replaceJob(_new);

                if (mDeviceQueuesListener != null)
                    mDeviceQueuesListener.jobSchedChanged(new QueueEvent(_new));
            }
        }
        catch (IOException x)
        {
            Log.logDebug(this, "An exception occured after a Job Sched notification. Resetting Job Queue!");
        }
    }

    @Override
    protected void notificationJobAttrChanged(int jobId, int unused)
    {
        // hidden jobs are not reported
        if (mDeviceQueuesCache.isJobHidden(jobId))
            return;

        try
        {
            // Same compare-replace-notify sequence, reported as jobAttrChanged.
            IJob _new = getJob(jobId);
            IJob old = mDeviceQueuesCache.getJob(jobId);
            // only report real changes
            if (!_new.getQueueInformation().equals(old.getQueueInformation()))
            {
                mDeviceQueuesCache.replaceJob(_new);

                if (mDeviceQueuesListener != null)
                    mDeviceQueuesListener.jobAttrChanged(new QueueEvent(_new));
            }
        }
        catch (IOException x)
        {
            Log.logWarning(this, "An exception occured after a Job Attr notification. Resetting Job Queue!");
        }
    }

    /**
     * Handles a deletion in this order: look in the hidden list, then in the visible list, then
     * promote one hidden job.
     */
    @Override
    protected void notificationJobDeleted(int jobId)
    {
        // Maybe the JobID is in the hidden queue
        int jobHiddenIndex = mDeviceQueuesCache.getHiddenJobIndex(jobId);
        if (jobHiddenIndex != -1)
        {
            // A hidden job was never announced, so it is removed without any listener event.
            mDeviceQueuesCache.removeHiddenJobAt(jobHiddenIndex);
            return;
        }

        IJob deletedJob = mDeviceQueuesCache.getJob(jobId);
        if (deletedJob != null)
        {
            mDeviceQueuesCache.deleteJob(deletedJob);

            if (mDeviceQueuesListener != null)
                mDeviceQueuesListener.jobDeleted(new QueueEvent(deletedJob));
        }
        else
            Log.logDebug(this, "Tried to delete JobId <" + jobId + "> but did not found it in the jobs queue!");

        // Move a new Hidden Job to the Visible Job List
        if (deletedJob != null && mDeviceQueuesCache.getHiddenJobsCount() > 0)
        {
            // Promotion happens only when a visible job was actually removed. Example with a cap
            // of 3: visible A,B,C and hidden [D,E]. Deleting B leaves A,C; then D is read from the
            // device, appended and announced through jobNew, which leaves visible A,C,D and hidden
            // [E].
            Integer firstHiddenJobId = mDeviceQueuesCache.removeHiddenJobAt(0);
            try
            {
                IJob visibleJob = getJob(firstHiddenJobId.intValue());
                mDeviceQueuesCache.addJob(visibleJob);

                if (mDeviceQueuesListener != null)
                    mDeviceQueuesListener.jobNew(new QueueEvent(visibleJob));
            }
            catch (IOException x)
            {
                Log.logWarning(this, "An exception occured when getting job info");
            }
        }
    }

    @Override
    protected void notificationJobNew(int jobId, int unused)
    {
        // When the visible list is full, the new job goes to the hidden Job List
        if (mDeviceQueuesCache.getJobsCount() >= getMaxVisibleJobs())
        {
            // Only the ID is stored, with no device read and no listener event. The job is read
            // when it is promoted later.
            mDeviceQueuesCache.addHiddenJob(jobId);
            return;
        }

        try
        {
            // Below the cap the job is read from the device, appended to the visible list and
            // announced.
            IJob job = getJob(jobId);
            mDeviceQueuesCache.addJob(job);

            if (mDeviceQueuesListener != null)
                mDeviceQueuesListener.jobNew(new QueueEvent(job));
        }
        catch (IOException x)
        {
            Log.logDebug(this, "An exception occured after a Job new notification. Resetting Job Queue!");
        }
    }

    @Override
    protected void notificationFeedinfoLevelChanged(int feedinfoChangeType, int feedinfoId)
    {
        // A level change is handled the same way as an attribute change: the feed configuration is
        // read again.
        notificationFeedinfoAttrChanged(feedinfoChangeType, feedinfoId);
    }

    @Override
    protected void notificationFeedinfoAttrChanged(int feedinfoChangeType, int feedinfoId)
    {
        try
        {
            // readDeviceFeedConfig notifies the listener itself when the configuration differs;
            // read errors are dropped.
            readDeviceFeedConfig();
        }
        catch (IOException x)
        {
        }
    }

    public IJob[] getJobsQueue() throws IOException
    {
        // In notification mode the handlers keep DeviceQueuesCache current, so the queue is served
        // from it. In the other modes each call goes to the device, since readAll never touches
        // the job cache.
        if (mFeedbackMode.equals(FEEDBACK_MODE_NOTIFICATION))
            return mDeviceQueuesCache.getJobsQueue();
        else
            return mOciCommunication.getJobsQueue();
    }

    public IJob[] getFilteredJobsQueue(QueueFilter filter) throws IOException
    {
        if (mFeedbackMode.equals(FEEDBACK_MODE_NOTIFICATION))
            return mDeviceQueuesCache.getFilteredJobsQueue(filter);
        else
            return mOciCommunication.getFilteredJobsQueue(filter);
    }

    /**
     * Listener callbacks run on whichever thread performs the read or handler, which is the
     * feedback thread once feedback has started.
     */
    public final void setDeviceInfoListener(IDeviceInfoListener deviceInfoListner)
    {
        this.mDeviceInfoListener = deviceInfoListner;
    }

    public final void setDeviceQueuesListener(IDeviceQueuesListener deviceQueuesListener)
    {
        this.mDeviceQueuesListener = deviceQueuesListener;
    }

    //-------- OciCommunication methods -----------//

    public static void init()
    {
        // Static setup and teardown simply forward to the superclass's static methods.
        OciCommunication.init();
    }

    public static void exit()
    {
        OciCommunication.exit();
    }

    public String getHostName()
    {
        return mOciCommunication.getHostName();
    }

    public void connect() throws OciException
    {
        mOciCommunication.connect();
    }

    public boolean checkConnect() throws OciException
    {
        return mOciCommunication.checkConnect();
    }

    public void disconnect() throws OciException
    {
        mOciCommunication.disconnect();
    }

    public int getSystemID() throws OciException
    {
        return mOciCommunication.getSystemID();
    }

    public void dispose()
    {
        mOciCommunication.dispose();
    }

    /**
     * This getter and the other getters backed by mDeviceInfoCache return cached device data. The
     * getters that forward to mOciCommunication query the connection on each call.
     */
    public ConstantString getDeviceModel() throws IOException
    {
        return mDeviceInfoCache.getDeviceModel();
    }

    public SettingDescription[] getDeviceOptions() throws IOException
    {
        return mDeviceInfoCache.getDeviceOptions();
    }

    public int getPrinterID() throws OciException
    {
        return mOciCommunication.getPrinterID();
    }

    public DeviceFeedConfig getDeviceFeedConfig() throws IOException
    {
        return mDeviceInfoCache.getDeviceFeedConfig();
    }

    public DeviceAttributes getDeviceAttributes() throws IOException
    {
        return mDeviceInfoCache.getDeviceAttributes();
    }

    public ConstantString[] getEnabledEmulations() throws OciException
    {
        return mOciCommunication.getEnabledEmulations();
    }

    public PostScript getPostScriptOption() throws OciException
    {
        return mOciCommunication.getPostScriptOption();
    }

    public PostScript3PDF getPostScript3PDFOption() throws OciException
    {
        return mOciCommunication.getPostScript3PDFOption();
    }

    public AdvancedQueueManagement getAdvancedQueueManagementOption() throws OciException
    {
        return mOciCommunication.getAdvancedQueueManagementOption();
    }

    public Locale getDeviceLanguage() throws OciException
    {
        try
        {
            // A failed cache read yields Locale.UK instead of an exception.
            return mDeviceInfoCache.getDeviceLanguage();
        }
        catch (IOException x)
        {
            return Locale.UK;
        }
    }

    public AccountLogging getAccountLoggingOption() throws OciException
    {
        return mOciCommunication.getAccountLoggingOption();
    }

    public ISetting getFeederConfig(int FeederID) throws OciException
    {
        return mOciCommunication.getFeederConfig(FeederID);
    }

    public int getDeviceCount() throws OciException
    {
        return mOciCommunication.getDeviceCount();
    }

    public ConstantString getJobDefaultFoldingValue() throws OciException
    {
        return mOciCommunication.getJobDefaultFoldingValue();
    }

    public int getJobDefaultNbCopy() throws OciException
    {
        return mOciCommunication.getJobDefaultNbCopy();
    }

    public boolean isServerOptionActivated() throws OciException
    {
        return mOciCommunication.isServerOptionActivated();
    }

    public String getTCPIPDomain() throws OciException
    {
        return mOciCommunication.getTCPIPDomain();
    }

    public SettingDescription[] getDeviceDefaultSettings() throws IOException
    {
        return mDeviceInfoCache.getDeviceDefaultSettings();
    }

    public int getSessionId()
    {
        return mOciCommunication.getSessionId();
    }

    public int getConnId()
    {
        return mOciCommunication.getConnId();
    }

    //-------------------------------------------//

    public ConstantString getDeviceStatus() throws OciException
    {
        try
        {
            // A failed cache read is reported as the not-reachable status instead of an exception.
            return mDeviceInfoCache.getDeviceStatus();
        }
        catch (IOException x)
        {
            return Status.STATUS_NOT_REACHABLE;
        }
    }

    /**
     * Sorts a move into three cases, depending on whether the moved job and its new predecessor
     * are in the hidden list. The first case moves a hidden job behind a visible one. The second
     * moves a visible job behind a hidden one. The third moves a job whose ID is not in the hidden
     * list behind one whose ID is not there either.
     */
    protected void notificationJobMove(int jobId, int jobIdAfterThisOne)
    {
        int firstJobIdIndex = mDeviceQueuesCache.getHiddenJobIndex(jobId);
        int secondJobIdIndex = mDeviceQueuesCache.getHiddenJobIndex(jobIdAfterThisOne);

        if (firstJobIdIndex != -1)
        {
            // Promoting the moved job into the visible list pushes the last visible job out to the
            // hidden list, so the visible count stays the same.
            if (secondJobIdIndex == -1)
            {
                // Move a Hidden Job To a Not Hidden Job position

                // remove the job from the hidden list
                mDeviceQueuesCache.removeHiddenJobAt(firstJobIdIndex);

                try
                {
                    IJob job = getJob(jobId);
                    if (job != null)
                    {
                        // Example with a cap of 3: visible A,B,C and hidden [D,E]. Moving D after
                        // A gives visible A,D,B,C and hidden [E]. Removing C as the last job then
                        // gives A,D,B with hidden [C,E].
                        mDeviceQueuesCache.addJobAfter(jobIdAfterThisOne, job);
                        if (mDeviceQueuesListener != null)
                            mDeviceQueuesListener.jobNew(new QueueEvent(job));

                        IJob lastOne = mDeviceQueuesCache.removeLastJob();
                        if (mDeviceQueuesListener != null)
                            mDeviceQueuesListener.jobDeleted(new QueueEvent(lastOne));

                        // The demoted job is inserted at index 0, so it is the first one promoted
                        // again and the device order is kept.
                        mDeviceQueuesCache.addHiddenJob(0, mDeviceQueuesCache.getJobId(lastOne));
                    }
                    else
                        Log.logWarning(this, "Did not found JobID to move <" + jobId + ">");
                }
                catch (IOException x)
                {
                    Log.logDebug(this, "An exception occured after a Job move notification. Resetting Job Queue!");
                }
            }
            else
                mDeviceQueuesCache.moveHiddenJobAt(firstJobIdIndex, jobIdAfterThisOne);
        }
        else if (secondJobIdIndex != -1)        //	   -1                    !=-1
        {
            // Move a Not Hidden Job To a Hidden Job position
            IJob firstJobId = mDeviceQueuesCache.removeJob(jobId);

            // The visible job moves behind a hidden one, so it leaves the visible list and
            // listeners see it as deleted.
            if (mDeviceQueuesListener != null)
                mDeviceQueuesListener.jobDeleted(new QueueEvent(firstJobId));

            // The hidden index was taken before the removal, and removing a visible job does not
            // shift hidden indices. Inserting one past it places the job right behind its new
            // predecessor.
            mDeviceQueuesCache.addHiddenJob(secondJobIdIndex + 1, jobId);

            // Move one hidden job up
            try
            {
                // The head of the hidden list fills the freed visible slot. Example: visible A,B,C
                // and hidden [D,E]. Moving B after D gives hidden [D,B,E]; D is then promoted,
                // leaving visible A,C,D and hidden [B,E], which matches the device order
                // A,C,D,B,E.
                IJob secondJobId = getJob(mDeviceQueuesCache.removeHiddenJobAt(0));
                if (secondJobId == null)
                {
                    Log.logWarning(this, "Did not found JobID to move <" + jobId + ">");
                    return;
                }

                mDeviceQueuesCache.addJob(secondJobId);
                if (mDeviceQueuesListener != null)
                    mDeviceQueuesListener.jobNew(new QueueEvent(secondJobId));
            }
            catch (IOException x)
            {
                Log.logDebug(this, "An exception occured after a Job move notification. Resetting Job Queue!");
            }
        }
        else
        {
            // normal processing for jobs in cache
            try
            {
                IJob deplacedJob = getJob(jobId);
                if (deplacedJob == null)
                {
                    Log.logWarning(this, "Did not found JobID to move <" + jobId + ">");
                    return;
                }

                IJob jobIdAfterThisOneJob = null;

                // A predecessor ID of 0 skips the lookup, so moveJob and the event both receive a
                // null predecessor.
                if (jobIdAfterThisOne != 0)
                {
                    jobIdAfterThisOneJob = getJob(jobIdAfterThisOne);
                    if (jobIdAfterThisOneJob == null)
                    {
                        Log.logWarning(this, "Did not found JobIdAfterThisOne <" + jobIdAfterThisOne + ">");
                        // Even though we don't find the "jobIdAfterThisOne", we move the job at the end of the list (shouldn't occur)
                    }
                }

                // The cache receives the freshly read job object, not the previously cached
                // instance.
                mDeviceQueuesCache.moveJob(deplacedJob, jobIdAfterThisOneJob);

                if (mDeviceQueuesListener != null)
                    mDeviceQueuesListener.jobMove(new QueueEvent(deplacedJob, jobIdAfterThisOneJob));
            }
            catch (IOException x)
            {
                Log.logDebug(this, "An exception occured after a Job new notification. Resetting Job Queue!");
            }
        }
    }

    public IJob getJob(int jobId) throws IOException
    {
        // Always a device read through the wrapped connection; the job cache is not consulted.
        return mOciCommunication.getJob(jobId);
    }

    //--------------- Listen to Notifications ------------//

    /**
     * Subscribe for notifications.
     */
    protected void notificationsSubscribe() throws IOException
    {
        try
        {
            // Subscribes to the same thirteen notification types that notificationWaitAndDispatch
            // handles. The first failure stops the remaining subscriptions.
            mOciCommunication.notificationSubscribe(113);
            mOciCommunication.notificationSubscribe(120);
            mOciCommunication.notificationSubscribe(109);
            mOciCommunication.notificationSubscribe(110);
            mOciCommunication.notificationSubscribe(103);
            mOciCommunication.notificationSubscribe(105);
            mOciCommunication.notificationSubscribe(106);
            mOciCommunication.notificationSubscribe(107);
            mOciCommunication.notificationSubscribe(104);
            mOciCommunication.notificationSubscribe(118);
            mOciCommunication.notificationSubscribe(132);
            mOciCommunication.notificationSubscribe(123);
            mOciCommunication.notificationSubscribe(122);
        }
        catch (IOException x)
        {
            // failed subscribing for notifications
            Log.logDebug(this, "An IOException occured while subscribing for notifcations");
            // Rethrown so listenToNotifications takes its reconnect path.
            throw x;
        }
    }

    protected void notificationsUnSubscribe() throws IOException
    {
        try
        {
            // Unsubscribes the same thirteen types in the same order used for subscribing.
            mOciCommunication.notificationUnSubscribe(113);
            mOciCommunication.notificationUnSubscribe(120);
            mOciCommunication.notificationUnSubscribe(109);
            mOciCommunication.notificationUnSubscribe(110);
            mOciCommunication.notificationUnSubscribe(103);
            mOciCommunication.notificationUnSubscribe(105);
            mOciCommunication.notificationUnSubscribe(106);
            mOciCommunication.notificationUnSubscribe(107);
            mOciCommunication.notificationUnSubscribe(104);
            mOciCommunication.notificationUnSubscribe(118);
            mOciCommunication.notificationUnSubscribe(132);
            mOciCommunication.notificationUnSubscribe(123);
            mOciCommunication.notificationUnSubscribe(122);
        }
        catch (IOException x)
        {
            // failed unsubscribing from notifications
            Log.logDebug(this, "An IOException occured while subscribing for notifcations");
            throw x;
        }
    }

    /**
     * Waits for at most one notification and runs its handler. A true result keeps the listening
     * loop going; false ends it and leads to the reconnect path.
     */
    protected boolean notificationWaitAndDispatch()
    {
        // note: the polling time is supposed to be smaller than the thread join in stopFeedback
        int sleepTimeInMilliSec = sPollingTime;
        // Out-parameters filled by notificationWait: the sending session, the notification type
        // and two integer payloads.
        OciInteger sendID = new OciInteger();
        OciInteger notificationType = new OciInteger();
        OciInteger notificationIntAttr = new OciInteger();
        OciInteger notificationEventId = new OciInteger();

        try
        {
            // The timeout is sPollingTime passed as it stands, so the wait returns even when
            // nothing arrives.
            this.mOciCommunication.notificationWait(sleepTimeInMilliSec, sendID, notificationType, notificationIntAttr, notificationEventId);

            // only dispatch notifications addressed to this session
            if (!this.mStopFeedback && sendID.getIntValue() == this.mOciCommunication.getSessionId())
            {
                // The first payload goes to each handler as its job or attribute ID, and the
                // second as its extra argument. Types 104 and 123 use only the first payload, and
                // unknown types are ignored.
                switch (notificationType.getIntValue())
                {
                    case 113:
                        notificationDevAttributeChanged(notificationIntAttr.getIntValue(), notificationEventId.getIntValue());
                        break;
                    case 120:
                        notificationLangAttrChanged(notificationIntAttr.getIntValue(), notificationEventId.getIntValue());
                        break;
                    case 105:
                        notificationJobStatusChanged(notificationIntAttr.getIntValue(), notificationEventId.getIntValue());
                        break;
                    case 106:
                        notificationJobSchedChanged(notificationIntAttr.getIntValue(), notificationEventId.getIntValue());
                        break;
                    case 107:
                        notificationJobAttrChanged(notificationIntAttr.getIntValue(), notificationEventId.getIntValue());
                        break;
                    case 104:
                        notificationJobDeleted(notificationIntAttr.getIntValue());
                        break;
                    case 118:
                        notificationJobMove(notificationIntAttr.getIntValue(), notificationEventId.getIntValue());
                        break;
                    case 103:
                        notificationJobNew(notificationIntAttr.getIntValue(), notificationEventId.getIntValue());
                        break;
                    case 132:
                        notificationJobMediaRequest(notificationIntAttr.getIntValue(), notificationEventId.getIntValue());
                        break;
                    case 123:
                        notificationSettingChanged(notificationIntAttr.getIntValue());
                        break;
                    case 122:
                        notificationJobDefAttrChanged(notificationIntAttr.getIntValue(), notificationEventId.getIntValue());
                        break;
                    case 109:
                        notificationFeedinfoAttrChanged(notificationIntAttr.getIntValue(), notificationEventId.getIntValue());
                        break;
                    case 110:
                        notificationFeedinfoLevelChanged(notificationIntAttr.getIntValue(), notificationEventId.getIntValue());
                        break;
                    default:
                        break;
                }
            }
            // True also covers a timeout, a notification for another session, and a notification
            // dropped because a stop was requested.
            return true;
        }
        catch (IOException x)
        {
            // the call notificationWait throws an IOException when any OCI error occurs
            Log.logDebug(this, "An IOException occured while waiting for notifcations");
            return false;
        }
        catch (NullPointerException e)
        {
            // A NullPointerException is printed and falls through to the false result below.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Listens to device notifications until the feedback is stopped, reconnecting when the connection is lost.
     */
    protected void listenToNotifications()
    {
        Log.logDebug(this, "Listening to DeviceInfo notifications");
        // Delay in milliseconds between reconnect attempts: 20000 ms, logged as 20 seconds.
        long deconnectionPollingBackoffDelay = 20000L;
        // Each pass through this loop is one connected session: subscribe, preload, dispatch until
        // an error, unsubscribe, then reconnect unless stopping.
        while (!mStopFeedback)
        {
            try
            {
                notificationsSubscribe();
                try
                {
                    // Preload the cache
                    readAll();
                    // The returned queue is discarded. A preload failure is only logged, and
                    // listening starts anyway.
                    getJobsQueue();
                }
                catch (IOException x)
                {
                    Log.logDebug(this, "could not preload the cache");
                }

                while (!mStopFeedback)
                {
                    // False means the wait failed, so the session ends and the connection is
                    // treated as lost.
                    if (!notificationWaitAndDispatch())
                        break;

                    // refresh the connection status after each wait
                    try
                    {
                        // Runs after every wait, timeouts included, so the connection status is
                        // checked about once per wait interval.
                        readConnectionStatus();
                    }
                    catch (IOException x)
                    {
                        // On failure the cache and listener are set to not reachable directly,
                        // without comparing with the previous value, so every failed check
                        // notifies again.
                        ConstantString connectionStatus = Status.STATUS_NOT_REACHABLE;
                        mDeviceInfoCache.setConnectionStatus(connectionStatus);
                        if (mDeviceInfoListener != null)
                            mDeviceInfoListener.connectionStatusChanged(connectionStatus);
                    }
                }

                // Reached only after the dispatch loop ends. A failure here goes to the same catch
                // as a failed subscribe.
                this.notificationsUnSubscribe();
            }
            catch (IOException x)
            {
                Log.logDebug(this, "An IOException occured in the polling loop");

                if (x instanceof OciException)
                    ((OciException) x).logException(this);
                else
                    Log.logDebug(this, x);
            }

            // Without a stop request, any end of the session counts as a lost connection and
            // triggers the reconnect loop.
            if (!mStopFeedback)
            {
                Log.logMessage(this, "Printer <" + mOciCommunication.getHostName() + "> connection lost. Will try to reconnect every " + (deconnectionPollingBackoffDelay / 1000) + " seconds");

                ConstantString connectionStatus = Status.STATUS_NOT_REACHABLE;
                if (mDeviceInfoListener != null)
                    mDeviceInfoListener.connectionStatusChanged(connectionStatus);

                ConstantString deviceStatus = Status.STATUS_NOT_REACHABLE;
                if (mDeviceInfoListener != null)
                    mDeviceInfoListener.deviceStatusChanged(deviceStatus);

                while (!mStopFeedback)
                {
                    try
                    {
                        // Sleep comes before each connect attempt. An interrupt from stopFeedback
                        // cuts the sleep short, and the loop condition then sees the stop flag.
                        Thread.sleep(deconnectionPollingBackoffDelay);
                        mOciCommunication.connect();
                        // start again with a fresh jobs queue
                        mDeviceQueuesCache.clearAll();
                        mDeviceQueuesCache.cacheJobsQueue();

                        // Back to the outer loop, which subscribes again and preloads before
                        // listening.
                        break;
                    }
                    catch (InterruptedException e)
                    {
                        // don't stop as long as mStopFeedback is false
                        Log.logWarning(this, "reconnecting interrupted");
                    }
                    catch (Throwable x)
                    {
                    }
                }
            }
            else
            {
                // A requested stop reports both statuses as unknown rather than unreachable.
                ConstantString connectionStatus = Status.STATUS_UNKNOWN;
                if (mDeviceInfoListener != null)
                    mDeviceInfoListener.connectionStatusChanged(connectionStatus);

                ConstantString deviceStatus = Status.STATUS_UNKNOWN;
                if (mDeviceInfoListener != null)
                    mDeviceInfoListener.deviceStatusChanged(deviceStatus);
            }
        }

        // Cleared on exit so a later startFeedback begins with the flag down.
        mStopFeedback = false;
    }


    /**
     * Each cycle connects, runs readAll, disconnects and sleeps. A failed connect skips reading
     * and goes straight to the sleep.
     */
    protected void performPolling()
    {
        Log.logDebug(this, "performing Polling with device <" + getHostName() + ">.");

        while (!mStopFeedback)
        {
            boolean connected = false;
            try
            {
                mOciCommunication.connect();
                connected = true;
            }
            catch (OciException x)
            {
                Log.logDebug(this, "Could not connect to printer <" + mOciCommunication.getHostName() + ">");
                x.logException(this);

                // mark the printer as not reachable, except for error code 25
                if (x.getErrorCode() != 25)
                    mDeviceInfoCache.setConnectionStatus(Status.STATUS_NOT_REACHABLE);
            }

            if (connected)
            {
                try
                {
                    // readAll stops at its first failing read, so later items keep their previous
                    // cached values for this cycle.
                    readAll();
                }
                catch (IOException x)
                {
                    if (x instanceof OciException)
                    {
                        OciException ociException = (OciException) x;
                        if (ociException.getErrorCode() == 2) //oci_efail. too many call
                            Log.logDebug(this, "Too many OCI call. OCI_EFAIL in readAll() method");
                        else
                            Log.logDebug(this, "Could not read all feedback information");

                        ociException.logException(this);
                    }
                    else
                    {
                        Log.logDebug(this, "Could not read all feedback information");
                        Log.logDebug(this, x);
                    }
                }

                try
                {
                    // The connection is closed every cycle, even after readAll fails.
                    mOciCommunication.disconnect();
                }
                catch (OciException x)
                {
                    Log.logWarning(this, "Error occured while disconnecting... printer may be no more reachable");
                    x.logException(this);

                    // Disconnect error code is considered as an OCI communication connection error
                    mDeviceInfoCache.setConnectionStatus(Status.STATUS_NOT_REACHABLE);
                }
            }

            // Default example: 5 seconds becomes a 5000 ms sleep. An interrupt ends it early and
            // the loop re-checks the stop flag.
            try
            {
                // the polling time is in seconds
                Thread.sleep(sPollingTime * 1000);
            }
            catch (InterruptedException e)
            {
                // don't stop as long as mStopFeedback is false
                Log.logWarning(this, "polling interrupted");
            }
        }
        mStopFeedback = false;
    }

    public void startFeedback(ConstantString feedbackMode)
    {
        // The mode is stored even for read-once, because getJobsQueue and getFilteredJobsQueue
        // route by it.
        mFeedbackMode = feedbackMode;
        if (!feedbackMode.equals(FEEDBACK_MODE_READ_ONCE))
        {
            Log.logDebug(this, "start feedback ");
            this.mStopFeedback = false;
            // A new thread runs this object's run method, which picks the loop from the mode just
            // stored.
            this.mFeedbackThread = new Thread(this, "Feedback thread on host <" + mOciCommunication.getHostName() + ">");
            mFeedbackThread.start();
        }
    }

    public void stopFeedback()
    {
        // With no live feedback thread, nothing is done and the stop flag stays unchanged.
        if (!this.isFeedbackStarted())
            return;

        Log.logDebug(this, "Stopping the feedback");
        this.mStopFeedback = true;
        try
        {
            // The interrupt wakes the polling and reconnect sleeps; the loops then exit because
            // the flag is already set.
            mFeedbackThread.interrupt();

            Log.logDebug(this, "Waiting for feedback thread to exit");
            // Default example: (5 + 1) * 1000 = 6000 ms. After that the method returns even if the
            // thread is still alive, which the final log line shows.
            mFeedbackThread.join((sPollingTime + 1) * 1000); // polling time is in seconds, join takes milliseconds
        }
        catch (InterruptedException e)
        {
            Log.logWarning(this, "stopFeedback interrupted");
        }
        catch (Throwable x)
        {
            Log.logWarning(this, "failed interrupting feedback thread");
        }

        Log.logDebug(this, "stopFeedback done. thread is alive: " + this.isFeedbackStarted());
    }

    public boolean isFeedbackStarted()
    {
        // A thread that has finished, or was never created, counts as not started.
        return mFeedbackThread != null && mFeedbackThread.isAlive();
    }

    // After a device setting is changed, below attributes are checked again
    protected void notificationSettingChanged(int unused)
    {
        try
        {
            // Attributes are read first; if that read throws, the language is not read.
            readDeviceAttributes();
            readDeviceLanguage();
        }
        catch (IOException x)
        {
        }
    }

    /**
     * Forces an immediate reading of data sent to device status observers.
     */
    public DeviceFeedConfig readDeviceFeedConfig() throws IOException
    {
        DeviceFeedConfig cachedFeedConfig = null;
        DeviceFeedConfig feedConfig = null;

        // The cached value is taken before the fresh read so the two can be compared. The listener
        // hears only about a configuration that differs under equals.
        cachedFeedConfig = mDeviceInfoCache.getDeviceFeedConfig();
        feedConfig = mDeviceInfoCache.readDeviceFeedConfig();

        if (!feedConfig.equals(cachedFeedConfig) && mDeviceInfoListener != null)
            mDeviceInfoListener.deviceFeedStatusChanged(feedConfig);

        return feedConfig;
    }

    /**
     * Read all known device properties. This method reads all its information needed by the device listener
     * (e.g device name, status, ...)
     */
    public void readAll() throws IOException
    {
        // Each read updates its cache and notifies its own listener method. The first IOException
        // aborts the remaining reads and reaches the caller.
        readDeviceAttributes();
        readDeviceModel();
        readDeviceOptions();
        readDeviceFeedConfig();
        readDeviceStatus();
        readPrinterStatus();
        readFolderStatus();
        readReinforcerStatus();
        readPuncherStatus();
        readDeviceLanguage();
        readConnectionStatus();
        readDestinationQueue();
        readTimeFormat();
        readPostscriptInfo();
    }

    /**
     * Forces an immediate reading of the device status.
     */
    public ConstantString readDeviceStatus() throws IOException
    {
        ConstantString oldDeviceStatus = null;
        ConstantString newDeviceStatus = null;

        // Same snapshot, read and compare pattern; a changed status goes to deviceStatusChanged.
        oldDeviceStatus = mDeviceInfoCache.getDeviceStatus();
        newDeviceStatus = mDeviceInfoCache.readDeviceStatus();

        if (!newDeviceStatus.equals(oldDeviceStatus) && mDeviceInfoListener != null)
            mDeviceInfoListener.deviceStatusChanged(newDeviceStatus);

        return newDeviceStatus;
    }

    public Locale readDeviceLanguage() throws IOException
    {
        Locale previousLanguage = null;
        Locale currentLanguage = null;

        previousLanguage = mDeviceInfoCache.getDeviceLanguage();
        currentLanguage = mDeviceInfoCache.readDeviceLanguage();

        // The language is always read and returned, but a change is reported only while the static
        // resource-update flag is true.
        if (!currentLanguage.equals(previousLanguage) && mResourceUpdateNeeded && mDeviceInfoListener != null)
            mDeviceInfoListener.deviceLanguageChanged(currentLanguage);

        return currentLanguage;
    }

    public DeviceAttributes readDeviceAttributes() throws IOException
    {
        DeviceAttributes oldAttributes = null;
        DeviceAttributes newAttributes = null;

        oldAttributes = mDeviceInfoCache.getDeviceAttributes();
        newAttributes = mDeviceInfoCache.readDeviceAttributes();

        // Attributes are compared with equals, and only a difference reaches
        // deviceAttributesChanged.
        if (!newAttributes.equals(oldAttributes) && mDeviceInfoListener != null)
            mDeviceInfoListener.deviceAttributesChanged(newAttributes);

        return newAttributes;
    }

    /**
     * Compares two lists as maps from setting path to value, so order does not matter. Example:
     * [a=1,b=2] equals [b=2,a=1]. A duplicate path keeps the last value, so first list [a=1,a=2]
     * equals second list [a=2,a=2].
     */
    protected boolean equalsSettingDescriptionArray(SettingDescription[] settingList1, SettingDescription[] settingList2)
    {
        if (settingList1.length != settingList2.length)
            return false;

        // Hashtable rejects null keys and values, so a null path or value in the first list throws
        // NullPointerException.
        Hashtable<Object, Object> tmp = new Hashtable<Object, Object>();

        Object old_value = null;
        for (int i = 0; i < settingList1.length; i++)
            tmp.put(settingList1[i].getSettingPath(), settingList1[i].getSettingValue());

        for (int i = 0; i < settingList2.length; i++)
        {
            old_value = tmp.get(settingList2[i].getSettingPath());
            // A path missing from the first list yields null here, which makes the lists unequal.
            if (!settingList2[i].getSettingValue().equals(old_value))
                return false;
        }

        return true;
    }

    public ConstantString getConnectionStatus()
    {
        // Returns the cached status without contacting the device.
        return mDeviceInfoCache.getConnectionStatus();
    }

    /**
     * Calculates the connection status.
     */
    public ConstantString readConnectionStatus() throws IOException
    {
        ConstantString oldConnectionStatus = null;
        ConstantString newConnectionStatus = null;

        oldConnectionStatus = mDeviceInfoCache.getConnectionStatus();
        // Called after every notification wait while listening, so this comparison decides how
        // often connectionStatusChanged fires.
        newConnectionStatus = mDeviceInfoCache.readConnectionStatus();

        if (!newConnectionStatus.equals(oldConnectionStatus) && mDeviceInfoListener != null)
            mDeviceInfoListener.connectionStatusChanged(newConnectionStatus);

        return newConnectionStatus;
    }


    public ConstantString readDeviceModel() throws IOException
    {
        ConstantString oldDeviceModel = null;
        ConstantString newDeviceModel = null;

        oldDeviceModel = mDeviceInfoCache.getDeviceModel();
        // A changed model reaches deviceModelChanged; the new model is returned either way.
        newDeviceModel = mDeviceInfoCache.readDeviceModel();

        if (!newDeviceModel.equals(oldDeviceModel) && mDeviceInfoListener != null)
            mDeviceInfoListener.deviceModelChanged(newDeviceModel);

        return newDeviceModel;
    }

    public static void setPollingTime(int aPollingTime)
    {
        // No range check. The value is used by the next sleep, wait and join.
        sPollingTime = aPollingTime;
    }

    public static int getPollingTime()
    {
        return sPollingTime;
    }

    public ConstantString getPrinterStatus() throws IOException
    {
        return mDeviceInfoCache.getPrinterStatus();
    }

    public ConstantString getFolderStatus() throws IOException
    {
        return mDeviceInfoCache.getFolderStatus();
    }

    public ConstantString getReinforcerStatus() throws IOException
    {
        return mDeviceInfoCache.getReinforcerStatus();
    }

    public ConstantString getPuncherStatus() throws IOException
    {
        return mDeviceInfoCache.getPuncherStatus();
    }

    public ConstantString readPrinterStatus() throws IOException
    {
        ConstantString oldPrinterStatus = null;
        ConstantString newPrinterStatus = null;

        oldPrinterStatus = mDeviceInfoCache.getPrinterStatus();
        // The printer, folder, reinforcer and puncher reads all follow the same pattern: cache
        // snapshot, fresh read, and a listener call only when the value differs.
        newPrinterStatus = mDeviceInfoCache.readPrinterStatus();

        if (!newPrinterStatus.equals(oldPrinterStatus) && mDeviceInfoListener != null)
            mDeviceInfoListener.printerStatusChanged(newPrinterStatus);

        return newPrinterStatus;
    }

    public ConstantString readFolderStatus() throws IOException
    {
        ConstantString oldFolderStatus = null;
        ConstantString newFolderStatus = null;

        oldFolderStatus = mDeviceInfoCache.getFolderStatus();
        newFolderStatus = mDeviceInfoCache.readFolderStatus();

        if (!newFolderStatus.equals(oldFolderStatus) && mDeviceInfoListener != null)
            mDeviceInfoListener.folderStatusChanged(newFolderStatus);

        return newFolderStatus;
    }

    public ConstantString readReinforcerStatus() throws IOException
    {
        ConstantString oldReinforcerStatus = null;
        ConstantString newReinforcerStatus = null;

        oldReinforcerStatus = mDeviceInfoCache.getReinforcerStatus();
        newReinforcerStatus = mDeviceInfoCache.readReinforcerStatus();

        if (!newReinforcerStatus.equals(oldReinforcerStatus) && mDeviceInfoListener != null)
            mDeviceInfoListener.reinforcerStatusChanged(newReinforcerStatus);

        return newReinforcerStatus;
    }

    public ConstantString readPuncherStatus() throws IOException
    {
        ConstantString oldPuncherStatus = null;
        ConstantString newPuncherStatus = null;

        oldPuncherStatus = mDeviceInfoCache.getPuncherStatus();
        newPuncherStatus = mDeviceInfoCache.readPuncherStatus();

        if (!newPuncherStatus.equals(oldPuncherStatus) && mDeviceInfoListener != null)
            mDeviceInfoListener.puncherStatusChanged(newPuncherStatus);

        return newPuncherStatus;
    }

    public SettingDescription[] readDeviceOptions() throws IOException
    {
        // Arrays have no value equality, so equalsSettingDescriptionArray decides whether
        // deviceOptionsChanged fires.
        SettingDescription[] oldDeviceOption = mDeviceInfoCache.getDeviceOptions();
        SettingDescription[] newDeviceOption = mDeviceInfoCache.readDeviceOptions();

        if (!equalsSettingDescriptionArray(newDeviceOption, oldDeviceOption) && mDeviceInfoListener != null)
            mDeviceInfoListener.deviceOptionsChanged(newDeviceOption);

        return newDeviceOption;
    }

    public int getDestinationQueue() throws OciException
    {
        try
        {
            // When the cache read fails, a fixed fallback queue number is returned instead of an
            // exception.
            return mDeviceInfoCache.getDestinationQueue();
        }
        catch (IOException iOException)
        {
            // default queue
            return 90;
        }
    }

    public int readDestinationQueue() throws IOException
    {
        int previousDestQueue = mDeviceInfoCache.getDestinationQueue();
        int currentDestQueue = mDeviceInfoCache.readDestinationQueue();

        // Plain int comparison; only a different queue number is reported.
        if (currentDestQueue != previousDestQueue && mDeviceInfoListener != null)
            mDeviceInfoListener.destinationQueueChanged(currentDestQueue);

        return currentDestQueue;
    }

    protected void notificationJobMediaRequest(int jobId, int unused)
    {
        // hidden jobs are not reported
        if (mDeviceQueuesCache.isJobHidden(jobId))
            return;

        try
        {
            IJob _new = getJob(jobId);

            // a media request means the job waits for unavailable media
            QueueAttributes queueInfo = (QueueAttributes) _new.getQueueInformation();
            queueInfo.setJobReason(QueueAttributes.JOB_REASON_MEDIA_UNAVAIL);
            _new.setQueueInformation(queueInfo);

            IJob old = mDeviceQueuesCache.getJob(jobId);
            // only report real changes
            if (!_new.getQueueInformation().equals(old.getQueueInformation()))
            {
                mDeviceQueuesCache.replaceJob(_new);

                if (mDeviceQueuesListener != null)
                    mDeviceQueuesListener.jobStatusChanged(new QueueEvent(_new));
            }
        }
        catch (IOException x)
        {
            Log.logWarning(this, "An exception occured after a Job media request notification.");
        }
    }

    protected void notificationJobDefAttrChanged(int unused, int attrJobDefault)
    {

        // Only one job-default attribute ID leads to a re-read; all others are ignored.
        switch (attrJobDefault)
        {
            // default destination queue
            case 12075:
                try
                {
                    // readDestinationQueue notifies the listener when the queue changed; read
                    // errors are dropped.
                    readDestinationQueue();
                }
                catch (IOException e)
                {
                }
                break;
            default:
                break;
        }
    }

    public int getControllerMemorySize() throws OciException
    {
        return mOciCommunication.getControllerMemorySize();
    }

    public ConstantString getDeviceMetricMode() throws OciException
    {
        return mOciCommunication.getDeviceMetricMode();
    }

    public ConstantString getDeviceWeightUnit() throws OciException
    {
        return mOciCommunication.getDeviceWeightUnit();
    }

    public static final void setDefaultFeedbackMode(ConstantString feedbackMode)
    {
        // Static and shared; only later calls to the no-argument startFeedback use it.
        sDefaultFeedbackMode = feedbackMode;
    }

    public static final ConstantString getDefaultFeedbackMode()
    {
        return sDefaultFeedbackMode;
    }

    public void startFeedback()
    {
        startFeedback(getDefaultFeedbackMode());
    }

    public boolean isOptionActivated(ConstantString libelle) throws OciException
    {
        return mOciCommunication.isOptionActivated(libelle);
    }

    public File getMatrixCopyDestinationDirectory() throws OciException
    {
        return mOciCommunication.getMatrixCopyDestinationDirectory();
    }

    public File getScanToFileDestinationDirectory() throws OciException
    {
        return mOciCommunication.getScanToFileDestinationDirectory();
    }

    public final void removeDeviceInfoListener()
    {
        // Clearing the listener drops later events; the caches keep updating.
        mDeviceInfoListener = null;
    }

    public final void removeDeviceQueuesListener()
    {
        mDeviceQueuesListener = null;
    }

    public int getTimeFormat()
    {
        return mDeviceInfoCache.getTimeFormat();
    }

    public int readTimeFormat() throws OciException
    {
        // Unlike the other read methods, time format and PostScript info are read without any
        // listener notification.
        return mDeviceInfoCache.readTimeFormat();
    }

    public PostscriptInfo getPostscriptInfo()
    {
        return mDeviceInfoCache.getPostscriptInfo();
    }

    public PostscriptInfo readPostscriptInfo() throws OciException
    {
        return mDeviceInfoCache.readPostscriptInfo();
    }

    public static void setResourceUpdate(boolean resourceUpdateNeeded)
    {
        // Static, so the flag applies to every instance's language notifications.
        mResourceUpdateNeeded = resourceUpdateNeeded;
    }
}
