/*
 * Edits a working copy of the system list in a modal dialog. The constructor wires itself as
 * listener to all the controls, sets the localized texts and shows the dialog. Because the dialog
 * is modal, the constructor blocks until OK or Cancel hides it, and then disposes it. Add and
 * Remove change only the copy. OK hands the copy to the shared list, while Cancel discards it.
 */
package Gen.GenDC;

import Gen.GenDbg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFrame;

//------------------------------------------------------------------------------
// Edit the system list (GenDCSystemEditRC): add and remove systems. The modal
// dialog is shown by the constructor; OK stores the list in genDCSystemList.
//------------------------------------------------------------------------------
public class GenDCSystemEdit implements ActionListener {
  private GenDCSystemEditRC gui;
  private GenDCSystemList genDCSystemList;
  private Vector systems;


  public GenDCSystemEdit (Object frameWork, JFrame mainFrame, String server, Locale locale) {
    genDCSystemList = ((GenDCMain) frameWork).genDCSystemList;
    // Working on a clone means that Cancel leaves the shared list untouched.
    systems = (Vector) genDCSystemList.getSystems().clone();

    gui = new GenDCSystemEditRC (mainFrame);
    gui.systemList.setListData (systems);
    gui.addButton.addActionListener (this);
    gui.systemEditBox.addActionListener (this);
    gui.removeButton.addActionListener (this);
    gui.okButton.addActionListener (this);
    gui.cancelButton.addActionListener (this);

    // A missing bundle file is only logged; loading the bundle is still attempted afterwards.
    GenDCUtils.checkServerFile (server, "Gen/GenDC/GenDCLabelsBundle_" + locale + ".class");
    GenDCResourceBundle labels = (GenDCResourceBundle) ResourceBundle.getBundle ("Gen.GenDC.GenDCLabelsBundle", locale);
    // The first missing key ends the try block, so that text and every text set after it keep
    // their defaults.
    try {
      gui.setTitle (labels.getCleanString ("edit_systems_k"));
      gui.systemBorder.setTitle (" " + labels.getCleanString ("systems_k") + " ");
      gui.addButton.setText (labels.getCleanString ("add_k"));
      gui.removeButton.setText (labels.getCleanString ("remove_k"));
      gui.okButton.setText (labels.getCleanString ("ok_k"));
      gui.cancelButton.setText (labels.getCleanString ("cancel_k"));
    } catch (MissingResourceException mre) {
      GenDbg.error (this, "GenDCSystemEdit(). MissingResourceException, following key value not in LB file: " + mre.getKey());
    } // catch

    // Blocks here until actionPerformed hides the dialog.
    gui.setVisible (true);
    gui.dispose();
  } // constructor


  public void actionPerformed (ActionEvent e) {
    Object source = e.getSource();
    // The text is trimmed, so " B " is added as "B" and input made only of blanks counts as empty.
    String system = gui.systemEditBox.getText().trim();

    // Blank input and names already in the list are ignored. Sorting after each add keeps the list
    // in alphabetical order.
    if (((source == gui.addButton) || (source == gui.systemEditBox)) && !system.equals ("") && !systems.contains (system)) {
      systems.addElement (system);
      Collections.sort (systems);
      gui.systemEditBox.setText ("");
    } // if
    else if ((source == gui.removeButton) && (gui.systemList.getSelectedValue() != null))
      systems.removeElement (gui.systemList.getSelectedValue());
    else if (source == gui.okButton) {
      genDCSystemList.setSystems (systems);
      gui.setVisible (false);
    } // else if
    else if (source == gui.cancelButton)
      gui.setVisible (false);

    // The list view is refreshed after every event, including ones that changed nothing.
    gui.systemList.setListData (systems);
  } // actionPerformed
} // GenDCSystemEdit
