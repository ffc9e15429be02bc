package com.syveno.module.resource_access;

/**
 * Encapsulates constants for the Text resource type.
 *
 */
public class TextResource extends AResourceType {
    public static final String FILE = new String("/text/text.txt");
    /** Prefix for text resources. */
    public static final String PREFIX = new String("text.");
    /**
     * Creates the text resource type with its own cache.
     */
	public TextResource() {
		super(0 , FILE, PREFIX);
        // Each type owns its own map, so equal stripped keys in text and messages never clash.
        setCache(new ResourceMap());
	}
}
