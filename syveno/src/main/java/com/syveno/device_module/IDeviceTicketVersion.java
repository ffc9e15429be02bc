package com.syveno.device_module;

/**
 * Class level constants for device ticket versions.
 */
public interface IDeviceTicketVersion {
	/** Device has no supported ticket version **/
    public static final int NO_TICKET = 0;
	/** RCF 2.5 ticket version. **/
    public static final int RCF_2_5 = 1;
	/** OJT 2.0 ticket version. **/
    public static final int OJT_2_0 = 2;
	/** OJT 2.0 plus ticket version. **/
    public static final int OJT_2_0PLUS = 3;
	/** OJT 2.1 ticket version. **/
    public static final int OJT_2_1 = 4;
	/** RCF 2.4 ticket version. **/
    public static final int RCF_2_4 = 5;
	/** Variant of the 2.1 ticket version using Unicode for job names **/
    public static final int OJT_2_1_UNICODE = 6;
    /** Ticket version used for the CS50xx **/
    public static final int CS_50XX = 7;

	/** Variant of the 2.2 ticket version using Unicode for job names **/
	public static final int OJT_2_2_UNICODE = 8;
	/** Variant of the 2.4 ticket version using Unicode for job names **/
	public static final int OJT_2_4_UNICODE = 9;

    /** right version will be evaluated from attached device -- not an actual version ... **/
    public static final int TICKET_UNDEFINED = 100;
}
