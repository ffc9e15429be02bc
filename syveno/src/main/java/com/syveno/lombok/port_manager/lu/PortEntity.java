package com.syveno.lombok.port_manager.lu;

import com.syveno.device_module.IDeviceModels;
import com.syveno.device_module.QueueFilter;
import com.syveno.device_module.device.DeviceFeedConfig;
import com.syveno.framework.lu.AEntity;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.job_module.IJob;
import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.lombok.port_manager.IPortEntityListener;
import com.syveno.lombok.port_manager.PortEntityDeviceEvent;
import com.syveno.lombok.port_manager.PortEntityDeviceQueueEvent;
import com.syveno.module.accounting.AccountingDeviceInfo;
import com.syveno.module.accounting.IAccountingDeviceInfo;
import com.syveno.module.communication.DeviceAttributes;
import com.syveno.module.communication.DeviceInfo;
import com.syveno.module.communication.DeviceQueues;
import com.syveno.module.communication.HttpCommunication;
import com.syveno.module.communication.HttpCommunicationCache;
import com.syveno.module.communication.IAccountingInfoListener;
import com.syveno.module.communication.IDeviceInfoListener;
import com.syveno.module.communication.IDeviceQueuesListener;
import com.syveno.module.communication.IPLCDeviceInfo;
import com.syveno.module.communication.NetworkException;
import com.syveno.module.communication.OciCommunicationCache;
import com.syveno.module.communication.OciException;
import com.syveno.module.communication.PLCDeviceInfo;
import com.syveno.module.communication.PostscriptInfo;
import com.syveno.module.communication.QueueEvent;
import com.syveno.module.communication.Status;
import com.syveno.module.communication.SubmissionPort;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;
import com.syveno.util.IEvent;
import com.syveno.util.IListener;
import com.syveno.util.Log;
import com.syveno.util.OceLocale;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Entity of a port: combines the submission port with the device info and
 * the device queues of the device behind it.
 */
public class PortEntity extends AEntity implements IPortEntity
{
    // Data that is unknown at beginning. This Handlers and Listeners are used to
    // start and stop the automatic demand of these informations from the device
    protected PortEntityDeviceInfoListener  mDeviceInfoListener = null;
    protected PortEntityAccountingInfoListener  mAccountingInfoListener = null;
    protected PortEntityDeviceQueuesListener mDeviceQueuesListener = null;

    /**
     * Object attributes.
     */
    private SubmissionPort  mSubmissionPort = null;
    /**
     * Never null once a constructor with a port or setInternalData has run; missing values are
     * replaced by the null objects below.
     */
    private DeviceQueues    mDeviceQueues = null;
    private DeviceInfo      mDeviceInfo = null;
    /**
     * Set to true only by startFeedback, when it starts the OCI queue feedback or the HTTP
     * feedback.
     */
    private boolean         mFeedbackStarted = false;

    /**
     * Constructor for the client side default constructor
     */
    public PortEntity()
    {
    }

    /**
     * @param   port            The submission port
     * @param   deviceInfo      The device info. Can be null if the communication type
     *                          did not provide it.
     * @param   deviceQueues    The device queue. Can be null if the communication type
     *                          did not provide the queues.
     */
    public PortEntity( SubmissionPort port, DeviceInfo deviceInfo, DeviceQueues deviceQueues )
    {
        // Set the submission port that was found for the port
        mSubmissionPort = port;

        // Check the parameters deviceQueues and deviceInfo, if they are unknown or null
        if( deviceQueues == null )
            deviceQueues = new PortEntityNullDeviceQueues();
        // Replacing null with the null objects lets every getter delegate without a null check.
        // getInternalData uses the null-object types to decide when to write the "null" marker.
        if( deviceInfo == null )
            deviceInfo = new PortEntityNullDeviceInfo();

        // Set the parameters deviceQueues and deviceInfo, that will never be null
        mDeviceQueues = deviceQueues;
        mDeviceInfo = deviceInfo;

        // Register the Listeners, that are used to get the unknown data from
        // the controller.
        // The Listeners defined here are instantiated only for two reasons:
        // - To get infos from the last modifications that where done on the
        //   device.
        // - To enable automatic feedback from the device.
        // This can start if the registration is done. At the moment this is not started
        // automatically.
        mDeviceInfoListener = new PortEntityDeviceInfoListener();
        // The listeners must exist before the registration calls below, which hand them to the
        // device info and queues.
        mAccountingInfoListener = new PortEntityAccountingInfoListener();
        mDeviceQueuesListener = new PortEntityDeviceQueuesListener();

        // Register the Handlers, but not start the execution
        if(mDeviceInfo instanceof PLCDeviceInfo)
            ((PLCDeviceInfo)mDeviceInfo).setListeners(
                mDeviceInfoListener, mAccountingInfoListener );
        // These checks are independent. An object that is both a PLCDeviceInfo and an
        // OciCommunicationCache gets both registrations.
        if(mDeviceInfo instanceof OciCommunicationCache)
            ((OciCommunicationCache)mDeviceInfo).setDeviceInfoListener(
                mDeviceInfoListener );
        // This only registers the listeners. Feedback begins with startFeedback.
        if(mDeviceQueues instanceof OciCommunicationCache)
            ((OciCommunicationCache)mDeviceQueues).setDeviceQueuesListener(
                mDeviceQueuesListener );
        // END: Register the Handlers, but not start the execution
    }

    /**
     * @param   port    The submission port
     */
    public PortEntity( SubmissionPort port )
    {
        // Call the real constructor
        this( port, null, null );
    }

    /**
     * Return the type of the submission port. The type is defined in the
     * SubmissionPort object, and is returned by this method. This method is a
     * shortcut, because it's possible to get the submission port and then
     * get the type.
     *
     * @return          The type of the submission port
     */
    public ConstantString getSubmissionType()
    {
        // Requires a submission port. The default constructor leaves it null until setInternalData
        // sets it.
        return mSubmissionPort.getSubmissionType();
    }

    /**
     * Return the submission port of this entity object
     *
     * @return          The submission port
     */
    public SubmissionPort getSubmissionPort()
    {
        return mSubmissionPort;
    }

    // ---------------------------------------------------------------------------
    // IPortEntity

    public void addPortEntityListener( IPortEntityListener portEntityListener )
    {
        // Listeners are held by the distributor inherited from AEntity and must implement
        // IPortEntityListener for dispatchEvent.
        getDistributor().addListener( portEntityListener );
    }
    public void removePortEntityListener( IPortEntityListener portEntityListener )
    {
        getDistributor().removeListener( portEntityListener );
    }

    /**
     * A port entity object should always be valid.
     *
     * @return          the validity of the object
     */
    public boolean isValid()
    {
        // Always true; no state of the entity is checked.
        return true;
    }

    /**
     * Returns the set of options appropriate for the device associated to
     * the port entity port.
     *
     * @return          a set of options appropriate for the device associated to
     *                  the port entity port.
     *
     * @exception IOException
     *                  The read request has failed
     */
    public SettingDescription[] getDeviceOptions()
    throws IOException
    {
        // mDeviceInfo is never null, so without a device these getters return the empty or
        // not-applicable values of PortEntityNullDeviceInfo.
        return mDeviceInfo.getDeviceOptions();
    }

    /**
     * Returns a device feed configuration. This object contains information on a
     * configuration for a printing device. This information includes which device
     * feed is connected to each physical feeder, inserter or input tray on the
     * printing device.
     *
     * @return          a device feed configuration
     *
     * @exception IOException
     *                  The read request has failed
     */
    public DeviceFeedConfig getDeviceFeedConfig()
    throws IOException
    {
        return mDeviceInfo.getDeviceFeedConfig();
    }

    /**
     * Returns the set of the default options for the device associated to
     * the port entity port.
     *
     * @return          a set of the default options for the device associated to
     *                  the port entity port.
     *
     * @exception IOException
     *                  The read request has failed
     */
    public SettingDescription[] getDeviceDefaultSettings()
    throws IOException
    {
        return mDeviceInfo.getDeviceDefaultSettings();
    }

    /**
     * Returns the attributes of the device associated to the port entity port.
     *
     * @return          the attributes of the device
     *
     * @exception IOException
     *                  The read request has failed
     */
    public DeviceAttributes getDeviceAttributes()
    throws IOException
    {
        return mDeviceInfo.getDeviceAttributes();
    }

    /**
     * Returns the device status that is the string representation of the device
     * status.
     *
     * @return          the device status
     *
     * @exception IOException
     *                  The read request has failed
     */
    public ConstantString getDeviceStatus()
    throws IOException
    {
        return mDeviceInfo.getDeviceStatus();
    }

    /**
     * Returns the destination queue ID of the jobs on the controller.
     *
     * @return          the destination queue ID
     *
     * @exception IOException
     *                  The read request has failed
     */
    public int getDestinationQueue()
    throws IOException
    {
        // Without device info this returns the fixed value 90 from the null object.
        return mDeviceInfo.getDestinationQueue();
    }

    /**
     * Submit data to the port.
     *
     * @param inputStream
     *                  The stream with the data to submit.
     * @param count
     *                  The length of the data
     *
     * @exception NetworkException
     *                  Possible exception that can be thrown.
     *                  The submission of data has failed for any
     *                  reason.
     */
    public void submitData(InputStream inputStream, long count)
        throws NetworkException
    {
        // Data goes straight to the submission port; the device info and queues are not used.
        mSubmissionPort.submitData(inputStream, count);
    }

    /**
     * Returns the jobs queue of the device associated to the port. The returned
     * object is an array of IJob objects.
     *
     * @return          the jobs queue of the device
     *
     * @exception IOException
     *                  The read request has failed
     */
    public IJob[] getJobsQueue()
    throws IOException
    {
        return mDeviceQueues.getJobsQueue();
    }

    /**
     * Returns the device model
     *
     * @return          the device model
     *
     * @exception IOException
     *                  The read request has failed
     */
    public ConstantString getDeviceModel()
    throws IOException
    {
        return mDeviceInfo.getDeviceModel();
    }

    /**
     * Returns the jobs queue of the device associated to the port. The returned
     * object is an array of IJob objects. Only the jobs accepted by the
     * filter are returned.
     *
     * @param filter    The filter to apply to the queue.
     *
     * @return          the jobs queue of the device
     *
     * @exception IOException
     *                  The read request has failed
     */
    public IJob[] getFilteredJobsQueue(QueueFilter filter)
    throws IOException
    {
        // With the null queues the filter is ignored and an empty array is returned.
        return mDeviceQueues.getFilteredJobsQueue(filter);
    }

    // ---------------------------------------------------------------------------
    // ADistributor Abstract part
    
    /*
     * The event has to distributed. This Method is used internally during the
     * Distribution process. It handles the event to the Listener that does
     * follow the Listener interface.
     * WARNING: The event is handled by the eventDispatcher, this method only
     * checks the Listener and converst the Listener, no events can be veto'd
     * here!
     */
    public void dispatchEvent( IEvent event, IListener listener )
    {
        // Every listener added through the distributor must implement IPortEntityListener, or this
        // cast throws ClassCastException. Only PortEntityDeviceEvent instances are forwarded;
        // other events are ignored without error.
        IPortEntityListener portEntityListener = (IPortEntityListener)listener;
        // Check the possible Event that can be distributed or is known yet
        if( event instanceof PortEntityDeviceEvent )
        {
            // Send the event
            portEntityListener.portEntityDeviceChanged( (PortEntityDeviceEvent)event );
        }
    }

    // ---------------------------------------------------------------------------
    // AEntity Abstract part

    protected PersistentData getInternalData()
    throws PersistenceException
    {
        // The null objects are never stored. The string "null" marks their place, and
        // setInternalData turns it back into a fresh null object. Listeners and the feedback flag
        // are not part of the saved data.
        PersistentData entityInternalData = new PersistentData("port_entity_data");
        // Get the submission port
        entityInternalData.addData("submit_port", getSubmissionPort());
        // Need the device entity
        if (mDeviceInfo instanceof PortEntityNullDeviceInfo)
            entityInternalData.addData("device_info", "null");
        else  
            entityInternalData.addData("device_info", mDeviceInfo);

        // Need the queues entity
        if (mDeviceQueues instanceof PortEntityNullDeviceQueues)
            entityInternalData.addData("queues_info", "null");
        else  
            entityInternalData.addData("queues_info", mDeviceQueues);

        return(entityInternalData);
    }

    protected void setInternalData( PersistentData internalData )
    throws PersistenceException
    {
        // Keys must match those written by getInternalData.
        mSubmissionPort = (SubmissionPort)internalData.getData("submit_port");
        Object queueInfo = internalData.getData("queues_info");
        Object deviceInfo = internalData.getData("device_info");
        // Both "queues_info" and "device_info" must be present. The "null" marker selects a new
        // null object; any other value is cast to DeviceQueues or DeviceInfo and must be of that
        // type.
        if (queueInfo.equals("null"))
            mDeviceQueues = new PortEntityNullDeviceQueues();
        else
            mDeviceQueues = (DeviceQueues)queueInfo;

        if (deviceInfo.equals("null"))
            mDeviceInfo = new PortEntityNullDeviceInfo();
        else
        {
            mDeviceInfo = (DeviceInfo)deviceInfo;
            Log.logDebug(this, "Restoring the DeviceInfo: " + mDeviceInfo.getClass().toString());
        }

        // Register the Listeners, that are used to get the unknown data from
        // the controller.
        // The Listeners defined here are instantiated only for two reasons:
        // - To get infos from the last modifications that where done on the
        //   device.
        // - To enable automatic feedback from the device.
        // This can start if the registration is done. At the moment this is not started
        // automatically.
        mDeviceInfoListener = new PortEntityDeviceInfoListener();
        // Listeners are not persisted, so they are created and registered again exactly as in the
        // constructor. Feedback is not started here and mFeedbackStarted is left as it is.
        mAccountingInfoListener = new PortEntityAccountingInfoListener();
        mDeviceQueuesListener = new PortEntityDeviceQueuesListener();

        // Register the Handlers, but not start the execution
        if(mDeviceInfo instanceof PLCDeviceInfo)
            ((PLCDeviceInfo)mDeviceInfo).setListeners(
                mDeviceInfoListener, mAccountingInfoListener );
        if(mDeviceInfo instanceof OciCommunicationCache)
            ((OciCommunicationCache)mDeviceInfo).setDeviceInfoListener(
                mDeviceInfoListener );
        if(mDeviceQueues instanceof OciCommunicationCache)
            ((OciCommunicationCache)mDeviceQueues).setDeviceQueuesListener(
                mDeviceQueuesListener );
    }

    /**
     * Dispose all objects used by this PortEntity.
     */
    protected void disposeObject()
    {
        // First stop feedback if running
        stopFeedback();
        if(mDeviceQueues instanceof OciCommunicationCache)
            ((OciCommunicationCache)mDeviceQueues).removeDeviceQueuesListener();
        if(mDeviceInfo instanceof IPLCDeviceInfo)
            ((IPLCDeviceInfo)mDeviceInfo).removeListeners();
        else if(mDeviceInfo instanceof OciCommunicationCache)
            ((OciCommunicationCache)mDeviceInfo).removeDeviceInfoListener();

        // Release all resources of the queues
        mDeviceQueues.dispose();
    }

    // -------------------------------------------------------------------
    // IDeviceInfo methods

    public Locale getDeviceLanguage()
    throws IOException
    {
        // Without device info the null object returns ENGLISH_UK.
        return mDeviceInfo.getDeviceLanguage();
    }

    public ConstantString getConnectionStatus()
    {
        return mDeviceInfo.getConnectionStatus();
    }

    public int getTimeFormat()
    throws OciException
    {
        // Declared with OciException, not IOException; without device info the null object returns
        // 0.
        return mDeviceInfo.getTimeFormat();
    }

    public PostscriptInfo getPostscriptInfo()
    throws OciException
    {
        return mDeviceInfo.getPostscriptInfo();
    }

    /**
     * Returns the internal object, which may be a PortEntityNullDeviceInfo but is never null after
     * construction.
     */
    public DeviceInfo getDeviceInfo()
    {
        return mDeviceInfo;
    }

    public DeviceQueues getDeviceQueues()
    {
        // May be a PortEntityNullDeviceQueues but is never null after construction.
        return mDeviceQueues;
    }

    public ConstantString getPrinterStatus()
    throws IOException
    {
        return mDeviceInfo.getPrinterStatus();
    }

    public ConstantString getFolderStatus()
    throws IOException
    {
        return mDeviceInfo.getFolderStatus();
    }

    public ConstantString getReinforcerStatus()
    throws IOException
    {
        return mDeviceInfo.getReinforcerStatus();
    }
    
    public ConstantString getPuncherStatus()
    throws IOException
    {
        return mDeviceInfo.getPuncherStatus();
    }
    		
    public String toString()
    {
        // Same precondition as getSubmissionType: the submission port must be set.
        return mSubmissionPort.toString();
    }

    /**
     * This Method allows the ENTITY to send default events at startup of the
     * distribution. This is very helpful at the begin because the client might
     * have missed some events and has to know the Entity in its current state.
     * At the moment this enables the distribution again.
     */
    public void enableEventDistribution()
    {
        // enable distribution of events
        getDistributor().enable();
        // Generate an Event that has to query all possible queries for the
        // client side. Other events will not be send at startup.
        // Send the Empty event to the Listeners
        PortEntityDeviceEvent portEntityDeviceEvent =
            new PortEntityDeviceEvent( this, PortEntityDeviceEvent.DEVICE_UPDATE_ALL, null );
        // This must follow enable(). It is sent on every call, so each re-enable resends this
        // startup event with code 0 and no data.
        getDistributor().distribute( portEntityDeviceEvent );
    }

    /**
     * Disables the Distribution of events to the Listeners that are
     * registered.
     */
    public void disableEventDistribution()
    {
        // disable the event distribution
        getDistributor().disable();
    }

    /**
     * Returns an object implementing the IAccountingDeviceInfo interface that
     * contains information about the accounting status of the device associated
     * to the port entity port.
     *
     * @return          an object implementing the IAccountingDeviceInfo interface
     *                  which contains information about the accounting status of
     *                  the device associated to the port entity port
     *
     * @exception IOException
     *                  The read request has failed
     */
    public IAccountingDeviceInfo getAccountingDeviceInfo()
    throws IOException
    {
        // This checks the PLCDeviceInfo class but calls through the IPLCDeviceInfo interface. Any
        // other device info, including the null object, gets accounting marked unsupported.
        if( this.mDeviceInfo instanceof PLCDeviceInfo )
            return ((IPLCDeviceInfo)mDeviceInfo).getAccountingDeviceInfo();
        else {
            Log.logDebug(this, "accounting not supported for non-PLC devices");
            return new AccountingDeviceInfo(false);
        }
    }

    /**
     * Start the automatic feedback from the controller, for the OCI queues
     * and the HTTP communication of PLC devices.
     */
    public void startFeedback()
    {
        // The guard keeps feedback from being started twice. The flag is set when either the OCI
        // or the HTTP feedback is started.
        if( !mFeedbackStarted )
        {
            // Start the feedback for the DeviceQueues
            if( mDeviceQueues instanceof OciCommunicationCache )
            {
                Log.logDebug(this, "Starting OCI comm. feedback ...");
                ((OciCommunicationCache)mDeviceQueues).startFeedback();
                mFeedbackStarted = true;
            }

            // HTTP feedback is started only for PLC device info whose HTTP communication is an
            // HttpCommunicationCache. Other communication types have nothing to start.
            if( mDeviceInfo instanceof IPLCDeviceInfo )
            {
                HttpCommunication httpComm = ((IPLCDeviceInfo)mDeviceInfo).getHttpCommunication();
                if (httpComm instanceof HttpCommunicationCache)
                {
                    Log.logDebug(this, "Starting HTTP comm. feedback ...");
                    ((HttpCommunicationCache)httpComm).startFeedback();
                    mFeedbackStarted = true;
                }
            }
        }
    }

    /**
     * Stop the automatic feedback from the controller, for the OCI queues
     * and the HTTP communication of PLC devices.
     */
    public void stopFeedback()
    {
        // Check if the feedback must be stopped first
        if( mFeedbackStarted )
        {
            // Stop the feedback for the DeviceQueues
            if( mDeviceQueues instanceof OciCommunicationCache )
            {
                Log.logDebug(this, "Stopping OCI comm. feedback ...");
                ((OciCommunicationCache)mDeviceQueues).stopFeedback();
            }

            // This is reached only when the flag is set, which happens when either the OCI or the
            // HTTP feedback was started.
            if( mDeviceInfo instanceof IPLCDeviceInfo )
            {
                Log.logDebug(this, "Stopping HTTP comm. feedback ...");
                HttpCommunication httpComm = ((IPLCDeviceInfo)mDeviceInfo).getHttpCommunication();
                if (httpComm instanceof HttpCommunicationCache)
                    ((HttpCommunicationCache)httpComm).stopFeedback();
            }

            // Reset so that a later startFeedback can start the feedback again.
            mFeedbackStarted = false;
        }
    }

    /**
     * Returns if the feedback was activated
     * @return true if the feedback is activated
     */
    public boolean isFeedbackStarted()
    {
        return mFeedbackStarted;
    }

    /**
     * Nullobject implementation of a queue object.
     */
    public class PortEntityNullDeviceQueues
        implements DeviceQueues
    {
        /**
         * A new empty array on every call, never null.
         */
        public IJob[] getJobsQueue()
        throws IOException
        {
            return new IJob[0];
        }
        
        /**
         * The filter is ignored, since an empty queue stays empty under any filter.
         */
        public IJob[] getFilteredJobsQueue(QueueFilter type)
        throws IOException
        {
            return getJobsQueue();
        }
        
        /**
         * Nothing to release.
         */
        public void dispose()
        {
        }
    }

    /*
     * NullObject implementation of a DeviceInfo
     */
    public class PortEntityNullDeviceInfo
        implements DeviceInfo
    {
        /**
         * Each getter returns an empty or not-applicable value instead of throwing, so callers
         * need no special case for a port without device info.
         */
        public SettingDescription[] getDeviceOptions()
        throws IOException
        {
            return new SettingDescription[0];
        }
        
        public DeviceFeedConfig getDeviceFeedConfig()
        throws IOException
        {
            // make an empty feed config object
            return new DeviceFeedConfig(new SettingSet());
        }
        
        public SettingDescription[] getDeviceDefaultSettings()
        throws IOException
        {
            return new SettingDescription[0];
        }
        
        public DeviceAttributes getDeviceAttributes()
        throws IOException
        {
            return new DeviceAttributes();
        }
        
        public ConstantString getDeviceStatus()
        throws IOException
        {
            return Status.STATUS_NOT_APPLICABLE;
        }
        
        public ConstantString getDeviceModel()
        throws IOException
        {
            // A port without device info reports an unknown model.
            return IDeviceModels.DEVICE_UNKNOWN;
        }
        
        public Locale getDeviceLanguage()
        throws IOException {
            return OceLocale.ENGLISH_UK;
        }

        public int getTimeFormat() {
            return 0;
        }

        public PostscriptInfo getPostscriptInfo() {
            return new PostscriptInfo();
        }
        
        public ConstantString getConnectionStatus() {
            return Status.STATUS_NOT_APPLICABLE;
        }
    
        public ConstantString getPrinterStatus()
        throws IOException {
            return Status.STATUS_NOT_APPLICABLE;
        }
        
        public ConstantString getFolderStatus()
        throws IOException {
            return Status.STATUS_NOT_APPLICABLE;
        }
    
        public ConstantString getReinforcerStatus()
        throws IOException {
            return Status.STATUS_NOT_APPLICABLE;
        }
    
        public ConstantString getPuncherStatus()
        throws IOException {
            return Status.STATUS_NOT_APPLICABLE;
        }

        public int getDestinationQueue()
        throws IOException {
            // A fixed value returned when no device info exists.
            return 90;
        }
        
        public void dispose()
        {
        }

        public IAccountingDeviceInfo getAccountingDeviceInfo() throws IOException
        {
            // Accounting is marked unsupported, the same answer PortEntity.getAccountingDeviceInfo
            // gives for non-PLC devices.
            return(new AccountingDeviceInfo(false));
        }
    }

    // -------------------------------------------------------------------------------
    // PortEntityDeviceQueuesListener

    public class PortEntityDeviceQueuesListener implements IDeviceQueuesListener
    {
        // ------------------------------------------------------------------------------
        // Methods from the interface IDeviceQueuesListener

        public void deviceQueuesChanged( IJob[] queuesList )
        {
            // Send the event to the Listeners
            PortEntityDeviceEvent portEntityDeviceEvent =
                new PortEntityDeviceEvent(this, PortEntityDeviceEvent.DEVICE_JOB_QUEUE_CHANGED, queuesList);
            // Here this is the listener instance, not the PortEntity, so it becomes the event
            // source; getDistributor() is the enclosing entity's. A whole-queue update goes out as
            // a PortEntityDeviceEvent with code 5, the type dispatchEvent forwards.
            getDistributor().distribute( portEntityDeviceEvent );
        }

        public void jobNew( QueueEvent queueEvent )
        {
            // Send the event to the Listeners
            PortEntityDeviceQueueEvent portEntityDeviceQueueEvent =
                new PortEntityDeviceQueueEvent(this,
                PortEntityDeviceQueueEvent.JOB_NEWJOB, queueEvent);
            // Per-job changes use PortEntityDeviceQueueEvent instead; a new job uses code 1.
            getDistributor().distribute( portEntityDeviceQueueEvent );
        }

        public void jobStatusChanged( QueueEvent queueEvent )
        {
            // Send the event to the Listeners
            PortEntityDeviceQueueEvent portEntityDeviceQueueEvent =
                new PortEntityDeviceQueueEvent(this, PortEntityDeviceQueueEvent.JOB_STATUS_CHANGED, queueEvent);
            getDistributor().distribute( portEntityDeviceQueueEvent );
        }

        public void jobSchedChanged( QueueEvent queueEvent )
        {
            // Send the event to the Listeners
            PortEntityDeviceQueueEvent portEntityDeviceQueueEvent =
                new PortEntityDeviceQueueEvent(this, 2, queueEvent);
            // Scheduling, status and attribute changes all share code 2. Listeners can only tell
            // them apart by the QueueEvent they carry.
            getDistributor().distribute( portEntityDeviceQueueEvent );
        }

        public void jobAttrChanged( QueueEvent queueEvent )
        {
            // Send the event to the Listeners
            PortEntityDeviceQueueEvent portEntityDeviceQueueEvent =
                new PortEntityDeviceQueueEvent(this, 2, queueEvent);
            getDistributor().distribute( portEntityDeviceQueueEvent );
        }

        public void jobDeleted( QueueEvent queueEvent )
        {
            // Send the event to the Listeners
            PortEntityDeviceQueueEvent portEntityDeviceQueueEvent =
                new PortEntityDeviceQueueEvent(this,
                    PortEntityDeviceQueueEvent.JOB_DELETED, queueEvent);
            // A deleted job uses code 3.
            getDistributor().distribute( portEntityDeviceQueueEvent );
        }

        public void jobMove( QueueEvent queueEvent )
        {
            // Send the event to the Listeners
            PortEntityDeviceQueueEvent portEntityDeviceQueueEvent =
                new PortEntityDeviceQueueEvent(this, PortEntityDeviceQueueEvent.MOVE_JOB, queueEvent);
            // A moved job uses code 4.
            getDistributor().distribute( portEntityDeviceQueueEvent );
        }
    }

    // -------------------------------------------------------------------------------
    // PortEntityDeviceInfoListener

    public class PortEntityDeviceInfoListener implements IDeviceInfoListener
    {
        // ------------------------------------------------------------------------------
        // Implementation of the IDeviceInfoListener methods. Each change is
        // forwarded to the Listeners of the port entity.

        public void deviceOptionsChanged( SettingDescription[] settings )
        {
            // Send the event to the Listeners
            PortEntityDeviceEvent portEntityDeviceEvent =
                new PortEntityDeviceEvent(this, PortEntityDeviceEvent.DEVICE_OPTIONS_CHANGED, settings);
            // These codes belong to PortEntityDeviceEvent and are used alongside code 5 from
            // deviceQueuesChanged. Device options use code 1.
            getDistributor().distribute( portEntityDeviceEvent );
        }

        public void deviceAttributesChanged( DeviceAttributes attributes )
        {
            // Send the event to the Listeners
            PortEntityDeviceEvent portEntityDeviceEvent =
                new PortEntityDeviceEvent(this,
                    PortEntityDeviceEvent.DEVICE_ATTRIBUTES_CHANGED, attributes);
            getDistributor().distribute( portEntityDeviceEvent );
        }

        public void deviceStatusChanged( ConstantString status )
        {
            // Send the event to the Listeners
            PortEntityDeviceEvent portEntityDeviceEvent =
                new PortEntityDeviceEvent(this, PortEntityDeviceEvent.DEVICE_STATUS_CHANGED, status);
            // Device status, both feed-status overloads and connection status share code 3.
            // Listeners must look at the data type to tell them apart.
            getDistributor().distribute( portEntityDeviceEvent );
        }

        public void deviceFeedStatusChanged( SettingDescription[] settings )
        {
            // Send the event to the Listeners
            PortEntityDeviceEvent portEntityDeviceEvent =
                new PortEntityDeviceEvent(this, 3, settings);
            // Code 3, carrying a SettingDescription array.
            getDistributor().distribute( portEntityDeviceEvent );
        }

        public void deviceFeedStatusChanged( DeviceFeedConfig config )
        {
            // Send the event to the Listeners
            PortEntityDeviceEvent portEntityDeviceEvent =
                new PortEntityDeviceEvent(this, 3, config);
            // Code 3, carrying a DeviceFeedConfig.
            getDistributor().distribute( portEntityDeviceEvent );
        }

        public void deviceLanguageChanged( Locale deviceLocale )
        {
            // Send the event to the Listeners
            PortEntityDeviceEvent portEntityDeviceEvent =
                new PortEntityDeviceEvent(this, PortEntityDeviceEvent.DEVICE_LANGUAGE_CHANGED, deviceLocale);
            getDistributor().distribute( portEntityDeviceEvent );
        }

        public void connectionStatusChanged( ConstantString connectionStatus )
        {
            // Send the event to the Listeners
            PortEntityDeviceEvent portEntityDeviceEvent =
                new PortEntityDeviceEvent(this, 3, connectionStatus);
            // Code 3, carrying a ConstantString like deviceStatusChanged.
            getDistributor().distribute( portEntityDeviceEvent );
        }

        public void printerStatusChanged( ConstantString printerStatus )
        {
            // Send the event to the Listeners
            PortEntityDeviceEvent portEntityDeviceEvent =
                new PortEntityDeviceEvent(this, PortEntityDeviceEvent.PRINTER_STATUS_CHANGED, printerStatus);
            getDistributor().distribute( portEntityDeviceEvent );
        }

        public void folderStatusChanged( ConstantString folderStatus )
        {
            // Send the event to the Listeners
            PortEntityDeviceEvent portEntityDeviceEvent =
                new PortEntityDeviceEvent(this, PortEntityDeviceEvent.FOLDER_STATUS_CHANGED, folderStatus);
            getDistributor().distribute( portEntityDeviceEvent );
        }

        public void reinforcerStatusChanged( ConstantString reinforcerStatus )
        {
            // Send the event to the Listeners
            PortEntityDeviceEvent portEntityDeviceEvent =
                new PortEntityDeviceEvent(this, PortEntityDeviceEvent.REINFORCER_STATUS_CHANGED, reinforcerStatus);
            getDistributor().distribute( portEntityDeviceEvent );
        }

        public void puncherStatusChanged( ConstantString puncherStatus )
        {
            // Send the event to the Listeners
            PortEntityDeviceEvent portEntityDeviceEvent =
                new PortEntityDeviceEvent(this, PortEntityDeviceEvent.PUNCHER_STATUS_CHANGED, puncherStatus);
            getDistributor().distribute( portEntityDeviceEvent );
        }

        public void deviceModelChanged( ConstantString deviceModel )
        {
            // Send the event to the Listeners
            PortEntityDeviceEvent portEntityDeviceEvent =
                new PortEntityDeviceEvent(this, PortEntityDeviceEvent.DEVICE_MODEL_CHANGED, deviceModel);
            getDistributor().distribute( portEntityDeviceEvent );
        }
        
        public void destinationQueueChanged(int dest)
        {
            // Send the event to the Listeners
            PortEntityDeviceEvent portEntityDeviceEvent =
                new PortEntityDeviceEvent(this, PortEntityDeviceEvent.DESTINATION_QUEUE_CHANGED, new Integer(dest));
            // The int is boxed into an Integer because the event data is an object.
            getDistributor().distribute( portEntityDeviceEvent );
        }
    }

    // -------------------------------------------------------------------------------
    // PortEntityAccountingInfoListener

    public class PortEntityAccountingInfoListener implements IAccountingInfoListener
    {
        // ------------------------------------------------------------------------------
        // Implementation of the IAccountingInfoListener methods. Each change is
        // forwarded to the Listeners of the port entity.

        public PortEntityAccountingInfoListener()
        {
        }

        public void deviceAccountingChanged()
        {
            // Send the event to the Listeners
            PortEntityDeviceEvent portEntityDeviceEvent =
                new PortEntityDeviceEvent(this, PortEntityDeviceEvent.ACCOUNTING_CHANGED, new Object());
            // The data is a new Object rather than null; no accounting values travel with the
            // event.
            getDistributor().distribute( portEntityDeviceEvent );
        }
    }
}
