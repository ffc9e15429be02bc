package com.syveno.peltwin.swing.device;

import com.syveno.peltwin.DeviceCapabilities;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.setting.SettingChangeEvent;
import com.syveno.peltwin.swing.setting.SettingChangeListener;
import com.syveno.peltwin.swing.setting.SettingTree;
import com.syveno.peltwin.swing.setting.SettingTreeEditorPanel;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingOrder;
import com.syveno.setting_module.SettingOrderFactory;
import com.syveno.setting_module.SettingSet;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiTitledGroup;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * This class implements a component used to manage user interface controls
 * associated with the printer or copier device settings. It contains the
 * following objects:
 * <ul>
 * <li>a SettingTree object
 * <li>a SettingTreeEditorPanel object
 * </ul>
 */

public class DeviceOptionsGroup extends JPanel implements DeviceResourceDefinition, SettingChangeListener {
	
	/*
	 * Private instance fields...
	 */
	private DeviceCapabilities mDeviceCapabilities;
	private SettingTree mSettingTree;
	private JScrollPane mScrollPane;
	private SettingTreeEditorPanel mSettingEditor;
	private boolean mEditable;
	private GuiTitledGroup mDeviceOptionsGroup;
	
/* =========================================================================
 * Constructors...
 * ======================================================================= */
	
	/**
	 * Constructs a non-editable <code>DeviceOptionsGroup</code> object.
	 */
	
	public DeviceOptionsGroup() {
		// Devices are shown read-only by default.
		this( false );
	}
	
	/**
	 * Constructs a <code>DeviceOptionsGroup</code> object with the specified
	 * value for the boolean <code>editable</code> property.
	 *
	 * @param editable		Set to <i>true</i> if this object is to be
	 * 						editable or set to <i>false</i> if this object is
	 * 						not to be editable.
	 */
	
	public DeviceOptionsGroup( boolean editable ) {
		super( new BorderLayout( 0, 0 ) );
		/* -----------------------------------------------------------------
		 * Initialize the instance fields.
		 * -------------------------------------------------------------- */
		mEditable = editable;
		mSettingTree = new SettingTree();
		mScrollPane = new JScrollPane( mSettingTree,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// The editor is bound to the tree and edits whichever setting is selected there.
		mSettingEditor = new SettingTreeEditorPanel( mSettingTree );
		mDeviceCapabilities = new DeviceCapabilities();
		mDeviceOptionsGroup = new GuiTitledGroup();
		/* -----------------------------------------------------------------
		 * Create a user interface for this component.
		 * -------------------------------------------------------------- */
		super.add( createContents(), BorderLayout.CENTER );
		super.setOpaque( false );
		// This must run after createContents so the border, tree state and editor visibility apply
		// to the built components.
		updateEditable();
	}
	
/* =========================================================================
 * Public methods...
 * ======================================================================= */

	/**
	 * Specifies the editable state for this <code>DeviceOptionsGroup</code>
	 * object.
	 *
	 * @param editable		The editable state to be set. Set to <i>true</i>
	 * 						to indicate that this object is to be editable and
	 * 						to <i>false</i> to indicate that this object is not
	 * 						to be editable.
	 */

	public void setEditable( boolean editable ) {
		mEditable = editable;
		updateEditable();
	}

	/**
	 * Tests the editable state for this <code>DeviceOptionsGroup</code> object.
	 *
	 * @return	A <i>true</i> value if this object is editable, a <i>false</i>
	 * 			value if this object is not editable.
	 *
	 * @see #setEditable
	 */

	public boolean isEditable() {
		return( mEditable );
	}

	/**
	 * Sets the device model designation to the specified value.
	 *
	 * @param	deviceModel		The device model designation.
	 */
	
	public void setDeviceModel( ConstantString deviceModel ) {
		// Update the device capabilities object.
		SettingDescription[] deviceOptions = getDeviceOptions();
		mDeviceCapabilities.switchToDevice( deviceModel, deviceOptions );
		// Update the user interface.
		updateContents();
	}
	
	/**
	 * Gets the device model designation from the receiver.
	 * 
	 * @return	The designator device model.
	 */
	
	public ConstantString getDeviceModel() {
		return( mDeviceCapabilities.getDeviceModel() );
	}
	
	/**
	 * Replaces the <code>IDeviceOption</code>s maintained by this
	 * <code>DeviceOptionsGroup</code> object and updates the user interface.
	 * 
	 * @param deviceOptions		The user-selectable device options.
	 */
	
	public void setDeviceOptions( SettingDescription[] deviceOptions ) {
		// Update the device capabilities object.
		mDeviceCapabilities.putDeviceOptions( deviceOptions );
		// Update the user interface.
		updateContents();
	}
	
	/**
	 * Gets the current list of device options maintained by this object.
	 *
	 * @return	The list of user-selectable device options.
	 */
	
	public SettingDescription[] getDeviceOptions() {
		return( mDeviceCapabilities.getDeviceOptions() );
	}
	
	/**
	 * Sets the device model and options to the specified values.
	 * 
	 * @param deviceModel	The desired device model.
	 * @param deviceOptions	The desired set of user-selectable options.
	 */
	
	public void setDeviceModelAndOptions( ConstantString deviceModel, SettingDescription[] deviceOptions ) {
		// Update the device capabilites object.
		mDeviceCapabilities.switchToDevice( deviceModel, deviceOptions );
		// Update the user interface.
		updateContents();
	}

	/**
	 * In the case of an editable <code>DeviceOptionsGroup</code> object, the
	 * first device option is selected if no option is selected yet and the
	 * tree contains rows.
	 */

	public void requestFocus() {
		// Only selects the first row when editable and nothing is selected yet. No focus request
		// is passed to the superclass.
		if( isEditable() ) {
			int count = mSettingTree.getSelectionCount();
			if( count == 0 ) {
				if( mSettingTree.getRowCount() != 0 ) {
					mSettingTree.setSelectionRow( 0 );
				}
			}
		}
	}

/* =========================================================================
 * Implmentation of settingChangeListener interface...
 * ======================================================================= */

	/**
	 * This method is called whenever a device option has changed.
	 *
	 * @param event			The event to be processed.
	 */

	public void valueChanged( SettingChangeEvent event ) {
		// Save the setting value.
		SettingDescription description = event.getDescription();
		// The returned set holds the settings affected by this change; the tree is refreshed with
		// exactly that set.
		SettingSet settingSet = mDeviceCapabilities.setDeviceOptionValue(description);
		// Update the setting tree with respect to the modified settings.
		mSettingTree.settingsChanged( settingSet );
	}
	
/* =========================================================================
 * Overriden Component methods...
 * ======================================================================= */
	
	/**
	 * Invoked whenever a component is created by the application.
	 */
	
	public void addNotify() {
		super.addNotify();
		// Registered only while displayed and removed in removeNotify, so re-adding the panel does
		// not register it twice.
		mSettingEditor.addSettingChangeListener( this );
	}
	
	/**
	 * Invoked whenever a component is destroyed by the application.
	 */
	
	public void removeNotify() {
		mSettingEditor.removeSettingChangeListener( this );
		super.removeNotify();
	}

/* =========================================================================
 * Non-public methods...
 * ======================================================================= */
	
	/**
	 * Invoked on the first creation of this <code>DeviceOptionsGroup</code>
	 * object.
	 * 
	 * @return	The JPanel that contains the controls associated with this
	 * 			object. Will not return <i>null</i>.
	 */
	
	private final JPanel createContents() {
		// Create the setting tree.
		mSettingTree.setRootVisible( false );
		// With the root hidden and no root handles, the top-level option groups appear as a flat
		// list.
		mSettingTree.setShowsRootHandles( false );
		// Place the setting tree into a scroll pane.
		mScrollPane.getVerticalScrollBar().setPreferredSize( new Dimension( 14, 0 ) );
		mScrollPane.getHorizontalScrollBar().setPreferredSize( new Dimension( 0, 14 ) );
		// The scroll pane and viewport are non-opaque so the group background shows through. In
		// read-only mode the tree is non-opaque as well.
		mScrollPane.setOpaque( false );
		mScrollPane.getViewport().setOpaque( false );
        ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
		mDeviceOptionsGroup.setTitle(resources.getLabel( DEVICE_OPTIONS_GROUP_ID ));
		mDeviceOptionsGroup.setIcon(resources.getImageIcon( DEVICE_OPTIONS_GROUP_ID, GuiConstants.ICON_SIZE_32x32 ));
		mDeviceOptionsGroup.setContents(mScrollPane);
		// Place the setting tree and setting tree editor panel into a common
		// container.
		JPanel panel2 = new JPanel( new BorderLayout( 0, 18 ) );
		panel2.add( mDeviceOptionsGroup, BorderLayout.CENTER );
		panel2.add( mSettingEditor, BorderLayout.PAGE_END );
		panel2.setOpaque( false );
		return( panel2 );
	}

	/**
	 * Establishes the visual representation of this
	 * <code>DeviceOptionsGroup</code> object with respect to the
	 * <code>editable</code> property.
	 */

	private final void updateEditable() {
		if( mEditable ) {
			// A fresh JScrollPane supplies the look-and-feel's default border, which is restored
			// in editable mode.
			Border border = new JScrollPane().getBorder();
			mScrollPane.setBorder( border );
			mSettingTree.setEnabled( true );
			mSettingTree.setOpaque( true );
			// Selecting the first row gives the editor a setting to show.
			mSettingTree.setSelectionRow( 0 );
			mSettingEditor.setVisible( true );
		}
		else {
			EmptyBorder b = new EmptyBorder(0, 0, 0, 0);
			mScrollPane.setBorder( b );
			mSettingTree.setEnabled( false );
			mSettingTree.setOpaque( false );
			// Read-only mode shows no selection and hides the editor.
			mSettingTree.clearSelection();
			mSettingEditor.setVisible( false );
		}
	}

	/**
	 * Updates the content of this <code>DeviceOptionsGroup</code> object both
	 * with respect to the devices capabilities object (maintained by this
	 * object) and the user interface.
	 */
	
	private final void updateContents() {
		SettingOrder sortOrder = SettingOrderFactory.getSettingOrderFactory().
				getSettingOrder( SettingOrderFactory.ORDER_DEVICE_OPTIONS );
		ConstantString[] deviceOptionGroup = PeltSwingUtilities.getOptionGroups(mDeviceCapabilities.getDeviceModel(), mDeviceCapabilities.getDeviceOptions());
		SettingSet deviceOptionValueSettingSet = mDeviceCapabilities.settingSetOfDeviceOptions();
		// The tree is rebuilt from the current model and options. expandAll must follow the
		// rebuild so every group is shown open.
		mSettingTree.updateTree( sortOrder, deviceOptionGroup, deviceOptionValueSettingSet );
		mSettingTree.expandAll();
	}

}
