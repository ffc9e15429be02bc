/*
 * Event carrying an integer type code that listeners read through getType; the constants name
 * stop, restart and test codes, and the constructor stores any int unchecked.
 */
package com.syveno.lombok;

import com.syveno.framework.util.AEventObject;

public class LombokEvent extends AEventObject {
	public static final int BEFORE_STOP = 0;

	public static final int AFTER_STOP = 1;

	public static final int BEFORE_RESTART = 2;

	public static final int AFTER_RESTART = 3;
	
	public static final int TEST = 4;

	private int mType;

	public LombokEvent(Object source, int type) {
		super(source);

		this.mType = 0;

		mType = type;
	}

	public final int getType() {
		return mType;
	}
}
