package com.syveno.setting_module.media;

import com.syveno.setting_module.ASetting;

/**
 * The tray number
 */
public class TrayNumber extends ASetting
{

}
