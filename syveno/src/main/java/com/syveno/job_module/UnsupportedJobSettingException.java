package com.syveno.job_module;

/**
 * Unsupported Setting applied to a job
 */
public class UnsupportedJobSettingException extends RuntimeException {

    public UnsupportedJobSettingException() {
        super();
    }

    /**
     * The message becomes the detail text returned by getMessage.
     */
    public UnsupportedJobSettingException(String message) {
        super(message);
    }
}
