/*
 * Shows submission progress for a print job in a transparent panel. The panel stacks an animated
 * icon above a bold label with the job-in-progress text and a bold progress bar that paints its
 * value as text. Callers update it through setJobName and setPercentageComplete after
 * construction.
 */
package com.syveno.peltwin.swing.job;

import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.GuiSingleLineScrollableLabel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class PrintJobProgressPanel extends JPanel implements GeneralResourceDefinition,
                                                             JobResourceDefinition
{
    /**
     * Scrollable single-line label holding the formatted job-in-progress text.
     */
    private GuiSingleLineScrollableLabel mSubmittingLabel = new GuiSingleLineScrollableLabel(); 
    private JProgressBar mProgressBar;
    
   
    public PrintJobProgressPanel() {
        super(new BorderLayout(0, 0));
        // Orientation 0 is SwingConstants.HORIZONTAL and the range is 0 to 100, so values are
        // percentages. The bar must exist before createContents, which sets its font.
        mProgressBar = new JProgressBar(0, 0, 100);
        super.add(this.createContents(), BorderLayout.PAGE_START);
        setOpaque(false);


    }
    
    
    /**
     * JProgressBar's model clamps values outside 0..100 to the nearest bound.
     */
    public void setPercentageComplete ( int theValue)
    {
      mProgressBar.setValue(theValue);
    }
    
    /**
     * The job name is the only format argument of the submitting-job message.
     */
    public void setJobName (String theValue) {
    	String jobInProgressText ="";
    	Object[] lParams = new Object[1];
    	lParams[0]=theValue;
    	
    	jobInProgressText = PeltSwingUtilities.getResourceFactory().getFormattedMessage(
    			"general.submitting.job.body1",lParams);
    		    	
    	mSubmittingLabel.setText(jobInProgressText);    	
    }
    
    private final JPanel createContents()
    {
        JLabel lAnimation = new JLabel();
        lAnimation.setIcon(new ImageIcon(getClass().getClassLoader().getResource("print_progress.gif")));
        
        JPanel lEmptyPanel0 = new JPanel(); 
        lEmptyPanel0.setOpaque(false);
        
        // A one-row, two-column grid puts the animation in the left half, with an empty
        // transparent panel filling the right half.
        JPanel lEmptyPanel1 = new JPanel(new GridLayout(1, 2, 0, 0));
        lEmptyPanel1.add(lAnimation);
        lEmptyPanel1.add(lEmptyPanel0);
        lEmptyPanel1.setOpaque(false);
        
        // Set fonts.
        //
        Font lBoldFont = mProgressBar.getFont().deriveFont(Font.BOLD);
        mProgressBar.setFont(lBoldFont);
        mProgressBar.setStringPainted(true);
        
        lBoldFont = mSubmittingLabel.getFont().deriveFont(Font.BOLD);
        mSubmittingLabel.setFont(lBoldFont);
        
        mSubmittingLabel.setTextSelectionEnabled(false);
        
        JPanel lEmptyPanel2 = new JPanel(new BorderLayout(0, 5));
        lEmptyPanel2.add(mSubmittingLabel, BorderLayout.PAGE_START);
        lEmptyPanel2.add(mProgressBar, BorderLayout.CENTER);
        lEmptyPanel2.setOpaque(false);
        
        JPanel lRetPanel = new JPanel(new BorderLayout(0, 24));
        lRetPanel.add(lEmptyPanel1, BorderLayout.PAGE_START);
        lRetPanel.add(lEmptyPanel2, BorderLayout.CENTER);
        lRetPanel.setOpaque(false);
        
        return lRetPanel;
    }
    
   
}
