package com.syveno.peltwin.swing.device;

import com.syveno.device_module.ADevice;
import com.syveno.device_module.DeviceModule;
import com.syveno.device_module.DeviceModuleException;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiMessage;
import com.syveno.swing.GuiTitledGroup;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class maintains the 'information' with respect to a specific
 * <code>ADevice</code> implementation.
 * <p>
 * The following information is presented for each printer or copier supported.
 * <ul>
 * <li>printer/copier model designation as show in the user interface
 * <li>list of supported printer emulations (PDL's)
 * </ul>
 */

public class DeviceInformationPanel extends JPanel implements DeviceResourceDefinition {
	
	/*
	 * Private Instance fields...
	 */
	private GuiMessage mDeviceModel;
	private GuiMessage mSupportedEmulations;

/* =========================================================================
 * Constructors...
 * ======================================================================= */
	
	/**
	 * Constructs a <code>DeviceInformationPanel</code> object.
	 */
	
	public DeviceInformationPanel() {
		// The panel holds a single titled group that fills the whole area.
		super( new BorderLayout(0, 0) );
		/* -----------------------------------------------------------------
		 * Initialize the instance fields.
		 * -------------------------------------------------------------- */
		mDeviceModel = new GuiMessage();
		mSupportedEmulations = new GuiMessage();
		/* -----------------------------------------------------------------
		 * Create the user interface for this component.
		 * -------------------------------------------------------------- */
		ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
		// Both message fields must already exist because createContents places them in the grid.
		// Assigning them after this point would add null components.
		String groupTitle = resources.getLabel( DEVICE_INFORMATION_GROUP_ID );
		ImageIcon groupIcon = resources.getImageIcon( DEVICE_INFORMATION_GROUP_ID, GuiConstants.ICON_SIZE_32x32 );
		JPanel contentPanel = createContents();
		GuiTitledGroup group = new GuiTitledGroup( groupTitle, groupIcon, contentPanel );
		// The group and this panel are non-opaque so the parent's background shows through.
		group.setOpaque( false );
		super.add( group, BorderLayout.CENTER );
		super.setOpaque( false );
	}
	
	/**
	 * Constructs a new <code>DeviceInformationPanel</code> object.
	 * 
	 * @param deviceModel		The name of the device model. Must not be
	 * 							<i>null</i>.
	 * @param deviceOptions		The device options. Must not be <i>null</i>.
	 */
	
	public DeviceInformationPanel(ConstantString deviceModel, SettingDescription[] deviceOptions) {
		// this() builds the user interface first, so updateContents has the message fields to
		// write into.
		this();
		// Update the content of this component and its inferior components based on
		// the value of the specified device model and options.
		updateContents(deviceModel, deviceOptions);
	}
	
/* =========================================================================
 * Public methods...
 * ======================================================================= */
	
	/**
	 * Sets the printer or copier model designation and device options to the
	 * specified values.
	 *
	 * @param deviceModel	The device model (one of the constants defined
	 * 						in the IDeviceModels interface).
	 * @param deviceOptions	List containing the SettingDescription objects
	 * 						that specify all of the device options.
	 */
	
	public void updatePanel(ConstantString deviceModel, SettingDescription[] deviceOptions) {
		updateContents(deviceModel, deviceOptions);
	}
	
/* =========================================================================
 * Non-public methods...
 * ======================================================================= */
	
	/**
	 * Creates the user interface of this <code>DeviceInformationPanel</code> object.
	 * 
	 * @return	A reference to the JPanel that contains the user interface
	 * 			controls of this component.
	 */
	
	private final JPanel createContents() {
		/* -----------------------------------------------------------------
		 * Create the user interface:
		 * <pre>
		 *     - Model									(label)
		 *     - [value]								(gui-message)
		 *     - Supported Emulations:					(label)
		 *     - [value]								(gui-message)
		 * </pre>
		 * -------------------------------------------------------------- */
		JPanel panel = new JPanel( new GridBagLayout() );
		GridBagConstraints gbc = new GridBagConstraints();
		ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
		JLabel modelLabel = new JLabel( resources.getLabel( DEVICE_INFORMATION_MODEL_ID ) );
		JLabel emulationLabel = new JLabel( resources.getLabel( DEVICE_INFORMATION_SUPPORTED_EMULATIONS_ID ) );
		// Add the 'model' label.
		gbc.gridx = 0;
		gbc.gridy = 0;
		// The 12-pixel right inset keeps the label column apart from the value column.
		gbc.insets = new Insets( 1, 0, 1, 12 );
		gbc.anchor = GridBagConstraints.NORTHWEST;
		// Both columns use weightx 1, so extra width is shared equally between them.
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.NONE;
		panel.add( modelLabel, gbc );
		// Add the 'supported emulations' label.
		gbc.gridy = 1;
		panel.add( emulationLabel, gbc );
		// Add the device model display field.
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.insets = new Insets( 1, 0, 1, 0 );
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.weightx = 1;
		// The value fields stretch across their cell, while the labels keep their preferred width.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel.add( mDeviceModel, gbc );
		// Add the supported emulations display field.
		gbc.gridy = 1;
		panel.add( mSupportedEmulations, gbc );
		panel.setOpaque( false );
		return( panel );
	}
	
	/**
	 * Updates the device description found in this <code>DeviceInformationPanel</code>
	 * object with respect to the specified device model and settings.
	 * 
	 * @param deviceModel	The model designation of the device used to determine
	 * 						the content of this object.
	 * @param deviceOptions	The user-selectable device settings.
	 */
	
	private final void updateContents(ConstantString deviceModel, SettingDescription[] deviceOptions) {
		// Update the device model display control.
		mDeviceModel.setText( PeltSwingUtilities.convertDeviceModelToString( deviceModel ) );
		// Get the list of supported emulations.
		ConstantString[] emulations = getSupportedEmulations( deviceModel, deviceOptions );
		// Update the supported emulations display control.
		String textId = PeltSwingUtilities.convertSettingTypeToResourceIdPrefix( SettingPaths.SP_EMULATION_EMULATION );
		// Builds a comma-separated list. For three emulations A, B and C this gives "A, B, C". No
		// emulations gives an empty string, which blanks the field.
		StringBuffer sb = new StringBuffer();
		for( int i = 0; i < emulations.length; i++ ) {
			if( i != 0 ) sb.append( ", " );
			sb.append(PeltSwingUtilities.convertSettingValueToString( textId, emulations[i] ) );
		}
		mSupportedEmulations.setText( sb.toString() );
	}
	
	/**
	 * Sets the specified device description.
	 */
	
	public final void updateDeviceDescription(String desc){
		// Only the model text is replaced; the emulation list keeps its current text.
		mDeviceModel.setText(desc);
	}
	

	/**
	 * Gets a list containing the supported printer emulations.
	 * 
	 * @return	The list of supported printer emulations.
	 */
	
	private final ConstantString[] getSupportedEmulations(ConstantString deviceModel, SettingDescription[] deviceOptions) {
		// Initialize...
		ConstantString[] currentEmulations = null;
		try {
			// Iterate through all supported emulations in the specified device
			// model.
			ADevice device = DeviceModule.createDevice( deviceModel );
            // The options are applied before the emulation setting is read, so the value domain
            // read below belongs to this model with these options.
            device.setDeviceOptionValues( deviceOptions );
			// Both casts expect an Emulation setting with an EnumeratedValueRange domain. A
			// ClassCastException is not caught here.
			Emulation emulation = (Emulation)device.getDocumentSettings().getSetting( SettingPaths.SP_EMULATION_EMULATION );
            EnumeratedValueRange valueDomain = (EnumeratedValueRange)emulation.getValueDomain();
			Enumeration e = valueDomain.Elements();
			List emulations = new LinkedList();
			while( e.hasMoreElements() ) {
				ConstantString value = (ConstantString)e.nextElement();
				// UNKNOWN and UNSUPPORTED are dropped. The remaining values keep the order of the
				// enumeration.
				if( !value.equals( Emulation.UNKNOWN ) ) {
					if( !value.equals( Emulation.UNSUPPORTED ) ) {
						emulations.add( value );
					}
				}
			}
			currentEmulations = new ConstantString[emulations.size()];
			emulations.toArray( currentEmulations );
		}
		catch(DeviceModuleException dme){
			// If the device cannot be created or configured, an empty array is returned instead of
			// null. The emulation field then shows nothing.
			currentEmulations = new ConstantString[0];
		}
		catch (SettingSetException sse){
			currentEmulations = new ConstantString[0];
		}
		// Return the list of currently supported emulations to the caller.
		return( currentEmulations );
	}
	
}
