package com.syveno.peltwin.swing.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syveno.framework.lu.Framework;
import com.syveno.lombok.task.print_job_task.IPrintJobTaskController;
import com.syveno.peltwin.PeltJob;
import com.syveno.peltwin.Printer;
import com.syveno.peltwin.PrinterHome;
import com.syveno.peltwin.swing.workspace.LombokTask;
import com.syveno.setting_module.SettingDescription;
import com.syveno.util.ConstantString;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stub.lpd.LpdServer;

/**
 * The job view of the running workstation (LombokTask started in this JVM from a folder holding a
 * copy of framework.properties) with two printers on the LPD stand-in (port 515 of this machine):
 * an OJT printer (TCS400_NGC_90) and an RCF printer (P5120). The licence stand-in refuses, so the
 * program's Print stops at the licence check; the printing below it is driven as PrintJobThread
 * does, through PeltJob.printJobOnPrinter.
 */
public class JobViewTest
{
	private static final File DIR = new File("jobs-test").getAbsoluteFile();
	private static final File SPOOL = new File(DIR, "lpd");
	private static LpdServer sLpd;
	private static JobListPanel sJobs;
	private static Printer sOjt;
	private static Printer sRcf;
	private static File sPs, sPdf, sHpgl, sUnknown, sXml;

	@BeforeClass
	public static void startProgram() throws Exception
	{
		if (DIR.exists())
			try (Stream<Path> lFiles = Files.walk(DIR.toPath()))
			{
				lFiles.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		DIR.mkdirs();
		String lProperties = new String(Files.readAllBytes(new File("../../framework.properties").toPath()));
		Files.write(new File(DIR, "framework.properties").toPath(), (lProperties + "SOCKET_PORT=47191\n").getBytes());
		sPs = file("drawing.ps", "%!PS-Adobe-3.0\n%%Pages: 1\n/Helvetica findfont 24 scalefont setfont\n"
			+ "72 720 moveto (PostScript sample) show\n72 700 moveto 300 700 lineto stroke\nshowpage\n%%EOF\n");
		sPdf = file("drawing.pdf", "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
			+ "2 0 obj << /Type /Pages /Kids [] /Count 0 >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n");
		sHpgl = file("drawing.hpgl", "IN;SP1;PU0,0;PD1000,0,1000,1000,0,1000,0,0;PU;SP0;\n");
		sUnknown = file("drawing.xyz", "\u0001\u0002\u0003 no known format \u00fe\u00ff\n");
		sXml = file("drawing.xml", "<?xml version=\"1.0\"?><drawing/>\n");
		sLpd = new LpdServer(515, SPOOL);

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
		// the progress dialog of the add session closes once the last document is analysed
		Object[] lProgress = {null};
		while (lJob.getDocumentCount() < 5 || lProgress[0] != null)
		{
			Thread.sleep(200);
			SwingUtilities.invokeAndWait(() -> lProgress[0] = find(Window.getWindows(), AddFilesProgressDialogBox.class));
		}
		System.clearProperty("file.dialog.files");
		String[] lExpected = {"POSTSCRIPT", "PDF", "HPGL2", "UNKNOWN", "UNSUPPORTED"};
		for (int i = 0; i < lExpected.length; i++)
			assertEquals(lExpected[i], lJob.getDocumentAt(i).getRecognizedEmulation().toString());
		assertEquals("drawing.hpgl", lJob.getDocumentAt(2).getName());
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
		while (printed().size() == lBefore)
			Thread.sleep(100);
		File lJob = printed().get(lBefore);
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
		for (String lQueue : new String[] {"ojt", "rcf"})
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
