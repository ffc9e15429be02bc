/*
 * Base label table for the GenDC window, dialogs and menus, and the source for any key that a
 * locale table such as the German one leaves out. Labels are fetched through
 * ResourceBundle.getBundle("Gen.GenDC.GenDCLabelsBundle", locale), which makes this class the
 * parent of each locale variant it finds.
 */
package Gen.GenDC;

//------------------------------------------------------------------------------
// GenDC labels, English.
//------------------------------------------------------------------------------
public class GenDCLabelsBundle extends GenDCResourceBundle {
  /**
   * Returns the shared static array itself; each row is a key followed by its text.
   */
  protected Object[][] getContents() {
    return contents;
  } // getContents

  /**
   * Values with '&' before one letter are read through getCleanString, and menu values also
   * through getMnemonic. login_0 to login_3 fill the login combo in index order, and that index is
   * the login type passed to GenDCMain.doLogin. A locale's display name sits under its
   * Locale.toString plus "_k", so en_US gives en_US_k. language_1 and language_2 hold locale codes
   * and exist only in this table.
   */
  static final Object[][] contents = {
    {"connect_error_k",     "Server does not respond. Trying to connect..."},
    {"starting_k",          "Starting..."},
    {"appl_mgr_died_k",     "The application manager has stopped."},
    {"version_error_k",     "Client and server versions do not match."},
    {"connect_k",           "&Connect"},
    {"options_title_k",     "&Options"},
    {"systems_k",           "Systems"},
    {"display_language_k",  "Display language"},
    {"auto_login_k",        "Auto login"},
    {"default_k",           "Default system"},
    {"lang1_k",             "Language 1"},
    {"lang2_k",             "Language 2"},
    {"enable_auto_login_k", "Enable auto login"},
    {"username_k",          "User"},
    {"password_k",          "Password"},
    {"edit_systems_k",      "&Edit..."},
    {"ok_k",                "OK"},
    {"cancel_k",            "Cancel"},
    {"add_k",               "Add"},
    {"remove_k",            "Remove"},
    {"login_0",             "Guest"},
    {"login_1",             "Operator"},
    {"login_2",             "Supervisor"},
    {"login_3",             "Service"},
    {"login_k",             "&Login"},
    {"wrong_password_k",    "Login refused: wrong password."},
    {"language_1",          "en_US"},
    {"language_2",          "de_DE"},
    {"en_US_k",             "English"},
    {"de_DE_k",             "Deutsch"},
    {"file_k",              "&File"},
    {"view_k",              "&View"},
    {"help_k",              "&Help"},
    {"exit_k",              "E&xit"},
    {"contents_k",          "&Contents"},
    {"about_k",             "&About"},
    {"version_k",           "Version"},
    {"help_text_k",         "<html><h3>Help</h3>File / Connect: connect to another system.<br>File / Login: log in as another user.<br>File / Options: default system, languages, auto login.<br>View: switch between display language 1 and 2.<br>Ctrl+Alt+F10 stops the program at once.</html>"},
  }; // contents
} // GenDCLabelsBundle
