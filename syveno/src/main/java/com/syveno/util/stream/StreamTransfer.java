package com.syveno.util.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Moves all bytes of an input stream to an output stream. With the DIGEST flag an MD5 digest of
 * the bytes is computed on the way; with the FLUSH flag the output is flushed at the end.
 */
public class StreamTransfer
{
	public static final int DIGEST = 1;
	public static final int FLUSH = 4;

	private static final int BUFFER_SIZE = 0x4000;

	private InputStream mInputStream = null;
	private OutputStream mOutputStream = null;
	private int mFlags = 0;
	private byte[] mDigest = null;

	public void connect(InputStream pInputStream, OutputStream pOutputStream)
	{
		mInputStream = pInputStream;
		mOutputStream = pOutputStream;
		mDigest = null;
	}

	public void setTransferFlags(int pFlags)
	{
		mFlags = pFlags;
	}

	/**
	 * @return The number of bytes moved.
	 */
	public long transfer() throws IOException
	{
		MessageDigest lDigest = null;
		if ((mFlags & DIGEST) != 0)
		{
			try
			{
				lDigest = MessageDigest.getInstance("MD5");
			}
			catch (NoSuchAlgorithmException e)
			{
				throw new IOException(e.toString());
			}
		}
		byte[] lBuffer = new byte[BUFFER_SIZE];
		long lTotal = 0;
		int lRead;
		while ((lRead = mInputStream.read(lBuffer)) != -1)
		{
			mOutputStream.write(lBuffer, 0, lRead);
			if (lDigest != null)
				lDigest.update(lBuffer, 0, lRead);
			lTotal += lRead;
		}
		if ((mFlags & FLUSH) != 0)
			mOutputStream.flush();
		if (lDigest != null)
			mDigest = lDigest.digest();
		return lTotal;
	}

	/**
	 * @return The digest of the last transfer made with the DIGEST flag, or null.
	 */
	public byte[] getDigest()
	{
		return mDigest;
	}

	/**
	 * Closes the output stream, if connected.
	 */
	public void closeOutput() throws IOException
	{
		if (mOutputStream != null)
			mOutputStream.close();
	}

	/**
	 * Forgets both streams; neither is closed.
	 */
	public void disconnect()
	{
		mInputStream = null;
		mOutputStream = null;
	}
}
