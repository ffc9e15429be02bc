/*
 * Callback interface through which GenDCUpdateEvents sent by the server are delivered to
 * receivers.
 */
package Gen.GenDC;

import java.util.EventListener;

//------------------------------------------------------------------------------
// Listener for GenDCUpdateEvents.
//------------------------------------------------------------------------------
public interface GenDCUpdateListener extends EventListener {
  /**
   * Called for each update event.
   */
  public void genDCUpdateChange (GenDCUpdateEvent e);
} // GenDCUpdateListener
