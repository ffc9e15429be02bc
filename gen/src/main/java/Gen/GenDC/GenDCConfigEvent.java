/*
 * Carries the two display languages picked in the options. Both locales are null after
 * construction and are set one by one through the setters. GenDCMenuBar.genDCConfigChange reads
 * both and passes them to its language 1 and 2 items.
 */
package Gen.GenDC;

import java.util.EventObject;
import java.util.Locale;

//------------------------------------------------------------------------------
// The options were changed: the two display languages.
//------------------------------------------------------------------------------
public class GenDCConfigEvent extends EventObject {
  private Locale locale1;
  private Locale locale2;


  public GenDCConfigEvent (Object source) {
    super (source);
  } // constructor


  public void setLocale1 (Locale locale1) {
    this.locale1 = locale1;
  } // setLocale1


  public void setLocale2 (Locale locale2) {
    this.locale2 = locale2;
  } // setLocale2


  public Locale getLocale1() {
    return locale1;
  } // getLocale1


  public Locale getLocale2() {
    return locale2;
  } // getLocale2
} // GenDCConfigEvent
