/*
 * Builds a modal dialog for editing a list of systems: a text field above a single-selection list
 * on the left of a grid, Add and Remove buttons to their right, and OK and Cancel centered below.
 * The constructor only lays out components and attaches no listeners; the fields are left at
 * package access, so other classes in Gen.GenDC can wire and fill them. Packing, minimum width,
 * centering and initial focus are redone in the overridden setVisible each time the dialog is
 * shown, so titles, labels or list contents changed after construction are measured then.
 */
package Gen.GenDC;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

/**
 * GenDCSystemEditRC: This class is responsible for implementing SystemEditor Reference Component.
 */
public class GenDCSystemEditRC extends JDialog
{
    /**
     * Owner frame, kept so setVisible can center the dialog over it each time it is shown.
     */
    JFrame         mainFrame; 
    TitledBorder   systemBorder;
    GenDCTextField systemEditBox;
    JButton        addButton;
    JList          systemList;
    JScrollPane    systemScrollPane;
    JButton        removeButton;
    JButton        okButton;
    JButton        cancelButton; 

//-----------------------------------------------------------------------------------------------------------

    public GenDCSystemEditRC(JFrame mainFrame)
    {
	// The true argument makes the dialog modal, so setVisible(true) blocks its caller until the
	// dialog is hidden again.
	super(mainFrame, true);

	this.mainFrame = mainFrame;

	// Simple variables
	//
	int      cellIndent   = 6;
	Border   border;
	
	// Global Strategy: Build the dialog using a 'border' composed of tb, rl border
	// 

	JPanel centerPanel = new JPanel();
	centerPanel.setLayout(new GridBagLayout());

	GridBagConstraints constraints = new GridBagConstraints();

	// Create system panel
	
    border = BorderFactory.createEmptyBorder(0, cellIndent,cellIndent,cellIndent);
	systemBorder = BorderFactory.createTitledBorder(" Systems ");
	    
	// The titled border sits outside an empty border of 0 px top and 6 px left, bottom and right,
	// giving the grid a small margin inside the title frame.
	centerPanel.setBorder(new CompoundBorder(systemBorder, border));

	// Grid plan: the text field spans columns 0-2 of row 0, the list spans columns 0-2 of rows
	// 1-3, Add sits at column 3 row 0 and Remove at column 3 row 1; the one constraints object is
	// reused, so every field is set again before each add.
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.gridwidth = 3;
	constraints.gridheight = 1;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	// Weight 100 here and 0 on the buttons gives all extra space to the left-hand columns, so the
	// buttons keep their preferred width.
	constraints.weightx = 100;
	constraints.weighty = 100;
	// 12 px (2 * cellIndent) below and to the right separates the field from the list and from the
	// Add button.
	constraints.insets = new Insets(0,0,2*cellIndent,2*cellIndent);

	systemEditBox = new GenDCTextField();
	centerPanel.add(systemEditBox, constraints);

	constraints.gridx = 0;
	constraints.gridy = 1;
	constraints.gridwidth = 3;
	constraints.gridheight = 3;
	constraints.fill = GridBagConstraints.BOTH;
	constraints.anchor = GridBagConstraints.NORTHWEST;
	constraints.weightx = 100;
	constraints.weighty = 100;
	constraints.insets = new Insets(0,0,0,2*cellIndent);

	systemList = new JList();
	// Limits the list to one selected entry at a time.
	systemList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
	systemScrollPane = new JScrollPane(systemList);
	centerPanel.add(systemScrollPane, constraints);

	constraints.gridx = 3;
	constraints.gridy = 0;
	constraints.gridwidth = 1;
	constraints.gridheight = 1;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.anchor = GridBagConstraints.NORTHEAST;
	constraints.weightx = 0;
	constraints.weighty = 0;
	// The same 12 px bottom gap as the text field keeps the space under row 0 equal in both
	// columns.
	constraints.insets = new Insets(0,0, 2*cellIndent,0);

	addButton = new JButton("Add");
	centerPanel.add(addButton, constraints);

	constraints.gridx = 3;
	constraints.gridy = 1;
	constraints.gridwidth = 1;
	constraints.gridheight = 1;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.anchor = GridBagConstraints.NORTHEAST;
	constraints.weightx = 0;
	constraints.weighty = 0;
	constraints.insets = new Insets(0, 0, 0, 0);

	removeButton = new JButton("Remove");
	centerPanel.add(removeButton, constraints);

	// Create button panel
	//
	JPanel buttonPanel = new JPanel();
	JPanel buttonPanelC = new JPanel();
	buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
	// A two-column grid makes OK and Cancel equal in width with a 5 px gap; the centered
	// FlowLayout around it holds the grid at its preferred size instead of stretching it.
	buttonPanelC.setLayout(new GridLayout(0, 2, 5, 5));
	okButton = new JButton("OK");
	cancelButton = new JButton("Cancel");
	buttonPanelC.add(okButton);
	buttonPanelC.add(cancelButton);
	buttonPanel.add(buttonPanelC);

	// This is the dialog GUI, for now lets keep it simple
	setResizable(false);
	// Runs through the override below; with false it only hides via the superclass.
	setVisible(false);

	JPanel container = new JPanel();
	container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
        // BoxLayout lines children up by their X alignment, so both panels get LEFT_ALIGNMENT; the
        // 8 px strut and 8 px empty border space them apart and from the edges.
        centerPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
	container.add(centerPanel);
	container.add(Box.createVerticalStrut(8));
        buttonPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
	container.add(buttonPanel);
	container.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
	setContentPane(container);
    }

//-----------------------------------------------------------------------------------------------------------

    public GenDCSystemEditRC(JFrame mainFrame, String title)
    {
	// Delegates all construction, then only sets the title.
	this(mainFrame);    
	setTitle(title);
    }

//-----------------------------------------------------------------------------------------------------------

    // Override parents functionality to give focus to text box...

    public void setVisible(boolean visible)
    { 
	if (visible)
	{
	    pack(); 

	    // Make sure at least 300 pixels wide
	    Dimension size = getSize();
	    // The packed width is raised to at least 300 px: a pack of 240 becomes 300, one of 350
	    // stays 350; the packed height is kept.
	    size.width = Math.max(size.width, 300);
	    setSize(size);


	    this.setLocationRelativeTo(this.mainFrame);

	    // The focus request is queued before the modal super.setVisible(true) blocks this call,
	    // and runs from the dialog's event loop once it is shown.
	    SwingUtilities.invokeLater(new Runnable() 
            { 
		public void run()
	        {
	    	    systemEditBox.requestFocus(); 
	        }
	    });
	}

	// Reached for both values; hiding skips the packing and centering above.
	super.setVisible(visible);
    }

//-----------------------------------------------------------------------------------------------------------
}
