/*
 * Drives the template wizard and template view of the running program from a second JVM and checks
 * what they keep. Each program-run test prepares the folder and hands a step name to the run
 * helper, and Driver plays that step in the started program. Driver starts the workstation, takes
 * the evaluation, runs the step, prints RESULT lines and ends with File > Close. Every read or
 * change of a Swing component goes through invokeAndWait or call on the event thread. Clicks and
 * menu items are queued with invokeLater, so a modal dialog they open does not block the driver
 * thread. The "restart" run reads what the "first" run left in the same folder, so the two must
 * run in that order.
 */
package com.syveno.peltwin.swing.template;

import static org.junit.Assert.assertEquals;
import static com.syveno.peltwin.ProgramRun.collect;
import static com.syveno.peltwin.ProgramRun.prepare;

import com.syveno.peltwin.Printer;
import com.syveno.peltwin.PrinterHome;
import com.syveno.peltwin.ProgramRun;
import com.syveno.peltwin.Template;
import com.syveno.peltwin.TemplateHome;
import com.syveno.peltwin.swing.pen.EditPenSettingsDialogBox;
import com.syveno.peltwin.swing.setting.EnumeratedValueCombo;
import com.syveno.peltwin.swing.setting.FloatValueTextField;
import com.syveno.peltwin.swing.setting.IntegerValueTextField;
import com.syveno.peltwin.swing.setting.SettingTree;
import com.syveno.peltwin.swing.workspace.LombokTask;
import com.syveno.peltwin.swing.workspace.MainFrame;
import com.syveno.setting_module.RGBValue;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.pens.PenCollection;
import com.syveno.setting_module.pens.PenColor;
import com.syveno.swing.GuiFloatField;
import com.syveno.swing.GuiHyperlinkButton;
import com.syveno.swing.GuiIntegerField;
import com.syveno.swing.GuiItemSelectionMenu;
import com.syveno.util.ConstantString;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

/**
 * The template view and wizard of the running workstation, each start in its own JVM (File > Close
 * ends it) from a folder holding a copy of framework.properties, with two printers on this machine.
 * Unlicensed, the program keeps only the default template of the default printer at close.
 */
public class TemplatesTest
{
	/**
	 * Absolute, so every call that receives it names the same folder whatever directory it is
	 * resolved from.
	 */
	private static final File DIR = new File("templates-test").getAbsoluteFile();

	/**
	 * The timeout covers both started programs, and each of them sleeps 60 s after File > Close.
	 */
	@Test(timeout = 300000)
	public void wizardViewActionsSettingsAndRestart() throws Exception
	{
		// The groupsAfterAPenGroupAndPagesOfATemplate test passes the same port text.
		prepare(DIR, "SOCKET_PORT=47195\n");

		// The expected text is the step's RESULT lines in order, without their prefix. For
		// example, "copies 1200 becomes=999" records that the integer field replaced 1200 with 999
		// once Enter was posted.
		assertEquals("next with an empty name=false\n"
			+ "wizard duplicate=Another template already has this name. Enter another name.\n"
			+ "copies 1200 becomes=999\nzoom 12.5 becomes=25\npen width 200 refused=true\n"
			+ "Draft=Copies=3 Quality=HIGH Zoom=CUSTOM_ISOTROPIC Size=1.505 Emulation=CALCOMP PenMode=CUSTOM ColorPens=1 (255,0,0) default=true\n"
			+ "after delete=[Draft]\nproperties ok with an empty name=false\n"
			+ "rename to Draft=Another template already has this name. Enter another name.\n"
			+ "list=[Plans, Draft] selected=2\nPlotter A=[Draft, Draft 1] Plotter B=[Plans, Plans 1] copies on B=3\n"
			+ "factory delete=false edit=false\n", run("first"));
		// Only Draft is left for Plotter A. Its values must match the Draft line of the first run,
		// which shows the default template survived the close unchanged.
		assertEquals("Plotter A=[Draft] default=Draft\n"
			+ "Draft=Copies=3 Quality=HIGH Zoom=CUSTOM_ISOTROPIC Size=1.505 Emulation=CALCOMP PenMode=CUSTOM ColorPens=1 (255,0,0) default=true\n", run("restart"));
	}

	/**
	 * The step name reaches Driver.main as pArgs[0].
	 */
	private static String run(String pStep) throws Exception
	{
		return ProgramRun.run(DIR, pStep, Driver.class);
	}

	/** Runs in the started JVM: plays the user of one start, prints "RESULT" lines, then File > Close. */
	public static class Driver
	{
		private static Printer sA, sB;

		/**
		 * Any step other than "first" or "pens" is taken as the restart check, which only reads
		 * the kept state.
		 */
		public static void main(String[] pArgs) throws Exception
		{
			LombokTask.main(new String[0]);
			// no licence is valid: the start dialog offers the evaluation
			click("Evaluate");
			if (pArgs[0].equals("first"))
				first();
			else if (pArgs[0].equals("pens"))
				pens();
			else
			{
				click("Templates");
				Printer lA = PrinterHome.getPrinterHome().getDefaultPrinter();
				Template lDraft = TemplateHome.getTemplateHome().getDefaultTemplate(lA);
				result(lA.getName(), names(lA) + " default=" + lDraft.getName());
				result("Draft", values(lDraft));
			}
			// Close is queued, and OK answers the note that follows it. The sleep keeps main from
			// returning while the program shuts down, so the test timeout must allow for it.
			menu("File", "Close");
			// the note that an unlicensed copy keeps no jobs
			click("OK");
			Thread.sleep(60000);
		}

		private static void first() throws Exception
		{
			// Both printers are registered on the event thread before the Templates view opens,
			// and A is made the default. That way the wizard and the view work on Plotter A.
			SwingUtilities.invokeAndWait(() ->
			{
				sA = new Printer(ConstantString.fromString("TCS400_NGC_90"), new SettingDescription[0], "localhost", "a");
				sA.setName("Plotter A");
				PrinterHome.getPrinterHome().addPrinter(sA);
				sB = new Printer(ConstantString.fromString("TCS400_NGC_90"), new SettingDescription[0], "localhost", "b");
				sB.setName("Plotter B");
				PrinterHome.getPrinterHome().addPrinter(sB);
				PrinterHome.getPrinterHome().setDefaultPrinter(sA);
			});
			click("Templates");

			// the wizard: an empty name keeps Next off, a name in use is refused
			click("New");
			// Three Next clicks reach the name page. Its field is still empty, so the expected
			// state of Next is disabled. A fourth click would wait forever, because click only
			// clicks enabled buttons.
			for (int i = 0; i < 3; i++)
				click("Next >");
			result("next with an empty name", String.valueOf(button("Next >").isEnabled()));
			set(JTextField.class, "Draft");
			click("Next >");
			click("Finish");
			// The wizard is run a second time with the name already in use. The duplicate-name
			// message appears, OK closes it, and Cancel leaves the wizard without adding a
			// template.
			click("New");
			for (int i = 0; i < 3; i++)
				click("Next >");
			set(JTextField.class, "Draft");
			click("Next >");
			result("wizard duplicate", message());
			click("OK");
			click("Cancel");

			// the settings of the new template, edited in the view: integer, enumerated, float, pens
			group("GENERAL");
			setting("Copies");
			// set returns the field text after Enter, so the value shown here is the field's
			// correction, not the typed 1200.
			result("copies 1200 becomes", set(IntegerValueTextField.class, "1200"));
			set(IntegerValueTextField.class, "3");
			setting("Quality");
			click("High");
			click("Apply");
			group("TRANSFORMATIONS");
			setting("Zoom");
			// The combo's item is chosen through setSelectedItem on the event thread, which fires
			// the combo's action listeners the way a user choice would.
			SwingUtilities.invokeAndWait(() -> find(EnumeratedValueCombo.class).setSelectedItem(ConstantString.fromString("CUSTOM_ISOTROPIC")));
			setting("Size");
			// Per the expected lines, 12.5 is shown as 25. The next entry, 150.5, is stored in the
			// template as Size=1.505, which is 150.5 / 100.
			result("zoom 12.5 becomes", set(FloatValueTextField.class, "12.5"));
			set(FloatValueTextField.class, "150.5");
			click("Apply");
			group("LANGUAGE");
			setting("Emulation");
			SwingUtilities.invokeAndWait(() -> find(EnumeratedValueCombo.class).setSelectedItem(ConstantString.fromString("CALCOMP")));
			click("Apply");
			group("PENS");
			setting("PenMode");
			click("Custom");
			click("Apply");
			group("COLOR_PENS");
			// Add opens the pen dialog with a width of 200. The first OK closes the colour
			// chooser, and the second OK tries to close the pen dialog with that width.
			click("Add...");
			set(FloatValueTextField.class, "200");
			click("Select...");
			SwingUtilities.invokeAndWait(() -> find(JColorChooser.class).setColor(Color.RED));
			click("OK");
			click("OK");
			// The pen dialog still showing after the second OK means the width 200 was refused.
			// The width 1.5 is then accepted and OK closes the dialog.
			result("pen width 200 refused", String.valueOf(find(EditPenSettingsDialogBox.class) != null));
			set(FloatValueTextField.class, "1.5");
			click("OK");
			click("Apply");
			// Makes the edited template the default, which the expected line reports as
			// default=true.
			menu("File", "Set as default");
			Template lDraft = TemplateHome.getTemplateHome().getTemplatesWithName("Draft", sA)[0];
			result("Draft", values(lDraft));

			// duplicate and delete, duplicate and rename (an empty name or one in use is refused)
			menu("Edit", "Duplicate template");
			select("Copy of Draft");
			click("Delete");
			result("after delete", names(sA));
			menu("Edit", "Duplicate template");
			select("Copy of Draft");
			// In the properties dialog, an empty name disables OK and "Draft" brings the
			// name-in-use message. After OK closes the message, the dialog stays open for the
			// accepted name "Plans".
			click("Properties");
			set(JTextField.class, "");
			result("properties ok with an empty name", String.valueOf(button("OK").isEnabled()));
			set(JTextField.class, "Draft");
			click("OK");
			result("rename to Draft", message());
			click("OK");
			set(JTextField.class, "Plans");
			click("OK");
			// Up moves the selected Plans above Draft, giving [Plans, Draft]. Select all then
			// reports two selected indices.
			click("Up");
			menu("Edit", "Select all templates");
			result("list", names((Template[])users().asList().toArray(new Template[0])) + " selected=" + users().getSelectedIndices().length);

			// copy, then move, to the other printer; the clipboard copy of the view's action map
			select("Plans");
			// The copy and then the move send Plans to Plotter B twice, which the expected line
			// shows as [Plans, Plans 1]. Plans leaves Plotter A.
			printer("Copy template to printer", sB);
			printer("Move template to printer", sB);
			select("Draft");
			SwingUtilities.invokeAndWait(() ->
			{
				TemplateViewPanel lView = find(TemplateViewPanel.class);
				// The cut and copy actions are run straight from the view's action map with the
				// view as event source. No menu or key is used.
				lView.getActionMap().get("peltwin.template.menu.cut").actionPerformed(new ActionEvent(lView, 0, ""));
				lView.getActionMap().get("peltwin.template.menu.copy").actionPerformed(new ActionEvent(lView, 0, ""));
			});
			// Per the expected line, Plotter A then holds [Draft, Draft 1]. Plans on B keeps the
			// copies value 3 it took from Draft when it was duplicated.
			result("Plotter A", names(sA) + " Plotter B=" + names(sB) + " copies on B="
				+ value(TemplateHome.getTemplateHome().getTemplatesWithName("Plans", sB)[0], "Copies"));

			// the factory template can be neither deleted nor edited
			SwingUtilities.invokeAndWait(() -> users().clearSelection());
			select("Factory template");
			result("factory delete", button("Delete").isEnabled() + " edit=" + (button("Edit") != null));
		}

		/** Chooses another template while a pen group is selected, then views its copies; builds the pages with a template. */
		private static void pens() throws Exception
		{
			// Copies is set to 5 on the duplicate, a pen group is opened and cancelled, and Draft
			// is selected again. Draft must still show copies 1, so the duplicate's edit did not
			// reach Draft.
			SwingUtilities.invokeAndWait(() ->
			{
				sA = new Printer(ConstantString.fromString("TCS400_NGC_90"), new SettingDescription[0], "localhost", "a");
				sA.setName("Plotter A");
				PrinterHome.getPrinterHome().addPrinter(sA);
				PrinterHome.getPrinterHome().setDefaultPrinter(sA);
			});
			click("Templates");
			click("New");
			for (int i = 0; i < 3; i++)
				click("Next >");
			set(JTextField.class, "Draft");
			click("Next >");
			click("Finish");
			group("LANGUAGE");
			setting("Emulation");
			SwingUtilities.invokeAndWait(() -> find(EnumeratedValueCombo.class).setSelectedItem(ConstantString.fromString("CALCOMP")));
			click("Apply");
			menu("Edit", "Duplicate template");
			select("Copy of Draft");
			group("GENERAL");
			setting("Copies");
			set(IntegerValueTextField.class, "5");
			click("Apply");
			group("MONOCHROME_PENS");
			click("Cancel");
			select("Draft");
			group("GENERAL");
			setting("Copies");
			result("copies of Draft", call(() -> find(IntegerValueTextField.class).getText()));
			click("Cancel");
			result("width of the pages", call(() ->
			{
				// The pages panel is built apart from any window, sized to 400 x 300 and laid out
				// by hand. Its first child must then span the full 400 px.
				TemplateViewPages lPages = new TemplateViewPages(TemplateHome.getTemplateHome().getTemplatesWithName("Draft", sA)[0]);
				lPages.setSize(400, 300);
				lPages.doLayout();
				return String.valueOf(lPages.getComponent(0).getWidth());
			}));
		}

		private static String names(Printer pPrinter)
		{
			return names(TemplateHome.getTemplateHome().getTemplatesForPrinter(pPrinter));
		}

		/**
		 * Keeps the array order, so the printed list follows the order the home or the list model
		 * gives.
		 */
		private static String names(Template[] pTemplates)
		{
			List<String> lNames = new ArrayList<>();
			for (Template lTemplate : pTemplates)
				lNames.add(lTemplate.getName());
			return lNames.toString();
		}

		private static String values(Template pTemplate) throws Exception
		{
			StringBuilder lText = new StringBuilder();
			// The six settings print in this fixed order, each followed by a space. A setting that
			// is not found prints as "null".
			for (String lName : new String[] {"Copies", "Quality", "Zoom", "Size", "Emulation", "PenMode"})
				lText.append(lName).append('=').append(value(pTemplate, lName)).append(' ');
			// Only the number of pen ranges and the colour of the first pen enter the text, as in
			// "ColorPens=1 (255,0,0)".
			PenCollection lPens = (PenCollection)value(pTemplate, "ColorPens");
			RGBValue lColor = (RGBValue)lPens.getPenSettingAt(0, PenColor.class).getValue();
			return lText + "ColorPens=" + lPens.getNumberOfRanges() + " (" + lColor.getRed() + "," + lColor.getGreen() + "," + lColor.getBlue()
				+ ") default=" + pTemplate.isDefaultTemplate();
		}

		private static Object value(Template pTemplate, String pName)
		{
			// The path must end in "." plus the name and one or more ",number" groups, for example
			// "….Copies,0" or "….Size,-1,2". The first matching setting wins.
			for (SettingDescription lSetting : pTemplate.getDocumentSettings())
				if (lSetting.getSettingPath().toString().matches(".*\\." + pName + "(,-?\\d+)+"))
					return lSetting.getSettingValue();
			return null;
		}

		private static void result(String pKey, String pValue)
		{
			// The expected strings in the tests hold these lines without the "RESULT " prefix.
			System.out.println("RESULT " + pKey + "=" + pValue);
		}

		/** Selects the group of settings of that id in the contents page and clicks Edit. */
		private static void group(String pId) throws Exception
		{
			SwingUtilities.invokeAndWait(() ->
			{
				// Every showing group list is searched, and each matching row is selected, so a
				// later list overrides an earlier one before Edit opens the group.
				for (Component lList : all(SettingGroupList.class))
					for (int i = 0; i < ((JList)lList).getModel().getSize(); i++)
						if (((JList)lList).getModel().getElementAt(i).toString().equals(pId))
							((JList)lList).setSelectedIndex(i);
			});
			click("Edit");
		}

		/** Selects the row of the setting tree that holds a setting of that class. */
		private static void setting(String pClass) throws Exception
		{
			SwingUtilities.invokeAndWait(() ->
			{
				SettingTree lTree = find(SettingTree.class);
				// Rows are matched by the simple class name of the node's user object. The last
				// matching row stays selected.
				for (int i = 0; i < lTree.getRowCount(); i++)
					if (((DefaultMutableTreeNode)lTree.getPathForRow(i).getLastPathComponent()).getUserObject().getClass().getSimpleName().equals(pClass))
						lTree.setSelectionRow(i);
			});
		}

		private static void select(String pName) throws Exception
		{
			SwingUtilities.invokeAndWait(() ->
			{
				// Both the factory list and the user list are searched, so a name present in both
				// gets a row selected in each.
				for (Component lList : all(TemplateList.class))
					for (int i = 0; i < ((JList)lList).getModel().getSize(); i++)
						if (((Template)((JList)lList).getModel().getElementAt(i)).getName().equals(pName))
							((JList)lList).setSelectedIndex(i);
			});
		}

		/** Types the text in the field of that class on top and presses Enter; returns what the field then shows. */
		private static String set(Class<? extends JTextField> pType, String pText) throws Exception
		{
			// postActionEvent acts as Enter, so the field's own check runs before its text is read
			// back.
			return call(() ->
			{
				JTextField lField = find(pType);
				lField.setText(pText);
				lField.postActionEvent();
				return lField.getText();
			});
		}

		private static void menu(String... pPath) throws Exception
		{
			// invokeLater lets an item that opens a modal dialog return to the driver at once. The
			// fixed 500 ms pause gives the item time to act.
			SwingUtilities.invokeLater(() ->
			{
				MenuElement lItem = MainFrame.getMainFrame().getJMenuBar();
				for (String lText : pPath)
					lItem = item(lItem, lText);
				((JMenuItem)lItem).doClick();
			});
			Thread.sleep(500);
		}

		/** Chooses the printer in that submenu of the Edit menu, as its items do. */
		private static void printer(String pMenu, Printer pPrinter) throws Exception
		{
			SwingUtilities.invokeAndWait(() ->
				((GuiItemSelectionMenu)item(item(MainFrame.getMainFrame().getJMenuBar(), "Edit"), pMenu)).setSelectedItem(pPrinter));
		}

		/**
		 * Searches depth first through popup menus, since a menu's children are reached through
		 * its JPopupMenu. Returns null when no item has that text.
		 */
		private static MenuElement item(MenuElement pParent, String pText)
		{
			for (MenuElement lItem : pParent.getSubElements())
				if (lItem instanceof JMenuItem && pText.equals(((JMenuItem)lItem).getText()))
					return lItem;
				else if (lItem instanceof JPopupMenu && item(lItem, pText) != null)
					return item(lItem, pText);
			return null;
		}

		private static String message() throws Exception
		{
			waitFor(() -> find(JOptionPane.class) != null);
			// Waits without limit for a message pane. The message is then taken as a String array
			// and joined with spaces.
			return call(() -> String.join(" ", (String[])find(JOptionPane.class).getMessage()));
		}

		/** Waits for a showing, enabled button (not a menu) of that text, and clicks it. */
		private static void click(String pText) throws Exception
		{
			// A one-element array carries the found button out of the lambda. The wait has no
			// limit of its own and relies on the test timeout.
			AbstractButton[] lButton = {null};
			waitFor(() -> (lButton[0] = button(pText)) != null && lButton[0].isEnabled());
			SwingUtilities.invokeLater(() -> lButton[0].doClick());
			// The empty task returns only after the queued click has run. A modal dialog opened by
			// the click pumps events itself, so this does not hang, and the 400 ms pause lets new
			// windows show.
			SwingUtilities.invokeAndWait(() -> { });
			Thread.sleep(400);
		}

		private static AbstractButton button(String pText) throws Exception
		{
			return call(() ->
			{
				// Menu items are skipped, so an "Edit" or "OK" button is never confused with a
				// menu entry. Hyperlink buttons are matched by their hyperlink text.
				for (Component lButton : all(AbstractButton.class))
					if (!(lButton instanceof JMenuItem) && pText.equals(lButton instanceof GuiHyperlinkButton
						? ((GuiHyperlinkButton)lButton).getHyperlinkText() : ((AbstractButton)lButton).getText()))
						return (AbstractButton)lButton;
				return null;
			});
		}

		/** The showing components (and windows) of that type, those of the window on top first. */
		private static List<Component> all(Class<?> pType)
		{
			List<Component> lFound = new ArrayList<>();
			Window[] lWindows = Window.getWindows();
			// Windows are read from the last to the first, so the most recent window, taken as the
			// one on top, comes first. Each showing window is added if it matches and then passed
			// to collect with the same list.
			for (int i = lWindows.length - 1; i >= 0; i--)
				if (lWindows[i].isShowing())
				{
					if (pType.isInstance(lWindows[i]))
						lFound.add(lWindows[i]);
					collect(lWindows[i], pType, lFound);
				}
			return lFound;
		}

		/** The list of the user's templates, under the factory template's list. */
		private static TemplateList users()
		{
			// Relies on the factory template's list coming first among the showing lists and the
			// user list second.
			return (TemplateList)all(TemplateList.class).get(1);
		}

		private static <T> T find(Class<T> pType)
		{
			List<Component> lFound = all(pType);
			// Takes the first match, which belongs to the top window, or null when none is
			// showing.
			return lFound.isEmpty() ? null : pType.cast(lFound.get(0));
		}

		private static <T> T call(Callable<T> pCall) throws Exception
		{
			// The one-element array carries the result out of the event thread. A checked
			// exception is wrapped, and invokeAndWait then surfaces it to the caller.
			Object[] lResult = {null};
			SwingUtilities.invokeAndWait(() ->
			{
				try
				{
					lResult[0] = pCall.call();
				}
				catch (Exception e)
				{
					throw new RuntimeException(e);
				}
			});
			return (T)lResult[0];
		}

		private static void waitFor(Callable<Boolean> pCondition) throws Exception
		{
			// Polls every 200 ms with no upper bound.
			while (!pCondition.call())
				Thread.sleep(200);
		}
	}

	@Test(timeout = 300000)
	public void groupsAfterAPenGroupAndPagesOfATemplate() throws Exception
	{
		// Uses the same port text as the first program-run test.
		prepare(DIR, "SOCKET_PORT=47195\n");
		assertEquals("copies of Draft=1\nwidth of the pages=400\n", run("pens"));
	}

	@Test
	public void newNumberFieldsShowTheirFirstValue()
	{
		// Runs in this JVM without the program. The first constructor argument must be what each
		// field holds right after it is created.
		assertEquals(2.5f, new GuiFloatField(2.5f, 1.0f, 10.0f).getValue(), 0.0f);
		assertEquals("5", new GuiIntegerField(5, 9).getText());
	}
}
