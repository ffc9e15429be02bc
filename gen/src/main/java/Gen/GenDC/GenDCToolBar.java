package Gen.GenDC;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JToolBar;

//------------------------------------------------------------------------------
// Toolbar of the main window; applications add their GenDCToolBarButtons.
//------------------------------------------------------------------------------
public class GenDCToolBar extends JToolBar implements GenDCServerListener, GenDCLanguageListener {
  boolean textShown = true;


  public GenDCToolBar (Object frameWork, JFrame mainFrame) {
    setFloatable (false);
    mainFrame.getContentPane().add (this, BorderLayout.NORTH);
  } // constructor


  // the base toolbar keeps no server; derived toolbars keep theirs
  public void setServer (String server, Object information) {
  } // setServer


  // show or hide the texts below the button icons
  public void showText (boolean show) {
    textShown = show;
    Component[] buttons = getComponents();
    for (int i = 0; i < buttons.length; i++)
      if (buttons[i] instanceof GenDCToolBarButton)
        ((GenDCToolBarButton) buttons[i]).setText (((GenDCToolBarButton) buttons[i]).label);
  } // showText


  public void genDCServerChange (GenDCServerEvent e) {
    setServer (e.getServer(), null);
  } // genDCServerChange


  // the base toolbar has no texts; derived toolbars reload theirs
  public void genDCLanguageChange (GenDCLanguageEvent e) {
  } // genDCLanguageChange
} // GenDCToolBar
