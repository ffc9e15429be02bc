/*
 * Shows one device's state as a titled label and keeps it current from framework events. An update
 * whose ID lies in low..high inclusive sets an object text or a resource key. Server changes other
 * than event ID 3 reset the state to unknown_k, and language changes reload the bundle. Each of
 * these paths ends in showStatus, which paints from labels, statusText and statusKey. Subclasses
 * only choose the title key and the ID range; a range with low equal to high follows a single ID.
 */
package SCP.SCPDC.SCPDCDevice;

import Gen.GenDC.GenDCLanguageEvent;
import Gen.GenDC.GenDCLanguageListener;
import Gen.GenDC.GenDCMain;
import Gen.GenDC.GenDCModuleInterface;
import Gen.GenDC.GenDCResourceBundle;
import Gen.GenDC.GenDCServerEvent;
import Gen.GenDC.GenDCServerListener;
import Gen.GenDC.GenDCUpdateEvent;
import Gen.GenDC.GenDCUpdateListener;
import Gen.GenDbg;

import SCP.SCPDC.SCPDCDefs;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Status module of a device: shows the state that the updates with an ID from low to high report.
 * An update (id, presence, active) shows the text msg_id; presence DEVICE_NOT_PRESENT shows
 * "not present", active 0 (condition cleared) shows "ready". An update with an object shows the
 * object's text.
 **/

public class SCPDCDeviceStatus implements GenDCModuleInterface, GenDCUpdateListener, GenDCServerListener, GenDCLanguageListener {

  public SCPDCDeviceStatus(Object frameWork, JFrame mainFrame, String titleKey, int low, int high) {
    this.main = (GenDCMain) frameWork;
    this.titleKey = titleKey;
    this.low = low;
    this.high = high;
    gui.setBorder(border);
    status.setBorder(BorderFactory.createEmptyBorder(2, 6, 4, 6));
    gui.add(status, BorderLayout.CENTER);
    // The width stays unbounded but the height is capped at the preferred height, so a layout that
    // honours maximum sizes does not stretch the panel vertically.
    gui.setMaximumSize(new Dimension(Integer.MAX_VALUE, gui.getPreferredSize().height));
    main.addModule(gui);
  }

  /**
   * This must run before any update or server change reaches showStatus, because showStatus reads
   * labels.
   */
  public void setLocale(Locale locale) {
    labels = (GenDCResourceBundle) ResourceBundle.getBundle("SCP.SCPDC.SCPDCLabelsBundle", locale);
    showStatus();
  }

  private void showStatus() {
    try {
      border.setTitle(labels.getCleanString(titleKey));
      // An object text from the last in-range update takes precedence over the key.
      status.setText((statusText != null) ? statusText : labels.getString(statusKey));
    } catch (MissingResourceException e) {
      GenDbg.error(this, "showStatus(). MissingResourceException, following key value not in LB file: " + e.getKey());
      // A key with no text is shown as itself, for example "msg_250" for an in-range ID that has
      // no entry in the bundle.
      status.setText(statusKey);
    }
    gui.repaint();
  }

  public void genDCUpdateChange(GenDCUpdateEvent e) {
    int id = e.getEventID();
    if ((id >= low) && (id <= high)) {
      statusText = (e.getArg() == null) ? null : e.getArg().toString();
      // For an in-range update 205 with arg 2 set to 1, the key is msg_205, which reads "Paper
      // jam" in English. With arg 2 set to 0 it shows "Ready". Presence DEVICE_NOT_PRESENT takes
      // precedence over both.
      statusKey = (e.getArg(1) == SCPDCDefs.DEVICE_NOT_PRESENT) ? "not_present_k" : (e.getArg(2) == 0) ? "ready_k" : "msg_" + id;
      showStatus();
    }
  }

  public void genDCServerChange(GenDCServerEvent e) {
    if (e.getEventID() != 3) {
      statusText = null;
      statusKey = "unknown_k";
      showStatus();
    }
  }

  public void genDCLanguageChange(GenDCLanguageEvent e) {
    setLocale(e.getLocale());
  }

  public void setVisible(boolean show) {
    main.showModule(gui, show);
  }

  public Container getGUI() {
    return gui;
  }

  public boolean checkExit() {
    return true;
  }

  public boolean doExit(boolean allModules) {
    return true;
  }

  protected GenDCMain main;
  protected JPanel gui = new JPanel(new BorderLayout());
  protected JLabel status = new JLabel(" ");
  protected TitledBorder border = BorderFactory.createTitledBorder("");
  protected GenDCResourceBundle labels;
  private String titleKey;
  private String statusKey = "unknown_k";
  private String statusText;
  private int low;
  private int high;
}
