/*
 * Displays a centered bold label with the download message and pulses its text by mixing the label
 * color between the panel's foreground and background colors. Each changeForeground call moves a
 * cyclic step counter one place and derives the new label color from it. resetForeground sets the
 * counter back to zero and restores the panel's foreground color on the label.
 */
package com.syveno.peltwin.swing.device;

import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.ResourceFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DownloadDeviceQueuePanel extends JPanel implements DeviceResourceDefinition {

  /**
   * Half a pulse cycle; mStep cycles through 0 to 2*STEP_COUNT-1, that is 0 to 19.
   */
  private static int STEP_COUNT = 10;

  private int mStep;

  private JLabel mDownloadLabel;

  public DownloadDeviceQueuePanel() {
    super();
    this.mDownloadLabel = new JLabel();
    this.mStep = 0;

    // Configure the display
    ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();
    String downloadMessage = resourceFactory.getMessage("peltwin.device.download.information.message");
    this.mDownloadLabel.setText(downloadMessage);
    Font deviceFont = this.mDownloadLabel.getFont();
    // Bold, and three points above the label's default size.
    deviceFont = deviceFont.deriveFont(Font.BOLD, deviceFont.getSize() + 3);
    this.mDownloadLabel.setFont(deviceFont);
    this.mDownloadLabel.setHorizontalAlignment(JLabel.CENTER);
    super.setLayout(new java.awt.BorderLayout(0, 0));
    super.add(this.mDownloadLabel);
  }

  public void changeForeground() {
    Color foregroundColor = this.getForeground();
    Color backgroundColor = this.getBackground();
    // The counter wraps at 20, so currentStep rises 1..9 and then falls back: mStep 16 gives
    // 20-16=4, and mStep 0 gives 0. The middle value 10 is clamped to 9, so the blend never passes
    // 9/10 and the peak lasts three calls.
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
   * Mixes one channel. It starts at the lower of the two values and adds step/numberOfSteps of
   * their difference, truncated. For 50 and 250 at step 3 of 10: 50 + 3*200/10 = 110. Equal values
   * are returned as they are.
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
} // End of DownloadDeviceQueuePanel
