package com.syveno.peltwin;

import com.syveno.device_module.DeviceOptions;
import com.syveno.framework.ITask;
import com.syveno.framework.lu.Framework;
import com.syveno.library.service_tooling.IServiceToolingConstants;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.device_manager.DeviceEntityException;
import com.syveno.lombok.device_manager.IDeviceEntity;
import com.syveno.lombok.job_handler.IJobEntity;
import com.syveno.lombok.job_handler.IJobHandler;
import com.syveno.lombok.job_handler.INormalPrintJobEntity;
import com.syveno.lombok.job_handler.JobSettings;
import com.syveno.lombok.lu.Lombok;
import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.lombok.task.add_and_analyse_file_task.AddFileTask;
import com.syveno.lombok.task.add_and_analyse_file_task.IAddFileTaskController;
import com.syveno.lombok.task.print_job_task.IPrintJobOnDestinationTask;
import com.syveno.lombok.task.print_job_task.IPrintJobTaskController;
import com.syveno.lombok.task.print_job_task.PrintJobOnDestinationTask;
import com.syveno.lombok.template_handler.ITemplateEntity;
import com.syveno.module.accounting.IAccountingConstants;
import com.syveno.module.communication.DeviceInfo;
import com.syveno.module.communication.LPRSubmissionPort;
import com.syveno.module.communication.OciCommunication;
import com.syveno.module.communication.OciException;
import com.syveno.setting_module.AttributeHashTable;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.SettingBrowser;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.StringValueRange;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.setting_module.job_settings.JobAccountId;
import com.syveno.setting_module.job_settings.JobAccounting;
import com.syveno.setting_module.job_settings.JobAccountingAttributes;
import com.syveno.setting_module.job_settings.JobCollate;
import com.syveno.setting_module.job_settings.JobHold;
import com.syveno.setting_module.job_settings.JobReverseOrder;
import com.syveno.setting_module.job_settings.JobUserId;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Representation of a print job, containing document files and printer settings.
 */
public class PeltJob
{
	// attributes of the job
	private INormalPrintJobEntity mJobEntity;
	// Print task
	private ITask mPrintTask = null;	

	/**
	 * Create a new job in the specified printer with the default template.
	 * @param targetPrinter the Printer representation to create this job in.
	 */
	public PeltJob(Printer targetPrinter)
	{
		// preset structure of the job
		mJobEntity = (INormalPrintJobEntity)PeltJobHome.getPeltJobHome().getJobHandler().createJobEntity(IJobHandler.NORMAL_PRINT_JOB);
		
		// preset defaultTargetPrinter of the job
		IDestinationEntity targetDestination = targetPrinter.getDestinationEntity();
		mJobEntity.setAssociatedDestination(targetDestination);
		
		// preset user name
		String userName = System.getProperty("user.name", "anonymous");
		// "anonymous" is used when the user.name property is not set.
		mJobEntity.setJobEntityAttribute(IJobEntity.JOB_USER_NAME, userName);
		
		// preset settings
		SettingDescription[] defaultSettings = TemplateHome.
			getTemplateHome().getDefaultTemplate(targetPrinter).getJobSettings();
		
		// Default template settings are applied last, over whatever the new entity holds, after
		// destination and user name are set.
		putJobSettingValues(defaultSettings);
	} 

	/**
	 * Construct a PeltJob based on an existing INormalPrintJobEntity.
	 * @param jobEntity
	 */
	protected PeltJob(INormalPrintJobEntity jobEntity)
	{
		// The given entity is wrapped as it is; no destination, user name or default settings are
		// applied.
		mJobEntity = jobEntity;
	}

	// --- printJob attributes ---
	/**
	 * Sets the name of the job. 
	 * This may not be used as actual filename anywhere.
	 * @param aString
	 */
	public void setName(String aString)
	{
		mJobEntity.setJobEntityAttribute(INormalPrintJobEntity.JOB_NAME, aString);
	}
	
	/**
	 * Returns the name of the job. 
	 * This may not be used as actual filename anywhere.
	 * @return
	 */
	public String getName()
	{
		return (String)mJobEntity.
			getJobEntityAttribute(INormalPrintJobEntity.JOB_NAME);
	}
	
	// --- job settings wrappers ---

	/**
	 * Sets the number of copies. 
	 */
	public void setNumberOfCopies(int number)
	{
		Integer numberOfCopies = new Integer(number);
		setSettingValue(SettingPaths.SP_JOB_SETTINGS_JOB_COPIES, 
				numberOfCopies);
	}
	
	/**
	 * Returns the current number of copies. 
	 */
	public int getNumberOfCopies()
	{
		Integer numCopies = (Integer)getSettingValue(
				SettingPaths.SP_JOB_SETTINGS_JOB_COPIES);
		// 0 is returned when the copies setting has no browser, which is not a real copy count.
		return numCopies == null ? 0 : numCopies.intValue();
	}
	/**
	 * Returns the minimun number of copies. 
	 */
	public int getMinNumberOfCopies()
	{
		IntegerValueRange numCopiesRange = (IntegerValueRange)getSettingRange(
				SettingPaths.SP_JOB_SETTINGS_JOB_COPIES);
		// Both min and max fall back to 0 when no range is available.
		return numCopiesRange == null ? 0 : numCopiesRange.getMin();
	}
	/**
	 * Returns the maximum number of copies. 
	 */
	public int getMaxNumberOfCopies()
	{
		IntegerValueRange numCopiesRange = (IntegerValueRange)getSettingRange(
				SettingPaths.SP_JOB_SETTINGS_JOB_COPIES);
		return numCopiesRange == null ? 0 : numCopiesRange.getMax();
	}
	
	/**
	 * Sets the collating of copies. 
	 * @param collateOn If <code>true</code> the collating is set. 
	 * Otherwise the collating is not set.
	 */
	public void setCollateCopies(boolean collateOn)
	{
		ConstantString collate = collateOn ? 
				JobCollate.COLLATE_ON : JobCollate.COLLATE_OFF;
		setSettingValue(SettingPaths.SP_JOB_SETTINGS_JOB_COLLATE, collate);
	}

	/**
	 * Returns wether documents are collated or not.
	 */
	public boolean getCollateCopies()
	{
		ConstantString collateString = (ConstantString)getSettingValue(
				SettingPaths.SP_JOB_SETTINGS_JOB_COLLATE);
		
		// collate-on is default
		return collateString == null ?
				true :
				collateString.equals(JobCollate.COLLATE_ON);
	}	
	
	/**
	 * Sets the reverse print order of copies.
	 * @param reverseOrderOn If <code>true</code> printing in reverse order is set. 
	 * Otherwise printing in reverse order is not set. 
	 */
	public void setReverseDocumentOrder(boolean reverseOrderOn) 
	{
		ConstantString reverseOrder = reverseOrderOn ? 
				JobReverseOrder.JOB_REVERSE_ORDER_ON : 
				JobReverseOrder.JOB_REVERSE_ORDER_OFF;
		setSettingValue(SettingPaths.SP_JOB_SETTINGS_JOB_REVERSE_ORDER,
				reverseOrder);
	}

	/**
	 * Returns whether the document order shall be reversed when printing.
	 */
	public boolean getReverseDocumentOrder() 
	{
		ConstantString reverseOrderString = (ConstantString)getSettingValue(
				SettingPaths.SP_JOB_SETTINGS_JOB_REVERSE_ORDER);
		return reverseOrderString == null ?
				false : 
				reverseOrderString.equals(
						JobReverseOrder.JOB_REVERSE_ORDER_ON);
	}

	
	/**
	 * Returns true if the currentPrinter supports accounting.
	 */
	public boolean getAccountingSupported()
	{
		return getJobEntity().getAssociatedDestination().getDeviceOptions().isAccountingActivated();
	}
	
	
	/**
	 * Enables accounting.
	 */
	public void setAccountingEnabled(boolean enable)
	{	
		// Enabled maps to user-defined accounting and disabled to printer-defined;
		// getAccountingEnabled is true only for user-defined.
		ConstantString accounting = enable ? 
				JobAccounting.JOB_ACCOUNTING_USER_DEFINED :
				JobAccounting.JOB_ACCOUNTING_PRINTER_DEFINED;
		setSettingValue(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING,
				accounting);
	}
	
	
	/**
	 * Returns whether accounting is enabled.
	 */
	public boolean getAccountingEnabled()
	{
		ConstantString accounting = (ConstantString)getSettingValue(
				SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING);
		return accounting == null ?
				false : 
				accounting.equals(JobAccounting.JOB_ACCOUNTING_USER_DEFINED);
	}
	
	
	/**
	 * Sets the user id for accounting.
	 */
	public void setAccountingUserId(String userId)
	{
		SettingPath sp = new SettingPath(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING, JobUserId.class);
		
		// If available accept only numerical strings
		IValueDomain vd = getSettingRange(sp);
		// With a numerical domain, a value that parses as an Integer is stored exactly as given,
		// and anything else is stored as "0". For example, "123" is kept, while "12a", " 12" and
		// "99999999999", which is beyond int range, all become "0".
		if (vd != null && ((StringValueRange) vd).getType()=="Numerical")
		{
			// Check the string
			int i;
			try {
				new Integer(userId);
				// If we get here it was a numerical string
				i = 0;
			} catch (NumberFormatException nfe) {
				// Not a numerical string
				i = 1;
			}						
			if (i == 0)
			{
				// Set
				setSettingValue(sp, userId);					
			}
			else
			{
				// Set a zero string
				setSettingValue(sp, "0");			
			}				
		} else {
			// Otherwise trim and avoid empty strings
			String trimmed = userId.trim();
			if (trimmed.equals(""))
			{
				setSettingValue(sp, "0");			
			}
			else
			{
				setSettingValue(sp, trimmed);
			}
		}
		setAccountingAttribute(IAccountingConstants.JOB_USER_ID, getAccountingUserId());
	}	
	
	
	/** 
	 * Get the current user id used for accounting.
	 */
	public String getAccountingUserId()
	{
		SettingPath sp = new SettingPath(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING, JobUserId.class);
		// "0" is also what the setter stores for empty or rejected input, so an unset and a
		// rejected id read back the same.
		String userId = "0";
		Object retVal = getSettingValue(sp);
		if (retVal != null)
		{
			userId = (String)retVal;
		}
		return userId;
	}

	
	/**
	 * Set the current accountid used for accounting.
	 */
	public void setAccountingAccountId(String accountId)
	{
		SettingPath sp = new SettingPath(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING, JobAccountId.class);

		// If available accept only numerical strings
		IValueDomain vd = getSettingRange(sp);
		// Same rules as setAccountingUserId: with a numerical domain a parsable value is kept
		// untrimmed and anything else becomes "0"; otherwise the value is trimmed and a blank one
		// becomes "0".
		if (vd != null && ((StringValueRange) vd).getType()=="Numerical")
		{
			// Check the string
			int i;
			try {
				new Integer(accountId);
				// If we get here it was a numerical string
				i = 0;
			} catch (NumberFormatException nfe) {
				// Not a numerical string
				i = 1;
			}						
			if (i == 0)
			{
				// Set
				setSettingValue(sp, accountId);					
			}
			else
			{
				// Set a zero string
				setSettingValue(sp, "0");			
			}				
		} else {
			// Otherwise trim and avoid empty strings
			String trimmed = accountId.trim();
			if (trimmed.equals(""))
			{
				setSettingValue(sp, "0");			
			}
			else
			{
				setSettingValue(sp, trimmed);
			}
		}		
		setAccountingAttribute(IAccountingConstants.JOB_ACCOUNT_ID, getAccountingAccountId());
	}	
	
	/**
	 * Keeps an accounting id among the job's accounting attributes too, under the field id the
	 * accounting set-up gives it: on a printer whose set-up is active, printing takes the ids from
	 * there.
	 */
	private final void setAccountingAttribute(String id, String value)
	{
		SettingPath sp = new SettingPath(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING, JobAccountingAttributes.class);
		Object attributes = getSettingValue(sp);
		if (attributes != null)
		{
			AttributeHashTable newAttributes = new AttributeHashTable((AttributeHashTable)attributes);
			newAttributes.put(id, value);
			setSettingValue(sp, newAttributes);
		}
	}
	
	
	/**
	 * Get the current accountId used for accounting.
	 */
	public String getAccountingAccountId()
	{
		SettingPath sp = new SettingPath(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING, JobAccountId.class);
		// An unset account id reads as "0", matching the setter's placeholder.
		String accountId = "0";
		Object retVal = getSettingValue(sp);
		if (retVal != null)
		{
			accountId = (String)retVal;
		}
		return accountId;
	}		
	
	
	/**
	 * Returns true if current printer supports inbox
	 */
	public boolean getInboxSupported()	
	{
		SettingBrowser sb = getJobEntity().getJobSettings().getSettingBrowser(SettingPaths.SP_JOB_SETTINGS_JOB_HOLD);
		// A missing hold setting means the inbox is not supported.
		if(sb == null)
			return false;
		else
			return sb.isApplicable();
	}

	
	/**
	 * Enables/disables inbox held.
	 */
	public void setInboxEnabled(boolean enable)
	{
		ConstantString inbox = enable ? 
				JobHold.JOB_HOLD_ON :
				JobHold.JOB_HOLD_OFF;
		setSettingValue(SettingPaths.SP_JOB_SETTINGS_JOB_HOLD,
				inbox);		
	}

	
	/**
	 * Returns whether inbox extension is enabled.
	 */
	public boolean getInboxEnabled()
	{
		ConstantString inbox = (ConstantString)getSettingValue(
				SettingPaths.SP_JOB_SETTINGS_JOB_HOLD);
		return inbox == null ?
				false : 
				inbox.equals(JobHold.JOB_HOLD_ON);
	}	
	
	
	/**
	 * Return the queue ID based on the supported destinations
	 */
	public int getDestinationQueue()
	{
		// This value is returned only when reading the queue from the device throws an
		// IOException.
		int iQueue = 90; // default
		IDeviceEntity dev = getJobEntity().getAssociatedDestination().getDeviceEntity();
		IPortEntity pe = dev.getPortEntity();
		
		DeviceInfo devInfo = pe.getDeviceInfo();
		try {
			iQueue = devInfo.getDestinationQueue();
		} catch (IOException ioe) {
			Log.logError(this, "Error getting destination queue");
			Log.logDebug(this, ioe);
		}
		
		return iQueue;
	}
	
	// --- document stuff ---
	
	/**
	 * Returns the maximum number of documents.
	 * @return
	 */
	public int getMaxDocumentCount()
	{
		return getJobEntity().getMaxNumberOfDocuments();
	}

	/**
	 * Returns the number of documents of this jobs.
	 * @return
	 */
	public int getDocumentCount()
	{
		INormalPrintJobEntity jobEntity = getJobEntity();
		return jobEntity.getNumberOfDocuments();
	}
	
	/**
	 * Add the given <code>file</code> as new Document to the job.
	 * @param file
	 * @return the newly created Document object or null when no new document
	 * was added.
	 */
	public PeltDoc addDocument(File file, IAddFileTaskController aController)
	{
		ITemplateEntity defaultTemplate = TemplateHome.getTemplateHome().
			getDefaultTemplate(getTargetedPrinter()).getTemplateEntity();
		AddFileTask addFileTask = new AddFileTask();
		// The three init calls run in order: framework and controller, then the job, then the file
		// path and the default template of the targeted printer.
		addFileTask.init(Framework.getFramework(), aController);
		addFileTask.init(getJobEntity());
		addFileTask.init(file.getPath(), true, -1, defaultTemplate);

		PeltDoc doc = null;
		// The new document is found by comparing the count before and after play and taking the
		// entry at the old count. For example, 3 documents before and 4 after returns
		// getDocumentAt(3). If play adds nothing, null is returned.
		int oldSize = getDocumentCount();
		addFileTask.play();
		int newSize = getDocumentCount();
		if (oldSize != newSize) 
		{
			doc = getDocumentAt(oldSize);
		}
		return doc;
	}	
	
	/**
	 * Remove the specified document from the printJob.
	 * @param document
	 */
	public void removeDocument(PeltDoc document)
	{
		INormalPrintJobEntity jobEntity = getJobEntity();
		int index = jobEntity.getDocumentIndexOf(document.getId());
		// A document not found in this job gives -1 and is ignored.
		if (index != -1) 
		{
			jobEntity.removeDocument(index);
		}
		// else the document is not part of this job
	}
	/**
	 * Returns the document for the specified index.
	 * @param index
	 * @return
	 */
	public PeltDoc getDocumentAt(int index)
	{
		INormalPrintJobEntity jobEntity = getJobEntity();
		String docId = jobEntity.getDocumentIDOf(index);
		// A new PeltDoc wrapper is created on every call.
		return new PeltDoc(jobEntity, docId);
	}
	
	/**
	 * Move the <code>document</code> to the <code>newIndex</code> within the
	 * internal document list.
	 * @param document
	 * @param newIndex
	 */
	public void setDocumentIndex(PeltDoc document, int newIndex) 
	{
		INormalPrintJobEntity jobEntity = getJobEntity();
		int oldIndex = getDocumentIndex(document);
		// A document not in this job is ignored.
		if (oldIndex != -1) 
		{
			jobEntity.setDocumentIndex(oldIndex, newIndex);
		}
	}
	/**
	 * Returns the internal index of the specified <code>document</code>.
	 * @param document
	 * @return
	 */
	public int getDocumentIndex(PeltDoc document)
	{
		String docId = document.getId();
		INormalPrintJobEntity jobEntity = getJobEntity();
		return jobEntity.getDocumentIndexOf(docId);
	}

	
	// --- target-printer handling ---

	/**
	 * Returns the actual target-printer.
	 * @return
	 */
	public Printer getTargetedPrinter()
	{
		IDestinationEntity destination = getJobEntity().getAssociatedDestination();
		// A new Printer wrapper is built on every call.
		return new Printer(destination);
	}

	/**
	 * Adapt the print-job to the new target-printer.
	 * <code>Printer</code>. 
	 * This won't change any settings or documents.
	 * Just the target-printer may be changed to the new printer.
	 * @param destinationPrinter
	 */
	public void adaptToPrinter(Printer destinationPrinter)
	{
		// just change the target printer of job
		getJobEntity().setAssociatedDestination(destinationPrinter.getDestinationEntity());
	}

	/**
	 * Duplicate this instance of PeltJob for the given printer.
	 */
	public PeltJob duplicateJobForPrinter(Printer newPrinter)
	{
		// The clone is redirected, so this job and its entity keep their destination.
		INormalPrintJobEntity copiedJobEntity = (INormalPrintJobEntity)getJobEntity().clone();
		copiedJobEntity.setAssociatedDestination(newPrinter.getDestinationEntity());
		return new PeltJob(copiedJobEntity);
	}
	
	// --- setting handling ---

	/**
	 * Use the given <code>SettingDescription</code>s as actual 
	 * settings of the job.
	 * @param newValues
	 */
	public void putJobSettingValues(SettingDescription[] newValues)
	{
		INormalPrintJobEntity jobEntity = getJobEntity();
		JobSettings jobSettings = jobEntity.getJobSettings();
		// The settings are always written back with setJobSettings after changing them, as in
		// setSettingValue.
		jobSettings.setValues(newValues);
		jobEntity.setJobSettings(jobSettings);
	}
	
	public SettingDescription[] getJobSettingValues() 
	{
		JobSettings jobSettings = getJobEntity().getJobSettings();
		return jobSettings.toSettingDescriptions();
	}
	public SettingDescription[] getActiveJobSettingValues()
	{
		JobSettings jobSettings = getJobEntity().getJobSettings();
		return jobSettings.toVisibleSettingDescriptions();
	}	
	// --- template handling ---

	/**
	 * Apply the given template to the job.
	 * @param templateToUse
	 */
	public void applyTemplate(Template templateToUse)
	{
		getJobEntity().applyTemplateEntity(templateToUse.getTemplateEntity());
	}
	
	// --- print job ---

	/**
	 * Print the job. If the job is associated to a different printer as job it
	 * will be duplicated and used for the specified destination.
	 * @param targetContoller
	 */
	public void printJobOnPrinter(Printer destinationPrinter, 
			IPrintJobTaskController targetContoller, String otherDestName )
	{
		INormalPrintJobEntity jobEntity = getJobEntity();
		IDestinationEntity destinationEntity = 
				destinationPrinter.getDestinationEntity();
		// A job aimed at a destination other than its associated one is cloned and redirected, so
		// the associated destination of this job never changes when printing elsewhere.
		if (!destinationEntity.
				equals(jobEntity.getAssociatedDestination())) 
		{
			jobEntity = (INormalPrintJobEntity)jobEntity.clone();
			jobEntity.setAssociatedDestination(destinationEntity);
		}
		IPrintJobOnDestinationTask printJobTask = new PrintJobOnDestinationTask();
		printJobTask.init(Framework.getFramework(), targetContoller, otherDestName);
		
		// The task is stored before either branch runs, so getPrintTask returns it even when an
		// exception below stops it from being played.
		this.mPrintTask = printJobTask;
		
		// We use a local port to communicate with the destination only
		// if we are running on PLC and if the PLC is active
		if (Framework.getFramework().getLicenseService().isOnPLC() && Framework.getFramework().getLicenseService().isPLCActive())
		{
			// This second copy, not jobEntity, is pointed at the tooling destination, printed and then
			// disposed, so the job held by this object keeps its own destination throughout.
			INormalPrintJobEntity destJob = (INormalPrintJobEntity)jobEntity.clone();
			try {
				
				
				LPRSubmissionPort port = new LPRSubmissionPort("localhost", "Service Tooling Queue");
				// Device model and options are read from the local host over OCI, and the
				// connection is closed before the port, device and destination entities are built
				// from them.
				OciCommunication oci = new OciCommunication("localhost");
				
				oci.connect();
				ConstantString deviceModel;
				SettingDescription[] deviceOptions;
				try {
					Log.logDebug(this,"Connect Oci success");
					deviceModel = oci.getDeviceModel();
					Log.logDebug(this,"Device model retrieved OK");
					deviceOptions = oci.getDeviceOptions();
				} finally {
					oci.disconnect();
				}
					
				IPortEntity portEntity = Lombok.getPortManager().createPortEntity(port);
				IDeviceEntity deviceEntity = Lombok.getDeviceManager().createNewDevice(deviceModel, IServiceToolingConstants.TOOLING_DESTINATION, portEntity);
				Log.logDebug(this, "new device entity cretated successfully");
				
				DeviceOptions deviceOptionsEntity = deviceEntity.getDeviceOptions();
				// The options read from the device are written back with setDeviceOptions after
				// setValues, the same get, change, set order used for job settings.
				deviceOptionsEntity.setValues(deviceOptions);
				deviceEntity.setDeviceOptions(deviceOptionsEntity);

				IDestinationEntity tmpDest = Lombok.getDestinationHandler().createDestinationEntity(deviceEntity);
				tmpDest.setName(IServiceToolingConstants.TOOLING_DESTINATION);
				
				destJob.setAssociatedDestination(tmpDest);
				
				Log.logDebug(this, "The new destination is: \t\t" + jobEntity.getAssociatedDestination().getName());
				
				// The job array is passed in after the framework and controller init above, and
				// before play, the same order as the other branch.
				printJobTask.init(new INormalPrintJobEntity[] {destJob});
				printJobTask.play();

			} catch (OciException oe) {
				Log.logError(this, "Error connecting Oci");
				Log.logDebug(this, oe);
				targetContoller.handlePrintingError(oe, destinationEntity, jobEntity);
			} catch (IOException ioe) {
				Log.logError(this, "Error retriving the device model");
				Log.logDebug(this, ioe);
				targetContoller.handlePrintingError(ioe, destinationEntity, jobEntity);
			} catch (DeviceEntityException e) {
				Log.logError(this, "Error when creating the new device entity");
				Log.logDebug(this, e);
				targetContoller.handlePrintingError(e, destinationEntity, jobEntity);
			} finally {
				destJob.dispose();
			}

		}
		else
		{
			printJobTask.init(new INormalPrintJobEntity[] {jobEntity});
			printJobTask.play();
		}
	}
	// --- common and admin methods ---
	
	/**
	 * Compares this job to <code>otherJob</code>. They are equal when 
	 * they refer to the same job entity.
	 * @param otherJob
	 * @return
	 */
	public boolean equals(Object otherJob)
	{
		// Equality and hashCode both delegate to the job entity, so two wrappers around one entity
		// are equal.
		boolean equal = otherJob instanceof PeltJob;
		if (equal) 
		{
			equal = ((PeltJob)otherJob).getJobEntity().
				equals(this.getJobEntity());
		}
		return equal;
	}
	
	/**
	 * Returns the hash code of the job entity.
	 * @return
	 */
	public int hashCode()
	{
		return getJobEntity().hashCode();
	}
	
	/**
	 * Returns the job entity being represented by this instance.
	 * @return
	 */
	protected INormalPrintJobEntity getJobEntity()
	{
		return mJobEntity;
	}
	
	/**
	 * Set the value for the specified setting for the
	 * actual job.
	 * @param setting
	 * @param newValue
	 */
	private final void setSettingValue(SettingPath setting, Object newValue)
	{
		INormalPrintJobEntity jobEntity = getJobEntity();
		JobSettings jobSettings = jobEntity.getJobSettings();
		jobSettings.setValue(new SettingDescription(setting, newValue));
		jobEntity.setJobSettings(jobSettings);
	}
	
	/**
	 * Return the value for the specified setting of the actual job.
	 * @param setting
	 */
	private final Object getSettingValue(SettingPath setting)
	{
		SettingBrowser browser = 
			getJobEntity().getJobSettings().getSettingBrowser(setting);
		// No browser gives null here; the public getters turn null into their defaults.
		return browser == null ? null : browser.getValue();
	}	
	
	/**
	 * Return the parameter range for the specified setting of the actual job.
	 * @param setting
	 */
	private final IValueDomain getSettingRange(SettingPath setting)
	{
		SettingBrowser browser = 
			getJobEntity().getJobSettings().getSettingBrowser(setting);
		return browser == null ? null : browser.getValueDomain();
	}	
	
	/**
	 * Return whether the specified setting of the actual job is visible.
	 * @param setting
	 */
	private final boolean isSettingRelevant(SettingPath setting)
	{
		SettingBrowser browser = 
			getJobEntity().getJobSettings().getSettingBrowser(setting);
		// A setting without a browser counts as not visible.
		return browser == null ? false : browser.isVisible();
	}
	
	/**
	 * Returns true if the accounting account id is numeric. 
	 * By default it is.
	 * @return
	 */
	public boolean isAccountingAccountIdNumber()
	{
		IValueDomain vd = getSettingRange(
				new SettingPath(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING, 
						JobAccountId.class));
		boolean retVal = true;
		
		if (vd != null)
		{
			String type = ((StringValueRange)vd).getType();
			// Numerical gives true and Alphanumerical gives false; any other type, or no range at
			// all, leaves the default of true.
			if (type == "Numerical")
			{
				retVal = true;
			}
			else if (type == "Alphanumerical")
			{
				retVal = false;
			}
		}
		else
		{
			retVal = true;
		}		
		return retVal;
	}
	
	/**
	 * Returns number digits of the accounting account id. 
	 * By default is 9.
	 * @return
	 */
	public int getAccountingAccountIdDigits()
	{
		// 9 is returned when the setting has no range; otherwise the range decides.
		int digits = 9;
		IValueDomain vd = getSettingRange(
				new SettingPath(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING, 
						JobAccountId.class));
		
		if (vd != null)
		{
			digits = ((StringValueRange)vd).getNumberOfDigits();
		}
		
		return digits;
	}
	
	/**
	 * Returns true if the accounting user id is numeric. 
	 * By default it is.
	 * @return
	 */
	public boolean isAccountingUserIdNumber()
	{
		IValueDomain vd = getSettingRange(
				new SettingPath(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING, 
						JobUserId.class));
		boolean retVal = true;
		
		if (vd != null)
		{
			String type = ((StringValueRange)vd).getType();
			// Same mapping as for the account id: only Alphanumerical gives false.
			if (type == "Numerical")
			{
				retVal = true;
			}
			else if (type == "Alphanumerical")
			{
				retVal = false;
			}
		}
		else
		{
			retVal = true;
		}
		
		return retVal;
	}
	
	/**
	 * Returns number digits of the accounting user id. 
	 * By default is 9.
	 * @return
	 */
	public int getAccountingUserIdDigits()
	{
		int digits = 9;
		IValueDomain vd = getSettingRange(
				new SettingPath(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING, 
						JobUserId.class));
		
		if (vd != null)
		{
			digits = ((StringValueRange)vd).getNumberOfDigits();
		}
		
		return digits;		
	}	
	
	/**
	 * Return <code>true</code> if all the documents of the job have the 
	 * UNSUPPORTED emulation.
	 * 
	 * @return <code>true</code> if all the documents of the job have the UNSUPPORTED emulation.
	 */
	public boolean areAllDocumentsUnsupported()
	{
		int nbDocs = mJobEntity.getNumberOfDocuments();
		// An empty job returns false, not true. With 3 documents, 3 unsupported gives true and 2
		// gives false.
		if (nbDocs == 0) return false;
		int unsupported = 0;
		
		for (int i = 0; i < nbDocs; i++)
		{
			ConstantString emul = ((ConstantString) mJobEntity.getDocumentSetting(i, Emulation.class).getValue());
			if (emul.equals(Emulation.UNSUPPORTED))
			{
				++unsupported;
			}
		}
		
		if (nbDocs == unsupported)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Return the print task.
	 * @return the print task.
	 */
	public ITask getPrintTask()
	{
		// Null until printJobOnPrinter has been called.
		return mPrintTask;
	}
}
