package Gen.GenDC;

import java.util.EventObject;

//------------------------------------------------------------------------------
// Update sent by the server: an ID with three integer arguments or an object.
//------------------------------------------------------------------------------
public class GenDCUpdateEvent extends EventObject {
  private int id;
  private int[] args = new int[3];
  private Object arg;


  public GenDCUpdateEvent (Object source, int id, int arg1, int arg2, int arg3) {
    super (source);
    this.id = id;
    args[0] = arg1;
    args[1] = arg2;
    args[2] = arg3;
  } // constructor


  public GenDCUpdateEvent (Object source, int id, Object arg) {
    super (source);
    this.id  = id;
    this.arg = arg;
  } // constructor


  public int getEventID() {
    return id;
  } // getEventID


  // argument 1..3
  public int getArg (int number) {
    return args[number - 1];
  } // getArg


  public Object getArg() {
    return arg;
  } // getArg


  public String toString() {
    return "GenDCUpdateEvent(" + id + ", " + args[0] + ", " + args[1] + ", " + args[2] + ", " + arg + ")";
  } // toString
} // GenDCUpdateEvent
