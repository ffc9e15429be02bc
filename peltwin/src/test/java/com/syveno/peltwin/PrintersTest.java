/*
 * End-to-end tests of the workstation's printer screens, each started as a separate JVM through
 * ProgramRun with Driver as main class, plus three in-process tests of the wizard automaton and
 * the queue cache. Driver plays the user by finding buttons, fields, tables and trees in the
 * showing Swing windows, prints one "RESULT key=value" line per check, and the test compares the
 * run's output with the expected text. The starts of wizardPagesAndRestartKeepThePrinters share
 * one folder and must run in order, since each start loads the printers the previous close saved.
 * The summary test uses its own folder and socket port so it does not depend on the other.
 */
package com.syveno.peltwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.syveno.peltwin.ProgramRun.collect;
import static com.syveno.peltwin.ProgramRun.prepare;

import com.syveno.device_module.QueueFilter;
import com.syveno.framework.lu.Framework;
import com.syveno.job_module.IJob;
import com.syveno.job_module.IJobTypes;
import com.syveno.job_module.JobModule;
import com.syveno.job_module.QueueAttributes;
import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.lombok.port_manager.IPortManager;
import com.syveno.module.communication.DemoFeedbackStub;
import com.syveno.module.communication.DemoLPRSubmissionPort;
import com.syveno.module.communication.DemoPLCDeviceInfo;
import com.syveno.module.communication.DeviceQueues;
import com.syveno.module.communication.DeviceQueuesCache;
import com.syveno.module.communication.HttpCommunication;
import com.syveno.module.communication.HttpCommunicationCache;
import com.syveno.module.communication.IPrinterStatus;
import com.syveno.module.communication.SubmissionPort;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.port.ConnectionDetailsPanel;
import com.syveno.peltwin.swing.printer.MediaStatusPanel;
import com.syveno.peltwin.swing.printer.PrinterList;
import com.syveno.peltwin.swing.workspace.LombokTask;
import com.syveno.peltwin.swing.workspace.MainFrame;
import com.syveno.setting_module.SettingDescription;
import com.syveno.swing.GuiWizardAutomata;
import com.syveno.swing.GuiWizardPage;
import com.syveno.util.ConstantString;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.junit.Test;

import stub.lpd.LpdServer;

/**
 * The printers of the running workstation, each start in its own JVM (File > Close ends it), from a
 * folder holding a copy of framework.properties: the printer wizard over LPR and over the printer
 * controller (the cpp_oci stand-in playing devices/localhost.txt of that folder), the printer view
 * and its pages, then what the next starts restore. Unlicensed, the program keeps only the default
 * printer at close, so each start leaves one printer for the next.
 */
public class PrintersTest
{
	/**
	 * Shared by the four starts of the first test; DEVICE is the file the controller printer is
	 * read from, which the first step rewrites to change status and queue.
	 */
	private static final File DIR = new File("printers-test").getAbsoluteFile();
	private static final File DEVICE = new File(DIR, "devices/localhost.txt");

	@Test(timeout = 480000)
	public void wizardPagesAndRestartKeepThePrinters() throws Exception
	{
		// The settings text handed to prepare; DEMO_PRINTER points at the demo printer properties
		// in the stubs tree, resolved against the working directory.
		prepare(DIR, "SOCKET_PORT=47196\nPOLLING_TIME=1\nDEMO_PRINTER="
			+ new File("../../stubs/devices/demo_printer.properties").getCanonicalPath() + "\n");
		DEVICE.getParentFile().mkdirs();
		// The first step rewrites this copy, so the stubs file itself is never changed.
		Files.copy(new File("../../stubs/devices/localhost.txt").toPath(), DEVICE.toPath());

		// LpdServer listens on port 515, the usual LPD port, and stores jobs under DIR/lpd; it is
		// stopped in finally so the port is freed even if the step fails.
		LpdServer lLpd = new LpdServer(515, new File(DIR, "lpd"));
		String lFirst;
		try
		{
			lFirst = run("first");
		}
		finally
		{
			lLpd.stop();
		}
		// One line per result() call of first(), in the order they were made.
		assertEquals("parallel port offered=false\n"
			+ "unknown host refused=true\n"
			+ "next with an empty name=false\n"
			+ "printers=Big plotter TDS600_NGC_90 feedback=true, Plotter TCS400_NGC_90 feedback=false\n"
			+ "status=PRINTER_STATUS_STANDBY, PRINTER_WARNING_PAPER_JAM, PRINTER_STATUS_STANDBY\n"
			+ "options=[AccountLogging=ACCOUNT_LOGGING_NO, Folder=FOLDER_YES, PostScript=POSTSCRIPT_NO, Rolls=2, Trays=1]\n"
			+ "media=rows=3\n"
			+ "queue=[plan-floor1.plt, section-b.hpgl, detail-c.tif] then [plan-floor1.plt, section-b.hpgl, detail-c.tif, added.plt]\n"
			+ "after rename and delete=Wide plotter, default=Wide plotter\n", lFirst);
		// the two jobs sent to the LPR printer, one of known size and one as a stream (size 0)
		File[] lJobs = new File(DIR, "lpd/plot").listFiles();
		// The queue typed in the wizard was "plot"; each of the two submissions leaves one folder
		// there.
		assertEquals(2, lJobs.length);
		for (File lJob : lJobs)
		{
			// The data file holds the submitted bytes, and the control file must hold an f line
			// naming that data file.
			assertEquals("IN;PU0,0;PD100,100;\n", new String(Files.readAllBytes(new File(lJob, "dfA001" + InetAddress.getLocalHost().getHostName()).toPath())));
			assertTrue(new String(Files.readAllBytes(new File(lJob, "cfA001" + InetAddress.getLocalHost().getHostName()).toPath())).contains("\nfdfA001"));
		}
		// Only the default printer, renamed Wide plotter, survives the first close; this start
		// also adds the demo printer as default, so the demo start sees only that one.
		assertEquals("printers=Wide plotter TDS600_NGC_90 feedback=true\nstatus=PRINTER_STATUS_STANDBY\n", run("restart"));
		assertEquals("printers=Demo printer TDS600_NGC_90 feedback=false\n"
			+ "demo device=TDS600_NGC_90 rolls=2 folder=FOLDER_YES\nqueue=[drawing.plt]\n", run("demo"));
		// a parallel port named for the stand-in (a file): the wizard adds a printer on it
		String lPort = new File(DIR, "lpt1").getPath();
		// The demo printer kept by the demo start is listed next to the new parallel printer;
		// -Dparallel.ports is read back by Driver.parallel.
		assertEquals("port offered=true\nprinters=Demo printer TDS600_NGC_90 feedback=false, Parallel plotter TCS400_NGC_90 feedback=false\n"
			+ "properties port=" + lPort + "\n", ProgramRun.run(DIR, "parallel", Driver.class, "-Dparallel.ports=" + lPort));
		// (the log wraps its lines)
		assertTrue(new String(Files.readAllBytes(new File(DIR, "parallel.txt").toPath())).replaceAll("\\s+", "")
			.contains("Centronicsporthasbeenadded:" + lPort.replaceAll("\\s+", "")));
	}

	@Test(timeout = 200000)
	public void wizardSummaryIsWholeAndMediaShowsLabels() throws Exception
	{
		File lDir = new File("printers-summary-test").getAbsoluteFile();
		prepare(lDir, "SOCKET_PORT=47186\nPOLLING_TIME=1\n");
		assertEquals("summary=127.0.0.1:other (LPR) whole=true\n"
			+ "summary=127.0.0.1 (Printer controller) whole=true\n"
			+ "media=[Roll, A0, Plain, 75 g/m2, Loaded, Roll, A1, Vellum, 90 g/m2, Loaded, Tray, A3, Plain, 80 g/m2, Empty]\n"
			+ "media=[Roll, A0, Plain, 75 g/m2, Loaded]\n", ProgramRun.run(lDir, "summary", Driver.class,
			"-Doci.devices=" + new File("../../stubs/devices").getCanonicalPath()));
	}

	private static String run(String pStep) throws Exception
	{
		// oci.devices is the folder holding DEVICE, so the started program reads that
		// localhost.txt.
		return ProgramRun.run(DIR, pStep, Driver.class, "-Doci.devices=" + DEVICE.getParent());
	}

	/** Runs in the started JVM: plays the user of one start, prints "RESULT" lines, then File > Close. */
	public static class Driver
	{
		/**
		 * The step is chosen by the first argument, and any unknown name runs demo().
		 */
		public static void main(String[] pArgs) throws Exception
		{
			LombokTask.main(new String[0]);
			// no licence is valid: the start dialog offers the evaluation
			click("Evaluate");
			click("Printers");
			if (pArgs[0].equals("first"))
				first();
			else if (pArgs[0].equals("restart"))
			{
				result("printers", printers());
				select("Wide plotter");
				waitFor(() -> texts().contains(status(IPrinterStatus.PRINTER_STATUS_STANDBY)));
				result("status", "PRINTER_STATUS_STANDBY");
				addDemoPrinter();
			}
			else if (pArgs[0].equals("summary"))
				summaryAndMedia();
			else if (pArgs[0].equals("parallel"))
				parallel();
			else
				demo();
			// invokeLater rather than invokeAndWait: Close opens a modal note, and invokeAndWait
			// would not return until that note closed; click("OK") below waits for it instead.
			SwingUtilities.invokeLater(() ->
			{
				JMenu lFile = MainFrame.getMainFrame().getJMenuBar().getMenu(0);
				// JMenu.getItem returns null for separators, hence the null check.
				for (int i = 0; i < lFile.getItemCount(); i++)
					if (lFile.getItem(i) != null && "Close".equals(lFile.getItem(i).getText()))
						lFile.getItem(i).doClick();
			});
			// the note that an unlicensed copy keeps no jobs
			click("OK");
			// Close is what ends the JVM; main only waits here.
			Thread.sleep(60000);
		}

		private static void first() throws Exception
		{
			// a printer over LPR: an unknown host is refused, then an empty name
			click("New");
			click("Next >");
			// Without the parallel.ports property the port-type page is expected not to offer a
			// parallel port.
			result("parallel port offered", String.valueOf(texts().contains("Parallel port")));
			click("Next >");
			// Index 0 is the host field and 1 the queue field of the dialog on top.
			type(0, "nohost.invalid");
			type(1, "plot");
			click("Next >");
			// The refusal is a message naming the host; OK dismisses it, and the wizard stays on
			// the page, so the host can be typed again.
			waitFor(() -> texts().stream().anyMatch(t -> t != null && t.contains("nohost.invalid")));
			result("unknown host refused", "true");
			click("OK");
			type(0, "localhost");
			click("Next >");
			click("Next >");
			click("Next >");
			type(0, "");
			// An empty name must disable Next; isEnabled is recorded as the result.
			result("next with an empty name", String.valueOf(button("Next >").isEnabled()));
			type(0, "Plotter");
			click("Next >");
			click("Finish");
			waitFor(() -> PrinterHome.getPrinterHome().getPrinterCount() == 1);
			byte[] lData = "IN;PU0,0;PD100,100;\n".getBytes();
			SubmissionPort lLpr = PrinterHome.getPrinterHome().getPrinters()[0].getDestinationEntity().getDeviceEntity().getPortEntity().getSubmissionPort();
			// One job of known length and one sent as a stream with length 0; the test later
			// checks both reached the LPD folder.
			lLpr.submitData(new ByteArrayInputStream(lData), lData.length);
			lLpr.submitData(new ByteArrayInputStream(lData), 0);

			// a printer through its controller: the wizard downloads the model and options
			click("New");
			click("Next >");
			click("Printer controller");
			click("Next >");
			type(0, "localhost");
			click("Next >");
			click("Next >");
			type(0, "Big plotter");
			click("Next >");
			click("Finish");
			waitFor(() -> PrinterHome.getPrinterHome().getPrinterCount() == 2);
			result("printers", printers());

			// the status bar follows the device
			select("Big plotter");
			// oci.devices was set by the test on the command line, so this is the same file as
			// DEVICE.
			Path lDevice = new File(System.getProperty("oci.devices"), "localhost.txt").toPath();
			String lFile = new String(Files.readAllBytes(lDevice));
			waitFor(() -> texts().contains(status(IPrinterStatus.PRINTER_STATUS_STANDBY)));
			// The replace must match the file's errors line exactly, or nothing changes and the
			// wait below polls until the test times out; writing the saved text back restores
			// standby.
			Files.write(lDevice, lFile.replace("errors =                # printer errors", "errors = 873").getBytes());
			waitFor(() -> texts().contains(status(IPrinterStatus.PRINTER_WARNING_PAPER_JAM)));
			Files.write(lDevice, lFile.getBytes());
			waitFor(() -> texts().contains(status(IPrinterStatus.PRINTER_STATUS_STANDBY)));
			result("status", "PRINTER_STATUS_STANDBY, PRINTER_WARNING_PAPER_JAM, PRINTER_STATUS_STANDBY");

			// the options, media and queue pages of the printer
			click("peltwin.printer.view.options.switch");
			waitFor(() -> find(JTree.class).getRowCount() > 0);
			List<String> lOptions = new ArrayList<>();
			for (SettingDescription lOption : PrinterHome.getPrinterHome().getDefaultPrinter().getReportedPrinterOptions())
				if (lOption.getSettingPath().toString().matches(".*\\.(Folder|Rolls|Trays|PostScript|AccountLogging),.*"))
					lOptions.add(lOption.getSettingPath().toString().replaceAll(".*\\.|,.*", "") + "=" + lOption.getSettingValue());
			lOptions.sort(null);
			result("options", lOptions.toString());
			click("peltwin.printer.view.media.switch");
			List<Component> lMedia = new ArrayList<>();
			waitFor(() -> find(MediaStatusPanel.class) != null);
			collect(find(MediaStatusPanel.class), JTable.class, lMedia);
			// The first JTable inside the media panel is read; its row count is the result.
			result("media", "rows=" + ((JTable)lMedia.get(0)).getRowCount());
			click("peltwin.printer.view.queue.switch");
			waitFor(() -> texts().contains("detail-c.tif"));
			String lBefore = jobs().toString();
			// A new job block appended to the device file; Refresh below re-reads the queue, which
			// then shows added.plt.
			Files.write(lDevice, (lFile + "[job 20]\n10201 = 251\n10207 = 350\n10202 = 301\n20204 = added.plt\n20203 = carol\n"
				+ "20205 = now\n30208 = here\n10209 = -1\n10206 = 81\n").getBytes());
			click("Refresh");
			waitFor(() -> texts().contains("added.plt"));
			result("queue", lBefore + " then " + jobs());

			// rename through the properties, delete the other printer after its confirmation
			click("Properties");
			// The first field of the Properties dialog is the printer name.
			type(0, "Wide plotter");
			click("OK");
			select("Plotter");
			click("Delete");
			// Yes answers the confirmation that Delete opens.
			click("Yes");
			waitFor(() -> PrinterHome.getPrinterHome().getPrinterCount() == 1);
			select("Wide plotter");
			result("after rename and delete", PrinterHome.getPrinterHome().getPrinters()[0].getName()
				+ ", default=" + PrinterHome.getPrinterHome().getDefaultPrinter().getName());
		}

		/** The wizard's last page for an LPR and a controller printer, then the Media page of each controller printer. */
		private static void summaryAndMedia() throws Exception
		{
			for (String lHost : new String[] {"127.0.0.1", "localhost", "127.0.0.2"})
			{
				click("New");
				click("Next >");
				if (!lHost.equals("127.0.0.1"))
					click("Printer controller");
				click("Next >");
				type(0, lHost);
				if (lHost.equals("127.0.0.1"))
					type(1, "other");
				click("Next >");
				click("Next >");
				if (lHost.equals("127.0.0.1"))
					click("Next >");
				type(0, lHost);
				click("Next >");
				if (!lHost.equals("127.0.0.2"))
				{
					// the summary is whole when every text of the last page fits its view
					List<String> lTexts = new ArrayList<>();
					// An array so the lambda run on the event thread can update it.
					boolean[] lWhole = {true};
					SwingUtilities.invokeAndWait(() ->
					{
						List<Component> lPages = new ArrayList<>(), lViews = new ArrayList<>();
						for (Window lWindow : Window.getWindows())
							collect(lWindow, GuiWizardPage.class, lPages);
						// Only the wizard's last page is kept, and the first one found is read.
						lPages.removeIf(p -> !((GuiWizardPage)p).isLastPage());
						collect((GuiWizardPage)lPages.get(0), JViewport.class, lViews);
						for (Component lView : lViews)
						{
							Dimension lNeeded = ((JViewport)lView).getView().getPreferredSize();
							// Whole only if every viewport is at least as large as its view's
							// preferred size; one short viewport makes it false.
							lWhole[0] &= lView.getWidth() >= lNeeded.width && lView.getHeight() >= lNeeded.height;
							lTexts.add(((JTextArea)((JViewport)lView).getView()).getText());
						}
					});
					// The third text area is the one whose text is reported.
					result("summary", lTexts.get(2) + " whole=" + lWhole[0]);
				}
				click("Finish");
			}
			for (String lHost : new String[] {"localhost", "127.0.0.2"})
			{
				select(lHost);
				click("peltwin.printer.view.media.switch");
				List<Component> lMedia = new ArrayList<>();
				waitFor(() -> find(MediaStatusPanel.class) != null);
				collect(find(MediaStatusPanel.class), JTable.class, lMedia);
				// The table fills after the panel appears, so rows are waited for as well.
				waitFor(() -> ((JTable)lMedia.get(0)).getRowCount() > 0);
				result("media", cells((JTable)lMedia.get(0)).toString());
				// Switches back to the information page before the next printer is selected.
				click("peltwin.printer.view.information.switch");
			}
		}

		/**
		 * The demo printer is a stored printer whose port is a DemoLPRSubmissionPort with the
		 * demo device info (nothing in the program makes one): it is made here from those parts and
		 * kept as the default printer, so that the next start restores it.
		 */
		private static void addDemoPrinter() throws Exception
		{
			// Runs on the event thread; checked exceptions are wrapped because a Runnable cannot
			// throw them, and invokeAndWait passes them on as InvocationTargetException.
			SwingUtilities.invokeAndWait(() ->
			{
				try
				{
					// The same queue and inbox vectors go to the feedback stub and the submission
					// port, so a job sent to the port shows in the queue the feedback reports.
					Vector lQueue = new Vector();
					Vector lInbox = new Vector();
					DemoFeedbackStub lFeedback = new DemoFeedbackStub(lQueue, lInbox);
					IPortManager lPorts = (IPortManager)Framework.getFramework().lookupService(ILombokServiceDefinition.PORT_MANAGER);
					IPortEntity lPort = lPorts.createPortEntity(new DemoLPRSubmissionPort(lQueue, lInbox), new DemoPLCDeviceInfo(lFeedback,
						new HttpCommunicationCache(new HttpCommunication("http://localhost/"))), lFeedback);
					Printer lDemo = new Printer(lFeedback.getDeviceModel(), new SettingDescription[0], PrinterPort.getPrinterPort(lPort));
					lDemo.setName("Demo printer");
					PrinterHome.getPrinterHome().addPrinter(lDemo);
					// Made the default so the unlicensed close keeps it for the demo start.
					PrinterHome.getPrinterHome().setDefaultPrinter(lDemo);
				}
				catch (Exception e)
				{
					throw new RuntimeException(e);
				}
			});
		}

		private static void demo() throws Exception
		{
			result("printers", printers());
			// Index 0 is the demo printer, the only one this start loaded.
			Printer lDemo = PrinterHome.getPrinterHome().getPrinters()[0];
			IPortEntity lPort = lDemo.getDestinationEntity().getDeviceEntity().getPortEntity();
			String lFolder = "";
			for (SettingDescription lOption : lPort.getDeviceInfo().getDeviceOptions())
				if (lOption.getSettingPath().toString().contains("Folder"))
					lFolder = lOption.getSettingValue().toString();
			result("demo device", lPort.getDeviceInfo().getDeviceModel() + " rolls=" + lPort.getDeviceInfo().getDeviceFeedConfig().getNbRoll()
				+ " folder=" + lFolder);
			// a job sent to the demo port waits in its queue while it "prints"
			lPort.getSubmissionPort().submitData(new ByteArrayInputStream("jobname:\"drawing.plt\";\nusername:alice;\nEndTicket\nIN;".getBytes()), 0);
			List<String> lJobs = new ArrayList<>();
			for (com.syveno.job_module.IJob lJob : lPort.getDeviceQueues().getJobsQueue())
				lJobs.add(lJob.getJobName());
			result("queue", lJobs.toString());
		}

		/** New printer on the parallel port (no feedback: the model is chosen), then Properties > Port. */
		private static void parallel() throws Exception
		{
			click("New");
			click("Next >");
			click("Parallel port");
			click("Next >");
			result("port offered", String.valueOf(texts().contains(System.getProperty("parallel.ports"))));
			click("Next >");
			click("Next >");
			click("Next >");
			type(0, "Parallel plotter");
			click("Next >");
			click("Finish");
			waitFor(() -> PrinterHome.getPrinterHome().getPrinterCount() == 2);
			result("printers", printers());
			select("Parallel plotter");
			click("Properties");
			// Tab index 1 of the Properties dialog is the port tab; Cancel leaves the printer
			// unchanged.
			SwingUtilities.invokeAndWait(() -> find(JTabbedPane.class).setSelectedIndex(1));
			result("properties port", find(ConnectionDetailsPanel.class).getSelectedCentronicsPortName());
			click("Cancel");
		}

		private static String printers()
		{
			List<String> lPrinters = new ArrayList<>();
			for (Printer lPrinter : PrinterHome.getPrinterHome().getPrinters())
				lPrinters.add(lPrinter.getName() + " " + lPrinter.getPrinterModel() + " feedback=" + lPrinter.isFeedbackEnabled());
			// Sorted so the result does not depend on the order PrinterHome returns.
			lPrinters.sort(null);
			return String.join(", ", lPrinters);
		}

		private static List<String> jobs() throws Exception
		{
			List<String> lJobs = new ArrayList<>();
			// Example: of the cells "section-b.hpgl" and "carol" only the first matches, so only
			// file-like job names are kept from the table that holds plan-floor1.plt.
			for (String lText : cells("plan-floor1.plt"))
				if (lText.matches("[a-z0-9-]+\\.(plt|hpgl|tif)"))
					lJobs.add(lText);
			return lJobs;
		}

		private static void result(String pKey, String pValue)
		{
			// The printed line has the form "RESULT key=value".
			System.out.println("RESULT " + pKey + "=" + pValue);
		}

		private static void select(String pName) throws Exception
		{
			SwingUtilities.invokeAndWait(() ->
			{
				PrinterList lList = find(PrinterList.class);
				// The loop does not stop at a match, so with duplicate names the last one is
				// selected; with none the selection is left as it was.
				for (int i = 0; i < lList.getModel().getSize(); i++)
					if (((Printer)lList.getModel().getElementAt(i)).getName().equals(pName))
						lList.setSelectedIndex(i);
			});
		}

		/** Sets the text of the n-th field of the dialog on top. */
		private static void type(int pIndex, String pText) throws Exception
		{
			SwingUtilities.invokeAndWait(() ->
			{
				List<Component> lFields = new ArrayList<>();
				Window[] lWindows = Window.getWindows();
				// Scans from the end of Window.getWindows() and stops at the first showing dialog
				// with any text field; too few fields gives an IndexOutOfBoundsException.
				for (int i = lWindows.length - 1; i >= 0 && lFields.isEmpty(); i--)
					if (lWindows[i] instanceof Dialog && lWindows[i].isShowing())
						collect(lWindows[i], JTextField.class, lFields);
				((JTextField)lFields.get(pIndex)).setText(pText);
			});
		}

		/** Waits for a showing, enabled button of that text or action command, and clicks it. */
		private static void click(String pText) throws Exception
		{
			AbstractButton[] lButton = {null};
			// Polls until a matching button exists and is enabled; the one-element array carries
			// it out of the lambda.
			waitFor(() -> (lButton[0] = button(pText)) != null && lButton[0].isEnabled());
			// invokeLater so a modal dialog opened by the click does not block this thread.
			SwingUtilities.invokeLater(() -> lButton[0].doClick());
			// returns once the click is handled, or once the dialog it opens shows
			SwingUtilities.invokeAndWait(() -> { });
			Thread.sleep(300);
		}

		private static AbstractButton button(String pText)
		{
			List<Component> lButtons = new ArrayList<>();
			for (Window lWindow : Window.getWindows())
				collect(lWindow, AbstractButton.class, lButtons);
			for (Component lButton : lButtons)
				if (pText.equals(String.valueOf(((AbstractButton)lButton).getText()).replaceAll("<[^>]*>", "").trim())
					|| pText.equals(((AbstractButton)lButton).getActionCommand()))
					return (AbstractButton)lButton;
			return null;
		}

		/** The texts the showing windows show: labels, buttons, tree rows and table cells as drawn. */
		private static List<String> texts() throws Exception
		{
			List<String> lTexts = new ArrayList<>();
			SwingUtilities.invokeAndWait(() ->
			{
				List<Component> lComponents = new ArrayList<>();
				for (Window lWindow : Window.getWindows())
					collect(lWindow, Component.class, lComponents);
				for (Component lComponent : lComponents)
					if (lComponent instanceof JLabel)
						lTexts.add(((JLabel)lComponent).getText());
					else if (lComponent instanceof AbstractButton)
						lTexts.add(((AbstractButton)lComponent).getText());
					else if (lComponent instanceof JTree)
					{
						JTree lTree = (JTree)lComponent;
						for (int i = 0; i < lTree.getRowCount(); i++)
						{
							// Rendered as not selected, expanded and not a leaf, without focus, to
							// get the text as drawn; a row whose renderer is not a JLabel adds
							// null.
							Component lRow = lTree.getCellRenderer().getTreeCellRendererComponent(lTree,
								lTree.getPathForRow(i).getLastPathComponent(), false, true, false, i, false);
							lTexts.add(lRow instanceof JLabel ? ((JLabel)lRow).getText() : null);
						}
					}
					else if (lComponent instanceof JTable)
						lTexts.addAll(cells((JTable)lComponent));
			});
			return lTexts;
		}

		/** The cells, as drawn, of the showing table that holds that text. */
		private static List<String> cells(String pText) throws Exception
		{
			List<String> lCells = new ArrayList<>();
			SwingUtilities.invokeAndWait(() ->
			{
				List<Component> lTables = new ArrayList<>();
				for (Window lWindow : Window.getWindows())
					collect(lWindow, JTable.class, lTables);
				for (Component lTable : lTables)
					if (lCells.isEmpty() && cells((JTable)lTable).contains(pText))
						lCells.addAll(cells((JTable)lTable));
			});
			return lCells;
		}

		private static List<String> cells(JTable pTable)
		{
			List<String> lCells = new ArrayList<>();
			for (int r = 0; r < pTable.getRowCount(); r++)
				for (int c = 0; c < pTable.getColumnCount(); c++)
				{
					// prepareRenderer gives the formatted text as drawn, not the model value;
					// cells drawn by anything but a JLabel are skipped.
					Component lCell = pTable.prepareRenderer(pTable.getCellRenderer(r, c), r, c);
					if (lCell instanceof JLabel)
						lCells.add(((JLabel)lCell).getText());
				}
			return lCells;
		}

		private static <T extends Component> T find(Class<T> pType)
		{
			List<Component> lFound = new ArrayList<>();
			for (Window lWindow : Window.getWindows())
				collect(lWindow, pType, lFound);
			// First component of that type in any window, or null when none shows.
			return lFound.isEmpty() ? null : pType.cast(lFound.get(0));
		}

		private static String status(ConstantString pStatus)
		{
			// The status text in the form the status bar draws it, so texts() can be searched for
			// it.
			return PeltSwingUtilities.convertDeviceStatusToString(pStatus);
		}

		private static void waitFor(BooleanSupplierWithException pCondition) throws Exception
		{
			// Polls every 200 ms with no limit of its own.
			while (!pCondition.get())
				Thread.sleep(200);
		}

		private interface BooleanSupplierWithException
		{
			boolean get() throws Exception;
		}
	}

	/** An entry page and an inner page that both allow Next: each switch tells the listeners. */
	@Test
	public void wizardTellsOfEachPageSwitch()
	{
		GuiWizardPage lInner = new GuiWizardPage()
		{
			public boolean isNextPageEnabled()
			{
				return true;
			}
		};
		GuiWizardPage lWelcome = new GuiWizardPage()
		{
			public boolean isFirstPage()
			{
				return true;
			}

			public boolean isNextPageEnabled()
			{
				return true;
			}

			public GuiWizardPage getNextPage()
			{
				return lInner;
			}
		};
		// The welcome page allows Next to lInner; lInner allows Next but offers no next page.
		GuiWizardAutomata lAutomata = new GuiWizardAutomata(new GuiWizardPage[] {lWelcome, lInner});
		List<Boolean> lOnFirstPage = new ArrayList<>();
		lAutomata.addChangeListener(e -> lOnFirstPage.add(lAutomata.isOnFirstPage()));
		lAutomata.start();
		lAutomata.next();
		// One event for start on the entry page and one for next off it, so exactly two records.
		assertEquals("[true, false]", lOnFirstPage.toString());
	}

	/**
	 * The queue cache of a controller printer: a first read that fails is read again, and a job
	 * it does not hold is not replaced.
	 */
	@Test
	public void queueCacheReadsTheDeviceAgainAfterAFailedRead() throws Exception
	{
		IJob lJob = queuedJob(7);
		int[] lReads = {0};
		DeviceQueuesCache lCache = new DeviceQueuesCache(new DeviceQueues()
		{
			public IJob[] getJobsQueue() throws IOException
			{
				// Post-increment makes only the first call see 0 and throw.
				if (lReads[0]++ == 0)
					throw new IOException("not reachable");
				return new IJob[] {lJob};
			}

			public IJob[] getFilteredJobsQueue(QueueFilter pFilter)
			{
				return null;
			}

			public void dispose()
			{
			}
		});
		try
		{
			lCache.getJobsQueue();
			// The cache must pass the first failure on rather than hide it.
			fail("the first read fails");
		}
		catch (IOException e)
		{
		}
		// After the failed read the device is read again and its single job is returned.
		assertEquals(1, lCache.getJobsQueue().length);
		lCache.replaceJob(queuedJob(8));
		// Job 8 is not in the cache, so replaceJob leaves job 7 in place.
		assertEquals(lJob, lCache.getJobsQueue()[0]);
	}

	private static IJob queuedJob(int pId)
	{
		// A simple job whose queue attributes carry the given id, which is what replaceJob
		// compares by.
		IJob lJob = JobModule.createJob(IJobTypes.SIMPLE_JOB);
		QueueAttributes lInfo = new QueueAttributes();
		lInfo.setJobID(Integer.valueOf(pId));
		lJob.setQueueInformation(lInfo);
		return lJob;
	}
}
