/*
 * Reads an ini file once into ordered maps, one per section, and writes all of them back on
 * saveFile. Lines are trimmed. A "[name]" line opens a section, and later headers with the same
 * name merge into it. Key lines need an '=' after at least one character and are split at the
 * first '=', so "user = a=b" gives key "user" and value "a=b". Comment lines starting with ';' and
 * lines before the first header are skipped. A repeated key keeps its last value.
 */
package Gen;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

//------------------------------------------------------------------------------
// Ini file with [section] headers and key=value lines. A missing file or key
// reads as "". With autoSave every setValue writes the file.
//------------------------------------------------------------------------------
public class GenIniFile {
  private String fileName;
  private boolean autoSave;
  /**
   * Insertion-ordered maps keep sections and keys in file order when the file is saved.
   */
  private LinkedHashMap sections = new LinkedHashMap();


  public GenIniFile (String fileName) {
    this (fileName, false);
  } // constructor


  public GenIniFile (String fileName, boolean autoSave) {
    this.fileName = fileName;
    this.autoSave = autoSave;

    try (BufferedReader in = new BufferedReader (new FileReader (fileName))) {
      Map section = null;
      String line;
      while ((line = in.readLine()) != null) {
        line = line.trim();
        if (line.startsWith ("[") && line.endsWith ("]"))
          section = getSection (line.substring (1, line.length() - 1));
        else if ((section != null) && (line.indexOf ('=') > 0) && !line.startsWith (";"))
          section.put (line.substring (0, line.indexOf ('=')).trim(), line.substring (line.indexOf ('=') + 1).trim());
      } // while
    } catch (IOException ex) {
      // A missing or unreadable file leaves the maps empty, so every value reads as "".
      GenDbg.error (this, "GenIniFile(). Cannot read " + fileName + ": " + ex.getMessage(), 2);
    } // catch
  } // constructor


  /**
   * Creates the section if it is absent. Because of this, even a getValue on an unknown section
   * adds an empty section that saveFile will write as a header.
   */
  private Map getSection (String name) {
    if (!sections.containsKey (name))
      sections.put (name, new LinkedHashMap());
    return (Map) sections.get (name);
  } // getSection


  public String getValue (String section, String key) {
    Object value = getSection (section).get (key);
    return (value == null) ? "" : (String) value;
  } // getValue


  public void setValue (String section, String key, String value) {
    getSection (section).put (key, value);
    if (autoSave)
      saveFile();
  } // setValue


  public boolean saveFile() {
    // A PrintWriter does not throw on write errors; only opening the FileWriter can raise the
    // IOException handled below.
    try (PrintWriter out = new PrintWriter (new FileWriter (fileName))) {
      for (Iterator s = sections.entrySet().iterator(); s.hasNext();) {
        Map.Entry section = (Map.Entry) s.next();
        out.println ("[" + section.getKey() + "]");
        for (Iterator k = ((Map) section.getValue()).entrySet().iterator(); k.hasNext();) {
          Map.Entry entry = (Map.Entry) k.next();
          out.println (entry.getKey() + "=" + entry.getValue());
        } // for
      } // for
      // checkError flushes the writer and reports any write failure that PrintWriter swallowed.
      if (out.checkError()) {
        GenDbg.error (this, "saveFile(). Cannot write " + fileName);
        return false;
      } // if
      return true;
    } catch (IOException ex) {
      GenDbg.error (this, "saveFile(). Cannot write " + fileName + ": " + ex.getMessage());
      return false;
    } // catch
  } // saveFile
} // GenIniFile
