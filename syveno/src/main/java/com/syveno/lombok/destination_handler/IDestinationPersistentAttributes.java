/*
 * Eight public string constants named after destination attributes: name, template, device entity,
 * default flag, type, model, options and attributes. The class declares nothing else.
 */
package com.syveno.lombok.destination_handler;

public class IDestinationPersistentAttributes
{
  public static final String NAME = "name";
  public static final String TEMPLATE = "template";
  public static final String DEVICE_ENTITY = "device_entity";
  public static final String IS_DEFAULT = "is_default";
  public static final String TYPE = "type";
  public static final String MODEL = "model";
  public static final String OPTIONS = "options";
  public static final String ATTRIBUTES = "attributes";

}
