package Gen.GenDC;

import Gen.GenUtils;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.Timer;

//------------------------------------------------------------------------------
// Splash window shown while the client starts.
//------------------------------------------------------------------------------
public class GenDCSplashWindow extends JWindow {

  //--------------------------------------------------------------------------
  // Show the gif centered; it is removed after at most time ms.
  //--------------------------------------------------------------------------
  public void displayADTSplash (int time, String gif) {
    getContentPane().add (new JLabel (new ImageIcon (GenUtils.getUrl (gif))));
    pack();
    setLocationRelativeTo (null);
    setVisible (true);

    Timer timer = new Timer (time, e -> removeSplash());
    timer.setRepeats (false);
    timer.start();
  } // displayADTSplash


  public void removeSplash() {
    dispose();
  } // removeSplash
} // GenDCSplashWindow
