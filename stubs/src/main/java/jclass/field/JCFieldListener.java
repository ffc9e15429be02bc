// Stand-in for jclass.field.JCFieldListener of JClass Field (a commercial widget set, not served):
// only what the project calls.
package jclass.field;

import java.util.EventListener;

public interface JCFieldListener extends EventListener {
  void stateIsInvalid(JCFieldEvent e);
  void valueChangedBegin(JCFieldEvent e);
  void valueChangedEnd(JCFieldEvent e);
}
