/*
 * Declares the contract for a task that extends ITask and is set up for job entities on a
 * destination. Its init overloads take jobs as an entity array or as a string, optionally with a
 * destination, the framework, a controller or a job location. Callers read printer and folder
 * status as ConstantString values and get back the controller.
 */
package com.syveno.lombok.task.print_job_task;

import com.syveno.framework.IFramework;
import com.syveno.framework.ITask;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.job_handler.INormalPrintJobEntity;
import com.syveno.util.ConstantString;

public interface IPrintJobOnDestinationTask extends ITask {
    /**
     * Method init.
     *
     * @param apIPrintJobEntity_p
     * @param aIDestinationEntity_p
     */
    void init(INormalPrintJobEntity[] apIPrintJobEntity_p, IDestinationEntity aIDestinationEntity_p);

    /**
     * Pairs the framework with the controller, without supplying any jobs.
     */
    void init(IFramework aIFramework_p, IPrintJobTaskController aIPrintJobTaskController_p);

    /**
     * Method init.
     *
     * @param apIPrintJobEntity_p
     */
    void init(INormalPrintJobEntity[] apIPrintJobEntity_p);

    /**
     * Method getPrinterStatus.
     *
     * @return ConstantString
     */
    ConstantString getPrinterStatus();

    /**
     * Method getFolderStatus.
     *
     * @return ConstantString
     */
    ConstantString getFolderStatus();

    /**
     * Method getController.
     *
     * @return IPrintJobTaskController
     */
    IPrintJobTaskController getController();

    /**
     * Takes the jobs as one String rather than an entity array.
     */
    void init(IPrintJobTaskController aIPrintJobTaskController_p,
              String aJobs_p);

    /**
     * Gives a job location String in place of the jobs themselves.
     */
    void init(IFramework aIFramework_p,
              IPrintJobTaskController aIPrintJobTaskController_p,
              String aJobLocation_p);
}
