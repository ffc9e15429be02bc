package com.syveno.util.stream;

import com.syveno.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class is aimed to provide a filtered input stream restricting read operations
 * of its parent class contained between given begin and end offset.
 * 
 */
public class FilterInputStream extends InputStream
{
  /**
   * mCurrentOffset counts positions in the underlying stream, including the begin part that is
   * skipped. An end offset of -1 means no upper bound.
   */
  private int mBeginOffset = -1;
  private int mEndOffset = -1;
  private int mCurrentOffset = 0;
  private InputStream mInputStream = null;
  
  /**
   * Constructor
   * 
   * @param inputStream                 : the input stream to filter
   * @param beginOffset (b >= 0)        : begin offset (inclusive). If -1, will be set to 0.
   * @param endOffset (b > beginOffset) : end offset (exclusive). If -1, no limit is set.
   *  
   * @exception IOException
   */
  public FilterInputStream(InputStream inputStream, int beginOffset, int endOffset) throws IOException
  {
    super();
    mBeginOffset = beginOffset;
    mEndOffset = endOffset;
    // -1 is turned into 0 so the offset arithmetic in the read and available methods stays valid.
    if(mBeginOffset == -1)
    {
      mBeginOffset = 0;
    }
    mInputStream = inputStream;
  }
  
  /**
   * @see java.io.InputStream#read
   */
  public int read() throws IOException
  {
    // The begin offset is skipped lazily on the first read, detected by the offset still being 0.
    if(mCurrentOffset == 0 && mBeginOffset > 0 )
    {
      skipBegin();
    }
    // The end offset is exclusive. With end 10, the byte at position 9 is the last one returned.
    if(mEndOffset != -1 && mCurrentOffset >= mEndOffset)
    {
      return -1;
    }
    mCurrentOffset++;
    return mInputStream.read();
  }
  
  /**
   * Skips the begin part. Skipping is repeated until the whole begin part has been passed or the
   * stream ends.
   */
  private void skipBegin() throws IOException
  {
    long skipped = 0;
    while (skipped < mBeginOffset)
    {
      long n = mInputStream.skip(mBeginOffset - skipped);
      if (n <= 0)
      {
        if (mInputStream.read() == -1)
        {
          break;
        }
        n = 1;
      }
      skipped += n;
    }
    mCurrentOffset += mBeginOffset;
  }

  /**
   * @see java.io.InputStream#read(byte[])
   */
  public int read(byte[] buffer) throws IOException
  {
    // skip initial offset if not done yet
    if (mCurrentOffset == 0) {
      skipBegin();
    }
    // reach end offset 
    if ( (mEndOffset != -1) && (mCurrentOffset >= mEndOffset) ) {
      return -1;
    }
    
    int nbRead = -1;
    
    // read bytes (avoid reading more
    //	than mEndOffset, if set)
    if (mEndOffset > 0) {
      // The read is capped at the bytes left before the end. With begin 4, end 10 and a 16-byte
      // buffer, the first call asks for min(6, 16) = 6 bytes.
      nbRead = mInputStream.read(buffer, 0,
          Math.min( (mEndOffset - mCurrentOffset), buffer.length) );
      
    } else {
      nbRead = mInputStream.read(buffer);
    }
    
    // increments current offset
    if (nbRead > 0) {
      mCurrentOffset += nbRead;
    }

    return nbRead;
  }
  
  /**
   * @see java.io.InputStream#read(byte[], int, int)
   */
  public int read(byte[] buffer, int offset, int length) throws IOException
  {
    // skip initial offset if not done yet
    if (mCurrentOffset == 0) {
      skipBegin();
    }
    // reach end offset 
    if ( (mEndOffset != -1) && (mCurrentOffset >= mEndOffset) ) {
      return -1;
    }
    
    int nbRead = -1;
    
    // read bytes (avoid reading more
    //	than mEndOffset, if set)
    if (mEndOffset > 0) {
      nbRead = mInputStream.read(buffer, offset,
          Math.min( (mEndOffset - mCurrentOffset), length) );
      
    } else {
      nbRead = mInputStream.read(buffer,offset,length);
    }
    
    // increments current offset
    if (nbRead > 0) {
      mCurrentOffset += nbRead;
    }
    
    return nbRead;
  }
  
  
  /**
   * @see java.io.InputStream#available
   */
  public int available() throws IOException
  {
    // When an end offset is set, the underlying stream's count is ignored and the result comes
    // from the offsets alone.
    int available = mInputStream.available();
    if(mEndOffset > -1)
    {
      available = mEndOffset - mCurrentOffset;
    }
    if(mCurrentOffset == 0)
    {
      available -= mBeginOffset;
    }
    // The value is clamped to 0.
    if(available < 0)
    {
      Log.logWarning(this, "FilterInputStream.available() is lower than 0! Will return 0");
      available = 0;
    }
    return available;
  }
  
}
