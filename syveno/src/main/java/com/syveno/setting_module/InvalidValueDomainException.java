package com.syveno.setting_module;

/**
 * Used when the current setting value is incompatible with the value domain
 * 
 */
public class InvalidValueDomainException extends RuntimeException{

}
