package com.syveno.device_module;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Named devices are held by name, and the queue itself is also an NgcDevice with its own settings.
 */
public class GenericQueue extends NgcDevice
{
	/**
	 * Shared by all instances. The public constructor hands each instance a clone instead of this
	 * set, so one queue's changes do not leak into another's defaults.
	 */
	private static final SettingSet sGenericTemplate = NgcDevice.getNgcTemplate();
	/**
	 * Hashtable rejects null keys and values, so a null name or device throws
	 * NullPointerException.
	 */
	private Hashtable mDeviceTable = new Hashtable(10);
	
	/**
	 * Runs once, when the class loads. A failure here surfaces as ExceptionInInitializerError, and
	 * the class cannot be used afterwards.
	 */
	static
	{
		try
		{
			sGenericTemplate.getSetting(DeviceSettingPaths.SP_OPTIONS_ADVANCED_QUEUE_MANAGEMENT).init(ValueDomainsOptions.VD_OPTIONS_ADVANCED_QUEUE_MANAGEMENT_YES_NO, ISetting.APPLICABLE_AND_VISIBLE);
			sGenericTemplate.getSetting(DeviceSettingPaths.SP_OPTIONS_ACCOUNT_LOGGING).init(ValueDomainsOptions.VD_OPTIONS_ACCOUNT_LOGGING_YES_NO, ISetting.APPLICABLE_AND_VISIBLE);
			sGenericTemplate.getSetting(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT).init(ValueDomainsOptions.VD_OPTIONS_POSTSCRIPT_NONE, ISetting.NEVER_APPLICABLE);
			sGenericTemplate.getSetting(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT3PDF).init(ValueDomainsOptions.VD_OPTIONS_POSTSCRIPT3PDF_YES_NO, ISetting.APPLICABLE_AND_VISIBLE);
		}
		catch (SettingSetException e)
		{
			Log.logError(GenericQueue.class, e.toString());
			throw new IllegalArgumentException(e.toString());
		}		
	}

	/**
	 * Adds a device to the generic queue under the specified name.
	 * <p>
	 * The method replaces a possibly existing device by the new specified device.
	 * @param pDevice the device to add.
	 * @param pName the device name under which the device will be added.
	 */
	public void addDevice(IDevice pDevice, String pName) {
		// Adding a name that is already present silently replaces the earlier device.
		mDeviceTable.put(pName, pDevice);		
	}

	/**
	 * Returns the device with the specified name or <code>null</code> if there is no device with such a name.
	 * @param pName the name to lookup a device.
	 * @return the requested device or <code>null</code>.
	 */
	public IDevice getDevice(String pName) {
		return (IDevice) mDeviceTable.get(pName);
	}
	
	/**
	 * Returns the number of devices associated with this generic queue.
	 * @return the number of device associated with this generic queue.
	 */
	public int getDeviceCount() {
		return mDeviceTable.size();
	}

	/**
	 * Returns the names of all devices associated with this generic queue.
	 * @return the names of the associated devices or a zero length array if no device is associated.
	 */
	public String [] getDeviceNames() {
		// Names come out in Hashtable enumeration order, which is unspecified. It matches
		// getDevices only while the table is unchanged between the two calls.
		String [] names = new String[mDeviceTable.size()];
		int i = 0;
		for(Enumeration e = mDeviceTable.keys(); e.hasMoreElements(); i++)
		{
			names[i] = (String) e.nextElement();
		}
		
		return names;
	}
	
	/**
	 * Returns all devices associated with this generic queue.
	 * @return the devices associated with this generic queue or a zero length array if no device is associated.
	 */
	public IDevice [] getDevices() {
		IDevice [] devices = new IDevice[mDeviceTable.size()];
		Object key;
		int i = 0;
		for(Enumeration e = mDeviceTable.keys(); e.hasMoreElements(); i++)
		{
			key = e.nextElement();
			// Each device is looked up through its key rather than read from elements(), so
			// devices[i] belongs to the key enumerated at position i.
			devices[i] = (IDevice)mDeviceTable.get(key);
		}
		
		return devices;
	}
	/**
	 * Creates a new GenericQueue with default settings.
	 */
	public GenericQueue() {
		// Cloned so that this instance's settings start from the template without sharing it.
		this((SettingSet)sGenericTemplate.clone());
	}
			
	/**
	 * Protected constructor to be used by subclasses.
	 * @param docSettings doc settings to be used by this device.
	 */
	protected GenericQueue(SettingSet docSettings) {
		super(docSettings);
	}
	
	/** @see com.syveno.device_module.IDevice#getTicketVersion() */
	public int getTicketVersion() {
		// Zero is the same value as IDeviceTicketVersion.NO_TICKET.
		return 0;
	}

	/** @see com.syveno.device_module.IDevice#getModel() */
	public ConstantString getModel() {
		// This model string has no constant in IDeviceModels, so a new ConstantString is built on
		// every call.
		return ConstantString.fromString("GenericQueue");
	}

}
