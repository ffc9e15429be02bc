package com.syveno.peltwin.swing.device;

import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.border.EmptyBorder;

/**
 * This class implements the ListCellRenderer interface for printer and
 * copier models. 
 */

public class DeviceModelListRenderer extends DefaultListCellRenderer {

/* =========================================================================
 * Constructors...
 * ======================================================================= */
	
	/**
	 * Constructs a <code>DeviceModelListRenderer</code> object.
	 */
	
	public DeviceModelListRenderer() {
		super();
		/* -----------------------------------------------------------------
		 * Set the default border for list items.
		 * -------------------------------------------------------------- */
		setBorder( new EmptyBorder( 1, 1, 1, 1 ) );
	}

/* =========================================================================
 * Implmementation of ListCellRenderer interface...
 * ======================================================================= */

	/**
	 * Returns the component used for drawing the specified item. Most
	 * subclasses of <code>ListCellRenderer</code> will use this method to
	 * configure a label component and return it to the caller. This method
	 * is expected to store any state that will be used to render the
	 * specified object.
	 *
	 * @param list			The rendering list.
	 * @param value			The value of the object to be rendered.
	 * @param index			The index of the item's position in the rendering
	 *						list.
	 * @param isSelected	<i>true</i> if the specified cell is selected,
	 *						<i>false</i> if the specified cell is not selected.
	 * @param cellHasFocus	<i>true</i> if the specified cell has the focus,
	 *						<i>false</i> if the specified cell does not have the
	 *						focus.
	 * @return	A reference to the Rendering component. Guaranteed to return
	 * 			a nonnull value as long as the receiver has been instantiated.
	 */

	public Component getListCellRendererComponent( JList list, Object	value, int index, boolean isSelected, boolean cellHasFocus ) {
		// This single component is reused for every cell, so colours, opacity and text must be set
		// on each call.
		if( isSelected ) {
			setForeground( list.getSelectionForeground() );
			setBackground( list.getSelectionBackground() );
			setOpaque( true );
		}
		else {
			setForeground( list.getForeground() );
			// Unselected cells are non-opaque, so the list background shows and the stale
			// background colour is not painted.
			setOpaque( false );
		}
		ResourceFactory resources = PeltSwingUtilities.getResourceFactory();
		// Each list value must be a ConstantString; its display label comes from the resource id
		// for that model.
		String key = PeltSwingUtilities.convertDeviceModelToResourceId( (ConstantString)value );
		String label = resources.getLabel( key );
		setText( label );
		return( this );
	}
	
}
