package com.syveno.framework.help.task;

/**
 *
 * This class is used for displaying the help search.
 *
 */
public class HelpSearchTask extends HelpTask {

	public HelpSearchTask()
	{
		super();
	}
	
	/**
	 * Shows the base topic display first, then opens search and online help.
	 */
	public void playTask() {
		super.playTask();
		if (mHelpGU == null) {
			return;
		}
		mHelpGU.displayHelpSearch();
		mHelpGU.displayOnlineHelp(null);
	}

}
