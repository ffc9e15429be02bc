package com.syveno.peltwin.swing;

import java.util.List;

import javax.swing.JMenu;
import javax.swing.JPanel;

/**
 * Base abstract class for main view panel, this panel is the content pane of all the app frames
 * 
 * Clients must implement this class to provide panel view
 *
 */
public abstract class AMainViewPanel extends JPanel {
	/**
	 * 
	 * @return corresponding mode switch instance identifier
	 */
	public abstract String getSwitchId();
	
	/**
	 * 
	 * @return view title bar
	 */
	public abstract JPanel getTitleBar();
	
	/**
	 * 
	 * @return view menu bar
	 */
	public abstract List getMenus();
	
	/**
	 * 
	 * @return view tools bar
	 */
	public abstract List getTools();
	
	/**
	 * 
	 * @return view status bar
	 */
	public abstract JPanel getStatusBar();
	/**
	 * 
	 * @param p_id
	 * @return a menu
	 */
	public abstract JMenu createMenu(Object p_id);
		
	/**
	 * call on entering view panel
	 */
	public abstract void enterMode();
	
	/**
	 * call on leaving view panel
	 */
	public abstract void leaveMode();

	/**
	 * called on metric packaged updated
	 */
	public abstract void metricUpdated();
}
