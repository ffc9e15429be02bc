package Gen.GenDC;

import javax.swing.JMenuItem;

//------------------------------------------------------------------------------
// Menu item labelled from the label bundle key it carries.
//------------------------------------------------------------------------------
public class GenDCMenuItem extends JMenuItem {
  public GenDCMenuItem (String key) {
    super (key);
    putClientProperty ("key", key);
  } // constructor
} // GenDCMenuItem
