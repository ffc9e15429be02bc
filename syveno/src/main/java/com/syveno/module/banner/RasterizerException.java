package com.syveno.module.banner;

/**
 * Thrown by a banner rasterizer.
 */
public class RasterizerException extends Exception {
}
