package com.syveno.framework.workspace;

import com.syveno.framework.util.AEventObject;

/**
 * The type tells which change occurred: LOCALE or METRIC.
 */
public class WorkspaceEvent extends AEventObject {

	/*************CONSTANTS******************************************************/	
	public static final int LOCALE = 0;
	public static final int METRIC = 1;
	
	/*************MEMBERS********************************************************/
	private int mType = -1;
	
	/*************CONSTRUCTORS***************************************************/	
	public WorkspaceEvent(Object pSource, int pType) {
		super(pSource);
		// The type is stored as given and not checked against LOCALE or METRIC.
		mType = pType;
	}
	
	/*************METHODS********************************************************/
	/**
	 * The <code>getType</code> method gets the type of the <code>WorkspaceEvent</code>.
	 *
	 * @return <code>int</code> the type of the <code>WorkspaceEvent</code>.
	 */		
	public final int getType() {
		return mType;
	}
}
