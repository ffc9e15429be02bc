package SCP.SCPFS;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface of the SCP File Server, bound as "SCPFSIF" in the RMI registry of the server
 * host.
 **/

public interface SCPFSID extends Remote {

  public static final int CMD_SHUTDOWN = 1;
  public static final int CMD_DELETE   = 3;
  public static final int CMD_DUMP     = 6;
  public static final int CMD_DEMO     = 7;

  // true when the command was accepted for the registered client
  public boolean doCommand(Object clientID, int command) throws RemoteException;
}
