/*
 * Starts the program in separate JVMs and checks what its main window shows, that a second start
 * is refused, and that File > Close stores state that the next start restores. start runs Driver
 * in a child JVM and sends the child's output to a file in DIR. waitForStart polls that file for
 * the one line Driver prints beginning "STARTED ", so each start is checked as a single summary
 * string. The test then drives the child through its standard input: writing "close W H" unblocks
 * Driver, which resizes the frame and clicks File > Close. mProcesses is shared with stopStarts,
 * which kills any child still running after the test.
 */
package com.syveno.peltwin.swing.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.syveno.peltwin.ProgramRun.prepare;

import com.syveno.framework.IFramework;
import com.syveno.framework.lu.Framework;
import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.swing.GuiApplicationBarButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The workstation started as a user starts it (LombokTask.main, from a folder holding a copy of the
 * program's framework.properties), each start in its own JVM since File > Close ends the JVM.
 */
public class LombokTaskTest
{
	/**
	 * Working directory of every child JVM and the place where the output files and
	 * temp/system.properties are looked for; it is relative to the test's current directory.
	 */
	private static final File DIR = new File("lombok-start");

	/**
	 * Every process that start launched, kept so that stopStarts can end those a failed assertion
	 * or timeout left running.
	 */
	private final List<Process> mProcesses = new ArrayList<>();

	@After
	public void stopStarts()
	{
		// destroyForcibly on a process that has already ended takes no action, so ended children
		// need no check here.
		for (Process lProcess : mProcesses)
			lProcess.destroyForcibly();
	}

	/**
	 * 240000 ms covers three JVM starts plus up to three 60-second waits for a child to exit.
	 */
	@Test(timeout = 240000)
	public void firstStartShowsTheMainFrameAndCloseStoresWhatTheNextStartRestores() throws Exception
	{
		prepare(DIR, "SOCKET_PORT=47199\n");

		// A first start is expected to find all eight services Driver looks up and to show an
		// 800x600 window.
		Process lFirst = start(Driver.class.getName(), "first.txt");
		assertEquals("first=true services=8 views=[Jobs][Templates][Printers] menus=[File][Edit][Options][Help] size=800x600",
			waitForStart(lFirst, "first.txt"));

		// A second start while the first one runs exits at once.
		Process lSecond = start(LombokTask.class.getName(), "second.txt");
		// waitFor returns false when the 60 seconds run out; asserting it first keeps exitValue
		// from being called on a live process, which would throw.
		assertTrue(lSecond.waitFor(60, TimeUnit.SECONDS));
		assertEquals(255, lSecond.exitValue());

		// File > Close with the window resized stores the state and ends the program.
		lFirst.getOutputStream().write("close 700 500\n".getBytes());
		// Without the flush the line may stay in the buffered pipe and Driver's readLine would not
		// return.
		lFirst.getOutputStream().flush();
		assertTrue(lFirst.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, lFirst.exitValue());
		// The state file written by Close is what makes the next start report first=false and the
		// stored 700x500 size.
		assertTrue(new File(DIR, "temp/system.properties").exists());

		Process lNext = start(Driver.class.getName(), "next.txt");
		assertEquals("first=false services=8 views=[Jobs][Templates][Printers] menus=[File][Edit][Options][Help] size=700x500",
			waitForStart(lNext, "next.txt"));
		// Closing this start too ends its JVM; its exit is not asserted, and stopStarts kills it
		// if it is still alive.
		lNext.getOutputStream().write("close 700 500\n".getBytes());
		lNext.getOutputStream().flush();
		lNext.waitFor(60, TimeUnit.SECONDS);
	}

	/**
	 * Uses the running JVM's own java binary, class path and library path, so the child loads the
	 * same classes; stderr is merged into the output file, so a stack trace also lands there for
	 * waitForStart's reader.
	 */
	private Process start(String pMain, String pOutput) throws Exception
	{
		String lJava = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process lProcess = new ProcessBuilder(lJava, "-cp", System.getProperty("java.class.path"),
			"-Djava.library.path=" + System.getProperty("java.library.path"), pMain)
			.directory(DIR).redirectErrorStream(true).redirectOutput(new File(DIR, pOutput)).start();
		mProcesses.add(lProcess);
		return lProcess;
	}

	/**
	 * Rereads the whole output file from the start every 500 ms and returns the text after the 8
	 * characters of "STARTED ", e.g. "STARTED first=true ..." gives "first=true ...".
	 */
	private static String waitForStart(Process pProcess, String pOutput) throws Exception
	{
		while (true)
		{
			try (BufferedReader lReader = new BufferedReader(new InputStreamReader(Files.newInputStream(new File(DIR, pOutput).toPath()))))
			{
				String lLine;
				while ((lLine = lReader.readLine()) != null)
					if (lLine.startsWith("STARTED "))
						return lLine.substring(8);
			}
			// Checked only after a full read, so a line written just before the child ended is
			// still found; a child that died without it fails here instead of looping until the
			// test timeout.
			assertTrue("the program ended before its window showed", pProcess.isAlive());
			Thread.sleep(500);
		}
	}

	/**
	 * Runs in the started JVM: starts the program, answers the license dialog with Evaluate (no
	 * licence is valid), prints what the main window shows, then on "close W H" from its input
	 * resizes the window and chooses File > Close.
	 */
	public static class Driver
	{
		public static void main(String[] pArgs) throws Exception
		{
			LombokTask.main(new String[0]);
			// Blocks, polling every 200 ms, until a showing button labelled Evaluate exists and
			// has been clicked.
			click("Evaluate");
			MainFrame lFrame = MainFrame.getMainFrame();
			// The title suffix is taken as the sign that the evaluation choice has been applied
			// before anything is counted.
			while (!lFrame.getTitle().endsWith("Evaluation version"))
				Thread.sleep(200);

			IFramework lFramework = Framework.getFramework();
			int lServices = 0;
			for (String lService : new String[] {ILombokServiceDefinition.PORT_MANAGER, ILombokServiceDefinition.DEVICE_MANAGER,
				ILombokServiceDefinition.DESTINATION_HANDLER, ILombokServiceDefinition.JOB_HANDLER, ILombokServiceDefinition.TEMPLATE_HANDLER,
				ILombokServiceDefinition.DATA_ANALYSER_MANAGER, ILombokServiceDefinition.JOB_ENCODER_MANAGER, ILombokServiceDefinition.SOURCE_HANDLER})
				if (lFramework.getDOM().lookupService(lService) != null)
					lServices++;
			StringBuilder lViews = new StringBuilder();
			// The component tree is walked on the event thread, and invokeAndWait makes lViews
			// complete before it is printed.
			SwingUtilities.invokeAndWait(() -> views(lFrame, lViews));
			StringBuilder lMenus = new StringBuilder();
			JMenuBar lMenuBar = lFrame.getJMenuBar();
			for (int i = 0; i < lMenuBar.getMenuCount(); i++)
				lMenus.append('[').append(lMenuBar.getMenu(i).getText()).append(']');
			// Field order and spelling must match the strings the test asserts.
			System.out.println("STARTED first=" + lFramework.isFirstLaunch() + " services=" + lServices + " views=" + lViews
				+ " menus=" + lMenus + " size=" + lFrame.getWidth() + "x" + lFrame.getHeight());

			// Blocks until the test writes a line; "close 700 500" splits into three words, and
			// only words 1 and 2 are used.
			String[] lCommand = new BufferedReader(new InputStreamReader(System.in)).readLine().split(" ");
			// invokeLater lets this thread go on to click("OK") while Close runs on the event
			// thread; with invokeAndWait it would wait for the whole Close action, including any
			// dialog that action shows.
			SwingUtilities.invokeLater(() ->
			{
				lFrame.setSize(Integer.parseInt(lCommand[1]), Integer.parseInt(lCommand[2]));
				JMenu lFile = lFrame.getJMenuBar().getMenu(0);
				// JMenu.getItem gives null for entries that are not menu items, such as
				// separators, hence the null check.
				for (int i = 0; i < lFile.getItemCount(); i++)
					if (lFile.getItem(i) != null && "Close".equals(lFile.getItem(i).getText()))
						lFile.getItem(i).doClick();
			});
			// the note that an unlicensed copy keeps no jobs
			click("OK");
			// Keeps main from returning while Close ends the JVM; the test expects exit 0 within
			// 60 seconds.
			Thread.sleep(60000);
		}

		/**
		 * Depth-first walk that appends the text of each GuiApplicationBarButton in component
		 * order, e.g. "[Jobs][Templates][Printers]", without descending into those buttons.
		 */
		private static void views(Container pContainer, StringBuilder pViews)
		{
			for (Component lComponent : pContainer.getComponents())
				if (lComponent instanceof GuiApplicationBarButton)
					pViews.append('[').append(((GuiApplicationBarButton)lComponent).getText()).append(']');
				else if (lComponent instanceof Container)
					views((Container)lComponent, pViews);
		}

		/**
		 * Retries every 200 ms with no limit of its own; the test timeout and stopStarts end a
		 * child stuck here. The one-element array lets the event-thread lambda report success.
		 */
		private static void click(String pText) throws Exception
		{
			boolean[] lDone = {false};
			while (!lDone[0])
			{
				Thread.sleep(200);
				SwingUtilities.invokeAndWait(() ->
				{
					// Window.getWindows also lists hidden windows, hence isShowing, and the lDone
					// check stops after the first click.
					for (Window lWindow : Window.getWindows())
						if (lWindow.isShowing() && !lDone[0])
							lDone[0] = click(lWindow, pText);
				});
			}
		}

		/**
		 * Clicks the first showing AbstractButton whose text equals pText exactly, searching
		 * depth-first, and reports whether one was clicked.
		 */
		private static boolean click(Container pContainer, String pText)
		{
			for (Component lComponent : pContainer.getComponents())
			{
				if (lComponent instanceof AbstractButton && lComponent.isShowing() && pText.equals(((AbstractButton)lComponent).getText()))
				{
					((AbstractButton)lComponent).doClick();
					return true;
				}
				if (lComponent instanceof Container && click((Container)lComponent, pText))
					return true;
			}
			return false;
		}
	}
}
