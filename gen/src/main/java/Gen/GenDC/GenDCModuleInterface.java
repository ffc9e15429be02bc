package Gen.GenDC;

import java.awt.Container;

//------------------------------------------------------------------------------
// A module of the main window; also the listener for the exit process.
//------------------------------------------------------------------------------
public interface GenDCModuleInterface {
  public boolean checkExit();
  public boolean doExit (boolean allModules);
  public Container getGUI();
  public void setVisible (boolean show);
} // GenDCModuleInterface
