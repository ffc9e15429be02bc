/*
 * Device status module for update IDs from MSG_IRT_FULL up to one below MSG_SYSTEM_ONLINE, which
 * leaves the system states to the menu bar.
 */
package SCP.SCPDC.SCPDCController;

import SCP.SCPDC.SCPDCDefs;
import SCP.SCPDC.SCPDCDevice.SCPDCDeviceStatus;

import javax.swing.JFrame;

/**
 * Status module of the controller (400-800).
 **/

public class SCPDCControllerStatus extends SCPDCDeviceStatus {

  public SCPDCControllerStatus(Object frameWork, JFrame mainFrame) {
    super(frameWork, mainFrame, "controller_k", SCPDCDefs.MSG_IRT_FULL, SCPDCDefs.MSG_SYSTEM_ONLINE - 1);
  }
}
