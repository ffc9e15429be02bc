/*
 * Builds the JavaHelp full-text search navigator as a localized find label and 20-column text
 * field above a scrolling result tree with a hidden root. Pressing Enter in the field runs
 * SearchActionListener, which shows wait cursors and creates the engine and query on first use. It
 * then restarts the query with the field text and the navigator locale, with the outer UI
 * registered as the query's search listener. reloadData drops the engine reference, so the next
 * search builds a new one.
 */
package com.syveno.framework.help.gu;

import com.syveno.peltwin.swing.PeltSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpModel;
import javax.help.JHelpSearchNavigator;
import javax.help.plaf.basic.BasicSearchNavigatorUI;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

public class BasicSearchNavigatorUI2 extends BasicSearchNavigatorUI {
	
	/**
	 * Added to the text field instead of this UI itself, so an action from the field runs the
	 * search below.
	 */
	ActionListener searchAction = new SearchActionListener();
	/**
	 * Original cursors of the field and tree, kept so a failed search can put them back.
	 */
	private Cursor paramCursor;
	private Cursor treeCursor;
	private Cursor waitCursor;
	
	public BasicSearchNavigatorUI2(JHelpSearchNavigator nav) {
	    super(nav);
	}

	public void installUI2(JComponent c) {
		super.installUI(c);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setShowsRootHandles(true);
	}

	@Override
	public void installUI(JComponent c) {
  		
		searchnav = (JHelpSearchNavigator)c;
		HelpModel model = searchnav.getModel();
		LayoutManager borderLayout = new BorderLayout();
		searchnav.setLayout(borderLayout);
		searchnav.addPropertyChangeListener(this);
		if (model!=null)
				model.addHelpModelListener(this);

		final String findText = PeltSwingUtilities.getResourceFactory().getLabel("help_management.find");
		final JLabel findLabel = new JLabel(findText);

		searchparams = new JTextField("", 20);
		findLabel.setLabelFor(searchparams);

		searchparams.addActionListener(searchAction);
		final Box searchBox = Box.createHorizontalBox();
		searchBox.add(findLabel);
		searchBox.add(searchparams);
		searchnav.add("North", searchBox);

		topNode = new DefaultMutableTreeNode();
		lastTOCnode=null;
		tree = new JTree(topNode);
		tree.getSelectionModel().addTreeSelectionListener(this);
		tree.setShowsRootHandles(false);
  	    tree.setRootVisible(false);

		sp = new JScrollPane();
		sp.getViewport().add(tree);
		searchnav.add("Center", sp);
		reloadData();

		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setShowsRootHandles(true);
	}

    private void reloadData() {
    	// Clearing the engine makes actionPerformed create a new engine and query on the next
    	// search.
    	helpsearch = null;
    	setCellRenderer(searchnav.getNavigatorView(), tree);
    }

    public class SearchActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
	        HelpModel mainModel = searchnav.getModel();
			try {
				// Read only while null, because reading it again while the wait cursor is still
				// set would record the wait cursor as the original.
				if (paramCursor == null) {
					paramCursor = searchparams.getCursor();
			    }
				if (treeCursor == null) {
					treeCursor = tree.getCursor();
			    }			
				if (waitCursor == null) {
					waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
				}
				searchparams.setCursor(waitCursor);
				tree.setCursor(waitCursor);
				if (helpsearch == null) {
	            	helpsearch = searchnav.getSearchEngine();
	            	searchquery = helpsearch.createQuery();
	            	searchquery.addSearchListener(BasicSearchNavigatorUI2.this);
				}
				if (searchquery.isActive()) {
	        		searchquery.stop();
				}
				searchquery.start(searchparams.getText(), searchnav.getLocale());
			} catch (Exception ee) {
				// Only this failure path restores the cursors here. Any exception, including one
				// from a missing engine, also prints its trace and beeps twice.
				searchparams.setCursor(paramCursor);
				tree.setCursor(treeCursor);
				ee.printStackTrace();
			    searchnav.getToolkit().beep();
			    searchnav.getToolkit().beep();
			}
		}
    }
    
}
