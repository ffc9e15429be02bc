package com.syveno.framework.lu;

import com.syveno.framework.IFramework;
import com.syveno.framework.IService;
import com.syveno.framework.StartServiceException;

public abstract class AService extends ALU implements IService {
	public AService() {
		super();
		mIsStarted = false;
		mSynchronizedObject = null;
		initService();
	}

	/**
	* Start the service.
	* All classes extending <code>AService</code> must override this method.
	* @exception StartServiceException
	*/
	public abstract void startService() throws StartServiceException;

	/**
	 * Stops the service.
	 */
	public abstract void stopService();

	/**
	 * Start the service.
	 * @exception StartServiceException
	 */
	public final void start() throws StartServiceException {
		// mIsStarted becomes true only if startService returns without throwing.
		startService();
		mIsStarted = true;
	}

	/**
	* Stop the service.
	*/
	public final void stop() {
		stopService();
		mIsStarted = false;
	}

	/**
	 * Check if the service is started.
	 * @return <code>true</code> if the service is started, <code>false</code> otherwise.
	 */
	public boolean isStarted() {
		return mIsStarted;
	}

	/**
	 * Get the <code>IFramework</code>.
	 * @return the <code>IFramework</code>.
	 */
	public IFramework getFramework() {
		return Framework.getFramework();
	}

	/**
	 * Clones the service and starts the copy.
	 * @return a started copy of it self, or <code>null</code> if it fails.
	 */
	public Object clone() {
		// The copy inherits mIsStarted and the same mSynchronizedObject as the source, because
		// only AObject state is re-initialised.
		AService service = (AService)super.clone();
		if (service == null) {
			return null;
		}
		try {
			// Any clone that is returned has already been started; a start failure yields null
			// instead.
			service.start();
		} catch (StartServiceException sse) {
			return null;
		}
		return service;
	}

	/**
	* Init the synchronized object.
	*/
	private final void initService() {
		mSynchronizedObject = new Object();
	}

	private boolean mIsStarted;
	private transient Object mSynchronizedObject;
}
