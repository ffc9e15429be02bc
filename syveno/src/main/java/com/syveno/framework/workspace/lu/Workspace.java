package com.syveno.framework.workspace.lu;

import com.syveno.framework.lu.AService;
import com.syveno.framework.workspace.IWorkspace;
import com.syveno.framework.workspace.IWorkspaceListener;
import com.syveno.framework.workspace.WorkspaceEvent;
import com.syveno.util.IConstant;
import com.syveno.util.IEvent;
import com.syveno.util.IListener;

import java.util.Locale;

/**
 * <p>
 * Description: The default implementation of IWorkspace
 * </p>
 */
public class Workspace extends AService implements IWorkspace
{
    /** *** MEMBERS *** */
    public final static String LANGUAGE = new String("LANGUAGE");
    public final static String COUNTRY = new String("COUNTRY");

    private IConstant mMetricMode = null;
    private final static String METRIC_MODE_PROPERTY_KEY = "METRIC_MODE";
    private final static String METRIC_MODE_INCH_VALUE = "INCH";
    private final static String METRIC_MODE_MM_VALUE = "MM";
    
    /**
     * Defaults to false; this class only stores the flag and returns it.
     */
    private boolean mIsTicketDecoderEnabled = false;

    private Locale mDefaultLocale = null;

    /**
     * Constructor
     */
    public Workspace()
    {
        // Starts from the JVM default locale; startService replaces it with the configured
        // language and country.
        mDefaultLocale = Locale.getDefault();
    }

    /**
     * Call when the service is started
     */
    public void startService()
    {
        // default value
        mMetricMode = METRIC_MODE_MM;

        try
        {
            String language = getFramework().getString(LANGUAGE);
            String country = getFramework().getString(COUNTRY);

            // A null language or country makes this constructor throw. The catch then logs it and
            // the default locale is kept.
            Locale l = new Locale(language, country);
            
            if (l != null)
            {
                mDefaultLocale = l;
            }
        }
        catch (Exception e)
        {
            getFramework().getLogService().log(e);
        }
    }

    /**
     * Call when the service is stopped
     */
    public void stopService()
    {
    }

    /**
     * Returns the current locale
     * 
     * @return the current locale
     */
    public Locale getCurrentLocale()
    {
        return mDefaultLocale;
    }

    /**
     * Forwards a workspace event to the matching listener method
     */
    public void dispatchEvent(IEvent pEvent, IListener pListener)
    {
        // The cast comes before the type check, so a listener that is not an IWorkspaceListener
        // throws ClassCastException for any event.
        IWorkspaceListener l = (IWorkspaceListener) pListener;

        if (pEvent instanceof WorkspaceEvent)
        {
            int type = ((WorkspaceEvent) pEvent).getType();

            // Type 0 goes to localeChanged and type 1 to metricChanged, which is the type
            // setMetricMode sends. Any other type is ignored.
            switch (type)
            {
                case 0: // locale changed
                    l.localeChanged((WorkspaceEvent) pEvent);
                    break;
                case 1: // metric changed
                    l.metricChanged((WorkspaceEvent) pEvent);
                    break;
            }
        }
    }

    /**
     * Notify when the workspace has changed
     * 
     * @param l
     */
    public void addWorkspaceListener(IWorkspaceListener l)
    {
        getDistributor().addListener(l);
    }

    /**
     * Stop notifying
     * 
     * @param l
     */
    public void removeWorkspaceListener(IWorkspaceListener l)
    {
        getDistributor().removeListener(l);
    }

    /**
     * Returns a string
     * 
     * @param pText
     * @return the text for the current locale
     */
    public String getText(String pText)
    {
        // The locale is read at call time, so a later setCurrentLocale affects only later lookups.
        return getFramework().getResourceManager().getText(pText,
                getCurrentLocale());
    }

    /**
     * Returns a message
     * 
     * @param pText
     * @param pArgs
     * @return the formatted message for the current locale
     */
    public String getMessage(String pText, Object[] pArgs)
    {
        return getFramework().getResourceManager().getMessage(pText, pArgs,
                getCurrentLocale());
    }

    /**
     * Change the current locale
     * 
     * @param pLocale
     */
    public void setCurrentLocale(Locale pLocale)
    {
        // The new locale is stored before the type 0 event is sent.
        mDefaultLocale = pLocale;
        /** notify everybody **/
        getDistributor().distribute(
                new WorkspaceEvent(this, 0));
    }

    /**
     * @return the current metric mode
     */
    public IConstant getMetricMode()
    {
        return mMetricMode;
    }

    /**
     * @param value
     */
    public void setMetricMode(IConstant value)
    {
        // The new value is stored before the type 1 event is sent.
        mMetricMode = value;
        /** notify everybody **/
        getDistributor().distribute(
                new WorkspaceEvent(this, 1));
    }

    /**
     * @return true if the metric mode is inch
     */
    public boolean isInchMetricMode()
    {
        // Throws NullPointerException while the metric mode is null: before startService sets it,
        // or after setMetricMode(null).
        return mMetricMode.equals(METRIC_MODE_INCH);
    }

    /**
     * @param name
     * @param category
     * @return the image data for the current locale
     */
    public byte[] loadImageData(String name, String category)
    {
        // The icon is dereferenced directly, so a null icon makes this throw NullPointerException.
        return getFramework().getResourceManager().getIcon(name, category,
                getCurrentLocale()).getData();
    }

    /**
     * @param pText
     * @return the label for the current locale
     */
    public String loadLabel(String pText)
    {
        return getFramework().getResourceManager().getText(pText,
                getCurrentLocale());
    }

    /**
     * @param pText
     * @param pArgs
     * @return the formatted message for the current locale
     */
    public String loadFormattedMessage(String pText, Object[] pArgs)
    {
        return getFramework().getResourceManager().getMessage(pText, pArgs,
                getCurrentLocale());
    }

    public boolean isTicketDecoderEnabled()
    {
        return mIsTicketDecoderEnabled;
    }

    public void setTicketDecoderEnabled(boolean isTicketDecoderEnabled)
    {
        mIsTicketDecoderEnabled = isTicketDecoderEnabled;
    }

}
