package Gen.GenDC;

import static org.junit.Assert.*;

import Gen.GenApplicationVersion;
import Gen.GenEncrypt;
import QM.QMDC.QMDCMain;
import QM.QMDC.QMDCJobQueue.QMDCJobQueue;
import SCP.SCPDC.SCPDCMain;
import SCP.SCPDC.SCPDCMenuBar;
import stub.dispatcher.Dispatcher;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// The QM and SCP clients against the dispatcher stand-in on localhost:10990.
public class DispatcherClientsTest {
  static Path dir;
  static Dispatcher dispatcher;

  @BeforeClass
  public static void startDispatcher() throws Exception {
    dir = Files.createTempDirectory("dispatcher");
    for (String f : new String[] {"users.txt", "state.properties", "jobs.txt"})
      Files.copy(new File("../dispatcher", f).toPath(), dir.resolve(f));
    dispatcher = new Dispatcher(dir.toFile(), 10990);
  }

  @AfterClass
  public static void stopDispatcher() throws Exception {
    dispatcher.stop();
  }

  // config with auto login as Operator (password of the dispatcher's users.txt)
  static String cfg(String name) throws Exception {
    Path cfg = dir.resolve(name);
    Files.writeString(cfg, "[Gen]\nWindowX=0\nWindowY=0\nWindowWidth=500\nWindowHeight=400\nLanguage1=en\nCountry1=US\n"
        + "Language2=de\nCountry2=DE\nAutoLogin=true\nAutoLoginID=1\nServer=localhost:10990\nServerList=localhost:10990;localhost:10992;127.0.0.1:10990;other\n"
        + "Password=" + GenEncrypt.encrypt(GenDCOptions.keyString + "operator", GenDCOptions.keyRows) + "\n"
        + "[SCP]\nConfiguration=Printer;Scanner;Controller\n");
    return cfg.toString();
  }

  // the same config with no server to connect to at the start
  static String cfgWithoutServer(String name) throws Exception {
    Path cfg = Path.of(cfg(name));
    Files.writeString(cfg, Files.readString(cfg).replace("Server=localhost:10990\n", "Server=\n"));
    return cfg.toString();
  }

  static void waitFor(BooleanSupplier condition) throws Exception {
    for (int i = 0; (i < 100) && !condition.getAsBoolean(); i++)
      Thread.sleep(100);
    assertTrue(condition.getAsBoolean());
  }

  static JTable jobTable(QMDCMain qm) {
    return (JTable) ((JScrollPane) qm.qmDCJobQueue.getGUI()).getViewport().getView();
  }

  static int jobRow(JTable table, String name) {
    for (int i = 0; i < table.getRowCount(); i++)
      if (table.getValueAt(i, 2).equals(name))
        return i;
    return -1;
  }

  static String module(GenDCMain main, String title) {
    for (Component c : main.gui.getApplicationPane().getComponents())
      if ((((JComponent) c).getBorder() instanceof TitledBorder) && ((TitledBorder) ((JComponent) c).getBorder()).getTitle().equals(title))
        return ((JLabel) ((JComponent) c).getComponent(0)).getText();
    return null;
  }

  // the showing dialog of that title
  static JDialog dialog(String title) throws Exception {
    JDialog[] found = new JDialog[1];
    waitFor(() -> {
      for (Window w : Window.getWindows())
        if (w.isShowing() && (w instanceof JDialog) && title.equals(((JDialog) w).getTitle()))
          found[0] = (JDialog) w;
      return found[0] != null;
    });
    return found[0];
  }

  // answers the question the client asks
  static void answer(int option) throws Exception {
    JOptionPane[] question = new JOptionPane[1];
    waitFor(() -> {
      for (Window w : Window.getWindows())
        for (Component c : (w.isShowing() && (w instanceof JDialog)) ? ((JDialog) w).getContentPane().getComponents() : new Component[0])
          if (c instanceof JOptionPane)
            question[0] = (JOptionPane) c;
      return question[0] != null;
    });
    SwingUtilities.invokeAndWait(() -> question[0].setValue(option));
  }

  @Test
  public void qmConnectsRegistersAndLogsIn() throws Exception {
    QMDCMain qm = new QMDCMain(cfg("login.cfg"), null, null);
    waitFor(() -> jobTable(qm).getRowCount() > 0 && qm.qmDCJobQueue.abortAction.isEnabled());
    assertTrue(qm.gui.isEnabled());
    assertEquals(0, qm.genDCLogin.doLogin(2, "wrong"));
    assertEquals(1, qm.genDCLogin.doLogin(2, "supervisor"));
  }

  @Test
  public void loginWithoutServerIsNotAWrongPassword() throws Exception {
    QMDCMain qm = new QMDCMain(cfgWithoutServer("nologin.cfg"), null, null);
    int[] result = {0};
    SwingUtilities.invokeLater(() -> result[0] = qm.genDCLogin.doLogin(0, ""));
    JDialog login = dialog("Login");
    SwingUtilities.invokeLater(login.getRootPane().getDefaultButton()::doClick);
    waitFor(() -> result[0] == -1);
    assertFalse(login.isShowing());
  }

  @Test
  public void aClientVersionNotListedForTheServerIsRefused() throws Exception {
    QMDCMain qm = new QMDCMain(cfgWithoutServer("version.cfg"), null, null) {
      public GenApplicationVersion getApplicationVersion() {
        GenApplicationVersion version = new GenApplicationVersion();
        version.setSpecificationVersion("1.0.0");
        return version;
      }
    };
    assertEquals(2, qm.genDCMainIF.doConnect("localhost:10990"));
    assertFalse(qm.checkApplicationVersions());
  }

  @Test
  public void jobActionsChangeTheDispatchersQueue() throws Exception {
    QMDCMain qm = new QMDCMain(cfg("jobs.cfg"), null, null);
    JTable table = jobTable(qm);
    waitFor(() -> jobRow(table, "Invoices March") >= 0 && qm.qmDCJobQueue.holdAction.isEnabled());
    String[][] steps = {{"hold", "Held"}, {"resume", "Waiting"}, {"abort", "Aborted"}};
    for (String[] step : steps) {
      SwingUtilities.invokeAndWait(() -> {
        int row = jobRow(table, "Invoices March");
        table.setRowSelectionInterval(row, row);
        QMDCJobQueue q = qm.qmDCJobQueue;
        (step[0].equals("hold") ? q.holdAction : step[0].equals("resume") ? q.resumeAction : q.abortAction).actionPerformed(null);
      });
      waitFor(() -> { int row = jobRow(table, "Invoices March"); return row >= 0 && step[1].equals(table.getValueAt(row, 1)); });
    }
    SwingUtilities.invokeAndWait(() -> qm.qmDCJobQueue.deleteAction.actionPerformed(null));
    waitFor(() -> jobRow(table, "Invoices March") < 0);

    // a guest may not change jobs
    assertEquals(1, qm.genDCLogin.doLogin(0, "any"));
    waitFor(() -> !qm.qmDCJobQueue.holdAction.isEnabled());
    assertFalse(qm.genDCMainIF.doCommand(QMDCJobQueue.CMD_DELETE, table.getValueAt(0, 0)));
  }

  @Test
  public void optionsAreSavedAndUsedAtTheNextStart() throws Exception {
    Vector args = new Vector();
    args.add("isLocal=false");
    String cfg = cfg("options.cfg");
    QMDCMain qm = new QMDCMain(cfg, null, args);
    GenDCOptionsRC rc = (GenDCOptionsRC) qm.genDCOptions.getGUI();
    waitFor(() -> rc.language2Choice.getItemCount() == 2 && rc.language1Choice.isEnabled());
    SwingUtilities.invokeLater(() -> qm.genDCOptions.setVisible(true));
    waitFor(rc::isShowing);
    SwingUtilities.invokeAndWait(() -> {
      rc.systemComboBox.setSelectedItem("other");
      rc.language1Choice.setSelectedItem("Deutsch");
      rc.username.setSelectedIndex(1);
      rc.password.setText("supervisor");
      rc.okButton.doClick();
    });
    GenDCOptions reloaded = new GenDCOptions(qm, qm.gui, cfg);
    assertEquals("other", reloaded.getServer());
    assertEquals(new Locale("de", "DE"), reloaded.getLocale1());
    assertEquals(2, reloaded.getAutoLoginID());
    assertEquals("supervisor", reloaded.getAutoLoginPassword());
  }

  @Test
  public void scpModulesFollowTheStateAndCommandsReachSCPFSIF() throws Exception {
    SCPDCMain scp = new SCPDCMain(cfg("scp.cfg"), null, null);
    SCPDCMenuBar menu = (SCPDCMenuBar) scp.gui.getJMenuBar();
    waitFor(() -> "Standby".equals(module(scp, "Printer")) && menu.demoMenuItem.isEnabled());

    Files.writeString(dir.resolve("state.properties"), "system=900\nprinter=205\nscanner=none\ncontroller=500\nmemory=40\n");
    waitFor(() -> "Paper jam".equals(module(scp, "Printer")) && "Not present".equals(module(scp, "Scanner"))
        && "Belt full".equals(module(scp, "Controller")) && "40 %".equals(module(scp, "Memory")));

    SwingUtilities.invokeAndWait(menu.demoMenuItem::doClick);
    waitFor(() -> "Printing".equals(module(scp, "Printer")));
    SwingUtilities.invokeAndWait(menu.deleteMenuItem::doClick);
    waitFor(() -> "0 %".equals(module(scp, "Memory")));
    SwingUtilities.invokeAndWait(menu.dumpMenuItem::doClick);
    assertTrue(Files.readString(dir.resolve("dump.txt")).contains("Demo page"));

    // Shutdown asks: No sends nothing, Yes shuts the system down
    SwingUtilities.invokeLater(menu.shutdownMenuItem::doClick);
    answer(JOptionPane.NO_OPTION);
    SwingUtilities.invokeAndWait(menu.dumpMenuItem::doClick);
    assertTrue(Files.readString(dir.resolve("dump.txt")).contains("system=900"));
    SwingUtilities.invokeLater(menu.shutdownMenuItem::doClick);
    answer(JOptionPane.YES_OPTION);
    waitFor(() -> "Power off".equals(module(scp, "Printer")) && !menu.demoMenuItem.isEnabled());
  }

  @Test
  public void connectDialogConnectsToTheChosenSystem() throws Exception {
    QMDCMain qm = new QMDCMain(cfg("connect.cfg"), null, null);
    waitFor(qm.qmDCJobQueue.abortAction::isEnabled);
    SwingUtilities.invokeLater(() -> qm.connectAction.actionPerformed(null));
    GenDCSystemSelectRC select = (GenDCSystemSelectRC) dialog("Connect");
    // a system that does not answer: logged out (prompt), then the dialog comes again
    SwingUtilities.invokeAndWait(() -> select.systemComboBox.setSelectedItem("localhost:10992"));
    SwingUtilities.invokeLater(select.okButton::doClick);
    SwingUtilities.invokeLater(dialog("Login").getRootPane().getDefaultButton()::doClick);
    waitFor(() -> select.isShowing() && "localhost:10992".equals(qm.server) && !qm.qmDCJobQueue.abortAction.isEnabled());
    SwingUtilities.invokeAndWait(() -> select.systemComboBox.setSelectedItem("127.0.0.1:10990"));
    SwingUtilities.invokeLater(select.okButton::doClick);
    waitFor(() -> "127.0.0.1:10990".equals(qm.server) && qm.qmDCJobQueue.abortAction.isEnabled() && !select.isShowing());
  }
}
