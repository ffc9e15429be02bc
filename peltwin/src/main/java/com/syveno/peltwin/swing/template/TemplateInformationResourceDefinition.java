package com.syveno.peltwin.swing.template;

/** Stores the resource IDs for the template information panels. */
public interface TemplateInformationResourceDefinition {

  /**
   * Object's ID
   */
  public static final String TEMPLATE_INFORMATION_GROUP_ID = "peltwin.template.information.group";

  /**
   * Object's ID
   */
  public static final String TEMPLATE_INFORMATION_DESCRIPTION_ID = "peltwin.template.information.description";

  /**
   * Object's ID
   */
  public static final String TEMPLATE_INFORMATION_TEMPLATE_NAME_ID = "peltwin.template.information.template.name";

  /**
   * Object's ID
   */
  public static final String TEMPLATE_INFORMATION_DEFAULT_TEMPLATE_DESCRIPTION_ID = "peltwin.template.information.default.template.description";

  /**
   * Object's ID
   */
  public static final String TEMPLATE_INFORMATION_DEFAULT_TEMPLATE_ID = "peltwin.template.information.default.template";

  /**
   * Object's ID
   */
  public static final String TEMPLATE_INFORMATION_DEFAULT_TEMPLATE_YES_ID = "general.yes";

  /**
   * Object's ID
   */
  public static final String TEMPLATE_INFORMATION_DEFAULT_TEMPLATE_NO_ID = "general.no";
}
