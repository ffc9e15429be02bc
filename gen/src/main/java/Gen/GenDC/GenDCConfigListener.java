/*
 * Callback through which a GenDCConfigEvent with the two new display languages reaches receivers
 * such as GenDCMenuBar.
 */
package Gen.GenDC;

import java.util.EventListener;

//------------------------------------------------------------------------------
// Listener for GenDCConfigEvents.
//------------------------------------------------------------------------------
public interface GenDCConfigListener extends EventListener {
  public void genDCConfigChange (GenDCConfigEvent e);
} // GenDCConfigListener
