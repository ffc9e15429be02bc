package com.syveno.job_module;

/**
 * This exception is thrown when a setting set cannot be applied.
 */
public class SettingSetNotAppliableException extends RuntimeException {

    /**
     * As a RuntimeException it can be thrown without a throws clause.
     */
    public SettingSetNotAppliableException() {
        super();
    }

    public SettingSetNotAppliableException(String message) {
    }

    public SettingSetNotAppliableException(Exception e) {
    }

    public SettingSetNotAppliableException(Exception e, String message) {
    }
}
