/*
 * Declares folder state, error and severity codes as ConstantString values, the type of value that
 * IDeviceInfoListener.folderStatusChanged delivers. The fields are implicitly public, static and
 * final. Because fromString is a method call and not a compile-time constant, they are built when
 * the interface is first initialized.
 */
package com.syveno.module.communication;

import com.syveno.util.ConstantString;

/**
 * Interface with all possible folder statuses declaration.
 *
 */
public interface IFolderStatus extends Status
{
    /**
     * Operating states of the folder, from power-off through warm-up to adjusting and calibrating.
     * Each is created from a string equal to its own field name.
     */
    public static final ConstantString FOLDER_STATUS_POWEROFF = ConstantString.fromString("FOLDER_STATUS_POWEROFF");  
    public static final ConstantString FOLDER_STATUS_INITIALIZE = ConstantString.fromString("FOLDER_STATUS_INITIALIZE");
    public static final ConstantString FOLDER_STATUS_STANDBY = ConstantString.fromString("FOLDER_STATUS_STANDBY");
    public static final ConstantString FOLDER_STATUS_RUN = ConstantString.fromString("FOLDER_STATUS_RUN");
    public static final ConstantString FOLDER_STATUS_LOW_POWER = ConstantString.fromString("FOLDER_STATUS_LOW_POWER"); 
    public static final ConstantString FOLDER_STATUS_ASLEEP = ConstantString.fromString("FOLDER_STATUS_ASLEEP");
    public static final ConstantString FOLDER_STATUS_COLD = ConstantString.fromString("FOLDER_STATUS_COLD");
    public static final ConstantString FOLDER_STATUS_WARMING_UP = ConstantString.fromString("FOLDER_STATUS_WARMING_UP");
    public static final ConstantString FOLDER_STATUS_SHUTTING_DOWN = ConstantString.fromString("FOLDER_STATUS_SHUTTING_DOWN");
    public static final ConstantString FOLDER_STATUS_RESTARTING = ConstantString.fromString("FOLDER_STATUS_RESTARTING") ;
    public static final ConstantString FOLDER_STATUS_PROGRAMMING = ConstantString.fromString("FOLDER_STATUS_PROGRAMMING") ;  
    public static final ConstantString FOLDER_STATUS_ADJUSTING = ConstantString.fromString("FOLDER_STATUS_ADJUSTING");
    public static final ConstantString FOLDER_STATUS_CALIBRATING = ConstantString.fromString("FOLDER_STATUS_CALIBRATING");
    
    /**
     * Error codes, each again built from its own field name, with FOLDER_NO_ERROR as the entry for
     * no fault.
     */
    public static final ConstantString FOLDER_NO_ERROR = ConstantString.fromString("FOLDER_NO_ERROR") ;
    public static final ConstantString FOLDER_ERR_DOOR_OPEN = ConstantString.fromString("FOLDER_ERR_DOOR_OPEN") ;   
    public static final ConstantString FOLDER_ERR_PAPER_JAM = ConstantString.fromString("FOLDER_ERR_PAPER_JAM") ;
    public static final ConstantString FOLDER_ERR_FATAL = ConstantString.fromString("FOLDER_ERR_FATAL") ;
    public static final ConstantString FOLDER_ERR_SERVICE_REQUESTED = ConstantString.fromString("FOLDER_ERR_SERVICE_REQUESTED") ;     
    public static final ConstantString FOLDER_ERR_OTHER = ConstantString.fromString("FOLDER_ERR_OTHER") ;   
    public static final ConstantString FOLDER_ERR_REPLACE_CASSETTE = ConstantString.fromString("FOLDER_ERR_REPLACE_CASSETTE") ;  
    
    /**
     * Severity levels; their strings carry the PRINTER_SEVERITY prefix rather than the field's own
     * name, so their text matches IPrinterStatus.PRINTER_SEVERITY_NORMAL and
     * PRINTER_SEVERITY_WARNING.
     */
    public static final ConstantString FOLDER_SEVERITY_NORMAL = ConstantString.fromString("PRINTER_SEVERITY_NORMAL") ;
    public static final ConstantString FOLDER_SEVERITY_WARNING = ConstantString.fromString("PRINTER_SEVERITY_WARNING") ;
}
