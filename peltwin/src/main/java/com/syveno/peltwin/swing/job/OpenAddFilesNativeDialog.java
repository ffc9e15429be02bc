package com.syveno.peltwin.swing.job;

import com.syveno.library.win32gu.FileFilterDescription;
import com.syveno.library.win32gu.NativeFileDialog;
import com.syveno.peltwin.UserPreferences;
import com.syveno.peltwin.swing.PeltSwingUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Action;
import javax.swing.JFrame;

/*****************************************************************************************
 * The dialog opened to select the files to add. 
 * It delegates the files selection to an OpenAddFilesThread. 
 * When the dialog is fired, runs the specified Action.
 */

public class OpenAddFilesNativeDialog implements ActionListener
{
	/** Parent Frame for a modal dialog. */
	private JFrame					mOwner;

	/** Thread which will first actually open the dialog, and add the files when opened. */
	private OpenAddFilesThread		mOpenThread;

	/** Native File Dialog to open a File Chooser. */
	private NativeFileDialog		mNativeDialog;
	
	/** Action to run when the dialog is closed. */
	private Action					mFilesSelectedAction;
	
	/**
	 * Instantiates an OpenAddFilesNativeDialog
	 * @param owner                 dialog's parent frame
	 */
	public OpenAddFilesNativeDialog(JFrame owner)
	{
		this.mOwner = owner;
		this.mFilesSelectedAction = null;
		this.mNativeDialog = new NativeFileDialog();
		// The thread opens this same dialog instance, so the settings below apply to what it
		// shows.
		mOpenThread = new OpenAddFilesThread(mNativeDialog);
			
		// Initialize the native dialog,
		// Retrieve File Filters,
		// Set the maximum number of file selection 
		// And set the current working directory.
		FileFilterDescription[] ff = PeltSwingUtilities.getSupportedFileFilterDescriptions();
		mNativeDialog.setFileFilterDescription(ff);
		// The user can select at most 1000 files at once.
		mNativeDialog.setNbMaxFileSelection(1000);
        UserPreferences userPref = UserPreferences.getCurrentUserPreferences() ;
        // Starts in the directory saved in user preferences; actionPerformed saves it again after
        // a selection.
        mNativeDialog.setCurrentDirectoryPath(userPref.getFileDialogPath());
	}

	/********************************************************************************
	 * Opens the native dialog configured before, open a File Open Chooser.
	 * When the dialog is finishing, we can get the selected Files with getSelectedFiles().
	 * @param action					an Action to run then the dialog is fired
	 */
	public void openNativeDialog(Action action) 
	{
		// Only open the dialog if the thread has not been started yet
		if (mOpenThread.getStatus() == OpenAddFilesThread.STATUS_NOT_STARTED)
	    {
			mFilesSelectedAction = action;
			// The owner stays busy until actionPerformed sees STATUS_COMPLETED or STATUS_CANCELLED.
			PeltSwingUtilities.setBusy(mOwner, true);
			// The dialog stays in the owner's layered pane until actionPerformed removes it.
			mOwner.getLayeredPane().add(mNativeDialog);
			// Attached before start so that no status change of the thread is missed.
			mOpenThread.addActionListener(this);
			mOpenThread.start(1000);
	    }
	}
	
	/********************************************************************************
	 * If the dialog is closed and files are selected, returns the array of Files selected.
	 * If the dialog is canceled, return an empty array.
	 * <br> The end of the dialog is notified to this object through its actionPerformed method,
	 * which then runs the action given to {@link #openNativeDialog(Action)}.
	 * @return	an array containing all the selected Files
	 */
	public File[] getSelectedFiles()
	{
		return mOpenThread.getSelectedFiles();
	}
	
	// -------------------------------------------------------------------------
	//	Event management part
	// -------------------------------------------------------------------------

	/** 
	 * Called by the thread when its status changes. When the selection is done,
	 * the dialog is removed and the action given to {@link #openNativeDialog(Action)} is run.
	 */
	public void actionPerformed(ActionEvent event)
	{
		// Only STATUS_COMPLETED and STATUS_CANCELLED end the dialog; other statuses leave the
		// listener attached.
		switch(mOpenThread.getStatus())
		{
		case OpenAddFilesThread.STATUS_COMPLETED:
			// user has selected files and so we can get the current dir path.
			String currentDir = mNativeDialog.getCurrentDirectoryPath();
			UserPreferences userPref = UserPreferences.getCurrentUserPreferences() ;
     		// The directory is saved only when files were selected, not for STATUS_CANCELLED.
     		userPref.setFileDialogPath(currentDir);
			// falls through to close the dialog
		case OpenAddFilesThread.STATUS_CANCELLED:
			mOpenThread.removeActionListener(this);
			mOwner.getLayeredPane().remove(mNativeDialog);
			PeltSwingUtilities.setBusy(mOwner, false);
			// Set by openNativeDialog before the thread starts; the constructor leaves it null.
			String command = (String)mFilesSelectedAction.getValue(Action.ACTION_COMMAND_KEY);
			ActionEvent addedEvent = new ActionEvent(this, ActionEvent.ACTION_FIRST, command);
			mFilesSelectedAction.actionPerformed(addedEvent);
		}
	}
}
