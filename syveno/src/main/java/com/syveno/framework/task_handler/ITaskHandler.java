package com.syveno.framework.task_handler;

import com.syveno.framework.IService;
import com.syveno.framework.ITask;
import com.syveno.util.ObjectUID;

/**
 * 
 * The Task Handler API
 * 
 */
public interface ITaskHandler extends IService {

	/**
	 * Register a class to the system
	 * @param className
	 * @throws ClassNotFoundException
	 */
  public void registerClass(String className) throws ClassNotFoundException;
  
  /**
	 * Create a synchronous task
	 * @param className
	 * @return The created task, or null if no correspondance
	 *         between className and a Task class is found
	 */
  public ITask createTask(String className);
	
  /**
	 * Create an asynchronous task
	 * @param className
	 * @return The created task, or null if no correspondance
	 *         between className and a Task class is found
	 */
  public ITask createAsyncTask(String className);
	
	/**
	 * Add a Task to the handler
	 * @param task
	 */
  public void addTask(ITask task);
	
	/**
	 * Remove a Task from the handler
	 * @param task
	 */
    public void removeTask(ITask task);
	
    /**
     * Update enabled mode of all task
     */
    public void updateEnabled();
    
	/**
	 * Check if any of the task associated is running. It will be discovered from its family
	 * 
	 * @param task
	 * @return true if any of the task associated is running, false otherwise
	 */
    public boolean isAnyTaskPlaying(ITask task);

	/**
	 * Wait until all of the task associated is finished. It will be discovered from its family
	 * 
	 * @param task
	 * @return true if all is correctly executed, false otherwise
	 */
    public boolean waitAllPlayingTask(ITask task);
	
	/**
	 * Stop all the task associated. It will be discovered from its family
	 * 
	 * @param task
	 * @return true if all is correctly executed, false otherwise
	 */
    public boolean stopAllPlayingTask(ITask task);
	
	/**
	 * Get the task associated with the given ObjectUID
	 * 
	 * @param family
	 * @return the associated task
	 * @throws TaskException if the task is not found
	 */
    public ITask getTaskFromObjectUID(ObjectUID family) throws TaskException;
}
