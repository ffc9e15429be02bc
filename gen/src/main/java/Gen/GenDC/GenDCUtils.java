package Gen.GenDC;

import Gen.GenDbg;
import Gen.GenUtils;

import java.util.Locale;

import javax.swing.JComponent;

//------------------------------------------------------------------------------
// GenDC helpers.
//------------------------------------------------------------------------------
public class GenDCUtils {

  //--------------------------------------------------------------------------
  // Check that a file the client needs for the server's data (e.g. a label
  // bundle) is present; logs when it is missing.
  //--------------------------------------------------------------------------
  public static boolean checkServerFile (String server, String relativePath) {
    boolean found = (GenUtils.getUrl (relativePath) != null);
    if (!found)
      GenDbg.error (new GenDCUtils(), "checkServerFile(" + server + "). Missing: " + relativePath, 2);
    return found;
  } // checkServerFile


  public static String getApplicationName (int applicationType) {
    switch (applicationType) {
      case 1:  return "QM";
      case 2:  return "SCP";
      default: return "Gen";
    } // switch
  } // getApplicationName


  public static void setCurrentLocale (Locale locale) {
    JComponent.setDefaultLocale (locale);
  } // setCurrentLocale
} // GenDCUtils
