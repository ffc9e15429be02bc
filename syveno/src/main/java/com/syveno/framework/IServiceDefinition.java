/*
 * Fully qualified class names of the framework's built-in services, one string constant per
 * service, each naming a class in an lu subpackage.
 */
package com.syveno.framework;

public interface IServiceDefinition {
    /**
     * These are plain strings, so a renamed or moved class goes unnoticed at compile time.
     */
    public static final String STORAGE = "com.syveno.framework.storage.lu.Storage";
    public static final String HELP_SERVICE = "com.syveno.framework.help.lu.HelpService";
    public static final String WORKSPACE = "com.syveno.framework.workspace.lu.Workspace";
    public static final String EVENT_LOGGING = "com.syveno.framework.event_logging.lu.LogService";
    public static final String RESOURCE_MANAGER = "com.syveno.framework.resource_manager.lu.ResourceManager";
    public static final String TASK_HANDLER = "com.syveno.framework.task_handler.lu.TaskHandler";
    public static final String PERSISTENCE_SERVICE = "com.syveno.framework.persistence_service.lu.PersistenceService";
    public static final String ACTOR_HANDLER = "com.syveno.framework.actor_handler.lu.ActorHandler";
    public static final String LICENSE_SERVICE = "com.syveno.framework.license_service.lu.LicenseService";
}
