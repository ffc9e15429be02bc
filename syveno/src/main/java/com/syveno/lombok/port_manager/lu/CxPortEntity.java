/*
 * Port entity that wraps one CxSubmissionPort and forwards data submission and the port identifier
 * to it. The port comes from the constructor, or from setInternalData after the no-argument
 * constructor. setInternalData reads the CX_PORT entry that getInternalData writes. Device, queue
 * and status queries do not ask the port; they return null, -1 or fixed defaults. Listener
 * registration and event distribution have no effect.
 */
package com.syveno.lombok.port_manager.lu;

import com.syveno.comm.IProtocolTypes;
import com.syveno.device_module.QueueFilter;
import com.syveno.device_module.device.DeviceFeedConfig;
import com.syveno.framework.lu.AEntity;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.job_module.IJob;
import com.syveno.lombok.port_manager.ICxPortEntity;
import com.syveno.lombok.port_manager.IPortEntityListener;
import com.syveno.lombok.port_manager.IPortPersistentAttributes;
import com.syveno.module.accounting.AccountingDeviceInfo;
import com.syveno.module.accounting.IAccountingDeviceInfo;
import com.syveno.module.communication.CxSubmissionPort;
import com.syveno.module.communication.DeviceAttributes;
import com.syveno.module.communication.DeviceInfo;
import com.syveno.module.communication.DeviceQueues;
import com.syveno.module.communication.NetworkException;
import com.syveno.module.communication.PostscriptInfo;
import com.syveno.module.communication.SubmissionPort;
import com.syveno.setting_module.SettingDescription;
import com.syveno.util.ConstantString;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Port entity using a CX submission port.
 */
public class CxPortEntity extends AEntity 
	implements ICxPortEntity
{
    /**
     * CX port instance.
     */
    private CxSubmissionPort mCxPort;
    
    /**
     * Leaves mCxPort null. setInternalData must run before submitData or getPortIdentifier, or
     * those calls throw NullPointerException.
     */
    public CxPortEntity()
    {
    }
    
    /**
     * The port is stored as given, with no null check, so a null argument leaves the entity in the
     * same state as the no-argument constructor.
     */
    public CxPortEntity(CxSubmissionPort pCxPort)
    {
        mCxPort = pCxPort;
    }
    
    /**
     * Registration has no effect, so this entity never delivers device or queue events to a
     * listener.
     */
    public void addPortEntityListener(IPortEntityListener pListener)
    {
    
    }
    
    public void removePortEntityListener(IPortEntityListener pListener)
    {
    
    }
    
    /**
     * @throws com.syveno.module.communication.NetworkException
     */
    public void submitData(InputStream pIn, long pLength) 
    	throws NetworkException
    {
        // Stream and length go straight to the CX port, and any NetworkException it throws reaches
        // the caller unchanged.
        mCxPort.submitData(pIn, pLength);
    }
    
    public static Enumeration getAvailablePorts()
    {
        // Static lookup delegated to CxSubmissionPort, so it needs no entity instance or stored
        // port.
        return CxSubmissionPort.getAvailablePorts();
    }
    
    public boolean isValid()
    {
        // Every CX entity reports itself valid, whether or not a port has been set.
        return true;
    }
    
    public String getPortIdentifier()
    {
        // Forwarded to the wrapped port, so this throws NullPointerException while mCxPort is
        // still null.
        return mCxPort.getPortIdentifier();
    }
    
    public static void main(String pArgs[])
    {
    
    }

	/**
	 * @see com.syveno.framework.lu.AObject#setInternalData(
	 * 	com.syveno.framework.persistence_service.PersistentData)
	 */
	protected void setInternalData(PersistentData pData) 
		throws PersistenceException 
	{	
		// Restores the port from the CX_PORT entry written by getInternalData. A value of any
		// other type under that key fails the cast with ClassCastException.
		mCxPort = (CxSubmissionPort)pData.getData(
			IPortPersistentAttributes.CX_PORT);
	}
	
	/**
	 * @see com.syveno.framework.lu.AObject#getInternalData()
	 */
	protected PersistentData getInternalData() throws PersistenceException 
	{
		// The data is labelled port_entity_data and holds the port under CX_PORT, the key
		// setInternalData reads back. Changing the key in only one of the two methods breaks
		// restoring.
		PersistentData newData = new PersistentData(
			"port_entity_data");
		newData.addData(IPortPersistentAttributes.CX_PORT,
			mCxPort);
		return newData;
	}

	
	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getSubmissionType()
	 */
	public ConstantString getSubmissionType() 
	{
		// Constant protocol type that does not depend on the wrapped port.
		return IProtocolTypes.CX;
	}
	

    /**
     * @see com.syveno.lombok.port_manager.IPortEntity#getSubmissionPort()
     */
    public SubmissionPort getSubmissionPort()
    {
        // Returns the wrapped port itself, typed as the SubmissionPort interface, or null before a
        // port is set.
        return mCxPort;
    }

	/**
	 * @see com.syveno.lombok.port_manager.IPortEntity#getDeviceOptions()
	 */
	public SettingDescription[] getDeviceOptions() throws IOException
	{
		// Callers get null here, so code that reads options from a CX entity must handle a null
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
	 * @see com.syveno.lombok.port_manager.IPortEntity#getDeviceLanguage()
	 */
	public Locale getDeviceLanguage() throws IOException
	{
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
