/*
 * Resource map that stores nothing. Puts, preloads, clear and retainAll are ignored, every lookup
 * and removal returns null, and size is always 0.
 */
package com.syveno.module.resource_access;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

public class NullResourceMap implements IResourceMap {

    public NullResourceMap() {
    }

    public void preload(Map resources, String prefixMatch) {
    }

    public void preload(Map resources, Locale locale, String prefixMatch) {
    }

    public void put(String key, Object value, Locale locale) {
        // doing nothing
    }

    public void put(String key, Object value) {
        // doing nothing
    }


    public Object get(String key, Locale locale) {
        return null;
    }

    public Object get(String key) {
        return null;
    }


    public Object remove(String key) {
        return null;
    }


    public void clear() {
    }


    public int size() {
        return 0;
    }

    public void retainAll(Locale locale) {
    }
    
    public Map getMap() {
        // A new empty Hashtable is returned on each call, so changes to the returned map are lost
        // and size stays 0.
        return new Hashtable();
    }
}
