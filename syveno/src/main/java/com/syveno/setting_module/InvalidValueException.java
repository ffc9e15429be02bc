package com.syveno.setting_module;

/**
 * This Runtime exception is thrown when the value domain has changed to incompatible without changing the value,
 * or when a set method is invoked with the parameter to null. 
 * 
 */
public class InvalidValueException extends RuntimeException {

}
