package com.syveno.comm;

import com.syveno.util.ConstantString;

/**
 * @abstractMethodObject Port<br>
 *                       Abstract class used to collect the informations about a
 *                       Port to be used from jComm Module<br>
 */

public abstract class Port implements IProtocolTypes, Cloneable {

	/**
	 * Only delegates to Object.finalize, adding no cleanup.
	 */
	protected void finalize() throws Throwable {
		super.finalize();
	}

	public abstract ConstantString getType();

	/**
	 * Redeclared abstract so every port type must define its own equality.
	 */
	public abstract boolean equals(Object obj);
}
