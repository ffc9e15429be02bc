package QM.QMDC;

import Gen.GenDC.GenDCLanguageEvent;
import Gen.GenDC.GenDCLanguageListener;
import Gen.GenDC.GenDCMenuBar;
import Gen.GenDC.GenDCMenuItem;
import Gen.GenDC.GenDCResourceBundle;
import Gen.GenDC.GenDCSeparator;
import Gen.GenDC.GenDCServerEvent;
import Gen.GenDC.GenDCServerListener;
import Gen.GenDbg;

import java.util.Locale;

import javax.swing.JFrame;

/**
 * JFC based QMDCMenuBar Class.<br>
 * <br>
 * QMDCMenuBar contains instructions for setting up a menubar for <b>JobQueueManager</b>.<br>
 * Language locale and GUI text are updated, if the QMDCMenuBar (JMenuBar) is an instance of
 * GenDCLanguageListener.<br>
 **/
 
public class QMDCMenuBar extends GenDCMenuBar implements GenDCServerListener, GenDCLanguageListener {
  
  /** Construcor for a QMDCMenuBar.
  * @param frameWork frameWork for this QMDCMenuBar. 
  * @param mainFrame Main JFrame for the application.
  **/
  
  public QMDCMenuBar(Object frameWork,JFrame mainFrame) {
    
    super(frameWork,mainFrame);
  
    // Printed on every construction, regardless of the debug setting.
    System.out.println("QMDCMenuBar started");
    
    this.frameWork = frameWork;
    this.mainFrame = mainFrame;
    // A JFrame holds one menu bar, so a later QMDCMenuBar replaces this one.
    mainFrame.setJMenuBar(this);
    
  }

  
	
/** Set ServerName.
  * @param server Name of server currently used by application.
  * @param information Any information from application needed for serverNameEvent.
  **/
  
  public void setServer(String server,Object information) {
    
    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,new StringBuffer("setServer(").append(server).append(", ").append(information).append(")").toString());
    
    // The base class is updated first. The local copy then follows the same value.
    super.setServer(server,information);
    
    this.server = server;
    
  }
  
/** Set default locale for GUI.
  * @param locale Locale to use for GUI.
  **/
  
  public void setLocale(Locale locale) {
    
    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,new StringBuffer("setLocale(").append(locale).append(")").toString());
    
    super.setLocale(locale);

    // currentLocale changes only through this method. Language events handled below do not update
    // it here.
    currentLocale = locale;
    
  }
  
/** Receive/dispatch genDCServerChange events.
  * @param e GenDCServerEvents.
  **/
  
  public void genDCServerChange(GenDCServerEvent e) {

    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,new StringBuffer("genDCServerChange(").append(e).append(")").toString());

    // Handled entirely by the base class.
    super.genDCServerChange(e);
    
  }
  
/** Receive/dispatch genDCLanguageChange events. Update locale language.
  * @param e GenDCLanguageEvent.
  **/
  
  public void genDCLanguageChange(GenDCLanguageEvent e) {
      
    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,new StringBuffer("genDCLanguageChange(").append(e).append(")").toString());
    
    // Only the base class handling runs. Unlike QMDCToolBar, no local setLocale is called.
    super.genDCLanguageChange(e);
    
  }
  
  /** Separator for the job section of the menu.
  */
  
  public  GenDCSeparator jobSeparator;
  /** Abort menu item for JobQueue.
  */
  
  public  GenDCMenuItem  abortMenuItem;
  /** Delete menu item for JobQueue.
  */
  
  public  GenDCMenuItem  deleteMenuItem;
  
  public  GenDCMenuItem  resumeMenuItem;
  /** Hold menu item for JobQueue.
  */
  
  public  GenDCMenuItem  holdMenuItem;
  /** Main JFrame containing QMDCMenuBar.
  */
  
  protected JFrame                   mainFrame;
  /** FrameWork containing QMDCMenuBar.
  */
  
  protected Object                   frameWork;
   /** Current servername.
  */
  
  protected String                   server;
  /** Current locale in use by QMDCMenuBar.
  */
  
  protected Locale                   currentLocale;
  /** Current resource bundle used by QMDCMenuBar.
  */
  
  protected GenDCResourceBundle      qmDCLabelsBundle;
  
}
