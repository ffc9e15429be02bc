package com.syveno.framework.storage.lu;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class is used by the FileStorage as an I/O management session
 * storage/loader.
 * A Session class is a storage session for an entry of AStorage.
 */
public class Session
{
  /**
   * Set once at construction; it is the key the session is registered under.
   */
  private String mStorageEntryKey   = null;
  /**
   * The raw streams that closeSession closes. When both are null, no I/O is open on the entry.
   */
  private OutputStream mOutputStream= null;
  private InputStream mInputStream  = null;

  // --------------------
  /**
   * Builds a session object for the specified entry
   * storage. From now, the initialization is only tied
   * to the entry key.
   *
   */
  public Session(String aKey)
  {
    mStorageEntryKey = aKey;
  }

  // --------------------
  /**
   * @return the key of the storage entry of this session object
   */
  public final String getStorageEntryKey()
  {
    return mStorageEntryKey;
  }

  // --------------------
  /**
   * @return an InputStream from particular
   * wrapper
   */
  public final InputStream getRestorationStream()
  {
    return mInputStream;
  }

  // --------------------
  public final void setRestorationStream(InputStream aIS)
  {
    mInputStream = aIS;
  }

  // --------------------
  /**
   * @return an OutputStream from particular
   * wrapper
   */
  public final OutputStream getStorageStream()
  {
    return mOutputStream;
  }

  // --------------------
  public final void setStorageStream(OutputStream aOS)
  {
    mOutputStream = aOS;
  }
}
