/*
 * Device status module for update IDs from MSG_SCANNER_POWEROFF up to one below MSG_IRT_FULL,
 * where the controller's range starts.
 */
package SCP.SCPDC.SCPDCScanner;

import SCP.SCPDC.SCPDCDefs;
import SCP.SCPDC.SCPDCDevice.SCPDCDeviceStatus;

import javax.swing.JFrame;

/**
 * Status module of the scanner (300-310).
 **/

public class SCPDCScannerStatus extends SCPDCDeviceStatus {

  public SCPDCScannerStatus(Object frameWork, JFrame mainFrame) {
    super(frameWork, mainFrame, "scanner_k", SCPDCDefs.MSG_SCANNER_POWEROFF, SCPDCDefs.MSG_IRT_FULL - 1);
  }
}
