/*
 * Keeps an ordered collection of template entities, each tied to a destination entity, and a map
 * holding one factory template per destination, built the first time that destination's factory
 * template is asked for. startService creates the collection if none is set and registers an inner
 * listener with the destination handler service; that listener deletes a destination's templates
 * when the destination is removed. The collection is saved and restored through getInternalData
 * and setInternalData under the key "template_collection", and restoring starts auto update on
 * every template, which stopService stops before clearing the collection and unregistering the
 * listener. Lookups scan the collection in order, matching templates by destination equality, by
 * name or by object UID. When no template in the collection is flagged default, the factory
 * template is flagged and returned instead.
 */
package com.syveno.lombok.template_handler.lu;

import com.syveno.device_module.DeviceModule;
import com.syveno.device_module.IDeviceModels;
import com.syveno.framework.InvalidServiceException;
import com.syveno.framework.ObjectID;
import com.syveno.framework.StartServiceException;
import com.syveno.framework.lu.AEntity;
import com.syveno.framework.lu.AObject;
import com.syveno.framework.lu.AService;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.util.InvalidParameterException;
import com.syveno.framework.util.VectorCollection;
import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.lombok.destination_handler.DestinationEntityAddedEvent;
import com.syveno.lombok.destination_handler.DestinationEntityDefaultEvent;
import com.syveno.lombok.destination_handler.DestinationEntityRemovedEvent;
import com.syveno.lombok.destination_handler.DestinationEntityReplacedEvent;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.destination_handler.IDestinationHandler;
import com.syveno.lombok.destination_handler.IDestinationHandlerListener;
import com.syveno.lombok.destination_handler.lu.DestinationEntity;
import com.syveno.lombok.device_manager.lu.DeviceEntity;
import com.syveno.lombok.template_handler.ITemplateEntity;
import com.syveno.lombok.template_handler.ITemplateHandler;
import com.syveno.lombok.template_handler.TemplateHandlerException;
import com.syveno.util.Log;
import com.syveno.util.ObjectUID;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Service that manages the ordered list of templates. Each template is
 * associated with a destination entity.
 *
 * @see ITemplateEntity
 *
 */
public class TemplateHandler
extends AService
implements ITemplateHandler {

	//------------------------- destination handler listener
	private DestinationHandlerListener mDestinationHandlerListener = null;
	//------------------------- clients templates
	private VectorCollection mTemplateCollection = null;
	//------------------------- factory templates
	/** Contains the factory template entities for every destinations.
	  * Key = destination entity. Value = factory template entity (one per destination)
	  */
	private Hashtable mFactoryTemplatesHashtable = new Hashtable();
	//------------------------- Debug
	static Class templateHandlerClass;

	//===========================================================================
	// Interface AService
	//===========================================================================
	/**
	 * @see com.syveno.framework.lu.AService#startService()
	 */
	public void startService() throws StartServiceException {
		// A collection that is already set, for example one placed by setInternalData, is kept
		// rather than replaced.
		if (mTemplateCollection == null) {
			mTemplateCollection = new VectorCollection();
		}
		// stopService unregisters this same instance, so the field must not be reassigned between
		// start and stop.
		mDestinationHandlerListener = new DestinationHandlerListener();

		try {
			IDestinationHandler l_destinationHandler = (IDestinationHandler)getFramework().lookupService(ILombokServiceDefinition.DESTINATION_HANDLER);
			l_destinationHandler.addDestinationHandlerListener(mDestinationHandlerListener);
		} catch (InvalidServiceException exc) {
			// If the destination handler cannot be found, the service still starts but without the
			// listener, so templates are then not removed along with their destination.
			Log.logDebug(this, exc);
		}
	}

	/**
	 * @see com.syveno.framework.lu.AService#stopService()
	 */
	public void stopService() {
		// The collection is nulled below, so a second stop does nothing, including not
		// unregistering the listener again.
		if (mTemplateCollection != null) {
			//--- stop auto update
			ITemplateEntity[] l_allTemplateEntities = getTemplateEntities();
			for (int i = 0; i < l_allTemplateEntities.length; i++) {
				// Auto update is stopped on each template before the collection is emptied, so no
				// entity keeps updating after the handler drops it.
				l_allTemplateEntities[i].stopAutoUpdate();
			}
			mTemplateCollection.removeAllObjects();
			// From here until startService or setInternalData runs again, every method that reads
			// mTemplateCollection throws NullPointerException.
			mTemplateCollection = null;
			try {
				IDestinationHandler l_destinationHandler = (IDestinationHandler)getFramework().lookupService(ILombokServiceDefinition.DESTINATION_HANDLER);
				l_destinationHandler.removeDestinationHandlerListener(mDestinationHandlerListener);
			} catch (InvalidServiceException exc) {
				Log.logDebug(this, exc);
			} catch (InvalidParameterException exc) {
				Log.logDebug(this, exc);
			}
		}
	}

	/**
	 * @see com.syveno.framework.lu.AService#getInternalData()
	 */
	protected PersistentData getInternalData() throws PersistenceException {
		PersistentData l_data = new PersistentData("TemplateHandler");
		// This key must match the one read in setInternalData and by TemplateHandlerFactory_1_0 in
		// both directions.
		l_data.addData("template_collection", mTemplateCollection);
		return l_data;
	}

	/**
	 * @see com.syveno.framework.lu.AService#setInternalData(PersistentData)
	 */
	protected void setInternalData(PersistentData p_data)
	throws PersistenceException {
		// Replaces the current collection outright rather than merging with it; the stored value
		// must be a VectorCollection or the cast fails.
		mTemplateCollection = (VectorCollection)p_data.getData("template_collection");
		//--- start auto update
		ITemplateEntity[] l_allTemplateEntities = getTemplateEntities();
		for (int i = 0; i < l_allTemplateEntities.length; i++) {
			l_allTemplateEntities[i].startAutoUpdate();
		}
	}

	//===========================================================================
	// Interface ITemplateHandler
	//===========================================================================
	/**
	 * @see com.syveno.lombok.template_handler.ITemplateHandler#createTemplateEntity(IDestinationEntity)
	 */
	public ITemplateEntity createTemplateEntity(IDestinationEntity p_destinationEntity) {
		// Only builds the entity; it does not appear in the handler's lists until it is passed to
		// addTemplateEntity.
		return new TemplateEntity(p_destinationEntity);
	}

	/**
	 * @see com.syveno.lombok.template_handler.ITemplateHandler#getTemplateEntities()
	 */
	public ITemplateEntity[] getTemplateEntities() {
		// The array is sized from the object count and then filled in enumeration order, so its
		// order is the one set by the move methods.
		ITemplateEntity[] l_allTemplateEntities = new ITemplateEntity[mTemplateCollection.getNbObjects()];

		Enumeration l_entitiesEnum = mTemplateCollection.getObjects();
		int i_index = 0;
		while (l_entitiesEnum.hasMoreElements()) {
			ITemplateEntity l_templateEntity = (ITemplateEntity)l_entitiesEnum.nextElement();
			l_allTemplateEntities[i_index++] = l_templateEntity;
		}

		return l_allTemplateEntities;
	}

	/**
	 * @see com.syveno.lombok.template_handler.ITemplateHandler#getTemplateEntities(IDestinationEntity)
	 */
	public ITemplateEntity[] getTemplateEntities(IDestinationEntity p_destinationEntity) {
		ITemplateEntity[] l_allTemplatesForDestination;
		Vector l_vectorTemplateEntities = new Vector();

		// Linear scan using equals on the associated destination; the result keeps collection
		// order and is an empty array when nothing matches.
		Enumeration l_enumTemplateEntities = mTemplateCollection.getObjects();
		while (l_enumTemplateEntities.hasMoreElements()) {
			ITemplateEntity l_currentTemplateEntity = (ITemplateEntity)l_enumTemplateEntities.nextElement();
			IDestinationEntity l_currentDestinationEntity = l_currentTemplateEntity.getAssociatedDestinationEntity();

			if (l_currentDestinationEntity.equals(p_destinationEntity)) {
				l_vectorTemplateEntities.add(l_currentTemplateEntity);
			}
		}

		l_allTemplatesForDestination = (ITemplateEntity[])l_vectorTemplateEntities.toArray(new ITemplateEntity[l_vectorTemplateEntities.size()]);
		return l_allTemplatesForDestination;
	}

	/**
	 * @see com.syveno.lombok.template_handler.ITemplateHandler#getDefaultTemplateEntity(IDestinationEntity)
	 */
	public ITemplateEntity getDefaultTemplateEntity(IDestinationEntity p_destinationEntity) {
		ITemplateEntity l_defaultTemplateEntity = null;
		Enumeration l_enumTemplateEntities = mTemplateCollection.getObjects();

		while (l_enumTemplateEntities.hasMoreElements()) {
			ITemplateEntity l_currentTemplateEntity = (ITemplateEntity)l_enumTemplateEntities.nextElement();
			IDestinationEntity l_currentDestinationEntity = l_currentTemplateEntity.getAssociatedDestinationEntity();

			// When several templates of one destination are flagged default, the first in
			// collection order wins and each later one is only logged.
			if (l_currentTemplateEntity.isDefault() && l_currentDestinationEntity.equals(p_destinationEntity)) {
				if (l_defaultTemplateEntity != null) {
					Log.logDebug(this, "More than one default template found for destination " + p_destinationEntity.getName());
				} else {
					l_defaultTemplateEntity = l_currentTemplateEntity;
				}
			}
		}

		if (l_defaultTemplateEntity == null) {
			//--- there is no default, take factory default
			ITemplateEntity l_factoryTemplate = getFactoryTemplateEntity(p_destinationEntity);
			l_factoryTemplate.setAsDefault(true);
			l_defaultTemplateEntity = l_factoryTemplate;
		}

		return l_defaultTemplateEntity;
	}

	/**
	 * @see com.syveno.lombok.template_handler.ITemplateHandler#setDefaultTemplateEntity(ITemplateEntity)
	 */
	public ITemplateEntity setDefaultTemplateEntity(ITemplateEntity p_templateEntity) {
		IDestinationEntity l_destinationEntity = p_templateEntity.getAssociatedDestinationEntity();
		// This never yields null, because getDefaultTemplateEntity falls back to the factory
		// template; if that fallback was used, the factory template is unflagged here.
		ITemplateEntity l_previousDefaultTemplateEntity = getDefaultTemplateEntity(l_destinationEntity);

		if (l_previousDefaultTemplateEntity != null) {
			l_previousDefaultTemplateEntity.setAsDefault(false);
		} else {
			Log.logDebug(this, "No previous default TemplateEntity!");
		}
		// Setting the flag after clearing the old one matters when the argument already is the
		// default: it is cleared and then set again, ending flagged.
		p_templateEntity.setAsDefault(true);

		return l_previousDefaultTemplateEntity;
	}

	/**
	 * @see com.syveno.lombok.template_handler.ITemplateHandler#addTemplateEntity(ITemplateEntity)
	 */
	public ITemplateEntity addTemplateEntity(ITemplateEntity p_newTemplateEntity) {
		try {
			// The entity must be an AObject or the uncaught cast fails; it is marked persistent
			// only when the handler itself is persistent.
			mTemplateCollection.addObject((AObject)p_newTemplateEntity);
			if (isPersistent()) {
				if (p_newTemplateEntity instanceof AEntity) {
					((AEntity)p_newTemplateEntity).setPersistent(true);
				}
			}
			// Auto update starts only after a successful add; on failure only a warning is logged
			// and the same entity is still returned, so the return value does not show whether the
			// add worked.
			p_newTemplateEntity.startAutoUpdate();
		} catch (InvalidParameterException exc) {
			Log.logWarning(this, "Could not add template to TemplateHandler");
			Log.logDebug(this, exc);
		}

		return p_newTemplateEntity;
	}

	/**
	 * @see com.syveno.lombok.template_handler.ITemplateHandler#removeTemplateEntity(ITemplateEntity)
	 */
	public void removeTemplateEntity(ITemplateEntity p_templateEntity)
	throws TemplateHandlerException {
		try {
			// Persistence is cleared and auto update stopped only when the collection accepts the
			// removal; otherwise the failure becomes TEMPLATE_ENTITY_NOT_FOUND.
			mTemplateCollection.removeObject(p_templateEntity);
			if (p_templateEntity instanceof AEntity) {
				((AEntity)p_templateEntity).setPersistent(false);
			}
			p_templateEntity.stopAutoUpdate();

		} catch (InvalidParameterException exc) {
			Log.logWarning(this, "Could not remove template <" + p_templateEntity.getName() + "> from TemplateHandler");
			Log.logDebug(this, exc);
			throw new TemplateHandlerException(TemplateHandlerException.TEMPLATE_ENTITY_NOT_FOUND);
		}
	}

	/**
	 * @see com.syveno.lombok.template_handler.ITemplateHandler#moveTemplateEntityBefore(ITemplateEntity, ITemplateEntity)
	 */
	public void moveTemplateEntityBefore(ITemplateEntity p_templateEntity, ITemplateEntity p_targetTemplate) {
		try {
			// A failed move is only logged, and the caller is not told.
			mTemplateCollection.moveObjectBefore(p_templateEntity, p_targetTemplate);
		} catch (InvalidParameterException exc) {
			Log.logWarning(this, "Moving template entity <" + p_templateEntity + "> failed");
			Log.logDebug(this, exc);
		}
	}

	/**
	 * @see com.syveno.lombok.template_handler.ITemplateHandler#moveTemplateEntityAfter(ITemplateEntity, ITemplateEntity)
	 */
	public void moveTemplateEntityAfter(ITemplateEntity p_templateEntity, ITemplateEntity p_targetTemplate) {
		try {
			mTemplateCollection.moveObjectAfter(p_templateEntity, p_targetTemplate);
		} catch (InvalidParameterException exc) {
			Log.logWarning(this, "Moving template entity <" + p_templateEntity + "> failed");
			Log.logDebug(this, exc);
		}
	}

	/**
	 * @see com.syveno.lombok.template_handler.ITemplateHandler#removeTemplateEntities(IDestinationEntity)
	 */
	public void removeTemplateEntities(IDestinationEntity p_destinationEntity) {
		// Iterates over a copied array, so removing templates from mTemplateCollection inside the
		// loop does not disturb the enumeration.
		Enumeration l_allTemplateEntities = new Vector(java.util.Arrays.asList(getTemplateEntities())).elements();
		while (l_allTemplateEntities.hasMoreElements()) {
			ITemplateEntity l_currentTemplateEntity = (ITemplateEntity)l_allTemplateEntities.nextElement();
			IDestinationEntity l_associatedDestinationEntity = l_currentTemplateEntity.getAssociatedDestinationEntity();
			
			if (l_associatedDestinationEntity.equals(p_destinationEntity)) {
				try {
					removeTemplateEntity(l_currentTemplateEntity);
				} catch (TemplateHandlerException exc) {
					Log.logError(this, "Unexpected exception TemplateHandlerException");
					Log.logDebug(this, exc);
				}
			}
		}
	}

	/**
	 * @see com.syveno.lombok.template_handler.ITemplateHandler#getTemplateEntitiesFromName(IDestinationEntity, String)
	 */
	public ITemplateEntity[] getTemplateEntitiesFromName(IDestinationEntity p_destinationEntity, String p_templateName) {
		ITemplateEntity[] l_allTemplatesForDestination;
		Vector l_vectorTemplateEntities = new Vector();

		Enumeration l_enumTemplateEntities = mTemplateCollection.getObjects();
		while (l_enumTemplateEntities.hasMoreElements()) {
			ITemplateEntity l_currentTemplateEntity = (ITemplateEntity)l_enumTemplateEntities.nextElement();
			IDestinationEntity l_currentDestinationEntity = l_currentTemplateEntity.getAssociatedDestinationEntity();

			if (l_currentDestinationEntity.equals(p_destinationEntity)) {
				// String.equals makes the name match exact and case-sensitive; templates of other
				// destinations with the same name are skipped.
				if (l_currentTemplateEntity.getName().equals(p_templateName)) {
					l_vectorTemplateEntities.add(l_currentTemplateEntity);
				}
			}
		}

		l_allTemplatesForDestination = (ITemplateEntity[])l_vectorTemplateEntities.toArray(new ITemplateEntity[l_vectorTemplateEntities.size()]);
		return l_allTemplatesForDestination;
	}

	/**
	 * @see com.syveno.lombok.template_handler.ITemplateHandler#getNbTemplates()
	 */
	public int getNbTemplates() {
		// Builds the full array only to take its length.
		return getTemplateEntities().length;
	}

	/**
	 * @see com.syveno.lombok.template_handler.ITemplateHandler#getNbTemplates(IDestinationEntity)
	 */
	public int getNbTemplates(IDestinationEntity p_destinationEntity) {
		return getTemplateEntities(p_destinationEntity).length;
	}

	/**
	 * Return the factory template for the given destination.
	 *
	 * @param  p_destinationEntity 
	 *         The destination entity
	 */
	public ITemplateEntity getFactoryTemplateEntity(IDestinationEntity p_destinationEntity) {
		// The map is keyed by the destination, so it relies on the destination's equals and
		// hashCode; factory templates are not in the collection and are not written by
		// getInternalData.
		ITemplateEntity l_factoryTemplate = (ITemplateEntity)mFactoryTemplatesHashtable.get(p_destinationEntity);

		if (l_factoryTemplate == null) {
			l_factoryTemplate = createTemplateEntity(p_destinationEntity);
			//--- add factory template to hashtable

			mFactoryTemplatesHashtable.put(p_destinationEntity, l_factoryTemplate);
			// The put above must come first: when the collection has no default, this call goes
			// back into getFactoryTemplateEntity, which now finds the map entry instead of
			// recursing again, and the new factory template comes back flagged as default.
			getDefaultTemplateEntity(p_destinationEntity);
		}

		return l_factoryTemplate;
	}

	/**
	 * Returns the template entity using the given <i>p_templateUID</i> object id.
	 *
	 * @param  p_templateUID 
	 *         ObjectUID of the template to retrieve
	 * @throws TemplateHandlerException 
	 *         If the template entity is not found
	 */
	public ITemplateEntity getTemplateEntity(ObjectUID p_templateUID)
	throws TemplateHandlerException {
		ITemplateEntity l_matchingTemplate = null;
		ITemplateEntity[] l_allTemplateEntities = getTemplateEntities();

		//--- search template entity
		for (int j = 0; j < l_allTemplateEntities.length; j++) {
			// Compares the UID of each template's underlying template object and stops at the
			// first match in collection order; factory templates are not searched.
			if (l_allTemplateEntities[j].getTemplate().getObjectUID().equals(p_templateUID)) {
				l_matchingTemplate = l_allTemplateEntities[j];
				break;
			}
		}

		if (l_matchingTemplate == null) {
			throw new TemplateHandlerException(TemplateHandlerException.TEMPLATE_ENTITY_NOT_FOUND);
		}

		return l_matchingTemplate;
	}

	public ITemplateEntity getTemplateEntity(ObjectID p_templateID)
	throws TemplateHandlerException {
		// Converts the ObjectID to an ObjectUID and uses the same search, with the same not-found
		// exception.
		return getTemplateEntity(p_templateID.toObjectUID());
	}

	/*
	 * For testing only
	 */
	public static void main(String[] args) {
		try {
			TemplateHandler mTemplateHandler = new TemplateHandler();
			// Starts the handler so that its collection and destination listener exist before
			// templates are added.
			mTemplateHandler.start();
	
			DeviceEntity l_deviceEntity = new DeviceEntity(DeviceModule.createDevice(IDeviceModels.TDS400_NGC_50));
			l_deviceEntity.setPortEntity(new com.syveno.lombok.port_manager.lu.PortEntity(new com.syveno.module.communication.FSSubmissionPort()));
			l_deviceEntity.setFeedbackEnabled(false);
	
			DestinationEntity l_desinationEntity = new DestinationEntity(l_deviceEntity);
	
			TemplateEntity l_templateEntity = new TemplateEntity(l_desinationEntity);
	
			mTemplateHandler.addTemplateEntity(l_templateEntity);
	
			ObjectUID l_templateObjectID = l_templateEntity.getTemplate().getObjectUID();
			// Throws TemplateHandlerException if the template just added cannot be found again by
			// its UID; that is caught below and logged.
			mTemplateHandler.getTemplateEntity(l_templateObjectID);

			// The Class object is looked up on first use and cached in the static field, then used
			// as the log source for the success message.
			Log.logDebug(templateHandlerClass == null ? (templateHandlerClass = classForName( "com.syveno.lombok.template_handler.lu.TemplateHandler")) : templateHandlerClass, "OK");
		} catch (Throwable exc) {
			// Catching Throwable means any failure in this run, including errors, ends up only in
			// the debug log.
			Log.logDebug(templateHandlerClass == null ? (templateHandlerClass = classForName( "com.syveno.lombok.template_handler.lu.TemplateHandler")) : templateHandlerClass, exc);
		}
	}

	/**
	 * Update the destinations entities of the templates. Called when a destination has been modified.
	 *
	 * @param  p_updatedDestinationEntity
	 *         The modified destination
	 */
	public void updateAssociatedDestinations(IDestinationEntity p_updatedDestinationEntity) {
		// Matches templates by destination name rather than equals, so a new destination object
		// with the same name replaces the old one; later equals-based lookups then compare against
		// the new object.
		Enumeration l_enumTemplates = mTemplateCollection.getObjects();

		while (l_enumTemplates.hasMoreElements()) {
			ITemplateEntity l_current = (ITemplateEntity)l_enumTemplates.nextElement();
			if (l_current.getAssociatedDestinationEntity().getName().equals(p_updatedDestinationEntity.getName())) {
				l_current.setAssociatedDestinationEntity(p_updatedDestinationEntity);
			}
		}
	}

	//===========================================================================
	// Inner Class
	//===========================================================================
	/**
	 * Removes the templates of a destination when that destination is removed.
	 */
	public class DestinationHandlerListener
	implements IDestinationHandlerListener {
		/**
		 * Adding a destination needs no template change; only removal acts below.
		 */
		public void destinationEntityAdded(DestinationEntityAddedEvent p_destinationEntityAddedEvent) {
		}

		public void destinationEntityRemoved(DestinationEntityRemovedEvent p_destinationEntityRemovedEvent) {
			IDestinationEntity l_removedDestinationEntity = p_destinationEntityRemovedEvent.getEntity();
			// Removes every template whose destination equals the removed one; the factory
			// template map is left as it is.
			removeTemplateEntities(l_removedDestinationEntity);
		}

		public void defaultDestinationChanged(DestinationEntityDefaultEvent p_destinationEntityDefaultEvent) {
		}

		public void destinationEntityReplaced(DestinationEntityReplacedEvent p_destinationEntityReplacedEvent) {
		}
	}


	/**
	 * Loads the class with the given name.
	 */
	static Class classForName(String className) {
		// Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error,
		// so callers such as main need no throws clause.
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
		
	}
}
