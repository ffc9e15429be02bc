package com.syveno.module.communication;

import com.syveno.util.ConstantString;

import java.util.Hashtable;

/**
 * utility class to save the data of the device
 *
 */
public class DeviceAttributes {
	// attributes
	private Hashtable mHashMap = null;
	// attributes keys
	public static final ConstantString SYSTEM_ADMINISTRATOR = ConstantString.fromString("SYSTEM_ADMINISTRATOR");
	public static final ConstantString SYSTEM_DESCRIPTION = ConstantString.fromString("SYSTEM_DESCRIPTION");
	public static final ConstantString SYSTEM_HOSTNAME = ConstantString.fromString("SYSTEM_HOSTNAME");
	public static final ConstantString SYSTEM_LOCATION = ConstantString.fromString("SYSTEM_LOCATION");
	public static final ConstantString SYSTEM_FIRMWARE_VERSION = ConstantString.fromString("SYSTEM_FIRMWARE_VERSION");
	public static final ConstantString SYSTEM_MODEL_NAME = ConstantString.fromString("SYSTEM_MODEL_NAME");
	public static final ConstantString SYSTEM_VERSION = ConstantString.fromString("SYSTEM_VERSION"); 
	public static final ConstantString ENABLED_EMULATIONS = ConstantString.fromString("ENABLED_EMULATIONS");
	
	/**
	 * Constructor
	 */
	public DeviceAttributes() {
		// Every key gets a default here, so the getters return a value from the start. Hashtable
		// rejects null values, so passing null to any setter throws NullPointerException.
		mHashMap = new Hashtable();
		// sets a default value for all attributes
		setSystemAdministrator("unknown");
		setSystemDescription("unknown");
		setSystemFirmwareVersion("unknown");
		setSystemHostname("unknown");
		setSystemLocation("unknown");
		setSystemModelName("unknown");
		setSystemModelVersion("unknown");
		// The default list holds one entry, "UNKNOWN", so its length is 1 until it is set.
		setEnabledEmulations(new ConstantString[] { ConstantString.fromString("UNKNOWN")});
	}
	
	/**
	 * add an object to a key
	 * @param key the key
	 * @param object the object
	 */
	protected void put(ConstantString key, Object object) {
		// The getters cast what is stored, so putting an object of another type under a key makes
		// the matching getter throw ClassCastException.
		mHashMap.put(key,object);
	}
	
	/**
	 * retrieve an object from its associated key
	 * @param key the key
	 * @return the object associated to the key
	 */
	protected Object get(ConstantString key) {
		return mHashMap.get(key);
	}
	
	/**
	 * retrieve the system administrator
	 * @return the system administrator
	 */
	public String getSystemAdministrator() {
		return (String)get(SYSTEM_ADMINISTRATOR);
	}
	
	/**
	 * sets the system administrator
	 * @param admin the system administrator
	 */
	public void setSystemAdministrator(String admin) {
		put(SYSTEM_ADMINISTRATOR,admin);
	}
	
	/**
	 * gets the system description
	 * @return the system description
	 */
	public String getSystemDescription() {
		return (String)get(SYSTEM_DESCRIPTION);
	}

	/**
	 * sets the system description
	 * @param desc the system description
	 */
	public void setSystemDescription(String desc) {
		put(SYSTEM_DESCRIPTION,desc);
	}
	
	/**
	 * gets the system hostname
	 * @return the system hostname
	 */
	public String getSystemHostname() {
		return (String)get(SYSTEM_HOSTNAME);
	}
	
	/**
	 * sets the system hostname
	 * @param desc the system hostname
	 */
	public void setSystemHostname(String desc) {
		put(SYSTEM_HOSTNAME,desc);
	}
	
	/**
	 * gets the system location
	 * @return the system location
	 */
	public String getSystemLocation() {
		return (String)get(SYSTEM_LOCATION);
	}
	
	/**
	 * sets the system location
	 * @param desc the system location
	 */
	public void setSystemLocation(String desc) {
		put(SYSTEM_LOCATION,desc);
	}
	
	/**
	 * gets the system firmware version
	 * @return the system firmware version
	 */
	public String getSystemFirmwareVersion() {
		return (String)get(SYSTEM_FIRMWARE_VERSION);
	}
	
	/**
	 * sets the system firmware version
	 * @param desc the system firmware version
	 */
	public void setSystemFirmwareVersion(String desc) {
		put(SYSTEM_FIRMWARE_VERSION,desc);
	}
	
	/**
	 * sets the system model version
	 * @param desc the system model version
	 */
	public void setSystemModelVersion(String desc) {
		// The model version is kept under SYSTEM_VERSION.
		put(SYSTEM_VERSION,desc);
	}
	
	/**
	 * gets the system model version
	 * @return the system model version
	 */
	public String getSystemModelVersion() {
		return (String)get(SYSTEM_VERSION);
	}
	
	/**
	 * gets the system model name
	 * @return the system model name
	 */
	public String getSystemModelName() {
		return (String)get(SYSTEM_MODEL_NAME);
	}
	
	/**
	 * sets the system model name
	 * @param desc the system model name
	 */
	public void setSystemModelName(String desc) {
		put(SYSTEM_MODEL_NAME,desc);
	}
	
	/**
	 * retrieve the enabled emulations
	 * @return an array of enabled emulations
	 */
	public ConstantString[] getEnabledEmulations() {
		// The stored array itself is returned, so changing its elements changes this object's
		// emulations.
		return (ConstantString[])get(ENABLED_EMULATIONS);
	}
	
	/**
	 * sets th enabled emulations
	 * @param desc an array of enabled emulations
	 */
	public void setEnabledEmulations(ConstantString[] desc) {
		put(ENABLED_EMULATIONS,desc);
	}
	
	/**
	 * Only the number of enabled emulations is compared, not which ones. The model version takes
	 * no part in equality.
	 */
	public boolean equals(Object obj) {
		if(obj == null || (obj instanceof DeviceAttributes)==false)
			return false;
		
		DeviceAttributes attributesToCompare = (DeviceAttributes)obj;
		// compare the number of emulations
		if(getEnabledEmulations().length != attributesToCompare.getEnabledEmulations().length)
			return false;
		
		// compare the system info
		if(getSystemAdministrator().equals(attributesToCompare.getSystemAdministrator()) == false)
			return false;
		if(getSystemDescription().equals(attributesToCompare.getSystemDescription()) == false)
			return false;
		if(getSystemFirmwareVersion().equals(attributesToCompare.getSystemFirmwareVersion()) == false)
			return false;
		if(getSystemHostname().equals(attributesToCompare.getSystemHostname()) == false)
			return false;
		if(getSystemLocation().equals(attributesToCompare.getSystemLocation()) == false)
			return false;
		if(getSystemModelName().equals(attributesToCompare.getSystemModelName()) == false)
			return false;
		
		return true;
				
	}
	
}
