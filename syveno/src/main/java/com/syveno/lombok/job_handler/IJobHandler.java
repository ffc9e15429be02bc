package com.syveno.lombok.job_handler;

import com.syveno.framework.IService;
import com.syveno.job_module.IJobTypes;
import com.syveno.util.ConstantString;

import java.util.Enumeration;

/**
 * Keeps an ordered list of job entities addressed by index through getJobEntityAt and
 * getJobEntityIndex; moveJobEntityBefore and moveJobEntityAfter change those indexes. addJobEntity
 * may return an instance other than the one passed, so callers keep the returned reference.
 * MaxNumberOfJobsException is unchecked, so its throws clause does not force callers to catch it.
 * Handler-level events go to IJobHandlerListener, and the added, removed and replaced events carry
 * the job's index.
 */
public interface IJobHandler extends IService,IJobTypes {

    /** Implement the addition of the job entity in the implementation
     * @param entity the entity to be added
     * @return the added job entity (which can be a new instance of the entity passed as a parameter)
     * @throws MaxNumberOfJobsException when the number of jobs exceeds the max number of jobs.
     */
    public IJobEntity addJobEntity(IJobEntity entity) throws MaxNumberOfJobsException;

    /** Creates an empty job entity
     *@param entityType The type of the entity
     *@return the job entity
     */
    public IJobEntity createJobEntity(ConstantString entityType);

    /** Returns a new normal print job entity
     *@return a new normal print job entity
     */
    public INormalPrintJobEntity createNormalPrintJobEntity();

    /** Adds a listener of events
     *@param listener The listener to be added
     */
    public void addJobHandlerListener(IJobHandlerListener listener);

    /** Removes a listener of events
     *@param listener The listener to be removed
     */
    public void removeJobHandlerListener(IJobHandlerListener listener);

    /** Returns a enumeration of all the job entities requesting job module
     *@return An enumeration over the job entities
    */
    public Enumeration getJobEntitiesRequest();

    /** Removes a job entity
     *@param entity the entity to be removed
    */
    public void removeJobEntity(IJobEntity entity);

    /** Returns a enumeration of all the job entities
     *@return An enumeration over the job entities
    */
    public Enumeration getJobEntities();

    /** Sets the maximum number of documents per job
     *@param maxNbOfDocuments The new maximum number of documents per job
    */
    public void setMaxNumberOfDocuments(int maxNbOfDocuments);

    /** Returns the maximum number of jobs
     *@return Returns the maximum number of jobs
    */
    public int getMaxNumberOfJobs();

    /** Returns the number of jobs
     *@return Returns the number of jobs
    */
    public int getNumberOfJobs();

    /** Update the object newJob with the updatable attributes of the object source job entity
     *@param jobEntity the source job entity
     *@param newJob the entity to be updated */
    public void updateJob(IJobEntity jobEntity, IJobEntity newJob);

    /** Returns true if the job entity name is used
     *@param name The name of the job entity
     *@return True if the job entity name is used, false otherwise
    */
    public boolean isJobNameUsed(String name);

    /** Returns the job entity at the index
     *@param index The index of the job entity
     *@return The job entity at the index
    */
    public IJobEntity getJobEntityAt(int index);

    /** Returns the index of the job entity
     *@param entity The job entity
     *@return The index of the job entity
    */
    public int getJobEntityIndex(IJobEntity entity);

    /** Sets the maximum number of jobs
     *@param maxNbOfJobs The new maximum number of jobs
    */
    public void setMaxNumberOfJobs(int maxNbOfJobs);

    /** Moves the source job entity before the target job entity
     *@param source The source job entity
     *@param target The target job entity
    */
    public void moveJobEntityBefore(IJobEntity source, IJobEntity target);

    /** Moves the source job entity after the target job entity
     *@param source The source job entity
     *@param target The target job entity
    */
    public void moveJobEntityAfter(IJobEntity source, IJobEntity target);

}
