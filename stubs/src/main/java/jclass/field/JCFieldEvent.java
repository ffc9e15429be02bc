// Stand-in for jclass.field.JCFieldEvent of JClass Field (a commercial widget set, not served):
// only what the project calls.
package jclass.field;

import java.util.EventObject;

public class JCFieldEvent extends EventObject {
  public JCFieldEvent(Object source) {
    super(source);
  }
}
