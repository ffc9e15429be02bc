package com.syveno.framework.storage;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A storeStream used on opened store sessions
 */
public class StoreStream extends OutputStream {

  /**
   * the wrapped OutputStream
   */
  private OutputStream mOutputStream = null;

  /**
   * TmpObject reference
   */
  private TmpObjectRef mTmpObject = null;

  /**
   * Constructor
   * 
   * @param pOutputStream the output stream
   * @param pTmpObject the temporary object reference
   */
  public StoreStream(OutputStream pOutputStream, TmpObjectRef pTmpObject) {
    // Both references are kept as given with no null check.
    mOutputStream = pOutputStream;
    mTmpObject = pTmpObject;
  }

  /**
   * {@inheritDoc}
   */
  public void write(int pData) throws IOException {
    mOutputStream.write(pData);
  }

  /**
   * {@inheritDoc}
   */
  public void write(byte[] pBuffer) throws IOException {
    mOutputStream.write(pBuffer);
  }

  /**
   * {@inheritDoc}
   */
  public void write(byte[] pBuffer, int pOffset, int pLength) throws IOException {
    mOutputStream.write(pBuffer, pOffset, pLength);
  }

  /**
   * {@inheritDoc}
   */
  public void flush() throws IOException {
    mOutputStream.flush();
  }

  /**
   * {@inheritDoc}
   */
  public void close() throws IOException {
    // Closing ends the writable session through the owning TmpObjectRef, which uses its key at
    // close time. Any StorageException becomes an IOException with no message and no cause.
    try {
      mTmpObject.closeSession();
    } catch (StorageException ex) {
      throw new IOException();
    }
  }
}
