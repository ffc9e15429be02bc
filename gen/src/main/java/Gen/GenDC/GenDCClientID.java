package Gen.GenDC;

import java.rmi.Remote;
import java.rmi.RemoteException;

//------------------------------------------------------------------------------
// Remote callback of a client: the dispatcher sends its updates here.
//------------------------------------------------------------------------------
public interface GenDCClientID extends Remote {
  public void updateClient (int updateID, int arg1, int arg2, int arg3) throws RemoteException;
  public void updateClient (int updateID, Object arg) throws RemoteException;
} // GenDCClientID
