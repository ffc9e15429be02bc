package com.syveno.setting_module;

/**
 * This exception is thrown when a setting that was not visible
 * is modified
 * 
 */
public class NoVisibilityException extends Exception {

}
