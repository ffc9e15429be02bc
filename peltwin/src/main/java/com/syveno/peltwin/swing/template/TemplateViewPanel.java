/*
 * Shows the print templates of one chosen printer and lets the user create, edit, copy, move and
 * delete them. The printer chosen in the title bar drives two lists: a one-entry factory template
 * list and a list of the printer's own templates. Selecting in either list clears the other and
 * then refreshes the template preview and which actions are enabled. buildActions stores every
 * action in the panel's ActionMap under a string key, and the menus, toolbar wrappers and popup
 * menus later fetch them by those same keys. enterMode attaches the listeners and leaveMode
 * detaches them, and an install page covers the view while no printer is installed.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.framework.ITask;
import com.syveno.framework.lu.Framework;
import com.syveno.peltwin.Printer;
import com.syveno.peltwin.PrinterHome;
import com.syveno.peltwin.Template;
import com.syveno.peltwin.TemplateHome;
import com.syveno.peltwin.UserPreferences;
import com.syveno.peltwin.swing.AMainViewPanel;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.peltwin.swing.printer.InstallPrinterPage;
import com.syveno.peltwin.swing.printer.PrinterSelectionMenu;
import com.syveno.swing.AAction;
import com.syveno.swing.ActionWrapper;
import com.syveno.swing.ArrayListModel;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.Log;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DefaultButtonModel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.OverlayLayout;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TemplateViewPanel
	extends AMainViewPanel
	implements
		GeneralResourceDefinition,
		ListDataListener,
		TemplateViewResourceDefinition,
		TemplateResourceDefinition,
		ActionListener {
	/**
	 * Actions that could be done on templates list.
	 */
	private int mCurrentAction = 0;
	/**
	 * Printer whose templates are listed. It is set by enterMode, by a title bar choice or by a
	 * newly installed printer, and stays null until a printer exists.
	 */
	private Printer mSelectedPrinter;
	/**
	 * Printer the lists were last loaded for. synchronizeTemplateLists compares against it so it
	 * reloads nothing when the printer has not changed.
	 */
	private Printer mPreviousPrinter;
	/**
	 * Factory template now held by the factory list. updateTemplateViewPages compares against it
	 * by identity to tell the preview it is showing the factory template.
	 */
	private Template mFactoryTemplate = null;
    /**
     * Divider position in pixels used when user preferences hold no width under "destinationList".
     */
    private static int DEFAULT_TEMPLATE_LIST_WIDTH = 150;
	//
	private int DUPLICATE_TEMPLATE_FOR_PRINTER = 1;
	private int MOVE_TEMPLATE_FOR_PRINTER = 2;
	/**
	 * Printers offered by the Edit menu's duplicate and move submenus: every available printer
	 * except the current one. updateMenuPrinterList rebuilds it in place, so the submenus built on
	 * it stay current.
	 */
	private ArrayListModel mMenuPrinterList;

	private TemplateViewTitleBar mTitleBar;
	/**
	 * Holds menu keys, not menu objects; createMenu turns each key into a JMenu.
	 */
	private Vector mMenus;
	private Vector mTools;
	private DefaultButtonModel mSetAsDefaultModel;
	private ITask mSetAsDefaultTask;
	private ITask mDeleteTask;
	/**
	 * The factory popup is used for the factory list, the template popup for a selected user
	 * template, and the space popup for an empty area or an unselected item.
	 */
	private JPopupMenu mTemplatePopupMenu;
	private JPopupMenu mFactoryTemplatePopupMenu;
	private JPopupMenu mTemplateSpacePopupMenu;
	//
	private TemplateViewPages mTemplateViewPages;
	private JPanel mNoTemplatePanel;
	/**
	 * Placed over mTemplateViewPanel, and showCurrentPage shows exactly one of the two; its action
	 * events report a newly installed printer.
	 */
	private InstallPrinterPage mInstallPrinterPage;
	/**
	 * Both listeners are shared by the two lists, added in enterMode and removed in leaveMode.
	 */
	private TemplateSelectionListener mTemplateSelectionListener = null;
	private TemplateListMouseAdapter mTemplateListMouseAdapter = null;
	/**
	 * User templates, read through getSelectedIndices so that several can be selected; the factory
	 * list below it only ever receives one entry.
	 */
	private TemplateList mTemplateList;
	private TemplateList mFactoryTemplateList;
	/**
	 * Horizontal split with the lists on the left and the preview on the right; enterMode sets its
	 * divider from user preferences.
	 */
	private JSplitPane mSplitPane;
	/**
	 * Vertical split with the factory list on top and the user template list below.
	 */
	private JSplitPane mSplitListPane;
	private JScrollPane mTemplateListScrollPane;
	private JPanel mTemplateViewPanel;


	@Override
	public String getSwitchId() {
		return "peltwin.template.switch";
	}

	@Override
	public JPanel getTitleBar() {
		return this.mTitleBar;
	}

	@Override
	public List getMenus() {
		return mMenus;
	}

	@Override
	public List getTools() {
		return mTools;
	}

	@Override
	public JPanel getStatusBar() {
		return new JPanel();
	}

	/**
	 * Builds a new menu for each key that getMenus returns. Any other key throws
	 * IllegalArgumentException, and a null key fails on the equals call.
	 */
	@Override
	public JMenu createMenu(Object _key) {
		JMenu retMenu;

		if (_key.equals("general.menu.file"))
			retMenu = createFileMenu();
		else if (_key.equals("general.menu.edit"))
			retMenu = createEditMenu();
		else
			throw new IllegalArgumentException(_key.toString());
		return retMenu;
	}

	/**
	 * The list listeners are attached before synchronizeTemplateLists runs, so the factory
	 * selection it makes fires TemplateSelectionListener, which refreshes the preview and the
	 * action states.
	 */
	@Override
	public void enterMode() {
		Printer[] printers;

		mInstallPrinterPage.addActionListener(this);
		mTitleBar.addActionListener(this);
		// set the list of printers available in the title bar
		printers = PrinterHome.getPrinterHome().getPrinters();
		mTitleBar.setAvailablePrinters(printers);
		// select the default printer, or the first one in the list otherwise
		if (printers.length >= 1) {
			mSelectedPrinter = PrinterHome.getPrinterHome().getDefaultPrinter();
			// No stored default: the first printer is used and saved as the default.
			if (mSelectedPrinter == null) {
				mSelectedPrinter = printers[0];
			    PrinterHome.getPrinterHome().setDefaultPrinter(mSelectedPrinter);
			}
			// A missing printer is only logged; the view goes on with it.
			if (!isPrinterExists(mSelectedPrinter)) {
				Log.logDebug(this, "Entering template view: selected printer does not exist!!!");
			}
			mTitleBar.setSelectedPrinter(mSelectedPrinter);
		}
		// Removes the current printer from the Edit menu's printer list; with a null printer the
		// list holds every available printer.
		updateMenuPrinterList(mSelectedPrinter);

		mTemplateList.addListSelectionListener(mTemplateSelectionListener);
		mTemplateList.addMouseListener(mTemplateListMouseAdapter);
		mFactoryTemplateList.addListSelectionListener(mTemplateSelectionListener);
		mFactoryTemplateList.addMouseListener(mTemplateListMouseAdapter);
		// Both models report to this panel, but the ListDataListener methods react only to the
		// user template model.
		mTemplateList.getModel().addListDataListener(this);
		mFactoryTemplateList.getModel().addListDataListener(this);

		// mPreviousPrinter survives leaveMode, so re-entering with the same printer keeps the
		// lists as they were.
		synchronizeTemplateLists();
		updateTemplateListActions();
		
		UserPreferences userPreferences = UserPreferences.getCurrentUserPreferences();
		int oldDividerLocation = userPreferences.getWidth("destinationList", DEFAULT_TEMPLATE_LIST_WIDTH);
		mSplitPane.setDividerLocation(oldDividerLocation);
		showCurrentPage();
	}

	/**
	 * Undoes every registration enterMode made, so that entering the mode again does not register
	 * the listeners twice.
	 */
	@Override
	public void leaveMode() {
		UserPreferences userPreferences = UserPreferences.getCurrentUserPreferences();
		int dividerLocation = mSplitPane.getDividerLocation();
		mTemplateList.getModel().removeListDataListener(this);
		mTemplateList.removeListSelectionListener(mTemplateSelectionListener);
		mTemplateList.removeMouseListener(mTemplateListMouseAdapter);
		mFactoryTemplateList.getModel().removeListDataListener(this);
		mFactoryTemplateList.removeListSelectionListener(mTemplateSelectionListener);
		mFactoryTemplateList.removeMouseListener(mTemplateListMouseAdapter);
		mTitleBar.removeActionListener(this);
		mInstallPrinterPage.removeActionListener(this);
	}

	@Override
	public void metricUpdated() {
	}

	/**
	 * The order matters. The lists exist before buildActions hands them to the actions.
	 * buildActions runs before buildTools and the popup builders, which fetch actions by key.
	 * mTools exists before buildTools fills it, and mTitleBar exists before
	 * createTemplatePopupMenu reads its printer.
	 */
	public TemplateViewPanel() {
		super();

		mTitleBar = new TemplateViewTitleBar();
		mMenuPrinterList = new ArrayListModel();
		mTemplateList = new TemplateList();
		mFactoryTemplateList = new TemplateList();

		buildActions();
		mMenus = createMenus();
		mTools = new Vector();

		mSetAsDefaultModel = new DefaultButtonModel();
		mTemplateSelectionListener = new TemplateSelectionListener();
		mTemplateListMouseAdapter = new TemplateListMouseAdapter();
		// The preview starts with no template.
		mTemplateViewPages = new TemplateViewPages(null);

		mNoTemplatePanel = new JPanel();
		mInstallPrinterPage = new InstallPrinterPage();
		mTemplateViewPanel = new JPanel();

		mSplitPane = new JSplitPane();
		mSplitListPane = new JSplitPane();

		buildTools();

        mFactoryTemplatePopupMenu = createFactoryTemplatePopupMenu();
		// Built once here, but showTemplateContextualMenu builds a fresh one on each right click
		// so its printer submenus leave out the printer current at that moment.
		mTemplatePopupMenu = createTemplatePopupMenu();
		mTemplateSpacePopupMenu = createTemplateSpacePopupMenu();

		buildContents();
	}

	/**
	 * Only changes to the user template model refresh the actions; events from the factory model
	 * are ignored.
	 */
	@Override
	public void contentsChanged(ListDataEvent _e) {
		if (_e.getSource() == mTemplateList.getModel())
			updateTemplateListActions();
	}

	@Override
	public void intervalAdded(ListDataEvent _e) {
		if (_e.getSource() == mTemplateList.getModel())
			updateTemplateListActions();
	}

	@Override
	public void intervalRemoved(ListDataEvent _e) {
		if (_e.getSource() == mTemplateList.getModel())
			updateTemplateListActions();
	}

	/**
	 * A title bar event means a printer was chosen: a different printer becomes the stored default
	 * and the lists are reloaded, while the same printer or null only refreshes the preview. An
	 * install page event adds the printer, selects it everywhere, reloads the lists and swaps the
	 * install page for the template view.
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();

		if (source == mTitleBar) {
			Printer printer = mTitleBar.getSelectedPrinter();
			// Runs even when the printer has not changed, so the menu printer list always follows
			// the title bar.
			updateMenuPrinterList(printer);
			if (printer != null && !printer.equals(mSelectedPrinter)) {
				PrinterHome.getPrinterHome().setDefaultPrinter(printer);
				mSelectedPrinter = printer;
				synchronizeTemplateLists();
			} else
				updateTemplateViewPages();
		} else if (source == mInstallPrinterPage) {
            Log.logWarning(this, "actionPerformed: install printer");
            Printer installedPrinter = mInstallPrinterPage.getInstalledPrinter();
			PrinterHome.getPrinterHome().addPrinter(installedPrinter);
			Printer[] printers = PrinterHome.getPrinterHome().getPrinters();
			mTitleBar.setAvailablePrinters(printers);
			mTitleBar.setSelectedPrinter(installedPrinter);
			mSelectedPrinter = installedPrinter;
			synchronizeTemplateLists();
			showCurrentPage();
		}
	}

	/**
	 * Return the selected templates (if any)
	 */
	private Template[] getSelectedTemplates() {
		Template[] selectedTemplates = null;
		List templates = null;
		int[] selectedIndexes = null;
		Template selectedTemplate = null;

		if (mFactoryTemplateList.isSelectionEmpty() == false) {
			// Factory template
			selectedTemplate = (Template) mFactoryTemplateList.getSelectedValue();
			selectedTemplates = new Template[]{selectedTemplate};
		} else {
			selectedIndexes = mTemplateList.getSelectedIndices();
			selectedTemplates = new Template[selectedIndexes.length];
			templates = mTemplateList.asList();
			for (int i = 0; i < selectedIndexes.length; i++)
				selectedTemplates[i] = (Template) templates.get(selectedIndexes[i]);
		}
		return selectedTemplates;
	}

	private final void buildContents() {
		// mNoTemplatePanel
		mNoTemplatePanel.setLayout(new BorderLayout(0, 0));
		mNoTemplatePanel.setBackground(SystemColor.window);
		mNoTemplatePanel.setForeground(SystemColor.windowText);
		// mTemplateViewPages
		mTemplateViewPages.setBorder(new EmptyBorder(24, 24, 24, 24));
		mTemplateViewPages.setOpaque(true);
		mTemplateViewPages.setBackground(SystemColor.window);
		// mSplitListPane
		mSplitListPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		mSplitListPane.setDividerSize(2);
		// The split between the factory list and the user list uses a thin 2-pixel divider.
		mSplitListPane.setDividerLocation(.9);
		mSplitListPane.setTopComponent(mFactoryTemplateList);
		mSplitListPane.setBottomComponent(mTemplateList);
		mFactoryTemplateList.setBorder(new EmptyBorder(1, 1, 1, 1));
		mTemplateList.setBorder(new EmptyBorder(1, 1, 1, 1));
		mSplitListPane.setOpaque(false);
		// mTemplateListScrollPane
		mTemplateListScrollPane = new JScrollPane(mSplitListPane);
		mTemplateListScrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
		// Scroll bars are 14 pixels thick.
		mTemplateListScrollPane.getVerticalScrollBar().setPreferredSize(new Dimension(14, 0));
		mTemplateListScrollPane.getHorizontalScrollBar().setPreferredSize(new Dimension(0, 14));

		// Only the widths are changed (minimum 60, preferred 150, maximum 400); the heights come
		// from the scroll pane's own sizes.
		Dimension d = mTemplateListScrollPane.getMinimumSize();
		d.width = 60;
		mTemplateListScrollPane.setMinimumSize(d);

		d = mTemplateListScrollPane.getPreferredSize();
		d.width = 150;
		mTemplateListScrollPane.setPreferredSize(d);

		d = mTemplateListScrollPane.getMaximumSize();
		d.width = 400;
		mTemplateListScrollPane.setMaximumSize(d);

		mTemplateListScrollPane.setOpaque(false);
		// mSplitPane
		mSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		mSplitPane.setLeftComponent(mTemplateListScrollPane);
		mSplitPane.setRightComponent(mTemplateViewPages);
		mSplitPane.setOpaque(false);
		// mTemplateViewPanel
		mTemplateViewPanel.setLayout(new BorderLayout(0, 0));
		mTemplateViewPanel.add(mSplitPane, BorderLayout.CENTER);
		mTemplateViewPanel.setOpaque(false);
		// mInstallPrinterPage
		mInstallPrinterPage.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), new EmptyBorder(
			12,
			12,
			12,
			12)));
		mInstallPrinterPage.setOpaque(false);
		// containerPanel
		JPanel containerPanel = new JPanel();

		// OverlayLayout stacks the view and the install page in the same area; showCurrentPage
		// makes one of them visible.
		containerPanel.setLayout(new OverlayLayout(containerPanel));
		containerPanel.add(mTemplateViewPanel);
		containerPanel.add(mInstallPrinterPage);
		containerPanel.setOpaque(false);
		// this
		super.setLayout(new BorderLayout(0, 0));
		super.add(containerPanel, BorderLayout.CENTER);
		super.setBackground(SystemColor.window);
		super.setForeground(SystemColor.windowText);
	}

	/**
	 * Each action is configured from resources by its key and stored under that same key.
	 * updateTemplateListActions, the menus, the popups and buildTools look them up by these
	 * strings, so renaming a key means changing it in each of those places.
	 */
	private final void buildActions() {
		// get the resource factory to create action properties
		ActionMap actionMap = getActionMap();
		ResourceFactory factory = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());

		// Create an action to create a new template for the selected printer
		CreateTemplateAction createIt = new CreateTemplateAction(mTemplateList) {
			@Override
			public void actionPerformed(ActionEvent e) {
				super.setPrinter(mSelectedPrinter);
				super.actionPerformed(e);
			}

			@Override
			public void updateEnabled() {
				this.setEnabled(mSelectedPrinter != null);
			}
		};

		factory.configureActionProperties(createIt, "peltwin.template.menu.new.template");
		actionMap.put("peltwin.template.menu.new.template", createIt);

		// Create an action to set a template as default
		SetAsDefaultTemplateAction setTemplateAsDefault =
			new SetAsDefaultTemplateAction(mTemplateList, mFactoryTemplateList);

		factory.configureActionProperties(setTemplateAsDefault, "peltwin.template.menu.set.as.default");
		actionMap.put("peltwin.template.menu.set.as.default", setTemplateAsDefault);

		// create an action to delete selected element
		DeleteTemplateAction deleteIt = new DeleteTemplateAction(mTemplateList, mFactoryTemplateList);

		factory.configureActionProperties(deleteIt, "peltwin.template.menu.delete");
		actionMap.put("peltwin.template.menu.delete", deleteIt);

		// create an action to delete all elements
		DeleteAllTemplatesAction deleteAllIt = new DeleteAllTemplatesAction(mTemplateList, mFactoryTemplateList);

		factory.configureActionProperties(deleteAllIt, "peltwin.template.menu.delete.all");
		actionMap.put("peltwin.template.menu.delete.all", deleteAllIt);

		// create an action to rename selected element
		RenameTemplateAction renameIt = new RenameTemplateAction(mTemplateList);

		factory.configureActionProperties(renameIt, "peltwin.template.menu.rename");
		actionMap.put("peltwin.template.menu.rename", renameIt);

		// create an action to duplicate a template for a printer
		CopyTemplateForPrinterAction duplicateForPrinter =
			new CopyTemplateForPrinterAction(mTemplateList, mFactoryTemplateList) {
			@Override
			public void actionPerformed(ActionEvent e) {
				Printer printer = null;
				Object source = e.getSource();

				if (source instanceof PrinterSelectionMenu)
					printer = (Printer) ((PrinterSelectionMenu) source).getSelectedItem();

				if (printer != null) {
					super.setDestinationPrinter(printer);
					super.actionPerformed(e);
				}
			}

			@Override
			public void updateEnabled() {
				this.setEnabled(PrinterHome.getPrinterHome().getPrinters().length > 1);
			}
		};

		factory.configureActionProperties(duplicateForPrinter, "peltwin.template.menu.duplicate.for.printer");
		actionMap.put("peltwin.template.menu.duplicate.for.printer", duplicateForPrinter);

		// create an action to move a template for a printer
		CopyTemplateForPrinterAction moveForPrinter =
			new CopyTemplateForPrinterAction(mTemplateList, mFactoryTemplateList) {
			@Override
			public void actionPerformed(ActionEvent e) {
				Printer printer = null;
				Object source = e.getSource();

				if (source instanceof PrinterSelectionMenu)
					printer = (Printer) ((PrinterSelectionMenu) source).getSelectedItem();

				if (printer != null) {
					super.setDestinationPrinter(printer);
					super.actionPerformed(e);
					super.deleteSelection();
				}
			}

			@Override
			public void updateEnabled() {
				this.setEnabled(PrinterHome.getPrinterHome().getPrinters().length > 1);
			}
		};

		factory.configureActionProperties(moveForPrinter, "peltwin.template.menu.move.for.printer");
		actionMap.put("peltwin.template.menu.move.for.printer", moveForPrinter);

		// create an action to cut selected element
		CutTemplateAction cutIt = new CutTemplateAction(mTemplateList);

		factory.configureActionProperties(cutIt, "peltwin.template.menu.cut");
		actionMap.put("peltwin.template.menu.cut", cutIt);

		// create an action to copy selected element
		CopyTemplateAction copyIt = new CopyTemplateAction(mTemplateList);

		factory.configureActionProperties(copyIt, "peltwin.template.menu.copy");
		actionMap.put("peltwin.template.menu.copy", copyIt);

		// create an action to paste selected element
		PasteTemplateAction pasteIt = new PasteTemplateAction(mTemplateList);

		factory.configureActionProperties(pasteIt, "peltwin.template.menu.paste");
		actionMap.put("peltwin.template.menu.paste", pasteIt);

		// create an action to duplicate a template
		DuplicateTemplateAction duplicate = new DuplicateTemplateAction(mTemplateList, mFactoryTemplateList);

		factory.configureActionProperties(duplicate, "peltwin.template.menu.duplicate");
		actionMap.put("peltwin.template.menu.duplicate", duplicate);

		// create an action to select all templates
		SelectAllTemplatesAction selectAllIt = new SelectAllTemplatesAction(mTemplateList);

		factory.configureActionProperties(selectAllIt, "peltwin.template.menu.select.all");
		actionMap.put("peltwin.template.menu.select.all", selectAllIt);

		// create an action to show properties of selected element
		TemplatePropertiesAction properties = new TemplatePropertiesAction(mTemplateList, mFactoryTemplateList);

		factory.configureActionProperties(properties, "peltwin.template.menu.edit");
		actionMap.put("peltwin.template.menu.edit", properties);

		// create an action for "move up" button.
		MoveUpTemplateAction moveUpIt = new MoveUpTemplateAction(mTemplateList) {
			@Override
			public void actionPerformed(ActionEvent e) {
				super.actionPerformed(e);
				updateTemplateListActions();
			}
		};

		factory.configureActionProperties(moveUpIt, "peltwin.job.view.tool.bar.move.up");
		actionMap.put("peltwin.job.view.tool.bar.move.up", moveUpIt);

		// create an action for "move down" button.
		MoveDownTemplateAction moveDownIt = new MoveDownTemplateAction(mTemplateList) {
			@Override
			public void actionPerformed(ActionEvent e) {
				super.actionPerformed(e);
				updateTemplateListActions();
			}
		};

		factory.configureActionProperties(moveDownIt, "peltwin.job.view.tool.bar.move.down");
		actionMap.put("peltwin.job.view.tool.bar.move.down", moveDownIt);
	}

	/**
	 * The menu actions do nothing when fired; they only carry the label properties that
	 * createFileMenu and createEditMenu give their JMenu. The returned vector holds the keys.
	 */
	private final Vector createMenus() {
		Vector menus = new Vector();
		// get the resource factory to create action properties
		ResourceFactory factory = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());

		// create action for file menu
		AbstractAction fileMenu = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
			}
		};

		factory.configureActionProperties(fileMenu, "general.menu.file");
		getActionMap().put("general.menu.file", fileMenu);

		menus.add("general.menu.file");

		// create action for edit menu
		AbstractAction editMenu = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
			}
		};

		factory.configureActionProperties(editMenu, "general.menu.edit");
		getActionMap().put("general.menu.edit", editMenu);

		menus.add("general.menu.edit");
		return menus;
	}

	/**
	 * Each toolbar entry wraps an action that buildActions stored and is configured from its own
	 * toolbar key, then is stored under that key and added to mTools. This must run after
	 * buildActions so that the wrapped actions exist.
	 */
	private final void buildTools() {
		String payLoadKey;
		ActionWrapper wrapper;
		Action action;
		ActionMap actionMap = getActionMap();
		ResourceFactory factory = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());

		// New
		payLoadKey = "peltwin.template.toolbar.new";
		action = actionMap.get("peltwin.template.menu.new.template");
		wrapper = new ActionWrapper(action);
		factory.configureActionProperties(wrapper, payLoadKey);
		actionMap.put(payLoadKey, wrapper);
		mTools.add(wrapper);
		// Delete
		payLoadKey = "peltwin.template.toolbar.delete";
		action = actionMap.get("peltwin.template.menu.delete");
		wrapper = new ActionWrapper(action);
		factory.configureActionProperties(wrapper, payLoadKey);
		actionMap.put(payLoadKey, wrapper);
		mTools.add(wrapper);
		// Properties
		payLoadKey = "peltwin.template.toolbar.properties";
		action = actionMap.get("peltwin.template.menu.edit");
		wrapper = new ActionWrapper(action);
		factory.configureActionProperties(wrapper, payLoadKey);
		actionMap.put(payLoadKey, wrapper);
		mTools.add(wrapper);
		// Move up
		payLoadKey = "peltwin.template.toolbar.move.up";
		action = actionMap.get("peltwin.job.view.tool.bar.move.up");
		wrapper = new ActionWrapper(action);
		factory.configureActionProperties(wrapper, payLoadKey);
		actionMap.put(payLoadKey, wrapper);
		mTools.add(wrapper);
		// Move down
		payLoadKey = "peltwin.template.toolbar.move.down";
		action = actionMap.get("peltwin.job.view.tool.bar.move.down");
		wrapper = new ActionWrapper(action);
		factory.configureActionProperties(wrapper, payLoadKey);
		actionMap.put(payLoadKey, wrapper);
		mTools.add(wrapper);
	}

    /**
     * The factory template offers only duplicate, set as default and edit.
     */
    private JPopupMenu createFactoryTemplatePopupMenu(){
        JPopupMenu menu = new JPopupMenu();
        ActionMap actionMap = getActionMap();
        menu.add(actionMap.get("peltwin.template.menu.duplicate"));
        menu.add(actionMap.get("peltwin.template.menu.set.as.default"));
        menu.add(actionMap.get("peltwin.template.menu.edit"));
        return menu;
    }

	/**
	 * Initialize the context menu that appears when the user right clicks on a template
	 */
	private final JPopupMenu createTemplatePopupMenu() {
        JPopupMenu menu = new JPopupMenu();
		ActionMap actionMap = getActionMap();
        Printer[] printerArray = PrinterHome.getPrinterHome().getPrinters();
        ArrayListModel list = new ArrayListModel(Arrays.asList(printerArray));
        list.asList().remove(mTitleBar.getSelectedPrinter());
		menu.add(actionMap.get("peltwin.template.menu.duplicate"));
        // With a single printer installed the list is empty, and both printer submenus are left
        // out.
        if (list.getSize() > 0)
            menu.add(new PrinterSelectionMenu(list, actionMap.get("peltwin.template.menu.duplicate.for.printer")));
        if (list.getSize() > 0)
            menu.add(new PrinterSelectionMenu(list, actionMap.get("peltwin.template.menu.move.for.printer")));
		menu.addSeparator();
		menu.add(actionMap.get("peltwin.template.menu.delete"));
		menu.add(actionMap.get("peltwin.template.menu.rename"));
		menu.addSeparator();
		menu.add(actionMap.get("peltwin.template.menu.set.as.default"));
		menu.add(actionMap.get("peltwin.template.menu.edit"));
		return menu;
	}

	private final JPopupMenu createTemplateSpacePopupMenu() {
		JPopupMenu menu;

		menu = new JPopupMenu();
		menu.add(getActionMap().get("peltwin.template.menu.new.template"));
		return menu;
	}

	private final JMenu createFileMenu() {
		JMenu menu;
		String key;

		menu = new JMenu();
		menu.setAction(getActionMap().get("general.menu.file"));
		key = "peltwin.template.menu.new.template";
		addItemWithActionInMenu(menu, key);
		key = "peltwin.template.menu.set.as.default";
		addItemWithActionInMenu(menu, key);
		menu.addSeparator();
		key = "peltwin.template.menu.delete";
		addItemWithActionInMenu(menu, key);
		key = "peltwin.template.menu.rename";
		addItemWithActionInMenu(menu, key);
		key = "peltwin.template.menu.edit";
		addItemWithActionInMenu(menu, key);
		return menu;
	}

	/**
	 * Both printer submenus share mMenuPrinterList, so updateMenuPrinterList keeps them current
	 * without rebuilding this menu.
	 */
	private JMenu createEditMenu() {
		JMenu menu;
		String key;

		menu = new JMenu();
		menu.setAction(getActionMap().get("general.menu.edit"));
		key = "peltwin.template.menu.duplicate";
		addItemWithActionInMenu(menu, key);
        Action actionDuplicateForPrinter = getActionMap().get("peltwin.template.menu.duplicate.for.printer");
		menu.add(new PrinterSelectionMenu(mMenuPrinterList, actionDuplicateForPrinter));
        Action actionMoveForPrinter = getActionMap().get("peltwin.template.menu.move.for.printer");
		menu.add(new PrinterSelectionMenu(mMenuPrinterList, actionMoveForPrinter));
		menu.addSeparator();
		key = "peltwin.template.menu.select.all";
		addItemWithActionInMenu(menu, key);
		return menu;
	}

	/**
	 * On the factory list, a popup appears only while its entry is selected. On the user list,
	 * clicking a selected item shows the full template menu, while clicking an unselected item or
	 * where locationToIndex returns -1 shows the new-template menu.
	 */
	private void showTemplateContextualMenu(MouseEvent _e) {
		JPopupMenu menu = null;

		if (_e.getSource() == mFactoryTemplateList) {
			if (mFactoryTemplateList.isSelectionEmpty() == false)
				menu = mFactoryTemplatePopupMenu;
		} else {
			// Determine context menu
			int index = mTemplateList.locationToIndex(_e.getPoint());

			if (index != -1) {
				if (mTemplateList.isSelectedIndex(index))
					menu = createTemplatePopupMenu();
				else
					menu = mTemplateSpacePopupMenu;
			} else
				menu = mTemplateSpacePopupMenu;
		}
		if (menu != null)
			menu.show(_e.getComponent(), _e.getX(), _e.getY());
	}

	/**
	 * Every key must map to an AAction in the ActionMap; otherwise the cast or the updateEnabled
	 * call fails.
	 */
	private final void updateActions(String[] list) {
		AAction action;

		for (int i = 0; i < list.length; i++) {
			action = (AAction) getActionMap().get(list[i]);
			action.updateEnabled();
		}
	}

	/**
	 * Factory selection changes reuse the full update of the user list's actions.
	 */
	private void updateFactoryTemplateListActions() {
		updateTemplateListActions();
	}

	/**
	 * Called after every change to the user list and every selection change; new template is
	 * included because it depends on mSelectedPrinter.
	 */
	private final void updateTemplateListActions() {
		String list[] =
			{
				"peltwin.template.menu.new.template",
				"peltwin.template.menu.delete",
				"peltwin.template.menu.delete.all",
				"peltwin.template.menu.select.all",
				"peltwin.template.menu.rename",
				"peltwin.template.menu.copy",
				"peltwin.template.menu.cut",
				"peltwin.template.menu.paste",
				"peltwin.template.menu.duplicate",
                "peltwin.template.menu.duplicate.for.printer",
                "peltwin.template.menu.move.for.printer",
				"peltwin.template.menu.edit",
				"peltwin.job.view.tool.bar.move.up",
				"peltwin.job.view.tool.bar.move.down",
				"peltwin.template.menu.set.as.default" };
		updateActions(list);
	}

	private final void updateTemplateSelectionActions() {
		String list[] =
			{
				"peltwin.template.menu.delete",
				"peltwin.template.menu.delete.all",
				"peltwin.template.menu.select.all",
				"peltwin.template.menu.rename",
				"peltwin.template.menu.copy",
				"peltwin.template.menu.cut",
				"peltwin.template.menu.paste",
				"peltwin.template.menu.duplicate",
                "peltwin.template.menu.duplicate.for.printer",
                "peltwin.template.menu.move.for.printer",
				"peltwin.template.menu.edit",
				"peltwin.job.view.tool.bar.move.up",
				"peltwin.job.view.tool.bar.move.down",
				"peltwin.template.menu.set.as.default" };
		updateActions(list);
	}

	private void updateFactoryTemplateSelectionActions() {
	}

	/**
	 * Show the install printer page when no printer is installed, the template view otherwise
	 */
	private final void showCurrentPage() {
		if (PrinterHome.getPrinterHome().getPrinterCount() == 0) {
			mTemplateViewPanel.setVisible(false);
			mInstallPrinterPage.setVisible(true);
		} else {
			mInstallPrinterPage.setVisible(false);
			mTemplateViewPanel.setVisible(true);
		}
	}

	private final void updateTemplateInformationPanel() {
		Template t = (Template) mTemplateList.getSelectedValue();

		if (t != null)
			t.getName();
	}

	/**
	 * Create an menu item with specified action and add it to the menu
	 */
	private void addItemWithActionInMenu(JMenu _menu, String _key) {
		JMenuItem item = new JMenuItem();

		item.setAction(getActionMap().get(_key));
		_menu.add(item);
	}

	/**
	 * With one template selected, the preview shows it and is told whether it is the factory
	 * template. With several selected, the preview is cleared. With none selected, the preview is
	 * left as it is.
	 */
	private void updateTemplateViewPages() {
		Template[] selectedTemplates = getSelectedTemplates();

		if (selectedTemplates.length == 1)
			mTemplateViewPages.changeTemplate(
				selectedTemplates[0],
				(selectedTemplates[0] == mFactoryTemplate ? true : false));
		else if (selectedTemplates.length > 1)
			mTemplateViewPages.changeTemplate(null, false);
	}

	/**
	 * Reloads only when a printer is set and differs from the one last loaded. For example, after
	 * switching from A to B, the factory list gets B's factory template, the user list is emptied
	 * and refilled with B's templates, and the factory entry is selected.
	 */
	private void synchronizeTemplateLists() {
		// When changing the current printer
		if (mSelectedPrinter != null
			&& (mPreviousPrinter == null || mPreviousPrinter.equals(mSelectedPrinter) == false)) {
			Template templates[];
			List list;
			TemplateListModel model = null;

			// Add the factory template for the selected printer
			addFactoryTemplateList(mSelectedPrinter);
			mPreviousPrinter = mSelectedPrinter;

			// Add standard templates for this printer
			model = (TemplateListModel) mTemplateList.getModel();
			list = model.asList();
			// Removing a snapshot copy empties the live list in place, so the same model object
			// stays attached to mTemplateList.
			list.removeAll(new ArrayList(model.asList()));
			templates = TemplateHome.getTemplateHome().getTemplatesForPrinter(mSelectedPrinter);
			list.addAll(Arrays.asList(templates));
			// This selection fires TemplateSelectionListener once enterMode has attached it, which
			// clears the user selection and shows the factory template in the preview.
			selectFactoryTemplate();
		}
	}

	/**
	 * Replaces the factory list's content with the factory template from TemplateHome for the
	 * given printer and gives it the label from the resource key
	 * "peltwin.template.view.factory.template"; a null printer leaves the list untouched.
	 */
	private void addFactoryTemplateList(Printer printer) {
		if (printer != null) {
			TemplateListModel model = (TemplateListModel) mFactoryTemplateList.getModel();
			List list = model.asList();

			list.clear();
			if (list.size() == 0) {
				ResourceFactory factory = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());
				mFactoryTemplate = TemplateHome.getTemplateHome().getFactoryTemplate(printer);
				mFactoryTemplate.setName(factory.getLabel("peltwin.template.view.factory.template"));
				list.add(mFactoryTemplate);
				mFactoryTemplateList.setSelectedValue(mFactoryTemplate, true);
			}
		}
	}

	/**
	 * Select the factory template in the list
	 */
	private void selectFactoryTemplate() {
		mFactoryTemplateList.setSelectedIndex(0);
	}

	/**
	 * returns whether the printer still exists or not
	 */
	private boolean isPrinterExists(Printer printer) {
        int i = 0;
        Printer[] printers = PrinterHome.getPrinterHome().getPrinters();
        for (int index = 0; index < printers.length; index++)
            if (printers[index].equals(mSelectedPrinter))
                return true;
        return false;
    }

    /**
     * For example, with printers A, B and C and printer B passed in, the list becomes A and C;
     * remove drops only the first equal entry.
     */
    public void updateMenuPrinterList(Printer printer){
        List list = mMenuPrinterList.asList();
        list.clear();
        list.addAll(Arrays.asList(mTitleBar.getAvailablePrinters()));
        if (printer != null)
            list.remove(printer);
    }

	/**
	 * The popup trigger is checked on both press and release because platforms differ on which
	 * mouse event carries it.
	 */
	private final class TemplateListMouseAdapter extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			if (e.isPopupTrigger())
				showTemplateContextualMenu(e);
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			// A double click with a selection in either list runs the edit action; the event's
			// source is mTemplateList even when the factory list was clicked.
			if (e.getClickCount() >= 2) // double click
			{
				if (mTemplateList.getSelectedValue() != null || mFactoryTemplateList.getSelectedValue() != null) {
						String actionKey = "peltwin.template.menu.edit";
	
				        getActionMap().get(actionKey)
                                .actionPerformed(new ActionEvent(mTemplateList, ActionEvent.ACTION_FIRST,actionKey));
				}
			}
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger())
				showTemplateContextualMenu(e);
		}
	} // end class TemplateListMouseAdapter

	/**
	 * Keeps the two lists mutually exclusive: a selection in one clears the other and then
	 * refreshes the actions and the preview.
	 */
	private final class TemplateSelectionListener implements ListSelectionListener {
		private boolean mOneListIsBeingAdjusted;

		public TemplateSelectionListener() {
			super();
		}

		@Override
		public void valueChanged(ListSelectionEvent e) {
			// Events while a selection is still being adjusted are skipped. The flag also skips
			// the nested event that clearSelection fires on the other list, so its work is not run
			// a second time.
			if (mOneListIsBeingAdjusted == true || e.getValueIsAdjusting() == true)
				;
			else {
				mOneListIsBeingAdjusted = true;
				if (e.getSource() == mTemplateList) {
					mFactoryTemplateList.clearSelection();
					updateTemplateListActions();
				} else {
					mTemplateList.clearSelection();
                    updateFactoryTemplateListActions();
				}
				updateTemplateViewPages();
			}
			mOneListIsBeingAdjusted = false;
		}
	} // end class TemplateSelectionListener
}
