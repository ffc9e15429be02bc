/*
 * Contract for a named entry that pairs one ISetting with an ObjectUID identifier, each exposed
 * through a getter and setter.
 */
package com.syveno.lombok.setting_handler;

import com.syveno.framework.IObject;
import com.syveno.setting_module.ISetting;
import com.syveno.util.ObjectUID;

public interface ISettingEntity extends IObject
{
	void setSetting(ISetting pSetting);

	ISetting getSetting();

	ObjectUID getObjectUID();

	void setObjectUID(ObjectUID pObjectUID);

	void setName(String pName);

    String getName();
}
