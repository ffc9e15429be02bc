/*
 * Builds the job accounting section: a titled separator, an icon and a centre area that overlays a
 * "not supported" message with the accounting controls, showing one of the two at a time. The
 * constructor picks integer or free-text editors for the user and account ids, then builds both
 * content panels. Building the supported panel reads the printer's committed options and decides
 * whether accounting is mandatory, which later forces getAccountingEnabled to true. Callers switch
 * views with setAccountingSupported and load or read the checkbox and ids through the setters and
 * getters. The checkbox drives the id fields only while the panel is displayable, because its
 * listener is attached in addNotify and removed in removeNotify.
 */
package com.syveno.peltwin.swing.job;

import com.syveno.device_module.DeviceSettingPaths;
import com.syveno.device_module.device.AccountLogging;
import com.syveno.peltwin.Printer;
import com.syveno.peltwin.PrinterHome;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.setting_module.SettingDescription;
import com.syveno.swing.GuiIntegerField;
import com.syveno.swing.GuiMessage;
import com.syveno.swing.GuiTextField;
import com.syveno.swing.GuiTitledSeparator;
import com.syveno.swing.ResourceFactory;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class JobAccountingPanel
  extends JPanel
  implements JobResourceDefinition, ActionListener
{
  private JCheckBox                   mEnableAccountingEditor;
  private JPanel                      mAccountingContents;
  private JPanel                      mAccountingSupportedContents;
  private JPanel                      mAccountingNotSupportedContents;
  private JLabel                      mUserIdLabel;
  private GuiTextField                mUserIdEditor;
  private JLabel                      mAccountIdLabel;
  private GuiTextField                mAccountIdEditor;
  /**
   * Set while the supported contents are built. When true, the checkbox gets no resource
   * properties, is left out beside the id fields, and getAccountingEnabled reports true whatever
   * its state.
   */
  private boolean                     mMandatoryAccounting  = false;
  /**
   * Chosen in the constructor; it decides whether the account editor is a GuiIntegerField, and
   * every account setter, getter and digit limit branches on it and casts accordingly.
   */
  private boolean                     mIsAccountIdNumber    = true;
  /**
   * Same role as mIsAccountIdNumber, for the user id editor.
   */
  private boolean                     mIsUserIdNumber       = true;
  private Printer                     mAssociatedPrinter    = null;



  public JobAccountingPanel(boolean showIdFields, boolean isAccountIdNumber, boolean isUserIdNumber, Printer associatedPrinter)
  {
    super(new BorderLayout((24), (6)));

    mIsAccountIdNumber = isAccountIdNumber;
    mIsUserIdNumber = isUserIdNumber;
    
    // A null printer falls back to the default printer, which must exist because
    // createAccountingSupportedContents reads its committed options.
    if (associatedPrinter == null)
    {
      // get default printer
      mAssociatedPrinter = PrinterHome.getPrinterHome().getDefaultPrinter();
    }
    else
    {
      mAssociatedPrinter = associatedPrinter;
    }
    
    mEnableAccountingEditor        = new JCheckBox();
    mAccountingContents            = new JPanel();
    mUserIdLabel                   = new JLabel();
    if (mIsUserIdNumber)
    {
      // Numeric ids use GuiIntegerField; the casts in setUserId, getUserId and setUserIdDigits
      // depend on this choice.
      mUserIdEditor                  = new GuiIntegerField();
    }
    else
    {
      mUserIdEditor                  = new GuiTextField();
    }
    
    mAccountIdLabel                = new JLabel();
    if (mIsAccountIdNumber)
    {
      mAccountIdEditor               = new GuiIntegerField();
    }
    else
    {
      mAccountIdEditor               = new GuiTextField();
    }

    // Must come after the printer and editors are assigned: the builder places these editors and
    // reads the printer to set mMandatoryAccounting.
    mAccountingSupportedContents   = this.createAccountingSupportedContents(showIdFields);
    mAccountingNotSupportedContents = this.createAccountingNotSupportedContents();



    ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();

    GuiTitledSeparator separator = new GuiTitledSeparator();

    String separatorResourceId = ("print_exec_light.job.accounting.group");
    separator.setText(resourceFactory.getLabel(separatorResourceId));

    JLabel imageLabel = new JLabel(resourceFactory.getImageIcon(separatorResourceId, JLabel.LEFT));


// Overlay Layout


    mAccountingContents.setLayout(new OverlayLayout(mAccountingContents));
    // Both alternatives share the same overlay area, so visibility rather than layout decides
    // which one shows.
    mAccountingContents.add(mAccountingNotSupportedContents);
    mAccountingContents.add(mAccountingSupportedContents);
    mAccountingContents.setOpaque(false);

    // Only the message view shows until setAccountingSupported(true) is called.
    mAccountingSupportedContents.setVisible(false);




    imageLabel.setHorizontalAlignment(SwingConstants.LEFT);
    imageLabel.setVerticalAlignment(SwingConstants.TOP);




    super.add(separator,        BorderLayout.PAGE_START);
    super.add(imageLabel,       BorderLayout.LINE_START);
    super.add(mAccountingContents, BorderLayout.CENTER);
  }




  /**
   * After each call exactly one overlaid panel is visible: true shows the checkbox and id fields,
   * false the message.
   */
  public void setAccountingSupported(boolean isSupported)
  {
// Overlay Layout
    mAccountingSupportedContents.setVisible(isSupported);
    mAccountingNotSupportedContents.setVisible(!isSupported);
  }




  /**
   * Calls updateAccountingIds directly because JCheckBox.setSelected fires no ActionEvent, so
   * actionPerformed would not refresh the id fields.
   */
  public void setAccountingEnabled(boolean accountingEnabled)
  {
    mEnableAccountingEditor.setSelected(accountingEnabled);
    this.updateAccountingIds(accountingEnabled);
  }




  /**
   * Mandatory accounting overrides the checkbox, so the result is true even when the box is
   * unselected.
   */
  public boolean getAccountingEnabled()
  {
    if (mMandatoryAccounting == true)
    {
      return true;
    }
    return mEnableAccountingEditor.isSelected();
  }




  /**
   * For numeric ids the string is parsed with new Integer; input that fails to parse, such as
   * "12a" or null, sets the field to 0. For text ids the string is shown as given.
   */
  public void setUserId(String userId)
  {


    if (mIsUserIdNumber)
    {
      try
      {
        Integer value = new Integer(userId);
        ((GuiIntegerField) mUserIdEditor).setValue(value);

      }
      catch (NumberFormatException except)
      {
        ((GuiIntegerField) mUserIdEditor).setValue(0);

      }
    }
    else
    {
      mUserIdEditor.setText(userId);
    }
  }




  /**
   * Numeric ids come back as the field's value in decimal. Text ids are trimmed and a blank field
   * yields "0", so blank text and a numeric zero read the same.
   */
  public String getUserId()
  {
    if (mIsUserIdNumber)
    {
      return String.valueOf((((GuiIntegerField) mUserIdEditor).getValue()));
    }
    else
    {

    String val = mUserIdEditor.getText().trim();
    if (val.equals(""))
    {
      return "0";
    }
    else
    {
      return val;
    }
    }
  }




  /**
   * Same parsing rules as setUserId: unparsable or null input on a numeric field becomes 0.
   */
  public void setAccountId(String accountId)
  {
    if (mIsAccountIdNumber)
    {
      try
      {
        Integer value = new Integer(accountId);
        ((GuiIntegerField) mAccountIdEditor).setValue(value);

      }
      catch (NumberFormatException except)
      {
        ((GuiIntegerField) mAccountIdEditor).setValue(0);

      }
    }
    else
    {
      mAccountIdEditor.setText(accountId);
    }
  }




  /**
   * Mirrors getUserId: a blank text field is reported as "0".
   */
  public String getAccountId()
  {
    if (mIsAccountIdNumber)
    {
      return String.valueOf(((GuiIntegerField) mAccountIdEditor).getValue());

    }
    else
    {
      String val = mAccountIdEditor.getText().trim();
    if (val.equals(""))
    {
      return "0";
    }
    else
    {
      return val;
    }
    }
  }




  //##############################################################################################

  // implementation of ActionListener

  //##############################################################################################

  public void actionPerformed(ActionEvent event)
  {
    // Keeps the id labels and editors enabled only while the checkbox is ticked.
    this.updateAccountingIds(mEnableAccountingEditor.isSelected());
  }




  public void addNotify()
  {
    super.addNotify();

    // Added after super.addNotify and removed in removeNotify, so adding and removing the panel
    // repeatedly never leaves more than one registration.
    mEnableAccountingEditor.addActionListener(this);
  }




  public void removeNotify()
  {
    mEnableAccountingEditor.removeActionListener(this);

    super.removeNotify();
  }




  /**
   * With showIdFields the result stacks the checkbox (left out when accounting is mandatory) above
   * a label column and an editor column. Without them it holds only the checkbox.
   */
  private final JPanel createAccountingSupportedContents(boolean showIdFields)
  {
    ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();

// check whether accounting is mandatory

    SettingDescription[] committedPrinterOptions = mAssociatedPrinter.getCommittedPrinterOptions();

    SettingDescription accountLogging =
     SettingDescription.lookup(DeviceSettingPaths.SP_OPTIONS_ACCOUNT_LOGGING, committedPrinterOptions);

    // Accounting is mandatory only when the account-logging option equals ACCOUNT_LOGGING_YES;
    // this assignment is what makes getAccountingEnabled return true.
    mMandatoryAccounting = accountLogging.getSettingValue().equals(AccountLogging.ACCOUNT_LOGGING_YES);

    if (mMandatoryAccounting == false)
    {
      // The checkbox gets its label and other button properties from resources only when the user
      // can toggle accounting.
      resourceFactory.configureButtonProperties(mEnableAccountingEditor, "print_exec_light.job.accounting.enable.accounting");
    }


    JPanel idsPanel        = null;

    JPanel labelsPanel     = null;

    JPanel editorsPanel    = null;

    JPanel panel           = null;



    panel = new JPanel();
    panel.setOpaque(false);

    if (showIdFields)
    {

// ##############################################################################################
      
// user id and account id labels
      
// ##############################################################################################
      
      

      mUserIdLabel.setText(resourceFactory.getLabel("print_exec_light.job.accounting.user.id"));
      mAccountIdLabel.setText(resourceFactory.getLabel("print_exec_light.job.accounting.account.id"));

      // Single-column grids with a 5-pixel vertical gap, one row for the user id and one for the
      // account id.
      labelsPanel = new JPanel(new GridLayout((0), (1), (0), (5)));
      labelsPanel.add(mUserIdLabel);
      labelsPanel.add(mAccountIdLabel);
      labelsPanel.setOpaque(false);



// ##############################################################################################
      
// user id and account id edit boxes
      
// ##############################################################################################
      
      


      editorsPanel = new JPanel(new GridLayout((0), (1), (0), (5)));
      editorsPanel.add(mUserIdEditor);
      editorsPanel.add(mAccountIdEditor);
      editorsPanel.setOpaque(false);



// ##############################################################################################
      
// Both user and account id in one panel
      
// ##############################################################################################
      


      idsPanel = new JPanel(new BorderLayout((24), (0)));
      idsPanel.add(labelsPanel,     BorderLayout.LINE_START);
      idsPanel.add(editorsPanel,    BorderLayout.CENTER);
      idsPanel.setOpaque(false);



      panel.setLayout(new BorderLayout((0), (6)));
     
      if (mMandatoryAccounting == false)
      {
        // The 24-pixel left inset indents the id fields under the checkbox; when the checkbox is
        // absent there is nothing to indent under.
        idsPanel.setBorder(new EmptyBorder((0), (24), (0), (0)));
        panel.add(mEnableAccountingEditor, BorderLayout.PAGE_START);
      }
      else
      {
        idsPanel.setBorder(new EmptyBorder((0), (0), (0), (0)));
      }
      
      panel.add(idsPanel,                BorderLayout.CENTER);


      // Placing the block at PAGE_START of another BorderLayout keeps it at its preferred height
      // at the top instead of stretching to fill the overlay.
      JPanel pan = new JPanel(new BorderLayout(0, 0));
      pan.add(panel, BorderLayout.PAGE_START);
      pan.setOpaque(false);
      panel = pan;
    }

    else // not showIdFields
    {

// ##############################################################################################

// (not) Show id fields --- AccountingPanel

// ##############################################################################################



      panel.setLayout(new BorderLayout((0), (0)));
      panel.add(mEnableAccountingEditor,   BorderLayout.PAGE_START);
    }

    return panel;
  }




  /**
   * Holds only the resource message, pinned to the top and transparent.
   */
  private final JPanel createAccountingNotSupportedContents()
  {
    ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();



    GuiMessage message = new GuiMessage(resourceFactory.getMessage("print_exec_light.job.accounting.message"));

    JPanel panel = new JPanel(new BorderLayout((0), (0)));
    panel.add(message, BorderLayout.PAGE_START);

    panel.setOpaque(false);

    return panel;
  }




  /**
   * Enables the labels and makes both editors editable together. Enabled editors get the system
   * window colours; disabled ones take this panel's background and foreground so they read as
   * inactive.
   */
  private final void updateAccountingIds(boolean enabled)
  {
    mUserIdLabel.setEnabled(enabled);
    mUserIdEditor.setEnabled(enabled);
    mUserIdEditor.setEditable(enabled);

    mAccountIdLabel.setEnabled(enabled);
    mAccountIdEditor.setEnabled(enabled);
    mAccountIdEditor.setEditable(enabled);


    if (enabled)
    {
      mUserIdEditor.setBackground(SystemColor.window);
      mUserIdEditor.setForeground(SystemColor.windowText);

      mAccountIdEditor.setBackground(SystemColor.window);
      mAccountIdEditor.setForeground(SystemColor.windowText);



    }
    else
    {
      mUserIdEditor.setBackground(getBackground());
      mUserIdEditor.setForeground(getForeground());

      mAccountIdEditor.setBackground(getBackground());
      mAccountIdEditor.setForeground(getForeground());



    }
  }




	/**
	 * For numeric fields the digit count becomes a range of 0 to 10^digits - 1; for example, 4
	 * gives 0 to 9999. From 10 digits up, the double-to-int cast clamps to Integer.MAX_VALUE. Text
	 * fields receive the count through setDigits.
	 */
	public void setAccountIdDigits(int digits)
	{
		if (mIsAccountIdNumber)
		{
			((GuiIntegerField) mAccountIdEditor).setRange(0, (int)(Math.pow(10.0, digits)-1));
		}
		else
		{
			mAccountIdEditor.setDigits(digits);
		}
	}




	/**
	 * Same as setAccountIdDigits for the user id; for example, 3 digits allow 0 to 999.
	 */
	public void setUserIdDigits(int digits)
	{
		if (mIsUserIdNumber)
		{
			((GuiIntegerField) mUserIdEditor).setRange(0, (int)(Math.pow(10.0, digits)-1));
		}
		else
		{
			mUserIdEditor.setDigits(digits);
		}
	}

}
