package com.syveno.framework.storage;

import java.io.IOException;
import java.io.InputStream;

/**
 * A restoreStream used on opened restoration sessions
 */
public class RestoreStream extends InputStream {

  /**
   * the wrapped InputStream
   */
  private InputStream mInputStream = null;

  /**
   * Tmp Object reference
   */
  private TmpObjectRef mTmpObject = null;

  /**
   * Constructor
   * 
   * @param pInputStream the input stream
   * @param pTmpObject the temporary object reference
   */
  public RestoreStream(InputStream pInputStream, TmpObjectRef pTmpObject) {
    // Both references are kept as given with no null check.
    mInputStream = pInputStream;
    mTmpObject = pTmpObject;
  }

  /**
   * {@inheritDoc}
   */
  public int read() throws IOException {
    return mInputStream.read();
  }

  /**
   * {@inheritDoc}
   */
  public int read(byte[] pBuffer) throws IOException {
    return mInputStream.read(pBuffer);
  }

  /**
   * {@inheritDoc}
   */
  public int read(byte[] pBuffer, int pOffset, int pLength) throws IOException {
    return mInputStream.read(pBuffer, pOffset, pLength);
  }

  /**
   * {@inheritDoc}
   */
  public long skip(long pBytesNumber) throws IOException {
    return mInputStream.skip(pBytesNumber);
  }

  /**
   * {@inheritDoc}
   */
  public int available() throws IOException {
    return mInputStream.available();
  }

  /**
   * {@inheritDoc}
   */
  public void close() throws IOException {
    // Closing ends the readable session through the owning TmpObjectRef, which uses its key at
    // close time. Any StorageException is turned into an IOException with no message and no cause.
    try {
      mTmpObject.closeSession();
    } catch (StorageException ex) {
      throw new IOException();
    }
  }

  /**
   * {@inheritDoc}
   */
  public synchronized void mark(int pReadLimit) {
    // Marking is fully delegated, so markSupported and reset follow the wrapped stream.
    mInputStream.mark(pReadLimit);
  }

  /**
   * {@inheritDoc}
   */
  public synchronized void reset() throws IOException {
    mInputStream.reset();
  }

  /**
   * {@inheritDoc}
   */
  public boolean markSupported() {
    return mInputStream.markSupported();
  }
}
