package com.syveno.framework.dom;

import com.syveno.framework.IService;
import com.syveno.framework.InvalidServiceException;
import com.syveno.framework.StartServiceException;

/**
 * This interface should be implemented through every DOM implementation.
 */
public interface IDOM
extends IService {

  //=======================
  // Constants
  //=======================

  /** Name of the local host domain. */
  public static final String LOCAL_HOST = "localhost";

 //=======================
 // Methods
 //=======================
 
 /**
  * Register a new service.
  *
  * @param inClassName a valid service class name.
  * @exception InvalidServiceException If the supplied service class
  *                                    is not a valid service OR the service
  *                                    is already registered.
  */
 public void registerService(String inClassName)
 throws InvalidServiceException;

 /**
  * Unregister a service.
  *
  * @param inClassName a valid service class name.
  * @exception InvalidServiceException If the supplied service class
  *                                    is not a valid service.
  */
 public void unregisterService(String inClassName)
 throws InvalidServiceException;

 /**
  * Start service class instance.
  *
  * @param inClassName a service class name.
  * @return the service instance.
  */

 public IService startService(String inClassName)
 throws InvalidServiceException, StartServiceException;

 /**
  * Start a service instance.
  *
  * @param inService a service instance.
  * @return the service instance.
  */
 public IService startService(IService inService)
 throws InvalidServiceException,StartServiceException;
 
 /**
  * Search for service with the supplied class name.
  *
  * @param inName the service class name.
  */
 public IService lookupService(String inName);

 /**
  * Stop service instance.
  *
  * @param inService a service instance.
  */
 public void stopService(IService inService)
 throws InvalidServiceException;
 
}
