/*
 * Shared empty image: a single instance, obtained through getNullIcon, whose data is a zero-length
 * array.
 */
package com.syveno.module.resource_access;

public class NullIcon implements ImageData {

    private static final byte[] sData = new byte[0];
    private static final NullIcon sInstance = new NullIcon();

    public static final NullIcon getNullIcon() {
        return sInstance;
    }

    protected NullIcon() {
    }


    public byte[] getData() {
        return sData;
    }
}
