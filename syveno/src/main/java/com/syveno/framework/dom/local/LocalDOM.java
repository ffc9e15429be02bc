package com.syveno.framework.dom.local;

import com.syveno.framework.IService;
import com.syveno.framework.InvalidServiceException;
import com.syveno.framework.StartServiceException;
import com.syveno.framework.dom.IDOM;
import com.syveno.framework.dom.InvalidDescriptionException;
import com.syveno.framework.dom.ServiceDescription;
import com.syveno.framework.dom.locator.Locator;
import com.syveno.framework.dom.registry.InstanceCollection;
import com.syveno.framework.dom.registry.ServiceCollection;
import com.syveno.framework.dom.toolkit.IORB;
import com.syveno.framework.dom.voyager.ORBVoyager;
import com.syveno.framework.lu.AService;
import com.syveno.util.predicate.IPredicate;
import com.syveno.util.predicate.PredicateException;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Framework core provider. This class provides the DOM basic
 * behavior: locate remote services, register services and
 * provide service start/stop.
 */
public final class LocalDOM
extends AService
implements IDOM {

	//===================================
	// Attributes Services
	//===================================

  /** The orb list used to expose this service. */
  private transient Hashtable mORBList = null;

	/** Service description list. */
	private ServiceCollection mServiceList = null;

	/** Service instance list. */
	private InstanceCollection mInstanceList = null;

	/** Service locator. */
	private transient Locator mLocator = null;

	/** Cached LocalDOM class. */
	static Class localDOMClass;

	/** Cached IService class. */
	static Class serviceClass;
	
	//===================================
	// Constructor
	//===================================

	/**
	 * Constructor.
	 */
	public LocalDOM() {

		// The registries exist from construction, so registration works before startService. The
		// locator and ORB list exist only between startService and stopService.
		mServiceList = new ServiceCollection();
		mInstanceList = new InstanceCollection();

	}

	//===================================
	// Method implementation for IDOM
	//===================================

  /**
   * Register a new service class starting only from his name.
   * In that case, minimal information will be added to describe that object.
   * 
   * @param inServiceClassName valid full name of the service class.
   */
 	public final void registerService(String inServiceClassName)
 		throws InvalidServiceException {

    // A null name is rejected with the same message key as any other invalid name.
    if (inServiceClassName != null) {

	    // Create default description.
	    ServiceDescription buff = new ServiceDescription(inServiceClassName);

	    // Register the new service.
	    try {
	    	registerService(buff);
	    }
      catch(InvalidDescriptionException exc) {
  			// Collapses the description failure into a plain invalid-name error for callers.
  			throw new InvalidServiceException(
        "txt_service_exc_invalid_name");
	    }

    }
    else {
      throw new InvalidServiceException(
        "txt_service_exc_invalid_name");
    }

  }

	/**
	 * Register a new service.
	 *
	 * @param inDescription sevice description.
	 * @exception InvalidServiceException If the description is not valid
	 *                                    or the class is not a service.
   * @exception InvalidDescriptionException If the description is not valid
	 */
	private final void registerService(ServiceDescription inDescription)
		throws InvalidServiceException,InvalidDescriptionException {
		
		if (inDescription == null) {
			throw new InvalidServiceException(
        "txt_service_exc_invalid_name");
    }

		// Search for name entry.
		String nameBuff = inDescription.getServiceName();

		// Be sure the service can be added to the table.
		if (checkService(nameBuff)) {
      // Create new description entry.
      Hashtable attributesBuff = new Hashtable();
      // The only attribute is the service name, so predicate lookups can only match on that name.
      attributesBuff.put(ServiceDescription.SERVICE_NAME,nameBuff);
			// Save description.
      inDescription.setAttributes(attributesBuff);
			// Reached only when checkService accepts the name: non-null, not LocalDOM itself,
			// loadable, and an IService.
			mServiceList.addService(inDescription);
		} else {
			throw new InvalidServiceException(
        "txt_service_exc_invalid_name");
    }

	}

	/**
	 * Unregister the service described in the supplied description.
	 *
	 * @param inServiceName a service name. This name must be the class
	 *                      name of the service to unregister.
	 */
	public final void unregisterService(String inServiceName)
		throws InvalidServiceException {

    // Getting the right description.
    ServiceDescription buff = mServiceList.getService(inServiceName);

		// A null description leaves both lists unchanged, with no error.
		if (buff != null) {
			try {
				mServiceList.removeService(buff);
			}
      catch(InvalidDescriptionException exc) {
  			throw new InvalidServiceException(
        "txt_service_exc_invalid_name");
      }
    }
		
	}

	/**
	 * Start service class instance.
	 *
	 * @param inClassName a service class name.
	 * @return the service instance.
	 */
	public final IService startService(String inClassName)
	throws InvalidServiceException,StartServiceException {

    // Class buffer variable.
    Class classBuff = null;
    // Service buffer variable.
    IService serviceBuff = null;

    if (inClassName != null) {
      
      // Getting the service instance from the class.
      try {
        // The class must be loadable and have a public no-argument constructor. Each call creates
        // and starts a new instance.
        classBuff = Class.forName(inClassName);
      }
      catch(ClassNotFoundException exc) {
        // Raising invalid class exception.       
  			throw new InvalidServiceException(
          "txt_service_exc_class_access");
      }
      
      try {
        // A class that is not an IService is not caught here; the cast throws ClassCastException.
        serviceBuff = (IService)classBuff.newInstance();
      }
      catch(InstantiationException exc) {
        // Raising not a service exception.
  			throw new InvalidServiceException(
          "txt_service_exc_not_a_service");
      }
      catch(IllegalAccessException exc) {
        // Raising invalid class exception.
  			throw new InvalidServiceException(
          "txt_service_exc_class_access");
      }
    }
    else {
      // Raising invalid name exception.
      throw new InvalidServiceException(
        "txt_service_exc_invalid_name");
    }

    // Starting service.
    return startService(serviceBuff);

	}

	/**
	 * Start a service instance.
	 *
	 * @param inService a service instance.
	 * @return the service instance.
	 */
	public final IService startService(final IService inService)
		throws InvalidServiceException,StartServiceException {

    // Service buffer variable.
    IService serviceBuff = inService;

    // Retrieving class name and description.
    String classNameBuff = serviceBuff.getClassName();
    ServiceDescription description = null;

    if (classNameBuff != null) {

      // Looking for service description
      try {
  			// An unregistered class is registered on the fly and then looked up again, so starting
  			// an instance also registers its class.
  			description = mServiceList.getService(classNameBuff);
  		}
  		catch(InvalidDescriptionException exc) {
  
        // Registering a new service.
  			registerService(classNameBuff);
  			description = mServiceList.getService(classNameBuff);
  		}

      // Starting the service.
      serviceBuff.start();

      // The service is started before it is recorded, so a service whose start throws is never
      // listed as an instance.
      try {
  			mInstanceList.addInstance(description,serviceBuff);
        return serviceBuff;
  		}
  		catch(InvalidDescriptionException exc) {
        // Raising an invalid name exception.
  			throw new InvalidServiceException(
          "txt_service_exc_invalid_name");
  		}
    }
    else {
      // Raising invalid name exception.
      throw new InvalidServiceException(
        "txt_service_exc_invalid_name");
    }

	}

	/**
	 * Stop service instance.
	 *
	 * @param inService a service instance.
	 */
	public final void stopService(IService inService)
		throws InvalidServiceException {
		
		// Only removes the instance from the table; nothing here calls the service's own stop
		// method.
		if (inService == null) {
			throw new InvalidServiceException(
        "txt_service_exc_not_a_service");
    }

		// Remove service from table.
    			mInstanceList.removeInstance(inService);
	}


	/**
	 * Look for a local service for the specified service class.
	 * 
   * @param inClassName a valid service class name.
	 * @return a service or null.
	 */
 	public final IService lookupService(String inClassName) {

    // Search for a local service.
    // Searches the local registry only; remote search goes through the private overloads.
    return lookupLocalService(inClassName);
    
	}

	/**
	 * Look for a service matching the predicate on the local host.
	 * 
   * @param inPredicate target service description predicate.
   * @return a service or null.
	 */
	private final IService lookupService(IPredicate inPredicate) {

    // Predicate lookups default to the local host.
    return lookupService(inPredicate,LOCAL_HOST);
      
	}

	/**
	 * Look for a service for the specified service class
	 * at the specified domain.
   *
	 * @param inWhere domain name to search for service.
	 * @return a service or null.
	 */
	private final IService lookupService(
		String inClassName,String inWhere) {

    // Service buffer.
    IService buff = null;
    Object localBuff = null;
    
		// Check if it's a local service.
		if (inWhere.equals(LOCAL_HOST)) {
      buff = lookupLocalService(inClassName);
		}
		else { 
      // Try to locate the remote service.
		  localBuff = null;
      // Needs the locator created by startService. Only an IService result is returned; anything
      // else yields null.
      localBuff = mLocator.findRemoteService(inClassName);
      if (localBuff != null & localBuff instanceof IService)
        buff = (IService)localBuff;
		}
		return buff;

	}

	/**
	 * Look for a service matching the predicate
	 * at the specified domain.
   *
	 * @param inPredicate target description predicate.
	 * @param inWhere domain name to search for service.
	 * @return a service or null.
	 */
	private final IService lookupService(
  	IPredicate inPredicate,
  	String inWhere) {

    // Service buffer.
    IService buff = null;
    Object localBuff = null;
    
		// Check if it's a local service.
		if (inWhere.equals(LOCAL_HOST)) {
			buff = lookupLocalService(inPredicate);
		}
		else { 
      // Try to locate the remote service.
      localBuff = mLocator.findRemoteService(inPredicate);
      // Same rule as the class-name search: a non-service result becomes null.
      if (localBuff != null & localBuff instanceof IService)
        buff = (IService)localBuff;
		}
		return buff;

	}

	/**
	 * Look for a local service instance.
	 *
	 * @param inClassName a service class Name.
	 * @return a service or null.
	 */
	private final IService lookupLocalService(String inClassName) {

    // Enumeration buffer.
    Enumeration enumBuff = null;

		// Service description buffer.
		ServiceDescription descriptionBuff = null;
		IService buff = null;
    
    // Check parameter.
    if (inClassName == null)
      return null;

    // Search for service description.
		try {
			// An unregistered name yields null instead of an exception.
			descriptionBuff = mServiceList.getService(inClassName);
		}
		catch(InvalidDescriptionException exc) {
			return null;
		}

		// Getting the enumeration.
		try {
			enumBuff = mInstanceList.getInstancies(descriptionBuff);
		} 
		catch(InvalidDescriptionException exc) {
			return null;
		}

		// Sometimes, there will be no service existing yet.
    if (enumBuff != null) {
			// Returns the first recorded instance only. A registered class that has not been
			// started yields null.
			buff = (IService)
        (enumBuff.hasMoreElements()? enumBuff.nextElement(): null);
		}
    
		return buff;

	}

	/**
	 * Look for a local service whose description matches the predicate.
	 *
	 * @param inPredicate target description predicate.
	 * @return a service or null.
	 */
	private final IService lookupLocalService(IPredicate inPredicate) {

    Enumeration descriptionBuff=mServiceList.getServices();
    Object tempBuff = null;
    ServiceDescription descriptionValueBuff=null;
    IService serviceBuff = null;
    boolean matchBuff = false;

    // Stops at the first matching description, so the match depends on the collection's
    // enumeration order.
    while ( (!matchBuff) & descriptionBuff.hasMoreElements()) {
      tempBuff = descriptionBuff.nextElement();
      
      if (tempBuff instanceof ServiceDescription) {

        descriptionValueBuff = (ServiceDescription)tempBuff;
        Enumeration attributesBuff = descriptionValueBuff.getAttributes();

        if (attributesBuff != null) {
          try {
            // The predicate receives the attribute values, which here is just the service name.
            matchBuff = inPredicate.evaluate(attributesBuff);
          }
          catch(PredicateException exc) {
            // A predicate failure ends the whole search with null; later descriptions are not
            // tried.
            return null;
          }
        }

      }
      else {
          return null;
      }

    }

    // Getting service.
    if (matchBuff) {
      // A match still returns null if that service has no running instance.
      serviceBuff=lookupLocalService(descriptionValueBuff.getServiceName());
    }

    return serviceBuff;
	
	}

	/**
	 * Check if the supplied name can be use, to register a new service.
	 *
	 * @param inName an object class Name.
	 * @return true or false.
	 */
	private final boolean checkService(String inName) {

		// Object instance buffer.
		Object objBuff = null;
    
    // Class buffer.
    Class classBuff = null;

    if (inName == null) {
      return false;
    }

		
    // Checking if it's the DOM's own class.
    Class localClass = (localDOMClass == null ? (localDOMClass = loadClass("com.syveno.framework.dom.local.LocalDOM")) : localDOMClass); 
    // The DOM's own class can never be registered as a service. The class object is cached in a
    // static field after the first load.
    if (localClass.getName().equals(inName))
      return false;

    // Checking the class name.
		try  {
			// Class.forName also initializes the named class.
			objBuff = Class.forName(inName);
		}
		catch(ClassNotFoundException exc) {
			return false;
		}

   classBuff = (serviceClass == null ? (serviceClass = loadClass("com.syveno.framework.IService")) : serviceClass);

    // Accepts any class assignable to IService, including subinterfaces.
    if (classBuff.isAssignableFrom((Class)objBuff))
      return true;
    
		return false;
		
	}

	/**
	 * Register the DOM into the mesh.
	 */
	private final void registerDOM() {
    // Requires mLocator, which exists only after startService.
    mLocator.registerDOM(this);
	}

/*============= IService methods implementation ============*/

	/**
	 * Defines the behavior of the service when it is asked to start.
	 * 
	 * @exception StartServiceException Thrown if unable to start the service.
	 */
public final void startService() throws StartServiceException {
		
  // Creating an empty locator.
  mLocator = new Locator();

  // Creating the O.R.B list.
  mORBList = new Hashtable();

  // Creating the Voyager O.R.B.
  IORB buff = new ORBVoyager();

  // Check the O.R.B (the local one).
  if (buff != null) {
      // Starting the ORB having the local
      // server.
      buff.start();

      // Saving the specified O.R.B.
      mORBList.put("voyager_core",buff);
  }
}


	/**
	 * Defines the behavior of the service when it is asked to stop.
	 */
	public final void stopService() {

		// Clear entries.
    mServiceList.removeServices();

		// Service descriptions are cleared first, then instances per entry. An entry that fails is
		// skipped so the remaining ones are still removed.
		Enumeration enumBuff = mInstanceList.getServiceEntries();
    Object tempBuff = null;
    
		while (enumBuff.hasMoreElements()) {

      tempBuff = enumBuff.nextElement();
      if (tempBuff instanceof ServiceDescription) {
        try {
					mInstanceList.removeInstancies(
            (ServiceDescription)tempBuff);
        }
        catch(InvalidDescriptionException exc) {
					continue;
        }
   		}

    }

		tempBuff = null;
		// Disposing all O.R.B initialized.
    
		enumBuff = mORBList.elements();
		
		// After this the locator and ORB list are null. Remote lookups and another stopService
		// need startService to run first.
		while (enumBuff.hasMoreElements()) {
			tempBuff = enumBuff.nextElement();
			if (tempBuff instanceof IORB) {
				((IORB)tempBuff).stop();
      }
		}

    
    // Clearing locator.
    mLocator = null;

    // Clearing O.R.B list.
    mORBList = null;
	}

/**
 * Loads a class by name, turning a missing class into a NoClassDefFoundError.
 * @param inClassName name of class
 * @return the loaded class
 */
static Class loadClass(String inClassName) {
  try {
    return Class.forName(inClassName);
  } catch (ClassNotFoundException e) {
    // Turns the checked exception into an unchecked Error, so callers such as checkService need
    // not declare it.
    throw new NoClassDefFoundError(e.getMessage());
  }
}

}
