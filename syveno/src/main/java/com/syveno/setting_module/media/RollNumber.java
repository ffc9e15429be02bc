package com.syveno.setting_module.media;

import com.syveno.setting_module.ASetting;

/**
 * The roll number
 */
public class RollNumber extends ASetting
{
}
