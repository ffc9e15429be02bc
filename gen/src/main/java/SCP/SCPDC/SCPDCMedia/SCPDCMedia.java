package SCP.SCPDC.SCPDCMedia;

import SCP.SCPDC.SCPDCDefs;
import SCP.SCPDC.SCPDCDevice.SCPDCDeviceStatus;

import javax.swing.JFrame;

/**
 * Status module of the loaded media (object update UPDATE_OBJECT_EVENT_OFFSET + MSG_PRINTER_MEDIA_TYPE with its text).
 **/

public class SCPDCMedia extends SCPDCDeviceStatus {

  public SCPDCMedia(Object frameWork, JFrame mainFrame) {
    super(frameWork, mainFrame, "media_k", SCPDCDefs.UPDATE_OBJECT_EVENT_OFFSET + SCPDCDefs.MSG_PRINTER_MEDIA_TYPE, SCPDCDefs.UPDATE_OBJECT_EVENT_OFFSET + SCPDCDefs.MSG_PRINTER_MEDIA_TYPE);
  }
}
