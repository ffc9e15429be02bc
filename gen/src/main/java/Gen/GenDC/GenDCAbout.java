/*
 * Builds a modal About dialog with one label holding a picture and HTML text, plus an OK button
 * that hides it. The label text stays empty until setLocale fills it with the bold title and the
 * localized version line. Each GenDCLanguageEvent repeats that step, so a locale must be set
 * before the first setVisible.
 */
package Gen.GenDC;

import Gen.GenUtils;

import java.awt.BorderLayout;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

//------------------------------------------------------------------------------
// About dialog: picture, application title and version.
//------------------------------------------------------------------------------
public class GenDCAbout implements GenDCLanguageListener {
  private JDialog dialog;
  private JLabel text = new JLabel();
  private JButton okButton = new JButton ("OK");
  private String title;
  private String version;


  public GenDCAbout (Object frameWork, JFrame mainFrame, String title, String version, String gif) {
    this.title   = title;
    this.version = version;
    // Modal to the main frame, so setVisible(true) blocks the caller until OK or closing the
    // window hides it.
    dialog = new JDialog (mainFrame, true);
    text.setIcon (new ImageIcon (GenUtils.getUrl (gif)));
    text.setBorder (BorderFactory.createEmptyBorder (12, 12, 12, 12));
    dialog.getContentPane().add (text, BorderLayout.CENTER);
    JPanel buttons = new JPanel();
    buttons.add (okButton);
    dialog.getContentPane().add (buttons, BorderLayout.SOUTH);
    okButton.addActionListener (e -> dialog.setVisible (false));
  } // constructor


  public void setLocale (Locale locale) {
    GenDCResourceBundle labels = (GenDCResourceBundle) ResourceBundle.getBundle ("Gen.GenDC.GenDCLabelsBundle", locale);
    dialog.setTitle (labels.getCleanString ("about_k"));
    text.setText ("<html><b>" + title + "</b><br>" + labels.getString ("version_k") + " " + version + "</html>");
  } // setLocale


  public void setVisible (boolean show) {
    // Packing on every show fits the size to the text of the current language, which can change
    // between shows.
    dialog.pack();
    dialog.setLocationRelativeTo (dialog.getOwner());
    dialog.setVisible (show);
  } // setVisible


  public void genDCLanguageChange (GenDCLanguageEvent e) {
    setLocale (e.getLocale());
  } // genDCLanguageChange
} // GenDCAbout
