package com.syveno.framework.persistence_service.factory;

/**
 * Description: This interface defines helper constants for
 * persistence service.
 */
public interface IHelperDefinition {
    int PERSISTENCE_HELPER = 0;
    int BACKUPRESTORE_HELPER = 1;
}
