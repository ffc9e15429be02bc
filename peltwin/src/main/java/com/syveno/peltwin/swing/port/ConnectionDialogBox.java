/*
 * Shows a dialog for creating or editing a printer connection of one of two kinds, PLC or LPR,
 * both described by an LPR submission port; a PLC connection is an LPR port whose queue name is
 * the fixed "PlcSpecialQueueName". The constructor looks up the port manager and builds one tab
 * whose two detail panels are stacked, and the radio buttons switch which panel is visible and
 * rebuild the focus order. When the window opens, the incoming entity decides the preset type, the
 * field values and which type is locked. OK trims and checks the fields of the selected type and
 * closes the dialog only when the check passes; Cancel and the window close box just dispose it.
 */
package com.syveno.peltwin.swing.port;

import com.syveno.framework.InvalidServiceException;
import com.syveno.framework.lu.Framework;
import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.lombok.port_manager.IPortManager;
import com.syveno.lombok.port_manager.lu.CxPortEntity;
import com.syveno.lombok.port_manager.lu.LPRPortEntity;
import com.syveno.module.communication.LPRSubmissionPort;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.swing.GuiConstants;
import com.syveno.swing.GuiDialog;
import com.syveno.swing.GuiMessage;
import com.syveno.swing.GuiTextField;
import com.syveno.swing.GuiTitledGroup;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.Log;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.OverlayLayout;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Relies on GuiDialog for addButton, setClientPane, setShowSeparator and centerInScreen to place
 * the buttons and content.
 */
public class ConnectionDialogBox extends GuiDialog implements PortResourceDefinition, ILombokServiceDefinition, GeneralResourceDefinition
{
    /**
     * Source of every label, message and icon; set in the constructor before any widget is built,
     * because each create method reads it.
     */
    private ResourceFactory mResourceFactory;
    /**
     * Port registry scanned by getPortEntitiesWithPort to detect ports already taken by another
     * entity.
     */
    private IPortManager mPortManager;
    /**
     *  Port being edited, or null when a new port is created
     */
    private IPortEntity mPortEntity;

   

    /**
     * Character limits used by formatGuiTextField before validation and commit; with all of them
     * at 32, a 40-character entry keeps its first 32 characters.
     */
    private static int HOST_NAME_MAX_LENGTH = 32;
    private static int QUEUE_NAME_MAX_LENGTH = 32;
    private static int PRINTER_NAME_MAX_LENGTH = 32;
    private LPRPortEntity mLPRPortEntity = null;
    private CxPortEntity mCxPortEntity = null;
    
    // Peltwin widgets
    private JButton mCancelButton;
    private JButton mOkButton;

    /**
     * Both detail groups sit in one overlaid stack, and updatePlcContents and updateLprContents
     * show exactly one of them.
     */
    private JPanel mPlcDetailsGroup;
    private JPanel mLprDetailsGroup;

    private GuiTextField mPrinterName;
    private GuiTextField mHostName;
    private GuiTextField mQueueName;

    /**
     * Selecting either button switches the detail panel; when an existing port is edited, the
     * button of the other type is disabled so its type cannot change.
     */
    private JRadioButton mLprRadioButton;
    private JRadioButton mPlcRadioButton;

    /**
     * Final and built in the constructor, so pack can resize it to a square.
     */
    private final JTabbedPane mTabbedPane;

   

    public ConnectionDialogBox(Dialog dialog)
    {
        this(dialog, null);
    }
    public ConnectionDialogBox(Dialog dialog, IPortEntity portEntity)
    {
        super(dialog);
        mPortEntity = portEntity;
        try
        {
            // The dialog cannot work without the port manager, so a failed lookup aborts
            // construction.
            mPortManager = (IPortManager)Framework.getFramework().lookupService(ILombokServiceDefinition.PORT_MANAGER);
        }
        catch (InvalidServiceException exception)
        {
            // Only the text of the lookup failure is carried into the unchecked exception.
            throw new RuntimeException(exception.toString());
        }

        mResourceFactory = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());

        // widget creation
        mCancelButton = createCancelButton();
        mOkButton = createOKButton();

        addButton(mOkButton);
        addButton(mCancelButton);

        // The text fields must exist before createContents runs, because the detail groups add
        // these same instances to their panels.
        mPrinterName = new GuiTextField();
        mPrinterName.setColumns(15);
        mHostName = new GuiTextField();
        mHostName.setColumns(15);
        mQueueName = new GuiTextField();
        mQueueName.setColumns(15);

        mTabbedPane = new JTabbedPane();
        // createContents also assigns mPlcDetailsGroup and mLprDetailsGroup, which the update
        // methods later toggle.
        mTabbedPane.addTab(mResourceFactory.getLabel("peltwin.port.connection.general.card"), createContents()); //$NON-NLS-1$

        // setup the panel
        setClientPane(mTabbedPane);
        setTitle(mResourceFactory.getMessage("peltwin.port.connection.title")); //$NON-NLS-1$
        setShowSeparator(false);
        // Closing is left to processWindowEvent, whose WINDOW_CLOSING case routes it through
        // processCancelCommand.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    }

    public IPortEntity getPortEntity()
    {
        return mPortEntity;
    }
    /**
     * For testing purpose only
     */
    public static void main(String[] args)
    {
        // The constructor looks up the port manager, so this runs only where that framework
        // service is available.
        ConnectionDialogBox box = new ConnectionDialogBox(new JDialog());
        box.setResizable(false);
        box.pack();
        box.centerInScreen();
        box.setModal(true);
        box.setVisible(true);
    }

    private final JPanel createContents()
    {
        JPanel stackPanel = new JPanel();
        // OverlayLayout stacks both detail groups in the same area, so the stack is sized to fit
        // the larger one and switching types does not change the dialog size.
        stackPanel.setLayout(new OverlayLayout(stackPanel));

        mPlcDetailsGroup = createPlcDetailsGroup();
        mLprDetailsGroup = createLprDetailsGroup();

        stackPanel.add(mPlcDetailsGroup);
        stackPanel.add(mLprDetailsGroup);
        stackPanel.setOpaque(false);

        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout(0, 24));
        // The type selector sits above the stack with a 24-pixel gap from BorderLayout.
        contentPanel.add(createConnectionTypeGroup(), BorderLayout.PAGE_START);
        contentPanel.add(stackPanel, BorderLayout.CENTER);
        contentPanel.setBorder(new EmptyBorder(24,24,24,24));
        contentPanel.setOpaque(false);
        return contentPanel;
    }

    private final JPanel createConnectionTypeGroup()
    {
        // [==.==] create radio buttons
        Action plcAction = new AbstractAction()
        {
            public void actionPerformed(ActionEvent event)
            {
                // Fired when the user picks PLC; shows the printer-name panel and resets the focus
                // chain.
                updatePlcContents();
            }
        };
        mResourceFactory.configureActionProperties(plcAction, "peltwin.port.connection.type.plc"); //$NON-NLS-1$
        mPlcRadioButton = new JRadioButton(plcAction);

        Action lprAction = new AbstractAction()
        {
            public void actionPerformed(ActionEvent event)
            {
                updateLprContents();
            }
        };
        mResourceFactory.configureActionProperties(lprAction, "peltwin.port.connection.type.lpr"); //$NON-NLS-1$
        mLprRadioButton = new JRadioButton(lprAction);

        // The group makes the two radio buttons mutually exclusive, so processOKCommand can test
        // only the PLC button.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(mPlcRadioButton);
        buttonGroup.add(mLprRadioButton);


        // [==.==] let's create the panel that will hold our button group
        JPanel buttonPanel = new JPanel(new GridLayout(0, 1, 0, 0));
        mPlcRadioButton.setMargin(new Insets(0, 0, 0, 0));
        mLprRadioButton.setMargin(new Insets(0, 0, 0, 0));
        buttonPanel.add(mPlcRadioButton);
        buttonPanel.add(mLprRadioButton);
        buttonPanel.setOpaque(false);

        // [==.==] now the group
        String key = "peltwin.port.connection.type.group"; //$NON-NLS-1$
        String title = mResourceFactory.getLabel(key);
        ImageIcon image = mResourceFactory.getImageIcon(key, GuiConstants.ICON_SIZE_32x32);
        GuiTitledGroup typeGroup = new GuiTitledGroup(title, image, buttonPanel);

        return typeGroup;
    }

    private final JPanel createLprDetailsGroup()
    {
        // [==.==] create the message box
        String text = mResourceFactory.getFormattedMessage("peltwin.port.connection.lpr.details", new Object[0]); //$NON-NLS-1$
        GuiMessage message = new GuiMessage(text);

        // [==.==] create labels
        JPanel labelPanel = new JPanel(new GridLayout(0, 1, 0, 5));
        labelPanel.add(new JLabel(mResourceFactory.getLabel("peltwin.port.connection.lpr.host.name"))); //$NON-NLS-1$
        labelPanel.add(new JLabel(mResourceFactory.getLabel("peltwin.port.connection.lpr.queue.name"))); //$NON-NLS-1$
        labelPanel.setOpaque(false);

        // [==.==] create fields
        JPanel fieldPanel = new JPanel(new GridLayout(0, 1, 0, 5));
        fieldPanel.add(mHostName);
        fieldPanel.add(mQueueName);
        fieldPanel.setOpaque(false);

        // [==.==] create the row
        JPanel rowPanel = new JPanel();
        rowPanel.setLayout(new BoxLayout(rowPanel, BoxLayout.X_AXIS));
        rowPanel.add(labelPanel);
        // Labels and fields live in two parallel one-column grids with the same 5-pixel row gap,
        // so each label lines up with its field, 24 pixels apart.
        rowPanel.add(Box.createRigidArea(new Dimension(24, 0)));
        rowPanel.add(fieldPanel);
        rowPanel.setOpaque(false);

        // [==.==] create the group
        JPanel groupContent = new JPanel(new BorderLayout(0, 6));
        groupContent.add(message, BorderLayout.PAGE_START);
        groupContent.add(rowPanel, BorderLayout.CENTER);
        groupContent.setOpaque(false);

        String key = "peltwin.port.connection.details.group"; //$NON-NLS-1$
        String title = mResourceFactory.getLabel(key);
        ImageIcon image = mResourceFactory.getImageIcon(key, GuiConstants.ICON_SIZE_32x32);
        GuiTitledGroup printerDetailsGroup = new GuiTitledGroup(title, image, groupContent);

        return printerDetailsGroup;
    }

    private final JPanel createPlcDetailsGroup()
    {
        // [==.==] create the message box
        String text = mResourceFactory.getFormattedMessage("peltwin.port.connection.plc.details", new Object[0]); //$NON-NLS-1$
        GuiMessage message = new GuiMessage(text);

        // [==.==] create the row
        JPanel rowPanel = new JPanel();
        rowPanel.setLayout(new BoxLayout(rowPanel, BoxLayout.X_AXIS));
        rowPanel.add(new JLabel(mResourceFactory.getLabel("peltwin.port.connection.plc.printer.name"))); //$NON-NLS-1$
        rowPanel.add(Box.createRigidArea(new Dimension(24, 0)));
        rowPanel.add(mPrinterName);
        rowPanel.setOpaque(false);

        // [==.==] create the group
        JPanel groupContent = new JPanel(new BorderLayout(0, 6));
        groupContent.add(message, BorderLayout.PAGE_START);
        groupContent.add(rowPanel, BorderLayout.CENTER);
        groupContent.setOpaque(false);

        String key = "peltwin.port.connection.details.group"; //$NON-NLS-1$
        String title = mResourceFactory.getLabel(key);
        ImageIcon image = mResourceFactory.getImageIcon(key, GuiConstants.ICON_SIZE_32x32);
        GuiTitledGroup plcDetailsGroup = new GuiTitledGroup(title, image, groupContent);

        return plcDetailsGroup;
    }

    private final JButton createCancelButton()
    {
        Action action = new AbstractAction()
        {
            public void actionPerformed(ActionEvent event)
            {
                processCancelCommand();
            }
        };
        JButton button = new JButton(action);
        // Properties set on the action after the button is built still reach it, since a Swing
        // button tracks changes to its action.
        mResourceFactory.configureActionProperties(action, "general.cancel"); //$NON-NLS-1$
        // Keeps Cancel from ever becoming the root pane's default button, so Enter cannot trigger
        // it.
        button.setDefaultCapable(false);
        return button;
    }

    private final JButton createOKButton()
    {
        Action action = new AbstractAction()
        {
            public void actionPerformed(ActionEvent event)
            {
                processOKCommand();
            }
        };
        mResourceFactory.configureActionProperties(action, "general.ok"); //$NON-NLS-1$
        JButton button = new JButton(action)
        {
            // We want this to be the default button when the keyboard focus is on this
            // button and not anywhere else.  This is used to tell the root pane which
            // object to invoke the action on when the Enter key is typed.
            protected void processFocusEvent(FocusEvent focusEvent)
            {
                super.processFocusEvent(focusEvent);
                // Any event other than focus gain, such as focus loss, clears the default button,
                // so Enter triggers OK only while OK holds the focus.
                if (focusEvent.getID() == FocusEvent.FOCUS_GAINED) getRootPane().setDefaultButton(this);
                else getRootPane().setDefaultButton(null);
            }
        };
        return button;
    }

    private final void processCancelCommand()
    {
        // Closes without committing; also the path taken when the window's close box is used.
        dispose();
    }

    private final void processOKCommand()
    {
        // The selected radio button decides which fields are checked; each check shows its own
        // error dialog, and on failure the dialog stays open and the first field of that type gets
        // the focus.
        if (mPlcRadioButton.isSelected() == true)
        {
            if (checkPlcValues() == true)
            {
                commitPlcValues();
                dispose();
            }
            else mPrinterName.requestFocus();
        }
        else
        {
            if (checkLprValues() == true)
            {
                commitLprValues();
                dispose();
            }
            else mHostName.requestFocus();
        }
    }

    protected void processWindowEvent (WindowEvent event)
    {
        super.processWindowEvent(event);
        switch(event.getID())
        {
            case WindowEvent.WINDOW_OPENED: // Run when the window is displayed.
            {


                // [==.==] depending on the incoming port, the matching connection details are shown.
                if (mPortEntity == null)
                {
                    // show connection details on PLC by default
                    updateLprContents();
                    // For a new port both panels are set up in turn and PLC is applied last, so
                    // the dialog opens on PLC with both types enabled.
                    updatePlcContents();
                }
                else if (mPortEntity instanceof LPRPortEntity)
                {
                    // An LPR entity whose queue is the special name is treated as a PLC
                    // connection: its server name fills the printer field.
                    if (((LPRPortEntity) mPortEntity).getQueueName().equals("PlcSpecialQueueName") == true) //$NON-NLS-1$
                    {
                        // Disabling the other type locks the edited port to its current kind; the
                        // update methods then skip the disabled button in the focus chain.
                        mLprRadioButton.setEnabled(false);
                        mPrinterName.setText(((LPRPortEntity) mPortEntity).getServerName());
                        updatePlcContents();
                    }
                    else
                    {
                        mPlcRadioButton.setEnabled(false);
                        mHostName.setText(((LPRPortEntity) mPortEntity).getServerName());
                        mQueueName.setText(((LPRPortEntity) mPortEntity).getQueueName());
                        updateLprContents();
                    }
                }
                break;
            }

            case WindowEvent.WINDOW_CLOSING: // Run when the window is closing; acts as cancel.
            {
                // Treats the close box like Cancel, which is why the default close operation was
                // set to do nothing.
                processCancelCommand();
                break;
            }
        }
    }

    private final void updateLprContents()
    {
        // Setting the selection here matters when called from WINDOW_OPENED rather than by a
        // click, so the radio button matches the panel shown.
        mLprRadioButton.setSelected(true);
        mPlcDetailsGroup.setVisible(false);
        mLprDetailsGroup.setVisible(true);

        // Tab order runs LPR button, host, queue, OK, Cancel, then back to the start of the loop.
        mLprRadioButton.setNextFocusableComponent(mHostName);
        mHostName.setNextFocusableComponent(mQueueName);
        mQueueName.setNextFocusableComponent(mOkButton);
        mOkButton.setNextFocusableComponent(mCancelButton);

        // With PLC enabled the loop is Cancel, PLC, LPR; with PLC disabled Cancel goes straight to
        // LPR, skipping the disabled button.
        if (mPlcRadioButton.isEnabled() == true)
        {
            mCancelButton.setNextFocusableComponent(mPlcRadioButton);
            mPlcRadioButton.setNextFocusableComponent(mLprRadioButton);
        }
        else
        {
            mCancelButton.setNextFocusableComponent(mLprRadioButton);
        }

        mHostName.requestFocus();
    }

    private final void updatePlcContents()
    {
        mPlcRadioButton.setSelected(true);
        mPlcDetailsGroup.setVisible(true);
        mLprDetailsGroup.setVisible(false);

        // With LPR enabled the loop is PLC, LPR, printer name; with it disabled PLC goes straight
        // to the printer name.
        if (mLprRadioButton.isEnabled() == true)
        {
            mPlcRadioButton.setNextFocusableComponent(mLprRadioButton);
            mLprRadioButton.setNextFocusableComponent(mPrinterName);
        }
        else
        {
            mPlcRadioButton.setNextFocusableComponent(mPrinterName);

        }
        mPrinterName.setNextFocusableComponent(mOkButton);
        mOkButton.setNextFocusableComponent(mCancelButton);
        mCancelButton.setNextFocusableComponent(mPlcRadioButton);

        mPrinterName.requestFocus();
    }

    private final boolean checkLprValues()
    {
        // Formatting writes the trimmed and shortened text back into the field, so the user sees
        // the value that was checked.
        formatGuiTextField(mHostName, HOST_NAME_MAX_LENGTH);
        String hostName = mHostName.getText();

        formatGuiTextField(mQueueName, QUEUE_NAME_MAX_LENGTH);
        String queueName = mQueueName.getText();
        
        boolean success = true;
        
        // The submission port both validates the host name and serves as the key for the duplicate
        // search.
        LPRSubmissionPort submisssionPort = new LPRSubmissionPort(hostName, queueName);
        
        // An empty host fails without relying on isServerValid; the error shows the server name as
        // the submission port reports it.
        if (hostName.length() == 0 || submisssionPort.isServerValid() == false)
        {
            success = false;
            PortMessages.showErrorHostNameInvalid(this, submisssionPort.getServerName());
        }
        else
        {

            // Removing the edited entity lets an unchanged port be saved again without being
            // reported as its own duplicate; any other match is a duplicate.
            List portEntities = getPortEntitiesWithPort(submisssionPort);
            if (mPortEntity != null)
                portEntities.remove(mPortEntity);
            if (portEntities.isEmpty() == false)
            {
                success = false;
                PortMessages.showErrorDuplicatePort(this);
            }
        }
        return success;
    }
    
    private final boolean checkPlcValues()
    {
        // The printer name becomes the server name of the submission port, so it is limited and
        // validated like a host name.
        formatGuiTextField(mPrinterName, HOST_NAME_MAX_LENGTH);
        String printerName = mPrinterName.getText();

        boolean success = true;
        // The special queue name gives PLC connections the same submission port they will have
        // when committed, so duplicates are found among existing PLC ports.
        LPRSubmissionPort submisssionPort = new LPRSubmissionPort(printerName, "PlcSpecialQueueName"); //$NON-NLS-1$
        if (printerName.length() == 0 || submisssionPort.isServerValid() == false)
        {
            success = false;
            PortMessages.showErrorHostNameInvalid(this, submisssionPort.getServerName());
        }
        else
        {
            List portEntities = getPortEntitiesWithPort(submisssionPort);
            if (mPortEntity != null)
                portEntities.remove(mPortEntity);
            if (portEntities.isEmpty() == false)
            {
                success = false;
                PortMessages.showErrorDuplicatePort(this);
            }
        }
        return success;
    }

    private final void formatGuiTextField(GuiTextField textField, int maxLength)
    {
        // Surrounding whitespace is dropped first, so "  host  " becomes "host" before its length
        // is measured.
        textField.removeLeadingAndTrailingWhiteSpaceCharacters();
        String value = textField.getText();
        // Only text longer than the limit is touched; shorter text stays as trimmed.
        if (value.length() > maxLength)
            textField.setText(value.substring(0, HOST_NAME_MAX_LENGTH));
    }

    private final ArrayList getPortEntitiesWithPort(LPRSubmissionPort submissionPort)
    {
        // A fresh list is returned, so callers may remove entries without affecting the port
        // manager.
        ArrayList result = new ArrayList();
        Enumeration portEntities = mPortManager.getPortEntities();
        while (portEntities.hasMoreElements() == true)
        {
            IPortEntity entity = (IPortEntity) portEntities.nextElement();
            // Matching relies on the submission port's equals, so two entities match when their
            // ports compare equal, not only when they are the same object.
            if (entity.getSubmissionPort().equals(submissionPort) == true)
                result.add(entity);
        }
        return result;
    }
    
    private final void commitLprValues()
    {
        // Formats again so the committed host and queue are exactly the values checkLprValues
        // accepted.
        formatGuiTextField(mHostName, HOST_NAME_MAX_LENGTH);
        String hostName = mHostName.getText();

        formatGuiTextField(mQueueName, QUEUE_NAME_MAX_LENGTH);
        String queueName = mQueueName.getText();

        LPRSubmissionPort lprSubmissionPort = new LPRSubmissionPort(hostName, queueName);

        Log.logError(this,"commitLprValues() not implemented"); //$NON-NLS-1$
    }

    private final void commitPlcValues()
    {
        formatGuiTextField(mPrinterName, HOST_NAME_MAX_LENGTH);
        String printerName = mPrinterName.getText();
        // Uses the same special queue name as checkPlcValues, so the committed port is the one
        // that was checked for duplicates.
        LPRSubmissionPort lprSubmissionPort = new LPRSubmissionPort(printerName, "PlcSpecialQueueName"); //$NON-NLS-1$
    }



    /**
     * Packs the dialog box, giving the tabbed pane a square size.
     */
    public void pack() 
    {
        // The first pack gives the tabbed pane its natural size; a 300 by 200 pane then gets a 300
        // by 300 preferred size and the second pack applies it.
        super.pack();
        Dimension size = mTabbedPane.getSize();
        int dimensionSize = Math.max(size.width, size.height);
        mTabbedPane.setPreferredSize(new Dimension(dimensionSize, dimensionSize));
        super.pack();
    }
    
}
