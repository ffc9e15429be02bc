package com.syveno.util.cache;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Cache implementation which keeps an internal hash table. The cache can cache
 * an unlimited number of objects, but clears itself every maxLoad objects.
 */
public class Cache
{

    public Cache()
    {
        // Default threshold of 200 entries.
        this(200);
    }


    public Cache(int pMaxLoad)
    {
        super();
        mMaxLoad = pMaxLoad;
        mObjects = new Hashtable();
    }


    /**
     * Add a new object to the internal hash table.
     * If needed the internal cache will release it's current load.
     * <B>NOTE:</B> You can add as much object as needed.
     *
     * @param  pKey          The key for lookups of the object
     * @param  pObject       The object to store
     */
    public void addObject(Object pKey, Object pObject)
    {
        // At mMaxLoad entries the table is emptied before the put, so size never exceeds mMaxLoad;
        // with 200, the 201st key leaves one entry. Replacing an existing key at the limit also
        // clears.
        if (mObjects.size() >= mMaxLoad)
            mObjects.clear();

        // Hashtable rejects a null key or value with NullPointerException.
        mObjects.put(pKey, pObject);
    }


    /**
     * Look in the cache to see if the given key is contained.
     *
     * @param   pKey         The key to check the cache for
     */
    public Object lookupObject(Object pKey)
    {
        // Returns null both for a key never added and for one lost to an automatic clear.
        return mObjects.get(pKey);
    }


    /**
     * Removes the object stored under the given key, if it exists.
     *
     * @param pKey    The key of the object to remove
     *
     * @return          The object removed, or null if no object was contained
     *                  under the key
     */
    public Object removeObject(Object pKey)
    {
        return (mObjects.remove(pKey));
    }


    /**
     * Removes all objects and keys added to this cache.
     */
    public void clear()
    {
        mObjects.clear();
    }


    /**
     * Get the current number of objects stored in the cache.
     *
     * @return      The size of the cache (number of keys stored)
     */
    public int getCurrentLoad()
    {
        return mObjects.size();
    }


    /**
     * Gives access to the current list of all elements in the cache.
     *
     * @return    Cached elements
     */
    public Enumeration getElements()
    {
        return (mObjects.elements());
    }


    private int mMaxLoad;
    private Hashtable mObjects;
}
