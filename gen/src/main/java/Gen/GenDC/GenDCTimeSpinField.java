package Gen.GenDC;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.SystemColor;
import java.util.Date;

import javax.swing.UIManager;

import jclass.field.JCFieldEvent;
import jclass.field.JCFieldListener;
import jclass.field.JCTimeSpinField;

/**
 * GenDCTimeSpinField: Time spin field with look and feel dependent enabled/disabled colors.
 */
public class GenDCTimeSpinField extends JCTimeSpinField implements JCFieldListener
{
    protected static final boolean TESTMODE = false;

//-----------------------------------------------------------------------------------------------------------

    /**
     * Default c'tor
     */
    public GenDCTimeSpinField()
    {
	// call super functionality 
	super();
	
	// Every constructor finishes with initComponent, so all instances share the same arrow delay,
	// insets and listener.
	initComponent();
    }

//-----------------------------------------------------------------------------------------------------------

    /**
     * Create a JCTimeSpinField initialized to the specified date.
     * @see java.util.Date 
     * @param value value
     */
    public GenDCTimeSpinField(Date value)
    {
        // Call super functionality
	super(value);
	
	initComponent();
    }

//-----------------------------------------------------------------------------------------------------------

    /**
     * Create a JCTimeSpinField initialized to the specified long value (milliseconds).
     * @param value value
     */
    public GenDCTimeSpinField(long value)
    {
	// Call super functionality
	super(value);
	
	initComponent();
    }

//-----------------------------------------------------------------------------------------------------------

    /**
     * Component specific initialization
     */
    private void initComponent()
    {
	// Initialize the arrows, and the cursor down time delay 
	this.getDecrementArrow().setInitialRepeatDelay(1000);
	// Holding an arrow waits 1000 ms before auto-repeat starts.
	this.getIncrementArrow().setInitialRepeatDelay(1000);

	// Set how an invalid entry is handled
	this.setInvalidPolicy(2);
	
	// Zero insets, so the field adds no padding around its text.
	this.setInsets(new Insets( 0, 0, 0, 0));
	
	// Take away the default border
	this.setHighlightThickness(0);

	// Register so that we can 'fix' that funny LAF that does not know how to use focus
	this.addFieldListener(this); 
    }
    
//-----------------------------------------------------------------------------------------------------------
    
    public void setEnabled(boolean enabled)
    {
	// Check if supported LAF
	if (new String("Windows Metal Motif").indexOf(UIManager.getLookAndFeel().getID()) != -1)
	{
	    // Unlike GenDCTextField, Motif also matches here. The colors are read from UIManager on
	    // every call, not saved.
	    if (enabled)
            {
		this.setBackground(UIManager.getColor("TextField.background"));
		this.setForeground(UIManager.getColor("TextField.foreground"));
            }
	    else
            {
		this.setBackground(SystemColor.control);
		this.setForeground(SystemColor.textInactiveText);
            }
        }

	// The arrows always get the control color, whatever the look and feel or enabled state.
	this.getIncrementArrow().setBackground(SystemColor.control);
	this.getDecrementArrow().setBackground(SystemColor.control);

	super.setEnabled(enabled);
    }

//-----------------------------------------------------------------------------------------------------------
    
    public Dimension getMinimumSize()
    {
	// Minimum height equals preferred height, so layouts cannot squash the field vertically.
	return new Dimension(super.getMinimumSize().width, super.getPreferredSize().height);
    }
    
//-----------------------------------------------------------------------------------------------------------
    
    // invalid state, nothing to do
    public void stateIsInvalid(JCFieldEvent e)
    {
    }
 
//-----------------------------------------------------------------------------------------------------------
    
    // value change began
    public void valueChangedBegin(JCFieldEvent e)
    {
	// Pulls focus to the field when a value change begins, for example from an arrow click.
	this.requestFocus();
    }

//-----------------------------------------------------------------------------------------------------------
    
    // value change ended
    public void valueChangedEnd(JCFieldEvent e)
    {
    }

//-----------------------------------------------------------------------------------------------------------
    
    public static void main(String args[])
    {
    }
    
//-----------------------------------------------------------------------------------------------------------
}
