package com.syveno.util.stream;

/**
 * Told how many bytes a progress stream has passed so far.
 */
public interface StreamProgressListener
{
	public void bufferTransmitted(long pNbBytes);
}
