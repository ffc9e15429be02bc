/*
 * Holds three String key constants; each is a new String object, so compare them to literals with
 * equals, never ==.
 */
package com.syveno.lombok.job_handler;

public interface IPersistentJobHandler {

    public static final String MAX_NB_JOB = new String("MAX_NB_JOB");

    public static final String MAX_NB_DOC = new String("MAX_NB_DOC");

    public static final String JOB_COLLECTION = new String("JOB_COLLECTION");
}
