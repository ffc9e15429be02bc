/*
 * Starts the QM and SCP clients from a temporary configuration with an empty server entry. The
 * tests check that the language items relabel the toolbar, menus and status line, that hiding a
 * status module is saved and honoured at the next start, and that Ctrl+Alt+F10 on the job table
 * reaches shutdown. Clicks and key events run on the event thread through
 * SwingUtilities.invokeAndWait.
 */
package QM.QMDC;

import static org.junit.Assert.*;

import Gen.GenDC.GenDCExit;
import Gen.GenDC.GenDCMain;
import SCP.SCPDC.SCPDCDefs;
import SCP.SCPDC.SCPDCMain;
import SCP.SCPDC.SCPDCMenuBar;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.Test;

// The clients with no server configured: language switch, SCP module choice.
public class ClientsWithoutServerTest {

  static String cfg() throws Exception {
    // Each call writes a new file, so saved settings do not carry over between tests. The tests
    // expect View item 0 to switch to English and item 1 to German, in the order of Language1 and
    // Language2.
    Path cfg = Files.createTempFile("client", ".cfg");
    Files.writeString(cfg, "[Gen]\nWindowX=0\nWindowY=0\nWindowWidth=400\nWindowHeight=400\nLanguage1=en\nCountry1=US\n"
        + "Language2=de\nCountry2=DE\nServer=\n[SCP]\nConfiguration=Printer;Scanner;Controller\n");
    return cfg.toString();
  }

  static boolean shows(GenDCMain main, String title) {
    // Looks only at the application pane's direct children and matches a module by its border
    // title.
    for (Component c : main.gui.getApplicationPane().getComponents())
      if ((((JComponent) c).getBorder() instanceof TitledBorder) && ((TitledBorder) ((JComponent) c).getBorder()).getTitle().equals(title))
        return true;
    return false;
  }

  @Test
  public void languageSwitchRelabelsTheClient() throws Exception {
    QMDCMain qm = new QMDCMain(cfg(), null, null);
    assertEquals("Abort", qm.qmDCToolBar.abortButton.getText());
    JMenu view = qm.qmDCMenuBar.getMenu(1);
    SwingUtilities.invokeAndWait(view.getItem(1)::doClick);
    assertEquals("Abbrechen", qm.qmDCToolBar.abortButton.getText());
    assertEquals("Datei", qm.qmDCMenuBar.getMenu(0).getText());
    assertEquals("Deutsch", view.getItem(1).getText());
    SwingUtilities.invokeAndWait(view.getItem(0)::doClick);
    assertEquals("Abort", qm.qmDCToolBar.abortButton.getText());
  }

  // the status line pads its message with one space each side
  static boolean showsStatus(Container container, String message) {
    // Searches the whole component tree, because the status label can sit inside nested
    // containers.
    for (Component c : container.getComponents())
      if (((c instanceof JLabel) && (" " + message + " ").equals(((JLabel) c).getText())) || ((c instanceof Container) && showsStatus((Container) c, message)))
        return true;
    return false;
  }

  @Test
  public void scpStatusLineFollowsTheLanguage() throws Exception {
    SCPDCMain scp = new SCPDCMain(cfg(), null, null);
    // The state is set before the language switch, so the German text can only come from the menu
    // bar re-sending the current state.
    scp.updateClient(SCPDCDefs.MSG_SYSTEM_RUN, 0, 0, 0);
    JMenu view = scp.gui.getJMenuBar().getMenu(1);
    SwingUtilities.invokeAndWait(view.getItem(1)::doClick);
    assertTrue(showsStatus(scp.gui, "System l\u00e4uft"));
    SwingUtilities.invokeAndWait(view.getItem(0)::doClick);
    assertTrue(showsStatus(scp.gui, "System running"));
  }

  @Test
  public void scpModuleChoiceIsSavedAndUsedAtTheNextStart() throws Exception {
    String cfg = cfg();
    SCPDCMain scp = new SCPDCMain(cfg, null, null);
    assertTrue(shows(scp, "Printer") && shows(scp, "Memory"));
    SwingUtilities.invokeAndWait(((SCPDCMenuBar) scp.gui.getJMenuBar()).printerMenuItem::doClick);
    assertFalse(shows(scp, "Printer"));

    // A second client on the same file reads the choice the first one saved: the Printer item
    // starts unchecked and its module is absent, while Scanner is still shown.
    SCPDCMain next = new SCPDCMain(cfg, null, null);
    assertFalse(((SCPDCMenuBar) next.gui.getJMenuBar()).printerMenuItem.isSelected());
    assertFalse(shows(next, "Printer"));
    assertTrue(shows(next, "Scanner"));
  }

  @Test
  public void ctrlAltF10InTheJobListShutsDown() throws Exception {
    QMDCMain qm = new QMDCMain(cfg(), null, null);
    boolean[] shutDown = {false};
    // Replaces the exit handler so that execShutdown only records the call.
    qm.genDCExit = new GenDCExit(qm) { public void execShutdown() { shutDown[0] = true; } };
    Component table = ((JScrollPane) qm.qmDCJobQueue.getGUI()).getViewport().getView();
    SwingUtilities.invokeAndWait(() -> {
      // Each of the three presses carries the Ctrl and Alt modifier mask, so the F10 press arrives
      // as Ctrl+Alt+F10.
      for (int key : new int[] {KeyEvent.VK_CONTROL, KeyEvent.VK_ALT, KeyEvent.VK_F10})
        table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK, key, KeyEvent.CHAR_UNDEFINED));
    });
    assertTrue(shutDown[0]);
  }
}
