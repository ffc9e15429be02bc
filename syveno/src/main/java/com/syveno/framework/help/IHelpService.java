package com.syveno.framework.help;

import com.syveno.framework.IService;

import java.util.Locale;

import javax.help.HelpSet;

/**
 * Gives access to the JavaHelp HelpSet loaded for one locale and HelpSet name.
 */
public interface IHelpService extends IService
{
  /**
   * Set a HelpSet.
   */
  public void setOnlineHelp    ( Locale   helpLocale  ,
                                 String   helpSetName  )
                           throws HelpDataNotFoundException;
  
  /**
   * Returns the Locale of the Help Data.
   *
   */
  public Locale getHelpLocale    (  );

  /**
   * Returns the HelpSet.
   */
  public HelpSet getHelpSet    (  );


}
