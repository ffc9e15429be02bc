package com.syveno.peltwin.swing.setting;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.ISettingSet;
import com.syveno.setting_module.PenCollectionRange;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingOrder;
import com.syveno.setting_module.SettingOrderFactory;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.emulation.PJL;
import com.syveno.setting_module.emulation.Resolution;
import com.syveno.setting_module.job_settings.JobAccountingAttributes;
import com.syveno.util.ConstantString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * This class is a swing TreeModel for ISettingSet. Whenever a setting is added,
 * removed or its value changes, it is sent here and the setting tree is updated.
 * It provides a tree path mechanism independent from the tree implementation
 * used in the application.
 *
 * OVERVIEW:
 * @assumptions This class mechanism can map SettingPath to TreePath as ISetting
 *              tree structure is reflected for the swing tree model. That is,
 *              a node in the tree can only have exactly one parent which is the
 *              parent of the associated setting, and if some subsettings are removed
 *              the only modification of the tree takes the form of deletions of
 *              some branches.
 */
public class SettingTreeModel extends DefaultTreeModel {
	
	/**
	 * Setting classes that are never displayed in the tree.
	 */
	private static Map sSettingFilter = new HashMap();
	static {
		// Only the keys matter; the values are null. The check is by exact class, so subclasses of
		// these classes are not filtered.
		sSettingFilter.put(PJL.class, null);
		sSettingFilter.put(JobAccountingAttributes.class, null);
		sSettingFilter.put(Resolution.class, null);
	}
	/**
	 * Returns the shared static map itself, so a change made through it affects every model.
	 */
	public static Map getSettingFilter() {
	    return sSettingFilter;
	}
	
	/* -- instance containers -- */

	/**
	 * The current displayable settings sorting order.
	 */
	private SettingOrder mOrder;
	
	/**
	 * The current available setting groups.
	 */
	private ConstantString mPreferredGroups[];
	
	/**
	 * The tree nodes by setting path. It is reset each time the model is rebuilt.
	 */
	private Map mSettingMap;

	
	/* -- class utilities -- */

	/**
	 * Constructs a default tree model with no associate settings or displayable
	 * order and settings. This constructor is only provided to enable the use
	 * of that model in the form builder.
	 */
	public SettingTreeModel() {
		super(new DefaultMutableTreeNode());
 		mOrder = SettingOrderFactory.getSettingOrderFactory().
								getSettingOrder(SettingOrderFactory.ORDER_DOCUMENT_SETTINGS);
		mPreferredGroups = new ConstantString[] {};
		mSettingMap = new HashMap();
	}

	/**
	 * Constructs a tree model with setting settings.
	 * @param order is the order in which settings should be sorted.
	 * @param groups is an array of preferred groups that should be represented in
	 *		  the tree. If group from the descriptor is not listed, the corresponding
	 *		  setting will not be displayed in the tree.
	 * @param settingSet is a collection of ISetting.
	 */
	public SettingTreeModel(	SettingOrder order,
								ConstantString[] groups, 
								ISettingSet settingSet) {
		super(new DefaultMutableTreeNode());
		mOrder = order;
		mPreferredGroups = groups;
		mSettingMap = new HashMap();
		updateModel(settingSet);
	}
	
	/**
	 * Changes the displayable settings order and group used to build the model.
	 * The tree will reflect the changes right after the call.
	 * @param order is the order in which settings should be sorted.
	 * @param groups is an array of strings corresponding to all the groups we
	 *        want to be displayed in this tree. If a group from the descriptor is
	 *		  not listed, the corresponding setting will not be displayed.
	 */
	public void updateModel(	SettingOrder order, 
								ConstantString[] groups, 
								ISettingSet settingSet) {
		mOrder = order;
		updateModel(groups, settingSet);
	}

	/**
	 * Changes the displayable settings group used to build the model. The tree will
	 * reflect the changes right after the call.
	 * @param groups is an array of strings corresponding to all the groups we want
	 *        to be displayed in this tree. If a group from the descriptor is
	 *		  not listed, the corresponding setting will not be displayed.
	 */
	public void updateModel(ConstantString[] groups, ISettingSet settingSet) {
		mPreferredGroups = groups;
		updateModel(settingSet);
	}

	/**
	 * To apply a change from outside, in the tree that this model manages.
	 */
	public void settingsChanged(ISettingSet settingSet) {
		Enumeration settings = settingSet.getElements();
		while(settings.hasMoreElements()) {
			updateModel((ISetting)settings.nextElement());
		}
	}

	/**
	 * To get the tree path corresponding to a certain setting path in the
	 * setting tree model.
	 * @param settingPath is the setting path corresponding to the node for which 
	 *        we want to get the treePath.
	 * @return null if the node corresponding to <code>settingPath</code> is
	 *		   not present in the model, and return a TreePath otherwise.
	 */
	public TreePath getTreePath(SettingPath settingPath) {
		// Nodes are found by a SettingPath built from the setting, so the caller's path must equal
		// that one.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)mSettingMap.get(settingPath);
		TreePath path;
		
		if (node!= null) {
			TreeNode[] nodes = node.getPath();
			path = new TreePath(nodes);
		} else {
			path = null;
		}
		
		return path;
	}


	/**
	 * Creates the map under which groups will be associated with their settings.
	 * @param order is the order according to which settings will be sorted (e.g in 
	 *        each list).
	 * @param settingSet is the root setting that describe all available settings.
	 * @param groups is an array of Strings corresponding to all the groups that are
	 *		  shown. Settings whose group is not listed are left out.
	 */
	public static final Map dispatchSettingsInGroups(	SettingOrder order, 
														ISettingSet settingSet, 
														ConstantString[] groups) {
		Map groupMap = new HashMap(); // <setting group, list of settings>
		
		// Create an empty list for each group
		for (int index= 0; index < groups.length ; index++) {
			// A group listed twice maps to a single list.
			groupMap.put(groups[index], new ArrayList());
		}
		
		// Sort the list of settings into the various groups.
		Enumeration settings = settingSet.getElements();
		while(settings.hasMoreElements()) {
			ISetting setting = (ISetting)settings.nextElement();
			// Only the top-level elements of the set are dispatched. A setting whose family is not
			// among the groups is dropped.
			ArrayList settingSublist = (ArrayList)groupMap.get(setting.getFamily());
			
			if (settingSublist != null) {
				settingSublist.add(setting);
			}
		}
		
		// Sort the settings of each group
		Collection keys = groupMap.values();
		Iterator iter = keys.iterator();
		while(iter.hasNext()) {
			ArrayList sublist = (ArrayList)iter.next();
			// Each list is sorted in place, because the value returned by the sort is not used.
			order.sort(sublist);
		}

		return groupMap;
	}
	
	/**
	 * Adds to the node the subsettings associated with a certain setting
	 * @param setting is the setting for which we add subsettings
	 * @param rootNode is the node for which we want to add the subsettings
	 */
	protected void addSubSettingsToNode(ISetting setting, DefaultMutableTreeNode rootNode) {	
		// A SettingException from getSubSettings means the setting has no subsettings, so the node
		// stays a leaf.
		try {
			DefaultMutableTreeNode newNode;
			ArrayList settingList = new ArrayList();
			Enumeration subSettings = setting.getSubSettings();
			while( subSettings.hasMoreElements() ) {
				settingList.add( subSettings.nextElement() );
			}	
			mOrder.sort(settingList);
			ISetting subSetting;
			Iterator iterator = settingList.iterator();
			while( iterator.hasNext() ) {
				subSetting = (ISetting)iterator.next();
				// A hidden or filtered subsetting is skipped with its whole subtree, even its
				// displayable descendants.
				if (SettingTreeModel.isSettingDisplayable(subSetting)) {
					newNode =  new DefaultMutableTreeNode( subSetting );
					// Every node is registered by path so that getTreePath and the incremental
					// updates can find it.
					mSettingMap.put(new SettingPath(subSetting), newNode); 
					// Plain add fires no events. The whole rebuild is announced once by
					// nodeStructureChanged.
					rootNode.add( newNode );
					addSubSettingsToNode(subSetting, newNode);
				}
			}
		} catch (SettingException settingException) {
		}
	}
	
	/**
	 * Finds the group identified by its key <code>groupKey</code>. 
	 * @param groupKey is a value (e.g Setting.getFamily()) that identifies
	 *        the group of node you seek.
	 * @return the node found, or <code>null</code> if it couldn't be found.
	 */
	protected DefaultMutableTreeNode lookupNode(ConstantString groupKey) {
		DefaultMutableTreeNode result= null;
		boolean found= false;
		MutableTreeNode rootNode= (MutableTreeNode) getRoot();
		
		// Only the group nodes, the direct children of the root, are searched, and the search
		// stops at the first match.
		for (int index= 0, count= rootNode.getChildCount(); index < count && found == false ; index++) {
			result= (DefaultMutableTreeNode) rootNode.getChildAt(index);
			if (result.getUserObject().equals(groupKey)) {
				found= true;
			}
		}
		
		// With no match, result still holds the last child, so it must be reset.
		if (found == false) {
			result= null;
		}
		
		return result;
	}
	
	/**
	 * When the setting passed in parameter has changed, the tree node representing
	 * the setting with the same path is updated, removed or inserted, and the same
	 * is done for its subsettings.
	 * @param changedSetting is the setting for which display should reflect current value.
	 */
	private final void updateModel(ISetting changedSetting) {
		SettingPath path = new SettingPath(changedSetting);
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)mSettingMap.get(path);

		if (node != null) {
			if (isSettingDisplayable(changedSetting)) {
				// Update existing model node with changed setting
				node.setUserObject(changedSetting);
				// Fires the change event so the tree repaints the row with the new value.
				nodeChanged(node);
			} else {
				// Remove node from tree model
				mSettingMap.remove(path);
				// The entries of the node's subtree leave the map as well.
				for (Iterator iter = mSettingMap.values().iterator(); iter.hasNext();) {
					if (node.isNodeDescendant((DefaultMutableTreeNode)iter.next())) {
						iter.remove();
					}
				}
				// Fires the removal event, and the node's whole subtree goes with it.
				removeNodeFromParent(node);
			}
		} else if (isSettingDisplayable(changedSetting)) {
			// Insert node in own group at correct position.
			ISetting parentSetting = changedSetting.getParent();
			DefaultMutableTreeNode parentNode;
			
			// A top-level setting goes under its group node and a nested one under its parent's
			// node. If that node is not in the tree, nothing is inserted.
			if (parentSetting!= null) {
				parentNode = (DefaultMutableTreeNode)mSettingMap.get(new SettingPath(parentSetting));
			} else {
				parentNode = lookupNode(changedSetting.getFamily());
			}
			
			if (parentNode != null) {
				DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(changedSetting);
				mSettingMap.put(new SettingPath(changedSetting), newNode);
				// Unlike the rebuild, this fires an insert event so the tree shows the new row.
				insertNodeInto(	newNode,
								parentNode,
								getInsertionIndex(parentNode, changedSetting));
			}
		}
		
		// Now update subsettings
		try {
			// This runs after any insert, so the subsettings of a newly inserted node are inserted
			// one by one here, because their parent is now in the map.
			Enumeration subSettings = changedSetting.getSubSettings();
			while(subSettings.hasMoreElements()) {
				updateModel((ISetting)subSettings.nextElement());
			}
		} catch (SettingException exception) {
			// not a composed settings, ignore subsettings.
		}
	}

	/**
	 * Updates the model with a new setting set. Previous model is lost.
	 */
	private final void updateModel(ISettingSet settingSet) {
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)getRoot();

		// Children are removed from last to first so that the remaining indexes stay valid. No
		// events fire until nodeStructureChanged at the end.
		for (int i= rootNode.getChildCount(); i > 0 ; i--) {
			rootNode.remove(i-1);
		}
		
		// Cleared so that paths to the discarded nodes no longer resolve.
		mSettingMap.clear();

		Map groupMap = dispatchSettingsInGroups(mOrder, settingSet, mPreferredGroups);

		// Rebuild the new model
		for (int index= 0, len= mPreferredGroups.length; index < len ; index++) {
			ConstantString currentGroup = mPreferredGroups[index];
			// Every preferred group gets a node, even when it holds no settings.
			DefaultMutableTreeNode currentGroupNode = new DefaultMutableTreeNode(currentGroup);
			rootNode.add(currentGroupNode);
			// This is never null, since dispatchSettingsInGroups creates a list for every
			// preferred group.
			ArrayList groupList = (ArrayList) groupMap.get(currentGroup);

			// -- put settings into correct groups.
			for (Iterator iter= groupList.iterator(); iter.hasNext() ;) {
				ISetting currentSetting = (ISetting) iter.next();
				if (isSettingDisplayable(currentSetting)) {
					DefaultMutableTreeNode settingNode = new DefaultMutableTreeNode(currentSetting);
					mSettingMap.put(new SettingPath(currentSetting), settingNode);
					currentGroupNode.add(settingNode);
					addSubSettingsToNode(currentSetting, settingNode);
				}
			}
		}

		// Refresh the tree.
		nodeStructureChanged(rootNode);
	}

	
	/**
	 * Finds the insertion index for the <code>setting</code> value
	 * depending on the sorting order.
	 */
	private final int getInsertionIndex(DefaultMutableTreeNode node, ISetting setting) {
		// Counts the children that sort before the setting, assuming the children are already in
		// order. With children A, C and a new B: compare(B, A) > 0 gives 1, and compare(B, C) <= 0
		// stops, so B goes at 1. A setting equal to a child goes before it.
		int index= 0;
		boolean editLine= false;		
		Enumeration children = node.children();

		while(children.hasMoreElements() && editLine == false) {
			DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)children.nextElement();
			ISetting currentSetting = (ISetting)childNode.getUserObject();

			if (mOrder.compare(setting, currentSetting) > 0) {
				index++;
			} else {
				editLine= true;
			}
		}

		if (editLine == false) {
			// The loop ran out without stopping, so the setting goes last.
			index= node.getChildCount();
		}

		return index;
	}

	/**
	 * Says whether the setting passed in parameter is displayable according to
	 * its visibility as well as whether its specific type allows it to be displayed.
	 */
	public static final boolean isSettingDisplayable(ISetting setting) {
		// isVisible is checked first. A setting whose value domain is a PenCollectionRange is
		// never shown.
		return	setting.isVisible() &&
				(sSettingFilter.containsKey(setting.getClass()) == false)&&
				(!(setting.getValueDomain() instanceof PenCollectionRange));
	}

}
