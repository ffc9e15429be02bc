package Gen.GenDC;

import Gen.GenDbg;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

/**
 * JFC based ProgressField Class.<br>
 * <br>
 * ProgressField shows a JProgressBar in a status field.<br>
 **/

class ProgressField extends GenDCStatusField {
	
/** Constructor for a ProgressField.
  * @param frameWork frameWork for this ProgressField. 
  * @param mainFrame Main JFrame for the application.
  **/
  
  public ProgressField(Object frameWork,JFrame mainFrame) {
    
    super(frameWork,mainFrame);
    
    progressBar.setStringPainted(false);
    progressBar.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
    // Drops whatever the base class put in gui, so the bar is the only child, placed in CENTER.
    gui.removeAll();
    gui.add(progressBar,BorderLayout.CENTER);

    // Minimum, maximum and preferred sizes are equal, so the field stays exactly PROGRESS_WIDTH x
    // 18 pixels.
    gui.setMaximumSize(new Dimension(PROGRESS_WIDTH,18));
    gui.setMinimumSize(new Dimension(PROGRESS_WIDTH,18));
    gui.setPreferredSize(new Dimension(PROGRESS_WIDTH,18));
    
  }
    
  protected void setView() {
    
    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,"setView()");
    
  }
  
  protected void setRange(int min,int max) {
    
    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,new StringBuffer("setRange(").append(min).append(",").append(max).append(")").toString());

    // The JProgressBar model keeps min <= value <= max. A new range can move the current value,
    // and setMinimum above the old maximum raises the maximum too.
    progressBar.setMinimum(min); 
    progressBar.setMaximum(max); 
    
  }
   
  protected void setValue(int value) {
    
    if (GenDbg.isDebugEnabled(this)) GenDbg.pr(this,new StringBuffer("setValue(").append(value).append(")").toString());

    // Values outside the current range are clamped by the model, not rejected.
    progressBar.setValue(value); 
    
  }
   
  /** JProgressBar.
  */
  
  private JProgressBar progressBar       = new JProgressBar();
  /** Is progressbar displayed/visible?
  */
  
  private boolean      displayed         = false;
  /** Width of ProgressField.
  */
  
  private static final int PROGRESS_WIDTH = 81;
  
}
