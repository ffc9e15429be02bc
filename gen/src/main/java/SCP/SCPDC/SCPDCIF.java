package SCP.SCPDC;

import Gen.GenDbg;

import SCP.SCPFS.SCPFSID;

import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

/**
 * Class SCPDCIF. SCP Document Controller Interface. 
 * This class initializes a link to the SCP File Server and provides a direct 
 * connection. RMI is used to communicate with the SCP File Server.
 **/

public class SCPDCIF {

  /* Interface ------------------------------------------------------------ */

  // Data
  SCPFSID  scpFS;
  
  // Commands

  public void doConnect(String server) {

    if (GenDbg.isDebugEnabled(this))
      GenDbg.pr(this, "doConnect(" + server + ")");

    // If the lookup throws, scpFS keeps its previous value, which stays null if no connect has
    // ever succeeded. Errors are only logged and never rethrown.
    try {

      // Retrieve interface to SCP File Server

        scpFS= (SCPFSID) Naming.lookup("//"+server+"/SCPFSIF");

    } catch (RemoteException e) {

      GenDbg.error(this,"doConnect(). Registry could not be contacted: " +
        e.getMessage());

    } catch (NotBoundException ex) {

      GenDbg.error(this,"doConnect(). Name not bound: " + ex.getMessage());

    } catch (Exception ex) {

      GenDbg.error(this,"doConnect(). Exception caught: " + ex.getMessage());
    }
  }

  /**
   * Returns true only when the server call itself returns true. Any exception, including one
   * raised because scpFS was never set, is logged and reported as false.
   */
  public boolean doCommand(Object clientID, int command) {

    if (GenDbg.isDebugEnabled(this))
      GenDbg.pr(this, "doCommand(" + clientID + ", " + command + ")");

	boolean status= false;
	
    try {

    	if (scpFS.doCommand(clientID, command)) status= true;

    } catch (Exception ex) {

      GenDbg.error(this,"doCommand(). Exception caught: " + ex.getMessage());
    }
    return status;
  }
}
