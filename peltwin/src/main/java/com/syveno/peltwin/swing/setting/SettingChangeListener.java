package com.syveno.peltwin.swing.setting;

import java.util.EventListener;

/**
 * This is a listener for setting changes of the information
 * service.
 */
public interface SettingChangeListener extends EventListener
{
	/**
	 * This method is called in case of a setting value change.
	 *
	 * @param event the changed value with context (e.g. source).
	 */
	public void valueChanged(SettingChangeEvent event);
}
