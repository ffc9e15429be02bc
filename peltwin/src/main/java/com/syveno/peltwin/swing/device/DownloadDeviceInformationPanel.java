/*
 * Shows a centered bold label with the download message and makes its text pulse by blending the
 * label's color between the panel's foreground and background colors. Each changeForeground call
 * advances a cyclic step counter and recomputes the label color from it. resetForeground puts the
 * label back to the panel's foreground color and restarts the cycle. The owner drives the pulse by
 * calling changeForeground, one step per call.
 */
package com.syveno.peltwin.swing.device;

import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.ResourceFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DownloadDeviceInformationPanel extends JPanel implements DeviceResourceDefinition {

  /**
   * Half the length of one pulse cycle, so mStep runs from 0 to 2*STEP_COUNT-1, here 0 to 19.
   */
  private static int STEP_COUNT = 10;

  private int mStep;

  private JLabel mDownloadLabel;

  public DownloadDeviceInformationPanel() {
    super();
    this.mDownloadLabel = new JLabel();
    this.mStep = 0;

    // Configure the display
    ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();
    String downloadMessage = resourceFactory.getMessage("peltwin.device.download.information.message");
    this.mDownloadLabel.setText(downloadMessage);
    Font deviceFont = this.mDownloadLabel.getFont();
    // Bold, and three points larger than the label's default font.
    deviceFont = deviceFont.deriveFont(Font.BOLD, deviceFont.getSize() + 3);
    this.mDownloadLabel.setFont(deviceFont);
    this.mDownloadLabel.setHorizontalAlignment(JLabel.CENTER);
    super.setLayout(new java.awt.BorderLayout(0, 0));
    super.add(this.mDownloadLabel);
  }

  public void changeForeground() {
    Color foregroundColor = this.getForeground();
    Color backgroundColor = this.getBackground();
    // The counter wraps, so currentStep climbs 1..9 and then folds back: mStep 15 gives 20-15=5,
    // and mStep 0 gives 0. Step 10 is clamped to 9, so the blend goes at most 9/10 of the way, and
    // the peak holds for three calls (mStep 9, 10 and 11 all give 9).
    this.mStep = (this.mStep + 1) % (2 * STEP_COUNT);
    int currentStep = this.mStep;
    if (currentStep > STEP_COUNT) {
      currentStep = (2 * STEP_COUNT) - mStep;
    }

    if (currentStep == STEP_COUNT) {
      currentStep = STEP_COUNT - 1;
    }

    int redStep = this.getStep(foregroundColor.getRed(), backgroundColor.getRed(), currentStep, STEP_COUNT);
    int greenStep = this.getStep(foregroundColor.getGreen(), backgroundColor.getGreen(), currentStep, STEP_COUNT);
    int blueStep = this.getStep(foregroundColor.getBlue(), backgroundColor.getBlue(), currentStep, STEP_COUNT);
    Color newForegroundColor = new Color(redStep, greenStep, blueStep);
    this.mDownloadLabel.setForeground(newForegroundColor);
  } // End of method changeForeground

  public void resetForeground() {
    this.mStep = 0;
    Color foregroundColor = this.getForeground();
    this.mDownloadLabel.setForeground(foregroundColor);
  }

  /**
   * Blends one color channel. It starts from the smaller of the two values and moves
   * step/numberOfSteps of the gap toward the larger, truncating the result. For 0 and 200 at step
   * 5 of 10: 0 + 5*200/10 = 100. Equal values come back unchanged.
   */
  private final int getStep(int foreground, int background, int step, int numberOfSteps) {
    if (foreground < background) {
      return (int) ((float) foreground + (step * (float) (background - foreground)) / numberOfSteps);
    }
    if (background < foreground) {
      return this.getStep(background, foreground, step, numberOfSteps);
    }
    return foreground;
  } // End of private method getStep
} // End of DownloadDeviceInformationPanel
