package com.syveno.lombok.destination_handler.lu;

import com.syveno.device_module.ADevice;
import com.syveno.device_module.DeviceModule;
import com.syveno.device_module.DeviceModuleException;
import com.syveno.device_module.DeviceOptions;
import com.syveno.device_module.IDeviceModels;
import com.syveno.framework.lu.AEntity;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.job_module.IJobAttributes;
import com.syveno.job_module.IJobTypes;
import com.syveno.job_module.UnknownJobAttributeException;
import com.syveno.lombok.destination_handler.DefaultDocumentSettings;
import com.syveno.lombok.destination_handler.DefaultJobSettings;
import com.syveno.lombok.destination_handler.DestinationEntityEvent;
import com.syveno.lombok.destination_handler.DestinationNameEvent;
import com.syveno.lombok.destination_handler.DestinationTemplateEvent;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.destination_handler.IDestinationEntityListener;
import com.syveno.lombok.destination_handler.IDestinationEntityUpdateListener;
import com.syveno.lombok.device_manager.DeviceEntityEvent;
import com.syveno.lombok.device_manager.IDeviceEntity;
import com.syveno.lombok.device_manager.IDeviceEntityListener;
import com.syveno.module.communication.Status;
import com.syveno.module.communication.SystemStatus;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.transformations.Zoom;
import com.syveno.util.ConstantString;
import com.syveno.util.IEvent;
import com.syveno.util.IListener;
import com.syveno.util.Log;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The class implements the Business Objects implemented by 
 * the destination handler.
 */

public class DestinationEntity
	extends AEntity
	implements IDestinationEntity
{

    /**
     * Refreshes the destination from its device entity for event types 1 and 12 only; other events
     * are ignored. Whether anything is copied depends on the auto update mode checked in
     * setDeviceEntity.
     */
    public class AutoUpdateDeviceEntityListener
        implements IDeviceEntityListener {
        public void deviceEntityChanged(DeviceEntityEvent p_event) {
            switch(p_event.getType()){
                case DeviceEntityEvent.DEVICE_OPTIONS_CHANGED:
                case DeviceEntityEvent.DEVICE_MODEL_CHANGED:
                    setDeviceEntity(mDeviceEntity);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Keys accepted by setJobAttribute, shared by all instances. JOB_QUEUE_INFORMATION is accepted
     * but gets no default value, so getJobAttribute throws for it until it is set.
     */
    private static Vector mAttributesKeys = null;
    
    static {
        mAttributesKeys = new Vector(15);
            //add the keys here
            mAttributesKeys.addElement(IJobAttributes.JOB_CLASS);
            mAttributesKeys.addElement(IJobAttributes.JOB_CREATION_DATE);
            mAttributesKeys.addElement(IJobAttributes.JOB_NAME);
            mAttributesKeys.addElement(IJobAttributes.JOB_USER_NAME);
            mAttributesKeys.addElement(IJobAttributes.JOB_NOTES);
            mAttributesKeys.addElement(IJobAttributes.JOB_ACCOUNT_NAME);
            mAttributesKeys.addElement(IJobAttributes.JOB_ENABLE_ACCOUNTING);
            mAttributesKeys.addElement(IJobAttributes.JOB_QUEUE_INFORMATION);
            mAttributesKeys.addElement(IJobAttributes.JOB_HOST_NAME);
    }
    
	// The destination name.
	
	private String mDestinationName = null;

     // Whether this destination is marked as the default one.
    
	private boolean isDefault;
    
    // In auto update mode, update automatically the destination from underlying device
    // whenever something changes for th device.
    private boolean mAutoUpdateMode = true;
    
    // Underlying devicce entity listener for auto update mode.
    private AutoUpdateDeviceEntityListener mAutoUpdateDeviceEntityListener = null;
    
    // Default Auto update mode value for destination entities.
    private static boolean sDefaultAutoUpdateMode = true;
    
    /**
     * Per-destination job attribute values, filled with defaults by both constructors.
     */
    private Hashtable mAttributesList = null;
    
	// The reference to the device entity (has it contains the reference to the
	//destination template browser)

	private IDeviceEntity mDeviceEntity = null;

	// The destination template browser

	private SettingSet mTemplate;

	// The related device
	
	private ADevice mDevice = null;

	private ConstantString mConnectionStatus = null; // Connection status (online/offline).

	// The device system status (only valid if online).

	private SystemStatus mSystemStatus = null;

	/**
	* Construct an Entity to associate a destination name 
	* to a device and an options list. Options used by dafault.
	*/
	public DestinationEntity()
	{
		super();

        mAttributesList = new Hashtable(15);
        mAttributesList.put(IJobAttributes.JOB_CLASS, IJobTypes.SIMPLE_JOB);
        mAttributesList.put(IJobAttributes.JOB_CREATION_DATE, new Date().toString());
        mAttributesList.put(IJobAttributes.JOB_NAME, "job");
        mAttributesList.put(IJobAttributes.JOB_NOTES, "");
        try{
            // The "guest" default covers an unset property; a security manager refusing access is
            // handled below.
            mAttributesList.put(IJobAttributes.JOB_USER_NAME, System.getProperty("user.name", "guest"));
        }catch(SecurityException se){
            mAttributesList.put(IJobAttributes.JOB_USER_NAME, "guest");
        }

        // Fall back to "guest" if no user name was stored
        if( mAttributesList.get(IJobAttributes.JOB_USER_NAME) == null )
            mAttributesList.put(IJobAttributes.JOB_USER_NAME, "guest");
        mAttributesList.put(IJobAttributes.JOB_ACCOUNT_NAME, "guest");
        mAttributesList.put(IJobAttributes.JOB_ENABLE_ACCOUNTING, new Integer(1));
        mAttributesList.put(IJobAttributes.JOB_HOST_NAME, "");

		mDeviceEntity = null;
		mTemplate = null;
		mDestinationName = "";
		this.isDefault = false;
		
		mDevice = null;
		try{
			// On failure the error is only logged and mDevice stays null.
			mDevice = DeviceModule.createDevice(IDeviceModels.CS5050);
		} catch (DeviceModuleException dme) {
			Log.logError(this, "An exception occured while creating default DeviceOptions");
			Log.logDebug(this, dme);
		}

		mConnectionStatus = Status.STATUS_UNKNOWN;
		mSystemStatus = new SystemStatus();
        // Not registered here because there is no device entity yet.
        mAutoUpdateDeviceEntityListener = new AutoUpdateDeviceEntityListener();
        mAutoUpdateMode = sDefaultAutoUpdateMode;
	}
	
	/**
	* Construct an Entity to associate a destination name 
	* to a device entity and an options list.
	*
	* @param p_deviceEntity the Device Entity to be associated
	*/

	public DestinationEntity(IDeviceEntity p_deviceEntity)
	{
		super();

        mAttributesList = new Hashtable(15);
        mAttributesList.put(IJobAttributes.JOB_CLASS, IJobTypes.SIMPLE_JOB);
        mAttributesList.put(IJobAttributes.JOB_CREATION_DATE, new Date().toString());
        mAttributesList.put(IJobAttributes.JOB_NAME, "job");
        mAttributesList.put(IJobAttributes.JOB_NOTES, "");
        try{
            mAttributesList.put(IJobAttributes.JOB_USER_NAME, System.getProperty("user.name", "guest"));
        }catch(SecurityException se){
            mAttributesList.put(IJobAttributes.JOB_USER_NAME, "guest");
        }

        // Fall back to "guest" if no user name was stored
        if( mAttributesList.get(IJobAttributes.JOB_USER_NAME) == null )
            mAttributesList.put(IJobAttributes.JOB_USER_NAME, "guest");
        mAttributesList.put(IJobAttributes.JOB_ACCOUNT_NAME, "guest");
        mAttributesList.put(IJobAttributes.JOB_ENABLE_ACCOUNTING, new Integer(1));
        mAttributesList.put(IJobAttributes.JOB_HOST_NAME, "");

		mDeviceEntity = p_deviceEntity;
		// The template is the device entity's own instance, not a copy, while the device is cloned
		// so option changes stay local to this destination.
		mTemplate = mDeviceEntity.getTemplate();
		mDestinationName = "";
		isDefault = false;
		mDevice = (ADevice)mDeviceEntity.getDevice().clone();
		
		mConnectionStatus = mDeviceEntity.getConnectionStatus();
		mSystemStatus = mDeviceEntity.getSystemStatus();
        mAutoUpdateMode = sDefaultAutoUpdateMode;
        mAutoUpdateDeviceEntityListener = new AutoUpdateDeviceEntityListener();
        // Registered so changes on the device entity reach this destination while auto update is
        // on.
        mDeviceEntity.addDeviceEntityListener(mAutoUpdateDeviceEntityListener);
	}
	
	/**
	 * Set the name to be associated to the destination
	 *
	 * @param p_name the string representing the name of the destination
	 */
	
	public void setName(String p_name)
	{
	
		mDestinationName = p_name;
			
		DestinationNameEvent nameEvent =
			new DestinationNameEvent(this);
			
		this.getDistributor().distribute(nameEvent);
		
	}

	/**
	 * Get the destination name
	 *
	 * @return String the string representing the name of the destination
	 */
	
	public String getName()
	{

		return mDestinationName;
		
	}

	/**
	 * Set the device entity to be associated to the destination
	 *
	 * @param p_deviceEntity the device entity to be associated
	 */
	
	public void setDeviceEntity(IDeviceEntity p_deviceEntity)
	{
        // The listener is moved only when a different device entity is given; passing the current
        // one, as the auto update listener does, just refreshes from the device. It is removed
        // before the reference changes and added after the refresh.
        boolean changedDevice = p_deviceEntity != mDeviceEntity;
        if( changedDevice && mDeviceEntity != null ){
            mDeviceEntity.removeDeviceEntityListener(mAutoUpdateDeviceEntityListener);
        }
		mDeviceEntity = p_deviceEntity;

        if( isAutoUpdateMode() ){
            updateDestinationFromDevice();
        }

        if( changedDevice ){
            mDeviceEntity.addDeviceEntityListener(mAutoUpdateDeviceEntityListener);
        }

	}

	/**
	 * Get the associated device entity
	 *
	 * @return IDeviceEntity the device entity associated
	 */
	
	public IDeviceEntity getDeviceEntity()
	{
		return mDeviceEntity;
	}
	
	/**
	 * Get the device template browser coming the device
	 *
	 * @return SettingSet the template of the device
	 * @see IDeviceEntity
	 */
	
	public SettingSet getDeviceTemplate()
	{
		// Returns the device entity's template, not this destination's own template.
		return mDeviceEntity.getTemplate();
	}
	
	/**
	 * Reset the template to the one available for the device of the destination
	 * @see IDeviceEntity
	 */
	
	public void resetToDeviceTemplate()
	{

		// Reset the internal template to the device one
		mTemplate = mDeviceEntity.getTemplate();
		
	}

	/**
	 * Set the default document settings to be associated to the destination
	 *
	 * @param p_settings the group of document settings
	 */
	
	public void setDefaultDocumentSettings(DefaultDocumentSettings p_settings)
	{

		// p_settings has to be compatible with this destination entity !	
		if (!(p_settings.getDestination().equals(this)) ||
			!(p_settings.getDevice().equals(this.getDeviceEntity())))
		{
			
			String msg = "Cannot set document settings that does not match the capabilities of a device";
			Log.logError(this, msg);
			// Settings built for another destination or device entity are rejected after logging.
			throw new IllegalArgumentException(msg);
		}
	
		// Merge settings
		mTemplate.mergeWith(p_settings.toSettingSet());
		
	}

	/**
	 * Get the default document settings associated to the destination
	 *
	 * @return DefaultDocumentSettings the group of document settings
	 * @see DefaultDocumentSettings
	 */
	
	public DefaultDocumentSettings getDefaultDocumentSettings()
	{
		
		return new DefaultDocumentSettings(this);
		
	}

	/**
	 * Set the default job settings to be associated to the destination
	 *
	 * @param p_settings the group of job settings
	 */
	
	public void setDefaultJobSettings(DefaultJobSettings p_settings)
	{

		// p_settings has to be compatible with this destination entity !	
		if (!(p_settings.getDestination().equals(this)) ||
			!(p_settings.getDevice().equals(this.getDeviceEntity())))
		{
			
			String msg = "Cannot set job settings that does not match the capabilities of a device";
			Log.logError(this, msg);
			throw new IllegalArgumentException(msg);
		}
		
		// Merge settings in template
		mTemplate.mergeWith(p_settings.toSettingSet());
		
	}


	/**
	 * Get the default job settings associated to the destination
	 *
	 * @return DefaultJobSettings the group of job settings
	 * @see DefaultJobSettings
	 */
	
	public DefaultJobSettings getDefaultJobSettings()
	{
		
		return new DefaultJobSettings(this);
		
	}
	
	/**
	 * Get the destination template browser
	 *
	 * @return SettingSet the template of the destination
	 */
	
	public SettingSet getTemplate()
	{
		return mTemplate;
	}
			
	/**
	 * Get the default document settings of the destination
	 *
	 * @return SettingSet the document settings
	 */
	
	public SettingSet getDefaultDocumentSettingSet()
	{
		return mTemplate.getSubSettingSet(SettingPaths.DOCUMENT_SETTINGS);
	}

	/**
	 * Get the default job settings of the destination
	 *
	 * @return SettingSet the job settings
	 */
	
	public SettingSet getDefaultJobSettingSet()
	{
		return mTemplate.getSubSettingSet(SettingPaths.JOB_SETTINGS);
	}
	
	/**
	 * Set or reset the set/reset state of the destination
	 *
	 * @param p_default
	 * @see IDestinationEntity
	 */
	
	public void setAsDefault(boolean p_default)
	{
		this.isDefault = p_default;
	}
	
	/**
	 * Get the set/reset state of the destination
	 *
	 * @return boolean
	 */
	
	public boolean isDefault()
	{
		return this.isDefault;
	}

	/**
	 * Dispatch an event to a linked listener associated to the Destination Entity
	 * @param p_listener The reference to the listener
	 * @param p_event The reference to the event
	 */

	public void dispatchEvent(
		IEvent p_event,
		IListener p_listener)
	{

		// The listener must implement IDestinationEntityListener; events of other types are
		// ignored.
		IDestinationEntityListener deviceEntityListener =
			(IDestinationEntityListener) p_listener;
		if (p_event instanceof DestinationNameEvent)
		{
			deviceEntityListener.destinationNameChanged(
				(DestinationNameEvent) p_event);
		}
		else if (p_event instanceof DestinationTemplateEvent)
		{
			deviceEntityListener.destinationTemplateChanged(
				(DestinationTemplateEvent) p_event);
		}
		else if (p_event instanceof DestinationEntityEvent)
		{
			deviceEntityListener.destinationModelAndOptionsChanged(
				(DestinationEntityEvent) p_event);
		}
	}
	
	/**
	 * Add a listener to the Destination Entity
	 *
	 * @param p_listener the reference of the listener
	 */

	public void addDestinationEntityListener(
		IDestinationEntityListener p_listener)
	{
		this.getDistributor().addListener(p_listener);
	}

	/**
	 * Remove a listener to the Destination Entity
	 *
	 * @param p_listener the reference of the listener
	 */

	public void removeDestinationEntityListener(
		IDestinationEntityListener p_listener)
	{
		this.getDistributor().removeListener(p_listener);
	}
	
	/**
	 * Perform a clone on the entity
	 *
	 * @return Object the clone of the entity
	 */
	
	public Object clone()
	{
		// Clone the base part
		DestinationEntity entityClone = (DestinationEntity) super.clone();
		
		// Clone all attributes
		entityClone.mAttributesList = (Hashtable) mAttributesList.clone();

		// Clone the template browser
		entityClone.mTemplate = (SettingSet) mTemplate.clone();
		// A clone starts unnamed, not default and with a fresh system status; attributes,
		// template, device and connection status are copies.
		entityClone.mDestinationName = "";
		entityClone.isDefault = false;
		
		// Replace device by a clone
		entityClone.mDevice =(ADevice) mDevice.clone();
		
		// Same for device status
		entityClone.mConnectionStatus = (ConstantString) mConnectionStatus.clone();
		entityClone.mSystemStatus = new SystemStatus();

		// The clone gets its own auto update listener, bound to itself
		entityClone.mAutoUpdateDeviceEntityListener = entityClone.new AutoUpdateDeviceEntityListener();
		if (mDeviceEntity != null)
			mDeviceEntity.addDeviceEntityListener(entityClone.mAutoUpdateDeviceEntityListener);

		// Return the clone
		return entityClone;
	}
	
	/**
	 * Get the internal data of the object (overriding the virtual)
	 *
	 * @return PersistentData the persistent object hosting the data
	 */

	protected PersistentData getInternalData()
		throws PersistenceException
	{

		// Keys written here must match those read in setInternalData and by the persistence
		// factory; "is_default" is stored as "true" or "false".
		PersistentData destinationEntityData =
			new PersistentData("destination_entity_data");

		// Destination name
		destinationEntityData.addData("name", mDestinationName);

		// Reference to Device entity
		destinationEntityData.addData("device_entity", mDeviceEntity);
		
		// Reference to Template
		destinationEntityData.addData("template", mTemplate);

		//Default setting status
		destinationEntityData.addData("is_default", String.valueOf(this.isDefault));

		// Options list
		destinationEntityData.addData("model", mDevice.getModel());
		destinationEntityData.addData("options", mDevice.getDeviceOptions().toSettingSet());
		
		destinationEntityData.addData("type", mDevice.getType());
		
		destinationEntityData.addData("attributes", mAttributesList);
		
		return destinationEntityData;
	}

	/**
	 * Restore the data from a persistent object (overriding the virtual)
	 *
	 * @param p_destinationEntityData the persistent object hosting the data
	 */

	protected void setInternalData(PersistentData p_destinationEntityData)
		throws PersistenceException
	{
        // Restore runs with auto update off, so the template below is always rebuilt from the
        // stored model and options rather than from the device entity; the mode is set back at the
        // end.
        mAutoUpdateMode = false;

        Hashtable dataHashtable = 
                (Hashtable)p_destinationEntityData.getData("attributes");
        // Without stored attributes the defaults set by the constructor remain.
        if(dataHashtable != null)
            mAttributesList = dataHashtable;

		// Destination name
		mDestinationName =
			(String) (p_destinationEntityData.getData("name"));

		// Reference to Device entity
		mDeviceEntity =
			(IDeviceEntity) p_destinationEntityData.getData("device_entity");

		// Reference to template
		mTemplate =
			(SettingSet) p_destinationEntityData.getData("template");
			
		// default status
		String default_status = (String) (p_destinationEntityData.getData("is_default"));
		// Any value other than "true" restores as false; the stored value must not be null.
		if(default_status.equals("true"))
			isDefault = true;
		else
			isDefault = false;
		// Options list
		ConstantString model = null;
		Object model_obj = p_destinationEntityData.getData("model");
		SettingSet options = null;
		// The factory stores the string "null" when no model was saved; model and options are then
		// taken from the device entity's device, so the device entity must already be restored.
		if(model_obj.equals("null")){
			model = mDeviceEntity.getDevice().getModel();
			DeviceOptions deviceOptions = mDeviceEntity.getDevice().getDeviceOptions();
			options = deviceOptions.toSettingSet();
		}else{
			model =
				(ConstantString) (model_obj);
			options =
				(SettingSet) p_destinationEntityData.getData("options");
		}
			
		String type = (String) (p_destinationEntityData.getData("type"));
		// Only "adevice" and "aextraprintdevice" create a new device; any other type keeps the
		// device built by the constructor.
		if(type.equals("adevice"))
			try {
				mDevice = DeviceModule.createDevice(model);
			} catch (DeviceModuleException dme) {
				Log.logError(this, dme.toString());
				throw new PersistenceException("Error creating device "+model, dme);
			}
		else if(type.equals("aextraprintdevice"))
			try {
				mDevice = DeviceModule.createExtraprintDevice(model);
			} catch (DeviceModuleException dme) {
				Log.logError(this, dme.toString());
				throw new PersistenceException("Error creating device "+model, dme);
			}
		mDevice.setDeviceOptionValues(options.toSettingDescriptions());

		//save the zoom value of the stored template before it is rebuilt
		Object oldZoom = Zoom.ZOOM_X_100;
		try {
			ISetting zoomSetting = mTemplate.getClonedSetting(Zoom.class);
			oldZoom = zoomSetting.getValue();
		} catch (SettingSetException sse)
		{ }

        if( isAutoUpdateMode() ){
            updateDestinationFromDevice();
        }
        else{
            updateTemplateFromDestination();
        }

		// A stored CUSTOM zoom becomes CUSTOM_ISOTROPIC when the rebuilt template allows it, and
		// the device adapts the document settings to it; setting errors leave the rebuilt template
		// as is.
		try{
			ISetting zoomSetting = mTemplate.getClonedSetting(Zoom.class);
			
			//if the old value was custom and the new template allows custom
			//isotropic, switch the zoom to custom isotropic and let the device
			//adapt the document settings accordingly.
			if(oldZoom.equals(Zoom.CUSTOM) && zoomSetting.isValueAllowed(Zoom.CUSTOM_ISOTROPIC))
			{
				zoomSetting.setValue(Zoom.CUSTOM_ISOTROPIC);

				SettingSet tempSet = new SettingSet();
				tempSet.setSetting(zoomSetting);
				mTemplate.putAll(mDevice.onAdaptDocumentSettings(tempSet));
			}
		} catch(SettingSetException e){
		} catch(SettingException e){
		}
		
        // Registers the auto update listener on the restored device entity; setDeviceEntity below
        // does not add it again because the reference is the same.
        mDeviceEntity.addDeviceEntityListener(mAutoUpdateDeviceEntityListener);
        // The device entity reference is unchanged, so no listener is moved and, with auto update
        // still off, nothing is rebuilt here.
        setDeviceEntity(mDeviceEntity);
        // Applies the class-wide default; when it is true this immediately replaces the restored
        // device and template with a fresh copy taken from the device entity.
        setAutoUpdateMode(sDefaultAutoUpdateMode);
	}

	/**
	 * Get the system status of associated device
	 *
	 * @return SystemStatus the device system status
	 */

	public SystemStatus getSystemStatus()
	{
		return mSystemStatus;
	}

	/**
	 * Set the system status of associated device
	 *
	 * @param p_systemStatus the device system status
	 */

	public void setSystemStatus(SystemStatus p_systemStatus)
	{
		// Set the system status
		mSystemStatus = p_systemStatus;
	}

	/**
	 * Get the connection status of the device (e.g. connected/disconnected)
	 *
	 * @return ConstantString the device connection status
	 */

	public ConstantString getConnectionStatus()
	{
		return mConnectionStatus;
	}

	/**
	 * Set the connection status of associated device
	 *
	 * @param p_connectionStatus the device connection status
	 */

	public void setConnectionStatus(ConstantString p_connectionStatus)
	{
		// Set the connection status
		mConnectionStatus = p_connectionStatus;
	}

	/**
	 * Get the options associated to the destination
	 *
	 * @return DeviceOptions the reference to the options list
	 */
	
	public DeviceOptions getDeviceOptions()
	{
		return mDevice.getDeviceOptions();
	}
	
	/**
	 * Set the options associated to the destination
	 *
	 * @param p_deviceOptions the reference to the options list
	 */
	
	public void setDeviceOptions(DeviceOptions p_deviceOptions)
	{
		//
		// IMPORTANT: DestinationEntity.setDeviceOptions() IS DEPRECATED.
		//
		Log.logDebug(this, "DesitnationEntity.setDeviceOptions() is deprecated");
		// Unlike setDeviceModelAndOptions, this does not rebuild the template or notify listeners.
		mDevice.setDeviceOptions(p_deviceOptions);
	}
	
	/**
	 * Get the reference of the model attribute
	 *
	 * @return ConstantString as a string hosting the model name
	 */
	
	public ConstantString getDeviceModel()
	{
		return mDevice.getModel();
	}
	
	/**
	 * Set the model of the device of the destination
	 *
	 * @param p_modelReference the reference to a string hosting the model name
	 */
	
	public void setDeviceModel(ConstantString p_modelReference)
	{
		// The previous option values are reapplied to the device of the new model. If creation
		// fails the old device is kept and the error is only logged at debug level. Neither the
		// template nor listeners are updated here.
		try{
			DeviceOptions deviceOptions = mDevice.getDeviceOptions();
			if(mDevice.getType().equals("adevice"))
				mDevice = DeviceModule.createDevice(p_modelReference);
			else if(mDevice.getType().equals("aextraprintdevice"))
				mDevice = DeviceModule.createExtraprintDevice(p_modelReference);
			mDevice.setDeviceOptionValues(deviceOptions.toSettingDescriptions());
		}catch(DeviceModuleException dme)
		{Log.logDebug(this, dme);}
	}
	
	
	public ADevice getDevice() 
	{
		return mDevice;
	}

    /**
     * Set Auto update mode.
     * If mode is set to false, updates done on the underlying device WILL NOT be automatically updated
     * in the destination.
     * Default value, for new created destinations, is <b>true</b>.
     * @param autoUpdateMode
     */
    public void setAutoUpdateMode(boolean autoUpdateMode) {
        // Turning the mode on pulls the device entity's device at once; turning it off calls the
        // distributor's waitTillEndDistribution before returning.
        mAutoUpdateMode = autoUpdateMode;
        if (mAutoUpdateMode) {
            updateDestinationFromDevice();
        } else {
            getDistributor().waitTillEndDistribution();
        }
    }

    public boolean isAutoUpdateMode() {
        return mAutoUpdateMode;
    }
   
	/**
	 * Set the model & options of the device of the destination
	 *
	 * @param p_modelReference the reference to a string hosting the model name
	 * @param p_deviceOptions the reference to the options list
	 */
	
	public void setDeviceModelAndOptions(
		final ConstantString p_modelReference,
		final SettingDescription[] p_deviceOptions)
	{
		setDeviceModelAndOptions(p_modelReference, p_deviceOptions, null);
	}
	
    /**
     * Discards the destination's own model and option values: the device is replaced by a clone of
     * the device entity's device before the template is rebuilt.
     */
    protected void updateDestinationFromDevice() {
        // Take a fresh copy of the underlying device and rebuild the template from it.
        
        mDevice = (ADevice) mDeviceEntity.getDevice().clone();
        
        updateTemplateFromDestination();
    }
    
    public void setDeviceModelAndOptions(
            final ConstantString p_modelReference,
            final SettingDescription[] p_deviceOptions,
            IDestinationEntityUpdateListener p_progressListener) {
            
            // setDeviceModel carries over the old option values; the given values are then applied
            // on top.
            setDeviceModel(p_modelReference);
		
		mDevice.setDeviceOptionValues(p_deviceOptions);
		
		//rebuild the template from the new model and options
		updateTemplateFromDestination();
		
        // The listener count is read once; progress reports 1..n before each listener, e.g. 3
        // listeners give 1/3, 2/3, 3/3. Listeners are called directly and synchronously, after any
        // template event already distributed above.
        int nbListeners = getDistributor().getNbListeners();
        DestinationEntityEvent mainEvent = new DestinationEntityEvent(this);
        
        Enumeration eEnum = getDistributor().getListeners();
        int done = 0;
        while( eEnum.hasMoreElements() ) {
            if( p_progressListener!=null ) {
                p_progressListener.updateProgress(++done, nbListeners);
            }
            // Call the default event dispatcher on a single listener
            dispatchEvent(mainEvent, (IListener)eEnum.nextElement());
        }
    }

    /**
     * Affects entities constructed afterwards and the mode every setInternalData ends with.
     */
    static public void setDefaultAutoUpdateMode(boolean p_defaultAutoUpdateMode){
        sDefaultAutoUpdateMode = p_defaultAutoUpdateMode;
    }

    /**
     * Builds a new template from the device's template browser, carries over the old job and
     * document settings as adapted by the device, and keeps settings that were never applicable.
     * The current template must be non-null. A DestinationTemplateEvent is distributed only if the
     * result differs from the old template.
     */
    protected void updateTemplateFromDestination() {

        SettingSet oldTemplate = mTemplate;
        
        //asks for the templateBrowser
        mTemplate = mDevice.getTemplateBrowser().toSettingSet();
        
        //adapt the settings stored in job & document settings
        //to the new device capabilities
        mTemplate.putAll(mDevice.onAdaptJobSettings(oldTemplate));
        mTemplate.putAll(mDevice.onAdaptDocumentSettings(oldTemplate));
        //never applicable settings should stay so, from the old template
        SettingPath neverApplicableSettingsPath[] =
            SettingDescription.toSettingPaths(oldTemplate.
            toNeverApplicableSettingDescriptions());
        //retain settings that are not same as never applicables
        mTemplate.retainAllDifferentByNeverApplicable(neverApplicableSettingsPath);
        
        //notify only if the template has actually changed
        if( ! mTemplate.equals( oldTemplate ) ) {
            DestinationTemplateEvent tmpEvent = new DestinationTemplateEvent(this, mTemplate);
            getDistributor().distribute(tmpEvent);
        }
    }

    public void setJobAttribute(ConstantString key, Object value){
        // Keys outside mAttributesKeys are rejected; a null value is rejected by Hashtable.
        if(!mAttributesKeys.contains(key))
            throw new UnknownJobAttributeException();
        mAttributesList.put(key, value);
    }

    public Object getJobAttribute(ConstantString key){
        // A missing attribute raises UnknownJobAttributeException instead of returning null.
        Object value = mAttributesList.get(key);
        if(value==null)
            throw new UnknownJobAttributeException();
        return value;
    }

}
