/*
 * Describes a resource kind by its type code, local file, key prefix and cache with its
 * statistics.
 */
package com.syveno.module.resource_access;

public interface IResourceType {
    public static final int TEXT = 0;
    public static final int MESSAGE = 1;
    public static final int URL = 2;


    int getType();

    String getLocalFilePath();

    String getPrefix();

    IResourceMap getCache();

    CacheInfo getCacheInfo();
}
