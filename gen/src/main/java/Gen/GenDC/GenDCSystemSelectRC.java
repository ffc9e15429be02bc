/*
 * Builds the modal system chooser: a combo box beside an Edit... button inside a titled border,
 * with OK and Cancel centered below. GenDCSystemSelect uses the package-access fields directly,
 * attaching its listeners to the buttons and combo box, filling the combo box, and replacing the
 * border title and button texts with localized labels before showing it. Size, position and focus
 * are settled in setVisible each time the dialog is shown, and refresh repeats only the sizing.
 */
package Gen.GenDC;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

/**
 * GenDCSystemSelectRC: Dialog for choosing the system to connect to.
 */
public class GenDCSystemSelectRC extends JDialog 
{
    /**
     * Owner frame, used to center the dialog each time it is shown.
     */
    JFrame mainFrame; 
    JComboBox systemComboBox;
    JButton editButton;
    TitledBorder systemBorder;
    JButton okButton;
    JButton cancelButton; 

//-----------------------------------------------------------------------------------------------------------

    public GenDCSystemSelectRC(JFrame mainFrame)
    {
	// Modal, so setVisible(true) blocks; GenDCSystemSelect relies on this when it disposes the
	// dialog right after showing it.
	super(mainFrame, true);

	this.mainFrame = mainFrame;

	// Simple variables
	//
	int      cellIndent   = 6;
	Border   border;                    
	
	// Global Strategy: Build the dialog using a 'border' composed of tb, rl border
	//	build 'center panel' in separate area, then assemble 3 pieces

	JPanel centerPanel = new JPanel();
	// One horizontal row: combo box, 12 px strut, Edit... button.
	centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.X_AXIS));

	systemComboBox = new JComboBox();

	// The drop-down shows at most three entries before it scrolls.
	systemComboBox.setMaximumRowCount(3);
	editButton = new JButton("Edit...");

	centerPanel.add(systemComboBox);
	centerPanel.add(Box.createHorizontalStrut(2 * cellIndent));
	centerPanel.add(editButton);

	// Create system panel
	border = BorderFactory.createEmptyBorder(0, cellIndent,cellIndent,cellIndent);
	// GenDCSystemSelect replaces this title with a localized one after construction; pack in
	// setVisible measures the new text.
	systemBorder = BorderFactory.createTitledBorder(" System ");
	centerPanel.setBorder(new CompoundBorder(systemBorder, border));

	// Create button panel
	//
	JPanel buttonPanel = new JPanel();
	JPanel buttonPanelC = new JPanel();
	buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
	// Equal-width OK and Cancel with a 5 px gap, kept at preferred size by the centered
	// FlowLayout.
	buttonPanelC.setLayout(new GridLayout(0, 2, 5, 5));
	okButton = new JButton("OK");
	cancelButton = new JButton("Cancel");
	buttonPanelC.add(okButton);
	buttonPanelC.add(cancelButton);
	buttonPanel.add(buttonPanelC);

	// This is the dialog GUI, for now lets keep it simple
	setResizable(false);
	// Passes through the override with false, which only hides.
	setVisible(false);

	JPanel container = new JPanel();
	container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
        centerPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
	container.add(centerPanel);
	container.add(Box.createVerticalStrut(8));
        buttonPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
	container.add(buttonPanel);
	container.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
	setContentPane(container);
    }

//-----------------------------------------------------------------------------------------------------------

    public GenDCSystemSelectRC(JFrame mainFrame, String title)
    {
	this(mainFrame);    
	setTitle(title);
    }

//-----------------------------------------------------------------------------------------------------------

    // Override parents functionality to give focus to combo box...

    public void setVisible(boolean visible)
    { 
	if (visible)
	{
	    pack(); 

	    // Make sure at least 300 pixels wide
	    Dimension size = getSize();
	    // Widens a narrow pack to 300 px, for example 180 becomes 300, while keeping the packed
	    // height.
	    size.width = Math.max(size.width, 300);
	    setSize(size);

	    this.setLocationRelativeTo(this.mainFrame);

	    // Queued before the modal super.setVisible(true) blocks, so the combo box gets focus once
	    // the dialog's event loop runs.
	    SwingUtilities.invokeLater(new Runnable() 
            { 
		public void run()
	        {
	    	    systemComboBox.requestFocus(); 
	        }
	    });
	}

	super.setVisible(visible);
    }

//-----------------------------------------------------------------------------------------------------------

    public void refresh()
    {
	// Same sizing as setVisible, but without centering, focusing or showing, so it only resizes
	// the dialog to its current contents.
	pack(); 

	// Make sure at least 300 pixels wide
	Dimension size = getSize();
	size.width = Math.max(size.width, 300);
	setSize(size);
    }

//-----------------------------------------------------------------------------------------------------------
}
