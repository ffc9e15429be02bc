package com.syveno.peltwin.swing.port;

import com.syveno.peltwin.PortTypes;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.util.ConstantString;
import com.syveno.swing.GuiConstants;

/**
 * The <code>ConnectionDetailsPanel</code> class represents connection details panel.
 * This class enables you to input the information which is needed to connect with the printer.
 */
public class ConnectionDetailsPanel extends javax.swing.JPanel
    implements PortTypes, PortResourceDefinition,
        java.awt.event.ActionListener, javax.swing.event.DocumentListener
{
    /* Fields */

    private javax.swing.JPanel mPowerLogicPanel;
    private javax.swing.JPanel mLinePrinterPanel;
    private javax.swing.JPanel mCentronicsPanel;
    /**
     * The text fields are created in their declarations, so they already exist when the
     * constructor's create methods configure and lay them out.
     */
    private com.syveno.swing.GuiTextField mNetworkPrinterNameTextField
        = new com.syveno.swing.GuiTextField();
    private com.syveno.swing.GuiTextField mHostNameTextField 
        = new com.syveno.swing.GuiTextField();
    private com.syveno.swing.GuiTextField mQueueNameTextField 
        = new com.syveno.swing.GuiTextField();
    private javax.swing.ButtonGroup mCentronicsButtonGroup;

    /* Constructor */

    /**
     * Creates a Connection details panel. 
     * An empty array is specified to create ButtonGroup, and 
     * PORT_POWER_LOGIC is specified to select a connection type.
     */
    public ConnectionDetailsPanel() {
        // An empty name array gives an empty button group, so this panel can never show the
        // Centronics contents.
        this(new String[0], PORT_POWER_LOGIC);
    }

    /**
     * Creates a Connection details panel. An empty array is specified to create ButtonGroup.
     * @param connectionType The type of connecting port.
     */
    public ConnectionDetailsPanel(final ConstantString connectionType) {
        // With no port names the Centronics type is ignored by selectConnectionType, so only the
        // other two types take effect here.
        this(new String[0], connectionType);
    }

    /**
     * Creates a Connection details panel with the names of Centronics port.
     * PORT_POWER_LOGIC is specified to select a connection type.
     * @param names The names of Centronics port.
     */
    public ConnectionDetailsPanel(final String[] names) {
        this(names, PORT_POWER_LOGIC);
    }

    /**
     * Creates a Connection details panel with the names of Centronics port.
     * @param names The names of Centronics port.
     * @param connectionType The type of connecting port.
     */
    public ConnectionDetailsPanel(final String[] names, final ConstantString connectionType) {
        super(new java.awt.BorderLayout(0, 0));

        // The button group must exist before createCentronicsPanel, which reads it, and all three
        // panels must exist before createContents stacks them and selectConnectionType toggles
        // them.
        mCentronicsButtonGroup = createCentronicsButtonGroup(names);
        mPowerLogicPanel = createPowerLogicPanel();
        mLinePrinterPanel = createLinePrinterPanel();
        mCentronicsPanel = createCentronicsPanel();

        // PAGE_START keeps the titled group at its preferred height at the top of this panel.
        add(createContents(), java.awt.BorderLayout.PAGE_START);
        // Panels here are non-opaque so the parent's background shows through.
        setOpaque(false);
        selectConnectionType(PORT_POWER_LOGIC);
        selectConnectionType(connectionType);
    }

    /* Public Methods */

    /**
     * Makes the specified contents visible, and others invisible.
     * Specify one of the following parameters.
     * 
     * <ul>
     * <li>PORT_POWER_LOGIC</li>
     * <li>PORT_LINE_PRINTER</li>
     * <li>PORT_CENTRONICS</li>
     * </ul>
     * 
     * @param connectionType The type of network connection.
     * @see com.syveno.peltwin.PortTypes
     */
    public void selectConnectionType(final ConstantString connectionType) {
        if (connectionType.equals(PORT_POWER_LOGIC)) {
            mPowerLogicPanel.setVisible(true);
            mLinePrinterPanel.setVisible(false);
            mCentronicsPanel.setVisible(false);
        } else if (connectionType.equals(PORT_LINE_PRINTER)) {
            mPowerLogicPanel.setVisible(false);
            mLinePrinterPanel.setVisible(true);
            mCentronicsPanel.setVisible(false);
        } else if (connectionType.equals(PORT_CENTRONICS) && mCentronicsButtonGroup.getButtonCount() != 0) {
            mPowerLogicPanel.setVisible(false);
            mLinePrinterPanel.setVisible(false);
            mCentronicsPanel.setVisible(true);
        }
    }

    /**
     * Sets the specified name of network printer.
     * @param name The name of network printer.
     */
    public void setNetworkPrinterName(final String name) {
        mNetworkPrinterNameTextField.setText(name);
    }

    /**
     * Returns the name of network printer.
     * @return The name of network printer.
     */
    public String getNetworkPrinterName() {
        // Surrounding whitespace is trimmed on read, so the field may hold untrimmed text while
        // callers always get trimmed values.
        return mNetworkPrinterNameTextField.getText().trim();
    }

    /**
     * Sets the specified name of host.
     * @param hostName The name of host.
     */
    public void setHostName(final String hostName) {
        mHostNameTextField.setText(hostName);
    }

    /**
     * Returns the name of host.
     * @return The name of host.
     */
    public String getHostName() {
        return mHostNameTextField.getText().trim();
    }

    /**
     * Sets the specified name of Queue.
     * @param queueName The name of Queue.
     */
    public void setQueueName(final String queueName) {
        mQueueNameTextField.setText(queueName);
    }

    /**
     * Returns the name of Queue.
     * @return The name of Queue.
     */
    public String getQueueName() {
        return mQueueNameTextField.getText().trim();
    }

    /**
     * Selects the centronics port with the specified name.
     * @param portName The name of centronics port.
     */
    public void setSelectedCentronicsPortName(final String portName) {
        javax.swing.AbstractButton button = null;
        // The loop stops at the first button whose action command matches. An unknown or null name
        // selects nothing and keeps the current selection.
        for (final java.util.Enumeration i = mCentronicsButtonGroup.getElements();
            i.hasMoreElements() && button == null;)
        {
            final javax.swing.AbstractButton temp = (javax.swing.AbstractButton) i.nextElement();
            button =
                temp.getActionCommand().equals(portName) ? temp : null;
        }
        if (button != null) {
            button.setSelected(true);
        }
    }

    /**
     * Returns the name of the selected centronics port.
     * @return The name of centronics port, or an empty string if none is selected.
     */
    public String getSelectedCentronicsPortName() {
        final javax.swing.ButtonModel selection =
            mCentronicsButtonGroup.getSelection();
        // The selection is null only when the group has no buttons or nothing was selected, and
        // then an empty string is returned.
        return selection != null
            ? selection.getActionCommand() : "";
    }

    /**
     * Adds a <code>ChangeListener</code> to the panel.
     * @param listener The <code>ChangeListener</code> to be added.
     */
    public void addChangeListener(javax.swing.event.ChangeListener listener) {
        // These listeners share the listener list inherited from JComponent and are kept under the
        // ChangeListener type.
        listenerList.add(javax.swing.event.ChangeListener.class, listener);
    }

    /**
     * Removes a <code>ChangeListener</code> from the panel.
     * @param listener The <code>ChangeListener</code> to be removed.
     */
    public void removeChangeListener(javax.swing.event.ChangeListener listener) {
        listenerList.remove(javax.swing.event.ChangeListener.class, listener);
    }
    
    /**
     * Request a focus for input components.
     */
    public void requestFocus() {
        // Only the first visible panel, in this order, gets focus and has its fields trimmed. The
        // parent's requestFocus runs only when none is visible.
        if (mPowerLogicPanel.isVisible()) {
            mNetworkPrinterNameTextField.removeLeadingAndTrailingWhiteSpaceCharacters();
            mNetworkPrinterNameTextField.requestFocus();
        } else if (mLinePrinterPanel.isVisible()) {
            mHostNameTextField.removeLeadingAndTrailingWhiteSpaceCharacters();
            mQueueNameTextField.removeLeadingAndTrailingWhiteSpaceCharacters();
            mHostNameTextField.requestFocus();
        } else if (mCentronicsPanel.isVisible()) {
            // Focus goes to the first button in name order, not necessarily the selected one.
            java.util.Enumeration enu = mCentronicsButtonGroup.getElements();
            if (enu.hasMoreElements()) {
                javax.swing.AbstractButton btn = (javax.swing.AbstractButton) enu.nextElement();
                btn.requestFocus();
            }
        } else {
            super.requestFocus();
        }
    }

    /**
     * Notifies this component that it now has a parent
     * component, and registers this panel as listener
     * of the input components.
     * @see  #removeNotify
     */
    public void addNotify() {
        // Listeners are attached only while the panel is in a component hierarchy, so setText
        // calls made before that fire no change events.
        super.addNotify();
        mNetworkPrinterNameTextField.getDocument().addDocumentListener(this);
        mHostNameTextField.getDocument().addDocumentListener(this);
        mQueueNameTextField.getDocument().addDocumentListener(this);
        for (final java.util.Enumeration i = mCentronicsButtonGroup.getElements();
            i.hasMoreElements();)
        {
            ((javax.swing.AbstractButton) i.nextElement()).addActionListener(this);
        }
    }

    /**
     * Notifies this component that it no longer has a parent component,
     * and unregisters this panel as listener of the input components.
     * @see  #addNotify
     */
    public void removeNotify() {
        // This mirrors addNotify so repeated add and remove cycles never register the panel twice
        // on the same document or button.
        mNetworkPrinterNameTextField.getDocument().removeDocumentListener(this);
        mHostNameTextField.getDocument().removeDocumentListener(this);
        mQueueNameTextField.getDocument().removeDocumentListener(this);
        for (final java.util.Enumeration i = mCentronicsButtonGroup.getElements();
            i.hasMoreElements();)
        {
            ((javax.swing.AbstractButton) i.nextElement()).removeActionListener(this);
        }
        // The parent's removeNotify runs last, the reverse of addNotify, after all listeners are
        // detached.
        super.removeNotify();
    }
    
    /**
     * The invoked method when action event is fired.
     * @param e The <code>ActionEvent</code>
     */
    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Every click on a Centronics port button, even on the one already selected, fires a
        // change event.
        fireChangeEvent();
    }

    /**
     * The invoked method when document event is fired.
     * @param e The <code>DocumentEvent</code>
     */
    public void changedUpdate(javax.swing.event.DocumentEvent e) {
        // Attribute changes also fire, so listeners may see events with no change in the text.
        fireChangeEvent();
    }
    /**
     * The invoked method when document event is fired.
     * @param e The <code>DocumentEvent</code>
     */
    public void insertUpdate(javax.swing.event.DocumentEvent e) {
        // Each inserted character fires a change event, so listeners run once per keystroke while
        // typing.
        fireChangeEvent();
    }
    /**
     * The invoked method when document event is fired.
     * @param e The <code>DocumentEvent</code>
     */
    public void removeUpdate(javax.swing.event.DocumentEvent e) {
        fireChangeEvent();
    }

    /**
     * Fires a change event to the listeners which are added to the panel.
     */
    protected void fireChangeEvent() {
        // One event object is shared by all listeners and has this panel as its source.
        javax.swing.event.ChangeEvent changeEvent =
            new javax.swing.event.ChangeEvent(this);
        // getListeners returns a new array, so a listener may remove itself during notification
        // without disturbing this loop.
        for (final javax.swing.event.ChangeListener listener :
            listenerList.getListeners(javax.swing.event.ChangeListener.class))
        {
            listener.stateChanged(changeEvent);
        }
    }

    /* Private Methods */

    /**
     * Creates the ButtonGroup that contains the centronics port informations.
     * @param names The name of centronics port.
     * @return The ButtonGroup created.
     */
    private final javax.swing.ButtonGroup createCentronicsButtonGroup(final String[] names) {
        final javax.swing.ButtonGroup centronicsButtonGroup =
            new javax.swing.ButtonGroup();
        // An empty array yields an empty group; a null array throws here.
        for (int i = 0; i < names.length; i++) {
            final javax.swing.JRadioButton portButton =
                new javax.swing.JRadioButton(names[i]);
            portButton.setActionCommand(names[i]);
            // Selecting the first port means getSelectedCentronicsPortName returns a name, not an
            // empty string, whenever at least one port exists.
            portButton.setSelected(i == 0); // Initially, the first port is selected.
            centronicsButtonGroup.add(portButton);
        }
        return centronicsButtonGroup;
    }

    /**
     * Creates PowerLogic panel.
     * @return Specified panel.
     */
    private final javax.swing.JPanel createPowerLogicPanel() {
        final com.syveno.swing.ResourceFactory resourceFactory =
            PeltSwingUtilities.getResourceFactory();
        mNetworkPrinterNameTextField.setAutoFocusNextComponent(true);
        mNetworkPrinterNameTextField.setSelectWhenFocusGained(true);

        final javax.swing.JLabel label =
            new javax.swing.JLabel(
                resourceFactory.getLabel("peltwin.port.connection.power.logic.printer.name"));
        label.setLabelFor(mNetworkPrinterNameTextField);

        final javax.swing.JPanel panel =
                new javax.swing.JPanel(new java.awt.BorderLayout(24, 0));
        panel.add(label, java.awt.BorderLayout.LINE_START);
        panel.add(mNetworkPrinterNameTextField, java.awt.BorderLayout.CENTER);
        panel.setOpaque(false);

        final javax.swing.JPanel panel2 =
            new javax.swing.JPanel(new java.awt.BorderLayout(0, 0));
        // Placing the row at PAGE_START keeps it at its preferred height instead of stretching to
        // fill the panel.
        panel2.add(panel, java.awt.BorderLayout.PAGE_START);
        panel2.setOpaque(false);

        com.syveno.swing.GuiMessage g = new com.syveno.swing.GuiMessage(resourceFactory.getMessage("peltwin.port.connection.power.logic.description"));
        javax.swing.JPanel panel3 =
            new javax.swing.JPanel(new java.awt.BorderLayout(0, 5));
        panel3.add(g, java.awt.BorderLayout.PAGE_START);
        panel3.add(panel2, java.awt.BorderLayout.CENTER);
        panel3.setOpaque(false);
        return panel3;
    }

    /**
     * Creates Line Printer panel
     * @return Specified panel.
     */
    private final javax.swing.JPanel createLinePrinterPanel() {
        final com.syveno.swing.ResourceFactory resourceFactory =
            PeltSwingUtilities.getResourceFactory();
        mHostNameTextField.setAutoFocusNextComponent(true);
        mHostNameTextField.setSelectWhenFocusGained(true);
        mQueueNameTextField.setAutoFocusNextComponent(true);
        mQueueNameTextField.setSelectWhenFocusGained(true);
        // Fields and labels use the same one column grid with a 5 pixel gap, so each label lines
        // up with its field.
        javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.GridLayout(0, 1, 0, 5));
        panel.add(mHostNameTextField);
        panel.add(mQueueNameTextField);
        panel.setOpaque(false);

        javax.swing.JLabel label = new javax.swing.JLabel(resourceFactory.getLabel("peltwin.port.connection.line.printer.host.name"));
        // setLabelFor ties the label's mnemonic and accessibility to the host name field.
        label.setLabelFor(mHostNameTextField);
        javax.swing.JLabel label2 = new javax.swing.JLabel(resourceFactory.getLabel("peltwin.port.connection.line.printer.queue.name"));
        label2.setLabelFor(mQueueNameTextField);
        javax.swing.JPanel panel2 = new javax.swing.JPanel(new java.awt.GridLayout(0, 1, 0, 5));
        panel2.add(label);
        panel2.add(label2);
        panel2.setOpaque(false);

        javax.swing.JPanel panel3 =
                new javax.swing.JPanel(new java.awt.BorderLayout(24, 0));
        panel3.add(panel2, java.awt.BorderLayout.LINE_START);
        panel3.add(panel, java.awt.BorderLayout.CENTER);
        panel3.setOpaque(false);

        javax.swing.JPanel panel4 =
            new javax.swing.JPanel(new java.awt.BorderLayout(0, 0));
        // PAGE_START keeps the two field rows at their preferred height.
        panel4.add(panel3, java.awt.BorderLayout.PAGE_START);
        panel4.setOpaque(false);

        com.syveno.swing.GuiMessage g = new com.syveno.swing.GuiMessage(resourceFactory.getMessage("peltwin.port.connection.line.printer.description"));
        javax.swing.JPanel panel5 =
            new javax.swing.JPanel(new java.awt.BorderLayout(0, 5));
        panel5.add(g, java.awt.BorderLayout.PAGE_START);
        panel5.add(panel4, java.awt.BorderLayout.CENTER);
        panel5.setOpaque(false);
        return panel5;
    }

    /**
     * Creates Centronics panel.
     * @return Specified panel.
     */
    private final javax.swing.JPanel createCentronicsPanel() {
        final com.syveno.swing.ResourceFactory resourceFactory =
            PeltSwingUtilities.getResourceFactory();
        // A single column grid with as many rows as needed gives one radio button per row.
        javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.GridLayout(0, 1));
        for (final java.util.Enumeration i = mCentronicsButtonGroup.getElements();
            i.hasMoreElements();)
        {
            panel.add((javax.swing.AbstractButton) i.nextElement());
        }
        panel.setOpaque(false);
        javax.swing.JPanel panel2 =
            new javax.swing.JPanel(new java.awt.BorderLayout(0, 0));
        // PAGE_START keeps the button rows from stretching vertically.
        panel2.add(panel, java.awt.BorderLayout.PAGE_START);
        panel2.setOpaque(false);
        com.syveno.swing.GuiMessage g = new com.syveno.swing.GuiMessage(resourceFactory.getMessage("peltwin.port.connection.centronics.description"));
        javax.swing.JPanel panel3 =
            new javax.swing.JPanel(new java.awt.BorderLayout(0, 6));
        panel3.add(g, java.awt.BorderLayout.PAGE_START);
        panel3.add(panel2, java.awt.BorderLayout.CENTER);
        panel3.setOpaque(false);
        return panel3;

    }

    /**
     * Creates the titled group that overlays the connection type panels.
     * @return Specified group.
     */
    private final com.syveno.swing.GuiTitledGroup createContents() {
        final com.syveno.swing.ResourceFactory resourceFactory =
            PeltSwingUtilities.getResourceFactory();
        javax.swing.JPanel panel = new javax.swing.JPanel();
        // OverlayLayout stacks all three panels in the same area, so which one is seen depends
        // only on their visibility.
        panel.setLayout(new javax.swing.OverlayLayout(panel));
        panel.add(mPowerLogicPanel);
        panel.add(mLinePrinterPanel);
        panel.add(mCentronicsPanel);
        panel.setOpaque(false);
        return new com.syveno.swing.GuiTitledGroup(
            resourceFactory.getLabel("peltwin.port.connection.details.group"),
            resourceFactory.getImageIcon("peltwin.port.connection.details.group", GuiConstants.ICON_SIZE_32x32),
            panel);
    }
}
