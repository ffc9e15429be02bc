/*
 * Contract for a configured device as the device manager holds it: a named entity tied to a port
 * and an ADevice, exposing its model, options, attributes, feed configuration, status values and
 * job queue. Changes are reported as DeviceEntityEvent objects to IDeviceEntityListener instances
 * registered through the add and remove listener methods. Methods that read the job queue or
 * default settings declare IOException, so callers must be ready for I/O failure.
 */
package com.syveno.lombok.device_manager;

import com.syveno.device_module.ADevice;
import com.syveno.device_module.DeviceOptions;
import com.syveno.device_module.QueueFilter;
import com.syveno.device_module.device.DeviceFeedConfig;
import com.syveno.framework.IEntity;
import com.syveno.job_module.IJob;
import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.module.communication.DeviceAttributes;
import com.syveno.module.communication.SystemStatus;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;

import java.io.IOException;
import java.util.Locale;

public interface IDeviceEntity extends IEntity {

	public void setName ( String name );
	
	public String getName ( );
	
	/**
	 * Declares DeviceEntityException, so an implementation can reject a port instead of storing
	 * it; DeviceEntityException.INVALID_PORT is one key for that case.
	 */
	public void setPortEntity(IPortEntity port) throws DeviceEntityException;
	
	/**
	 * @return port entity
	 */
	public IPortEntity getPortEntity();

	public ADevice getDevice();
	
	public ConstantString getDeviceModel();
	
	public int getTicketVersion();
	
	public void setDeviceOptions(DeviceOptions deviceOptions);
	
	public DeviceOptions getDeviceOptions();
	
	public DeviceAttributes getDeviceAttributes();
	
	/**
	 * @return the feed configuration of this device.
	 */
	public DeviceFeedConfig getDeviceFeedConfig();
	
	public SettingSet getTemplate();
	public void setOption(ISetting setting);
	public boolean isFeedbackAvailable();
    public ConstantString getDeviceStatus();
	
	public void addDeviceEntityListener(IDeviceEntityListener listener);
	
	public void removeDeviceEntityListener(IDeviceEntityListener listener);

    public SettingDescription[] getDeviceDefaultSettings() throws IOException;
    /**
     * get now the default language
     */
    public Locale getDeviceLanguage();

	IJob[] 	getJobsQueue() throws IOException;	
	
	
	public IJob[] getFilteredJobsQueue(QueueFilter filter) throws IOException;

    public boolean isFeedbackEnabled();
    public void setFeedbackEnabled(boolean b);
    public SystemStatus getSystemStatus();
    
    public ConstantString getConnectionStatus();
}
