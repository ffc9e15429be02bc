package com.syveno.lombok.task.print_job_task;

import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.job_handler.INormalPrintJobEntity;
import com.syveno.util.ConstantString;

import java.util.List;

/**
 * Callback side of a print job task: the task reports job start, progress, warnings, errors and
 * cancellation through these methods.
 */
public interface IPrintJobTaskController {

    /**
     * Each constant is built with ConstantString.fromString from its own field name, so the key
     * text equals the name, e.g. FEEDER_EMPTY from "FEEDER_EMPTY". These constants are the values
     * passed as aWarning_p to printWarning or returned as printer and folder status.
     */
    ConstantString UNAVAILABLE_MEDIA_ON_PRESENT_FEEDERS = ConstantString
            .fromString("UNAVAILABLE_MEDIA_ON_PRESENT_FEEDERS");
    ConstantString FEEDER_EMPTY = ConstantString.fromString("FEEDER_EMPTY");

    ConstantString PRINTER_ERROR_STATE = ConstantString.fromString("PRINTER_ERROR_STATE");
    ConstantString FOLDER_ERROR = ConstantString.fromString("FOLDER_ERROR");

    ConstantString INCOMPATIBLE_SETTINGS = ConstantString.fromString("INCOMPATIBLE_SETTINGS");
    ConstantString UNSUPPORTED_EMULATION = ConstantString.fromString("UNSUPPORTED_EMULATION");

    ConstantString PRINTER_WARNING_STATE = ConstantString.fromString("PRINTER_WARNING_STATE");
    ConstantString PRINTER_CANNOT_CONNECT = ConstantString.fromString("PRINTER_CANNOT_CONNECT");

    /**
     * Called before a job is printed; the task that prints it is passed along with the job.
     */
    boolean beginPrintJob(INormalPrintJobEntity apINormalPrintJobEntity_p,
                          IPrintJobOnDestinationTask apIPrintJobOnDestinationTask_p);

    boolean beginUnknownEmulation(INormalPrintJobEntity apINormalPrintJobEntity_p);

    boolean beginIncompatible(INormalPrintJobEntity apINormalPrintJobEntity_p);

    boolean beginUnsupportedEmulation(INormalPrintJobEntity apINormalPrintJobEntity_p);

    /**
     * The second overload also names the destination, for tasks that print on several
     * destinations.
     */
    void setProgress(long aProgress_p, long aMax_p, INormalPrintJobEntity apINormalPrintJobEntity_p);

    void endPrinting();

    void setProgress(long aProgress_p, long aMax_p,
                     INormalPrintJobEntity apINormalPrintJobEntity_p,
                     IDestinationEntity apIDestinationEntity_p);

    /**
     * Three overloads report a printing error: by destination name, by exception with its
     * destination and job, or by job name with several destination names.
     */
    void handlePrintingError(String aDestinationEntity_p);

    void handleProcessingError();

    /**
     * Throws a message to the user notifying that the job can not be printed
     * because it was empty.
     */
    void handleEmptyJob(INormalPrintJobEntity apINormalPrintJobEntity_p);

    void handlePrintingError(Exception aE_p,
                             IDestinationEntity apIDestinationEntity_p,
                             INormalPrintJobEntity apINormalPrintJobEntity_p);

    /**
     * The overload without arguments covers the whole task; the other one covers a single job.
     */
    void setCancelInProgress();

    void setCancelInProgress(INormalPrintJobEntity apINormalPrintJobEntity_p);

    void handlePrintingError(String aJobName_p, String[] aDestinationEntity_p);

    /**
     * Indicates the demonstration has expired.
     *
     * This method must be implemented by the controller to stop all tasks and
     * to inform the user.
     */
    void demoPeriodHasExpired();

    /**
     * This method is called when the demo period has started.
     *
     * @param aShouldStart boolean starts if true, stops if false
     * @param acDriverName String the device driver name which is used
     */
    void inDemoPeriod(boolean aShouldStart, String acDriverName);

    /**
     * Method printWarning.
     *
     * @param apINormalPrintJobEntity_p
     * @param apIPrintJobOnDestinationTask_p
     * @return boolean
     */
    boolean printWarning(INormalPrintJobEntity apINormalPrintJobEntity_p,
                         IPrintJobOnDestinationTask apIPrintJobOnDestinationTask_p,
                         ConstantString aWarning_p);

    /**
     * Method printWarning.
     *
     * @param apINormalPrintJobEntity_p
     * @param apIPrintJobOnDestinationTask_p
     * @param aWarning_p
     * @param aParameter_p
     * @return boolean
     */
    boolean printWarning(INormalPrintJobEntity apINormalPrintJobEntity_p,
                         IPrintJobOnDestinationTask apIPrintJobOnDestinationTask_p,
                         ConstantString aWarning_p,
                         List aParameter_p);
}
