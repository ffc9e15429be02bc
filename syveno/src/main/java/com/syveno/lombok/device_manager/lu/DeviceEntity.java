/*
 * Wraps a device object and the port entity it is attached to, and answers model, option, status,
 * language and job-queue queries. It asks the port for feedback when feedback is both available
 * and enabled, and otherwise answers from the device object or fixed defaults. setPortEntity
 * registers the inner PortEntityListener on the port, which turns port events into
 * DeviceEntityEvent and DeviceEntityQueueEvent objects for the inherited distributor.
 * getDeviceModel may replace mDevice with a device of the model the port reports, so results of
 * getDevice() can change between calls. getInternalData and setInternalData persist the name,
 * port, model, options and device type, and restoring ends by calling setPortEntity.
 */
package com.syveno.lombok.device_manager.lu;

import com.syveno.device_module.ADevice;
import com.syveno.device_module.DeviceModule;
import com.syveno.device_module.DeviceModuleException;
import com.syveno.device_module.DeviceOptions;
import com.syveno.device_module.IDeviceModels;
import com.syveno.device_module.QueueFilter;
import com.syveno.device_module.device.DeviceFeedConfig;
import com.syveno.framework.lu.AEntity;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.BackupRestoreHelper;
import com.syveno.job_module.IJob;
import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.lombok.device_manager.DeviceEntityEvent;
import com.syveno.lombok.device_manager.DeviceEntityException;
import com.syveno.lombok.device_manager.DeviceEntityQueueEvent;
import com.syveno.lombok.device_manager.IDeviceEntity;
import com.syveno.lombok.device_manager.IDeviceEntityListener;
import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.lombok.port_manager.IPortEntityListener;
import com.syveno.lombok.port_manager.PortEntityDeviceEvent;
import com.syveno.lombok.port_manager.PortEntityDeviceQueueEvent;
import com.syveno.lombok.port_manager.lu.PortEntity;
import com.syveno.module.accounting.AccountingDeviceInfo;
import com.syveno.module.accounting.IAccountingDeviceInfo;
import com.syveno.module.communication.DeviceAttributes;
import com.syveno.module.communication.PLCDeviceInfo;
import com.syveno.module.communication.Status;
import com.syveno.module.communication.SystemStatus;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetBrowser;
import com.syveno.util.ConstantString;
import com.syveno.util.IEvent;
import com.syveno.util.IEventDispatcher;
import com.syveno.util.IListener;
import com.syveno.util.Log;
import com.syveno.util.OceLocale;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

public class DeviceEntity extends AEntity implements IDeviceEntity,
		IEventDispatcher {
	/** device name */
	private String mDeviceName;
	/** the port entity listener */
	private PortEntityListener mPortEntityListener = null;
	/**
	 * Cleared by setPortEntity when the port's device info is a PortEntityNullDeviceInfo. It
	 * starts true, so feedback-based methods dereference mPortEntity and need a port entity to be
	 * set first.
	 */
	private boolean mFeedbackAvailable = true;
	/**
	 * User switch toggled by setFeedbackEnabled. isFeedbackAvailable needs both this flag and
	 * mFeedbackAvailable to be true.
	 */
	private boolean mFeedbackEnabled = true;
	/** the port associated with the device */
	private IPortEntity mPortEntity = null;
	/** the device object */
	private ADevice mDevice = null;

	/**
	 * Leaves mDevice null. Within this class, setInternalData is what later creates the device for
	 * an entity built this way.
	 */
	public DeviceEntity() {
		mPortEntityListener = new PortEntityListener();

	}

	/**
	 * @param argDevice
	 */
	public DeviceEntity(ADevice argDevice) {
		mPortEntityListener = new PortEntityListener();
		mDevice = argDevice;
	}

	/**
	 * @param argName
	 */
	public void setName(String argName) {
		// The literal "localhost" is replaced by this machine's host name. If the lookup fails the
		// literal is kept, and any other value, null included, is stored unchanged.
		if ("localhost".equals(argName)) {
			try {
				mDeviceName = InetAddress.getLocalHost().getHostName();
			} catch (UnknownHostException e) {
				mDeviceName = "localhost";
			}
		} else {
			mDeviceName = argName;
		}
	}

	public String getName() {
		return mDeviceName;
	}

	/**
	 * @param argPortEntity
	 * @throws DeviceEntityException
	 */
	public void setPortEntity(IPortEntity argPortEntity)
			throws DeviceEntityException {
		// Detach from the previous port first so that it stops forwarding its events to this
		// entity. A null argument then fails with a NullPointerException when the listener is
		// added.
		if (mPortEntity != null) {
			mPortEntity.removePortEntityListener(mPortEntityListener);
			mPortEntity = null;
		}
		mPortEntity = argPortEntity;
		mPortEntity.addPortEntityListener(mPortEntityListener);

		// Feedback is judged from the port's device info type: a null-device-info port means there
		// is no live device to query.
		if (mPortEntity.getDeviceInfo() instanceof PortEntity.PortEntityNullDeviceInfo) {
			mFeedbackAvailable = false;
		} else {
			mFeedbackAvailable = true;
		}

		// getDeviceModel runs before the options are loaded because it may swap mDevice for a
		// device of the reported model. Running it later would put the port's options into a
		// device that is about to be discarded.
		if (isFeedbackAvailable()) {
			getDeviceModel();

			// loads all the settings
			SettingDescription[] deviceSettingsDescription = getDeviceOptions()
					.toSettingDescriptions();
			getDevice().setDeviceOptionValues(deviceSettingsDescription);

			DeviceEntityEvent deviceEntityEvent = new DeviceEntityEvent(this,
					1,
					deviceSettingsDescription);
			// Tells listeners the full option set loaded from the port. updateAccountingDeviceInfo
			// below distributes one more event of its own.
			getDistributor().distribute(deviceEntityEvent);

			// retrieve device's accounting capability
			IAccountingDeviceInfo accountingDeviceInfo = updateAccountingDeviceInfo();

			getDevice().setAccountingAttributes(
					accountingDeviceInfo.getDefaultAccountingAttributes());

		}
	}

	public IPortEntity getPortEntity() {
		return mPortEntity;
	}

	public ADevice getDevice() {
		return mDevice;
	}

	/**
	 * Returns the port's model as is only when it is DEVICE_UNSUPPORTED. A null or DEVICE_UNKNOWN
	 * answer, or an IOException, keeps the current device. Otherwise the current device's model is
	 * returned, after any swap. Each call may query the port and, when a swap happens, distribute
	 * an event.
	 */
	public ConstantString getDeviceModel() {
		if (isFeedbackAvailable()) {
			try {
				ConstantString deviceModel = mPortEntity.getDeviceModel();

				if (deviceModel == null) {
					Log.logDebug(
							this,
							new StringBuffer()
									.append("Feedback returned a <null> device model for Device <")
									.append(getName())
									.append(">. Will be ignored").toString());
				} else if (!deviceModel.equals(IDeviceModels.DEVICE_UNKNOWN)) {
					if (deviceModel.equals(IDeviceModels.DEVICE_UNSUPPORTED)) {
						return deviceModel;
					}

					// Example: the device object is model A and the port reports model B. A new
					// device of model B is created in the same type family, it takes A's option
					// values, and getDeviceModel returns B.
					if (!deviceModel.equals(mDevice.getModel())) {
						Log.logDebug(
								this,
								new StringBuffer()
										.append("Feedback returned model <")
										.append(deviceModel)
										.append("> different from object model <")
										.append(mDevice.getModel()).append(">")
										.toString());
						try {
							SettingSetBrowser oldDeviceOptions = mDevice
									.getDeviceOptions();

							// replace the device with one of the reported
							// model, keeping the current option values
							if (mDevice.getType().equals("adevice")) {
								mDevice = DeviceModule
										.createDevice(deviceModel);
							} else if (mDevice.getType().equals(
									"aextraprintdevice")) {
								mDevice = DeviceModule
										.createExtraprintDevice(deviceModel);
							}

							mDevice.setDeviceOptionValues(oldDeviceOptions
									.toSettingDescriptions());

							// update accounting attributes
							IAccountingDeviceInfo accountingDeviceInfo = updateAccountingDeviceInfo();

							getDevice()
									.setAccountingAttributes(
											accountingDeviceInfo
													.getDefaultAccountingAttributes());

						} catch (DeviceModuleException e) {
							// A failed creation leaves the previous device in place, because
							// mDevice is assigned only after createDevice or
							// createExtraprintDevice returns.
							Log.logError(this, e.toString());
						}
					}
				}
			} catch (IOException e) {
				Log.logDebug(
						this,
						new StringBuffer()
								.append("Could not retrieve device model using feedback for Device <")
								.append(getName()).append(">.").toString());
			}

			return mDevice.getModel();
		} else {
			return mDevice.getModel();
		}
	}
	
	public int getTicketVersion(){
		return mDevice.getTicketVersion();
	}

	public void setDeviceOptions(DeviceOptions argDeviceOptions) {
		mDevice.setDeviceOptions(argDeviceOptions);
	}

	/**
	 * @return DeviceOptions the device option
	 */
	public DeviceOptions getDeviceOptions() {
		// With feedback, the port's options are first written into mDevice, so the call changes
		// the device and does not only read it. On an IOException, or without feedback, the
		// device's current options are returned.
		DeviceOptions deviceOptions = null;

		if (isFeedbackAvailable()) {
			try {
				SettingDescription[] settingDescriptions = mPortEntity
						.getDeviceOptions();
				mDevice.setDeviceOptionValues(settingDescriptions);
				deviceOptions = mDevice.getDeviceOptions();
			} catch (IOException e) {
				Log.logDebug(this,
						"Could not retrieve device options using feedback");
				deviceOptions = mDevice.getDeviceOptions();
			}
		} else {
			deviceOptions = mDevice.getDeviceOptions();
		}
		return deviceOptions;

	}

	public SettingSet getTemplate() {
		// Builds a new set on each call, merging the device's job settings first and its document
		// settings second.
		SettingSet template = new SettingSet();
		template.mergeWith(mDevice.getJobSettings());
		template.mergeWith(mDevice.getDocumentSettings());

		return template;
	}

	/**
	 * @param argSetting
	 */
	public void setOption(ISetting argSetting) {
		// The device is always updated, but listeners only hear of the change when feedback is
		// available. The event carries the set that the device returns from setDeviceOptionValue.
		SettingSet newDeviceOptions = mDevice.setDeviceOptionValue(
				new SettingDescription(argSetting));

		if (isFeedbackAvailable()) {
			DeviceEntityEvent deviceEntityEvent = new DeviceEntityEvent(this,
					1,
					newDeviceOptions.toSettingDescriptions());
			getDistributor().distribute(deviceEntityEvent);
		}
	}

	public Object clone() {
		// The clone gets its own copies of the device and the port entity instead of sharing the
		// originals.
		DeviceEntity clone = (DeviceEntity) super.clone();

		clone.mDevice = (ADevice) mDevice.clone();
		clone.mPortEntity = (IPortEntity) mPortEntity.clone();

		return clone;
	}

	public boolean isFeedbackAvailable() {
		return mFeedbackAvailable && isFeedbackEnabled();
	}

	/**
	 * Without feedback, or when the port read fails, the result is a freshly built default
	 * DeviceAttributes.
	 */
	public DeviceAttributes getDeviceAttributes() {
		if (isFeedbackAvailable()) {
			try {
				return mPortEntity.getDeviceAttributes();
			} catch (IOException e) {
				Log.logWarning(this,
						"Could not retrieve Device Attributes. Returning defaults");
			}
		} else {
			Log.logDebug(this,
					"No feedback available for Device Attributes. Returning defaults");
		}
		return new DeviceAttributes();
	}

	/**
	 * The four status getters below follow the same fallback. With feedback they return the port's
	 * answer, or STATUS_NOT_REACHABLE on an IOException. With feedback disabled they return
	 * STATUS_DISABLED. With feedback enabled but no device info on the port they return
	 * STATUS_NOT_APPLICABLE.
	 */
	public ConstantString getDeviceStatus() {
		if (isFeedbackAvailable()) {
			try {
				return mPortEntity.getDeviceStatus();
			} catch (IOException e) {
				Log.logWarning(this,
						"Could not retrieve Device Status. Returning UNKNOWN");
				return Status.STATUS_NOT_REACHABLE;
			}
		} else if (!isFeedbackEnabled()) {
			return Status.STATUS_DISABLED;
		} else {
			return Status.STATUS_NOT_APPLICABLE;
		}
	}

	/**
	 * Same fallback as getDeviceStatus, applied to the printer status.
	 */
	public ConstantString getPrinterStatus() {
		if (isFeedbackAvailable()) {
			try {
				return mPortEntity.getPrinterStatus();
			} catch (IOException e) {
				Log.logWarning(this,
						"Could not retrieve Printer Status. Returning UNKNOWN");
				return Status.STATUS_NOT_REACHABLE;
			}
		} else if (!isFeedbackEnabled()) {
			return Status.STATUS_DISABLED;
		} else {
			return Status.STATUS_NOT_APPLICABLE;
		}
	}

	/**
	 * Same fallback as getDeviceStatus, applied to the folder status.
	 */
	public ConstantString getFolderStatus() {
		if (isFeedbackAvailable()) {
			try {
				return mPortEntity.getFolderStatus();
			} catch (IOException e) {
				Log.logWarning(this,
						"Could not retrieve Folder Status. Returning UNKNOWN");
				return Status.STATUS_NOT_REACHABLE;
			}
		} else if (!isFeedbackEnabled()) {
			return Status.STATUS_DISABLED;
		} else {
			return Status.STATUS_NOT_APPLICABLE;
		}
	}

	/**
	 * Same fallback as getDeviceStatus, applied to the reinforcer status.
	 */
	public ConstantString getReinforcerStatus() {
		if (isFeedbackAvailable()) {
			try {
				return mPortEntity.getReinforcerStatus();
			} catch (IOException e) {
				Log.logWarning(this,
						"Could not retrieve Reinforcer Status. Returning UNKNOWN");
				return Status.STATUS_NOT_REACHABLE;
			}
		} else if (!isFeedbackEnabled()) {
			return Status.STATUS_DISABLED;
		} else {
			return Status.STATUS_NOT_APPLICABLE;
		}
	}

	/**
	 * Same fallback as getDeviceStatus, applied to the puncher status.
	 */
	public ConstantString getPuncherStatus() {
		if (isFeedbackAvailable()) {
			try {
				return mPortEntity.getPuncherStatus();
			} catch (IOException e) {
				Log.logWarning(this,
						"Could not retrieve Puncher Status. Returning UNKNOWN");
				return Status.STATUS_NOT_REACHABLE;
			}
		} else if (!isFeedbackEnabled()) {
			return Status.STATUS_DISABLED;
		} else {
			return Status.STATUS_NOT_APPLICABLE;
		}
	}

	/**
	 * @param theEvent
	 * @param theRecipient
	 */
	public void dispatchEvent(IEvent theEvent, IListener theRecipient) {
		// The recipient is cast without a check, so each registered listener must be an
		// IDeviceEntityListener. Only DeviceEntityEvent instances are handed on;
		// DeviceEntityQueueEvents are not passed on here.
		IDeviceEntityListener recipient = (IDeviceEntityListener) theRecipient;

		if (theEvent instanceof DeviceEntityEvent) {
			recipient.deviceEntityChanged((DeviceEntityEvent) theEvent);
		}
	}

	/**
	 * @param theDeviceEntityListener
	 */
	public void addDeviceEntityListener(
			IDeviceEntityListener theDeviceEntityListener) {
		getDistributor().addListener(theDeviceEntityListener);
	}

	/**
	 * @param theDeviceEntityListener
	 */
	public void removeDeviceEntityListener(
			IDeviceEntityListener theDeviceEntityListener) {
		getDistributor().removeListener(theDeviceEntityListener);
	}

	/**
	 * @param newOptions
	 */
	protected void changeOptions(SettingSet newOptions) {
		// Default implementation only logs; nothing in this class calls it.
		Framework.getFramework()
				.getLogService()
				.logDebug(
						"changeOptions(SettingSet newOptions) not overloaded");
	}

	protected void disposeObject() {
		// Removes this entity's listener so the port no longer calls into a disposed entity.
		mPortEntity.removePortEntityListener(mPortEntityListener);
	}

	/**
	 * @param theData
	 * @throws PersistenceException
	 */
	protected void setInternalData(PersistentData theData)
			throws PersistenceException {
		// The keys read here must match the ones written by getInternalData. Any name change has
		// to be made in both methods, or the restored values come back null.
		mDeviceName = (String) theData.getData("device_name");

		mPortEntity = (IPortEntity) theData.getData("port_entity");

		ConstantString deviceModel = (ConstantString) theData
				.getData("device_model");

		SettingSet deviceOptions = (SettingSet) theData.getData("options");

        String type = (String) theData.getData("type");
        // The stored type decides which factory rebuilds the device. A creation failure becomes an
        // IllegalStateException, and a type matching neither value leaves mDevice as it was before
        // restoring.
        if (type.equals("adevice")) {
            try {
                mDevice = DeviceModule.createDevice(deviceModel);
            } catch (DeviceModuleException e) {
                Log.logError(this, e.toString());
                throw new IllegalStateException(e.toString());

            }
        } else if (type.equals("aextraprintdevice")) {
            try {
                mDevice = DeviceModule.createExtraprintDevice(deviceModel);
            } catch (DeviceModuleException e) {
                Log.logError(this,e.toString());
                throw new IllegalStateException(e.toString());
            }
        }
        mDevice.setDeviceOptionValues(deviceOptions.toSettingDescriptions());


		try {
			// Passing the restored port back through setPortEntity registers the listener on it.
			// With feedback available, it also resyncs the model, options and accounting from the
			// live device.
			setPortEntity(mPortEntity);
		} catch (DeviceEntityException e) {
			Log.logDebug(this, e);
		}
	}

	/**
	 * @throws PersistenceException
	 */
	protected PersistentData getInternalData() throws PersistenceException {
		// Options are stored as a SettingSet, the same form that setInternalData casts them back
		// to.
		PersistentData data = new PersistentData("device_entity_data");

		data.addData("device_name", mDeviceName);

		data.addData("port_entity", mPortEntity);

		data.addData("device_model", mDevice.getModel());

		data.addData("options", mDevice.getDeviceOptions().toSettingSet());
        data.addData("type",mDevice.getType());

		return data;
	}

	/**
	 * Falls back to a feed config built on an empty SettingSet when there is no feedback or the
	 * port read fails.
	 */
	public DeviceFeedConfig getDeviceFeedConfig() {
		if (isFeedbackAvailable()) {
			try {
				return mPortEntity.getDeviceFeedConfig();
			} catch (IOException e) {
				Log.logDebug(this, "Could not retrieve Device Feed Config");
			}
		}
		return new DeviceFeedConfig(new SettingSet());
	}

	/**
	 * The two branches merge in different orders. With feedback, the document settings come first,
	 * then the port's defaults mapped through onSetDocumentSettingValues when the port returns a
	 * non-null array, then the job settings. Without feedback, the job settings come first and the
	 * document settings second.
	 */
	public SettingDescription[] getDeviceDefaultSettings() throws IOException {
		if (isFeedbackAvailable()) {
			try {
				SettingDescription setting[] = mPortEntity
						.getDeviceDefaultSettings();

				SettingSet deviceDefaultSettings = mDevice.getDocumentSettings();

				if (setting != null) {
					SettingSet onSetDeviceDefaultSettings = mDevice
							.onSetDocumentSettingValues(deviceDefaultSettings,
									setting);

					deviceDefaultSettings.mergeWith(onSetDeviceDefaultSettings);
				}

				deviceDefaultSettings.mergeWith(mDevice.getJobSettings());

				return deviceDefaultSettings.toSettingDescriptions();

			} catch (IOException e) {
				Log.logWarning(this,
						"Could not retrieve the device default settings");
				// A failed port read yields an empty array, not the device's own defaults.
				return new SettingSet().toSettingDescriptions();
			}
		} else {

			SettingSet deviceDefaultSettings = new SettingSet();

			deviceDefaultSettings.mergeWith(mDevice.getJobSettings());

			deviceDefaultSettings.mergeWith(mDevice.getDocumentSettings());

			return deviceDefaultSettings.toSettingDescriptions();
		}
	}

	public Locale getDeviceLanguage() {
		if (isFeedbackAvailable()) {
			try {
				return mPortEntity.getDeviceLanguage();
			} catch (IOException e) {
				Log.logDebug(this, "Could not retrieve Device Language");
			}
		}
		// Used whenever the port cannot be asked or the read fails.
		return OceLocale.ENGLISH_UK;
	}

	public IJob[] getJobsQueue() throws IOException {
		// Unlike the status getters, a port IOException propagates to the caller. Without feedback
		// the result is an empty array.
		if (isFeedbackAvailable()) {
			try {
				return mPortEntity.getJobsQueue();
			} catch (IOException e) {
				throw e;
			}
		} else {
			return new IJob[0];
		}
	}

	public IJob[] getFilteredJobsQueue(QueueFilter filter) throws IOException {
		// Same behaviour as getJobsQueue, with the filter passed straight to the port.
		if (isFeedbackAvailable()) {
			try {
				return mPortEntity.getFilteredJobsQueue(filter);
			} catch (IOException e) {
				throw e;
			}
		} else {
			return new IJob[0];
		}
	}

	/**
	 * Flag to indicate if feedback is enabled or not
	 * 
	 * @param argFeedback
	 */
	public void setFeedbackEnabled(boolean argFeedback) {
		// Also switches the port's event distribution, so disabling feedback stops port events
		// from reaching this entity's listener. A port entity must already be set.
		mFeedbackEnabled = argFeedback;
		if (mFeedbackEnabled) {
			getPortEntity().enableEventDistribution();
		} else {
			getPortEntity().disableEventDistribution();
		}
	}

	/**
	 * Returns true if the feedback is enabled
	 */
	public boolean isFeedbackEnabled() {
		return mFeedbackEnabled;
	}

	/**
	 * Utility method for fetching SystemStatus. The SystemStatus contains the
	 * Printer, Folder, Reinforcer and Puncher status. This method uses
	 * connection status to determine if the all the previous status has to be
	 * updated directly with the connection status.
	 * 
	 * @return SystemStatus with updated status
	 */
	public SystemStatus getSystemStatus() {
		// A model of DEVICE_UNKNOWN returns a SystemStatus with its fields untouched.
		// DEVICE_UNSUPPORTED marks all four statuses unsupported. Otherwise the connection status
		// decides. For example, if the connection is STATUS_NOT_REACHABLE, all four statuses
		// become STATUS_NOT_REACHABLE and the feed config is not fetched.
		SystemStatus toReturn = new SystemStatus();
		if (!getDeviceModel().equals(IDeviceModels.DEVICE_UNKNOWN)) {
			if (getDeviceModel().equals(IDeviceModels.DEVICE_UNSUPPORTED)) {
				toReturn.mPrinterStatus = Status.STATUS_UNSUPPORTED;
				toReturn.mFolderStatus = Status.STATUS_UNSUPPORTED;
				toReturn.mPuncherStatus = Status.STATUS_UNSUPPORTED;
				toReturn.mReinforcerStatus = Status.STATUS_UNSUPPORTED;
			} else {
				ConstantString connectionStatus = getConnectionStatus();

				// The individual statuses, the feed config and the emptied emulation list are only
				// read from the port when the connection is reported OK.
				if (connectionStatus.equals(Status.STATUS_OK)) {
					toReturn.mPrinterStatus = getPrinterStatus();
					toReturn.mFolderStatus = getFolderStatus();
					toReturn.mPuncherStatus = getPuncherStatus();
					toReturn.mReinforcerStatus = getReinforcerStatus();
					toReturn.mFeedConfig = getDeviceFeedConfig();
					toReturn.mDisabledEmulations = new ConstantString[0];
				} else {
					toReturn.mPrinterStatus = connectionStatus;
					toReturn.mFolderStatus = connectionStatus;
					toReturn.mPuncherStatus = connectionStatus;
					toReturn.mReinforcerStatus = connectionStatus;
				}
			}
		}

		return toReturn;
	}

	/**
	 * Utility method that retrieves the connection status
	 */
	public ConstantString getConnectionStatus() {
		// The model checks come before the feedback checks. An unknown or unsupported model
		// therefore reports STATUS_UNKNOWN or STATUS_UNSUPPORTED even when feedback is disabled.
		// Feedback that is enabled but unavailable gives STATUS_UNKNOWN here, whereas the status
		// getters give STATUS_NOT_APPLICABLE in that case.
		ConstantString toReturn = null;

		if (getDeviceModel().equals(IDeviceModels.DEVICE_UNKNOWN)) {
			toReturn = Status.STATUS_UNKNOWN;
		} else if (getDeviceModel().equals(IDeviceModels.DEVICE_UNSUPPORTED)) {
			toReturn = Status.STATUS_UNSUPPORTED;
		} else if (isFeedbackAvailable()) {
			toReturn = mPortEntity.getConnectionStatus();
		} else if (isFeedbackEnabled()) {
			toReturn = Status.STATUS_UNKNOWN;
		} else {
			toReturn = Status.STATUS_DISABLED;
		}
		return toReturn;
	}

	/**
	 * Reads the port's device info directly, without checking isFeedbackAvailable. Only a
	 * PLCDeviceInfo supplies real accounting data; any other device info, or an IOException,
	 * yields an AccountingDeviceInfo built with false.
	 */
	public IAccountingDeviceInfo updateAccountingDeviceInfo() {

		IAccountingDeviceInfo accountingDeviceInfo = null;

		try {
			if (mPortEntity.getDeviceInfo() instanceof PLCDeviceInfo) {
				accountingDeviceInfo = ((PLCDeviceInfo) mPortEntity
						.getDeviceInfo()).getAccountingDeviceInfo();
			} else {
				Log.logDebug(this,
						"accounting not supported on non-PLC devices");
				accountingDeviceInfo = new AccountingDeviceInfo(false);
			}
		} catch (IOException e) {
			Log.logWarning(this,
					"Could not read the accounting configuration");
			accountingDeviceInfo = new AccountingDeviceInfo(false);
		}

		// set it in device
		mDevice.setAccountingDeviceInfo(accountingDeviceInfo);

		DeviceEntityEvent deviceEntityEvent = null;
		deviceEntityEvent = new DeviceEntityEvent(this,
				1, getDeviceOptions()
						.toSettingDescriptions());
		getDistributor().distribute(deviceEntityEvent);

		return accountingDeviceInfo;
	}

	/**
	 * Listens to the port entity and forwards its device and queue events to
	 * the listeners of this device entity.
	 */
	public class PortEntityListener implements IPortEntityListener {
		/**
		 * Services whose persisted objects are imported again when the backup helper accepts a new
		 * printer status.
		 */
		String[] lombokServices = {ILombokServiceDefinition.PORT_MANAGER,
				ILombokServiceDefinition.DEVICE_MANAGER,
				ILombokServiceDefinition.TEMPLATE_HANDLER,
				ILombokServiceDefinition.SETTING_HANDLER,
				ILombokServiceDefinition.DESTINATION_HANDLER };

		/**
		 * @param theEvent
		 */
		public void portEntityDeviceChanged(PortEntityDeviceEvent theEvent) {
			DeviceEntityEvent deviceEntityEvent = null;

			// Event types not listed in this switch are dropped without being forwarded.
			switch (theEvent.getType()) {
			case PortEntityDeviceEvent.DEVICE_UPDATE_ALL:
				// The event's data is ignored here: options are read again through
				// getDeviceOptions, which takes them from the port when feedback is available.
				SettingDescription[] currentOptions = getDeviceOptions()
						.toSettingDescriptions();
				getDevice().setDeviceOptionValues(currentOptions);

				deviceEntityEvent = new DeviceEntityEvent(this, DeviceEntityEvent.DEVICE_OPTIONS_CHANGED,
						currentOptions);
				getDistributor().distribute(deviceEntityEvent);
				break;
			case PortEntityDeviceEvent.DEVICE_OPTIONS_CHANGED:

				// The event data is cast to a SettingDescription array, so a different payload
				// causes a ClassCastException.
				SettingDescription[] newOptions = (SettingDescription[]) theEvent
						.getData();
				getDevice().setDeviceOptionValues(newOptions);

				deviceEntityEvent = new DeviceEntityEvent(this,
						DeviceEntityEvent.DEVICE_OPTIONS_CHANGED, newOptions);
				getDistributor().distribute(deviceEntityEvent);

				break;
			case PortEntityDeviceEvent.DEVICE_ATTRIBUTES_CHANGED:
				deviceEntityEvent = new DeviceEntityEvent(this, DeviceEntityEvent.DEVICE_ATTRIBUTES_CHANGED, theEvent
						.getData());
				getDistributor().distribute(deviceEntityEvent);
				break;
			case PortEntityDeviceEvent.DEVICE_STATUS_CHANGED:
				deviceEntityEvent = new DeviceEntityEvent(this, DeviceEntityEvent.DEVICE_STATUS_CHANGED, theEvent
						.getData());
				// re-import the persisted settings when the backup helper
				// reports a restore for the new printer status
				if (theEvent.getData() instanceof ConstantString) {
					if (BackupRestoreHelper
							.setPrinterStatus((ConstantString) theEvent
									.getData()))
						try {
							Framework.getFramework().getPersistenceService()
									.importObjects(lombokServices);
						} catch (PersistenceException e) {
							Log.logDebug(this, e);
						}
				}
				getDistributor().distribute(deviceEntityEvent);
				break;
			case PortEntityDeviceEvent.DEVICE_FEED_STATUS_CHANGED:
				deviceEntityEvent = new DeviceEntityEvent(this, DeviceEntityEvent.DEVICE_FEED_STATUS_CHANGED, theEvent
						.getData());
				getDistributor().distribute(deviceEntityEvent);
				break;
			case PortEntityDeviceEvent.DEVICE_JOB_QUEUE_CHANGED:
				deviceEntityEvent = new DeviceEntityEvent(this, DeviceEntityEvent.DEVICE_JOB_QUEUE_CHANGED, theEvent
						.getData());
				getDistributor().distribute(deviceEntityEvent);
				break;
			case PortEntityDeviceEvent.CONN_STATUS_CHANGED:
				deviceEntityEvent = new DeviceEntityEvent(this, DeviceEntityEvent.CONN_STATUS_CHANGED, theEvent
						.getData());
				getDistributor().distribute(deviceEntityEvent);
				break;
			case PortEntityDeviceEvent.DEVICE_LANGUAGE_CHANGED:
				DeviceEntityEvent dee = new DeviceEntityEvent(this,
						theEvent.getType(), theEvent.getData());
				// The locale comes from getDeviceLanguage rather than from the event data, so it
				// falls back to UK English if the port read fails. The workspace locale and the
				// resource cache are updated before listeners are told.
				Locale newLocale = getDeviceLanguage();
				Framework.getFramework().getWorkspace()
						.setCurrentLocale(newLocale);
	            Framework.getFramework().getResourceManager().initCache(newLocale);     
				getDistributor().distribute(dee);
				break;
			case PortEntityDeviceEvent.PRINTER_STATUS_CHANGED:
				deviceEntityEvent = new DeviceEntityEvent(this,
						DeviceEntityEvent.PRINTER_STATUS_CHANGED, theEvent
								.getData());
				getDistributor().distribute(deviceEntityEvent);
				break;
			case PortEntityDeviceEvent.FOLDER_STATUS_CHANGED:
				deviceEntityEvent = new DeviceEntityEvent(this,
						DeviceEntityEvent.FOLDER_STATUS_CHANGED, theEvent
								.getData());
				getDistributor().distribute(deviceEntityEvent);
				break;
			case PortEntityDeviceEvent.REINFORCER_STATUS_CHANGED:
				deviceEntityEvent = new DeviceEntityEvent(this,
						DeviceEntityEvent.REINFORCER_STATUS_CHANGED, theEvent
								.getData());
				getDistributor().distribute(deviceEntityEvent);
				break;
			case PortEntityDeviceEvent.PUNCHER_STATUS_CHANGED:
				deviceEntityEvent = new DeviceEntityEvent(this,
						DeviceEntityEvent.PUNCHER_STATUS_CHANGED, theEvent
								.getData());
				getDistributor().distribute(deviceEntityEvent);
				break;
			case PortEntityDeviceEvent.DEVICE_MODEL_CHANGED:
				// The model is resynced first so that any swap of mDevice has happened before
				// listeners receive the model change.
				getDeviceModel();
				DeviceEntityEvent deviceEntityEventChanged = new DeviceEntityEvent(
						this, theEvent.getType(), theEvent.getData());
				getDistributor().distribute(deviceEntityEventChanged);
				break;
			case PortEntityDeviceEvent.DESTINATION_QUEUE_CHANGED:
				deviceEntityEvent = new DeviceEntityEvent(this, DeviceEntityEvent.DESTINATION_QUEUE_CHANGED, theEvent
						.getData());
				getDistributor().distribute(deviceEntityEvent);
				break;
			case PortEntityDeviceEvent.ACCOUNTING_CHANGED:

				// Nothing is forwarded directly; updateAccountingDeviceInfo distributes its own
				// event carrying the refreshed options.
				updateAccountingDeviceInfo();

				break;
			}
		}

		/**
		 * Only new-job, status-change, deletion and move events are forwarded, keeping their type
		 * and data; other queue event types are dropped.
		 */
		public void portEntityDeviceQueueChanged(PortEntityDeviceQueueEvent theEvent) {
			DeviceEntityQueueEvent deviceEntityQueueEvent = null;
			
			switch (theEvent.getType()){
			case PortEntityDeviceQueueEvent.JOB_NEWJOB:
			case PortEntityDeviceQueueEvent.JOB_STATUS_CHANGED:
			case PortEntityDeviceQueueEvent.JOB_DELETED:
			case PortEntityDeviceQueueEvent.MOVE_JOB:
				deviceEntityQueueEvent = new DeviceEntityQueueEvent(this, theEvent.getType(), theEvent.getData());
				getDistributor().distribute(deviceEntityQueueEvent);
				break;
			}

			
		}
	}
}
