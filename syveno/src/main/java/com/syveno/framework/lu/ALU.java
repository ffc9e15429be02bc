/*
 * Abstract AObject subclass that implements ILU without adding any behaviour.
 */
package com.syveno.framework.lu;

import com.syveno.framework.ILU;

public abstract class ALU extends AObject implements ILU {
	public ALU() {
		super();
	}
}
