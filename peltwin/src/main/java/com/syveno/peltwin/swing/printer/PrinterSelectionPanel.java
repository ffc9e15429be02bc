package com.syveno.peltwin.swing.printer;

import com.syveno.peltwin.Printer;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.ArrayListComboBoxModel;
import com.syveno.swing.ResourceFactory;
import com.syveno.swing.TransparentComboBoxUI;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * <code>PrinterSelectionPanel</code> contains a combo box for visual selection
 * of an item contained within the model.
 * <pre>
 * +----------------------------------------------------------------+
 * |   Current Printer  #<printer_name>     _____________    ___    |
 * |                                       |_____________|__|_v_|   |
 * +----------------------------------------------------------------+
 * </pre>
 */
public class PrinterSelectionPanel extends JPanel implements PrinterResourceDefinition
{
  // components
  private JPanel mSelectPrinterPanel;
  private JPanel mNoPrinterPanel;
  private JComboBox mCombo;


  	// ------------
    // Construction
    // ------------

  /**
   * Default constructor.
   */
  public PrinterSelectionPanel()
  {
    super();

    // The combo must exist before createSelectPrinterPanel, which configures it, and before
    // updateContents, which reads its model.
    mCombo = new JComboBox( new ArrayListComboBoxModel() );

    mNoPrinterPanel     = this.createNoPrinterPanel();  // panel indicating that no printer are installed
    mSelectPrinterPanel = this.createSelectPrinterPanel();  // panel for selection of available printers

    // create main panel
    JPanel contentPanel = new JPanel();
    // OverlayLayout stacks both panels in the same place; updateContents keeps exactly one of them
    // visible.
    contentPanel.setLayout(new OverlayLayout(contentPanel));
    contentPanel.add(mNoPrinterPanel);
    contentPanel.add(mSelectPrinterPanel);
    contentPanel.setOpaque(false);

    super.setLayout(new BorderLayout(0,0));
  	super.add(contentPanel, BorderLayout.CENTER);

    // The model is still empty here, so the no-printer panel is shown first.
    this.updateContents();
  }


  	// ----------------
    // Panel properties
    // ----------------

  /**
   * Sets the current list of available printers for this
   * <code>PrinterSelectionPanel</code> to <code>printers</code>.
   */
  public void setAvailablePrinters(Printer[] printers)
  { List items = ((ArrayListComboBoxModel)mCombo.getModel()).asList();
    List printerItems = Arrays.asList(printers);
    List itemsToAdd;
    List itemsToRemove;

    // add all printers that are not yet in the list and remove all
    // printers that are already in the list but are not in the given
    // array
    itemsToAdd = new ArrayList(printerItems);
    // The list is adjusted rather than replaced, so printers already present keep their place and
    // new ones are appended in array order. Example: [A, B] with printers [B, C] adds C, removes A
    // and yields [B, C]. Matching uses equals; printers must not be null.
    itemsToAdd.removeAll(items);

    itemsToRemove = new ArrayList(items);
    itemsToRemove.removeAll(printerItems);

    // update combo model with items
    items.addAll(itemsToAdd);
    items.removeAll(itemsToRemove);

    this.updateContents();
  }

  /**
   * Returns the list of available printers for this
   * <code>PrinterSelectionPanel</code>.
   */
  public Printer[] getAvailablePrinters()
  { ArrayListComboBoxModel model = (ArrayListComboBoxModel)mCombo.getModel();
    // The array is sized exactly, so toArray fills it instead of allocating a new one.
    Printer[] printers = new Printer[model.getSize()];

    model.asList().toArray(printers);

    return printers;
  }

  /**
   * Sets the current selected printer for this
   * <code>PrinterSelectionPanel</code> to <code>printer</code>.
   */
  public void setSelectedPrinter(Printer printer)
  { mCombo.setSelectedItem(printer); }

  /**
   * Returns the current selected printer for this
   * <code>PrinterSelectionPanel</code>.
   */
  public Printer getSelectedPrinter()
  { return (Printer)mCombo.getSelectedItem(); }


  	// ------------------------
    // Event handler operations
    // ------------------------

  /**
   * Adds the supplied <code>ActionListener</code> to the list of objects
   * which are notified if the user selects an item from a combo box.
   */
  public void addActionListener(ActionListener listener)
  { listenerList.add(ActionListener.class, listener); }

  /**
   * Removes the supplied <code>ActionListener</code> from the list of objects
   * which are notified if the user selects an item from a combo box.
   */
  public void removeActionListener(ActionListener listener)
  { listenerList.remove(ActionListener.class, listener); }

  protected void fireActionPerformed()
  { ActionListener[] list = listenerList.getListeners(ActionListener.class);
    // Listeners see this panel as the source, not the combo box, with an empty command.
    ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "");

    for(int i = 0; i < list.length; i++)
    { list[i].actionPerformed(event); }
  }


  	// -----------------------------
    // Private panel helper operations
    // -----------------------------

  private final JPanel createNoPrinterPanel()
  { JPanel contentPanel = new JPanel(new BorderLayout(0,0));

    contentPanel.setOpaque(false);

    return contentPanel;
  }

  private final JPanel createSelectPrinterPanel()
  { Font font;

    // forward combo box selections to the registered action listeners
    AbstractAction action = new AbstractAction()
                            {
                              public void actionPerformed(ActionEvent e)
                              { fireActionPerformed(); }
                            };
    // JComboBox fires its action on user selection and also on setSelectedItem, so
    // setSelectedPrinter notifies the listeners too.
    mCombo.setAction(action);

    // create transparent combo
    TransparentComboBoxUI comboUI = new TransparentComboBoxUI();
    // The UI is installed before the font and colors are set, so installing it cannot overwrite
    // them.
    mCombo.setUI(comboUI);

    // set up text font
    font = mCombo.getFont();
    // Bold and three points larger, e.g. 12 becomes 15.
    font = font.deriveFont(Font.BOLD, font.getSize()+3);
    mCombo.setFont(font);

    mCombo.setForeground(SystemColor.window);

    mCombo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    mCombo.setOpaque(false);

    PrinterListCellRenderer renderer = new PrinterListCellRenderer();
    renderer.setIconVisible(false);
    mCombo.setRenderer(renderer);
    mCombo.setBorder(new EmptyBorder(0,0,0,0));

    // create label "Current Printer"
    ResourceFactory rf = PeltSwingUtilities.getResourceFactory();
    JLabel printerLabel;

    printerLabel = new JLabel(rf.getLabel(PRINTER_CURRENT_PRINTER_ID), SwingConstants.LEADING);

    font = printerLabel.getFont();
    font = font.deriveFont(Font.BOLD, font.getSize()+3);
    printerLabel.setFont(font);

    printerLabel.setForeground(SystemColor.window);
    // Ties the label to the combo for mnemonics and accessibility.
    printerLabel.setLabelFor(mCombo);

    // built up panel
    JPanel panel = new JPanel(new BorderLayout(12,0));
    panel.add(printerLabel, BorderLayout.LINE_START);
    panel.add(mCombo, BorderLayout.CENTER);
    panel.setOpaque(false);

    JPanel containerPanel = new JPanel(new BorderLayout(0,0));
    // PAGE_START keeps the row at its natural height at the top instead of stretching it.
    containerPanel.add(panel, BorderLayout.PAGE_START);
    containerPanel.setOpaque(false);

    return containerPanel;
  }

  /**
   * Updates the contents of this combo box panel.
   */
  private final void updateContents()
  {
    // Visibility does not follow the model by itself, so this must run after every change to the
    // printer list.
    if(((ArrayListComboBoxModel)mCombo.getModel()).getSize() == 0)
    {
      mSelectPrinterPanel.setVisible(false);
      mNoPrinterPanel.setVisible(true);
    }
    else
    {
      mNoPrinterPanel.setVisible(false);
      mSelectPrinterPanel.setVisible(true);
    }
  }

}
