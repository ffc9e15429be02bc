/*
 * Runs the shutdown sequence: it decides what framework state to keep, stores it, and then exits
 * the framework. Unless the task handler reports a playing task, playTask marks the actor handler
 * and the current actor persistent. When the installation is unlicensed, it first removes every
 * port and device, deletes templates except defaults tied to a default destination, and keeps only
 * default destinations, re-adding their devices and ports. When jobs are persistent, the job
 * handler, each job and each job's document streams are marked persistent. Any exception is
 * logged, and the framework exits either way.
 */
package com.syveno.peltwin.swing.workspace;

import com.syveno.framework.IFramework;
import com.syveno.framework.actor_handler.IActorHandler;
import com.syveno.framework.license_service.ILicenseService;
import com.syveno.framework.lu.AEntity;
import com.syveno.framework.lu.AObject;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.persistence_service.IPersistenceServiceListener;
import com.syveno.framework.persistence_service.PersistenceEvent;
import com.syveno.framework.task_handler.TaskException;
import com.syveno.framework.task_handler.lu.ATask;
import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.lombok.destination_handler.IDestinationHandler;
import com.syveno.lombok.destination_handler.lu.DestinationEntity;
import com.syveno.lombok.device_manager.IDeviceEntity;
import com.syveno.lombok.device_manager.IDeviceManager;
import com.syveno.lombok.job_handler.IJobHandler;
import com.syveno.lombok.job_handler.INormalPrintJobEntity;
import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.lombok.port_manager.IPortManager;
import com.syveno.lombok.template_handler.ITemplateEntity;
import com.syveno.lombok.template_handler.ITemplateHandler;
import com.syveno.lombok.template_handler.lu.TemplateEntity;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.util.Log;

import java.util.Enumeration;

//==================================================
public
class CloseLombokTask extends ATask
						implements ICloseLombokTask, IPersistenceServiceListener, GeneralResourceDefinition {
	// =========================================================================
	public
	void init(IFramework framework) {
		super.init(framework);
	}
	
	// =========================================================================
	public
	void initTask() {
		// Takes the global framework rather than the one given to init, and registers as a
		// persistence listener whose callbacks below do nothing.
		setFramework(Framework.getFramework());
		// The persistence service registered here is the same one that playTask later fills and
		// stores.
		getFramework().getPersistenceService().addPersistenceServiceListener(this);
	}
	
	// =========================================================================
	public
	void playTask() throws TaskException {
		// In this case it returns without storing or exiting, so the close does nothing at all.
		if(getFramework().getTaskHandler().isAnyTaskPlaying(this)) {
			return;
		}
		
		try {
			// The license service is looked up by its class name string, while the other services
			// use the lombok service constants.
			ILicenseService licenseService = (ILicenseService) getFramework().lookupService("com.syveno.framework.license_service.lu.LicenseService");
			IDeviceManager deviceManager = (IDeviceManager) getFramework().lookupService(ILombokServiceDefinition.DEVICE_MANAGER);
			IDestinationHandler destinationHandler = (IDestinationHandler) getFramework().lookupService(ILombokServiceDefinition.DESTINATION_HANDLER);

			boolean isLicensed = licenseService.isLicensed();
			IActorHandler actorHandler = getFramework().getActorHandler();

			((AObject)actorHandler).setPersistent(true);
			((AObject)actorHandler.getCurrentActor()).setPersistent(true);

			// All cleanup in this block happens before storeObjects, so the removed entities are
			// gone by the time state is stored.
			if(!isLicensed) {
			// Destroy any instance of port entity
				IPortManager portManager = (IPortManager)getFramework().lookupService(ILombokServiceDefinition.PORT_MANAGER);
				Enumeration portEntities = portManager.getPortEntities();
				while(portEntities.hasMoreElements()) {
					portManager.removePortEntity((IPortEntity)portEntities.nextElement());
				}

			// destroy all the templates but defaults
				ITemplateHandler templateHandler = (ITemplateHandler)getFramework().lookupService(ILombokServiceDefinition.TEMPLATE_HANDLER);
				ITemplateEntity[] templateEntities = templateHandler.getTemplateEntities();
				// Walks from the last template to the first. A template is kept only when it is a
				// default and its destination is a default too; for example, a default template on
				// a non-default destination is removed.
				for(int loop = templateEntities.length - 1; loop >= 0; loop--) {
					TemplateEntity template = (TemplateEntity) templateEntities[loop];
					if(!(template.isDefault() && template.getAssociatedDestinationEntity().isDefault())) {
						templateHandler.removeTemplateEntity(template);
					}
				}
			
			// Destroy any instance of device entity
				Enumeration deviceEntities = deviceManager.getDeviceEntities();
				// Every device is removed first. Default destinations then re-add their own
				// devices below; if they were re-added first, this loop would delete them.
				while(deviceEntities.hasMoreElements()) {
					deviceManager.removeDeviceEntity((IDeviceEntity)deviceEntities.nextElement());
				}

				Enumeration destinationEntities = destinationHandler.getDestinationEntities();
				while(destinationEntities.hasMoreElements()) {
					DestinationEntity destination = (DestinationEntity)destinationEntities.nextElement();
					// Default destinations are kept and bring back their device and its port, both
					// of which were cleared above; any other destination is removed.
					if(destination.isDefault()) {
						deviceManager.addDeviceEntity(destination.getDeviceEntity());
						portManager.addPortEntity(destination.getDeviceEntity().getPortEntity());
					} else {
						destinationHandler.removeDestinationEntity(destination);
					}
				}
			}
			// This check is separate from the license check, so jobs can be kept whether or not
			// the installation is licensed.
			if(licenseService.areJobsPersistent()) {
				IJobHandler jobHandler = (IJobHandler) getFramework().lookupService(ILombokServiceDefinition.JOB_HANDLER);
				int numberOfJobs = jobHandler.getNumberOfJobs();
				((AObject)jobHandler).setPersistent(true);
				// The job handler is added to the persistence service explicitly, besides being
				// marked persistent.
				getFramework().getPersistenceService().addObject((AObject)jobHandler);
				
				for(int loopJob = 0; loopJob < numberOfJobs; loopJob++) {
					((AEntity)jobHandler.getJobEntityAt(loopJob)).setPersistent(true);

					// The job is looked up again on each pass. If it is not an
					// INormalPrintJobEntity, the cast throws, the catch below logs it, and the
					// store is skipped.
					for(int loopDocument = 0; loopDocument < jobHandler.getJobEntityAt(loopJob).getNumberOfDocuments(); loopDocument++) {
						((AEntity)((INormalPrintJobEntity)jobHandler.getJobEntityAt(loopJob)).getDocumentFileStream(loopDocument)).setPersistent(true);
					}
				}
			}

			Log.logDebug(this, "Disabling feedback");
			// Auto-update on the destination handler is turned off just before the store, after
			// all the marking is done.
			destinationHandler.setAutoUpdateMode(false);

			Log.logDebug(this, "Start of Persistence");
			getFramework().getPersistenceService().storeObjects();
			Log.logDebug(this, "End of Persistence");
		} catch(Exception exception) {
			// on any error, log it and exit anyway
			Log.logDebug(this, exception);
		}

		// Outside the try, so the framework exits even when a lookup, a cast or the store fails.
		getFramework().exit();
	}

	// =========================================================================
	public
	void stopTask() {
	}

	// =========================================================================
	// IPersistenceServiceListener methods
	// =========================================================================
	public
	void objectRestored(PersistenceEvent persistenceEvent) {
	}
	
	// =========================================================================
	public
	void objectStored(PersistenceEvent persistenceEvent) {
	}
	
	// =========================================================================
	public
	void objectsStored(PersistenceEvent persistenceEvent) {
	}

}
