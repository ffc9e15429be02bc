/*
 * Holds three String key constants; each is built with new String, so == against the same literal
 * gives false.
 */
package com.syveno.lombok.job_handler;

public interface IPersistentNormalPrintJobEntity {
    public static final String GEN_JOB = new String("GEN_JOB");

    public static final String MAX_NB_DOCS = new String("MAX_NB_DOCS");

    public static final String ASSOCIATED_DEST = new String("ASSOCIATED_DEST");
}
