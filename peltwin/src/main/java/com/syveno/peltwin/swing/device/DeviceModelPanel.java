package com.syveno.peltwin.swing.device;

import com.syveno.device_module.IDeviceModels;
import com.syveno.peltwin.DeviceCapabilities;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiMessage;
import com.syveno.swing.GuiTitledGroup;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class implements the user interface used to specify the desired printer
 * or copier model.
 */

public class DeviceModelPanel extends JPanel implements DeviceResourceDefinition, ListSelectionListener {
	
	/*
	 * Private instance fields...
	 */
	private JList mDeviceList;
	/**
	 * Remembers the last valid selection so that it can be restored when the list selection is
	 * cleared.
	 */
	private int mSelectedDeviceIndex;
	private JLabel mDeviceImage;

/* =========================================================================
 * Constructors...
 * ======================================================================= */
	
	/**
	 * Constructs a <code>DeviceModelPanel</code> object.
	 */
	
	public DeviceModelPanel() {
		super( new BorderLayout( 0, 0 ) );
		/* -----------------------------------------------------------------
		 * Initialize the instance fields.
		 * -------------------------------------------------------------- */
        PeltSwingUtilities.getResourceFactory();
		// The list contents are fixed at construction.
		ConstantString[] supported = DeviceCapabilities.getSupportedDeviceModels();
		mDeviceList = new JList( supported );
		mDeviceImage = new JLabel();
		// Index 0 is selected by createContents, and updateDeviceImage dereferences the selected
		// value. The supported model list therefore needs at least one entry.
		mSelectedDeviceIndex = 0;
		/* -----------------------------------------------------------------
		 * Create the user interface for this component.
		 * -------------------------------------------------------------- */
		super.add( createContents(),BorderLayout.CENTER );
		super.setOpaque( false );
	}
	
/* =========================================================================
 * Public methods...
 * ======================================================================= */

	/**
	 * Gets the device model designation that was last selected by the user.
	 *
	 * @return	The device model (one of the definitions in IDeviceModels).
	 */

	public ConstantString getSelectedDeviceModel() {
		// valueChanged re-selects the last index whenever the selection is cleared, so a model is
		// normally selected.
		return( (ConstantString)mDeviceList.getSelectedValue() );
	}

/* =========================================================================
 * Overriden Component methods...
 * ======================================================================= */
	
	/**
	 * Specifies the component to be created. This method initializes the
	 * component before it is displayed.
	 */
	
	public void addNotify() {
		super.addNotify();
		// The listener is attached only while the panel is displayed. Pairing it with removeNotify
		// keeps repeated add/remove cycles from registering it twice.
		mDeviceList.addListSelectionListener( this );
	}
	
	/**
	 * Specifies the component to be destroyed.
	 */
	
	public void removeNotify() {
		mDeviceList.removeListSelectionListener( this );
		super.removeNotify();
	}

/* =========================================================================
 * Implementation of ListSelectionListener interface...
 * ======================================================================= */

	/**
	 * This method is called whenever a new item has been selected from the
	 * device models list. When a new device model has been selected, the
	 * object invoking this method becomes the "current" value.
	 */

	public void valueChanged(ListSelectionEvent e) {
		// Intermediate events during a mouse drag are ignored; only the final selection is
		// handled.
		if( !e.getValueIsAdjusting() ) {
			// The user selected a new value from the device models list.
			// Update the appropriate instance fields.
			int index = mDeviceList.getSelectedIndex();
			if( index >= 0 ) {
				mSelectedDeviceIndex = index;
				updateDeviceImage();
			}
			else {
				// An empty selection is undone by re-selecting the previous index. That fires
				// another event with a valid index, which then updates the image.
				if( mSelectedDeviceIndex >= 0 ) {
					mDeviceList.setSelectedIndex( mSelectedDeviceIndex );
				}
			}
		}
	}
	
/* =========================================================================
 * Non-public methods....
 * ======================================================================= */

	/**
	 * Creates the "contents" of this <code>DeviceModelPanel</code> object.
	 *
	 * @return	The JPanel containing this component's "contents". Will
	 * 			not return <i>null</i>.
	 */

	private final JPanel createContents() {
        ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
        GuiMessage modelMessage = new GuiMessage(resources.getMessage( DEVICE_MODEL_DESCRIPTION_ID ));
		modelMessage.setOpaque( false );
		// Create the device model list.
		mDeviceList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		// The listener is not attached yet, so setting the selection here raises no event. The
		// image is therefore updated explicitly below.
		mDeviceList.setSelectedIndex( mSelectedDeviceIndex );
		mDeviceList.setCellRenderer( new DeviceModelListRenderer() );
		// Place the device list into a scroll pane.
		JScrollPane scrollPane = new JScrollPane( mDeviceList,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// Scroll bars are 14 pixels thick. The 0 in the other dimension is left to the layout.
		scrollPane.getVerticalScrollBar().setPreferredSize( new Dimension( 14, 0 ) );
		scrollPane.getHorizontalScrollBar().setPreferredSize( new Dimension( 0, 14 ) );
		updateDeviceImage();
		// Add the title, device list, and device img to a JPanel.
		JPanel contentsPanel = new JPanel( new BorderLayout( 36, 5 ) );
		contentsPanel.add( modelMessage, BorderLayout.PAGE_START );
		contentsPanel.add( scrollPane, BorderLayout.CENTER );
		contentsPanel.add( mDeviceImage, BorderLayout.LINE_END);
		contentsPanel.setOpaque( false );
		JPanel wrapperPanel = new JPanel(new BorderLayout(0,0));
		// Placing the contents at PAGE_START keeps them at their preferred height instead of
		// stretching vertically.
		wrapperPanel.add(contentsPanel, BorderLayout.PAGE_START);
		wrapperPanel.setOpaque( false );
		String groupTitle = resources.getLabel( DEVICE_MODEL_GROUP_ID );
		ImageIcon groupIcon = resources.getImageIcon( DEVICE_MODEL_GROUP_ID, GuiConstants.ICON_SIZE_32x32 );
		GuiTitledGroup group = new GuiTitledGroup( groupTitle, groupIcon, wrapperPanel );
		group.setOpaque( false );
		JPanel rootPanel = new JPanel(new BorderLayout(0,0));
		rootPanel.add(group, BorderLayout.CENTER);
		rootPanel.setOpaque(false);
		// Return the newly created JPanel to the caller.
		return( rootPanel );
	}

	/**
	 * Sets an image next to the device list with respect to what's currently
	 * selected in the device list.
	 */

	private final void updateDeviceImage() {
		String imgPath = null;
		ImageIcon img = null;
		ConstantString model = (ConstantString)mDeviceList.getSelectedValue();
		// Maps each model to an image file. Several models share one file, and the TDS860 models
		// reuse the TDS800 image.
		if( model.equals( IDeviceModels.TDS400_NGC_22 ) ||
			model.equals( IDeviceModels.TDS400_NGC_40 ) ||
			model.equals( IDeviceModels.TDS400_NGC_50 ) ||
			model.equals( IDeviceModels.TDS400_NGC_60 ) ||
			model.equals( IDeviceModels.TDS400_NGC_61 ) ||
			model.equals( IDeviceModels.TDS400_NGC_62 ) ||
			model.equals( IDeviceModels.TDS400_NGC_80 ) ||
			model.equals( IDeviceModels.TDS400_NGC_801 ) ||
			model.equals( IDeviceModels.TDS400_NGC_90 ) ||
			model.equals( IDeviceModels.TDS400_NGC_1100 ) ||
			model.equals( IDeviceModels.TDS400_NGC_1200 ) ||
			model.equals( IDeviceModels.TDS400_NGC_1430 ) ||
			model.equals( IDeviceModels.TDS400_NGC_1090 )) {
			imgPath = "deviceTDS400.jpg";
		} else if(model.equals( IDeviceModels.TDS600_NGC_30 ) ||
				model.equals( IDeviceModels.TDS600_NGC_40 ) ||
				model.equals( IDeviceModels.TDS600_NGC_50 ) ||
				model.equals( IDeviceModels.TDS600_NGC_60 ) ||
				model.equals( IDeviceModels.TDS600_NGC_61 ) ||
				model.equals( IDeviceModels.TDS600_NGC_62 ) ||
				model.equals( IDeviceModels.TDS600_NGC_80 ) ||
				model.equals( IDeviceModels.TDS600_NGC_801 ) ||
				model.equals( IDeviceModels.TDS600_NGC_90 ) ||
				model.equals( IDeviceModels.TDS600_NGC_1080 )  ||
				model.equals( IDeviceModels.TDS600_NGC_1090 )) {
				imgPath = "deviceTDS600.jpg";
		} else if(model.equals( IDeviceModels.TDS800_NGC_30 ) ||
				model.equals( IDeviceModels.TDS800_NGC_40 ) ||
				model.equals( IDeviceModels.TDS800_NGC_50 ) ||
				model.equals( IDeviceModels.TDS800_NGC_60 ) ||
				model.equals( IDeviceModels.TDS800_NGC_61 ) ||
				model.equals( IDeviceModels.TDS800_NGC_62 ) ||
				model.equals( IDeviceModels.TDS800_NGC_80 ) ||
				model.equals( IDeviceModels.TDS800_NGC_801 ) ||
				model.equals( IDeviceModels.TDS800_NGC_90 ) ||
				model.equals( IDeviceModels.TDS800_NGC_1090 )) {
				imgPath = "deviceTDS800.jpg";
		} else if( model.equals( IDeviceModels.TDS300_NGC_80 ) ||
						model.equals( IDeviceModels.TDS300_NGC_90 ) ||
						model.equals( IDeviceModels.TDS320_NGC_1060 ) ||
						model.equals( IDeviceModels.TDS320_NGC_1080 ) ||
						model.equals( IDeviceModels.TDS320_NGC_1090 )) {
			imgPath = "deviceTDS300.jpg";
		} else if( model.equals( IDeviceModels.P9800 )) {
			imgPath = "device9800.jpg";
		} else if( model.equals( IDeviceModels.P9700 )) {
			imgPath = "device9700.jpg";
		} else if(model.equals( IDeviceModels.P9600R1 ) || 
				model.equals( IDeviceModels.P9600_NGC_10 ) ||
				model.equals( IDeviceModels.P9600_NGC_20 ) ||
				model.equals( IDeviceModels.P9600_NGC_21 ) ) {
			imgPath = "device9600.jpg";
		} else if( model.equals( IDeviceModels.P9400R4 ) || model.equals( IDeviceModels.P9400II ) ) {
			imgPath = "device9400.jpg";
		} else if( model.equals( IDeviceModels.P9300R1 ) ) {
			imgPath = "device9300.jpg";
		} else if( model.equals( IDeviceModels.P5200 ) ) {
			imgPath = "device5200.jpg";
		} else if( model.equals( IDeviceModels.P5250 ) ) {
			imgPath = "device5250.jpg";
		} else if( model.equals( IDeviceModels.P5150 ) ) {
			imgPath = "device5150.jpg";
		} else if( model.equals( IDeviceModels.P5120 ) ) {
			imgPath = "device5120.jpg";
		} else if( model.equals( IDeviceModels.CS5050)  || 
				model.equals( IDeviceModels.CS5070)  ||
				model.equals( IDeviceModels.CS5090)) {
			imgPath = "deviceCS50xx.jpg";
		}else if ( model.equals( IDeviceModels.TCS400_NGC_60 ) || 
				model.equals( IDeviceModels.TCS400_NGC_61 ) ||
				model.equals( IDeviceModels.TCS400_NGC_62 ) ||
				model.equals( IDeviceModels.TCS400_NGC_70 ) ||
				model.equals( IDeviceModels.TCS400_NGC_71 ) ||
				model.equals( IDeviceModels.TCS400_NGC_80 ) ||
				model.equals( IDeviceModels.TCS400_NGC_90 ) ||
				model.equals( IDeviceModels.TCS400_NGC_1090 )) {
			imgPath = "deviceTCS400.jpg";
		}
		else if ( model.equals( IDeviceModels.TDS860_NGC_90 ) || 
				model.equals( IDeviceModels.TDS860_NGC_1080 ) ||
				model.equals( IDeviceModels.TDS860_NGC_1090 ) ) {
			imgPath = "deviceTDS800.jpg";
		}
		else if ( model.equals( IDeviceModels.TDS700_NGC_1200 ) || 
				model.equals( IDeviceModels.TDS700_NGC_1350 ) ||
				model.equals( IDeviceModels.TDS700_NGC_1430 )) {
			imgPath = "deviceTDS700.jpg";
		}
		else if ( model.equals( IDeviceModels.TCS500_NGC_90 ) || 
				model.equals( IDeviceModels.TCS500_NGC_1200 ) ||
				model.equals( IDeviceModels.TCS500_NGC_1201 ) ||
				model.equals( IDeviceModels.TCS500_NGC_1430 ) ) {
			imgPath = "deviceTCS500.jpg";
		}
		// Create an image to be displayed next to the device list.
		if( imgPath != null ) {
			// Images are loaded from the class loader root. A missing resource leaves img null and
			// falls through to the empty-border branch.
			URL url = getClass().getClassLoader().getResource( imgPath );
			if( url != null ) img = new ImageIcon( url );
		}
		// If we have an icon for the device, show it. Otherwise, reserve the
		// space of the default image with an empty border.
		if( img != null ) {
			mDeviceImage.setIcon( img );
			mDeviceImage.setBorder( new EmptyBorder( 0, 0, 0, 0 ) );
		}
		else {
			// The deviceTDS800.jpg resource must exist; its size reserves the image area so the
			// list does not shift. For a 120x90 image the border is 90 pixels at the top and 120
			// on the left.
			img = new ImageIcon( getClass().getClassLoader().getResource( "deviceTDS800.jpg" ) );
			EmptyBorder b = new EmptyBorder( img.getIconHeight(), img.getIconWidth(), 0, 0);
			mDeviceImage.setIcon( null );
			mDeviceImage.setBorder( b );
		}
	}

}
