/*
 * A reusable modal message dialog with a label and an OK button. The caller sets the icon, text
 * and title through the setters and then shows the dialog. Because the dialog is modal, showing it
 * blocks the caller until OK hides it. It is hidden, not disposed, so one instance can serve later
 * messages.
 */
package Gen.GenDC;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

//------------------------------------------------------------------------------
// Message dialog: type 0 error, 1 information.
//------------------------------------------------------------------------------
public class GenDCMessage extends JDialog implements ActionListener {
  private JLabel text = new JLabel();
  private JButton okButton = new JButton ("OK");


  /**
   * The true argument makes the dialog modal to the main frame.
   */
  public GenDCMessage (JFrame mainFrame) {
    super (mainFrame, true);
    text.setBorder (BorderFactory.createEmptyBorder (12, 12, 12, 12));
    getContentPane().add (text, BorderLayout.CENTER);
    JPanel buttons = new JPanel();
    buttons.add (okButton);
    getContentPane().add (buttons, BorderLayout.SOUTH);
    okButton.addActionListener (this);
  } // constructor


  public void setMessageType (int type) {
    // Type 0 selects the look-and-feel error icon; every other value, not only 1, gets the
    // information icon.
    text.setIcon (UIManager.getIcon ((type == 0) ? "OptionPane.errorIcon" : "OptionPane.informationIcon"));
  } // setMessageType


  public void setText (String message) {
    text.setText (message);
  } // setText


  public void setServer (String server, Object data) {
    // A null server gives an empty title, so no text from an earlier server is left behind.
    setTitle ((server == null) ? "" : server);
  } // setServer


  public void actionPerformed (ActionEvent e) {
    setVisible (false);
  } // actionPerformed
} // GenDCMessage
