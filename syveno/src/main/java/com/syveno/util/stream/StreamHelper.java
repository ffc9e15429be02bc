package com.syveno.util.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a stream into another.
 */
public class StreamHelper
{
	/**
	 * Copies everything left in the input to the output and flushes it. Neither stream is closed.
	 */
	public void doCopy(InputStream pIn, OutputStream pOut) throws IOException
	{
		StreamTransfer lTransfer = new StreamTransfer();
		lTransfer.connect(pIn, pOut);
		lTransfer.setTransferFlags(StreamTransfer.FLUSH);
		lTransfer.transfer();
	}
}
