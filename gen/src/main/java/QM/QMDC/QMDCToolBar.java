package QM.QMDC;

import Gen.GenDC.GenDCLanguageEvent;
import Gen.GenDC.GenDCLanguageListener;
import Gen.GenDC.GenDCServerEvent;
import Gen.GenDC.GenDCServerListener;
import Gen.GenDC.GenDCToolBar;
import Gen.GenDC.GenDCToolBarButton;
import Gen.GenDC.GenDCUtils;
import Gen.GenDbg;

import QM.QMDC.QMDCJobQueue.QMDCJobQueue;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * JFC based QMDCToolBar Class.<br>
 * <br>
 * QMDCToolBar contais instructions for setting up a toolbar for <b>JobQueueManager</b>.<br>
 * Language locale and GUI text are updated, if the QMDCToolBar (JToolBar) is an instance of
 * GenDCLanguageListener.<br>
 **/

public class QMDCToolBar extends GenDCToolBar implements GenDCServerListener, GenDCLanguageListener {
  
/** Constructor for QMDCToolBar.
  * @param frameWork frameWork for this QMDCToolBar. 
  * @param frame Main JFrame for the application.
  **/

  public QMDCToolBar(Object frameWork, JFrame frame) {
    
    super(frameWork,frame);
    
    System.out.println("QMDCToolBar started");

    // frameWork must be a QMDCMain whose qmDCJobQueue is already built. Otherwise the cast or the
    // action lookup fails.
    abortButton = new GenDCToolBarButton(this,((QMDCMain)frameWork).qmDCJobQueue.abortAction,"Abort","QM/Gif/ToolBarAbortDefault.gif",
                                                          "QM/Gif/ToolBarAbortRollOver.gif","QM/Gif/ToolBarAbortDisabled.gif");
    deleteButton = new GenDCToolBarButton(this,((QMDCMain)frameWork).qmDCJobQueue.deleteAction,"Delete","QM/Gif/ToolBarAbortDefault.gif",
                                                          "QM/Gif/ToolBarAbortRollOver.gif","QM/Gif/ToolBarAbortDisabled.gif");                                                             
    resumeButton = new GenDCToolBarButton(this,((QMDCMain)frameWork).qmDCJobQueue.resumeAction,"Resume","QM/Gif/ToolBarResumeDefault.gif",
                                                          "QM/Gif/ToolBarResumeRollOver.gif","QM/Gif/ToolBarResumeDisabled.gif");
    holdButton = new GenDCToolBarButton(this,((QMDCMain)frameWork).qmDCJobQueue.holdAction,"Hold","QM/Gif/ToolBarHoldDefault.gif",
                                                          "QM/Gif/ToolBarHoldRollOver.gif","QM/Gif/ToolBarHoldDisabled.gif");

    // Abort and delete share command "0", so a handler going by the command string alone cannot
    // tell them apart.
    abortButton.setActionCommand(String.valueOf(QMDCJobQueue.CMD_ABORT));
    deleteButton.setActionCommand(String.valueOf(0));
    resumeButton.setActionCommand(String.valueOf(QMDCJobQueue.CMD_RESUME));
    holdButton.setActionCommand(String.valueOf(QMDCJobQueue.CMD_HOLD));

    // The order of the add calls sets the button order on the bar.
    add(abortButton);
    add(deleteButton);    
    add(resumeButton);
    add(holdButton);
}
  
  /** Set servername for QMDCToolBar (and all subcomponents).
  * @param server String containing servername.
  * @param information Info according to serverevent.
  **/
  
  public void setServer(String server,Object information) {
    
    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,new StringBuffer("setServer(").append(server).append(", ").append(information).append(")").toString());
    
    // Base class first, then the local copy that setLocale passes to checkServerFile.
    super.setServer(server,information);
    
    this.server = server;
    
  }
  
/** Sets the default locale for GUI.
  * @param locale Locale currently used.
  **/
  
  public void setLocale(Locale locale) {
    
    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,new StringBuffer("setLocale(").append(locale).append(")").toString());
    
    super.setLocale(locale);
    
   
    // Must be set before the file name and bundle lookup below, which both use it.
    currentLocale = locale;
   
    // For example, Locale en_US gives QM/QMDC/QMDCJobQueue/QMDCJobQueueLB_en_US.class. server is
    // null until setServer has been called.
    GenDCUtils.checkServerFile(server,new StringBuffer("QM/QMDC/QMDCJobQueue/QMDCJobQueueLB_").append(currentLocale.toString()).append(".class").toString());
    // getBundle throws MissingResourceException when no bundle is found. That exception is outside
    // the try and propagates to the caller.
    qmDCJobQueueLB = ResourceBundle.getBundle("QM.QMDC.QMDCJobQueue.QMDCJobQueueLB",currentLocale);
    
    // A missing key stops the remaining updates. Buttons before it get new text, and later ones
    // keep their old text.
    try {
      
      abortButton.setText(qmDCJobQueueLB.getString("abort_K"));
      deleteButton.setText(qmDCJobQueueLB.getString("delete_K"));
      resumeButton.setText(qmDCJobQueueLB.getString("resume_K"));
      holdButton.setText(qmDCJobQueueLB.getString("hold_K"));
    
    }catch (MissingResourceException e) {
      
      // The missing key is logged and not rethrown, so the locale change still completes.
      GenDbg.error(this,new StringBuffer("setLocale(): MissingResourceException : following key value not in LB file : ").append(e.getKey()).toString());
      
    }
    
  }
  
/** Receive/dispatch genDCServerChange events.
  * @param e GenDCServerEvent.
  **/
  
  public void genDCServerChange(GenDCServerEvent e) {
    
    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,new StringBuffer("genDCServerChange(").append(e).append(")").toString());
    
    super.genDCServerChange(e);
    
  }
  
/** Receive/dispatch genDCLanguageChange events.
  * @param e GenDCLanguageEvent.
  **/
  
  public void genDCLanguageChange(GenDCLanguageEvent e) {
    
    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,new StringBuffer("genDCLanguageChange(").append(e).append(")").toString());
    
    super.genDCLanguageChange(e);
    
    // Runs after the base class so the button texts are reloaded for the event's locale.
    setLocale(e.getLocale());
    
  }
  
protected JButton            abortButton;
protected JButton            deleteButton;
protected JButton            resumeButton;
protected JButton            holdButton;
protected String    server;
/** Current locale in use.
  */

protected Locale             currentLocale;
    
  /** Resource bundle with the job queue labels.
  */
  
  protected ResourceBundle     qmDCJobQueueLB;
  
}
