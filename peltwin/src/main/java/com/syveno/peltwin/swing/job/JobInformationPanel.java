package com.syveno.peltwin.swing.job;

import com.syveno.framework.lu.Framework;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiTextField;
import com.syveno.swing.GuiTitledGroup;
import com.syveno.swing.ResourceFactory;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This component class is used to view the properties of a job
 */
public class JobInformationPanel extends JPanel implements JobResourceDefinition {

    private GuiTextField mJobNameEditor;
    private JLabel mNumberOfDocumentsValue;

    /*
     * Creates a new job information panel with the specified job name
     * and the specified number of documents.
     */
    public JobInformationPanel(String aJobName, int aNumberOfDocuments) {
        super(new BorderLayout(0, 0));
        // Both fields are created before createContents, which configures and lays out
        // mJobNameEditor and mNumberOfDocumentsValue.
        mJobNameEditor = new GuiTextField();
        mNumberOfDocumentsValue = new JLabel();
        // Get resource factory.
        ResourceFactory aResourceFactory = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());
        // Create the contents.
        JPanel aContents = createContents();
        // Create the group.
        String aGroupPrefix = "print_exec_light.job.information.group";
        String aGroupText = aResourceFactory.getLabel(aGroupPrefix);
        ImageIcon aGroupIcon = aResourceFactory.getImageIcon(aGroupPrefix, GuiConstants.ICON_SIZE_32x32);
        GuiTitledGroup aGroup = new GuiTitledGroup(aGroupText, aGroupIcon, aContents);
        // Add children.
        super.add(aGroup, BorderLayout.PAGE_START);
        super.setOpaque(false);
        mJobNameEditor.setText(aJobName);
        // For 3 documents this reads "3 " followed by the documents label; the count is not
        // checked, so zero or negative values show as given.
        String aNumberOfDocumentsValue = String.valueOf(aNumberOfDocuments) + " " +
                aResourceFactory.getLabel("print_exec_light.job.information.documents");
        mNumberOfDocumentsValue.setText(aNumberOfDocumentsValue);
    }

    /**
     * Gets the job name specified in this component.
     *
     * @return The job name without leading and trailing white space.
     */
    public String getJobName() {
        // Trimming rewrites the field itself, so the displayed text matches the returned name.
        mJobNameEditor.removeLeadingAndTrailingWhiteSpaceCharacters();
        return mJobNameEditor.getText();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void requestFocus() {
        // Focus requests on the panel go to the job-name field instead.
        mJobNameEditor.requestFocus();
    }

    /**
     * Action removing leading and trailing white space from the job name.
     */
    private final class JobNameAction extends AbstractAction {

        /**
         * {@inheritDoc}
         */
        public void actionPerformed(ActionEvent aEvent) {
            mJobNameEditor.removeLeadingAndTrailingWhiteSpaceCharacters();
        }

    }

    /**
     * Creates the contents.
     */
    private final JPanel createContents() {
        // Get resource factory.
        ResourceFactory aResourceFactory = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());
        // Create the label column.
        JLabel aJobNameLabel = new JLabel(aResourceFactory.getLabel("print_exec_light.job.information.job.name"));
        JLabel aNumberOfDocumentsLabel = new JLabel(aResourceFactory.getLabel("print_exec_light.job.information.contents"));
        // Both columns use the same one-column grid with 5-pixel gaps so each label lines up with
        // its field row.
        JPanel aLabelColumnContents = new JPanel(new GridLayout(0, 1, 0, 5));
        aLabelColumnContents.add(aJobNameLabel);
        aLabelColumnContents.add(aNumberOfDocumentsLabel);
        // Create the field column.
        String aJobNameActionPrefix = "print_exec_light.job.information.job.name";
        JobNameAction aJobNameAction = new JobNameAction();
        getActionMap().put(aJobNameActionPrefix, aJobNameAction);
        // Triggering the field's action trims the name, the same trimming done on focus loss and
        // in getJobName.
        mJobNameEditor.setAction(aJobNameAction);
        // The verifier always returns true, so focus is never held in the field; it only trims the
        // text when focus leaves.
        mJobNameEditor.setInputVerifier(new InputVerifier() {
            @Override
            public boolean verify(JComponent aInput) {
                mJobNameEditor.removeLeadingAndTrailingWhiteSpaceCharacters();
                return true;
            }
        });
        JPanel aFieldColumnContents = new JPanel(new GridLayout(0, 1, 0, 5));
        aFieldColumnContents.add(mJobNameEditor);
        aFieldColumnContents.add(mNumberOfDocumentsValue);
        // Create the columns panel.
        JPanel aColumnPanel = new JPanel(new BorderLayout(12, 0));
        aColumnPanel.add(aLabelColumnContents, BorderLayout.LINE_START);
        aColumnPanel.add(aFieldColumnContents, BorderLayout.CENTER);
        // Align contents.
        JPanel aContents = new JPanel(new BorderLayout(0, 0));
        aContents.add(aColumnPanel, BorderLayout.PAGE_START);
        return aContents;
    }

}
