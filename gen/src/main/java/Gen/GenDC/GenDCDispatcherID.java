package Gen.GenDC;

import Gen.GenApplicationVersion;
import Gen.GenClientID;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

//------------------------------------------------------------------------------
// Remote interface of the dispatcher, bound as "GenDCDispatcher" in the RMI
// registry of the server host.
//------------------------------------------------------------------------------
public interface GenDCDispatcherID extends Remote {
  public final static String NAME = "GenDCDispatcher";

  public boolean doServerPing() throws RemoteException;
  public boolean doRegistrate (GenClientID clientID) throws RemoteException;
  public boolean doUnregistrate (GenClientID clientID) throws RemoteException;
  // returns 1 when accepted, 0 for a wrong password
  public int doLogin (GenClientID clientID, int loginType, String password) throws RemoteException;
  public boolean changePassword (int loginType, String oldPassword, String newPassword) throws RemoteException;
  public GenApplicationVersion getServerVersion() throws RemoteException;
  public Vector getLanguageList() throws RemoteException;
  // application command, e.g. a job queue action
  public boolean doCommand (GenClientID clientID, int command, Object arg) throws RemoteException;
} // GenDCDispatcherID
