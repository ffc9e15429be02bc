/*
 * Template-change event carrying the set of modified settings, which getModifiedSettings returns.
 */
package com.syveno.lombok.destination_handler;

import com.syveno.setting_module.ISettingSet;

public class DestinationTemplateEvent extends DestinationEntityEvent
{

	public DestinationTemplateEvent(Object source, ISettingSet modifiedSettings)
	{
		super(source);
		mModifiedSettings = modifiedSettings;
	}

	public ISettingSet getModifiedSettings()
	{
		return mModifiedSettings;
	}
	
	private ISettingSet mModifiedSettings;
}
