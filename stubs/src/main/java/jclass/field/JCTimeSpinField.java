// Stand-in for jclass.field.JCTimeSpinField of JClass Field (a commercial widget set, not served):
// a time field (HH:mm:ss) with increment/decrement arrows that step the hour, minute or second
// under the caret; only the members the project calls.
package jclass.field;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.plaf.basic.BasicArrowButton;

public class JCTimeSpinField extends JPanel {

  /** Arrow that steps the value once when pressed and repeats while held. */
  public class JCArrowButton extends BasicArrowButton {
    private Timer repeat;

    JCArrowButton(int direction, final int step) {
      super(direction);
      repeat = new Timer(100, e -> spin(step));
      addMouseListener(new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
          spin(step);
          repeat.start();
        }

        public void mouseReleased(MouseEvent e) {
          repeat.stop();
        }
      });
    }

    public void setInitialRepeatDelay(int delay) {
      repeat.setInitialDelay(delay);
    }
  }

  private JFormattedTextField text = new JFormattedTextField(new SimpleDateFormat("HH:mm:ss"));
  private JCArrowButton increment = new JCArrowButton(SwingConstants.NORTH, 1);
  private JCArrowButton decrement = new JCArrowButton(SwingConstants.SOUTH, -1);
  private Vector listeners = new Vector();

  public JCTimeSpinField() {
    this(new Date());
  }

  public JCTimeSpinField(long value) {
    this(new Date(value));
  }

  public JCTimeSpinField(Date value) {
    super(new BorderLayout());
    text.setValue(value);
    JPanel arrows = new JPanel(new GridLayout(2, 1));
    arrows.add(increment);
    arrows.add(decrement);
    add(text, BorderLayout.CENTER);
    add(arrows, BorderLayout.EAST);
    text.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        if (!text.isEditValid())
          fire(0);
      }
    });
  }

  private void spin(int step) {
    fire(1);
    int pos = text.getCaretPosition();
    Calendar calendar = Calendar.getInstance();
    calendar.setTime((Date) text.getValue());
    calendar.add((pos < 3) ? Calendar.HOUR_OF_DAY : (pos < 6) ? Calendar.MINUTE : Calendar.SECOND, step);
    text.setValue(calendar.getTime());
    text.setCaretPosition(Math.min(pos, text.getText().length()));
    fire(2);
  }

  // 0 invalid, 1 change begins, 2 change ended
  private void fire(int what) {
    JCFieldEvent e = new JCFieldEvent(this);
    for (int i = 0; i < listeners.size(); i++) {
      JCFieldListener l = (JCFieldListener) listeners.elementAt(i);
      if (what == 0) l.stateIsInvalid(e); else if (what == 1) l.valueChangedBegin(e); else l.valueChangedEnd(e);
    }
  }

  public JCArrowButton getIncrementArrow() {
    return increment;
  }

  public JCArrowButton getDecrementArrow() {
    return decrement;
  }

  /** 0 keeps invalid text, any other policy restores the last valid value. */
  public void setInvalidPolicy(int policy) {
    text.setFocusLostBehavior((policy == 0) ? JFormattedTextField.COMMIT : JFormattedTextField.COMMIT_OR_REVERT);
  }

  public void setInsets(Insets insets) {
    text.setMargin(insets);
  }

  public void setHighlightThickness(int thickness) {
    text.setBorder((thickness == 0) ? BorderFactory.createEmptyBorder() : BorderFactory.createLineBorder(Color.gray, thickness));
  }

  public void addFieldListener(JCFieldListener listener) {
    listeners.addElement(listener);
  }

  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    text.setEnabled(enabled);
    increment.setEnabled(enabled);
    decrement.setEnabled(enabled);
  }
}
