package com.syveno.framework.help.task;

import com.syveno.framework.help.IHelpService;
import com.syveno.framework.help.gu.HelpGU;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.task_handler.lu.ATask;

import java.util.Locale;

import javax.help.HelpSet;

/**
 *
 * This class is the help task. This class is able to manage the help GU and the help service
 *
 */
public class HelpTask extends ATask implements IHelpTask  {

	/**
	 * the topic ID of the displayed help
	 * 
	 */
	protected String mTopicID = null;
	
	/**
	 * the displayed help GU
	 * 
	 */
	protected HelpGU mHelpGU = null;
	
	/**
	 * the displayed help GU Locale
	 * 
	 */
	protected Locale mLocale = null;		
	
	/**
	 * the help service associated to the help task
	 * 
	 */
	protected IHelpService mHelpService = null;
	
	/**
	 * Construction of an  HelpTask
	 * 
	 */
	public HelpTask()
	{
		super();
		//to avoid on going problems
		setPlaying(false);
	}
	
	/**
	 * Initialisation of the HelpTask
	 * 
	 */
	public void initTask() {
		// Must run before playTask, which reads mHelpService without a null check.
		mHelpService = (IHelpService)Framework.getFramework().getHelpService();
		HelpSet helpSet = mHelpService.getHelpSet();
		// Without a help set, mTopicID and mHelpGU stay null.
		if(helpSet == null)
		{
			return;
		}
		// The topic defaults to the help set's home ID until setTopicID replaces it.
		mTopicID = helpSet.getHomeID().id;
		System.out.println("The topic ID associated to the task=" + mTopicID);
		
		mHelpGU =  HelpGU.getHelpGU(mHelpService.getHelpSet(), mHelpService);
		
	}

	/**
	 * Run the  HelpTask by displaying the online associated help
	 * 
	 */
	public void playTask() {
		
		getFramework().getLogService().logDebug("HelpTask started");
		
		
		
		HelpSet helpSet = mHelpService.getHelpSet();
		System.out.println("HelpSet=" + helpSet);
		if(helpSet == null)
		{
			System.out.println("Help Cannot be Displayed because no help data can be  found");
			return;
		}
		
		System.out.println("Request for playing the task");
		System.out.println("topic Id=" + mTopicID);
		// The GU is fetched again for the current help set, replacing the one from initTask.
		mHelpGU =  HelpGU.getHelpGU(helpSet, mHelpService);
		mHelpGU.displayHelpTopic(this);
	}

	/**
	 * Stop the  HelpTask by Exit the FrE
	 * 
	 */
	public void stopTask() {
		getFramework().getLogService().logDebug("HelpTask stopped");
		if(mHelpGU != null)
		{
			mHelpGU.closeOnlineHelp();
		}
		// Ends the whole JVM with status -1, so nothing after stopTask runs in any caller.
		System.exit(-1);
	}


	/* (non-Javadoc)
	 * @see com.syveno.framework.help.task.IHelpTask#setTopicID(java.lang.String)
	 */
	public void setTopicID(String theTopicID) {
		this.mTopicID = theTopicID;		
	}

	/* (non-Javadoc)
	 * @see com.syveno.framework.help.task.IHelpTask#updateHelpLocale(java.util.Locale)
	 */
	public void updateHelpLocale(Locale theLocal) {
		//This method is provided by the IHelpTask however this class is not able to 
		//manage the help locale
	}

	/* (non-Javadoc)
	 * @see com.syveno.framework.help.task.IHelpTask#getTopicID()
	 */
	public String getTopicID() {
		return mTopicID;
	}
}
