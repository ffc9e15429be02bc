package Gen.GenDC;

import javax.swing.JPopupMenu;

//------------------------------------------------------------------------------
// Separator between menu items.
//------------------------------------------------------------------------------
public class GenDCSeparator extends JPopupMenu.Separator {
} // GenDCSeparator
