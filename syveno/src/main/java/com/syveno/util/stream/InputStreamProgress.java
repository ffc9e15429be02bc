package com.syveno.util.stream;

import com.syveno.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Transparent proxy for InputStream operations providing calls to a StreamProgressListener
 * during read operations
 * It can also be used alone to directly log the progress
 * of the reading operation.
 * 
 * This is owner task responsability to build an InputStreamProgress
 * to display stream's progress.
 * When passing a StreamProgressListener to this class constructor
 * it must take care of performing necessary actions after dispite building
 * this class.
 *
 * 
 */

public class InputStreamProgress extends InputStream
											implements StreamProgressListener
{
	/** Number of read bytes since last event fired on the listener */
	private int mNbReadBytes = 0;
	
	/** Buffer size to fire an event on the listener */
	private int mBufferSize = 1024;
	
	private int mNbTotalReadBytes = 0;
	
	private InputStream mInputStream = null;
	
	private StreamProgressListener mListener = null;
	
  /**
   * With a null listener, this object acts as its own listener and only logs progress.
   */
  public InputStreamProgress(InputStream inputStream, StreamProgressListener listener)
	{
		mInputStream = inputStream;
		mListener = listener;
		
		if (mListener == null)
			mListener = this;
	}
  
  public int getBufferSize()
  {
    return mBufferSize;
  }

  public void setBufferSize(int i)
  {
    mBufferSize= i;
  }

  /** 
   * @see java.io.InputStream#read()
   */
  public int read() throws IOException
	{
    int i = mInputStream.read();
    if (i < 0)
      return i;

    mNbReadBytes ++;
    mNbTotalReadBytes ++;
    // An event fires each time mBufferSize bytes have accumulated. It carries the running total.
    if(mNbReadBytes >= mBufferSize)
  	{
  	  mListener.bufferTransmitted(mNbTotalReadBytes);
      mNbReadBytes = 0;
    }
    return i;
	}

	/** 
	 * @see java.io.InputStream#read(byte[])
	 * Reads until this buffer is full
	 */
	public int read(byte[] buffer) throws IOException
	{
		int readBytes = 0;
		int rest = buffer.length;
		
		// This keeps reading until the buffer is full or the source returns 0 or less. At end of
		// stream it returns the bytes gathered so far, -1 if none.
		while ( readBytes < buffer.length)
		{
			// Chunks are cut at the next event boundary. With size 1024 and 1000 bytes already
			// counted, the first read asks for at most 24 bytes.
			int toRead = Math.min(mBufferSize - mNbReadBytes, rest );
			int bytesRead = mInputStream.read(buffer, readBytes, toRead);
			if (bytesRead < 0 && readBytes == 0)
				return -1;
			if (bytesRead <= 0)
				break;
			
			readBytes += bytesRead;
			rest -= bytesRead;
			
			mNbReadBytes += bytesRead;
			mNbTotalReadBytes += bytesRead;
			
			if(mNbReadBytes >= mBufferSize)
			{
				mListener.bufferTransmitted(mNbTotalReadBytes);
				mNbReadBytes = 0;
			}
		}
		
		return readBytes;
	}
	
	
	/** 
	 * @see java.io.InputStream#read(byte[], int, int)
	 * Read either until this buffer is full, or the buffer expected lenght
	 * is reached (wether one its limit is hit before the other).
	 */
	public int read(byte[] buffer, int offset, int length) throws IOException
	{
		int rest = length;
		int readBytes = 0;

		// Same boundary-splitting loop as read(byte[]), but filling from offset up to length
		// bytes.
		while ( readBytes < length )
		{
			int toRead = Math.min( mBufferSize - mNbReadBytes, rest );
			int bytesRead = mInputStream.read( buffer, offset + readBytes, toRead );
			if (bytesRead < 0 && readBytes == 0)
				return -1;
			if (bytesRead <= 0)
				break;

			readBytes += bytesRead;
			rest -= bytesRead;

			mNbReadBytes += bytesRead;
			mNbTotalReadBytes += bytesRead;

			if(mNbReadBytes >= mBufferSize)
			{
				mListener.bufferTransmitted(mNbTotalReadBytes);
				mNbReadBytes = 0;
			}
		}
		return readBytes;
	}	
	

	/** 
	 * @see java.io.InputStream#skip(long)
	 */
	public long skip(long n) throws IOException
	{
		// Skipped bytes bypass the counters and are never reported.
		return mInputStream.skip(n);
	}

	/** 
	 * @see java.io.InputStream#available()
	 */
	public int available() throws IOException
	{
		return mInputStream.available();
	}

	/** 
	 * @see java.io.InputStream#close()
	 */
	public void close() throws IOException
	{
		mInputStream.close();
	}

	/** 
	 * @see java.io.InputStream#mark(int)
	 */
	public void mark(int readlimit)
	{
		mInputStream.mark(readlimit);
	}

	/** 
	 * @see java.io.InputStream#reset()
	 */
	public void reset() throws IOException
	{
		mInputStream.reset();
	}

	/** 
	 * @see java.io.InputStream#markSupported
	 */
	public boolean markSupported()
	{
		return mInputStream.markSupported();
	}

	/** 
	 * @see StreamProgressListener#bufferTransmitted(long)
	 */
	public void bufferTransmitted(long nbReadBytes)
	{
		// The default listener only logs the running total.
		Log.logDebug(this, "bufferTransmitted() : " + nbReadBytes);
	}

  
  /**
   * Reads the whole file in one call. With a 53-byte size, a 1000-byte file fires 18 events, at
   * totals 53, 106 and so on up to 954.
   */
  public static void main(String[] args)
	{
  	Log.logDebug(InputStreamProgress.class, "InputStreamProgress Test");
  	FileInputStream fis = null;
  	
  	try
		{
      File file = new File("D:\\sample.hp2");
      fis = new FileInputStream(file);
      InputStreamProgress isp = new InputStreamProgress(fis, null);
      isp.setBufferSize(53);
      byte[] b = new byte[(int)file.length()];
      isp.read(b);
		} catch (Throwable e)
		{
			Log.logDebug(InputStreamProgress.class, e);
		}  	
		finally
		{
			try { if (fis != null) fis.close(); } catch (IOException e) { Log.logDebug(InputStreamProgress.class, e); }
		}
	}
}
