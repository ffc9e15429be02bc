/*
 * German label table, picked by ResourceBundle.getBundle for Locale de_DE, with the base
 * GenDCLabelsBundle as its parent. It repeats every key of the base table except language_1 and
 * language_2. Lookups of those two, and of any key added only to the base, fall back to the base
 * values.
 */
package Gen.GenDC;

//------------------------------------------------------------------------------
// GenDC labels, German.
//------------------------------------------------------------------------------
public class GenDCLabelsBundle_de_DE extends GenDCResourceBundle {
  /**
   * Same shape as the base: the static array itself, with one key and its text per row.
   */
  protected Object[][] getContents() {
    return contents;
  } // getContents

  /**
   * Non-ASCII letters are written as Unicode escapes. Keys must match the base table exactly,
   * because a misspelt key here only adds an unused row while the real key falls back to the base
   * text. The '&' letters differ from the English ones, for example &Datei against &File, so
   * mnemonics change with the language.
   */
  static final Object[][] contents = {
    {"connect_error_k",     "Server antwortet nicht. Verbindung wird versucht..."},
    {"starting_k",          "Start..."},
    {"appl_mgr_died_k",     "Der Anwendungsmanager wurde beendet."},
    {"version_error_k",     "Client- und Serverversion passen nicht zusammen."},
    {"connect_k",           "&Verbinden"},
    {"options_title_k",     "&Optionen"},
    {"systems_k",           "Systeme"},
    {"display_language_k",  "Anzeigesprache"},
    {"auto_login_k",        "Automatische Anmeldung"},
    {"default_k",           "Standardsystem"},
    {"lang1_k",             "Sprache 1"},
    {"lang2_k",             "Sprache 2"},
    {"enable_auto_login_k", "Automatisch anmelden"},
    {"username_k",          "Benutzer"},
    {"password_k",          "Kennwort"},
    {"edit_systems_k",      "&Bearbeiten..."},
    {"ok_k",                "OK"},
    {"cancel_k",            "Abbrechen"},
    {"add_k",               "Hinzuf\u00fcgen"},
    {"remove_k",            "Entfernen"},
    {"login_0",             "Gast"},
    {"login_1",             "Bediener"},
    {"login_2",             "Supervisor"},
    {"login_3",             "Kundendienst"},
    {"login_k",             "&Anmelden"},
    {"wrong_password_k",    "Anmeldung abgelehnt: falsches Kennwort."},
    {"en_US_k",             "Englisch"},
    {"de_DE_k",             "Deutsch"},
    {"file_k",              "&Datei"},
    {"view_k",              "&Ansicht"},
    {"help_k",              "&Hilfe"},
    {"exit_k",              "&Beenden"},
    {"contents_k",          "&Inhalt"},
    {"about_k",             "\u00dc&ber"},
    {"version_k",           "Version"},
    {"help_text_k",         "<html><h3>Hilfe</h3>Datei / Verbinden: mit einem anderen System verbinden.<br>Datei / Anmelden: als anderer Benutzer anmelden.<br>Datei / Optionen: Standardsystem, Sprachen, automatische Anmeldung.<br>Ansicht: zwischen Anzeigesprache 1 und 2 wechseln.<br>Strg+Alt+F10 beendet das Programm sofort.</html>"},
  }; // contents
} // GenDCLabelsBundle_de_DE
