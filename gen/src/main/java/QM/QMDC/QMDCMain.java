package QM.QMDC;

import Gen.GenDC.GenDCAbout;
import Gen.GenDC.GenDCHelp;
import Gen.GenDC.GenDCMain;
import Gen.GenDC.GenDCToolBar;
import Gen.GenDbg;

import QM.QMDC.QMDCJobQueue.QMDCJobQueue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * JFC based QMDCMain Class.<br>
 * 
 * <br>
 *
 * QMDCMain is the class responsible for application flow for the Queue Manager.<br>
 **/

public class QMDCMain extends GenDCMain implements ActionListener  {
	
/** Constructor for QMDC based Application<br>
  * <br>
  * Starts up application.
  **/
  
  public QMDCMain() {  				
    
    // Uses the default configuration file and splash gif, with no arguments.
    this("QMDC.cfg","QM/Gif/QMSplash.gif",null);
    
  }

/** Constructor for QMDC based Application<br>
  * <br>
  * Starts up application.<br>
  * @param args Vector of arguments.
  **/
  
  public QMDCMain(Vector args) {
    
    this("QMDC.cfg","QM/Gif/QMSplash.gif",args);
    
  }

/** Constructor for QMDC based Application<br>
  * <br>
  * Starts up application.<br>
  * @param currentConfigurationFile Current configurationfile to use.<br>
  * @param args Vector of arguments.
  **/

  public QMDCMain(String currentConfigurationFile,Vector args) {
  	  
    // The argument is used as the configuration file. The splash gif is always the default one.
    this(currentConfigurationFile,"QM/Gif/QMSplash.gif",args);
    
  }

/** Constructor for QMDC based Application<br>
  * <br>
  * Starts up application.<br>
  * @param currentConfigurationFile Current configurationfile to use.<br>
  * @param currentSplashGif Current splash gif to use.<br>
  * @param args Vector of arguments.
  **/
  
  public QMDCMain(String currentConfigurationFile, String currentSplashGif, Vector args) {
       
    // Argument order for the base class is icon, splash, configuration file, args. genDCOptions,
    // gui, genDCLogin, genDCStatus, genDCExit and splash used below are inherited from GenDCMain.
    super("QM/Gif/QM.gif",currentSplashGif,currentConfigurationFile,args);

    setLocale(genDCOptions.getLocale1());
    
    // The result is kept until the end of the constructor, where it decides whether registration
    // and login run.
    boolean connected = doConnect(genDCOptions.getServer());
    
    addGenDCUpdateListener(this);

    genDCOptions.setLocale(genDCOptions.getLocale1());
                   
    gui.addComponentListener(genDCOptions);        
    addGenDCServerListener(genDCOptions);        
    addGenDCUpdateListener(genDCOptions);

    // Must come before the toolbar: the QMDCToolBar constructor reads this queue's actions through
    // frameWork, and would throw NullPointerException if the queue were not yet built.
    qmDCJobQueue = new QMDCJobQueue(this,gui);
    qmDCToolBar = new QMDCToolBar(this,gui);
    // The menu bar installs itself on the frame in its constructor.
    qmDCMenuBar = new QMDCMenuBar(this,gui);

    genDCHelp = new GenDCHelp(this,gui);
    genDCAbout = new GenDCAbout(this,gui,"Example Queue Manager","2.1.0","QM/Gif/QMAbout.gif");

    qmDCToolBar.setLocale(genDCOptions.getLocale1());
    qmDCToolBar.setVisible(genDCOptions.isToolBarEnabled());
    qmDCToolBar.showText(genDCOptions.isToolBarTextEnabled());

    addGenDCServerListener(qmDCToolBar);
    // The menu bar is the source of language events. Every component that must follow a language
    // change is registered on it, including the menu bar itself and this main class.
    qmDCMenuBar.addGenDCLanguageListener(qmDCToolBar);
    qmDCMenuBar.setLanguage1MenuItem(genDCOptions.getLocale1());
    qmDCMenuBar.setLanguage2MenuItem(genDCOptions.getLocale2());
    
    qmDCMenuBar.setLocale(genDCOptions.getLocale1());
    genDCOptions.addGenDCConfigListener(qmDCMenuBar);
    qmDCMenuBar.addGenDCLanguageListener(genDCOptions);
    qmDCMenuBar.addGenDCLanguageListener(genDCStatus);
    qmDCMenuBar.addGenDCLanguageListener(qmDCMenuBar);
    addGenDCServerListener(qmDCMenuBar);
    genDCLogin.addGenDCLoginListener(qmDCMenuBar);
    qmDCMenuBar.addGenDCLanguageListener(this);
                
    genDCHelp.setLocale(genDCOptions.getLocale1());
    qmDCMenuBar.addGenDCLanguageListener(genDCHelp);
    genDCAbout.setLocale(genDCOptions.getLocale1());
    qmDCMenuBar.addGenDCLanguageListener(genDCAbout);
    genDCLogin.setLocale(genDCOptions.getLocale1());
    qmDCMenuBar.addGenDCLanguageListener(genDCLogin);
    addGenDCServerListener(genDCLogin);
                  
    // Options and the job queue are told about shutdown through genDCExit.
    genDCExit.addExitListener(genDCOptions);
            
    gui.setTitle("Example Queue Manager");
                  
    qmDCJobQueue.setLocale(genDCOptions.getLocale1());
    qmDCJobQueue.setVisible(true);
    genDCLogin.addGenDCLoginListener(qmDCJobQueue);
    addGenDCUpdateListener(qmDCJobQueue);
    addGenDCServerListener(qmDCJobQueue);
    qmDCMenuBar.addGenDCLanguageListener(qmDCJobQueue);
    genDCExit.addExitListener(qmDCJobQueue);

    qmDCMenuBar.optionsMenuItem.addActionListener(this);
    qmDCMenuBar.exitMenuItem.addActionListener(this);
    qmDCMenuBar.contentsMenuItem.addActionListener(this);
    qmDCMenuBar.aboutMenuItem.addActionListener(this);
                
    // The splash is removed before the main frame becomes visible.
    if (splash != null) splash.removeSplash();

    gui.setVisible(true);
    
    // Registration and login run only when the connection succeeded. Login also requires
    // registration with getApplicationType to succeed.
    if (connected) {
      
      if (doRegistrate(getApplicationType())) {

        // Log in on the event thread; fall back to the login dialog if auto login fails.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {

            if (genDCOptions.getAutoLoginEnabled()) {
              // Only a result of 1 counts as a successful auto login. Any other result falls back
              // to doLogin(0,"").
              if (genDCLogin.doLogin(genDCOptions.getAutoLoginID(),genDCOptions.getAutoLoginPassword()) != 1) {
                genDCLogin.doLogin(0,"");
              }
            }else{
              genDCLogin.doLogin(0,"");
            }

          }
        });
        
      }
      
    }
    
  }
	
/** Application package name. Not used in QMDC.
  * @return always null.
  **/

  public String getApplicationPackageName() {

    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,"getApplicationPackageName()");
    
    // Callers must handle the null result.
    return null;
  
  };
      
  /** Configurationfile currently used by application. For eg. for .properties file reading.
  */
  
  public String        configurationFile = configFile;
  /** JobQueue for this application.
  */
  
  public  QMDCJobQueue qmDCJobQueue;
  /** Help for this application.
  */
  
  public  GenDCHelp    genDCHelp;
  /** About dialogbox.
  */
  
  public  GenDCAbout   genDCAbout;
  
  public QMDCToolBar qmDCToolBar;
  public QMDCMenuBar qmDCMenuBar;

  public void actionPerformed(ActionEvent e) {
    
    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,new StringBuffer("actionPerformed(").append(e).append(")").toString());
    
    Object source = e.getSource();
    // Sources are matched by identity against the four menu items registered in the constructor.
    // Any other source is ignored.
    if (source == qmDCMenuBar.optionsMenuItem) {
    
      if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,"actionPerformed(). Options selected");
      
      genDCOptions.setVisible(true);
      
    }else if (source == qmDCMenuBar.contentsMenuItem) {
    
      if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,"actionPerformed(). Help contents selected");
      
      genDCHelp.setVisible(true);
      
    }else if (source == qmDCMenuBar.aboutMenuItem) {
    
      if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,"actionPerformed(). About selected");
      
      genDCAbout.setVisible(true);
      
    }else if (source == qmDCMenuBar.exitMenuItem) {
    
      if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,"actionPerformed(). Exit selected");
      
      genDCExit.doShutdown();
      
    }
        
  }
  
/** Application type.
  * @return application type of QMDC.
  **/
  
  public int getApplicationType() {
  	  
   if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,"getApplicationType()");
   
   // This value is passed to doRegistrate in the constructor.
   return 1;
   
  }
public GenDCToolBar getToolBar() {

   if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,"getToolBar()");

     // Null before the toolbar is built in the constructor and after cleanUp.
     return qmDCToolBar;

}
/** Exit application.
  * @param registrateOK Flag passed on to the menubar and super class.
  **/
  
  public boolean doExit(boolean registrateOK) {
  	  
   if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,new StringBuffer("doExit(").append(registrateOK).append(")").toString());
   
   // Undoes the listener registrations made in the constructor, before the menu bar and the base
   // class exit.
   qmDCMenuBar.optionsMenuItem.removeActionListener(this);
   qmDCMenuBar.exitMenuItem.removeActionListener(this);
   qmDCMenuBar.contentsMenuItem.removeActionListener(this);
   qmDCMenuBar.aboutMenuItem.removeActionListener(this);
       
   gui.removeComponentListener(genDCOptions);
   qmDCMenuBar.doExit(registrateOK);
   
   super.doExit(registrateOK);
   
   // Returns true whatever super.doExit does.
   return true;
   
  }
  
  /** Clean up after this application.
  */
  
  public void cleanUp() {
    
    // The queue must be cleaned while the reference is still set, so this call comes before the
    // field is cleared.
    qmDCJobQueue.cleanUp();
    
    genDCHelp = null;
    genDCAbout = null;
    
    qmDCMenuBar = null;
    qmDCToolBar = null;
    qmDCJobQueue = null;
    
    super.cleanUp();
    
  }
  
/** Main driver for QMDCMain based application.
  * @param args String array of arguments.
  **/ 

  public static void main(String[] args) {

    Vector vArgs = new Vector();
    // Arguments keep their command line order.
    for (int i = 0;i < args.length;i++) vArgs.addElement(args[i]);
    new QMDCMain(vArgs);

  }
  
}
