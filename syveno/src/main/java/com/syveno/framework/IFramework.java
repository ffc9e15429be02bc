/*
 * Central framework contract: booting, quitting and exiting, looking up services by id, and
 * handing out the core services such as task handler, actor handler, logging, resources, storage,
 * workspace, persistence and licensing. It also keeps string settings by key, saves and loads a
 * properties file, manages a splash screen, and starts, stops or restores persistent services,
 * which can fail with PersistenceException.
 */
package com.syveno.framework;

import com.syveno.framework.actor_handler.IActorHandler;
import com.syveno.framework.dom.IDOM;
import com.syveno.framework.event_logging.ILogService;
import com.syveno.framework.license_service.ILicenseService;
import com.syveno.framework.lu.SplashScreen;
import com.syveno.framework.persistence_service.IPersistenceService;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.resource_manager.IResourceManager;
import com.syveno.framework.storage.IStorage;
import com.syveno.framework.task_handler.ITaskHandler;
import com.syveno.framework.workspace.IWorkspace;

import java.util.Properties;

public interface IFramework {
    public void boot();

    /**
     * Fails with InvalidServiceException, whose message keys cover a service not found, an invalid
     * name, a class that is not a service, and class access.
     */
    public IService lookupService(String compID)
            throws InvalidServiceException;

    public IService lookupPersistentService(String serviceName) throws PersistenceException;

    public IDOM getDOM();

    public ITaskHandler getTaskHandler();

    public IActorHandler getActorHandler();

    public ILogService getLogService();

    public IResourceManager getResourceManager();

    public IStorage getStorage();

    public void quit();

    public void exit();

    public String getPathString(String appName);

    public IWorkspace getWorkspace();

    public IPersistenceService getPersistenceService();

    public ILicenseService getLicenseService();

    public Object getHelpService();

    public void showSplashScreen();

    public void clearSplashScreen();

    public SplashScreen getSplashScreen();

    public String getString(String key);


    public void setString(String key, String value);

    public boolean isFirstLaunch();

    public boolean isAlreadyLaunched();

    public void userDebug();

    public void savePropertiesFile();

    public void loadPropertiesFile();

    public IService restorePersistentService(String name) throws PersistenceException;

    public void stopPersistentService(String appName) throws PersistenceException;

    public IService startPersistentService(String appName) throws PersistenceException;

    public Properties getCurrentSystemProperties();

    public boolean isRunningAsService();

    public Properties getProperties();
}
