/*
 * Unchecked exception with no message or state of its own.
 */
package com.syveno.setting_module;

public class ValuesNotComparableException extends RuntimeException {
}
