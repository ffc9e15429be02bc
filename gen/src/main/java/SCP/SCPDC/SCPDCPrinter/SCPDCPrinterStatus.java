/*
 * Device status module for update IDs from MSG_PRINTER_POWEROFF up to one below
 * MSG_SCANNER_POWEROFF, where the scanner's range starts.
 */
package SCP.SCPDC.SCPDCPrinter;

import SCP.SCPDC.SCPDCDefs;
import SCP.SCPDC.SCPDCDevice.SCPDCDeviceStatus;

import javax.swing.JFrame;

/**
 * Status module of the printer (200-215).
 **/

public class SCPDCPrinterStatus extends SCPDCDeviceStatus {

  public SCPDCPrinterStatus(Object frameWork, JFrame mainFrame) {
    super(frameWork, mainFrame, "printer_k", SCPDCDefs.MSG_PRINTER_POWEROFF, SCPDCDefs.MSG_SCANNER_POWEROFF - 1);
  }
}
