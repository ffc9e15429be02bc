/*
 * English texts of the SCP client, shared by the menu bar, the device status modules and the
 * shutdown dialog. The msg_ keys are built as "msg_" + update ID, so a new state ID needs an entry
 * here and in SCPDCLabelsBundle_de_DE; otherwise SCPDCDeviceStatus shows the bare key. An '&' in a
 * text sits before one letter of a menu label. The test expects the status title for printer_k to
 * read "Printer", without the '&'.
 */
package SCP.SCPDC;

import Gen.GenDC.GenDCResourceBundle;

/**
 * SCP Document Controller labels, English.
 **/

public class SCPDCLabelsBundle extends GenDCResourceBundle {
  /**
   * Hands the key/text table below to GenDCResourceBundle.
   */
  protected Object[][] getContents() {
    return contents;
  }

  /**
   * Each entry is a {key, text} pair of Strings, and the German table uses the same keys in the
   * same order.
   */
  static final Object[][] contents = {
    {"commands_k",         "&Commands"},
    {"dump_k",             "D&ump"},
    {"demo_k",             "D&emo"},
    {"delete_k",           "&Delete"},
    {"shutdown_k",         "&Shutdown"},
    {"shutdown_confirm_k", "Shut down the system?"},
    {"printer_k",          "&Printer"},
    {"media_k",            "&Media"},
    {"scanner_k",          "&Scanner"},
    {"controller_k",       "C&ontroller"},
    {"memory_k",           "Memo&ry"},
    {"ready_k",            "Ready"},
    {"not_present_k",      "Not present"},
    {"unknown_k",          "-"},
    {"msg_200",            "Power off"},
    {"msg_201",            "Offline"},
    {"msg_202",            "Online"},
    {"msg_203",            "Door open"},
    {"msg_204",            "Out of toner"},
    {"msg_205",            "Paper jam"},
    {"msg_206",            "Out of paper"},
    {"msg_207",            "Out of memory"},
    {"msg_208",            "Fatal error"},
    {"msg_209",            "Service requested"},
    {"msg_210",            "Manual feed"},
    {"msg_211",            "Wrong media type"},
    {"msg_212",            "Printing"},
    {"msg_213",            "Standby"},
    {"msg_214",            "Sleeping"},
    {"msg_215",            "Delivering unit"},
    {"msg_300",            "Power off"},
    {"msg_301",            "Door open"},
    {"msg_302",            "Paper jam"},
    {"msg_303",            "Out of memory"},
    {"msg_304",            "Fatal error"},
    {"msg_305",            "Service requested"},
    {"msg_306",            "Set memory full"},
    {"msg_307",            "Standby"},
    {"msg_308",            "Scanning"},
    {"msg_309",            "Sleeping"},
    {"msg_310",            "Delivering unit"},
    {"msg_400",            "IRT full"},
    {"msg_500",            "Belt full"},
    {"msg_600",            "Reinforcer empty"},
    {"msg_700",            "Folder power off"},
    {"msg_800",            "Controller offline"},
    {"msg_900",            "System online"},
    {"msg_901",            "System offline"},
    {"msg_902",            "System initializing"},
    {"msg_903",            "System running"},
    {"msg_904",            "System shutting down"},
    {"msg_905",            "System restarting"},
  };
}
