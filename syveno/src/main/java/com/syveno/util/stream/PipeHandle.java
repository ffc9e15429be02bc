package com.syveno.util.stream;

import com.syveno.util.ObjectUID;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Handle of a pipe: the stream to read and the stream to write.
 */
public class PipeHandle extends IOHandle
{
	protected InputStream mInputStream = null;
	protected OutputStream mOutputStream = null;

	public PipeHandle(ObjectUID pUID, InputStream pInputStream, OutputStream pOutputStream)
	{
		super(pUID);
		mInputStream = pInputStream;
		mOutputStream = pOutputStream;
	}

	public InputStream getInputStream()
	{
		return mInputStream;
	}

	public OutputStream getOutputStream()
	{
		return mOutputStream;
	}
}
