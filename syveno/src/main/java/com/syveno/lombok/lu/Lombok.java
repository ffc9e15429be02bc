package com.syveno.lombok.lu;

import com.syveno.framework.IFramework;
import com.syveno.framework.IService;
import com.syveno.framework.InvalidServiceException;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.lombok.ILombokListener;
import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.lombok.LombokEvent;
import com.syveno.lombok.data_analyser.IDataAnalyserManager;
import com.syveno.lombok.destination_handler.IDestinationHandler;
import com.syveno.lombok.device_manager.IDeviceManager;
import com.syveno.lombok.job_encoder.IJobEncoderManager;
import com.syveno.lombok.job_handler.IJobHandler;
import com.syveno.lombok.port_manager.IPortManager;
import com.syveno.lombok.setting_handler.ISettingHandler;
import com.syveno.lombok.template_handler.ITemplateHandler;
import com.syveno.util.Log;

import java.util.Vector;

/**
 * The general class of <b>Lombok</b>. Contains <code>static</code> variables
 * and methods for accessing not only the services of <b>Lombok</b> but also
 * of <b>Framework</b>. The convenience methods of <b>Lombok</b> allow you to
 * use <b>Lombok</b> without instantiating any of its services. You can start
 * directly at one of the main controller services of <b>Lombok</b>.
 */
public final class Lombok
{
    // ---------------------------------------------------------------
    // Convenience methods

    /**
     * Returns the Framework LU
     * 
     * @return the Framework LU
     */
    public static final IFramework getFramework()
    {
        return Framework.getFramework();
    }

    /**
     * Returns the service of the data analysis <b>Data Analyser Manager</b> and
     * creates it implicitly, if it was not instantiated yet.
     * 
     * @return the data analysis <b>Data Analyser Manager</b>
     */
    public static IDataAnalyserManager getDataAnalyserManager()
    {
        // Singleton pattern
        if( sDataAnalyserManager == null )
        {
            // Lazily resolve the class used as lock
            if( lombokClass == null )
            {
                lombokClass = loadClass( "com.syveno.lombok.lu.Lombok" );
            }
            // This is double-checked. The outer test skips locking once the service is set. The
            // inner test stops a thread that waited on the lock from looking the service up a
            // second time. Class.forName returns the same Class object for this class, so every
            // getter shares one lock, even when two threads resolve lombokClass at once.
            synchronized( lombokClass )
            {
                if( sDataAnalyserManager == null )
                {
                    // aShouldPersist is false, so this service is always looked up fresh and never
                    // restored from persistent storage. The same holds for the Job Encoder
                    // Manager.
                    sDataAnalyserManager = (IDataAnalyserManager) lookupService(
                            ILombokServiceDefinition.DATA_ANALYSER_MANAGER, false );
                }
            }
        }
        // lookupService returns null on failure. The field then stays null, so the next call tries
        // the lookup again.
        return sDataAnalyserManager;
    }

    /**
     * Returns the service of the <b>Device Manager</b> and creates it
     * implicitly, if it was not instantiated yet.
     * 
     * @return the <b>Device Manager</b>
     */
    public static IDeviceManager getDeviceManager()
    {
        // Singleton pattern
        if( sDeviceManager == null )
        {
            // Lazily resolve the class used as lock
            if( lombokClass == null )
            {
                lombokClass = loadClass( "com.syveno.lombok.lu.Lombok" );
            }
            synchronized( lombokClass )
            {
                if( sDeviceManager == null )
                {
                    // aShouldPersist is true: outside first launch the stored instance is tried
                    // first, and a new one is looked up only if that yields nothing.
                    sDeviceManager = (IDeviceManager) lookupService(
                            ILombokServiceDefinition.DEVICE_MANAGER, true );
                }
            }
        }
        return sDeviceManager;
    }

    /**
     * Returns the service of the <b>Destination Handler</b> and creates it
     * implicitly, if it was not instantiated yet.
     * 
     * @return the <b>Destination Handler</b>
     */
    public static IDestinationHandler getDestinationHandler()
    {
        // Singleton pattern
        if( sDestinationHandler == null )
        {
            // Lazily resolve the class used as lock
            if( lombokClass == null )
            {
                lombokClass = loadClass( "com.syveno.lombok.lu.Lombok" );
            }
            synchronized( lombokClass )
            {
                if( sDestinationHandler == null )
                {
                    sDestinationHandler = (IDestinationHandler) lookupService(
                            ILombokServiceDefinition.DESTINATION_HANDLER, true );
                }
            }
        }
        return sDestinationHandler;
    }

    /**
     * Returns the service of the <b>Job Encoder Manager</b> and creates it
     * implicitly, if it was not instantiated yet.
     * 
     * @return the <b>Job Encodermanager</b>
     */
    public static IJobEncoderManager getJobEncoderManager()
    {
        // Singleton pattern
        if( sJobEncoderManager == null )
        {
            // Lazily resolve the class used as lock
            if( lombokClass == null )
            {
                lombokClass = loadClass( "com.syveno.lombok.lu.Lombok" );
            }
            synchronized( lombokClass )
            {
                if( sJobEncoderManager == null )
                {
                    sJobEncoderManager = (IJobEncoderManager) lookupService(
                            ILombokServiceDefinition.JOB_ENCODER_MANAGER, false );
                }
            }
        }
        return sJobEncoderManager;
    }

    /**
     * Returns the service of the <b>Job Handler</b> and creates it implicitly,
     * if it was not instantiated yet.
     * 
     * @return the <b>Job Handler</b>
     */
    public static IJobHandler getJobHandler()
    {
        // Singleton pattern
        if( sJobHandler == null )
        {
            // Lazily resolve the class used as lock
            if( lombokClass == null )
            {
                lombokClass = loadClass( "com.syveno.lombok.lu.Lombok" );
            }
            synchronized( lombokClass )
            {
                if( sJobHandler == null )
                {
                    sJobHandler = (IJobHandler) lookupService( ILombokServiceDefinition.JOB_HANDLER, true );
                }
            }
        }
        return sJobHandler;
    }

    /**
     * Returns the service of the <b>Port Manager</b> and creates it implicitly,
     * if it was not instantiated yet.
     * 
     * @return the <b>Port Manager</b>
     */
    public static IPortManager getPortManager()
    {
        // Singleton pattern
        if( sPortManager == null )
        {
            // Lazily resolve the class used as lock
            if( lombokClass == null )
            {
                lombokClass = loadClass( "com.syveno.lombok.lu.Lombok" );
            }
            synchronized( lombokClass )
            {
                if( sPortManager == null )
                {
                    sPortManager = (IPortManager) lookupService( ILombokServiceDefinition.PORT_MANAGER,true);
                }
            }
        }
        return sPortManager;
    }

    /**
     * Returns the service of the <b>Template Handler</b> and creates it
     * implicitly, if it was not instantiated yet.
     * 
     * @return the <b>Template Handler</b>
     */
    public static ITemplateHandler getTemplateHandler()
    {
        // Singleton pattern
        if( sTemplateHandler == null )
        {
            // Lazily resolve the class used as lock
            if( lombokClass == null )
            {
                lombokClass = loadClass( "com.syveno.lombok.lu.Lombok" );
            }
            synchronized( lombokClass )
            {
                if( sTemplateHandler == null )
                {
                    sTemplateHandler = (ITemplateHandler) lookupService( ILombokServiceDefinition.TEMPLATE_HANDLER, true );
                }
            }
        }
        return sTemplateHandler;
    }

    /**
     * Returns the service of the <b>Setting Handler</b> and creates it
     * implicitly, if it was not instantiated yet.
     * 
     * @return the <b>Setting Handler</b>
     */
    public static ISettingHandler getSettingHandler()
    {
        // Singleton pattern
        if( sSettingHandler == null )
        {
            // Lazily resolve the class used as lock
            if( lombokClass == null )
            {
                lombokClass = loadClass( "com.syveno.lombok.lu.Lombok" );
            }
            synchronized( lombokClass )
            {
                if( sSettingHandler == null )
                {
                    sSettingHandler = (ISettingHandler) lookupService( ILombokServiceDefinition.SETTING_HANDLER, true );
                }
            }
        }
        return sSettingHandler;
    }

    /**
     * Returns the wanted service. If it cannot be restored from the persistent
     * storage, it is looked up in the framework. If an error occurs, the
     * method returns <code>null</code>.
     * 
     * @param aServiceName
     *            the name of the service to look for
     * @param aShouldPersist
     *            <code>true</code> if we want to do the restore the service
     *            from the persistent storage, <code>false</code> otherwise. Note
     *            that if the LU is in first launch mode, the parameter is ignored.
     *            
     * @return the wanted service instance, <code>null</code> be returned, if 
     * the service could not be instanciated              
     */
    protected static IService lookupService( final String aServiceName, final boolean aShouldPersist )
    {
        IService srv = null;
        
        // Lookup in the persistent storage only if we are not in first launch
        if( aShouldPersist && !getFramework().isFirstLaunch() )
        {
            try
            	{
                // A failed restore only logs and leaves srv null, so the fresh lookup below still
                // runs.
                srv = getFramework().lookupPersistentService( aServiceName );
            	}
            catch (final PersistenceException pe)
            	{
               Log.logWarning(Lombok.class,
                     "Could not restore the persistent service <" + aServiceName + ">. Will create an empty service");
               Log.logDebug(Lombok.class, pe);
            	}
        }

        // If the service has not been found in the storage
        // or we should not look in the storage
        if( srv == null )
        {
            try
            	{
                // Also reached when the restore returned null without throwing.
                srv = getFramework().lookupService( aServiceName );
            	}
            catch (final InvalidServiceException e)
            	{
                Log.logError(Lombok.class, "Could not create the service <" + aServiceName + ">. Will return null!");
                Log.logDebug(Lombok.class, e);
            	}
        }

        // This is null when both steps failed; the getters store it as is.
        return srv;
    }

    /**
     * Saves all the persistent objects.
     * 
     * @return <code>true</code> if the storage succeeded
     */
    public synchronized static boolean storeObjects()
    {
        // Measure duration
        long start = System.currentTimeMillis();
        // A synchronized static method locks Lombok.class, the same object the getters lock
        // through lombokClass. Getter lookups therefore wait while storing, and the
        // getDestinationHandler calls below re-enter that lock. getDestinationHandler may itself
        // create the handler here.
        Log.logDebug(Lombok.class, "storeObjects() starting");

        boolean hasStored = true;

        // Disable auto-update while storing
        boolean autoUpdate = getDestinationHandler() != null && getDestinationHandler().isAutoUpdateMode();
        // If auto-update was already off it stays off. Otherwise it is turned back on after
        // storing, whether or not storing failed, since the exception is caught.
        if( autoUpdate )
            {
            getDestinationHandler().setAutoUpdateMode( false );
            }

        try
            {
            getFramework().getPersistenceService().storeObjects();
            }
        catch (final PersistenceException pe)
            {
            Log.logError(Lombok.class, "The storage of the persistent objects has failed");
            Log.logDebug(Lombok.class, pe);
            hasStored = false;
            }
        
        // Restores if necessary
        if( autoUpdate )
            {
            getDestinationHandler().setAutoUpdateMode( true );
            }


        // The int cast holds durations up to about 24.8 days (Integer.MAX_VALUE milliseconds).
        int duration = (int) (System.currentTimeMillis() - start);
        Log.logDebug(Lombok.class, "storeObjects() ended. Succeeded=" + hasStored + ". Duration=" + duration + " ms.");

        return hasStored;
    }

    /**
     * This method is here in order to allow the Save/Restore LU to put back the
     * <em>Destination Handler</em>. Warning ! Only the Save/Restore LU should
     * use it and only if you are sure that your copy is valid (not
     * <code>null</code>).
     * 
     * @param aDestinationHandler
     *            the <em>Destination Handler</em> to set.
     */
    public static void restoreDestinationHandler( final IDestinationHandler aDestinationHandler )
    {
        // A null argument is ignored, so a restore can never clear a service; reset does that.
        if( aDestinationHandler != null )
        {
            sDestinationHandler = aDestinationHandler;
        }
    }

    /**
     * This method is here in order to allow the Save/Restore LU to put back the
     * <em>Device Manager</em>. Warning ! Only the Save/Restore LU should use
     * it and only if you are sure that your copy is valid (not
     * <code>null</code>).
     * 
     * @param aDeviceManager
     *            the <em>Device Manager</em> to restore
     */
    public static void restoreDeviceManager( final IDeviceManager aDeviceManager )
    {
        if( aDeviceManager != null )
        {
            sDeviceManager = aDeviceManager;
        }
    }

    /**
     * This method is here in order to allow the Save/Restore LU to put back the
     * <em>Setting Handler</em>. Warning ! Only the Save/Restore LU should use
     * it and only if you are sure that your copy is valid (not
     * <code>null</code>).
     * 
     * @param aSettingHandler
     *            the <em>Setting Handler</em> to set
     */
    public static void restoreSettingHandler( final ISettingHandler aSettingHandler )
    {
        if( aSettingHandler != null )
        {
            sSettingHandler = aSettingHandler;
        }
    }

    /**
     * This method is here in order to allow the Save/Restore LU to put back the
     * <em>Template Handler</em>. Warning ! Only the Save/Restore LU should use
     * it and only if you are sure that your copy is valid (not
     * <code>null</code>).
     * 
     * @param aTemplateHandler
     *            the <em>Template Handler</em> to set
     */
    public static void restoreTemplateHandler( final ITemplateHandler aTemplateHandler )
    {
        if( aTemplateHandler != null )
        {
            sTemplateHandler = aTemplateHandler;
        }
    }

    /**
     * This method is here in order to allow the Save/Restore LU to put back the
     * <em>Port Manager</em>. Warning ! Only the Save/Restore LU should use it
     * and only if you are sure that your copy is valid (not
     * <code>null</code>).
     * 
     * @param aPortManager
     *            the <em>port Manager</em> to set.
     */
    public static void restorePortManager( final IPortManager aPortManager )
    {
        if( aPortManager != null )
        {
            sPortManager = aPortManager;
        }
    }

    /**
     * For test and reset purpose, this methods resets the services. It sets
     * all the service of Lombok to <code>null</code>, so that Lombok will
     * create new services.
     */
    public static void reset()
    {
        // The next getter call looks each service up again, restoring persisted ones where its
        // getter asks for that. Listeners are kept.
        sDataAnalyserManager = null;
        sDestinationHandler = null;
        sDeviceManager = null;
        sJobEncoderManager = null;
        sJobHandler = null;
        sPortManager = null;
        sTemplateHandler = null;
        sSettingHandler = null;
    }

    /**
     * Restores the persistent services listed in <code>aServiceList</code>,
     * then resets the Lombok services. Before and after the restart, a Lombok
     * event is dispatched. This method is there for test purpose and very
     * special use.
     */
    public static void restartPersistentServices( String[] aServiceList )
    {
        // Listeners get this event before any restore, and the second one after the reset.
        dispatchEvent( new LombokEvent( Lombok.class, 2 ) );
        try
        {
            // A null list skips restoring, but the services are still reset.
            if( aServiceList != null )
            {
                for( int i = 0; i < aServiceList.length; i++ )
                {
                	String serviceID = aServiceList[i];
                    // A PersistenceException stops the loop, so later services in the list are not
                    // restored. The reset and the second event still run.
                    getFramework().restorePersistentService( serviceID );
                }
            }
        } catch( PersistenceException pe )
        {
            Log.logDebug(Lombok.class, pe);
        } catch( NullPointerException e )
        {
        	e.printStackTrace();
        }

        reset();
        dispatchEvent( new LombokEvent( Lombok.class, 3 ) );
    }

    /**
     * This method expressively sets <code>System.exit(0)</code>, which is the
     * same as sending a kill signal for an application.
     * <p>
     * Before exiting the method :
     * <ol>
     * <li>Dispatches a before-exit event.
     * <li>Resets all Lombok services.
     * <li>Quits the framework.
     * <li>Dispatches an after-exit event.
     * </ol>
     */
    public static void exit()
    {
        // Listeners hear the first event before the reset, and the second after the framework
        // quits but before the VM stops. System.exit still runs shutdown hooks.
        dispatchEvent( new LombokEvent( Lombok.class, 0 ) );
        reset();
        getFramework().quit();
        dispatchEvent( new LombokEvent( Lombok.class, 1 ) );
        System.exit( 0 );
    }

    /**
     * Same steps as exit, but Runtime.halt ends the VM without running shutdown hooks.
     */
    public static void halt()
    {
        dispatchEvent( new LombokEvent( Lombok.class, 0 ) );
        reset();
        getFramework().quit();
        dispatchEvent( new LombokEvent( Lombok.class, 1 ) );
        Runtime.getRuntime().halt( 0 );
    }

    /**
     * Adds a new <em>Lombok Listener</em> to be notified when a Lombok event
     * occurs.
     * 
     * @param aListener
     *            the new <em>Lombok Listener</em> to add
     */
    public static void addListener( final ILombokListener aListener )
    {
        // Vector calls are synchronized. Adding the same listener twice makes it notified twice,
        // and removeElement drops only the first occurrence.
        mListeners.addElement( aListener );
    }

    /**
     * Remove an existing Lombok Listener
     * 
     * @param aListener
     *            the <em>Lombok Listener</em> to remove
     */
    public static void removeListener( final ILombokListener aListener )
    {
        mListeners.removeElement( aListener );
    }

    /**
     * Remove all the Lombok Listener. Useful for tests purposes.
     */
    public static void removeAllListeners()
    {
        mListeners.removeAllElements();
    }

    /**
     * Dispatches a new Lombok event. All updatable components set observing
     * Lombok are then updated.
     * 
     * @param aLombokEvent
     *            the <em>Lombok Event</em> to dispatch the new state
     */
    public static void dispatchEvent( final LombokEvent aLombokEvent )
    {
        // Get the listeners into an array to avoid concurrent modification
        // exception.
        Object[] toDispatch = mListeners.toArray();
        // The array is a snapshot, so a listener added during dispatch first hears the next event.
        // An exception thrown by a listener stops delivery to the ones after it.
        for( int i = 0; i < toDispatch.length; i++ )
        {
            ( (ILombokListener) toDispatch[i] ).onLombokEvent( aLombokEvent );
        }
    }

    /**
     * Gets the value of a property.
     * 
     * @param aKey
     *            The key for the property
     * @return The value for the property
     */
    public static String getString( final String aKey )
    {
        // This returns null when the key is absent.
        return getFramework().getProperties().getProperty( aKey );
    }

    /**
     * Gets the value of a property. If no value is found, returns the
     * default value.
     * 
     * @param aKey
     *            The key for the property
     * @param aDefaultValue
     *            The value returned if the property is not found
     * @return The value for the property
     */
    public static String getString( final String aKey, final String aDefaultValue )
    {
        return getFramework().getProperties().getProperty( aKey, aDefaultValue );
    }

    /**
     * Gets the value of a property.
     * 
     * @param aKey
     *            The key for the property
     * @return The value for the property
     */
    public static Boolean getBoolean( final String aKey )
    {
        String temp = getFramework().getProperties().getProperty( aKey );
        // Boolean(String) is true only for "true" in any letter case; any other text gives false.
        return temp == null ? null : new Boolean( temp );
    }

    /**
     * Gets the value of a property. If no value is found, returns the
     * default value.
     * 
     * @param aKey
     *            The key for the property
     * @param aDefaultValue
     *            The value returned if the property is not found
     * @return The value for the property
     */
    public static Boolean getBoolean( final String aKey, final boolean aDefaultValue )
    {
        String temp = getFramework().getProperties().getProperty( aKey );
        return temp == null ? new Boolean( aDefaultValue ) : new Boolean( temp );
    }

    /**
     * Gets the value of a property. If no value is found, returns the
     * default value.
     * 
     * @param aKey
     *            The key for the property
     * @param aDefaultValue
     *            The value returned if the property is not found
     * @return The value for the property
     */
    public static Integer getInteger( final String aKey, final int aDefaultValue )
    {
        String temp = getFramework().getProperties().getProperty( aKey );
        // Integer(String) throws NumberFormatException for text that is not a decimal int, such as
        // "12a". The default applies only when the key is absent.
        return temp == null ? new Integer( aDefaultValue ) : new Integer( temp );
    }

    /**
     * Gets the value of a property.
     * 
     * @param aKey
     *            The key for the property
     * @return The value for the property
     */
    public static Integer getInteger( final String aKey )
    {
        String temp = getFramework().getProperties().getProperty( aKey );
        // This throws NumberFormatException for non-numeric text, and returns null only when the
        // key is absent.
        return temp == null ? null : new Integer( temp );
    }

    // ---------------------------------------------------------------
    // Attributes

    /**
     * The central <b>Destination Handler</b>.
     */
    private static volatile IDestinationHandler sDestinationHandler = null;

    /**
     * The central <b>Device Manager</b>.
     */
    private static volatile IDeviceManager sDeviceManager = null;

    /**
     * The central <b>Port Manager</b>.
     */
    private static volatile IPortManager sPortManager = null;

    /**
     * The central <b>Job Handler</b>.
     */
    private static volatile IJobHandler sJobHandler = null;

    /**
     * The central <b>Setting Handler</b>.
     */
    private static volatile ISettingHandler sSettingHandler = null;

    /**
     * The central <b>Template Handler</b>.
     */
    private static volatile ITemplateHandler sTemplateHandler = null;

    /**
     * The central <b>Job Encoder Manager</b>.
     */
    private static volatile IJobEncoderManager sJobEncoderManager = null;

    /**
     * The central <b>Datae Analyser Manager</b>.
     */
    private static volatile IDataAnalyserManager sDataAnalyserManager = null;

    /**
     * The listeners that want to be notified of all the changes happening in
     * Lombok. See {@link #addListener} and <code>removeListener</code> methods.
     */
    private static Vector mListeners = new Vector();

    // Class object used as lock by the service getters, resolved lazily
    static Class lombokClass;

    static Class loadClass( String aClassName )
    {
        try
        {
            return Class.forName( aClassName );
        } catch( ClassNotFoundException e )
        {
            // The checked exception is turned into an Error, so the getters need not declare it.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

}
