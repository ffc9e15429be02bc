package Gen;

import java.util.StringTokenizer;
import java.util.Vector;

//------------------------------------------------------------------------------
// Debug and error log. Debug output is switched on per class or package with
// the ini entry DebugModules (list of class/package name prefixes, or "All").
//------------------------------------------------------------------------------
public class GenDbg {

  private static GenDbg instance = new GenDbg();
  private static Vector debugModules = new Vector();


  public static GenDbg getInstance() {
    return instance;
  } // getInstance


  //--------------------------------------------------------------------------
  // Set the debug module list, separated by ';', ',' or blanks.
  //--------------------------------------------------------------------------
  public static void setDebugStatus (String modules) {
    Vector list = new Vector();
    StringTokenizer tokenizer = new StringTokenizer ((modules == null) ? "" : modules, ";, ");
    while (tokenizer.hasMoreTokens())
      list.addElement (tokenizer.nextToken());
    debugModules = list;
  } // setDebugStatus


  public static boolean isDebugEnabled (Object module) {
    String name = module.getClass().getName();
    for (int i = 0; i < debugModules.size(); i++) {
      String prefix = (String) debugModules.elementAt (i);
      if (prefix.equalsIgnoreCase ("All") || name.startsWith (prefix))
        return true;
    } // for
    return false;
  } // isDebugEnabled


  public static void pr (Object module, String text) {
    System.out.println (module.getClass().getName() + ": " + text);
  } // pr


  public static void error (Object module, String text) {
    error (module, text, 1);
  } // error


  //--------------------------------------------------------------------------
  // Level 1 is an error, higher levels are notes of less weight.
  //--------------------------------------------------------------------------
  public static void error (Object module, String text, int level) {
    System.err.println ("E" + level + " " + module.getClass().getName() + ": " + text);
  } // error


  public static void logTrace (Throwable t) {
    t.printStackTrace();
  } // logTrace
} // GenDbg
