/*
 * Carries a login type from its source to listeners; the constructor sets it once and there is no
 * setter.
 */
package Gen.GenDC;

import java.util.EventObject;

//------------------------------------------------------------------------------
// The login type changed (0 = guest, 1..3 = login_1..login_3).
//------------------------------------------------------------------------------
public class GenDCLoginEvent extends EventObject {
  private int loginType;


  public GenDCLoginEvent (Object source, int loginType) {
    super (source);
    // Stored as given, with no range check.
    this.loginType = loginType;
  } // constructor


  public int getLoginType() {
    return loginType;
  } // getLoginType
} // GenDCLoginEvent
