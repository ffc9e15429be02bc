package Gen;

import Gen.GenDC.GenDCClientID;
import Gen.GenDC.GenDCMainIF;

import java.io.Serializable;
import java.rmi.server.UID;

//------------------------------------------------------------------------------
// Identity of a registered client: a unique ID, the application type and the
// callback object (sent as its RMI stub).
//------------------------------------------------------------------------------
public class GenClientID implements Serializable {
  private UID uid = new UID();
  private int applicationType;
  private GenDCClientID callback;


  public GenClientID (GenDCMainIF callback, int applicationType) {
    this.callback        = callback;
    this.applicationType = applicationType;
  } // constructor


  public GenDCClientID getCallback() {
    return callback;
  } // getCallback


  public boolean equals (Object o) {
    return (o instanceof GenClientID) && uid.equals (((GenClientID) o).uid);
  } // equals


  public int hashCode() {
    return uid.hashCode();
  } // hashCode


  public String toString() {
    return "GenClientID(" + applicationType + ", " + uid + ")";
  } // toString
} // GenClientID
