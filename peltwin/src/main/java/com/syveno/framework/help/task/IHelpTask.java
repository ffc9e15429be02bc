package com.syveno.framework.help.task;

import com.syveno.framework.ITask;

import java.util.Locale;

/**
 *
 * This interface must be impemented by the Task which will want to display ONLINE Help
 *
 */
public interface IHelpTask extends ITask {

	/**
	 * Set the help topic ID. One ID can be returned by the help set associated to our help plug_in
	 * @param theTopicID the ID that represents the Context Help
	 */
	public void setTopicID(String theTopicID);
	
	/**
	 * Set the help locale that will be used by the help system
	 * @param theLocal the local that must be used
	 */
	public void updateHelpLocale(Locale theLocal);
	
	/**
	 * Return the help topic ID 
	 */
	public String getTopicID();
}
