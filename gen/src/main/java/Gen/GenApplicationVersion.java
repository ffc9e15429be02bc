/*
 * Serializable holder for one version string that the dispatcher returns over RMI from
 * getServerVersion; the value is null until setSpecificationVersion is called, and the getter
 * returns it as stored.
 */
package Gen;

import java.io.Serializable;

//------------------------------------------------------------------------------
// Application version, exchanged between client and server.
//------------------------------------------------------------------------------
public class GenApplicationVersion implements Serializable {
  private String specificationVersion;


  public void setSpecificationVersion (String specificationVersion) {
    this.specificationVersion = specificationVersion;
  } // setSpecificationVersion


  public String getSpecificationVersion() {
    return specificationVersion;
  } // getSpecificationVersion
} // GenApplicationVersion
