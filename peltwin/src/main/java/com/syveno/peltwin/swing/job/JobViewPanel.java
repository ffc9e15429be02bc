/*
 * Builds and drives the job workspace view: a split pane with the job list on the left and, on the
 * right, either the viewed job's properties and document table or an empty page, all stacked over
 * a printer installation page used when no printer exists. The panel registers itself as listener
 * on its child components in addNotify and removes itself in removeNotify, so selection, rename,
 * drop, printer and template changes all pass through its listener methods. Menu and toolbar
 * entries are actions kept in the panel's ActionMap under string keys, and switchToMode retargets
 * the toolbar's delete, properties and move wrappers between job actions and document actions.
 * enterMode restores layout and printer state and starts monitoring; leaveMode stops monitoring
 * and saves widths and column settings to user preferences.
 */
package com.syveno.peltwin.swing.job;

import com.syveno.framework.lu.Framework;
import com.syveno.peltwin.PeltDoc;
import com.syveno.peltwin.PeltJob;
import com.syveno.peltwin.PeltJobHome;
import com.syveno.peltwin.PreferredSetting;
import com.syveno.peltwin.Printer;
import com.syveno.peltwin.PrinterHome;
import com.syveno.peltwin.Template;
import com.syveno.peltwin.TemplateHome;
import com.syveno.peltwin.UserPreferences;
import com.syveno.peltwin.swing.AMainViewPanel;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.PreferredSettingsDialogBox;
import com.syveno.peltwin.swing.printer.InstallPrinterPage;
import com.syveno.peltwin.swing.printer.PrinterSelectionMenu;
import com.syveno.peltwin.swing.template.TemplateSelectionMenu;
import com.syveno.peltwin.swing.workspace.ILombokTaskDefinition;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingPath;
import com.syveno.swing.AAction;
import com.syveno.swing.ActionWrapper;
import com.syveno.swing.ArrayListModel;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiIntegerField;
import com.syveno.swing.GuiOptionPane;
import com.syveno.swing.ResourceFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputVerifier;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.OverlayLayout;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Implements every listener interface itself rather than using separate listener objects, so each
 * handler method starts by comparing the event source with its own child components and ignores
 * sources it does not recognise.
 */
public class JobViewPanel
	extends AMainViewPanel
	implements ILombokTaskDefinition, JobResourceDefinition,
	           ListSelectionListener, MouseListener,
	           VetoableChangeListener, ActionListener,
	           JobViewResourceDefinition, GeneralResourceDefinition,
	           TableModelListener, ChangeListener, ListDataListener
{
//	////////////////////////////////////// Java Fields //////////////////////////////////////
	private JPanel mWorkspacePage;
	/**
	 * Shown instead of mWorkspacePage when no printer is known; the two share an overlay holder
	 * and are toggled as a pair in enterMode and actionPerformed.
	 */
	private InstallPrinterPage mInstallPrinterPage;
	private SwingConsultedJobLayout mConsultedJobLayout;
	/**
	 * Holds the menu key strings returned by createMenus, not JMenu objects; createMenu turns each
	 * key into a new menu on request.
	 */
	private List mMenus;
	/**
	 * Toolbar action wrappers in display order, built once by createTools.
	 */
	private List mTools;
	private JobViewStatusBar mStatusBar;
	private JPanel mViewedJobPanel;
	private JSplitPane mJobSplitPane;
	/**
	 * Fallback divider positions in pixels, used by enterMode when user preferences hold no stored
	 * width.
	 */
	private static final int DEFAULT_JOB_LIST_WIDTH = 125;
	private static final int DEFAULT_DOCUMENT_LIST_WIDTH = 150;

	private JPanel mNoConsultedJobPage;
	private DocumentList mDocumentList;
	private GuiIntegerField mNumberOfCopiesEditor;
	private JCheckBox mCollateCopiesEditor;
	private JLabel mJobLabel;
	private JLabel mNumberOfCopiesLabel;
	private JLabel mCollateCopiesLabel;
	/**
	 * Tells which list owns the selection, and so what the shared toolbar delete, properties, move
	 * up and move down entries act on.
	 */
	private static final int MODE_JOB	  = 0;
	private static final int MODE_DOCUMENT = 1;
	/**
	 * Row and column under the last document popup, -1 from the constructor until a popup is
	 * shown; EditDocumentSettingAction edits this cell rather than the selection.
	 */
	private int mCurrentlyEditedRow;
	private int mCurrentlyEditedColumn;
	/**
	 * Set true in the constructor; switchToJob only points the drop targets at the viewed job
	 * while it is true.
	 */
	private boolean mDropFilesEnabled;
	/**
	 * Two drop targets so that files dropped on either the list panel or its inner table reach the
	 * viewed job.
	 */
	private DropFilesTarget mDropFilesOnDocumentListTarget;
	private DropFilesTarget mDropFilesOnDocumentTableTarget;
	private JobListPanel mJobListPanel;
	/**
	 * Printers offered by the copy, move and adapt-and-print submenus; switchToPrinter refills it
	 * with every available printer except the current one.
	 */
	private ArrayListModel mMenuPrinterList;
	private JobViewTitleBar mTitleBar;
	/**
	 * Templates offered by the apply-template submenus, refilled from the status bar on each
	 * printer switch.
	 */
	private ArrayListModel mMenuTemplateList;
	/**
	 * Keeps the document table's column settings; read when saving preferences, when rebuilding
	 * columns and when a column is removed.
	 */
	private PreferredSettingsTracker mPreferredSettingsTracker;

//	//////////////////////////// Construction //////////////////////////////
	public JobViewPanel() {
		// initialize the framework.
		Framework.getFramework();

		// Created first because createMenus and createTools read actions from its action map.
		mJobListPanel = new JobListPanel();
		mMenuPrinterList = new ArrayListModel();
		mMenuTemplateList = new ArrayListModel();
		// createTools also registers every document action in the ActionMap; the Delete key
		// binding, switchToMode and the update calls below look those actions up, so it must run
		// before them.
		mMenus = this.createMenus();
		mTools = this.createTools();
		this.mTitleBar = new JobViewTitleBar();
		this.mStatusBar = new JobViewStatusBar();
		this.mWorkspacePage = new JPanel();
		this.mConsultedJobLayout = new SwingConsultedJobLayout();
		this.mViewedJobPanel = new JPanel();
		this.mJobSplitPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT );

		//////////////////////////////////////// construct UI
		mJobLabel = new JLabel();
		mNoConsultedJobPage = new JPanel( new BorderLayout(0,0) );
		this.mInstallPrinterPage = new InstallPrinterPage();

		mNumberOfCopiesLabel = new JLabel();
		mNumberOfCopiesEditor = new GuiIntegerField();
		mCollateCopiesEditor = new JCheckBox();
		mCollateCopiesLabel = new JLabel();
		mDocumentList = new DocumentList();
		// The tracker is tied to the document table header, which is cast to DocumentTableHeader,
		// so the table must supply that header type.
		mPreferredSettingsTracker =
		    new PreferredSettingsTracker(
		        (DocumentTableHeader)this.mDocumentList.getDocumentTable().getTableHeader());
		// -1 means no cell has been picked by a popup yet.
		mCurrentlyEditedRow = -1;
		mCurrentlyEditedColumn = -1;
		mDropFilesEnabled = true;
		mDropFilesOnDocumentListTarget = new DropFilesTarget( mDocumentList );
		mDropFilesOnDocumentTableTarget =
		    new DropFilesTarget( mDocumentList.getDocumentTable() );

		// Background is the per-channel average of two system highlight colors; for example red
		// values 255 and 227 give (255+227)/2 = 241, with integer division dropping any half.
		int red = (SystemColor.controlLtHighlight.getRed()+SystemColor.controlHighlight.getRed())/2;
		int green= (SystemColor.controlLtHighlight.getGreen()+SystemColor.controlHighlight.getGreen())/2;
		int blue = (SystemColor.controlLtHighlight.getBlue()+SystemColor.controlHighlight.getBlue())/2;
		final Color backgroundColor  = new Color( red, green, blue );

		SystemColor foregroundColor = SystemColor.controlText;

		mDocumentList.setBackground( backgroundColor );
		mDocumentList.setForeground( foregroundColor );

		// Needs the labels and editors created above; it also puts the number-of-copies and
		// collate actions into the ActionMap.
		buildJobPropertiesPanel();


		// Binds the Delete key on the document list to the same delete-document action used by the
		// menus and toolbar, fetched from the ActionMap where createTools put it.
		final String ACTION_KEY_DELETE = "peltwin.job.view.menu.delete.document";
		final ActionMap actionMap = this.getActionMap();
		final Action deleteAction = actionMap.get( ACTION_KEY_DELETE );
		mDocumentList.getInputMap().put( KeyStroke.getKeyStroke( KeyEvent.VK_DELETE, 0 ), ACTION_KEY_DELETE );
		mDocumentList.getActionMap().put( ACTION_KEY_DELETE, deleteAction );

		mConsultedJobLayout.setDocumentTable( mDocumentList, mDocumentList.getDocumentTable() );
		/////////////////////////////////////////////////

		// switch to job mode.
		this.switchToMode( MODE_JOB );
		// Each AAction computes its enabled state from the current selection and rows, so every
		// group is evaluated once before the panel is first shown.
		this.updateJobSelectionActions();
		this.updateDocumentSelectionActions();
		this.updateDocumentListActions();
		this.updateViewedJobActions();

		// create base layout.
		super.setLayout( new BorderLayout(0,0) );
		// createContents leaves the workspace hidden and the install page visible; enterMode picks
		// the right page once the printers are known.
		super.add( createContents(), BorderLayout.CENTER );
		super.setOpaque( false );

	}


//////////////////////////// Set/Get /////////////////////////

	@Override public String getSwitchId()
	{
		return "peltwin.job.view.switch";
	}

	@Override public JPanel getTitleBar()
	{
		return this.mTitleBar;
	}

	@Override public java.util.List getMenus()
	{
		// Callers get a read-only view of the keys; each one is meant to be passed back to
		// createMenu.
		return Collections.unmodifiableList( mMenus );
	}

	@Override public java.util.List getTools()
	{
		return Collections.unmodifiableList( mTools );
	}

	@Override public JPanel getStatusBar()
	{
		return this.mStatusBar;
	}

//////////////////////////// Overridden Methods /////////////////////////

	@Override public JMenu createMenu( java.lang.Object menuId )
	{
		JMenu menu;
		// Accepts only the three keys registered by createMenus; any other id throws
		// IllegalArgumentException. Each call builds a fresh JMenu over the shared actions.
		if ( menuId.equals("general.menu.file") ) {
			menu = this.createFileMenu();
		} else if ( menuId.equals("general.menu.edit") ) {
			menu = this.createEditMenu();
		} else if ( menuId.equals("general.menu.options") ) {
			menu = this.createOptionsMenu();
		} else {
			throw new IllegalArgumentException();
		}
		return menu;
	}

	@Override public void enterMode()
	{
		final UserPreferences up = UserPreferences.getCurrentUserPreferences();
		// Widths are stored under "jobList" and "documentList" by leaveMode; 125 and 150 apply
		// when nothing is stored yet.
		final int jobListWidth = up.getWidth( "jobList", DEFAULT_JOB_LIST_WIDTH );
		this.mJobSplitPane.setDividerLocation( jobListWidth );
		final int documentListWidth = up.getWidth( "documentList", DEFAULT_DOCUMENT_LIST_WIDTH );
		this.mConsultedJobLayout.setDividerLocation( documentListWidth );

		final Printer[] printers = PrinterHome.getPrinterHome().getPrinters();
		this.mTitleBar.setAvailablePrinters( printers );
		// With no printer the title bar gets a null selection and the install page replaces the
		// workspace until actionPerformed handles an installed printer.
		if ( printers.length == 0 ) {
			this.mTitleBar.setSelectedPrinter( null );
			this.mWorkspacePage.setVisible( false );
			this.mInstallPrinterPage.setVisible( true );
		} else {
			// The stored default printer is used only if it is still installed; otherwise the
			// first printer is chosen, e.g. a default removed since the last run falls back to
			// printers[0].
			Printer defaultPrinter = PrinterHome.getPrinterHome().getDefaultPrinter();
			if ( ! Arrays.asList(printers).contains(defaultPrinter) ) {
				defaultPrinter = printers[0];
			}
			this.mTitleBar.setSelectedPrinter( defaultPrinter );
			this.mWorkspacePage.setVisible( true );
			this.mInstallPrinterPage.setVisible( false );
		}

		// Monitoring and tracking run only between enterMode and leaveMode, which stops both.
		this.mStatusBar.startMonitor();
		this.mPreferredSettingsTracker.startTracking();

		//////////////////////////////////////////////////////////////////////////////////////////////
		this.updateFocus();
		//////////////////////////////////////////////////////////////////////////////////////////////
	}

	@Override public void leaveMode()
	{
		this.mStatusBar.stopMonitor();
		this.mPreferredSettingsTracker.stopTracking();

		final UserPreferences up = UserPreferences.getCurrentUserPreferences();
		// Saves the current divider positions so the next enterMode restores them.
		up.setWidth( "jobList", this.mJobSplitPane.getDividerLocation() );
		up.setWidth( "documentList", this.mConsultedJobLayout.getDividerLocation() );

		final Printer selectedPrinter = this.mTitleBar.getSelectedPrinter();
		// Column settings are stored per printer; with no printer selected nothing is saved.
		if ( selectedPrinter != null ) {
			up.putPreferredSettings( selectedPrinter, this.mPreferredSettingsTracker.getPreferredSettings() );
		}

	}

	@Override public void metricUpdated()
	{
		// Rebuilds the table columns from the tracker's current settings.
		final PreferredSetting[] settings = this.mPreferredSettingsTracker.getPreferredSettings();
		this.mDocumentList.getDocumentTable().updateColumns( settings );
	}
//////////////////////////// ListSelectionListener /////////////////////////

	public void valueChanged( ListSelectionEvent event )
	{
		final java.lang.Object source = event.getSource();

		if ( source == this.mJobListPanel.getSelectionModel() ) {
			// if a job is selected, clear the document selection.
			if ( !event.getValueIsAdjusting() ) {
				// Clearing the document selection fires a second event on the document selection
				// model; that event sees an empty selection, so it only refreshes actions and does
				// not switch the mode back.
				if ( !this.mJobListPanel.getSelectionModel().isSelectionEmpty() ) {
					this.mDocumentList.clearSelection();
					this.switchToMode( MODE_JOB );
				}
				this.updateJobSelectionActions();
			}
		} else if( source == this.mDocumentList.getSelectionModel() ) {
			// mutual exclusion of selection between jobs and documents.
			if ( !event.getValueIsAdjusting() ) {
				// Same rule in reverse: a document selection clears the job selection, whose
				// follow-up event finds it empty and leaves the mode as document mode.
				if ( !this.mDocumentList.getSelectionModel().isSelectionEmpty() ) {
					this.mJobListPanel.getSelectionModel().clearSelection();
					this.switchToMode( MODE_DOCUMENT );
				}
				this.updateDocumentSelectionActions();
			}
		}
		/////////////////////////////////////////////////////////
		this.updateFocus();
		/////////////////////////////////////////////////////////
	}


//////////////////////////// TableModelListener /////////////////////////

	// rows inserted into or deleted from the document list.
	public void tableChanged( TableModelEvent event )
	{
		java.lang.Object source = event.getSource();
		int type = event.getType();

		// Only row insertions and deletions matter here, because select-all depends on row count
		// alone; UPDATE events are ignored.
		if ( (type == TableModelEvent.INSERT || type == TableModelEvent.DELETE )
		     && source == this.mDocumentList.getModel() )
		{
			this.updateDocumentListActions();
		}
	}

//////////////////////////// ListDataListener /////////////////////////

	public void contentsChanged( ListDataEvent event )
	{
		if ( event.getSource() == this.mJobListPanel.getListModel() ) {
			final int index0 = event.getIndex0();
			final int index1 = event.getIndex1();
			final PeltJob viewedJob = this.mJobListPanel.getViewedJob();
			final int viewedJobIndex = this.mJobListPanel.getJobList().indexOf( viewedJob );
			// The right-hand pane is refreshed only when the viewed job lies in the changed range,
			// e.g. a change over rows 2 to 4 refreshes when the viewed job is at index 3. A viewed
			// job missing from the list gives indexOf -1, which lies outside any range of
			// non-negative indices.
			if ( index0 <= viewedJobIndex && viewedJobIndex <= index1 ) {
				this.jobPropertiesUpdated();
				this.jobContentsUpdated();
			}
		}
	}

	public void intervalAdded( ListDataEvent event ) { }
	public void intervalRemoved( ListDataEvent event ) { }


//////////////////////////// MouseListener /////////////////////////

	public void mousePressed( MouseEvent event )
	{
		//////////////////////////////////////////////////////////////
		java.lang.Object source = event.getSource();
		// if event generated outside of document table, must stop cell editing.
		final DocumentTable documentTable = this.mDocumentList.getDocumentTable();
		// A press outside the table commits a pending cell edit, so the value is saved before
		// selection or focus moves.
		if ( source != documentTable ) {
			if ( documentTable.isEditing() ) {
				documentTable.getCellEditor().stopCellEditing();
			}
		}

		//////////////////////////////////////////////////////////////
		// same for the job edition.
		if ( this.mJobListPanel.isEditingJob() ) {
			// A job rename in progress is committed on every press, including presses inside the
			// document table.
			this.mJobListPanel.stopJobEditing();
		}

		//////////////////////////////////////////////////////////////
		// display popup menus.
		if ( source == documentTable || source == this.mDocumentList ) {
			// Popup triggers are checked on both press and release because platforms differ on
			// which of the two reports isPopupTrigger.
			if ( event.isPopupTrigger() ) {
				this.showDocumentPopupMenu( event );
			}
		} else if ( source == documentTable.getTableHeader() || source == this.mDocumentList.getTableHeader() ) {
			if ( event.isPopupTrigger() ) {
				this.showDocumentHeaderPopupMenu( event );
			}
		}
		/////////////////////////////////////////////////////////
		this.updateFocus();
		/////////////////////////////////////////////////////////
	}
	/**
	 * Repeats only the popup part of mousePressed, for platforms that report the trigger on
	 * release; it does not stop editing or move focus.
	 */
	public void	mouseReleased( MouseEvent event )
	{
		java.lang.Object source = event.getSource();
		final DocumentTable documentTable = this.mDocumentList.getDocumentTable();
		if ( source == documentTable || source == this.mDocumentList ) {
			if ( event.isPopupTrigger() ) {
				this.showDocumentPopupMenu( event );
			}
		} else if ( source == documentTable.getTableHeader() || source == this.mDocumentList.getTableHeader() ) {
			if ( event.isPopupTrigger() ) {
				this.showDocumentHeaderPopupMenu( event );
			}
		}
	}
	public void mouseClicked( MouseEvent event )
	{
		final java.lang.Object source = event.getSource();
		final ActionMap actionMap = this.getActionMap();
		final DocumentTable documentTable = this.mDocumentList.getDocumentTable();
		if ( source == this.mDocumentList.getDocumentTable().getTableHeader() ||
		     source == this.mDocumentList.getTableHeader() )
		{
			// A single click on either header shows the columns menu even without the popup
			// trigger; clicks with count 2 or more show nothing here.
			if ( event.getClickCount() < 2 ) {
				this.showDocumentHeaderPopupMenu( event );
			}
		} else if ( source == this.mDocumentList ) {
			// a double click on the single selected row opens the document properties.
			final Point location = event.getPoint();
			final int row = this.mDocumentList.rowAtPoint( location );
			// Runs the properties action only when a double click lands on the one selected row,
			// e.g. double-clicking row 4 with only row 4 selected opens its properties, while the
			// same click with rows 2 and 4 selected does nothing.
			if ( event.getClickCount() >= 2 && this.mDocumentList.getSelectedRowCount()==1 &&
			     row == this.mDocumentList.getSelectedRow() )
			{
				final String ACTION_KEY_DOCUMENT_PROPERTIES = "peltwin.job.view.menu.document.properties";
				actionMap.get( ACTION_KEY_DOCUMENT_PROPERTIES ).actionPerformed(
				    new ActionEvent( this.mDocumentList, ActionEvent.ACTION_PERFORMED,
				                     ACTION_KEY_DOCUMENT_PROPERTIES ) );
			}
		}
	}
	public void mouseEntered( MouseEvent event ) { }
	public void mouseExited( MouseEvent event ) { }

//////////////////////////// VetoableChange /////////////////////////

	// listen for job renaming.
	public void vetoableChange( PropertyChangeEvent event )
	throws PropertyVetoException
	{
		// Called while the job list commits a rename; throwing PropertyVetoException rejects the
		// new name after an error dialog is shown.
		if ( event.getSource() == this.mJobListPanel ) {
			final PeltJob editedJob = this.mJobListPanel.getEditingJob();
			final String jobName = event.getNewValue().toString();
			final String oldName = event.getOldValue().toString();
			// An unchanged name passes without checks, so committing the same name is never
			// reported as a duplicate of itself.
			if ( !editedJob.getName().equals( jobName ) ) {
				if ( jobName.length() == 0 ) {
					JobMessages.showErrorNoName( this );
					throw new PropertyVetoException("", event);
				} else if ( PeltJobHome.getPeltJobHome().getJobsWithName( jobName,editedJob.getTargetedPrinter() ).length != 0 ) {
					JobMessages.showErrorDuplicateName( this );
					throw new PropertyVetoException("", event);
				} else {
					// The job and the header label are renamed only here, after both checks
					// passed.
					editedJob.setName( jobName );
					this.mJobLabel.setText( jobName );
				}
			}
		}
	}

//////////////////////////// ActionListener /////////////////////////

	// document list modified, or printer installed.
	public void actionPerformed( ActionEvent event )
	{
		final Object source = event.getSource();
		// Events from the document list or its table, both of which have drop targets registered
		// in addNotify, mean the viewed job's documents changed; jobUpdated lets the job list
		// redraw that job.
		if ( source == this.mDocumentList || source == this.mDocumentList.getDocumentTable() ) {
			//////////////////////////// document has been modified /////////////////////////
			final PeltJob viewedJob = this.mJobListPanel.getViewedJob();
			// force list update
			this.mJobListPanel.jobUpdated( viewedJob );

		} else if ( source == this.mInstallPrinterPage ) {
			//////////////////////////// printer has been installed /////////////////////////
			// retrieve the installed printer
			final Printer installedPrinter = this.mInstallPrinterPage.getInstalledPrinter();
			// Registers the printer, refreshes the title bar choices and selects the new printer
			// before any job is created.
			PrinterHome.getPrinterHome().addPrinter( installedPrinter );
			this.mTitleBar.setAvailablePrinters( PrinterHome.getPrinterHome().getPrinters() );
			this.mTitleBar.setSelectedPrinter( installedPrinter );
			// and create a new job.
			final Action action =
			    this.mJobListPanel.getJobListActionMap().get( JobListActionMap.ACTION_KEY_CREATE_JOB );
			// The create-job action is invoked directly with its own command key, as if the user
			// had chosen it.
			final String key = (String)action.getValue( Action.ACTION_COMMAND_KEY );
			action.actionPerformed( new ActionEvent(this,ActionEvent.ACTION_PERFORMED,key) );
			// Swaps the install page for the workspace, the reverse of the no-printer case in
			// enterMode.
			this.mInstallPrinterPage.setVisible( false );
			this.mWorkspacePage.setVisible( true );
		}
	}

//////////////////////////// ChangeListener /////////////////////////

	public void stateChanged( ChangeEvent event )
	{
		Object source = event.getSource();

		// display the printer jobs
		if ( source == this.mTitleBar ) {
			Printer selectedPrinter = this.mTitleBar.getSelectedPrinter();
			PrinterHome.getPrinterHome().setDefaultPrinter( selectedPrinter );
			this.switchToPrinter( selectedPrinter );
		} else if ( source == this.mJobListPanel ) {
			PeltJob viewedJob = this.mJobListPanel.getViewedJob();
			this.switchToJob( viewedJob );
		} else if ( source == this.mStatusBar ) {
			Template selectedTemplate = this.mStatusBar.getSelectedTemplate();
			// A null template is ignored; otherwise it becomes the default template and its
			// document settings become the table's reference.
			if ( selectedTemplate != null ) {
				TemplateHome.getTemplateHome().setDefaultTemplate( selectedTemplate );
				SettingDescription settings[] = selectedTemplate.getDocumentSettings();
				this.mDocumentList.getDocumentTable().setReference( settings );
			}
		}
	}

//////////////////////////// Components /////////////////////////

	@Override public void addNotify()
	{
		// Each registration below has a matching removal in removeNotify, so the panel listens
		// only while it sits in a displayed hierarchy; adding one without the other leaves stale
		// or doubled listeners when the panel is re-added.
		super.addNotify();
		//////////////////////////////////////////////////////////
		// Listener of printer.
		this.mTitleBar.addChangeListener( this );
		//////////////////////////////////////////////////////////
		// Listener of drag and drop.
		this.mDropFilesOnDocumentListTarget.addActionListener( this );
		this.mDropFilesOnDocumentTableTarget.addActionListener( this );
		//////////////////////////////////////////////////////////
		// Listeners of job panel.
		this.mJobListPanel.addVetoableChangeListener( this );
		this.mJobListPanel.getListModel().addListDataListener( this );
		this.mJobListPanel.getSelectionModel().addListSelectionListener( this );
		this.mJobListPanel.addChangeListener( this );
		//////////////////////////////////////////////////////////
		// listeners of document table.
		this.mDocumentList.getDocumentTable().addMouseListener( this );
		// The table and its header, and the list panel and its header, all report mouse events
		// here; the handlers tell them apart by source.
		this.mDocumentList.getDocumentTable().getTableHeader().addMouseListener( this );
		// listeners of document panel.
		this.mDocumentList.addMouseListener( this );
		this.mDocumentList.getSelectionModel().addListSelectionListener( this );
		this.mDocumentList.getTableHeader().addMouseListener( this );
		///////////////////////////////////////////////////////////
		// listeners of document table model
		this.mDocumentList.getModel().addTableModelListener( this );
		//////////////////////////////////////////////////////////
		// listeners of installation page.
		this.mInstallPrinterPage.addActionListener( this );
		//////////////////////////////////////////////////////////
		// listeners of status bar.
		this.mStatusBar.addChangeListener( this );
	}
	@Override public void removeNotify()
	{
		///////////////////////////////////////////////////////////
		// Listener of printer.
		this.mTitleBar.removeChangeListener( this );
		///////////////////////////////////////////////////////////
		// Listener of drag and drop.
		this.mDropFilesOnDocumentListTarget.removeActionListener( this );
		this.mDropFilesOnDocumentTableTarget.removeActionListener( this );
		//////////////////////////////////////////////////////////
		// listeners of job panel.
		this.mJobListPanel.removeVetoableChangeListener( this );
		this.mJobListPanel.getListModel().removeListDataListener( this );
		this.mJobListPanel.getSelectionModel().removeListSelectionListener( this );
		this.mJobListPanel.removeChangeListener( this );
		///////////////////////////////////////////////////////////
		// listeners of document table.
		this.mDocumentList.getDocumentTable().removeMouseListener( this );
		this.mDocumentList.getDocumentTable().getTableHeader().removeMouseListener( this );
		// listeners of document panel.
		this.mDocumentList.removeMouseListener( this );
		this.mDocumentList.getSelectionModel().removeListSelectionListener( this );
		this.mDocumentList.getTableHeader().removeMouseListener( this );
		///////////////////////////////////////////////////////////
		// listeners of document table model
		this.mDocumentList.getModel().removeTableModelListener( this );
		//////////////////////////////////////////////////////////
		// listeners of installation page.
		this.mInstallPrinterPage.removeActionListener( this );
		//////////////////////////////////////////////////////////
		// listeners of status bar.
		this.mStatusBar.removeChangeListener( this );
		// Called last, the reverse of addNotify, which calls super first.
		super.removeNotify();
	}

	///////////////////////////////// operations on viewed job panel /////////////////////////////
	// synchronize viewed job panel with current job.
	protected void jobPropertiesUpdated()
	{
		final List jobList = this.mJobListPanel.getJobList();
		final PeltJob viewedJob = this.mJobListPanel.getViewedJob();
		// Assumes a non-null viewed job: switchToJob checks this, and contentsChanged only calls
		// it when the viewed job is found in the changed range.
		mJobLabel.setText( viewedJob.getName() );
		int numberOfCopies = viewedJob.getNumberOfCopies();
		int minNumberOfCopies = viewedJob.getMinNumberOfCopies();
		int maxNumberOfCopies = viewedJob.getMaxNumberOfCopies();
		// The range is applied before the value so the value is set against this job's bounds, not
		// the previous job's.
		mNumberOfCopiesEditor.setRange( minNumberOfCopies, maxNumberOfCopies );
		mNumberOfCopiesEditor.setValue( numberOfCopies );

		final boolean collateCopies = viewedJob.getCollateCopies();
		this.mCollateCopiesEditor.setSelected( collateCopies );
		// The icon reflects the collate state through the same lookup CollateCopiesAction uses
		// when the box is toggled.
		final String resourceKey = JobEntityGU.getCollateCopiesResourceId( collateCopies );
		final ResourceFactory factory = PeltSwingUtilities.getResourceFactory();
		this.mCollateCopiesLabel.setIcon( factory.getImageIcon(resourceKey, GuiConstants.ICON_SIZE_24x24) );
	}

	// synchronize viewed job panel table with documents of current job.
	protected void jobContentsUpdated()
	{
		// remember the previously selected documents.
		PeltDoc[] selectedDocuments = this.mDocumentList.getSelectedDocuments();
		// clear selection.
		this.mDocumentList.clearSelection();
		// Selection is captured as documents rather than row indices because updateTable rebuilds
		// the rows, whose order may differ afterwards.
		PeltJob viewedJob = this.mJobListPanel.getViewedJob();
		this.mDocumentList.getDocumentTable().updateTable( viewedJob );
		// then regenerate selection ...
		final ListSelectionModel selectionModel = this.mDocumentList.getSelectionModel();
		// Adjusting mode batches the restored selection; valueChanged ignores the intermediate
		// events and reacts once when the flag is cleared.
		selectionModel.setValueIsAdjusting( true );
		final int rowCount = this.mDocumentList.getRowCount();
		for ( int i=0; i < selectedDocuments.length; ++i ) {
			int index = viewedJob.getDocumentIndex( selectedDocuments[i] );
			// Documents no longer in the job give -1 and are skipped, as are indices past the
			// rebuilt row count, e.g. a document at index 2 when only 2 rows remain.
			if ( index != -1 && index < rowCount ) {
				selectionModel.addSelectionInterval( index, index );
			}
		}
		selectionModel.setValueIsAdjusting( false );

		this.updateDocumentListActions();
	}

	protected void updateMetricMode() { }

	//////////////////////////////////// PRIVATE ////////////////////////////////////////



	private final void buildJobPropertiesPanel()
	{
		// Creates the number-of-copies and collate actions, binds them to their editors and in the
		// ActionMap, and hands labels and editors to the consulted-job layout.
		final ResourceFactory rf = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());
		final ActionMap actionMap = this.getActionMap();

		mConsultedJobLayout.setJobLabel( this.mJobLabel );
		final String ACTION_KEY_NUMBER_OF_COPIES = "peltwin.job.view.job.settings.number.of.copies";
		final NumberOfCopiesAction numberOfCopiesAction = new NumberOfCopiesAction();
		rf.configureActionProperties( numberOfCopiesAction, ACTION_KEY_NUMBER_OF_COPIES );
		actionMap.put( ACTION_KEY_NUMBER_OF_COPIES, numberOfCopiesAction );
		// when text is recently changed by user, and focus is transfered elsewhere,
		// the value is not committed unless input verifier is run or action is performed.
		this.mNumberOfCopiesEditor.setColumns( 6 );
		this.mNumberOfCopiesEditor.setAction( numberOfCopiesAction );
		// Runs the copies action when focus leaves the field, so typed text reaches the job;
		// verify always returns true, so focus is never held in the field.
		this.mNumberOfCopiesEditor.setInputVerifier( new InputVerifier()
		{
			@Override public boolean verify( JComponent input )
			{
				JobViewPanel.this.getActionMap().get( "peltwin.job.view.job.settings.number.of.copies" )
				.actionPerformed( new ActionEvent(JobViewPanel.this.mNumberOfCopiesEditor,
				              ActionEvent.ACTION_PERFORMED, JobViewPanel.this.mNumberOfCopiesEditor.getText()) );
				return true;
			}
		});
		// The label text comes from the same resource key as the action.
		this.mNumberOfCopiesLabel.setText( rf.getLabel( ACTION_KEY_NUMBER_OF_COPIES ) );
		this.mNumberOfCopiesLabel.setLabelFor( this.mNumberOfCopiesEditor );

		final String ACTION_KEY_COLLATE_COPIES = "peltwin.job.view.job.settings.collate.copies";
		final CollateCopiesAction collateCopiesAction = new CollateCopiesAction();
		rf.configureActionProperties( collateCopiesAction, ACTION_KEY_COLLATE_COPIES );
		actionMap.put( ACTION_KEY_COLLATE_COPIES, collateCopiesAction );
		this.mCollateCopiesEditor.setAction( collateCopiesAction );

		// The layout receives the editor's spin view rather than the field itself.
		this.mConsultedJobLayout.setNumberOfCopies( this.mNumberOfCopiesLabel, this.mNumberOfCopiesEditor.getSpinView() );
		this.mConsultedJobLayout.setCollateCopies( this.mCollateCopiesLabel, this.mCollateCopiesEditor );
	}


	/**
	 * Builds two nested overlay holders: the inner one stacks the viewed job panel over the empty
	 * page, the outer one stacks the workspace over the install page. One child of each is meant
	 * to be visible at a time, and the code toggles them in pairs.
	 */
	private final JPanel createContents()
	{
		// panel to display job properties AND documents.
		this.mViewedJobPanel.setLayout( new BorderLayout(0,0) );
		this.mViewedJobPanel.add( this.mConsultedJobLayout.getMainPanel(), BorderLayout.CENTER );
		this.mViewedJobPanel.setOpaque( true );
		this.mViewedJobPanel.setBackground( SystemColor.window );
		this.mViewedJobPanel.setForeground( SystemColor.windowText );
		final Dimension minimumSize = this.mViewedJobPanel.getMinimumSize();
		// Only the width of the reported minimum is raised, to 450 pixels, so the split pane
		// cannot squeeze the job pane below that.
		minimumSize.width = 450;
		this.mViewedJobPanel.setMinimumSize( minimumSize );

		// panel to display nothing when no job is selected.
		mNoConsultedJobPage.setBackground( SystemColor.window );
		mNoConsultedJobPage.setForeground( SystemColor.windowText );

		final JPanel exclusiveHolder = new JPanel();
		exclusiveHolder.setLayout( new OverlayLayout(exclusiveHolder) );
		exclusiveHolder.add( this.mViewedJobPanel );
		exclusiveHolder.add( this.mNoConsultedJobPage );
		exclusiveHolder.setOpaque( false );
		// No job is viewed yet, so the empty page shows until switchToJob receives a job.
		this.mViewedJobPanel.setVisible( false );

		// panel to display jobList and consulted job.
		this.mJobSplitPane.setLeftComponent( this.mJobListPanel );
		this.mJobSplitPane.setRightComponent( exclusiveHolder );

		this.mWorkspacePage.setLayout( new BorderLayout(0,0) );
		this.mWorkspacePage.add( this.mJobSplitPane, BorderLayout.CENTER );
		this.mWorkspacePage.setOpaque( false );

		this.mInstallPrinterPage.setOpaque( false );
		this.mInstallPrinterPage.setBorder( new CompoundBorder(
			new BevelBorder( BevelBorder.LOWERED ), new EmptyBorder(12,12,12,12)) );

		final JPanel exclusiveHolder2 = new JPanel();
		exclusiveHolder2.setLayout( new OverlayLayout(exclusiveHolder2) );
		exclusiveHolder2.add( this.mWorkspacePage );
		exclusiveHolder2.add( this.mInstallPrinterPage );
		exclusiveHolder2.setOpaque( false );
		// Hidden until enterMode finds at least one printer.
		this.mWorkspacePage.setVisible( false );

		final JPanel mainPanel = new JPanel( new BorderLayout(0,0) );
		mainPanel.add( exclusiveHolder2, BorderLayout.CENTER );
		mainPanel.setBackground( SystemColor.window );
		mainPanel.setForeground( SystemColor.windowText );

		return mainPanel;
	}

	// switch to a job
	private final void switchToJob( PeltJob viewedJob )
	{
		// Marks the window busy while the right-hand pane is rebuilt and clears it afterwards.
		final Window window = SwingUtilities.getWindowAncestor( this );
		PeltSwingUtilities.setBusy( window, true );

		if ( viewedJob != null ) {
			this.jobPropertiesUpdated();
			this.jobContentsUpdated();
			this.mViewedJobPanel.setVisible( true );
			this.mNoConsultedJobPage.setVisible( false );
			// Drop targets follow the viewed job only while dropping is enabled; with no job they
			// are detached regardless of that flag.
			if ( this.mDropFilesEnabled ) {
				this.mDropFilesOnDocumentListTarget.setTarget( viewedJob );
				this.mDropFilesOnDocumentTableTarget.setTarget( viewedJob );
			}
		} else {
			this.mViewedJobPanel.setVisible( false );
			this.mNoConsultedJobPage.setVisible( true );
			this.mDropFilesOnDocumentListTarget.removeTarget();
			this.mDropFilesOnDocumentTableTarget.removeTarget();
		}

		// The edit-columns action depends on whether a job is viewed, so it is re-evaluated after
		// every switch.
		this.updateViewedJobActions();

		PeltSwingUtilities.setBusy( window, false );

	}

	// update view with current printer.
	private final void switchToPrinter( Printer nextPrinter )
	{
		final UserPreferences up = UserPreferences.getCurrentUserPreferences();
		// remember previous printer settings
		final Printer previousPrinter = this.mJobListPanel.getTargetedPrinter();
		final PreferredSetting[] lastSettings;
		lastSettings = this.mPreferredSettingsTracker.getPreferredSettings();
		if ( previousPrinter != null ) {
			up.putPreferredSettings( previousPrinter, lastSettings );
		}

		if ( nextPrinter != null ) {
			final PreferredSetting[] nextSettings =
			    JobViewPanel.getPreferredSettingsFromUserPreferences( nextPrinter );

			// regenerate the document table.
			this.mDocumentList.rowsAsList().clear();
			DocumentTable documentTable = this.mDocumentList.getDocumentTable();
			documentTable.updateTable( nextPrinter, nextSettings );

			// update jobList.
			this.mJobListPanel.setJobs( nextPrinter );

			// refresh lists.
			final java.util.List menuPrinterList = this.mMenuPrinterList.asList();
			// The menu list holds every available printer except the current one, e.g. printers A,
			// B and C with B selected gives A and C for copy, move and adapt-and-print.
			menuPrinterList.clear();
			final Printer[] menuPrinterArray = this.mTitleBar.getAvailablePrinters();
			menuPrinterList.addAll( Arrays.asList(menuPrinterArray) );
			menuPrinterList.remove( nextPrinter );

			// view corresponding template.
			this.mStatusBar.setCurrentPrinter( nextPrinter );
			// update template menu list
			final java.util.List menuTemplateList = this.mMenuTemplateList.asList();
			menuTemplateList.clear();
			final Template[] menuTemplateArray = this.mStatusBar.getAvailableTemplates();
			menuTemplateList.addAll( Arrays.asList(menuTemplateArray) );
		} else {
			// DO NOT REMOVE GUI, but clear content of displayed data.
			this.mJobListPanel.setJobs( null );
			this.mStatusBar.setCurrentPrinter( null );

		}
	}

	/**
	 * Reads the per-printer column settings stored by leaveMode, switchToPrinter and
	 * EditDocumentColumnsAction.
	 */
	private static final PreferredSetting[] getPreferredSettingsFromUserPreferences( Printer printer )
	{
		final UserPreferences userPreferences = UserPreferences.getCurrentUserPreferences();
		return userPreferences.getPreferredSettings( printer );
	}

	/**
	 * Builds one setting per column in column-model order from the column identifier, which must
	 * be a SettingPath or the cast throws ClassCastException, and the column's preferred width.
	 */
	private static final PreferredSetting[] getPreferredSettingsFromDocumentTable( DocumentTable documentTable )
	{
		final TableColumnModel tcm = documentTable.getColumnModel();
		final int columnCount = tcm.getColumnCount();
		final PreferredSetting[] startSettings = new PreferredSetting[columnCount];

		for ( int k=0; k<columnCount; ++k ) {
			final TableColumn column = tcm.getColumn( k );
			final SettingPath path = (SettingPath)column.getIdentifier();
			final int width = column.getPreferredWidth();
			startSettings[k] = new PreferredSetting( path, width );
		}
		return startSettings;
	}

	/**
	 * Retargets the four shared toolbar wrappers; the new, documents and print entries keep their
	 * job actions in both modes. Each key must map to an ActionWrapper registered by createTools,
	 * or the cast fails.
	 */
	private final void switchToMode( int mode )
	{
		final ActionMap actionMap = this.getActionMap();

		switch ( mode ) {
			case MODE_JOB:
				// switch all tool actions to job mode.
				((ActionWrapper)actionMap.get("peltwin.job.view.tool.bar.delete")).setDelegateAction( this.mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_DELETE_JOB) );
				((ActionWrapper)actionMap.get("peltwin.job.view.tool.bar.properties")).setDelegateAction( this.mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_JOB_PROPERTIES) );
				((ActionWrapper)actionMap.get("peltwin.job.view.tool.bar.move.up")).setDelegateAction( this.mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_MOVE_UP_JOB) );
				((ActionWrapper)actionMap.get("peltwin.job.view.tool.bar.move.down")).setDelegateAction( this.mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_MOVE_DOWN_JOB) );
				// clear other mode selection.
				this.mDocumentList.clearSelection();
				break;

			case MODE_DOCUMENT:
				// switch all tool actions to document mode.
				((ActionWrapper)actionMap.get("peltwin.job.view.tool.bar.delete")).setDelegateAction( actionMap.get("peltwin.job.view.menu.delete.document") );
				((ActionWrapper)actionMap.get("peltwin.job.view.tool.bar.properties")).setDelegateAction( actionMap.get("peltwin.job.view.menu.document.properties") );
				((ActionWrapper)actionMap.get("peltwin.job.view.tool.bar.move.up")).setDelegateAction( actionMap.get("peltwin.job.view.menu.move.up.document") );
				((ActionWrapper)actionMap.get("peltwin.job.view.tool.bar.move.down")).setDelegateAction( actionMap.get("peltwin.job.view.menu.move.down.document") );

				// Clearing the other list keeps selection exclusive between jobs and documents.
				this.mJobListPanel.getSelectionModel().clearSelection();
				break;

			// Any other value leaves the wrappers as they were.
			default:
				break;
		}
	}

	/**
	 * This and updateJobSelectionActions both refresh only the edit-columns action, whose state
	 * depends on the viewed job.
	 */
	private final void updateViewedJobActions()
	{
		//enable/disable document related actions.
		final String[] keys =
		{
			"peltwin.job.view.menu.edit.document.columns",
		};
		updateActions( keys );
	}

	private final void updateJobSelectionActions()
	{
		//	enable/disable document related actions.
		final String[] keys =
		{
			"peltwin.job.view.menu.edit.document.columns",
		};
		updateActions( keys );
	}

	/**
	 * Select-all depends on the row count, so this runs after rows are inserted or deleted.
	 */
	private final void updateDocumentListActions()
	{
		//	enable/disable document related actions.
		final String[] keys =
		{
			"peltwin.job.view.menu.select.all.documents",
		};
		updateActions( keys );
	}

	/**
	 * Actions whose enabled state depends on the document selection.
	 */
	private final void updateDocumentSelectionActions()
	{
		//	enable/disable document related actions.
		final String[] keys =
		{
			"peltwin.job.view.menu.delete.document",
			"peltwin.job.view.menu.edit.document.setting",
			"peltwin.job.view.menu.apply.document.template",
			"peltwin.job.view.menu.document.properties",
			"peltwin.job.view.menu.move.up.document",
			"peltwin.job.view.menu.move.down.document",
		};
		updateActions( keys );
	}

	///////////////////////////////// popup menus /////////////////////////////
	private void showDocumentPopupMenu( MouseEvent event )
	{
		JPopupMenu menu = null;
		java.lang.Object source = event.getSource();

		// The source must be a JTable; mousePressed and mouseReleased call this for the document
		// table and the document list, which is a table as well.
		JTable table = (JTable)source;
		int row = table.rowAtPoint( event.getPoint() );
		int column = table.columnAtPoint( event.getPoint() );
		// used in action "edit cell".
		mCurrentlyEditedRow = row;
		mCurrentlyEditedColumn = column;
		// A click outside any cell, with row or column -1, gets the empty-space menu; the stored
		// row and column are then -1 too.
		if ( row==-1 || column==-1 ) {
			menu = new DocumentSpacePopupMenu();
		} else {
			// Right-clicking an unselected row selects just that row; right-clicking inside the
			// selection keeps a multi-row selection for the menu's actions.
			if ( table.isRowSelected(row) == false ) {
				table.setRowSelectionInterval( row, row );
			}
			menu = new DocumentPopupMenu();
			// Edit-setting is enabled for the clicked cell only if that cell is editable,
			// overriding the selection-based state from its updateEnabled.
			this.getActionMap().get( "peltwin.job.view.menu.edit.document.setting" )
			    .setEnabled( table.isCellEditable(row, column) );
		}

		if ( menu != null ) {
			Component component = event.getComponent();
			int x = event.getX();
			int y = event.getY();
			menu.show( component, x, y );
		}
	}

	private final void showDocumentHeaderPopupMenu( final MouseEvent event )
	{
		int selectedColumn = -1;
		// Only the table header gives a column index; a click on the list panel's header keeps -1.
		if ( event.getSource() == this.mDocumentList.getDocumentTable().getTableHeader() ) {
			selectedColumn =
			    this.mDocumentList.getDocumentTable().getTableHeader().columnAtPoint( event.getPoint() );
		}
		final Action removeColumnAction = this.getActionMap().get( "peltwin.job.view.menu.remove.document.column" );
		// The column index travels to RemoveDocumentColumnAction as its command string, e.g. a
		// click on the third column stores "2".
		removeColumnAction.putValue( Action.ACTION_COMMAND_KEY, String.valueOf(selectedColumn) );
		// can't remove columns with no selection(ie: right border of table header).
		removeColumnAction.setEnabled( selectedColumn != -1 );

		final JPopupMenu popupMenu = new DocumentHeaderPopupMenu();
		final Component component = event.getComponent();
		final int x = event.getX();
		final int y = event.getY();
		popupMenu.show( component, x, y );
	}

	/**
	 * Shows a modal yes/no dialog naming the printer and returns true only when the first option,
	 * the yes label, was chosen; any other result counts as no.
	 */
	private final boolean confirmAdapt( Printer printer )
	{
		final ResourceFactory factory =
		    ResourceFactory.getResourceFactory( Framework.getFramework().getWorkspace() );

		// create dialogbox.
		final String message = factory.getFormattedMessage( "general.body.job.confirm.change.destination", new Object[]{printer.getName()} );
		final String title = factory.getFormattedMessage( "general.title.job.confirm.change.destination", new Object[0] );

		final String[] options =
		{
			factory.getLabel( "general.yes" ),
			factory.getLabel( "general.no" ),
		};
		final GuiOptionPane optionPane = new GuiOptionPane( message, JOptionPane.QUESTION_MESSAGE,
		                                      JOptionPane.YES_NO_OPTION, null, options, options[0] );

		JDialog dialog = optionPane.createDialog( this, title );
		dialog.setResizable( false );
		dialog.show();

		// Compared by identity with the option string passed to the pane.
		boolean confirmed = (optionPane.getValue() == options[0]);
		return confirmed;
	}



//////////////////////////// Menu and Tools /////////////////////////


	private final java.util.List createMenus()
	{
		// Returns menu keys rather than menus; each key is also bound in the ActionMap to an
		// action carrying the menu's resources, which createMenu passes to the new JMenu. These
		// actions do nothing when performed.
		java.util.List menus = new ArrayList();

		ResourceFactory factory =
		    ResourceFactory.getResourceFactory( Framework.getFramework().getWorkspace() );
		ActionMap actionMap = this.getActionMap();

		// FILE MENU
		String fileKey = "general.menu.file";
		Action file = new AbstractAction(){
			public void actionPerformed( ActionEvent event ) { }
		};
		factory.configureActionProperties( file, fileKey );
		actionMap.put( fileKey, file );
		menus.add( fileKey );

		// EDIT MENU
		String editKey = "general.menu.edit";
		Action edit = new AbstractAction(){
			public void actionPerformed( ActionEvent event ) { }
		};
		factory.configureActionProperties( edit, editKey );
		actionMap.put( editKey, edit );
		menus.add( editKey );

		// options MENU
		String optionsKey = "general.menu.options";
		Action options = new AbstractAction(){
			public void actionPerformed( ActionEvent event ) { }
		};
		factory.configureActionProperties( options, optionsKey );
		actionMap.put( optionsKey, options );
		menus.add( optionsKey );

	return menus;
	}

	private final java.util.List createTools()
	{
		java.util.List tools = new ArrayList();

		final ResourceFactory factory = PeltSwingUtilities.getResourceFactory();
		final ActionMap actionMap = getActionMap();

		// Each toolbar entry wraps a job-list action in an ActionWrapper stored under its toolbar
		// key; switchToMode later swaps the delegate of delete, properties, move up and move down.
		final Action create = mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_CREATE_JOB);
		final ActionWrapper wrapper1 = new ActionWrapper( create );
		factory.configureActionProperties( wrapper1, "peltwin.job.view.tool.bar.new" );
		actionMap.put( "peltwin.job.view.tool.bar.new", wrapper1 );
		tools.add( wrapper1 );

		final Action openAddFiles = mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_OPEN_ADD_FILES);
		final ActionWrapper wrapper2 = new ActionWrapper( openAddFiles );
		factory.configureActionProperties( wrapper2, "peltwin.job.view.tool.bar.documents" );
		actionMap.put( "peltwin.job.view.tool.bar.documents", wrapper2 );
		tools.add( wrapper2 );

		final Action print = mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_PRINT_JOB);
		final ActionWrapper wrapper3 = new ActionWrapper( print );
		factory.configureActionProperties( wrapper3, "peltwin.job.view.tool.bar.print" );
		actionMap.put( "peltwin.job.view.tool.bar.print", wrapper3 );
		tools.add( wrapper3 );

		final Action delete = mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_DELETE_JOB);
		final ActionWrapper wrapper4 = new ActionWrapper( delete );
		factory.configureActionProperties( wrapper4, "peltwin.job.view.tool.bar.delete" );
		actionMap.put( "peltwin.job.view.tool.bar.delete", wrapper4 );
		tools.add( wrapper4 );

		final Action properties = mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_JOB_PROPERTIES);
		final ActionWrapper wrapper5 = new ActionWrapper( properties );
		factory.configureActionProperties( wrapper5, "peltwin.job.view.tool.bar.properties" );
		actionMap.put( "peltwin.job.view.tool.bar.properties", wrapper5 );
		tools.add( wrapper5 );

		final Action moveUp = mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_MOVE_UP_JOB);
		final ActionWrapper wrapper6 = new ActionWrapper( moveUp );
		factory.configureActionProperties( wrapper6, "peltwin.job.view.tool.bar.move.up" );
		actionMap.put( "peltwin.job.view.tool.bar.move.up", wrapper6 );
		tools.add( wrapper6 );

		final Action moveDown = mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_MOVE_DOWN_JOB);
		final ActionWrapper wrapper7 = new ActionWrapper( moveDown );
		factory.configureActionProperties( wrapper7, "peltwin.job.view.tool.bar.move.down" );
		actionMap.put( "peltwin.job.view.tool.bar.move.down", wrapper7 );
		tools.add( wrapper7 );

		// document actions.
		final Action deleteDocument = new DeleteDocumentAction();
		// Document actions are only registered here, not added to the tool list; menus, popups and
		// the mode switch reach them by key.
		factory.configureActionProperties( deleteDocument, "peltwin.job.view.menu.delete.document" );
		actionMap.put( "peltwin.job.view.menu.delete.document", deleteDocument );

		final Action applyTemplate = new ApplyTemplateOnDocumentAction();
		factory.configureActionProperties( applyTemplate, "peltwin.job.view.menu.apply.document.template" );
		actionMap.put( "peltwin.job.view.menu.apply.document.template", applyTemplate );

		final Action documentProperties = new DocumentPropertiesAction();
		factory.configureActionProperties( documentProperties, "peltwin.job.view.menu.document.properties" );
		actionMap.put( "peltwin.job.view.menu.document.properties", documentProperties );

		final Action editDocumentSetting = new EditDocumentSettingAction();
		factory.configureActionProperties( editDocumentSetting, "peltwin.job.view.menu.edit.document.setting" );
		actionMap.put( "peltwin.job.view.menu.edit.document.setting", editDocumentSetting );

		final Action selectAllDocuments = new SelectAllDocumentsAction();
		factory.configureActionProperties( selectAllDocuments, "peltwin.job.view.menu.select.all.documents" );
		actionMap.put( "peltwin.job.view.menu.select.all.documents", selectAllDocuments );

		final Action moveUpDocument = new MoveUpDocumentAction();
		factory.configureActionProperties( moveUpDocument, "peltwin.job.view.menu.move.up.document" );
		actionMap.put( "peltwin.job.view.menu.move.up.document", moveUpDocument );

		final Action moveDownDocument = new MoveDownDocumentAction();
		factory.configureActionProperties( moveDownDocument, "peltwin.job.view.menu.move.down.document" );
		actionMap.put( "peltwin.job.view.menu.move.down.document", moveDownDocument );

		final Action removeDocumentColumn = new RemoveDocumentColumnAction();
		factory.configureActionProperties( removeDocumentColumn, "peltwin.job.view.menu.remove.document.column" );
		actionMap.put( "peltwin.job.view.menu.remove.document.column", removeDocumentColumn );

		final Action editDocumentColumns = new EditDocumentColumnsAction();
		factory.configureActionProperties( editDocumentColumns, "peltwin.job.view.menu.edit.document.columns" );
		actionMap.put( "peltwin.job.view.menu.edit.document.columns", editDocumentColumns );

		return tools;
	}

	private final JMenu createFileMenu()
	{
		final ActionMap actionMap = this.getActionMap();
		// The three PrinterSelectionMenu items share mMenuPrinterList, so they follow it as
		// switchToPrinter refills it.
		final JMenu fileMenu = new JMenu( actionMap.get("general.menu.file") );
		fileMenu.add( new JMenuItem(this.mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_CREATE_JOB)) );
		fileMenu.add( new JMenuItem(this.mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_DUPLICATE_JOB)) );
		fileMenu.add( new PrinterSelectionMenu(this.mMenuPrinterList, this.mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_COPY_JOB)) );
		fileMenu.add( new PrinterSelectionMenu(this.mMenuPrinterList, this.mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_MOVE_JOB)) );
		fileMenu.add( new JMenuItem(this.mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_DELETE_JOB)) );
		fileMenu.addSeparator();
		fileMenu.add( new JMenuItem(this.mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_PRINT_JOB)) );
		fileMenu.add( new PrinterSelectionMenu(this.mMenuPrinterList, this.mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_ADAPT_AND_PRINT_JOB)) );
		fileMenu.addSeparator();
		fileMenu.add( new JMenuItem(this.mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_OPEN_ADD_FILES)) );
		fileMenu.add( new JMenuItem(actionMap.get("peltwin.job.view.menu.delete.document")) );
		return fileMenu;
	}

	private final JMenu createEditMenu()
	{
		final ActionMap actionMap = this.getActionMap();
		final JMenu editMenu = new JMenu( actionMap.get("general.menu.edit") );
		editMenu.add( new JMenuItem(this.mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_RENAME_JOB)) );
		editMenu.add( new JMenuItem(this.mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_JOB_PROPERTIES)) );
		// Both template submenus share mMenuTemplateList, refilled on each printer switch.
		editMenu.add( new TemplateSelectionMenu(this.mMenuTemplateList, this.mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_APPLY_TEMPLATE_ON_JOB)) );
		editMenu.add( new JMenuItem(this.mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_SELECT_ALL_JOBS)) );
		editMenu.addSeparator();
		editMenu.add( new JMenuItem(actionMap.get("peltwin.job.view.menu.document.properties")) );
		editMenu.add( new TemplateSelectionMenu(this.mMenuTemplateList, actionMap.get("peltwin.job.view.menu.apply.document.template")) );
		editMenu.add( new JMenuItem(actionMap.get("peltwin.job.view.menu.select.all.documents")) );
		return editMenu;
	}

	private final JMenu createOptionsMenu()
	{
		final ActionMap actionMap = this.getActionMap();
		final JMenu optionsMenu = new JMenu( actionMap.get("general.menu.options") );
		optionsMenu.add( new JMenuItem(actionMap.get("peltwin.job.view.menu.edit.document.columns")) );
		return optionsMenu;
	}


	/**
	 * Every key must be bound to an AAction; a missing key fails with NullPointerException and
	 * another action type with ClassCastException.
	 */
	private final void updateActions( String[] keys )
	{
		final ActionMap actionMap = this.getActionMap();

		for ( int i=0; i < keys.length; ++i ) {
			AAction action =  (AAction)actionMap.get( keys[i] );
			action.updateEnabled();
		}
	}

	// give focus to the list holding the current selection.
	private final void updateFocus()
	{
		// Focus is not moved while a job name or document cell is being edited, so the editor
		// keeps it.
		if ( !this.mJobListPanel.isEditingJob() && !this.mDocumentList.getDocumentTable().isEditing() )
		{
			if ( !this.mJobListPanel.getSelectionModel().isSelectionEmpty() ) {
				this.mJobListPanel.requestFocus();
			}

			// The document list takes focus when it has a selected row, unless its table already
			// holds focus.
			if ( this.mDocumentList.getSelectedRow() != -1 &&
			     !this.mDocumentList.getDocumentTable().hasFocus() )
			{
				this.mDocumentList.requestFocus();
			}
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////////////


	// job properties panel actions.
	private final class NumberOfCopiesAction extends AAction
	{
		/**
		 * Copies the editor value into the viewed job; it runs both from the field's own action
		 * and from its input verifier on focus loss.
		 */
		public void actionPerformed( ActionEvent event )
		{
			int copies = JobViewPanel.this.mNumberOfCopiesEditor.getValue();
			final PeltJob viewedJob = JobViewPanel.this.mJobListPanel.getViewedJob();
			viewedJob.setNumberOfCopies( copies );
		}

		/**
		 * Empty, so updateActions never changes this action's enabled state.
		 */
		public void updateEnabled()
		{
		}
	}

	private final class CollateCopiesAction extends AAction
	{
		public void actionPerformed( ActionEvent event )
		{
			// Writes the toggled state to the job and updates the label icon to match, as
			// jobPropertiesUpdated does.
			final boolean collate = JobViewPanel.this.mCollateCopiesEditor.isSelected();
			final PeltJob viewedJob = JobViewPanel.this.mJobListPanel.getViewedJob();
			viewedJob.setCollateCopies( collate );
			final ResourceFactory factory =
			    ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());
			final String resourceKey = JobEntityGU.getCollateCopiesResourceId( collate );
			JobViewPanel.this.mCollateCopiesLabel.setIcon( factory.getImageIcon( resourceKey, GuiConstants.ICON_SIZE_24x24 ) );
		}

		public void updateEnabled()
		{
		}
	}


	// document actions


	private final class DeleteDocumentAction extends AAction
	{
		public void actionPerformed( ActionEvent event )
		{
			final PeltJob viewedJob = JobViewPanel.this.mJobListPanel.getViewedJob();
			final List rowList = JobViewPanel.this.mDocumentList.rowsAsList();
			final int[] indexes = JobViewPanel.this.mDocumentList.getSelectedRows();

			// reset selection in document panel.
			JobViewPanel.this.mDocumentList.clearSelection();

			// Rows are collected first and removed together, because removing by index inside the
			// loop would shift later rows, e.g. with rows 1 and 3 selected, removing row 1 first
			// would move the old row 3 to index 2.
			final DocumentTableRow[] loseRows = new DocumentTableRow[ indexes.length ];
			for ( int i=0; i < indexes.length; ++i ) {
				final DocumentTableRow documentTableRow = (DocumentTableRow)rowList.get( indexes[i] );
				viewedJob.removeDocument( documentTableRow.getDocument() );
				loseRows[i] = documentTableRow;
			}
			rowList.removeAll( Arrays.asList(loseRows) );

			// After deletion the first remaining row is selected, so the Delete key can be pressed
			// again; with no rows left nothing is selected.
			if ( JobViewPanel.this.mDocumentList.getSelectionModel().isSelectionEmpty() &&
			     JobViewPanel.this.mDocumentList.getRowCount() > 0 )
			{
				JobViewPanel.this.mDocumentList.setRowSelectionInterval( 0,0 );
			}

		}

		public void updateEnabled()
		{
			// Enabled whenever at least one document row is selected.
			boolean enabled = !JobViewPanel.this.mDocumentList.getSelectionModel().isSelectionEmpty();
			this.setEnabled( enabled );
		}
	}


	private final class ApplyTemplateOnDocumentAction extends AAction
	{
		public void actionPerformed( ActionEvent event )
		{
			// Disabled while the work runs and re-evaluated from the selection at the end.
			this.setEnabled( false );
			final Window window = SwingUtilities.getWindowAncestor( JobViewPanel.this.mDocumentList );
			PeltSwingUtilities.setBusy( window, true );

			Object source = event.getSource();
			Template template = null;
			// Only a TemplateSelectionMenu source supplies a template; from any other source the
			// action changes nothing.
			if ( source instanceof TemplateSelectionMenu ) {
				template = (Template)((TemplateSelectionMenu)source).getSelectedItem();
			}
			if ( template != null ) {
				// applies template.
				final PeltDoc[] documents = JobViewPanel.this.mDocumentList.getSelectedDocuments();
				for ( int k=0; k<documents.length; ++k ) {
					documents[k].applyTemplate( template );
				}
				// Each selected row is redrawn after its document changed.
				final int[] rows = JobViewPanel.this.mDocumentList.getSelectedRows();
				for ( int i=0; i<rows.length; ++i ) {
					JobViewPanel.this.mDocumentList.documentUpdated( rows[i] );
				}
			}

			PeltSwingUtilities.setBusy( window, false );
			this.updateEnabled();
		}

		public void updateEnabled()
		{
			final boolean enabled = !JobViewPanel.this.mDocumentList.getSelectionModel().isSelectionEmpty();
			this.setEnabled( enabled );
		}

	}

	private final class DocumentPropertiesAction extends AAction
	{
		public void actionPerformed( ActionEvent event )
		{
			final int selectedRow = JobViewPanel.this.mDocumentList.getSelectedRow();
			final PeltJob viewedJob = JobViewPanel.this.mJobListPanel.getViewedJob();
			// Uses the first selected row; updateEnabled only allows exactly one.
			if ( selectedRow != -1 ) {
				final DocumentTableRow documentTableRow = (DocumentTableRow)JobViewPanel.this.mDocumentList.rowsAsList().get( selectedRow );
				final PeltDoc document = documentTableRow.getDocument();

				final JFrame frame = (JFrame)SwingUtilities.getWindowAncestor( JobViewPanel.this );
				final DocumentPropertiesDialogBox propertiesDialog =
				    new DocumentPropertiesDialogBox( frame, document );
				propertiesDialog.setModal( true );
				propertiesDialog.setResizable( false );
				propertiesDialog.pack();
				propertiesDialog.centerInScreen();
				propertiesDialog.show();

				// updates documentlist row.
				if ( propertiesDialog.isModificationCommitted() ) {
					final DocumentTableRow newDocumentTableRow = new DocumentTableRow( document );
					JobViewPanel.this.mDocumentList.rowsAsList().set( selectedRow, newDocumentTableRow );
				}
			}

		}

		public void updateEnabled()
		{
			final ListSelectionModel selectionModel = JobViewPanel.this.mDocumentList.getSelectionModel();
			final int minimumSelectionIndex = selectionModel.getMinSelectionIndex();
			final int maximumSelectionIndex = selectionModel.getMaxSelectionIndex();

			// Enabled for exactly one selected row: equal, non-negative min and max selection
			// indices, e.g. only row 2 gives 2 and 2, while rows 1 and 3 give 1 and 3.
			final boolean enabled = minimumSelectionIndex >= 0 &&
			                        minimumSelectionIndex == maximumSelectionIndex;
			this.setEnabled( enabled );
		}
	}

	private final class EditDocumentSettingAction extends AAction
	{
		public void actionPerformed( ActionEvent event )
		{
			// Edits the cell saved by showDocumentPopupMenu, not the current selection.
			JobViewPanel.this.mDocumentList.getDocumentTable()
			    .editCellAt( JobViewPanel.this.mCurrentlyEditedRow, JobViewPanel.this.mCurrentlyEditedColumn, event );
			JobViewPanel.this.mDocumentList.getDocumentTable().getEditorComponent().requestFocus();
		}

		public void updateEnabled()
		{
			final boolean enabled = !JobViewPanel.this.mDocumentList.getSelectionModel().isSelectionEmpty();
			this.setEnabled( enabled );
		}
	}

	private final class RemoveDocumentColumnAction extends AAction
	{

		public RemoveDocumentColumnAction() { }

		public void actionPerformed( ActionEvent event )
		{
			// column index set when the header popup menu is shown.
			Integer column = new Integer( this.getValue(Action.ACTION_COMMAND_KEY).toString() );

			// The index comes from showDocumentHeaderPopupMenu, which disables this action for -1.
			// Settings are taken in column order: with settings A, B, C and command "1", B is
			// removed and the table gets A and C.
			PreferredSetting[] settings =
			    JobViewPanel.this.mPreferredSettingsTracker.getPreferredSettings();
			List list = new ArrayList( Arrays.asList(settings) );
			list.remove( column.intValue() );
			settings = new PreferredSetting[ list.size() ];
			list.toArray( settings );
			JobViewPanel.this.mDocumentList.getDocumentTable().updateColumns( settings );
		}

		public void updateEnabled()
		{
		}
	}

	private final class EditDocumentColumnsAction extends AAction
	{
		public void actionPerformed( ActionEvent event )
		{
			final Printer printer = JobViewPanel.this.mTitleBar.getSelectedPrinter();

			// before launching panel, store currently displayed settings for printer.
			final UserPreferences up = UserPreferences.getCurrentUserPreferences();
			// Stores the shown columns first so the dialog opens with them, then reloads from
			// preferences once the modal dialog closes, picking up whatever it saved.
			up.putPreferredSettings( printer, JobViewPanel.this.mPreferredSettingsTracker.getPreferredSettings() );

			final JFrame frame = (JFrame)SwingUtilities.getWindowAncestor( JobViewPanel.this );
			final PreferredSettingsDialogBox preferredSettingsDialogBox =
			    new PreferredSettingsDialogBox( frame, printer );
			preferredSettingsDialogBox.setModal( true );
			preferredSettingsDialogBox.setResizable( false );
			preferredSettingsDialogBox.pack();
			preferredSettingsDialogBox.centerInScreen();
			preferredSettingsDialogBox.show();

			final PreferredSetting[] newSettings =
			    JobViewPanel.getPreferredSettingsFromUserPreferences( printer );
			JobViewPanel.this.mDocumentList.getDocumentTable().updateColumns( newSettings );

		}

		public void updateEnabled()
		{
			// Enabled only while a job is viewed.
			this.setEnabled( JobViewPanel.this.mJobListPanel.getViewedJob() != null );
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////////////
	private final class SelectAllDocumentsAction extends AAction
	{
		public void actionPerformed( ActionEvent event )
		{
			JobViewPanel.this.mDocumentList.selectAll();
		}

		public void updateEnabled()
		{
			// Enabled when the list has rows; tableChanged re-evaluates it on insert and delete.
			int rowCount = JobViewPanel.this.mDocumentList.getRowCount();
			boolean enabled = (rowCount != 0);
			this.setEnabled( enabled );

		}
	}

	private final class MoveUpDocumentAction extends AAction
	{
		public void actionPerformed( ActionEvent event )
		{
			final PeltJob viewedJob = JobViewPanel.this.mJobListPanel.getViewedJob();
			// The model's row list is changed in place, so each set call reorders the shown rows.
			final List selectedRows = ((DocumentListModel)JobViewPanel.this.mDocumentList.getModel()).asList();
			final int[] indices = JobViewPanel.this.mDocumentList.getSelectedRows();

			// selection adjusting while rows are swapped.
			JobViewPanel.this.mDocumentList.getSelectionModel().setValueIsAdjusting( true );
			JobViewPanel.this.mDocumentList.clearSelection();

			// Ascending order lets adjacent selected rows move together, e.g. rows 2 and 3: row 2
			// swaps with 1, then the old row 3 swaps with the new row 2, giving rows 1 and 2 in
			// the same order. While enabled, row 0 is not selected, so index-1 stays at least 0.
			for ( int i=0; i<indices.length; ++i ) {
				int index = indices[i];
				DocumentTableRow selectedDocumentTableRow =
				    (DocumentTableRow)selectedRows.get( index );

				// replace selected document by upper one.
				final Object upperDocumentRow =
				    selectedRows.get( index-1 );
				selectedRows.set( index, upperDocumentRow );

				// replace upper document by selected one.
				selectedRows.set( index-1, selectedDocumentTableRow );
				JobViewPanel.this.mDocumentList.addRowSelectionInterval( index-1, index-1 );

				// update the document order in the job.
				viewedJob.setDocumentIndex( selectedDocumentTableRow.getDocument(), index-1 );
			}
			JobViewPanel.this.mDocumentList.getSelectionModel().setValueIsAdjusting( false );
		}

		public void updateEnabled()
		{
			boolean enabled = !JobViewPanel.this.mDocumentList.getSelectionModel().isSelectionEmpty() &&
			       !JobViewPanel.this.mDocumentList.isRowSelected( 0 );
			this.setEnabled( enabled );
		}
	}

	private final class MoveDownDocumentAction extends AAction
	{
		public void actionPerformed( ActionEvent event )
		{
			final PeltJob viewedJob = JobViewPanel.this.mJobListPanel.getViewedJob();
			final List selectedRows = ((DocumentListModel)JobViewPanel.this.mDocumentList.getModel()).asList();
			final int[] indices = JobViewPanel.this.mDocumentList.getSelectedRows();
			JobViewPanel.this.mDocumentList.getSelectionModel().setValueIsAdjusting( true );
			JobViewPanel.this.mDocumentList.clearSelection();
			// Descending order for the same reason as move up, e.g. rows 3 and 4 of 6: row 4 moves
			// to 5 first, then row 3 to 4. While enabled, the last row is not selected, so index+1
			// stays within the list.
			for ( int i=indices.length-1; i>=0; --i ) {
				int index = indices[i];
				final DocumentTableRow selectedRow = (DocumentTableRow)selectedRows.get( index );

				// replace selected document by lower one.
				final Object lowerDocument =
				    selectedRows.get( index+1 );
				selectedRows.set( index, lowerDocument );

				// replace lower document by selected one.
				selectedRows.set( index+1, selectedRow );

				JobViewPanel.this.mDocumentList.addRowSelectionInterval( index+1, index+1 );

				// update the document order in the job.
				viewedJob.setDocumentIndex( selectedRow.getDocument(), index+1 );
			}
			JobViewPanel.this.mDocumentList.getSelectionModel().setValueIsAdjusting( false );
		}

		public void updateEnabled()
		{
			// Disabled when the last row is selected; for an empty list the selection is empty, so
			// the first test already disables it.
			boolean enabled = !JobViewPanel.this.mDocumentList.getSelectionModel().isSelectionEmpty() &&
			       !JobViewPanel.this.mDocumentList.isRowSelected( JobViewPanel.this.mDocumentList.getRowCount()-1 );
			this.setEnabled( enabled );
		}
	}

//////////////////////////// Inner Classes /////////////////////////
	// (POPUP MENUS)

	private final class DocumentSpacePopupMenu extends JPopupMenu
	{
		/**
		 * Menu for clicks on empty table space: select all and the add-files action from the job
		 * list.
		 */
		public DocumentSpacePopupMenu()
		{
			final ActionMap actionMap = JobViewPanel.this.getActionMap();
			super.add( actionMap.get("peltwin.job.view.menu.select.all.documents") );
			super.add( JobViewPanel.this.mJobListPanel.getJobListActionMap().get(JobListActionMap.ACTION_KEY_OPEN_ADD_FILES) );
		}
	}


	private final class DocumentPopupMenu extends JPopupMenu
	{
		/**
		 * A new menu is built for each popup over the shared actions, so enabled states set just
		 * before showing it apply.
		 */
		public DocumentPopupMenu()
		{
			final ActionMap actionMap = JobViewPanel.this.getActionMap();
			// EDIT CELL (if possible)
			super.add( actionMap.get("peltwin.job.view.menu.edit.document.setting") );
			super.addSeparator();

			// DELETE DOCUMENT
			super.add( actionMap.get("peltwin.job.view.menu.delete.document") );
			super.addSeparator();

			// APPLY TEMPLATE
			super.add( new TemplateSelectionMenu(JobViewPanel.this.mMenuTemplateList,actionMap.get("peltwin.job.view.menu.apply.document.template")) );

			super.add( actionMap.get("peltwin.job.view.menu.document.properties") );
			super.addSeparator();

			super.add( actionMap.get("peltwin.job.view.menu.select.all.documents") );
			super.add( actionMap.get("peltwin.job.view.menu.move.up.document") );
			super.add( actionMap.get("peltwin.job.view.menu.move.down.document") );
		}
	}

	private final class DocumentHeaderPopupMenu extends JPopupMenu
	{
		public DocumentHeaderPopupMenu()
		{
			// Offers editing the column set and removing the column clicked, whose index
			// showDocumentHeaderPopupMenu stored first.
			final ActionMap actionMap = JobViewPanel.this.getActionMap();
			Action action = actionMap.get("peltwin.job.view.menu.edit.document.columns");
			super.add( new JMenuItem(action) );
			action = actionMap.get("peltwin.job.view.menu.remove.document.column");
			super.add( new JMenuItem(action) );
		}
	}

}
