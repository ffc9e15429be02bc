package com.syveno.framework.help.task;

import com.syveno.framework.help.IHelpService;
import com.syveno.framework.help.gu.IHelpGU;

/**
 *
 * This class is the starter for the help system
 *
 */
public class HelpBootTask {

	/**
	 * The help service associated to this task
	 * 
	 */
	private IHelpService mHelpService = null;
	
	/**
	 * The GU associated to this task
	 * 
	 */
	private IHelpGU mHelpGU = null;
	
	/**
	 * Running this class as a program returns at once; args are not read and neither field is set.
	 */
	public static void main(String args[]) {
	}
	
}
