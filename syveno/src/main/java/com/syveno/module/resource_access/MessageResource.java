/*
 * Message resource type bound to the message text file and key prefix, with its own fresh cache.
 */
package com.syveno.module.resource_access;

public class MessageResource
        extends AResourceType {

    public static final String FILE = new String("/text/message.txt");

    public static final String PREFIX = new String("message.");

    public MessageResource() {
        super(IResourceType.MESSAGE, FILE, PREFIX);

        setCache(new ResourceMap());
    }
}
