/*
 * Shows a centered description message above a horizontal progress bar running from 0 to 100.
 * setUpdatePercentage moves the bar, and the update dialog calls it with the thread's latest
 * percentage.
 */
package com.syveno.peltwin.swing.printer;

import com.syveno.peltwin.swing.PeltSwingUtilities;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

public class PrinterUpdatePanel extends JPanel implements PrinterResourceDefinition
{
private JProgressBar mProgressBar;

public PrinterUpdatePanel()
{
   super(new BorderLayout(0,0));

   // The arguments are the orientation (horizontal), the minimum 0 and the maximum 100.
   mProgressBar = new JProgressBar(0, 0, 100);
   String description = PeltSwingUtilities.getResourceFactory().getMessage("peltwin.printer.update.description");
   JLabel descriptionLabel = new JLabel(description);
   descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
   
   JPanel progressPanel = new JPanel(new BorderLayout(0,0));
   // PAGE_START keeps the bar at its preferred height instead of stretching it over the panel.
   progressPanel.add(mProgressBar, BorderLayout.PAGE_START);
   progressPanel.setOpaque(false);

   JPanel contentPanel = new JPanel(new BorderLayout(0,5));
   contentPanel.add(descriptionLabel, BorderLayout.PAGE_START);
   contentPanel.add(progressPanel, BorderLayout.CENTER);
   contentPanel.setOpaque(false);

   super.add(contentPanel, BorderLayout.CENTER);
   super.setOpaque(false);
}

public void setUpdatePercentage(int percentage)
{
   // The bar's model clamps values outside 0 to 100.
   mProgressBar.setValue(percentage);
}
}
