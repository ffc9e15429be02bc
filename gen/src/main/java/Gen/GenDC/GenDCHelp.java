/*
 * Shows the localized help text, HTML taken from help_text_k, in a non-modal, scrollable,
 * read-only window. setLocale sets the title and the text, and each GenDCLanguageEvent reloads
 * both.
 */
package Gen.GenDC;

import java.awt.Dimension;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

//------------------------------------------------------------------------------
// Help window with the help text of the label bundle.
//------------------------------------------------------------------------------
public class GenDCHelp implements GenDCLanguageListener {
  private JDialog dialog;
  private JEditorPane text = new JEditorPane ("text/html", "");


  public GenDCHelp (Object frameWork, JFrame mainFrame) {
    // Non-modal, so setVisible(true) returns at once and the main window stays usable while help
    // is open.
    dialog = new JDialog (mainFrame, false);
    text.setEditable (false);
    dialog.getContentPane().add (new JScrollPane (text));
    // Fixed size that is never packed; text longer than the window scrolls.
    dialog.setSize (new Dimension (420, 300));
  } // constructor


  public void setLocale (Locale locale) {
    GenDCResourceBundle labels = (GenDCResourceBundle) ResourceBundle.getBundle ("Gen.GenDC.GenDCLabelsBundle", locale);
    dialog.setTitle (labels.getCleanString ("help_k"));
    text.setText (labels.getString ("help_text_k"));
  } // setLocale


  public void setVisible (boolean show) {
    // Recentered over the main frame on each call.
    dialog.setLocationRelativeTo (dialog.getOwner());
    dialog.setVisible (show);
  } // setVisible


  public void genDCLanguageChange (GenDCLanguageEvent e) {
    setLocale (e.getLocale());
  } // genDCLanguageChange
} // GenDCHelp
