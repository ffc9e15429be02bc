package com.syveno.lombok.setting_handler;

import com.syveno.framework.util.AException;

/**
 * Thrown by SettingHandler when an entity cannot be found or removed.
 */
public class SettingHandlerException extends AException
{
	/** Setting entity not found code */
	public static String SETTING_ENTITY_NOT_FOUND = "setting.entity.not.found";

    /**
     * Constructor
     * 
     * @param pError
     *            Error message
     */
    public SettingHandlerException(String pError)
    {
        super(pError);
    }
}
