/*
 * Keeps the set of device entities of a running service in a DeviceCollection and tells registered
 * listeners when entities are added, removed or replaced. The collection is created by
 * startService or restored by setInternalData, and it is disposed and dropped by stopService. Any
 * call that reads mDeviceList needs one of the first two to have run. Each change first updates
 * the collection, then sets the entity's persistence flag, then asks the distributor to send an
 * event. The distributor hands that event back to dispatchEvent once for each listener. Factory
 * methods build new DeviceEntity objects from a model or from an existing entity, and do not add
 * them to the manager.
 */
package com.syveno.lombok.device_manager.lu;

import com.syveno.device_module.ADevice;
import com.syveno.device_module.DeviceModule;
import com.syveno.device_module.DeviceModuleException;
import com.syveno.device_module.ExtraprintDevice;
import com.syveno.framework.lu.AEntity;
import com.syveno.framework.lu.AService;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.util.InvalidParameterException;
import com.syveno.lombok.device_manager.DeviceEntityAddedEvent;
import com.syveno.lombok.device_manager.DeviceEntityException;
import com.syveno.lombok.device_manager.DeviceEntityRemovedEvent;
import com.syveno.lombok.device_manager.DeviceEntityReplacedEvent;
import com.syveno.lombok.device_manager.IDeviceEntity;
import com.syveno.lombok.device_manager.IDeviceManager;
import com.syveno.lombok.device_manager.IDeviceManagerListener;
import com.syveno.lombok.device_manager.InvalidModelException;
import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.util.ConstantString;
import com.syveno.util.IEvent;
import com.syveno.util.IEventDispatcher;
import com.syveno.util.IListener;
import com.syveno.util.Log;

import java.util.Enumeration;

/**
 * 
 * DeviceManager provide a mechanism to
 * manage a set of devices.
 * 
 */
public class DeviceManager
	extends AService
	implements IDeviceManager, IEventDispatcher {
	/**
	 * Holds the managed entities. It is null until startService or setInternalData has run, and
	 * again after stopService.
	 */
	private DeviceCollection mDeviceList = null;

	public DeviceManager() {
		super();
	}

	public void addDeviceEntity(IDeviceEntity deviceEntity)
		throws InvalidParameterException {
		// The collection is updated first. If it rejects the entity, the exception leaves before
		// any persistence flag is set or any event is sent.
		mDeviceList.addDeviceEntity(deviceEntity);
		// An added entity is marked persistent only when the manager itself is persistent.
		if (isPersistent() && deviceEntity instanceof AEntity)
			((AEntity)deviceEntity).setPersistent(true);

		DeviceEntityAddedEvent evt =
			new DeviceEntityAddedEvent(this, deviceEntity);
		// The distributor calls dispatchEvent for each registered listener, and dispatchEvent maps
		// this event to deviceEntityAdded.
		getDistributor().distribute(evt);
	}

	/**
	 * 
	 * Remove all devices from the device manager
	 * 
	 */
	public void removeAllDeviceEntities() throws InvalidParameterException {
		Enumeration enDevices = getDeviceEntities();
		IDeviceEntity deviceEntity;
		while (enDevices.hasMoreElements()) {
			deviceEntity = (IDeviceEntity)enDevices.nextElement();

			// A failed removal is logged and the loop goes on. One bad entity does not stop the
			// others from being removed, and the caller gets no exception.
			try {
				removeDeviceEntity(deviceEntity);
			} catch (InvalidParameterException e) {
				Log.logError(this, "Failed to remove all device entities");
			}
		}
	}

	/**
	 * 
	 * Add a device into the device manager
	 * 
	 */
	public void addDeviceEntityRequest(IDeviceEntity deviceEntity)
		throws InvalidParameterException {
		addDeviceEntity(deviceEntity);
	}
	/**
	 * 
	 * Remove a device from the device manager
	 * 
	 */
	public void removeDeviceEntity(IDeviceEntity deviceEntity)
		throws InvalidParameterException {
		// Unlike adding, removal always clears the persistence flag of an AEntity, whatever the
		// manager's own persistence state is.
		mDeviceList.removeDeviceEntity(deviceEntity);
		if (deviceEntity instanceof AEntity)
			((AEntity)deviceEntity).setPersistent(false);

		DeviceEntityRemovedEvent evt =
			new DeviceEntityRemovedEvent(this, deviceEntity);
		getDistributor().distribute(evt);

	}

	/**
	 * 
	 * Remove a device from the device manager
	 * 
	 */
	public void removeDeviceEntityRequest(IDeviceEntity deviceEntity)
		throws InvalidParameterException {
		removeDeviceEntity(deviceEntity);
	}

	public String getServiceName() {
		return "DeviceManager";
	}

	/**
	 * 
	 * Retrieve all devices of the device manager
	 * 
	 * @return Enumeration of IDeviceEntity
	 */
	public java.util.Enumeration getDeviceEntities() {
		// This fails when mDeviceList is null, so startService or setInternalData must come first.
		return mDeviceList.getObjects();
	}

	/*
	 * 
	 * Add a device manager listener
	 *  
	 */
	public void addDeviceManagerListener(IDeviceManagerListener l) {
		getDistributor().addListener(l);
	}
	/*
	 * 
	 * Remove a device manager listener
	 * 
	 */
	public void removeDeviceManagerListener(IDeviceManagerListener l) {
		getDistributor().removeListener(l);
	}

	public boolean isDeviceNameUsed(String deviceName) {
		Enumeration enDevices = getDeviceEntities();
		IDeviceEntity deviceEntity;
		while (enDevices.hasMoreElements()) {
			deviceEntity = (IDeviceEntity)enDevices.nextElement();
			// The match is exact and case-sensitive. It stops at the first entity whose name
			// equals the argument.
			if (deviceEntity.getName().equals(deviceName))
				return true;
		}
		return false;
	}

	public Enumeration getAllDeviceModels() {
		return DeviceModule.getAllDeviceModels();
	}

	public void startService() {
		// An existing collection is kept. One loaded earlier through setInternalData is therefore
		// not replaced by an empty one.
		if (mDeviceList == null)
			mDeviceList = new DeviceCollection();
	}

	public void stopService() {
		if (mDeviceList != null) {
			Enumeration enDeviceEntity = mDeviceList.getObjects();
			while (enDeviceEntity.hasMoreElements()) {
				DeviceEntity deviceEntity =
					(DeviceEntity)enDeviceEntity.nextElement();
				// Each element is cast to DeviceEntity so that dispose can be called before the
				// collection is emptied and the field set to null.
				deviceEntity.dispose();
			}

			mDeviceList.removeAllObjects();
			mDeviceList = null;
		}
	}

	public void setName(IDeviceEntity device, String name) {
		device.setName(name);
	}

	public void dispatchEvent(
		IEvent evt,
		IListener listener) {
		IDeviceManagerListener deviceListener =
			(IDeviceManagerListener)listener;
		// Events of any other type are ignored, so listeners only ever receive the added, removed
		// and replaced callbacks.
		if (evt instanceof DeviceEntityAddedEvent)
			deviceListener.deviceEntityAdded((DeviceEntityAddedEvent)evt);
		else if (evt instanceof DeviceEntityRemovedEvent)
			deviceListener.deviceEntityRemoved((DeviceEntityRemovedEvent)evt);
		else if (evt instanceof DeviceEntityReplacedEvent)
			deviceListener.deviceEntityReplaced((DeviceEntityReplacedEvent)evt);
	}

	/**
	 * Factory
	 * 
	 */
	public IDeviceEntity createNewDevice(ConstantString model, String name, IPortEntity dest)
		throws DeviceEntityException {

		IDeviceEntity devEntity = null;
		ADevice device = null;
		try {
			// A DeviceModuleException from the device module is reported as InvalidModelException.
			// A failure in setPortEntity propagates to the caller as a DeviceEntityException.
			device = DeviceModule.createDevice(model);
		} catch (DeviceModuleException dme) {
			throw new InvalidModelException();
		}

		DeviceEntity entity = new DeviceEntity(device);
		entity.setName(name);
		entity.setPortEntity(dest);

		return entity;
	}

	protected void setInternalData(PersistentData data)
		throws PersistenceException {
		// The loaded collection replaces the current one outright. Entities that were held before
		// are not disposed here.
		mDeviceList =
			(DeviceCollection)
				data.getData(
					PersistentDeviceManagerFactory.DEVICETMANAGER_DATA_DEVICE_COLLECTION);
	}

	protected PersistentData getInternalData() throws PersistenceException {
		PersistentData persistentData =
			new PersistentData(PersistentDeviceManagerFactory.DEVICETMANAGER_DATA_NODE);
		// The key matches the one the persistence factories read and write, so the saved
		// collection comes back under the same name.
		persistentData.addData(
			PersistentDeviceManagerFactory.DEVICETMANAGER_DATA_DEVICE_COLLECTION,
			mDeviceList);
		return persistentData;
	}

	/**
	 * Replaces a device entity by another one and notifies the listeners.
	 */
	public synchronized void updateDevice(
		IDeviceEntity oldDeviceEntity,
		IDeviceEntity newDeviceEntity) {
		// The old entity is removed first. If the new one is then rejected, the old one is added
		// back and the exception is rethrown. The outer catch logs it, so no replaced event is
		// sent and the caller is not told. If the removal itself fails, nothing has changed and
		// only the log entry is written.
		try {
			mDeviceList.removeDeviceEntity(oldDeviceEntity);
			try {
				mDeviceList.addDeviceEntity(newDeviceEntity);
			} catch (InvalidParameterException ipe) {
				// Put the old entity back so the collection is left as it was.
				mDeviceList.addDeviceEntity(oldDeviceEntity);
				throw ipe;
			}

			DeviceEntityReplacedEvent evt =
				new DeviceEntityReplacedEvent(
					this,
					oldDeviceEntity,
					newDeviceEntity);
			getDistributor().distribute(evt);
		} catch (InvalidParameterException ide) {
			Framework.getFramework().getLogService().log(ide.getMessage());
		}

	}

	public boolean isPortEntityInUse(IPortEntity port) {
		Enumeration enDevices = getDeviceEntities();
		IDeviceEntity deviceEntity;
		while (enDevices.hasMoreElements()) {
			deviceEntity = (IDeviceEntity)enDevices.nextElement();
			// Each entity's port is compared with equals(port). The result is true as soon as one
			// device uses that port.
			if (deviceEntity.getPortEntity().equals(port))
				return true;
		}
		return false;
	}

	public void setFeedbackEnabled(boolean value) {
		Enumeration listDevices = getDeviceEntities();
		while (listDevices.hasMoreElements()) {
			IDeviceEntity deviceEntity =
				(IDeviceEntity)listDevices.nextElement();
			// The setting is pushed to each current entity. Entities added later are not changed.
			deviceEntity.setFeedbackEnabled(value);
		}

	}

	/**
	 * Factory
	 * 
	 */
	public IDeviceEntity createNewExtraprintDevice(ConstantString model, String name, IPortEntity dest)
		throws DeviceEntityException {

		IDeviceEntity devEntity = null;
		ExtraprintDevice device = null;
		try {
			// It works like createNewDevice, but the extraprint device module builds the device.
			device = DeviceModule.createExtraprintDevice(model);
		} catch (DeviceModuleException dme) {
			throw new InvalidModelException();
		}

		DeviceEntity entity = new DeviceEntity(device);
		entity.setName(name);
		// This might throw an exception, but the catch will be done from the caller of this method.
		entity.setPortEntity(dest);

		return entity;
	}

	/**
	 * Factory
	 * 
	 */
	public IDeviceEntity convertDeviceToExtraprintDeviceInEntity(IDeviceEntity deviceEntity) {
		DeviceEntity newDeviceEntity = null;
		ExtraprintDevice newExtraprintDevice = null;
		
		// The new ExtraprintDevice wraps the existing entity's device. The new entity copies the
		// name and the port, and it is not added to the manager.
		newExtraprintDevice = new ExtraprintDevice(deviceEntity.getDevice()); 
		 
		newDeviceEntity = new DeviceEntity(newExtraprintDevice);
		
		newDeviceEntity.setName(deviceEntity.getName());
		try {
			// If the port cannot be set, the error is logged and the entity is still returned,
			// without that port.
			newDeviceEntity.setPortEntity(deviceEntity.getPortEntity());
		}
		catch (DeviceEntityException deviceEntityException) {
			Log.logError(this, "cannot upgrade the device to extraprintDevice");
		}
		
		return newDeviceEntity;
	}

	public IDeviceEntity findDeviceEntity(IPortEntity portEntity) {

		for (Enumeration devices = getDeviceEntities();
			devices.hasMoreElements();
			) {
			IDeviceEntity currentDeviceEntity = (IDeviceEntity)devices.nextElement();

			// Returns the first entity whose port equals the given one, or null when none matches.
			if (currentDeviceEntity.getPortEntity().equals(portEntity))
				return currentDeviceEntity;
		}

		return null;
	}
}
