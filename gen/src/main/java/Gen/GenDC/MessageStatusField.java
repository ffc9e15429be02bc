package Gen.GenDC;

import Gen.GenDbg;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * JFC based MessageStatusField Class.<br>
 * <br>
 * MessageStatusField shows a e.g message in a JLabel. 
 * It is used, for example, in the GenDCStatus class and so can be used a GenDCMain based top level 
 * application point of view. It can also be used at module level.<br>
 * <br>
 * <img src="MessageStatusField.gif"><br>
 * <br>
 * Language locale and GUI text are updated, if the MessageStatusField (JPanel) is an instance of
 * GenDCLanguageListener.<br>
 **/
class MessageStatusField extends GenDCStatusField {
	
/** Constructor for a MessageStatusField.
  * @param frameWork frameWork for this MessageStatusField. 
  * @param mainFrame Main JFrame for the application.
  **/
  
  public MessageStatusField(Object frameWork,JFrame mainFrame) {
    
    super(frameWork,mainFrame);
    
    // Width may grow without limit while the height stays fixed at 18 pixels.
    gui.setMaximumSize(new Dimension(Integer.MAX_VALUE,18));
    gui.setMinimumSize(new Dimension(0,18));
    
  }
    
  protected void setView() {
    
    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,"setView()");
    
  }
  
  /**
   * Pushes the message now shown onto the history before showing m, so removeMessage can bring
   * it back.
   */
  protected void addMessage(String m) {
    
    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,new StringBuffer("addMessage(").append(m).append(")").toString());

    messages.addElement(displayed);
    displayMessage(m);
    
  }
   
  protected void removeMessage() {
    
    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,"removeMessage().");

    // History works as a stack: the newest saved text is restored first. With an empty history the
    // field is cleared instead.
    if(messages.size() > 0){
      displayMessage((String)messages.lastElement());
      messages.removeElementAt(messages.size()-1);
    }else{
      displayMessage("");
    }

  }
   
  protected void displayMessage(String m) {
    
    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,new StringBuffer("displayMessage(").append(m).append(")").toString());

    // The label gets one space of padding on each side. displayed keeps m without padding, so
    // getMessage returns m as given.
    gui.fieldLabel.setText(new StringBuffer(" ").append(m).append(" ").toString());
    displayed = m;

    // Revalidates the frame so the layout picks up the new label text.
    mainFrame.validate();
    
  }
   
  protected String getMessage() {
   
    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,new StringBuffer("getMessage() = ").append(displayed).toString());

    return displayed;
    
  }
  
  /** Message history. For eg. statuslines and so on.
  */
  
  private Vector   messages  = new Vector();
  /** Message currently shown by gui.
  */
  
  private String   displayed = new String("");
  
}
