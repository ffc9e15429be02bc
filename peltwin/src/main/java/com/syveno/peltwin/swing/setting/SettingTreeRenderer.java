package com.syveno.peltwin.swing.setting;

import com.syveno.framework.lu.Framework;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.awt.Component;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

/**
 * This class allows to display a ISetting tree. It displays settings, setting
 * groups and the root node, using the resources for labels and icons of
 * settings and groups. Furthermore, it is able to display differences with a
 * certain reference setting set. This is shown to the user through a bold
 * font in the tree.
 */
public class SettingTreeRenderer extends JLabel implements TreeCellRenderer {

	/* -- instance containers -- */

	/**
	 * The current resource manager.
	 */
	private ResourceFactory mResourceFactory;
	
	/**
	 * The root node text that should be displayed whenever the user object is neither
	 * a Setting nor a ConstantString.
	 */
	private String mRootText;
	
	/**
	 * The root node icon that should be displayed whenever the user object is neither
	 * a Setting nor a ConstantString.
	 */
	private ImageIcon mRootIcon;
	
	/**
	 * The setting set used as reference for display differences in values.
	 * It is an empty setting set by default.
	 */
	private SettingSet mReference;

	/**
	 * Flag to show differences between the <code>mReference</code> set and the
	 * actual values given through the setting.
	 */
	private boolean mShowDifferences;

	/**
	 * The normal font used for normal types components.
	 */
	private Font mNormalFont;

	/**
	 * The bold font used for value that differs from the reference
	 * set if any.
	 */
	private Font mBoldFont;


	/* -- class utilities -- */

	/**
	 * Constructs a default SettingTreeRenderer.
	 */
	public SettingTreeRenderer() {
		// Labels and icons come from the resources of the framework's workspace.
		mResourceFactory = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());
		mRootText = "";
		mRootIcon = null;
		// With an empty reference, lookups may fail, and any failing lookup shows the setting
		// bold.
		mReference = new SettingSet();
		mShowDifferences = false;
		// Both fonts are captured once at construction. The bold one is derived from the label's
		// font at that time.
		mNormalFont = getFont();
		mBoldFont = mNormalFont.deriveFont(Font.BOLD);
	}

	/**
	 * to set the text that root node should display
	 */
	public void setRootText( String text ) {
		mRootText = text;
	}
	
	/**
	 * to set the icon that root node should display
	 */
	public void setRootIcon( ImageIcon icon ) {
		mRootIcon = icon;
	}
	
	/**
	 * to get the text that root node should display
	 */
	public String getRootText( ) {
		return mRootText;
	}
	
	/**
	 * to get the icon that root node should display
	 */
	public ImageIcon getRootIcon( ) {
		return mRootIcon;
	}

	/**
	 * Allows to set the reference <code>SettingSet</code > with
	 * which we should compare settings to find differences.
	 */
	public void setReference(SettingSet reference) {
		mReference = reference;
	}

	/**
	 * Gets the <code>SettingSet</code > with which we will compare
	 * settings as to find differences.
	 */
	public SettingSet getReference() {
		return mReference;
	}

	/**
	 * Specifies if we should look for differences between current value of
	 * a setting and its value in the <code>mReference</code> setting set. This
	 * enables SettingTreeRenderer to show this difference to the user using a bold
	 * font.
	 */
	public void setShowDifferencesWithReference(boolean value) {
		mShowDifferences = value;
	}

	/**
	 * Says if we look for differences between the actual value in the setting
	 * and its corresponding value in the <code>mReference</code> setting set.
	 */
	public boolean getShowDifferencesWithReference() {
		return mShowDifferences;
	}

	/**
	 * Sets and returns the component that should be displayed according to
	 * current node (that is, userObject and tree property).
	 */
	public Component getTreeCellRendererComponent(	JTree tree,
													Object currentNode,
													boolean selected,
													boolean expanded,
													boolean leaf,
													int row,
													boolean hasFocus) { 
		String groupText;
		ImageIcon groupIcon;
		String settingText;
		

		// This one label is reused for every row, so each branch must reset every property it
		// uses. An unselected row is not opaque, so its background is not painted.
		if (selected) {
			setForeground(SystemColor.textHighlightText);
			setBackground(SystemColor.textHighlight);
			setOpaque(true);
		} else {
			setForeground(tree.getForeground());
			setOpaque(false);
		}

		// Nodes must be DefaultMutableTreeNode, or this cast fails.
		Object userObject = ((DefaultMutableTreeNode)currentNode).getUserObject();
		if (userObject instanceof ISetting) {
			ISetting setting = (ISetting)userObject;
			SettingPath settingPath = new SettingPath(setting);
			String settingResource = PeltSwingUtilities.convertSettingTypeToResourceId(settingPath);
			// groupText holds the setting's own label. The icon comes from the setting's family,
			// so all settings of a group share its icon.
			groupText = mResourceFactory.getLabel(settingResource);
			
			String groupResource = PeltSwingUtilities.convertSettingGroupToResourceId(setting.getFamily());
			groupIcon  = mResourceFactory.getImageIcon(groupResource, GuiConstants.ICON_SIZE_16x16);

			// Get the value string.
			settingText = PeltSwingUtilities.convertSettingValueToString(setting);

			// Compute the font that should be used
			Font settingFont = mNormalFont;
			if (mShowDifferences) {
				try {
					ISetting old = mReference.getSetting(settingPath);
					
					// Values are compared with equals. Any difference from the reference gives
					// bold.
					settingFont = old.getValue().equals(setting.getValue()) ? mNormalFont : mBoldFont;
				} catch (SettingSetException exception) {
					// A failed lookup is logged and counted as a difference.
					Log.logError(this, exception.toString());
					settingFont = mBoldFont;
				}
			}

			// Now make the component layout...
			setFont(settingFont);
			setIcon(groupIcon);
			// For example, label "Copies" with value "2" shows as "Copies <2>".
			setText(groupText + " <" +  settingText + ">");
		} else if (userObject instanceof ConstantString) {
			String groupResource= PeltSwingUtilities.convertSettingGroupToResourceId((ConstantString)userObject);
			groupIcon= mResourceFactory.getImageIcon(groupResource, GuiConstants.ICON_SIZE_16x16);
			groupText= mResourceFactory.getLabel(groupResource);

			// Now make the component layout...
			setFont(mNormalFont);
			setIcon(groupIcon);
			setText(groupText);
		} else {
			// Now make the component layout...
			setFont(mNormalFont);
			// Any other user object, such as the root's, gets the configured root text and icon.
			setIcon(mRootIcon);
			setText(mRootText);
		}

		return this;
	}

}
