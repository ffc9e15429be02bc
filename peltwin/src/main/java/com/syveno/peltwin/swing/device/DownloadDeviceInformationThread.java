/*
 * Reads a device's model, option settings and attributes over a PowerLogicPort on its own thread,
 * then publishes them to the Swing event thread. run connects, does the three reads in order and
 * disconnects. An IOException at any point replaces all three results with unknown or empty
 * defaults. The fields are written through SwingUtilities.invokeLater, so the getters are meant to
 * be read on the event thread, where they show the constructor's defaults until that commit runs.
 */
package com.syveno.peltwin.swing.device;

import com.syveno.device_module.DeviceModule;
import com.syveno.device_module.IDeviceModels;
import com.syveno.module.communication.DeviceAttributes;
import com.syveno.peltwin.PowerLogicPort;
import com.syveno.peltwin.swing.MonitorableThread;
import com.syveno.setting_module.SettingDescription;
import com.syveno.util.ConstantString;

import java.io.IOException;

import javax.swing.SwingUtilities;

public class DownloadDeviceInformationThread extends MonitorableThread {

  private PowerLogicPort mPort;
  private ConstantString mDeviceModel;
  private SettingDescription[] mDeviceOptions;
  private DeviceAttributes mDeviceAttributes;

  public DownloadDeviceInformationThread(PowerLogicPort port) {
    super();
    this.mPort = port;
    // Until run commits, the getters return these defaults rather than null.
    this.mDeviceModel = IDeviceModels.DEVICE_UNKNOWN;
    this.mDeviceOptions = new SettingDescription[0];
    this.mDeviceAttributes = new DeviceAttributes();
  }

  public ConstantString getDeviceModel() {
    return this.mDeviceModel;
  }

  public DeviceAttributes getDeviceAttributes() {
    return this.mDeviceAttributes;
  }

  public SettingDescription[] getDeviceOptions() {
    return this.mDeviceOptions;
  }

  /** Reads the device information in this thread */
  public void run() {
    ConstantString deviceModel;
    SettingDescription[] deviceOptions;
    DeviceAttributes devAttr;
    boolean connected = false;

    try {
      this.mPort.connectToDevice();
      connected = true;
      deviceModel = this.mPort.readDeviceModel();
      deviceOptions = this.mPort.readDeviceOptions();
      devAttr = this.mPort.readDeviceAttributes();
      // Cleared before disconnect so that an IOException from disconnect itself does not make the
      // catch block disconnect a second time.
      connected = false;
      this.mPort.disconnect();
    } catch (IOException exception) {
      // Give up...
      if (connected) {
        try {
          this.mPort.disconnect();
        } catch (Exception ignored) {
          // Nothing more can be done here
        }
      }
      deviceModel = DeviceModule.DEVICE_UNKNOWN;
      deviceOptions = new SettingDescription[0];
      devAttr = new DeviceAttributes();
    }

    // Commit
    final ConstantString model = deviceModel;
    final SettingDescription[] options = deviceOptions;
    final DeviceAttributes devAttribs = devAttr;
    // invokeLater returns at once, so the commit may still be pending when run ends.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        mDeviceModel = model;
        mDeviceOptions = options;
        mDeviceAttributes = devAttribs;
      }
    });

  } // End of method run
} // End of DownloadDeviceInformationThread
