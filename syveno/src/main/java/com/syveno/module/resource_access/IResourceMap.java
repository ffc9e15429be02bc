/*
 * Contract for a cache of resources keyed by string, with optional locale-specific entries, bulk
 * preload from a map filtered by a prefix, and access to the backing map.
 */
package com.syveno.module.resource_access;

import java.util.Locale;
import java.util.Map;

public interface IResourceMap {

    void preload(Map resources, Locale locale, String prefix);
    void preload(Map resources, String prefix);

    void put(String key, Object value, Locale locale);
    void put(String key, Object value);

    Object get(String key, Locale locale);
    Object get(String key);

    Object remove(String key);

    
    void retainAll(Locale locale);
    

    void clear();

    int size();


    Map getMap();
}
