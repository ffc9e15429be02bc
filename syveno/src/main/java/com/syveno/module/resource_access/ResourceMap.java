package com.syveno.module.resource_access;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A Map of resource cache.  Wraps a Hashtable and adds methods to allow
 * immediate loading of a resource file into the Map, and to allow for multiple
 * languages to be held in a cache at once.
 * <p> In order to prevent the need to double compare strings, cache entries are
 * prefixed with language identifier; for example: en.PalmB03Computer.  This
 * prefix is transparent to methods of this class that take a locale.
 *
 */
public class ResourceMap implements IResourceMap {
    /**
     * The table holding the strings.
     */
    Hashtable mMap = null;
    /**
     * Construct the map.
     */
    public ResourceMap() {
        mMap = new Hashtable();
    }
    /**
     * Preload resources from the given map.
     * If the inserted key starts with the prefix, it will be removed.
     *
     * @param pMap - the map of strings
     * @param pLocale - the locale of the strings
     * @param pPrefix - the type prefix for the given strings
     */
    public void preload(Map pMap, Locale pLocale, String pPrefix) {
        Set tEntrySet = pMap.entrySet();
        int tPrefixLength = pPrefix.length();
        String tKey = null;
        for (Iterator i = tEntrySet.iterator(); i.hasNext(); ) {
            Map.Entry e = (Map.Entry) i.next();
            tKey = (String)e.getKey();
            // Keys without the prefix are stored unchanged. If text.ok and ok both appear, they
            // map to the same entry and the later one in iteration order wins.
            if (tKey.startsWith(pPrefix)) {
                tKey = tKey.substring(tPrefixLength);
            }
            put(tKey, e.getValue(), pLocale);
        }
    }
    /**
     * Preload resources from the given map.
     * If the inserted key starts with the prefix, it will be removed.
     *
     * @param pMap - the map of strings
     * @param pPrefix - the type prefix for the given strings
     */
    public void preload(Map pMap, String pPrefix) {
        Set tEntrySet = pMap.entrySet();
        int tPrefixLength = pPrefix.length();
        String tKey = null;
        for (Iterator i = tEntrySet.iterator(); i.hasNext(); ) {
            Map.Entry e = (Map.Entry) i.next();
            tKey = (String)e.getKey();
            if (tKey.startsWith(pPrefix)) {
                tKey = tKey.substring(tPrefixLength);
            }
            put(tKey, e.getValue());
        }
    }
    /**
     * Puts the string into the cache.
     *
     * @param pKey - the string key
     * @param pValue - the string to cache
     * @param pLocale - the locale of the string
     */
    public void put(String pKey, Object pValue, Locale pLocale) {
        // Stored as language, dot, key: en and ok give en.ok. Only the language counts, so en_US
        // and en_GB share entries. Hashtable rejects a null value.
        mMap.put(pLocale.getLanguage() + "." + pKey, pValue);
    }
    /**
     * Returns the string from the cache.
     *
     * @param pKey - the string key
     * @param pLocale - the locale of the string
     *
     * @return the string from the cache in the calling locale
     */
    public Object get(String pKey, Locale pLocale) {
        return(mMap.get(pLocale.getLanguage() + "." + pKey));
    }
    /**
     * Puts the string into the cache.
     *
     * @param pKey - the string key
     * @param pValue - the string to cache
     */
    public void put(String pKey, Object pValue) {
        // No language is added. retainAll keeps these entries only if they happen to start with
        // the language code.
        mMap.put(pKey, pValue);
    }
    /**
     * Returns the string from the cache.
     *
     * @param pKey - the string key
     *
     * @return the string from the cache
     */
    public Object get(String pKey) {
        return(mMap.get(pKey));
    }
    /**
     * Removes the string from the cache.
     *
     * @param pKey - the string key
     */
    public Object remove(String pKey) {
        return(mMap.remove(pKey));
    }
    /**
     * Clears all strings from the cache.
     */
    public void clear() {
        mMap.clear();
    }
    /**
     * Returns the number of strings in the cache.
     *
     * @return the number of strings held in the cache
     */
    public int size() {
        return(mMap.size());
    }
    /**
     * Returns the map.
     *
     * @return the map
     */
    public Map getMap() {
        return(mMap);
    }
    /**
     * Retains only the elements with the prefix in this map.
     * Removes from this Map all of its elements that do not also have
     * the same supplied language prefix.
     *
     * @param pLocale - the language to retain
     */
    public void retainAll(Locale pLocale) {
        Set tEntrySet = mMap.entrySet();
        Map.Entry tEntry = null;
        String tKey = null;
        String tLanguage = pLocale.getLanguage();
        // Removal goes through the iterator, because removing from mMap directly while iterating
        // would fail with a concurrent modification error.
        for (Iterator i = tEntrySet.iterator(); i.hasNext(); ) {
            tEntry = (Map.Entry) i.next();
            tKey = (String)tEntry.getKey();
            // The match is on the bare code without the dot, so for en any key beginning with
            // those letters is kept.
            if (!tKey.startsWith(tLanguage)) {
                i.remove();
            }
        }
    }
}
