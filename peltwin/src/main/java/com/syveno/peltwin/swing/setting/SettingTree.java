package com.syveno.peltwin.swing.setting;

import com.syveno.setting_module.ISettingSet;
import com.syveno.setting_module.SettingOrder;
import com.syveno.util.ConstantString;

import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A JTree which uses a SettingTreeModel and a SettingTreeRenderer.
 */
public class SettingTree extends JTree
{
	/**
	 * Default constructor. Initializes tree with a model containing no data.
	 */
	public SettingTree() {
		super(new SettingTreeModel());
		// The root is shown with handles, and only one node can be selected at a time.
		super.setRootVisible(true);
		super.setShowsRootHandles(true);
		super.setScrollsOnExpand(true);
		super.setRowHeight(18);
		super.setCellRenderer(new SettingTreeRenderer());
		super.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	}

	/**
	 * Set method for the root node label.
	 * @param name for the root node
	 * @param icon for the root node
	 */
	public void setRootLabel(String name, ImageIcon icon) {
		// Requires the cell renderer to still be a SettingTreeRenderer; replacing it through
		// setCellRenderer makes this cast and those in the getters throw.
		SettingTreeRenderer renderer = (SettingTreeRenderer) getCellRenderer();
		renderer.setRootText(name);
		renderer.setRootIcon(icon);
		revalidate();
	}

	/**
	 * Get method for the root node name.
	 * @return the root node name as a String
	 */
	public String getRootText() {
		SettingTreeRenderer renderer = (SettingTreeRenderer) getCellRenderer();
		return renderer.getRootText();
	}

	/**
	 * Get method for the root node icon.
	 * @return the root node image as a ImageIcon
	 */
	public ImageIcon getRootIcon() {
		SettingTreeRenderer renderer = (SettingTreeRenderer) getCellRenderer();
		return renderer.getRootIcon();
	}

	/**
	 * Updates the tree model with nodes and settings.
	 */
	public void updateTree(SettingOrder nodeOrdering, ConstantString[] nodeNames,
		ISettingSet settings)
	{
		((SettingTreeModel) getModel()).updateModel(nodeOrdering, nodeNames, settings);
	}

	/**
	 * Updates the tree model with settings.
	 */
	public void updateTree(ConstantString[] nodeNames, ISettingSet settings)
	{
		((SettingTreeModel) getModel()).updateModel(nodeNames, settings);
	}

	/**
	 * Updates the values for the changed settings in the tree model.
	 */
	public void settingsChanged(ISettingSet settings)
	{
		((SettingTreeModel) getModel()).settingsChanged(settings);
	}

	/**
	 * Expands all nodes of the tree.
	 */
	public void expandAll() {
		// A model with a null root makes TreePath throw IllegalArgumentException.
		expandAll(new TreePath(getModel().getRoot()));
	}

	/**
     * Expands the given path and, recursively, all paths below it.
     *
     * @param path  the <code>TreePath</code> to expand
     */
	public void expandAll(TreePath path) {
		// Every node must be a DefaultMutableTreeNode, or this cast throws ClassCastException. The
		// recursion goes as deep as the tree.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();

		// expand this path
		expandPath(path);

		// expand all children of this path
		Enumeration children = node.children();
		while (children.hasMoreElements()) {
			// Each parent is expanded before its children, depth first; expandPath has no effect
			// on a leaf.
			expandAll(path.pathByAddingChild(children.nextElement()));
		}
	}
}
