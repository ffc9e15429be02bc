package com.syveno.framework.resource_manager.lu;

import com.syveno.framework.lu.AService;
import com.syveno.framework.resource_manager.IResourceManager;
import com.syveno.module.resource_access.ImageData;
import com.syveno.module.resource_access.ResourceAccess;

import java.util.Locale;

/**
 * The ResourceManager is the resource management system of the framework.
 * It delegates resource retrieval and caching to the ResourceAccess singleton.
 */
public class ResourceManager extends AService implements IResourceManager {
  private ResourceAccess mResourceAccess = null;

  /**
   * Constructor
   */
  public ResourceManager() {
    super();
    // Every ResourceManager instance shares the ResourceAccess singleton, so a flush through one
    // clears the cache that all the others see.
    mResourceAccess = ResourceAccess.getInstance();
  }

  /**
   * {@inheritDoc}
   */
  public void initCache(Locale pDefaultLocale) {
    // The default locale is set before initCache so the cache is filled with defaults for that
    // locale.
    mResourceAccess.setDefaultLocale(pDefaultLocale);
    mResourceAccess.initCache();
  }

  /**
   * Dumps the content of the cache
   */
  public void dumpCache() {
    mResourceAccess.dumpCache();
  }

  /**
   * {@inheritDoc}
   */
  public void flushCache() {
    mResourceAccess.flushCache();
  }

  /**
   * {@inheritDoc}
   */
  public void startService() {
    // the cache is initialized with the current locale of the workspace
    mResourceAccess.setDefaultLocale(getFramework().getWorkspace()
        .getCurrentLocale());
    // Same order as initCache(Locale): the workspace locale is set first, then the cache is
    // filled.
    mResourceAccess.initCache();
  }

  /**
   * {@inheritDoc}
   */
  public void stopService() {
    // Stopping the service empties the cache for every user of the singleton.
    mResourceAccess.flushCache();
  }

  /**
   * {@inheritDoc}
   */
  public ImageData getIcon(String pBaseName, String pName, Locale pLocale) {
    return (mResourceAccess.getIcon(pBaseName, pName, pLocale));
  }

  /**
   * {@inheritDoc}
   */
  public ImageData getImage(String pName, Locale pLocale) {
    return mResourceAccess.getImage(pName, pLocale);
  }

  /**
   * {@inheritDoc}
   */
  public String getText(String pKey, Locale pLocale) {
    return mResourceAccess.getText(pKey, pLocale);
  }

  /**
   * {@inheritDoc}
   */
  public String getMessage(String pKey, Object[] pArguments, Locale pLocale) {
    return mResourceAccess.getMessage(pKey, pArguments, pLocale);
  }
}
