/*
 * Writing end of an in-memory pipe that owns a fixed-size ring buffer, 500000 bytes unless a size
 * is given, read through a connected InputPipe. write copies into the ring and waits while it is
 * full; receive, called by InputPipe.read, waits while it is empty and copies out one contiguous
 * run plus, if needed, a run from index 0. Offsets and the unread count change under mSync, while
 * the Synchronizer objects carry the hand-offs: the read event follows writing and closing, the
 * write event follows reading and closing.
 */
package com.syveno.util.stream;

import com.syveno.util.Log;
import com.syveno.util.Synchronizer;

import java.io.IOException;

public class OutputPipe extends java.io.OutputStream
{
	private byte mBuffer[] = null;
	private int mSize = 0;

	/**
	 * Both offsets index mBuffer and wrap to 0 at mSize; mAvailable counts unread bytes, from 0 to
	 * mSize.
	 */
	private int mWriteOffset = 0;
	private int mReadOffset = 0;
	private int mAvailable = 0;
	private boolean mClosed = false;
	private Object mSync = new Object();
	private static int PIPE_SIZE = 500000;

	boolean mConnected = false;
	private Synchronizer mNotificationWrite = new Synchronizer();
	private Synchronizer mNotificationRead = new Synchronizer();
	private Synchronizer mNotificationEnd = new Synchronizer();
	InputPipe mPis = null;

	public OutputPipe(InputPipe pis) throws java.io.IOException
	{
		this(pis,PIPE_SIZE);
	}

	public OutputPipe(InputPipe pis, int size) throws java.io.IOException
	{
		this(size);
		connect(pis);
	}

	public OutputPipe()
	{
		this(PIPE_SIZE);
	}

	public OutputPipe(int size)
	{
		mSize = size;
		mBuffer = new byte[mSize];
	}

	/**
	 * Can be reused if both this stream and the connected inputStream are closed.
	 */
	public boolean canBeReused()
	{
		// True only after connect and once both ends are closed; the connection check comes first
		// so mPis is not read when unset.
		return mConnected && mPis.isClosed() && mClosed;
	}

	public void reset()
	{
		if (!canBeReused())
		{
			Log.logWarning(this, "Reset OutputPipe with inputStream not closed");
		}
		// Warns but still rewinds when the pair is not fully closed; a connection is required,
		// since the InputPipe end is reopened below.
		mReadOffset = 0;
		mWriteOffset = 0;
		mAvailable = 0;
		mClosed = false;
		mPis.open();
		mNotificationWrite.reset();
		mNotificationRead.reset();
		mNotificationEnd.reset();
	}

	public void connect(InputPipe pis) throws java.io.IOException
	{
		mPis = pis;
		mPis.mPos = this;
		mPis.mConnected = true;
		mConnected = true;

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.OutputStream#write(int)
	 */
	public void write(int b) throws java.io.IOException
	{
		byte buf[] = new byte[1];
		buf[0] = (byte) b;
		this.write(buf, 0, 1);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.OutputStream#write(byte[])
	 */
	public void write(byte[] buf) throws java.io.IOException
	{
		write(buf, 0, buf.length);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.OutputStream#write(byte[], int, int)
	 */
	public synchronized void write(byte[] buf, int offset, int towrite)
		throws java.io.IOException
	{
		int toread = 0;
		int thisread = 0;
		int written = 0;

		try
		{
			if (!mConnected)
			{
				throw new java.io.IOException("OutputPipe not connected");
			}

			if (mClosed)
			{
				Log.logDebug(this, "### writing in a closed stream without exception..");
				return;
			}

			while (towrite > 0)
			{
				synchronized (mSync)
				{
					// Example with size 10, write offset 8, 3 unread bytes and 6 to write: 2 bytes
					// go to indices 8-9 and the offset wraps to 0, then the remaining 4 go to
					// indices 0-3, leaving 9 unread and the offset at 4.
					if (mAvailable < mSize)
					{
						toread = Math.min(mSize - mWriteOffset, towrite);
						thisread = Math.min(toread, (mSize - mAvailable));
						if (thisread > 0)
						{
							System.arraycopy(buf, offset, mBuffer,
								mWriteOffset, thisread);
							mAvailable += thisread;
							mWriteOffset += thisread;
							offset += thisread;
							if (mWriteOffset == mSize)
							{
								mWriteOffset = 0;
							}
							towrite -= thisread;

							written += thisread;
							if (towrite > 0 && (mSize - mAvailable) > 0)
							{
								// Bytes can remain with space free only when the first copy
								// stopped at the array end, so the offset has wrapped to 0 by now.
								if (mWriteOffset != 0)
								{
									throw new java.io.IOException(
										"offset should not be != 0");
								}
								toread = Math.min((mSize - mAvailable), towrite);
								System.arraycopy(buf, offset, mBuffer, 0, toread);
								mAvailable += toread;
								mWriteOffset += toread;
								offset += toread;
								mWriteOffset = toread;

								towrite -= toread;
								written += toread;
							}

						}
					}
					if (mAvailable > 0) // data to read
					{
						mNotificationRead.notifyEvent();
					}
				}

				// A full ring parks the writer on the write event, which receive and close signal;
				// a closed pipe returns with the rest unwritten.
				if (towrite > 0) // still data to write
				{
					if (mClosed)
					{
						return;
					}
					mNotificationWrite.waitEvents();
				}

			}
		}
		catch (Throwable t)
		{
			// Throwables are logged and passed on; checked ones other than IOException are
			// wrapped in an IOException.
			Log.logError(this, t.toString());
			if (t instanceof IOException)
			{
				throw (IOException) t;
			}
			if (t instanceof RuntimeException)
			{
				throw (RuntimeException) t;
			}
			if (t instanceof Error)
			{
				throw (Error) t;
			}
			throw new IOException(t.toString(), t);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.OutputStream#flush()
	 */
	public void flush() throws java.io.IOException
	{
		return;
	}

	public boolean isClosed()
	{
		return mClosed;
	}

	public void close() throws java.io.IOException
	{
		mClosed = true;
		mNotificationWrite.notifyEvent();
		mNotificationRead.notifyEvent();
	}

	// read from this, then send to inputstream
	int receive(byte[] buf, int offset, int expected) throws IOException
	{
		int toread = 0;
		int thisread = 0;
		int available = 0;
		int read = 0;

		expected = Math.min(expected, buf.length);
		try
		{
			while (true)
			{
				// A positive count ends the wait, -1 (closed and empty) returns end of stream, and
				// 0 waits for the read event signalled by write or close.
				available = available();
				if (available > 0)
				{
					break;
				}

				if (isClosed())
				{
					return -1;
				}

				mNotificationRead.waitEvents();

			}

			synchronized (mSync)
			{
				// With size 10, read offset 8, 5 unread and 4 wanted: indices 8-9 are copied and
				// the offset wraps to 0, then indices 0-1, leaving 1 unread and the offset at 2.
				toread = Math.min((mSize - mReadOffset), mAvailable);
				thisread = Math.min(toread, expected);
				System.arraycopy(mBuffer, mReadOffset, buf, offset, thisread);
				mAvailable -= thisread;
				mReadOffset += thisread;
				offset += thisread;
				expected -= thisread;
				read += thisread;
				if (mReadOffset == mSize)
				{
					mReadOffset = 0;
				}

				// wrap around to the start of the ring buffer
				if (expected > 0 && mAvailable > 0)
				{
					toread = Math.min(mAvailable, expected);
					System.arraycopy(mBuffer, 0, buf, offset, toread);
					mAvailable -= toread;
					mReadOffset = toread;
					offset += toread;
					expected -= toread;
					read += toread;
				}
			}

			if (read > 0)
			{
				mNotificationWrite.notifyEvent();
			}
		}
		catch (Throwable t)
		{
			Log.logError(this, t.toString());
			if (t instanceof IOException)
			{
				throw (IOException) t;
			}
		}

		if (read == 0)
			Log.logWarning(this, "receive should never return 0");
		return read;

	}

	// return -1 if closed
	int available()
	{
		// -1 means closed and drained; InputPipe.available passes it through unchanged.
		int ret = mAvailable;
		if (mAvailable == 0 && mClosed)
			ret = -1;
		return ret;
	}

}
