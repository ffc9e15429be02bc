package Gen.GenDC;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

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
    // the frame's key listeners also hear the keys typed in its components (CTRL + ALT + F10)
    Toolkit.getDefaultToolkit().addAWTEventListener (e -> {
      if ((e.getSource() != this) && (SwingUtilities.getWindowAncestor ((Component) e.getSource()) == this))
        processKeyEvent ((KeyEvent) e);
    }, AWTEvent.KEY_EVENT_MASK);
  } // constructor


  public Container getApplicationPane() {
    return applicationPane;
  } // getApplicationPane


  public void setBusy (boolean busy) {
    setCursor (Cursor.getPredefinedCursor (busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
  } // setBusy
} // GenDCMainRC
