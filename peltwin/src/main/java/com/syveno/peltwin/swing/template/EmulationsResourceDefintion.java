/*
 * Resource keys for the emulations group's label and icon, and for its description text.
 */
package com.syveno.peltwin.swing.template;

public interface EmulationsResourceDefintion
{
  public final static String TEMPLATE_EMULATIONS_GROUP_ID = "peltwin.template.emulations.group";
  public final static String TEMPLATE_EMULATIONS_DESCRIPTION_ID = "peltwin.template.emulations.description";
}
