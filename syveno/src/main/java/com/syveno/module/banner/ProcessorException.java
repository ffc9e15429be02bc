package com.syveno.module.banner;

/**
 * Thrown by a banner template processor.
 */
public class ProcessorException extends Exception {
}
