package com.syveno.module.accounting;

import com.syveno.util.jdk.OrderedHashtable;

/**
 * AccountingAttribute description interface.
 */
public interface IAccountingAttribute extends IAccountingConstants {

  /**
   * Gets the id attribute of the IAccountingAttribute object
   * 
   * @return The id value
   */
  String getId();
  
  /**
   * Gets the caption attribute of the IAccountingAttribute object
   * 
   * @return The caption value
   */
  String getCaption();

  /**
   * Only consulted when isDependent returns true. It holds the id of the master attribute.
   */
  String getDependsAttributeId();
    
  /**
   * Gets the valueDomain attribute of the IAccountingAttribute object
   * 
   * @return The valueDomain value
   */
  OrderedHashtable getValueDomain();


  /**
   * Gets the dependent domain associated with the given key
   * 
   * @return The dependent domain
   */
  OrderedHashtable getDependentDomain(String key);


  /**
   * Gets the defaultValue attribute of the IAccountingAttribute
   * object
   * 
   * @return The defaultValue value
   */
  String getDefaultValue();
  
  /**
   * Used by AccountingDeviceInfo as the value stored for each attribute in the default job
   * attributes.
   */
  String getDefaultValueId();

  String getType();

  boolean isDependent();


  /**
   * Checks a value of this attribute
   * 
   * @param value the value to check
   * @return is the value OK ?
   * @exception Exception if the check fails
   */
  boolean isValidValue(String value) throws Exception;

  boolean isValidValue(String value, String dependentValue) throws Exception;

  
  /**
   * One of the ATTRIBUTE_REQUIRED_ / ATTRIBUTE_OPTIONAL_ constants. Values are compared with
   * equals.
   */
  String getRequiredMode();
    
  String getClearFlag();
  
  String getAssociatedDisplayedValue(String id);

}
