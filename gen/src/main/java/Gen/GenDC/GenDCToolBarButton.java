/*
 * A toolbar button built from an action with three icons, whose visible text depends on the text
 * setting of its toolbar. The full text is always kept in the label field and in the tooltip, so
 * the toolbar's showText can hide or restore it on every button.
 */
package Gen.GenDC;

import Gen.GenUtils;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

//------------------------------------------------------------------------------
// Toolbar button with default, roll-over and disabled icon; its text is
// shown below the icon when the toolbar shows texts.
//------------------------------------------------------------------------------
public class GenDCToolBarButton extends JButton {
  private GenDCToolBar toolBar;
  String label;


  public GenDCToolBarButton (GenDCToolBar toolBar, Action action, String text, String gifDefault, String gifRollOver, String gifDisabled) {
    // The JButton constructor may already call setText from the action while toolBar is still
    // null. The null check in setText covers that call.
    super (action);
    this.toolBar = toolBar;
    setIcon (new ImageIcon (GenUtils.getUrl (gifDefault)));
    setRolloverIcon (new ImageIcon (GenUtils.getUrl (gifRollOver)));
    setDisabledIcon (new ImageIcon (GenUtils.getUrl (gifDisabled)));
    setRolloverEnabled (true);
    setFocusable (false);
    setVerticalTextPosition (SwingConstants.BOTTOM);
    setHorizontalTextPosition (SwingConstants.CENTER);
    setText (text);
  } // constructor


  public void setText (String text) {
    label = text;
    setToolTipText (text);
    // With no toolbar yet, or with texts switched on, the text is shown. Otherwise the button
    // shows an empty text but keeps label and tooltip.
    super.setText (((toolBar == null) || toolBar.textShown) ? text : "");
  } // setText
} // GenDCToolBarButton
