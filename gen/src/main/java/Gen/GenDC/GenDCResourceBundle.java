package Gen.GenDC;

import java.util.ListResourceBundle;

//------------------------------------------------------------------------------
// Label bundle; a '&' in a text marks the mnemonic character.
//------------------------------------------------------------------------------
public abstract class GenDCResourceBundle extends ListResourceBundle {

  // text without the mnemonic marker
  public String getCleanString (String key) {
    return getString (key).replace ("&", "");
  } // getCleanString


  // mnemonic character, 0 if none
  public char getMnemonic (String key) {
    String text = getString (key);
    int i = text.indexOf ('&');
    return ((i >= 0) && (i + 1 < text.length())) ? text.charAt (i + 1) : 0;
  } // getMnemonic
} // GenDCResourceBundle
