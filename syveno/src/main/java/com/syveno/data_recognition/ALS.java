package com.syveno.data_recognition;

import com.syveno.util.ConstantString;

import java.io.InputStream;
import java.util.Hashtable;

public class ALS {

	/**
	 * Shared by all callers. Keys are emulation setting Classes, and values are Integer or
	 * ConstantString.
	 */
	private static Hashtable mLanguageSettings = new Hashtable(10);	//Contains the language specific parameters
	
	public static ConstantString analyse(InputStream value) throws FileRecognizerException {	
		try {
			
			// A failure is printed and then rethrown unchanged to the caller.
			return ConstantString.fromString(getStreamEmulation(value));
		}
		catch (FileRecognizerException fre) {
			fre.printStackTrace();
			throw fre;
		}
	}	
	
	/**
	 * Static synchronized native methods lock on the ALS class, so no two of these native calls
	 * run at once.
	 */
	public static final synchronized native String getStreamEmulation(InputStream value) throws FileRecognizerException;
	public static final synchronized native void init() throws FileRecognizerException;
	public static synchronized native void dispose();

	public static void loadALSLibrary(String lib) throws FileRecognizerException {
		
		// The native library must be loaded before init can be called.
		System.loadLibrary(lib);
		
		try{
			
			init();
		
		} catch(FileRecognizerException fe){
		
		  fe.printStackTrace();
		
		  System.out.println("[ALS] " + fe.getMessage() + " TRYING AGAIN...");
		
		  // One retry: dispose, then init again. A second failure propagates to the caller.
		  dispose();
		  init();
		}
	}
	
	/**
	 *    Stores a Calcomp language specific parameter, keyed by the emulation
	 *    setting class it belongs to. Unknown parameter names are ignored.
	 *    cmd the parameter name,
	 *    value its value
	 */    
	static Class syncClass, doubleSyncClass, eomClass, checkClass;
	public static void setCalcompParams(String cmd, String value){
	  // Each setting Class is resolved once and cached in its static field. The Integer settings
	  // throw NumberFormatException for non-numeric values.
	  if(cmd.equals("synchroCharacter"))
	    mLanguageSettings.put((syncClass == null)?(syncClass = classForName("com.syveno.setting_module.emulation.Sync")):syncClass, new Integer(value));
	  else 
	    if(cmd.equals("numberOfSynchro"))
	      mLanguageSettings.put((doubleSyncClass == null)?(doubleSyncClass = classForName("com.syveno.setting_module.emulation.DoubleSync")):doubleSyncClass, ConstantString.fromString(value));
	    else
	      if(cmd.equals("endOfMessage"))
	        mLanguageSettings.put((eomClass == null)?(eomClass = classForName("com.syveno.setting_module.emulation.Eom")):eomClass, new Integer(value));
	      else
	        if(cmd.equals("checksum"))
	          mLanguageSettings.put((checkClass == null)?(checkClass = classForName("com.syveno.setting_module.emulation.Check")):checkClass, ConstantString.fromString(value));
	}
	
	/**
	 * Returns the shared table itself, so callers see later changes made by setCalcompParams.
	 */
	public static Hashtable getCalcompParams() {
	  return mLanguageSettings;
	}
	
  /**
   * Equivalent to the Class.ForName(str) but return a NoClassDefFoundError instead the ClassNotFoundException.
   * The advantage is the unchecked exception.
   * @param className the fully qualified class name
   * @return the loaded class
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
}
