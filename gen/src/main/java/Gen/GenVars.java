package Gen;

//------------------------------------------------------------------------------
// Global values of the running client.
//------------------------------------------------------------------------------
public class GenVars {
  public static boolean startedFromJAR = false;
} // GenVars
