/*
 * Collects printer state, fault, waiting and severity codes as ConstantString values, the type
 * that IDeviceInfoListener.printerStatusChanged and deviceStatusChanged carry. Codes are grouped
 * by prefix: PRINTER_STATUS for operating states, PRINTER_ERR and PRINTER_WARNING for faults,
 * PRINTER_WAIT for waiting conditions, and PRINTER_SEVERITY for levels of seriousness. As in
 * IFolderStatus, the fields are implicitly public, static and final, and fromString creates them
 * when the interface is first initialized.
 */
package com.syveno.module.communication;

import com.syveno.util.ConstantString;

/**
 * Interface with all possible device statuses declaration.
 */
public interface IPrinterStatus extends Status
{
    /* Printer Status Id's */
    public static final ConstantString PRINTER_STATUS_POWER_OFF = ConstantString.fromString("PRINTER_STATUS_POWEROFF");  
    /**
     * Operating states; from here on each string equals its field name. PRINTER_STATUS_POWER_OFF
     * above is built from the text PRINTER_STATUS_POWEROFF, with no underscore between POWER and
     * OFF, in the same form as FOLDER_STATUS_POWEROFF.
     */
    public static final ConstantString PRINTER_STATUS_INITIALIZE = ConstantString.fromString("PRINTER_STATUS_INITIALIZE");
    public static final ConstantString PRINTER_STATUS_STANDBY = ConstantString.fromString("PRINTER_STATUS_STANDBY");
    public static final ConstantString PRINTER_STATUS_RUN = ConstantString.fromString("PRINTER_STATUS_RUN");
    public static final ConstantString PRINTER_STATUS_LOW_POWER = ConstantString.fromString("PRINTER_STATUS_LOW_POWER"); 
    public static final ConstantString PRINTER_STATUS_ASLEEP = ConstantString.fromString("PRINTER_STATUS_ASLEEP") ;  
    public static final ConstantString PRINTER_STATUS_COLD = ConstantString.fromString("PRINTER_STATUS_COLD") ;
    public static final ConstantString PRINTER_STATUS_WARMING_UP = ConstantString.fromString("PRINTER_STATUS_WARMING_UP") ; 
    public static final ConstantString PRINTER_STATUS_SHUTTING_DOWN = ConstantString.fromString("PRINTER_STATUS_SHUTTING_DOWN") ; 
    public static final ConstantString PRINTER_STATUS_RESTARTING = ConstantString.fromString("PRINTER_STATUS_RESTARTING") ; 
    public static final ConstantString PRINTER_STATUS_PROGRAMMING = ConstantString.fromString("PRINTER_STATUS_PROGRAMMING") ; 
    public static final ConstantString PRINTER_STATUS_ADJUSTING = ConstantString.fromString("PRINTER_STATUS_ADJUSTING") ; 
    public static final ConstantString PRINTER_STATUS_CALIBRATING = ConstantString.fromString("PRINTER_STATUS_CALIBRATING") ; 
    /**
     * Separate online and offline pairs, one for the printer itself and one for its controller.
     */
    public static final ConstantString PRINTER_STATUS_ONLINE = ConstantString.fromString("PRINTER_STATUS_ONLINE") ; 
    public static final ConstantString PRINTER_STATUS_OFFLINE = ConstantString.fromString("PRINTER_STATUS_OFFLINE") ; 
    public static final ConstantString PRINTER_STATUS_CONTROLLER_ONLINE = ConstantString.fromString("PRINTER_STATUS_CONTROLLER_ONLINE") ; 
    public static final ConstantString PRINTER_STATUS_CONTROLLER_OFFLINE = ConstantString.fromString("PRINTER_STATUS_CONTROLLER_OFFLINE") ;   

    /* Printer Error Id's */
    public static final ConstantString PRINTER_NO_ERROR = ConstantString.fromString("PRINTER_NO_ERROR");
    /**
     * Fault codes mix two prefixes. PRINTER_WARNING covers door, toner, paper jam, paper out and
     * other. PRINTER_ERR covers memory, fatal, service, spool, set memory, checking, other and
     * cassette. PRINTER_NO_ERROR above is the entry for no fault.
     */
    public static final ConstantString PRINTER_WARNING_DOOR_OPEN = ConstantString.fromString("PRINTER_WARNING_DOOR_OPEN") ;
    public static final ConstantString PRINTER_WARNING_NO_TONER = ConstantString.fromString("PRINTER_WARNING_NO_TONER") ;   
    public static final ConstantString PRINTER_WARNING_PAPER_JAM = ConstantString.fromString("PRINTER_WARNING_PAPER_JAM") ;
    public static final ConstantString PRINTER_WARNING_PAPER_OUT = ConstantString.fromString("PRINTER_WARNING_PAPER_OUT") ;
    public static final ConstantString PRINTER_ERR_OUT_OF_MEMORY = ConstantString.fromString("PRINTER_ERR_OUT_OF_MEMORY") ;
    public static final ConstantString PRINTER_ERR_FATAL = ConstantString.fromString("PRINTER_ERR_FATAL") ;   
    public static final ConstantString PRINTER_ERR_SERVICE_REQUESTED = ConstantString.fromString("PRINTER_ERR_SERVICE_REQUESTED") ;     
    public static final ConstantString PRINTER_ERR_SPOOL_FULL = ConstantString.fromString("PRINTER_ERR_SPOOL_FULL") ;  
    public static final ConstantString PRINTER_ERR_SETMEM_FULL = ConstantString.fromString("PRINTER_ERR_SETMEM_FULL") ;   
    public static final ConstantString PRINTER_ERR_CHECKING = ConstantString.fromString("PRINTER_ERR_CHECKING") ; 
    public static final ConstantString PRINTER_ERR_OTHER = ConstantString.fromString("PRINTER_ERR_OTHER") ;   
    public static final ConstantString PRINTER_WARNING_OTHER = ConstantString.fromString("PRINTER_WARNING_OTHER") ;  
    public static final ConstantString PRINTER_ERR_REPLACE_CASSETTE = ConstantString.fromString("PRINTER_ERR_REPLACE_CASSETTE") ;  
    
    /* Printer Waiting Id's */
    public static final ConstantString PRINTER_NO_WAITING = ConstantString.fromString("PRINTER_NO_WAITING");
    /**
     * Waiting reasons, with PRINTER_NO_WAITING above as the entry when nothing is awaited.
     */
    public static final ConstantString PRINTER_WAIT_MANUAL_FEED = ConstantString.fromString("PRINTER_WAIT_MANUAL_FEED");
    public static final ConstantString PRINTER_WAIT_PAPER = ConstantString.fromString("PRINTER_WAIT_PAPER");
    public static final ConstantString PRINTER_WAIT_MEDIA_TYPE = ConstantString.fromString("PRINTER_WAIT_MEDIA_TYPE");
    public static final ConstantString PRINTER_WAIT_DELIVERING_UNIT = ConstantString.fromString("PRINTER_WAIT_DELIVERING_UNIT");
    public static final ConstantString PRINTER_WAIT_ORIGINAL_SCAN = ConstantString.fromString("PRINTER_WAIT_ORIGINAL_SCAN");
    
    /**
     * Sits outside the error and warning groups and names the case of an unsupported device model.
     */
    public static final ConstantString PRINTER_ERR_DEVICE_MODEL_NOT_SUPPORTED = ConstantString.fromString("PRINTER_ERR_DEVICE_MODEL_NOT_SUPPORTED");
    
    /**
     * Severity levels with an extra UNKNOWN entry. IFolderStatus reuses the NORMAL and WARNING
     * strings but declares no ERROR or UNKNOWN level.
     */
    public static final ConstantString PRINTER_SEVERITY_NORMAL = ConstantString.fromString("PRINTER_SEVERITY_NORMAL");
    public static final ConstantString PRINTER_SEVERITY_WARNING = ConstantString.fromString("PRINTER_SEVERITY_WARNING");
    public static final ConstantString PRINTER_SEVERITY_ERROR = ConstantString.fromString("PRINTER_SEVERITY_ERROR");
    public static final ConstantString PRINTER_SEVERITY_UNKNOWN = ConstantString.fromString("PRINTER_SEVERITY_UNKNOWN");
}
