package com.syveno.framework.workspace;

import com.syveno.framework.IService;
import com.syveno.util.ConstantString;
import com.syveno.util.IConstant;
import com.syveno.util.IResourceLoader;

import java.util.Locale;

/**
 * Service holding the current locale, metric mode and ticket decoder setting. Listeners registered
 * here are notified of locale and metric changes through WorkspaceEvent.
 */
public interface IWorkspace extends IService, IResourceLoader {

    /**
     * Metric mode
     */
    public final static IConstant METRIC_MODE_INCH  = new ConstantString("METRIC_MODE_INCH");
    /**
     * METRIC_MODE_INCH and METRIC_MODE_MM are the modes setMetricMode takes and getMetricMode
     * returns. isInchMetricMode being false means millimetres, so any new mode would be read as
     * millimetres by callers of that method.
     */
    public final static IConstant METRIC_MODE_MM    = new ConstantString("METRIC_MODE_MM");

	/**
	 * The <code>getCurrentLocale</code> method retrieves the current locale
	 * of tickets.
	 *
	 * @return <code>Locale</code> the current locale of the tickets.
	 */	
    public Locale getCurrentLocale();
	
	/**
	 * The <code>addWorkspaceListener</code> method adds a listener who
	 * will receive the Workspace events.
	 *
	 * @param pListener an <code>IWorkspaceListener</code>.
	 */
    public void addWorkspaceListener(IWorkspaceListener pListener);

	/**
	 * The <code>removeWorkspaceListener</code> method removes a listener
	 * who had been registered to receive Workspace events.
	 *
	 * @param pListener an <code>IWorkspaceListener</code>.
	 */
    public void removeWorkspaceListener(IWorkspaceListener pListener);

	/**
	 * The <code>getText</code> method getx the locale dependant text for
	 * the specified identifier.
	 *
	 * @param pID the specific identifier of the text to get.
	 * @return <code>String</code> the requested text for the current locale.
	 */
    public String getText(String pID);
	/**
	 * The <code>getMessage</code> method gets the locale dependant text for
	 * the specified identifier.
	 *
	 * @param pID the specific identifier of the text to get.
	 * @param pAttributes for those messages that need specific attributes to be replaced on runtime
	 * @return <code>String</code> the requested string for the current locale.
	 */
    public String getMessage(String pID, Object[] pAttributes);
	
    
    /**
     * The <code>setCurrentLocale</code> method sets the current locale of this Workspace.
     * 
     * @param pLocale The Locale object
     */
    public void setCurrentLocale(Locale pLocale);
    
    /**
     * The <code>getMetricMode</code> method retrieves the current metric mode used
     * by the application (inches or millimeters).
     * 
     * @return <code>IConstant</code> the current metric mode
     */	        
    public IConstant getMetricMode();
    
    /**
     * The <code>setMetricMode</code> method sets the current metric mode of the
     * application. Can be inches or millimeters.
     * 
     * @param pMode The metric mode that will be handled in this application
     */                
    public void setMetricMode(IConstant pMode);

	/**
	 * This method allows to know if the current metric mode
	 * is set to inches or not (if it's false, then the mode is millimeters).
	 * 
	 * @return <code>boolean</code> true if the metric mode is set to 
	 * inches, else false.
	 */
    public boolean isInchMetricMode();

	/**
	 * This method allows to know if the ticket decoder is enabled
	 * when switching to OCE mode or not.
	 * 
	 * @return <code>boolean</code> true if the ticket decoder is enabled, 
	 * else false.
	 */
	public boolean isTicketDecoderEnabled();

	/**
	 * This method allows to enable or disable tickets decoding in
	 * OCE native mode or not for the application.
	 * 
	 * @param pEnable <code>boolean</code> True if ticket decoding
	 * is enabled, else false if this option is disabled.
	 */
	public void setTicketDecoderEnabled(boolean pEnable);


	
}
