package com.syveno.peltwin.swing.job;

import com.syveno.library.win32gu.NativeFileDialog;
import com.syveno.peltwin.swing.MonitorableThread;
import com.syveno.util.Log;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/******************************************************************************************
 * Thread used to open a native dialog.
 * When the chooser is finished, selected files are retrieved by getSelectedFiles().
 */
public class OpenAddFilesThread extends MonitorableThread
{

	/** Chosen files put to a private member before to be delivered when the dialog is fired. */  
	private File[]					mSelectedFiles;

	/** Native dialog to make the File selection. */
	private NativeFileDialog		mNativeDialog;

	/**
	 * Constructs a thread ready to open a native dialog.
	 * @param nd the dialog to open
	 */
	public OpenAddFilesThread( NativeFileDialog nd )
	{
		mNativeDialog = nd;
		// Empty rather than null, so getSelectedFiles always returns an array, and it stays empty
		// when the dialog is not confirmed.
		mSelectedFiles = new File[0];
		setName("Open add files thread");
	}

	/**
	 * Returns the Files selected. 
	 * This array is empty as long as no selection has been committed.
	 * The listeners registered on this thread are notified when the dialog is finished.
	 * @return	the array of files selected
	 */
	public File[] getSelectedFiles()
	{
		return mSelectedFiles ;
	}


	/*********************************************************************************************************
	 * Opens the native dialog, lets the user choose its files.
	 * Then commits the selection.
	 */
	@Override
	public void run()
	{
		// One-element array that doModal fills to report whether the selection was confirmed.
		Boolean[] successfull = new Boolean[1];
		String[] filesName = mNativeDialog.doModal( successfull );
		// Files are committed only on confirmation; otherwise the earlier array stays.
		if (successfull[0] == true)
		{
			// The user has confirmed the selection
			commitSelectedFiles(filesName);
		}
	}


	/****************************************************************************
	 * Save into a member the files names selected in the native dialog.
	 * The member is updated on the AWT event dispatch thread.
	 * @param fileNames array of file names returned by the dialog
	 */
	private final void commitSelectedFiles(String[] fileNames)
	{
		// One File per returned name, in the same order; no names give an empty array.
		final File[] files = new File[fileNames.length];
		
		for (int currentFile=0; currentFile < fileNames.length ; currentFile++)
		{
			files[currentFile] = new File(fileNames[currentFile]);
		}

		try
		{
			// Stored on the event dispatch thread, where listeners read it; invokeAndWait returns
			// only after the store, so the files are set before run() ends.
			SwingUtilities.invokeAndWait( new Runnable(){
				public void run()
				{
					mSelectedFiles = files ;
				}
			} );
		}
		catch (InvocationTargetException e)
		{
			// Failures are only logged, and the earlier selection stays in place.
			Log.logDebug(this, e);
		}
		catch (InterruptedException e)
		{
			Log.logDebug(this, e);
		}
	}
}
