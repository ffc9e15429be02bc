package com.syveno.framework.help.gu;

import com.syveno.framework.help.task.HelpTask;

/**
 * Interface class the help gui must implement
 */
public interface IHelpGU {
    /**
     * Closes the GU of the online help
     */
    public void closeOnlineHelp();

    /**
     * Updates the online help windows based on the current locale
     */
    public void updateHelpLocale();

    /**
     * Displays the online help from the current topic ID
     * @param topicID the TOC reference identifier
     */
    public void displayOnlineHelp(String topicID);

    /**
     * Sets the calling task (so it can be stopped on exit of the window)
     * @param helpTask The task that called the window
     */
    public void setHelpTask(HelpTask helpTask);

    /**
     * Displays the index tab
     */
    public void displayHelpIndex();

    /**
     * Displays the search tab
     */
    public void displayHelpSearch();

}
