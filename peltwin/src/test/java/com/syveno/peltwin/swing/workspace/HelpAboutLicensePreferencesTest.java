/*
 * Checks the stand-alone help viewer and the main window's About, License, User preferences and
 * Help entries by starting Driver in child JVMs and reading their RESULT lines. startTwice runs
 * the "first" step once before any test and keeps its lines in sFirst, which three tests search.
 * The other two tests start the "viewer" and "next" steps themselves. The run helper builds a java
 * command from this JVM's class and library paths, puts the stubs folder first on PATH, writes the
 * merged output to a file named after the step, and forcibly ends a child that outlives 150 s.
 * "next" reads the inch preference saved by "first", which the BeforeClass order guarantees.
 */
package com.syveno.peltwin.swing.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.syveno.peltwin.ProgramRun.prepare;

import com.syveno.framework.help.lu.HelpFramework;
import com.syveno.framework.lu.Framework;
import com.syveno.peltwin.UserPreferences;
import com.syveno.peltwin.swing.LicensePropertiesDialogBox;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.UserPreferencesDialogBox;
import com.syveno.setting_module.IUnit;
import com.syveno.swing.GuiTextField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.help.JHelpContentViewer;
import javax.help.JHelpIndexNavigator;
import javax.help.JHelpSearchNavigator;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The help viewer on its own (HelpFramework.main, as Help.exe starts it) and the main window's Help,
 * File > License and Options > User preferences, each program run in its own JVM started in a
 * folder holding a copy of the program's framework.properties, with stubs/ on PATH as run.sh sets it.
 */
public class HelpAboutLicensePreferencesTest
{
	/**
	 * Relative to the test's working directory. The same folder becomes the child's working
	 * directory and holds each step's output file.
	 */
	private static final File DIR = new File("help-options-start");
	private static List<String> sFirst;

	@BeforeClass
	public static void startTwice() throws Exception
	{
		// Done before any test, so every test that searches sFirst sees the same run.
		prepare(DIR, "SOCKET_PORT=47198\n");
		sFirst = run("first");
	}

	@Test(timeout = 120000)
	public void helpFrameworkOpensTheContentsAndIndexAndSearchFindTopics() throws Exception
	{
		assertEquals("[home=welcome, index Licence=license, search inches=preferences.html]", run("viewer").toString());
	}

	@Test
	public void helpOpensTheViewerThroughHelpExeAndAboutShowsTheVersion()
	{
		// contains is used because only the presence of each line matters, not its place. The
		// whole list is the failure message.
		assertTrue(sFirst.toString(), sFirst.contains("about [Version 1.3, Copyright (c) ????. All rights reserved.]"));
		assertTrue(sFirst.toString(), sFirst.contains("help viewer running, Help disabled=true"));
		assertTrue(sFirst.toString(), sFirst.contains("help viewer ended, Help enabled=true"));
	}

	@Test
	public void licenseRefusesAMadeUpKeyAndAnEmptyKey()
	{
		assertTrue(sFirst.toString(), sFirst.contains("activate with empty key=false, with a key=true"));
		assertTrue(sFirst.toString(), sFirst.contains("refused: Activation failed: The license number or the activation key is not valid. Check both values and try again."));
		assertTrue(sFirst.toString(), sFirst.contains("activate with blank key=false, licensed=false"));
	}

	@Test(timeout = 180000)
	public void inchShowsSizesInInchesAndSurvivesARestart() throws Exception
	{
		assertTrue(sFirst.toString(), sFirst.contains("unit after OK=inch"));
		// A fresh start in the same folder must still report inch, which shows the preference
		// chosen in the "first" run was saved.
		assertEquals("[unit after restart=inch, millimeter=false]", run("next").toString());
	}

	private static List<String> run(String pMode) throws Exception
	{
		// The java executable of this JVM, so the child runs on the same Java.
		String lJava = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		ProcessBuilder lBuilder = new ProcessBuilder(lJava, "-cp", System.getProperty("java.class.path"),
			"-Djava.library.path=" + System.getProperty("java.library.path"), Driver.class.getName(), pMode);
		// The stubs folder is two levels above the working directory. Being first on PATH, its
		// programs are found before any others of the same name.
		lBuilder.environment().put("PATH", new File("../../stubs").getCanonicalPath() + File.pathSeparator + System.getenv("PATH"));
		File lOutput = new File(DIR, pMode + ".txt");
		// stderr is merged into the file, so its lines are read too, but only RESULT lines are
		// kept. A child still running after 150 s is ended by force and its output so far is read.
		Process lProcess = lBuilder.directory(DIR).redirectErrorStream(true).redirectOutput(lOutput).start();
		if (!lProcess.waitFor(150, TimeUnit.SECONDS))
			lProcess.destroyForcibly();
		List<String> lResult = new ArrayList<String>();
		for (String lLine : Files.readAllLines(lOutput.toPath()))
			if (lLine.startsWith("RESULT "))
				lResult.add(lLine.substring(7));
		return lResult;
	}

	/** Runs in the started JVM and prints what the windows show as RESULT lines. */
	public static class Driver
	{
		public static void main(String[] pArgs) throws Exception
		{
			try
			{
				// Whether drive ends normally or throws, the finally block ends child processes
				// such as a help viewer and exits with status 0.
				drive(pArgs[0]);
			}
			finally
			{
				ProcessHandle.current().children().forEach(ProcessHandle::destroy);
				System.exit(0);
			}
		}

		private static void drive(String pMode) throws Exception
		{
			if (pMode.equals("viewer"))
			{
				// The viewer runs inside this JVM, so its windows can be searched directly.
				HelpFramework.main(new String[0]);
				JHelpContentViewer lViewer = waitFor(() -> find(null, JHelpContentViewer.class, null));
				result("home=" + lViewer.getModel().getCurrentID().id);
				tab("Index");
				// The index field gets "Licence" followed by Enter. The viewer's current id is
				// then polled until it becomes "license", and null is printed if that never
				// happens.
				type(find(waitFor(() -> find(null, JHelpIndexNavigator.class, null)), JTextField.class, null), "Licence");
				result("index Licence=" + waitFor(() -> "license".equals(lViewer.getModel().getCurrentID().id) ? "license" : null));
				tab("Search");
				JHelpSearchNavigator lSearch = waitFor(() -> find(null, JHelpSearchNavigator.class, null));
				type(find(lSearch, JTextField.class, null), "inches");
				JTree lTree = find(lSearch, JTree.class, null);
				// Waits until the search tree has rows, selects the first hit, and prints only the
				// file name after the last slash of the shown URL.
				waitFor(() -> lTree.getRowCount() > 0 ? lTree : null);
				SwingUtilities.invokeAndWait(() -> lTree.setSelectionRow(0));
				String lFile = lViewer.getModel().getCurrentURL().getFile();
				result("search inches=" + lFile.substring(lFile.lastIndexOf('/') + 1));
				return;
			}
			LombokTask.main(new String[0]);
			click(null, "Evaluate");
			MainFrame lFrame = MainFrame.getMainFrame();
			// A title ending in "Evaluation version" is taken as the sign that the main window is
			// ready.
			waitFor(() -> lFrame.getTitle().endsWith("Evaluation version") ? lFrame : null);
			if (pMode.equals("next"))
			{
				// Converting UNIT_METRIC yields the name of the unit set in the preferences, which
				// is "inch" after the first run chose Inches.
				result("unit after restart=" + PeltSwingUtilities.convertUnitToString(IUnit.UNIT_METRIC)
					+ ", millimeter=" + UserPreferences.getCurrentUserPreferences().isMillimeterUnit());
				return;
			}

			menu(lFrame, "Help", "About...");
			AboutDialogBox lAbout = waitFor(() -> find(null, AboutDialogBox.class, null));
			List<String> lLabels = new ArrayList<String>();
			labels(lAbout, lLabels);
			result("about " + lLabels);
			click(lAbout, "OK");

			menu(lFrame, "File", "License...");
			LicensePropertiesDialogBox lLicense = waitFor(() -> find(null, LicensePropertiesDialogBox.class, null));
			List<GuiTextField> lFields = new ArrayList<GuiTextField>();
			fields(lLicense, lFields);
			AbstractButton lActivate = find(lLicense, AbstractButton.class, "Activate");
			// The state of Activate is read before any text is entered, so it reflects empty
			// fields.
			boolean lEmpty = lActivate.isEnabled();
			lFields.get(0).setText("1234-5678-9012");
			// Only the key field gets a key event, which makes key listeners re-check the fields,
			// for example enabling Activate once "ABCD-EFGH-IJKL" is in place.
			key(lFields.get(1), "ABCD-EFGH-IJKL");
			result("activate with empty key=" + lEmpty + ", with a key=" + lActivate.isEnabled());
			SwingUtilities.invokeLater(lActivate::doClick);
			JOptionPane lPane = waitFor(() -> find(null, JOptionPane.class, null));
			// Records the refusal dialog's title and message. OK on that dialog closes it before
			// the blank-key check.
			result("refused: " + ((java.awt.Dialog)SwingUtilities.getWindowAncestor(lPane)).getTitle() + ": " + lPane.getMessage());
			click(SwingUtilities.getWindowAncestor(lPane), "OK");
			// Three spaces count as a blank key, and Activate is expected disabled again.
			key(lFields.get(1), "   ");
			result("activate with blank key=" + lActivate.isEnabled() + ", licensed=" + Framework.getFramework().getLicenseService().isLicensed());
			click(lLicense, "Cancel");

			menu(lFrame, "Options", "User preferences...");
			UserPreferencesDialogBox lPreferences = waitFor(() -> find(null, UserPreferencesDialogBox.class, null));
			click(lPreferences, "Inches");
			click(lPreferences, "OK");
			// waitFor returns non-null only once the dialog is hidden, so the unit is read after
			// OK has been applied.
			waitFor(() -> lPreferences.isShowing() ? null : lPreferences);
			result("unit after OK=" + PeltSwingUtilities.convertUnitToString(IUnit.UNIT_METRIC));

			menu(lFrame, "Help", "Help");
			// The help viewer is found as a child process whose command line names HelpFramework.
			// After 5 s it must still be alive and the Help item disabled.
			ProcessHandle lHelp = waitFor(() -> ProcessHandle.current().children().filter(p -> p.info().commandLine()
				.orElse("").contains(HelpFramework.class.getName())).findFirst().orElse(null));
			Thread.sleep(5000);
			JMenuItem lHelpItem = item(lFrame, "Help", "Help");
			result("help viewer " + (lHelp.isAlive() ? "running" : "ended") + ", Help disabled=" + !lHelpItem.isEnabled());
			lHelp.destroy();
			// Ending that process must re-enable the Help item.
			waitFor(() -> lHelpItem.isEnabled() ? lHelpItem : null);
			result("help viewer ended, Help enabled=true");

			menu(lFrame, "File", "Close");
			// the note that an unlicensed copy keeps no jobs
			click(null, "OK");
			Thread.sleep(60000);
		}

		private static void result(String pText)
		{
			System.out.println("RESULT " + pText);
		}

		private static <T> T waitFor(Supplier<T> pCheck) throws Exception
		{
			Object[] lFound = {null};
			// At most 300 checks 200 ms apart, about 60 s. The check runs on the event thread, and
			// null is returned if it never succeeds.
			for (int i = 0; i < 300 && lFound[0] == null; i++)
			{
				Thread.sleep(200);
				SwingUtilities.invokeAndWait(() -> lFound[0] = pCheck.get());
			}
			return (T)lFound[0];
		}

		private static <T> T find(Container pContainer, Class<T> pType, String pText)
		{
			// A null container means all windows. The search is depth first and returns the first
			// showing match. Text matching casts to AbstractButton, so pText is given only for
			// button types.
			Component[] lComponents = pContainer == null ? Window.getWindows() : pContainer.getComponents();
			for (Component lComponent : lComponents)
			{
				if (pType.isInstance(lComponent) && lComponent.isShowing()
					&& (pText == null || pText.equals(((AbstractButton)lComponent).getText())))
					return (T)lComponent;
				if (lComponent instanceof Container)
				{
					T lFound = find((Container)lComponent, pType, pText);
					if (lFound != null)
						return lFound;
				}
			}
			return null;
		}

		private static void click(Container pContainer, String pText) throws Exception
		{
			AbstractButton lButton = waitFor(() -> find(pContainer, AbstractButton.class, pText));
			// Queued, so a modal dialog opened by the button does not block the driver thread.
			SwingUtilities.invokeLater(lButton::doClick);
		}

		private static JMenuItem item(MainFrame pFrame, String pMenu, String pItem)
		{
			for (int i = 0; i < pFrame.getJMenuBar().getMenuCount(); i++)
			{
				JMenu lMenu = pFrame.getJMenuBar().getMenu(i);
				// Only the direct items of the menu with that text are checked. Null entries such
				// as separators are skipped, and null is returned when nothing matches.
				for (int j = 0; pMenu.equals(lMenu.getText()) && j < lMenu.getItemCount(); j++)
					if (lMenu.getItem(j) != null && pItem.equals(lMenu.getItem(j).getText()))
						return lMenu.getItem(j);
			}
			return null;
		}

		private static void menu(MainFrame pFrame, String pMenu, String pItem)
		{
			SwingUtilities.invokeLater(() -> item(pFrame, pMenu, pItem).doClick());
		}

		private static void tab(String pTitle) throws Exception
		{
			JTabbedPane lTabs = waitFor(() -> find(null, JTabbedPane.class, null));
			// The pane is chosen by tab title, so tab order does not matter.
			SwingUtilities.invokeAndWait(() -> lTabs.setSelectedIndex(lTabs.indexOfTab(pTitle)));
		}

		private static void type(JTextField pField, String pText) throws Exception
		{
			SwingUtilities.invokeAndWait(() ->
			{
				pField.setText(pText);
				pField.postActionEvent();
			});
		}

		private static void key(JTextField pField, String pText) throws Exception
		{
			SwingUtilities.invokeAndWait(() ->
			{
				pField.setText(pText);
				// A KEY_RELEASED event for the space key reaches the field's key listeners, which
				// setText alone does not.
				pField.dispatchEvent(new KeyEvent(pField, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_SPACE, ' '));
			});
		}

		private static void labels(Container pContainer, List<String> pLabels)
		{
			// A JLabel with text is taken without searching inside it. Other containers are
			// searched in component order.
			for (Component lComponent : pContainer.getComponents())
				if (lComponent instanceof JLabel && ((JLabel)lComponent).getText() != null)
					pLabels.add(((JLabel)lComponent).getText());
				else if (lComponent instanceof Container)
					labels((Container)lComponent, pLabels);
		}

		private static void fields(Container pContainer, List<GuiTextField> pFields)
		{
			// Fields are collected in component order. The License dialog code uses index 0 for
			// the licence number and index 1 for the key.
			for (Component lComponent : pContainer.getComponents())
				if (lComponent instanceof GuiTextField)
					pFields.add((GuiTextField)lComponent);
				else if (lComponent instanceof Container)
					fields((Container)lComponent, pFields);
		}
	}
}
