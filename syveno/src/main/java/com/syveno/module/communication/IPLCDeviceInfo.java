package com.syveno.module.communication;

import com.syveno.module.accounting.IAccountingDeviceInfo;
import com.syveno.util.ConstantString;

import java.io.File;
import java.io.IOException;

/**
 * Interface to the PLC Device informations. This interface is used by
 * other modules that need to get some device informations.
 * 
 * Note: some methods throw an OciException. Although this exception
 * is not a OciNetworkException, it can occur. It is the case when
 * the PLC cannot be reached TEMPORARILY (during a job submission for example).
 * A OciNetworkException cannot be thrown because this 
 * would imply that the device (MFP) is not reachable, which is
 * not necessarily the case.
 */
public interface IPLCDeviceInfo extends DeviceInfo 
{
	/**
	 * Get AL Info as a IAccountingDeviceInfo.
	 * @return IAccountingDeviceInfo the accounting information of the device.
	 * @throws IOException an I/O error occurred
	 */
	public IAccountingDeviceInfo
				getAccountingDeviceInfo() throws IOException;

	/**
	 * Retrieves active OCI communication proxy.
	 * @return OciCommunication the communication protocol used
	 */
	public OciCommunication 
				getOciCommunication(); 
	
	/**
	 * Retrieves active HTTP communication proxy.
	 * @return HttpCommunication the HTTP contact to AccountLogic.
	 */
	public HttpCommunication
				getHttpCommunication();

        /**
         * Gets the device Metric mode at PLC level.
         *
         */
    public ConstantString
                getDeviceMetricMode() throws OciException;
    
    /**
     * Retrieves info whether an option is activated or not.
     * @param option ID of the option.
     * @return boolean whether the option is activated or not.
     */
	public boolean
				isOptionActivated(ConstantString option) throws OciException;

	/**
	 * Retrieves the the destination directory the scanner should use at the MFP level.
	 * @return the File representing the directory specified by the MFP.
	 */
	public File getScanToFileDestinationDirectory() throws OciException;

	/**
	 * Get the destination directory the copier should use at the MFP level.
	 */
	public File getMatrixCopyDestinationDirectory() throws OciException;

	/**
	 * Retrieves the the position in the destination queue for this ServerConfiguration.
	 * @return the int representing the position in the destination queue specified by the MFP.
	 */
	public int getDestinationQueue() throws IOException;
	
	/**
	 * defines the listener for the device info.
	 * Activates also the notification for device properties.
	 * Warning: lots of servers cannot manage more than one TCP/IP deviceProxy per port.
	 * @param deviceListener IDeviceInfoListener the notification listener.
	 * @param accountingListener IAccountingInfoListener the notification listener.
	 */
	public void setListeners(IDeviceInfoListener deviceListener, IAccountingInfoListener accountingListener);
	
	/**
	 * Removes the listeners.
	 */
	public void removeListeners();
}
