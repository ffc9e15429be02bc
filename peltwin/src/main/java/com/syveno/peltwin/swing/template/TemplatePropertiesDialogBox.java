/*
 * A modal dialog that shows a template's name and default flag in one General tab and, on OK,
 * validates the name and writes it back to the template. The OK button is enabled, and made the
 * Enter default, only while the name field is non-empty; change events from the information panel
 * re-check this. Change listeners are added when the window opens and removed when it closes. The
 * selected tab is saved to and restored from user preferences under one key, and closing the
 * window acts like Cancel.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.Printer;
import com.syveno.peltwin.Template;
import com.syveno.peltwin.TemplateHome;
import com.syveno.peltwin.UserPreferences;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.GuiDialog;
import com.syveno.swing.ResourceFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TemplatePropertiesDialogBox
    extends GuiDialog
    implements GeneralResourceDefinition, TemplateResourceDefinition, ChangeListener
{

    public TemplatePropertiesDialogBox(Template aTemplate, Frame aParent)
    {
        super(aParent);

        // set the dialog's variables
        mTemplate = aTemplate;

        ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();
        String factoryTemplateName = resourceFactory.getLabel(TEMPLATE_VIEW_FACTORY_TEMPLATE_ID);
        // This is decided once, from the name the template has when the dialog opens, and a
        // factory template's name is never checked on OK.
        mIsFactoryTemplate = mTemplate.getName().equals(factoryTemplateName);

        mTabbedPane = new JTabbedPane();

        // create all the components (except the buttons)
        mTemplateInformationPanel = new TemplateInformationPanel(2);
        mTemplateInformationPanel.setTemplateName(mTemplate.getName());
        mTemplateInformationPanel.setTemplateAsDefault(mTemplate.isDefaultTemplate());

        // create the OK button
        // NOTE don't set the default button because it happens in updateOkButton

        mOkButton = new JButton();


        // organize the components, first tab
        JPanel myGeneralPanel = createGeneralCard();
        myGeneralPanel.setBorder(new EmptyBorder(24, 24, 24, 24));


        String label = resourceFactory.getLabel(TEMPLATE_PROPERTIES_GENERAL_CARD_ID);
        mTabbedPane.addTab(label, myGeneralPanel);

        super.setClientPane(mTabbedPane);

        // add all the buttons
        Action theAction;

        theAction = new OkAction();
        resourceFactory.configureActionProperties(theAction, "general.ok");
        mOkButton.setAction(theAction);
        super.addButton(mOkButton);
        // Putting the actions into the root pane's action map under these keys lets any input-map
        // binding that uses the same keys trigger OK and Cancel.
        super.getRootPane().getActionMap().put("general.ok", theAction);

        JButton cancelButton = new JButton();
        theAction = new CancelAction();
        resourceFactory.configureActionProperties(theAction, "general.cancel");
        cancelButton.setAction(theAction);
        super.addButton(cancelButton);
        super.getRootPane().getActionMap().put("general.cancel", theAction);

        // set the title
        label = resourceFactory.getMessage(TEMPLATE_PROPERTIES_TITLE_ID);
        super.setTitle(label);

        // Closing is handled in processWindowEvent, which routes WINDOW_CLOSING to
        // processCancelCommand.
        super.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        // update the dialog box
        updateDialog();

        // This runs after updateDialog so the initial OK state reflects the name already in the
        // panel.
        updateOkButton();
    }


    public void pack()
    {
        // The first pack gives the tabbed pane a real size to measure, and the second applies the
        // squared preferred size. For example, a 320 by 210 pane is set to 320 by 320, and the
        // dialog is then packed again to fit it.
        super.pack();

        // size of the tabbed pane after the first layout
        Dimension preferredSize = mTabbedPane.getSize();

        // equalize the size according to which side is the biggest
        int maxSide = Math.max(preferredSize.width, preferredSize.height);
        preferredSize.width = maxSide;
        preferredSize.height = maxSide;
        mTabbedPane.setPreferredSize(preferredSize);

        super.pack();
    }


    public class CancelAction
        extends AbstractAction
    {

        public void actionPerformed(ActionEvent anEvent)
        {
            processCancelCommand();
        }
    }


    public class OkAction
        extends AbstractAction
    {

        public void actionPerformed(ActionEvent anEvent)
        {
            processOkCommand();
        }
    }


    public void stateChanged(ChangeEvent anEvent)
    {
        Object source = anEvent.getSource();

        // This is reached only between WINDOW_OPENED and WINDOW_CLOSED, the period when this
        // dialog is registered as a listener.
        if (source == mTemplateInformationPanel)
        {
            // information panel
            updateOkButton();
        }
        else if (source == mTabbedPane)
        {
            // nothing to do for tab changes
        }
    }


    private void processCancelCommand()
    {
        // The dialog is disposed without calling commitValues, so the template keeps its values.
        dispose();
    }


    private final void processOkCommand()
    {
        // valide template name

        boolean isValidForOk = true;
        // The non-short-circuit &= runs each validator even after an earlier one has failed.
        isValidForOk &= validateTemplateName();

        // validate default
        isValidForOk &= validateSetAsDefault();

        if (isValidForOk)
        {
            // perform OK
            commitValues();
            dispose();
        }
    }


    private final void commitValues()
    {
        // Only the name is written back to the template here.
        mTemplate.setName(mTemplateInformationPanel.getTemplateName());

    }


    private final JPanel createGeneralCard()
    {
        JPanel panel = new JPanel(new BorderLayout(0, 0));

        // add the template information panel
        panel.add(mTemplateInformationPanel, BorderLayout.PAGE_START);

        panel.setOpaque(false);

        return panel;
    }


    private final void updateDialog()
    {
        // update information panel
        mTemplateInformationPanel.setTemplateName(mTemplate.getName());
        // Reloads the panel from the template; the constructor has already set the same values
        // just before this call.
        mTemplateInformationPanel.setTemplateAsDefault(mTemplate.isDefaultTemplate());

    }


    private final boolean validateTemplateName()
    {
        boolean isValid = false;
        String name = mTemplateInformationPanel.getTemplateName();

        Printer targetPrinter = mTemplate.getTargetedPrinter();
        TemplateHome templateHome = TemplateHome.getTemplateHome();
        // The lookup runs for every template, but its result is used only when the template is not
        // the factory template.
        Template[] templatesWithName = templateHome.getTemplatesWithName(name, targetPrinter);

        String factoryTemplateName = PeltSwingUtilities.getResourceFactory().getLabel(TEMPLATE_VIEW_FACTORY_TEMPLATE_ID);

        // check template name only if not factory template
        if (!mIsFactoryTemplate)
        {
            // check for no name
            if (name.length() == 0)
            {
                // invalid name
                TemplateMessages.showErrorNoName(this);

                // Focus goes back to the information panel so the name can be fixed, and the
                // dialog stays open because isValid is still false.
                mTemplateInformationPanel.requestFocus();
            }
            else
            {
                // check for duplicate name
                boolean isTemplateWithNameExists = false;
                // Only the first match is compared, and keeping the template's own name passes
                // because that match equals mTemplate. For example, renaming user template A to B
                // while another template named B exists for the same targeted printer returns that
                // other B first, so the duplicate error is shown.
                if (templatesWithName.length >= 1)
                {
                    isTemplateWithNameExists = !mTemplate.equals(templatesWithName[0]) &&
                                               (templatesWithName[0] != null);
                }

                // check for duplicate with factory template
                if (!isTemplateWithNameExists && !name.equals(factoryTemplateName))
                {
                    // Reached only when no other template has the name and the name differs from
                    // the factory label. A user template with the factory name would otherwise be
                    // treated as the factory template by the renderer and by this dialog.
                    isValid = true;
                }
                else
                {
                    TemplateMessages.showErrorDuplicateName(this);
                    mTemplateInformationPanel.requestFocus();
                }
            }
        }
        else
        {
            isValid = true;
        }

        return isValid;
    }


    private final boolean validateSetAsDefault()
    {
        // Always accepts, so only validateTemplateName can stop OK.
        return true;
    }


    private final void updateOkButton()
    {
        // With no case labels, every tab index takes the default branch, so the name check applies
        // whichever tab is selected.
        switch (mTabbedPane.getSelectedIndex())
        {
          default:
              String name = mTemplateInformationPanel.getTemplateName();
              mOkButton.setEnabled(name.length() != 0);
        }

        if (mOkButton.isEnabled())
        {
            // Enter triggers OK only while the button is enabled; when the name is empty the
            // default button is cleared.
            getRootPane().setDefaultButton(mOkButton);
        }
        else
        {
            getRootPane().setDefaultButton(null);
        }
    }


    protected void processWindowEvent(WindowEvent anEvent)
    {
        super.processWindowEvent(anEvent);

        int eventID = anEvent.getID();
        if (eventID == WindowEvent.WINDOW_OPENED)
        {
            // window is opened. Set current tab.
            UserPreferences userPrefs = UserPreferences.getCurrentUserPreferences();
            // Any stored value other than GENERAL_CARD falls back to it; for example, a saved 2
            // becomes 0, the index of the General tab.
            int cardNumber = userPrefs.getCardNumber("destinationProperties");

            switch (cardNumber)
            {
              case GENERAL_CARD:
                  mTemplateInformationPanel.requestFocus();
                  break;

              default:
                  cardNumber = GENERAL_CARD;
                  mTemplateInformationPanel.requestFocus();
                  break;
            }

            mTabbedPane.setSelectedIndex(cardNumber);

            // The listeners are added after the tab is selected, so that initial selection does
            // not reach stateChanged.
            mTabbedPane.addChangeListener(this);
            mTemplateInformationPanel.addChangeListener(this);
        }
        else if (eventID == WindowEvent.WINDOW_CLOSING)
        {
            processCancelCommand();
        }
        else if (eventID == WindowEvent.WINDOW_CLOSED)
        {
            // The tab is saved on WINDOW_CLOSED, which follows dispose, so both OK and Cancel save
            // it.
            int cardNumber = mTabbedPane.getSelectedIndex();
            UserPreferences userPrefs = UserPreferences.getCurrentUserPreferences();
            userPrefs.setCardNumber("destinationProperties", cardNumber);

            mTabbedPane.removeChangeListener(this);
            mTemplateInformationPanel.removeChangeListener(this);
        }
    }


    /**
     * The index of the General tab, the only tab added.
     */
    private static final int GENERAL_CARD = 0;

    private JButton mOkButton;

    private JTabbedPane mTabbedPane;

    private TemplateInformationPanel mTemplateInformationPanel = null;

    private Template mTemplate;
    private boolean mIsFactoryTemplate;
}
