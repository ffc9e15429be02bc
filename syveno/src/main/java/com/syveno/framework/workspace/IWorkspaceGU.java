package com.syveno.framework.workspace;

import com.syveno.framework.IGU;
import com.syveno.module.resource_access.ImageData;
import com.syveno.module.resource_access.ResourceAccess;
import com.syveno.util.IConstant;
import com.syveno.util.api.IKey;

/**
 * Resource access for the graphical side: texts, messages with {n} parameters, icons by size,
 * keys, the help key, the metric and resource URLs.
 */
public interface IWorkspaceGU extends IGU {

    /**
     * Icons size
     */
    public final static String ICON_16x16 = ResourceAccess.ICON_16x16;
    /**
     * These reuse the ResourceAccess values so both stay in step. Pass one of them as pIconSize to
     * getIcon.
     */
    public final static String ICON_24x24 = ResourceAccess.ICON_24x24;
    public final static String ICON_32x32 = ResourceAccess.ICON_32x32;
    public final static String ICON_48x48 = ResourceAccess.ICON_48x48;

    /**
     * Text Modifier
     */
    public final static String TEXT_LABEL   = "";
    public final static String TEXT_TOOLTIP = "";
    public final static String TEXT_HELP    = "";

    /**
     * Key Modifiers
     */
    public final static String KEY_MNEMONIC    = "";
    /**
     * The text modifiers are meant for getText and the key modifiers for getKey.
     */
    public final static String KEY_ACCELERATOR = "";


	/**
	 * The <code>getText</code> method getx the locale dependant
	 * text for the specified identifier.
	 *
	 * @param pID the specific identifier of the text to get.
	 * @param pModifier one of the previous constants (text, tooltip,
	 * label, etc.).
	 * @return <code>String</code> the requested text for
	 * the current locale.
	 */
	public String getText(String pID, String pModifier);


	/**
	 * The <code>getMessage</code> method retrieves the locale dependant
	 * string for the specified identifier and replaces parameters.
	 *
	 * @param pID the specific identifier of the text to get.
	 * @param pParams this array is used to replace parameters in
	 * the message composed of {0}, {1}, {&lt;n&gt;}.
	 * @return <code>String</code> the requested string for
	 * the current locale.
	 */
	public String getMessage(String pID, Object[] pParams);


	/**
	 * The <code>getIcon</code> method gets the icon for
	 * the specified identifier and for the specified resolution
	 *
	 * @param pID the specific identifier of the icon to get.
	 * @param pIconSize the size of the icon to get.
	 * @return <code>ImageData</code> the requested icon correctly sized.
	 */
	public ImageData getIcon(String pID, String pIconSize);


	/**
	 * The <code>getKey</code> method retrieves the locale
	 * dependant key for the specified identifier.
	 *
	 * @param pID the specific identifier of the key to get.
	 * @param pModifier one of the previous constants (mnemonic,
	 * accelerator).
	 * @return <code>IKey</code> the requested key for the
	 * current locale.
	 */
	public IKey getKey(String pID, String pModifier);


	/**
	 * The <code>getHelpKey</code> method gets the current global help key.
	 *
	 * @return <code>IKey</code> the current global help key.
	 */
	public IKey getHelpKey();


	/**
	 * The <code>getMetric</code> method gets the current metric in use.
	 *
	 * @return <code>IConstant</code> the metric in use by the application
	 * (inches or millimeteres).
	 */	
	public IConstant getMetric();

	/**
	 * The <code>getResourceURL</code> method gets the system URL for a given
	 * resource, according to the current locale, app version and metric
	 *
	 * @param pResource the resource requested
	 * @return String the url of the content to load. Null if no content
	 */

	public String getResourceURL(String pResource);


}
