/*
 * Callback interface through which GenDCServerEvents reach status, toolbar and similar receivers.
 */
package Gen.GenDC;

import java.util.EventListener;

//------------------------------------------------------------------------------
// Listener for GenDCServerEvents.
//------------------------------------------------------------------------------
public interface GenDCServerListener extends EventListener {
  /**
   * Called on each change of the server connection state.
   */
  public void genDCServerChange (GenDCServerEvent e);
} // GenDCServerListener
