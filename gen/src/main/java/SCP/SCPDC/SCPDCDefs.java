/*
 * Integer codes for update events, device presence and status messages, with the messages grouped
 * by hundreds according to source. 100 is undefined, the 200s are printer, the 300s are scanner,
 * 400 to 800 give one hundred to each controller part, and the 900s are system. Because every
 * group stays inside its own hundred, the hundreds digit of a code gives its group: 205 / 100 = 2,
 * the printer group.
 */
package SCP.SCPDC;

public class SCPDCDefs {

  /* Class variables ------------------------------------------------------ */

  // Update Object events

	public static final int UPDATE_OBJECT_EVENT_OFFSET  = 1000000;
  /**
   * The argument offset is zero and the object offset is one million, so an object event and an
   * argument event with the same base number differ by exactly 1000000.
   */
  public static final int UPDATE_ARGUMENT_EVENT_OFFSET= 0;

  // Printer messages
  public static final int MSG_UNDEFINED                = 100;

  /**
   * The printer codes run from 200 to 215 with no gaps, sixteen codes in all.
   */
  public static final int MSG_PRINTER_POWEROFF         = 200;
  public static final int MSG_PRINTER_OFFLINE          = 201;
  public static final int MSG_PRINTER_ONLINE           = 202;
  public static final int MSG_PRINTER_DOOR_OPEN        = 203;
  public static final int MSG_PRINTER_OUT_OF_TONER     = 204;
  public static final int MSG_PRINTER_PAPER_JAM        = 205;
  public static final int MSG_PRINTER_OUT_OF_PAPER     = 206;
  public static final int MSG_PRINTER_OUT_OF_MEMORY    = 207;
  public static final int MSG_PRINTER_FATAL_ERROR      = 208;

  public static final int MSG_PRINTER_SERVICE_REQUESTED= 209;
  public static final int MSG_PRINTER_MANUAL_FEED      = 210;
  public static final int MSG_PRINTER_MEDIA_TYPE       = 211;

  public static final int MSG_PRINTER_PRINTING         = 212;
  public static final int MSG_PRINTER_STANDBY          = 213;
  public static final int MSG_PRINTER_SLEEPING         = 214;
  public static final int MSG_PRINTER_DELIVERING_UNIT  = 215;

  // Scanner messages

  public static final int MSG_SCANNER_POWEROFF         = 300;
  /**
   * The scanner codes run from 301 to 310 with no gaps, following 300.
   */
  public static final int MSG_SCANNER_DOOR_OPEN        = 301;
  public static final int MSG_SCANNER_PAPER_JAM        = 302;
  public static final int MSG_SCANNER_OUT_OF_MEMORY    = 303;
  public static final int MSG_SCANNER_FATAL_ERROR      = 304;
  public static final int MSG_SCANNER_SERVICE_REQUESTED= 305;
  public static final int MSG_SCANNER_SETMEM_FULL      = 306;
  public static final int MSG_SCANNER_STANDBY          = 307;
  public static final int MSG_SCANNER_RUN              = 308;
  public static final int MSG_SCANNER_SLEEPING         = 309;
  public static final int MSG_SCANNER_DELIVERING_UNIT  = 310;

  // Controller messages

  public static final int MSG_IRT_FULL       = 400;
  /**
   * Each controller part has its own hundred and holds one code in it.
   */
  public static final int MSG_BELT_FULL      = 500;
  public static final int MSG_REINFORCER_EMPTY = 600;
  public static final int MSG_FOLDER_POWEROFF        = 700;

  public static final int MSG_CONTROLLER_OFFLINE     = 800;

  // System messages
  
  public static final int MSG_SYSTEM_ONLINE          = 900;
  public static final int MSG_SYSTEM_OFFLINE         = 901;
  public static final int MSG_SYSTEM_INITIALIZE      = 902;
  public static final int MSG_SYSTEM_RUN             = 903;
  public static final int MSG_SYSTEM_SHUTTING_DOWN   = 904;
  public static final int MSG_SYSTEM_RESTARTING      = 905;
  
  /**
   * The presence flags are 0 and 1, below every message code above, which all start at 100.
   */
  public static final int DEVICE_NOT_PRESENT = 0;
  public static final int DEVICE_PRESENT = 1;
}
