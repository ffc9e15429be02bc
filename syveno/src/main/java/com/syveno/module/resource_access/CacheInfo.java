/*
 * Statistics over a map. SIZE is copied from the map's size at construction, reset and update,
 * reset also clears MISSED, and CAPACITY stays Integer.MAX_VALUE.
 */
package com.syveno.module.resource_access;

import java.util.Map;

public class CacheInfo {

    public int MISSED = 0;

    public int SIZE = 0;

    public int CAPACITY = Integer.MAX_VALUE;

    private Map mCache;

    public CacheInfo(Map cache) {
        mCache = cache;

        reset();
    }


    public void reset() {
        MISSED = 0;
        SIZE = mCache.size();
    }


    public void update() {
        // SIZE is a snapshot, not live; it changes only when update or reset runs.
        SIZE = mCache.size();
    }


    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("CacheInfo <");
        sb.append(mCache);
        sb.append("> size: ");
        sb.append(SIZE);
        sb.append("; capacity: ");
        sb.append(CAPACITY);
        sb.append("; missed: ");
        sb.append(MISSED);

        return sb.toString();
    }
}
