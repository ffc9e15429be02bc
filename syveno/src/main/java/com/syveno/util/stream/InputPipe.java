/*
 * Reading end of a pipe whose data sits in the connected OutputPipe's ring buffer: reads and
 * available() are delegated to it, and connecting from either end links both objects.
 */
package com.syveno.util.stream;

public class InputPipe extends java.io.InputStream
{
	private boolean mClosed = false;
	boolean mConnected = false;
	OutputPipe mPos = null;

	public InputPipe()
	{
		super();
	}

	public InputPipe(OutputPipe pos) throws java.io.IOException
	{
		super();
		connect(pos);
	}

	public void connect(OutputPipe pos) throws java.io.IOException
	{
		mPos = pos;
		mConnected = true;
		mPos.mPis = this;
		mPos.mConnected = true;
	}

	/**
	 * @see java.io.InputStream#read()
	 */
	public int read() throws java.io.IOException
	{
		// Single-byte reads always throw, so callers must use the array forms.
		throw new java.io.IOException("not implemented");
	}

	/**
	 * @see java.io.InputStream#read(byte[])
	 */
	public int read(byte[] buf) throws java.io.IOException
	{
		return read(buf, 0, buf.length);
	}

	/**
	 * @see java.io.InputStream#read(byte[], int, int)
	 */
	public synchronized int read(byte[] buffer, int offset, int expected)
		throws java.io.IOException
	{
	    if (!mConnected)
	    {
	        throw new java.io.IOException("InputPipe not connected");
	    }
		// Blocks inside receive until bytes arrive; returns -1 once the writer is closed and its
		// buffer drained.
		return mPos.receive(buffer, offset, expected);
	}

	/**
	 * @see java.io.InputStream#available()
	 */
	public synchronized int available() throws java.io.IOException
	{
	    if (!mConnected)
	    {
	        throw new java.io.IOException("InputPipe not connected");
	    }
	    return mPos.available();
	}

	/**
	 * @see java.io.InputStream#close()
	 */
	public void close() throws java.io.IOException
	{
		mClosed = true;
		// Closing the reader closes the writer too, which sets its flag and signals both events,
		// letting a writer waiting for space return.
		if (mPos != null && !mPos.isClosed())
			mPos.close();
	}

	/**
	 * OutputPipe.reset reopens this end so the pair can be reused.
	 */
	void open()
	{
		mClosed = false;
	}

	public boolean isClosed()
	{
		return mClosed;
	}
}
