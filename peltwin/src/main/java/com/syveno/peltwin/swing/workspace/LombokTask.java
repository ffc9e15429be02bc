/*
 * Boots the application and upgrades its stored data. main starts the framework, then exits with
 * -1 when no local address resolves or another instance already runs. initTask binds the task to
 * the global framework and listens for persistence events, so objectRestored can show each
 * restored job or destination on the splash screen. playTask reads communication settings, clears
 * ./tmp and obtains the services, restoring four from persistence unless this is the first launch.
 * It then converts older port entities and, if any changed, rebuilds destinations and templates,
 * purges stale stored data and, in graphical mode, starts the play-actor task.
 */
package com.syveno.peltwin.swing.workspace;

import com.syveno.comm.IProtocolTypes;
import com.syveno.framework.IFramework;
import com.syveno.framework.IService;
import com.syveno.framework.InvalidServiceException;
import com.syveno.framework.lu.AService;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.lu.IPropertiesStringDefinition;
import com.syveno.framework.persistence_service.IPersistenceServiceListener;
import com.syveno.framework.persistence_service.PersistenceEvent;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.storage.IStorage;
import com.syveno.framework.storage.StorageEntryException;
import com.syveno.framework.storage.lu.FileStorageEntry;
import com.syveno.framework.task_handler.ITaskHandler;
import com.syveno.framework.task_handler.ITaskListener;
import com.syveno.framework.task_handler.TaskCompletedEvent;
import com.syveno.framework.task_handler.TaskDisabledEvent;
import com.syveno.framework.task_handler.TaskEnabledEvent;
import com.syveno.framework.task_handler.TaskException;
import com.syveno.framework.task_handler.TaskStartedEvent;
import com.syveno.framework.task_handler.lu.ATask;
import com.syveno.framework.util.FileStream;
import com.syveno.framework.util.InvalidParameterException;
import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.lombok.destination_handler.DestinationHandlerException;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.destination_handler.IDestinationHandler;
import com.syveno.lombok.destination_handler.lu.DestinationEntity;
import com.syveno.lombok.device_manager.DeviceEntityException;
import com.syveno.lombok.device_manager.IDeviceEntity;
import com.syveno.lombok.device_manager.IDeviceManager;
import com.syveno.lombok.job_handler.IJobEntity;
import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.lombok.port_manager.IPortManager;
import com.syveno.lombok.port_manager.PortEntityException;
import com.syveno.lombok.port_manager.lu.CxPortEntity;
import com.syveno.lombok.port_manager.lu.FSPortEntity;
import com.syveno.lombok.port_manager.lu.LPRPortEntity;
import com.syveno.lombok.port_manager.lu.PortEntity;
import com.syveno.lombok.template_handler.ITemplateEntity;
import com.syveno.lombok.template_handler.ITemplateHandler;
import com.syveno.module.communication.LPRSubmissionPort;
import com.syveno.module.communication.OciCommunication;
import com.syveno.module.communication.OciCommunicationCache;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.peltwin.swing.MessageUtilities;
import com.syveno.peltwin.swing.job.JobEntityGU;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * The task-listener callbacks, objectStored and objectsStored are all empty, so among the listener
 * methods only objectRestored does any work.
 */
public class LombokTask
	extends ATask
	implements ITaskListener, ILombokTask, IPersistenceServiceListener, GeneralResourceDefinition, ILombokTaskDefinition
{
	/**
	 * Last splash-screen message built by objectRestored; nothing else in the class reads it.
	 */
	private String mString							= null;
	
	public void taskStarted(TaskStartedEvent tsEvent) 
	{
	}
	
	public void taskCompleted(TaskCompletedEvent tceEvent) 
	{
	}

	public void taskEnabled(TaskEnabledEvent teeEvent)
	{
	}
		
	public void taskDisabled(TaskDisabledEvent tdeEvent)
	{
	}
	
	/**
	 * Only forwards the context to ATask; initTask later replaces the framework with the global
	 * Framework instance.
	 */
	public void init(IFramework context)
	{
		super.init( context );
	}
	
	public void initTask() 
	{
		// Uses the global framework rather than the context given to init, and registers as
		// persistence listener so restore events raised while services load can update the splash
		// screen.
		setFramework(Framework.getFramework());
		getFramework().getPersistenceService().addPersistenceServiceListener(this);
	}

	public void playTask() 
		throws TaskException
	{
		//Set the default feedback mode and the polling time
		OciCommunicationCache.setDefaultFeedbackMode(OciCommunicationCache.FEEDBACK_MODE_POLLING);
		// An empty, missing or non-numeric POLLING_TIME leaves the cache's polling time unchanged,
		// and a parse failure is only logged at debug level; for example "2000" calls
		// setPollingTime(2000).
		String sPollingTime = Framework.getFramework().getString("POLLING_TIME");
		if ((sPollingTime != null) && !sPollingTime.equals("")) {
			try {
				int iPollingTime = Integer.parseInt(sPollingTime);
				OciCommunicationCache.setPollingTime(iPollingTime);
			}catch(Throwable th)
			{
			 	Log.logDebug(this, th);
			}
		}
		
		//Set number of visible jobs
		String sMaxVisibleQueueJobs = Framework.getFramework().getString(IPropertiesStringDefinition.MAX_VISIBLE_QUEUE_JOBS);
		// Defaults to Integer.MAX_VALUE, which sets no practical limit; a value that fails to
		// parse, such as "ten", also falls back to it, while "-1" parses and is passed on as -1.
		int iMaxVisibleJobs = Integer.MAX_VALUE;
		if ((sMaxVisibleQueueJobs != null) && !sMaxVisibleQueueJobs.equals("")) {
			try {
				iMaxVisibleJobs = Integer.parseInt(sMaxVisibleQueueJobs);
			}catch(Throwable th)
			{
				iMaxVisibleJobs = Integer.MAX_VALUE;
			}
		}
		OciCommunicationCache.setMaxVisibleJobs(iMaxVisibleJobs);
		
		DestinationEntity.setDefaultAutoUpdateMode(false);
		
		int iCurrentWaitingTime = 0;
		long lStartingTime = 0;
		String strWaitingMessage = "";
		
		// Only the exact, case-sensitive value ON selects graphical mode; getString must return
		// non-null here, because equals is called on its result directly.
		boolean bGraphicalUser = (Framework.getFramework().getString("GU")).equals("ON"); 
		
		String astrTaskClasses[] = new String[] { };
		// Services are obtained in this order; those also present in htPersistentServices may be
		// restored from persistence instead of being created.
		String astrServiceClasses[] = new String[] { 
			ILombokServiceDefinition.PORT_MANAGER, 
			ILombokServiceDefinition.DEVICE_MANAGER, 
			ILombokServiceDefinition.DESTINATION_HANDLER, 
			ILombokServiceDefinition.JOB_HANDLER, 
			ILombokServiceDefinition.TEMPLATE_HANDLER, 
			ILombokServiceDefinition.DATA_ANALYSER_MANAGER,
            ILombokServiceDefinition.JOB_ENCODER_MANAGER,
            ILombokServiceDefinition.SOURCE_HANDLER
            };
		
		// Used as a set: key and value are the same string and only presence is tested, so the job
		// handler, data analyser, job encoder and source handler are always obtained through
		// lookupService.
		Hashtable htPersistentServices = new Hashtable(8);
		htPersistentServices.put(ILombokServiceDefinition.PORT_MANAGER, ILombokServiceDefinition.PORT_MANAGER);
		htPersistentServices.put(ILombokServiceDefinition.DEVICE_MANAGER, ILombokServiceDefinition.DEVICE_MANAGER);
		htPersistentServices.put(ILombokServiceDefinition.DESTINATION_HANDLER, ILombokServiceDefinition.DESTINATION_HANDLER);
		htPersistentServices.put(ILombokServiceDefinition.TEMPLATE_HANDLER, ILombokServiceDefinition.TEMPLATE_HANDLER);
		
		IFramework framework = getFramework();
		
		Log.logDebug(this, "PELT Win R1.3 BootTask");	

		//Delete any local temporary files
		try {
			// Boot continues whatever happens here: a failure whose message is
			// storage.exc.entry_cannot_delete is ignored, and any other storage error is logged.
			framework.getStorage().getStorageEntity(IStorage.FILE_STORAGE).removeEntries("./tmp", true);
		}catch(StorageEntryException sex){
			if( !sex.getMessage().equals("storage.exc.entry_cannot_delete") ){
				framework.getLogService().log(sex);
			} 
		}

		//First register all the Tasks to the TaskHandler
		ITaskHandler taskHandler = getFramework().getTaskHandler();
		for (int i = 0; i < astrTaskClasses.length; i++) {
			try {
				taskHandler.registerClass(astrTaskClasses[i]);
			} catch ( ClassNotFoundException cnfex ) {
				framework.getLogService().log( cnfex );
			}
		} 

		String sMessage = getFramework().getWorkspace().getMessage("general.status.loading.data", new Object [] {});
		// The splash screen can be absent, so every progress update checks it for null first.
		if(getFramework().getSplashScreen() != null) {
			getFramework().getSplashScreen().setProgressStatus(sMessage);
		}
	
		//Then instantiate all the services
		boolean bDeploymentError = false;
		boolean bFirstLaunch = getFramework().isFirstLaunch();
		for (int i = 0; i < astrServiceClasses.length; i++) {
			try{			

				//Test first if we are in a persistent service or not
				boolean bPersistent = (htPersistentServices.get(astrServiceClasses[i]) != null)? true : false;				
				IService service = null;
				
				// Persistence is skipped on first launch and for non-persistent services. A
				// restore failure with message persistence.exc.object_not_found just means nothing
				// was stored and is not logged; other failures are logged, and in both cases the
				// service is then created below.
				if((!bFirstLaunch) && (bPersistent)){ 
					try {
						service = framework.lookupPersistentService(astrServiceClasses[i]);					
					}catch(PersistenceException pex) {
						//If we do not get the persistent service ....						
						if( !pex.getMessage().equals("persistence.exc.object_not_found")) {
							//If it was not because the service did not exist, then we print the error
							getFramework().getLogService().log( pex );
							if(bDeploymentError == false) {
								bDeploymentError = true;
							}
						}
					}
				}
				
				// Whenever no restored service exists a new one is created, and a persistent one
				// that is an AService is flagged persistent.
				if( service == null ) {
					service = framework.lookupService(astrServiceClasses[i]);
					if( bPersistent && (service instanceof AService) ) {
						((AService)service).setPersistent(true);						
					}
				}
			} catch ( InvalidServiceException isex ) {
				// A failure to obtain one service is only logged, so the loop still attempts the
				// remaining services.
				framework.getLogService().log( isex );
			}
		}			
				
		//Set the feedback
		try {
			((IPortManager)getFramework().lookupService(ILombokServiceDefinition.PORT_MANAGER)).startFeedback();
		}catch ( InvalidServiceException isex ) {
			framework.getLogService().log( isex );
		}
		
		sMessage = getFramework().getWorkspace().getMessage("general.status.upgrading.data", new Object [] {});
		if(getFramework().getSplashScreen() != null) {
			getFramework().getSplashScreen().setProgressStatus(sMessage);
		}
		//Upgrade the port entities and, if they changed, the template entities
		if(upgradePortEntities()){
			upgradeTemplateEntities();
		}
		
		//Now purify the persistence area of what has been removed
		getFramework().getPersistenceService().purifyPersistenceArea();		
		
		//Now delete the stored files that have no local reference
		FileStream fs = new FileStream();
		// A stored file is kept only when the reference table maps its key to an equal string; for
		// example entry "a" survives with {"a"="a"} but is deleted if "a" is absent or maps to
		// anything else.
		Hashtable htRefs = fs.getLocalRefHashtable();
		Enumeration enuEntries = FileStream.getEntries();
		while (enuEntries.hasMoreElements()) {
			FileStorageEntry fse = (FileStorageEntry)enuEntries.nextElement();
			String strKey = fse.getKey();
			Object obj = htRefs.get(strKey);
			if ((obj == null) || !(obj.equals(strKey))) {
				fse.delete();
			}
		}
		htRefs.clear();
		
		if (true) {
			// In graphical mode the play-actor task is created by name through the task handler;
			// otherwise only the splash screen is cleared and playTask returns with no actor
			// started.
			if (bGraphicalUser) {
				sMessage = getFramework().getWorkspace().getMessage("general.status.building.gui", new Object [] {});
				if(getFramework().getSplashScreen() != null) {
					getFramework().getSplashScreen().setProgressStatus(sMessage);
				}

				//Startup the actor that will play the whole operation
				IPlayActorTask playActorTask = (IPlayActorTask)taskHandler.createTask(ILombokTaskDefinition.PLAY_ACTOR_TASK);			
				// init must come before play so the actor has the framework when it runs; the
				// result of createTask is cast, so the class registered under that name has to
				// implement IPlayActorTask.
				playActorTask.init( framework );
				playActorTask.play();
			} else {
				framework.clearSplashScreen();
			}
		} else {
			framework.clearSplashScreen();
			Log.logMessage(this, "PELTW Exit");
			System.exit(-1);
		}
	}

	//We  (re)-create the templates that are associated to the DestinationEntity
	protected void upgradeTemplateEntities()
	{
		// Works in passes. First every destination and its device are removed but kept in a list.
		// Then each is re-added under its port's submission name unless a destination of that name
		// already exists, and a template carrying the old destination name is attached to
		// whichever destination was chosen. Example: destinations Office and Draft on submission
		// port X yield one destination X with templates Office and Draft. Last, each destination's
		// default template is chosen.
		try {
			IDeviceManager deviceManager = (IDeviceManager)getFramework().lookupService(ILombokServiceDefinition.DEVICE_MANAGER);
			ITemplateHandler templateHandler = (ITemplateHandler)getFramework().lookupService(ILombokServiceDefinition.TEMPLATE_HANDLER);
			IDestinationHandler destinationHandler = (IDestinationHandler)getFramework().lookupService(ILombokServiceDefinition.DESTINATION_HANDLER);
			ITemplateEntity templateEntity = null;
			Enumeration enuDestinations = destinationHandler.getDestinationEntities();
			Vector vDestinations = new Vector();

			//Remove all destinations and their devices, keeping the destinations aside
			while (enuDestinations.hasMoreElements()){
				IDestinationEntity destinationEntity = (IDestinationEntity)enuDestinations.nextElement();				
				// Adding to the list before removing keeps the destination even when removal
				// throws InvalidParameterException, which is swallowed.
				try {
					vDestinations.addElement(destinationEntity);
					destinationHandler.removeDestinationEntity(destinationEntity);				
					deviceManager.removeDeviceEntity(destinationEntity.getDeviceEntity());
				} catch (InvalidParameterException e) {}	
			}

			//Check for same ports in use !
			Enumeration enuDestinations2 = vDestinations.elements();
			
			while (enuDestinations2.hasMoreElements()){
				IDestinationEntity destinationEntity = (IDestinationEntity)enuDestinations2.nextElement();

				// When called from playTask this runs after upgradePortEntities, so it reads the
				// submission port of the device's possibly replaced port entity.
				String strNameToUse = destinationEntity.getDeviceEntity().getPortEntity().getSubmissionPort().toString();
				IDestinationEntity de = null;
				try{
					// DestinationHandlerException is taken to mean that no destination has that
					// name, which leaves de null.
					de = destinationHandler.getDestinationFromName(strNameToUse);
				}catch(DestinationHandlerException dhex){}
				// The old name and the template are taken before setName below renames this same
				// object; doing it afterwards would name the template after the submission port.
				String strTemplateName = destinationEntity.getName();
				templateEntity = templateHandler.createTemplateEntity(destinationEntity);
				templateEntity.setName(strTemplateName);

				if(de == null){
					try {
						de = destinationEntity;
						de.setName(strNameToUse);
						destinationHandler.addDestinationEntity(de);
						deviceManager.addDeviceEntity(de.getDeviceEntity());
					} catch (InvalidParameterException e) {
						Log.logDebug(this, e);
					}					
				}

				templateEntity.setAssociatedDestinationEntity(de);
				templateHandler.addTemplateEntity(templateEntity);

				// A destination shared by several templates is reset once for each of them.
				de.resetToDeviceTemplate();			
			}

			Enumeration enuDestinations3 = destinationHandler.getDestinationEntities();	
			while (enuDestinations3.hasMoreElements()) {
				IDestinationEntity de = (IDestinationEntity)enuDestinations3.nextElement();
				ITemplateEntity[] aTemplates = templateHandler.getTemplateEntities(de);
				// With more than one template the factory template becomes the default; with
				// exactly one, that template does.
				if(aTemplates.length > 1){
					templateHandler.setDefaultTemplateEntity(templateHandler.getFactoryTemplateEntity(de));
				}else{
					templateHandler.setDefaultTemplateEntity(aTemplates[0]);
				}
			}

			// Debug logging only; nothing is changed here.
			Enumeration enuDevices = deviceManager.getDeviceEntities();
			while (enuDevices.hasMoreElements()) {
				IDeviceEntity deviceEntity = (IDeviceEntity)enuDevices.nextElement();
				Log.logDebug(this, "After upgrade DeviceEntity " + deviceEntity.getName() );
			}
		} catch (InvalidServiceException isex) {
			// The three service lookups come first in the try block, so a missing service there
			// aborts before any destination is removed.
			Log.logWarning(this, "TemplateHandler not found!");		
			Log.logDebug(this, isex);
		}
	}
	
	/**
	 * Replaces older port entities device by device and returns true when at least one LPR, FS or
	 * Cx port entity was met. htPorts maps a submission-port string to its replacement, so devices
	 * sharing a submission port end up sharing one new entity. When something changed, every
	 * unused port entity is then removed, except CX-type ports that are not CxPortEntity
	 * instances.
	 */
	protected boolean upgradePortEntities()
	{
		Log.logDebug(this, "Upgrading PortEntity");
		boolean bChanged = false;
		try {			
			IDeviceManager deviceManager = (IDeviceManager)(getFramework().lookupService(ILombokServiceDefinition.DEVICE_MANAGER));
			IPortManager portManager = (IPortManager)(getFramework().lookupService(ILombokServiceDefinition.PORT_MANAGER));
			Enumeration enuDevices = deviceManager.getDeviceEntities();
			String strSubmission = "";
			Hashtable htPorts = new Hashtable();
			while (enuDevices.hasMoreElements()) {
				IDeviceEntity device = (IDeviceEntity)enuDevices.nextElement();
				IPortEntity port = device.getPortEntity();
				strSubmission = port.getSubmissionPort().toString();
				IPortEntity newPort = (IPortEntity)htPorts.get(strSubmission);
				
				// Only the first device per submission string reaches the conversion, but htPorts
				// holds only LPR replacements and found Cx ports, so FS and other ports are
				// examined again for each device.
				if (newPort == null) {
					if (port instanceof LPRPortEntity) {
						bChanged = true;
					
						com.syveno.module.communication.LPRSubmissionPort lprPort = null;
						newPort = null;
						LPRPortEntity lprPE = (LPRPortEntity)port;
						lprPort = new com.syveno.module.communication.LPRSubmissionPort(lprPE.getServerName(), lprPE.getQueueName());
						
						// For this queue name the server is probed: if connect and disconnect
						// succeed, the new port gets a communication cache passed as both extra
						// arguments, feedback is enabled and polling starts; on IOException a
						// plain LPR port with an empty queue name is used and feedback is
						// disabled.
						if(lprPort.getQueueName().equals("PlcSpecialQueueName")){
							//Test the connection to the server to choose the kind of port
							OciCommunication communication = new OciCommunication(lprPort.getServerName());
							try {
								communication.connect();
								communication.disconnect();
								OciCommunicationCache cache = new OciCommunicationCache(communication);
								newPort = portManager.createPortEntity(lprPort, cache, cache);
								device.setFeedbackEnabled(true);
								//Now starting the feedback
								cache.startFeedback(OciCommunicationCache.FEEDBACK_MODE_POLLING);		
							} catch (IOException ioex) {
								lprPort = new com.syveno.module.communication.LPRSubmissionPort(lprPort.getServerName(), "");
								newPort = portManager.createPortEntity(lprPort);
								device.setFeedbackEnabled(false);							
							}
						} else {
							newPort = portManager.createPortEntity(lprPort);
							device.setFeedbackEnabled(false);							
						}

						// Cached before addPortEntity, so later devices sharing this submission
						// port receive newPort even when adding it fails.
						htPorts.put(strSubmission, newPort);

						// If addPortEntity throws, setPortEntity is skipped and this device keeps
						// its old port.
						try{
							portManager.addPortEntity(newPort);
							device.setPortEntity(newPort);
						} catch (InvalidParameterException e){
							Log.logWarning(this, "Could not add the new LPRPortEntity");
							Log.logDebug(this, e);
						}catch (DeviceEntityException e){
							Log.logWarning(this, "Could not set the new PortEntity");
							Log.logDebug(this, e);
						}
					}
					//Nothing to upgrade for the FSPortEntity
					else if(port instanceof FSPortEntity){
						//Do nothing
						bChanged = true;
					}
					//Upgrade the CxPortEntity
					else if(port instanceof CxPortEntity){					
						bChanged = true;
						CxPortEntity cxPort = (CxPortEntity)port;
						String strPortName = cxPort.getPortIdentifier();
						newPort = null;
						try {			
							// The old Cx entity is removed first, then looked up again by
							// identifier with LPT1 as fallback; if both lookups fail newPort stays
							// null. If the removal itself fails, the device is removed instead.
							portManager.removePortEntity(cxPort);
							try {
								newPort = portManager.getCxPortEntity(strPortName);	
							} catch (PortEntityException pex) {
								Log.logWarning(this, "Did not found the centronics port <" + strPortName + ">");
								try {
									newPort = portManager.getCxPortEntity("LPT1");	
								} catch (PortEntityException pex1) {
									Log.logError(this, "Did not found the centronics port <LPT1>. Null will be set!");
								}
							}
							
							try {
								// A device keeps its old port when no new port was found.
								if (newPort != null) {
									device.setPortEntity(newPort);
									// Only a found port is cached, so after a failed lookup the
									// next device with the same submission string repeats the
									// whole Cx conversion.
									htPorts.put(strSubmission, newPort);
								}
							} catch (DeviceEntityException e){
								Log.logWarning(this, "Error setting the new Cx PortEntity");
								Log.logDebug(this, e);
							}
						} catch (InvalidParameterException e) {
							Log.logWarning(this, "Unable to remove the CxPortEntity");
							//We try to remove the device instead
							try{
								deviceManager.removeDeviceEntity(device);				
							}catch (InvalidParameterException e1) {
								Log.logWarning(this, "Cannot remove the device entity");
							}
						}
					}
					//Nothing to upgrade for any other PortEntity
					else if(port instanceof PortEntity){
						//Nothing
					}else
						Log.logWarning(this, "Unknown PortEntity type!");
				}else {
					try {
						// A later device whose submission port was already converted just takes
						// the shared replacement; a DeviceEntityException is ignored.
						device.setPortEntity(newPort);
					} catch (DeviceEntityException ex){
					}
				}
			}

		} catch (InvalidServiceException isex) {
			Log.logWarning(this, "DeviceManager or PortManager not found!");		
			Log.logDebug(this, isex);
		}
		// Runs only after a change and looks both services up again, since the earlier references
		// are out of scope; if the first lookups failed, bChanged is still false and this is
		// skipped.
		if(bChanged){
			try {
				IDeviceManager deviceManager = (IDeviceManager)(getFramework().lookupService(ILombokServiceDefinition.DEVICE_MANAGER));
				IPortManager portManager = (IPortManager)(getFramework().lookupService(ILombokServiceDefinition.PORT_MANAGER));
				Enumeration enuPorts = portManager.getPortEntities();
				while(enuPorts.hasMoreElements()){
					IPortEntity currentPort = (IPortEntity)enuPorts.nextElement();
					//Remove every unused port, except Cx ports that are not a CxPortEntity
					if(!((currentPort.getSubmissionType() == IProtocolTypes.CX) && !(currentPort instanceof CxPortEntity))){
						if(!(deviceManager.isPortEntityInUse(currentPort))){
							try{
								portManager.removePortEntity(currentPort);
								Log.logDebug(this, "Removed unused port " + currentPort.getSubmissionType());
							} catch (InvalidParameterException e){
								Log.logWarning(this, "Could not remove PortEntity");
							}
						}
					}
				}

			} catch (InvalidServiceException isex) {
				Log.logWarning(this, "DeviceManager or PortManager not found!");		
				Log.logDebug(this, isex);
			}
		}
		// False when the services could not be found, as no device was visited then.
		return bChanged;
	}
	
	public void stopTask() 
	{
		// Clears the framework reference set in initTask.
		setFramework(null);
	}		
	
	public void objectRestored(PersistenceEvent pe) 
	{
		// Restored jobs and destinations each put a localized progress line with their name on the
		// splash screen; any other restored object is ignored.
		Object obj = pe.getParam();
		if (obj instanceof IJobEntity) {
			IJobEntity job = (IJobEntity)obj;
			mString = getFramework().getWorkspace().getMessage("general.status.loading.job", new Object [] {JobEntityGU.getName(job)});
			if (getFramework().getSplashScreen() != null) {
				getFramework().getSplashScreen().setProgressStatus(mString);
			}
		} else if (obj instanceof IDestinationEntity) {
			IDestinationEntity de = (IDestinationEntity)obj;
			mString = getFramework().getWorkspace().getMessage("general.status.loading.destination", new Object [] {de.getName()});
			if (getFramework().getSplashScreen() != null) {
				getFramework().getSplashScreen().setProgressStatus(mString);
			}
		}
	}
	
	public void objectStored(PersistenceEvent pe) 
	{
	}
	
	public void objectsStored(PersistenceEvent pe) 
	{
	}
	
	/**
	 * This is the main method of PELT
	 * 
	 * @param astrCommandLineArgs String[]
	 */
	public static void main(String astrCommandLineArgs[])
	{
		// The framework starts first because the error dialog below takes its messages from the
		// framework's workspace.
		Framework.main(astrCommandLineArgs);
		
		// At this step we can test if we have IP address available
		boolean bIpAddressError = false;
		
		try
		{
			// getLocalHost throws UnknownHostException when the local host name cannot be
			// resolved; a NullPointerException is treated the same, and either one shows a
			// two-line error dialog and exits with status -1.
			InetAddress.getLocalHost();	
		}catch(UnknownHostException uhex)
		{
			bIpAddressError = true;
		}catch(NullPointerException npex)
		{
			bIpAddressError = true;
		}
		
		if(bIpAddressError)
		{
			ResourceFactory resourceFactory = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());
			MessageUtilities.showMessage(null,
			      			   			 "Error", 
			      			   			 new String[] {resourceFactory.getMessage("peltwin.error.start.ipaddress.missing"),
		   			      			 	 			   resourceFactory.getMessage("peltwin.error.start.cannot")},
		   							 JOptionPane.ERROR_MESSAGE,
		   							 -1);			
			Log.logMessage(LombokTask.class, "PELT Exit: no IP address");
			System.exit(-1);
		}
		
		// A second instance exits with -1 without showing any message.
		if(Framework.getFramework().isAlreadyLaunched())
		{
			System.exit(-1);
		}
	}
	
	
}
