/*
 * Lets a class receive GenDCLoginEvents through its single callback, which gets the event that
 * carries the new login type.
 */
package Gen.GenDC;

import java.util.EventListener;

//------------------------------------------------------------------------------
// Listener for GenDCLoginEvents.
//------------------------------------------------------------------------------
public interface GenDCLoginListener extends EventListener {
  public void genDCLoginChange (GenDCLoginEvent e);
} // GenDCLoginListener
