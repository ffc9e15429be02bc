package com.syveno.module.communication;

import com.syveno.device_module.IDeviceModels;
import com.syveno.device_module.device.DeviceFeedConfig;
import com.syveno.module.accounting.AccountingDeviceInfo;
import com.syveno.module.accounting.IAccountingDeviceInfo;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;
import com.syveno.util.OceLocale;

import java.io.IOException;
import java.util.Locale;

/**
 * Provides access to device information.
 * The getters return the last known values; the read methods fetch
 * fresh values from the wrapped DeviceInfo and store them in the cache.
 */
public class DeviceInfoCache implements DeviceInfo
{
	protected SettingDescription[] mDeviceOptions               = null;
	protected SettingDescription[] mDeviceDefaultSettings       = null;
	protected DeviceAttributes     mDeviceAttributes            = null;
	protected ConstantString       mDeviceStatus                = null;
	protected ConstantString       mPrinterStatus               = null;
	protected ConstantString       mFolderStatus                = null;
	protected ConstantString       mReinforcerStatus            = null;
	protected ConstantString       mPuncherStatus               = null;
	/**
	 * Returned by getDestinationQueue until readDestinationQueue runs. Neither constructor sets
	 * it.
	 */
	protected int                  mDestinationQueue            = 90;
	protected ConstantString       mDeviceModel                 = null;
	protected Locale               mDeviceLanguage              = null;
	protected ConstantString       mConnectionStatus            = null;
	protected int                  mTimeFormat                  = 0;
	protected PostscriptInfo       mPsInfo                      = null;
	
	/**
	* The device information source whose values are cached.
	*/
	protected DeviceInfo           mDeviceInfo                  = null;
	protected DeviceFeedConfig     mDeviceFeedConfig            = null;
	
	/**
	 * Presets every cached value, so the getters return empty arrays, unknown statuses, an unknown
	 * model and UK English before the first read instead of null. The PostScript info is not
	 * preset and stays null until readPostscriptInfo runs.
	 */
	public DeviceInfoCache(DeviceInfo deviceInfo)
	{
		mDeviceInfo            = deviceInfo;
		mDeviceOptions         = new SettingDescription[0];
		mDeviceDefaultSettings = new SettingDescription[0];
		mDeviceAttributes      = new DeviceAttributes();
		mDeviceStatus          = Status.STATUS_UNKNOWN;
		mPrinterStatus         = Status.STATUS_UNKNOWN;
		mFolderStatus          = Status.STATUS_UNKNOWN;
		mReinforcerStatus      = Status.STATUS_UNKNOWN;
		mPuncherStatus         = Status.STATUS_UNKNOWN;
		mConnectionStatus      = Status.STATUS_UNKNOWN;
		mDeviceModel           = IDeviceModels.DEVICE_UNKNOWN;
		mDeviceFeedConfig      = new DeviceFeedConfig(new SettingSet());
		mDeviceLanguage        = OceLocale.ENGLISH_UK;
	}
	
	/* (non-Javadoc)
	 * @see DeviceInfo#getDeviceOptions()
	 */
	public SettingDescription[] getDeviceOptions() throws IOException
	{
		return mDeviceOptions;
	}
	
	/* (non-Javadoc)
	 * @see com.syveno.module.communication.DeviceInfo#getDeviceFeedConfig()
	 */
	public DeviceFeedConfig getDeviceFeedConfig() throws IOException
	{
		return mDeviceFeedConfig;
	}
	
	/* (non-Javadoc)
	 * @see DeviceInfo#getDeviceDefaultSettings()
	 */
	public SettingDescription[] getDeviceDefaultSettings() throws IOException
	{
		return mDeviceDefaultSettings;
	}
	
	/* (non-Javadoc)
	 * @see DeviceInfo#getDeviceAttributes()
	 */
	public DeviceAttributes getDeviceAttributes() throws IOException
	{
		return mDeviceAttributes;
	}
	
	/* (non-Javadoc)
	 * @see DeviceInfo#getDeviceStatus()
	 */
	public ConstantString getDeviceStatus() throws IOException
	{
		return mDeviceStatus;
	}
	
	/* (non-Javadoc)
	 * @see DeviceInfo#getDeviceModel()
	 */
	public ConstantString getDeviceModel() throws IOException
	{
		return mDeviceModel;
	}
	
	/* (non-Javadoc)
	 * @see DeviceInfo#readDeviceOptions()
	 */
	public SettingDescription[] readDeviceOptions() throws IOException
	{
		mDeviceOptions = mDeviceInfo.getDeviceOptions();
		return mDeviceOptions;
	}

	/* (non-Javadoc)
	 * @see com.syveno.module.communication.DeviceInfo#readDeviceFeedConfig()
	 */
	public DeviceFeedConfig readDeviceFeedConfig() throws IOException
	{
		mDeviceFeedConfig = mDeviceInfo.getDeviceFeedConfig();
		return mDeviceFeedConfig;
	}
	
	/* (non-Javadoc)
	 * @see DeviceInfo#readDeviceDefaultSettings()
	 */
	public SettingDescription[] readDeviceDefaultSettings() throws IOException
	{
		// The result is derived from a freshly read feed configuration, which also replaces the
		// cached one. The returned array is stored, so getDeviceDefaultSettings returns it
		// afterwards.
		mDeviceFeedConfig = mDeviceInfo.getDeviceFeedConfig();
		mDeviceDefaultSettings = mDeviceFeedConfig.toSettingSet().toSettingDescriptions();
		return mDeviceDefaultSettings;
	}
	
	/* (non-Javadoc)
	 * @see DeviceInfo#readDeviceAttributes()
	 */
	public DeviceAttributes readDeviceAttributes() throws IOException
	{
		mDeviceAttributes = mDeviceInfo.getDeviceAttributes();
		return mDeviceAttributes;
	}
	
	/* (non-Javadoc)
	 * @see DeviceInfo#readDeviceStatus()
	 */
	public ConstantString readDeviceStatus() throws IOException
	{
		mDeviceStatus = mDeviceInfo.getDeviceStatus();
		return mDeviceStatus;
	}
	
	/* (non-Javadoc)
	 * @see DeviceInfo#readDeviceModel()
	 */
	public ConstantString readDeviceModel() throws IOException
	{
		mDeviceModel = mDeviceInfo.getDeviceModel();
		return mDeviceModel;
	}
	
	/**
	 * Creates a device information cache preset with the given values.
	 * All statuses start as unknown.
	 * @param deviceInfo the cached instance.
	 */
	public DeviceInfoCache(
		DeviceInfo         deviceInfo,
		SettingDescription mDeviceOptions[],
		SettingDescription mDeviceDefaultSettings[],
		ConstantString     deviceStatus,
		ConstantString     mDeviceModel,
		DeviceAttributes   mDeviceAttributes,
		DeviceFeedConfig   deviceFeedConfig
	)
	{
		// Unlike the one-argument constructor, this one does not preset the device language.
		// getDeviceLanguage returns null until readDeviceLanguage runs.
		mDeviceInfo            = deviceInfo;
		this.mDeviceOptions         = mDeviceOptions;
		this.mDeviceDefaultSettings = mDeviceDefaultSettings;
		this.mDeviceModel           = mDeviceModel;
		this.mDeviceAttributes      = mDeviceAttributes;
		this.mDeviceInfo            = deviceInfo;
		mDeviceFeedConfig      = deviceFeedConfig;
		mDeviceStatus          = Status.STATUS_UNKNOWN;
		mPrinterStatus         = Status.STATUS_UNKNOWN;
		mFolderStatus          = Status.STATUS_UNKNOWN;
		mReinforcerStatus      = Status.STATUS_UNKNOWN;
		mPuncherStatus         = Status.STATUS_UNKNOWN;
		mConnectionStatus      = Status.STATUS_UNKNOWN;
	}
	
	/**
	 * @return Returns the deviceLanguage.
	 */
	public Locale getDeviceLanguage()  throws IOException
	{
		return mDeviceLanguage;
	}

	/**
	 * Updates the cache with the device information
	 * @throws IOException if there is a problem in the device access
	 */
	public void readAll() throws IOException
	{
		// The first failing read propagates and stops the sequence. Values read before it stay
		// refreshed, and later ones keep their old values. The feed configuration is fetched
		// twice, by readDeviceDefaultSettings and by readDeviceFeedConfig. Language, destination
		// queue and PostScript info are not refreshed here.
		readDeviceAttributes();
		readDeviceDefaultSettings();
		readDeviceFeedConfig();
		readDeviceModel();
		readDeviceOptions();
		readDeviceStatus();
		readPrinterStatus();
		readFolderStatus();
		readReinforcerStatus();
		readPuncherStatus();
		readConnectionStatus();
		// This runs last, so a failure here leaves every other value already refreshed.
		readTimeFormat();
	}


	public ConstantString getConnectionStatus()
	{
		return mConnectionStatus;
	}
	
	public ConstantString readConnectionStatus()
	{
		// This method declares no IOException, so the wrapped getConnectionStatus throws no
		// checked IOException.
		mConnectionStatus =  mDeviceInfo.getConnectionStatus();
		return mConnectionStatus;
	}
	
	/**
	 * Reads the device language, falling back to UK English if it cannot be read.
	 * @return Returns the deviceLanguage.
	 */
	public Locale readDeviceLanguage()  throws IOException
	{
		try
		{
			// A failed read is replaced by UK English and not propagated, so no IOException leaves
			// this method. Unchecked exceptions still pass through.
			mDeviceLanguage =  mDeviceInfo.getDeviceLanguage();
		}
		catch (IOException e)
		{
			mDeviceLanguage = OceLocale.ENGLISH_UK;
		}
		return mDeviceLanguage;
	}
	
	/**
	 * @param connectionStatus The connectionStatus to set.
	 */
	public void setConnectionStatus(ConstantString connectionStatus)
	{
		mConnectionStatus = connectionStatus;
	}

	public ConstantString getPrinterStatus() throws IOException
	{
		return mPrinterStatus;
	}

	public ConstantString getFolderStatus() throws IOException
	{
		return mFolderStatus;
	}

	public ConstantString getReinforcerStatus() throws IOException
	{
		return mReinforcerStatus;
	}

	public ConstantString getPuncherStatus() throws IOException
	{
		return mPuncherStatus;
	}

	public int getDestinationQueue() throws IOException
	{
		return mDestinationQueue;
	}

	/**
	 * Reads the printer destination queue.
	 * <p>
	 * The user should expect IOException due to network problems.
	 * </p>
	 */
	public int readDestinationQueue() throws IOException
	{
		mDestinationQueue = mDeviceInfo.getDestinationQueue();
		return mDestinationQueue;
	}
	
	/**
	 * Reads the printer status.
	 * <p>
	 * The user should expect IOException due to network problems.
	 * </p>
	 */
	public ConstantString readPrinterStatus() throws IOException
	{
		mPrinterStatus = mDeviceInfo.getPrinterStatus();
		return mPrinterStatus;
	}
	
	/**
	 * Reads the folder status.
	 * <p>
	 * The user should expect IOException due to network problems.
	 * </p>
	 */
	public ConstantString readFolderStatus() throws IOException
	{
		mFolderStatus = mDeviceInfo.getFolderStatus();
		return mFolderStatus;
	}
	
	/**
	 * Reads the reinforcer status.
	 * <p>
	 * The user should expect IOException due to network problems.
	 * </p>
	 */
	public ConstantString readReinforcerStatus() throws IOException
	{
		mReinforcerStatus = mDeviceInfo.getReinforcerStatus();
		return mReinforcerStatus;
	}
	
	/**
	 * Reads the puncher status.
	 * <p>
	 * The user should expect IOException due to network problems.
	 * </p>
	 */
	public ConstantString readPuncherStatus() throws IOException
	{
		mPuncherStatus = mDeviceInfo.getPuncherStatus();
		return mPuncherStatus;
	}

	/**
	 * Nothing to dispose in this implementation
	 */
	public void dispose() 
	{
	}

	/* (non-Javadoc)
	 * @see com.syveno.module.communication.DeviceInfo#getAccountingDeviceInfo()
	 */
	public IAccountingDeviceInfo getAccountingDeviceInfo( )
		throws IOException
	{
		// Only PLC sources provide accounting data, and the cast assumes PLCDeviceInfo implements
		// IPLCDeviceInfo. This value is fetched on every call and is not cached.
		if (mDeviceInfo instanceof com.syveno.module.communication.PLCDeviceInfo)
		{
			IPLCDeviceInfo plcDeviceInfo = (IPLCDeviceInfo)mDeviceInfo;
			return plcDeviceInfo.getAccountingDeviceInfo();
		}
		Log.logDebug( this, "accounting is not supported for non-PLC devices" );
		// Every other source gets a new AccountingDeviceInfo(false) on each call.
		return new AccountingDeviceInfo(false);
	}

	/* (non-Javadoc)
	 * @see com.syveno.module.communication.DeviceInfo#getTimeFormat()
	 */
	public int getTimeFormat()
	{
		return mTimeFormat;
	}

	/* (non-Javadoc)
	 * @see com.syveno.module.communication.DeviceInfo#getTimeFormat()
	 */
	public int readTimeFormat() throws OciException
	{
		mTimeFormat = mDeviceInfo.getTimeFormat();
		return mTimeFormat;
	}

	/* (non-Javadoc)
	 * @see com.syveno.module.communication.DeviceInfo#getPostscriptInfo()
	 */
	public PostscriptInfo getPostscriptInfo()
	{
		return mPsInfo;
	}

	/* (non-Javadoc)
	 * @see com.syveno.module.communication.DeviceInfo#getPostscriptInfo()
	 */
	public PostscriptInfo readPostscriptInfo() throws OciException
	{
		mPsInfo = mDeviceInfo.getPostscriptInfo();
		return mPsInfo;
	}

}
