package com.syveno.module.resource_access;

/**
 * Encapsulates constants for the URL resource type.
 *
 */
public class URLResource extends AResourceType {
    public static final String FILE = new String("/text/url.txt");
    /** Prefix for URL resources. */
    public static final String PREFIX = new String("url.");
    /**
     * Creates the URL resource type with its own cache.
     */
	public URLResource() {
	    super(2 , FILE, PREFIX);
        // URL strings reach this map only through getString, because initStringsCache preloads
        // none.
        setCache(new ResourceMap());
	}
}
