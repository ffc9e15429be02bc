/*
 * Holds the client's RMI link. doConnect looks up the dispatcher, and the wrapper methods forward
 * calls to it, turning any exception into a logged false, -1 or null result. The object exports
 * itself so the dispatcher can call updateClient back, and updateClient hands each update to
 * GenDCMain. doConnect must succeed before the other calls reach a server, and doRegistrate stores
 * the client ID that doCommand later sends.
 */
package Gen.GenDC;

import Gen.GenApplicationVersion;
import Gen.GenClientID;
import Gen.GenDbg;

import java.rmi.Naming;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

//------------------------------------------------------------------------------
// RMI link of the client: calls the dispatcher and, exported as a remote
// object, receives the dispatcher's callbacks for GenDCMain.
//------------------------------------------------------------------------------
public class GenDCMainIF implements GenDCClientID {
  private GenDCMain main;
  private GenDCDispatcherID dispatcher;
  private GenClientID clientID;


  public GenDCMainIF (GenDCMain main) {
    this.main = main;
    try {
      // Port 0 lets RMI pick any free port. Once this object is exported, passing it inside a
      // GenClientID sends a stub, so the dispatcher's calls come back here.
      UnicastRemoteObject.exportObject (this, 0);
    } catch (Exception ex) {
      // Failure is only logged; the object is still built but receives no callbacks.
      GenDbg.error (this, "GenDCMainIF(). Callback not exported: " + ex.getMessage());
    } // catch
  } // constructor


  //--------------------------------------------------------------------------
  // Look up the dispatcher on server ("host" or "host:port"). Returns the
  // state: 0 no server given, 1 not answering, 2 connected.
  //--------------------------------------------------------------------------
  public int doConnect (String server) {
    // Cleared first, so a failed or empty connect leaves no old dispatcher behind. Later calls
    // then hit null, the exception is caught and they return their failure value; for example,
    // doServerPing gives false.
    dispatcher = null;
    if ((server == null) || server.equals (""))
      return 0;

    try {
      // For example, server "host:1099" gives the URL //host:1099/GenDCDispatcher.
      dispatcher = (GenDCDispatcherID) Naming.lookup ("//" + server + "/" + GenDCDispatcherID.NAME);
      return 2;
    } catch (Exception ex) {
      GenDbg.error (this, "doConnect(" + server + "). Dispatcher not reached: " + ex.getMessage(), 2);
      return 1;
    } // catch
  } // doConnect


  public boolean doServerPing() {
    try {
      // Fails quietly with false and writes no log entry.
      return dispatcher.doServerPing();
    } catch (Exception ex) {
      return false;
    } // catch
  } // doServerPing


  public boolean doRegistrate (GenClientID clientID) {
    try {
      // Stored before the remote call, so doCommand uses this ID even when registration fails or
      // throws.
      this.clientID = clientID;
      return dispatcher.doRegistrate (clientID);
    } catch (Exception ex) {
      GenDbg.error (this, "doRegistrate(). Exception caught: " + ex.getMessage());
      return false;
    } // catch
  } // doRegistrate


  public boolean doUnregistrate (GenClientID clientID) {
    try {
      return dispatcher.doUnregistrate (clientID);
    } catch (Exception ex) {
      GenDbg.error (this, "doUnregistrate(). Exception caught: " + ex.getMessage());
      return false;
    } // catch
  } // doUnregistrate


  public int doLogin (GenClientID clientID, int loginType, String password) {
    try {
      return dispatcher.doLogin (clientID, loginType, password);
    } catch (Exception ex) {
      GenDbg.error (this, "doLogin(). Exception caught: " + ex.getMessage());
      // -1 marks an unreachable server, distinct from 0 for a refused password.
      return -1;
    } // catch
  } // doLogin


  public boolean changePassword (int loginType, String oldPassword, String newPassword) {
    try {
      return dispatcher.changePassword (loginType, oldPassword, newPassword);
    } catch (Exception ex) {
      GenDbg.error (this, "changePassword(). Exception caught: " + ex.getMessage());
      return false;
    } // catch
  } // changePassword


  public GenApplicationVersion getServerVersion() {
    try {
      return dispatcher.getServerVersion();
    } catch (Exception ex) {
      GenDbg.error (this, "getServerVersion(). Exception caught: " + ex.getMessage());
      return null;
    } // catch
  } // getServerVersion


  public Vector getLanguageList() {
    try {
      return dispatcher.getLanguageList();
    } catch (Exception ex) {
      GenDbg.error (this, "getLanguageList(). Exception caught: " + ex.getMessage());
      return null;
    } // catch
  } // getLanguageList


  //--------------------------------------------------------------------------
  // Send an application command for the registered client.
  //--------------------------------------------------------------------------
  public boolean doCommand (int command, Object arg) {
    try {
      // Sends the ID saved by doRegistrate, which is null if that method never ran.
      return dispatcher.doCommand (clientID, command, arg);
    } catch (Exception ex) {
      GenDbg.error (this, "doCommand(). Exception caught: " + ex.getMessage());
      return false;
    } // catch
  } // doCommand


  // GenDCClientID: callbacks from the dispatcher
  public void updateClient (int updateID, int arg1, int arg2, int arg3) {
    // Arrives on an RMI thread, not the Swing event thread; the update is passed on unchanged.
    main.updateClient (updateID, arg1, arg2, arg3);
  } // updateClient


  public void updateClient (int updateID, Object arg) {
    main.updateClient (updateID, arg);
  } // updateClient
} // GenDCMainIF
