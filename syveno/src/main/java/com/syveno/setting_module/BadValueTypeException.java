/*
 * Unchecked, so methods that declare it need no try or throws at call sites.
 */
package com.syveno.setting_module;

public class BadValueTypeException
        extends RuntimeException {

    public BadValueTypeException() {
    }
}
