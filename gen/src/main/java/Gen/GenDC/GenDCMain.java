package Gen.GenDC;

import Gen.GenApplicationVersion;
import Gen.GenClientID;
import Gen.GenDbg;
import Gen.GenUtils;
import Gen.GenVars;
import Gen.GenVersion;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

//------------------------------------------------------------------------------
// Main window of the client.
//------------------------------------------------------------------------------
public abstract class GenDCMain implements GenDCLanguageListener, GenDCUpdateListener, GenDCModuleInterface {

  private class UpdateDispatch implements Runnable {
    private Vector listeners;
    private GenDCUpdateEvent event;


    //--------------------------------------------------------------------------
    // UpdateDispatch constructor.
    //--------------------------------------------------------------------------
    public UpdateDispatch (Vector listeners, GenDCUpdateEvent event) {
      // The listener list is copied so that adds and removes after queuing, including doExit
      // clearing the list, do not affect this delivery. The copy also keeps iteration apart from
      // add and remove calls on other threads.
      this.listeners = (Vector) listeners.clone();
      this.event     = event;
    } // constructor


    //--------------------------------------------------------------------------
    // start execution.
    //--------------------------------------------------------------------------
    public void run() {
      if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "run(). Current update listeners: " + listeners);

      // Listeners are called in registration order. An exception from one listener skips the rest
      // for this event.
      for (int i = 0; i < listeners.size(); i++)
        ((GenDCUpdateListener) listeners.elementAt (i)).genDCUpdateChange (event);
    }
  } // class


  private class ServerDispatch implements Runnable {
    private Vector listeners;
    private GenDCServerEvent event;


    //--------------------------------------------------------------------------
    // ServerDispatch constructor.
    //--------------------------------------------------------------------------
    public ServerDispatch (Vector listeners, GenDCServerEvent event) {
      // The list is copied for the same reason as in UpdateDispatch: later changes must not reach
      // an already queued broadcast.
      this.listeners = (Vector) listeners.clone();
      this.event     = event;
    } // constructor


    //--------------------------------------------------------------------------
    // start execution.
    //--------------------------------------------------------------------------
    public void run() {
      if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "run(). Current server listeners: " + listeners);

      for (int i = 0; i < listeners.size(); i++)
        ((GenDCServerListener) listeners.elementAt (i)).genDCServerChange (event);
    }
  } // class


  //----------------------------------------------------------------------------
  // Action defined to connect to another system
  //----------------------------------------------------------------------------
  static class ConnectAction extends AbstractAction {
    private GenDCMain main;


    public ConnectAction (GenDCMain main) {
      super ("Connect", null);
      this.main = main;
    }


    /**
     * A new system selection dialog is created on each action, using the main window's current
     * server and locale.
     */
    public void actionPerformed (ActionEvent e) {
      if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "actionPerformed(" + e + ")");
      new GenDCSystemSelect (main.genDCMain, main.gui, main.server, main.currentLocale);
    } // actionPerformed
  } // class



  /**
   * Every 10 s this pings the server. On failure it reconnects to the same server, registers, and
   * queues a login.
   */
  class LinkWatchdog implements Runnable {
    /**
     * 10 * 1000 ms gives 10 seconds between pings. This is also the longest a stopped thread
     * lingers.
     */
    private final int PING_TIME = (10 * 1000); // 10 sec.

    // variables for ping thread
    private volatile Thread pingThread;


    public LinkWatchdog () {
    } // constructor


    // start for link watchdog
    public void start() {
      if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "start()");

      // Only one ping thread runs at a time; calling start() while it is running does nothing.
      if (pingThread == null) {
        pingThread = new Thread (this);
        // The thread is a daemon so it does not keep the JVM alive after the GUI is gone.
        pingThread.setDaemon (true);        // do it in the background
        pingThread.setPriority (Thread.MIN_PRIORITY);

        pingThread.setName ("ClientPing" + GenDCUtils.getApplicationName (getApplicationType()));
        pingThread.start();
      } // if
    } // start


    // stop for link watchdog
    public void stop() {
      if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "stop()");

      // stop only clears the field and does not interrupt. The running thread sees this at its
      // next loop test, i.e. after its current sleep of up to PING_TIME (10 s), and then ends.
      pingThread = null;
    } // stop


    public void run() {
      if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "run()");

      Thread thisThread = Thread.currentThread();
      // The loop runs only while this thread is still the registered one. stop() ends it, and so
      // does a later start() that installs a new thread before this one wakes.
      while (pingThread == thisThread) {
        // On a failed ping the state is set to 0 directly, without a broadcast. Listeners hear
        // about it only through the doConnect call below.
        if (GenDCMain.this.genDCMainIF.doServerPing() == false) {
          // server is not responding
          GenDCMain.this.serverConnectionState = 0;

          try {
            if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "run(). Server ping failed");

            // This reconnects to the same server. With the state already 0, doDisConnect does
            // nothing and the watchdog is not stopped. A later start() inside doConnect is a
            // no-op, because pingThread is still this thread.
            if (GenDCMain.this.doConnect (GenDCMain.this.server)) {
              if (GenDCMain.this.doRegistrate (getApplicationType())) {
                // Login is GUI work, so it is queued on the event thread. The ping thread goes on
                // to its sleep without waiting for the login result.
                SwingUtilities.invokeLater (new Runnable() {
                  public void run() {
                    // auto login only for the server stored in the options
                    if (GenDCMain.this.genDCOptions.getAutoLoginEnabled() && (GenDCMain.this.server == GenDCMain.this.genDCOptions.getServer())) {
                      // The stored auto login is tried first. Any result other than 1 falls back
                      // to doLogin(0, "").
                      if (GenDCMain.this.genDCLogin.doLogin(GenDCMain.this.genDCOptions.getAutoLoginID(),
                                                            GenDCMain.this.genDCOptions.getAutoLoginPassword()) != 1)
                        GenDCMain.this.genDCLogin.doLogin(0, "");
                    } // if
                    else
                      GenDCMain.this.genDCLogin.doLogin(0, "");
                  } // run
                }); // invokeLater
              } // if doRegistrate ()
            } // if doConnect ()
          } catch (Exception ex) {
            // Any exception during reconnect is logged, and the loop simply waits for the next
            // ping.
            GenDbg.error (this, "run(). Exception caught: " + ex.getMessage());
          }
        } // if doServerPing ()

        // sleep for a predefined time
        try {
          Thread.sleep (PING_TIME);
        } catch (Exception ex) {
          // An interrupt is logged and ignored. Only stop() or a replacing start() ends the loop.
          GenDbg.error (this, "run(). Exception caught: " + ex.getMessage());
        } // try
      } // while

      if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "run(). Thread stopped");
    } // run
  } // class


  //----------------------------------------------------------------------------
  // Key listener for the CTRL + ALT + F10 shutdown combination
  //----------------------------------------------------------------------------
  static class MainKeyListener extends KeyAdapter {
    /**
     * Key events arrive one at a time, so the held state of each key is tracked. Only events
     * in the main frame or its components update the flags.
     */
    private GenDCMain main;

    // button states
    protected boolean ctrlPressed;
    protected boolean altPressed;
    protected boolean f10Pressed;


    //--------------------------------------------------------------------------
    // Handle all KeyPressed events for application shutdown.
    //--------------------------------------------------------------------------
    public void keyPressed (KeyEvent e) {
      switch (e.getKeyCode()) {
        case KeyEvent.VK_CONTROL: ctrlPressed = true;
                                  break;

        case KeyEvent.VK_ALT:     altPressed = true;
                                  break;

        case KeyEvent.VK_F10:     f10Pressed = true;
                                  break;
      } // switch

      // This is checked on every press, so key auto-repeat while all three keys are held calls
      // execShutdown again.
      if (ctrlPressed && altPressed && f10Pressed)
        main.genDCExit.execShutdown();
    } // keyPressed


    //--------------------------------------------------------------------------
    // Handle KeyReleased events for tracking of previously pressed keys.
    //--------------------------------------------------------------------------
    public void keyReleased (KeyEvent e) {
      switch (e.getKeyCode()) {
        case KeyEvent.VK_CONTROL: ctrlPressed = false;
                                  break;

        case KeyEvent.VK_ALT:     altPressed = false;
                                  break;

        case KeyEvent.VK_F10:     f10Pressed = false;
                                  break;
      } // switch
    } // keyReleased


    //--------------------------------------------------------------------------
    // MainKeyListener constructor, initializes all internal variables.
    //--------------------------------------------------------------------------
    MainKeyListener (GenDCMain main) {
      this.main = main;

      ctrlPressed = false;
      altPressed  = false;
      f10Pressed  = false;
    } // constructor
  } // class


  // true when client runs on the server host; current server connection state
  private boolean localClient = false;
  /**
   * This class uses values 0 to 3. It is 0 after a disconnect or a failed ping and 3 after
   * registration. doDisConnect treats 2 and 3 as connected.
   */
  private int serverConnectionState = 0;

  // client ID
  protected GenClientID clientID;

  // message dialog
  protected GenDCMessage errorMessage;

  // language selected
  protected Locale currentLocale;
  /**
   * The bundle is null until setLocale runs, and showMessage and genDCUpdateChange read it.
   */
  protected ResourceBundle genDCLabelsBundle;

  // moduletable mantains a unique order for the currently loaded modules
  // this table mantains (module, moduleOrder) pairs
  protected Hashtable modules;

  // splashVar for client start
  protected GenDCSplashWindow splash;

  // current server
  protected String server;

  // show busy
  protected int busyCount;
  protected int disableCount;

  // Global messages
  protected String connectMessage;
  protected String startingMessage;

  protected GenDCMain genDCMain;

  // the main GUI is enabled or disabled
  protected boolean guiEnabled = true;

  // contants for differe error messages
  protected final static int MSG_VERSION_ERROR    = 1;
  protected final static int MSG_CONNECT_ERROR    = 2;
  protected final static int MSG_RMI_REMOTE_ERROR = 3;

  // compatible client/server version pairs
  protected final static int CLIENT_VERSION  = 0;
  protected final static int SERVER_VERSION  = 1;
  /**
   * Each row pairs a client specification version with a server one, compared by exact string
   * equality. Example: client "2.1.0" is listed with server "2.0.0" and "2.1.0".
   */
  protected final static String[][] compatibleVersions = {
    {"2.0.0", "2.0.0"},
    {"2.1.0", "2.0.0"},
    {"2.1.0", "2.1.0"},
  }; // compatibleVersions


  public GenDCMain (String userIconLoc, String splashNeeded, String configFileParameter, Vector useBundle) {
    genDbg = GenDbg.getInstance();
    GenDbg.error (this, "GenDCMain(). New client started", 3);

    // calculate root path for resources
    GenUtils.calcRootPath (this);

    // Set genVar before initializing GUI components, because they reference the object to get config values
    GenDCVars.genDCMain = this;
    genDCMain = this;

    // This abstract method runs from the superclass constructor, before the subclass's own fields
    // are initialized. The subclass implementation must not depend on them.
    if (getApplicationPackageName() != null)
      GenVars.startedFromJAR = true;
    else
      GenVars.startedFromJAR = false;

    // show a splash if requested
    if (splashNeeded != null) {
      splash = new GenDCSplashWindow();
      splash.displayADTSplash (30000, splashNeeded);
    } // if

    // cmd line parsing first before showing gui
    configFile = GenUtils.parseArgs (configFileParameter, useBundle);

    // set global getHostValue
    GenUtils.checkHostName (configFile);

    // class that implements Remote interface for Callback
    genDCMainIF = new GenDCMainIF (this);

    try {
      // The look and feel is set before any Swing component is created, so gui and the dialogs
      // pick it up. On failure the default look and feel stays.
      UIManager.setLookAndFeel (UIManager.getSystemLookAndFeelClassName());
    } catch (Exception ex) {
      // Not much we can do about this...
      System.err.println ("Unsupported LookAndFeel: " + ex.getMessage());
    } // catch

    gui = new GenDCMainRC();
    // guiEnabled starts true, so this sets disableCount to 1 and queues disabling the frame. It
    // stays disabled until a state 3 broadcast.
    enableGUI (false);

    // create link watchdog
    linkWatchdog = new LinkWatchdog();

    modules = new Hashtable (10);

    connectAction = new ConnectAction (this);

    genDCLogin = new GenDCLogin (this, gui);
    genDCSystemList = new GenDCSystemList();

    errorMessage = new GenDCMessage (gui);
    // The options need configFile, which is parsed above.
    genDCOptions = new GenDCOptions (this, gui, configFile);

    // Window listeners
    genDCExit        = new GenDCExit (this);
    genDCStatus      = new GenDCStatus (this, gui);
    genDCStatus.setLocale (genDCOptions.getLocale1());

    genDCStatus.setVisible(true);

    // status is listener for login events
    addGenDCServerListener(genDCStatus);
    // The status line is registered before any connect, so it receives the first state broadcast.
    genDCLogin.addGenDCLoginListener (genDCStatus);
    // and for exit process;
    genDCExit.addExitListener(this);

    // load icon
    try {
      gui.setIconImage (Toolkit.getDefaultToolkit().getImage (GenUtils.getUrl (userIconLoc)));
    } catch (Exception ex) {
      GenDbg.error (this, "GenDCMain(). Exception caught loading icon: " + ex.getMessage());
    } // catch

    // Link key listener to catch CTRL + ALT + F10
    gui.addKeyListener (new MainKeyListener (this));
  } // constructor


  //----------------------------------------------------------------------------
  // Store current server, connect to server and set server state.
  //----------------------------------------------------------------------------
  public synchronized boolean doConnect (String newServer) {
    // doConnect is synchronized with doDisConnect and doRegistrate. The watchdog thread and the
    // 7214 reconnect in updateClient therefore cannot interleave. It returns true only for state 2
    // with compatible versions.
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "doConnect(" + newServer + ")");

    boolean newConnection = false;

    try {
      // doDisConnect returns false when the logout prompt is cancelled. In that case nothing
      // changes, the old connection stays and false is returned. After a disconnect from state 2
      // or 3, server is null, so the watchdog is stopped before reconnecting.
      if (doDisConnect()) {
        // if server changes, then stop link watchdog
        if (newServer != server)
          linkWatchdog.stop();

        // save current server
        server = newServer;

        // Connect client to new server
        serverConnectionState = genDCMainIF.doConnect (server);

        // handle connection states
        switch (serverConnectionState) {
          // State 0 stops the watchdog, so no automatic retries are made.
          case 0:
            // stop link watchdog
            linkWatchdog.stop();
            break;

          // In state 1 the watchdog keeps pinging and retrying. No version check or local host
          // check is done.
          case 1:
            linkWatchdog.start();
            break;

          case 2:
            // Check if server and client application versions are compatible
            if (checkApplicationVersions() == false) {
              // versions not compatible
              serverConnectionState = 0;
              showMessage(MSG_VERSION_ERROR);
              linkWatchdog.stop();
            } // if
            else {
              // This is the only path that returns true, which is what lets callers go on to
              // doRegistrate.
              newConnection = true;
              checkLocalClient (server);
              linkWatchdog.start();
            } // else
            break;

          // An unknown state is only logged. The watchdog is left as it was, and listeners are
          // still notified below.
          default:
            GenDbg.error (this, "doConnect(" + newServer + "). Unexpected server state: " + serverConnectionState);
            break;
        } // switch

        // Call update listeners before return
        updateGenDCServerListeners (serverConnectionState, server, isLocalClient(), clientID);
        // The selected system is updated even when the connection failed.
        genDCSystemList.setSelectedSystem (server);
      } // if doDisconnect
    } catch (Exception ex) {
      // Exceptions are swallowed and false is returned. server and serverConnectionState may
      // already have been changed.
      GenDbg.error (this, "doConnect(" + newServer + "). Exception caught: " + ex.getMessage());
      GenDbg.logTrace (ex);
    } // catch
    return newConnection;
  } // doConnect


  //----------------------------------------------------------------------------
  // Disconnect from old server and deinitialize server request handler.
  //----------------------------------------------------------------------------
  protected synchronized boolean doDisConnect() {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "doDisconnect()");

    boolean retVal = true;

    // Only states 2 and 3 need a logout and unregistration. In states 0 and 1 this returns true
    // with no action.
    if ((serverConnectionState == 2) ||
        (serverConnectionState == 3)   ) {
      // logout first before disconnect
      if (genDCLogin.doLogin(0, "") != -2) {
        // Unregister items (clients)
        doUnregistrate();

        // server is cleared before the broadcast. doConnect sets it again right after.
        server = null;
        serverConnectionState = 0;
        updateGenDCServerListeners (serverConnectionState, server, isLocalClient(), clientID);
      } // if
      else
        // user canceled login process
        retVal = false;
    } // if

    return retVal;
  } // doDisConnect


  //-----------------------------------------------------------------------------
  // Register client as current default application.
  //-----------------------------------------------------------------------------
  public synchronized boolean doRegistrate() {
    return doRegistrate (getApplicationType());
  } // doRegistrate


  //-----------------------------------------------------------------------------
  // Register client with a specific application type, internally with unique ID.
  //-----------------------------------------------------------------------------
  public synchronized boolean doRegistrate (int applicationType) {
    // Create client ID for registration
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "doRegistrate(" + applicationType + ")");

    boolean retVal = false;
    // Each registration creates a new clientID that replaces the previous one. doUnregistrate and
    // doLogin always use the newest ID.
    clientID = new GenClientID (genDCMainIF, applicationType);

    if (genDCMainIF.doRegistrate (clientID)) {
      // State 3 is the one broadcast that re-enables the GUI.
      updateGenDCServerListeners (3, server, isLocalClient(), clientID);
      retVal = true;
    } // if

    return retVal;
  } // doRegistrate


  //----------------------------------------------------------------------------
  // Unregister current client with all its ClientIDs.
  //----------------------------------------------------------------------------
  public synchronized boolean doUnregistrate() {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "doUnregistrate()");
    // This unregisters only the current clientID.
    return genDCMainIF.doUnregistrate (clientID);
  } // doUnregistrate


  //----------------------------------------------------------------------------
  // Login with given password and login type.
  //----------------------------------------------------------------------------
  public int doLogin (int loginType, String password) {
    // The password is masked in the debug output.
    if (GenDbg.isDebugEnabled (this) ) GenDbg.pr(this, "doLogin(" + loginType + ", ****)");

    return genDCMainIF.doLogin (clientID, loginType, password);
  } // doLogin


  //----------------------------------------------------------------------------
  // Change password for given login type.
  //----------------------------------------------------------------------------
  public boolean changePassword (int loginType, String oldPassword, String newPassword) {
    if (GenDbg.isDebugEnabled (this) ) GenDbg.pr(this, "changePassword(" + loginType + ", ****, ****)");

    return genDCMainIF.changePassword (loginType, oldPassword, newPassword);
  } // changePassword


  // ---------------------------------------------------------------------------
  // Calculate if client runs on the same system as the server and update GUI.
  // ---------------------------------------------------------------------------
  public boolean checkLocalClient (String serverHost) {
    // The "isLocal" define overrides the address check. Any value other than "true" counts as
    // false.
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "checkLocalClient(" + serverHost + ")");

    // see if user requests override of local client status
    String isLocal = GenUtils.getDefine("isLocal");
    if (isLocal != null) {
      if (isLocal.equals ("true"))
        setLocalClient (true);
      else
        setLocalClient (false);

      GenDbg.error (this, "checkLocalClient(). Overruled by command line option: " + isLocal, 2);
    } // if
    // no override by user, calculate networkaddress
    else {
      try {
        // get host IP address from the hostname
        InetAddress localAdr = InetAddress.getLocalHost();
        String localHost = localAdr.getHostAddress();
        if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "checkLocalClient(). The local host address  = " + localAdr);

        // get server IP address from servername
        InetAddress serverAddr = InetAddress.getByName (serverHost);
        if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "checkLocalClient(). The server address  = " + serverAddr);

        // get server IP address
        localHost = localAdr.getHostAddress();
        String serverAddress = serverAddr.getHostAddress();

        if (serverAddress.equals (localHost) || serverAddress.equals ("127.0.0.1")) {
          if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "checkLocalClient(). Local host IS server!!");
          setLocalClient (true);
        } // if
        else {
          if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "checkLocalClient(). Local host IS NOT server!!");
          setLocalClient (false);
        } // else
      } catch (UnknownHostException uhe) {
        // This catch covers both lookups. On failure the previous localClient value is kept and
        // returned.
        GenDbg.error (this, "checkLocalClient(). GetLocalHost failed");
      } // catch UnknownHostException
    } // else

    return isLocalClient();
  } // checkLocalClient


  //----------------------------------------------------------------------------
  // set local Client
  //----------------------------------------------------------------------------
  public void setLocalClient (boolean localClient) {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "setLocalClient(" + localClient + ")");

    this.localClient = localClient;
  } // setLocalClient


  //----------------------------------------------------------------------------
  // get local Client
  //----------------------------------------------------------------------------
  public boolean isLocalClient() {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "isLocalClient()");

    return localClient;
  } // isLocalClient


  //--------------------------------------------------------------------------
  // Check if this client is compatible with server
  //--------------------------------------------------------------------------
  public boolean checkApplicationVersions () {
    // Not connected to a server, to not perform any check.
    GenApplicationVersion serverVersion = genDCMainIF.getServerVersion();
    boolean connectOK = (serverVersion == null);

    // When no server version is available the check passes.
    if (serverVersion != null) {
      // Get version names from client clientID and server
      GenApplicationVersion applicationVersion = getApplicationVersion();
      String serverTxt = serverVersion.getSpecificationVersion();
      String clientTxt = applicationVersion.getSpecificationVersion();
      if (GenDbg.isDebugEnabled (this)) {
        GenDbg.pr (this, "server version = " + serverTxt);
        GenDbg.pr (this, "client version = " + clientTxt);
      } // if

      // table driven for compatibility
      for (int i = 0; i < compatibleVersions.length; i++) {
        if (compatibleVersions[i][CLIENT_VERSION].equals(clientTxt) &&
            compatibleVersions[i][SERVER_VERSION].equals(serverTxt)   ) {
          connectOK = true;
        } // if
      } // for
    } // if

    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "Version check: " + connectOK);
    return connectOK;
  } // checkApplicationVersions


  //----------------------------------------------------------------------------
  // Return client application version
  //----------------------------------------------------------------------------
  public GenApplicationVersion getApplicationVersion() {
    GenApplicationVersion retVal = new GenApplicationVersion();

    // When a package name is present, no specification version is set here.
    if (getApplicationPackageName() == null) {
      if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "No package loaded: develop environment");
      retVal.setSpecificationVersion ("2.1.0");
    } // if

    return retVal;
  } // getApplicationVersion


  //--------------------------------------------------------------------------
  // Change busy cursor for full application, so no more input can be done.
  //--------------------------------------------------------------------------
  public synchronized void setBusy (final boolean active) {
    // This is a nesting counter. The busy cursor appears when the count goes from 0 to 1 and
    // disappears when it returns to 0, so calls must be paired. The null checks cover the time
    // after cleanUp.
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "setBusy(" + active + "), busyCount = " + busyCount);

    if (active)
      busyCount++;
    else
      busyCount--;

    // reaction on really change only
    // SHOW on lowest and DISABLE on highest enter
    if (active && (busyCount == 1) && (gui != null)) {
      if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "setBusy(" + active + "), enable busy");
      // On the event thread the cursor changes at once. From other threads it is queued and
      // changes after this method returns.
      if (SwingUtilities.isEventDispatchThread())
        gui.setBusy (true);
      else {
        SwingUtilities.invokeLater (new Runnable() {
          public void run() {
            gui.setBusy (true);
          } // run
        } // interface wrapper
        ); // invokeLater
      } // else
    } // if
    // hide busy cursor when count drops to zero
    else if ((busyCount == 0) && (gui != null)) {
      if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "setBusy(" + active + "), disable busy");
      if (SwingUtilities.isEventDispatchThread())
        gui.setBusy (false);
      else {
        SwingUtilities.invokeLater (new Runnable() {
          public void run() {
            gui.setBusy (false);
          } // run
        } // interface wrapper
        ); // invokeLater
      } // else
    } // else if
  } // setBusy


  //--------------------------------------------------------------------------
  // Enable or Disable the module. Default does nothing, derived classes
  // can override it.
  //--------------------------------------------------------------------------
  public void setModuleEnabled (boolean active, final Cursor watch) {
  } // setModuleEnabled


  //--------------------------------------------------------------------------
  // Enable or disable the main area, counted for nested calls.
  //--------------------------------------------------------------------------
  public synchronized void setEnabled (final boolean active) {
    // This uses the same counting as setBusy, for disabling. The frame change is always queued,
    // even on the event thread.
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "setEnabled(" + active + "), disableCount = " + disableCount);

    if (!active)
      disableCount++;
    else
      disableCount--;

    // reaction on really change only
    // DISABLE on first disable and ENABLE when count drops to zero
    if (!active && (disableCount == 1) && (gui != null)) {
      if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "setEnabled(" + active + "), disable main area");
      SwingUtilities.invokeLater (new Runnable() {
        public void run() {
          gui.setEnabled (false);
        } // run
      } // interface wrapper
      ); // invokeLater
    } // if
    else if ((disableCount == 0) && (gui != null)) {
      if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "setEnabled(" + active + "), enable main area");
      SwingUtilities.invokeLater (new Runnable() {
        public void run() {
          gui.setEnabled (true);
        } // run
      } // interface wrapper
      ); // invokeLater
    } // else if
  } // setEnabled

  //--------------------------------------------------------------------------
  // Check if any delayed actions need to be processed for shutdown.
  // Default return true, can be overridden in derived classes.
  //--------------------------------------------------------------------------
  public boolean checkExit() {
    return true; // default can be shutdown
  } // checkExit


  //--------------------------------------------------------------------------
  // Terminate this client and return if termination is allowed.
  //--------------------------------------------------------------------------
  public boolean doExit (boolean allModules) {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "doExit(" + allModules + ")");

    // Clearing the lists stops future broadcasts. Dispatches already queued use their own copies
    // and still run.
    genDCUpdateListeners.removeAllElements();
    genDCServerListeners.removeAllElements();

    // stop linkWatchdog
    linkWatchdog.stop();

    // genDCLogin is null after cleanUp.
    if (genDCLogin != null)
      genDCLogin.doExit (allModules);

    return true;
  } // doExit


  //--------------------------------------------------------------------------
  // Cleanup to make sure that GarbageCollector is called for releasing
  // memory for this module.
  //--------------------------------------------------------------------------
  public void cleanUp() {
    // After this, methods that use these fields throw NullPointerException. linkWatchdog is
    // cleared without stop(); doExit is what stops it.
    if (gui != null) {
      gui.dispose();
      gui = null;
    } // if

    genDCOptions      = null;
    genDCExit         = null;
    genDCStatus       = null;
    genDCLogin        = null;
    genDCMain         = null;
    genDCSystemList   = null;
    genDCMainIF       = null;
    configFile        = null;
    connectAction     = null;
    genDbg            = null;
    linkWatchdog      = null;
    errorMessage      = null;
    genDCLabelsBundle = null;

    modules           = null;
    splash            = null;
  } // cleanUp


  //--------------------------------------------------------------------------
  // Capture server name to use with own stuff.
  // Must be override, otherwise does not do any thing because not implemented
  //--------------------------------------------------------------------------
  public void setServer (String serverName, Object data) {
  }


  //--------------------------------------------------------------------------
  // Show GUI, default does nothing
  //--------------------------------------------------------------------------
  public void setVisible (boolean show) {
  } // setVisible


  //--------------------------------------------------------------------------
  // Return content of panel inside this GUI object.
  //--------------------------------------------------------------------------
  public Container getGUI() {
    return gui;
  } // getGUI


  //--------------------------------------------------------------------------
  // Set Container in panel inside this GUI object.
  //--------------------------------------------------------------------------
  public boolean setGUI (Container comp) {
    // Default does not allow change of this Container.
    return false;
  } // setGUI

  // ------------------------------- GenDCUpdate
  // interface implementation -----------------------------------------

  // table with listeners
  private Vector genDCUpdateListeners = new Vector();


  //---------------------------------------------------------------------------
  // Register GenDCUpdateListener for update broadcasts
  //---------------------------------------------------------------------------
  public synchronized void addGenDCUpdateListener (GenDCUpdateListener listener) {
    // Vector does not reject duplicates. A listener added twice is called twice per event, and one
    // remove drops only its first entry.
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "addGenDCUpdateListener(" + listener + ")");

    genDCUpdateListeners.addElement (listener);
  } // addGenDCUpdateListener


  //---------------------------------------------------------------------------
  // Unregister GenDCUpdateListener from update broadcasts
  //---------------------------------------------------------------------------
  public synchronized void removeGenDCUpdateListener (GenDCUpdateListener listener) {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "removeGenDCUpdateListener(" + listener + ")");

    genDCUpdateListeners.removeElement (listener);
  } // removeGenDCUpdateListener


  //---------------------------------------------------------------------------
  // Send update to all registered GenDCUpdate listeners with 3 integer values.
  //---------------------------------------------------------------------------
  public void updateClient (int updateID, int arg1, int arg2, int arg3) {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "updateClient(" + updateID + ", " + arg1 + ", " + arg2 + ", " + arg3 + ")");

    updateClient (new GenDCUpdateEvent (this, updateID, arg1, arg2, arg3));
  } // updateClient


  //---------------------------------------------------------------------------
  // Send update to all registered GenDCUpdate listeners with Object.
  //---------------------------------------------------------------------------
  public void updateClient (int updateID, Object arg) {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "updateClient(" + updateID + ", " + arg + ")");

    updateClient (new GenDCUpdateEvent (this, updateID, arg));
  } // updateClient


  //---------------------------------------------------------------------------
  // Send update to all registered GenDCUpdate listeners with Update info.
  //---------------------------------------------------------------------------
  public void updateClient (GenDCUpdateEvent e) {
    // Event 7214 reconnects to the current server and registers synchronously on the caller's
    // thread, before the event is broadcast.
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "updateClient(" + e + ")");

    // on event 7214 reconnect, registrate and login again
    if (e.getEventID() == 7214) {
      // reconnect to dispatcher, then registrate
      if (doConnect (server) && doRegistrate (getApplicationType())) {
        // call login
        SwingUtilities.invokeLater (new Runnable() {
          public void run() {
            // auto login only for the server stored in the options
            if (GenDCMain.this.genDCOptions.getAutoLoginEnabled() && (GenDCMain.this.server == GenDCMain.this.genDCOptions.getServer())) {
              if (GenDCMain.this.genDCLogin.doLogin(GenDCMain.this.genDCOptions.getAutoLoginID(),
                                                    GenDCMain.this.genDCOptions.getAutoLoginPassword()) != 1)
                GenDCMain.this.genDCLogin.doLogin(0, "");
            } // if
            else
              GenDCMain.this.genDCLogin.doLogin(0, "");
          } // run
        }); // invokeLater
      } // if
    } // if

    // The broadcast is queued whatever the reconnect outcome was.
    SwingUtilities.invokeLater (new UpdateDispatch (genDCUpdateListeners, e));
  } // updateClient


  // ------------------------------- GenDCServer interface implementation
  private Vector genDCServerListeners = new Vector();


  //--------------------------------------------------------------------------
  // Register GenDCServerListener for server state broadcasts
  //--------------------------------------------------------------------------
  public synchronized void addGenDCServerListener (GenDCServerListener listener) {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "addGenDCServerListener(" + listener + ")");

    genDCServerListeners.addElement (listener);
  } // addGenDCServerListener


  //--------------------------------------------------------------------------
  // Unregister GenDCServerListener from server state broadcasts
  //--------------------------------------------------------------------------
  public synchronized void removeGenDCServerListener (GenDCServerListener listener) {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "removeGenDCServerListener(" + listener + ")");

    genDCServerListeners.removeElement (listener);
  } // removeGenDCServerListener


  //--------------------------------------------------------------------------
  // Broadcast the server state to all registered GenDCServerListeners and
  // update the status line.
  //--------------------------------------------------------------------------
  public void updateGenDCServerListeners (int state, String dispatcherServer, boolean isLocalClient, Object clientID) {
    // Any state other than 3 disables the GUI immediately, as a counted disable. For state 3 the
    // enable is queued after the listener dispatch, so server listeners run while the GUI is still
    // disabled.
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "updateGenDCServerListeners(" + state + ", " + dispatcherServer + ", " + isLocalClient + ", " + clientID + ")");

    GenDCServerEvent e = new GenDCServerEvent (this, state, dispatcherServer, isLocalClient, clientID);

    // if not registered, disable GUI
    if (state != 3)
      enableGUI (false);

    // Do monitor update
    switch (state) {
      // States 0 and 3 clear the status line, 1 shows connectMessage and 2 shows startingMessage.
      // Any other value leaves the status line unchanged.
      case 0:
        genDCStatus.displayMessage("");
        break;

      case 1:
        genDCStatus.displayMessage (connectMessage);
        break;

      case 2:
        genDCStatus.displayMessage (startingMessage);
        break;

      case 3:
        genDCStatus.displayMessage ("");
        break;
    } // switch

    // Do server listener broadcast
    SwingUtilities.invokeLater (new ServerDispatch (genDCServerListeners, e));

    // if registered, enable GUI
    if (state == 3)
      SwingUtilities.invokeLater (new Runnable() {
        public void run() {
          enableGUI (true);
        } // run
    });
  } // updateGenDCServerListeners


  //--------------------------------------------------------------------------
  // Set language and update all dependant languages.
  //--------------------------------------------------------------------------
  public void setLocale (Locale newLocale) {
    // Example: locale de_DE checks "Gen/GenDC/GenDCLabelsBundle_de_DE.class". Only the two
    // getString calls below are guarded; a failure in getBundle propagates to the caller.
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "setLocale(" + newLocale + ")");

    currentLocale = newLocale;
    GenDCUtils.checkServerFile (server, "Gen/GenDC/GenDCLabelsBundle_" + currentLocale.toString() + ".class");
    genDCLabelsBundle = ResourceBundle.getBundle ("Gen.GenDC.GenDCLabelsBundle", currentLocale);

    // retrieve global messages
    try {
      // If the first key is missing, startingMessage is not read and keeps its previous value.
      connectMessage  = genDCLabelsBundle.getString ("connect_error_k");
      startingMessage = genDCLabelsBundle.getString ("starting_k");
    } catch (MissingResourceException mre) {
      GenDbg.error (this, "setLocale(). MissingResourceException, following key value not in LB file: " + mre.getKey());
    } // catch
  } // setLocale


  //--------------------------------------------------------------------------
  // Get current language.
  //--------------------------------------------------------------------------
  public Locale getLocale() {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "getLocale() ");

    return currentLocale;
  } // getLocale


  //--------------------------------------------------------------------------
  // GenDCLanguageListener callback, used to set current language.
  //--------------------------------------------------------------------------
  public void genDCLanguageChange (GenDCLanguageEvent e) {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "genDCLanguageChange(" + e + ")");

    setLocale (e.getLocale());
  } // genDCLanguageChange


  //--------------------------------------------------------------------------
  // GenDCUpdateListener, shows an error message on a local client for event 7218
  //--------------------------------------------------------------------------
  public void genDCUpdateChange (GenDCUpdateEvent e) {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "genDCUpdateChange(" + e + ")");

    // The dialog is shown only for event 7218 with arg 1 equal to 0, on a local client. The
    // visibility check keeps repeated events from re-showing the single errorMessage instance.
    if ((e.getEventID() == 7218) &&
        (e.getArg (1) == 0) &&
        isLocalClient() && (!errorMessage.isVisible())) {
      errorMessage.setServer(server, null);
      errorMessage.setLocale(currentLocale);
      // A missing key throws MissingResourceException, which is not caught here.
      errorMessage.setText(genDCLabelsBundle.getString("appl_mgr_died_k"));
      errorMessage.pack();
      errorMessage.setLocationRelativeTo(gui);
      errorMessage.setVisible(true);
    } // if
  } // genDCUpdateChange


  //--------------------------------------------------------------------------
  // Pop up a message
  //--------------------------------------------------------------------------
  public void showMessage(int msgID) {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "showMessage(" + msgID + ")");

    // A new dialog is built on every call, unlike the reused errorMessage.
    GenDCMessage message = new GenDCMessage (gui);
    message.setResizable (false);

    // Do message type switch
    switch (msgID) {
      case MSG_VERSION_ERROR:
        message.setMessageType (0);
        message.setText(genDCLabelsBundle.getString("version_error_k"));
        break;

      case MSG_CONNECT_ERROR:
        message.setMessageType (1);
        // This text is fixed English and does not come from the label bundle.
        message.setText("Server does not respond. Trying to connect...");
        break;

      case MSG_RMI_REMOTE_ERROR:
        message.setMessageType (0);
        message.setText(genDCLabelsBundle.getString("connect_error_k"));
        break;

      // For an unknown ID the dialog is still packed and shown, without any text set.
      default:
        GenDbg.error (this, "showMessage(). Unknown message ID");
        break;
    } // switch

    message.setLocale (currentLocale);
    message.pack();
    message.setLocationRelativeTo(gui);
    message.setVisible(true);
  } // showMessage

  //--------------------------------------------------------------------------
  // The application type for current client, defined by derived classes.
  //--------------------------------------------------------------------------
  abstract protected int getApplicationType();


  //--------------------------------------------------------------------------
  // Application package name, defined by derived classes.
  //--------------------------------------------------------------------------
  abstract protected String getApplicationPackageName();


  //--------------------------------------------------------------------------
  // Returns the ToolBar for this Object
  //--------------------------------------------------------------------------
  abstract protected GenDCToolBar getToolBar();

  //--------------------------------------------------------------------------
  // Set size, default do nothing.
  //--------------------------------------------------------------------------
  public void setSize (int x, int y) {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "setSize(" + x + ", " + y + ")");
  } // setSize


  //--------------------------------------------------------------------------
  // Returns true if module is loaded and its instance can be found.
  //--------------------------------------------------------------------------
  public boolean containsModule (Component module) {
    // This compares by identity, and only among components directly in the application pane.
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "containsModule(" + module.getClass().getName() + ")");

      boolean retVal = false;
    Component components[] = gui.getApplicationPane().getComponents();
    for (int i=0; (i < components.length) && !retVal; i++)
      retVal = (components[i] == module);

    return retVal;
  } // containsModule


  //--------------------------------------------------------------------------
  // Add new module to the module order table, replacing a previous entry.
  //--------------------------------------------------------------------------
  public void addModule (Component module) {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "addModule(" + module.getClass().getName() + ")");

    // Removing first means a re-added module gets the order value modules.size() after removal, so
    // it moves to the end. Example: A=0, B=1; re-adding A removes it (size 1) and stores A=1,
    // equal to B. Likewise, after removeModule(A) from A=0, B=1, adding C stores C=1, equal to B.
    // Order values are therefore not unique.
    if (modules.containsKey (module))
      modules.remove (module);

    modules.put (module, new Integer (modules.size()));
  } // addModule


  //--------------------------------------------------------------------------
  // Remove instance for module in the module order table. This method does
  // not unload the module.
  //--------------------------------------------------------------------------
  public void removeModule (Component module) {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "removeModule(" + module.getClass().getName() + ")");

    if (this.modules.containsKey (module))
      this.modules.remove (module);
    else
      GenDbg.error (this, "removeModule(" + module.getClass().getName() + "). Module not found");
  } // removeModule


  //--------------------------------------------------------------------------
  // Return the index for module to be located in the main window.
  // The module is placed before the first shown module with a higher order.
  //--------------------------------------------------------------------------
  public int getModuleIndex (Component mod) {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "getModuleIndex(" + mod.getClass().getName() + ")");

    // The default index is the end of the pane. It is also used when the module is not in the
    // table.
    int retVal = gui.getApplicationPane().getComponentCount();

    if (modules.containsKey (mod)) {
      int moduleValue = ((Integer) modules.get (mod)).intValue();

      Component components[] = gui.getApplicationPane().getComponents();
      for (int i=0; i < components.length; i++) {
        // Components not in the table are skipped. The module goes before the first pane component
        // whose order is strictly higher. A component with an equal order does not stop the
        // search, so ties are placed after it.
        if (modules.containsKey (components[i]) && (((Integer) modules.get (components[i])).intValue() > moduleValue)) {
        // if index value is greater, insert it at this position
          retVal = i;
          break;
        } // if
      } // for
    } // if
    else
      GenDbg.error (this, "getModuleIndex(" + mod.getClass().getName() + "). Module not found");

    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "getModuleIndex(" + mod.getClass().getName() + ") = " + retVal);
    return retVal;
  } // getModuleIndex


  //--------------------------------------------------------------------------
  // Add/Remove module to main window. For each module load the application pane is visible,
  // but the individual modules can be shown.
  //--------------------------------------------------------------------------
  public void showModule (Component module, boolean activate) {
    // A module is added at its order index only if it is not already in the pane. Deactivating
    // removes it, and visibility follows activate either way.
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "showModule(" + module.getClass().getName() + ")");

    // activate module
    if (activate && !containsModule(module))
      gui.getApplicationPane().add(module, getModuleIndex(module));

    // deactivate module
    if (!activate)
      gui.getApplicationPane().remove(module);

    module.setVisible (activate);
  } // showModule


  //--------------------------------------------------------------------------
  // Function to show version information
  //--------------------------------------------------------------------------
  public GenVersion getVersion() {
    if (GenDbg.isDebugEnabled (this)) GenDbg.pr (this, "getVersion()");
    return new GenVersion ("GenDCMain", "2.1.0");
  } // getVersion


  //----------------------------------------------------------------------------
  // Show Package_list of all modules loaded in this system
  //----------------------------------------------------------------------------
  public void showPackageList() {
  } // showPackageList


  //--------------------------------------------------------------------------
  // Activate/Disable all components in the main GUI to control input into application.
  //--------------------------------------------------------------------------
  private void enableGUI (boolean enable) {
    // The guiEnabled guard makes enableGUI add at most one count to disableCount. Many broadcasts
    // with states other than 3 then need only one enable to undo them.
    if (enable != guiEnabled) {
      // setEnabled only queues the change on the event thread, but guiEnabled is updated at once.
      // The flag can read true before the frame is actually enabled.
      setEnabled (enable);
      guiEnabled = enable;
    } // if
  } // enableGUI


  //--------------------------------------------------------------------------
  // Reference to exit handling.
  //--------------------------------------------------------------------------

  public GenDCExit               genDCExit;

  //--------------------------------------------------------------------------
  // Reference to main gui for general.
  //--------------------------------------------------------------------------
  public GenDCMainRC             gui;

  //----------------------------------------------------------------------------
  // Reference to systemlist object
  //----------------------------------------------------------------------------
  public GenDCSystemList         genDCSystemList;

  //--------------------------------------------------------------------------
  // Reference to login screen for password check.
  //--------------------------------------------------------------------------
  public GenDCLogin              genDCLogin;

  //--------------------------------------------------------------------------
  // Reference to global options screen for language handling.
  //--------------------------------------------------------------------------
  public GenDCOptions            genDCOptions;

  //--------------------------------------------------------------------------
  // Reference for status line handling.
  //--------------------------------------------------------------------------
  public GenDCStatus             genDCStatus;

  //--------------------------------------------------------------------------
  // Class that implements the Remote interface for general functions.
  //--------------------------------------------------------------------------
  public GenDCMainIF             genDCMainIF;

  //--------------------------------------------------------------------------
  // Configfile to store local settings
  //--------------------------------------------------------------------------
  public String                  configFile;

  //--------------------------------------------------------------------------
  // For connecting to another server
  //--------------------------------------------------------------------------
  public AbstractAction          connectAction;

  //--------------------------------------------------------------------------
  // Log handler interface for this class.
  //--------------------------------------------------------------------------
  private GenDbg                 genDbg;

  //--------------------------------------------------------------------------
  // Class for reference link watchdog
  //--------------------------------------------------------------------------
  private LinkWatchdog           linkWatchdog;
} // GenDCMain
