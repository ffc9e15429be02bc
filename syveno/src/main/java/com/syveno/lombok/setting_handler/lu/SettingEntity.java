/*
 * Holds one named setting together with an ObjectUID, which the constructor generates fresh for
 * each instance. getInternalData and setInternalData move the name, setting and UID to and from
 * PersistentData under the keys setting_name, setting_value and object_uid.
 * SettingEntityFactory_1_0 reads and writes the same keys when it turns that data into a
 * StringMap.
 */
package com.syveno.lombok.setting_handler.lu;

import com.syveno.framework.lu.AEntity;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.lombok.setting_handler.ISettingEntity;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingSet;
import com.syveno.util.ObjectUID;

public class SettingEntity extends AEntity implements ISettingEntity
{
	private String mName = "";
	
	private ISetting mSetting = null;

	private ObjectUID mObjectUID = null;

	public SettingEntity()
	{
		super();
		mObjectUID = ObjectUID.createObjectUID();
	}

	public ObjectUID getObjectUID()
	{
		return mObjectUID;
	}

	public void setObjectUID(ObjectUID pObjectUID)
	{
		mObjectUID = pObjectUID;
	}

	public void setSetting(ISetting pSetting)
	{
		this.mSetting = pSetting;
	}

	public ISetting getSetting()
	{
		return mSetting;
	}

	protected void setInternalData(PersistentData pData) throws PersistenceException
	{
		this.setName((String) pData.getData("setting_name"));
		this.setSetting((ISetting)pData.getData("setting_value"));
		// The stored UID replaces the one generated in the constructor, so a reloaded entity keeps
		// its saved identity.
		this.setObjectUID((ObjectUID)pData.getData("object_uid"));
	}

	protected PersistentData getInternalData() throws PersistenceException
	{
		new SettingSet().setSetting(mSetting);
		
		PersistentData pdata = new PersistentData("setting_entity_data");
		pdata.addData("setting_name", getName());
		pdata.addData("setting_value", getSetting());
		pdata.addData("object_uid",	this.getObjectUID());
		
		return pdata;
	}

	public void setName(String pName)
	{
		this.mName = pName;
	}

    public String getName()
    {
        return mName;
    }

	public Object clone()
	{
		// The copy shares the same ISetting reference but not this UID, because its constructor
		// generates a new one.
		SettingEntity clone = new SettingEntity();
		clone.setName(this.mName);
		clone.setSetting(this.mSetting);
		return clone;
	}
}
