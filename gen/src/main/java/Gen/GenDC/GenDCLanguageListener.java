/*
 * Callback through which receivers learn the new display locale; GenDCMenuBar.fireLanguageChange
 * calls it on a snapshot of its listeners.
 */
package Gen.GenDC;

import java.util.EventListener;

//------------------------------------------------------------------------------
// Listener for GenDCLanguageEvents.
//------------------------------------------------------------------------------
public interface GenDCLanguageListener extends EventListener {
  public void genDCLanguageChange (GenDCLanguageEvent e);
} // GenDCLanguageListener
