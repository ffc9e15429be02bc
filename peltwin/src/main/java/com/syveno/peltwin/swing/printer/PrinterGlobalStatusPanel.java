package com.syveno.peltwin.swing.printer;

import com.syveno.peltwin.PrinterInformation;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.SwingConstants;

/**
 * This class represents the top-level state information about the status of
 * a printer.
 * 
 */

public class PrinterGlobalStatusPanel extends JPanel
	implements PrinterResourceDefinition
{
	/**
	 * Creates a new empty printer status panel.
	 */
	
	public PrinterGlobalStatusPanel()
	{
		/*
		* Inherit the semantic implemented by the JPanel base
		* class.
		*/
		
		super(new BorderLayout(0,0));
		
		/*
		* Create the visible panel.
		*/

		mStatusApplicablePanel=createStatusApplicablePanel();
		// Both panels and the status label must exist before updateContents runs, because it sets
		// the label and switches their visibility.
		mStatusNotApplicablePanel=createStatusNotApplicablePanel();
	
		JPanel stackPanel=new JPanel();
		// OverlayLayout stacks both panels in the same space. updateContents shows exactly one of
		// them at a time.
		stackPanel.setLayout(new OverlayLayout(stackPanel));
		stackPanel.add(mStatusApplicablePanel);
		stackPanel.add(mStatusNotApplicablePanel);
		stackPanel.setOpaque(false);
		
		/*
		* Create a panel to center the stack panel.
		*/

		JPanel contents=new JPanel(new BorderLayout(0,0));
		contents.add(stackPanel,BorderLayout.CENTER);
		contents.setOpaque(false);
		
		/*
		* Install the contents panel.
		*/
		
		super.add(contents,BorderLayout.BEFORE_FIRST_LINE);
		
		/*
		* Update the contents of this status panel.
		*/
		
		updateContents();
	}
	
	/**
	 * Sets the status information of the printer associated with this 
	 * panel.
	 * 
	 * @param status the new status of the printer associated with this
	 * panel.
	 */
	
	public void setPrinterStatus(ConstantString status)
	{
		/*
		* Initialize the state of the status report panel.
		*/
		
		mPrinterStatus=status;
		
		/*
		* Update the contents of this status report panel.
		*/
		
		updateContents();
	}
	
	/**
	 * Returns the status information of the printer associated with this 
	 * panel.
	 * 
	 * @return the current status of the printer associated with this
	 * panel.
	 */
	
	public ConstantString getPrinterStatus()
	{
		/*
		* Return the value.
		*/
		
		return mPrinterStatus;
	}
	
	/**
	 * Creates the visible of the status applicable panel of this status panel.
	 * 
	 * @return the visible of the status applicable panel of this status panel.
	 */
	
	private final JPanel createStatusApplicablePanel()
	{
		/*
		* Create the panel.
		*/

		JPanel panel=new JPanel(new BorderLayout(12,0));
	
		/*
		* Retrieve the title for this status panel.
		*/

		String title=PeltSwingUtilities.getResourceFactory().getLabel("peltwin.printer.global.status");
		
		/*
		* Create the title of this panel.
		*/

		JLabel titleLabel=new JLabel(title);
		titleLabel.setHorizontalTextPosition(SwingConstants.LEADING);
		titleLabel.setVerticalTextPosition(SwingConstants.CENTER);
		
		/*
		* Initialize the label containing the status.
		*/

		mStatusLabel.setHorizontalAlignment(SwingConstants.LEADING);
		// Keeps the status text vertically centered against the icon.
		mStatusLabel.setVerticalTextPosition(SwingConstants.CENTER);
		
		/*
		* Install the labels in the overall status panel.
		*/
		
		panel.add(titleLabel,BorderLayout.BEFORE_LINE_BEGINS);
		panel.add(mStatusLabel,BorderLayout.CENTER);
		panel.setOpaque(false);
		
		/*
		* Return the panel.
		*/
		
		return panel;
	}
	
	
	/**
	 * Creates the visible of the status not applicable panel of this 
	 * status panel.
	 * 
	 * @return the visible of the status not applicable panel of this 
	 * status panel.
	 */
	
	private final JPanel createStatusNotApplicablePanel()
	{
		JPanel panel=new JPanel(new BorderLayout(0,0));
		panel.setOpaque(false);
		
		return panel;
	}
	
	/**
	 * Updates the contents of this status panel.
	 */
	
	private final void updateContents()
	{
		/*
		* Test whether the status panel should be visible.
		*/
		
		if( !mPrinterStatus.equals(PrinterInformation.STATUS_NOT_APPLICABLE) &&
				!mPrinterStatus.equals(PrinterInformation.STATUS_DISABLED) &&
				!mPrinterStatus.equals(PrinterInformation.STATUS_UNKNOWN))
		{
			/*
			* Retrieve the resource factory for the PeltSwing library.
			*/

			ResourceFactory resourceFactory=PeltSwingUtilities.getResourceFactory();
		
			/*
			* Determine the status level.
			*/

			ConstantString statusLevel=
				PrinterInformation.convertToPrinterStatusLevel(mPrinterStatus);

			/*
			* Retrieve the text describing the status of the printer.
			*/

			String statusString=
				PeltSwingUtilities.convertDeviceStatusToString(mPrinterStatus);
		
			/*
			* Depending on the status level, retrieve the corresponding status
			* icon.
			*/

			ImageIcon statusIcon;

			// Only the warning and error levels get an icon. Every other level gets null, which
			// clears any icon left from an earlier status.
			if(statusLevel.equals(PrinterInformation.STATUS_LEVEL_WARNING))
			{
				statusIcon=resourceFactory.getImageIcon("peltwin.printer.global.status.warning",
					0);
			}
			else if(statusLevel.equals(PrinterInformation.STATUS_LEVEL_ERROR))
			{
				statusIcon=resourceFactory.getImageIcon("peltwin.printer.global.status.error",
					0);
			}
			else
			{
				statusIcon=null;
			}
			
			/*
			* Initialize the text and icon of the status.
			*/
			
			mStatusLabel.setIcon(statusIcon);
			// Text and icon are both reset on every update, so nothing from the previous status
			// lingers.
			mStatusLabel.setText(statusString);
			
			/*
			* Ensure that the proper status panel is visible.
			*/
			
			mStatusNotApplicablePanel.setVisible(false);
			mStatusApplicablePanel.setVisible(true);
		}
		else
		{
			/*
			* Ensure that the proper status panel is visible.
			*/
			
			mStatusApplicablePanel.setVisible(false);
			// Not applicable, disabled and unknown statuses only hide the label, which keeps its
			// previous text out of sight.
			mStatusNotApplicablePanel.setVisible(true);
		}
	}
	
	/**
	 * This default makes the constructor's updateContents show the empty panel. The status is
	 * compared with equals, so it must never be null.
	 */
	private ConstantString mPrinterStatus=PrinterInformation.STATUS_NOT_APPLICABLE;
	private JPanel mStatusApplicablePanel;
	private JPanel mStatusNotApplicablePanel;
	private JLabel mStatusLabel=new JLabel();
}
