/*
 * Loads the native OCI library and declares its JNI entry points. The static initializer loads the
 * library before calling initJniIds, and a load failure is only logged at debug level. Results
 * come back through OciInteger holders or arrays the caller allocates, while each call returns an
 * int. The int read from an OciInteger filled by one call is the handle passed to later calls.
 * main shows the order of calls: init, connect, login, logout, disconnect, exit.
 */
package com.syveno.library.oci;

import com.syveno.util.LinkedException;
import com.syveno.util.Log;

public class Oci
{	
	/**
	 * The name goes to System.loadLibrary, which maps it to the platform file name, for example
	 * cpp_oci.dll on Windows or libcpp_oci.so on Linux.
	 */
	public static final String OCI_LIBRARY_NAME = "cpp_oci";
	static
	{		
		// Load the OCI jni
		try
		{
			// The library is loaded first because native methods can only be bound once it is in
			// the process.
			Oci.loadOciLibrary(Oci.OCI_LIBRARY_NAME);
		}
		catch(Exception e)
		{			
			// A load failure is logged but not rethrown, so class initialization continues to
			// initJniIds.
			Log.logDebug(Oci.class, e);
		}
		
		// Initialize class id 
		Oci.initJniIds();		
	}
	
	static native void initJniIds();
	public static final native int OciInit();
	public static final native int OciExit();	
	/**
	 * lConnection is an output holder. Its int value is the connection handle every other call in
	 * this class takes.
	 */
	public static final native int OciConnect(OciInteger lConnection,
	                                          String     lcSrvName,
                                              String     lcAppName);
	public static final native int OciDisconnect(int lConnection);
	/**
	 * lConnection is the int read from the holder that OciConnect filled. lLogin receives the
	 * login handle that OciLogout later takes.
	 */
	public static final native int OciLogin(OciInteger lLogin,
	                                        int        lConnection,           
			                                String     lcUserName, 
			                                String     lcPassword);	
	public static final native int OciLogout(int lLogin);

	// feeds
	public static final native int OciGetFeedInfo(int lConnection, int lFeedId, int lField, int[] lcType, Object[] lcValue, int[] lcSzValue);

	// devices
	public static final native int OciFeedCount(int lConnection, OciInteger lCount);
	public static final native int OciGetDeviceCount(int lConnection, OciInteger lCount);
	public static final native int OciGetDeviceList(int lConnection, OciInteger lCount, int[] lIdLst);
	/**
	 * The caller allocates lcType, lcValue and lcSzValue, so the native side can write into them.
	 * lField selects which item of the device is read.
	 */
	public static final native int OciGetDeviceInfo(int lConnection, int lDeviceId, int lField, int[] lcType, Object[] lcValue, int[] lcSzValue);
	public static final native int OciGetDeviceDefault(int lConnection, int lDeviceId, int lField, int[] lcType, Object[] lcValue, int[] lcSzValue);
	public static final native int OciGetDeviceErrors(int lConnection, int lDeviceId, OciInteger lNbItem, int[] lErrList, int[] lErrListLen);
	public static final native int OciGetDeviceWarnings(int lConnection, int lDeviceId, OciInteger lNbItem, int[] lWarnList);
	public static final native int OciGetDeviceWaitings(int lConnection, int lDeviceId, OciInteger lNbItem, int[] lWaitList);

	// jobs
	public static final native int OciJobEnumStart(int lConnection, OciInteger lEnumHandle, int lJobType, int lJobState, int[] lJobStateList);
	/**
	 * lEnumHandle is the holder passed to OciJobEnumStart, reused across calls. Its int value is
	 * what OciJobEnumEnd takes.
	 */
	public static final native int OciJobEnumNextElement(int lConnection, OciInteger lEnumHandle, Object[] lJobId, int[] lInfo);
	public static final native int OciJobEnumEnd(int lConnection, int lEnumHandle);
	public static final native int GetJobDefInfo(int lConnection, int lJobId, int lField, int[] lcType, Object[] lcValue, int[] lcSzValue);
	public static final native int GetJobDefDefault(int lConnection, int lJobId, int lField, int[] lcType, Object[] lcValue, int[] lcSzValue);
	public static final native int OciJobGetInfo(int lConnection, int lJobId, int lField, int[] lcType, Object[] lbValue, int[] lcSzValue);
	
	// settings
	public static final native int OciGetSetting(int lConnection, int lField, int[] lcType, Object[] lcValue, int[] lcSzValue);
	
	// notifications
	public static final native int OciNotificationSubscribe(int lConnection, int lType);
	public static final native int OciNotificationUnSubscribe(int lConnection, int type);	
	public static final native int OciNotificationWait(int lConnection,
	                                                   int lMaxWait,
		                                               OciInteger plType, 
		                                               OciInteger pllTime, 
		                                               OciInteger plParam, 
		                                               OciInteger plValue);
	
	// options
	public static final native int OciGetSystemAttributes(int lConnection, int[] lParamId, String[] lParam, int[] lValue);
	public static final native int OciGetLicensedOptions(int lConnection, int[] lIdLst, Object[] lpValue, int[] lpLongValue, int lListSize);
	
	// languages
	public static final native int OciGetLangInfo(int lConnection, int lDeviceID, int lField, int[] lcType, Object[] lcValue, int[] lcSzValue);
	
	// network
	public static final native int OciGetNetworkSetting(int lConnection, int lNetInterfaceId, int lNetInterfaceAddressType, int lField, int[] lcType, Object[] lcValue, int[] lcSzValue);

	// connection info
	public static final native int OciConnInfoInt(int lConnection, int lField, OciInteger lValue);

 
    /**
     * Every load failure is rethrown as a LinkedException, after an error log and a debug log of
     * the cause.
     */
    public static final void loadOciLibrary(String lcLibraryPath) throws Exception
    {
        try
        {
            // Despite the parameter name, loadLibrary takes a library name, not a path, and
            // searches java.library.path.
            System.loadLibrary(lcLibraryPath);
            Log.logMessage(Oci.class, "OCI : OCI library loaded correctly <"+lcLibraryPath+">");
        }
        catch(Exception e)
        {
        	Log.logError(Oci.class, "failed to load the OCI library <"+lcLibraryPath+">");
			Log.logDebug(Oci.class, e);
			throw new LinkedException(e);
        }
        catch(UnsatisfiedLinkError e)
        {
        	// UnsatisfiedLinkError is an Error, not an Exception. It is wrapped here so that
        	// callers catching Exception, like the static initializer, receive it too.
        	Exception lcLinkEx = new Exception(e);
        	Log.logError(Oci.class, "failed to load the OCI library <"+lcLibraryPath+">");
			Log.logDebug(Oci.class, lcLinkEx);
			throw new LinkedException(lcLinkEx);
        }
    }
    
    /**
     * test the library
     * @param args
     */
    static public void main(String[] args)
    {    	 
    	 // OciInit comes before any connection, and OciExit is called last.
    	 Oci.OciInit();
    	 
    	 OciInteger lConnection = new OciInteger();
    	 OciInteger lLogin = new OciInteger();
    	 	
    	 Oci.OciConnect(lConnection, "printserver.example", "NNO");
    	 // Login needs the connection handle set by OciConnect, so it must follow it.
    	 Oci.OciLogin(lLogin, lConnection.getIntValue(), "Anonymous", "");
    	 Oci.OciLogout(lLogin.getIntValue());
	     // Teardown runs in reverse: logout before disconnect, and disconnect before OciExit.
	     Oci.OciDisconnect(lConnection.getIntValue());
	     
	     Oci.OciExit();    	 
    }
}
