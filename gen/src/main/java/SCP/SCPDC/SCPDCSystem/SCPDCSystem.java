/*
 * Asks the user to confirm a shutdown and, on Yes, sends CMD_SHUTDOWN through SCPDCMain.doCommand.
 * Server events keep the server name for the dialog title, and language events reload the bundle
 * that supplies the question.
 */
package SCP.SCPDC.SCPDCSystem;

import Gen.GenDC.GenDCLanguageEvent;
import Gen.GenDC.GenDCLanguageListener;
import Gen.GenDC.GenDCResourceBundle;
import Gen.GenDC.GenDCServerEvent;
import Gen.GenDC.GenDCServerListener;

import SCP.SCPDC.SCPDCMain;
import SCP.SCPFS.SCPFSID;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * The system: shutdown after the user confirms it.
 **/

public class SCPDCSystem implements GenDCServerListener, GenDCLanguageListener {

  public SCPDCSystem(Object frameWork, JFrame mainFrame) {
    this.main = (SCPDCMain) frameWork;
    this.mainFrame = mainFrame;
  }

  public void setLocale(Locale locale) {
    labels = (GenDCResourceBundle) ResourceBundle.getBundle("SCP.SCPDC.SCPDCLabelsBundle", locale);
  }

  public void doShutdown() {
    // setLocale must have run first. Before any server event the title is null, and choosing No or
    // closing the dialog sends nothing.
    if (JOptionPane.showConfirmDialog(mainFrame, labels.getString("shutdown_confirm_k"), server,
                                      JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
      main.doCommand(SCPFSID.CMD_SHUTDOWN);
  }

  public void genDCServerChange(GenDCServerEvent e) {
    // The name is stored on every server event, whatever its ID.
    server = e.getServer();
  }

  public void genDCLanguageChange(GenDCLanguageEvent e) {
    setLocale(e.getLocale());
  }

  private SCPDCMain main;
  private JFrame mainFrame;
  private GenDCResourceBundle labels;
  private String server;
}
