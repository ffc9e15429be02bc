package com.syveno.framework.lu;

/** 
 * This interface is used to read framework specific properties value from the
 * properties file
 */
public interface IPropertiesStringDefinition
{
	/**
	 * This string defines the path of this application root directory 
	 */
	static String ROOT_PATH = new String("ROOT_PATH");
	
	/**
	 * This string defines the file name of the default task that the framework has to start during
	 * the boot process.
	 */
	static String BOOT_TASK = new String("BOOT_TASK");
	
	/**
	 * This string defines the socket port receiving messages from PELTServer
	 */
	static String SOCKET_PORT = new String("SOCKET_PORT");
	/**
	 * This string defines the image file that is used within the splash screen           
	 */
	static String SPLASH_SCREEN_PATH = new String("SPLASH_SCREEN_PATH");

	/**
	 * This string defines the path of the temporary zip extraction directory. It
	 * is also used to save the actual properties of the system when shutting the
	 * application down           
	 */
	static String TEMPORARY_FILE_PATH = new String("TEMPORARY_FILE_PATH");

	/**
	 * This string defines the application package version  
	 */
	static String APPLICATION_VERSION = "APPLICATION_VERSION";
	/**
	 * This string defines the license file path           
	 */
	static String LICENSE = "LICENSE";
	/**
	 * This string defines the main log file path. This is the default log file key.
	 */
	static String LOG_FILE = "LOG_FILE";
	/**
	 * This string defines the output log file path, used for help.
	 */
	static String HELP_LOG_FILE = "HELP_LOG_FILE";
	/**
	 * This string defines the export directory, used for help export 
	 */
	static String EXPORT_PATH = new String("EXPORT_PATH");
	
	/**
	 * This string defines if the daemon connection must be avoided :<BR>
	 * if equals to ON, the connection of the daemon of PELTEngine is not accepted<BR>
	 * otherwise, it is accepted
	 */
	static String AVOID_DEMON_CONNECTION = "AVOID_DEMON_CONNECTION";
	
	/**
	 * This string defines the maximum number of job records that should be retrieved
	 * from the persistent storage
	 */
	static String MAX_VISIBLE_QUEUE_JOBS = new String("MAX_VISIBLE_QUEUE_JOBS");
	
	/**
	 * This string defines the property in the JVM that is searched to determine if the module is ran as a service or not
	 */
	static String WINDOWS_SERVICE_FLAG = new String("WINDOWS_SERVICE_FLAG");
}
