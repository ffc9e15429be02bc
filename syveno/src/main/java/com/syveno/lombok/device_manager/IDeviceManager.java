/*
 * Service contract for the registry of device entities. It covers adding, removing, renaming,
 * replacing and creating devices, and querying names, ports and supported models.
 * IDeviceManagerListener instances are notified of additions, removals and replacements.
 */
package com.syveno.lombok.device_manager;

import com.syveno.framework.IService;
import com.syveno.framework.util.InvalidParameterException;
import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.util.ConstantString;

import java.util.Enumeration;

public interface IDeviceManager extends IService {


	/**
	 * 
	 * @return  a collection of device entities
	 */
	public Enumeration getDeviceEntities();
	

	
	/**
	 * Declares InvalidParameterException, so a refused entity is reported to the caller by an
	 * exception rather than a return value.
	 */
	public void addDeviceEntity(IDeviceEntity deviceEntity) throws InvalidParameterException;
	
	public void removeDeviceEntity(IDeviceEntity deviceEntity)throws InvalidParameterException;
	
	/**
	 * Removes all devices from the hash 
	 */
	public void removeAllDeviceEntities()throws InvalidParameterException;
	
	public void addDeviceManagerListener(IDeviceManagerListener listener);
	
	public void removeDeviceManagerListener(IDeviceManagerListener listener);

	/**
	 * @return set of all device models supported by the plugged ADevices
	 */
	public Enumeration getAllDeviceModels();
	
	public void setName(IDeviceEntity device, String newName);
	
	public IDeviceEntity createNewDevice(ConstantString model,String deviceName,IPortEntity port) throws DeviceEntityException ;

	/**
	 * Lets a caller test a name before passing it to setName, which declares no exception, or to
	 * createNewDevice.
	 */
	public boolean isDeviceNameUsed(String newName);
	
	public void updateDevice(IDeviceEntity oldDevice, IDeviceEntity newDevice);
	
	public boolean isPortEntityInUse(IPortEntity port);
	

	public void setFeedbackEnabled(boolean enabled);
	
	public IDeviceEntity createNewExtraprintDevice(ConstantString model,String deviceName,IPortEntity port) throws DeviceEntityException;
	
	public IDeviceEntity convertDeviceToExtraprintDeviceInEntity(IDeviceEntity extraprintEntity);
	
	public IDeviceEntity findDeviceEntity(IPortEntity port);
	
	
}
