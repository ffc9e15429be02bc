package Gen.GenDC;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

//------------------------------------------------------------------------------
// Base of the fields of the status line: a sunken panel with a label.
//------------------------------------------------------------------------------
abstract class GenDCStatusField {

  static class FieldPanel extends JPanel {
    JLabel fieldLabel = new JLabel();

    FieldPanel() {
      super (new BorderLayout());
      setBorder (BorderFactory.createLoweredBevelBorder());
      add (fieldLabel, BorderLayout.CENTER);
    } // constructor
  } // class


  public GenDCStatusField (Object frameWork, JFrame mainFrame) {
    this.mainFrame = mainFrame;
  } // constructor


  protected abstract void setView();

  protected FieldPanel gui = new FieldPanel();
  protected JFrame mainFrame;
} // GenDCStatusField
