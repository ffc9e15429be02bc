/*
 * Builds the control-panel window and routes its menus. After the superclass constructor runs, the
 * constructor connects to the server, creates the toolbar, the menu bar, the help and about
 * dialogs, five status panels each paired with a separator line, and a system object. It registers
 * them as server, update and language listeners. Menu actions open dialogs or send command codes
 * through SCPDCIF, along with the client ID stored by the last server-change event. Checkbox items
 * show or hide a panel, save the choice to the configuration file, and resize the window once
 * initFinished is set. Login is deferred to the Swing event thread and runs only if connection and
 * registration succeed.
 */
package SCP.SCPDC;

import Gen.GenDC.GenDCAbout;
import Gen.GenDC.GenDCHelp;
import Gen.GenDC.GenDCHorizontalLine;
import Gen.GenDC.GenDCMain;
import Gen.GenDC.GenDCModuleInterface;
import Gen.GenDC.GenDCServerEvent;
import Gen.GenDC.GenDCServerListener;
import Gen.GenDC.GenDCToolBar;
import Gen.GenDbg;
import Gen.GenIniFile;

import SCP.SCPDC.SCPDCController.SCPDCControllerStatus;
import SCP.SCPDC.SCPDCMedia.SCPDCMedia;
import SCP.SCPDC.SCPDCMemory.SCPDCMemory;
import SCP.SCPDC.SCPDCPrinter.SCPDCPrinterStatus;
import SCP.SCPDC.SCPDCScanner.SCPDCScannerStatus;
import SCP.SCPDC.SCPDCSystem.SCPDCSystem;
import SCP.SCPFS.SCPFSID;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Class SCPDCMain. Main SCP Document Controller Class.
 * This class is responsible for the layout of the SCP Document Controller.
 * It instantiates the visual objects and the interface objects and
 * combines both a layout and function level.
 **/

public class SCPDCMain
    extends GenDCMain
    implements ActionListener,
	       ItemListener,
	       GenDCServerListener {

/* Construction --------------------------------------------------------- */

  public SCPDCMain() {
    // Uses the default configuration file and splash image, and passes null arguments to the
    // three-argument constructor.
    this("SCPDC.cfg", "SCP/Gif/SCP"+"Splash.gif", null);
  }

  public SCPDCMain(Vector args) {
    this("SCPDC.cfg", "SCP/Gif/SCP"+"Splash.gif", args);
  }

  public SCPDCMain(String splashFile,
                   Vector args) {

	this("SCPDC.cfg", splashFile, args);
  }

  public SCPDCMain(String configurationFile,
                   String splashFile,
                   Vector aArgs) {

	// This must run first because genDCOptions, gui, genDCLogin, genDCExit and splash, which are
	// used below, are inherited and not declared here.
	super("SCP/Gif/SCP.gif", splashFile, configurationFile, aArgs);

    //
    // Create connection to SCP Document Controller File Server
    //---------------------------------------------------------

    this.configurationFile= configFile;
    
    // The interface object exists before this class is added as a server listener, so any server
    // event that reaches genDCServerChange finds scpDCIF ready for doConnect.
    scpDCIF= new SCPDCIF();
    addGenDCServerListener(this);
    addGenDCUpdateListener(this);

    
	setLocale(genDCOptions.getLocale1());
	// The result is kept for the login step at the end. A failed connect skips registration and
	// login, but the window is still built and shown.
	boolean bServerConnected= doConnect(genDCOptions.getServer());
	
	genDCOptions.setLocale(genDCOptions.getLocale1());
    gui.addComponentListener(genDCOptions);
    addGenDCServerListener(genDCOptions);
    addGenDCUpdateListener(genDCOptions);

    scpDCToolBar= new SCPDCToolBar(this, gui);
    scpDCMenuBar= new SCPDCMenuBar(this, gui, this.configurationFile);
    genDCHelp=    new GenDCHelp   (this, gui);

    genDCAbout=   new GenDCAbout  (this, gui,
				   "Norvale System Control Panel",
				   "2.1.0",
				   "SCP/Gif/SCPAbout.gif");

	// Add a line
	GenDCHorizontalLine hline1= new GenDCHorizontalLine(this, gui);
	
    // Each status panel is wrapped together with the separator created just before it. The true
    // flag records the module as visible from the start.
    scpDCPrinterStatus= new SCPDCPrinterStatus(this, gui);
    printerModule= new SCPDCModule(scpDCPrinterStatus,
									hline1, true);
									
	// Add a line
	GenDCHorizontalLine hline2= new GenDCHorizontalLine(this, gui);
	
    scpDCMedia= new SCPDCMedia(this, gui);
    mediaModule= new SCPDCModule(scpDCMedia,
								  hline2, true);
	
	// Add a line
	GenDCHorizontalLine hline3= new GenDCHorizontalLine(this, gui);
	
    scpDCScannerStatus= new SCPDCScannerStatus(this, gui);
    scannerModule= new SCPDCModule(scpDCScannerStatus,
							  	   hline3, true);
							  	   
	// Add a line
	GenDCHorizontalLine hline4= new GenDCHorizontalLine(this, gui);
		
	scpDCControllerStatus= new SCPDCControllerStatus(this, gui);
	controllerModule= new SCPDCModule(scpDCControllerStatus,
								   	   hline4, true);
	
	// Add a line
	GenDCHorizontalLine hline5= new GenDCHorizontalLine(this, gui);
	
	scpDCMemory= new SCPDCMemory(this, gui);
	memoryModule= new SCPDCModule(scpDCMemory,
								   hline5, true);
								   
	// The system object gets no SCPDCModule and no separator, so no checkbox can hide it. It is
	// still registered for server and language events below.
	scpDCSystem= new SCPDCSystem(this, gui);
								   
    scpDCToolBar.setLocale(genDCOptions.getLocale1());
    scpDCToolBar.setVisible(genDCOptions.isToolBarEnabled());
    scpDCToolBar.showText(genDCOptions.isToolBarTextEnabled());
	addGenDCServerListener(scpDCToolBar);
	
    scpDCMenuBar.addGenDCLanguageListener(scpDCToolBar);
	scpDCMenuBar.setLanguage1MenuItem(genDCOptions.getLocale1());
	scpDCMenuBar.setLanguage2MenuItem(genDCOptions.getLocale2());
	scpDCMenuBar.setLocale(genDCOptions.getLocale1());
	
	addGenDCUpdateListener(scpDCMenuBar);
	
    genDCOptions.addGenDCConfigListener(scpDCMenuBar);
    scpDCMenuBar.addGenDCLanguageListener(genDCOptions);
    scpDCMenuBar.addGenDCLanguageListener(genDCStatus);
    scpDCMenuBar.addGenDCLanguageListener(scpDCMenuBar);
    addGenDCServerListener(scpDCMenuBar);
    // The menu bar also listens to its own language events, as does this class.
    scpDCMenuBar.addGenDCLanguageListener(this);
    genDCLogin.addGenDCLoginListener(scpDCMenuBar);
    
    genDCHelp.setLocale(genDCOptions.getLocale1());
    scpDCMenuBar.addGenDCLanguageListener(genDCHelp);

    genDCAbout.setLocale(genDCOptions.getLocale1());
    scpDCMenuBar.addGenDCLanguageListener(genDCAbout);

    genDCLogin.setLocale(genDCOptions.getLocale1());
    scpDCMenuBar.addGenDCLanguageListener(genDCLogin);
    addGenDCServerListener(genDCLogin);

    genDCExit.addExitListener(genDCOptions);
    
    // Each panel takes the first locale and then subscribes to update, server and language events.
    // A new panel needs all three registrations to receive the same events as the others.
    scpDCPrinterStatus.setLocale(genDCOptions.getLocale1());
    scpDCPrinterStatus.setVisible(true);
    addGenDCUpdateListener(scpDCPrinterStatus);
    addGenDCServerListener(scpDCPrinterStatus);
    scpDCMenuBar.addGenDCLanguageListener(scpDCPrinterStatus);
    
    scpDCMedia.setLocale(genDCOptions.getLocale1());
    scpDCMedia.setVisible(true);
    addGenDCUpdateListener(scpDCMedia);
    addGenDCServerListener(scpDCMedia);
    scpDCMenuBar.addGenDCLanguageListener(scpDCMedia);
    
    scpDCScannerStatus.setLocale(genDCOptions.getLocale1());
    scpDCScannerStatus.setVisible(true);
    addGenDCUpdateListener(scpDCScannerStatus);
    addGenDCServerListener(scpDCScannerStatus);
    scpDCMenuBar.addGenDCLanguageListener(scpDCScannerStatus);
    
	scpDCControllerStatus.setLocale(genDCOptions.getLocale1());
	scpDCControllerStatus.setVisible(true);
    addGenDCUpdateListener(scpDCControllerStatus);
    addGenDCServerListener(scpDCControllerStatus);
    scpDCMenuBar.addGenDCLanguageListener(scpDCControllerStatus);
    
    scpDCMemory.setLocale(genDCOptions.getLocale1());
    scpDCMemory.setVisible(true);
    addGenDCUpdateListener(scpDCMemory);
    addGenDCServerListener(scpDCMemory);
    scpDCMenuBar.addGenDCLanguageListener(scpDCMemory);
    
    scpDCSystem.setLocale(genDCOptions.getLocale1());
	addGenDCServerListener(scpDCSystem);
	scpDCMenuBar.addGenDCLanguageListener(scpDCSystem);
    
 	// Create an invisible module.

    JComponent invisibleModule= new JPanel();
    
	// Make this module modifyable gui elastic by this layout
	invisibleModule.setMinimumSize(new Dimension(0,0));
	// With zero minimum and preferred size, this panel asks for no height of its own.
	invisibleModule.setPreferredSize(new Dimension(0,0));
	invisibleModule.setMaximumSize(new Dimension(Integer.MAX_VALUE,
		   							Integer.MAX_VALUE));
	invisibleModule.setVisible(true);

	gui.getApplicationPane().add(invisibleModule);

	addModule(invisibleModule);
    
	// Add listeners
	scpDCMenuBar.optionsMenuItem .addActionListener(this);
	scpDCMenuBar.exitMenuItem    .addActionListener(this);
	scpDCMenuBar.contentsMenuItem.addActionListener(this);
	scpDCMenuBar.aboutMenuItem   .addActionListener(this);
	scpDCMenuBar.demoMenuItem    .addActionListener(this);
	scpDCMenuBar.dumpMenuItem    .addActionListener(this);
	scpDCMenuBar.deleteMenuItem  .addActionListener(this);
	scpDCMenuBar.shutdownMenuItem.addActionListener(this);

	// The item listeners are attached before the setSelected calls below. Any call that changes an
	// item's state therefore runs itemStateChanged, which shows or hides the panel and writes the
	// setting back. Since initFinished is still false at that point, the window size is left
	// alone.
	scpDCMenuBar.printerMenuItem .addItemListener(this);
	scpDCMenuBar.mediaMenuItem .addItemListener(this);
	scpDCMenuBar.scannerMenuItem .addItemListener(this);
	scpDCMenuBar.controllerMenuItem .addItemListener(this);
	scpDCMenuBar.memoryMenuItem .addItemListener(this);
	// Update the list
	scpDCMenuBar.printerMenuItem.setSelected(
							scpDCMenuBar.configuration.
							contains("Printer") &&
							scpDCMenuBar.userSettings.
							contains("Printer"));
	// The media item checks the configuration for Printer, not Media. The memory item below checks
	// only the user settings.
	scpDCMenuBar.mediaMenuItem.setSelected(
							scpDCMenuBar.configuration.
							contains("Printer") &&
							scpDCMenuBar.userSettings.
							contains("Media"));
	scpDCMenuBar.scannerMenuItem.setSelected(
							scpDCMenuBar.configuration.
							contains("Scanner") &&
							scpDCMenuBar.userSettings.
							contains("Scanner"));	
	scpDCMenuBar.controllerMenuItem.setSelected(
							scpDCMenuBar.configuration.
							contains("Controller") &&
							scpDCMenuBar.userSettings.
							contains("Controller"));  
	scpDCMenuBar.memoryMenuItem.setSelected(
							scpDCMenuBar.userSettings.
							contains("Memory"));							  

    gui.setTitle("Norvale System Control Panel");

    // The splash is removed before the main window is shown.
    if (splash != null) splash.removeSplash();

    gui.setVisible(true);

	// Option AutoLogin, otherwise log in as guest
	if (bServerConnected && doRegistrate(getApplicationType())) {
				  
		// The login runs on the Swing event thread, not inside the constructor.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
		    	if (genDCOptions.getAutoLoginEnabled()) {
		    		if
		    		(genDCLogin.doLogin(genDCOptions.getAutoLoginID(),
								 		genDCOptions.getAutoLoginPassword())
					 != 1) {
		    			genDCLogin.doLogin(0,"");
		    		}
				} else {
					genDCLogin.doLogin(0,"");
				}
			}
		});
	}

    // Set last, so item events fired while the panels are being initialised do not resize the
    // window.
    initFinished = true;
  }

  //--------------
  // Action events
  //--------------

  public void actionPerformed(ActionEvent e) {

    // Sources are matched by identity against the menu-bar items. A source that matches none of
    // them does nothing.
    Object source= e.getSource();

    // Menu event

    if (source == scpDCMenuBar.optionsMenuItem) {

    	genDCOptions.setVisible(true);

    } else if (source == scpDCMenuBar.contentsMenuItem) {

    	genDCHelp.setVisible(true);

    } else if (source == scpDCMenuBar.aboutMenuItem) {

    	genDCAbout.setVisible(true);

    } else if (source == scpDCMenuBar.exitMenuItem) {

    	genDCExit.doShutdown();

	} else if (source == scpDCMenuBar.dumpMenuItem) {

    	// The command codes are passed to the file server unchanged. The result is ignored, so a
    	// failed command gives no feedback here.
    	doCommand(SCPFSID.CMD_DUMP);
     		
	} else if (source == scpDCMenuBar.demoMenuItem) {

    	doCommand(SCPFSID.CMD_DEMO);
    	
    } else if (source == scpDCMenuBar.deleteMenuItem) {

    	doCommand(SCPFSID.CMD_DELETE);

    } else if (source == scpDCMenuBar.shutdownMenuItem) {

    	// Shutdown goes through the system object, not through the file-server command path used
    	// above.
    	scpDCSystem.doShutdown();
    }
  }
  
   //--------------
  // Item events
  //--------------
  public void itemStateChanged(ItemEvent e) {
  	if (GenDbg.isDebugEnabled(this))
      GenDbg.pr(this, "itemStateChanged()");
  	boolean state = false;
  	SCPDCModule module = null;
  	String componentName = null;
  	// A new ini-file object is created on every item event, even when the source matches no
  	// module.
  	GenIniFile iniFile = new GenIniFile(configurationFile, true);
  	
    Object source= e.getSource();
    // Menu event
    if (source == scpDCMenuBar.printerMenuItem) {
    	state = scpDCMenuBar.printerMenuItem.isSelected();
    	module = printerModule;
    	componentName = "Printer";
    } else if (source == scpDCMenuBar.mediaMenuItem) {
    	state = scpDCMenuBar.mediaMenuItem.isSelected();
    	module = mediaModule;
    	componentName = "Media";
    } else if (source == scpDCMenuBar.scannerMenuItem) {
    	state = scpDCMenuBar.scannerMenuItem.isSelected();
    	module = scannerModule;
    	componentName = "Scanner";
    } else if (source == scpDCMenuBar.controllerMenuItem) {
    	state = scpDCMenuBar.controllerMenuItem.isSelected();
    	module = controllerModule;
    	componentName = "Controller";
	} else if (source == scpDCMenuBar.memoryMenuItem) {
    	state = scpDCMenuBar.memoryMenuItem.isSelected();
    	module = memoryModule;
    	componentName = "Memory";
    }
    
    if (module != null) { // Module found
    	boolean isVisible = module.isVisible();
    	// When hiding, the height is read before setVisible, while the panel still has its
    	// laid-out size. When showing, it is read after. For example, hiding a 120-pixel panel
    	// with a visible 2-pixel line gives change = -122.
    	int change = 0;
    	
    	if (state == false) {
    		change = -module.getTotalHeight();
    	}
    	
    	module.setVisible(state);
    	
    	if (state == true) {
    		change = module.getTotalHeight();
    	}
    	
    	// Store the visibility setting
    	iniFile.setValue("SCP", componentName, new Boolean(state).toString());
    	
    	// All five lines are rechecked because hiding one panel can make another panel's line the
    	// first component of the pane.
    	printerModule.checkLine();
    	mediaModule.checkLine();
    	scannerModule.checkLine();
    	controllerModule.checkLine();
    	memoryModule.checkLine();
    	
    	// aanpassen positie
    	
    	if (initFinished) {
    		// The window is resized only when visibility really changed, so an event that repeats
    		// the current state leaves the size unchanged.
    		if (isVisible != state) {
    			Dimension dim = gui.getSize();
    			
    			gui.setSize(dim.width,dim.height+change); 
    		}
    	}
    	
    	// Validate the gui
    	gui.validate();
    			
    }
  }

  public int getApplicationType() {
	  
	  // A fixed application type, passed to doRegistrate in the constructor.
	  return 2;
	  
  }
  
  public String getApplicationPackageName() {
  	
  	return null;
  	
  }
  
  public GenDCToolBar getToolBar() {
  	
  	return scpDCToolBar;
  	
  }

  public void setServer(String server, Object clientID) {

    if (GenDbg.isDebugEnabled(this))
      GenDbg.pr(this, "setServer(" + server + ", " + clientID + ")");

    // The client ID is stored before connecting, and doCommand sends it with every later command.
    this.clientID= clientID;
    scpDCIF.doConnect(server);
  }

  public boolean doCommand(int command) {

    if (GenDbg.isDebugEnabled(this))
      GenDbg.pr(this, "doCommand(" + command + ")");

    // Returns false when the remote call fails, because SCPDCIF catches and logs the exception and
    // keeps its default result.
    return scpDCIF.doCommand(this.clientID, command);
  }

  public void genDCServerChange(GenDCServerEvent e) {

    // Only event ID 3 stores a new client ID and reconnects. Other server events are ignored here.
    if (e.getEventID() == 3) {
      setServer(e.getServer(),
		     e.getClientID());
    }
  }

  public boolean doExit(boolean bForce) {
    
    if (GenDbg.isDebugEnabled(this))
      GenDbg.pr(this, "doExit(" + bForce + ")");

    // The menu bar exits before the superclass does. The return value is true whatever bForce is.
    scpDCMenuBar.doExit(bForce);

	super.doExit(bForce);
    
    return true;
  }
  
  public void cleanUp() {

    // After this, actionPerformed, itemStateChanged and doCommand can no longer be used, because
    // they dereference these fields.
    scpDCToolBar             = null;
    scpDCMenuBar             = null;

    genDCHelp                = null;
    genDCAbout               = null;

    scpDCPrinterStatus       = null;
    scpDCScannerStatus       = null;
    scpDCControllerStatus    = null;
    scpDCMedia               = null;
    scpDCMemory              = null;
    scpDCSystem              = null;
    
    printerModule			 = null;
    mediaModule              = null;
    scannerModule			 = null;
    controllerModule         = null;
    memoryModule             = null;

    scpDCIF                  = null;

	super.cleanUp();
  }

  /* Main ----------------------------------------------------------------- */

  public static void main(String args[]) {

	// The command-line arguments are copied into a Vector because the constructors take one.
	Vector vArgs = new Vector();
	for (int i = 0; i < args.length; i++)
		vArgs.addElement(args[i]);
	new SCPDCMain(vArgs);
  }

  /**
   * Read by itemStateChanged to tell construction-time events from user events.
   */
  private boolean initFinished = false;
  
  /**
   * Pairs a panel with its separator line and tracks visibility in its own flag, apart from the
   * Swing components.
   */
  class SCPDCModule {
  	GenDCModuleInterface module;
  	GenDCModuleInterface line;
  	boolean isVisible;
  	
  	public SCPDCModule(GenDCModuleInterface module,
  						GenDCModuleInterface line, boolean isVisible) {
  		this.module = module;
  		this.line = line;
  		this.isVisible = isVisible;
  	}
  	
  	public void setVisible(boolean visible) {
  		// Check line position
  		module.setVisible(visible);
  		// Shows or hides the line together with its panel. checkLine then hides it again if it has
  		// become the first component.
  		line.setVisible(visible);
  		this.isVisible = visible;
  		this.checkLine();
  	}
  	
  	public void checkLine() {
  		// A hidden module's line stays as setVisible left it. A visible module's line is shown
  		// unless it is component 0 of the application pane, so no separator sits above the topmost
  		// panel.
  		if (this.isVisible) {
  			line.setVisible(true); // set line visible
  			if
  			(gui.getApplicationPane().getComponent(0) ==
  			 line.getGUI()) { // is first component
  				line.setVisible(false);
  			}
  		}
  	}
  	
  	public int getTotalHeight() {
  		// The line's height counts only while the line is visible, so a topmost panel whose line
  		// checkLine has hidden reports just its own height.
  		int height = module.getGUI().getSize().height;
  		
  		if (line.getGUI().isVisible()) {
  			height += line.getGUI().getSize().height;
  		}
  		return height;
  	}
  	
  	public boolean isVisible() {
  		return isVisible;
  	}
  }

	// Gui object
	private SCPDCToolBar scpDCToolBar;
	private SCPDCMenuBar scpDCMenuBar;

	// Modules
	private SCPDCPrinterStatus            scpDCPrinterStatus;
	private SCPDCScannerStatus            scpDCScannerStatus;
	private SCPDCControllerStatus         scpDCControllerStatus;
	private SCPDCMedia                    scpDCMedia;
	private SCPDCMemory                   scpDCMemory;
	private SCPDCSystem						scpDCSystem;
	private GenDCHelp                     genDCHelp;
	private GenDCAbout                    genDCAbout;

    private SCPDCModule printerModule;
    private SCPDCModule mediaModule;
    private SCPDCModule scannerModule;
    private SCPDCModule controllerModule;
    private SCPDCModule memoryModule;
	private Object clientID;

   // Interface
    private SCPDCIF	scpDCIF;

	/**
	 * Passed to the menu bar and used for the visibility writes in itemStateChanged.
	 */
	private String		 configurationFile;
}
