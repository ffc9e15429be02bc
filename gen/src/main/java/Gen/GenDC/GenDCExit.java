package Gen.GenDC;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

//------------------------------------------------------------------------------
// Exit process: the listed modules may veto (checkExit), then all are ended
// (doExit), the client unregisters and the program stops.
//------------------------------------------------------------------------------
public class GenDCExit extends WindowAdapter {
  private GenDCMain main;
  private Vector exitListeners = new Vector();


  public GenDCExit (GenDCMain main) {
    this.main = main;
    main.gui.addWindowListener (this);
  } // constructor


  public void addExitListener (GenDCModuleInterface module) {
    exitListeners.addElement (module);
  } // addExitListener


  public void windowClosing (WindowEvent e) {
    doShutdown();
  } // windowClosing


  public void doShutdown() {
    for (int i = 0; i < exitListeners.size(); i++)
      if (!((GenDCModuleInterface) exitListeners.elementAt (i)).checkExit())
        return;
    execShutdown();
  } // doShutdown


  // immediate shutdown, no module is asked
  public void execShutdown() {
    for (int i = 0; i < exitListeners.size(); i++)
      ((GenDCModuleInterface) exitListeners.elementAt (i)).doExit (true);
    main.doUnregistrate();
    main.cleanUp();
    System.exit (0);
  } // execShutdown
} // GenDCExit
