/*
 * Builds the options dialog layout as four stacked two-column grids: system, languages, login, and
 * the OK/Cancel buttons. The fields are package-visible and the labels and border titles start
 * empty, so code in the same package fills in the texts and reads the choices. Overriding
 * setVisible packs the dialog before each showing, so its size follows whatever texts were set
 * last.
 */
package Gen.GenDC;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.TitledBorder;

//------------------------------------------------------------------------------
// Options dialog: systems, display languages, auto login.
//------------------------------------------------------------------------------
public class GenDCOptionsRC extends JDialog {
  JButton okButton = new JButton ("OK");
  JButton cancelButton = new JButton ("Cancel");
  JButton editButton = new JButton ("Edit...");
  JCheckBox autoLoginEnabled = new JCheckBox();
  JComboBox systemComboBox = new JComboBox();
  JComboBox language1Choice = new JComboBox();
  JComboBox language2Choice = new JComboBox();
  JComboBox username = new JComboBox();
  JPasswordField password = new JPasswordField();
  /**
   * Titled borders start with an empty title so the visible title can be set later through
   * setTitle without rebuilding the panels.
   */
  TitledBorder systemBorder = BorderFactory.createTitledBorder ("");
  TitledBorder languageBorder = BorderFactory.createTitledBorder ("");
  TitledBorder loginBorder = BorderFactory.createTitledBorder ("");
  JLabel serverLabel = new JLabel();
  JLabel language1Label = new JLabel();
  JLabel language2Label = new JLabel();
  JLabel usernameLabel = new JLabel();
  JLabel passwordLabel = new JLabel();


  public GenDCOptionsRC (JFrame mainFrame) {
    super (mainFrame, true);
    JPanel content = new JPanel();
    content.setLayout (new BoxLayout (content, BoxLayout.Y_AXIS));
    content.setBorder (BorderFactory.createEmptyBorder (8, 8, 8, 8));
    // The empty JLabel takes the left cell of the second row, so the edit button sits in the right
    // column under the combo box.
    content.add (panel (systemBorder, new java.awt.Component[] {serverLabel, systemComboBox, new JLabel(), editButton}));
    content.add (panel (languageBorder, new java.awt.Component[] {language1Label, language1Choice, language2Label, language2Choice}));
    // The empty JLabel pairs with the check box so that the username and password rows stay
    // aligned as label and field.
    content.add (panel (loginBorder, new java.awt.Component[] {autoLoginEnabled, new JLabel(), usernameLabel, username, passwordLabel, password}));
    content.add (panel (null, new java.awt.Component[] {okButton, cancelButton}));
    setContentPane (content);
    setResizable (false);
  } // constructor


  private JPanel panel (TitledBorder border, java.awt.Component[] components) {
    // Zero rows with two columns lets GridLayout add as many rows as needed, so components are
    // laid out in label/field pairs in the given order.
    JPanel panel = new JPanel (new GridLayout (0, 2, 6, 6));
    if (border != null)
      panel.setBorder (border);
    for (int i = 0; i < components.length; i++)
      panel.add (components[i]);
    return panel;
  } // panel


  public void setVisible (boolean visible) {
    // Packing through refresh comes before centering, so setLocationRelativeTo centers the dialog
    // using its final size rather than the previous one.
    if (visible) {
      refresh();
      setLocationRelativeTo (getOwner());
    } // if
    super.setVisible (visible);
  } // setVisible


  public void refresh() {
    pack();
  } // refresh
} // GenDCOptionsRC
