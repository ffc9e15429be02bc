/*
 * Edits a Printer's name and port connection in a dialog with two tabs, a general card and a port
 * card. The constructor builds both cards, fills them from the printer through updateDialog, then
 * sets the OK button state. On WINDOW_OPENED the tab last used is restored from user preferences
 * and the change listeners are attached; on WINDOW_CLOSED the current tab is saved and the
 * listeners are removed. OK runs validatePrinterName, validateConnectionDetails and
 * validateConnectionLink in that order, stopping at the first failure. When all three pass,
 * commitValues writes the name and port into the printer and the dialog is disposed. Cancel and
 * the window close box dispose without writing anything.
 */
package com.syveno.peltwin.swing.printer;

import com.syveno.device_module.DeviceModule;
import com.syveno.peltwin.CentronicsPort;
import com.syveno.peltwin.LinePrinterPort;
import com.syveno.peltwin.PowerLogicPort;
import com.syveno.peltwin.Printer;
import com.syveno.peltwin.PrinterHome;
import com.syveno.peltwin.PrinterPort;
import com.syveno.peltwin.UserPreferences;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.peltwin.swing.device.DownloadDeviceInformationDialogBox;
import com.syveno.peltwin.swing.port.ConnectionDetailsPanel;
import com.syveno.peltwin.swing.port.ConnectionTypePanel;
import com.syveno.swing.GuiDialog;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
*
* Printer properties dialog box.
*
*/

public class PrinterPropertiesDialogBox
    extends GuiDialog
    implements ChangeListener, GeneralResourceDefinition, PrinterResourceDefinition
{
    //
    // Constants
    //
private static final int GENERAL_CARD = 0;
/**
 * The card indices match the order in which the constructor adds the tabs, general first and port
 * second.
 */
private static final int PORT_CARD = 1;
    //
    // Member variables
    //

private Printer m_printer;
private JTabbedPane m_tabbedPane;
private JButton m_okButton;
private PrinterInformationGroup m_printerInformation;
private ConnectionTypePanel m_connectionType;
private ConnectionDetailsPanel m_connectionDetails;


public PrinterPropertiesDialogBox(Printer printer, Frame owner)
{
    super ( owner );
    // pActive is true only when at least one Centronics port name is reported; an empty array
    // gives false.
    String[] cpNames = PrinterPort.getCentronicsPortNames();
    boolean pActive = (cpNames.length == 0) ? false : true;
    //
    // Create the 2 card
    //
    m_printer = printer;
    m_tabbedPane = new JTabbedPane();
    m_printerInformation = new PrinterInformationGroup();
    // Both connection panels start on the line printer type; updateDialog then switches them to
    // the printer's actual port type.
    m_connectionType = new ConnectionTypePanel(pActive, ConnectionTypePanel.PORT_LINE_PRINTER);
    m_connectionDetails = new ConnectionDetailsPanel(cpNames, ConnectionTypePanel.PORT_LINE_PRINTER);
    m_okButton = new JButton();

    ResourceFactory factory = PeltSwingUtilities.getResourceFactory();

    JPanel generalCard = createGeneralCard();
    // Each card gets a 24-pixel empty margin on all sides.
    generalCard.setBorder( new EmptyBorder(24, 24, 24, 24) );
    String tabTitle = factory.getLabel("peltwin.printer.properties.general.card");
    m_tabbedPane.addTab(tabTitle, generalCard);

    JPanel portCard = createPortCard();
    portCard.setBorder( new EmptyBorder(24, 24, 24, 24) );
    tabTitle = factory.getLabel("peltwin.printer.properties.port.card");
    m_tabbedPane.addTab(tabTitle, portCard);

    //
    // Set up the client pane of the dialog.
    //

    setClientPane(m_tabbedPane);
    //
    // Set up OK button
    //
    OkAction okAction = new OkAction();
    // The same key names the action's resource properties and its entry in the root pane action
    // map.
    factory.configureActionProperties(okAction, "general.ok");
    m_okButton.setAction(okAction);
    addButton(m_okButton);
    getRootPane().getActionMap().put("general.ok", okAction);

    //
    // Set up cancel button
    //
    JButton cancelButton = new JButton();
    CancelAction cancelAction = new CancelAction();
    factory.configureActionProperties(cancelAction, "general.cancel");
    cancelButton.setAction(cancelAction);
    addButton(cancelButton);
    getRootPane().getActionMap().put("general.cancel", cancelAction);
    //
    // Set dialog title
    //
    String title = factory.getMessage("peltwin.printer.properties.title");
    setTitle(title);
    //
    // Disable the close button
    //
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    //
    // Update the dialog
    //
    updateDialog();

    // The first tab added becomes selected, so the general card rule decides the initial OK state.
    updateOkButton();
}


public void pack()
{
    // Guarantee that the tabbed pane will be square after any pack
    super.pack();
    // After the first pack the tabbed pane has its natural size; its larger side becomes both
    // dimensions, so 300x420 becomes 420x420, and the second pack lays the dialog out again around
    // that size.
    Dimension size = m_tabbedPane.getSize();
    int maxSize = Math.max(size.width, size.height);
    size.width = maxSize;
    size.height = maxSize;
    m_tabbedPane.setPreferredSize(size);
    super.pack();
}


//
// Implementation of the ChangeListener.
//
public void stateChanged(ChangeEvent e)
{
    // The handler dispatches on the identity of the source component, and only the four components
    // registered in processWindowEvent send events here.
    Object source = e.getSource();

    if ( source == m_printerInformation )
    {
        updateOkButton();
    }
    else if ( source == m_connectionType )
    {
        ConstantString type = m_connectionType.getSelectedConnectionType();
        // A change of connection type switches the details panel to the matching fields before the
        // OK state is recomputed.
        m_connectionDetails.selectConnectionType(type);
        m_connectionDetails.requestFocus();

        updateOkButton();
    }
    else if ( source == m_connectionDetails )
    {
        updateOkButton();
    }
    else if ( source == m_tabbedPane )
    {
        // validateCardChange may call setSelectedIndex, which makes the tabbed pane fire another
        // change event, so this branch can run again inside itself.
        validateCardChange();
        switch ( m_tabbedPane.getSelectedIndex() )
        {
            case GENERAL_CARD:
                m_printerInformation.requestFocus();
                break;

            case PORT_CARD:
                m_connectionDetails.requestFocus();
                break;

            default:
                break;
        }
    }
}


protected void processWindowEvent(WindowEvent e)
{
    // The base handling runs first, then the dialog's own handling for the event type.
    super.processWindowEvent(e);

    switch ( e.getID() )
    {
        case WindowEvent.WINDOW_OPENED:
            UserPreferences preferences = UserPreferences.getCurrentUserPreferences();
            int cardNumber = preferences.getCardNumber("destinationProperties");

            // A stored number other than the two card indices falls back to the general card.
            switch ( cardNumber )
            {
                case GENERAL_CARD:
                    m_printerInformation.requestFocus();
                    break;

                case PORT_CARD:
                    m_connectionDetails.requestFocus();
                    break;

                default:
                    cardNumber = GENERAL_CARD;
                    m_printerInformation.requestFocus();
                    break;
            }// switch

            m_tabbedPane.setSelectedIndex(cardNumber);
            // Listeners are attached only after the stored tab is selected, so the selection made
            // when the window opens does not trigger validateCardChange.
            m_tabbedPane.addChangeListener(this);
            m_printerInformation.addChangeListener(this);
            m_connectionType.addChangeListener(this);
            m_connectionDetails.addChangeListener(this);
            break;

        case WindowEvent.WINDOW_CLOSING:
            // Simulate a cancel command
            processCancelCommand();
            break;

        case WindowEvent.WINDOW_CLOSED:
            // The tab is saved under the same key read at opening, so the next dialog starts on
            // this card.
            UserPreferences.getCurrentUserPreferences().setCardNumber("destinationProperties", m_tabbedPane.getSelectedIndex());
            m_tabbedPane.removeChangeListener(this);
            m_printerInformation.removeChangeListener(this);
            m_connectionType.removeChangeListener(this);
            m_connectionDetails.removeChangeListener(this);
            break;
    }// switch
}


private final void processOkCommand()
{
    boolean result = true;
    // The && operator short-circuits, so once the name check fails no connection checks or message
    // boxes follow.
    result = ( validatePrinterName() && validateConnectionDetails() ) ? true : false;
    // The link check can open a download dialog and contact the device, so it runs last, after the
    // cheaper checks pass.
    result = ( result && validateConnectionLink() ) ? true : false;
    if ( result )
    {
        // Values are written before dispose; a failed validation leaves the dialog open with the
        // printer untouched.
        commitValues();
        dispose();
    }
}


private final void processCancelCommand()
{
    dispose();
}


private final void commitValues()
{
    // Commit the information from UI printer group
    String name = m_printerInformation.getPrinterName();
    m_printer.setName(name);

    // Making the port from connection group
    PrinterPort port;

    // If the selected type matches none of the three constants, the printer keeps its current
    // port.
    ConstantString portName = m_connectionType.getSelectedConnectionType();

    if ( portName.equals(ConnectionTypePanel.PORT_POWER_LOGIC) )
    {
        String networkPrinterName = m_connectionDetails.getNetworkPrinterName();
        port = new PowerLogicPort(networkPrinterName);
        m_printer.setPrinterPort(port);
    }
    else if ( portName.equals(ConnectionTypePanel.PORT_LINE_PRINTER) )
    {
        String hostName = m_connectionDetails.getHostName();
        String queueName = m_connectionDetails.getQueueName();
        port = new LinePrinterPort(hostName, queueName);
        m_printer.setPrinterPort(port);
    }
    else if ( portName.equals(ConnectionTypePanel.PORT_CENTRONICS) )
    {
        String centronicsPortName = m_connectionDetails.getSelectedCentronicsPortName();
        // A Centronics port is looked up by name through PrinterPort rather than built new, unlike
        // the other two types.
        port = PrinterPort.getCentronicsPort(centronicsPortName);
        m_printer.setPrinterPort(port);
    }
}


private final JPanel createGeneralCard()
{
    m_printerInformation.setEditable(true);

    JPanel result = new JPanel( new BorderLayout(0, 0) );
    result.add(m_printerInformation, BorderLayout.PAGE_START);
    result.setOpaque(false);

    return result;
}


private final JPanel createPortCard()
{
    // Compose all connection group tool into one panel.
    JPanel panel = new JPanel( new BorderLayout(0, 18) );
    panel.add(m_connectionType, BorderLayout.PAGE_START);
    panel.add(m_connectionDetails, BorderLayout.CENTER);
    panel.setOpaque(false);

    JPanel result = new JPanel( new BorderLayout(0, 0) );
    result.add(panel, BorderLayout.PAGE_START);
    result.setOpaque(false);

    return result;
}


private final void updateDialog()
{
    // Description, port, feedback and emulations are only shown; commitValues reads back just the
    // name and the connection fields.
    m_printerInformation.setPrinterName( m_printer.getName() );
    m_printerInformation.setPrinterDescription( m_printer.getCommittedDescription() );
    m_printerInformation.setPrinterPort( m_printer.getPrinterPort() );
    m_printerInformation.setFeedbackEnabled( m_printer.isFeedbackEnabled() );
    m_printerInformation.setSupportedEmulations( m_printer.getSupportedEmulations() );
    ConstantString portName = m_printer.getPortType();

    m_connectionType.setSelectedConnectionType(portName);

    m_connectionDetails.selectConnectionType(portName);

    if ( portName.equals(ConnectionTypePanel.PORT_POWER_LOGIC) )
    {
        // The cast relies on getPortType agreeing with the class of the printer's port object.
        PowerLogicPort networkPort = (PowerLogicPort)m_printer.getPrinterPort();
        m_connectionDetails.setNetworkPrinterName( networkPort.getName() );
    }
    else if ( portName.equals(ConnectionTypePanel.PORT_LINE_PRINTER) )
    {
        LinePrinterPort linePrinterPort = (LinePrinterPort)m_printer.getPrinterPort();
        m_connectionDetails.setHostName( linePrinterPort.getHostName() );
        m_connectionDetails.setQueueName( linePrinterPort.getQueueName() );
    }
    else if ( portName.equals(ConnectionTypePanel.PORT_CENTRONICS) )
    {
        CentronicsPort cPort = (CentronicsPort)m_printer.getPrinterPort();
        m_connectionDetails.setSelectedCentronicsPortName( cPort.getName() );
    }
}


private final boolean validatePrinterName()
{
    boolean result = false;
    String name = m_printerInformation.getPrinterName();
    // Get the list of printers with this name.
    Printer[] printers = PrinterHome.getPrinterHome().getPrintersWithName(name);
    // An empty name is reported before the duplicate check, even though the lookup above has
    // already run.
    if ( name.length() == 0 )
    {
        PrinterMessages.showErrorNoName(this);
        m_printerInformation.requestFocus();
    }
    else if ( (name.equals( m_printer.getName() ) == false) && (printers.length >= 1) )
    {
        PrinterMessages.showErrorDuplicateName(this);
        m_printerInformation.requestFocus();
    }
    else
    {
        result = true;
    }

    return result;
}


private final boolean validateConnectionDetails()
{
    boolean result = false;
    ConstantString portType = m_connectionType.getSelectedConnectionType();
    PrinterPort port = m_printer.getPrinterPort();
    // Only emptiness is checked here: the network printer name for Power Logic and the host name
    // for line printer. Any other type passes.
    if ( portType.equals(ConnectionTypePanel.PORT_POWER_LOGIC) )
    {
        if ( m_connectionDetails.getNetworkPrinterName().length() == 0 )
        {
            PrinterMessages.showErrorPortNameEmpty(this);
            m_connectionDetails.requestFocus();
        }
        else
        {
            result = true;
        }
    }
    else if ( portType.equals(ConnectionTypePanel.PORT_LINE_PRINTER) )
    {
        if ( m_connectionDetails.getHostName().length() == 0 )
        {
            PrinterMessages.showErrorPortNameEmpty(this);
            m_connectionDetails.requestFocus();
        }
        else
        {
            result = true;
        }
    }
    else
    {
        result = true;
    }

    return result;
}


private final boolean validateConnectionLink()
{
    boolean result = false;
    PrinterPort oldPort = m_printer.getPrinterPort();
    ConstantString portType = m_connectionType.getSelectedConnectionType();
    // Both port branches first check whether the entered port matches the printer's current one;
    // in that case the "already used" error is skipped, because this printer is the one using it.
    if ( portType.equals(ConnectionTypePanel.PORT_POWER_LOGIC) )
    {
        String pname = m_connectionDetails.getNetworkPrinterName();
        boolean oldPortIsIdentical = false;
        if( oldPort instanceof PowerLogicPort &&
            ((PowerLogicPort)oldPort).getName().equals(pname) )
            oldPortIsIdentical = true;

        PowerLogicPort port = new PowerLogicPort(pname);
        // Validate port
        if( PrinterPort.isPowerLogicPortNameUsed(pname) &&
            oldPortIsIdentical == false)
        {
            PrinterMessages.showErrorPortAlreadyUsed(this);
            m_connectionDetails.requestFocus();
        }
        else if ( !PrinterPort.isPowerLogicPortNameValid(pname) )
        {
            // Name resolution is still checked when the port is unchanged.
            PrinterMessages.showErrorPortNameNotResolved(this, pname);
            m_connectionDetails.requestFocus();
        }
        else if ( oldPortIsIdentical == false &&
                  !validateDeviceModel(port) )
        {
            m_connectionDetails.requestFocus();
        }
        else
        {
            result = true;
        }
    }
    else if ( portType.equals(ConnectionTypePanel.PORT_LINE_PRINTER) )
    {
        String hostName = m_connectionDetails.getHostName();
        String queueName = m_connectionDetails.getQueueName();

        boolean oldPortIsIdentical = false;
        // Both the host name and the queue name must match for the line printer port to count as
        // unchanged.
        if( oldPort instanceof LinePrinterPort &&
            ((LinePrinterPort)oldPort).getHostName().equals(hostName) &&
            ((LinePrinterPort)oldPort).getQueueName().equals(queueName)
          )
            oldPortIsIdentical = true;

        // Validate port... Let's see if we are changing from a port to another
        // that in fact are the same.
        if( PrinterPort.isLinePrinterPortUsed(hostName, queueName) &&
            oldPortIsIdentical == false)
        {
            PrinterMessages.showErrorPortAlreadyUsed(this);
            m_connectionDetails.requestFocus();
        }
        else if ( !PrinterPort.isLinePrinterHostNameValid(hostName) )
        {
            PrinterMessages.showErrorPortNameNotResolved(this, hostName);
            m_connectionDetails.requestFocus();
        }
        else
        {
            result = true;
        }
    }
    else
    {
        // Centronics and any other type pass without checks, since the port is chosen from the
        // listed names.
        result = true;
    }

    return result;
}


/**
 * Returns true only when the download completes with a known, supported model that either equals
 * the printer's committed model or that the user agrees to switch to. An incomplete download
 * returns false without a message from this method.
 */
private final boolean validateDeviceModel(PowerLogicPort port)
{
    boolean result = false;

    DownloadDeviceInformationDialogBox dialog = new DownloadDeviceInformationDialogBox ( port, this );

    dialog.setResizable(false);
    dialog.setModal(true);
    dialog.pack();
    dialog.centerInScreen();
    // The dialog is modal, so this call blocks until it is closed, and the result fields below are
    // read only after that.
    dialog.setVisible(true);

    if ( dialog.isDownloadComplete() )
    {
        ConstantString currentModel = m_printer.getCommittedPrinterModel();
        ConstantString deviceModel = dialog.getDeviceModel();

        if ( deviceModel.equals(DeviceModule.DEVICE_UNKNOWN) )
        {
            PrinterMessages.showErrorConnectionFailed(this, port.getName());
        }
        else if ( deviceModel.equals(DeviceModule.DEVICE_UNSUPPORTED) )
        {
            String modelName = PeltSwingUtilities.convertDeviceModelToString(deviceModel);
            PrinterMessages.showErrorPrinterModelNotSupported(this, modelName);
        }
        else if ( !currentModel.equals(deviceModel) )
        {
            // The user's answer to the confirmation becomes the result, so declining keeps the
            // dialog open.
            result = PrinterMessages.showConfirmChangePrinterModel(this);
        }
        else
        {
            result = true;
        }
    }

    return result;
}


private final boolean validateCardChange()
{
    boolean result = true;
    int cardNumber = m_tabbedPane.getSelectedIndex();

    // Leaving the general card means the name is validated, and a failure moves the selection back
    // to the general card. When the general card is selected, the second branch validates the
    // connection details instead and moves to the port card on failure.
    if ( cardNumber != GENERAL_CARD )
    {
        result = validatePrinterName();
        if ( !result )
        {
            m_tabbedPane.setSelectedIndex(GENERAL_CARD);
        }
    }
    else if ( cardNumber != PORT_CARD )
    {
        result = validateConnectionDetails();
        if ( !result )
        {
            m_tabbedPane.setSelectedIndex(PORT_CARD);
        }
    }

    return result;
}


private final void updateOkButton()
{
    int cardNumber = m_tabbedPane.getSelectedIndex();

    // Only the fields of the card now shown decide the state: the printer name on the general
    // card, and on the port card the field required by the selected type. Centronics is always
    // enabled, and an unmatched type leaves the previous state.
    switch ( cardNumber )
    {
        case GENERAL_CARD:
            String printerName = m_printerInformation.getPrinterName();
            m_okButton.setEnabled(printerName.length() != 0);
            break;

        case PORT_CARD:
            ConstantString portName = m_connectionType.getSelectedConnectionType();

            if ( portName.equals (ConnectionTypePanel.PORT_POWER_LOGIC) )
            {
                String networkPrinterName = m_connectionDetails.getNetworkPrinterName();
                m_okButton.setEnabled(networkPrinterName.length() != 0);
            }
            else if ( portName.equals (ConnectionTypePanel.PORT_LINE_PRINTER) )
            {
                String hostName = m_connectionDetails.getHostName();
                m_okButton.setEnabled(hostName.length() != 0);
            }
            else if ( portName.equals (ConnectionTypePanel.PORT_CENTRONICS) )
            {
                m_okButton.setEnabled(true);
            }
            break;

        default:
            break;
    }// switch

    // The OK button is the Enter-key default only while it is enabled; otherwise the default
    // button is cleared.
    if ( m_okButton.isEnabled() )
    {
        getRootPane().setDefaultButton(m_okButton);
    }
    else
    {
        getRootPane().setDefaultButton(null);
    }
}


//
// Action configuring OK buttons
//
private final class OkAction
    extends AbstractAction
{
    //
    // Constructor
    //
    public OkAction()
    { super(); }


    //
    // Overriding of AbstractAction interface
    //
    public void actionPerformed(ActionEvent e)
    { processOkCommand(); }
}


//
// Action configuring CANCEL buttons
//
private final class CancelAction
    extends AbstractAction
{
    //
    // Constructor
    //
    public CancelAction()
    { super(); }


    //
    // Overriding of AbstractAction interface
    //
    public void actionPerformed(ActionEvent e)
    { processCancelCommand(); }
}
}
