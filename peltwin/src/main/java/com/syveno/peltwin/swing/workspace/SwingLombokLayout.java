package com.syveno.peltwin.swing.workspace;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * Builds the layout of the workspace
 */
public class SwingLombokLayout {
	/**
	 * The main panel holds the toolbar (north), the application panel (center) and the status bar
	 * (south). The application panel puts the application bar west of the workspace panel. The
	 * workspace panel puts the indicator above the workspace view.
	 */
	private JPanel mMainPanel = new JPanel();
	private JPanel mToolBarPanel;
	private JPanel mApplicationPanel = new JPanel();
	private JPanel mApplicationBarPanel = new JPanel();
	private JPanel mApplicationWorkspacePanel = new JPanel();
	private JPanel mApplicationIndicatorPanel = new JPanel();
	private JPanel mApplicationWorkspaceViewPanel = new JPanel();
	private JPanel mApplicationStatusBarPanel = new JPanel();
/**
 * Creates the panels and arranges them in the main panel.
 */
public SwingLombokLayout() {
	// Create toolbar panel
	mToolBarPanel = new JPanel();
	mToolBarPanel.setLayout(new BorderLayout(0,0));

	// Create the indicator panel
	mApplicationIndicatorPanel.setBorder(new EmptyBorder(2,6,2,2));
	// The indicator and application bar share these colours. setLabel and setApplicationBar copy
	// them onto the components they receive.
	mApplicationIndicatorPanel.setBackground(SystemColor.controlShadow);	
	mApplicationIndicatorPanel.setForeground(SystemColor.window);
	mApplicationIndicatorPanel.setLayout(new BorderLayout(0,0));

	// Create the application bar panel
	mApplicationBarPanel.setLayout(new BorderLayout(0,0));
	mApplicationBarPanel.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
	mApplicationBarPanel.setBackground(SystemColor.controlShadow);
	mApplicationBarPanel.setForeground(SystemColor.window);

	// Create the workspace viewer
	mApplicationWorkspaceViewPanel.setLayout(new BorderLayout(0,0));

	// Create the statusbar panel
	mApplicationStatusBarPanel.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
	mApplicationStatusBarPanel.setLayout(new BorderLayout(6,0));

	// Add indicator to workspace panel
	mApplicationWorkspacePanel.setLayout(new BorderLayout(0,2));
	mApplicationWorkspacePanel.add(mApplicationIndicatorPanel,BorderLayout.NORTH);
	mApplicationWorkspacePanel.add(mApplicationWorkspaceViewPanel,BorderLayout.CENTER);

	// Add application bar  the workspace panel and add it to the main panel
	mApplicationPanel.setLayout(new BorderLayout(2,0));
	mApplicationPanel.add(mApplicationBarPanel,BorderLayout.WEST);
	mApplicationPanel.add(mApplicationWorkspacePanel,BorderLayout.CENTER);

	mMainPanel.setLayout(new BorderLayout(0,2));
	mMainPanel.add(mToolBarPanel,BorderLayout.NORTH);
	mMainPanel.add(mApplicationPanel,BorderLayout.CENTER);
	mMainPanel.add(mApplicationStatusBarPanel,BorderLayout.SOUTH);
}
/**
 * Returns the main panel that holds all other panels.
 */
public JPanel getMainPanel() {
	return mMainPanel;
}
/*************** setters for the actor components **************************/
/**
 * Sets the ToolBar
 */
public void setToolBar(JComponent toolbar) {
	// Set the toolbar 
	mToolBarPanel.removeAll();
	// Every setter empties its panel first, so a second call replaces the earlier component
	// instead of adding another.
	mToolBarPanel.add(toolbar,BorderLayout.WEST);
	// The separator is added again on each call because removeAll also removed it.
	mToolBarPanel.add(new JSeparator(),BorderLayout.SOUTH);
	mToolBarPanel.validate();	
}
/**
 * Sets the ApplicationBar
 */
public void setApplicationBar(JComponent applicationbar) {
	// Set the application bar 
	mApplicationBarPanel.removeAll();
	mApplicationBarPanel.add(applicationbar,BorderLayout.NORTH);
	applicationbar.invalidate();
	applicationbar.setBackground(mApplicationBarPanel.getBackground());
	applicationbar.setForeground(mApplicationBarPanel.getForeground());
	mApplicationBarPanel.validate();
}
/**
 * Sets the application Label
 */
public void setLabel(JComponent applicationlabel) {
	// Set the label 
	mApplicationIndicatorPanel.removeAll();
	applicationlabel.invalidate();
	mApplicationIndicatorPanel.add(applicationlabel,BorderLayout.WEST);
	applicationlabel.setForeground(mApplicationIndicatorPanel.getForeground());
	// The label becomes bold and 5 points larger than its current font. Passing the same component
	// again grows it each time: 12, 17, 22.
	Font sizeFont = applicationlabel.getFont();
	applicationlabel.setFont(
		new Font(	sizeFont.getName(), 
						Font.BOLD,
						sizeFont.getSize()+5));
	mApplicationIndicatorPanel.validate();
}
/**
 * Sets the Workspace
 */
public void setWorkspace(JComponent applicationworkspace) {
	// Set the workspace 
	mApplicationWorkspaceViewPanel.removeAll();
	applicationworkspace.invalidate();
	mApplicationWorkspaceViewPanel.add(applicationworkspace,BorderLayout.CENTER);	
	mApplicationWorkspaceViewPanel.validate();
}
/**
 * Sets the StatusBar
 */
public void setStatusBar(JComponent statusbar) {
	// Set the statusbar  
	mApplicationStatusBarPanel.removeAll();
	mApplicationStatusBarPanel.add(statusbar,BorderLayout.WEST);
	// Unlike the other setters, this one calls revalidate. That queues the layout pass rather than
	// running it at once as validate does.
	mApplicationStatusBarPanel.revalidate();
}
}
