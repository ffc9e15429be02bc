package com.syveno.framework.lu;

import com.syveno.framework.IFramework;
import com.syveno.framework.IService;
import com.syveno.framework.ITask;
import com.syveno.framework.InvalidServiceException;
import com.syveno.framework.StartServiceException;
import com.syveno.framework.actor_handler.IActorHandler;
import com.syveno.framework.dom.IDOM;
import com.syveno.framework.dom.local.LocalDOM;
import com.syveno.framework.event_logging.ILogService;
import com.syveno.framework.event_logging.lu.LogService;
import com.syveno.framework.help.IHelpService;
import com.syveno.framework.license_service.ILicenseService;
import com.syveno.framework.persistence_service.IPersistenceService;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.resource_manager.IResourceManager;
import com.syveno.framework.storage.IStorage;
import com.syveno.framework.task_handler.ITaskHandler;
import com.syveno.framework.workspace.IWorkspace;
import com.syveno.util.Log;
import com.syveno.util.OceLocale;
import com.syveno.util.StartControl;
import com.syveno.util.log.LogXML;
import com.syveno.util.socket.AlreadyLaunchedException;
import com.syveno.util.socket.SocketCommunication;
import com.syveno.util.socket.TimeoutException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

/**
 * This class implements the generic Framework connector. It can boot the system
 * and finds services. Its also used to write and read the system properties.
 */
public class Framework implements IFramework, IPropertiesStringDefinition
{
	
	private static String mPropertiesFilePath = null;
	private static String mSystemFilePath = null;
	public static String VERSION_STRING;
	private static boolean sIsSingleInstance = true; 
	private static boolean sShowSplashScreen = true; 
	private static boolean sSavePropertiesOnExit = true; 
	private static String sLogFileKey = "LOG_FILE";
	private boolean mIsFirstLaunch = true;
	private boolean mIsAlreadyLaunched = false;
	private static String[] sMainArgs = null;
	private static String mPatchFilePath = null;
	
	private Properties mPatchProperties = null;
	private static Properties mFrameworkProperties = null;
	private static Properties mSystemProperties = null;
	private ITaskHandler mTaskHandler = null;
	private IActorHandler mActorHandler;
	
	private ILogService mLogService = null;
	private IDOM mDOM = null;
	private IStorage mStorage = null;
	private IWorkspace mWorkspace = null;
	private IResourceManager mResourceManager = null;
	private ILicenseService mLicenseService = null;
	private static Framework mFramework = null;
	private IPersistenceService mPersistenceService = null;
	private IHelpService mHelpService = null;
	
	private SplashScreen mSplashScreen = null;
	private StartControl mStartControl = null;
	public SocketCommunication mSocketCommunication = null;
	
	public static Framework getFramework()
	{
		if (mFramework == null) {
			// The instance is stored before boot() runs, so getFramework() calls made while
			// booting return this same, partly started instance instead of creating another.
			mFramework = new Framework();
			mFramework.boot();
		}
		return mFramework;
	}
	
	/**
	 * Reads the properties, checks for a running instance, then starts services in a fixed order.
	 * When another instance holds the socket, only the DOM, workspace, log service and resource
	 * manager are started before the method returns.
	 */
	public void boot() {
		Log.logMessage(this, "Print Exec LT Framework.boot()\n");
		
		/***** Load properties files *****/
		// 1: the application may start, 0: it is already running
		int launchStatus = 1;
		loadPropertiesFile();

		// Only the exact value TRUE turns off the single-instance check; setFrameworkParameters
		// can also clear it before booting.
		if ("TRUE".equals(getString("ALLOW_MULTIPLE_INSTANCES"))) {
			sIsSingleInstance = false;
		}
		
		// check if application is already launched by starting a socket.
		// if YES : display message and kill
		if (! isRunningAsService() && sIsSingleInstance) {
			String socketPort = getString(SOCKET_PORT);
			// SOCKET_PORT must parse as an integer; a missing key yields "" and a
			// NumberFormatException leaves boot.
			int port = new Integer(socketPort).intValue();
			try {
				//allocation of the socket SocketCommunication.
				SocketCommunication.init(port);
				Log.logDebug(this, "Just after init SocketCommunication");
				launchStatus = 1;
			} catch (UnknownHostException uhex) {
				Log.logDebug(this, "Unknown host exception");
				launchStatus = 0;
			} catch (AlreadyLaunchedException alex) {
				Log.logDebug(this, "PELTWeb is running");
				launchStatus = 0;
			}
			  
			// A timeout while waiting for the daemon is expected and only logged;
			// AVOID_DEMON_CONNECTION set to ON skips the wait.
			if (SocketCommunication.isAlreadyLaunched() && launchStatus != 0 && !"ON".equals(getString(IPropertiesStringDefinition.AVOID_DEMON_CONNECTION))) {
				try {
					// Wait for the connection from PelpDaemon.
					SocketCommunication.acceptDaemonConnection(10);
					if ( SocketCommunication.isDaemonConnected() ) {
						Log.logDebug(this, "Here the server accepts connections for 10 seconds");
						String replyMsg = "started";
						boolean result = SocketCommunication.sendMessage("serverState", replyMsg);
						if (!result) {
							Log.logDebug(this, "It was an error when receiving the ack");
						}
					}
				} catch (TimeoutException tex) {
					Log.logDebug(this, "It isn't an upgrade");
				} catch (IOException ioex) {
					Log.logDebug(this, "The server could not send the message");
				}
			}//if already launched			
		}//if isRunningAsService

		// main reads this flag to skip the boot task.
		mIsAlreadyLaunched = (launchStatus == 0);

		VERSION_STRING = getString("APPLICATION_VERSION");

		/***** Start services (order relevant) *****/		
		// Splash screen
		if (launchStatus != 0 && sShowSplashScreen)
		{
			showSplashScreen();
		}	
	
		// DOM
		try
		{
			mDOM = new LocalDOM();
			mDOM.start();		
		}
		catch (StartServiceException e)
		{}	

		// The workspace comes first because its locale and messages are used below. The log
		// service has to exist before any later lookupService can fail, since that path logs
		// through it.
		try
		{
			// Workspace
			mWorkspace = (IWorkspace )lookupService("com.syveno.framework.workspace.lu.Workspace");
			
			// Logger
	   		LogService.setLogFileKey(sLogFileKey);
			mLogService = (ILogService)lookupService("com.syveno.framework.event_logging.lu.LogService");
			Log.setRedirect(mLogService);

			java.util.Locale locale = mWorkspace.getCurrentLocale();
			// Logs the language only when sMainArgs holds at least the message key and the
			// language, as loadPropertiesFile reads them.
			if (sMainArgs != null && sMainArgs.length >= 2)
				Log.logDebug(this, sMainArgs[1] + " Language: " + locale.getLanguage() + " Country: " + locale.getCountry() );
			Log.logDebug(this, "License : " + getString(IPropertiesStringDefinition.LICENSE));
			

			long startTime = System.currentTimeMillis();
			
			//Start of the peltweb log file
			String installLogDir;
			String rootPath = getFramework().getString(IPropertiesStringDefinition.ROOT_PATH);
						
			//delete the last separator if exists
			if (rootPath.charAt(rootPath.length() - 1) == File.separatorChar){
				rootPath = rootPath.substring(0, rootPath.length() - 1);
			}
			if (isRunningAsService()){
				installLogDir = rootPath;
			}
			else{
				// Outside service mode the install log goes two levels up into a peltweb folder:
				// /opt/pelt/jade/bin becomes /opt/pelt/peltweb. ROOT_PATH needs at least two
				// separators here.
				installLogDir = rootPath.substring(0, rootPath.lastIndexOf(File.separator));
				installLogDir = installLogDir.substring(0, installLogDir.lastIndexOf(File.separator));
				installLogDir = installLogDir + File.separator + "peltweb";
			}
			
			Log.logDebug(this, "installLogFile dir: " + installLogDir);
			
			// creates the install log file
			LogXML.initInstallLogFile(installLogDir, getFramework().getString("INSTALL_LOG_FILE"));

			mResourceManager = (IResourceManager) lookupService("com.syveno.framework.resource_manager.lu.ResourceManager");
			Log.logDebug(this, "ResourceManager started");
		
			long endTime = System.currentTimeMillis();
			long diffTime = endTime - startTime;
		} 
		catch (Exception ex)
		{
			Log.logDebug(this, ex);
		}		
		
		// The running-instance result is acted on only here, after logging and resources are up,
		// so this error can be written.
		if (launchStatus == 0)
		{
			Log.logError(this, "Application is already running. Cannot start again.");
			return;	
		}

		try
		{
			String startingStr = getFramework().getWorkspace().getMessage("general.status.starting.services", new Object[0]);
			if (sShowSplashScreen && mSplashScreen != null) {
				mSplashScreen.setProgressStatus(startingStr);
			}
				
			// Storage
			mStorage = (IStorage)lookupService("com.syveno.framework.storage.lu.Storage");
			String tempPath = getString(IPropertiesStringDefinition.TEMPORARY_FILE_PATH);
			mStorage.setDefaultPath(tempPath);
			Log.logDebug(this, "Storage started");
			
			// Task Handler
			mTaskHandler = (ITaskHandler)lookupService("com.syveno.framework.task_handler.lu.TaskHandler");
			Log.logDebug(this, "TaskHandler started");
			
			// License Service
			mLicenseService = (ILicenseService)lookupService("com.syveno.framework.license_service.lu.LicenseService");
			Log.logDebug(this, "LicenseService started");
				
			// Persistence Service
			mPersistenceService = (IPersistenceService)lookupService("com.syveno.framework.persistence_service.lu.PersistenceService");
			Log.logDebug(this, "PersistenceService started");

			//Actor Handler
			mActorHandler = null;
			// A stored actor handler is preferred; a PersistenceException or a null result falls
			// back to a freshly started default.
			try
			{
				mActorHandler = (IActorHandler)lookupPersistentService("com.syveno.framework.actor_handler.lu.ActorHandler");
			}
			catch (PersistenceException ex)
			{}
			if (mActorHandler == null)
			{
				Log.logDebug(this, "No persistent actor found. Creating default actor");
				mActorHandler = (IActorHandler)lookupService("com.syveno.framework.actor_handler.lu.ActorHandler");
			}
			else
			{
				Log.logDebug(this, "Default actor loaded correctly");
			}
		}
		catch (Exception ex)
		{
			Log.logDebug(this, ex);
		}
	}
	
	public IDOM getDOM()
	{
		return mDOM;
	}

	public ITaskHandler getTaskHandler()
	{
		return mTaskHandler;
	}
	
	public IActorHandler getActorHandler()
	{
		return mActorHandler;
	}
	
	public ILogService getLogService()
	{
		return mLogService;
	}
	
	public IResourceManager getResourceManager()
	{
		return mResourceManager;
	}
	
	public ILicenseService getLicenseService()
	{
		return mLicenseService;
	}

	public IWorkspace getWorkspace()
	{
		return mWorkspace;
	}

	/**
	 * Tries to find a running service by a given name.
	 * If it isn't running, it creates a new one
	 */	
	public IService lookupService(String serviceName) throws InvalidServiceException
	{
		// A StartServiceException is rethrown as InvalidServiceException, so callers see one
		// exception type.
		IService service = null;
		service = getDOM().lookupService(serviceName);
    	if (service == null)
    	{
    		try
    		{
    			service = getDOM().startService(serviceName);
    		}
    		catch (InvalidServiceException ex)
    		{
				getLogService().log("Service " +  serviceName + " error");
				getLogService().log(ex);
				throw ex;
    		}
    		catch (StartServiceException ex)
    		{
				getLogService().log("Service " +  serviceName + " start error");
				getLogService().log(ex);
    			throw new InvalidServiceException("txt_service_exc_not_a_service");
    		}
    	}
		return service;
	}

	/**
	 * Tries to find a running service by a given name.
	 * If it isn't running, it creates a new one from the persistent file (if exists).
	 */	
	public IService lookupPersistentService(String serviceName) throws PersistenceException
	{
		// Returns null when no persistence service is set. The stored object is returned even when
		// starting it fails: an InvalidServiceException is ignored and a StartServiceException
		// only logged.
		IService service = null;
		service = getDOM().lookupService(serviceName);
		if (service == null)
		{
			try
			{
				if (getPersistenceService() != null)
				{
					service = (IService)getPersistenceService().getObject(serviceName);
					try
					{
						getDOM().startService(service);
					}
					catch (InvalidServiceException ex)
					{}
		    		catch (StartServiceException ex)
		    		{
						getLogService().log(ex);
		    		}
				}
			}
			catch (PersistenceException ex)
			{
				throw ex;
			}
		}				
		return service;
	}	
	
	/**
	 * Quits the framework and all registred services
	 */	
	public void quit ()
	{
		// Properties are saved before the DOM stops. mFramework stays set, so getFramework() after
		// quit returns this instance with its services cleared.
		if (sSavePropertiesOnExit)
		{
			savePropertiesFile();
		}
		getDOM().stop();
		Log.logMessage(this, "Framework exiting ...");
		mLogService = null;
		mStorage = null;
		mTaskHandler = null;
		mActorHandler = null;
		mResourceManager= null;
		mHelpService = null;
		mPersistenceService = null;
		mDOM = null;
		Runtime.getRuntime().gc();
	}
	

	public void exit ()
	{
		quit();
		
		Log.logMessage(this, "Exiting ...");
		System.exit(0);
	}
	
	/**
	 * Boots the Framework and tries to launch the task
	 * which were written in the BOOT_TASK property.
	 */	
	public static void main(String[] argv)
	{
		// Arguments are stored only when given, so an empty array leaves sMainArgs null and the
		// en/US default applies.
		if (argv.length != 0)
		{
			setFrameworkArguments(argv);
		}
		
		IFramework framework = getFramework();
		if (framework.isAlreadyLaunched() == false)
		{
			// The boot task runs init, play and stop on the calling thread; it is skipped when
			// another instance holds the socket.
			String bootTask = framework.getPathString(BOOT_TASK);
			ITask task = getFramework().getTaskHandler().createTask(bootTask);
			task.init();
			task.play();
			task.stop();
		}		
	}
/**************************** Implementation of the IFramework Interface ****************************/

	/**
	 * Gets a string value by a given name the properties object
	 */	
	public String getString(String key)
	{
		// Missing keys give "" rather than null. Requires loadPropertiesFile to have run.
		return mFrameworkProperties.getProperty(key, "");
	}
	
	/**
	 * Sets the string value by a given name in the properties object
	 */	
	public void setString(String key, String value)
	{
		// The value goes into both maps and system.properties is rewritten on every call; only the
		// system file keeps it across launches.
		mFrameworkProperties.put(key, value);
		mSystemProperties.put(key, value);
		savePropertiesFile();
	}

	/**
	 * Gets a string value by a given name the path properties
	 */	
	public String getPathString(String key)
	{
		// No path handling here; values containing %PATH% were already rewritten when loading.
		return mFrameworkProperties.getProperty(key, "");
	}

	/**
	 * Sets the path of the framework properties file
	 */	
	public static void setPropertiesFilePath(String propertiesFilePath)
	{
		mPropertiesFilePath = propertiesFilePath;
	}	

/**************************** Additional methods ****************************/

	public IStorage getStorage()
	{
		return mStorage;		
	}

	public IPersistenceService getPersistenceService()
	{
		return mPersistenceService;		
	}	
	
	public Object getHelpService()
	{
		try
		{
			// Started on first use. After a failure it returns null and tries again on the next
			// call.
			if (mHelpService == null)
			{
				mHelpService = (IHelpService)lookupService("com.syveno.framework.help.lu.HelpService");
				getFramework().getLogService().logDebug("HelpsService started");
			}
		}
		catch (InvalidServiceException ex)
		{
			getFramework().getLogService().logError(this, "Help Service start failed");
			getFramework().getLogService().logDebug(this, ex);
		}
		return mHelpService;		
	}		

	/**
	 * Loads the framework properties.
	 * It first overloads the framework properties with the system properties
	 * and at last with the patch properties
	 */	
	public void loadPropertiesFile()
	{
		mSystemProperties = new Properties();
		mFrameworkProperties = new Properties();
		mPatchProperties = new Properties();
		
		FileInputStream ins = null;

		String rootDir = System.getProperty("user.dir"); 
		
		try
		{
			// With no path set, the search starts in the working directory and moves up. rootDir
			// becomes the directory that holds the file and is the base for %PATH% values and
			// patch.properties. With a set path, rootDir stays the working directory.
			if (mPropertiesFilePath == null)
			{
				File dir = new File(rootDir);
				File propertyFile = new File(dir, "framework.properties");		
				
				// walk up the directory tree until framework.properties is found
				boolean isRootFound = false;
				do
				{					
					if (propertyFile.exists())
					{
						ins = new FileInputStream(propertyFile);
						mPropertiesFilePath = propertyFile.getAbsolutePath();
					}
					else
					{
						dir = dir.getParentFile();
						propertyFile = new File(dir, "framework.properties");
					}
					// Stops at the first directory holding the file or when the filesystem root is
					// reached.
					if (ins != null || dir.getParentFile() == null)
					{
						isRootFound = true;
						rootDir = dir.getPath();					
					}
				}while(!isRootFound);
			}
			else
			{
				ins = new FileInputStream(mPropertiesFilePath);
			}

			// Load the file
			if (ins != null)
			{
			    System.out.println(rootDir);
				mFrameworkProperties.load(ins);
				// ins is not cleared after closing; the check at the end treats any non-null value
				// as "framework.properties was read".
				ins.close();
				
				// Resolved before merging so TEMPORARY_FILE_PATH is absolute when locating
				// system.properties.
				makeAbsolutePropertiesPath(mFrameworkProperties, rootDir);

				String tempPath = getString(IPropertiesStringDefinition.TEMPORARY_FILE_PATH);
				mSystemFilePath = tempPath + File.separator + "system.properties";				

				try
				{
					ins = new FileInputStream(mSystemFilePath);
					mSystemProperties.load(ins);
					ins.close();
					// Only a readable system.properties marks a later launch.
					mIsFirstLaunch = false; 
				}
				catch (IOException e)
				{
				}

				// patch properties file
				mPatchFilePath = rootDir + File.separator + "patch.properties";
				// A missing system or patch file is not an error; its map stays empty.
				try
				{
					ins = new FileInputStream(mPatchFilePath);
					mPatchProperties.load(ins);
					ins.close();
				}
				catch (IOException e)
				{
				}
				
				// Merge order is framework, then system, then patch, later ones winning.
				mergePropertiesFiles(mFrameworkProperties, mSystemProperties, mPatchProperties);
					
				// Resolved again because system and patch values may bring new %PATH% values.
				makeAbsolutePropertiesPath(mFrameworkProperties, rootDir);
				
				//default values for language and country
				String language ="en";
				String country = "US";
				String messageKey = "";

				
				//get from java options
				if (sMainArgs != null && sMainArgs.length >= 2) {

					// The first main argument is a message key, the second a language name that
					// OceLocale turns into language and country; fewer than two arguments keep
					// en/US.
					messageKey = sMainArgs[0];
					language = sMainArgs[1];

					OceLocale jadeLocale = new OceLocale();
					Locale locale = jadeLocale.getLocale(language);
					language = locale.getLanguage();
					country = locale.getCountry();
				}

				// setString saves system.properties, so mSystemFilePath must be set before this
				// point.
				setString(com.syveno.framework.resource_manager.IPropertiesStringDefinition.LANGUAGE, language);
				setString(com.syveno.framework.resource_manager.IPropertiesStringDefinition.COUNTRY, country);
			}
		} catch (IOException e)
		{
			// close the stream; loading has failed
			if (ins != null)
			{
				try
				{
					ins.close();
					ins = null;
				} catch (IOException e1)
				{
					ins = null;
				} finally
				{
					ins = null;
				}
			}
		}
		
		// Null here means framework.properties was not found or an IOException dropped the stream;
		// startup cannot go on without it.
		if (ins == null)
		{
			String msg = "Could not load property file";
			Log.logMessage(this, msg);
			throw new RuntimeException(msg);
		}
	}

	/**
	 * Saves the system properties to the system properties file.
	 */	
	public void savePropertiesFile()
	{
		FileOutputStream out = null;
		try
		{
			// Only the system map is written; framework.properties is never changed. Write
			// failures are logged, not thrown.
			out = new FileOutputStream(mSystemFilePath);
			mSystemProperties.store(out, "PELT properties file");
			out.flush();
			out.close();
		}
		catch (IOException ex)
		{
			Log.logError(this, "Could not write the properties file : " + mSystemFilePath);
			Log.logMessage(this, "Please check that there is no ReadOnly attribute!");
		}
	}
	
	/**
	 * Shows a splash screen during the start up of the framework.
	 */	
	public void showSplashScreen()
	{
        // An empty SPLASH_SCREEN_PATH shows no splash and leaves mSplashScreen null for callers to
        // check.
        String path = getString(IPropertiesStringDefinition.SPLASH_SCREEN_PATH);
        if (!path.equals(""))
        {            	
        	mSplashScreen = new SplashScreen(path);
            mSplashScreen.toFront();
        }
        else
        {
        	mSplashScreen = null;
        }
	}
	
	/**
	 * Clears an in showSplashScreen shown splash screen.
	 */	
	public void clearSplashScreen()
	{
	    if (mSplashScreen != null)
	    {    
	    	mSplashScreen.setVisible(false);	
	    }
	}
	
	/**
	 * Returns the actual splash screen.
	 */	
	public SplashScreen getSplashScreen()
	{ 
		return mSplashScreen;
	}

	/**
	 * Makes relative paths in the properties object absolute. A path is
	 * detected by the occurrence of the %PATH% macro in the value. The part of the value
	 * following the %PATH% macro is appended to the given path.
	 */	
	public void makeAbsolutePropertiesPath(Properties props, String path)
	{
		// Walks keys and values in step, relying on both enumerations of the same Hashtable using
		// one order; put only replaces values of existing keys.
		Enumeration elements = props.elements();
		Enumeration keys = props.keys();
		while (elements.hasMoreElements())
		{
			String value = (String)elements.nextElement();
			String key = (String)keys.nextElement();
			if (value.toLowerCase().indexOf("%path%") != -1)
			{
				int pathEnd = 7;
				int searchPathIndex = value.toLowerCase().indexOf("%path%");
				int absolutePathIndex = searchPathIndex + pathEnd;
				props.put(key, path + File.separator + value.substring(absolutePathIndex, value.length()));
			}
		}
	}

	/**
	 * Merges properties objects into one. Elements of the second and third
	 * properties objects will be added to the first. Elements with the same key will
	 * be overwritten by the later properties objects.
	 * @param props, applicationProps (JADE), patchProps from patch.properties (PELTBackend) 
	 */	
	public void mergePropertiesFiles(Properties props, Properties applicationProps, Properties patchProps)
	{
		if (applicationProps != null)
		{
			Enumeration elements = applicationProps.elements();
			Enumeration keys = applicationProps.keys();
			while (elements.hasMoreElements())
			{
				String value = (String)elements.nextElement();
				String key = (String)keys.nextElement();
				// Values from system.properties never override APPLICATION_VERSION or BOOT_TASK;
				// patch properties may override any key.
				if (key.equals(APPLICATION_VERSION) == false && key.equals(BOOT_TASK) == false)
				{
					props.put(key, value);
				}
			}
		}
		
		if (patchProps != null)
		{
			Enumeration elements = patchProps.elements();
			Enumeration keys = patchProps.keys();
			while (elements.hasMoreElements())
			{
				String value = (String)elements.nextElement();
				String key = (String)keys.nextElement();
				props.put(key, value);
			}
		}
	}
	
	public static void setFrameworkParameters(boolean isSingleInstance, boolean showSplashScreen, boolean savePropertiesOnExit, String logFileKey)
	{
		// Must be called before the first getFramework() for the instance check, splash screen and
		// log key to take effect.
		sIsSingleInstance = isSingleInstance;
		sShowSplashScreen = showSplashScreen;
		sSavePropertiesOnExit = savePropertiesOnExit;
		sLogFileKey = logFileKey;
	}
	
	public static void setFrameworkArguments(String[] args)
	{
		sMainArgs = args;		
	}	

	public static String[] getFrameworkArguments()
	{
		return sMainArgs;
	}	

	public boolean isFirstLaunch()
	{
		return mIsFirstLaunch;	
	}

	public boolean isAlreadyLaunched()
	{
		return mIsAlreadyLaunched;	
	}
	
	public void userDebug()
	{
		//This method can be customized by the user for testing purposes
		Log.logDebug(this, "userDebug() method called");
	}
	
	//service restauration methods
	public synchronized IService restorePersistentService(String key) throws PersistenceException
	{
		// Stops the running instance, then replaces it with the stored one. A stop failure is
		// logged and the restore goes on. Without a persistence service the stopped instance is
		// returned.
		IService service = getDOM().lookupService(key);
		//stops the current service
		try
		{
			getDOM().stopService(service);
		}
		catch (InvalidServiceException ex)
		{
			getLogService().log(ex);
		}
		try
		{
			if (getPersistenceService() != null)
			{
				service = (IService)getPersistenceService().getObject(key);
				Log.logDebug(this, "restoring service " + key);
				try
				{
					getDOM().startService(service);
				}
				catch (InvalidServiceException ex)
				{}
	    		catch (StartServiceException ex)
	    		{
					getLogService().log(ex);
	    		}
			}
		}
		catch (PersistenceException ex)
		{
			throw ex;
		}
		return service;
	}
	
	//service restauration methods
	public synchronized void stopPersistentService(String key) throws PersistenceException
	{
		IService service = getDOM().lookupService(key);
		//stops the current service
		try
		{
			getDOM().stopService(service);
		}
		catch (InvalidServiceException ex)
		{
			getLogService().log(ex);
		}
	}	
	
	//service start methods
	public synchronized IService startPersistentService(String key) throws PersistenceException
	{
		// Does not look for a running instance; returns null when no persistence service is set.
		IService service = null;
		try
		{
			if (getPersistenceService() != null)
			{
				service = (IService)getPersistenceService().getObject(key);
				Log.logDebug(this, "starting service " + key);
				try
				{
					getDOM().startService(service);
				}
				catch (InvalidServiceException ex)
				{}
	    		catch (StartServiceException ex)
	    		{
					getLogService().log(ex);
	    		}
			}
		}
		catch (PersistenceException ex)
		{
			throw ex;
		}
		return service;
	}		
	
	public Properties getCurrentSystemProperties(){
		// Returns the live map; changes made through it are written by the next
		// savePropertiesFile.
		return (this.mSystemProperties);
	}
	
	/**
	 * test if this module is ran as a windows service.
	 * This works because the parameter if forced in the JVM arguments
	 * @return true if the property pewg.service is set : this means that the module is ran as a windows service
	 */
	public boolean isRunningAsService(){
		boolean isRunningAsService = false;
		// Only the presence of the JVM property counts, whatever its value, even empty. Its name
		// comes from WINDOWS_SERVICE_FLAG, else pewg.service.
		String windowServiceFlag = getString(WINDOWS_SERVICE_FLAG);
		if (windowServiceFlag == null || "".equals(windowServiceFlag))
			windowServiceFlag = "pewg.service";
		// we search for the System property "pewg.service"
		String serviceFlag = System.getProperty(windowServiceFlag);
		if (serviceFlag != null)
			isRunningAsService = true;
		return isRunningAsService;
	}
	 
	public Properties getProperties(){
		return this.mFrameworkProperties;
	}
}
