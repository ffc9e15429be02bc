package Gen.GenDC;

//------------------------------------------------------------------------------
// Global references of the running GenDC client.
//------------------------------------------------------------------------------
public class GenDCVars {
  public static GenDCMain genDCMain;
} // GenDCVars
