/*
 * Resource keys for the document settings group: one for its label and icon, one for its
 * description text.
 */
package com.syveno.peltwin.swing.template;

public interface DefaultDocumentSettingsResourceDefinition
{
  public final static String TEMPLATE_DOCUMENT_SETTINGS_GROUP_ID = "peltwin.template.document.settings.group";
  public final static String TEMPLATE_DOCUMENT_SETTINGS_DESCRIPTION_ID = "peltwin.template.document.settings.description";
}
