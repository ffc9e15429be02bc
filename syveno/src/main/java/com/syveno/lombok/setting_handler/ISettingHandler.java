/*
 * Contract for a registry of setting entities: adding and removing them, listing all, filtering by
 * name or by setting type, finding one by ObjectUID and counting them. Removal and ObjectUID
 * lookup signal failure with SettingHandlerException.
 */
package com.syveno.lombok.setting_handler;

import com.syveno.framework.IObject;
import com.syveno.setting_module.ISetting;
import com.syveno.util.ObjectUID;

public interface ISettingHandler extends IObject
{
	ISettingEntity addSettingEntity(ISettingEntity pSettingEntity);

    void removeSettingEntity(ISettingEntity pSettingEntity) throws SettingHandlerException;
    
    ISettingEntity[] getSettingEntities();
    
    ISettingEntity[] getSettingEntitiesFromName(String pName);
    
    ISettingEntity[] getSettingEntitiesFromType(ISetting pSetting);
    
    ISettingEntity getSettingEntity(ObjectUID pObjectUID) throws SettingHandlerException;
    
    int getNbSettings();
}
