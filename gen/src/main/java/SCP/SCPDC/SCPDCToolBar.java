package SCP.SCPDC;

import Gen.GenDC.GenDCToolBar;

import javax.swing.JFrame;

/**
 * Toolbar of the SCP Document Controller.
 **/

public class SCPDCToolBar extends GenDCToolBar {

  public SCPDCToolBar(Object frameWork, JFrame mainFrame) {
    super(frameWork, mainFrame);
  }
}
