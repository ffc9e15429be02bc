/*
 * Wraps a SettingSet holding a RollsConfig and a TraysConfig and answers questions about them by
 * index. Each per-source getter fetches the container through SP_ROLLS_CONFIG or SP_TRAYS_CONFIG,
 * takes the item at the index, then looks up one sub-setting (media size, type, weight or feed
 * status) by its class, resolved on first use and cached in a static field. isMediaAvailable
 * combines these getters to decide whether an online roll or tray can serve a requested size, type
 * and weight. equals and toString walk the index ranges from getNbRoll and getNbTray, which report
 * 0 when getSetting throws SettingSetException.
 */
package com.syveno.device_module.device;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.media.MediaSize;
import com.syveno.setting_module.media.MediaType;
import com.syveno.setting_module.media.MediaWeight;
import com.syveno.setting_module.transformations.Rotate;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.io.Serializable;

/**
 * This object encapsulates a list of roll settings and a list of tray settings.
 */

public class DeviceFeedConfig implements Serializable
{
	/**
	 * Returned by the weight getters when a source's MediaWeight is hidden or cannot be looked up;
	 * as a requested weight in isMediaAvailable it matches any source weight.
	 */
	static final public ConstantString NO_MEDIA_WEIGHT = ConstantString.fromString("NO_MEDIA_WEIGHT");
	
	/**
	 * Every method dereferences this without a null check, so the constructor must receive a
	 * non-null set.
	 */
	private SettingSet mSettingSet = null;
	
	/**
	 * Static fields initialise in textual order, so these paths are built before the cache fields
	 * below are reached; since those fields have no initializer, the Class stored here is kept. A
	 * failed Class.forName throws NoClassDefFoundError and aborts initialization of this class.
	 */
	static final public SettingPath SP_ROLLS_CONFIG = new SettingPath(DeviceFeedConfig.rollsConfigClass == null ? 
			(rollsConfigClass = DeviceFeedConfig.loadClass("com.syveno.device_module.device.RollsConfig")) : DeviceFeedConfig.rollsConfigClass);
	static final public SettingPath SP_TRAYS_CONFIG = new SettingPath(DeviceFeedConfig.traysConfigClass == null ? 
			(traysConfigClass = DeviceFeedConfig.loadClass("com.syveno.device_module.device.TraysConfig")) : DeviceFeedConfig.traysConfigClass);
	
	/**
	 * Keys for getSubSetting; the media and feed-status entries stay null until the first getter
	 * needing one calls loadClass, and are reused afterwards.
	 */
	static Class rollsConfigClass;
	static Class traysConfigClass;
	static Class mediaSizeClass;
	static Class mediaTypeClass;
	static Class mediaWeightClass;
	static Class feedStatusClass;
	
	/**
	 * A <b>DeviceFeedConfig</b> object is built out of
	 * a list of rolls settings and a list of tray settings.
	 * 
	 * @param inSettingSet the SettingSet containing the list of rolls settings and trays settings.
	 */
	
	public DeviceFeedConfig(SettingSet inSettingSet)
	{
		mSettingSet = inSettingSet;
	}

	public int getNbRoll()
	{
		int nbRoll = 0;
		try
		{
			// The cast assumes the setting at SP_ROLLS_CONFIG is a RollsConfig; a
			// SettingSetException is swallowed and yields 0, so callers cannot tell a failed
			// lookup from an empty list.
			nbRoll = ((RollsConfig)mSettingSet.getSetting(SP_ROLLS_CONFIG)).size();
		}
		catch (SettingSetException e)
		{}
		
		return nbRoll;
	}
	
	public int getNbTray()
	{
		int nbTray = 0;
		try
		{
			nbTray = ((TraysConfig)mSettingSet.getSetting(SP_TRAYS_CONFIG)).size();
		}
		catch (SettingSetException e)
		{}
		
		return nbTray;
	}
	
	/**
	 * Returns the underlying SettingSet.
	 */
	
	public SettingSet toSettingSet()
	{
		return mSettingSet;
	}
	
	/**
	 * Equal means the same tray count with equal trays at each index, then the same roll count
	 * with equal rolls at each index; order matters, so identical trays listed in another order
	 * compare unequal. A SettingSetException while fetching an item is logged and yields false.
	 */
	public boolean equals(Object obj)
	{
		if (obj == null || !(obj instanceof DeviceFeedConfig))
		{
			return false;
		}
		
		DeviceFeedConfig feedConfig = (DeviceFeedConfig) obj;
		
		try
		{
			//toutes les trays sont identiques
			int nbTray1 = getNbTray();
			if (nbTray1 == feedConfig.getNbTray())
			{
				for (int i = 0; i < nbTray1; i++)
				{
					if (!getTrayConfigAt(i).equals(feedConfig.getTrayConfigAt(i)))
					{
						return false;
					}
				}
			}
			else
			{
				return false;
			}
	
			//tous les rolls sont identiques
			int nbRoll1 = getNbRoll();
			{
				// Counts come from getNbRoll, so two configs whose roll lookups both fail count 0
				// rolls each and pass this check.
				if (nbRoll1 == feedConfig.getNbRoll())
				{
					for (int i = 0; i < nbRoll1; i++)
					{
						if (!getRollConfigAt(i).equals(feedConfig.getRollConfigAt(i)))
						{
							return false;
						}
					}
				}
				else
				{
					return false;
				}
			}
			
			return true;
		}
		catch (SettingSetException e)
		{
			Log.logWarning(this, "method equals of DeviceFeedConfig generated an exception. Will return false");
			Log.logDebug(this, e);
			return false;
		}
	}
	
	/**
	 * Example with 1 roll and 2 trays: the text starts "Nb Roll = 1 - Nb Tray = 2", then one line
	 * per tray followed by one per roll, each listing size, type, weight and status.
	 */
	public String toString()
	{
		
		StringBuffer strBuff = new StringBuffer();
		
		strBuff.append("Nb Roll = ");
		strBuff.append(getNbRoll());
		strBuff.append(" - Nb Tray = ");
		strBuff.append(getNbTray());
		for(int i = 0, nbTray = getNbTray(); i < nbTray; i++)
		{
			strBuff.append("\n Tray#");
			strBuff.append(i);
			strBuff.append(": ");
			// Each field has its own try so a SettingException drops only that field, not the rest
			// of the line or the dump.
			try
			{
				strBuff.append(" Size: " + getTrayMediaSizeAt(i));
			}
			catch (SettingException e)
			{}
			
			try
			{
				strBuff.append(" - Type: " + getTrayMediaTypeAt(i));
			}
			catch (SettingException e)
			{}
			
			try
			{
				strBuff.append(" - Weight: " + getTrayMediaWeightAt(i));
			}
			catch (SettingException e)
			{}
			
			try
			{
				strBuff.append(" - Status : " + getTrayFeedStatusAt(i));
			}
			catch (SettingException e)
			{}
		}
		
		for(int i = 0, nbRoll = getNbRoll(); i < nbRoll; i++)
		{
			strBuff.append("\n Roll#");
			strBuff.append(i);
			strBuff.append(": ");
			try
			{
				strBuff.append(" Size: " + getRollMediaSizeAt(i));
			}
			catch (SettingException e)
			{}
			
			try
			{
				strBuff.append(" - Type: " + getRollMediaTypeAt(i));
			}
			catch (SettingException e)
			{}
			
			try
			{
				strBuff.append(" - Weight: " + getRollMediaWeightAt(i));
			}
			catch (SettingException e)
			{}

			try
			{
				strBuff.append(" - Status: " + getRollFeedStatusAt(i));
			}
			catch (SettingException e)
			{}
		}
		
		return strBuff.toString();
	}

	/**
	 * Any SettingSetException from the lookup reaches the caller unchanged; the media getters
	 * convert it to SettingException and equals turns it into false.
	 */
	protected RollConfig getRollConfigAt(int index) throws SettingSetException
	{
		try
		{
			return (RollConfig)((RollsConfig)mSettingSet.getSetting(SP_ROLLS_CONFIG)).getSettingAt(index);
		}
		catch (SettingSetException sseRoll)
		{
			throw sseRoll;
		}
	}
	
	protected TrayConfig getTrayConfigAt(int index) throws SettingSetException
	{
		try
		{
			return (TrayConfig)((TraysConfig)mSettingSet.getSetting(SP_TRAYS_CONFIG)).getSettingAt(index);
		}
		catch (SettingSetException sseRoll)
		{
			throw sseRoll;
		}
	}
	
	/**
	 * The media getters share these steps: fetch the item, resolve and cache the sub-setting
	 * class, look the sub-setting up by it and cast its value to ConstantString. A
	 * SettingSetException is logged and rethrown as SettingException carrying only its toString
	 * text, so the stack trace appears only in the debug log.
	 */
	public ConstantString getTrayMediaSizeAt(int index) throws SettingException
	{
		try
		{
			MediaSize mediaSize = (MediaSize)getTrayConfigAt(index).getSubSetting(mediaSizeClass == null ? 
					(mediaSizeClass = DeviceFeedConfig.loadClass("com.syveno.setting_module.media.MediaSize")) : mediaSizeClass);
			return (ConstantString)mediaSize.getValue();
		}	
		catch (SettingSetException sse)
		{
			Log.logWarning(this, "SettingSetException occured in getTrayMediaSizeAt(" + index + ")");
			Log.logDebug(this, sse);
			throw new SettingException(sse.toString());
		}	
	}

	public ConstantString getTrayMediaTypeAt(int index) throws SettingException
	{
		try
		{
			return (ConstantString)((MediaType)getTrayConfigAt(index).getSubSetting(mediaTypeClass == null ?
					(mediaTypeClass =  DeviceFeedConfig.loadClass("com.syveno.setting_module.media.MediaType")) : mediaTypeClass )).getValue();
		}	
		catch (SettingSetException sse)
		{
			Log.logWarning(this, "SettingSetException occured in getTrayMediaTypeAt(" + index + ")");
			Log.logDebug(this, sse);
			throw new SettingException(sse.toString());
		}	
	}
	
	/**
	 * Unlike the other getters, a hidden MediaWeight or a SettingException from getSubSetting
	 * gives NO_MEDIA_WEIGHT rather than failing, while a failed tray lookup still ends in
	 * SettingException.
	 */
	public ConstantString getTrayMediaWeightAt(int index) throws SettingException
	{
		try
		{
			ACompositeSetting acs = getTrayConfigAt(index);
			try
			{
				MediaWeight mediaWeight = (MediaWeight)acs.getSubSetting(mediaWeightClass == null ? 
						(mediaWeightClass = DeviceFeedConfig.loadClass("com.syveno.setting_module.media.MediaWeight")) : mediaWeightClass );
				if (mediaWeight.isVisible())
				{
					return (ConstantString)mediaWeight.getValue();
				}
				else
				{
					return NO_MEDIA_WEIGHT;
				}
			}
			catch (SettingException se)
			{
				return NO_MEDIA_WEIGHT;
			}

		}	
		catch (SettingSetException sse)
		{
			Log.logWarning(this, "SettingSetException occured in getTrayMediaWeightAt(" + index + ")");
			Log.logDebug(this, sse);
			throw new SettingException(sse.toString());
		}	
	}
	
	public ConstantString getTrayFeedStatusAt(int index) throws SettingException
	{
		try
		{
			FeedStatus feedStatus = (FeedStatus)getTrayConfigAt(index).getSubSetting(feedStatusClass == null ? 
					(feedStatusClass = DeviceFeedConfig.loadClass("com.syveno.device_module.device.FeedStatus")) : feedStatusClass);
			return (ConstantString)feedStatus.getValue();
		}	
		catch (SettingSetException sse)
		{
			Log.logWarning(this, "SettingSetException occured in getTrayFeedStatusAt(" + index + ")");
			Log.logDebug(this, sse);
			throw new SettingException(sse.toString());
		}	
	}

	public ConstantString getRollMediaSizeAt(int index) throws SettingException
	{
		try
		{
			MediaSize mediaSize = (MediaSize)getRollConfigAt(index).getSubSetting(mediaSizeClass == null ? 
					(mediaSizeClass = DeviceFeedConfig.loadClass("com.syveno.setting_module.media.MediaSize")) : mediaSizeClass);
			return (ConstantString)mediaSize.getValue();
		}	
		catch (SettingSetException sse)
		{
			Log.logWarning(this, "SettingSetException occured in getRollMediaSizeAt(" + index + ")");
			Log.logDebug(this, sse);
			throw new SettingException(sse.toString());
		}	
	}

	public ConstantString getRollMediaTypeAt(int index) throws SettingException
	{
		try
		{
			MediaType mediaType = (MediaType)getRollConfigAt(index).getSubSetting(mediaTypeClass == null ? 
					(mediaTypeClass =  DeviceFeedConfig.loadClass("com.syveno.setting_module.media.MediaType")) : mediaTypeClass );
			return (ConstantString)mediaType.getValue();
		}	
		catch (SettingSetException sse)
		{
			Log.logWarning(this, "SettingSetException occured in getRollMediaTypeAt(" + index + ")");
			Log.logDebug(this, sse);
			throw new SettingException(sse.toString());
		}	
	}

	public ConstantString getRollMediaWeightAt(int index) throws SettingException
	{
		try
		{
			ACompositeSetting acs = getRollConfigAt(index);
			try
			{
				MediaWeight mediaWeight = (MediaWeight)acs.getSubSetting(mediaWeightClass == null ? 
						(mediaWeightClass = DeviceFeedConfig.loadClass("com.syveno.setting_module.media.MediaWeight")) : mediaWeightClass);
				if (mediaWeight.isVisible())
				{
					return (ConstantString)mediaWeight.getValue();
				}
				else
				{
					return DeviceFeedConfig.NO_MEDIA_WEIGHT;
				}
			}
			catch (SettingException se)
			{
				return DeviceFeedConfig.NO_MEDIA_WEIGHT;
			}
		}	
		catch (SettingSetException sse)
		{
			Log.logWarning(this, "SettingSetException occured in getRollMediaWeightAt(" + index + ")");
			Log.logDebug(this, sse);
			throw new SettingException(sse.toString());
		}	
	}
	
	public ConstantString getRollFeedStatusAt(int index) throws SettingException
	{
		try
		{
			FeedStatus feedStatus = (FeedStatus)getRollConfigAt(index).getSubSetting(feedStatusClass == null ? 
					(feedStatusClass = DeviceFeedConfig.loadClass("com.syveno.device_module.device.FeedStatus")) : feedStatusClass);
			return (ConstantString)feedStatus.getValue();
		}	
		catch (SettingSetException sse)
		{
			Log.logWarning(this, "SettingSetException occured in getRollFeedStatusAt(" + index + ")");
			Log.logDebug(this, sse);
			throw new SettingException(sse.toString());
		}	
	}

	/**
	 * Returns true at the first ON_LINE source matching all three criteria: size via
	 * isMediaSizeAvailable or a requested MediaSize.AUTO, type exactly or a requested
	 * MediaType.AUTO, weight exactly or a requested NO_MEDIA_WEIGHT. Wildcards apply only to
	 * requested values, so a source reporting NO_MEDIA_WEIGHT matches only a request of
	 * NO_MEDIA_WEIGHT.
	 */
	public boolean isMediaAvailable (ConstantString mediaSize, ConstantString mediaType, ConstantString
					mediaWeight, ConstantString rotation)
	{
		try
		{
			// Rolls are scanned before trays; only a boolean comes back, so the matching source is
			// not reported.
			for (int i = 0, nbRoll = getNbRoll(); i < nbRoll; i++)
			{
				if (getRollFeedStatusAt(i).equals(FeedStatus.ON_LINE))
				{
					// The source size is read before the AUTO test, so a request of MediaSize.AUTO
					// still fails if that read throws; the && chain skips reading type and weight
					// once a test fails.
					if ((isMediaSizeAvailable(getRollMediaSizeAt(i), mediaSize, rotation) || mediaSize.equals(MediaSize.AUTO))
						&&
						(getRollMediaTypeAt(i).equals(mediaType) || mediaType.equals(MediaType.AUTO) )
						&&
						(getRollMediaWeightAt(i).equals(mediaWeight) || mediaWeight.equals(DeviceFeedConfig.NO_MEDIA_WEIGHT))
					)
					{
						return true;
					}
				}
			}
			
			for (int i = 0, nbTray = getNbTray(); i < nbTray; i++)
			{
				if (getTrayFeedStatusAt(i).equals(FeedStatus.ON_LINE))
				{
					if ((isMediaSizeAvailable(getTrayMediaSizeAt(i), mediaSize, rotation) || mediaSize.equals(MediaSize.AUTO))
						&&
						(getTrayMediaTypeAt(i).equals(mediaType) || mediaType.equals(MediaType.AUTO) )
						&&
						(getTrayMediaWeightAt(i).equals(mediaWeight) || mediaWeight.equals(DeviceFeedConfig.NO_MEDIA_WEIGHT))
					)
					{
						return true;
					}
				}
			}
		}
		catch (SettingException se)
		{
			// A SettingException from any source ends the whole scan with false, even if a later
			// roll or tray would have matched.
			Log.logWarning(this, "A SettingException occured. isMediaAvailable() will return false");
			Log.logDebug(this, se);
		}
		
		return false;
	}

	/**
	 * Accepts an exact match, or a request for the size MediaSize.getNextSmallerSize gives for the
	 * loaded size when rotation is Rotate.AUTO_LANDSCAPE. Example: a source holding X whose next
	 * smaller size is Y matches a request for Y only with AUTO_LANDSCAPE, and a request for X with
	 * any rotation.
	 */
	protected boolean isMediaSizeAvailable(ConstantString realMediaSize, ConstantString alternativeMediaSize, ConstantString rotation)
	{
		if (realMediaSize.equals(alternativeMediaSize))
		{
			return true;
		}
		
		ConstantString nextSmallerMediaSize = MediaSize.getNextSmallerSize(realMediaSize);
		// A null result skips the rotated match, leaving false.
		if (nextSmallerMediaSize != null)
		{
			if (nextSmallerMediaSize.equals(alternativeMediaSize) && rotation.equals(Rotate.AUTO_LANDSCAPE))
			{
				return true;
			}
		}
		
		return false;
	}

	// Resolves a class by name; a missing class is reported as NoClassDefFoundError.
	static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
}
