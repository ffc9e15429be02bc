/*
 * Logs the client in through GenDCMain.doLogin, either directly or through a modal dialog with a
 * login type combo and a password field. Only loginType 0 with an empty password opens the dialog.
 * The dialog's OK runs the same login path, and each successful login (result 1) sends the login
 * type to the login listeners. Texts and combo entries come from setLocale, so it must run before
 * the dialog first opens; the server name for the bundle check arrives through genDCServerChange.
 */
package Gen.GenDC;

import Gen.GenDbg;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

//------------------------------------------------------------------------------
// Login at the dispatcher. doLogin(type, password) logs in directly (1 = ok,
// 0 = refused, -1 = no server); doLogin(0, "") opens the login dialog, which
// returns -2 when cancelled.
//------------------------------------------------------------------------------
public class GenDCLogin implements GenDCServerListener, GenDCLanguageListener, ActionListener {
  private GenDCMain main;
  private JDialog dialog;
  private JComboBox user = new JComboBox();
  private JPasswordField password = new JPasswordField (12);
  private JLabel userLabel = new JLabel();
  private JLabel passwordLabel = new JLabel();
  private JLabel errorLabel = new JLabel (" ");
  private JButton okButton = new JButton ("OK");
  private JButton cancelButton = new JButton ("Cancel");
  private ResourceBundle labels;
  private Vector loginListeners = new Vector();
  private String server;
  /**
   * Outcome of the dialog, which doLogin reads after the modal dialog closes.
   */
  private int result;


  public GenDCLogin (GenDCMain main, JFrame mainFrame) {
    this.main = main;
    dialog = new JDialog (mainFrame, true);
    dialog.getContentPane().setLayout (new GridLayout (0, 2, 6, 6));
    ((javax.swing.JComponent) dialog.getContentPane()).setBorder (BorderFactory.createEmptyBorder (8, 8, 8, 8));
    dialog.getContentPane().add (userLabel);
    dialog.getContentPane().add (user);
    dialog.getContentPane().add (passwordLabel);
    dialog.getContentPane().add (password);
    dialog.getContentPane().add (errorLabel);
    dialog.getContentPane().add (new JLabel());
    dialog.getContentPane().add (okButton);
    dialog.getContentPane().add (cancelButton);
    dialog.getRootPane().setDefaultButton (okButton);
    okButton.addActionListener (this);
    cancelButton.addActionListener (this);
  } // constructor


  public int doLogin (int loginType, String loginPassword) {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "doLogin(" + loginType + ", ****)");

    if ((loginType == 0) && loginPassword.equals ("")) {
      // Preset to -2, so Cancel or closing the window leaves the cancel code in place.
      result = -2;
      errorLabel.setText (" ");
      password.setText ("");
      // Resets the combo to index 0 on each opening. This needs the items added by setLocale,
      // because an empty combo rejects index 0.
      user.setSelectedIndex (0);
      dialog.pack();
      dialog.setLocationRelativeTo (dialog.getOwner());
      // Blocks here because the dialog is modal, until actionPerformed or closing the window hides
      // it.
      dialog.setVisible (true);
      return result;
    } // if
    // Direct path: for example doLogin(2, "abc") calls main.doLogin(2, "abc") with no dialog and
    // returns its code.
    return login (loginType, loginPassword);
  } // doLogin


  private int login (int loginType, String loginPassword) {
    int retVal = main.doLogin (loginType, loginPassword);
    if (retVal == 1) {
      // Iterates a copy, so a listener that registers another listener during notification does
      // not change this loop.
      Vector listeners = (Vector) loginListeners.clone();
      for (int i = 0; i < listeners.size(); i++)
        ((GenDCLoginListener) listeners.elementAt (i)).genDCLoginChange (new GenDCLoginEvent (this, loginType));
    } // if
    return retVal;
  } // login


  public void actionPerformed (ActionEvent e) {
    if (e.getSource() == okButton) {
      // The combo index is the login type, 0 to 3, in the order of login_0 to login_3.
      result = login (user.getSelectedIndex(), new String (password.getPassword()));
      // A refused password keeps the dialog open and shows the error text; any other code closes
      // it, and doLogin returns that code.
      if (result == 0) {
        errorLabel.setText (labels.getString ("wrong_password_k"));
        dialog.pack();
        return;
      } // if
    } // if
    dialog.setVisible (false);
  } // actionPerformed


  public void addGenDCLoginListener (GenDCLoginListener listener) {
    loginListeners.addElement (listener);
  } // addGenDCLoginListener


  public void setLocale (Locale locale) {
    // server is null until the first genDCServerChange.
    GenDCUtils.checkServerFile (server, "Gen/GenDC/GenDCLabelsBundle_" + locale + ".class");
    labels = ResourceBundle.getBundle ("Gen.GenDC.GenDCLabelsBundle", locale);
    try {
      // getSelectedIndex is -1 while the combo is empty, as on the first call, so max keeps the
      // reselection at 0; later calls keep the chosen type across a language change.
      int selected = Math.max (0, user.getSelectedIndex());
      user.removeAllItems();
      for (int i = 0; i <= 3; i++)
        user.addItem (labels.getString ("login_" + i));
      user.setSelectedIndex (selected);
      dialog.setTitle (((GenDCResourceBundle) labels).getCleanString ("login_k"));
      userLabel.setText (labels.getString ("username_k"));
      passwordLabel.setText (labels.getString ("password_k"));
      okButton.setText (labels.getString ("ok_k"));
      cancelButton.setText (labels.getString ("cancel_k"));
    } catch (MissingResourceException mre) {
      // Labels after the missing key keep their previous text.
      GenDbg.error (this, "setLocale(). MissingResourceException, following key value not in LB file: " + mre.getKey());
    } // catch
  } // setLocale


  public void doExit (boolean allModules) {
    loginListeners.removeAllElements();
    dialog.dispose();
  } // doExit


  public void genDCServerChange (GenDCServerEvent e) {
    server = e.getServer();
  } // genDCServerChange


  public void genDCLanguageChange (GenDCLanguageEvent e) {
    setLocale (e.getLocale());
  } // genDCLanguageChange
} // GenDCLogin
