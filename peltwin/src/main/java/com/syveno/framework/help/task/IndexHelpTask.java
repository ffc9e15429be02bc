package com.syveno.framework.help.task;

/**
 *
 * This class is used for the display of the help index.
 *
 */
public class IndexHelpTask extends HelpTask {

	public IndexHelpTask()
	{
		super();
	}
	
	/**
	 * Shows the base topic display first, then switches to the index.
	 */
	public void playTask() {
		super.playTask();
		if (mHelpGU == null) {
			return;
		}
		mHelpGU.displayHelpIndex();
	}
}
