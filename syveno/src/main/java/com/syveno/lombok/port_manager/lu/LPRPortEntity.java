/*
 * Port entity that wraps one LPRSubmissionPort and forwards server name, queue name and data
 * submission to it. The port comes from the constructor, or from setInternalData after the
 * no-argument constructor. setInternalData reads the LPR_PORT entry that getInternalData writes.
 * LPRPortEntityFactory_1_0 turns that entry into server_name and queue_name strings and back.
 * Device, queue and status queries return null, -1 or fixed defaults, and listener and event calls
 * have no effect.
 */
package com.syveno.lombok.port_manager.lu;

import com.syveno.comm.IProtocolTypes;
import com.syveno.device_module.QueueFilter;
import com.syveno.device_module.device.DeviceFeedConfig;
import com.syveno.framework.lu.AEntity;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.job_module.IJob;
import com.syveno.lombok.port_manager.ILPRPortEntity;
import com.syveno.lombok.port_manager.IPortEntityListener;
import com.syveno.lombok.port_manager.IPortPersistentAttributes;
import com.syveno.module.accounting.AccountingDeviceInfo;
import com.syveno.module.accounting.IAccountingDeviceInfo;
import com.syveno.module.communication.DeviceAttributes;
import com.syveno.module.communication.DeviceInfo;
import com.syveno.module.communication.DeviceQueues;
import com.syveno.module.communication.LPRSubmissionPort;
import com.syveno.module.communication.NetworkException;
import com.syveno.module.communication.PostscriptInfo;
import com.syveno.module.communication.SubmissionPort;
import com.syveno.setting_module.SettingDescription;
import com.syveno.util.ConstantString;
import com.syveno.util.IEvent;
import com.syveno.util.IListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * LPR port entity manager. 
 */
public class LPRPortEntity extends AEntity implements ILPRPortEntity
{
	/**
     * LPR port to be used
     */	
	private LPRSubmissionPort mLPRPort;	
	
	/**
	 * Default constructor.
	 */
	public LPRPortEntity()
	{
		// Leaves mLPRPort null until setInternalData runs. Before that, getServerName,
		// getQueueName and submitData throw NullPointerException.
		super();
	}
	
	/**
	 * Constructor
	 */
	public LPRPortEntity(LPRSubmissionPort pLPRPort)
	{
		super();
		// Kept as given, with no null check.
		mLPRPort = pLPRPort;
	}
	
	
	/**
	 * @see com.syveno.lombok.port_manager.ILPRPortEntity#isServerValid()
	 */
	public boolean isServerValid()
	{
		//TODO: To implement
		return true;
	}
	
	/**
	 * @see com.syveno.lombok.port_manager.ILPRPortEntity#getServerName()
	 */
	public String getServerName()
	{
		// Asked of the wrapped port on each call and never cached here.
		return mLPRPort.getServerName();
	}
	
	/**
	 * @see com.syveno.lombok.port_manager.ILPRPortEntity#getQueueName()
	 */
	public String getQueueName()
	{
		// Also read from the wrapped port on each call.
		return mLPRPort.getQueueName();	
	}
	
	
	/**
	 * @see com.syveno.module.communication.SubmissionPort#submitData(java.io.InputStream, long)
	 */
	public void submitData(InputStream pIn, long pLength) throws NetworkException
	{
		// Submission is left entirely to the LPR port, and its NetworkException reaches the caller
		// unchanged.
		mLPRPort.submitData(pIn, pLength);
	}
		
	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#addPortEntityListener(
	 * 		com.syveno.lombok.port_manager.IPortEntityListener)
	 */
	public void addPortEntityListener(IPortEntityListener pListener)
	{
		//NO-op
	}
	
	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#removePortEntityListener(
	 * 		com.syveno.lombok.port_manager.IPortEntityListener)
	 */
	public void removePortEntityListener(IPortEntityListener pListener)
	{
		//NO-op
	}	

    /**
     * @see com.syveno.lombok.port_manager.IPortEntity#getDeviceLanguage()
	 * @exception IOException if any problem occurred
     */
    public Locale getDeviceLanguage() throws IOException
    {
        // No device language is known; callers get null.
        return null;
    }
    
    public void dispatchEvent(IEvent pEvent, IListener pListener) 
    {
    
    }

    public Object clone()
    {
        return null;
    }

    /**
     * @see com.syveno.lombok.port_manager.IPortEntity#isValid()
     */
    public boolean isValid()
    {
    	// Valid on every call, whether or not a port has been set.
    	return true;
    }

    public String getObjectVersion()
    {
        // Fixed version string, the same for every instance.
        return "1.1";
    }

	/**
	 * @see com.syveno.framework.lu.AObject#setInternalData(
	 * 	com.syveno.framework.persistence_service.PersistentData)
	 */
	protected void setInternalData(PersistentData pData) 
		throws PersistenceException 
	{
		// Restores the port from the LPR_PORT entry written by getInternalData. A value of any
		// other type under that key fails the cast with ClassCastException.
		mLPRPort = (LPRSubmissionPort)pData.getData(
			IPortPersistentAttributes.LPR_PORT);
	}
	
	
	/**
	 * @see com.syveno.framework.lu.AObject#getInternalData()
	 */
	protected PersistentData getInternalData() throws PersistenceException 
	{
		// The data is labelled port_entity_data and holds the port under LPR_PORT, the key
		// setInternalData reads back. Changing the key in only one of the two methods breaks
		// restoring.
		PersistentData newData = new PersistentData(
			"port_entity_data");
		newData.addData(IPortPersistentAttributes.LPR_PORT,
			mLPRPort);
		return newData;
	}

	
	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getSubmissionType()
	 */
	public ConstantString getSubmissionType() 
	{
		// Constant protocol type that does not depend on the wrapped port.
		return IProtocolTypes.LPR;
	}
	
	
    /**
     * @see com.syveno.lombok.port_manager.IPortEntity#getSubmissionPort()
     */
    public SubmissionPort getSubmissionPort()
    {
        // Returns the wrapped port itself, typed as the SubmissionPort interface, or null before a
        // port is set.
        return mLPRPort;
    }


	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getDeviceOptions()
	 */
	public SettingDescription[] getDeviceOptions() throws IOException
	{
		// Callers get null here, so code that reads options from an LPR entity must handle a null
		// array.
		return null;
	}

	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getDeviceFeedConfig()
	 */
	public DeviceFeedConfig getDeviceFeedConfig() throws IOException
	{
		return null;
	}

	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getDeviceDefaultSettings()
	 */
	public SettingDescription[] getDeviceDefaultSettings() throws IOException
	{
		return null;
	}

	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getDeviceAttributes()
	 */
	public DeviceAttributes getDeviceAttributes() throws IOException
	{
		return null;
	}


	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getDeviceStatus()
	 */
	public ConstantString getDeviceStatus() throws IOException
	{
		// Null status, never taken from the LPR server.
		return null;
	}



	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getJobsQueue()
	 */
	public IJob[] getJobsQueue() throws IOException
	{
		// Null rather than an empty array, so callers that iterate the queue must check for null
		// first.
		return null;		
	}



	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getDeviceModel()
	 */
	public ConstantString getDeviceModel() throws IOException
	{
		return null;
	}


	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getFilteredJobsQueue()
	 */
	public IJob[] getFilteredJobsQueue(QueueFilter pFilter)
		throws IOException
	{
		// The filter is not looked at, and the result is null, as with getJobsQueue.
		return null;		
	}
	

	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getConnectionStatus()
	 */
	public ConstantString getConnectionStatus()
	{
		return null;
	}
	

	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getDeviceInfo()
	 */
	public DeviceInfo getDeviceInfo()
	{
		// Yields null, not a DeviceInfo view, so callers asking for device info get nothing to
		// use.
		return null;
	}
	

	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getDeviceQueues()
	 */
	public DeviceQueues getDeviceQueues()
	{
		// Yields null for the queues view as well.
		return null;
	}


	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getPrinterStatus()
	 */
	public ConstantString getPrinterStatus() throws IOException
	{
		return null;
	}
	

	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getFolderStatus()
	 */
	public ConstantString getFolderStatus() throws IOException
	{
		return null;
	}

	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getReinforcerStatus()
	 */
	public ConstantString getReinforcerStatus() throws IOException
	{
		return null;
	}

	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getPuncherStatus()
	 */
	public ConstantString getPuncherStatus() throws IOException
	{
		return null;
	}
	
	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getDestinationQueue()
	 */
	public int getDestinationQueue()	throws IOException
	{
		// -1 on every call, whatever port is set.
		return -1;
	}
	
	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#enableEventDistribution()
	 */
	public void enableEventDistribution()
	{
		//NO-op
	}

	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#disableEventDistribution()
	 */
	public void disableEventDistribution()
	{
		//NO-op
	}

	public IAccountingDeviceInfo getAccountingDeviceInfo() throws IOException
	{
		// Builds a new AccountingDeviceInfo with false on each call, so two calls never return the
		// same object.
		return new AccountingDeviceInfo(false);
	}
	
	/**
	 * @see com.syveno.module.communication.DeviceAttributes#getTimeFormat()
	 */
	public int getTimeFormat()
	{
		// Fixed value 0, not read from the device.
		return 0;
	}
	
	/**
	 * @see com.syveno.module.communication.DeviceAttributes#getPostscriptInfo()
	 */
	public PostscriptInfo getPostscriptInfo()
	{
		// A fresh default PostscriptInfo on each call, so changes made to one are not seen by
		// later calls.
		return new PostscriptInfo();
	}
	
}
