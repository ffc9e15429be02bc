package com.syveno.library.adt_account;

import com.syveno.framework.lu.Framework;
import com.syveno.util.LinkedException;
import com.syveno.util.Log;

/**
 * This class provides a native check of user names and passwords against a password store.
 */
public class AdtAccount
{
  /**
   * The path used to open/read the password file.
   */
  private static String sStorePath = "C:\\oce\\apps\\ApplMgr\\user.dat";

  /**
   * The path of the library containing the authentication code.
   */
  private static final String libPath = "adtAccount";

  /**
   * Runs once when the class loads. The library is loaded before the path is looked up, so if
   * loading throws an Exception the configured path is never read and the default stays.
   */
  static
  {
    // Load the native library that contains the authentication code.

    try
    {
      // The JVM maps this name to the platform's file name, for example adtAccount.dll on Windows.
      System.loadLibrary(libPath);

      // Use the configured store path if one is set
      String tempStorePath = Framework.getFramework().getString( "PWD_STORE_PATH" );
      // A missing or empty PWD_STORE_PATH falls back to the default file.
      if( tempStorePath != null && !tempStorePath.equals( "" ))
      {
        sStorePath = tempStorePath;
      }
      else
      {
        sStorePath = "C:\\oce\\apps\\ApplMgr\\user.dat";
      }
    }
    catch( UnsatisfiedLinkError e )
    {
      Log.logError(AdtAccount.class, "Failed to load the ADT account library <" + libPath + ">: " + e.getMessage());
    }
    catch( Exception e )
    {
      Log.logError(AdtAccount.class, "Failed to load the ADT account library <" + libPath + ">");
      Log.logDebug(AdtAccount.class, new LinkedException(e));
    }
  }


	/**
	 * This method authenticates the passed in user name and password with those stored in the
   * default path and returns true if there is a match and false if there is not.  This method uses
   * the default password file specified in the static initializer.
   *
   * @param username The user name.
   * @param password The password.
   * @return true if the password parameter matches the password for the user named by the username parameter, false if it does not match.
	 */
	public static boolean authenticate(String username, String password)
	{
		// Reads sStorePath on each call, so it uses whatever value the static initializer left
		// there.
		return authenticate(username, password, sStorePath);
	}

  /**
   * This is the native method that does the actual work of comparing
   * the parameters to those in the password store specified.
   *
   * @param username  The user name to be verified.
   * @param password  The password to be verified.
   * @param storePath The path to the file that contains the passwords.
   *
   * @return true if the password parameter matches the password for the user named by the username parameter, false if it does not match.
   */
  public static native boolean authenticate(String username, String password, String storePath);
}
