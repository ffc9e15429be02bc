/*
 * Builds the JavaHelp index navigator as a localized find label and text field above a scrolling
 * tree with a hidden root. installUI lays out these components and registers this UI as a listener
 * on them. It then calls reloadData, which moves the view's entries under topNode and expands
 * every node. Afterwards it collapses each top-level entry, so only the first level shows.
 * installUI2 applies the same tree settings over the inherited layout instead.
 */
package com.syveno.framework.help.gu;

import com.syveno.peltwin.swing.PeltSwingUtilities;

import java.awt.BorderLayout;
import java.awt.LayoutManager;

import javax.help.HelpModel;
import javax.help.IndexView;
import javax.help.JHelpIndexNavigator;
import javax.help.plaf.basic.BasicIndexNavigatorUI;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class BasicIndexNavigatorUI2 extends BasicIndexNavigatorUI {

	public BasicIndexNavigatorUI2(JHelpIndexNavigator nav) {
		super(nav);
	}

	/**
	 * Keeps the base class layout and only adds single selection, root handles and collapsed
	 * top-level entries.
	 */
	public void installUI2(JComponent c) {
		super.installUI(c);
		tree.getSelectionModel()
				.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setShowsRootHandles(true);
		int nbRacinesFille = topNode.getChildCount();
		for (int i = 0; i < nbRacinesFille; i++) {
			DefaultMutableTreeNode vDMTN = (DefaultMutableTreeNode) topNode.getChildAt(i);
			tree.collapsePath(new TreePath(vDMTN.getPath()));
		}

	}

	@Override
	public void installUI(JComponent c) {
		index = (JHelpIndexNavigator) c;
		HelpModel model = index.getModel();
		LayoutManager borderLayout = new BorderLayout();
		index.setLayout(borderLayout);
		index.addPropertyChangeListener(this);
		if (model != null) {
			model.addHelpModelListener(this);
		}
		// A new root is made on each install and the tree below is bound to it, so reloadData
		// fills this node.
		topNode = new DefaultMutableTreeNode();
		final String findText = PeltSwingUtilities.getResourceFactory().getLabel("help_management.find");
		final JLabel findLabel = new JLabel(findText);
		searchField = new JTextField();
		findLabel.setLabelFor(searchField);

		searchField.addActionListener(this);
		final Box searchBox = Box.createHorizontalBox();
		searchBox.add(findLabel);
		searchBox.add(searchField);
		index.add("North", searchBox);
		tree = new JTree(topNode);
		tree.getSelectionModel().addTreeSelectionListener(this);
		tree.setShowsRootHandles(false);
		tree.setRootVisible(false);

		setCellRenderer(index.getNavigatorView(), tree);
		sp = new JScrollPane();
		sp.getViewport().add(tree);
		index.add("Center", sp);
		// Runs before the collapse loop, because reloadData expands every node and the loop then
		// folds the first level back.
		reloadData();
		tree.getSelectionModel()
				.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setShowsRootHandles(true);
		int nbRacinesFille = topNode.getChildCount();
		for (int i = 0; i < nbRacinesFille; i++) {
			DefaultMutableTreeNode vDMTN = (DefaultMutableTreeNode) topNode.getChildAt(i);
			tree.collapsePath(new TreePath(vDMTN.getPath()));
		}
	}

	private void reloadData() {
		if (index.getModel() == null) {
			return;
		}
		topNode.removeAllChildren();
		IndexView view = (IndexView) index.getNavigatorView();
		if (view == null) {
			return;
		}
		DefaultMutableTreeNode node = view.getDataAsTree();
		// Adding a child to topNode detaches it from node, so the count falls by one each pass and
		// the loop ends when all entries have moved. Taking the first child each time keeps their
		// order.
		while (node.getChildCount() > 0) {
			topNode.add((DefaultMutableTreeNode) node.getFirstChild());
		}
		((DefaultTreeModel) tree.getModel()).reload();
		
		
		// Expands from the hidden root downward so every entry is reachable.
		setVisibility(topNode);
	}
	
	/**
	 * Expands pDMTN, then recurses depth-first into each child. expandPath does nothing for a
	 * leaf, so only inner nodes open up.
	 */
	public void setVisibility(DefaultMutableTreeNode pDMTN) {
		tree.expandPath(new TreePath(pDMTN.getPath()));
		if (!pDMTN.isLeaf()){
			//Il y a des noeuds fils
			int nbFils = pDMTN.getChildCount();
			for (int j=0; j<nbFils; j++) {
				setVisibility((DefaultMutableTreeNode)pDMTN.getChildAt(j));
			}
		}
	}
}
