package com.syveno.peltwin;

import com.syveno.framework.InvalidServiceException;
import com.syveno.framework.license_service.ILicenseService;
import com.syveno.framework.lu.Framework;
import com.syveno.util.Log;

/**
 * This class handles the license service and the service tooling mode.
 */
public class LicenseHandler
{

  private static LicenseHandler sLicenseHandler = null;

  private ILicenseService mLicenseService;

  /**
   * This flag is set to true by the constructor only when the license service reports PLC.
   * Otherwise mode 0 is initialized after mode 4, and the flag stays false until
   * setServiceToolingEnabled is called.
   */
  private boolean mIsServiceTooling = false;

  /** Private Constructor */
  private LicenseHandler()
  {
    // A lookup failure is logged and rethrown unchecked, so no handler is ever returned without a
    // license service.
    try
    {
      Framework fm = Framework.getFramework();

      mLicenseService = (ILicenseService)fm
          .lookupService("com.syveno.framework.license_service.lu.LicenseService");

      // First, initialize the license in mode 4.
      mLicenseService.initLicenseType(4, null);

      // Not on PLC: initialize the license in mode 0.
      if (!mLicenseService.isOnPLC())
        mLicenseService.initLicenseType(0, null);
      else
        // we are on PLC enabled it.
        mIsServiceTooling = true;

    }
    catch (InvalidServiceException e)
    {
      Log.logError(this, e.toString());
      throw new RuntimeException(e.toString());
    }
  }

  /**
   * Returns the unique instance of the LicenseHandler.
   * 
   * @return LicenseHandler
   */
  public static LicenseHandler getInstance()
  {
    // The instance is created on the first call. If construction throws, the field stays null and
    // the next call tries again.
    if (sLicenseHandler == null)
    {
      sLicenseHandler = new LicenseHandler();
    }
    return sLicenseHandler;
  }

  /** Return true if service tooling is enabled. */
  public boolean isServiceToolingEnabled()
  {
    return mIsServiceTooling;
  }

  /**
   * Sets whether service tooling is enabled.
   * 
   * @param ena
   *          true to enable service tooling, false otherwise.
   */
  public void setServiceToolingEnabled(boolean ena)
  {
    mIsServiceTooling = ena;
  }

  /**
   * Return the license service.
   */
  public ILicenseService getLicenseService()
  {
    return mLicenseService;
  }
}
