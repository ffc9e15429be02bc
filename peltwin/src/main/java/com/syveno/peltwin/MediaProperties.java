package com.syveno.peltwin;

import com.syveno.device_module.device.DeviceFeedConfig;
import com.syveno.device_module.device.FeedStatus;
import com.syveno.setting_module.SettingException;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

/**
 * A MediaProperties object represents the attributes of a single media source.
 */
public class MediaProperties
{

  /**
   * MEDIA_STATUS_OK indicates that media is loaded and can be selected or
   * auto-selected.
   */
  public static final ConstantString MEDIA_STATUS_OK =
      ConstantString.fromString("MEDIA_STATUS_OK");
  /** MEDIA_STATUS_EMPTY indicates that there is no media in the tray. */
  public static final ConstantString MEDIA_STATUS_EMPTY =
      ConstantString.fromString("MEDIA_STATUS_EMPTY");
  /**
   * MEDIA_PROPERTY_NOT_DEFINED indicates that a given property is not defined
   * (ex : no weight definition for a smooth bond).
   */
  public static final ConstantString MEDIA_PROPERTY_NOT_DEFINED =
      ConstantString.fromString("MEDIA_PROPERTY_NOT_DEFINED");

  /**
   * One of the factories always sets all four fields, either from the feed configuration or all to
   * MEDIA_PROPERTY_NOT_DEFINED.
   */
  private ConstantString mMediaSize;
  private ConstantString mMediaType;
  private ConstantString mMediaWeight;
  private ConstantString mMediaStatus;

  /** Creates a MediaProperties instance from roll properties. */
  public static final MediaProperties createRollProperties(
      DeviceFeedConfig config, int rollId)
  {
    MediaProperties properties = null;

    try
    {
      // An index outside 0..getNbRoll()-1 leaves properties null, and the placeholder below is
      // used instead. This factory never returns null.
      if ((rollId >= 0) && (rollId < config.getNbRoll()))
      {
        properties = new MediaProperties();
        properties.mMediaSize = config.getRollMediaSizeAt(rollId);
        properties.mMediaType = config.getRollMediaTypeAt(rollId);
        properties.mMediaWeight =
            getMediaWeight(config.getRollMediaWeightAt(rollId));
        properties.mMediaStatus =
            getMediaStatus(config.getRollFeedStatusAt(rollId));
      }
    }
    catch (SettingException se)
    {
      // A failure part-way through discards the fields already read, so an object is either fully
      // read or fully undefined.
      Log.logError(MediaProperties.class, se.toString());

      // skip this media if there is an error.
      properties = null;
    }

    // This covers both an out-of-range index and a SettingException.
    if (properties == null)
    {
      Log.logWarning(MediaProperties.class, "Media properties not defined");

      // Add unknown properties for this media.
      properties = new MediaProperties();
      properties.mMediaSize = MediaProperties.MEDIA_PROPERTY_NOT_DEFINED;
      properties.mMediaType = MediaProperties.MEDIA_PROPERTY_NOT_DEFINED;
      properties.mMediaWeight = MediaProperties.MEDIA_PROPERTY_NOT_DEFINED;
      properties.mMediaStatus = MediaProperties.MEDIA_PROPERTY_NOT_DEFINED;
    }
    return properties;
  }

  /** Creates a MediaProperties instance from tray properties. */
  public static final MediaProperties createTrayProperties(
      DeviceFeedConfig config, int trayId)
  {
    MediaProperties properties = null;

    try
    {
      // The rules for tray indices match the roll case: 0..getNbTray()-1, with any other value
      // giving the undefined placeholder.
      if ((trayId >= 0) && (trayId < config.getNbTray()))
      {
        properties = new MediaProperties();
        properties.mMediaSize = config.getTrayMediaSizeAt(trayId);
        properties.mMediaType = config.getTrayMediaTypeAt(trayId);
        properties.mMediaWeight =
            getMediaWeight(config.getTrayMediaWeightAt(trayId));
        properties.mMediaStatus =
            getMediaStatus(config.getTrayFeedStatusAt(trayId));
      }
    }
    catch (SettingException se)
    {
      Log.logError(MediaProperties.class, se.toString());

      // skip this media if there is an error.
      properties = null;
    }

    if (properties == null)
    {
      Log.logWarning(MediaProperties.class, "Media properties not defined");

      // Add an unknown trayProperties for this media.
      properties = new MediaProperties();
      properties.mMediaSize = MediaProperties.MEDIA_PROPERTY_NOT_DEFINED;
      properties.mMediaType = MediaProperties.MEDIA_PROPERTY_NOT_DEFINED;
      properties.mMediaWeight = MediaProperties.MEDIA_PROPERTY_NOT_DEFINED;
      properties.mMediaStatus = MediaProperties.MEDIA_PROPERTY_NOT_DEFINED;
    }

    return properties;
  }

  /** Returns the media size. */
  public ConstantString getMediaSize()
  {
    return mMediaSize;
  }

  /** Returns the media type. */
  public ConstantString getMediaType()
  {
    return mMediaType;
  }

  /**
   * Returns the media weight. If the device does not define media weight for
   * this media, the returned value is MEDIA_PROPERTY_NOT_DEFINED;
   */
  public ConstantString getMediaWeight()
  {
    return mMediaWeight;
  }

  /** Returns media status. */
  public ConstantString getMediaStatus()
  {
    return mMediaStatus;
  }

  /** Compare MediaProperties equality. */
  public boolean equals(Object obj)
  {
    boolean eq;

    // The instanceof result is kept in eq, so a null or foreign argument returns false without
    // touching fields.
    if ((eq = obj instanceof MediaProperties))
    {
      MediaProperties mp = (MediaProperties) obj;

      eq = mp.mMediaSize.equals(mMediaSize);
      eq = eq && mp.mMediaType.equals(mMediaType);
      eq = eq && mp.mMediaWeight.equals(mMediaWeight);
      eq = eq && mp.mMediaStatus.equals(mMediaStatus);
    }

    return eq;
  }

  /** Redefined for consistency with equals(). */
  public int hashCode()
  {
    // Hashing only the size stays consistent with equals, because equal objects always share a
    // size.
    return mMediaSize.hashCode();
  }

  /** Private Constructor. */
  private MediaProperties()
  {
  }

  /**
   * Converts a media weight obtained from the device feed configuration to a
   * *friendly* weight for internal use.
   */
  private static final ConstantString getMediaWeight(ConstantString mediaWeight)
  {
    ConstantString friendlyWeight = mediaWeight;

    // Only the device's NO_MEDIA_WEIGHT marker is mapped. Any other weight is returned unchanged.
    if (mediaWeight.equals(DeviceFeedConfig.NO_MEDIA_WEIGHT))
      friendlyWeight = MediaProperties.MEDIA_PROPERTY_NOT_DEFINED;

    return friendlyWeight;
  }

  /** Converts a feed status to a media status. */
  private static final ConstantString getMediaStatus(ConstantString feedStatus)
  {
    ConstantString mediaStatus;
    // Only EMPTY and ON_LINE get a specific status. DISABLED and any unrecognized value both
    // become MEDIA_PROPERTY_NOT_DEFINED.
    if (feedStatus.equals(FeedStatus.EMPTY))
      mediaStatus = MediaProperties.MEDIA_STATUS_EMPTY;
    else if (feedStatus.equals(FeedStatus.ON_LINE))
      mediaStatus = MediaProperties.MEDIA_STATUS_OK;
    else if (feedStatus.equals(FeedStatus.DISABLED))
      mediaStatus = MediaProperties.MEDIA_PROPERTY_NOT_DEFINED;
    else
      mediaStatus = MediaProperties.MEDIA_PROPERTY_NOT_DEFINED;

    return mediaStatus;
  }
}
