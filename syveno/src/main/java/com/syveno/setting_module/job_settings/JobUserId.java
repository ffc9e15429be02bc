/*
 * A job setting that adds nothing to ASetting and takes all its behaviour from it.
 */
package com.syveno.setting_module.job_settings;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IJobSetting;

/**
 * The job user id
 */
public class JobUserId extends ASetting implements IJobSetting
{

	public JobUserId()
	{
		super(); 
	}	
}
