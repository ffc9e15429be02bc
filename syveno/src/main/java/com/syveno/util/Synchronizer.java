package com.syveno.util;

/**
 * An auto-reset event: notifyEvent sets the signal, waitEvents blocks until it is set and then
 * clears it. A signal sent before the wait is kept.
 */
public class Synchronizer
{
	private boolean mSignaled = false;

	public synchronized void notifyEvent()
	{
		mSignaled = true;
		notifyAll();
	}

	/**
	 * Blocks until signalled, then clears the signal. An interrupt ends the wait early, with the
	 * interrupt status kept.
	 */
	public synchronized void waitEvents()
	{
		while (!mSignaled)
		{
			try
			{
				wait();
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				return;
			}
		}
		mSignaled = false;
	}

	public synchronized void reset()
	{
		mSignaled = false;
	}
}
