/*
 * Builds the SCP menu bar on top of GenDCMenuBar. It reads the device list and the shown modules
 * from the configuration file, adds a check item for each status module to the View menu and
 * inserts a Commands menu. Language changes reload the SCP bundle and re-send the current system
 * state, so the status line shows it in the new language. systemState and the inherited loginType
 * both feed setCommandsEnabled, which runs on every state or login change.
 */
package SCP.SCPDC;

import Gen.GenDC.GenDCLanguageEvent;
import Gen.GenDC.GenDCLoginEvent;
import Gen.GenDC.GenDCMain;
import Gen.GenDC.GenDCMenuBar;
import Gen.GenDC.GenDCMenuItem;
import Gen.GenDC.GenDCResourceBundle;
import Gen.GenDC.GenDCSeparator;
import Gen.GenDC.GenDCUpdateEvent;
import Gen.GenDC.GenDCUpdateListener;
import Gen.GenIniFile;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;

/**
 * Menu bar of the SCP Document Controller: the module items in View, the Commands menu. The
 * system state updates (900-905) show in the status line; commands are enabled for a logged in
 * user while the system is online or running.
 * configuration: devices of the system ([SCP] Configuration, ';'-separated);
 * userSettings: modules the user shows ([SCP] Printer, Media, ...; missing counts as shown).
 **/

public class SCPDCMenuBar extends GenDCMenuBar implements GenDCUpdateListener {

  public SCPDCMenuBar(Object frameWork, JFrame mainFrame, String configurationFile) {
    super(frameWork, mainFrame);
    this.main = (GenDCMain) frameWork;

    GenIniFile iniFile = new GenIniFile(configurationFile);
    StringTokenizer tokenizer = new StringTokenizer(iniFile.getValue("SCP", "Configuration"), ";");
    // For example, "Printer; Scanner ;Controller" yields Printer, Scanner and Controller, with
    // blanks trimmed and empty tokens skipped.
    while (tokenizer.hasMoreTokens())
      configuration.addElement(tokenizer.nextToken().trim());
    String[] modules = {"Printer", "Media", "Scanner", "Controller", "Memory"};
    for (int i = 0; i < modules.length; i++)
      if (!iniFile.getValue("SCP", modules[i]).equals("false"))
        userSettings.addElement(modules[i]);

    viewMenu.add(new GenDCSeparator());
    viewMenu.add(printerMenuItem);
    viewMenu.add(mediaMenuItem);
    viewMenu.add(scannerMenuItem);
    viewMenu.add(controllerMenuItem);
    viewMenu.add(memoryMenuItem);

    JMenu commandsMenu = menu("commands_k");
    commandsMenu.add(dumpMenuItem);
    commandsMenu.add(demoMenuItem);
    commandsMenu.add(deleteMenuItem);
    commandsMenu.add(new GenDCSeparator());
    commandsMenu.add(shutdownMenuItem);
    // Index 2 places Commands after the first two menus, which are File and View in the test.
    add(commandsMenu, 2);
    // systemState starts at 0, which is neither enabling state, so the commands start disabled.
    setCommandsEnabled();

    mainFrame.setJMenuBar(this);
  }

  private static JCheckBoxMenuItem check(String key) {
    JCheckBoxMenuItem item = new JCheckBoxMenuItem(key, true);
    // The item text is the key until labels are applied, and the key stays in the client property
    // "key" after the text is replaced.
    item.putClientProperty("key", key);
    return item;
  }

  private void loadLabels(Locale locale) {
    labels = (GenDCResourceBundle) ResourceBundle.getBundle("SCP.SCPDC.SCPDCLabelsBundle", locale);
    relabel(labels);
  }

  public void setLocale(Locale locale) {
    super.setLocale(locale);
    loadLabels(locale);
  }

  public void genDCLanguageChange(GenDCLanguageEvent e) {
    super.genDCLanguageChange(e);
    loadLabels(e.getLocale());
    // Re-sends the current state so the status line is redrawn in the new language. While
    // systemState is still 0, the range check ignores it.
    genDCUpdateChange(new GenDCUpdateEvent(this, systemState, 0, 0, 0));
  }

  public void genDCLoginChange(GenDCLoginEvent e) {
    super.genDCLoginChange(e);
    setCommandsEnabled();
  }

  public void genDCUpdateChange(GenDCUpdateEvent e) {
    // Only the system states are handled here; device IDs go to the status modules. labels must be
    // loaded before the first such update.
    if ((e.getEventID() >= SCPDCDefs.MSG_SYSTEM_ONLINE) && (e.getEventID() <= SCPDCDefs.MSG_SYSTEM_RESTARTING)) {
      systemState = e.getEventID();
      main.genDCStatus.displayMessage(labels.getString("msg_" + systemState));
      setCommandsEnabled();
    }
  }

  private void setCommandsEnabled() {
    // For example, a logged-in user in state MSG_SYSTEM_RUN gets all four commands. Any other
    // state in the range, or loginType 0, disables them.
    boolean enabled = (loginType > 0) && ((systemState == SCPDCDefs.MSG_SYSTEM_ONLINE) || (systemState == SCPDCDefs.MSG_SYSTEM_RUN));
    dumpMenuItem.setEnabled(enabled);
    demoMenuItem.setEnabled(enabled);
    deleteMenuItem.setEnabled(enabled);
    shutdownMenuItem.setEnabled(enabled);
  }

  public GenDCMenuItem dumpMenuItem = new GenDCMenuItem("dump_k");
  public GenDCMenuItem demoMenuItem = new GenDCMenuItem("demo_k");
  public GenDCMenuItem deleteMenuItem = new GenDCMenuItem("delete_k");
  public GenDCMenuItem shutdownMenuItem = new GenDCMenuItem("shutdown_k");
  public JCheckBoxMenuItem printerMenuItem = check("printer_k");
  public JCheckBoxMenuItem mediaMenuItem = check("media_k");
  public JCheckBoxMenuItem scannerMenuItem = check("scanner_k");
  public JCheckBoxMenuItem controllerMenuItem = check("controller_k");
  public JCheckBoxMenuItem memoryMenuItem = check("memory_k");
  public Vector configuration = new Vector();
  public Vector userSettings = new Vector();

  private GenDCMain main;
  private GenDCResourceBundle labels;
  private int systemState;
}
