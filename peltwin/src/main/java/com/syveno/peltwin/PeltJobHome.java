package com.syveno.peltwin;

import com.syveno.framework.InvalidServiceException;
import com.syveno.framework.lu.Framework;
import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.destination_handler.IDestinationHandler;
import com.syveno.lombok.job_handler.IJobHandler;
import com.syveno.lombok.job_handler.INormalPrintJobEntity;
import com.syveno.util.Log;

import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

/**
 * A home to access and set print jobs on Pel-Twin.
 */
public class PeltJobHome {
    /**
     * The job handler accessible through this home.
     */
    private IJobHandler mJobHandler;

    /**
     * The job home for Pel-Twin.
     */
    private static final PeltJobHome sHome = new PeltJobHome();
    
    /**
     * Gets the single instance of the Pel-Twin job home.
     * 
     * @return The only instance of the Pel-Twin job home.
     */
    public static final PeltJobHome getPeltJobHome() {
        return sHome;
    }
    
    /**
     * Gets the maximum number of jobs that can be prepared at the same time.
     * 
     * @return The maximum number of jobs that can be prepared at the same time.
     */
    public int getMaxJobCount() {
        return this.mJobHandler.getMaxNumberOfJobs();
    }
    
    /**
     * Gets the current number of jobs prepared on this system.
     * 
     * @return The current number of jobs prepared on this system.
     */
    public int getJobCount() {
        return this.mJobHandler.getNumberOfJobs();
    }
    
    /**
     * Gets all jobs managed by the job home.
     * 
     * @return The list of jobs.
     */
    public PeltJob[] getJobs() {
        // Only normal print job entities are returned and other entity kinds are skipped, so the
        // array can be shorter than getJobCount(). Each call wraps the entities in new PeltJob
        // objects.
        List jobList = new LinkedList();
        
        for (Enumeration enJob = 
            this.mJobHandler.getJobEntities(); enJob.hasMoreElements();) {
            Object job = enJob.nextElement();
            if (job instanceof INormalPrintJobEntity) {
                jobList.add(new PeltJob((INormalPrintJobEntity)job));
            }
        }
        
        PeltJob[] jobArray = new PeltJob[jobList.size()];
        jobList.toArray(jobArray);
        return jobArray;
    }
    
    /**
     * Add a new job to the job manager.
     * 
     * @param job The new job to add.
     */
    public void addJob(PeltJob job) {
        INormalPrintJobEntity jobEntity = job.getJobEntity();
        
        IDestinationEntity destEntity =
            jobEntity.getAssociatedDestination();
        
        IDestinationHandler destHandler =
            PrinterHome.getPrinterHome().getDestinationHandler();            
            
        // The loop body is empty. The update clause tests each registered destination, and the
        // condition stops at the first match. An empty destination list leaves found false.
        boolean found = false;        
        for (Enumeration enDest = destHandler.getDestinationEntities();
            enDest.hasMoreElements() && !found;
            found = destEntity.equals(enDest.nextElement())) {    
        }
        
        // A job is accepted only when its destination is one the printer home knows. Otherwise an
        // unchecked exception with no message is thrown and the handler is not touched.
        if (found) {
            this.mJobHandler.addJobEntity(jobEntity);
        }
        else {
            throw new RuntimeException();
        }
    }
    
    /**
     * Remove a job from the job manager
     * 
     * @param job The job to remove.
     */
    public void removeJob(PeltJob job) {
        this.mJobHandler.removeJobEntity(job.getJobEntity());
    }
    
    /**
     * Move a job before another job.
     *  
     * @param job The job to move.
     * @param beforeThisOne The job before which to insert the moved job.
     */
    public void moveJobBefore(PeltJob job, PeltJob beforeThisOne) {
        getJobHandler().moveJobEntityBefore(job.getJobEntity(),
            beforeThisOne.getJobEntity());
    }

    /**
     * Move a job after another job.
     *  
     * @param job The job to move.
     * @param afterThisOne The job after which to insert the moved job.
     */
    public void moveJobAfter(PeltJob job, PeltJob afterThisOne) {
        getJobHandler().moveJobEntityAfter(job.getJobEntity(),
            afterThisOne.getJobEntity());
    }
    
    /**
     * Gets all jobs matching a certain name. 
     * 
     * @param name The name matched by jobs.
     * @return List of jobs with matching name.
     */
    public PeltJob[] getJobsWithName(String name) {
        List jobList = new LinkedList();
        
        for (Enumeration enJob = 
            this.mJobHandler.getJobEntities(); enJob.hasMoreElements();) {
            Object job = enJob.nextElement();
            if (job instanceof INormalPrintJobEntity) {
                PeltJob peltJob = new PeltJob((INormalPrintJobEntity)job);
                // Exact, case-sensitive match on the job name.
                if (peltJob.getName().equals(name)) {
                    jobList.add(peltJob);
                }
            }
        }
        
        PeltJob[] jobArray = new PeltJob[jobList.size()];
        jobList.toArray(jobArray);
        return jobArray;
    }
    
    /**
     * Gets all jobs matching a certain name and a printer. 
     * 
     * @param name The name matched by jobs.
     * @param printer The printer the job is targeted for.
     * @return List of jobs with matching name.
     */
    public PeltJob[] getJobsWithName(String name, Printer printer) {
        List jobList = new LinkedList();
        
        for (Enumeration enJob = 
            this.mJobHandler.getJobEntities(); enJob.hasMoreElements();) {
            Object job = enJob.nextElement();
            if (job instanceof INormalPrintJobEntity) {
                PeltJob peltJob = new PeltJob((INormalPrintJobEntity)job);
                // Both must hold. The printer test uses Printer.equals, which compares destination
                // entities.
                if (peltJob.getTargetedPrinter().equals(printer) &&
                    peltJob.getName().equals(name)) {
                    jobList.add(peltJob);
                }
            }
        }
        
        PeltJob[] jobArray = new PeltJob[jobList.size()];
        jobList.toArray(jobArray);
        return jobArray;
    }    
    
    /** 
     * Gets all the jobs targeted for a printer.
     * 
     * @param printer The printer used to select the jobs.
     * @return The job targeted for the requested printer.
     */
    public PeltJob[] getJobsPreparedForPrinter(Printer printer) {
        List jobList = new LinkedList();
        
        for (Enumeration enJob = 
            this.mJobHandler.getJobEntities(); enJob.hasMoreElements();) {
            Object job = enJob.nextElement();
            if (job instanceof INormalPrintJobEntity) {
                PeltJob targetJob = new PeltJob((INormalPrintJobEntity)job);
                if (targetJob.getTargetedPrinter().equals(printer)) {
                    jobList.add(targetJob);
                }
            }
        }
        
        PeltJob[] jobArray = new PeltJob[jobList.size()];
        jobList.toArray(jobArray);
        return jobArray;
    }
    
    /**
     * Gets a new job name based on the old name.
     * 
     * @param name The old job name.
     * @param printer The printer to prepare job for.
     * @return A valid name by putting a number after the old name.
     */
    public String getNewJobName(String name, Printer printer) {
        // Only names of jobs for this printer are checked, so the same name may exist for another
        // printer.
        PeltJob[] otherJobs = getJobsPreparedForPrinter(printer);
        String fullName;
        
        int i = 0;
        
        // A number is always appended, starting at 1. With "Report 1" and "Report 2" present,
        // "Report" yields "Report 3". The loop ends because the job list is finite.
        do {
            i++;
            fullName = name + " " + i;
            boolean uniqueName = true;
            for (int j = 0; j < otherJobs.length && uniqueName; j++) {
                uniqueName = !otherJobs[j].getName().equals(fullName);
            }
            
            if (uniqueName) {
                break;
            }
            
        } while (true);
        
        return fullName;
    }
    
    /**
     * Gets a unique job name for a printer, based on an original unique name.
     * 
     * @param name The original unique name.
     * @param printer The printer to prepare job for.
     * @return A valid unique name by putting a number after the old name.
     */
    public String getUniqueJobName(String name, Printer printer) {
        String uniqueName = name;
           
        PeltJob[] otherJobs = getJobsPreparedForPrinter(printer);
        int number = 0;
        
        // The name is returned unchanged when it is free. Otherwise a number in parentheses, with
        // no space, is appended, counting from 1. If "Report" is taken the result is "Report(1)",
        // and if that is also taken, "Report(2)".
        do {
            boolean isUnique = true;
            for (int i = 0; i < otherJobs.length && isUnique; i++) {
                isUnique = !otherJobs[i].getName().equals(uniqueName);
            }            
            
            if (!isUnique) {
                number++;
                uniqueName = name + "(" + number + ")";
            }
            else {
                break;
            }
        } while (true);
        
        return uniqueName;
    }
    
    /**
     * Constructs a legit Pel-Twin job home.
     */
    protected PeltJobHome() {
        // Runs once, while the class initializes sHome. A failed lookup is logged and rethrown
        // unchecked. The first use of the class then fails with ExceptionInInitializerError, so no
        // home is ever left without a handler.
        try {
            this.mJobHandler = 
                (IJobHandler)Framework.getFramework().
                    lookupService(ILombokServiceDefinition.JOB_HANDLER);
        }
        catch (InvalidServiceException ise) {
            Log.logError(this, ise.toString());
            throw new RuntimeException(ise.toString());
        }
    }
    
    /**
     * Gets the job handler accessible through this home.
     * 
     * @return The job handler.
     */
    protected IJobHandler getJobHandler() {
        return this.mJobHandler;
    }
}
