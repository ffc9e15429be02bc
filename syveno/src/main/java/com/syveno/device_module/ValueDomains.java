package com.syveno.device_module;

/**
 * A class containing all the possible value domains for all the TDS 800 settings.
 */
public class ValueDomains extends ValueDomainsColor {

}
