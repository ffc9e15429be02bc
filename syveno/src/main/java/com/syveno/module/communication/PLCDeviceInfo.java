package com.syveno.module.communication;

import com.syveno.device_module.device.DeviceFeedConfig;
import com.syveno.module.accounting.AccountingDeviceInfo;
import com.syveno.module.accounting.IAccountingDeviceInfo;
import com.syveno.setting_module.SettingDescription;
import com.syveno.util.ConstantString;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Class providing access to the device datastructure.
 *
 */
public class PLCDeviceInfo implements IPLCDeviceInfo
{
    /**
     * Object used by the PLC for accessing device information.
     */
    protected OciCommunication mOciCommunication = null;
    /**
     * Object used by the PLC for http-based device information.
     */
    protected HttpCommunication mHttpCommunication = null;

    /**
     * Constructor.
     * @param  ociCommunication the oci communication object
     * @param  httpCommunication the http communication object
     */
    public PLCDeviceInfo(OciCommunication ociCommunication, HttpCommunication httpCommunication)
    {
        // Neither object is checked for null, and both are dereferenced by the getters below.
        // getDeviceOptions needs both.
        mOciCommunication = ociCommunication;
        mHttpCommunication = httpCommunication;
    }

    /**
     * Get the printer feed configuration. Contains e.g. list of
     * the available feeds and media information.
     * @return DeviceFeedConfig the printer feed configuration for this device.
     */
    public DeviceFeedConfig getDeviceFeedConfig() throws IOException
    {
        return mOciCommunication.getDeviceFeedConfig();
    }

    /**
     * Get the default device settings.
     * This method returns a list of keys and associated values.
     * @return SettingDescription[] the default device settings.
     */
    public SettingDescription[] getDeviceDefaultSettings()
        throws IOException
    {
        return mOciCommunication.getDeviceDefaultSettings();
    }

    public DeviceAttributes getDeviceAttributes() throws IOException
    {
        return mOciCommunication.getDeviceAttributes();
    }

    /**
     * Get the global status of the device.
     * @return ConstantString the global status of the device.
     */
    public ConstantString getDeviceStatus()
        throws IOException
    {
        return mOciCommunication.getDeviceStatus();
    }

    /**
     * Get the device model information.
     * @return ConstantString the model information of the device.
     */
    public ConstantString getDeviceModel()
        throws IOException
    {
        return mOciCommunication.getDeviceModel();
    }

    /**
     * Get the device language information.
     * @return Locale the language of the device.
     */
    public Locale getDeviceLanguage()
        throws IOException
    {
        return mOciCommunication.getDeviceLanguage();
    }


    /**
     * Get the status of the connection. The status can be:
     * - STATUS_NOT_REACHABLE to show the device isn't reachable.
     * - STATUS_OK to show device is reachable.
     * Note: this is not device status.
     * Note: this method does not throw an exception, as if
     * no connection exists etc. then we have the STATUS_NOT_REACHABLE.
     * @return ConstantString the status of the connection.
     */
    public ConstantString getConnectionStatus()
    {
        // Unlike the other getters, this one declares no exception. An unreachable device is
        // reported as STATUS_NOT_REACHABLE instead.
        return mOciCommunication.getConnectionStatus();
    }

    /**
     * Get the status of the printer.
     * @return ConstantString the status of the printer.
     */
    public ConstantString getPrinterStatus()
        throws IOException
    {
        return mOciCommunication.getPrinterStatus();
    }

    /**
     * Get the status of the folders.
     * @return ConstantString the status of the folders.
     */
    public ConstantString getFolderStatus()
        throws IOException
    {
        return mOciCommunication.getFolderStatus();
    }

    /**
     * Get the status of the reinforcer.
     * @return ConstantString the status of the reinforcer.
     */
    public ConstantString getReinforcerStatus()
        throws IOException
    {
        return mOciCommunication.getReinforcerStatus();
    }

    /**
     * Get the status of the puncher.
     * @return ConstantString the status of the puncher.
     */
    public ConstantString getPuncherStatus()
        throws IOException
    {
        return mOciCommunication.getPuncherStatus();
    }

    /**
     * Get all device options.
     * @return SettingDescription[] the device options.
     */
    public SettingDescription[] getDeviceOptions()
        throws IOException
    {
        // The OCI options are returned with one extra entry, the accounting send mode from the
        // HTTP side, appended last.
        SettingDescription[] deviceOpt = mOciCommunication.getDeviceOptions();

        IAccountingDeviceInfo adi = mHttpCommunication.getAccountingDeviceInfo();

        // The result is always exactly one longer than the OCI list. For example, 5 device options
        // give an array of 6, with the send mode at index 5.
        SettingDescription[] deviceOptAdd = new SettingDescription[deviceOpt.length+1];

        System.arraycopy(deviceOpt, 0, deviceOptAdd, 0, deviceOpt.length);
        // No accounting info from HTTP is possible. A fresh AccountingDeviceInfo supplies the
        // default send mode, so the last slot is never left null.
        if (adi == null)
        {
            deviceOptAdd[deviceOptAdd.length-1] = new SettingDescription(
                new AccountingDeviceInfo().getAccountingSendMode());
        }
        else
            deviceOptAdd[deviceOptAdd.length-1] = new SettingDescription(
                adi.getAccountingSendMode());

        return deviceOptAdd;
    }

    /**
     * Nothing is released here. The communication objects passed in are not closed by this class.
     */
    public void dispose()
    {
    }

    /**
     * Get the destination queue.
     * @return int the destination queue
     */
    public int getDestinationQueue()
        throws IOException
    {
        return mOciCommunication.getDestinationQueue();
    }

    /**
     * Get the accounting device info.
     * @return IAccountingDeviceInfo. Null if there is none.
     */
    public IAccountingDeviceInfo getAccountingDeviceInfo()
        throws IOException
    {
        // This may return null; getDeviceOptions falls back to a default in that case.
        return mHttpCommunication.getAccountingDeviceInfo();
    }

    /**
     * Return the internal OciCommunication object.
     * @return the OciCommunication object.
     */
    public OciCommunication getOciCommunication()
    {
        return mOciCommunication;
    }

    /**
     * Return the internal HttpCommunication object.
     * @return the HttpCommunication object.
     */
    public HttpCommunication getHttpCommunication()
    {
        return mHttpCommunication;
    }

    /**
     * Set the device info listener for the communications class.
     * This class is called when this module knows there is new info
     * from the device.
     * @param listener the listener.
     * @param listenerHttp the listener for the HTTP communication objects - accounting.
     */
    public void setListeners(IDeviceInfoListener listener, IAccountingInfoListener listenerHttp)
    {
        // Listeners are attached only when the communication objects are the caching variants.
        // Otherwise the call has no effect and no error is raised.
        if ((mOciCommunication instanceof OciCommunicationCache) == true)
            ((OciCommunicationCache)mOciCommunication).setDeviceInfoListener(listener);
        if ((mHttpCommunication instanceof HttpCommunicationCache) == true)
            ((HttpCommunicationCache)mHttpCommunication).setAccountingInfoListener(listenerHttp);
    }

    /**
     * Remove the device info listener for the communications class.
     */
    public void removeListeners()
    {
        // Removal follows the same rule as setListeners, so non-caching objects are left
        // untouched.
        if ((mOciCommunication instanceof OciCommunicationCache) == true)
            ((OciCommunicationCache)mOciCommunication).removeDeviceInfoListener();
        if ((mHttpCommunication instanceof HttpCommunicationCache) == true)
            ((HttpCommunicationCache)mHttpCommunication).removeAccountingInfoListener();
    }

    /**
     * The OCI-only getters from here on declare OciException rather than the wider IOException.
     */
    public ConstantString getDeviceMetricMode()
        throws OciException
    {
        return mOciCommunication.getDeviceMetricMode();
    }

    /**
     * Get information if an option is activated.
     * @param deviceOption the option.
     * @return true=activated, else not.
     */
    public boolean isOptionActivated(ConstantString deviceOption)
        throws OciException
    {
        return mOciCommunication.isOptionActivated(deviceOption);
    }

    public File getScanToFileDestinationDirectory()
    throws OciException
    {
        return mOciCommunication.getScanToFileDestinationDirectory();
    }

    public File getMatrixCopyDestinationDirectory()
    throws OciException
    {
        return mOciCommunication.getMatrixCopyDestinationDirectory();
    }

    public int getTimeFormat()
    throws OciException
    {
        return mOciCommunication.getTimeFormat();
    }

    public PostscriptInfo getPostscriptInfo()
    throws OciException
    {
        return mOciCommunication.getPostscriptInfo();
    }
}
