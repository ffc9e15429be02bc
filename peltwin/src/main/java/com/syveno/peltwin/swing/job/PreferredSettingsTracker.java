package com.syveno.peltwin.swing.job;

import com.syveno.peltwin.PreferredSetting;
import com.syveno.setting_module.SettingPath;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** 
 * Helper class to keep track of the preferred settings and clone them automatically.
 * When the columns of the Table are changing (for ex. are moved, or resized), the tracker does automatically 
 * include the modifications into its clone of preferred settings.
 * In order to retrieve the preferred settings, see {@link #getPreferredSettings()} 
 * 
 */


public class PreferredSettingsTracker implements TableColumnModelListener
{
	/** array containing the preferred settings, one per column of the table. */
	private PreferredSetting[] mPreferredSettings;

	/**
	 * True between startTracking and stopTracking; it keeps the listener from being added twice.
	 */
	private boolean mIsTracking;

	/** DocumentTableHeader, to get access to setting paths. */
	private DocumentTableHeader mHeader;

	/**
	 * Constructs a fresh Tracker of preferred settings
	 * @param header The Header of the Document table, from which we retrieve the settings to track. 
	 */
	public PreferredSettingsTracker( DocumentTableHeader header )
	{
		mHeader = header;
		mPreferredSettings = new PreferredSetting[0];
		mIsTracking = false;
	}

	// other methods
	
	/** Get the Array of PreferredSetting updated from the table. */
	public PreferredSetting[] getPreferredSettings()
	{
		return mPreferredSettings;
	}

	// life-cycle
	
	/**
	 * Sets the Tracker in state "track".
	 */ 
	public void startTracking( )
	{
		if (mIsTracking == false)
		{
			// Snapshot taken before listening, so the array matches the columns at the start.
			mPreferredSettings = PreferredSettingsTracker.fetchPreferredSettings( mHeader.getColumnModel() );
			mHeader.getColumnModel().addColumnModelListener(this);
			mIsTracking = true;
		}
	}	

	/**
	 * Sets the Tracker out of state "track".
	 */
	public void stopTracking( )
	{
		if( mIsTracking == true )
		{
			mHeader.getColumnModel().removeColumnModelListener(this);
			mIsTracking = false;
		}
	}
	
	public boolean isTracking()
	{
		return mIsTracking;
	}
	
	/*************************************************************************************
	 * Monitor table columns modification
	 */
	 
	/** When a column is added, update the tracked Array of PreferredSettings. */
	public void columnAdded(TableColumnModelEvent e)
	{
		// Adding or removing shifts positions, so the whole array is rebuilt.
		mPreferredSettings = PreferredSettingsTracker.fetchPreferredSettings( mHeader.getColumnModel() );
	}

	/** When a column is removed, update the tracked Array of PreferredSettings. */
	public void columnRemoved(TableColumnModelEvent e)
	{
		mPreferredSettings = PreferredSettingsTracker.fetchPreferredSettings( mHeader.getColumnModel() );
	}

	/** When a column is moved (out of itself), update the tracked Array of PreferredSettings needs modifying two PreferredSettings. */
	public void columnMoved(TableColumnModelEvent e) 
	{
		// The column model has already moved the column when this fires, so both positions are
		// read again. Drags also report moves onto the same position; those change nothing.
		int fromIndex = e.getFromIndex();
		int toIndex = e.getToIndex();
		if (fromIndex != toIndex)
		{
			TableColumnModel cm = mHeader.getColumnModel();
			TableColumn tColumn = cm.getColumn( fromIndex );
			SettingPath setting = (SettingPath) tColumn.getIdentifier();
			int colors = tColumn.getWidth();
			// Entries are indexed by view position here, holding the identifier and current width.
			mPreferredSettings[fromIndex] = new PreferredSetting( setting, colors );
			tColumn = cm.getColumn( toIndex );
			setting = (SettingPath) tColumn.getIdentifier();
			colors = tColumn.getWidth();
			mPreferredSettings[toIndex] =  new PreferredSetting( setting, colors );
		}
	}
	
	/** When some column's margin is modified (column resized for example), update the tracked Array of PreferredSettings. */ 
	public void columnMarginChanged(ChangeEvent e)
	{
		TableColumnModel colModel = mHeader.getColumnModel();
		// getResizingColumn is null unless the user is resizing in the header; other margin
		// changes are ignored.
		TableColumn accessedColumn = mHeader.getResizingColumn() ;
		if ( accessedColumn != null )
		{
			int modelIndex = colModel.getColumnIndex( accessedColumn.getIdentifier() );
			SettingPath path = (SettingPath) accessedColumn.getIdentifier();
			int width = accessedColumn.getWidth();
			mPreferredSettings[modelIndex] = new PreferredSetting( path, width );
		}
	}

	/** 
	 * Column selection changed.
	 * Do nothing: we are not interested into column selection in the header.
	 */
	public void columnSelectionChanged(ListSelectionEvent e)
	{ }


	/*****************************************************************************
	 * Private methods
	 */
		
	private static final PreferredSetting[] fetchPreferredSettings( TableColumnModel colModel )
	{
		// One entry per column in view order; zero columns give an empty array. Every column
		// identifier must be a SettingPath, or the cast throws ClassCastException.
		PreferredSetting[] preferredSettings = new PreferredSetting[colModel.getColumnCount()];
		
		for ( int i = 0 ; i < preferredSettings.length ; i++ )
		{
			TableColumn tColumn = colModel.getColumn( i ); 
			SettingPath setting = (SettingPath) tColumn.getIdentifier();
			int colors = tColumn.getWidth();
			preferredSettings[i] =  new PreferredSetting( setting, colors );
		}
					
		return preferredSettings;
	}
}
