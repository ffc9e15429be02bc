/*
 * Module that adds a panel holding one horizontal separator to the main framework when it is
 * constructed. Showing and hiding go through the framework's showModule, and both exit checks
 * return true, so it never blocks shutdown.
 */
package Gen.GenDC;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;

//------------------------------------------------------------------------------
// Horizontal line between modules of the main window.
//------------------------------------------------------------------------------
public class GenDCHorizontalLine implements GenDCModuleInterface {
  private GenDCMain main;
  private JPanel gui = new JPanel (new BorderLayout());


  public GenDCHorizontalLine (Object frameWork, JFrame mainFrame) {
    main = (GenDCMain) frameWork;
    gui.add (new JSeparator(), BorderLayout.CENTER);
    // Width is unbounded but height is pinned to the preferred height, so a stretching layout
    // widens the line without making it taller.
    gui.setMaximumSize (new Dimension (Integer.MAX_VALUE, gui.getPreferredSize().height));
    main.addModule (gui);
  } // constructor


  public void setVisible (boolean show) {
    main.showModule (gui, show);
  } // setVisible


  public Container getGUI() {
    return gui;
  } // getGUI


  public boolean checkExit() {
    return true;
  } // checkExit


  public boolean doExit (boolean allModules) {
    return true;
  } // doExit
} // GenDCHorizontalLine
