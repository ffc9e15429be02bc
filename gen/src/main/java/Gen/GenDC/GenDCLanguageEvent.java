/*
 * Event carrying the newly chosen display locale, fixed at construction. GenDCMenuBar builds one
 * per listener, and receivers such as GenDCAbout, GenDCHelp and GenDCLogin reload their texts from
 * it.
 */
package Gen.GenDC;

import java.util.EventObject;
import java.util.Locale;

//------------------------------------------------------------------------------
// A new display language was selected.
//------------------------------------------------------------------------------
public class GenDCLanguageEvent extends EventObject {
  private Locale locale;


  public GenDCLanguageEvent (Object source, Locale locale) {
    super (source);
    this.locale = locale;
  } // constructor


  public Locale getLocale() {
    return locale;
  } // getLocale
} // GenDCLanguageEvent
