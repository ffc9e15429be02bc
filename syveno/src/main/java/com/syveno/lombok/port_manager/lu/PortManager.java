/*
 * Keeps the set of port entities for the service, publishes add, remove and replace events to port
 * manager listeners, and persists the set as a single port_collection entry. The collection is
 * either restored through setInternalData or created in startService, which then registers one
 * entity per available CX port not already present. stopService disposes every entity and drops
 * the collection, so methods that read the collection need one of the first two to have run.
 * Adding, removing and replacing keep each entity's persistence flag in step with the manager's.
 * Every change is announced through the distributor, whose dispatchEvent routes each event type to
 * the matching listener method.
 */
package com.syveno.lombok.port_manager.lu;

import com.syveno.comm.IProtocolTypes;
import com.syveno.framework.lu.AEntity;
import com.syveno.framework.lu.AService;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.util.InvalidParameterException;
import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.lombok.port_manager.IPortManager;
import com.syveno.lombok.port_manager.IPortManagerListener;
import com.syveno.lombok.port_manager.InvalidProtocolTypeException;
import com.syveno.lombok.port_manager.PortEntityAddedEvent;
import com.syveno.lombok.port_manager.PortEntityException;
import com.syveno.lombok.port_manager.PortEntityRemovedEvent;
import com.syveno.lombok.port_manager.PortEntityReplacedEvent;
import com.syveno.module.communication.CxSubmissionPort;
import com.syveno.module.communication.DeviceInfo;
import com.syveno.module.communication.DeviceQueues;
import com.syveno.module.communication.LPRSubmissionPort;
import com.syveno.module.communication.SubmissionPort;
import com.syveno.util.ConstantString;
import com.syveno.util.IEvent;
import com.syveno.util.IListener;
import com.syveno.util.Log;

import java.util.Enumeration;

public class PortManager extends AService implements IPortManager {

	/**
	 * Null until setInternalData or startService sets it, and null again after stopService; every
	 * lookup, add and remove goes through it.
	 */
	private PortCollection mPortCollection = null;


public void startService() {
		// A collection restored from persisted data is kept, so the CX ports found below are
		// merged into it rather than replacing it.
		if (mPortCollection == null) {
			mPortCollection = new PortCollection();
		}
		// publish the available CX ports
		String portIdString;
		IPortEntity portEntity;
		
		for (Enumeration portsEnum = CxSubmissionPort.getAvailablePorts(); portsEnum.hasMoreElements(); ) {		
			portIdString = (String) portsEnum.nextElement();
			portEntity = createPortEntity(new CxSubmissionPort(portIdString));
			// Skips ids already present, for example a CX port restored from persistence with the
			// same identifier, so a restart neither registers it twice nor sends a second added
			// event.
			if (!doesPortAlreadyExist(portEntity)) {
				try {
					addPortEntity(portEntity);
					Log.logMessage(this, "The following Centronics port has been added: " + portIdString);
				} catch (InvalidParameterException e) {
					Log.logWarning(this, "Could not add port: " + portIdString);
				}
							
			}			
		}		
		
	}

public void stopService() {
		PortEntity portEnt;
		Enumeration portEntities;
		if (mPortCollection != null) {
			portEntities = mPortCollection.getObjects();
			while (portEntities.hasMoreElements()) {
				portEnt = (PortEntity) portEntities.nextElement();
				// Each entity is disposed before the collection is emptied and dropped;
				// afterwards, calls that read the collection need startService or setInternalData
				// again.
				portEnt.dispose();
			}
			// remove all the print ports.
			mPortCollection.removeAllObjects();
			mPortCollection = null;
		}
		
		
	}

	/**
	 * An adapter to startFeedback() in PortEntity.
	 */
	public void startFeedback() {
		PortEntity portEntity;
		Enumeration portEntities;
		Log.logDebug(this,"Starting feedback ...");
		portEntities = mPortCollection.getObjects();
		while (portEntities.hasMoreElements()) {
			portEntity = (PortEntity) portEntities.nextElement();
			if (portEntity instanceof PortEntity) { 
				portEntity.startFeedback();
			}
		}
	}

	/**
	 * Stops feedback on all registered port entities.
	 */
	public void stopFeedback() {
		PortEntity portEntity;
		Enumeration portEntities;
		Log.logDebug(this,"Stopping feedback on all registered ports ...");
		portEntities = mPortCollection.getObjects();
		while (portEntities.hasMoreElements()) {
			portEntity = (PortEntity) portEntities.nextElement();
			if (portEntity instanceof PortEntity) { 
				portEntity.stopFeedback();
			}
		}
	}

  public void removePortEntity(IPortEntity pPortEnt) throws InvalidParameterException {
		// The persistence flag is cleared before the entity leaves the collection; if the
		// collection then rejects it, the flag stays cleared and no removed event is sent.
		if (pPortEnt instanceof AEntity) {
			((AEntity)pPortEnt).setPersistent(false);
		}
	  mPortCollection.removePortEntity(pPortEnt);
	  getDistributor().distribute(new PortEntityRemovedEvent(this, pPortEnt));
  }

	public void removeAllPortEntities() {
		IPortEntity portEnt = null;
		// Entities are removed one at a time so that each has its flag cleared and gets its own
		// removed event; a failure is logged and the loop moves on to the next entity.
		Enumeration enumeration = getPortEntities();
		while(enumeration.hasMoreElements()) {
			portEnt = (IPortEntity)enumeration.nextElement();
			try {
				this.removePortEntity(portEnt);
			}
			catch(InvalidParameterException e) {
				Log.logError(this, "Failed to remove all port entities");
			}
		}
	}

  public void addPortManagerListener(IPortManagerListener pListener) {
  	getDistributor().addListener(pListener);
  }

  public void removePortManagerListener(IPortManagerListener pListener) {
		getDistributor().removeListener(pListener);
  }


  public Enumeration getPortEntities() {
		return mPortCollection.getObjects();
  }

	public void addPortEntity(IPortEntity pPortEntity) throws InvalidParameterException {
	  // The collection is updated first; if it rejects the entity, the exception propagates before
	  // any flag is set or added event is sent. The entity becomes persistent only while the
	  // manager itself is.
	  mPortCollection.addPortEntity(pPortEntity);
		if (isPersistent() && (pPortEntity instanceof AEntity)) {
			((AEntity)(pPortEntity)).setPersistent(true);
		}
	  getDistributor().distribute(new PortEntityAddedEvent(this,pPortEntity));
	}

	public boolean doesPortAlreadyExist(IPortEntity pPortEntity)
	{
		boolean doesPortAlreadyExist = false;
		Enumeration portEnts = mPortCollection.getObjects();
		SubmissionPort portEntitySubPort = pPortEntity.getSubmissionPort();
		SubmissionPort otherEntitySubPort = null;
		IPortEntity otherPortEntity = null;
		// Stops at the first match. LPR ports are compared with equals and CX ports by port
		// identifier; ports of different types never count as duplicates, and entries that are not
		// PortEntity are skipped.
		while (doesPortAlreadyExist == false && portEnts.hasMoreElements())
		{
			otherPortEntity = (IPortEntity) portEnts.nextElement();
			if (otherPortEntity instanceof PortEntity)
			{
				otherEntitySubPort = otherPortEntity.getSubmissionPort();
				if (otherEntitySubPort instanceof LPRSubmissionPort && portEntitySubPort instanceof LPRSubmissionPort)
				{
	      	if (((LPRSubmissionPort)otherEntitySubPort).equals((LPRSubmissionPort)portEntitySubPort)) {
	      		doesPortAlreadyExist = true;
	      	}		
				}
				else
				{
	      	if (otherEntitySubPort instanceof CxSubmissionPort && portEntitySubPort instanceof CxSubmissionPort) {
		      	if (((CxSubmissionPort)otherEntitySubPort).getPortIdentifier().equals( ((CxSubmissionPort)portEntitySubPort).getPortIdentifier() )) {
			      	doesPortAlreadyExist = true;
		      	}		
	      	}
				}
			}
			
		}
		return doesPortAlreadyExist;
		
	}

	protected void setInternalData(PersistentData pFrom) throws PersistenceException {
		// The port_collection entry must be a PortCollection, which is what PortManagerFactory_1_0
		// builds on read.
		mPortCollection = (PortCollection) pFrom.getData("port_collection");
	}

	protected PersistentData getInternalData() throws PersistenceException {
		PersistentData pd = new PersistentData("port_manager_data");
		pd.addData("port_collection", mPortCollection);
		return pd;
	}

	/**
	 * If removal throws, nothing is added and no event is sent. If the add throws, the old entity
	 * is put back, the failure is logged and no event is sent.
	 */
	public synchronized void updatePort(IPortEntity pEntityToReplace, IPortEntity pReplacement) 
	{
		try 
		{
			// Removal comes first so the replacement can take the old entity's place; if removal
			// throws, control goes straight to the outer catch.
			mPortCollection.removePortEntity(pEntityToReplace);
			try {
				mPortCollection.addPortEntity(pReplacement);
			} catch (InvalidParameterException e) {
				mPortCollection.addPortEntity(pEntityToReplace);
				throw e;
			}
			// Persistence flags change only after both collection steps succeed: the old entity
			// stops being persistent, and the new one becomes persistent only if the manager is.
			if (pEntityToReplace instanceof AEntity) {
				((AEntity)pEntityToReplace).setPersistent(false);
			}
			if (isPersistent() && (pReplacement instanceof AEntity)) {
				((AEntity)pReplacement).setPersistent(true);
			}
			PortEntityReplacedEvent updateEvent = new PortEntityReplacedEvent(this, pEntityToReplace, pReplacement);
			getDistributor().distribute(updateEvent);
		} 
		catch(InvalidParameterException e) {
			Log.logError(this, "Could not replace port entity");
		}		
	}
	
  public void dispatchEvent(IEvent pEvent, IListener pListener) {
    // Every listener registered here is cast to IPortManagerListener; events of any other type are
    // ignored.
    IPortManagerListener portListener = (IPortManagerListener)pListener;


    if (pEvent instanceof PortEntityAddedEvent) {
      portListener.portEntityAdded((PortEntityAddedEvent)pEvent);
    } else if (pEvent instanceof PortEntityRemovedEvent) {
      portListener.portEntityRemoved((PortEntityRemovedEvent)pEvent);
    } else if (pEvent instanceof PortEntityReplacedEvent) {
      portListener.portEntityReplaced((PortEntityReplacedEvent)pEvent);
    }
  }
  
	public IPortEntity createPortEntity(ConstantString pProtocol, SubmissionPort pSubPort, DeviceInfo pDeviceInfo, DeviceQueues pDeviceQueues) throws InvalidProtocolTypeException {
		// The protocol argument is not used, and this overload does not itself throw
		// InvalidProtocolTypeException.
		return createPortEntity(pSubPort, pDeviceInfo, pDeviceQueues);
		}

	public IPortEntity createPortEntity(SubmissionPort pSubPort, DeviceInfo pDeviceInfo, DeviceQueues pDeviceQueues) {
		return new PortEntity(pSubPort, pDeviceInfo, pDeviceQueues);
	}
	

	public IPortEntity createPortEntity(SubmissionPort pSubPort) {
		// Builds an entity from a submission port alone, as startService does for each CX port.
		return new PortEntity(pSubPort);
	}

	public IPortEntity getCxPortEntity(String pCxId) throws PortEntityException {
		Enumeration portEntities = getPortEntities();
		IPortEntity pEntity;
		while (portEntities.hasMoreElements()) {
			pEntity = (IPortEntity) portEntities.nextElement();			
			if (pEntity instanceof PortEntity) {
				// Only entities whose submission type is CX reach the cast to CxSubmissionPort;
				// the first identifier match is returned.
				if (pEntity.getSubmissionType().equals(IProtocolTypes.CX)) {
					SubmissionPort subPort = pEntity.getSubmissionPort();
					if ((((CxSubmissionPort) subPort).getPortIdentifier()).equals(pCxId)) {
						return pEntity;
					}
				}
			}
		}
		// Reached when no CX entity has the requested identifier, including when the collection is
		// empty.
		throw new PortEntityException();
	}

  public void enableEventDistribution() {
		Enumeration objects = mPortCollection.getObjects();
		while (objects.hasMoreElements()) {
			((IPortEntity)objects.nextElement()).enableEventDistribution();		  
		}
  	
  }
  
  public void disableEventDistribution() {
		Enumeration objects = mPortCollection.getObjects();
		while (objects.hasMoreElements()) {
			((IPortEntity)objects.nextElement()).disableEventDistribution();		  
	    }
  }
	
  public void setPersistent(boolean pPersistent) {
		// The manager's own flag is set first, then pushed to every entity, each of which is cast
		// to AEntity.
		super.setPersistent(pPersistent);
		Enumeration objects = mPortCollection.getObjects();
		while (objects.hasMoreElements()) {
			((AEntity)objects.nextElement()).setPersistent(pPersistent);		  
	    }
		
  }	

	public IPortEntity findPortEntity(String serverName) {
		IPortEntity found = null;
		Enumeration enumeration = getPortEntities();
		while(enumeration.hasMoreElements() && found == null) {
			IPortEntity portEntity = (IPortEntity)enumeration.nextElement();
			if (portEntity instanceof PortEntity) {
				SubmissionPort port = (portEntity).getSubmissionPort();
				if (port instanceof LPRSubmissionPort) {
					LPRSubmissionPort lprPort = (LPRSubmissionPort)port;
					// Matching ignores case and accepts either the current or the original server
					// name, so "SRV1" finds a port whose original name is "srv1". The loop stops
					// at the first match, and null means none was found.
					serverName = serverName.toLowerCase();
					if (lprPort.getServerName().toLowerCase().equals(serverName) || lprPort.getOriginalServerName().toLowerCase().equals(serverName)) {
						found = portEntity;
					}
				}
			}
		}
		return found;
	}


}
