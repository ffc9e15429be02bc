package com.syveno.util;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Keeps the listeners of an object and hands each event to all of them, synchronously, through
 * the owner's dispatchEvent. While disabled, events are dropped.
 */
public class Distributor
{
	private IEventDispatcher mOwner = null;
	private Vector mListeners = new Vector();
	private boolean mEnabled = true;
	/** Number of distributions in progress. */
	private int mNbDistributions = 0;
	/** Distributions in progress on the current thread. */
	private ThreadLocal mDepth = new ThreadLocal();

	public Distributor(IEventDispatcher pOwner)
	{
		mOwner = pOwner;
	}

	public void addListener(IListener pListener)
	{
		if (pListener != null && !mListeners.contains(pListener))
			mListeners.addElement(pListener);
	}

	public void removeListener(IListener pListener)
	{
		mListeners.removeElement(pListener);
	}

	public void removeAllListeners()
	{
		mListeners.removeAllElements();
	}

	/**
	 * @return The listeners as they are now; later changes do not show in the enumeration.
	 */
	public Enumeration getListeners()
	{
		return ((Vector) mListeners.clone()).elements();
	}

	public int getNbListeners()
	{
		return mListeners.size();
	}

	public synchronized void enable()
	{
		mEnabled = true;
	}

	public synchronized void disable()
	{
		mEnabled = false;
	}

	/**
	 * Hands the event to each listener registered when the call starts, and returns once all of
	 * them got it.
	 */
	public void distribute(IEvent pEvent)
	{
		Vector lListeners;
		synchronized (this)
		{
			if (!mEnabled)
				return;
			lListeners = (Vector) mListeners.clone();
			mNbDistributions++;
		}
		Integer lDepth = (Integer) mDepth.get();
		mDepth.set(new Integer(lDepth == null ? 1 : lDepth.intValue() + 1));
		try
		{
			for (int i = 0; i < lListeners.size(); i++)
				mOwner.dispatchEvent(pEvent, (IListener) lListeners.elementAt(i));
		}
		finally
		{
			mDepth.set(lDepth);
			synchronized (this)
			{
				mNbDistributions--;
				notifyAll();
			}
		}
	}

	/**
	 * Waits until no distribution is in progress. Distributions running on the calling thread
	 * itself are not waited for.
	 */
	public synchronized void waitTillEndDistribution()
	{
		Integer lDepth = (Integer) mDepth.get();
		int lOwn = (lDepth == null) ? 0 : lDepth.intValue();
		while (mNbDistributions > lOwn)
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
	}
}
