package com.syveno.util.stream;

import com.syveno.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Transparent proxy for OutputStream operations providing calls to a StreamProgressListener
 * during write operations
 * It can also be used alone to directly log the progress
 * of the writing operation.
 * 
 * This is owner task responsability to build an OutputStreamProgress
 * to display stream's progress.
 * When passing a StreamProgressListener to this class constructor
 * it must take care of performing necessary actions after dispite building
 * this class.
 * 
 *
 */
public class OutputStreamProgress extends OutputStream
				implements StreamProgressListener
{
	/** Number of written bytes since last event fired on the listener */
	private int mNbWrittenBytes = 0;
	
	private int mNbTotalWrittenBytes = 0;
	
	/** Buffer size to fire an event on the listener */
	private int mBufferSize = 1024;
	
	private OutputStream mOutputStream = null;
	
	private StreamProgressListener mListener = null;
	
  
  /**
   * With a null listener, this object acts as its own listener and only logs progress.
   */
  public OutputStreamProgress(OutputStream outputStream, StreamProgressListener listener)
	{
		mOutputStream = outputStream;
		mListener = listener;
		
		if (mListener == null)
			mListener = this;
	}
  
	/**
	 * @see java.io.OutputStream#close()
	 */
	public void close() throws IOException
	{
		mOutputStream.close();
	}

	/**
	 * @see java.io.OutputStream#flush()
	 */
	public void flush() throws IOException
	{
		mOutputStream.flush();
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
	 * @see java.io.OutputStream#write(byte[])
	 */
	public void write(byte[] buffer) throws IOException
	{
		int rest = buffer.length;
		int offset = 0;
		
		// Writes are split at event boundaries. With size 1024, 1000 already counted and 3000 to
		// write, chunks are 24, 1024, 1024 and 928, firing at totals 1024, 2048 and 3072.
		while(offset < buffer.length)
		{
			int toWrite = Math.min(mBufferSize - mNbWrittenBytes, rest);
			mOutputStream.write(buffer, offset, toWrite);
			
			offset += toWrite;
			rest -= toWrite;
			mNbWrittenBytes += toWrite;
			mNbTotalWrittenBytes += toWrite;
			
			if(mNbWrittenBytes >= mBufferSize)
			{
				mListener.bufferTransmitted(mNbTotalWrittenBytes);
				mNbWrittenBytes = 0;
			}
		}
	}

	/** 
	 * @see java.io.OutputStream#write(byte[], int, int)
	 */
	public void write(byte[] buffer, int offset, int length) throws IOException
	{
		int rest = length;
		int writtenBytes = 0;
		
		// Same splitting as write(byte[]), starting at offset. A length of 0 writes nothing.
		while(writtenBytes < length)
		{
			int toWrite = Math.min(mBufferSize - mNbWrittenBytes, rest);
			mOutputStream.write(buffer, offset + writtenBytes, toWrite);
			
			writtenBytes += toWrite;
			rest -= toWrite;
			mNbWrittenBytes += toWrite;
			mNbTotalWrittenBytes += toWrite;
			
			if(mNbWrittenBytes >= mBufferSize)
			{
				mListener.bufferTransmitted(mNbTotalWrittenBytes);
				mNbWrittenBytes = 0;
			}
		}
	}

	/** 
	 * @see java.io.OutputStream#write(int)
	 */
	public void write(int i) throws IOException
	{
		mOutputStream.write(i);
		mNbWrittenBytes ++;
		mNbTotalWrittenBytes ++;
		
		// A single byte can complete a block and fire an event.
		if(mNbWrittenBytes >= mBufferSize)
		{
			mListener.bufferTransmitted(mNbTotalWrittenBytes);
			mNbWrittenBytes = 0;
		}
	}
	
  /* (non-Javadoc)
	 * @see StreamProgressListener#bufferTransmitted(long)
	 */
	public void bufferTransmitted(long nbWrittenBytes)
	{
		// The default listener only logs the running total.
		Log.logDebug(this, "bufferTransmitted() : " + nbWrittenBytes);
	}

  
  public static void main(String[] args)
	{
  	Log.logDebug(InputStreamProgress.class, "OutputStreamProgress Test");
  	FileInputStream fis = null;
  	FileOutputStream fos = null;
  	
  	try
		{
      File file = new File("D:\\sample.hp2");
      fis = new FileInputStream(file);
      InputStreamProgress isp = new InputStreamProgress(fis, null);
      // Reads the file with events every 1 MiB, then writes a copy with events every 1024 bytes.
      isp.setBufferSize(1024 * 1024);
      byte[] b = new byte[(int)file.length()];
      isp.read(b);
      
      File file2= new File("D:\\sample2.hp2");
      fos = new FileOutputStream(file2);
      OutputStreamProgress osp = new OutputStreamProgress(fos, null);
      osp.setBufferSize(1024);
      osp.write(b);      
		} catch (Throwable e)
		{
			Log.logDebug(InputStreamProgress.class, e);
		}  	
		finally
		{
			try { if (fis != null) fis.close(); } catch (IOException e) { Log.logDebug(InputStreamProgress.class, e); }
			try { if (fos != null) fos.close(); } catch (IOException e) { Log.logDebug(InputStreamProgress.class, e); }
		}
	}
}
