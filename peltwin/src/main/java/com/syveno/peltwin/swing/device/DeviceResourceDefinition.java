package com.syveno.peltwin.swing.device;

/**
 * This interface contains the resource Ids associated with the device panels.
 * A device is considered to be the combination of a printer/copier and an
 * IDeviceModule implementation.
 */

public interface DeviceResourceDefinition {

	/** Device information group. */
	public String DEVICE_INFORMATION_GROUP_ID = "peltwin.device.information.group";

	/** Device information model. */
	public String DEVICE_INFORMATION_MODEL_ID = "peltwin.device.information.model";

	/** Device information supported emulations. */
	public String DEVICE_INFORMATION_SUPPORTED_EMULATIONS_ID = "peltwin.device.information.supported.emulations";

	/** Device options group. */
	public String DEVICE_OPTIONS_GROUP_ID = "peltwin.device.options.group";
	
	/** Device model group. */
	public String DEVICE_MODEL_GROUP_ID = "peltwin.device.model.group";

	/** Device model description. */
	public String DEVICE_MODEL_DESCRIPTION_ID = "peltwin.device.model.description";

	/** Device download information title. */
	public String DEVICE_DOWNLOAD_INFORMATION_TITLE_ID = "peltwin.device.download.information.title";
	
	/** Device download information message. */
	public String DEVICE_DOWNLOAD_INFORMATION_MESSAGE_ID = "peltwin.device.download.information.message";
	
}
