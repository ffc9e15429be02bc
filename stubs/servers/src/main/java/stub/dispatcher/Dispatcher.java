// Stand-in for the dispatcher (application manager) that the Gen clients (QM.QMDC.QMDCMain,
// SCP.SCPDC.SCPDCMain) talk to over RMI, and for the SCP File Server object "SCPFSIF": a small
// server on this machine (RMI registry and objects on the loopback address only).
// - registers clients and calls them back with updates (GenDCClientID);
// - checks logins against its user file users.txt ("<login type>=<password>"; type 0 is the guest);
// - keeps a job queue (seeded from jobs.txt) that Abort, Delete, Resume and Hold change;
// - reports the system, printer, scanner, controller, media and memory state of state.properties,
//   which it watches: edit the file and the clients follow; Dump/Demo/Delete/Shutdown change it.
// Start: ./run.sh stub.dispatcher.Dispatcher [folder (default stubs/servers/dispatcher)] [port (default 1099)]
package stub.dispatcher;

import Gen.GenApplicationVersion;
import Gen.GenClientID;
import Gen.GenDC.GenDCClientID;
import Gen.GenDC.GenDCDispatcherID;
import QM.QMDC.QMDCJobQueue.QMDCJobQueue;
import SCP.SCPDC.SCPDCDefs;
import SCP.SCPFS.SCPFSID;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Dispatcher implements GenDCDispatcherID, SCPFSID {
  private final File folder;
  private final Registry registry;
  // registered clients and their login type
  private final Map<GenClientID, Integer> clients = new ConcurrentHashMap<>();
  private final Vector<String[]> jobs = new Vector<>();
  private int nextJob = 1;
  private Properties state = new Properties();
  private long stateTime;
  private final ScheduledExecutorService callbacks = Executors.newSingleThreadScheduledExecutor();

  public Dispatcher(File folder, int port) throws Exception {
    this.folder = folder;
    if (System.getProperty("java.rmi.server.hostname") == null)
      System.setProperty("java.rmi.server.hostname", "localhost");
    for (String line : Files.readAllLines(new File(folder, "jobs.txt").toPath()))
      if (!line.isBlank() && !line.startsWith("#"))
        addJob(line.split(";", 7));
    loadState();
    RMIServerSocketFactory loopback = p -> new ServerSocket(p, 0, InetAddress.getLoopbackAddress());
    registry = LocateRegistry.createRegistry(port, null, loopback);
    UnicastRemoteObject.exportObject(this, 0, null, loopback);
    registry.rebind(GenDCDispatcherID.NAME, this);
    registry.rebind("SCPFSIF", this);
    callbacks.scheduleWithFixedDelay(() -> { if (loadState()) send(null); }, 1, 1, TimeUnit.SECONDS);
  }

  public void stop() throws Exception {
    callbacks.shutdownNow();
    UnicastRemoteObject.unexportObject(this, true);
    UnicastRemoteObject.unexportObject(registry, true);
  }

  private void addJob(String[] fields) {
    String[] row = new String[8];
    row[0] = String.valueOf(nextJob++);
    System.arraycopy(fields, 0, row, 1, Math.min(7, fields.length));
    jobs.add(row);
  }

  // reads state.properties when it changed; true if it was read
  private synchronized boolean loadState() {
    File file = new File(folder, "state.properties");
    if (file.lastModified() == stateTime)
      return false;
    stateTime = file.lastModified();
    try (FileReader in = new FileReader(file)) {
      Properties read = new Properties();
      read.load(in);
      state = read;
    } catch (IOException e) {
      System.err.println("Dispatcher: cannot read " + file + ": " + e.getMessage());
    }
    return true;
  }

  private Properties users() throws RemoteException {
    Properties users = new Properties();
    try (FileReader in = new FileReader(new File(folder, "users.txt"))) {
      users.load(in);
    } catch (IOException e) {
      throw new RemoteException("user file", e);
    }
    return users;
  }

  // device update: (code, presence, active); "none" = not present, "ready" = no condition
  private void device(GenDCClientID client, String key, int defaultCode) throws RemoteException {
    String value = state.getProperty(key, "none").trim();
    if (value.equals("none"))
      client.updateClient(defaultCode, SCPDCDefs.DEVICE_NOT_PRESENT, 0, 0);
    else if (value.equals("ready"))
      client.updateClient(defaultCode, SCPDCDefs.DEVICE_PRESENT, 0, 0);
    else if (!value.matches("\\d{1,9}"))
      System.err.println("Dispatcher: " + key + "=" + value + " is no code, left out of the update");
    else
      client.updateClient(Integer.parseInt(value), SCPDCDefs.DEVICE_PRESENT, 1, 0);
  }

  // sends job list and device state to one client, or to all (target null), in the callback thread
  private void send(GenClientID target) {
    callbacks.execute(() -> {
      for (GenClientID id : clients.keySet()) {
        if ((target != null) && !target.equals(id))
          continue;
        try {
          GenDCClientID client = id.getCallback();
          client.updateClient(QMDCJobQueue.JOB_LIST_EVENT, new Vector<>(jobs));
          device(client, "system", SCPDCDefs.MSG_SYSTEM_OFFLINE);
          device(client, "printer", SCPDCDefs.MSG_PRINTER_POWEROFF);
          device(client, "scanner", SCPDCDefs.MSG_SCANNER_POWEROFF);
          device(client, "controller", SCPDCDefs.MSG_CONTROLLER_OFFLINE);
          client.updateClient(SCPDCDefs.UPDATE_OBJECT_EVENT_OFFSET + SCPDCDefs.MSG_PRINTER_MEDIA_TYPE, state.getProperty("media", ""));
          client.updateClient(SCPDCDefs.UPDATE_OBJECT_EVENT_OFFSET + SCPDCDefs.MSG_SCANNER_SETMEM_FULL, state.getProperty("memory", "0") + " %");
        } catch (Exception e) {
          System.err.println("Dispatcher: client " + id + " dropped: " + e.getMessage());
          clients.remove(id);
        }
      }
    });
  }

  private boolean loggedIn(Object clientID) {
    Integer loginType = (clientID == null) ? null : clients.get(clientID);
    return (loginType != null) && (loginType > 0);
  }

  // GenDCDispatcherID

  public boolean doServerPing() {
    return true;
  }

  public boolean doRegistrate(GenClientID clientID) {
    clients.put(clientID, 0);
    callbacks.schedule(() -> send(clientID), 300, TimeUnit.MILLISECONDS);
    return true;
  }

  public boolean doUnregistrate(GenClientID clientID) {
    return (clientID != null) && (clients.remove(clientID) != null);
  }

  public int doLogin(GenClientID clientID, int loginType, String password) throws RemoteException {
    if (!clients.containsKey(clientID))
      return -1;
    if ((loginType != 0) && !password.equals(users().getProperty(String.valueOf(loginType))))
      return 0;
    clients.put(clientID, loginType);
    return 1;
  }

  public synchronized boolean changePassword(int loginType, String oldPassword, String newPassword) throws RemoteException {
    Properties users = users();
    if (!oldPassword.equals(users.getProperty(String.valueOf(loginType))))
      return false;
    users.setProperty(String.valueOf(loginType), newPassword);
    try (FileWriter out = new FileWriter(new File(folder, "users.txt"))) {
      users.store(out, "login type=password");
    } catch (IOException e) {
      throw new RemoteException("user file", e);
    }
    return true;
  }

  public GenApplicationVersion getServerVersion() {
    GenApplicationVersion version = new GenApplicationVersion();
    version.setSpecificationVersion("2.1.0");
    return version;
  }

  public Vector getLanguageList() {
    return new Vector<>(Arrays.asList("en_US", "de_DE"));
  }

  // job queue command, arg = job number
  public boolean doCommand(GenClientID clientID, int command, Object arg) {
    if (!loggedIn(clientID))
      return false;
    synchronized (jobs) {
      for (String[] job : jobs) {
        if (!job[0].equals(arg))
          continue;
        switch (command) {
          case QMDCJobQueue.CMD_ABORT:  job[1] = "Aborted"; break;
          case QMDCJobQueue.CMD_HOLD:   job[1] = "Held"; break;
          case QMDCJobQueue.CMD_RESUME: job[1] = "Waiting"; break;
          case QMDCJobQueue.CMD_DELETE: jobs.remove(job); break;
          default: return false;
        }
        send(null);
        return true;
      }
    }
    return false;
  }

  // SCPFSID
  public synchronized boolean doCommand(Object clientID, int command) {
    if (!loggedIn(clientID))
      return false;
    switch (command) {
      case CMD_DELETE:
        state.setProperty("memory", "0");
        break;
      case CMD_DUMP:
        File dump = new File(folder, "dump.txt");
        try (PrintWriter out = new PrintWriter(new FileWriter(dump))) {
          state.list(out);
          for (String[] job : jobs)
            out.println(String.join(";", job));
        } catch (IOException e) {
          return false;
        }
        System.out.println("SCPFSIF: dump written to " + dump);
        break;
      case CMD_DEMO:
        addJob(new String[] {"Printing", "Demo page", "Demo", "SCP", "1", "1", "Demo command"});
        state.setProperty("printer", String.valueOf(SCPDCDefs.MSG_PRINTER_PRINTING));
        break;
      case CMD_SHUTDOWN:
        state.setProperty("system", String.valueOf(SCPDCDefs.MSG_SYSTEM_SHUTTING_DOWN));
        state.setProperty("printer", String.valueOf(SCPDCDefs.MSG_PRINTER_POWEROFF));
        state.setProperty("scanner", String.valueOf(SCPDCDefs.MSG_SCANNER_POWEROFF));
        break;
      default:
        return false;
    }
    System.out.println("SCPFSIF: command " + command + " done");
    send(null);
    return true;
  }

  public static void main(String[] args) throws Exception {
    File folder = new File((args.length > 0) ? args[0] : "stubs/servers/dispatcher");
    int port = (args.length > 1) ? Integer.parseInt(args[1]) : 1099;
    new Dispatcher(folder, port);
    System.out.println("Dispatcher on localhost:" + port + ", files in " + folder.getAbsolutePath());
  }
}
