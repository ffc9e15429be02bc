package Gen.GenDC;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

//------------------------------------------------------------------------------
// Main window: toolbar (north), module pane (center), status line (south).
//------------------------------------------------------------------------------
public class GenDCMainRC extends JFrame {
  private JPanel applicationPane = new JPanel();


  public GenDCMainRC() {
    getContentPane().setLayout (new BorderLayout());
    applicationPane.setLayout (new BoxLayout (applicationPane, BoxLayout.Y_AXIS));
    getContentPane().add (applicationPane, BorderLayout.CENTER);
    setDefaultCloseOperation (DO_NOTHING_ON_CLOSE);
    setSize (400, 500);
  } // constructor


  public Container getApplicationPane() {
    return applicationPane;
  } // getApplicationPane


  public void setBusy (boolean busy) {
    setCursor (Cursor.getPredefinedCursor (busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
  } // setBusy
} // GenDCMainRC
