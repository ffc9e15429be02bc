/*
 * Unchecked exception for a setting a Document does not support, so callers need not declare it.
 */
package com.syveno.job_module;

/**
 * Unsupported <code>Document</code> Setting applied to Document
 */
public class UnsupportedDocumentSettingException extends RuntimeException {

    public UnsupportedDocumentSettingException() {
        super();
    }

    public UnsupportedDocumentSettingException(String message) {
        super(message);
    }
}
