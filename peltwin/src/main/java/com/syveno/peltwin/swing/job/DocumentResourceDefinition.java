/*
 * Holds string keys that a resource factory turns into dialog titles, tab labels, group labels and
 * icons for document views. Interface fields are implicitly public static final.
 * DocumentPropertiesDialogBox implements this interface, so it uses the keys without qualification
 * and passes them to getLabel, getMessage or getImageIcon.
 */
package com.syveno.peltwin.swing.job;

/**
 * Description
 *   Provides resource identifiers associated with documents
 */
public interface DocumentResourceDefinition {
    /**
     * Resource identifiers for dialog
     */
    String DOCUMENT_PROPERTIES_TITLE_ID            = "print_exec_light.document.properties.title";

    /**
     * Resource identifiers for cards and general card
     */
    String DOCUMENT_PROPERTIES_GENERAL_CARD_ID     = "print_exec_light.document.properties.general.card";
    /**
     * The three card keys label the tabs in the order they are added (general, settings, pens),
     * which gives tab indexes 0, 1 and 2.
     */
    String DOCUMENT_PROPERTIES_SETTINGS_CARD_ID    = "print_exec_light.document.properties.settings.card";
    String DOCUMENT_PROPERTIES_PENS_CARD_ID        = "print_exec_light.document.properties.pens.card";
    /**
     * Group keys are also looked up as 32x32 icons, so each one needs both a label resource and an
     * image resource.
     */
    String DOCUMENT_INFORMATION_GROUP_ID           = "print_exec_light.document.information.group";
    String DOCUMENT_INFORMATION_NAME_ID            = "print_exec_light.document.information.name";
    String DOCUMENT_INFORMATION_SOURCE_ID          = "print_exec_light.document.information.source";
    String DOCUMENT_INFORMATION_RECOGNIZED_FORMAT_ID = "print_exec_light.document.information.recognized.format";
    String DOCUMENT_FORMAT_GROUP_ID                = "print_exec_light.document.format.group";
    String DOCUMENT_FORMAT_PREFERRED_ID            = "print_exec_light.document.format.preferred";

    /**
     * Resource identifiers for setting tree
     */
    String DOCUMENT_SETTINGS_GROUP_ID              = "print_exec_light.document.settings.group";

    /**
     * Resource identifiers for pen card
     */
    String DOCUMENT_PEN_MODE_GROUP_ID              = "print_exec_light.document.pen.mode.group";
    /**
     * Only the icon is read for this key; the title comes from the monochrome or color key, chosen
     * by color mode.
     */
    String DOCUMENT_CUSTOM_PENS_GROUP_ID           = "print_exec_light.document.custom.pens.group";
    String DOCUMENT_CUSTOM_MONOCHROME_PENS_GROUP_ID = "print_exec_light.document.custom.monochrome.pens.group";
    String DOCUMENT_CUSTOM_COLOR_PENS_GROUP_ID     = "print_exec_light.document.custom.color.pens.group";

    /**
     * Resource identifiers for document table
     */
    String DOCUMENT_TABLE_COLUMN_ID                = "job_management.document.name";
    String DOCUMENT_LIST_TICKET_DECODED_ID         = "job_management.document.list.ticket.decoded";
}
