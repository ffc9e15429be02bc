package com.syveno.framework.resource_manager;

/**
 *
 * This Interface can be used to define different properties file
 * used by the Resource Manager.
 */
public interface IPropertiesStringDefinition {
  /**
   * property string which defines the locale language
   */
  public static final String LANGUAGE = new String("LANGUAGE");

  /**
   * property string which defines the locale country
   */
  public static final String COUNTRY = new String("COUNTRY");

  /**
   * property string which defines if the cache is enabled
   */
  public static final String CACHE_ENABLED = new String("CACHE_ENABLED");
}
