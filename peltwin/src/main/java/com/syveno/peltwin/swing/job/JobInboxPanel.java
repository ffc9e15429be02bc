/*
 * Builds a Swing panel for choosing a job destination between two radio buttons, inbox and direct
 * print, under a titled separator and icon. The buttons and a resource message each get their own
 * panel, stacked in the centre with an overlay layout, and setInboxSupported shows one of them.
 * setInboxEnabled and enableDestinations set the selection through a shared button group, and
 * getInboxEnabled reads it back.
 */
package com.syveno.peltwin.swing.job;

import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiMessage;
import com.syveno.swing.GuiTitledSeparator;
import com.syveno.swing.ResourceFactory;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.OverlayLayout;
import javax.swing.SwingConstants;

/**
 * Panel used to choose the destination of a job: the inbox or direct print.
 */
public class JobInboxPanel extends JPanel implements JobResourceDefinition {

    private JRadioButton mInboxEditor;
    private JRadioButton mDirectPrintEditor;
    private JPanel mInboxContents;
    private JPanel mInboxSupportedContents;
    private JPanel mInboxNotSupportedContents;
    /**
     * Keeps the two radio buttons mutually exclusive, so selecting one clears the other.
     */
    private ButtonGroup mDestinationGroup;

    public JobInboxPanel() {
        super(new BorderLayout(24, 6));
        mDestinationGroup = new ButtonGroup();
        mInboxEditor = new JRadioButton();
        mDirectPrintEditor = new JRadioButton();
        mInboxContents = new JPanel();
        // The radio buttons must already exist here, because createInboxSupportedContents
        // configures and adds them; creating them later would hand it null fields.
        mInboxSupportedContents = createInboxSupportedContents();
        mInboxNotSupportedContents = createInboxNotSupportedContents();
        ResourceFactory aResourceFactory = PeltSwingUtilities.getResourceFactory();

        // Create the button group.
        mDestinationGroup.add(mInboxEditor);
        mDestinationGroup.add(mDirectPrintEditor);
        // Add the group scope.
        GuiTitledSeparator aTitledSeparator = new GuiTitledSeparator();
        String aInboxResourcePrefix = "print_exec_light.job.inbox.group";
        aTitledSeparator.setText(aResourceFactory.getLabel(aInboxResourcePrefix));
        // Add the scope icon.
        JLabel aIconLabel = new JLabel(aResourceFactory.getImageIcon(aInboxResourcePrefix, GuiConstants.ICON_SIZE_32x32));
        // Create the inbox contents.
        OverlayLayout aOverlayLayout = new OverlayLayout(mInboxContents);
        // Both child panels occupy the same area, so toggling their visibility swaps what is shown
        // in place.
        mInboxContents.setLayout(aOverlayLayout);
        mInboxContents.add(mInboxSupportedContents);
        mInboxContents.add(mInboxNotSupportedContents);
        mInboxContents.setOpaque(false);
        // By default the inbox is not supported.
        mInboxSupportedContents.setVisible(false);
        // Configure.
        aIconLabel.setHorizontalAlignment(SwingConstants.LEFT);
        aIconLabel.setVerticalAlignment(SwingConstants.TOP);
        // Add children.
        super.add(aTitledSeparator, BorderLayout.PAGE_START);
        super.add(aIconLabel, BorderLayout.LINE_START);
        super.add(mInboxContents, BorderLayout.CENTER);
    }

    /**
     * Sets the value specifying that the inbox is supported or not supported.
     */
    public void setInboxSupported(boolean aInboxSupported) {
        // Visibility is set in opposite ways, so true shows the radio buttons and false shows the
        // message.
        mInboxSupportedContents.setVisible(aInboxSupported);
        mInboxNotSupportedContents.setVisible(!aInboxSupported);
    }

    /**
     * Sets the value specifying which proposer is enabled.
     */
    public void setInboxEnabled(boolean aInboxEnabled) {
        // Selecting a model through the group clears the other button: false selects direct print,
        // true selects inbox.
        if (!aInboxEnabled) {
            mDestinationGroup.setSelected(mDirectPrintEditor.getModel(), true);
        } else {
            mDestinationGroup.setSelected(mInboxEditor.getModel(), true);
        }
    }

    /**
     * Enable only destinations supported
     */
    public void enableDestinations(int value) {
        // 90 becomes 2422, which matches neither branch below, so for 90, and for any value other
        // than 2420 or 2421, nothing changes.
        if (value == 90)
            value = 2422;
        // Each branch selects one destination and disables the other button; nothing here
        // re-enables a button, so a disabled one stays disabled on later calls.
        if (value == 2420) {
            setInboxEnabled(true);
            // disable the direct print button
            mDirectPrintEditor.setEnabled(false);
        } else if (value == 2421) {
            setInboxEnabled(false);
            // disable the inbox button
            mInboxEditor.setEnabled(false);
        }
    }

    /**
     * Gets the value specifying which proposer is enabled.
     */
    public boolean getInboxEnabled() {
        // Until a selection is made neither button is selected, so this returns false, as it does
        // when direct print is selected.
        return mInboxEditor.isSelected();
    }

    /**
     * Creates the inbox supported contents.
     */
    private final JPanel createInboxSupportedContents() {
        ResourceFactory aResourceFactory = PeltSwingUtilities.getResourceFactory();
        aResourceFactory.configureButtonProperties(mInboxEditor, "print_exec_light.job.inbox.inbox");
        aResourceFactory.configureButtonProperties(mDirectPrintEditor, "print_exec_light.job.inbox.direct.print");
        JPanel aContents = new JPanel(new GridLayout(0, 1, 0, 0));
        aContents.add(mInboxEditor);
        aContents.add(mDirectPrintEditor);
        aContents.setOpaque(false);
        // Align contents.
        JPanel aAlignedContents = new JPanel(new BorderLayout(0, 0));
        // Placing the grid at PAGE_START keeps the buttons at their preferred height at the top
        // instead of stretching them over the area.
        aAlignedContents.add(aContents, BorderLayout.PAGE_START);
        aAlignedContents.setOpaque(false);
        return aAlignedContents;
    }

    /**
     * Creates the inbox not supported contents.
     */
    private final JPanel createInboxNotSupportedContents() {
        ResourceFactory aResourceFactory = PeltSwingUtilities.getResourceFactory();
        String aMessageText = aResourceFactory.getMessage("print_exec_light.job.inbox.message");
        GuiMessage aMessage = new GuiMessage(aMessageText);
        JPanel aContents = new JPanel(new BorderLayout(0, 0));
        // Top alignment matches the button panel, so the message sits at the top of the overlaid
        // area.
        aContents.add(aMessage, BorderLayout.PAGE_START);
        aContents.setOpaque(false);
        return aContents;
    }

}
