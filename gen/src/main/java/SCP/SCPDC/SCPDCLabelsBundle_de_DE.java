/*
 * German texts of the SCP client, which ResourceBundle.getBundle picks for a de_DE locale, as
 * after the View menu's German item in the test. The file carries the same keys as
 * SCPDCLabelsBundle, so a key added there belongs here too. The '&' sits before a letter of the
 * German word rather than the English one, as in "S&teuerung". Java reads each backslash-u escape
 * as its umlaut, so the file's encoding does not change the texts the test compares.
 */
package SCP.SCPDC;

import Gen.GenDC.GenDCResourceBundle;

/**
 * SCP Document Controller labels, German.
 **/

public class SCPDCLabelsBundle_de_DE extends GenDCResourceBundle {
  /**
   * Returns the German table to GenDCResourceBundle.
   */
  protected Object[][] getContents() {
    return contents;
  }

  /**
   * Rows follow the English table key for key, including the shared "-" for unknown_k.
   */
  static final Object[][] contents = {
    {"commands_k",         "&Befehle"},
    {"dump_k",             "&Speicherauszug"},
    {"demo_k",             "D&emo"},
    {"delete_k",           "&L\u00f6schen"},
    {"shutdown_k",         "&Herunterfahren"},
    {"shutdown_confirm_k", "Das System herunterfahren?"},
    {"printer_k",          "&Drucker"},
    {"media_k",            "&Medien"},
    {"scanner_k",          "S&canner"},
    {"controller_k",       "S&teuerung"},
    {"memory_k",           "Speic&her"},
    {"ready_k",            "Bereit"},
    {"not_present_k",      "Nicht vorhanden"},
    {"unknown_k",          "-"},
    {"msg_200",            "Ausgeschaltet"},
    {"msg_201",            "Offline"},
    {"msg_202",            "Online"},
    {"msg_203",            "Klappe offen"},
    {"msg_204",            "Kein Toner"},
    {"msg_205",            "Papierstau"},
    {"msg_206",            "Kein Papier"},
    {"msg_207",            "Speicher voll"},
    {"msg_208",            "Schwerer Fehler"},
    {"msg_209",            "Wartung angefordert"},
    {"msg_210",            "Manueller Einzug"},
    {"msg_211",            "Falscher Medientyp"},
    {"msg_212",            "Druckt"},
    {"msg_213",            "Bereitschaft"},
    {"msg_214",            "Ruhezustand"},
    {"msg_215",            "Einheit wird geliefert"},
    {"msg_300",            "Ausgeschaltet"},
    {"msg_301",            "Klappe offen"},
    {"msg_302",            "Papierstau"},
    {"msg_303",            "Speicher voll"},
    {"msg_304",            "Schwerer Fehler"},
    {"msg_305",            "Wartung angefordert"},
    {"msg_306",            "Satzspeicher voll"},
    {"msg_307",            "Bereitschaft"},
    {"msg_308",            "Scannt"},
    {"msg_309",            "Ruhezustand"},
    {"msg_310",            "Einheit wird geliefert"},
    {"msg_400",            "IRT voll"},
    {"msg_500",            "Band voll"},
    {"msg_600",            "Verst\u00e4rker leer"},
    {"msg_700",            "Falzer ausgeschaltet"},
    {"msg_800",            "Steuerung offline"},
    {"msg_900",            "System online"},
    {"msg_901",            "System offline"},
    {"msg_902",            "System wird initialisiert"},
    {"msg_903",            "System l\u00e4uft"},
    {"msg_904",            "System wird heruntergefahren"},
    {"msg_905",            "System startet neu"},
  };
}
