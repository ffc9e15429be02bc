package com.syveno.framework.workspace;

import com.syveno.util.IListener;

/**
 * Receives a WorkspaceEvent for each locale or metric change.
 */
public interface IWorkspaceListener extends IListener {

	/** 
	 * Tell the listener that the current locale
	 * has changed.
	 *
	 * @param pEvent the <code>WorkspaceEvent</code> .
	 */		
	public void localeChanged(WorkspaceEvent pEvent);
	
	/** 
	 * Tell the listener that the current metric mode
	 * has changed.
	 *
	 * @param pEvent the <code>WorkspaceEvent</code> .
	 */		
	public void metricChanged(WorkspaceEvent pEvent);
}
