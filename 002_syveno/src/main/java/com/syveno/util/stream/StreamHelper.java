package com.syveno.util.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a stream into another.
 */
public class StreamHelper
{
	private static final int BUFFER_SIZE = 0x4000;

	/**
	 * Copies everything left in the input to the output and flushes it. Neither stream is closed.
	 */
	public void doCopy(InputStream pIn, OutputStream pOut) throws IOException
	{
		byte[] lBuffer = new byte[BUFFER_SIZE];
		int lRead;
		while ((lRead = pIn.read(lBuffer)) != -1)
		{
			pOut.write(lBuffer, 0, lRead);
		}
		pOut.flush();
	}
}
