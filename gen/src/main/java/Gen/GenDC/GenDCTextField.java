/*
 * A JTextField whose setEnabled, under the Windows and Metal look and feels, also swaps its
 * colors: those present on the first such call are saved and restored on enable, and the system
 * control and inactive-text colors are set on disable. Under other look and feels only the
 * superclass enabling runs. main shows an enabled and a disabled field under each installed look
 * and feel in turn.
 */
package Gen.GenDC;

import java.awt.Color;
import java.awt.SystemColor;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.Document;

/**
 * GenDCTextField: Text field that shows a disabled look under the Windows and Metal look and feels.
 */
public class GenDCTextField extends JTextField
{
    /**
     * Captured on the first setEnabled call under a matching look and feel and reused for every
     * later enable; null until then.
     */
    private Color savedBackground;
    private Color savedForeground;

//-----------------------------------------------------------------------------------------------------------

    public GenDCTextField(String text,int columns) 
    {
	super(text, columns);
    }

//-----------------------------------------------------------------------------------------------------------

    public GenDCTextField(Document doc, String text, int columns)
    {
	super(doc, text, columns);
    }

//-----------------------------------------------------------------------------------------------------------

    public GenDCTextField(int columns)
    {
	super(columns);
    }

//-----------------------------------------------------------------------------------------------------------

    public GenDCTextField()
    {
    }

//-----------------------------------------------------------------------------------------------------------

    public GenDCTextField(String text)
    {
	super(text);
    }
    
//-----------------------------------------------------------------------------------------------------------
    
    public void setEnabled(boolean enabled)
    {
	// The look and feel ID is searched for inside "Windows Metal": "Metal" is found at index 6,
	// while "Motif" gives -1, so its colors are left alone.
	if (new String("Windows Metal").indexOf(UIManager.getLookAndFeel().getID()) != -1)
	{
	    // Save the colors first usage here (else we get white, which 
	    // will be our 'enabled' color)
	    if (savedBackground == null)
	    {
		savedBackground = getBackground();
		savedForeground = getForeground();
	    }
	    
	    if (enabled)
	    {
		setBackground(savedBackground);
		setForeground(savedForeground);
	    }
	    else
	    {
		// The disabled look uses the platform control background and inactive text color.
		setBackground(SystemColor.control);
		setForeground(SystemColor.textInactiveText);
	    }
	}
	// Runs under every look and feel, matched or not, so the enabled state always changes.
	super.setEnabled(enabled);
    }
    
//-----------------------------------------------------------------------------------------------------------

    public static void main(String []a)
    {
	JFrame f = null;

	// Iterate over all supported look and feels
	for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
	{
	    // Try to set the look and feel
	    try
	    {
		// Switching the look and feel before building the frame gives the new fields that look and
		// feel's UI and its ID as the frame title.
		UIManager.setLookAndFeel(info.getClassName());
		f = new JFrame(UIManager.getLookAndFeel().getID());

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		GenDCTextField enabledField = new GenDCTextField("This is enabled");
		GenDCTextField disabledField = new GenDCTextField("This is disabled");
		panel.add(enabledField);
		panel.add(disabledField);
		
		// Enabling too goes through the override, capturing this field's colors even though it
		// stays as it was.
		enabledField.setEnabled(true);
		disabledField.setEnabled(false);

		f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		f.setContentPane(panel);
		f.setSize(200,200);

		f.setLocation(100,100);
		f.show();
	    }
	    catch (Exception e)
	    {
	       System.out.println("Unsupported LookAndFeel: " + e.getMessage());
	    }

	    // Each frame stays up for 10 seconds and is then disposed before the next look and feel is
	    // tried.
	    try {Thread.sleep(10000);} catch (Exception e){}
	    if (f!=null)
		f.dispose();
	}
	// Ends the JVM once every installed look and feel has been shown.
	System.exit(0);
    }
}
