/*
 * Source of an image as its raw byte array.
 */
package com.syveno.module.resource_access;

public interface ImageData {

    byte[] getData();
}
