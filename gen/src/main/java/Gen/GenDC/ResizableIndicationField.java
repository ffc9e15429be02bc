package Gen.GenDC;

import Gen.GenDbg;
import Gen.GenUtils;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * JFC based ResizableIndicationField Class.<br>
 * <br>
 * ResizableIndicationField shows a .gif in a JLabel. 
 * It is used, for example, in the GenDCStatus class.<br>
 * <br>
 * Language locale and GUI text are updated, if the ResizableIndicationField (JPanel) is an instance of
 * GenDCLanguageListener.<br>
 **/
 
class ResizableIndicationField extends GenDCStatusField {
 
/** Constructor for ResizableIndicationField.
  * @param frameWork frameWork for this ResizableIndicationField.
  * @param mainFrame Main JFrame for the application.
  **/

  public ResizableIndicationField(Object frameWork,JFrame mainFrame) {
  	  
  	super(frameWork,mainFrame);
  
  	// The icon field is initialized after super returns, so it is set by this line. Width matches
  	// the gif and height is fixed at 18. If the gif fails to load, getIconWidth returns -1.
  	gui.setMaximumSize(new Dimension(resizableIndicationIcon.getIconWidth(),18));
  	gui.setMinimumSize(new Dimension(resizableIndicationIcon.getIconWidth(),18));
  
  	gui.fieldLabel.setIcon(resizableIndicationIcon);
  
  }
  
  /** Default resizable indication .gif
  */
  
  protected ImageIcon resizableIndicationIcon = new ImageIcon(GenUtils.getUrl("Gen/GenDC/Gif/ResizableIndication.gif"));
  
  protected void setView() {
    
    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,"setView()");
    
  }
  
}
