package Gen.GenDC;

import Gen.GenDbg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 *  GenDCSystemSelect: This class is responsible for implementing SystemSelect Reference Component.
 */
public class GenDCSystemSelect implements ActionListener, KeyListener
{
    protected JFrame    mainFrame; 
    /**
     * Must be a GenDCMain, because refreshSystemList and connectToSystem cast it without checking.
     */
    protected Object    frameWork;                     
    protected String    server;
    protected Locale    locale;                  
    protected GenDCSystemSelectRC gui;

//-----------------------------------------------------------------------------------------------------------
    
    public GenDCSystemSelect(Object frameWork, JFrame mainFrame, String server, Locale locale)
    {
	// Save parameter values locally
	this.frameWork = frameWork;
	this.mainFrame  = mainFrame;
	this.server = server;
	this.locale = locale;

	// Create GUI                                       
	gui = new GenDCSystemSelectRC(mainFrame);

	// Register yourself to listen to actions on the GUI components
	gui.okButton.addActionListener(this);
	// One listener serves all three buttons; actionPerformed tells them apart by event source.
	gui.cancelButton.addActionListener(this);
	gui.editButton.addActionListener(this);
	// Key listener on the combo box, so Enter and Escape act like OK and Cancel.
	gui.systemComboBox.addKeyListener(this); 

	// Populate the system list
	refreshSystemList();
    
	// Load the localized labels
	String languageResFile = new StringBuffer("Gen/GenDC/GenDCLabelsBundle_").append(locale.toString()).append(".class").toString();
	// The file name follows the locale. For example, de_DE gives
	// "Gen/GenDC/GenDCLabelsBundle_de_DE.class".
	GenDCUtils.checkServerFile(server, languageResFile); 
	// A MissingResourceException from getBundle itself is outside the try below, and so is a
	// ClassCastException if the bundle is not a GenDCResourceBundle.
	GenDCResourceBundle labels = (GenDCResourceBundle) ResourceBundle.getBundle("Gen.GenDC.GenDCLabelsBundle",locale);

	// A missing key stops the labels that follow it. Those already set stay set, and the rest keep
	// their English defaults.
	try
	{
	    // Dialog title
	    gui.setTitle(labels.getCleanString("connect_k"));

	    // System selection title
	    gui.systemBorder.setTitle(new StringBuffer(" ").append(labels.getCleanString("systems_k")).append(" ").toString());

	    // All the buttons
	    gui.editButton.setText(labels.getCleanString("edit_systems_k"));
	    gui.okButton.setText(labels.getCleanString("ok_k"));
	    gui.cancelButton.setText(labels.getCleanString("cancel_k"));
	 }
	 catch(MissingResourceException mre)
	 {
	     GenDbg.error(this, new StringBuffer("GenDCSystemSelect(). MissingResourceException, following key value not in LB file: ").append(mre.getKey()).toString());
	 }

	// Show the GUI and remove it after it has been closed
	gui.setVisible(true);
	// The modal setVisible(true) above blocks until the dialog is hidden, so dispose runs only
	// after the user is done.
	gui.dispose();
    }
    
//-----------------------------------------------------------------------------------------------------------
    
    private void refreshSystemList()
    {
	if (GenDbg.isDebugEnabled(this))
	    GenDbg.pr(this, "refreshSystemList()");
	
	// Default is to return the list of all systems
	GenDCSystemList genDCSystemList = ((GenDCMain)frameWork).genDCSystemList;
	Vector systems = genDCSystemList.getSystems();
	
	// Clear the old list
	if (gui.systemComboBox.getItemCount() > 0)
	    gui.systemComboBox.removeAllItems();
	
	// Populate the GUI
	for (Enumeration em = systems.elements(); em.hasMoreElements();)
	    gui.systemComboBox.addItem((String)em.nextElement());
	
	// Select the saved system name
	String selectedSystem = genDCSystemList.getSelectedSystem();
	// If the saved name is not among the items, a non-editable combo box leaves its selection
	// unchanged.
	gui.systemComboBox.setSelectedItem(selectedSystem);
    }

//-----------------------------------------------------------------------------------------------------------
    
    private boolean connectToSystem(String systemLabel)
    {
	if (GenDbg.isDebugEnabled(this))
	    GenDbg.pr(this, new StringBuffer("connectToSystem(").append(systemLabel).append(")").toString());
	
	// A false from doConnect or an exception makes this method return false; a failed
	// doRegistrate still returns true.
	boolean ok = true;
	
	// Get pointer to the main application
	GenDCMain frameWork = (GenDCMain) this.frameWork;
	
	// Use this to make sure the brocess is vissualized
	frameWork.setBusy(true); 

	try
	{
	    // Connect to the specified system
	    if ((ok = frameWork.doConnect(systemLabel)) == true)
	    {	
		// Register to the API boundary 
		if (frameWork.doRegistrate())
		{ 
		    // EXECUTED IN THE SWING THREAD
		    SwingUtilities.invokeLater(new Runnable()
		    {
			// Runs later on the event thread, after connectToSystem has returned and busy has been
			// cleared. Any auto-login result other than 1 falls back to doLogin(0, "").
			public void run()
			{
			    // Check if should auto login
			    if (frameWork.genDCOptions.getAutoLoginEnabled())
			    {
				// Check if it was successful to login
				if (frameWork.genDCLogin.doLogin(
				    frameWork.genDCOptions.getAutoLoginID(),
				    frameWork.genDCOptions.getAutoLoginPassword()) != 1)
				    frameWork.genDCLogin.doLogin(0, "");
			    }
			    else
			    {
				// Disconnect so that the login dialog is launches
				frameWork.genDCLogin.doLogin(0, "");
			    }
			}
		    });
		}
	    }
	} 
	catch (Exception e) 
	{
	    GenDbg.error(this, new StringBuffer("connectToSystem(").append(systemLabel).append("). Exception caught: ").append(e.getMessage()).toString());
	    GenDbg.logTrace(e);
	    ok = false;
	}
	
	frameWork.setBusy(false);      
	
	return ok;
    }
    
//-----------------------------------------------------------------------------------------------------------

    public void actionPerformed(ActionEvent e)
    {
	if (GenDbg.isDebugEnabled(this))
	    GenDbg.pr(this, new StringBuffer("actionPerformed(").append(e).append(")").toString());
	
	Object source = e.getSource();
    
	// OK button
	if (source.equals(gui.okButton))
	{
	    // Hidden before connecting and shown again only on failure. Because the dialog is modal,
	    // showing it again blocks inside this handler.
	    gui.setVisible(false);
	    if (connectToSystem((String)gui.systemComboBox.getSelectedItem()) == false)
		gui.setVisible(true);
	}

	// Cancel button
 	if (source.equals(gui.cancelButton))
	    gui.setVisible(false);
 	
	// Edit... button
 	if (source.equals(gui.editButton))
	{
	    gui.setVisible(false);
	    // Runs while this dialog is hidden. Afterwards the configuration is saved and the combo
	    // box reloaded before the dialog reappears.
	    new GenDCSystemEdit(frameWork, mainFrame, server, locale);
	    ((GenDCMain)frameWork).genDCOptions.saveConfiguration();
	    refreshSystemList();
	    gui.setVisible(true);
	}
    }
    
//-----------------------------------------------------------------------------------------------------------

    public void keyTyped(KeyEvent e)
    {
    }

//-----------------------------------------------------------------------------------------------------------

    public void keyPressed(KeyEvent e)
    {
    }

//-----------------------------------------------------------------------------------------------------------

    public void keyReleased(KeyEvent e)
    {
	// Enter pressed, handle just as a button
	if (e.getKeyCode() == KeyEvent.VK_ENTER)
	    gui.okButton.doClick();

	// Escape pressed, handle just as cancel
 	if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
	    gui.cancelButton.doClick();
   }
    
//-----------------------------------------------------------------------------------------------------------
}
