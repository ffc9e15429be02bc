/*
 * Thrown when no help set can be loaded for the locale.
 */
package com.syveno.framework.help;

import com.syveno.framework.util.AException;

public class HelpDataNotFoundException extends AException {
  
  private String mDescription = "The help data has not been found";
}
