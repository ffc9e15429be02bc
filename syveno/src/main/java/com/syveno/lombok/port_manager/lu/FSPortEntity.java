/*
 * Port entity for the file-system protocol that wraps one FSSubmissionPort, set only by the
 * constructor. Other than returning that port and the FS protocol type, no method here uses the
 * port. Device, queue and status queries return null, -1 or fixed defaults. Listener registration
 * and event distribution have no effect. Unlike the CX and LPR entities, it overrides no
 * persistence methods.
 */
package com.syveno.lombok.port_manager.lu;

import com.syveno.comm.IProtocolTypes;
import com.syveno.device_module.QueueFilter;
import com.syveno.device_module.device.DeviceFeedConfig;
import com.syveno.framework.lu.AEntity;
import com.syveno.job_module.IJob;
import com.syveno.lombok.port_manager.FileSystemException;
import com.syveno.lombok.port_manager.IFSPortEntity;
import com.syveno.lombok.port_manager.IPortEntityListener;
import com.syveno.module.accounting.AccountingDeviceInfo;
import com.syveno.module.accounting.IAccountingDeviceInfo;
import com.syveno.module.communication.DeviceAttributes;
import com.syveno.module.communication.DeviceInfo;
import com.syveno.module.communication.DeviceQueues;
import com.syveno.module.communication.FSSubmissionPort;
import com.syveno.module.communication.NetworkException;
import com.syveno.module.communication.PostscriptInfo;
import com.syveno.module.communication.SubmissionPort;
import com.syveno.setting_module.SettingDescription;
import com.syveno.util.ConstantString;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * FS port entity manager. 
 */
public class FSPortEntity extends AEntity implements IFSPortEntity
{
	/**
     * FS port to be used
     */	
	private FSSubmissionPort mFSPort;
	
	/**
	 * Constructor
	 */
	public FSPortEntity(FSSubmissionPort pFSPort)
	{
		// Stored as given, with no null check. No method replaces it later, so the port stays the
		// same for the life of the entity.
		mFSPort = pFSPort;
	}
	

    /**
     * @see com.syveno.lombok.port_manager.IFSPortEntity#getData(java.lang.String, java.io.OutputStream)
     */
    public void getData(String pFileName, OutputStream pStream) 
        throws FileSystemException
    {
    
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
	 * @see com.syveno.module.communication.SubmissionPort#submitData(java.io.InputStream, long)
	 * @throws NetworkException
	 * 		If anything happens during the submission process
	 */
	public void submitData(InputStream pIn, long pLength)
		throws NetworkException
	{
		// Do nothing.
	}
	
    public boolean isValid()
    {
		//FS port entity is always valid
		return true; 
    }

	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getSubmissionType()
	 */
	public ConstantString getSubmissionType() 
	{
		// Constant FS protocol type that does not depend on the wrapped port.
		return IProtocolTypes.FS;
	}
	
	
    /**
     * @see com.syveno.lombok.port_manager.IPortEntity#getSubmissionPort()
     */
    public SubmissionPort getSubmissionPort()
    {
        // Hands back the same port object that was passed to the constructor.
        return mFSPort;
    }

	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getDeviceOptions()
	 */
	public SettingDescription[] getDeviceOptions() throws IOException
	{
		// Callers get null here, so code that reads options from an FS entity must handle a null
		// array.
		return null;
	}

	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getDeviceFeedConfig()
	 */
	public DeviceFeedConfig getDeviceFeedConfig() throws IOException
	{
		// No feed configuration is available; callers get null.
		return null;
	}

	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getDeviceDefaultSettings()
	 */
	public SettingDescription[] getDeviceDefaultSettings() throws IOException
	{
		// Null as well, so default settings cannot be read from this entity.
		return null;
	}

	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getDeviceAttributes()
	 */
	public DeviceAttributes getDeviceAttributes() throws IOException
	{
		// No attributes object is returned; callers must check for null.
		return null;
	}


	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getDeviceStatus()
	 */
	public ConstantString getDeviceStatus() throws IOException
	{
		// Null status, so callers must not assume an FS port has a device status.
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
		// No model is reported; the result is null.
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
	 * @see com.syveno.lombok.port_manager.IPortEntity#getDeviceLanguage()
	 */
	public Locale getDeviceLanguage() throws IOException
	{
		// No device language is known; callers get null.
		return null;
	}

	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getConnectionStatus()
	 */
	public ConstantString getConnectionStatus()
	{
		// Connection status is null and never taken from the port.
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
