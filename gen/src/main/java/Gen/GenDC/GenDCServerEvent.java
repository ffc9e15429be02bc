/*
 * Immutable event that carries a server connection state (0 none, 1 not answering, 2 connected, 3
 * registered) together with the server name and a client ID. Listeners read the state through
 * getEventID.
 */
package Gen.GenDC;

import java.util.EventObject;

//------------------------------------------------------------------------------
// Server connection state: 0 none, 1 not answering, 2 connected, 3 registered.
//------------------------------------------------------------------------------
public class GenDCServerEvent extends EventObject {
  private int state;
  private String server;
  private boolean localClient;
  private Object clientID;


  public GenDCServerEvent (Object source, int state, String server, boolean localClient, Object clientID) {
    super (source);
    this.state       = state;
    this.server      = server;
    this.localClient = localClient;
    this.clientID    = clientID;
  } // constructor


  /**
   * The event ID is the connection state, so for example 3 means registered.
   */
  public int getEventID() {
    return state;
  } // getEventID


  public String getServer() {
    return server;
  } // getServer


  public Object getClientID() {
    return clientID;
  } // getClientID


  public String toString() {
    return "GenDCServerEvent(" + state + ", " + server + ", " + localClient + ")";
  } // toString
} // GenDCServerEvent
