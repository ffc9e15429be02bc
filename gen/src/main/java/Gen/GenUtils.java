package Gen;

import java.net.URL;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

//------------------------------------------------------------------------------
// General helpers: resource lookup, command line arguments, sorting.
//------------------------------------------------------------------------------
public class GenUtils {

  private static ClassLoader rootLoader = GenUtils.class.getClassLoader();
  private static Hashtable defines = new Hashtable();


  //--------------------------------------------------------------------------
  // Resources are looked up where the class of the given object came from.
  //--------------------------------------------------------------------------
  public static void calcRootPath (Object module) {
    rootLoader = module.getClass().getClassLoader();
  } // calcRootPath


  public static URL getUrl (String relativePath) {
    return rootLoader.getResource (relativePath);
  } // getUrl


  //--------------------------------------------------------------------------
  // Arguments "name=value" are defines, any other argument is the
  // configuration file. Returns the configuration file to use.
  //--------------------------------------------------------------------------
  public static String parseArgs (String configFile, Vector args) {
    for (int i = 0; (args != null) && (i < args.size()); i++) {
      String arg = (String) args.elementAt (i);
      int eq = arg.indexOf ('=');
      if (eq > 0)
        defines.put (arg.substring (0, eq), arg.substring (eq + 1));
      else
        configFile = arg;
    } // for
    return configFile;
  } // parseArgs


  public static String getDefine (String name) {
    return (String) defines.get (name);
  } // getDefine


  //--------------------------------------------------------------------------
  // [Gen] HostName sets the host name this client gives the server for its
  // RMI callbacks.
  //--------------------------------------------------------------------------
  public static void checkHostName (String configFile) {
    String host = new GenIniFile (configFile).getValue ("Gen", "HostName");
    if (!host.equals (""))
      System.setProperty ("java.rmi.server.hostname", host);
  } // checkHostName


  public static Vector sortList (Vector list) {
    Vector sorted = new Vector (list);
    Collections.sort (sorted);
    return sorted;
  } // sortList
} // GenUtils
