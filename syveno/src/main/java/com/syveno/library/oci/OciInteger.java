package com.syveno.library.oci;

import com.syveno.util.LinkedException;
import com.syveno.util.Log;

/**
 * This class is used to mimic the original oci sdk signature.
 * In fact, user must use classes like this one in order
 * to get integer back from a function.
 */
public class OciInteger
{
	/**
	 * Loads the same library so that OciInteger works even before Oci is initialized. Repeated
	 * System.loadLibrary calls with one name in a class loader are ignored.
	 */
	static
 	{
		// Load the OCI jni
		try
 		{
 			OciInteger.loadOciLibrary(Oci.OCI_LIBRARY_NAME);
 		}
 		catch(Exception e)
 		{
 			// Logged under Oci.class, like the other messages of this class.
 			Log.logDebug(Oci.class, e);
 		}
 		
  		// Initialize class id 
 		OciInteger.initJniIds();
 	}
    
    static native void initJniIds();  
	
	/**
	 * A declared int value
	 */
	private int mInteger = 0;
	
	public static final void loadOciLibrary(String lcLibraryPath) throws Exception
    {
        try
        {
            System.loadLibrary(lcLibraryPath);
            Log.logMessage(Oci.class, "OciInteger : OCI library loaded correctly <"+lcLibraryPath+">");
        }
        catch(Exception e)
        {
        	Log.logError(Oci.class, "failed to load the OCI library <"+lcLibraryPath+">");
			Log.logDebug(Oci.class, e);
			throw new LinkedException(e);
        }
        catch(UnsatisfiedLinkError e)
        {
        	Exception lcLinkEx = new Exception(e);
        	Log.logError(Oci.class, "failed to load the OCI library <"+lcLibraryPath+">");
			Log.logDebug(Oci.class, lcLinkEx);
			throw new LinkedException(lcLinkEx);
        }
    }
	
	/**
	 * The invoker must use this function to access
	 * the returned value
	 */
	public int getIntValue()
	{
		return mInteger;
	}
	
	/**
	 * The OCI class should use this function to set the value
	 */
	public void setIntValue(int pValue)
	{
		mInteger = pValue;
	}

}
