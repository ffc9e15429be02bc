package SCP.SCPDC.SCPDCMemory;

import SCP.SCPDC.SCPDCDefs;
import SCP.SCPDC.SCPDCDevice.SCPDCDeviceStatus;

import javax.swing.JFrame;

/**
 * Status module of the set memory use (object update UPDATE_OBJECT_EVENT_OFFSET + MSG_SCANNER_SETMEM_FULL with its text).
 **/

public class SCPDCMemory extends SCPDCDeviceStatus {

  public SCPDCMemory(Object frameWork, JFrame mainFrame) {
    super(frameWork, mainFrame, "memory_k", SCPDCDefs.UPDATE_OBJECT_EVENT_OFFSET + SCPDCDefs.MSG_SCANNER_SETMEM_FULL, SCPDCDefs.UPDATE_OBJECT_EVENT_OFFSET + SCPDCDefs.MSG_SCANNER_SETMEM_FULL);
  }
}
