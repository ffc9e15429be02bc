package com.syveno.peltwin;

import com.syveno.device_module.device.DeviceFeedConfig;

import java.util.Arrays;

/**
 * A MediaStatus object represents the attributes of every feed available on a
 * given device. <br>
 * It is possible to obtain the attributes of every feeds through two
 * methods :
 * <li>getRollProperties() returns the attributes of the all the available roll
 * feeds</li>
 * <li>getTrayProperties() returns the attributes of the all the available tray
 * feeds</li>
 * <li>ConstantString objects that can be found in MediaProperties objects are
 * defined as static final elements in MediaProperties.</li>
 * <li>Supported ConstantString values are :<br>
 * MEDIA_STATUS_OK : media is loaded and selectable<br>
 * MEDIA_STATUS_EMPTY: no media loaded <br>
 * MEDIA_PROPERTY_NOT_DEFINED : property is not defined</li>
 */
public class MediaStatus
{

  private MediaProperties[] mRollProperties;
  private MediaProperties[] mTrayProperties;

  /** Create a MediaStatus instance from a DeviceFeedConfig instance. */
  public MediaStatus(DeviceFeedConfig feedConfig)
  {
    // Extract roll media properties.
    int nbRolls = feedConfig.getNbRoll();
    // A count of 0 gives an empty array, never null, as the getters promise. Each element comes
    // from a factory that never returns null.
    mRollProperties = new MediaProperties[nbRolls];
    for (int i = 0; i < nbRolls; i++)
      mRollProperties[i] = MediaProperties.createRollProperties(feedConfig, i);

    // Extract tray media properties.
    int nbTrays = feedConfig.getNbTray();
    mTrayProperties = new MediaProperties[nbTrays];
    for (int i = 0; i < nbTrays; i++)
      mTrayProperties[i] = MediaProperties.createTrayProperties(feedConfig, i);
  }

  /**
   * Returns roll MediaProperties. The array can be empty (but not null) if the
   * device does not have any roll feed.
   */
  public MediaProperties[] getRollProperties()
  {
    return mRollProperties;
  }

  /**
   * Returns tray MediaProperties. The array can be empty (but not null) if the
   * device does not have any tray feed.
   */
  public MediaProperties[] getTrayProperties()
  {
    return mTrayProperties;
  }

  /** Compare equality. */
  public boolean equals(Object obj)
  {
    boolean eq;

    // Rolls are compared first, and trays only if the roll arrays match. Order matters, so the
    // same feeds in a different order are not equal. Hashing only rolls stays consistent, since
    // equal statuses have equal roll arrays.
    if ((eq = obj instanceof MediaStatus))
    {
      MediaProperties[] mp = null;
      mp = ((MediaStatus) obj).getRollProperties();
      eq = mp.length == mRollProperties.length;
      // The loop stops at the first mismatching element.
      for (int i = 0; (i < mp.length) && eq; i++)
        eq = mp[i].equals(mRollProperties[i]);

      if (eq == true)
      {
        mp = ((MediaStatus) obj).getTrayProperties();
        eq = mp.length == mTrayProperties.length;
        for (int i = 0; (i < mp.length) && eq; i++)
          eq = mp[i].equals(mTrayProperties[i]);
      }
    }

    return eq;
  }

  /** Redefined for consistency with equals(). */
  public int hashCode()
  {
    // simple hashCode implementation :
    // return roll properties content hashcode
    return Arrays.hashCode(mRollProperties);
  }
}
