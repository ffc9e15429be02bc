package com.syveno.framework.resource_manager;

import com.syveno.framework.IService;
import com.syveno.module.resource_access.ImageData;

import java.util.Locale;

/**
 * The IResourceManager Interface, defines a standard resource manager<br>
 * service
 */
public interface IResourceManager extends IService, IPropertiesStringDefinition {
  /**
   * This method initialize the cache with some default resources
   * 
   * @param pDefaultLocale
   *          default locale to initialize the cache
   */
  public void initCache(Locale pDefaultLocale);

  /**
   * This method flush the cache, and relevant resources contained in it
   */
  public void flushCache();

  /**
   * Retrieve an image icon from its package and name
   * 
   * @param pBaseName
   *          name of the package which contains the icon
   * @param pName
   *          name of the icon without extension
   * @param pLocale
   *          if the icon/image is dependant on the locale
   * @return a populated ImageData instance
   */
  public ImageData getIcon(String pBaseName, String pName, Locale pLocale);

  /**
   * Retrieve an image from its name
   * 
   * @param pName
   *          name of the image without extension
   * @param pLocale
   *          if the image is dependant on the locale
   * @return a populated ImageData instance
   */
  public ImageData getImage(String pName, Locale pLocale);

  /**
   * Retrieve a text from its key in specified locale.
   * 
   * @param pKey
   *          to find a corresponding text
   * @param pLocale
   *          specifies in which locale to find the text
   * @return String containing the text
   */
  public String getText(String pKey, Locale pLocale);

  /**
   * Get a Message from manager
   * 
   * @param pKey
   *          the message key
   * @param pArguments
   *          the array of arguments encapsulated by {} like {0},{1}
   * @param pLocale
   *          the locale
   * @return a String containing the message
   */
  public String getMessage(String pKey, Object[] pArguments, Locale pLocale);
}
