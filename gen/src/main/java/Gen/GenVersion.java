package Gen;

//------------------------------------------------------------------------------
// Name and version of a module.
//------------------------------------------------------------------------------
public class GenVersion {
  private String name;
  private String version;


  public GenVersion (String name, String version) {
    this.name    = name;
    this.version = version;
  } // constructor
} // GenVersion
