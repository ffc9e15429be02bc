/*
 * Resource keys for the labels and titles of the pen user interface, passed to
 * ResourceFactory.getLabel to get display text. PenModePanel and PenTable implement this interface
 * so they can use the constants without qualification.
 */
package com.syveno.peltwin.swing.pen;

public interface PenResourceDefinition
{
  /**
   * Titles for the dialogs that edit or insert monochrome and color pens, and for the color
   * chooser.
   */
  public static final String  PEN_EDIT_MONOCHROME_PENS_TITLE_ID         = "peltwin.pen.edit.monochrome.pens.title";
  public static final String  PEN_EDIT_COLOR_PENS_TITLE_ID              = "peltwin.pen.edit.color.pens.title";
  
  public static final String  PEN_INSERT_MONOCHROME_PENS_TITLE_ID           = "peltwin.pen.insert.monochrome.pens.title";
  public static final String  PEN_INSERT_COLOR_PENS_TITLE_ID              = "peltwin.pen.insert.color.pens.title";
  public static final String  PEN_CHOOSE_COLOR_TITLE_ID                 = "peltwin.pen.choose.color.title";
  
  /**
   * Labels for the fields of one pen entry: the bounds of its range and its width, pattern, status
   * and color settings.
   */
  public static final String  PEN_EDIT_RANGE_FROM_ID            = "peltwin.pen.edit.range.from";
  public static final String  PEN_EDIT_RANGE_TO_ID               = "peltwin.pen.edit.range.to";
  public static final String  PEN_EDIT_SETTINGS_WIDTH_ID         = "peltwin.pen.edit.settings.width";
  public static final String  PEN_EDIT_SETTINGS_PATTERN_ID       = "peltwin.pen.edit.settings.pattern";
  public static final String  PEN_EDIT_SETTINGS_STATUS_ID        = "peltwin.pen.edit.settings.status";
  public static final String  PEN_EDIT_SETTINGS_COLOR_ID         = "peltwin.pen.edit.settings.color";
  public static final String  PEN_EDIT_SETTINGS_SELECT_COLOR_ID       = "peltwin.pen.edit.settings.select.color";
  
  /**
   * Label for the mode group and for the four PenModePanel radio buttons, in the same order as the
   * buttons.
   */
  public static final String  PEN_PEN_MODE_GROUP_ID          = "peltwin.pen.pen.mode.group";
  public static final String  PEN_PRINTER_PENS_ID            = "peltwin.pen.printer.pens";
  public static final String  PEN_DOCUMENT_PENS_ID           = "peltwin.pen.document.pens";
  public static final String  PEN_CUSTOM_MONOCHROME_PENS_ID             = "peltwin.pen.custom.monochrome.pens";
  public static final String  PEN_CUSTOM_COLOR_PENS_ID         = "peltwin.pen.custom.color.pens";
  
  /**
   * Labels for the custom pen groups and their add, edit and remove actions.
   */
  public static final String  PEN_CUSTOM_MONOCHROME_PENS_GROUP_ID         = "peltwin.pen.custom.monochrome.pens.group";
  public static final String  PEN_CUSTOM_COLOR_PENS_GROUP_ID      = "peltwin.pen.custom.color.pens.group";
  public static final String  PEN_CUSTOM_ADD_ID              = "peltwin.pen.custom.add";
  public static final String  PEN_CUSTOM_EDIT_ID             = "peltwin.pen.custom.edit";
  public static final String  PEN_CUSTOM_REMOVE_ID           = "peltwin.pen.custom.remove";
  
  /**
   * Header of PenTable's first column, which shows the pen number range of each row.
   */
  public static final String  TABLE_PEN_NUMBER_ID            = "peltwin.table.pen.number";
}
