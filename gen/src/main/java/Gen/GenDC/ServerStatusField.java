package Gen.GenDC;

import Gen.GenDbg;

import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * JFC based ServerStatusField Class.<br>
 * <br>
 * ServerStatusField shows a e.g message in a JLabel. 
 * It is used, for example, in the GenDCStatus class and so can be used a GenDCMain based top level 
 * application point of view. It can also be used at module level.
 * The message is only a placeholder for the name of the server currently being accessed by the application.<br>
 * Language locale and GUI text are updated, if the ServerStatusField (JPanel) is an instance of
 * GenDCLanguageListener.<br>
 **/

class ServerStatusField extends GenDCStatusField implements GenDCServerListener {
  
/** Constructor for a ServerStatusField.
  * @param frameWork frameWork for this ServerStatusField. 
  * @param mainFrame Main JFrame for the application.
  **/
  
  public ServerStatusField(Object frameWork,JFrame mainFrame) {
    
    super(frameWork,mainFrame);
    // This class declares its own frameWork and mainFrame, which hide the base class fields.
    // Without these assignments, setView would call validate on a null mainFrame.
    this.frameWork = frameWork;
    this.mainFrame = mainFrame;
    
    ((GenDCMain)frameWork).addGenDCServerListener(this);
     
    // server is still null here, so the blank placeholder is shown.
    setView();
    
  }
  
  protected void setView() {
    
    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,"setView()");
    
    // Twenty-seven spaces reserve room in the status bar before any server is known.
    String text = new String("                           ");
    if (server != null) text = new StringBuffer(" ").append(server).append(" ").toString(); // This is to create string to _not_ get textfield resized.

    // Minimum and maximum width both equal the rendered width of text in the current font, so the
    // field follows the server name length. Height stays 18.
    gui.setMaximumSize(new Dimension(gui.getFontMetrics(gui.getFont()).stringWidth(text),18));
    gui.setMinimumSize(new Dimension(gui.getFontMetrics(gui.getFont()).stringWidth(text),18));

    gui.fieldLabel.setText(text);

    mainFrame.validate();
    
  }
  
  public void setServer(String server,Object info) {
  
    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,new StringBuffer("setServer(").append(server).append(", ").append(info).append(")").toString());
    
    // A null server brings back the blank placeholder.
    this.server = server;
    
    setView();
    
  }
    
  public void genDCServerChange(GenDCServerEvent e) {
  
    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,new StringBuffer("genDCServerChange(").append(e).append(")").toString());
    
    // Server events carry no extra info, so null is passed.
    setServer(e.getServer(),null);
    
  }
    
  /** MainFrame for the currently showed GenDC app.
  */
  
  protected JFrame   mainFrame;
  /** FrameWork for the currently showed GenDC application.
  */
  
  protected Object   frameWork;
  /** Currently connected server.
  */
  
  protected String   server;
  
}
