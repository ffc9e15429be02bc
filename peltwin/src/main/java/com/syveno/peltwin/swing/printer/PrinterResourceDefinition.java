/*
 * Resource ids for the printer UI, held as string constants in an interface. Classes that
 * implement it, such as PrinterQueuePanel and PrinterSelectionPanel, can then refer to the ids
 * without qualification. The values are lookup keys: shown code passes them to
 * ResourceFactory.getLabel, either directly or as JTable column identifiers that the queue panel's
 * header renderer translates. Keys are grouped by screen area, and each group shares a dotted
 * prefix.
 */
package com.syveno.peltwin.swing.printer;

/**
 * <code>PrinterResourceDefinition</code> contains the resource IDs for all UI
 * entities within the <code>peltwin.swing.printer</code> package.
 */
public interface PrinterResourceDefinition
{
  // LPR Port Properties entities
  public static final String LPR_PORT_PROPERTIES_TITLE_ID = "print_exec_light.lpr.port.properties.title";
  /**
   * Interface fields are implicitly public, static and final, so the modifiers written here change
   * nothing. These two LPR port keys share the print_exec_light.lpr.port.properties prefix with
   * the title key above, not the peltwin prefix used by the later groups.
   */
  public static final String LPR_PORT_PROPERTIES_HOST_NAME_ID = "print_exec_light.lpr.port.properties.host.name";
  public static final String LPR_PORT_PROPERTIES_QUEUE_NAME_ID = "print_exec_light.lpr.port.properties.queue.name";

  // Destination entities
  public final static String DESTINATION_BY_DEFAULT = ".default";

  // Printer Information Group entities
  public static final String PRINTER_INFORMATION_GROUP_ID                 = "peltwin.printer.information.group";
  /**
   * Entries in this group extend the group key's prefix. For example,
   * peltwin.printer.information.group is followed by peltwin.printer.information.printer.name.
   */
  public static final String PRINTER_INFORMATION_PRINTER_NAME_ID          = "peltwin.printer.information.printer.name";
  public static final String PRINTER_INFORMATION_SUPPORTED_EMULATIONS_ID  = "peltwin.printer.information.supported.emulations";
  public static final String PRINTER_INFORMATION_PRINTER_MODEL_ID         = "peltwin.printer.information.printer.model";
  public static final String PRINTER_INFORMATION_PRINTER_PORT_ID          = "peltwin.printer.information.printer.port";
  public static final String PRINTER_INFORMATION_PRINTER_FEEDBACK_ID      = "peltwin.printer.information.printer.feedback";
  /**
   * The yes and no keys sit one level below the feedback key and provide the text for its two
   * possible values.
   */
  public static final String PRINTER_INFORMATION_PRINTER_FEEDBACK_YES_ID  = "peltwin.printer.information.printer.feedback.yes";
  public static final String PRINTER_INFORMATION_PRINTER_FEEDBACK_NO_ID   = "peltwin.printer.information.printer.feedback.no";
  public static final String PRINTER_INFORMATION_PRINTER_STATUS_ID        = "peltwin.printer.information.printer.status";

  // Printer Installation Wizard Completion Page
  public static final String PRINTER_INSTALL_PAGE_GROUP_ID       = "peltwin.printer.install.page.group";
  /**
   * These keys all share the peltwin.printer.install.page prefix, as does the group key above
   * them.
   */
  public static final String PRINTER_INSTALL_PAGE_STATUS_ID      = "peltwin.printer.install.page.status";
  public static final String PRINTER_INSTALL_PAGE_DESCRIPTION_ID = "peltwin.printer.install.page.description";
  public static final String PRINTER_INSTALL_PAGE_CONTINUE_ID    = "peltwin.printer.install.page.continue";
  public static final String PRINTER_INSTALL_PAGE_ADD_ID         = "peltwin.printer.install.page.add";

  // Printer Attributes
  public static final String PRINTER_ATTRIBUTES_GROUP_ID      = "peltwin.printer.attributes.group";
  public static final String PRINTER_ATTRIBUTES_DESCRIPTION_ID  = "peltwin.printer.attributes.description";
  public static final String PRINTER_ATTRIBUTES_PRINTER_NAME_ID  = "peltwin.printer.attributes.printer.name";

  // Printer Properties Dialog
  public static final String PRINTER_PROPERTIES_TITLE_ID         = "peltwin.printer.properties.title";
  /**
   * Card keys for the properties dialog, alongside its title key.
   */
  public static final String PRINTER_PROPERTIES_GENERAL_CARD_ID = "peltwin.printer.properties.general.card";
  public static final String PRINTER_PROPERTIES_PORT_CARD_ID     = "peltwin.printer.properties.port.card";

  // Device status
  public static final String PRINTER_DEVICE_STATUS_GROUP_ID    = "peltwin.printer.device.status.group";
  /**
   * Column keys label the device status table headers, and the row keys below label its rows.
   */
  public static final String PRINTER_DEVICE_STATUS_COLUMN_NAME_ID = "peltwin.printer.device.status.column.name";
  public static final String PRINTER_DEVICE_STATUS_COLUMN_STATUS_ID = "peltwin.printer.device.status.column.status";
  public static final String PRINTER_DEVICE_STATUS_ROW_PRINTER_ID = "peltwin.printer.device.status.row.printer";
  public static final String PRINTER_DEVICE_STATUS_ROW_FOLDER_ID  = "peltwin.printer.device.status.row.folder";
  public static final String PRINTER_DEVICE_STATUS_ROW_PUNCHER_ID = "peltwin.printer.device.status.row.puncher";
  public static final String PRINTER_DEVICE_STATUS_ROW_REINFORCER_ID = "peltwin.printer.device.status.row.reinforcer";

  // Printer Update Command
  public static final String PRINTER_UPDATE_TITLE_ID       = "peltwin.printer.update.title";
  public static final String PRINTER_UPDATE_DESCRIPTION_ID = "peltwin.printer.update.description";

  // Media status
  public static final String PRINTER_MEDIA_STATUS_COLUMN_FEEDER_ID = "peltwin.printer.media.status.column.feeder";
  public static final String PRINTER_MEDIA_STATUS_COLUMN_SIZE_ID   = "peltwin.printer.media.status.column.size";
  public static final String PRINTER_MEDIA_STATUS_COLUMN_TYPE_ID   = "peltwin.printer.media.status.column.type";
  public static final String PRINTER_MEDIA_STATUS_COLUMN_STATUS_ID = "peltwin.printer.media.status.column.status";

  /**
   * Row label keys for the media status table, separate from its column keys above.
   */
  public static final String PRINTER_MEDIA_STATUS_ROW_ROLL_ID = "peltwin.printer.media.status.row.roll";
  public static final String PRINTER_MEDIA_STATUS_ROW_TRAY_ID = "peltwin.printer.media.status.row.tray";

  /**
   * Value keys for the media status column's two states.
   */
  public static final String PRINTER_MEDIA_STATUS_VALUE_OK_ID    = "peltwin.printer.media.status.value.ok";
  public static final String PRINTER_MEDIA_STATUS_VALUE_EMPTY_ID = "peltwin.printer.media.status.value.empty";

  // Queue status
  public static final String PRINTER_QUEUE_COLUMN_JOB_NAME_ID   = "peltwin.printer.queue.column.job.name";
  /**
   * PrinterQueuePanel uses these four keys, in this order, as its table column identifiers.
   * Renaming a value changes which label its header shows.
   */
  public static final String PRINTER_QUEUE_COLUMN_USER_NAME_ID  = "peltwin.printer.queue.column.user.name";
  public static final String PRINTER_QUEUE_COLUMN_STATUS_ID     = "peltwin.printer.queue.column.status";
  public static final String PRINTER_QUEUE_COLUMN_RANK_ID       = "peltwin.printer.queue.column.rank";

  // Status Bar
  public static final String PRINTER_GLOBAL_STATUS_ID             = "peltwin.printer.global.status";
  /**
   * The error and warning keys extend the global status key with a suffix.
   */
  public static final String PRINTER_GLOBAL_STATUS_ERROR_ID       = "peltwin.printer.global.status.error";
  public static final String PRINTER_GLOBAL_STATUS_WARNING_ID     = "peltwin.printer.global.status.warning";

  // Ribbon Panel
  public static final String PRINTER_CURRENT_PRINTER_ID = "peltwin.printer.current.printer";
}
