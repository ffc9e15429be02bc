package com.syveno.peltwin.swing.port;

import com.syveno.peltwin.PortTypes;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiMessage;
import com.syveno.swing.GuiTitledGroup;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This pane allows the user to select the printer connection type to which the application
 * must connect.
 * Possible choices are POWER_LOGIC, CENTRONICS, LINE_PRINTER.
 */
public class ConnectionTypePanel extends JPanel implements PortTypes, PortResourceDefinition, ActionListener
{
    /**
     * One radio button per allowed type. Each button's action command is its type constant's
     * string, and that string is how a selection maps back to a type.
     */
    private ButtonGroup mButtonGroup;


    /**
     *  Default constructor
     *  CENTRONICS connection are not allowed by default.
     */
    public ConnectionTypePanel()
    {
        this(false, PORT_LINE_PRINTER);
    }

    public ConnectionTypePanel(ConstantString defaultSelection)
    {
        this(false, defaultSelection);
    }

    public ConnectionTypePanel(boolean withCentronics)
    {
        this(withCentronics, PORT_LINE_PRINTER);
    }


    /**
     *  Constructor with CENTRONICS flag
     */
    public ConnectionTypePanel(boolean withCentronics, ConstantString defaultSelection)
    {
        super(new BorderLayout(0, 0));
        mButtonGroup = createButtonGroup(withCentronics);
        add(createContents(), BorderLayout.PAGE_START);
        setOpaque(false);
        // Runs after the buttons exist and are in the group. A default of PORT_CENTRONICS is
        // ignored when Centronics buttons were not added, and line printer is selected instead.
        setSelectedConnectionType(defaultSelection);
        if (mButtonGroup.getSelection() == null)
            setSelectedConnectionType(PORT_LINE_PRINTER);
    }

   /**
    * Selects the specified connection type.
    *
    *  @param type The connection types allowed: PORT_POWER_LOGIC, PORT_LINE_PRINTER or PORT_CENTRONICS
    */
    public void setSelectedConnectionType(ConstantString type)
    {
        // search for the corresponding button and select it
        AbstractButton button = null;
        Enumeration elements = mButtonGroup.getElements();
        while (elements.hasMoreElements() == true && button == null)
        {
            AbstractButton current = (AbstractButton)elements.nextElement();
            button = (current.getActionCommand().equals(type.toString()) ? current : null);
        }
        if (button != null)
            button.setSelected(true);
    }
  /**
    * Get the selected connection type
    *
    * @return The connection types allowed: PORT_POWER_LOGIC, PORT_LINE_PRINTER or PORT_CENTRONICS
    */
    public ConstantString getSelectedConnectionType()
    {
        String type = mButtonGroup.getSelection().getActionCommand();
        ConstantString result;
        // Any command other than power logic or line printer maps to PORT_CENTRONICS.
        if (type.equals(PORT_POWER_LOGIC.toString()) == true)
            result = PORT_POWER_LOGIC;
        else if (type.equals(PORT_LINE_PRINTER.toString()) == true)
            result = PORT_LINE_PRINTER;
        else
            result = PORT_CENTRONICS;
        return result;
    }

    /**
     * Listeners are told about user clicks only. A call to setSelectedConnectionType changes the
     * selection without firing an action event, so no change event follows.
     */
    public void addChangeListener(ChangeListener listener)
    {
        listenerList.add(ChangeListener.class, listener);
    }

    public void removeChangeListener(ChangeListener listener)
    {
        listenerList.remove(ChangeListener.class, listener);
    }

    /**
    * Set the focus on the selected connection type.
    */
    public void requestFocus()
    {
        ButtonModel selection = mButtonGroup.getSelection();
        Enumeration buttons = mButtonGroup.getElements();
        while (buttons.hasMoreElements() == true)
        {
            AbstractButton button = (AbstractButton) buttons.nextElement();
            if (button.getModel() == selection)
            {
                button.requestFocus();
                break;
            }
        }
    }

    public void actionPerformed(ActionEvent event)
    {
        fireChangeEvent();
    }

    /**
     * The panel listens to its buttons only while it is displayable. Registration here is paired
     * with removal in removeNotify, so a panel that is removed and re-added does not fire twice.
     */
    public void addNotify()
    {
        super.addNotify();
        Enumeration buttons = mButtonGroup.getElements();
        while (buttons.hasMoreElements() == true)
        {
            AbstractButton button = (AbstractButton) buttons.nextElement();
            button.addActionListener(this);
        }
    }

    public void removeNotify()
    {
        Enumeration buttons = mButtonGroup.getElements();
        while (buttons.hasMoreElements() == true)
        {
            AbstractButton button = (AbstractButton) buttons.nextElement();
            button.removeActionListener(this);
        }
        super.removeNotify();
    }

    /**
     * Iterates over an array returned by getListeners, not the live listener list, so listeners
     * may add or remove themselves while the event is being delivered.
     */
    protected void fireChangeEvent()
    {
        ChangeListener[] listeners = listenerList.getListeners(ChangeListener.class);
        ChangeEvent changeEvent = new ChangeEvent(this);
        for (int i = 0; i < listeners.length; i++)
        {
            listeners[i].stateChanged(changeEvent);
        }
    }

    private final GuiTitledGroup createContents()
    {
        ResourceFactory factory = PeltSwingUtilities.getResourceFactory();

        // [==.==] create the panel that will contain the button group
        JPanel buttonGroupPanel = new JPanel(new GridLayout(0, 1));
        // Buttons are laid out in the group's insertion order.
        Enumeration buttons = mButtonGroup.getElements();
        while (buttons.hasMoreElements() == true)
        {
            buttonGroupPanel.add((AbstractButton)buttons.nextElement());
        }
        buttonGroupPanel.setOpaque(false);


        JPanel selectionPanel = new JPanel(new BorderLayout(0, 0));
        selectionPanel.add(buttonGroupPanel, BorderLayout.PAGE_START);
        selectionPanel.setOpaque(false);


        GuiMessage message = new GuiMessage(factory.getMessage("peltwin.port.connection.type.description")); //$NON-NLS-1$
        JPanel panel = new JPanel(new BorderLayout(0, 5));
        panel.add(message, BorderLayout.PAGE_START);
        panel.add(selectionPanel, BorderLayout.CENTER);
        panel.setOpaque(false);

        return new GuiTitledGroup(factory.getLabel("peltwin.port.connection.type.group"), //$NON-NLS-1$
                                  factory.getImageIcon("peltwin.port.connection.type.group", GuiConstants.ICON_SIZE_32x32), //$NON-NLS-1$
                                  panel);
    }

    private final ButtonGroup createButtonGroup(boolean withCentronics)
    {

        ResourceFactory factory = PeltSwingUtilities.getResourceFactory();
        JRadioButton powerLogicButton = new JRadioButton();
        factory.configureButtonProperties(powerLogicButton, "peltwin.port.connection.type.power.logic"); //$NON-NLS-1$
        powerLogicButton.setActionCommand(PORT_POWER_LOGIC.toString());

        JRadioButton linePrinterButton = new JRadioButton();
        factory.configureButtonProperties(linePrinterButton, "peltwin.port.connection.type.line.printer"); //$NON-NLS-1$
        linePrinterButton.setActionCommand(PORT_LINE_PRINTER.toString());
        

        JRadioButton centronicsButton = new JRadioButton();
        factory.configureButtonProperties(centronicsButton, "peltwin.port.connection.type.centronics"); //$NON-NLS-1$
        centronicsButton.setActionCommand(PORT_CENTRONICS.toString());
        

        // [==.==] create the button group and add buttons to it
        ButtonGroup buttonGroup = new ButtonGroup();
        // Insertion order is the on-screen order: line printer, then power logic, then Centronics
        // when allowed.
        buttonGroup.add(linePrinterButton);
        buttonGroup.add(powerLogicButton);
        // Without Centronics, centronicsButton never joins the group, so it is neither shown nor
        // selectable.
        if (withCentronics == true)
            buttonGroup.add(centronicsButton);

        return buttonGroup;
    }
}
