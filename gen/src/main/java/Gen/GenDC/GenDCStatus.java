/*
 * Builds the status line along the bottom of the main frame and keeps its login field in step with
 * server, login and language events. The current login type and the current label bundle are both
 * stored so that showLogin can redraw the text whenever either one changes. A login type of -1
 * means no login is shown.
 */
package Gen.GenDC;

import Gen.GenDbg;

import java.awt.BorderLayout;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

//------------------------------------------------------------------------------
// Status line: message, login, server, progress and resize indication.
//------------------------------------------------------------------------------
public class GenDCStatus implements GenDCServerListener, GenDCLoginListener, GenDCLanguageListener {
  private JPanel panel = new JPanel();
  private MessageStatusField messageField;
  private MessageStatusField loginField;
  private ResourceBundle labels;
  /**
   * -1 means no login, which shows an empty field. Any other value picks the label key, for
   * example 2 gives "login_2".
   */
  private int loginType = -1;


  public GenDCStatus (GenDCMain frameWork, JFrame mainFrame) {
    messageField = new MessageStatusField (frameWork, mainFrame);
    loginField   = new MessageStatusField (frameWork, mainFrame);
    // The login field has a fixed maximum width, so in the horizontal BoxLayout the message field
    // takes the remaining space.
    loginField.gui.setMaximumSize (new java.awt.Dimension (120, 18));

    panel.setLayout (new BoxLayout (panel, BoxLayout.X_AXIS));
    panel.add (messageField.gui);
    panel.add (loginField.gui);
    panel.add (new ServerStatusField (frameWork, mainFrame).gui);
    panel.add (new ProgressField (frameWork, mainFrame).gui);
    panel.add (new ResizableIndicationField (frameWork, mainFrame).gui);
    mainFrame.getContentPane().add (panel, BorderLayout.SOUTH);
  } // constructor


  public void displayMessage (String message) {
    messageField.displayMessage (message);
  } // displayMessage


  public void setVisible (boolean show) {
    panel.setVisible (show);
  } // setVisible


  public void setLocale (Locale locale) {
    // The bundle is reloaded for the new locale, and the login text is then redrawn in that
    // language.
    labels = ResourceBundle.getBundle ("Gen.GenDC.GenDCLabelsBundle", locale);
    showLogin();
  } // setLocale


  private void showLogin() {
    try {
      loginField.displayMessage ((loginType < 0) ? "" : labels.getString ("login_" + loginType));
    } catch (Exception ex) {
      // A missing key, or a bundle that has not been loaded yet, is logged instead of being thrown
      // into the event source.
      GenDbg.error (this, "showLogin(). Exception caught: " + ex.getMessage());
    } // catch
  } // showLogin


  public void genDCServerChange (GenDCServerEvent e) {
    // Every state other than 3 (registered) clears the login, because a login only holds while the
    // client is registered.
    if (e.getEventID() != 3) {
      loginType = -1;
      showLogin();
    } // if
  } // genDCServerChange


  public void genDCLoginChange (GenDCLoginEvent e) {
    loginType = e.getLoginType();
    showLogin();
  } // genDCLoginChange


  public void genDCLanguageChange (GenDCLanguageEvent e) {
    setLocale (e.getLocale());
  } // genDCLanguageChange
} // GenDCStatus
