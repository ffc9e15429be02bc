package com.syveno.peltwin;

import com.syveno.device_module.DeviceModule;
import com.syveno.framework.IFramework;
import com.syveno.framework.InvalidServiceException;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.util.InvalidParameterException;
import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.lombok.destination_handler.DestinationHandlerException;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.destination_handler.IDestinationHandler;
import com.syveno.lombok.device_manager.DeviceEntityException;
import com.syveno.lombok.device_manager.IDeviceEntity;
import com.syveno.lombok.device_manager.IDeviceManager;
import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.lombok.port_manager.IPortManager;
import com.syveno.module.communication.CxSubmissionPort;
import com.syveno.module.communication.DeviceInfo;
import com.syveno.module.communication.OciCommunicationCache;
import com.syveno.setting_module.SettingPath;
import com.syveno.util.Log;

import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

/**
 * <code>PrinterHome</code> stores all the Printer instances currently defined to
 * the system.
 * 
 */

public class PrinterHome {
    ///////////////////////////////////////////////////////////////
    //  Variables
    //
    /** Handle through which all of the destinations are managed */
    private IDestinationHandler mDestinationHandler;
    /** Handle through which all of the devices are managed */
	private IDeviceManager mDeviceManager;
    /** Handle through which all of the ports are managed */
    private IPortManager mPortManager;
    
	///////////////////////////////////////////////////////////////
    //  Attributes
	//
    /** 
     * Single instance of the <code>PrinterHome</code> 
     * @see #getPrinterHome()
     */
    private static final PrinterHome sPrinterHome= new PrinterHome();

	//-----------------------------------------------------------//    
    //  Class Methods
    //
    /**
     * Returns the single instance of the <code>PrinterHome</code>
     * @return      the single instance of the <code>PrinterHome</code>
     * @see #sPrinterHome
     */
    public static final PrinterHome getPrinterHome() {
	    // The instance is created when the class loads, so the service lookups in the constructor
	    // run before the first caller gets it.
	    return PrinterHome.sPrinterHome;
	    }
    
    //=============================================================//
    //  Instances Methods
    //
    /**
     * Adds a new printer to the system
     * @param printer    the new printer
     */
    public void addPrinter(Printer printer) {
		// Registration goes destination, then device, then port, then feedback, then preferred
		// settings. removePrinter undoes the same steps in the same order.
		IDestinationEntity destinationEntity= printer.getDestinationEntity();

		try {
		    mDestinationHandler.addDestinationEntity(destinationEntity);
		    
            IDeviceEntity deviceEntity= destinationEntity.getDeviceEntity();
			mDeviceManager.addDeviceEntity(deviceEntity);

            IPortEntity portEntity= deviceEntity.getPortEntity();
            // Ports whose submission port is a CxSubmissionPort are never handed to the port
            // manager. removePrinter and reconfigurePrinter use the same test, so the add and
            // remove calls stay paired.
            if (!(portEntity.getSubmissionPort() instanceof CxSubmissionPort))
                mPortManager.addPortEntity(portEntity);
            
            DeviceInfo deviceInfo= portEntity.getDeviceInfo();
            // Only OciCommunicationCache device info gets polling feedback. The matching
            // stopFeedback calls are in removePrinter and reconfigurePrinter.
            if (deviceInfo instanceof OciCommunicationCache)
                ((OciCommunicationCache) deviceInfo).startFeedback(OciCommunicationCache.FEEDBACK_MODE_POLLING);

		    // Temporary implementation of the preferred settings registration.
		    Log.logDebug(this,
		            "Temporary implementation of preferred settings in: "
		            + "addPrinter(printer : Printer) : void");
		    
            // One PreferredSetting is built per path the device reports. An empty path array
            // stores an empty settings array for the printer.
            SettingPath[] preferredPrinterSettingPaths=
                DeviceModule.getPreferredSettings(printer.getDestinationEntity()
                        .getDeviceEntity().getDevice());
		    PreferredSetting[] preferredPrinterSettings=
		            new PreferredSetting[preferredPrinterSettingPaths.length];
		    for (int i= 0; i < preferredPrinterSettingPaths.length; i++)
		        preferredPrinterSettings[i]= new PreferredSetting(
		                preferredPrinterSettingPaths[i]);
		    // Settings are stored per printer for the current user. removePrinter drops them
		    // again.
		    UserPreferences.getCurrentUserPreferences()
		        .putPreferredSettings(printer, preferredPrinterSettings);
		} catch (InvalidParameterException ipe) {
		    Log.logDebug(this, ipe);
		    // Only the exception text goes into the unchecked exception. Entities registered
		    // before the failure stay registered.
		    throw new RuntimeException(ipe.toString());
		}
	}

	/**
	 * Removes a printer from the system
	 * @param printer    the printer to be removed
	 */
	public void removePrinter(Printer printer) {
		IDestinationEntity destinationEntity= printer.getDestinationEntity();
		try {
		    // Teardown follows the order used by addPrinter. The jobs, templates and preferences
		    // that refer to the printer are removed after its entities.
		    mDestinationHandler.removeDestinationEntity(destinationEntity);
		    
		    IDeviceEntity deviceEntity= destinationEntity.getDeviceEntity();
			mDeviceManager.removeDeviceEntity(deviceEntity);

            IPortEntity portEntity= deviceEntity.getPortEntity();
            if (!(portEntity.getSubmissionPort() instanceof CxSubmissionPort))
                mPortManager.removePortEntity(portEntity);

            DeviceInfo deviceInfo= portEntity.getDeviceInfo();
            if (deviceInfo instanceof OciCommunicationCache)
                ((OciCommunicationCache) deviceInfo).stopFeedback();
            
            /* Remove the jobs prepared for this printer. */
            PeltJobHome peltJobHome= PeltJobHome.getPeltJobHome();
            // Prepared jobs and templates for the printer are removed one by one. An empty array
            // leaves nothing to do.
            PeltJob[] peltJobs= peltJobHome.getJobsPreparedForPrinter(printer);
            for (int i= 0; i < peltJobs.length; ++i) {
                peltJobHome.removeJob(peltJobs[i]);
            }
            
            /* Remove the templates for this printer. */
            TemplateHome templateHome= TemplateHome.getTemplateHome();
            Template[] templates= templateHome.getTemplatesForPrinter(printer);
            for (int i= 0; i < templates.length; ++i) {
                templateHome.removeTemplate(templates[i]);
             }
            
            UserPreferences.getCurrentUserPreferences()
                .removePreferredSettings(printer);
		} catch (InvalidParameterException ipe) {
		    Log.logDebug(this, ipe);
		    throw new RuntimeException(ipe.toString());
		}

	}

	/**
	 * Returns the number of printers in the system
	 * @return   the number of printers defined to the system
	 */
	public int getPrinterCount() {
		// Builds the whole printer array just to count it, so the cost grows with the number of
		// destinations.
		return getPrinters().length;
	}

	/**
	 * Returns an array of the printers defined to the system
	 * @return   an array of the printers in the system
	 */
	public Printer[] getPrinters() {
		// A new Printer wrapper is made for every destination on each call.
		List printers= new LinkedList();
		
	    Enumeration destinationEntities=
		    	mDestinationHandler.getDestinationEntities();
		while (destinationEntities.hasMoreElements()) {
		    IDestinationEntity curDestination=
		        (IDestinationEntity) destinationEntities.nextElement();
		    printers.add(new Printer(curDestination));
		}
		
		Printer[] printersArray= new Printer[printers.size()];
		printers.toArray(printersArray);
		return printersArray;
	}

	/**
	 * Returns an array of printers with the specified name
	 * @param name   the name of the printer
	 * @return       an array of printers in the system with the given name
	 */
	public Printer[] getPrintersWithName(String name) {
		List printers= new LinkedList();

        for (Enumeration destinationEntities=
                    mDestinationHandler.getDestinationEntities();
                destinationEntities.hasMoreElements(); ) {
    	    Printer curPrinter=
    	        new Printer((IDestinationEntity) destinationEntities
    	                .nextElement());
    	    // The name match is exact and case-sensitive. A null name matches nothing and gives an
    	    // empty array. Several destinations can share a name, hence the array.
    	    if (curPrinter.getName().equals(name))
    	        printers.add(curPrinter);
    	}
		
		Printer[] printersArray= new Printer[printers.size()];
		printers.toArray(printersArray);
		return printersArray;
	}

	/**
	 * Sets the specified printer to be the default printer
	 * @param printer   the printer to be used as the default
	 */
	public void setDefaultPrinter(Printer printer) {
	    try {
	        // A null printer is ignored. An InvalidParameterException is only logged, so the
	        // caller cannot tell whether the default changed.
	        if (printer != null) {
	            mDestinationHandler.setDefaultDestination(printer
	                    .getDestinationEntity());
	        }
	    } catch (InvalidParameterException ipe) {
	        Log.logDebug(this, ipe);
	    }
	}

	/**
	 * Retrieves the default printer
	 * @return   the printer that is the default
	 */
	public Printer getDefaultPrinter() {
		Printer defaultPrinter= null;

		try {
	        // If the handler throws DestinationHandlerException, the exception is dropped and null
	        // is returned.
	        IDestinationEntity destinationEntity=
	                mDestinationHandler.getDefaultDestination();
	        defaultPrinter= new Printer(destinationEntity);
		} catch (DestinationHandlerException dhe) {
		}
		
		return defaultPrinter;
	}

    //=============================================================//
    //  Constructors
    //
    /**
     * Creates the <code>PrinterHome</code> and looks up the destination,
     * device and port services.
     */
    protected PrinterHome() {
        // If any service lookup fails, the RuntimeException escapes the static field initializer,
        // so PrinterHome fails to initialize and cannot be used.
        IFramework framework= Framework.getFramework();
        
        try {
            mDestinationHandler=
                (IDestinationHandler) framework.lookupService(
                        ILombokServiceDefinition.DESTINATION_HANDLER);
            mDeviceManager=
                (IDeviceManager) framework.lookupService(
                        ILombokServiceDefinition.DEVICE_MANAGER);
            mPortManager=
                (IPortManager) framework.lookupService(
                        ILombokServiceDefinition.PORT_MANAGER);
        } catch (InvalidServiceException e) {
            Log.logDebug(Printer.class, e);
            throw new RuntimeException(e.toString());
        }
	}
    //
    //-----------------------------------------------------------//

	//=============================================================//
	//  Protected Instances Methods
    //
    /**
     * Returns the DestinationHandler
     * @return   the destination handler
     */
	protected IDestinationHandler getDestinationHandler() {
		return mDestinationHandler;
	}

	/**
	 * Returns the DeviceManager
	 * @return   the device manager
	 */
	protected IDeviceManager getDeviceManager() {
		return mDeviceManager;
	}
	
	/**
	 * Reconfigure a printer's port
	 * @param printer the printer whose port to reconfigure
	 * @param port the new port for the printer
	 */
	protected void reconfigurePrinter(Printer printer, PrinterPort port) {
	    IDestinationEntity destinationEntity= printer.getDestinationEntity();
	    IDeviceEntity deviceEntity= destinationEntity.getDeviceEntity();
	    IPortEntity oldPortEntity= deviceEntity.getPortEntity();
		boolean found= false;

		/* Locate the current printer in the list of destinations from the
		 * destination handler. */
		for (Enumeration destinations=
		        mDestinationHandler.getDestinationEntities();
			    destinations.hasMoreElements() && !found; ) {
		    // Matching is by equals on the destination entity, and the loop stops at the first
		    // hit.
		    found= destinationEntity.equals(destinations.nextElement());
		}
		
		/* If it wasn't found, it has already been removed. Do nothing. */
		if (found) {
			// The old port is unregistered and its feedback stopped before the device entity is
			// switched to the new port. The new port is registered and polled only after the
			// switch.
			try {
				/* Remove the old port entity from the port manager and
				 * stop its feedback */
				if (!(oldPortEntity.getSubmissionPort() instanceof CxSubmissionPort))
				    mPortManager.removePortEntity(oldPortEntity);

                DeviceInfo deviceInfo= oldPortEntity.getDeviceInfo();
                if (deviceInfo instanceof OciCommunicationCache)
                    ((OciCommunicationCache) deviceInfo).stopFeedback();

				/* Now, set up the new port entity and its feedback */
			    IPortEntity newPortEntity= port.getPortEntity();
			    // If this throws DeviceEntityException, the old port has already been unregistered
			    // and stopped, and the new one has not been set up.
			    deviceEntity.setPortEntity(newPortEntity);

                if (!(newPortEntity.getSubmissionPort() instanceof CxSubmissionPort))
                    mPortManager.addPortEntity(newPortEntity);

                deviceInfo= newPortEntity.getDeviceInfo();
                if (deviceInfo instanceof OciCommunicationCache)
                    ((OciCommunicationCache) deviceInfo).startFeedback(OciCommunicationCache.FEEDBACK_MODE_POLLING);
            } catch (InvalidParameterException ipe) {
                Log.logDebug(this, ipe);
                throw new RuntimeException(ipe.toString());
            } catch (DeviceEntityException dee) {
                // This is a programmer error. Flag a programmer error
                Log.logDebug(this, dee);
                throw new RuntimeException(dee.toString());
            }
		}
	}
    //
    //-----------------------------------------------------------//
}
