/*
 * Builds the set of Swing actions for a job list panel and keeps each action's enabled state in
 * step with that panel's list and selection. The constructor listens to the panel's list model and
 * selection model, maps fourteen actions under the string keys below, and runs one initial enable
 * pass; afterwards each added or removed list interval and each settled selection change
 * re-evaluates every action through updateEnabled. Actions reach the shared panel through
 * getJobListPanel and change both the PeltJobHome singleton and the panel's job list. The two
 * print actions share checkPrintPreConditions, which may block on a modal properties dialog before
 * printing goes on.
 */
package com.syveno.peltwin.swing.job;

import com.syveno.device_module.DeviceSettingPaths;
import com.syveno.device_module.device.AccountLogging;
import com.syveno.framework.license_service.ILicenseService;
import com.syveno.framework.lu.Framework;
import com.syveno.peltwin.PeltJob;
import com.syveno.peltwin.PeltJobHome;
import com.syveno.peltwin.Printer;
import com.syveno.peltwin.PrinterHome;
import com.syveno.peltwin.Template;
import com.syveno.peltwin.UserPreferences;
import com.syveno.peltwin.swing.AddFilesSession;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.printer.PrinterSelectionMenu;
import com.syveno.peltwin.swing.template.TemplateSelectionMenu;
import com.syveno.setting_module.SettingDescription;
import com.syveno.swing.AAction;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.JFrame;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Action map holding the actions that operate on the jobs of a job list panel.
 */
public class JobListActionMap 
extends
    ActionMap 
implements 
	ListSelectionListener,
	ListDataListener,
	GeneralResourceDefinition,
	JobViewResourceDefinition
{
	/**
	 * Keys under which the constructor puts each action into this map, so get with one of these
	 * constants returns the matching action.
	 */
	public static final String ACTION_KEY_CREATE_JOB              = "Create job";
	public static final String ACTION_KEY_DELETE_JOB              = "Delete job";
	public static final String ACTION_KEY_DUPLICATE_JOB           = "Duplicate job";
	public static final String ACTION_KEY_COPY_JOB                = "Copy job";
	public static final String ACTION_KEY_MOVE_JOB                = "Move job";
	public static final String ACTION_KEY_RENAME_JOB              = "Rename job";
	public static final String ACTION_KEY_JOB_PROPERTIES          = "Job properties";
	public static final String ACTION_KEY_OPEN_ADD_FILES          = "Open add files";
	public static final String ACTION_KEY_MOVE_UP_JOB             = "Move up job";
	public static final String ACTION_KEY_MOVE_DOWN_JOB           = "Move down job";
    public static final String ACTION_KEY_SELECT_ALL_JOBS         = "Select all jobs";
    public static final String ACTION_KEY_PRINT_JOB               = "Print job";
    public static final String ACTION_KEY_ADAPT_AND_PRINT_JOB     = "Adapt and print job";
    public static final String ACTION_KEY_APPLY_TEMPLATE_ON_JOB   = "Apply template on job";
    
	
	/**
	 * Set once in the constructor; every inner action reads its job list, selection model, viewed
	 * job and window ancestor through getJobListPanel.
	 */
	private JobListPanel mJobListPanel;
	
	/**
	 * Creates a new instance of JobListActionMap
	 * 
	 * @param	aJobListPanel
	 */
	public JobListActionMap(JobListPanel aJobListPanel)
	{
		super();
		mJobListPanel = aJobListPanel;
		// With this map registered on both models, intervalAdded, intervalRemoved and valueChanged
		// can refresh the enabled state of every action after a list or selection change.
		mJobListPanel.getListModel().addListDataListener(this);
		mJobListPanel.getSelectionModel().addListSelectionListener(this);
		
		// Actions creation and mapping
		put(ACTION_KEY_CREATE_JOB            , new CreateJobAction());
		put(ACTION_KEY_DELETE_JOB            , new DeleteJobAction());
		put(ACTION_KEY_DUPLICATE_JOB         , new DuplicateJobAction());
		put(ACTION_KEY_COPY_JOB              , new CopyJobAction());
		put(ACTION_KEY_MOVE_JOB              , new MoveJobAction());
		put(ACTION_KEY_RENAME_JOB            , new RenameJobAction());
		put(ACTION_KEY_JOB_PROPERTIES        , new JobPropertiesAction());
		put(ACTION_KEY_OPEN_ADD_FILES        , new OpenAddFilesAction());
		put(ACTION_KEY_MOVE_UP_JOB           , new MoveUpJobAction());
		put(ACTION_KEY_MOVE_DOWN_JOB         , new MoveDownJobAction());
        put(ACTION_KEY_SELECT_ALL_JOBS       , new SelectAllJobsAction());
        put(ACTION_KEY_PRINT_JOB             , new PrintJobAction());
        put(ACTION_KEY_ADAPT_AND_PRINT_JOB   , new AdaptAndPrintJobAction());
        put(ACTION_KEY_APPLY_TEMPLATE_ON_JOB , new ApplyTemplateOnJobAction());
        // No list or selection event has fired yet, so this first pass sets each action's enabled
        // flag from the panel's state at construction.
        updateActions();
	}

	/**
	 * @return the job list panel the actions operate on
	 */
	public JobListPanel getJobListPanel()
	{
		return mJobListPanel;
	}
	
	/**
	 * Updates the enabled state of all mapped actions.
	 */
	private final void updateActions() 
	{
		// keys() returns only the bindings made in this map, not those of a parent map; every
		// value is cast to AAction, so anything put here must be an AAction or the loop throws
		// ClassCastException.
		Object[] keys = keys();
		
		for (int i = 0 ; i < keys.length ; i++) {
			AAction action = (AAction)get(keys[i]);
			action.updateEnabled();
		}
	}
	
	/**
	 * Left empty, so changes to existing entries do not refresh enabled states; only additions and
	 * removals do.
	 */
	public void contentsChanged(ListDataEvent e) { }

	public void intervalAdded(ListDataEvent e)
	{
		updateActions();
	}

	public void intervalRemoved(ListDataEvent e)
	{
		updateActions();
	}

	public void valueChanged(ListSelectionEvent e)
	{
		// Events fired while the selection model is adjusting are skipped; the delete and move
		// actions set that flag around their batch changes, so the refresh runs once after the
		// flag is cleared.
		if (!e.getValueIsAdjusting()) {
			updateActions();
		}
	}
    
    /**
     * Returns false, after showing an error, when printing must stop. Checks run in this order:
     * empty job, then accounting ids when the printer's committed options set account logging to
     * yes, then all documents unsupported. Example: a job with 3 documents and account id "0" on a
     * logging printer shows the required-field error and a modal properties dialog; if the user
     * sets both ids to values other than "0", the check goes on to the unsupported-documents test.
     */
    private boolean checkPrintPreConditions(Printer aPrinter, PeltJob aJob, Component aParent)
    {
        boolean lret = true;
        
        // The empty-job test returns at once, so for an empty job the printer options are never
        // read.
        if (aJob.getDocumentCount() == 0) {
            PrintJobMessages.showErrorEmptyJob(aParent, aJob.getName());
            return false;
        }
        else {
            SettingDescription[] spds = aPrinter.getCommittedPrinterOptions();
            // Finds the account logging entry among the printer's committed option descriptions by
            // its setting path.
            SettingDescription spd =
                SettingDescription.lookup(DeviceSettingPaths.SP_OPTIONS_ACCOUNT_LOGGING,spds);
            
            // Account logging requires the accounting fields to be filled
            if (spd.getSettingValue().equals(AccountLogging.ACCOUNT_LOGGING_YES)) {
                // "0" is treated as the unset value for both the account id and the user id.
                if (aJob.getAccountingAccountId().equals("0") || 
                    aJob.getAccountingUserId().equals("0")) {
                    // 1. Show error dialog to declare that printer requires meta data
                    PrintJobMessages.showErrorJobRequiredField(aParent);
                    
                    // 2. Show job properties view for editing the accounting fields
                    Window lJobFrame = 
                            SwingUtilities.getWindowAncestor(aParent);
                    // The parent's window ancestor is cast to JFrame, so the parent must sit
                    // inside a JFrame; the dialog opens on its advanced card.
                    JobPropertiesDialogBox ljpdb = new JobPropertiesDialogBox((JFrame)lJobFrame, aJob, JobPropertiesDialogBox.ADVANCED_CARD);
                    
                    ljpdb.setResizable(false);
                    // Modal must be set before setVisible so that setVisible blocks until the
                    // dialog closes, letting the recheck below see the user's edits.
                    ljpdb.setModal(true);
                    ljpdb.pack();
                    ljpdb.centerInScreen();
                    ljpdb.setVisible(true);
                }
                // Check if the accounting fields have been filled
                if (aJob.getAccountingAccountId().equals("0") || 
                    aJob.getAccountingUserId().equals("0")) {
                    // The user has decided not to fill them
                    return false;
                }
            }
        }
        // Finally check if all files aren't unsupported
        if (aJob.areAllDocumentsUnsupported()) {
            PrintJobMessages.showErrorAllDocUnsupported(aParent);
            // Only this test sets lret; the earlier failures return directly.
            lret = false;
        }
        
        return lret;
    }
    
	/**
	 * Creates a new job for the targeted printer.
	 */
	private final class CreateJobAction
	extends 
		AAction
	{
		/**
		 * The action disables itself while running and re-enables through updateEnabled. A created
		 * job is appended to the panel's list and selected, which fires a selection event and so
		 * refreshes all actions.
		 */
		public void actionPerformed(ActionEvent e)
		{
			setEnabled(false);
			
			JobListPanel lJobListPanel = getJobListPanel();
			List lJobList = lJobListPanel.getJobList();
			PeltJob lJob = createJob();
			
			if (lJob != null) {
				// Using the current size as the index appends: with 4 jobs the new one goes to
				// index 4 and the selection becomes 4..4.
				int lIndex = lJobList.size(); 
				lJobList.add(lIndex, lJob);
				lJobListPanel.getSelectionModel().setSelectionInterval(lIndex,lIndex);
			}
			
			updateEnabled();
		}

		public void updateEnabled()
		{
			// Always enabled; the job limit and the printer are checked at click time in
			// createJob.
			setEnabled(true);
		}
		
		/**
		 * @return the created job, or null if none could be created
		 */
		private final PeltJob createJob()
		{
			// Stays null when the home is full or the panel has no targeted printer; the error is
			// shown first, and the limit test comes before the printer test.
			PeltJob lret = null;
			String lName;
			
			// Checks if the device has enough resources to save the job
			JobListPanel lJobListPanel = getJobListPanel();
			Printer lPrinter = lJobListPanel.getTargetedPrinter();
			PeltJobHome lJobHome = PeltJobHome.getPeltJobHome(); 
	
			// With >= a home whose job count already equals its maximum takes no new job.
			if (lJobHome.getJobCount() >= lJobHome.getMaxJobCount()) {
				JobMessages.showErrorTooManyJobs(lJobListPanel);
			}
			else if (lPrinter == null) {
				JobMessages.showErrorNoPrinter(lJobListPanel);
			}
			else {
				// The name is derived from a localized default label and the targeted printer
				// before the job exists.
				lName = lJobHome.getNewJobName(
						PeltSwingUtilities.getResourceFactory().getLabel("peltwin.job.view.default.job.name"),
						lPrinter);
				
				lret = new PeltJob(lPrinter);
                
                UserPreferences lUserPrefs = UserPreferences.getCurrentUserPreferences();
                
                // New jobs take their accounting ids from the current user preferences, so the
                // account logging check in printing passes only when these are not "0".
                lret.setAccountingAccountId(lUserPrefs.getAccountId());
                lret.setAccountingUserId(lUserPrefs.getUserId());

                lJobHome.addJob(lret);
				
				// The name is set after the job has been added to the home.
				lret.setName(lName);
			}
			
			return lret;
		}
	}
	
	/**
	 * Deletes the selected jobs.
	 */
	private final class DeleteJobAction 
	extends 
	AAction	
	{
		/**
		 * Removes the selected jobs from the home and from the panel's list, then selects one row
		 * so the panel keeps a selection when jobs remain.
		 */
		public void actionPerformed(ActionEvent e)
		{
			setEnabled(false);
			
			JobListPanel lJobListPanel = getJobListPanel();
			
			// Any running name edit is cancelled before the jobs it may target are removed.
			lJobListPanel.cancelJobEditing();
			List lJobList = lJobListPanel.getJobList();
			ListSelectionModel lSelectionModel = lJobListPanel.getSelectionModel();
			
			PeltJob[] lJobs = lJobListPanel.getSelectedJobs();
			
			// Batching the removals and reselection under the adjusting flag yields a single
			// settled selection event and one refresh of all actions.
			lSelectionModel.setValueIsAdjusting(true);
			
			for (int i = 0 ; i < lJobs.length ; i++) {
				PeltJob lJob = lJobs[i]; 
				PeltJobHome.getPeltJobHome().removeJob(lJob);
			}
			
			// removeAll matches by equals, removing every list entry equal to one of the deleted
			// jobs.
			lJobList.removeAll(Arrays.asList(lJobs));
			
			// To select something somehow at the same location
			PeltJob lViewedJob = lJobListPanel.getViewedJob();
			// If the viewed job is still in the list its row is selected; otherwise row 0 is
			// selected, and an emptied list is left without selection. Example: the viewed job was
			// deleted and 2 jobs remain, so row 0 is selected.
			int lIndex = lJobList.indexOf(lViewedJob);
			
			if (lIndex != -1) {
				lSelectionModel.setSelectionInterval(lIndex,lIndex);
			}
			else if (lJobList.size() != 0) {
				lSelectionModel.setSelectionInterval(0,0);
			}
			
			lSelectionModel.setValueIsAdjusting(false);
			
			updateEnabled();
		}
		
		public void updateEnabled()
		{
			// Enabled whenever at least one job is selected.
			setEnabled(!getJobListPanel().getSelectionModel().isSelectionEmpty());
		}

	}
	
	/**
	 * Starts editing the name of the selected job.
	 */
	private final class RenameJobAction
	extends 
		AAction
	{
		/**
		 * Starts in-place name editing on the first selected job; the length check guards against
		 * an empty selection.
		 */
		public void actionPerformed(ActionEvent e)
		{
			setEnabled(false);
			
			JobListPanel lJobListPanel = getJobListPanel();
			PeltJob[] lJobs = lJobListPanel.getSelectedJobs();

			if (lJobs.length != 0) {
				lJobListPanel.startJobEditing(lJobs[0]);
			}
			
			updateEnabled();
		}

		public void updateEnabled()
		{
			// Renaming needs exactly one selected job.
			int lSelectionCount = getJobListPanel().getSelectionLength();
			
			setEnabled(lSelectionCount == 1);		
		}
	}
	
	/**
	 * Duplicates the selected job for its own printer.
	 */
	private final class DuplicateJobAction
	extends 
		AAction
	{
		/**
		 * Appends a duplicate of the single selected job, for that job's own printer, to the end
		 * of the list and selects it; nothing is added when the home is full.
		 */
		public void actionPerformed(ActionEvent e)
		{
			setEnabled(false);
			
			JobListPanel lJobListPanel = getJobListPanel();
			List lJobList = lJobListPanel.getJobList();
			ListSelectionModel lSelectionModel = lJobListPanel.getSelectionModel();
			PeltJobHome lJobHome = PeltJobHome.getPeltJobHome();
			String lName;
			PeltJob lJob = null;
			
			if (lJobHome.getJobCount() >= lJobHome.getMaxJobCount()) {
				JobMessages.showErrorTooManyJobs(lJobListPanel);
			}
			else {
				// Index 0 is the only selected job, since updateEnabled enables this action only
				// for a selection of exactly one.
				PeltJob lOriginalJob = lJobListPanel.getSelectedJobs()[0];
				Printer lPrinter = lOriginalJob.getTargetedPrinter();
				lJob = lOriginalJob.duplicateJobForPrinter(lPrinter);
				
				// First find a default enough explanatory name for copy 
				lName = lJob.getName();
				// The duplicate's name is wrapped in the localized "general.copy.of" message and
				// then made unique for the printer.
				lName = PeltSwingUtilities.getResourceFactory().getFormattedMessage("general.copy.of",new Object[]{lName});
				lName = lJobHome.getUniqueJobName(lName,lPrinter);
				lJob.setName(lName);
								
				// Add the duplicated job and update displays
				lJobHome.addJob(lJob);
			}
			
			// lJob stays null when the job limit was hit, so the list and selection are left
			// unchanged.
			if (lJob != null) {
				int lIndex = lJobList.size();
				lJobList.add(lIndex,lJob);
				lSelectionModel.setSelectionInterval(lIndex,lIndex);
			}
			
			updateEnabled();
		}
		
		public void updateEnabled()
		{
			setEnabled(getJobListPanel().getSelectionLength() == 1);
		}
	}
			
	/**
	 * Moves the selected jobs one position up.
	 */
	private final class MoveUpJobAction
	extends 
		AAction
	{
		/**
		 * Swaps each selected job with the one above it in both the home and the panel's list,
		 * then reselects the moved jobs. When indices arrive in ascending order a block moves up
		 * as one: selected rows 2 and 3 become rows 1 and 2, and the job from row 1 ends up in row
		 * 3.
		 */
		public void actionPerformed(ActionEvent e)
		{
			JobListPanel lJobListPanel = getJobListPanel();
			int[] lIndices = lJobListPanel.getSelectedJobIndices();
			
			ListSelectionModel lSelectionModel = lJobListPanel.getSelectionModel();
			lSelectionModel.setValueIsAdjusting(true);
			
			// The selection is cleared and rebuilt at the new positions while adjusting, so only
			// one settled event reaches valueChanged.
			lSelectionModel.clearSelection();
			
			PeltJobHome lJobHome = PeltJobHome.getPeltJobHome();
			
			List lJobList = lJobListPanel.getJobList();
			
			for (int i = 0 ; i < lIndices.length ; i++) {
				int lIndex = lIndices[i];
				
				// The action is disabled while row 0 is selected, so lIndex-1 is at least 0 here.
				PeltJob lBeforeJob = (PeltJob)lJobList.get(lIndex-1);
				PeltJob lNextJob = (PeltJob)lJobList.get(lIndex);
			
				// Moves the job in the PeltJobHome instance
				lJobHome.moveJobBefore(lNextJob,lBeforeJob);
				
				// Updates the job list instance
				lJobList.set(lIndex-1,lNextJob);
				lJobList.set(lIndex,lBeforeJob);
				
				lSelectionModel.addSelectionInterval(lIndex-1,lIndex-1);
			}
			
			lSelectionModel.setValueIsAdjusting(false);
		}

		public void updateEnabled()
		{
			ListSelectionModel lSelectionModel = getJobListPanel().getSelectionModel();	
			setEnabled(!lSelectionModel.isSelectionEmpty() && 
					    !lSelectionModel.isSelectedIndex(0));
		}
	}
	
	/**
	 * Moves the selected jobs one position down.
	 */
	private final class MoveDownJobAction
	extends 
		AAction
	{
		/**
		 * Swaps each selected job with the one below it, walking the indices from last to first so
		 * a block moves down as one. Example: in a list of 4 with rows 1 and 2 selected, row 2
		 * swaps with row 3 first, then row 1 with row 2, giving order 0, 3, 1, 2 with rows 2 and 3
		 * selected.
		 */
		public void actionPerformed(ActionEvent e)
		{
			JobListPanel lJobListPanel = getJobListPanel();
			int[] lIndices = lJobListPanel.getSelectedJobIndices();
			
			ListSelectionModel lSelectionModel = lJobListPanel.getSelectionModel();
			lSelectionModel.setValueIsAdjusting(true);
		
			// Deselect all
			lSelectionModel.clearSelection();
			
			PeltJobHome lJobHome = PeltJobHome.getPeltJobHome();
			List lJobList = lJobListPanel.getJobList();
			
			// Iterate over selected jobs indices and move them one by one
			for (int i = lIndices.length - 1 ; i >= 0  ; i--) {
				// Update displays for each item
				int lIndex = lIndices[i];
				PeltJob lBeforeJob = (PeltJob)lJobList.get(lIndex);
				PeltJob lNextJob = (PeltJob)lJobList.get(lIndex+1);			
				
				// First move the job in the PeltJobHome instance
				lJobHome.moveJobAfter(lBeforeJob,lNextJob);
				
				// Then update the job list instance and the selection model
				lJobList.set(lIndex+1, lBeforeJob);
				lJobList.set(lIndex,lNextJob);
				lSelectionModel.addSelectionInterval(lIndex+1,lIndex+1);
			}
			
			lSelectionModel.setValueIsAdjusting(false);
		}

		public void updateEnabled()
		{
			JobListPanel lJobListPanel = getJobListPanel();
			ListSelectionModel lSelectionModel = lJobListPanel.getSelectionModel();	
			int lItemCount = lJobListPanel.getJobList().size();
			// Disabled while the last row is selected, so lIndex+1 stays within the list.
			setEnabled(!lSelectionModel.isSelectionEmpty() && 
					    !lSelectionModel.isSelectedIndex(lItemCount - 1));
		}			
	}
	
    /**
     * Selects all jobs of the list.
     */
    private final class SelectAllJobsAction
    extends 
        AAction
    {
        /**
         * Selects rows 0 to size-1 and gives focus to the panel; an empty list leaves the
         * selection untouched.
         */
        public void actionPerformed(ActionEvent e)
        {
            setEnabled(false);
            
            JobListPanel lJobListPanel = getJobListPanel();
            int lItemCount = lJobListPanel.getJobList().size();
            
            if (lItemCount != 0) {
                ListSelectionModel lSelectionModel = lJobListPanel.getSelectionModel();
                lSelectionModel.setSelectionInterval(0,lItemCount-1);
            }
            
            lJobListPanel.requestFocus();
            
            updateEnabled();
        }

        public void updateEnabled()
        {
            JobListPanel lJobListPanel = getJobListPanel();
            int lItemCount = lJobListPanel.getJobList().size();
            // Enabled only when the list holds at least one job.
            setEnabled(lItemCount != 0);
        }
    }
    
	/**
	 * Moves the selected jobs to the printer chosen in a printer selection menu.
	 */
	private final class MoveJobAction
	extends 
		AAction
	{
		/**
		 * The target printer comes from the PrinterSelectionMenu that fired the event. Each
		 * selected job is moved in the home, then all of them are removed from this panel's list.
		 */
		public void actionPerformed(ActionEvent anActionEvent)
		{
			setEnabled(false);
			
			Object lSource = anActionEvent.getSource();
			Printer lPrinter = null;
			
			if (lSource instanceof PrinterSelectionMenu) {
				lPrinter = (Printer)((PrinterSelectionMenu)lSource).getSelectedItem();
			}
			JobListPanel lJobListPanel = getJobListPanel();
			PeltJob[] lJobs = lJobListPanel.getSelectedJobs();
			
			for (int i = 0 ; i < lJobs.length ; i++) {
				PeltJob lJob = lJobs[i];
				moveJob(lJob, lPrinter);
			}
			
			List lJobList = lJobListPanel.getJobList();
			
			lJobList.removeAll(Arrays.asList(lJobs));
			
			updateEnabled();
		}
		
		public void updateEnabled()
		{
			int lSelectionLength = getJobListPanel().getSelectionLength();
			int lPrinterCount = PrinterHome.getPrinterHome().getPrinterCount();
			// Needs a selection and at least two printers in the printer home.
			setEnabled(lSelectionLength > 0 && lPrinterCount > 1); 
		}
        
        /**
         * Moves a job to another printer under a name unique for that printer.
         * 
         * @param   aJob
         * @param   aPrinter
         */
        public void moveJob(PeltJob aJob, Printer aPrinter)
        {
            // Removes the job from the home, renames it uniquely for the target printer, adapts it
            // to that printer and adds it back.
            PeltJobHome lJobHome = PeltJobHome.getPeltJobHome();
            // Removing first means the job's own entry is not in the home while its new unique
            // name is computed.
            lJobHome.removeJob(aJob);
            aJob.setName(lJobHome.getUniqueJobName(aJob.getName(), aPrinter));
            aJob.adaptToPrinter(aPrinter);
            lJobHome.addJob(aJob);
        }

	}
	
	/**
	 * Copies the selected jobs to the printer chosen in a printer selection menu.
	 */
	private final class CopyJobAction
	extends 
		AAction
	{
		/**
		 * Copies selected jobs to the printer chosen in the PrinterSelectionMenu that fired the
		 * event, stopping at the home's job limit and showing the too-many-jobs error if some were
		 * left out. The panel's list is not changed here.
		 */
		public void actionPerformed(ActionEvent anActionEvent)
		{
			setEnabled(false);
			
			Object lSource = anActionEvent.getSource();
			Printer lPrinter = null;
			
			if (lSource instanceof PrinterSelectionMenu) {
				lPrinter = (Printer)((PrinterSelectionMenu)lSource).getSelectedItem();
			}
			
			if (lPrinter != null) {
				JobListPanel lJobListPanel = getJobListPanel();
				PeltJob[] lJobs = lJobListPanel.getSelectedJobs();
				
                PeltJobHome lJobHome = PeltJobHome.getPeltJobHome();
                int lMaxJob = lJobHome.getMaxJobCount();
                int lJobCount = lJobHome.getJobCount();
                int lIndex = 0;
                
                // Copy jobs until the maximum job count is reached
                while (lIndex < lJobs.length && lJobCount < lMaxJob) {
                    copyJob(lJobs[lIndex],lPrinter);
                    lJobCount ++;
                    lIndex ++;
                }
                
                if (lIndex < lJobs.length) {
                    JobMessages.showErrorTooManyJobs(lJobListPanel);
                }
			}
			
			updateEnabled();
		}
		
		public void updateEnabled()
		{
			int lSelectionLength = getJobListPanel().getSelectionLength();
			int lPrinterCount = PrinterHome.getPrinterHome().getPrinterCount();
			// Same rule as moving: a selection and at least two printers.
			setEnabled(lSelectionLength > 0 && lPrinterCount > 1); 
		}
        
        /**
         * Adds a copy of a job for another printer under a name unique for that printer.
         * 
         * @param   aJob
         * @param   aPrinter
         */
        public void copyJob(PeltJob aJob, Printer aPrinter)
        {
            // Any accounting id equal to "0" on the source job is first filled from the current
            // user preferences, so the original job is changed too and the copy inherits those
            // ids; the copy gets a name unique for the target printer.
            JobListPanel lJobListPanel = getJobListPanel();
            Printer lPrinter = lJobListPanel.getTargetedPrinter();
            String lName = aJob.getName();
            PeltJobHome lJobHome = PeltJobHome.getPeltJobHome();
            lName = lJobHome.getUniqueJobName(lName,aPrinter);
            UserPreferences lUserPrefs = UserPreferences.getCurrentUserPreferences();			
            if (aJob.getAccountingUserId().equals("0")) {
                aJob.setAccountingUserId(lUserPrefs.getUserId());
            }
            if (aJob.getAccountingAccountId().equals("0")) {
                aJob.setAccountingAccountId(lUserPrefs.getAccountId());
            }
            
            PeltJob lNewJob = aJob.duplicateJobForPrinter(aPrinter);
            lNewJob.setName(lName);
            lJobHome.addJob(lNewJob);
        }
	}
	
	/**
	 * Prints the viewed job on its targeted printer.
	 */
	private final class PrintJobAction
	extends 
		AAction
	{
		/**
		 * Prints the viewed job on its own targeted printer. It stops when the license service
		 * reports neither a license nor demo mode, or when the precondition check fails; each exit
		 * path calls updateEnabled, since the action disabled itself at the start.
		 */
		public void actionPerformed(ActionEvent anActionEvent)
		{
			setEnabled(false);
			
			JobListPanel lJobListPanel = getJobListPanel();
			PeltJob lJob = lJobListPanel.getViewedJob();
			Printer lPrinter = lJob.getTargetedPrinter();
			
			// Check if there is a licence on the device
			ILicenseService ils = Framework.getFramework().getLicenseService();
			if (! ils.isLicensed() && ! ils.isDemoMode())
			{
			    // The event source is cast to Component, so this action must be fired by a
			    // component; it serves as the parent of the error dialogs.
			    PrintJobMessages.showErrorNoLicense((Component)anActionEvent.getSource());
			    updateEnabled();
			    return;
			}			
            
            if (!checkPrintPreConditions(lPrinter, lJob, (Component)anActionEvent.getSource())) {
                updateEnabled();
                return;
            }
            
			// Finally prints the job
			Window lJobFrame = 
					SwingUtilities.getWindowAncestor(lJobListPanel);
			// The panel's window ancestor is cast to JFrame for the modal print dialog; setVisible
			// blocks until it closes.
			PrintJobDialogBox lpjdb = new PrintJobDialogBox((JFrame)lJobFrame, lJob, lPrinter);
			
			lpjdb.setResizable(false);
			lpjdb.setModal(true);
			lpjdb.pack();
			lpjdb.centerInScreen();
			lpjdb.setVisible(true);
			updateEnabled();
		}
	
		public void updateEnabled()
		{
			JobListPanel lJobListPanel = getJobListPanel();
			PeltJob lJob = lJobListPanel.getViewedJob();
			// Enabled whenever the panel has a viewed job.
			setEnabled(lJob != null);
		}
	}
    
    /**
     * Prints a copy of the viewed job adapted to the printer chosen in a printer selection menu.
     */
    private final class AdaptAndPrintJobAction
    extends 
        AAction
    {
        /**
         * Prints a duplicate of the viewed job adapted to the printer chosen in the
         * PrinterSelectionMenu that fired the event. Accounting ids entered during the
         * precondition dialog are stored on that duplicate, not on the viewed job.
         */
        public void actionPerformed(ActionEvent anActionEvent)
        {
            setEnabled(false);
            
            JobListPanel lJobListPanel = getJobListPanel();
            PeltJob lViewedJob = lJobListPanel.getViewedJob();
            
            Object lSource = anActionEvent.getSource();
            Printer lPrinter = null;
            
            if (lSource instanceof PrinterSelectionMenu) {
                lPrinter = (Printer)((PrinterSelectionMenu)lSource).getSelectedItem();
            }

            if (lPrinter != null) {
                // The job is copied so that changes are not applied to the original job
                PeltJob lJob = lViewedJob.duplicateJobForPrinter(lPrinter);
                if (!checkPrintPreConditions(lPrinter, lJob, (Component)anActionEvent.getSource())) {
                    updateEnabled();
                    return;
                }
                // Finally prints the job
                Window lJobFrame = 
                        SwingUtilities.getWindowAncestor(lJobListPanel);
                PrintJobDialogBox lpjdb = new PrintJobDialogBox((JFrame)lJobFrame, lJob, lPrinter);
                
                lpjdb.setResizable(false);
                lpjdb.setModal(true);
                lpjdb.pack();
                lpjdb.centerInScreen();
                lpjdb.setVisible(true);
            }
            updateEnabled();
        }
    
        public void updateEnabled()
        {
            JobListPanel lJobListPanel = getJobListPanel();
            PeltJob lViewedJob = lJobListPanel.getViewedJob();
            int lPrinterAvailable = PrinterHome.getPrinterHome().getPrinterCount();
            // Needs a viewed job and at least two printers.
            setEnabled(lViewedJob != null && lPrinterAvailable > 1);
        }
    }
    
	/**
	 * Shows the properties dialog of the selected job.
	 */
	private final class JobPropertiesAction
	extends 
		AAction
	{
		/**
		 * Opens a modal properties dialog for the job at the lowest selected index;
		 * getMinSelectionIndex returns -1 on an empty selection, which skips the dialog.
		 */
		public void actionPerformed(ActionEvent anActionEvent)
		{
			setEnabled(false);
			JobListPanel lJobListPanel = getJobListPanel();
			int lIndex = lJobListPanel.getSelectionModel().getMinSelectionIndex();
			
			if (lIndex >= 0) {
				PeltJob lJob = (PeltJob)lJobListPanel.getJobList().get(lIndex);
                
				Window lJobFrame = SwingUtilities.getWindowAncestor(lJobListPanel);
                JobPropertiesDialogBox lJpdb
                    = new JobPropertiesDialogBox((JFrame)lJobFrame, lJob);
                
                lJpdb.setModal(true);
                lJpdb.setResizable(false);
                lJpdb.pack();
                lJpdb.centerInScreen();
                lJpdb.show();
                
                // The dialog is modal, so this runs after it closes and lets the panel show any
                // edited values.
                lJobListPanel.jobUpdated(lJob);
            }
			updateEnabled();
		}
	
		public void updateEnabled()
		{
			int lSelectionLength = getJobListPanel().getSelectionLength();
			setEnabled(lSelectionLength == 1);
		}
	}

	/**
	 * Opens a native file dialog and adds the chosen files to the viewed job.
	 */
	private final class OpenAddFilesAction
	extends 
		AAction
	{
		/**
		 * The action re-enables only inside the callback passed to the native dialog, so it stays
		 * disabled until that callback runs.
		 */
		public void actionPerformed(ActionEvent anActionEvent)
		{
			setEnabled(false);
			
			final JobListPanel lJobListPanel = getJobListPanel();

			final JFrame lJobFrame = (JFrame)SwingUtilities.getWindowAncestor(lJobListPanel);
			
	        final OpenAddFilesNativeDialog lOafnd = new OpenAddFilesNativeDialog(lJobFrame);
	        lOafnd.openNativeDialog(new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    File[] lFiles = lOafnd.getSelectedFiles();
                    // An empty file selection adds nothing; otherwise the files go to the viewed
                    // job through a modal progress dialog, and jobUpdated runs once it closes.
                    if (lFiles.length != 0) {
                        PeltJob lJob = lJobListPanel.getViewedJob();
                        
                        AddFilesSession lAFS  =
                            new AddFilesSession(Arrays.asList(lFiles), lJob);
                        AddFilesProgressDialogBox lAFPDB = new AddFilesProgressDialogBox(lJobFrame, lAFS);
                        lAFPDB.setModal(true);
                        lAFPDB.setResizable(false);
                        lAFPDB.pack();
                        lAFPDB.centerInScreen();
                        lAFPDB.setVisible(true);
                        
                        lJobListPanel.jobUpdated(lJob);
                    }
                    updateEnabled();
                }
            });
		}

		public void updateEnabled() 
		{
			setEnabled(getJobListPanel().getViewedJob() != null);
		}
	}

    
    /**
     * Applies the template chosen in a template selection menu on the selected jobs.
     */
    private final class ApplyTemplateOnJobAction
    extends 
        AAction
    {
        /**
         * Applies the template chosen in the TemplateSelectionMenu that fired the event to each
         * selected job, marking the window busy during the loop and notifying the panel after each
         * job.
         */
        public void actionPerformed(ActionEvent anActionEvent)
        {
            setEnabled(false);
            
            Object lSource = anActionEvent.getSource();
            Template lTemplate = null;
            
            if (lSource instanceof TemplateSelectionMenu) {
                lTemplate = (Template)((TemplateSelectionMenu)lSource).getSelectedItem();
            }
            
            JobListPanel lJobListPanel = getJobListPanel();
            Window lJobFrame =
                SwingUtilities.getWindowAncestor(lJobListPanel);
            PeltSwingUtilities.setBusy(lJobFrame,true);
            PeltJob[] lJobs = lJobListPanel.getSelectedJobs();
            
            for (int i = 0 ; i < lJobs.length ; i++) {
                PeltJob lJob = lJobs[i];
                lJob.applyTemplate(lTemplate);
                lJobListPanel.jobUpdated(lJob);
            }
            
            PeltSwingUtilities.setBusy(lJobFrame,false);
            updateEnabled();
        }
    
        public void updateEnabled()
        {
            JobListPanel lJobListPanel = getJobListPanel();
            // Enabled whenever at least one job is selected.
            setEnabled(lJobListPanel.getSelectionLength() > 0);
        }
    }
    
}
