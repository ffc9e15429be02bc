/*
 * Base resource type holding a type code, a local file path, a key prefix and an optional cache.
 * setCache also builds a CacheInfo over the cache's map.
 */
package com.syveno.module.resource_access;

public class AResourceType
        implements IResourceType {

    private int mType;
    private String mFile = null;
    private String mPrefix = null;
    private IResourceMap mCache = null;

    protected CacheInfo mCacheInfo = null;

    public AResourceType(int type, String file, String prefix) {
        mType = type;
        mFile = file;
        mPrefix = prefix;
    }


    public int getType() {
        return mType;
    }


    public String getLocalFilePath() {
        return mFile;
    }


    public String getPrefix() {
        return mPrefix;
    }


    public IResourceMap getCache() {
        return mCache;
    }


    public void setCache(IResourceMap cache) {
        mCache = cache;
        // Until setCache runs, mCacheInfo is null and getCacheInfo throws NullPointerException.
        mCacheInfo = new CacheInfo(mCache.getMap());
    }


    public CacheInfo getCacheInfo() {
        mCacheInfo.update();

        return mCacheInfo;
    }
}
