package com.syveno.module.accounting;

import com.syveno.module.accounting.xml.AccountingConfigurationAccess;
import com.syveno.util.Log;
import com.syveno.util.RWLock;
import com.syveno.util.stream.StreamTransfer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.GZIPInputStream;

/**
 * This class stores the active account logic configuration.
 * It allows downloading a new configuration from the Account Logic Server.
 * If the new downloaded configuration differs (i.e. not the same
 * file signature) from the current, the configuration is activated by
 * setting the current file to the downloaded file.
 * A download with the same file signature does not change the stored timestamp.
 */
public class ALConfiguration
{
	private static ALConfiguration					mInstance;
	/** The configuration directory. */
	public static final File sConfigDir							= new File("ALConfig");

	/** Default job file name. */
	public static final File sJobFile							= new File(sConfigDir, "ALConfig.job");

	/** The prefix of the file used to store a configuration file. */
	public static final String sFilePrefix						= "ALConfig_";

	/**
	 * Protect the currently used configuration data.
	 */
	private RWLock									mLock				= new RWLock();

	/** The updated file signature (if not the same, update mFile). */
	private String									mFingerprint		= "";

	/** The updated configuration file. */
	private File									mFile				= null;

	/** The timestamp of last update (download). */
	private long									mTimestamp			= 0;

	/** The updated configuration data. */
	private IAccountingDeviceInfo					mAccountingInfo		= new AccountingDeviceInfo();

	/** The updated configuration access object - this is created only once. */
	private AccountingConfigurationAccess			mAccountingAccess	=
		new AccountingConfigurationAccess(false);

	static
	{
		mInstance = new ALConfiguration();
	}

	/**
	 * Retrieves the singleton instance of this class.
	 * 
	 * @return The instance.
	 */
	public static ALConfiguration getDefault()
	{
		return mInstance;
	}

	/**
	 * Create a ALConfiguration object.
	 */
	private ALConfiguration()
	{
		sConfigDir.mkdirs();
		try {
			// Remove all files that were created before and were not removed.
			File[] files = sConfigDir.listFiles();
			for (int i = 0; i < files.length; ++i) {
				files[i].delete();
			}
		}
		catch (Exception ex) {
			Log.logDebug(this, "Cleanup failed. " + ex.getMessage());
		}
	}

	/**
	 * Checks if the installed configuration is valid.
	 * 
	 * @return true if the configuration is valid, false otherwise.
	 */
	public boolean isValid()
	{
		return isValid(mFile);
	}

	/**
	 * Checks if the given file is a valid configuration.
	 * 
	 * @param someFile The file to check.
	 * @return true if the file is a valid configuration, false otherwise.
	 */
	public boolean isValid(File someFile)
	{
		return someFile != null && someFile.isFile();
	}

	/**
	 * Updates the configuration file and signature and timestamp.
	 * 
	 * @param someFile A configuration file. The file must be valid.
	 * The previous configuration file is removed but no other file handling is made.
	 * 
	 * @param fingerprint The file signature (hash).
	 * @param timestamp The timestamp of update.
	 * @return true if the given configuration is updated, false otherwise.
	 * @throws Exception 
	 */
	protected boolean update(File someFile, String fingerprint, long timestamp) throws Exception
	{
		if (!isValid(someFile))
		{
			return false;
		}

		// Remember the previous file (removed below).
		File prevFile = mFile;
		try
		{
			mLock.getWriteLock();
			mFile = someFile;
			mFingerprint = fingerprint;
			mTimestamp = timestamp;
		}
		finally
		{
			mLock.releaseLock();
		}
		if (prevFile != null)
		{
			prevFile.delete();
		}
		return true;
	}

	/**
	 * Upload this configuration to the given stream.
	 * 
	 * @param outStream The output stream.
	 * @throws Exception 
	 */
	public void upload(OutputStream outStream) throws Exception
	{
		InputStream inStream = null;
		try
		{
			mLock.getReadLock();

			if (isValid())
			{
				StreamTransfer stTransfer = new StreamTransfer();
				inStream = new FileInputStream(getConfigurationFile());
				stTransfer.connect(inStream, outStream);
				stTransfer.transfer();
			}
		}
		finally
		{
			mLock.releaseLock();

			if (inStream != null)
			{
				inStream.close();
			}
		}
	}

	/**
	 * Download a new configuration from the Account Logic Server.
	 * 
	 * @param inStream the input stream to read the configuration from.
	 * @param timestamp the time when this method was called.
	 * @return the current account logic configuration data.
	 * @throws Exception 
	 */
	public IAccountingDeviceInfo download(InputStream inStream, long timestamp) throws Exception
	{
		File newFile = File.createTempFile(getFilePrefix(timestamp), ".xml.gz", sConfigDir);

		StreamTransfer stTransfer = new StreamTransfer();
		String newFingerprint;
		try
		{
			stTransfer.connect(inStream, new FileOutputStream(newFile));
			stTransfer.setTransferFlags(5);
			stTransfer.transfer();
			newFingerprint = fingerprint(stTransfer.getDigest());
		}
		finally
		{
			stTransfer.closeOutput();
			stTransfer.disconnect();
		}

		if (!newFingerprint.equals(mFingerprint))
		{
			Log.logDebug(this, "Account Logic Configuration changed");

			// The configuration changed, install the new file.
			try
			{
				update(newFile, newFingerprint, timestamp);
				loadAccountingDeviceInfo();
				Log.logDebug(this, "Account Logic Configuration updating done");
			}
			catch (Exception ex)
			{
				newFile.delete();
				Log.logDebug(this, "Account Logic Configuration updating failed");
			}
		}
		else
		{
			// The configuration did not change, removed the downloaded.
			try
			{
				newFile.delete();
			}
			catch (Exception ex)
			{
				Log.logError(this, "Failed to delete downloaded configuration. " + ex.getMessage());
			}
		}
		try
		{
			mLock.getWriteLock();
			if (mFile != null && !mFile.isFile())
			{
				Log.logDebug(this, "Fatal error: AL config file is invalid - recovering ...");
				mFile = null;
				mFingerprint = "";
			}
		}
		finally
		{
			mLock.releaseLock();
		}
		return mAccountingInfo;
	}

	/**
	 * Load the account logic configuration.
	 */
	private void loadAccountingDeviceInfo()
	{
		InputStream gis = null;

		try
		{
			if (isValid())
			{
				gis = new GZIPInputStream(new FileInputStream(mFile));
				mAccountingInfo = mAccountingAccess.getAccountingDeviceInfo(gis);
				mAccountingInfo.setFingerprint(mFingerprint);
			}
		}
		catch (Exception ex)
		{
			Log.logError(this, "Failed to parse AL config. " + ex.getMessage());
			mAccountingInfo = new AccountingDeviceInfo();
			mFingerprint = "";
		}
		finally
		{
			try
			{
				if (gis != null)
				{
					gis.close();
				}
			}
			catch (Exception ex)
			{}
		}
	}

	/**
	 * Retrieves the configuration file.
	 * 
	 * @return The configuration file if it is valid, otherwise null.
	 */
	public File getConfigurationFile()
	{
		return isValid() ? mFile : null;
	}

	/**
	 * Retrieves the timestamp of the last update. Note that if the
	 * file signature remains the same, the timestamp is not updated.
	 * 
	 * @return The timestamp.
	 */
	public long getTimestamp()
	{
		return mTimestamp;
	}

	/**
	 * Retrieves the account logic configuration data.
	 * 
	 * @return The updated configuration data.
	 */
	public IAccountingDeviceInfo getAccountingDeviceInfo()
	{
		return mAccountingInfo;
	}

	/**
	 * Creates the local job file if it does not exist
	 * and retrieves the file name.
	 * 
	 * @return The job file name.
	 */
	public String getJobFile()
	{
		if (!sJobFile.isFile())
		{
			try
			{
				sJobFile.createNewFile();
			}
			catch (IOException e)
			{
			}
		}
		return sJobFile.getAbsolutePath();
	}

	/**
	 * Retrieves the file signature of the last download.
	 * 
	 * @return The signature.
	 */
	public String getFingerprint()
	{
		return mFingerprint;
	}

	/**
	 * Removes the account logic configuration data.
	 */
	public void reset()
	{
		try
		{
			mLock.getWriteLock();
		}
		catch (InterruptedException ex)
		{
			Thread.currentThread().interrupt();
			return;
		}
		try
		{
			if (mFile != null)
			{
				mAccountingInfo = new AccountingDeviceInfo();
				mFingerprint = "";
				mTimestamp = 0;
				mFile = null;
			}
		}
		finally
		{
			mLock.releaseLock();
		}
	}


	/**
	 * Converts the given hash bytes into HEX 2 digits data separated by ':'.
	 * 
	 * @param hash the hash bytes.
	 * @return the hex string.
	 */
	public static String fingerprint(byte[] hash)
	{
		if (hash == null || hash.length == 0)
		{
			return "";
		}
		StringBuffer fingerpring = new StringBuffer(16);
		for (int i = 0; i < hash.length; ++i)
		{
			// Convert to positive value so div/mod result is positive.
			int val = (hash[i] + 256) % 256;
			fingerpring.append(Integer.toHexString(val / 16));
			fingerpring.append(Integer.toHexString(val % 16));
			fingerpring.append(':');
		}
		fingerpring.setLength(fingerpring.length() - 1);
		return fingerpring.toString();
	}

	/**
	 * Creates a new prefix for a configuration file. The prefix contains the
	 * date and can be used together with the config directory in createTempFile.
	 * 
	 * @param timestamp The time since Epoch in milliseconds.
	 * @return A new prefix for a configuration file.
	 */
	protected String getFilePrefix(long timestamp)
	{
		DateFormat df = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss_");
		return sFilePrefix + df.format(new Date(timestamp));
	}
}
