/*
 * Installs the inherited table-of-contents navigator, then switches its tree to single selection
 * with root handles. It also collapses each top-level entry so only the first level is shown.
 */
package com.syveno.framework.help.gu;

import javax.help.JHelpTOCNavigator;
import javax.help.plaf.basic.BasicTOCNavigatorUI;
import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class BasicTOCNavigatorUI2 extends BasicTOCNavigatorUI {
	
	private TreePath mRootPath = null;

	public BasicTOCNavigatorUI2(JHelpTOCNavigator nav) {
		super(nav);
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setShowsRootHandles(true);
		// Path holding only the root node, whose direct children the loop below collapses one by
		// one.
		mRootPath = new TreePath(topNode);
		tree.makeVisible(mRootPath);
		int nbRacinesFille = topNode.getChildCount();
		for (int i = 0; i < nbRacinesFille; i++) {
			DefaultMutableTreeNode vDMTN = (DefaultMutableTreeNode) topNode.getChildAt(i);
			tree.collapsePath(new TreePath(vDMTN.getPath()));
		}

  }
}
