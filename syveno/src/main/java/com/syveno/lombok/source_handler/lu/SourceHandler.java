/*
 * Service holding a collection of source entities and a default source. startService builds a
 * fresh empty collection and clears the default, so neither exists before the service starts.
 */
package com.syveno.lombok.source_handler.lu;

import com.syveno.framework.lu.AService;
import com.syveno.lombok.source_handler.ISourceEntity;
import com.syveno.lombok.source_handler.ISourceHandler;
import com.syveno.util.ConstantString;
import com.syveno.util.IEvent;
import com.syveno.util.IEventDispatcher;
import com.syveno.util.IListener;

public class SourceHandler extends AService implements ISourceHandler, IEventDispatcher {
	protected String mName = "SourceHandler";
	/**
	 * Null until startService runs. Each later start replaces it with a new empty collection,
	 * which drops any earlier entries.
	 */
	private SourceCollection mSourceCollection = null;
	private ISourceEntity mDefaultSourceEntity = null;

	@Override
	public void startService() {
		mSourceCollection = new SourceCollection();
		mDefaultSourceEntity = null;
	}

	@Override
	public void stopService() {
		
	}



	@Override
	public void addSourceEntity(ISourceEntity iSourceEntity) {
		
	}

	@Override
	public void removeSourceEntity(ISourceEntity iSourceEntity) {
		
	}

	@Override
	public ISourceEntity getSourceEntity(ConstantString iName) {
		return null;
	}

	@Override
	public void dispatchEvent(IEvent iEvent, IListener iListener) {
		
	}

	@Override
	public ISourceEntity getDefaultSourceEntity() {
		// Null before any default is set, and again after each startService.
		return mDefaultSourceEntity;
	}
}
