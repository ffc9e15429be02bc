package com.syveno.swing;

import com.syveno.util.IResourceLoader;

import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Class that centralises the creation of icons
 * for buttons, menu items, and toolbar buttons
 * for an application. The images are loaded with
 * the same resource loader as the rest of the
 * application (externalised strings; see the
 * package description of {@link com.syveno.util}
 * for details). Instances of this class must
 * therefore be provided with an instance of
 * the standard resource loader.
 * 
 * <P> We also provide support for the creation of
 * resources that have formatting parameters - see
 * {@link #getFormattedMessage}.
 *
 * <TABLE border="0" cellspacing="0"
 * cellpadding="5" align="center">
 * <TR><TH bgcolor="#ccccff">
 * <FONT color="#000000">
 *       Fields
 * </FONT>
 * </TH></TR>
 * <TR><TD><CODE>
 * &nbsp;&nbsp; public static final String
 * <A href="#MNEMONIC_TAG">MNEMONIC&nbsp;TAG</A>
 * </CODE></TD></TR>
 * <TR><TD><CODE>
 * &nbsp;&nbsp; public static final Object[]
 * <A href="#NO_ARGS">NO&nbsp;ARGS</A>
 * </CODE></TD></TR>
 * <TR>
 * <TH bgcolor="#ccccff">
 * <FONT color="#000000">
 *     Methods
 * </FONT>
 * </TH>
 * </TR>
 * <TR><TD><CODE>
 * &nbsp;&nbsp; <I> static </I>
 * <A href=
 * "#getResourceFactory(com.syveno.util.IResourceLoader)"><B>get
 * ResourceFactory</B></A>
 * (IResourceLoader)
 * </CODE></TD></TR>
 * <TR><TD><CODE>
 * &nbsp;&nbsp; void
 * <A href=
 * "#configureActionProperties(javax.swing.Action, java.lang.String)"><B>
 * configureActionProperties</B></A>
 * (Action, String)
 * </CODE></TD></TR>
 * <TR><TD><CODE>
 * &nbsp;&nbsp; void
 * <A href="#configureButtonProperties(javax.swing.AbstractButton, java.lang.String)"><B>
 * configureButtonProperties</B></A>
 * (AbstractButton, String)
 * </CODE></TD></TR>
 * <TR><TD><CODE>
 * &nbsp;&nbsp; ImageIcon
 * <A href="#getDisabledImageIcon(java.lang.String, int)"><B>
 * getDisabledImageIcon</B></A>
 * (String, int)
 * </CODE></TD></TR>
 * <TR><TD><CODE>
 * &nbsp;&nbsp; String
 * <A href="#getFormattedMessage(java.lang.String, java.lang.Object[])"><B>
 * getFormattedMessage</B></A>
 * (String, Object[])
 * </CODE></TD></TR>
 * <TR><TD><CODE>
 * &nbsp;&nbsp; ImageIcon
 * <A href="#getImageIcon(java.lang.String, int)"><B>
 * getImageIcon</B></A>
 * (String, int)
 * </CODE></TD></TR>
 * <TR><TD><CODE>
 * &nbsp;&nbsp; ImageIcon
 * <A href="#getImageIcon(java.lang.String, java.lang.String)"><B>
 * getImageIcon</B></A>
 * (String, String)
 * </CODE></TD></TR>
 * <TR><TD><CODE>
 * &nbsp;&nbsp; ImageIcon
 * <A href="#getImageIcon(java.lang.String)"><B>
 * getImageIcon(String)</B></A>
 * </CODE></TD></TR>
 * <TR><TD><CODE>
 * &nbsp;&nbsp; String
 * <A href="#getLabel(java.lang.String)"><B>
 * getLabel</B></A>
 * (String)
 * </CODE></TD></TR>
 * <TR><TD><CODE>
 * &nbsp;&nbsp; String
 * <A href="#getMessage(java.lang.String)"><B>
 * getMessage</B></A>
 * (String)
 * </CODE></TD></TR>
 * <TR><TD><CODE>
 * &nbsp;&nbsp; ImageIcon
 * <A href="#getRolloverImageIcon(java.lang.String, int)"><B>
 * getRolloverImageIcon</B></A>
 * (String, int)
 * </CODE></TD></TR>
 * </TABLE>
 *
 * @see IResourceLoader
 */
public class ResourceFactory
	implements GuiConstants
{
	/**
	 * <P> Used to specify that there are
	 * no formatting parameters for a
	 * particular message resource - the
	 * string is used as-is.
	 *
	 * @see #getFormattedMessage
	 */
	public static final Object[] NO_ARGS = new Object[0];
	/**
	 * <P> This string, if it appears in the
	 * value of a locale-specific resource
	 * string, will not be displayed to
	 * the user - the first character  following
	 * the tag will be taken to be the "mnemonic"
	 * character, or keystroke.
	 *
	 * @see #getMnemonicCode
	 */
	public static final String MNEMONIC_TAG = "^";
	
	// The default resource factory
	// (the first one created)
	private static ResourceFactory sDefaultFactory;
	
	// The loader we use
	private IResourceLoader mLoader;
	
	// Stores the Hashtable of Factories
	private static Hashtable sFactories = null;
	
	// Used to cache Images so that
	// we're not always hitting the
	// loader
	private Hashtable mImages;
	
	/**
	 * Gets a resource factory that will
	 * resolve resource names to values
	 * according to <TT>pLoader</TT>
	 * (i.e. it matches resource names to
	 * locale-compliant values using <TT>
	 * pLoader</TT>).
	 *
	 * @param pLoader The loader to
	 * use.
	 */
	public static final ResourceFactory getResourceFactory(IResourceLoader pLoader)
	{
		// Just ensure the table is set up...
		
		if (sFactories == null)
		{
			// The table is created once under the class lock. The unlocked check skips locking on
			// later calls.
			synchronized (ResourceFactory.class)
			{
				if (sFactories == null)
					sFactories = new Hashtable();
			}
		}
		
		// Done. See if the requested factory
		// exists, and if not, create it.
		
		ResourceFactory lRval = (ResourceFactory)sFactories.get(pLoader);
		
		// Lookup and creation are repeated under the class lock so each loader key gets exactly
		// one factory. Keys use the loader's equals and hashCode, and a null loader makes
		// Hashtable.get throw NullPointerException.
		if (lRval == null)
		{
			synchronized (ResourceFactory.class)
			{
				// Check again, in case
				// we synchronized while
				// another thread was
				// creating the same
				// object.
				lRval = (ResourceFactory)sFactories.get(pLoader);
			
				if (lRval == null)
				{
					lRval = new ResourceFactory(pLoader);
			
					// The first factory ever created also becomes sDefaultFactory.
					sFactories.put(pLoader, lRval);
			
					// Check if we've got a default resource
					// factory yet; if not, use the one we've
					// just created as the default one.
					
					if (sDefaultFactory == null)
						sDefaultFactory = lRval;
				}
			}
		}
		
		return lRval;
	}
	
	/**
	 * This method can be used to configure
	 * the properties of an {@link javax.swing.Action}
	 * implementation (usually a subclass of
	 * {@link javax.swing.AbstractAction})
	 * according to the resources for <TT>pID</TT>:
	 * the label (without its mnemonic tag) is
	 * used as the name, the character following
	 * the mnemonic tag as the mnemonic, and the
	 * image for <TT>pID</TT> as the small icon.
	 *
	 * @param pAction The action to configure.
	 * @param pID The base ID of the resources
	 * to use for the GUI component.
	 */
	public void configureActionProperties(Action pAction, String pID)
	{
		// A missing label gives "", which leaves the name empty and the mnemonic VK_UNDEFINED.
		String lDescription = getLabel(pID);
		int    lMnemonic    = getMnemonicCode(lDescription);
		
		pAction.putValue(Action.NAME, stripMnemonic(lDescription));
		pAction.putValue(Action.SMALL_ICON, getImageIcon(pID, ICON_SIZE_24x24));
		pAction.putValue(Action.MNEMONIC_KEY, new Integer(lMnemonic));
	}
	
	/**
	 * This method can be used to configure
	 * the text and/or mnemonic for a
	 * button using the specified resource
	 * <i>pID</i>.
	 *
	 * @param pButton The button to configure.
	 * @param pID The base ID of the resources
	 * to use for the GUI component.
	 */
	public void configureButtonProperties(AbstractButton pButton, String pID)
	{
		String lDescription = getLabel(pID);
		int    lMnemonic    = getMnemonicCode(lDescription);
		
		pButton.setText(stripMnemonic(lDescription));
		pButton.setMnemonic(lMnemonic);
	}
	
	/**
	 * Loads an icon with the given name.
	 * It is assumed to be in an
	 * implementation-dependent format.
	 * Will return <TT>null</TT> for unavailable images.
	 *
	 * @param pName The name of the icon file
	 * to load.
	 */
	public ImageIcon getImageIcon(String pName)
	{
		// With an empty attribute the cache key is just pName.
		return getImageIcon(pName, "");
	}
	
	/**
	 * Loads an icon with the given name
	 * and attribute.
	 * It is assumed to be in an
	 * implementation-dependent format.
	 * Will return <TT>null</TT> for unavailable
	 * images.
	 *
	 * @param pName The name of the icon file
	 * to load.
	 */
	public ImageIcon getImageIcon(String pName, String pAttribute)
	{
		String lKey = makeKey(pName, pAttribute);
		// Only successful loads are cached. A missing image goes back to the loader on every call.
		ImageIcon lRval = (ImageIcon)mImages.get(lKey);
		
		if (lRval == null)
		{
			byte[] lData = mLoader.loadImageData(pName, pAttribute);
			
			// Null or zero-length data yields null and nothing is cached.
			if (lData != null && lData.length != 0)
			{
				lRval = new ImageIcon(lData);
				mImages.put(lKey, lRval);
			}
		}
		
		return lRval;
	}
	
	/**
	 * Loads an enabled icon with the given
	 * name and size value.
	 *
	 * @param pName The base name of the
	 * icon to load.
	 * @param pSize One of the sizes given
	 * in {@link GuiConstants}.
	 * @return An instance of <TT>ImageIcon</TT>,
	 * or <TT>null</TT> if unavailable.
	 */
	public ImageIcon getImageIcon(String pName, int pSize)
	{
		return getImageIcon(pName, makeAttribute(pSize, true, false));
	}
	
	/**
	 * Loads a gray-scaled icon with the
	 * given name and size value.
	 *
	 * @param pName The base name of the
	 * icon to load.
	 * @param pSize One of the sizes given
	 * in {@link GuiConstants}.
	 * @return An instance of <TT>ImageIcon</TT>,
	 * or <TT>null</TT> if unavailable.
	 */
	public ImageIcon getDisabledImageIcon(String pName, int pSize)
	{
		return getImageIcon(pName, makeAttribute(pSize, false, false));
	}
	
	/**
	 * Loads a rollover icon with the given
	 * name and size value. It should
	 * be used for rollover and selection
	 * icons.
	 *
	 * @param pName The base name of the
	 * icon to load.
	 * @param pSize One of the sizes given
	 * in {@link GuiConstants}.
	 * @return An instance of <TT>ImageIcon</TT>,
	 * or <TT>null</TT> if unavailable.
	 */
	public ImageIcon getRolloverImageIcon(String pName, int pSize)
	{
		return getImageIcon(pName, makeAttribute(pSize, true, true));
	}
	
	/**
	 * Resolves the resource ID pID to
	 * a string for the current locale.
	 * This calls {@link IResourceLoader#
	 * loadLabel(java.lang.String)}, so
	 * resources are assumed to be simple
	 * strings, not strings used in
	 * conjunction with {@link java.text.
	 * MessageFormat}.
	 *
	 * @param pID The resource ID to resolve.
	 * @return The resource, or an empty
	 * string if it cannot be resolved.
	 */
	public String getLabel(String pID)
	{
		// A null from the loader becomes "", so callers never get null.
		String lRval = mLoader.loadLabel(pID);
		
		return lRval == null ? "" : lRval;
	}
	
	/**
	 * Resolves the resource ID and formats
	 * it with the parameter substitutions in
	 * <TT>pParams</TT>, using the loader.
	 *
	 * @param pID The resource ID to resolve.
	 * @param pParams The parameters to
	 * substitute in the formatted string.
	 * @return The resource, or an empty
	 * string if it cannot be resolved.
	 */
	public String getFormattedMessage(String pID, Object[] pParams)
	{
		String lRval = mLoader.loadFormattedMessage(pID, pParams);
		
		return lRval == null ? "" : lRval;
	}
	
	/**
	 * Formats the main text element of a
	 * resource with no parameters (i.e.
	 * it returns the result of calling
	 * <TT>getFormattedMessage(pID,
	 * NO_ARGS)</TT>).
	 *
	 * @param pID The resource ID to resolve.
	 * @return The resource.
	 */
	public String getMessage(String pID)
	{
		// NO_ARGS is a shared empty array and is never written to.
		return getFormattedMessage(pID, NO_ARGS);
	}
	
	
	/***** P R O T E C T E D   M E T H O D S ****/
	
	/**
	 * Creates a new instance that will use
	 * the specified loader to return locale-
	 * specific resources (for instance if the
	 * application is running in France, a
	 * specified ID will resolve to a French
	 * string).
	 *
	 * This constructor is <TT>protected</TT>
	 * because only one <TT>ResourceFactory</TT> should
	 * be used per loader; use {@link
	 * #getResourceFactory} to obtain one.
	 *
	 * @param pLoader The loader to use.
	 */
	protected ResourceFactory(IResourceLoader pLoader)
	{
		mLoader = pLoader;
		// Each factory keeps its own image cache.
		mImages = new Hashtable();
	}
	
	
	/***** P R I V A T E   M E T H O D S ****/
    
    // Maps a size index and the enabled/rollover
    // state to the attribute used to load the image.
    private static final String makeAttribute(int pSize, boolean pEnabled, boolean pRollover)
    {
		// A size outside 0 to 3 leaves the attribute empty, which loads the same key as
		// getImageIcon(pName).
		String lAttribute = "";
		
		// Rollover is checked first, so pEnabled has no effect when pRollover is true.
		if (pRollover)
		{
			switch (pSize)
			{
				case ICON_SIZE_16x16 : lAttribute = "r16x16"; break;
				case ICON_SIZE_24x24 : lAttribute = "r24x24"; break;
				case ICON_SIZE_32x32 : lAttribute = "r32x32"; break;
				case ICON_SIZE_48x48 : lAttribute = "r48x48"; break;
			}
		}
		else if (pEnabled)
		{
			switch (pSize)
			{
				case ICON_SIZE_16x16 : lAttribute = "16x16"; break;
				case ICON_SIZE_24x24 : lAttribute = "24x24"; break;
				case ICON_SIZE_32x32 : lAttribute = "32x32"; break;
				case ICON_SIZE_48x48 : lAttribute = "48x48"; break;
			}
		}
		else
		{
			switch (pSize)
			{
				case ICON_SIZE_16x16 : lAttribute = "d16x16"; break;
				case ICON_SIZE_24x24 : lAttribute = "d24x24"; break;
				case ICON_SIZE_32x32 : lAttribute = "d32x32"; break;
				case ICON_SIZE_48x48 : lAttribute = "d48x48"; break;
			}
		}
		
		return lAttribute;
	}
	
	private static final String makeKey(String pName, String pAttribute)
	{
		// Name and attribute are joined without a separator, for example "open" and "r24x24" give
		// "openr24x24".
		return pName + pAttribute;
	}
	
	/**
	 * <P> Locale resources can specify "mnemonic
	 * characters" for buttons and menu items -
	 * characters that will be underscored in
	 * the button's text, and will be used as the
	 * button's mnemonic when using an L&F that
	 * supports such things. To do so, insert
	 * the {@link #MNEMONIC_TAG} string before
	 * the character to use.
	 *
	 * <P> Only the first mnemonic tag in a
	 * label is considered; labels without
	 * mnemonic characters are allowed.
	 *
	 * <P>When this method is called, the label
	 * is checked for a mnemonic character; if
	 * one is found, its code is passed back to the
	 * caller, who can strip the tag from the label
	 * before setting it for display - see {@link
	 * #stripMnemonic(java.lang.String)}).
	 *
	 * @param pString The string to check for the
	 * presence of a mnemonic character (the first
	 * character following the mnemonic tag, {@link
	 * #MNEMONIC_TAG}).
	 * @return The mnemonic code associated with
	 * the character following the mnemonic tag,
	 * or <TT>KeyEvent.VK_UNDEFINED</TT> if
	 * no such character was found.
	 */
	private final int getMnemonicCode(String pString)
	{
		int lRval;
		int lIndex = pString.indexOf(MNEMONIC_TAG);
		
		// The tag must have at least one character after it. A trailing tag, as in "Done^", yields
		// VK_UNDEFINED.
		if (lIndex >= 0 && lIndex < pString.length() - 1)
			lRval = Character.toUpperCase(pString.charAt(lIndex + 1));
		else
			lRval = KeyEvent.VK_UNDEFINED;
			
		return lRval;
	}
	
	/**
	 * Strips the mnemonic tag from
	 * <TT>pString</TT>.
	 *
	 * @param pString The string to check.
	 * @return <TT>pString</TT> if there is
	 * no mnemonic tag in <TT>pString</TT>,
	 * otherwise <TT>pString</TT> with the
	 * first occurrence of the mnemonic tag
	 * (see {@link #MNEMONIC_TAG}) removed.
	 */
	private final String stripMnemonic(String pString)
	{
		String lRval;
		int lIndex = pString.indexOf(MNEMONIC_TAG);
		
		if (lIndex >= 0)
		{
			// Only the first tag is removed, and lIndex + 1 relies on MNEMONIC_TAG being one
			// character. "Save ^As" becomes "Save As", and "Done^" becomes "Done".
			String lBefore = pString.substring(0, lIndex);
			String lAfter  = pString.substring(lIndex + 1);
			lRval = lBefore + lAfter;
		}
		else
			lRval = pString;
			
		return lRval;
	}
}
