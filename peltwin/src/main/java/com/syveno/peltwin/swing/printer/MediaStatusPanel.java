/*
 * Shows the media loaded in a printer as a read-only four-column table: feeder, size, type with
 * weight, and status. updatePanel replaces every row with rows built by createTableData from a
 * MediaStatus, listing rolls before trays, and then lets PeltSwingUtilities fit the column widths.
 * Each column has its own renderer instance, which draws both the header and the cells of that
 * column. Headers show resource labels, and cells are greyed out unless their row's status equals
 * MEDIA_STATUS_OK.
 */
package com.syveno.peltwin.swing.printer;

import com.syveno.peltwin.MediaProperties;
import com.syveno.peltwin.MediaStatus;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.media.MediaWeight;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class MediaStatusPanel extends JPanel implements PrinterResourceDefinition
{
	/**
	 * These entries are resource ids, not display text; CellRenderer looks each one up with
	 * getLabel when it draws the header. Their order must match the index constants below.
	 */
	private static final String [] 	COLUMN_NAMES			= new String []
	{
		"peltwin.printer.media.status.column.feeder",
		"peltwin.printer.media.status.column.size",
		"peltwin.printer.media.status.column.type",
		"peltwin.printer.media.status.column.status"
	};

	
	/**
	 * These indices address both model and view columns. They stay in step because column
	 * reordering is disabled on the header.
	 */
	private static final int COLUMN_FEEDER_INDEX 		= 0;
	private static final int COLUMN_SIZE_INDEX 			= 1;
	private static final int COLUMN_TYPE_INDEX 			= 2;
	private static final int COLUMN_STATUS_INDEX		= 3;
	
	// Members
	private JTable			mTable;		
	
	/**
     * The constructor of this class.
     */
	public MediaStatusPanel ()
	{
		// Call parent constructor
		super ();
		
		super.setLayout (new BorderLayout (0, 0));
        
		// Create panel contents
        mTable = createTable ();
		// mTable must exist before this call, because createContents places both the table and its
		// header into the scroll pane.
		super.add (createContents (), BorderLayout.CENTER);
	}

	/**
	 * Updates the panel with the specified media status.
	 */
	public void updatePanel (MediaStatus mediaStatus)
	{
		DefaultTableModel model;
		
		model = (DefaultTableModel) mTable.getModel ();
		
		// Remove all existing rows
		int numRows = model.getRowCount ();
		// The count is read once and index 0 is removed that many times, because each removal
		// shifts the remaining rows up by one.
		for (int i = 0; i < numRows; i++)
		{
			model.removeRow (0);
		}
		
		// Add new media data
		Vector data = createTableData (mediaStatus);
		
		for (Iterator iter = data.iterator (); iter.hasNext ();)
		{
			Vector row = (Vector) iter.next ();
			// Each row is a Vector whose elements are in column order, as built by createTableRow.
			model.addRow (row);
		}
		
		// Optimize table columns for new data
        PeltSwingUtilities.optimizeTableColumnWidths (mTable);
	}
		
	private final JTable createTable ()
	{
		Vector data;		
		
		TableModel tableModel;
		JTable table;	
		FeederRenderer feederRenderer;
		CellRenderer sizeRenderer;
		CellRenderer typeRenderer;
		StatusRenderer statusRenderer;
		TableColumnModel columnModel;
		TableColumn column;
		JTableHeader tableHeader;
		
		data = new Vector (0);
		tableModel = new DefaultTableModel (data, new Vector (Arrays.asList (COLUMN_NAMES)));
		table = new JTable (tableModel);
        
		table.setRowHeight (20);
		table.setShowGrid (false);
		table.setOpaque (false);
		// Disabling the table blocks user selection and editing, so the table only displays data.
		table.setEnabled (false);
        
		// Size and type share the CellRenderer class but get separate instances. Because each
		// instance draws both its header and its cells, every call must reset the font, text, icon
		// and enabled state.
		feederRenderer = new FeederRenderer ();
		sizeRenderer = new CellRenderer ();
        typeRenderer = new CellRenderer ();
		statusRenderer = new StatusRenderer ();
		
		columnModel = table.getColumnModel ();
        
		column = columnModel.getColumn (COLUMN_FEEDER_INDEX);
		column.setCellRenderer (feederRenderer);
		column.setHeaderRenderer (feederRenderer);
		
		column = columnModel.getColumn (COLUMN_SIZE_INDEX);
		column.setCellRenderer (sizeRenderer);
		column.setHeaderRenderer (sizeRenderer);
		
        column = columnModel.getColumn (COLUMN_TYPE_INDEX);
		column.setCellRenderer (typeRenderer);
		column.setHeaderRenderer (typeRenderer);
        
        column = columnModel.getColumn (COLUMN_STATUS_INDEX);
		column.setCellRenderer (statusRenderer);
		column.setHeaderRenderer (statusRenderer);

        // Initialize table header
        tableHeader = table.getTableHeader ();
        tableHeader.setReorderingAllowed (false);
        tableHeader.setResizingAllowed (false);
        tableHeader.setOpaque (false);
		
		return (table);
	}

	private final JPanel createContents ()
	{
		JPanel contentPanel;
		JPanel wrapperPanel;
        JScrollPane scrollPane;
		
		contentPanel = new JPanel (new BorderLayout
        (
            0,
            0
        ));
		contentPanel.add (mTable, BorderLayout.CENTER);
        contentPanel.setOpaque (false);
		
		scrollPane = new JScrollPane (contentPanel,
                                      JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                      JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.getVerticalScrollBar ().setPreferredSize
        (
            new Dimension (14, 0)
        );
        scrollPane.getHorizontalScrollBar ().setPreferredSize
        (
            new Dimension (0, 14)
        );
        // The table sits inside contentPanel instead of being the viewport view, so JTable does
        // not put its header into the scroll pane by itself; this line installs it explicitly.
        scrollPane.setColumnHeaderView (mTable.getTableHeader ());
        scrollPane.setBorder (new EmptyBorder
        (
            0,
            0,
            0,
            0
        ));
        // The viewport and the column header are made transparent as well, so whatever lies behind
        // the panel shows through every layer.
        scrollPane.setOpaque (false);
        scrollPane.getViewport ().setOpaque(false);
        scrollPane.getColumnHeader ().setOpaque (false);
        
        wrapperPanel = new JPanel (new BorderLayout
        (
            0,
            0
        ));
		wrapperPanel.add (scrollPane, BorderLayout.CENTER);
		wrapperPanel.setOpaque (false);
		
		return (wrapperPanel);
	}	
    
	private final TableModel createTableModel (MediaStatus mediaStatus)
	{
		Vector data;
		Vector columns;
		TableModel tableModel;
		
		data = createTableData (mediaStatus);
		columns = new Vector (Arrays.asList (COLUMN_NAMES));
		tableModel = new DefaultTableModel (data, columns);

		return (tableModel);
	}
	
	private final Vector createTableData (MediaStatus mediaStatus)
	{
		MediaProperties[] rollProperties;
		MediaProperties[] trayProperties;		
		Vector vector;
		Vector tableRow;
		ResourceFactory resourceFactory;
		String tableRowLabel;
		Integer rollNumber;
		Integer trayNumber;
		
		rollProperties = mediaStatus.getRollProperties ();
		trayProperties = mediaStatus.getTrayProperties ();
		// The capacity is the roll count plus the tray count, one row per feeder.
		vector = new Vector (rollProperties.length + trayProperties.length);
		
		resourceFactory = PeltSwingUtilities.getResourceFactory ();
		
		// Add rolls to table
		for (int i = 0; i < rollProperties.length; i++)
		{
			// Feeders are numbered from 1 within each kind. For example, two rolls and one tray
			// give the labels roll 1, roll 2 and tray 1, each formatted by the row.roll or
			// row.tray message.
			rollNumber = new Integer (i + 1);
			tableRowLabel = resourceFactory.getFormattedMessage
			(
				"peltwin.printer.media.status.row.roll",
				new Object [] { rollNumber }
			);
			tableRow = createTableRow (tableRowLabel, rollProperties [i]);
			vector.add (tableRow);
		}
		
		// Add trays to table
		for (int i = 0; i < trayProperties.length; i++)
		{
			trayNumber = new Integer (i + 1);
			tableRowLabel = resourceFactory.getFormattedMessage
			(
				"peltwin.printer.media.status.row.tray",
				new Object [] { trayNumber }
				);
			tableRow = createTableRow (tableRowLabel, trayProperties [i]);
			vector.add (tableRow);
		}
		
		return (vector);
	}
	
	private final Vector createTableRow (String rowLabel, MediaProperties mediaProperties)
	{
		Vector vector;
		String mediaSize;
		String mediaType;
		
		vector = new Vector (COLUMN_NAMES.length);
		mediaSize = convertMediaSizeToString (mediaProperties.getMediaSize ());
		mediaType = convertMediaTypeAndWeightToString
		(
			mediaProperties.getMediaType(), 
			mediaProperties.getMediaWeight ()
		);
		
		vector.add (rowLabel);
		vector.add (mediaSize);
		vector.add (mediaType);
		// The status is kept as a raw object, not as text, so StatusRenderer and CellRenderer can
		// compare it with MEDIA_STATUS_OK.
		vector.add (mediaProperties.getMediaStatus ());
	
		return (vector);
	}
	
    /**
     * Converts the specified media size to a string.
     */
	private static final String convertMediaSizeToString (ConstantString mediaSize)
	{
		// The size value becomes text through the resource prefix of the media-size setting path.
		String str = PeltSwingUtilities.convertSettingValueToString
        (
			PeltSwingUtilities.convertSettingTypeToResourceIdPrefix
            (
				SettingPaths.SP_MEDIA_MEDIA_SIZE
			), 
			mediaSize
		);
		
		// Remove "landscape" substrings, if present.
		str = str.replaceAll ("landscape", "");
		
		// replaceAll removed every occurrence of the word but not the spaces around it, so "A4
		// landscape" comes back as "A4 " with a trailing space.
		return (str);
	}
		
    /**
     * Converts the specified media type to a string by including the media weight.
     */
	private static final String convertMediaTypeAndWeightToString (ConstantString mediaType, ConstantString mediaWeight)
	{
		StringBuffer buffer;
		
		buffer = new StringBuffer ();
		
		// Add media type with potentially crippled "thickness" suffix
		String typeResourceIdPrefix;
		String uncrippledString;
		int leftBracketIndex;
		int rightBracketIndex;
		
		// The prefix taken from the media-type setting path turns mediaType into its display text.
		typeResourceIdPrefix = PeltSwingUtilities.convertSettingTypeToResourceIdPrefix
        (
			SettingPaths.SP_MEDIA_MEDIA_TYPE
        );
        
		uncrippledString = PeltSwingUtilities.convertSettingValueToString
        (
            typeResourceIdPrefix, 
            mediaType
        );

		// Weight data may be present between "(" and ")" in the string.
		// The bracketed part is removed only when a "(" directly followed by a digit comes before
		// the last ")". For example, "Paper (80 g)" becomes "Paper ", and the space is trimmed
		// later.
		leftBracketIndex = uncrippledString.lastIndexOf ("(");
		rightBracketIndex = uncrippledString.lastIndexOf (")");
		
		// charAt(leftBracketIndex + 1) is evaluated only when a ")" lies after the "(", so that
		// index is always inside the string.
		if ((leftBracketIndex >= 0) && 
            (rightBracketIndex > leftBracketIndex) && 
            Character.isDigit (uncrippledString.charAt (leftBracketIndex + 1)))
		{
			String tempStr = uncrippledString.substring (0, leftBracketIndex);
				
			// Text after ")" is kept only when at least two characters follow it. For "Paper (80
			// g) A" (length 14, ")" at index 11), the test 11 < 12 holds and " A" is appended,
			// which gives "Paper  A".
			if (rightBracketIndex < (uncrippledString.length()-2))
			{
				tempStr += uncrippledString.substring (rightBracketIndex + 1, uncrippledString.length());
			}
			
			uncrippledString = tempStr;
		}
		
		// trim removes spaces only at the ends, such as the space left before a removed bracket;
		// inner spaces stay.
		buffer.append (uncrippledString.trim ());
		
		// Add media weight, if present
		if (!mediaWeight.equals (MediaProperties.MEDIA_PROPERTY_NOT_DEFINED))
		{
			buffer.append (", ");
			
			// The weight text uses a resource prefix built from the media-type path combined with
			// MediaWeight.class. A type "Plain" therefore becomes "Plain, " followed by the weight
			// label.
			buffer.append
            (
                PeltSwingUtilities.convertSettingValueToString
                (
					PeltSwingUtilities.convertSettingTypeToResourceIdPrefix
                    (
                        new SettingPath (SettingPaths.SP_MEDIA_MEDIA_TYPE, MediaWeight.class)
                    ), 
                    mediaWeight
                )
			);
		}
		
		return (buffer.toString ());
	}
	
	//
	// Inner classes
	//
	
    /**
     * This inner class is defined to render the "ok / empty" string in the last column of the media status panel.
     */
	private final class StatusRenderer extends CellRenderer
	{
        /**
         * The constructor of this class.
         */
		public StatusRenderer ()
		{
			// Call parent constructor
			super ();
		}

		//// javax.swing.table.TableCellRenderer
		public Component getTableCellRendererComponent
        (
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column
        )
		{
			ResourceFactory resourceFactory;
			
            // Call parent method
			super.getTableCellRendererComponent
            (
                table,
                value,
                isSelected,
                hasFocus,
                row,
                column
            );
			
            // Set table cell text
			if ((row == -1) && (table != null))
			{
				// Table header
			}
			else
			{
				// Table cell
				resourceFactory = PeltSwingUtilities.getResourceFactory ();
				
				// Every status other than MEDIA_STATUS_OK shows the empty message. The cast
				// expects the status column to hold ConstantString values. In the header branch,
				// the label the parent call set stays unchanged.
				if (((ConstantString) value).equals (MediaProperties.MEDIA_STATUS_OK))		
				{
					setText (resourceFactory.getMessage ("peltwin.printer.media.status.value.ok"));
				}
				else																		
				{
					setText (resourceFactory.getMessage ("peltwin.printer.media.status.value.empty"));
				}
			}
			
			return (this);
		}
	}

    /**
     * This inner class is defined to properly render the "Feeder" string in the first column of the media status
     * panel.
     */
    private final class FeederRenderer extends CellRenderer
	{
        /**
         * The constructor of this class.
         */
		public FeederRenderer ()
		{
			// Call parent constructor
			super ();
			
			// Feeder labels align to the leading edge, which overrides the centring that
			// CellRenderer sets.
			setHorizontalAlignment (SwingConstants.LEADING);
		}
		
		//// javax.swing.table.TableCellRenderer
		public Component getTableCellRendererComponent
        (
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column
        )
		{
			ResourceFactory resourceFactory;
			
			// Call parent method
			super.getTableCellRendererComponent
            (
                table,
                value,
                isSelected,
                hasFocus,
                row,
                column
            );			
			
			// Set table cell text and icon	
			resourceFactory = PeltSwingUtilities.getResourceFactory ();
			
			// The header branch clears the icon left by an earlier cell call on this same
			// instance. Cells get their text again, along with the feeder icon.
			if ((row == -1) && (table != null))
			{
				// Table header
				setIcon (null);
			}
			else
			{
				// Table cell
				setText (value.toString ());
				setIcon (resourceFactory.getImageIcon
                (
                    "peltwin.printer.media.status.column.feeder",
                    0
                ));
			}
            
			return (this);
		}
	}
    
    /**
     * This inner class is defined to render the headers and all strings in all but the last cell in the media status
     * panel.
     */
	protected class CellRenderer extends DefaultTableCellRenderer
	{
		/**
		 * Both fonts are taken once, from the renderer's default font, so a header is always bold
		 * and a cell always plain, whatever the previous call set.
		 */
		private Font mNormalFont = getFont ();
		private Font mBoldFont = mNormalFont.deriveFont (Font.BOLD);
		
        /**
         * The constructor of this class.
         */
		public CellRenderer()
		{
			// Call parent constructor
			super ();
			
			super.setBorder (new EmptyBorder
            (
                1,
                1,
                1,
                1
            ));
			
			super.setOpaque (false);
			super.setHorizontalAlignment (SwingConstants.CENTER);
		}
		
		//// javax.swing.table.TableCellRenderer
		public Component getTableCellRendererComponent
        (
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column
        )
		{
			ResourceFactory resourceFactory;
			
			resourceFactory = PeltSwingUtilities.getResourceFactory ();

			// Set table cell text; cells are enabled only when the media status is ok
			if ((row == -1) || (table == null))
			{
				// Table header
				setFont (mBoldFont);
				// Header values are the resource ids from COLUMN_NAMES, so the visible header is
				// the looked-up label. The tooltip is cleared so that a header never keeps a
				// tooltip from a cell.
				setText (resourceFactory.getLabel (value.toString ()));				
				setEnabled (true);
				setToolTipText (null);
			}
			else
			{
				// Table cell
				setFont (mNormalFont);
				setText (value.toString ());
				// The full text is repeated as a tooltip, so a value cut off by a narrow column
				// can still be read.
				setToolTipText (value.toString ());
				
				// The status is read through the table using a view column index. That index
				// matches the model's because header reordering is disabled.
				Object status = table.getValueAt
				(
					row, 
					COLUMN_STATUS_INDEX
				);
				if ((status != null) && 
                    (status.equals (MediaProperties.MEDIA_STATUS_OK)))
				{
					setEnabled (true);
				}
				else
				{
					setEnabled (false);
				}
			}
			
			return (this);
		}
	}
}
