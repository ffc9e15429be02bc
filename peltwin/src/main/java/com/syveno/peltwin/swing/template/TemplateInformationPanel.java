package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiMessage;
import com.syveno.swing.GuiTextField;
import com.syveno.swing.GuiTitledGroup;
import com.syveno.swing.ResourceFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.OverlayLayout;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Shows a template's name and whether it is the default template, laid out in one of three display
 * modes fixed at construction. The mode decides which components exist, so methods that touch them
 * depend on it.
 */
public class TemplateInformationPanel extends GuiTitledGroup
  implements TemplateInformationResourceDefinition, DocumentListener, TemplateResourceDefinition {

  /**
   * Determines if the panel is in edit mode
   */
  public static int DISPLAY_MODE_EDIT = 0;

  /**
   * Determines if the panel is in read mode
   */
  public static int DISPLAY_MODE_READ = 1;
  
  /**
   * Determines if the panel is in "edit Name Only" mode.
   */
  public static final int DISPLAY_MODE_EDIT_NAME_ONLY = 2;

  /**
   * The text field used to store the template name.
   */
  private GuiTextField mTemplateNameEditor;

  /**
   * The message used to display the template name.
   */
  private GuiMessage mTemplateName;
  
  /**
   * The object used to display if the template is set as the default template
   */
  private JRadioButton mTemplateSetAsDefault;

  /**
   * The object used to display if the template is set as the default template
   */
  private JRadioButton mTemplateNotSetAsDefault;
  
  /**
   * The panel's display mode
   */
  private int mDisplayMode;
  
  /**
   * Set to true if the template is the default template
   */
  private boolean mIsDefaultTemplate;

  /**
   * the label used to display if the template is the default template.
   */
  private JLabel mIsDefaultTemplateLabel;

/**
 * Set the template name.
 * @param templateName The new template name.
 */
  public void setTemplateName(String templateName) {
    // The factory template is recognised by its localized display name. It never gets the editor,
    // whatever the mode.
    String defaultTemplateFactoryName =
      PeltSwingUtilities.getResourceFactory().getLabel("peltwin.template.view.factory.template");
    
    // Both components get the text so that whichever one is visible shows it, and getTemplateName
    // can read the editor in every mode.
    mTemplateNameEditor.setText(templateName);
    mTemplateName.setText(templateName);
    
    // templateName must not be null, since equals is called on it.
    boolean isFactoryDefaultTemplate = templateName.equals(defaultTemplateFactoryName);
    
    // For example, in DISPLAY_MODE_EDIT_NAME_ONLY a user template shows the editor, while the
    // factory template shows the read-only message in the same overlay cell.
    boolean mustDisplayEditor = !isFactoryDefaultTemplate && (mDisplayMode != DISPLAY_MODE_READ);
    
    mTemplateNameEditor.setVisible(mustDisplayEditor);
    mTemplateName.setVisible(!mustDisplayEditor);
  }

  /**
   * The editor and the message are created before createContents because every layout variant adds
   * one or both of them.
   */
  public TemplateInformationPanel(int displayMode) {

    mDisplayMode = displayMode;

    mTemplateNameEditor = new GuiTextField();
    mTemplateNameEditor.setColumns(15);

    mTemplateName = new GuiMessage();
    
    ResourceFactory rs = PeltSwingUtilities.getResourceFactory();
    String title = rs.getLabel(TEMPLATE_INFORMATION_GROUP_ID);
    ImageIcon icon = rs.getImageIcon(TEMPLATE_INFORMATION_GROUP_ID, GuiConstants.ICON_SIZE_32x32);

    // Does not set the title and the icon in read mode
    if (displayMode != DISPLAY_MODE_READ) {
      // Read mode shows no title or icon.
      super.setTitle(title);
      super.setIcon(icon);
    } 

    super.setContents(createContents());
  }

  /**
   * @return Returns the templateName.
   */
  public String getTemplateName() {
    mTemplateNameEditor.getText().trim();
    // The text comes from the editor even when it is hidden, which works because setTemplateName
    // always fills it. Surrounding whitespace is dropped.
    return mTemplateNameEditor.getText().trim();
  }

  /**
   * @return Returns the mIsDefaultTemplate.
   */
  public boolean isDefaultTemplate() {
    return mIsDefaultTemplate;
  }

  private JPanel createContents() {
    // Any mode value other than EDIT and EDIT_NAME_ONLY gets the read layout.
    if (mDisplayMode == DISPLAY_MODE_EDIT) {
      return createEditContents();
    } else if (mDisplayMode == DISPLAY_MODE_EDIT_NAME_ONLY) {
      return createEditNameOnlyContents();
    } else {
      return createReadContents();
    }
  }

  private JPanel createEditContents() {
    JPanel borderPanel = new JPanel(new BorderLayout(0, 0));

    JPanel componentPanel = new JPanel();

    // Get a reference to the resource factory
    ResourceFactory rs = PeltSwingUtilities.getResourceFactory();

    // Gets the components used to create the name template panel
    JPanel namePanel = new JPanel();

    JLabel templateNameLabel = new JLabel(
      getResourceLabel(TEMPLATE_INFORMATION_TEMPLATE_NAME_ID));

    // A 24-pixel gap separates the name label from the editor.
    namePanel.setLayout(new BorderLayout(24, 0));
    namePanel.add(templateNameLabel, BorderLayout.WEST);
    namePanel.add(mTemplateNameEditor, BorderLayout.CENTER);

    templateNameLabel.setOpaque(false);

    GuiMessage templateDefaultTemplateDescriptionPanel = new GuiMessage(
      getResourceMessage(TEMPLATE_INFORMATION_DEFAULT_TEMPLATE_DESCRIPTION_ID));

    // Creates the yes action
    AbstractAction templateSetAsDefaultAction = new AbstractAction() {

      public void actionPerformed(final ActionEvent e) {
        // setTemplateAsDefault selects the radio buttons with setSelected, which fires no
        // ActionEvent, so this action is not re-entered.
        setTemplateAsDefault(true);
      }
    };

    // Creates the yes label
    rs.configureActionProperties(templateSetAsDefaultAction, TEMPLATE_INFORMATION_DEFAULT_TEMPLATE_YES_ID);

    // Creates the yes button
    mTemplateSetAsDefault = new JRadioButton(templateSetAsDefaultAction);

    // Creates the no action
    AbstractAction templateNotSetAsDefaultAction = new AbstractAction() {

      public void actionPerformed(final ActionEvent e) {
        setTemplateAsDefault(false);
      }
    };

    // Creates the no label
    rs.configureActionProperties(templateNotSetAsDefaultAction, TEMPLATE_INFORMATION_DEFAULT_TEMPLATE_NO_ID);

    // Creates the no button
    mTemplateNotSetAsDefault = new JRadioButton(templateNotSetAsDefaultAction);

    // Creates the defautlt template panel.
    ButtonGroup buttonGroup = new ButtonGroup();
    // The group makes the two buttons mutually exclusive; neither is selected until
    // setTemplateAsDefault is called.
    buttonGroup.add(mTemplateSetAsDefault);
    buttonGroup.add(mTemplateNotSetAsDefault);

    // Sets the margin of the button to 0
    JPanel defaultTemplatePanel = new JPanel(new GridLayout(0, 1, 0, 0));
    // GridLayout(0, 1) stacks the buttons in one column, and zero margins keep them tight.
    mTemplateSetAsDefault.setMargin(new Insets(0, 0, 0, 0));
    mTemplateNotSetAsDefault.setMargin(new Insets(0, 0, 0, 0));

    defaultTemplatePanel.add(mTemplateSetAsDefault);
    defaultTemplatePanel.add(mTemplateNotSetAsDefault);
    // Puts a small margin on the left of the default template panel
    defaultTemplatePanel.setBorder(new EmptyBorder(0, 24, 0, 0));
    defaultTemplatePanel.setOpaque(false);

    // BoxLayout aligns children by alignmentX, so the three panels all use LEFT_ALIGNMENT to share
    // a left edge.
    componentPanel.setLayout(new BoxLayout(componentPanel,
      BoxLayout.Y_AXIS));
    namePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    templateDefaultTemplateDescriptionPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    defaultTemplatePanel.setAlignmentX(Component.LEFT_ALIGNMENT);

    componentPanel.add(namePanel);
    componentPanel.add(Box.createRigidArea(new Dimension(0, 10)));
    componentPanel.add(templateDefaultTemplateDescriptionPanel);
    componentPanel.add(Box.createRigidArea(new Dimension(0, 5)));
    componentPanel.add(defaultTemplatePanel);
    componentPanel.add(Box.createHorizontalGlue());

    borderPanel.add(componentPanel, BorderLayout.PAGE_START);

    // The default template button must be automatically selected when the tab
    // key is pressed
    mTemplateNameEditor.setNextFocusableComponent(mTemplateSetAsDefault);
    borderPanel.setOpaque(false);

    return borderPanel;
  }

  private JPanel createReadContents() {
    JPanel borderPanel = new JPanel(new BorderLayout(0, 0));

    JPanel componentPanel = new JPanel();

    // Get a reference to the resource factory
    ResourceFactory rs = PeltSwingUtilities.getResourceFactory();

    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;

    JPanel jobContersPanel = new JPanel(new GridBagLayout());
    jobContersPanel.setOpaque(false);

    JLabel templateNameLabel = new JLabel(
      getResourceLabel(TEMPLATE_INFORMATION_TEMPLATE_NAME_ID));

    JLabel templateDefaultLabel = new JLabel(
      getResourceLabel(TEMPLATE_INFORMATION_DEFAULT_TEMPLATE_ID));

    int row = 0;
    constraints.gridx = 0;
    constraints.gridy = row;
    constraints.insets = new Insets(2, 0, 2, 0);
    constraints.fill = GridBagConstraints.NONE;
    jobContersPanel.add(templateNameLabel, constraints);

    constraints.gridy = ++row;
    jobContersPanel.add(templateDefaultLabel, constraints);

    constraints.gridy = ++row;
    mTemplateName.setRows(1);

    row = 0;
    constraints.gridx = 1;
    constraints.gridy = row;
    constraints.insets = new Insets(2, 12, 2, 0);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    jobContersPanel.add(mTemplateName, constraints);

    constraints.gridy = ++row;
    // The text stays empty until setTemplateAsDefault is called. This label exists only in the
    // read and name-only layouts.
    mIsDefaultTemplateLabel = new JLabel();
    jobContersPanel.add(mIsDefaultTemplateLabel, constraints);

    constraints.gridy = ++row;

    borderPanel.add(jobContersPanel, BorderLayout.PAGE_START);

    borderPanel.setOpaque(false);

    return borderPanel;
  }

  /**
   * Creates the "Edit Name Only" contents.
   * 
   * @return the new created panel.
   */
  private JPanel createEditNameOnlyContents() {
    JPanel borderPanel = new JPanel(new BorderLayout(0, 0));

    // Creates the two labels : "Template name label" and "Default template label"
    JLabel templateNameLabel = new JLabel(
      getResourceLabel(TEMPLATE_INFORMATION_TEMPLATE_NAME_ID));

    JLabel templateDefaultLabel = new JLabel(
      getResourceLabel(TEMPLATE_INFORMATION_DEFAULT_TEMPLATE_ID));

    // Creates the overlay panel (displays either the mTemplateNameEditor
    // or the mTemplateName component, depending on what is visible)
    final JPanel overlayPanel = new JPanel();
    // Both components share one cell and setTemplateName hides one of them. Until it is called,
    // both are visible and drawn over each other.
    OverlayLayout overlayLayout = new OverlayLayout(overlayPanel);
    overlayPanel.setLayout(overlayLayout);
    overlayPanel.add(mTemplateNameEditor);
    overlayPanel.add(mTemplateName);
    overlayPanel.setOpaque(false);

    // Get a reference to the resource factory
    ResourceFactory rs = PeltSwingUtilities.getResourceFactory();

    // Creates and sets the settings panel's layout manager
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;

    JPanel jobContersPanel = new JPanel(new GridBagLayout());
    jobContersPanel.setOpaque(false);

    // Adds the template name label and default template label to the settings panel
    int row = 0;
    constraints.gridx = 0;
    constraints.gridy = row;
    constraints.insets = new Insets(2, 0, 2, 0);
    constraints.fill = GridBagConstraints.NONE;
    jobContersPanel.add(templateNameLabel, constraints);

    constraints.gridy = ++row;
    jobContersPanel.add(templateDefaultLabel, constraints);

    constraints.gridy = ++row;
    mTemplateName.setRows(1);

    row = 0;

    // Adds the overlay panel
    constraints.gridx = 1;
    constraints.gridy = row;
    constraints.insets = new Insets(2, 12, 2, 0);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    jobContersPanel.add(overlayPanel, constraints);

    constraints.gridy = ++row;
    mIsDefaultTemplateLabel = new JLabel();
    jobContersPanel.add(mIsDefaultTemplateLabel, constraints);

    constraints.gridy = ++row;

    borderPanel.add(jobContersPanel, BorderLayout.PAGE_START);

    borderPanel.setOpaque(false);

    return borderPanel;
  }

  /**
   * @param defaulttemplate
   *          The default state of the "isDefaultTemplate"label.
   */
  public void setTemplateAsDefault(boolean defaulttemplate) {
    // Sets the default template information
    mIsDefaultTemplate = defaulttemplate;

    // Only the edit layout builds the radio buttons, and only the other layouts build
    // mIsDefaultTemplateLabel. This branch must therefore follow the same mode test as
    // createContents.
    if (mDisplayMode == DISPLAY_MODE_EDIT) {
      // Selects the appropriate radio button
      if (defaulttemplate) {
        mTemplateSetAsDefault.setSelected(true);
      } else {
        mTemplateNotSetAsDefault.setSelected(true);
      }
    } else {
      // Sets the template as default if needed
      if (isDefaultTemplate()) {
        // Uses the same general yes/no labels as the radio buttons in edit mode.
        mIsDefaultTemplateLabel.setText(getResourceLabel(TEMPLATE_INFORMATION_DEFAULT_TEMPLATE_YES_ID));
      } else {
        mIsDefaultTemplateLabel.setText(getResourceLabel(TEMPLATE_INFORMATION_DEFAULT_TEMPLATE_NO_ID));
      }
    }
  }

  /**
   * Gets the text of the specified label.
   * 
   * @param labelID
   *          The ID of the label whose text is to be retrived.
   * @return A non-null String label.
   */
  private String getResourceLabel(String labelID) {
    ResourceFactory rs = PeltSwingUtilities.getResourceFactory();

    return rs.getLabel(labelID);
  }

  /**
   * Gets the text of the specified message.
   * 
   * @param messageID
   *          The ID of the message whose text is to be retrived.
   * @return A non-null String message.
   */
  private String getResourceMessage(String messageID) {
    ResourceFactory rs = PeltSwingUtilities.getResourceFactory();

    return rs.getMessage(messageID);
  }

  /**
   * Requests the focus for the template name editor.
   */
  public void requestFocus() {
    mTemplateNameEditor.removeLeadingAndTrailingWhiteSpaceCharacters();
    mTemplateNameEditor.requestFocus();
  }

  /**
   * Starts listening to the template name document when this component is
   * added.
   */
  public void addNotify() {
    super.addNotify();

    // addNotify can run again after the panel is removed and re-added. The matching removal in
    // removeNotify keeps a single registration, so each edit fires one change event.
    mTemplateNameEditor.getDocument().addDocumentListener(this);
  }

  /**
   * Stops listening to the template name document when this component is
   * removed.
   */
  public void removeNotify() {
    // Removed before super.removeNotify, pairing with the registration in addNotify.
    mTemplateNameEditor.getDocument().removeDocumentListener(this);

    super.removeNotify();
  }

  /**
   * Fires a change event.
   */
  protected void fireChangeEvent() {
    // Creates the event
    ChangeEvent changeEvent = new ChangeEvent(this);

    // Transmits the event to each listener.
    ChangeListener[] listeners = listenerList.getListeners(ChangeListener.class);

    // Uses the listenerList inherited from JComponent, the same list that add/removeChangeListener
    // below use.
    for (int i = 0; i < listeners.length; ++i) {
      listeners[i].stateChanged(changeEvent);
    }
  }

  /**
   * Adds a change listener
   * 
   * @param changeListener
   *          A non-null ChangeListener reference.
   */
  public void addChangeListener(final ChangeListener changeListener) {
    listenerList.add(ChangeListener.class, changeListener);
  }

  /**
   * Removes the specified change listener.
   * 
   * @param changeListener
   *          A non-null ChangeListener reference.
   */
  public void removeChangeListener(final ChangeListener changeListener) {
    listenerList.remove(ChangeListener.class, changeListener);
  }

  /**
   * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
   */
  public void insertUpdate(DocumentEvent e) {
    // While the panel is displayed, this fires on every keystroke. A setText from setTemplateName
    // on a non-empty editor fires a removal and then an insertion, so listeners get two events.
    fireChangeEvent();
  }

  /**
   * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
   */
  public void removeUpdate(DocumentEvent e) {
    fireChangeEvent();
  }

  /**
   * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
   */
  public void changedUpdate(DocumentEvent e) {
  }
}
