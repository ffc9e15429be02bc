package com.syveno.peltwin.swing;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.EventListenerList;

/**
 * A thread polled by a Swing Timer every mDelay ms on the event dispatch thread; each tick updates
 * the status and notifies the action listeners.
 */
public class MonitorableThread extends Thread {
	public static final int STATUS_NOT_STARTED = 0;
	public static final int STATUS_RUNNING = 1;
	public static final int STATUS_COMPLETED = 2;
	public static final int STATUS_CANCELLING = 3;
	public static final int STATUS_CANCELLED = 4;

	private int									mStatus = STATUS_NOT_STARTED;
	private int								mDelay;
	private EventListenerList	mListenerList;
	private int								mElapsedTimeTicks;
	private int								mMinCompletionTime;
	private Timer							mTimer;

	/**
	 * Constructor using default delay of 100ms
	 */
	public MonitorableThread() {
		this(100);
	}

	/**
	 * Constructor using default delay of 100ms
	 */
	public MonitorableThread(ActionListener pListener) {
		this(100);
		// this(100) has already created mListenerList.
		mListenerList.add(ActionListener.class, pListener);
	}

	/**
	 * Constructor
	 */
	public MonitorableThread(int pDelay) {
		mDelay = pDelay;
		mListenerList = new EventListenerList();
		mTimer = new Timer(mDelay, new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				monitorThread();
			}
		});
		mElapsedTimeTicks = 0;
		mMinCompletionTime = 0;
	}

	/**
	 * Constructor
	 */
	public MonitorableThread(ActionListener pListener, int pDelay) {
		this(pDelay);
		mListenerList.add(ActionListener.class, pListener);
	}

	public void addActionListener(ActionListener pListener) {
		mListenerList.add(ActionListener.class, pListener);
	}

	public void removeActionListener(ActionListener pListener) {
		mListenerList.remove(ActionListener.class, pListener);
	}

	/**
	 * Starts the thread
	 */
	public void start() {
		// Only the first call starts anything; later calls are ignored.
		if (mStatus == STATUS_NOT_STARTED) {
			mStatus = STATUS_RUNNING;
			// The thread is started before the timer, so no tick sees an unstarted thread as
			// finished.
			super.start();
			mTimer.start();
		}
	}

	/**
	 * Starts the thread, setting the minimum completion time
	 * 
	 * @param pMinCompletionTime The minimum time in milliseconds before completion is reported
	 */
	public void start(int pMinCompletionTime) {
		// Set before start() so that every tick sees it.
		mMinCompletionTime = pMinCompletionTime;
		start();
	}

	/**
	 * Cancels the thread
	 */
	public void cancel() {
		// We must ensure synchronization, so make sure we are in the GUI thread
		if (EventQueue.isDispatchThread()) {
			// Only a running thread moves to cancelling; other states stay unchanged.
			if (mStatus == STATUS_RUNNING) {
				mStatus = STATUS_CANCELLING;
			}
		} else {
			// Off the dispatch thread the request is re-posted, so mStatus changes on the same
			// thread as the timer ticks.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					cancel();
				}
			});
		}
	}

	/**
	 * Get the thread status
	 * 
	 * @return One of the STATUS_ constants
	 */
	public int getStatus() {
		return mStatus;
	}

	/**
	 * Fire a standard action event
	 */
	protected void fireActionEvent() {
		// Create the event
		ActionEvent wActionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "");
		ActionListener[] wListeners = mListenerList.getListeners(ActionListener.class);
		// Notify the listeners in registration order
		for (int i = 0; i < wListeners.length; i++) {
			wListeners[i].actionPerformed(wActionEvent);
		}
	}

	/**
	 * Monitor the thread operation
	 */
	private final void monitorThread() {
		mElapsedTimeTicks++;
		// If we are to cancel the thread...
		if (mStatus == STATUS_CANCELLING) {
			// We expect it to stop by itself
			if (this.isAlive()) {
				// The interrupt is repeated on every tick while the thread is alive, so the run
				// code must react to interruption.
				this.interrupt();
				mStatus = STATUS_CANCELLING;
			} else {
				// The thread has stopped, stop monitoring
				mTimer.stop();
				mStatus = STATUS_CANCELLED;
			}
		} else { // We are running, check completion
			if (!this.isAlive()) {
				// Elapsed time is counted in ticks. With a 100 ms delay and a 300 ms minimum, an
				// early finish completes at tick 4 (400 > 300), because the comparison is strict.
				if (mElapsedTimeTicks * mDelay > mMinCompletionTime) {
					mTimer.stop();
					mStatus = STATUS_COMPLETED;
				} else {
					mStatus = STATUS_RUNNING;
				}
			}
		}
		// Notify the listeners
		fireActionEvent();
	}
}
