/*
 * Callback set through Flexlm.setLicenseLogCtrl. Flexlm calls log() or trc(1) only when a callback
 * is set.
 */
package com.syveno.library.flexlm;

public interface ILicenseLogCtrl {
	public void log();
	
	public void trc(final int inSource);
}
