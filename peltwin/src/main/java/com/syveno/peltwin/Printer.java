package com.syveno.peltwin;

import com.syveno.device_module.ADevice;
import com.syveno.device_module.DeviceModule;
import com.syveno.device_module.DeviceOptions;
import com.syveno.framework.IFramework;
import com.syveno.framework.lu.Framework;
import com.syveno.lombok.destination_handler.DefaultDocumentSettings;
import com.syveno.lombok.destination_handler.DefaultJobSettings;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.destination_handler.IDestinationEntityUpdateListener;
import com.syveno.lombok.destination_handler.lu.DestinationEntity;
import com.syveno.lombok.device_manager.DeviceEntityException;
import com.syveno.lombok.device_manager.IDeviceEntity;
import com.syveno.lombok.job_handler.IJobEntity;
import com.syveno.lombok.job_handler.IJobHandler;
import com.syveno.lombok.job_handler.INormalPrintJobEntity;
import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.module.communication.IPrinterStatus;
import com.syveno.module.communication.OciCommunication;
import com.syveno.module.communication.SystemStatus;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingPath;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * A printer is an abstraction of real-life devices: the DOM device
 * abstraction is masked behind a single interface type. This
 * enables the developer to use the notion of device without having to
 * know all device intricacies.
 */
public class Printer
	implements PortTypes, IPrinterStatus
{
    /** The framework for Pel-Twin */
    private static final IFramework sFramework = Framework.getFramework();
    
	/**
	 * The corresponding destination entity.
	 */
	private IDestinationEntity mDestinationEntity;
	
	/**
	 * Caches the last known description of the printer.
	 */
	private String mDescription = null;
	
	/**
	 * Constructs a printer.
	 * 
	 * @param model The model of the printer.
	 * @param options The printer specific options.
	 * @param powerLogicServerName Name of the PowerLogic server to
	 * address.
	 */
	public Printer(ConstantString model, SettingDescription[] options,
		String powerLogicServerName) {
		this(model, options, new PowerLogicPort(powerLogicServerName));
	}
	
	/**
	 * Constructs a Printer.
	 * 
	 * @param model The printer model.
	 * @param options The printer user options.
	 * @param serverName The name of the server that will receive the job.
	 * @param queueName The name of the queue to use for job printing.
	 */
	public Printer(
		ConstantString model, SettingDescription[] options,
		String serverName, String queueName) {
		this(model, options, new LinePrinterPort(serverName, queueName));
	}
	
	/**
	 * Constructs a Printer.
	 * 
	 * @param model The printer model.
	 * @param options The printer user options.
	 * @param port The Centronics port.
	 */
	public Printer(
		ConstantString model, SettingDescription[] options, CentronicsPort port) {
		// The cast selects the protected PrinterPort constructor instead of calling this one
		// again.
		this(model, options, (PrinterPort)port);
	}
	
	/**
	 * Sets the name of the printer.
	 * 
	 * @param name The new name of the printer.
	 */
	public void setName(String name) {
		// The destination and its device entity are renamed together so that both carry the same
		// name.
		IDestinationEntity destEntity = this.getDestinationEntity();
		destEntity.setName(name);
		destEntity.getDeviceEntity().setName(name);
	}
	
	/**
	 * Gets the name of the printer. 
	 * 
	 * @return The name of the printer.
	 */
	public String getName() {
		return this.mDestinationEntity.getName();
	}
	
	/**
	 * Determines whether this printer provides feedback or not.
	 * 
	 * <br><br>If the device information of this printer's port is an OCI
	 * communication, then this method returns true. 
	 * 
	 * @return True if there the printer supports OCI feedback, false otherwise.
	 */
	public boolean hasFeedback() {
	    // Only the type of the port's device info decides this. No connection is attempted.
	    return this.mDestinationEntity.getDeviceEntity().getPortEntity().
	        getDeviceInfo() instanceof OciCommunication;
	}
	
	/**
	 * Gets the printer reported description.
	 * 
	 * <br><br>If this printer supports OCI feedback, the description
	 * is retrieved from the DE.
	 * 
	 * @return The printer description.
	 */
	public String getReportedDescription() {
	    return getDescription(getReportedPrinterModel());
	}
	
	/**
	 * Gets the printer committed description.
	 * 
	 * <br><br>If this printer supports OCI feedback, the description
	 * is retrieved from the DE.
	 * 
	 * @return The printer description.
	 */
	public String getCommittedDescription() {
	    return getDescription(getCommittedPrinterModel());
	}
	
	/**
	 * Gets a printer description using the model information.
	 * 
	 * @param model The model to use for the description.
	 * @return The printer description.
	 */	
	public String getDescription(ConstantString model) {
		String description = null;

	    // With feedback, the system description reported by the device is preferred and cached. If
	    // it reports "unknown" in any case, the last cached description is returned when there is
	    // one. Only when nothing is cached does it fall back to the model's display name, and that
	    // fallback is not cached. Without feedback the model name is used and cached.
	    if (this.hasFeedback()) {
	        description =
	            this.mDestinationEntity.getDeviceEntity().
	                getDeviceAttributes().getSystemDescription();
                    
            if ("unknown".compareToIgnoreCase(description) == 0) {
            	if (this.mDescription != null) {
            		return this.mDescription;
            	}
            	
            	this.mDescription = null;
		    	description =
		    		PeltSwingUtilities.convertDeviceModelToString(model);
            }
            else {
            	this.mDescription = description;
            }
	    }
	    else {
	    	description =
	    		PeltSwingUtilities.convertDeviceModelToString(model);
	    	this.mDescription = description;
	    }
	    
	    return description;
	}
	
	/**
	 * Call this method to reconfigure the printer. All jobs prepared for this
	 * printer will need to be revised after this method was called.
	 * <br><br>
	 * This method is synchronous.
	 * 
	 * @param model The model for the printer.
	 * @param options The initial choices for printer options.
	 * @param listener The reconfiguration listener.
	 */
	public void reconfigurePrinter(
		ConstantString model, SettingDescription[] options,
		PrinterReconfigurationListener listener) {
		// Start reconfiguring printer.
	    listener.reconfigurationStarted();
		
		// Set the destination entity to the assigned device.
		IDestinationEntity destEntity =
		    this.getDestinationEntity();
			
		// Progress from the destination entity is turned into percentages for the caller's
		// listener during this call. The listener must not be null, since it was already called
		// above.
		destEntity.setDeviceModelAndOptions(model, options,
		    new ReconfigurationListener(listener));
			
		IDeviceEntity devEntity = destEntity.getDeviceEntity();
		// Without feedback no device reports its options. The chosen options are therefore also
		// written into the device entity, so the reported side holds these expected values.
		if (!isFeedbackEnabled()) {
			// Set options in the device to indicate that it is 'expected' settings.
			DeviceOptions devOptions = devEntity.getDeviceOptions();
			devOptions.setValues(options);
			devEntity.setDeviceOptions(devOptions);
		}
		
		// End reconfiguring printer.
		listener.reconfigurationCompleted();
	}
	
	/**
	 * Changes the printer port with a new one. All jobs prepared for this
	 * printer will need to be revised after this method was called.
	 * 
	 * @param port The new port to use for this printer.
	 */
	public void setPrinterPort(PrinterPort port) {
	    (PrinterHome.getPrinterHome()).reconfigurePrinter(this, port);
	}
	
	/**
	 * Gets the configured printer port.
	 * 
	 * @return The printer port.
	 */
	public PrinterPort getPrinterPort() {
	    return PrinterPort.
	        getPrinterPort(this.mDestinationEntity.
	            getDeviceEntity().getPortEntity());
	}

	/**
	 * Retrieves the DOM device interface for this printer. For advanced
	 * usage only! This method should not be accessed by the general public.
	 * 
	 * @return The DOM device.
	 */
	public ADevice getDevice() {
		return this.mDestinationEntity.getDevice();
	}
    
    /**
     * The printer model.
     * 
     * @return The printer model object.
     */
    public ConstantString getPrinterModel() {
        return getDestinationEntity().getDeviceModel();
    }
	
	/**
	 * Determines whether this printer type supports feedback or not.
	 * 
	 * @return True if this printer type supports feedback, false otherwise.
	 */
	public boolean isFeedbackEnabled() {
			
		// Only PowerLogic ports count, whatever the model. hasQueue and the option copy in
		// reconfigurePrinter both follow from this.
		if (getPrinterPort() instanceof PowerLogicPort) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Gets the committed printer model.
	 * 
	 * @return The printer model committed.
	 */
	public ConstantString getCommittedPrinterModel() {
		// Committed values come from the destination entity and reported values from its device
		// entity. The commit methods copy the reported values onto the destination.
		return this.getDestinationEntity().getDeviceModel();
	}
	
	/**
	 * Gets the reported printer model.
	 * 
	 * @return The printer model reported.
	 */
	public ConstantString getReportedPrinterModel() {
	    return this.getDestinationEntity().getDeviceEntity().getDeviceModel();	    
	}
    
	/**
	 * Determines the printer committed options.
	 * 
	 * @return The printer options.
	 */
	public SettingDescription[] getCommittedPrinterOptions() {
		return this.getDestinationEntity().
		    getDeviceOptions().toSettingSet().toSettingDescriptions();
	}
    
	/**
	 * Determines the printer reported options.
	 * 
	 * @return The printer options.
	 */
	public SettingDescription[] getReportedPrinterOptions() {
	    return this.getDestinationEntity().getDeviceEntity().
	    	getDeviceOptions().toSettingSet().toSettingDescriptions();
	}
    
    /**
     * Determines if printer options have changed.
     * 
     * @return True if options changed.
     */
    public boolean hasPrinterOptionsChanged() {
    	// Options are matched by setting path and value, so their order does not matter.
    	return !areOptionsEqual(
			getCommittedPrinterOptions(), getReportedPrinterOptions());
    }
	
	/** 
	 * Gets the supported emulations. 
	 * 
	 * @return The supported emulations.
	 */
	public ConstantString[] getSupportedEmulations() {
			
		return DeviceCapabilities.getSupportedEmulations(
		    getCommittedPrinterModel(), getCommittedPrinterOptions());
	}
	
	/**
	 * Gets the reported feedback status.
	 * 
	 * @return The feedback status.
	 */
	public ConstantString getReportedFeedbackStatus() {
		return this.getDestinationEntity().getDeviceEntity().getConnectionStatus();
	}
	
	/**
	 * Commits the reported feedback status.
	 */
	public void commitReportedFeedbackStatus() {
		IDestinationEntity destinationEntity = this.getDestinationEntity();
		// Copies the device's current status onto the destination entity.
		// getCommittedFeedbackStatus returns that value until the next commit.
		destinationEntity.setConnectionStatus(
			destinationEntity.getDeviceEntity().getConnectionStatus());
	}
    
    /**
     * Gets the committed feedback status.
     * 
     * @return The feedback status.
     */
    public ConstantString getCommittedFeedbackStatus() {
        return this.getDestinationEntity().getConnectionStatus();
    }

	/**
	 * Gets the committed printer status.
	 * 
	 * @return The printer status.
	 */
	public PrinterInformation getCommittedPrinterInformation() {
		SystemStatus status = this.getDestinationEntity().getSystemStatus();		
		return new PrinterInformation(status);
	}
	
	/**
	 * Gets the printer status.
	 * 
	 * <br><br>The status is retrieved from the device entity.
	 * 
	 * @return The printer status.
	 */
	public PrinterInformation getReportedPrinterInformation() {
		IDeviceEntity deviceEntity =
            this.getDestinationEntity().getDeviceEntity();
        SystemStatus status = deviceEntity.getSystemStatus();
        
		return new PrinterInformation(status);
	}
	
	/**
	 * Commits reported printer information.
	 */
	public void commitReportedPrinterInformation() {
		IDestinationEntity destinationEntity = this.getDestinationEntity();
		destinationEntity.setSystemStatus(
			destinationEntity.getDeviceEntity().getSystemStatus());
	}
	
	/**
	 * Determines whether this printer has a queue or not. <br><br>Note that
	 * what we call queue here may be in reality a printer set. It acts as
	 * a queue for the clients, however.
	 * 
	 * @return True if this printer has a queue associated with it, false otherwise.
	 */
	public boolean hasQueue() {
	    // Tied to the port, not the model. canHaveQueue instead asks whether the committed model
	    // supports feedback.
	    return this.isFeedbackEnabled();
	}
    
    /**
     * Determines whether this printer can have a queue or not. <br><br>Note that
     * what we call queue here may be in reality a printer set. It acts as
     * a queue for the clients, however.
     * 
     * @return True if this printer can have a queue associated with it, false otherwise.
     */
    public boolean canHaveQueue() {
        return
            DeviceCapabilities.hasFeedbackCapabilities(getCommittedPrinterModel());
    }
	
	/**
	 * Gets the queue associated with this printer.
	 * 
	 * @return The queue.
	 */
	public DeviceQueue getQueue() {
	    IDeviceEntity deviceEntity =
	        this.getDestinationEntity().getDeviceEntity();
	    
	    // A new DeviceQueue wrapper is created on each call.
	    return new DeviceQueue(deviceEntity);
	}		

	/**
	 * Gets the default settings for this entity.
	 * 
	 * @return The default settings for jobs prepared for this printer.
	 */
	public DefaultJobSettings getDefaultJobSettings() {
		return this.mDestinationEntity.getDefaultJobSettings();
	}

	/**
	 * Gets the default document settings for this entity.
	 * 
	 * @return The default settings for documents prepared for this printer.
	 */
	public DefaultDocumentSettings getDefaultDocumentSettings() {
		return this.mDestinationEntity.getDefaultDocumentSettings();
	}

	/**
	 * Resets to the template defined by the destination type.
	 */
	public void resetToDeviceTemplate() {
		this.mDestinationEntity.resetToDeviceTemplate();		
	}
	
	/**
	 * Sets the default setting for this entity.
	 * 
	 * @param defaultSettings The default settings
	 * to associate with the printer.
	 */
	public void setDefaultJobSettings(
		DefaultJobSettings defaultSettings) {
		this.mDestinationEntity.setDefaultJobSettings(defaultSettings);
	}

	/**
	 * Sets the default document setting for this printer.
	 * 
	 * @param defaultDocumentSettings The default document settings
	 * to associate with the printer.
	 */
	public void setDefaultDocumentSettings(
		DefaultDocumentSettings defaultDocumentSettings) {
		this.mDestinationEntity.setDefaultDocumentSettings(defaultDocumentSettings);
	}
	
	/**
	 * Gets the type of port the printer uses.
	 * 
	 * @return The type of port.
	 */
	public ConstantString getPortType() {
	    return getPrinterPort().getConnectionType();		
	}

	/**
	 * Determines whether this printer entity
	 * is the default printer or not.
	 * 
	 * @return True if default, false otherwise.
	 */
	public boolean isDefaultPrinter() {
		return this.mDestinationEntity.isDefault();
	}
    
    /**
     * Compares this printer with another object.
     * 
     * @param object The object to compare to.
     * @return True if both objects are the same, false otherwise.
     */
    public boolean equals(Object object) {
        // equals and hashCode both rest on the destination entity. Two Printer objects wrapping
        // the same entity are therefore equal and hash alike.
        boolean areEqual = object instanceof Printer;
        if (areEqual) {
            areEqual =
                ((Printer)object).getDestinationEntity().
                    equals(getDestinationEntity());
        }
        
        return areEqual;
    }
    
    /**
     * Computes a hash code for the printer object.
     * 
     * @return The hash code for the printer.
     */
    public int hashCode() {
        return getDestinationEntity().hashCode();
    }
    
    /**
     * Verifies if two set of options are equal.
     * 
     * @param options1 Set of options 1.
     * @param options2 Set of options 2.
     * @return True if both sets are identical.
     */
    public static final boolean
	    areOptionsEqual(
	        SettingDescription[] options1,
	        SettingDescription[] options2) {
        // Arrays of different length are unequal at once.
        boolean areIdentical = options1.length == options2.length;
        
        if (areIdentical) {
            // Create a map and index it with setting paths.
            Map map = new HashMap(options1.length);
            // If options1 repeats a setting path, the last value for it wins.
            for (int i = 0; i < options1.length; i++) {
                map.put(options1[i].getSettingPath(), options1[i].getSettingValue());
            }
            
            // Compare the second set with the map.
            for (int i = 0; i < options2.length && areIdentical; i++) {
                // A path missing from options1, or a null value, counts as a difference. The loop
                // stops at the first difference, so only that one is logged.
                Object value = map.get(options2[i].getSettingPath());
                // Compare values.
                areIdentical =
                    value != null && value.equals(options2[i].getSettingValue());
            	if (!areIdentical) {
					Log.logDebug(Printer.class,
						"Options comparison: difference found on " +
	            		options2[i].getSettingPath().getSettingType());
            	}
            }
        }
        
        return areIdentical;
    }
    
	/**
	 * Constructs a local printer for use by Pel-Twin.
	 * 
	 * @param model The model of the device.
	 * @param options The printer specific options.
	 * @param port The communication port for the printer.
	 */
	protected Printer(
		ConstantString model, SettingDescription[] options,
		PrinterPort port) {
		
		try {
			PrinterHome printerHome = PrinterHome.getPrinterHome();
			IPortEntity portEntity = port.getPortEntity();

			IDeviceEntity deviceEntity =
				printerHome.getDeviceManager().
					createNewDevice(model, "", portEntity);
			// Feedback is enabled on the device entity for every port type. isFeedbackEnabled
			// still depends on the port alone.
			deviceEntity.setFeedbackEnabled(true);
			// The options are set on the DOM device before the destination entity is built on it.
			deviceEntity.getDevice().setDeviceOptionValues(options);
			
			// This must be set before the preferences are stored below. putPreferredSettings
			// receives this printer, and its equals and hashCode read the destination entity.
			this.mDestinationEntity = new DestinationEntity(deviceEntity);
								
			// Set preferred settings paths.
			SettingPath[] settingPaths =
			    DeviceModule.getPreferredSettings(deviceEntity.getDevice());
			    
			PreferredSetting[] preferredSettings =
			    new PreferredSetting[settingPaths.length];
			    
			// One preference per preferred setting path, each with the default column width of
			// 100.
			for (int i = 0; i < preferredSettings.length; i++) {
			    preferredSettings[i] = new PreferredSetting(settingPaths[i]);
			}
			
			UserPreferences.
			    getCurrentUserPreferences().
			        	putPreferredSettings(this, preferredSettings);
		}
		catch (DeviceEntityException dee) {
			// The checked exception is logged and rethrown unchecked, so the public constructors
			// declare no exception.
			Log.logError(Printer.class, dee.toString());
			throw new RuntimeException(dee.toString());
		}
	}

	/**
	 * Constructs a printer with an existing destination entity.
	 * 
	 * @param destEntity The corresponding destination entity.
	 */
	protected Printer(IDestinationEntity destEntity) {
		// Wraps an existing entity. No device is created and no preferences are stored.
		this.mDestinationEntity = destEntity;		
	}
	
	/**
	* Gets the destination entity associated with this printer.
	* 
	* @return The corresponding destination entity.
	*/
	protected final IDestinationEntity getDestinationEntity() {
		return this.mDestinationEntity;
	}
	
    /**
	 * Adds a copy of a normal printing job to the Fifo with a unique name- 
	 * based on a prefix.
	 * 
	 * @param jobEntity The normal print job.
	 * @param prefix The prefix to give to the new job name.
	 * @return The entity added to the FIFO. Null if it cannot be added.
	 */
	public final static INormalPrintJobEntity addDuplicateOfJob(INormalPrintJobEntity jobEntity, String prefix) {
		IJobHandler handler =
			PeltJobHome.getPeltJobHome().getJobHandler();
		INormalPrintJobEntity newEntity = null;
		
		// When the handler is full, nothing is cloned and null is returned.
		if (handler.getNumberOfJobs() < handler.getMaxNumberOfJobs()) {
			// Clone this entity and give it a valid name.
			newEntity = (INormalPrintJobEntity)jobEntity.clone();
			// The clone is added before it is renamed, so it is already in the handler while names
			// are checked.
			handler.addJobEntity(newEntity);
			
			// Name job in a valid way.
			String name = prefix;
			String nameCandidate = name;
			int i = 1;
			// The bare prefix is tried first, then "prefix (1)", "prefix (2)" and so on. With
			// "Copy" and "Copy (1)" in use, the job becomes "Copy (2)".
			for (; handler.isJobNameUsed(nameCandidate); i++) {
				nameCandidate = name + " (" + i + ")";
			}
			
			newEntity.setJobEntityAttribute(IJobEntity.JOB_NAME, nameCandidate);  		
		}
		
		return newEntity;
	}    
	
	/**
	 * This class bridges reconfiguration listener from the DE.
	 */
	private final class ReconfigurationListener
		implements IDestinationEntityUpdateListener {
	    
		/**
		 * The reconfiguration listener.
		 */
		private PrinterReconfigurationListener mListener;
		
		/**
		 * Constructs a reconfiguration listener.
		 * 
		 * @param listener The listener.
		 */
		public ReconfigurationListener(PrinterReconfigurationListener listener) {
			this.mListener = listener;
		}
		
		public void updateProgress(int currentStep, int totalSteps) {
			// A total of zero reports 100, which avoids division by zero. Integer division rounds
			// down: step 1 of 3 gives 33, step 3 of 4 gives 75.
			int percentage =
			    (totalSteps == 0) ? 100 : (100 * currentStep) / totalSteps;
				
			this.mListener.reconfigurationProgressed(percentage);
		}
	}
}
