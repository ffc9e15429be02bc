package com.syveno.framework.help.lu;

import com.syveno.framework.IFramework;
import com.syveno.framework.IService;
import com.syveno.framework.StartServiceException;
import com.syveno.framework.help.HelpDataNotFoundException;
import com.syveno.framework.help.IHelpService;
import com.syveno.framework.lu.AService;
import com.syveno.framework.lu.Framework;

import java.net.URL;
import java.util.Locale;

import javax.help.HelpSet;
import javax.help.Map;

/**
 * Loads the JavaHelp HelpSet for the workspace locale's language at start and keeps it until stop.
 */
public class HelpService extends AService implements IHelpService, IService
{
  private String  mHelpSetName = "lombok_t";
  private String  mHelpSetLabel;
  private HelpSet     mHelpSet     = null;
  private Map         mHelpMap     = null;
  private Locale      mHelpLocale  = null;
  private URL         mHelpSetURL  = null;
  
  /**
   * Set the HelpSet.
   */
  public void setOnlineHelp    ( Locale   helpLocale  ,
                                 String   helpSetName  )
                           throws HelpDataNotFoundException
  {
    mHelpLocale  = helpLocale;
    System.out.println("mHelpLocale="+mHelpLocale);
    mHelpSetName = helpSetName;
    // findHelpSet reads mHelpLocale rather than its argument, so the locale must be stored first.
    mHelpSet     = findHelpSet( helpLocale );
    // The locale and name stay changed even when this throws.
    if( (mHelpSet == null))
      throw new HelpDataNotFoundException();
  }
  
  
  
  /**
   *
   * Finds HelpSets for a Locale.
   **/
  private HelpSet  findHelpSet    ( Locale lHelpLocale               )
  {
    System.out.println("Finding Help set for Locale "+mHelpLocale);
    // Only the language is used, so for Locale fr_CA and name lombok_t the resource looked up is
    // fr/lombok_t.
    String   prefix = mHelpLocale.getLanguage();

    System.out.println("prefix="+prefix);
    // A null URL means no resource of that name was found.
    mHelpSetURL  = HelpSet.findHelpSet( null, prefix+"/"+mHelpSetName );
    if (mHelpSetURL == null) 
    {
      System.out.println("ERROR: Help set <<"+prefix+"/"+mHelpSetName+">> Does not exist");
      return null;
    }
    System.out.println("URL="+mHelpSetURL);
    try
    {
      // Any load or parse failure is caught and turned into a null result, which setOnlineHelp
      // reports as missing data.
      mHelpSet = new HelpSet(  null, mHelpSetURL ); 
      System.out.println("Creating Help Set Succeded");
    }
    catch(Exception ex)
    {
      System.out.println( "HelpSet located in URL "+mHelpSetName+" Not Found" );
      return null;
    }
    return mHelpSet;
  } // End of private HelpSet findHelpSet    ( Locale lHelpLocale )


  /**
   * Start the service.
   * @exception com.syveno.framework.StartServiceException
   */
  public void startService() throws StartServiceException
  {
    System.out.println("Starting the HelpService");
    IFramework lFramework  = Framework.getFramework();
    // The locale comes from the workspace; missing help is only printed, so start never fails
    // because of it.
    mHelpLocale = lFramework.getWorkspace().getCurrentLocale();
    System.out.println("Current Locale="+mHelpLocale);
    lFramework.getString("ROOT_DIR");
    String lHELPSET_NAME = lFramework.getString("HELPSET_NAME");
    try
    {
      setOnlineHelp( mHelpLocale, lHELPSET_NAME );
    }
    catch(HelpDataNotFoundException e )
    {
      System.out.println("Help Data not found. You will not be able to use the online help of Job Submitter");
    }
  } // End of public void startService()

  /**
   * Stop the service.
   */
  public void stopService()
  {
    System.out.println("Stopping the help service");
    // After stop, getHelpSet and getHelpLocale return null until the next start.
    mHelpSet     = null;
    mHelpLocale  = null;
    mHelpSetURL  = null;
    mHelpMap     = null;
  } // End of public void stopService()
  
  /**
   * Has no effect; the help locale is left unchanged.
   */
  public void setHelpLocale( Locale helpLocale) {
  
    
    } // End of public void setHelpLocale( Locale helpLocale)
  
  /**
   * Returns the locale of the Help Data.
   */
  public Locale getHelpLocale() {
  
      return mHelpLocale;

    } // End of public Locale getHelpLocale()
  
  /**
   * Returns the HelpSet.
   */
  public HelpSet getHelpSet() {
  
      return mHelpSet;

    } // End of public HelpSet getHelpSet()
  
} // End of class HelpService
