/*
 * Keeps a collection of destination entities and tracks which one is the default. It announces
 * additions, removals, default changes and replacements to registered listeners through the
 * distributor, and dispatchEvent routes each event type to the matching listener callback. The
 * collection is null until startService creates it or setInternalData restores it, and stopService
 * disposes and drops it, so every method that reads the collection relies on one of those having
 * run first. Persistence stores only the collection, and the default is rebuilt on restore from
 * the entities' own default flags. Factory methods build destination entities from a device entity
 * and adjust their template settings, and update methods copy flagsheet values or a job attribute
 * into an existing entity.
 */
package com.syveno.lombok.destination_handler.lu;

import com.syveno.device_module.ValueDomainsDelivery;
import com.syveno.device_module.ValueDomainsFinishing;
import com.syveno.device_module.ValueDomainsJobSettings;
import com.syveno.device_module.ValueDomainsTransformations;
import com.syveno.framework.lu.AEntity;
import com.syveno.framework.lu.AService;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.util.InvalidParameterException;
import com.syveno.lombok.destination_handler.DestinationEntityAddedEvent;
import com.syveno.lombok.destination_handler.DestinationEntityDefaultEvent;
import com.syveno.lombok.destination_handler.DestinationEntityRemovedEvent;
import com.syveno.lombok.destination_handler.DestinationEntityReplacedEvent;
import com.syveno.lombok.destination_handler.DestinationHandlerException;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.destination_handler.IDestinationHandler;
import com.syveno.lombok.destination_handler.IDestinationHandlerListener;
import com.syveno.lombok.device_manager.IDeviceEntity;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.delivery.DepositUnfolded;
import com.syveno.setting_module.finishing.Fold;
import com.syveno.setting_module.general.Flagsheet;
import com.syveno.setting_module.job_settings.FlagsheetName;
import com.syveno.setting_module.job_settings.FlagsheetPosition;
import com.syveno.setting_module.job_settings.FlagsheetRepeat;
import com.syveno.setting_module.job_settings.JobAccountId;
import com.syveno.setting_module.job_settings.JobAccounting;
import com.syveno.setting_module.job_settings.JobFlagsheet;
import com.syveno.setting_module.job_settings.JobUserId;
import com.syveno.setting_module.media.MediaSource;
import com.syveno.setting_module.media.RollNumber;
import com.syveno.setting_module.media.TrayNumber;
import com.syveno.setting_module.transformations.Rotate;
import com.syveno.setting_module.transformations.Zoom;
import com.syveno.setting_module.transformations.ZoomMethodDown;
import com.syveno.util.ConstantString;
import com.syveno.util.IEvent;
import com.syveno.util.IEventDispatcher;
import com.syveno.util.IListener;
import com.syveno.util.Log;

import java.util.Enumeration;

/**
 * DestinationHandler manages a set of "DestinationEntity" objects.
 * 
 * @see com.syveno.lombok.destination_handler.IDestinationHandler
 */
public class DestinationHandler extends AService implements IDestinationHandler, IEventDispatcher {

	/**
	 * Set by startService or setInternalData, and reset to null by stopService;
	 * getDestinationEntities and the mutators dereference it directly.
	 */
	private DestinationCollection mDestCollection = null;

	/**
	 * Starts true and is only pushed to entities present at the time setAutoUpdateMode runs.
	 */
	private boolean mAutoUpdateMode = true;

	/**
	 * Cached default, kept alongside the entities' isDefault flags by setDefaultDestination,
	 * removeDestinationEntity and updateDestination, and rebuilt from those flags by
	 * setInternalData.
	 */
	private IDestinationEntity mDefaultDestination = null;

	
	/**
	 * Listeners added here are later called back through dispatchEvent, one event at a time.
	 */
	public void addDestinationHandlerListener(IDestinationHandlerListener listener) {
		getDistributor().addListener(listener);
	}
	
	
	public void removeDestinationHandlerListener(IDestinationHandlerListener listener) {
		getDistributor().removeListener(listener);
	}
	
	
	public String getServiceName() {
		return "DestinationHandler";
	}
	
	
	public Enumeration getDestinationEntities() {
		return mDestCollection.getObjects();
	}
	
	
	/**
	 * Steps run in a fixed order: remove from the collection, clear persistence, re-elect the
	 * default, then send the event. Because removal comes first, the re-election below cannot pick
	 * the entity being removed.
	 */
	public void removeDestinationEntity(IDestinationEntity pEntity) throws InvalidParameterException {
		mDestCollection.removeDestinationEntity(pEntity);
		// Only AEntity instances carry a persistent flag; other implementations are just removed.
		if (pEntity instanceof AEntity) {
			((AEntity)pEntity).setPersistent(false);
		}

		// Default Entity has changed
		if (mDestCollection.getNbObjects() == 0) {
			// With the collection empty there is no default, so getDefaultDestination throws
			// INVALID_DEFAULT until one is set again.
			mDefaultDestination = null;
		}
		else if (pEntity.isDefault()) {
			// The first remaining entity becomes the default. setDefaultDestination also clears
			// the flag on the removed entity, because mDefaultDestination still points at it.
			Enumeration entities = mDestCollection.getObjects();
			if (entities.hasMoreElements()) {
				setDefaultDestination((IDestinationEntity)entities.nextElement());
			}
		}
			
		// Sent after any default change, so listeners get the default event before the removed
		// event.
		DestinationEntityRemovedEvent event = new DestinationEntityRemovedEvent(this, pEntity);
		getDistributor().distribute(event);
	}
	
	
	public void removeAllDestinationEntities() throws InvalidParameterException {
		IDestinationEntity entity = null;
		// Each entity goes through removeDestinationEntity, so default re-election and a removed
		// event happen once per entity.
		Enumeration entities = getDestinationEntities();
		while (entities.hasMoreElements()) {
			entity = (IDestinationEntity)entities.nextElement();
			// A failure on one entity is logged, and the loop carries on with the next.
			try {
				removeDestinationEntity(entity);
			}
			catch (InvalidParameterException e) {
				Log.logError(this, "Failed to remove all device entities");
			}
		}
	}
	
	
	public void addDestinationEntity(IDestinationEntity pEntity) throws InvalidParameterException {
		// If the collection rejects the entity, the exception leaves before the persistent flag is
		// touched or any event is sent.
		mDestCollection.addDestinationEntity(pEntity);
		// A new entity becomes persistent only when the handler itself is persistent.
		if (isPersistent()) {
			if (pEntity instanceof AEntity) {				
				((AEntity)pEntity).setPersistent(true);
			}
		}
		
		DestinationEntityAddedEvent event = new DestinationEntityAddedEvent(this, pEntity);
		getDistributor().distribute(event);
	}


	public void setDefaultDestination(IDestinationEntity pDestination) throws InvalidParameterException {
		// Make sure the destination belongs to the collection
		try {
			// The lookup by object ID serves only as a membership check. A failure is rethrown as
			// a plain InvalidParameterException and leaves the current default unchanged.
			mDestCollection.getDestinationEntity(pDestination.getObjectID());
		}
		catch (InvalidParameterException e) {
			throw new InvalidParameterException();
		}

		// Drop old default
		if (mDefaultDestination != null) {
			// Clears the old flag so that the previous and new defaults do not both report
			// isDefault. If the same entity is passed again, its flag goes false and then back to
			// true.
			mDefaultDestination.setAsDefault(false);
			
		}
		
		// Set new default
		mDefaultDestination = pDestination;
		mDefaultDestination.setAsDefault(true);

		// Sent even when pDestination was already the default.
		DestinationEntityDefaultEvent event = new DestinationEntityDefaultEvent(this, pDestination);
		getDistributor().distribute(event);
	}

	
	public IDestinationEntity getDefaultDestination() throws DestinationHandlerException {
		// Reports a missing default by throwing rather than returning null, for example after
		// starting with an empty collection.
		if (mDefaultDestination == null) {
			throw new DestinationHandlerException(DestinationHandlerException.INVALID_DEFAULT);
		}
		return mDefaultDestination;
	}

	
	public void startService() {
		// A collection already restored by setInternalData is kept rather than replaced.
		if (mDestCollection == null) {
			mDestCollection = new DestinationCollection();
		}
	}
	
	
	public void stopService() {
		DestinationEntity entity;
		
		if (mDestCollection != null) {
			Enumeration entities = mDestCollection.getObjects();
			while (entities.hasMoreElements()) {
				// Each entity is cast to the concrete DestinationEntity so that dispose can be
				// called, before the collection is emptied and dropped.
				entity = (DestinationEntity)entities.nextElement();
				entity.dispose();
			}
			mDestCollection.removeAllObjects();
			mDestCollection = null;
		}
	}
	
	
	public boolean isDestinationNameUsed(String pName) {
		boolean used = false;
		Enumeration entities = getDestinationEntities();
		IDestinationEntity entity;
		while (entities.hasMoreElements()) {
			entity = (IDestinationEntity)entities.nextElement();
			// This is an exact, case-sensitive String.equals match, and the scan stops at the
			// first entity whose name matches.
			if (entity.getName().equals(pName)) {
				used = true;
				break;
			}
		}		

		return used;
	}
	
	
	public void dispatchEvent(IEvent pEvent, IListener pListener) {
		// The cast expects every registered listener to be an IDestinationHandlerListener. Events
		// of any other type are ignored.
		IDestinationHandlerListener listener = (IDestinationHandlerListener)pListener;
		
		if (pEvent instanceof DestinationEntityAddedEvent) {
			listener.destinationEntityAdded((DestinationEntityAddedEvent)pEvent);
		}
		else if (pEvent instanceof DestinationEntityRemovedEvent) {
			listener.destinationEntityRemoved((DestinationEntityRemovedEvent)pEvent);
		}
		else if (pEvent instanceof DestinationEntityDefaultEvent) {
			listener.defaultDestinationChanged((DestinationEntityDefaultEvent)pEvent);
		}
		else if (pEvent instanceof DestinationEntityReplacedEvent) {
			listener.destinationEntityReplaced((DestinationEntityReplacedEvent)pEvent);
		}
	}
	
	
	protected void setInternalData(PersistentData pData) throws PersistenceException {
		// Reads the key that getInternalData writes, replacing any collection held so far.
		mDestCollection = (DestinationCollection)pData.getData("destination_collection");
		
		// Set the default one
		Enumeration entities = mDestCollection.getObjects();
		boolean	found = false;
		IDestinationEntity entity;
		// Stops at the first entity flagged as default. If none is flagged, mDefaultDestination
		// keeps whatever value it had before.
		while (entities.hasMoreElements() && (!found)) {
			entity = (IDestinationEntity)entities.nextElement();
			if (entity.isDefault()) {
				mDefaultDestination = entity;
				found = true;
			}
		}
	}
	
	
	protected PersistentData getInternalData() throws PersistenceException {
		// Only the collection is saved; the default is recovered later from the entities' flags.
		PersistentData data = new PersistentData("destination_handler_data");
		data.addData("destination_collection", mDestCollection);
		return data;
	}
		
	
	/**
	 * If removing entToRemove throws, nothing is added and no event is sent. If the add throws
	 * after a successful removal, entToRemove is gone from the collection and no event is sent
	 * either. Both failures are only logged.
	 */
	public synchronized void updateDestination(IDestinationEntity entToRemove, IDestinationEntity entToInsert) {
		try {
			// Replace the existing destination with the new one
			mDestCollection.removeDestinationEntity(entToRemove);
			mDestCollection.addDestinationEntity(entToInsert);
			// Is it the default destination, replace as well
			if (entToRemove.isDefault()) {
				// The cached default moves to the new entity, but setAsDefault is not called on it
				// here and no default event is sent.
				mDefaultDestination = entToInsert;
			}
			
			DestinationEntityReplacedEvent event = new DestinationEntityReplacedEvent(this, entToRemove, entToInsert);
			getDistributor().distribute(event);
		}
		catch (InvalidParameterException e) {
			Framework.getFramework().getLogService().log(e.getMessage());
		}
	}
	
	
	public IDestinationEntity createDestinationEntity(IDeviceEntity pDeviceEntity) {
		// The entity is not added to the collection; callers must pass it to addDestinationEntity
		// to register it.
		return new DestinationEntity(pDeviceEntity);
	}
	
	
	public IDestinationEntity getDestinationFromName(String pName) throws DestinationHandlerException {
		IDestinationEntity entity = null;

		Enumeration entities = getDestinationEntities();
		while (entities.hasMoreElements()) {
			entity = (IDestinationEntity)entities.nextElement();
			if (entity.getName().equals(pName)) {
				return entity;
			}
		}	
	
		throw new DestinationHandlerException(DestinationHandlerException.NOT_FOUND);
	}
	
	
	public IDestinationEntity createBasicDestinationEntity(IDeviceEntity deviceEntity) {
		DestinationEntity dest = new DestinationEntity(deviceEntity);
		
		// Later edits go through cloned settings that are written back with setSetting, so each
		// block below changes this set only when it reaches its setSetting call.
		SettingSet set = dest.getTemplate();
		
		// Retain only applicable settings
		set.retainAllApplicable(new SettingPath[] {SettingPaths.SP_FINISHING_FOLD,
													SettingPaths.SP_DELIVERY_DEPOSIT_UNFOLDED,
													SettingPaths.SP_TRANSFORMATIONS_ZOOM,
													SettingPaths.SP_TRANSFORMATIONS_ROTATE,
													SettingPaths.SP_MEDIA_MEDIA_SOURCE,
													SettingPaths.SP_MEDIA_MEDIA_SIZE,
													SettingPaths.SP_MEDIA_MEDIA_TYPE,
													SettingPaths.SP_EMULATION_EMULATION,
													SettingPaths.SP_QUALITY_PRINT_MODE,
													SettingPaths.SP_GENERAL_CONTENT_TYPE,
													SettingPaths.SP_GENERAL_QUALITY,
													SettingPaths.SP_GENERAL_PRINTER_COLOR_MODE,
													SettingPaths.SP_JOB_SETTINGS_JOB_COPIES,
													SettingPaths.SP_JOB_SETTINGS_JOB_COLLATE,
													SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING,
													SettingPaths.SP_JOB_SETTINGS_JOB_HOLD,
													SettingPaths.SP_JOB_SETTINGS_JOB_REVERSE_ORDER,
													SettingPaths.SP_EMULATION_PJL,});

		////////////////////////////////////////////////////////////////////////		
		// Clean sub-settings and/or update value domain 
		////////////////////////////////////////////////////////////////////////

		// Update finishing settings
		try {
			// Restricts fold to its on/off value domain. Only when fold is applicable is
			// DepositUnfolded locked to its CDT-only domain with the value CDT.
			Fold fold = (Fold)set.getClonedSetting(Fold.class);
			if (fold.isApplicable()) {
				fold.init(ValueDomainsFinishing.VD_FINISHING_FOLD_ON_OFF, ISetting.APPLICABLE_AND_VISIBLE);
				set.setSetting(fold);

				// Force the depositUnfolded to CDT
				DepositUnfolded unfoldedSetting = (DepositUnfolded)set.getClonedSetting(DepositUnfolded.class);
				unfoldedSetting.init(ValueDomainsDelivery.VD_DELIVERY_DEPOSIT_UNFOLDED_CDT_ONLY, ISetting.APPLICABLE_AND_VISIBLE);
				unfoldedSetting.setValue(DepositUnfolded.CDT);
				set.setSetting(unfoldedSetting);
			}
		}
		catch (SettingSetException e) {
			// Either exception abandons the rest of the fold block, but the accounting block still
			// runs and dest is returned regardless.
			Log.logWarning(this, "Could not update feedback SettingSet for Fold setting");
			Log.logDebug(this, e);
		}
		catch (SettingException e) {
			Log.logWarning(this, "Could not update feedback SettingSet for Fold setting");
			Log.logDebug(this, e);
		}
		
		// Clean JobAccounting subsettings
		try {
			// The clone is written back whenever accounting is applicable. Its value is forced to
			// user-defined only when isSettingInSet reports it present in the set.
			JobAccounting jobAccounting = (JobAccounting)set.getClonedSetting(JobAccounting.class);
			if (jobAccounting.isApplicable()) {
				if (set.isSettingInSet(JobAccounting.class)) {
					jobAccounting.init(ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_ACCOUNTING, ISetting.APPLICABLE_AND_VISIBLE);
					jobAccounting.setValue(JobAccounting.JOB_ACCOUNTING_USER_DEFINED);
				}
			
				// Update user/accounting Id
				if (jobAccounting.hasSubSettings()) {
					// The user and account ID sub-settings are given string-ID value domains and
					// made applicable and visible.
					ISetting jobUserId = jobAccounting.getSubSetting(JobUserId.class);
					jobUserId.init(ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_USER_STRING_ID, ISetting.APPLICABLE_AND_VISIBLE);
					
					ISetting jobAccountId = jobAccounting.getSubSetting(JobAccountId.class);
					jobAccountId.init(ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_ACCOUNTING_STRING_ID, ISetting.APPLICABLE_AND_VISIBLE);
				}
				
				set.setSetting(jobAccounting);
			}
		}
		catch (SettingSetException e) {
			// As with fold, a failure is logged and the partly edited clone is not written back.
			Log.logWarning(this, "Could not update feedback SettingSet for Accounting setting");
			Log.logDebug(this, e);
		}
		catch (SettingException e) {
			Log.logWarning(this, "Could not update feedback SettingSet for Accounting setting");
			Log.logDebug(this, e);
		}

		return dest;
	}


	/*
	 * Basic destination with zoomMethodDown to Area Mapping & rotation to 0
	 */
	public IDestinationEntity createMatrixCopyDestinationEntity(IDeviceEntity deviceEntity) {
		DestinationEntity dest = new DestinationEntity(deviceEntity);

		SettingSet set = dest.getTemplate();

		// Set zoomMethodDown to Area Mapping
		try {
			// Zoom method down is set to area mapping and made visible. Rotation is then limited
			// to the 0 domain inside the same try block, so a failure on zoom also skips the
			// rotation change.
			Zoom zoom = (Zoom)set.getClonedSetting(SettingPaths.SP_TRANSFORMATIONS_ZOOM);
			ISetting zoomMethodDown = zoom.getSubSetting(ZoomMethodDown.class);
			zoomMethodDown.setValue(ZoomMethodDown.AREA_MAPPING);
			zoomMethodDown.setVisibility(true);
			set.setSetting(zoom);
			
			// Set rotation to 0
			Rotate rotate = (Rotate)set.getClonedSetting(SettingPaths.SP_TRANSFORMATIONS_ROTATE);
			rotate.setValueDomain(ValueDomainsTransformations.VD_TRANSFORMATION_ROTATE_0);
			set.setSetting(rotate);
		}
		catch (SettingSetException e) {
			Log.logDebug(this, "Could not get zoomMethod Down setting");
		}
		catch (SettingException e) {
			Log.logDebug(this, "Could not get zoomMethod Down setting");
		}
		
		// Runs even after a failure above, so the dump shows whatever state the template reached.
		set.dumpAllSettings();
		
		return dest;
	}

	/*
	 * Activate or deactivate automatic update mode for the destinations 
	 */
	public void setAutoUpdateMode(boolean updateMode) {
		// The handler flag is stored first, then the mode is pushed to each entity currently in
		// the collection.
		mAutoUpdateMode = updateMode;
		Enumeration entities = getDestinationEntities();
		while (entities.hasMoreElements()) {
			IDestinationEntity ent = (IDestinationEntity) entities.nextElement();
			ent.setAutoUpdateMode(updateMode);
		}
	}


	/*
	 * Whether automatic update mode is active for the destinations 
	 */
	public boolean isAutoUpdateMode() {
		// Returns the last value passed to setAutoUpdateMode, or true if it was never called.
		return mAutoUpdateMode;
	}
	
	/**
	 * Update/replace the setting in the DestinationEntity 
	 * @param pDestinationEntity the DestinationEntity to be updated
	 * @param pSetting the setting holding the new values
	 * @return the updated DestinationEntity
	 */
	public IDestinationEntity updateDestinationEntity(IDestinationEntity pDestinationEntity, ISetting pSetting) {
		// First search the setting in the settingSet
		SettingSet settingSet = pDestinationEntity.getTemplate();
		
		// The two checks compare exact classes with getClass(), so subclasses of JobFlagsheet or
		// Flagsheet, and any other setting, leave the template unchanged. The template is still
		// dumped in that case.
		try {
			// Is it a Flagsheet setting ?
			if (pSetting.getClass() == JobFlagsheet.class) {
				// then search job flagsheet setting
				ISetting setting = (JobFlagsheet)settingSet.getClonedSetting(SettingPaths.SP_JOB_SETTINGS_JOB_FLAGSHEET);
				// A clone of the job flagsheet gets the main value plus six sub-setting values
				// (position, repeat, name, media source, roll number and tray number) before it is
				// written back.
				setting.setValue(pSetting.getValue());
				
				// Get subsettings and set values to new settings 
		    	setting.getSubSetting(FlagsheetPosition.class).setValue(pSetting.getSubSetting(FlagsheetPosition.class).getValue());
		    	setting.getSubSetting(FlagsheetRepeat.class).setValue(pSetting.getSubSetting(FlagsheetRepeat.class).getValue());
		    	setting.getSubSetting(FlagsheetName.class).setValue(pSetting.getSubSetting(FlagsheetName.class).getValue());
		    	
		    	setting.getSubSetting(MediaSource.class).setValue(pSetting.getSubSetting(MediaSource.class).getValue());
		    	setting.getSubSetting(RollNumber.class).setValue(pSetting.getSubSetting(RollNumber.class).getValue());
		    	setting.getSubSetting(TrayNumber.class).setValue(pSetting.getSubSetting(TrayNumber.class).getValue());
		    	
		    	// Update settingSet of destinationEntity
		    	settingSet.setSetting(setting);
			}
			
			// This is the same copy as above, aimed at the general flagsheet path instead of the
			// job one.
			if (pSetting.getClass() == Flagsheet.class) {
				// then search general flagsheet setting
				ISetting setting = (Flagsheet)settingSet.getClonedSetting(SettingPaths.SP_GENERAL_FLAGSHEET);
				setting.setValue(pSetting.getValue());
				
				
				// Get subsettings and set values to new settings 
				setting.getSubSetting(FlagsheetPosition.class).setValue(pSetting.getSubSetting(FlagsheetPosition.class).getValue());
		    	setting.getSubSetting(FlagsheetRepeat.class).setValue(pSetting.getSubSetting(FlagsheetRepeat.class).getValue());
		    	setting.getSubSetting(FlagsheetName.class).setValue(pSetting.getSubSetting(FlagsheetName.class).getValue());
		    
		    	setting.getSubSetting(MediaSource.class).setValue(pSetting.getSubSetting(MediaSource.class).getValue());
		    	setting.getSubSetting(RollNumber.class).setValue(pSetting.getSubSetting(RollNumber.class).getValue());
		    	setting.getSubSetting(TrayNumber.class).setValue(pSetting.getSubSetting(TrayNumber.class).getValue());
		    	
		    	// Update settingSet of destinationEntity
		    	settingSet.setSetting(setting);
			}
		}
		catch (SettingSetException e) {
			// setSetting is the last step in each block, so any exception here leaves the template
			// without the partly copied clone.
			Log.logDebug(this, "Could not get the destinationEntity settingSet");
		}
		catch (SettingException e) {
			Log.logDebug(this, "Could not get a setting from destinationEntity settingSet");
		}
		
		settingSet.dumpAllSettings();

		// Returns the same object that was passed in, so callers can chain calls.
		return pDestinationEntity;
	}


	/**
	 * Called to update the attribute of a destinationEntity
	 * @param pDestinationEntity the DestinationEntity to be updated
	 * @param pAttributeUri the attribute to be updated
	 * @param pValue the value to be assigned
	 * @return the updated DestinationEntity
	 */
	public IDestinationEntity updateDestinationEntity(IDestinationEntity pDestinationEntity, ConstantString pAttributeUri, Object pValue) {
		// Delegates directly to the entity, with no event and no membership check.
		pDestinationEntity.setJobAttribute(pAttributeUri, pValue);
		return pDestinationEntity;
	}
	
	
	/**
	 * Find the DestinationEntity with the name provided and contained in the specific device entity
	 * @param pName the DestinationEntity name to find
	 * @param pDeviceEntity the DeviceEntity
	 * @return the DestinationEntity with that name on that device, or null if there is none
	 */
	public IDestinationEntity findDestinationEntity(String pName, IDeviceEntity pDeviceEntity) {
		IDestinationEntity destEntity = null;
		
		try {
			// Relies on getDestinationFromName, which returns the first entity with the given
			// name. If that entity belongs to another device, the result is null even when a
			// same-named entity on pDeviceEntity exists later in the collection.
			destEntity = getDestinationFromName(pName);

			// Destination found, compare devices
			if (!destEntity.getDeviceEntity().equals(pDeviceEntity)) {
				destEntity = null;
			}
		}
		catch (DestinationHandlerException e) {
		}
		
		// Null when no entity has the name or when the first match belongs to a different device.
		return destEntity;
	}
}
