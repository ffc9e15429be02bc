/*
 * Selection menu over a ListModel of printers. It only supplies each item's display text, by
 * casting the item to Printer and returning its name, so every element of the model must be a
 * Printer.
 */
package com.syveno.peltwin.swing.printer;

import com.syveno.peltwin.Printer;
import com.syveno.swing.GuiItemSelectionMenu;

import javax.swing.Action;
import javax.swing.ListModel;

/**
 * Implementation of <code>GuiItemSelectionMenu</code> for <code>Printer</code>.
 */
public class PrinterSelectionMenu extends GuiItemSelectionMenu
{

  public PrinterSelectionMenu(ListModel model)
  { super(model); }

  public PrinterSelectionMenu(ListModel model, Action action)
  { super(model, action); }


  protected String getItemText(Object item)
  { return ((Printer)item).getName(); }
}
