package com.syveno.peltwin.swing.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.syveno.peltwin.ProgramRun.prepare;

import com.syveno.device_module.DeviceSettingPaths;
import com.syveno.device_module.device.AccountLogging;
import com.syveno.framework.lu.Framework;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.device_manager.IDeviceEntity;
import com.syveno.lombok.lu.Lombok;
import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.lombok.port_manager.lu.PortEntity;
import com.syveno.lombok.task.print_job_task.IPrintJobTaskController;
import com.syveno.module.accounting.IAccountingConstants;
import com.syveno.module.communication.DemoFeedbackStub;
import com.syveno.module.communication.DemoLPRSubmissionPort;
import com.syveno.module.communication.DemoPLCDeviceInfo;
import com.syveno.module.communication.HttpCommunication;
import com.syveno.module.communication.HttpCommunicationCache;
import com.syveno.module.communication.LPRSubmissionPort;
import com.syveno.module.communication.OciCommunication;
import com.syveno.module.communication.OciCommunicationCache;
import com.syveno.module.communication.PLCDeviceInfo;
import com.syveno.peltwin.DeviceCapabilities;
import com.syveno.peltwin.PeltJob;
import com.syveno.peltwin.Printer;
import com.syveno.peltwin.PrinterHome;
import com.syveno.peltwin.PrinterPort;
import com.syveno.peltwin.UserPreferences;
import com.syveno.peltwin.swing.AddFilesSession;
import com.syveno.peltwin.swing.MessageUtilities;
import com.syveno.peltwin.swing.printer.PrinterSelectionMenu;
import com.syveno.peltwin.swing.workspace.LombokTask;
import com.syveno.peltwin.swing.workspace.MainFrame;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.emulation.IMerge;
import com.syveno.setting_module.emulation.Merge_HPGL;
import com.syveno.util.ConstantString;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stub.accounting.AccountingServer;
import stub.lpd.LpdServer;

/**
 * The job view of the running workstation (LombokTask started in this JVM from a folder holding a
 * copy of framework.properties) with three printers on the LPD stand-in (port 515 of this machine):
 * an OJT printer (TCS400_NGC_90), an RCF printer (P5120) and an OJT printer whose options say it logs
 * accounting. The licence stand-in refuses, so the program's Print stops at the licence check; the
 * printing below it is driven as PrintJobThread does, through PeltJob.printJobOnPrinter. The
 * accounting server stand-in (port 80) serves a set-up that asks for a separate accounting job.
 */
public class JobViewTest
{
	private static final File DIR = new File("jobs-test").getAbsoluteFile();
	private static final File SPOOL = new File(DIR, "lpd");
	/** The parallel port the javax.comm stand-in offers: a file. */
	private static final File PARALLEL = new File(DIR, "lpt1");
	private static LpdServer sLpd;
	private static AccountingServer sAccounting;
	private static JobListPanel sJobs;
	private static Printer sOjt;
	private static Printer sRcf;
	private static Printer sLogged;
	private static File sPs, sPdf, sHpgl, sUnknown, sXml;

	@BeforeClass
	public static void startProgram() throws Exception
	{
		prepare(DIR, "SOCKET_PORT=47191\n");
		sPs = file("drawing.ps", "%!PS-Adobe-3.0\n%%Pages: 1\n/Helvetica findfont 24 scalefont setfont\n"
			+ "72 720 moveto (PostScript sample) show\n72 700 moveto 300 700 lineto stroke\nshowpage\n%%EOF\n");
		sPdf = file("drawing.pdf", "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
			+ "2 0 obj << /Type /Pages /Kids [] /Count 0 >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n");
		sHpgl = file("drawing.hpgl", "IN;SP1;PU0,0;PD1000,0,1000,1000,0,1000,0,0;PU;SP0;\n");
		sUnknown = file("drawing.xyz", "\u0001\u0002\u0003 no known format \u00fe\u00ff\n");
		sXml = file("drawing.xml", "<?xml version=\"1.0\"?><drawing/>\n");
		sLpd = new LpdServer(515, SPOOL);
		String lSetup = new String(Files.readAllBytes(new File("../../stubs/accounting/setup.xml").toPath()), StandardCharsets.UTF_8);
		sAccounting = new AccountingServer(80, file("setup.xml", lSetup.replace("\"simple\"", "\"no\"")
			.replace("<inseparatefile supported=\"false\"", "<inseparatefile supported=\"true\"")), new File(DIR, "flagsheets"));
		// the printer controller of this machine (the cpp_oci stand-in), with account logging on
		file("localhost.txt", new String(Files.readAllBytes(new File("../../stubs/devices/localhost.txt").toPath()))
			.replace("11633 = 81", "11633 = 80"));
		System.setProperty("oci.devices", DIR.getPath());
		System.setProperty("parallel.ports", PARALLEL.getPath());

		String lUserDir = System.getProperty("user.dir");
		System.setProperty("user.dir", DIR.getAbsolutePath());
		LombokTask.main(new String[0]);
		// no licence is valid: the start dialog offers the evaluation
		click("Evaluate");
		System.setProperty("user.dir", lUserDir);

		SwingUtilities.invokeAndWait(() ->
		{
			sOjt = new Printer(ConstantString.fromString("TCS400_NGC_90"), new SettingDescription[0], "localhost", "ojt");
			sOjt.setName("OJT printer");
			PrinterHome.getPrinterHome().addPrinter(sOjt);
			sRcf = new Printer(ConstantString.fromString("P5120"), new SettingDescription[0], "localhost", "rcf");
			sRcf.setName("RCF printer");
			PrinterHome.getPrinterHome().addPrinter(sRcf);
			sLogged = new Printer(ConstantString.fromString("TCS400_NGC_90"), new SettingDescription[] {new SettingDescription(
				DeviceSettingPaths.SP_OPTIONS_ACCOUNT_LOGGING, AccountLogging.ACCOUNT_LOGGING_YES)}, "localhost", "ojt");
			sLogged.setName("Accounting printer");
			PrinterHome.getPrinterHome().addPrinter(sLogged);
			PrinterHome.getPrinterHome().setDefaultPrinter(sOjt);
		});
		// the job view takes the installed printers when it is entered again
		click("Printers");
		click("Jobs");
		SwingUtilities.invokeAndWait(() -> sJobs = find(Window.getWindows(), JobListPanel.class));
	}

	@AfterClass
	public static void stopLpd() throws Exception
	{
		sLpd.stop();
		sAccounting.stop();
	}

	@Test(timeout = 60000)
	public void newDuplicateAndRenameRefuseAnEmptyOrDuplicateName() throws Exception
	{
		PeltJob lJob = newJob();
		run(JobListActionMap.ACTION_KEY_DUPLICATE_JOB);
		PeltJob lCopy = sJobs.getSelectedJobs()[0];
		assertFalse(lCopy.equals(lJob));
		assertTrue(lCopy.getName(), lCopy.getName().contains(lJob.getName()));

		String lName = lCopy.getName();
		// Edit > Rename on the selected copy, closed with an empty name, then with the first job's name
		rename(lCopy, "");
		click("OK");
		rename(lCopy, lJob.getName());
		click("OK");
		SwingUtilities.invokeAndWait(() -> sJobs.cancelJobEditing());
		assertEquals(lName, lCopy.getName());
		rename(lCopy, "Plans");
		assertEquals("Plans", lCopy.getName());
	}

	@Test(timeout = 60000)
	public void addDocumentsRecognisesTheirEmulation() throws Exception
	{
		PeltJob lJob = newJob();
		System.setProperty("file.dialog.files", String.join(File.pathSeparator, sPs.getPath(), sPdf.getPath(),
			sHpgl.getAbsolutePath(), sUnknown.getAbsolutePath(), sXml.getAbsolutePath()));
		run(JobListActionMap.ACTION_KEY_OPEN_ADD_FILES);
		waitForDocuments(lJob, 5);
		System.clearProperty("file.dialog.files");
		String[] lExpected = {"POSTSCRIPT", "PDF", "HPGL2", "UNKNOWN", "UNSUPPORTED"};
		for (int i = 0; i < lExpected.length; i++)
			assertEquals(lExpected[i], lJob.getDocumentAt(i).getRecognizedEmulation().toString());
		assertEquals("drawing.hpgl", lJob.getDocumentAt(2).getName());
	}

	@Test(timeout = 60000)
	public void addingFilesCancelledRightAfterItsStartAddsNoDocument() throws Exception
	{
		PeltJob lJob = newJob();
		AddFilesSession lSession = new AddFilesSession(List.of(sHpgl, sPs, sUnknown), lJob);
		// as the progress dialog's Cancel does when pressed at once
		lSession.start();
		lSession.cancel();
		assertEquals(AddFilesSession.STATUS_CANCELLED, lSession.getStatus());
		assertEquals(0, lJob.getDocumentCount());
	}

	@Test(timeout = 60000)
	public void aMessageClosedFromItsTitleBarAnswersCancel() throws Exception
	{
		int[] lAnswer = {-2};
		SwingUtilities.invokeLater(() -> lAnswer[0] = MessageUtilities.showMessage(sJobs, "Question", new String[] {"Go on?"},
			JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION));
		JDialog lDialog = waitFor(JDialog.class);
		SwingUtilities.invokeLater(() -> lDialog.dispatchEvent(new WindowEvent(lDialog, WindowEvent.WINDOW_CLOSING)));
		while (lDialog.isShowing())
			Thread.sleep(100);
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(JOptionPane.CANCEL_OPTION, lAnswer[0]);
	}

	@Test(timeout = 60000)
	public void filesDroppedOnTheDocumentTableAreAddedWithoutTheirFolders() throws Exception
	{
		PeltJob lJob = newJob();
		Transferable lFiles = new Transferable()
		{
			public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] {DataFlavor.javaFileListFlavor}; }
			public boolean isDataFlavorSupported(DataFlavor pFlavor) { return DataFlavor.javaFileListFlavor.equals(pFlavor); }
			public Object getTransferData(DataFlavor pFlavor) { return List.of(sPs, DIR, sHpgl, sUnknown); }
		};
		// the drop target the job view put on its document table, as the system's drop reaches it
		SwingUtilities.invokeAndWait(() ->
		{
			DropTarget lTarget = find(Window.getWindows(), DocumentTable.class).getDropTarget();
			lTarget.drop(new DropTargetDropEvent(lTarget.getDropTargetContext(), new Point(), DnDConstants.ACTION_LINK, DnDConstants.ACTION_LINK)
			{
				@Override public boolean isDataFlavorSupported(DataFlavor pFlavor) { return lFiles.isDataFlavorSupported(pFlavor); }
				@Override public Transferable getTransferable() { return lFiles; }
			});
		});
		waitForDocuments(lJob, 3);
		assertEquals(3, lJob.getDocumentCount());
		String[] lExpected = {"POSTSCRIPT", "HPGL2", "UNKNOWN"};
		for (int i = 0; i < lExpected.length; i++)
			assertEquals(lExpected[i], lJob.getDocumentAt(i).getRecognizedEmulation().toString());
	}

	@Test(timeout = 60000)
	public void aClickOnASelectedDocumentLeavesTheKeysFreeToMoveTheSelection() throws Exception
	{
		PeltJob lJob = newJob(sHpgl, sHpgl);
		DocumentTable[] lTable = {null};
		SwingUtilities.invokeAndWait(() ->
		{
			sJobs.jobUpdated(lJob);
			DocumentTable lDocuments = lTable[0] = find(Window.getWindows(), DocumentTable.class);
			lDocuments.changeSelection(0, 0, false, false);
			// a click on the selected first row, then the Down key
			Rectangle lCell = lDocuments.getCellRect(0, 0, false);
			for (int lId : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
				lDocuments.dispatchEvent(new MouseEvent(lDocuments, lId, System.currentTimeMillis(), 0, lCell.x + 2, lCell.y + 2, 1, false, MouseEvent.BUTTON1));
			lDocuments.getActionMap().get("selectNextRow").actionPerformed(new ActionEvent(lDocuments, ActionEvent.ACTION_PERFORMED, ""));
		});
		assertEquals(1, lTable[0].getSelectedRow());
	}

	@Test(timeout = 60000)
	public void jobPropertiesAreKeptAndPrintedInTheTicket() throws Exception
	{
		PeltJob lJob = newJob(sHpgl, sHpgl);
		SwingUtilities.invokeLater(() -> sJobs.getJobListActionMap().get(JobListActionMap.ACTION_KEY_JOB_PROPERTIES)
			.actionPerformed(new ActionEvent(sJobs, ActionEvent.ACTION_PERFORMED, "")));
		JobBasicSettingsPanel[] lPanel = {null};
		while (lPanel[0] == null)
		{
			Thread.sleep(200);
			SwingUtilities.invokeAndWait(() -> lPanel[0] = find(Window.getWindows(), JobBasicSettingsPanel.class));
		}
		SwingUtilities.invokeAndWait(() ->
		{
			lPanel[0].setNumberOfCopies(3);
			lPanel[0].setCollateCopies(false);
			lPanel[0].setReverseDocumentOrder(true);
		});
		click("OK");
		assertEquals(3, lJob.getNumberOfCopies());
		assertFalse(lJob.getCollateCopies());
		assertTrue(lJob.getReverseDocumentOrder());

		String lPrinted = new String(print(lJob, sOjt, "PELTWIN"), StandardCharsets.UTF_16LE);
		assertTrue(lPrinted, lPrinted.contains("JobSetting job_settings.JobCopies=3"));
		assertTrue(lPrinted, lPrinted.contains("JobSetting job_settings.JobReverseOrder=JOB_REVERSE_ORDER_ON"));
	}

	@Test(timeout = 60000)
	public void printIsRefusedWithoutLicenceAndForEmptyOrUnsupportedJobs() throws Exception
	{
		int lPrinted = printed().size();
		PeltJob lJob = newJob();
		SwingUtilities.invokeLater(() -> sJobs.getJobListActionMap().get(JobListActionMap.ACTION_KEY_PRINT_JOB)
			.actionPerformed(new ActionEvent(sJobs, ActionEvent.ACTION_PERFORMED, "")));
		// "The software is not licensed, so the job cannot be printed."
		click("OK");

		List<String> lCalls = new ArrayList<>();
		lJob.printJobOnPrinter(sOjt, recorder(lCalls), "PELTWIN");
		assertTrue(lCalls.toString(), lCalls.contains("handleEmptyJob"));

		// the printer takes no PostScript and no PDF without its option: the documents are left out
		PeltJob lUnsupported = newJob(sPs, sPdf);
		assertTrue(lUnsupported.areAllDocumentsUnsupported());
		lCalls.clear();
		lUnsupported.printJobOnPrinter(sOjt, recorder(lCalls), "PELTWIN");
		assertEquals("[beginUnsupportedEmulation, handleEmptyJob]", lCalls.toString());
		assertEquals(lPrinted, printed().size());
	}

	@Test(timeout = 60000)
	public void printSendsTicketAndDocumentsToTheLpd() throws Exception
	{
		PeltJob lJob = newJob(sHpgl);
		byte[] lOjt = print(lJob, sOjt, "PELTWIN");
		String lText = new String(lOjt, StandardCharsets.ISO_8859_1);
		assertTrue(lText.startsWith("%!*OceJobBegin%!\n\n"));
		assertTrue(new String(lOjt, StandardCharsets.UTF_16LE).contains("BeginTicket OJT 2.2 DATA"));
		assertTrue(lText.contains("\n%!*OceJobData%!\nIN;SP1;PU0,0;PD1000"));
		assertTrue(lText.endsWith("\n%!*OceJobEnd%!\n"));

		String lRcf = new String(print(lJob, sRcf, "PELTWIN"), StandardCharsets.ISO_8859_1);
		// the streamed RCF ticket is written as version 2.0
		assertTrue(lRcf, lRcf.startsWith("BEGMF \"" + sHpgl.getPath() + "\";\nAPPLDATA 001 \"Version=2.0\";\n"));
		assertTrue(lRcf, lRcf.contains("DOCSETTING \"Emulation=HPGL2\";"));
		assertTrue(lRcf, lRcf.endsWith("ENDMF;IN;SP1;PU0,0;PD1000,0,1000,1000,0,1000,0,0;PU;SP0;\n"));
	}

	@Test(timeout = 60000)
	public void printOnAQueueWithAnAccentedNameReachesTheLpd() throws Exception
	{
		Printer[] lPrinter = {null};
		SwingUtilities.invokeAndWait(() ->
		{
			lPrinter[0] = new Printer(ConstantString.fromString("TCS400_NGC_90"), new SettingDescription[0], "localhost", "b\u00fcro");
			lPrinter[0].setName("B\u00fcro printer");
			PrinterHome.getPrinterHome().addPrinter(lPrinter[0]);
		});
		List<String> lCalls = new ArrayList<>();
		newJob(sHpgl).printJobOnPrinter(lPrinter[0], recorder(lCalls), "PELTWIN");
		assertFalse(lCalls.toString(), lCalls.contains("handlePrintingError"));
		// the stand-in reads the queue name's UTF-8 bytes as ISO-8859-1
		assertEquals(1, new File(SPOOL, "b\u00c3\u00bcro").list().length);
	}

	@Test(timeout = 60000)
	public void printToFileWritesTheJobIntoTheFolder() throws Exception
	{
		int lPrinted = printed().size();
		PeltJob lJob = newJob(sHpgl);
		lJob.setName("To file");
		File lFolder = new File(DIR, "prn");
		Framework.getFramework().setString("PRINT_TO_FILE_DIR", lFolder.getPath());
		Framework.getFramework().setString("PRINT_TO_FILE_ONLY", "ON");
		try
		{
			lJob.printJobOnPrinter(sOjt, recorder(new ArrayList<>()), "PELTWIN");
		}
		finally
		{
			Framework.getFramework().setString("PRINT_TO_FILE_DIR", "OFF");
			Framework.getFramework().setString("PRINT_TO_FILE_ONLY", "OFF");
		}
		String lText = new String(Files.readAllBytes(new File(lFolder, "To file.prn").toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(lText.startsWith("%!*OceJobBegin%!"));
		assertTrue(lText.endsWith("IN;SP1;PU0,0;PD1000,0,1000,1000,0,1000,0,0;PU;SP0;\n\n%!*OceJobEnd%!\n"));
		assertEquals(lPrinted, printed().size());
	}

	@Test(timeout = 60000)
	public void demoModePrintsTheFirstDocumentOnceAfterTheDemoNotice() throws Exception
	{
		PeltJob lJob = newJob(sHpgl, sUnknown);
		lJob.setNumberOfCopies(2);
		List<String> lCalls = new ArrayList<>();
		byte[] lData = print(lJob, sOjt, "DEMO", lCalls);
		// the notice only: the document of unknown kind is not part of the job any more
		assertEquals("[inDemoPeriod]", lCalls.toString());
		assertTrue(new String(lData, StandardCharsets.UTF_16LE).contains("JobSetting job_settings.JobCopies=1"));
		String lText = new String(lData, StandardCharsets.ISO_8859_1);
		assertEquals(lText.indexOf("%!*OceJobData%!"), lText.lastIndexOf("%!*OceJobData%!"));
	}

	@Test(timeout = 60000)
	public void printingOnAPrinterThatLogsAccountingWantsTheIdsAndPrintsThem() throws Exception
	{
		List<Object> lOpened = new CopyOnWriteArrayList<>();
		AWTEventListener lListener = e -> lOpened.add(e.getID() == WindowEvent.WINDOW_OPENED ? e.getSource().getClass() : "");
		Toolkit.getDefaultToolkit().addAWTEventListener(lListener, AWTEvent.WINDOW_EVENT_MASK);
		int lPrinted = printed().size();
		PeltJob lJob = newJob(sHpgl);
		// File > Print on printer: without ids, a message, then the ids in the job properties; left empty, no printing
		printOn(sLogged);
		click("OK");
		waitFor(JobAccountingPanel.class);
		click("Cancel");
		assertFalse(lOpened.contains(PrintJobDialogBox.class));
		printOn(sLogged);
		click("OK");
		JobAccountingPanel lPanel = waitFor(JobAccountingPanel.class);
		SwingUtilities.invokeAndWait(() ->
		{
			lPanel.setUserId("1234");
			lPanel.setAccountId("5678");
		});
		click("OK");
		// then printing starts, and stops at the licence check
		while (!lOpened.contains(PrintJobDialogBox.class) || find(Window.getWindows(), PrintJobDialogBox.class) != null)
			Thread.sleep(100);
		// (the job properties open at the card shown last: back to the first for the other tests)
		UserPreferences.getCurrentUserPreferences().setCardNumber("jobProperties", 0);
		Toolkit.getDefaultToolkit().removeAWTEventListener(lListener);
		assertEquals(lPrinted, printed().size());

		PeltJob lCopy = lJob.duplicateJobForPrinter(sLogged);
		lCopy.setAccountingUserId("1234");
		lCopy.setAccountingAccountId("5678");
		String lTicket = new String(print(lCopy, sLogged, "PELTWIN"), StandardCharsets.UTF_16LE);
		assertTrue(lTicket, lTicket.contains("JobAccounting.JobUserId=1234\n") && lTicket.contains("JobAccounting.JobAccountId=5678\n"));
	}

	@Test(timeout = 60000)
	public void aPrinterWithTheAccountingSetUpGetsTheIdsAndASeparateAccountingJobFirst() throws Exception
	{
		// a printer on the controller, as the next start restores it: its port downloads the set-up
		OciCommunicationCache lOci = new OciCommunicationCache(new OciCommunication("localhost"));
		IPortEntity lPort = Lombok.getPortManager().createPortEntity(new LPRSubmissionPort("localhost", "PlcSpecialQueueName"),
			new PLCDeviceInfo(lOci, new HttpCommunicationCache(new HttpCommunication("http://"
				+ Framework.getFramework().getString("ACCOUNT_LOGIC_SERVER") + IAccountingConstants.ACCOUNT_LOGIC_COMMAND))), lOci);
		Lombok.getPortManager().addPortEntity(lPort);
		IDeviceEntity lDevice = Lombok.getDeviceManager().createNewDevice(ConstantString.fromString("TDS600_NGC_90"), "Controller", lPort);
		Lombok.getDeviceManager().addDeviceEntity(lDevice);
		IDestinationEntity lDestination = Lombok.getDestinationHandler().createDestinationEntity(lDevice);
		lDestination.setName("Controller");
		Lombok.getDestinationHandler().addDestinationEntity(lDestination);
		Lombok.getPortManager().startFeedback();
		Printer lController = PrinterHome.getPrinterHome().getPrintersWithName("Controller")[0];

		PeltJob lJob = newJob(sHpgl).duplicateJobForPrinter(lController);
		lJob.setAccountingUserId("1234");
		lJob.setAccountingAccountId("5678");
		int lBefore = printed().size();
		String lAccounting = new String(print(lJob, lController, "PELTWIN"), StandardCharsets.UTF_16LE);
		String lPrinted = new String(received(lBefore + 1), StandardCharsets.UTF_16LE);
		// the held accounting job carries the set-up's fields, the job the ids (its name gets a number)
		assertTrue(lAccounting, lAccounting.contains("JOB_NAME=ACC_" + lJob.getName() + " ") && lAccounting.contains("Emulation=ASCII\n")
			&& lAccounting.contains("<_UID>1234</_UID>") && lAccounting.contains("<_AID>5678</_AID>"));
		assertTrue(lPrinted, lPrinted.contains("JOB_NAME=" + lJob.getName() + " ") && lPrinted.contains("Emulation=HPGL2\n")
			&& lPrinted.contains("JobAccounting.JobUserId=1234\n") && lPrinted.contains("JobAccounting.JobAccountId=5678\n"));
	}

	@Test(timeout = 60000)
	public void withPrintSpoolOnTheSeparateAccountingJobIsSpooledFirstToo() throws Exception
	{
		Framework.getFramework().setString("PRINT_SPOOL", "ON");
		try
		{
			aPrinterWithTheAccountingSetUpGetsTheIdsAndASeparateAccountingJobFirst();
		}
		finally
		{
			Framework.getFramework().setString("PRINT_SPOOL", "OFF");
		}
	}

	@Test(timeout = 60000)
	public void theAccountingPollingOfADemoPrinterPortEndsWithThePort() throws Exception
	{
		Vector lQueue = new Vector(), lInbox = new Vector();
		DemoFeedbackStub lDevice = new DemoFeedbackStub(lQueue, lInbox);
		HttpCommunicationCache lAccounting = new HttpCommunicationCache(new HttpCommunication("http://localhost/"));
		PortEntity lPort = (PortEntity)Lombok.getPortManager().createPortEntity(new DemoLPRSubmissionPort(lQueue, lInbox),
			new DemoPLCDeviceInfo(lDevice, lAccounting), lDevice);
		lPort.startFeedback();
		assertTrue(lAccounting.isFeedbackStarted());
		lPort.dispose();
		assertFalse(lAccounting.isFeedbackStarted());
	}

	@Test(timeout = 60000)
	public void printOnAParallelPortPrinterWritesTicketAndDocumentsToThePort() throws Exception
	{
		Printer[] lPrinter = {null};
		SwingUtilities.invokeAndWait(() ->
		{
			lPrinter[0] = new Printer(ConstantString.fromString("TCS400_NGC_90"), new SettingDescription[0], PrinterPort.getCentronicsPort(PARALLEL.getPath()));
			lPrinter[0].setName("Parallel printer");
			PrinterHome.getPrinterHome().addPrinter(lPrinter[0]);
		});
		List<String> lCalls = new ArrayList<>();
		newJob(sHpgl, file("second.hpgl", "IN;SP2;PU5,5;PD50,50;PU;SP0;\n")).printJobOnPrinter(lPrinter[0], recorder(lCalls), "PELTWIN");
		assertFalse(lCalls.toString(), lCalls.contains("handlePrintingError"));
		byte[] lData = Files.readAllBytes(PARALLEL.toPath());
		String lText = new String(lData, StandardCharsets.ISO_8859_1);
		assertTrue(new String(lData, StandardCharsets.UTF_16LE).contains("BeginTicket OJT 2.2 DATA"));
		assertTrue(lText, lText.contains("IN;SP1;PU0,0;PD1000") && lText.contains("IN;SP2;PU5,5;PD50,50;"));
	}

	@Test(timeout = 60000)
	public void anEmulationSettingValueReachesItsEmulation() throws Exception
	{
		DeviceCapabilities lCapabilities = new DeviceCapabilities(ConstantString.fromString("TCS400_NGC_90"));
		SettingDescription lMerge = new SettingDescription(new SettingPath(Merge_HPGL.class), IMerge.MERGE_ON);
		SettingSet lDefaults = lCapabilities.settingSetOfEmulationSettings(new SettingDescription[0]);
		assertEquals(IMerge.MERGE_OFF, lDefaults.getSetting(lMerge.getSettingPath()).getValue());
		assertEquals(IMerge.MERGE_ON, lCapabilities.settingSetOfEmulationSettings(new SettingDescription[] {lMerge})
			.getSetting(lMerge.getSettingPath()).getValue());
		assertEquals(IMerge.MERGE_ON, lCapabilities.onSetEmulationSettingValue(lDefaults, lMerge).getSetting(lMerge.getSettingPath()).getValue());
	}

	// ---------------------------------------------------------------------------------------

	private static File file(String pName, String pText) throws Exception
	{
		File lFile = new File(DIR, pName);
		Files.write(lFile.toPath(), pText.getBytes(StandardCharsets.ISO_8859_1));
		return lFile;
	}

	/** File > New job in the job view; the given files are added as AddFilesSession adds them. */
	private static PeltJob newJob(File... pFiles) throws Exception
	{
		run(JobListActionMap.ACTION_KEY_CREATE_JOB);
		PeltJob lJob = sJobs.getSelectedJobs()[0];
		for (File lFile : pFiles)
			lJob.addDocument(lFile, null);
		return lJob;
	}

	/** Waits until the job holds pCount documents and the progress dialog of the add session has closed. */
	private static void waitForDocuments(PeltJob pJob, int pCount) throws Exception
	{
		Object[] lProgress = {null};
		while (pJob.getDocumentCount() < pCount || lProgress[0] != null)
		{
			Thread.sleep(200);
			SwingUtilities.invokeAndWait(() -> lProgress[0] = find(Window.getWindows(), AddFilesProgressDialogBox.class));
		}
	}

	private static void run(String pAction) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> sJobs.getJobListActionMap().get(pAction)
			.actionPerformed(new ActionEvent(sJobs, ActionEvent.ACTION_PERFORMED, pAction)));
	}

	/** Edit > Rename on the selected job: the name editor is given pName and closed as Enter closes it. */
	private static void rename(PeltJob pJob, String pName) throws Exception
	{
		run(JobListActionMap.ACTION_KEY_RENAME_JOB);
		SwingUtilities.invokeAndWait(() -> ((JTextField)find(new Component[] {sJobs}, JTable.class).getEditorComponent()).setText(pName));
		SwingUtilities.invokeLater(() -> sJobs.stopJobEditing());
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** Prints as PrintJobThread does and returns the data file the LPD stand-in received. */
	private static byte[] print(PeltJob pJob, Printer pPrinter, String pProduct) throws Exception
	{
		return print(pJob, pPrinter, pProduct, new ArrayList<>());
	}

	private static byte[] print(PeltJob pJob, Printer pPrinter, String pProduct, List<String> pCalls) throws Exception
	{
		int lBefore = printed().size();
		pJob.printJobOnPrinter(pPrinter, recorder(pCalls), pProduct);
		assertFalse(pCalls.toString(), pCalls.contains("handlePrintingError"));
		return received(lBefore);
	}

	/** The data file of the job the LPD stand-in received as the n-th (from 0), once complete. */
	private static byte[] received(int pIndex) throws Exception
	{
		while (printed().size() <= pIndex)
			Thread.sleep(100);
		File lJob = printed().get(pIndex);
		// the control file comes last for a known size, first for RCF (data up to the end)
		long lSize = -1;
		File[] lData;
		while ((lData = lJob.listFiles((d, n) -> n.startsWith("df"))).length == 0 || lJob.list().length < 2
			|| lData[0].length() != lSize)
		{
			lSize = lData.length == 0 ? -1 : lData[0].length();
			Thread.sleep(300);
		}
		return Files.readAllBytes(lData[0].toPath());
	}

	/** The job folders the LPD stand-in made, oldest first. */
	private static List<File> printed()
	{
		List<File> lJobs = new ArrayList<>();
		for (String lQueue : new String[] {"ojt", "rcf", "PlcSpecialQueueName"})
		{
			File[] lFiles = new File(SPOOL, lQueue).listFiles();
			if (lFiles != null)
				lJobs.addAll(List.of(lFiles));
		}
		lJobs.sort(Comparator.comparingInt(f -> Integer.parseInt(f.getName())));
		return lJobs;
	}

	/** A print controller that notes each call and accepts every question, as PrintJobThread's does. */
	private static IPrintJobTaskController recorder(List<String> pCalls)
	{
		return (IPrintJobTaskController)Proxy.newProxyInstance(JobViewTest.class.getClassLoader(),
			new Class[] {IPrintJobTaskController.class}, (p, m, a) ->
			{
				if (!m.getName().equals("setProgress") && !m.getName().equals("endPrinting") && !m.getName().equals("beginPrintJob"))
					pCalls.add(m.getName());
				return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
			});
	}

	private static <T> T find(Component[] pComponents, Class<T> pType)
	{
		for (Component lComponent : pComponents)
		{
			if (pType.isInstance(lComponent) && lComponent.isShowing())
				return pType.cast(lComponent);
			if (lComponent instanceof Container)
			{
				T lFound = find(((Container)lComponent).getComponents(), pType);
				if (lFound != null)
					return lFound;
			}
		}
		return null;
	}

	/** File > Print on printer > that printer (later, so that the modal dialogs it opens do not block). */
	private static void printOn(Printer pPrinter)
	{
		SwingUtilities.invokeLater(() ->
		{
			JMenu lFile = MainFrame.getMainFrame().getJMenuBar().getMenu(0);
			for (int i = 0; i < lFile.getItemCount(); i++)
				if (lFile.getItem(i) instanceof PrinterSelectionMenu)
					((PrinterSelectionMenu)lFile.getItem(i)).setSelectedItem(pPrinter);
		});
	}

	private static <T> T waitFor(Class<T> pType) throws Exception
	{
		List<T> lFound = new ArrayList<>();
		while (lFound.isEmpty())
		{
			Thread.sleep(200);
			SwingUtilities.invokeAndWait(() -> lFound.add(find(Window.getWindows(), pType)));
			lFound.remove(null);
		}
		return lFound.get(0);
	}

	/** Clicks, once it shows, the button with this text (later, so that a modal dialog it opens does not block). */
	private static void click(String pText) throws Exception
	{
		AbstractButton[] lButton = {null};
		while (lButton[0] == null)
		{
			Thread.sleep(200);
			SwingUtilities.invokeAndWait(() -> lButton[0] = button(Window.getWindows(), pText));
		}
		SwingUtilities.invokeLater(() -> lButton[0].doClick());
		SwingUtilities.invokeAndWait(() -> { });
	}

	private static AbstractButton button(Component[] pComponents, String pText)
	{
		for (Component lComponent : pComponents)
		{
			if (lComponent instanceof AbstractButton && lComponent.isShowing() && pText.equals(((AbstractButton)lComponent).getText()))
				return (AbstractButton)lComponent;
			if (lComponent instanceof Container)
			{
				AbstractButton lFound = button(((Container)lComponent).getComponents(), pText);
				if (lFound != null)
					return lFound;
			}
		}
		return null;
	}
}
