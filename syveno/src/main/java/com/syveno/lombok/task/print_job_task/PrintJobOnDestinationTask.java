/*
 * Prints a batch of job entities on their associated destination devices, one job after another.
 * After init clones the given jobs, playTask takes one of two paths. When the product name is
 * "DEMO" it runs a restricted single-job path through trc; otherwise it calls log, which runs
 * printJob for each job. printJob checks the job against the device through checkPrintJob and
 * handleCheckPrintJob, adjusts the job name and accounting settings, and may write the encoded job
 * to a file. It then sends the job either through a temporary stored copy (encodeThenSubmitJob) or
 * through a pipe fed by an encoder thread (encodeAndSubmitJob, preceded by
 * encodeAndSubmitAccountingJob in two-job accounting). The controller receives progress, warnings
 * and errors, and mInputStream and mOutputStream are shared with cancelTask so that a cancel can
 * close them in mid-transfer.
 */
package com.syveno.lombok.task.print_job_task;

import com.syveno.device_module.DeviceOptions;
import com.syveno.device_module.DeviceSettingPaths;
import com.syveno.device_module.device.AccountingSendMode;
import com.syveno.device_module.device.DeviceFeedConfig;
import com.syveno.device_module.device.FeedStatus;
import com.syveno.framework.IEntity;
import com.syveno.framework.IFramework;
import com.syveno.framework.InvalidServiceException;
import com.syveno.framework.ObjectID;
import com.syveno.framework.license_service.ILicenseService;
import com.syveno.framework.lu.AEntity;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.storage.StorageException;
import com.syveno.framework.storage.StoreException;
import com.syveno.framework.storage.TmpObjectRef;
import com.syveno.framework.task_handler.TaskException;
import com.syveno.framework.task_handler.lu.ATask;
import com.syveno.framework.util.FileStream;
import com.syveno.job_module.IDocument;
import com.syveno.job_module.IDocumentAttributes;
import com.syveno.job_module.IJobAttributes;
import com.syveno.library.flexlm.ILicenseLogCtrl;
import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.destination_handler.IDestinationHandler;
import com.syveno.lombok.job_encoder.EncodingException;
import com.syveno.lombok.job_encoder.IJobEncoderEntity;
import com.syveno.lombok.job_encoder.IJobEncoderManager;
import com.syveno.lombok.job_encoder.ITicketFormats;
import com.syveno.lombok.job_encoder.lu.JobEncoderManager;
import com.syveno.lombok.job_encoder.lu.RCF_2_5_JobEncoderEntity;
import com.syveno.lombok.job_encoder.lu.RCF_SETJOB_2_5_JobEncoderEntity;
import com.syveno.lombok.job_handler.DocumentSettings;
import com.syveno.lombok.job_handler.INormalPrintJobEntity;
import com.syveno.lombok.template_handler.ITemplateEntity;
import com.syveno.lombok.template_handler.ITemplateHandler;
import com.syveno.module.accounting.ALConfiguration;
import com.syveno.module.accounting.IAccountingDeviceInfo;
import com.syveno.module.accounting.xml.AccountTicketElement;
import com.syveno.module.communication.IFolderStatus;
import com.syveno.module.communication.IPrinterStatus;
import com.syveno.module.communication.NetworkException;
import com.syveno.module.communication.Status;
import com.syveno.module.communication.SystemStatus;
import com.syveno.setting_module.IJobSetting;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetBrowser;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.setting_module.finishing.Fold;
import com.syveno.setting_module.finishing.Punch;
import com.syveno.setting_module.finishing.Reinforce;
import com.syveno.setting_module.job_settings.JobAccounting;
import com.syveno.setting_module.job_settings.JobAccountingAttributes;
import com.syveno.setting_module.job_settings.JobHold;
import com.syveno.setting_module.media.MediaFeed;
import com.syveno.setting_module.media.MediaSize;
import com.syveno.setting_module.media.MediaSource;
import com.syveno.setting_module.media.RollNumber;
import com.syveno.setting_module.media.TrayNumber;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;
import com.syveno.util.ObjectUID;
import com.syveno.util.stream.CorePipedInputStream;
import com.syveno.util.stream.CorePipedOutputStream;
import com.syveno.util.stream.InputStreamProgress;
import com.syveno.util.stream.OutputStreamProgress;
import com.syveno.util.stream.StreamProgressListener;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.List;
import java.util.Vector;

/**
 * One task instance works through the batch given to init. printJob overwrites the current-job
 * fields (mCurrentNormalPrintJobEntity, mDestinationEntity, mCurrentJobName, mPrintStreamSize) for
 * each job, and the encode, log and progress helpers read those fields instead of taking them as
 * arguments. The task itself is passed as the progress listener to every progress stream it
 * creates.
 */
public class PrintJobOnDestinationTask extends ATask implements
		IPrintJobOnDestinationTask, ILicenseLogCtrl, StreamProgressListener {

	/**
	 * Starts true and is cleared only by the non-demo branch of playTask.
	 */
	private boolean mLimitedPrint;
	/**
	 * Lookup table from the device's integer ticket version to the ticket format used for
	 * encoding; getTicketFormat scans it in order and returns the first match.
	 */
	static ConvertTicketCode convertTicketCodeTab[];
	/**
	 * Expected byte count of the job being sent; bufferTransmitted and the setProgress calls
	 * report progress against it.
	 */
	private long mPrintStreamSize;
	private String mCurrentJobName;
	private String mProductName;
	/**
	 * Shared by the calling thread and the encoder thread of encodeAndSubmitJob and
	 * encodeAndSubmitAccountingJob, so that only the first failure of a transfer is passed to
	 * handlePrintingError; reset to false at the start of each streamed transfer.
	 */
	volatile boolean mErrorDetected;

	/**
	 * Receives all progress, warning and error callbacks; initTask installs the inner
	 * PrintJobTaskController, and the init and setController overloads can replace it.
	 */
	IPrintJobTaskController mPrintJobTaskController;

	/**
	 * Per-job clones made by init; printJob, log, trc and checkPrintJob read jobs from here by
	 * index.
	 */
	private INormalPrintJobEntity mNormalPrintJobEntities[];
	private IDestinationEntity mDestinationEntity;

	private IJobEncoderManager mJobEncoderManager;

	/**
	 * Stream fields closed by cancelTask: mInputStream is checked first, and mOutputStream is
	 * closed only when mInputStream is null.
	 */
	private InputStream mInputStream;
	OutputStream mOutputStream;
	private INormalPrintJobEntity mOriginalNormalPrintJobEntities[];

	/**
	 * Static counter shared by every instance and used by getUid to build job name suffixes; it
	 * runs from 1 to 99999 and then wraps.
	 */
	static int mUid;

	/**
	 * Job being printed. handleCheckPrintJob and prepareJob may replace it with a different
	 * entity, and cancelTask reports it to the controller.
	 */
	INormalPrintJobEntity mCurrentNormalPrintJobEntity;
	/**
	 * Accounting job being streamed by encodeAndSubmitAccountingJob; its encoder thread reads it
	 * from this field.
	 */
	INormalPrintJobEntity mAccountingPrintJobEntity;

	protected com.syveno.framework.license_service.ILicenseService mLicenseService;
	
	private IDestinationHandler mDestinationHandler;
	
	/**
	 * Last device status read by checkPrintJob and last folder status read by checkFolderStatus;
	 * both start as STATUS_UNKNOWN until a device check runs.
	 */
	private ConstantString mPrinterStatus;
	private ConstantString mFolderStatus;

	/**
	 * Status strings returned by checkPrintJob. handleCheckPrintJob compares them with equals, so
	 * any caller must pass back these exact values.
	 */
	public static final String CHECK_JOB_NO_DOCUMENTS = "No documents";
	public static final String CHECK_JOB_UNKNOWN_DOCUMENTS =  "Unknown documents";
	public static final String CHECK_JOB_UNSUPPORTED_DOCUMENTS =  "Unsupported documents";
	public static final String CHECK_JOB_STATUS_NOT_REACHABLE =  "Status not reachable";
	public static final String CHECK_JOB_PRINTER_STATUS_WARNING =  "Printer status warning";
	public static final String CHECK_JOB_PRINTER_STATUS_ERROR =  "Printer status error";
	public static final String CHECK_JOB_PRINTER_OPTIONS_CHANGED =  "Printer options changed";
	public static final String CHECK_JOB_MEDIA_INCOMPATIBILITY_MEDIA_NOT_PRESENT =  "Media incompatibility media not present";
	public static final String CHECK_JOB_MEDIA_INCOMPATIBILITY_FEEDER_EMPTY =  "Media incompatibility feeder empty";
	public static final String CHECK_JOB_FOLDER_ERROR =  "Folder error";
	public static final String CHECK_JOB_JOB_BUSY =  "Job busy";
	public static final String CHECK_JOB_SUCCESS =  "Success";
			
	/**
	 * Option paths found missing by the last checkPrinterOptionsChanged run. It starts as an empty
	 * Vector, so getPrinterOptionsChanged never returns null before a device check.
	 */
	private Vector mPrinterOptionsChanged;

	/**
	 * Class objects resolved on first use through loadClass and then reused; they are static, so
	 * all instances share them.
	 */
	static Class jobUserIdClass;
	static Class jobAccountIdClass;
	static Class jobCopiesClass;
	static Class emulationClass;
	static Class pjlClass;
	static Class mediaSourceClass;
	static Class rollNumberClass;
	static Class trayNumberClass;
	static Class jobAccountingClass;
	static Class jobAccountingAttributesClass;
	static Class jobHoldClass;

	static {
		mUid = 0;
		// Versions 3 and 4 both map to OJT_2_1_DATA and version 5 has no entry, so
		// getTicketFormat(5) throws. The entries are not in numeric order, which does not matter
		// because the search compares every entry.
		convertTicketCodeTab = (new ConvertTicketCode[] {
				new ConvertTicketCode(0, ITicketFormats.NO_TICKET), 
				new ConvertTicketCode(1, ITicketFormats.RCF_2_5),
				new ConvertTicketCode(2, ITicketFormats.OJT_2_0_DATA), 
				new ConvertTicketCode(3, ITicketFormats.OJT_2_1_DATA),
				new ConvertTicketCode(4, ITicketFormats.OJT_2_1_DATA),
				new ConvertTicketCode(7, ITicketFormats.CS_50XX),
				new ConvertTicketCode(6, ITicketFormats.OJT_UNICODE_2_1_DATA),
				new ConvertTicketCode(8, ITicketFormats.OJT_UNICODE_2_2_DATA),
				new ConvertTicketCode(9, ITicketFormats.OJT_UNICODE_2_4_DATA)	
		});
	}

	/**
	 * The encoder manager, the services and the default controller come later from initTask and
	 * init; both statuses start as unknown.
	 */
	public PrintJobOnDestinationTask() {
		mLimitedPrint = true;
		mPrintStreamSize = 0L;
		mErrorDetected = false;
		mPrintJobTaskController = null;
		mNormalPrintJobEntities = null;
		mDestinationEntity = null;
		mInputStream = null;
		mOutputStream = null;
		mOriginalNormalPrintJobEntities = null;
		mCurrentNormalPrintJobEntity = null;
		mAccountingPrintJobEntity = null;
		mLicenseService = null;
		mDestinationHandler = null;
		
		mFolderStatus = com.syveno.module.communication.Status.STATUS_UNKNOWN;
		mPrinterStatus = com.syveno.module.communication.Status.STATUS_UNKNOWN;
		
		mPrinterOptionsChanged = new Vector();
	}

	/**
	 * The service lookups run in order and share one catch. If one fails, the later lookups and
	 * the installation of the default controller are skipped, and the failure is only logged. When
	 * this runs after an init overload that set a controller, the inner no-op controller replaces
	 * it.
	 */
	public void initTask() {
		try {
			mJobEncoderManager = (IJobEncoderManager) getFramework()
					.lookupService(
							ILombokServiceDefinition.JOB_ENCODER_MANAGER);
			mLicenseService = (ILicenseService) getFramework().lookupService(
					"com.syveno.framework.license_service.lu.LicenseService");
			mDestinationHandler = (IDestinationHandler) getFramework().lookupService(
					ILombokServiceDefinition.DESTINATION_HANDLER);
			setController(new PrintJobTaskController());
		} catch (InvalidServiceException invalidserviceexception) {
			getFramework().getLogService().log(invalidserviceexception);
		}
	}

	/**
	 * Requires an earlier init with a non-null job array. Demo mode reports the first job's
	 * destination name to the controller and prints only a reduced first job through trc.
	 * Otherwise every job is printed in array order through log.
	 */
	public void playTask() throws TaskException {
		if ("DEMO".equals(mProductName)) {
			IDestinationEntity idestinationentity = (IDestinationEntity) mNormalPrintJobEntities[0]
					.getAssociatedDestination();
			mPrintJobTaskController.inDemoPeriod(true, idestinationentity
					.getName());
			trc(1);
		} else {
			mLimitedPrint = false;
			log();
		}
	}

	/**
	 * Drops the job and destination references; log, printJob and trc index
	 * mNormalPrintJobEntities, so they need a new init afterwards.
	 */
	public void stopTask() {
		mNormalPrintJobEntities = null;
		mDestinationEntity = null;
	}

	public void setObjectUID(ObjectUID objectuid) {
		setObjectID(ObjectID.fromString(objectuid.toString()));
	}

	/**
	 * Closing whichever stream is in use makes the blocked encode or submit call fail, and the
	 * error handlers then see isCancelling() and skip error reporting. Only one stream is closed:
	 * the input side when it is set, otherwise the output side. The controller is told that the
	 * current job is being cancelled even if closing failed.
	 */
	public void cancelTask() {
		try {
			if (mInputStream != null)
				mInputStream.close();
			else if (mOutputStream != null)
				mOutputStream.close();
		} catch (IOException ioexception) {
			getFramework().getLogService().log(ioexception);
		}
		mPrintJobTaskController.setCancelInProgress(mCurrentNormalPrintJobEntity);
	}

	/**
	 * Completes the cancel. The cancelling branches of the encode and submit methods do not call
	 * endPrinting themselves.
	 */
	public void endCancelTask() {
		mPrintJobTaskController.endPrinting();
	}

	/**
	 * Keeps the caller's array and stores a clone of each entity, so the renaming and setting
	 * edits in printJob are made on the clones. A null array leaves mNormalPrintJobEntities as it
	 * was.
	 */
	public void init(
			INormalPrintJobEntity anormalprintjobentity[]) {
		mOriginalNormalPrintJobEntities = anormalprintjobentity;
		if (anormalprintjobentity != null) {
			int i = anormalprintjobentity.length;
			mNormalPrintJobEntities = new INormalPrintJobEntity[i];
			for (int j = 0; j < i; j++)
				mNormalPrintJobEntities[j] = (INormalPrintJobEntity) anormalprintjobentity[j]
						.clone();

		}
		super.init(Framework.getFramework());
	}

	/**
	 * Same as the single-argument init, but also binds every clone to the given destination,
	 * replacing whatever destination the entities carried.
	 */
	public void init(
			INormalPrintJobEntity anormalprintjobentity[],
			IDestinationEntity idestinationentity) {
		mOriginalNormalPrintJobEntities = anormalprintjobentity;
		mDestinationEntity = idestinationentity;
		if (anormalprintjobentity != null) {
			int i = anormalprintjobentity.length;
			mNormalPrintJobEntities = new INormalPrintJobEntity[i];
			for (int j = 0; j < i; j++) {
				mNormalPrintJobEntities[j] = (INormalPrintJobEntity) anormalprintjobentity[j]
						.clone();
				mNormalPrintJobEntities[j]
						.setAssociatedDestination(mDestinationEntity);
			}

		}
		super.init(Framework.getFramework());
	}

	/**
	 * Sets only the framework and the controller; the job array must come from another init
	 * overload before playTask.
	 */
	public void init(IFramework iframework,
			IPrintJobTaskController iprintjobtaskcontroller) {
		super.init(iframework);
		mPrintJobTaskController = iprintjobtaskcontroller;
	}

	/**
	 * The product name decides demo mode in playTask, where "DEMO" selects the restricted path.
	 */
	public void init(IPrintJobTaskController iprintjobtaskcontroller,
			String s) {
		super.init(Framework.getFramework());
		mPrintJobTaskController = iprintjobtaskcontroller;
		mProductName = s;
	}

	public void init(IFramework iframework,
			IPrintJobTaskController iprintjobtaskcontroller, String s) {
		init(iframework);
		setController(iprintjobtaskcontroller);
		mProductName = s;
	}
	
	public ConstantString getPrinterStatus(){
		return mPrinterStatus;
	}
	
	public ConstantString getFolderStatus(){
		return mFolderStatus;
	}

	/**
	 * Prints each job in index order. A job refused by its checks does not stop the following
	 * jobs, because printJob handles the refusal itself and returns normally.
	 */
	public void log() {
		int i = mNormalPrintJobEntities.length;
		for (int j = 0; j < i; j++) {
			printJob(j);
		}

	}

	/**
	 * Order matters here. The checks run on the array entry, and handleCheckPrintJob may swap
	 * mCurrentNormalPrintJobEntity for a filtered copy. Accounting edits are applied to that
	 * current entity, and prepareJob may return yet another entity. The file copy and the device
	 * submission both use the final one.
	 */
	public void printJob(int i) {
		boolean printToDevice = true;
		mCurrentNormalPrintJobEntity = mNormalPrintJobEntities[i];
		mDestinationEntity = mCurrentNormalPrintJobEntity
				.getAssociatedDestination();

		mCurrentJobName = (String) mCurrentNormalPrintJobEntity
				.getJobEntityAttribute(IJobAttributes.JOB_NAME);

		// getTicketFormat throws a RuntimeException for a version missing from
		// convertTicketCodeTab, which ends printJob before any check or controller callback.
		ConstantString ticketFormat = getTicketFormat(mDestinationEntity.getDeviceEntity()
				.getTicketVersion());
		logDebug((new StringBuffer())
				.append("BEGIN: Printing Job <")
				.append(mCurrentJobName)
				.append("> on printer <")
				.append(mDestinationEntity.getName())
				.append(">")
				.toString());

		// Only the exact value "ON" turns off device output. The device status checks in
		// checkPrintJob are then skipped too, because printToDevice is passed on as checkDevice.
		String printToFileOnly = Framework.getFramework().getString("PRINT_TO_FILE_ONLY");
		printToDevice = !printToFileOnly.equals("ON");

		// False means the job was refused, reported or disposed inside the check; nothing more
		// happens here apart from the final log line.
		if (handleCheckPrintJob(i, printToDevice)) {

			// A controller refusal disposes the job and reports a processing error instead of
			// printing.
			if (mPrintJobTaskController.beginPrintJob(
					mCurrentNormalPrintJobEntity, this)) {

				IDestinationEntity idestinationentity = mCurrentNormalPrintJobEntity
						.getAssociatedDestination();

				boolean accountingActivated;
				String printToFileDir;
				INormalPrintJobEntity accountingJobEntity = null;

				IAccountingDeviceInfo iaccountingdeviceinfo = mDestinationEntity
						.getDeviceEntity().getDevice()
						.getAccountingDeviceInfo();

				// Used for the file copies of both the accounting job and the main job; "OFF" or
				// an empty value disables writing in printJobToFile.
				printToFileDir = Framework.getFramework().getString("PRINT_TO_FILE_DIR");

				ISetting setting = iaccountingdeviceinfo
						.getAccountingSendMode();

				logDebug((new StringBuffer())
						.append("Accounting activated = ")
						.append(iaccountingdeviceinfo.isActivated())
						.append(", mode = ").append(setting.getValue())
						.toString());

				boolean forceBasicAccounting = false;

				// A missing or non-text JOB_FORCE_BASIC_ACCOUNTING attribute leaves forceBasicAccounting
				// false. Any Throwable here is swallowed.
				try {
					String forceBasicAccountingValue = (String) mCurrentNormalPrintJobEntity
							.getJobEntityAttribute(IJobAttributes.JOB_FORCE_BASIC_ACCOUNTING);
					forceBasicAccounting = forceBasicAccountingValue.equals("true");
				} catch (Throwable throwable3) {
				}

				// Accounting applies only when both the device options and the device's accounting
				// info report it as active; if either is off, the accounting steps below leave the
				// job untouched.
				if (mDestinationEntity.getDeviceEntity().getDeviceOptions()
						.isAccountingActivated()
						&& iaccountingdeviceinfo.isActivated()) {
					accountingActivated = true;
				} else {
					accountingActivated = false;
				}

				if (accountingActivated) {
					if (!forceBasicAccounting) {
						int jobNameMaxLength = iaccountingdeviceinfo.getJobNameMaxLength();
						String jobName = (String) mCurrentNormalPrintJobEntity
								.getJobEntityAttribute(IJobAttributes.JOB_NAME);

						// Check if we have to create two jobs
						if ((setting.getValue()).equals(AccountingSendMode.ACCOUNTING_TWO_JOBS)) {
							String truncatedJobName = new String(jobName);
							// Each call advances the shared static counter, so jobs renamed in one
							// run get different suffixes until the counter wraps after 99999.
							String uidSuffix = getUid();

							// Example: a maximum length of 20 and the suffix " 42" (3 characters)
							// leave 17 characters, so a 25-character name becomes its first 17
							// characters followed by " 42", exactly 20 long. A name of 17
							// characters or fewer is kept whole.
							if (jobName.length() > (jobNameMaxLength - uidSuffix.length())) {
								truncatedJobName = jobName.substring(0, (jobNameMaxLength - uidSuffix.length()));
							}

							// Append a unique suffix to the job name, truncated
							// so that the result fits the maximum length
							String uniqueJobName = (new StringBuffer()).append(truncatedJobName).append(uidSuffix).toString();
							// The renamed entity is what getSeparateAccountingJob clones, so the
							// accounting job carries the same suffix after its prefix.
							mCurrentNormalPrintJobEntity.setJobEntityAttribute(IJobAttributes.JOB_NAME, uniqueJobName);

							// Create a separate accounting job from the renamed job
							accountingJobEntity = getSeparateAccountingJob();
							
							logDebug("Print accounting job to file");
							// The accounting job's file copy is written at once; its device copy
							// is sent later, just before the main job.
							printJobToFile(accountingJobEntity, printToFileDir);
						} else {
							// Single-job mode: the name is cut to the maximum with no suffix
							// added. For example, a limit of 20 turns a 25-character name into its
							// first 20 characters.
							String truncatedJobName = new String(jobName);
							if (jobName.length() > jobNameMaxLength) {
								truncatedJobName = jobName.substring(0, jobNameMaxLength);
							}
							mCurrentNormalPrintJobEntity.setJobEntityAttribute(IJobAttributes.JOB_NAME, truncatedJobName);
						}
						// Copy the user id and account id from the accounting
						// attributes into the job settings
						updateJobAccounting();
					} else {
						// Forced basic accounting only makes the user id and account id
						// sub-settings visible. It copies no values from the accounting
						// attributes, unlike updateJobAccounting. Any failure is logged and
						// printing continues.
						try {
							SettingSet settingset = mCurrentNormalPrintJobEntity
									.getJobEntitySettingSet();

							ISetting jobAccountingSetting = settingset
									.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING);

							settingset
									.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING);

							ISetting userIdSetting = jobAccountingSetting
									.getSubSetting(jobUserIdClass == null ? (jobUserIdClass = loadClass("com.syveno.setting_module.job_settings.JobUserId"))
											: jobUserIdClass);

							ISetting accountIdSetting = jobAccountingSetting
									.getSubSetting(jobAccountIdClass == null ? (jobAccountIdClass = loadClass("com.syveno.setting_module.job_settings.JobAccountId"))
											: jobAccountIdClass);

							userIdSetting.setVisibility(true);
							accountIdSetting.setVisibility(true);

							mCurrentNormalPrintJobEntity
									.setJobSettingSet(settingset);

						} catch (Exception exception) {
							Log.logDebug(this,
									(new StringBuffer())
											.append("Failed to force basic accounting.\n")
											.append(exception.getMessage())
											.toString());
						}

					}

				}

				// If prepareJob throws, the failure is only logged and the unprepared entity is
				// encoded and printed.
				try {
					mCurrentNormalPrintJobEntity = (INormalPrintJobEntity) mJobEncoderManager
							.prepareJob(mCurrentNormalPrintJobEntity, ticketFormat);
				} catch (Throwable throwable1) {
					logDebug(throwable1);
				}

				// The file copy is made for every job that reaches this point, before and
				// independently of device output; with PRINT_TO_FILE_ONLY=ON it is the only
				// output.
				printJobToFile(mCurrentNormalPrintJobEntity, printToFileDir);

				if (printToDevice) {

					long endTime = -1L;
					long startTime = -1L;
					startTime = System.currentTimeMillis();
					String printSpool = Framework.getFramework().getString(
							"PRINT_SPOOL");
					// A missing PRINT_SPOOL key counts as ON. Spool mode encodes the whole job
					// into temporary storage before sending it; otherwise the job is streamed
					// through a pipe while it is being encoded.
					if (printSpool == null || printSpool.equals("ON")) {

						logDebug("Print spool is ON - set to ON or empty key");

						// if Print Spool key is ON (or doesn't exist), use the
						// encodeThenSubmitJob method even in the case of a
						// separate accounting job.
						if (accountingActivated && !forceBasicAccounting
								&& (setting.getValue())
										.equals(AccountingSendMode.ACCOUNTING_TWO_JOBS)) {
							Log.logMessage(
									this,
									"Aurora Accounting two jobs does not work with the Print spool ON");
							// In spool mode the accounting job goes through the same
							// temporary-storage path as the main job, including its call to
							// endPrinting.
							encodeThenSubmitJob(accountingJobEntity);
						}
						encodeThenSubmitJob(mCurrentNormalPrintJobEntity);
					} else {

						logDebug("Print spool is OFF");
						if (accountingActivated && !forceBasicAccounting
								&& (setting.getValue())
										.equals(AccountingSendMode.ACCOUNTING_TWO_JOBS)) {
							logDebug("Print accounting job");
							// Sent before the main job, through its own pipe and encoder thread.
							// Unlike encodeAndSubmitJob it does not call endPrinting, so the
							// controller gets endPrinting from the main job's transfer.
							encodeAndSubmitAccountingJob(accountingJobEntity);
						}
						encodeAndSubmitJob(mCurrentNormalPrintJobEntity);
					}

					// The measured time covers the whole device send, including the accounting job
					// when there is one.
					endTime = System.currentTimeMillis();
					logDebug((new StringBuffer()).append("Print Time ")
							.append(endTime - startTime).toString());
				} else {
					logDebug("PRINT_TO_FILE_ONLY=ON, no real print");
				}
			} else {
				mCurrentNormalPrintJobEntity.dispose();
				mPrintJobTaskController.handleProcessingError();
			}

		}
		logDebug("End printing Job");
	}

	/**
	 * Demo path. It reduces the first job to its first document printed once and resets that
	 * document's settings to the destination's default template. The document keeps its own
	 * emulation and PJL settings, and then only that job is printed through printJob.
	 */
	public void trc(int i) {
		// Removing index 1 repeatedly shifts the later documents down, so a job of 4 documents
		// loses three in three passes and keeps document 0.
		while (mNormalPrintJobEntities[0].getNumberOfDocuments() > 1) {
			mNormalPrintJobEntities[0].removeDocument(1);
		}

		IJobSetting ijobsetting = mNormalPrintJobEntities[0]
				.getJobEntitySetting(jobCopiesClass == null ? (jobCopiesClass = loadClass("com.syveno.setting_module.job_settings.JobCopies"))
						: jobCopiesClass);

		// If setting 1 copy fails, the failure is logged and the setting is written back
		// unchanged.
		try {
			ijobsetting.setValue(new Integer(1));
		} catch (SettingException settingexception) {
			getFramework().getLogService().log(settingexception);
		}
		mNormalPrintJobEntities[0].setJobEntitySetting(ijobsetting);

		if (mNormalPrintJobEntities[0].getNumberOfDocuments() > 0) {
			ISetting isetting = null;
			ISetting isetting1 = null;

			// Cloned before the template overwrites the document settings, so that the document's
			// own emulation, and its PJL setting when present, can be restored afterwards.
			try {
				isetting = mNormalPrintJobEntities[0]
						.getDocumentSettingSet(0)
						.getClonedSetting(emulationClass == null ? (emulationClass = loadClass("com.syveno.setting_module.emulation.Emulation"))
								: emulationClass);
				isetting1 = mNormalPrintJobEntities[0]
						.getDocumentSettingSet(0)
						.getClonedSetting(pjlClass == null ? (pjlClass = loadClass("com.syveno.setting_module.emulation.PJL"))
								: pjlClass);
			} catch (SettingSetException settingsetexception) {
				getFramework().getLogService().log(settingsetexception);
			}
			IDestinationEntity idestinationentity = mNormalPrintJobEntities[0]
					.getAssociatedDestination();
			SettingSet settingset1 = null;

			// The default template's job settings and document settings are combined into one set.
			// If the template handler service cannot be found, the destination's own template is
			// used instead.
			try {
				ITemplateEntity itemplateentity = ((ITemplateHandler) getFramework()
						.lookupService(ILombokServiceDefinition.TEMPLATE_HANDLER))
						.getDefaultTemplateEntity(idestinationentity);
				SettingSet settingset = itemplateentity.browseDocumentSettings()
						.toSettingSet();
				SettingSet settingset2 = itemplateentity.browseJobSettings()
						.toSettingSet();
				settingset2.putAll(settingset);
				settingset1 = settingset2;
			} catch (InvalidServiceException invalidserviceexception) {
				settingset1 = idestinationentity.getTemplate();
			}
			DocumentSettings documentsettings = mNormalPrintJobEntities[0]
					.getDocumentSettings(0);
			// Template values replace the document's settings first; the saved emulation and PJL
			// are then written on top.
			documentsettings.setValues(settingset1.toSettingDescriptions());
			documentsettings.setValue(new SettingDescription(isetting));

			if (isetting1 != null) {
				documentsettings.setValue(new SettingDescription(isetting1));
			}
			mNormalPrintJobEntities[0].setDocumentSettings(0, documentsettings);
		}

		printJob(0);

	}

	/**
	 * Spool path: the whole job is encoded into a temporary stored object, then read back and
	 * submitted with its stored size. Progress is reported twice from 0 against mPrintStreamSize,
	 * once for encoding and once for sending. Every path shown ends by disposing the entity, and
	 * endPrinting is called on all but the cancelling branches.
	 */
	protected void encodeThenSubmitJob(
			INormalPrintJobEntity inormalprintjobentity) {
		long objectSize = 0L;
		long al1 = -1L;
		long al2 = -1L;
		long al3 = -1L;
		
		// Key of the temporary object that holds the encoded job; each exit path removes the
		// object and ignores removal failures.
		String tmpObjectKey = TmpObjectRef.getKey("job.prn");
		TmpObjectRef tmpobjectref = new TmpObjectRef(tmpObjectKey);
		// The stream is published in mOutputStream so that cancelTask can close it while encodeJob
		// is writing.
		synchronized (this) {
			try {
				mOutputStream = tmpobjectref.getOutputStream();
			} catch (StoreException storeexception) {
				getFramework().getLogService().log(storeexception);
			}
		}
		ConstantString ticketFormat = getTicketFormat(inormalprintjobentity
				.getAssociatedDestination().getDeviceEntity().getTicketVersion());
		// The size is computed before encoding so that progress has a total; the stored size read
		// later is used only for submitData.
		mPrintStreamSize = ((JobEncoderManager) mJobEncoderManager).getJobSize(
				inormalprintjobentity, ticketFormat);
		
		try {
			mPrintJobTaskController.setProgress(0, mPrintStreamSize,
					inormalprintjobentity,
					inormalprintjobentity.getAssociatedDestination());
		} catch (Throwable throwable) {
			getFramework().getLogService().log(throwable);
		}
		
		try {
			OutputStreamProgress outputstreamprogress = new OutputStreamProgress(
					mOutputStream, this);
			outputstreamprogress.setBufferSize(0x4000);
			al2 = System.currentTimeMillis();
			mJobEncoderManager.encodeJob(inormalprintjobentity, ticketFormat,
					outputstreamprogress);
			al3 = System.currentTimeMillis();

		} catch (com.syveno.lombok.job_encoder.EncodingException encodingexception) {
			// When cancelling, the output is closed and the temporary object is removed. The
			// controller is not told of an error, and endPrinting is left to endCancelTask.
			if (isCancelling()) {
				try {
					mOutputStream.close();
				} catch (IOException ioexception) {
					getFramework().getLogService().log(ioexception);
				}
				try {
					tmpobjectref.removeObjectRef();
				} catch (StorageException storageexception1) {
				}
			} else {
				// Outside a cancel, the error is reported first, then the output is closed, the
				// temporary object removed and the job ended with endPrinting.
				mPrintJobTaskController.handlePrintingError(encodingexception,
						inormalprintjobentity
								.getAssociatedDestination(),
						inormalprintjobentity);
				try {
					mOutputStream.close();
				} catch (IOException ioexception) {
					getFramework().getLogService().log(ioexception);
				}
				try {
					tmpobjectref.removeObjectRef();
				} catch (Throwable throwable2) {
				}
				mPrintJobTaskController.endPrinting();
			}
			inormalprintjobentity.dispose();
			return;

		}
		
		// Resets progress to 0 so the send phase counts from the start against the same total.
		try {
			mPrintJobTaskController.setProgress(0, mPrintStreamSize,
					inormalprintjobentity,
					inormalprintjobentity.getAssociatedDestination());

		} catch (Throwable throwable1) {
			getFramework().getLogService().log(throwable1);
		}

		// After the writer is closed, the stored object is reopened for reading and its real size
		// is taken for submitData. The new stream goes into mInputStream, so cancelTask closes the
		// read side during submission.
		synchronized (this) {
			try {
				mOutputStream.close();
			} catch (IOException ioexception1) {
				getFramework().getLogService().log(ioexception1);
			}
			try {
				mInputStream = tmpobjectref.getInputStream();
				objectSize = tmpobjectref.getObjectSize();
			} catch (StorageException storageexception) {
				getFramework().getLogService().log(storageexception);
			}
		}
		
		try {
			InputStreamProgress inputstreamprogress = new InputStreamProgress(
					mInputStream, this);
			inputstreamprogress.setBufferSize(0x4000);
			al1 = System.currentTimeMillis();
			inormalprintjobentity.getAssociatedDestination()
					.getDeviceEntity().getPortEntity()
					.submitData(inputstreamprogress, objectSize);
			al2 = System.currentTimeMillis();

		} catch (NetworkException networkexception) {
			// A cancelled send only removes the temporary object and disposes the job; the input
			// stream was already closed by cancelTask.
			if (isCancelling()) {
				try {
					tmpobjectref.removeObjectRef();
				} catch (StorageException storageexception1) {
				}
				inormalprintjobentity.dispose();
				return;
			}
			// A send failure outside a cancel is reported, and the method then continues to the
			// normal ending, so progress is still set to complete and endPrinting is called.
			mPrintJobTaskController.handlePrintingError(networkexception,
					inormalprintjobentity.getAssociatedDestination(),
					inormalprintjobentity);

		}
		try {
			mInputStream.close();
		} catch (Throwable throwable3) {
			getFramework().getLogService().log(throwable3);
		}

		// Reports total of total, that is complete, before endPrinting.
		mPrintJobTaskController.setProgress(mPrintStreamSize,
				mPrintStreamSize, inormalprintjobentity);
		mPrintJobTaskController.endPrinting();
		inormalprintjobentity.dispose();
		try {
			tmpobjectref.removeObjectRef();
		} catch (Throwable throwable4) {
		}
	}

	/**
	 * Streaming path without temporary storage. The ticket is encoded into memory first to learn
	 * its size. A writer thread then pushes the ticket and the documents into a pipe, while this
	 * thread hands the pipe's read end to the port's submitData. The body works on
	 * mCurrentNormalPrintJobEntity, which printJob also passes as the argument.
	 */
	protected void encodeAndSubmitJob(
			final INormalPrintJobEntity inormalprintjobentity) {
		// Cleared so that a failure flag left over from an earlier transfer does not suppress the
		// report of this transfer's first error.
		mErrorDetected = false;

		IDestinationEntity idestinationentity = mCurrentNormalPrintJobEntity
				.getAssociatedDestination();

		// Both pipe ends are stored in the shared fields; because mInputStream is set, cancelTask
		// closes the read end.
		synchronized (this) {

			try {
				CorePipedOutputStream corepipedoutputstream = new CorePipedOutputStream();
				CorePipedInputStream corepipedinputstream = new CorePipedInputStream();
				corepipedoutputstream.connect(corepipedinputstream);
				
				OutputStreamProgress outputstreamprogress = new OutputStreamProgress(
						corepipedoutputstream, this);
				outputstreamprogress.setBufferSize(0x4000);
				mOutputStream = outputstreamprogress;
				mInputStream = corepipedinputstream;

			} catch (IOException ioexception) {
				Log.logError(this, "Can not create Piped streams");
				logDebug(ioexception);
				mPrintJobTaskController.handlePrintingError(ioexception,
						mCurrentNormalPrintJobEntity
								.getAssociatedDestination(),
						mCurrentNormalPrintJobEntity);
				return;
			}
		}

		ConstantString ticketFormat = getTicketFormat(idestinationentity
				.getDeviceEntity().getTicketVersion());
		
		final IJobEncoderEntity jobEncoderEntity = mJobEncoderManager
				.getJobEncoderEntity(ticketFormat);

		final ByteArrayOutputStream ticketOutput = new ByteArrayOutputStream();
		
		try {
			// Total size = the value returned by encodeTicket plus the plots size; for example,
			// 2000 for the ticket and 500000 for the plots give 502000. When ticket encoding fails
			// during a cancel, no error is reported and the method carries on.
			mPrintStreamSize = jobEncoderEntity.encodeTicket(
					mCurrentNormalPrintJobEntity, ticketOutput);
			try {
				ticketOutput.close();
			} catch (IOException ioexception1) {
				logDebug(ioexception1);
			}
		} catch (com.syveno.lombok.job_encoder.EncodingException encodingexception) {
			if (!isCancelling()) {
				Log.logError(this, "Encoding ticket exception occured in Print");
				logDebug(encodingexception);
				mPrintJobTaskController.handlePrintingError(
						encodingexception, idestinationentity, mCurrentNormalPrintJobEntity);
				return;
			}
		}
		mPrintStreamSize += ((JobEncoderManager) mJobEncoderManager).getPlotsSize(
				mCurrentNormalPrintJobEntity, ticketFormat);
		logDebug((new StringBuffer())
				.append("Encoded Job size is ").append(mPrintStreamSize)
				.toString());
		mPrintJobTaskController.setProgress(0, mPrintStreamSize,
				mCurrentNormalPrintJobEntity,
				idestinationentity);

		// A fresh local object used only as the lock that makes the check-and-set of
		// mErrorDetected atomic between this thread and the writer thread. Whichever side fails
		// first reports the error, and the other stays silent.
		final Boolean errorLock = new Boolean(true);
		// Writes the ticket and then the document data into the pipe read by submitData
		Thread thread = new Thread() {
			
			// On success or failure, the writer ends by flushing and closing mOutputStream, which
			// finishes the data that submitData reads.
			public void run() {
				
				try {
					logDebug("Begin send ticket to printer");
					byte ticketBytes[] = ticketOutput.toByteArray();
					mOutputStream.write(ticketBytes);
					logDebug("End send ticket to printer");
					logDebug("Begin send document data to printer");
					jobEncoderEntity.encodeDocumentsInJob(
							mCurrentNormalPrintJobEntity, mOutputStream);
					
					logDebug("End send document data to printer");
					
				} catch (IOException ioexception) {
					if (!isCancelling()) {
						Log.logError(this, "IOException exception occured in document encoding");
						logDebug(ioexception);
						boolean reportError = false;
						synchronized (errorLock) {
							if (!mErrorDetected) {
								reportError = true;
								mErrorDetected = true;
							}
						}
						if (reportError) {
							mPrintJobTaskController.handlePrintingError(ioexception,
									mCurrentNormalPrintJobEntity.getAssociatedDestination(),
									mCurrentNormalPrintJobEntity);
						}
						cancel();
					}
				} catch (com.syveno.lombok.job_encoder.EncodingException encodingexception) {
					if (!isCancelling()) {
						Log.logError(this, "Encoding exception occured in document encoding");
						logDebug(encodingexception);
						boolean reportError = false;
						synchronized (errorLock) {
							if (!mErrorDetected) {
								reportError = true;
								mErrorDetected = true;
							}
						}
						if (reportError) {
							mPrintJobTaskController.handlePrintingError(encodingexception,
									mCurrentNormalPrintJobEntity.getAssociatedDestination(),
									mCurrentNormalPrintJobEntity);
						}
						cancel();
					}
				} 
				
				try {
					mOutputStream.flush();
					mOutputStream.close();
				} catch (Throwable throwable1) {
					logDebug(throwable1);
				}
			}

		};

		thread.start();
		
		try {
			// Both RCF 2.5 encoders are given a size of 0 instead of the computed total; every
			// other encoder gets mPrintStreamSize.
			if ((jobEncoderEntity instanceof RCF_SETJOB_2_5_JobEncoderEntity) 
					|| (jobEncoderEntity instanceof RCF_2_5_JobEncoderEntity)) {
				mCurrentNormalPrintJobEntity.getAssociatedDestination().getDeviceEntity().getPortEntity().submitData(mInputStream, 0);
			} else {
				mCurrentNormalPrintJobEntity.getAssociatedDestination().getDeviceEntity().getPortEntity().submitData(mInputStream, mPrintStreamSize);
			}
		} catch (NetworkException networkexception) {
			// On a cancel, the write end is closed and the writer is joined before the entity is
			// disposed, so the writer has stopped using it. No endPrinting or further progress is
			// sent.
			if (isCancelling()) {
				try {
					if (mOutputStream != null)
						mOutputStream.close();
					thread.join();

				} catch (InterruptedException interruptedexception) {
					Log.logDebug(this, "Encoder Thread interrupted");
				} catch (IOException ioexception2) {
					Log.logDebug(this, "IOException while canceling");
				}
				mCurrentNormalPrintJobEntity.dispose();
				return;
			}
			// The same first-error guard as in the writer thread, so a network failure caused by
			// an encoding failure is not reported a second time.
			boolean reportError = false;
			synchronized (errorLock) {
				if (!mErrorDetected) {
					reportError = true;
					mErrorDetected = true;
				}
			}
			if (reportError) {
				mPrintJobTaskController.handlePrintingError(networkexception,
						idestinationentity, mCurrentNormalPrintJobEntity);
			}
		}

		// The read end is closed before the join, and the entity is disposed only after the join,
		// so the writer thread has finished with the entity before it is released.
		try {
			mInputStream.close();
		} catch (Throwable throwable2) {
			logDebug(throwable2);
		}
		try {
			thread.join();
		} catch (InterruptedException interruptedexception1) {
			Log.logDebug(this, "Encoder Thread interrupted");
		}
		mPrintJobTaskController.setProgress(mPrintStreamSize,
				mPrintStreamSize, mCurrentNormalPrintJobEntity);
		mPrintJobTaskController.endPrinting();
		mCurrentNormalPrintJobEntity.dispose();
	}

	/**
	 * Same streaming scheme as encodeAndSubmitJob, applied to the separate accounting job, with
	 * four differences. It uses standard java.io pipes, keeps the read end in a local variable
	 * instead of mInputStream, reports a fixed progress range of 0 to 100000 and makes no
	 * endPrinting call. It disposes the accounting entity when done.
	 */
	protected void encodeAndSubmitAccountingJob(
			final INormalPrintJobEntity inormalprintjobentity) {
		mAccountingPrintJobEntity = inormalprintjobentity;

		mErrorDetected = false;
		IDestinationEntity idestinationentity = inormalprintjobentity
				.getAssociatedDestination();
		long accountingJobSize = 0L;
		final InputStream accountingInputStream;

		synchronized (this) {

			try {
				// A java.io pipe must be written and read by different threads, since one thread
				// filling the pipe's buffer would block for good; the writer thread below does the
				// writing.
				PipedOutputStream pipedoutputstream = new PipedOutputStream();
				PipedInputStream pipedinputstream = new PipedInputStream();
				pipedoutputstream.connect(pipedinputstream);
				OutputStreamProgress outputstreamprogress = new OutputStreamProgress(
						pipedoutputstream, this);
				outputstreamprogress.setBufferSize(0x4000);
				mOutputStream = outputstreamprogress;
				// The read end is not published in mInputStream, so cancelTask does not close it
				// directly.
				accountingInputStream = pipedinputstream;
			} catch (IOException ioexception) {
				Log.logError(this, "Can not create Piped streams");
				logDebug(ioexception);

				mPrintJobTaskController.handlePrintingError(ioexception,
						inormalprintjobentity
								.getAssociatedDestination(),
						inormalprintjobentity);
				return;
			}
		}

		ConstantString ticketFormat = getTicketFormat(idestinationentity
				.getDeviceEntity().getTicketVersion());
		
		final IJobEncoderEntity jobEncoderEntity = mJobEncoderManager
				.getJobEncoderEntity(ticketFormat);
		final ByteArrayOutputStream ticketOutput = new ByteArrayOutputStream();
		
		try {
			accountingJobSize = jobEncoderEntity.encodeTicket(inormalprintjobentity,
					ticketOutput);
			try {
				ticketOutput.close();
			} catch (IOException ioexception1) {
				logDebug(ioexception1);
			}
		} catch (com.syveno.lombok.job_encoder.EncodingException encodingexception) {
			if (!isCancelling()) {
				Log.logError(this, "Encoding ticket exception occured in Print");
				logDebug(encodingexception);
				mPrintJobTaskController.handlePrintingError(
						encodingexception,
						inormalprintjobentity
								.getAssociatedDestination(),
						inormalprintjobentity);
				return;
			}
		}
		// The plots size is added to a size used only for submitData; progress stays on the fixed
		// 0 to 100000 range set below.
		long plotsSize = ((JobEncoderManager) mJobEncoderManager).getPlotsSize(
				inormalprintjobentity, ticketFormat);
		accountingJobSize += plotsSize;
		logDebug((new StringBuffer())
				.append("Encoded Job size is ").append(accountingJobSize)
				.toString());
		mPrintJobTaskController.setProgress(0L, 100000L,
				inormalprintjobentity, idestinationentity);

		final Boolean errorLock = new Boolean(true);
		// Writes the ticket and then the document data into the pipe read by submitData
		Thread thread = new Thread() {

			public void run() {
				
				try {
					logDebug("Begin send ticket to printer");
					
					byte ticketBytes[] = ticketOutput.toByteArray();
					mOutputStream.write(ticketBytes);
					logDebug("End send ticket to printer");
					logDebug("Begin send document data to printer");
					jobEncoderEntity.encodeDocumentsInJob(
							mAccountingPrintJobEntity, mOutputStream);

					logDebug("End send document data to printer");
					
				} catch (IOException ioexception) {
					if (!isCancelling()) {
						Log.logError(this, "IOException exception occured in document encoding");
						logDebug(ioexception);
						boolean reportError = false;
						synchronized (errorLock) {
							if (!mErrorDetected) {
								reportError = true;
								mErrorDetected = true;
							}
						}
						if (reportError) {
							mPrintJobTaskController.handlePrintingError(ioexception,
									mAccountingPrintJobEntity.getAssociatedDestination(),
									mAccountingPrintJobEntity);
						}
						cancel();
					}
					
				} catch (com.syveno.lombok.job_encoder.EncodingException encodingexception) {
					if (!isCancelling()) {
						Log.logError(this, "Encoding exception occured in document encoding");
						logDebug(encodingexception);
						boolean reportError = false;
						synchronized (errorLock) {
							if (!mErrorDetected) {
								reportError = true;
								mErrorDetected = true;
							}
						}
						if (reportError) {
							mPrintJobTaskController.handlePrintingError(encodingexception,
									mAccountingPrintJobEntity.getAssociatedDestination(),
									mAccountingPrintJobEntity);
						}
						cancel();
					}
				} 
				
				try {
					mOutputStream.flush();
					mOutputStream.close();
				} catch (Throwable throwable1) {
					logDebug(throwable1);
				}
			}

		};
		thread.start();
		
		try {
			if ((jobEncoderEntity instanceof RCF_SETJOB_2_5_JobEncoderEntity) 
					|| (jobEncoderEntity instanceof RCF_2_5_JobEncoderEntity)) {
				
				// As in encodeAndSubmitJob, the RCF 2.5 encoders are given a size of 0 and the
				// others the computed accounting size.
				mAccountingPrintJobEntity.getAssociatedDestination().getDeviceEntity().getPortEntity().submitData(accountingInputStream, 0);
			} else {
				mAccountingPrintJobEntity.getAssociatedDestination().getDeviceEntity().getPortEntity().submitData(accountingInputStream, accountingJobSize);
			}
		} catch (NetworkException networkexception) {
			// On cancel, close the read end and wait for the encoder thread before disposing the
			// accounting job it reads. That thread closes the write end itself.
			if (isCancelling()) {
				try {
					accountingInputStream.close();
				} catch (Throwable throwable3) {
					logDebug(throwable3);
				}
				try {
					thread.join();
				} catch (InterruptedException interruptedexception) {
					Log.logDebug(this, "Encoder Thread interrupted");
				}
				mAccountingPrintJobEntity.dispose();
				return;
			}
			boolean reportError = false;
			synchronized (errorLock) {
				if (!mErrorDetected) {
					reportError = true;
					mErrorDetected = true;
				}
			}
			if (reportError) {
				mPrintJobTaskController.handlePrintingError(networkexception,
						mAccountingPrintJobEntity.getAssociatedDestination(),
						mAccountingPrintJobEntity);
			}
		}
		
		// Same ending as the main job, with the read end closed before the join and the entity
		// disposed after it, but without setting final progress or calling endPrinting.
		try {
			accountingInputStream.close();
		} catch (Throwable throwable2) {
			logDebug(throwable2);
		}
		try {
			thread.join();
		} catch (InterruptedException interruptedexception1) {
			Log.logDebug(this, "Encoder Thread interrupted");
		}
		mAccountingPrintJobEntity.dispose();
	}

	/**
	 * Progress callback from the progress streams created with this task as listener. It always
	 * reports against mPrintStreamSize and the current main job, including while the accounting
	 * job or a file copy is being written.
	 */
	public void bufferTransmitted(long transmitted) {
		mPrintJobTaskController.setProgress(transmitted, mPrintStreamSize, mCurrentNormalPrintJobEntity);
	}

	/**
	 * Writes the fully encoded job to the given directory as the job name plus ".prn", when the
	 * directory is neither "OFF" nor empty, and creates the directory if needed. For example,
	 * directory "out" and job name "plan 42" give "out", the separator, then "plan 42.prn". A
	 * failure while writing is printed to standard error and does not affect device printing.
	 */
	protected void printJobToFile(
			INormalPrintJobEntity inormalprintjobentity, String directory) {
		ConstantString ticketFormat = getTicketFormat(inormalprintjobentity
				.getAssociatedDestination().getDeviceEntity()
				.getTicketVersion());

		// A null directory fails in the condition below and lands in the outer RuntimeException
		// handler, which logs that the key could not be read.
		try {
			if (directory.compareTo("OFF") != 0 && directory.length() > 0) {
				try {

					File dir = new File(directory);

					if (!dir.exists()) {
						Log.logDebug(
								this,
								(new StringBuffer()).append("The directory <")
										.append(dir.toString())
										.append("> has been created")
										.toString());
						dir.mkdirs();
					}

					String jobName = (String) inormalprintjobentity
							.getJobEntityAttribute(IJobAttributes.JOB_NAME);

					String filePath = (new StringBuffer()).append(
							dir.toString()).append(File.separator).append(jobName)
							.append(".prn").toString();
					
					logDebug((new StringBuffer()).append(
							"Printing to file <").append(filePath).append(">.")
							.toString());

					FileOutputStream fos = new FileOutputStream(filePath);

					OutputStreamProgress outputstreamprogress = new OutputStreamProgress(new BufferedOutputStream(fos),
							this);

					outputstreamprogress.setBufferSize(0x4000);
					// The finally block closes the stream even when encoding fails, so the file is
					// released before the exception reaches the catch below.
					try {
						mJobEncoderManager.encodeJob(inormalprintjobentity, ticketFormat,
								outputstreamprogress);
					} finally {
						outputstreamprogress.close();
					}

					// The logged size is read from the file on disk after closing, so all buffered
					// bytes are included.
					File file = new File(filePath);

					long fileSize = file.length();

					Log.logDebug(this, (new StringBuffer())
							.append("Print to file size ").append(fileSize).toString());
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}

		} catch (RuntimeException runtimeexception) {
			Log.logDebug(this,
					"Unable to read the PRINT_TO_FILE_DIR key in the framework.properties");
			Log.logDebug(this, runtimeexception);
		}

	}

	/**
	 * Linear search over convertTicketCodeTab in which the first entry with the same version wins.
	 * For example, version 4 returns OJT_2_1_DATA, and version 5 throws a RuntimeException with
	 * the message "deviceTicketVersion unknown".
	 */
	static ConstantString getTicketFormat(int deviceTicketVersion) {
		int j = 0;
		do {
			if (j >= convertTicketCodeTab.length)
				throw new RuntimeException("deviceTicketVersion unknown");
			if (convertTicketCodeTab[j].mDeviceTicketVersion == deviceTicketVersion)
				break;
			j++;
		} while (true);
		return convertTicketCodeTab[j].mTicketFormat;
	}

	protected void logDebug(Throwable throwable) {
		Log.logDebug(this, throwable);
	}

	/**
	 * Prefixes the message with the current destination and job, for example "Printer <P1> - Job
	 * <plan>. End printing Job". It needs mDestinationEntity to be set, which printJob does before
	 * its first log call; logWarning and logError build the same prefix.
	 */
	protected void logDebug(String s) {
		Log.logDebug(
				this,
				(new StringBuffer())
						.append("Printer <")
						.append(mDestinationEntity.getName())
						.append("> - Job <")
						.append(mCurrentJobName)
						.append(">. ")
						.append(s)
						.toString());
	}

	protected void logWarning(String s) {
		Log.logWarning(
				this,
				(new StringBuffer())
						.append("Printer <")
						.append(mDestinationEntity.getName())
						.append("> - Job <")
						.append(mCurrentJobName)
						.append(">. ")
						.append(s)
						.toString());
	}

	protected void logError(String s) {
		Log.logError(
				this,
				(new StringBuffer())
						.append("Printer <")
						.append(mDestinationEntity.getName())
						.append("> - Job <")
						.append(mCurrentJobName)
						.append(">. ")
						.append(s)
						.toString());
	}

	/**
	 * Turns a checkPrintJob status into a decision to print or not, asking the controller wherever
	 * a warning or a choice is involved. Returns true when printing should go on, and also for any
	 * status string it does not recognise. For unsupported documents, the current job is replaced
	 * by a filtered copy without those documents, and the original is disposed.
	 */
	protected boolean handleCheckPrintJob(int nbJob, boolean checkDevice) {

		String status = null;

		// The status is computed on mNormalPrintJobEntities[nbJob], not on
		// mCurrentNormalPrintJobEntity; printJob sets both to the same entity before calling this.
		status = checkPrintJob(nbJob, checkDevice);

		if (status.equals(CHECK_JOB_NO_DOCUMENTS)) {
			// No documents
			mPrintJobTaskController
					.handleEmptyJob(mCurrentNormalPrintJobEntity);
			// Empty job: the controller is told and the job is not printed; the entity is not
			// disposed here.
			return false;
		}

		else if (status.equals(CHECK_JOB_UNKNOWN_DOCUMENTS)) {
			// Unknown documents
			if (!mPrintJobTaskController
					.beginUnknownEmulation(mCurrentNormalPrintJobEntity)) {

				mCurrentNormalPrintJobEntity.dispose();
				return false;
			}
		}

		else if (status.equals(CHECK_JOB_UNSUPPORTED_DOCUMENTS)) {
			// Unsupported documents
			if (!mPrintJobTaskController
					.beginUnsupportedEmulation(mCurrentNormalPrintJobEntity)) {

				mCurrentNormalPrintJobEntity.dispose();
				return false;
			}
			// Example: a job of three documents with one unsupported gives a filtered job of two.
			// If all three are unsupported, the filtered job is empty, is reported as empty, and
			// nothing is printed.
			INormalPrintJobEntity filteredjob = mCurrentNormalPrintJobEntity
					.createFilteredJob(INormalPrintJobEntity.FILTER_UNSUPPORTED);
			mCurrentNormalPrintJobEntity.dispose();
			if (filteredjob.getNumberOfDocuments() == 0) {
				mPrintJobTaskController.handleEmptyJob(filteredjob);
				return false;
			}
			mCurrentNormalPrintJobEntity = filteredjob;
		}

		else if (status.equals(CHECK_JOB_STATUS_NOT_REACHABLE)) {
			// Status not reachable
			if (!mPrintJobTaskController.printWarning(
					mCurrentNormalPrintJobEntity, this,
					IPrintJobTaskController.PRINTER_CANNOT_CONNECT))
				return false;
		}

		else if (status.equals(CHECK_JOB_PRINTER_STATUS_WARNING)) {
			// Printer status warning
			if (!mPrintJobTaskController.printWarning(
					mCurrentNormalPrintJobEntity, this,
					IPrintJobTaskController.PRINTER_WARNING_STATE))
				return false;
		}

		else if (status.equals(CHECK_JOB_PRINTER_STATUS_ERROR)) {
			// Printer status error
			if (!mPrintJobTaskController.printWarning(mCurrentNormalPrintJobEntity, this,
					IPrintJobTaskController.PRINTER_ERROR_STATE))
				return false;
		}

		else if (status.equals(CHECK_JOB_PRINTER_OPTIONS_CHANGED)){
			// Printer options changed
			Vector optionsChangedVector = getPrinterOptionsChanged();
			// An empty options list lets printing go on without any warning.
			if (optionsChangedVector.size() > 0){
				if (!mPrintJobTaskController.printWarning(mCurrentNormalPrintJobEntity, this,
						IPrintJobTaskController.INCOMPATIBLE_SETTINGS, optionsChangedVector))
					return false;
			}
		}

		else if (status.equals(CHECK_JOB_MEDIA_INCOMPATIBILITY_MEDIA_NOT_PRESENT)){
			if (!mPrintJobTaskController.printWarning(mCurrentNormalPrintJobEntity, this,
					IPrintJobTaskController.UNAVAILABLE_MEDIA_ON_PRESENT_FEEDERS))
				return false;
		}

		else if (status.equals(CHECK_JOB_MEDIA_INCOMPATIBILITY_FEEDER_EMPTY)){
			if (!mPrintJobTaskController.printWarning(mCurrentNormalPrintJobEntity, this,
					IPrintJobTaskController.FEEDER_EMPTY))
				return false;
		}
		
		// The last checks are separate ifs rather than part of the chain above; a status already
		// handled above can never equal them, so the chain's results are unaffected.
		if (status.equals(CHECK_JOB_FOLDER_ERROR)) {
			// Folder error
			if (!mPrintJobTaskController
					.printWarning(mCurrentNormalPrintJobEntity, this,
							IPrintJobTaskController.FOLDER_ERROR)) {
				return false;
			}
		}

		// Busy job: only a warning is logged, on top of the one checkPrintJob already logged, and
		// the controller is not called.
		if (status.equals(CHECK_JOB_JOB_BUSY)) {
			// Job is busy
			logWarning("The job cannot be printed as it is busy");
			return false;
		}
		
		if (status.equals(CHECK_JOB_SUCCESS)) {
			// Success
			return true;
		}
		

		// status not understood
		return true;
	}

	/**
	 * Returns the first problem found, checked in this order: no documents, busy (not idle),
	 * unsupported emulation, then unknown emulation. After these, and only when checkDevice is true
	 * and the device gives feedback, it checks connection, printer severity, options, media and
	 * folder. It updates mPrinterStatus and mPrinterOptionsChanged along the way.
	 */
	public String checkPrintJob(int nbJob, boolean checkDevice) {
		INormalPrintJobEntity job = mNormalPrintJobEntities[nbJob];
		IDestinationEntity idestinationentity = job.getAssociatedDestination();

		if (job.getNumberOfDocuments() == 0){
			// No documents
			return CHECK_JOB_NO_DOCUMENTS;
		}
		
		if (((AEntity) (job)).getStatus() == IEntity.STATUS_IDLE) {
			if (job.hasUnsupportedEmulation()){
				// Unsupported documents
				return CHECK_JOB_UNSUPPORTED_DOCUMENTS;
			} else if (job.hasUnknownEmulation()){
				// Unknown documents.
				return CHECK_JOB_UNKNOWN_DOCUMENTS;
			}
			
			// Without checkDevice, or when the device gives no feedback, an idle job whose
			// emulations are known and supported always passes.
			if (checkDevice) {
				if (idestinationentity.getDeviceEntity()
						.isFeedbackAvailable()) {
					ConstantString connectionStatus = idestinationentity.getDeviceEntity().getConnectionStatus();
					if (connectionStatus.equals(Status.STATUS_NOT_REACHABLE)) {
						// Status not reachable
						return CHECK_JOB_STATUS_NOT_REACHABLE;
					}
					// An unknown connection state is treated the same as an unreachable one.
					if (connectionStatus.equals(Status.STATUS_UNKNOWN)) {
						// Status not reachable
						return CHECK_JOB_STATUS_NOT_REACHABLE;
					}
					
					// mPrinterStatus is updated only when the connection state is known; otherwise
					// it keeps its earlier value.
					mPrinterStatus = idestinationentity.getDeviceEntity().getDeviceStatus();
					ConstantString severity = SystemStatus.getPrinterStatusSeverityConstant(mPrinterStatus);
					if (severity.equals(IPrinterStatus.PRINTER_SEVERITY_WARNING)) {
						// Printer status warning
						return CHECK_JOB_PRINTER_STATUS_WARNING;
					}
					if (severity.equals(IPrinterStatus.PRINTER_SEVERITY_ERROR)) {
						// Printer status error
						return CHECK_JOB_PRINTER_STATUS_ERROR;
					}
					
					// Replaces the previous list, so getPrinterOptionsChanged afterwards reflects
					// this job. A check that ends before this point leaves the list from an
					// earlier job.
					mPrinterOptionsChanged = checkPrinterOptionsChanged(job);
						
					if (mPrinterOptionsChanged.size() > 0){
						// Printer options changed
						return CHECK_JOB_PRINTER_OPTIONS_CHANGED;
					}
					
					String checkAvailableMediaResult = checkAvailableMedia(job);
					
					if (checkAvailableMediaResult.equals(CHECK_JOB_MEDIA_INCOMPATIBILITY_MEDIA_NOT_PRESENT)){
						// Media incompatibility. Media not present.
						return checkAvailableMediaResult;
					}
					
					if (checkAvailableMediaResult.equals(CHECK_JOB_MEDIA_INCOMPATIBILITY_FEEDER_EMPTY)){
						// Media incompatibility feeder empty
						return checkAvailableMediaResult;
					}

					if (!checkFolderStatus(job)) {

						// Folder error
						return CHECK_JOB_FOLDER_ERROR;
					}
				}
			}
			return CHECK_JOB_SUCCESS;
		} else {
			logWarning("The job cannot be printed as it is busy");
			// Job busy. Nothing to do.
			return CHECK_JOB_JOB_BUSY;
		}
	}
	
	public Vector getPrinterOptionsChanged(){
		return mPrinterOptionsChanged;
	}

	/**
	 * Returns the first feed problem found, checking documents in order. Manual feed on any
	 * document ends the check as success for the whole job, even if later documents would fail.
	 * Roll and tray numbers in the settings start at 1, while the feed status lookups start at
	 * index 0. A setting that cannot be read makes that document pass.
	 */
	protected String checkAvailableMedia(INormalPrintJobEntity normalprintjobentity) {
		IDestinationEntity idestinationentity = null;

		idestinationentity = normalprintjobentity.getAssociatedDestination();
		DeviceFeedConfig devicefeedconfig = idestinationentity
				.getDeviceEntity().getDeviceFeedConfig();

		int docIndex = 0;
		for (int numberOfDocuments = normalprintjobentity.getNumberOfDocuments(); docIndex < numberOfDocuments; docIndex++) {

			SettingSetBrowser documentSettingSet = normalprintjobentity
					.getDocumentSettings(docIndex);
			MediaSource mediasource = null;

			mediasource = (MediaSource) normalprintjobentity
					.getDocumentSetting(
							docIndex,
							mediaSourceClass == null ? (mediaSourceClass = loadClass("com.syveno.setting_module.media.MediaSource"))
									: mediaSourceClass);
			
			if (mediasource.getValue().equals(MediaSource.MANUAL)){
				return CHECK_JOB_SUCCESS;
			}
			if (mediasource.getValue().equals(MediaSource.ROLL)) {
				try {
					RollNumber rollnumber = (RollNumber) mediasource
							.getSubSetting(rollNumberClass == null ? (rollNumberClass = loadClass("com.syveno.setting_module.media.RollNumber"))
									: rollNumberClass);
					// Example: roll 2 is looked up at index 1. An EMPTY roll gives FEEDER_EMPTY,
					// while any other status or a lookup failure moves on to the next document.
					if (devicefeedconfig
							.getRollFeedStatusAt(((Integer) rollnumber
									.getValue()).intValue() - 1).equals(
									FeedStatus.EMPTY)) {
						return CHECK_JOB_MEDIA_INCOMPATIBILITY_FEEDER_EMPTY;
					} else {
						continue;
					}
				} catch (Exception exception) {
					continue;
				}
			}
			// Sources other than manual, roll and tray are checked by media size and type against
			// the device's feed configuration, according to the media-feed policy.
			if (!mediasource.getValue().equals(MediaSource.TRAY)) {
				try {

					ConstantString mediaFeed = (ConstantString) documentSettingSet
							.getSettingBrowser(
									SettingPaths.SP_MEDIA_MEDIA_FEED).getValue();

					ConstantString mediaSize = (ConstantString) documentSettingSet
							.getSettingBrowser(SettingPaths.SP_MEDIA_MEDIA_SIZE)
							.getValue();

					ConstantString mediaType = (ConstantString) documentSettingSet
							.getSettingBrowser(SettingPaths.SP_MEDIA_MEDIA_TYPE)
							.getValue();

					ConstantString rotation = (ConstantString) documentSettingSet
							.getSettingBrowser(
									SettingPaths.SP_TRANSFORMATIONS_ROTATE)
							.getValue();

					// BEST_FIT asks only whether any size of this media type is loaded, through
					// MediaSize.AUTO; EXACT needs the requested size itself.
					if (mediaFeed.equals(MediaFeed.BEST_FIT)) {

						if (!devicefeedconfig
								.isMediaAvailable(MediaSize.AUTO, mediaType,
										DeviceFeedConfig.NO_MEDIA_WEIGHT, rotation)) {
							return CHECK_JOB_MEDIA_INCOMPATIBILITY_MEDIA_NOT_PRESENT;
						}
					} else if (mediaFeed.equals(MediaFeed.EXACT)) {

						if (!devicefeedconfig.isMediaAvailable(mediaSize, mediaType,
								DeviceFeedConfig.NO_MEDIA_WEIGHT, rotation)) {
							return CHECK_JOB_MEDIA_INCOMPATIBILITY_MEDIA_NOT_PRESENT;
						}
					} else if (mediaFeed.equals(MediaFeed.SMALLER)) {

						// SMALLER and LARGER accept the requested size or the single size step
						// below or above it, never further steps. When no neighbouring size is
						// defined, the media counts as not present.
						if (!devicefeedconfig.isMediaAvailable(mediaSize, mediaType,
								DeviceFeedConfig.NO_MEDIA_WEIGHT, rotation)) {

							ConstantString smallerSize = MediaSize
									.getNextSmallerSize(mediaSize);
							if (smallerSize == null){
								return CHECK_JOB_MEDIA_INCOMPATIBILITY_MEDIA_NOT_PRESENT;
							}
							if (!devicefeedconfig.isMediaAvailable(smallerSize, mediaType,
									DeviceFeedConfig.NO_MEDIA_WEIGHT, rotation)) {
								return CHECK_JOB_MEDIA_INCOMPATIBILITY_MEDIA_NOT_PRESENT;
							}
						}
					} else if (mediaFeed.equals(MediaFeed.LARGER)
							&& !devicefeedconfig.isMediaAvailable(mediaSize, mediaType,
									DeviceFeedConfig.NO_MEDIA_WEIGHT, rotation)) {

						ConstantString largerSize = MediaSize.getNextLargerSize(mediaSize);
						if (largerSize == null){
							return CHECK_JOB_MEDIA_INCOMPATIBILITY_MEDIA_NOT_PRESENT;
						}
						if (!devicefeedconfig.isMediaAvailable(largerSize, mediaType,
								DeviceFeedConfig.NO_MEDIA_WEIGHT, rotation)) {
							return CHECK_JOB_MEDIA_INCOMPATIBILITY_MEDIA_NOT_PRESENT;
						}
					}
					// A media-feed value that matches none of the four policies passes without a
					// check.
					continue;
				} catch (NullPointerException nullpointerexception) {
					continue;
				}
			}
			
			// Reached only for TRAY sources. Tray 1 is looked up at index 0; only an EMPTY tray
			// fails, while other statuses and lookup errors pass.
			try {
				TrayNumber traynumber = (TrayNumber) mediasource
						.getSubSetting(trayNumberClass == null ? (trayNumberClass = loadClass("com.syveno.setting_module.media.TrayNumber"))
								: trayNumberClass);

				if (devicefeedconfig.getTrayFeedStatusAt(
						((Integer) traynumber.getValue()).intValue() - 1)
						.equals(FeedStatus.EMPTY)) {// tray empty
					return CHECK_JOB_MEDIA_INCOMPATIBILITY_FEEDER_EMPTY;
				}
			} catch (Exception exception1) {

			}
		}

		return CHECK_JOB_SUCCESS;
	}

	/**
	 * Returns false only when the folder status is not normal and at least one document asks for
	 * folding. An IOException while reading the status counts as no folder problem, and
	 * mFolderStatus then keeps its earlier value.
	 */
	protected boolean checkFolderStatus(INormalPrintJobEntity normalprintjobentity) {
		IDestinationEntity idestinationentity = null;

		try {
			idestinationentity = normalprintjobentity
					.getAssociatedDestination();
			mFolderStatus = idestinationentity.getDeviceEntity()
					.getPortEntity().getFolderStatus();

		} catch (IOException ioexception) {
			return true;
		}

		if (SystemStatus
				.getFolderStatusSeverityConstant(mFolderStatus)
				.equals(IFolderStatus.FOLDER_SEVERITY_NORMAL)) {
			return true;
		}

		int i = 0;
		for (int j = normalprintjobentity.getNumberOfDocuments(); i < j; i++) {
			SettingSetBrowser settingsetbrowser = normalprintjobentity
					.getDocumentSettings(i);

			try {
				ConstantString fold = (ConstantString) settingsetbrowser
						.getSettingBrowser(SettingPaths.SP_FINISHING_FOLD)
						.getValue();
				// A document with folding off, or without a readable fold setting, is skipped; the
				// first folding document decides the result.
				if (fold.equals(Fold.FOLD_OFF)) {
					continue;
				}
				return false;
			} catch (NullPointerException nullpointerexception) {
			}
		}

		return true;
	}

	public IPrintJobTaskController getController() {
		return mPrintJobTaskController;
	}

	public void setController(IPrintJobTaskController iprintjobtaskcontroller) {
		mPrintJobTaskController = iprintjobtaskcontroller;
	}

	/**
	 * Builds the list of device option paths the job needs but the device has disabled; the
	 * indexOf guard keeps each path in the list only once. The checks cover job hold, PostScript
	 * and PDF emulation, disabled rolls and trays, folding, reinforcement and punching. A document
	 * setting that reads as null skips that document for that check.
	 */
	protected Vector checkPrinterOptionsChanged(INormalPrintJobEntity normalprintjobentity) {
		DeviceOptions deviceoptions = normalprintjobentity
				.getAssociatedDestination().getDeviceEntity().getDeviceOptions();
		Vector vector = new Vector();
		int numberOfDocuments = normalprintjobentity.getNumberOfDocuments();
		SettingSetBrowser jobSettingSetBrowser = new SettingSetBrowser(
				normalprintjobentity.getJobEntitySettingSet());
		DeviceFeedConfig devicefeedconfig = normalprintjobentity
				.getAssociatedDestination().getDeviceEntity().getDeviceFeedConfig();

		// Job hold needs the advanced queue management option
		if (!deviceoptions.isAdvancedQueueManagementActivated()
				&& ((ConstantString) jobSettingSetBrowser
						.getSettingBrowser(SettingPaths.SP_JOB_SETTINGS_JOB_HOLD)
						.getValue()).equals(JobHold.JOB_HOLD_ON)) {
			vector.add(DeviceSettingPaths.SP_OPTIONS_ADVANCED_QUEUE_MANAGEMENT);
		}

		// PostScript and PDF documents both need the PostScript3/PDF option
		boolean psEnabled = deviceoptions.isPSEnabled();
		boolean pdfEnabled = deviceoptions.isPDFEnabled();
		// Both emulations map to the single PostScript3/PDF option. PostScript documents on a
		// device without PS, or PDF documents on one without PDF, add that one path once.
		if (!psEnabled || !pdfEnabled) {
			for (int i = 0; i < numberOfDocuments; i++) {
				SettingSetBrowser settingsetbrowser = normalprintjobentity
						.getDocumentSettings(i);
				try {
					ConstantString emulation = (ConstantString) settingsetbrowser
							.getSettingBrowser(SettingPaths.SP_EMULATION_EMULATION)
							.getValue();
					if (!psEnabled && emulation.equals(Emulation.POSTSCRIPT)
							&& vector.indexOf(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT3PDF) == -1) {
						vector.add(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT3PDF);
					}
					if (!pdfEnabled && emulation.equals(Emulation.PDF)
							&& vector.indexOf(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT3PDF) == -1) {
						vector.add(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT3PDF);
					}
				} catch (NullPointerException nullpointerexception) {
				}
			}
		}

		// Documents using a disabled roll
		for (int i = 0; i < devicefeedconfig.getNbRoll(); i++) {
			try {
				// Feed index i matches documents whose roll number is i + 1; for example, a
				// disabled roll at index 0 flags documents set to roll 1. Trays below use the same
				// numbering.
				if (devicefeedconfig.getRollFeedStatusAt(i).equals(FeedStatus.DISABLED)) {
					for (int j = 0; j < numberOfDocuments; j++) {
						try {
							MediaSource mediasource = (MediaSource) normalprintjobentity
									.getDocumentSetting(
											j,
											mediaSourceClass == null ? (mediaSourceClass = loadClass("com.syveno.setting_module.media.MediaSource"))
													: mediaSourceClass);
							if (mediasource.getValue().equals(MediaSource.ROLL)
									&& ((Integer) ((RollNumber) mediasource
											.getSubSetting(rollNumberClass == null ? (rollNumberClass = loadClass("com.syveno.setting_module.media.RollNumber"))
													: rollNumberClass)).getValue()).intValue() == i + 1
									&& vector.indexOf(DeviceSettingPaths.SP_OPTIONS_ROLLS) == -1) {
								vector.add(DeviceSettingPaths.SP_OPTIONS_ROLLS);
							}
						} catch (NullPointerException nullpointerexception) {
						}
					}
				}
			} catch (SettingException settingexception) {
			}
		}

		// Documents using a disabled tray
		for (int i = 0; i < devicefeedconfig.getNbTray(); i++) {
			try {
				if (devicefeedconfig.getTrayFeedStatusAt(i).equals(FeedStatus.DISABLED)) {
					for (int j = 0; j < numberOfDocuments; j++) {
						try {
							MediaSource mediasource = (MediaSource) normalprintjobentity
									.getDocumentSetting(
											j,
											mediaSourceClass == null ? (mediaSourceClass = loadClass("com.syveno.setting_module.media.MediaSource"))
													: mediaSourceClass);
							if (mediasource.getValue().equals(MediaSource.TRAY)
									&& ((Integer) ((TrayNumber) mediasource
											.getSubSetting(trayNumberClass == null ? (trayNumberClass = loadClass("com.syveno.setting_module.media.TrayNumber"))
													: trayNumberClass)).getValue()).intValue() == i + 1
									&& vector.indexOf(DeviceSettingPaths.SP_OPTIONS_TRAYS) == -1) {
								vector.add(DeviceSettingPaths.SP_OPTIONS_TRAYS);
							}
						} catch (NullPointerException nullpointerexception) {
						}
					}
				}
			} catch (SettingException settingexception) {
			}
		}

		// Folding, reinforcing and punching each add their option path when any document asks for
		// them, that is with a value other than off, and the matching device option is not
		// activated.
		if (!deviceoptions.isFolderActivated()) {
			for (int i = 0; i < numberOfDocuments; i++) {
				SettingSetBrowser settingsetbrowser = normalprintjobentity
						.getDocumentSettings(i);
				try {
					if (!((ConstantString) settingsetbrowser
							.getSettingBrowser(SettingPaths.SP_FINISHING_FOLD)
							.getValue()).equals(Fold.FOLD_OFF)
							&& vector.indexOf(DeviceSettingPaths.SP_OPTIONS_FOLDER) == -1) {
						vector.add(DeviceSettingPaths.SP_OPTIONS_FOLDER);
					}
				} catch (NullPointerException nullpointerexception) {
				}
			}
		}

		if (!deviceoptions.isReinforcerActivated()) {
			for (int i = 0; i < numberOfDocuments; i++) {
				SettingSetBrowser settingsetbrowser = normalprintjobentity
						.getDocumentSettings(i);
				try {
					if (!((ConstantString) settingsetbrowser
							.getSettingBrowser(SettingPaths.SP_FINISHING_REINFORCE)
							.getValue()).equals(Reinforce.REINFORCE_OFF)
							&& vector.indexOf(DeviceSettingPaths.SP_OPTIONS_REINFORCEMENT) == -1) {
						vector.add(DeviceSettingPaths.SP_OPTIONS_REINFORCEMENT);
					}
				} catch (NullPointerException nullpointerexception) {
				}
			}
		}

		if (!deviceoptions.isPuncherActivated()) {
			for (int i = 0; i < numberOfDocuments; i++) {
				SettingSetBrowser settingsetbrowser = normalprintjobentity
						.getDocumentSettings(i);
				try {
					if (!((ConstantString) settingsetbrowser
							.getSettingBrowser(SettingPaths.SP_FINISHING_PUNCH)
							.getValue()).equals(Punch.PUNCH_OFF)
							&& vector.indexOf(DeviceSettingPaths.SP_OPTIONS_PUNCH_UNIT) == -1) {
						vector.add(DeviceSettingPaths.SP_OPTIONS_PUNCH_UNIT);
					}
				} catch (NullPointerException nullpointerexception) {
				}
			}
		}

		return vector;
	}

	/**
	 * Default controller installed by initTask. It approves every begin and warning request by
	 * returning true and ignores all progress, end and error notifications, so with it warnings
	 * never stop a job.
	 */
	private class PrintJobTaskController implements IPrintJobTaskController {

		public boolean beginPrintJob(INormalPrintJobEntity inormalprintjobentity, IPrintJobOnDestinationTask iprintjobondestinationtask) {

			return true;
		}

		public boolean beginUnknownEmulation(
				INormalPrintJobEntity inormalprintjobentity) {
			return true;
		}

		public boolean beginIncompatible(
				INormalPrintJobEntity inormalprintjobentity) {
			return true;
		}
		
		public boolean beginUnsupportedEmulation(
				INormalPrintJobEntity inormalprintjobentity) {
			return true;
		}

		public void setProgress(long l, long l1, INormalPrintJobEntity inormalprintjobentity) {
		}

		public void endPrinting() {
		}

		public void setProgress(long l, long l1, INormalPrintJobEntity inormalprintjobentity, IDestinationEntity idestinationentity) {
		}

		public void handlePrintingError(String s) {
		}

		public void handleProcessingError() {
		}

		public void handleEmptyJob(INormalPrintJobEntity inormalprintjobentity) {	
		}

		public void handlePrintingError(
				Exception exception,
				IDestinationEntity idestinationentity,
				INormalPrintJobEntity inormalprintjobentity) {
		}
		
		public void setCancelInProgress() {
		}
		
		public void setCancelInProgress(INormalPrintJobEntity inormalprintjobentity) {
		}

		public void handlePrintingError(String s, String as[]) {
		}

		public void demoPeriodHasExpired() {
		}

		public void inDemoPeriod(boolean flag, String s) {
		}

		public boolean printWarning(
				INormalPrintJobEntity inormalprintjobentity,
				IPrintJobOnDestinationTask iprintjobondestinationtask,
				ConstantString status) {
			return true;
		}

		public boolean printWarning(INormalPrintJobEntity inormalprintjobentity,
				IPrintJobOnDestinationTask iprintjobondestinationtask,
				ConstantString status, List list) {
			return true;
		}
	}

	/**
	 * Pairs a device ticket version with its ticket format for convertTicketCodeTab.
	 */
	static class ConvertTicketCode {

		int mDeviceTicketVersion;
		ConstantString mTicketFormat;

		public ConvertTicketCode(int deviceTicketVersion, ConstantString ticketFormat) {
			mDeviceTicketVersion = deviceTicketVersion;
			mTicketFormat = ticketFormat;
		}
	}

	/**
	 * Advances the shared counter and returns it with a leading space. For example, after 41 the
	 * call returns " 42"; after 99999 the counter wraps to 1 and the call returns " 1".
	 */
	protected String getUid() {
		mUid++;
		if (mUid > 99999) {
			mUid = 1;
		}
		return new String((new StringBuffer()).append(" ")
				.append((new Integer(mUid)).toString()).toString());
	}

	/**
	 * Builds the extra job sent in two-job accounting from a clone of the current, already renamed
	 * job. The clone loses its documents and gets the separate-jobs prefix on its name, the
	 * accounting ticket element in JOB_HOST_NAME and job hold set on. Its single document is an
	 * ASCII document read from the configured accounting job file.
	 */
	protected INormalPrintJobEntity getSeparateAccountingJob() {
		INormalPrintJobEntity inormalprintjobentity = (INormalPrintJobEntity) mCurrentNormalPrintJobEntity
				.clone();

		String documentIds[] = inormalprintjobentity.getDocumentIDList();

		// Removing index 0 once per original document empties the clone; for example, three
		// documents take three removals.
		for (int i = 0; i < documentIds.length; i++) {
			inormalprintjobentity.removeDocument(0);
		}

		String jobName = (String) inormalprintjobentity
				.getJobEntityAttribute(IJobAttributes.JOB_NAME);
		IAccountingDeviceInfo iaccountingdeviceinfo = mDestinationEntity
				.getDeviceEntity().getDevice().getAccountingDeviceInfo();
		// Example: a prefix "ACC_" and the name "plan 42" give "ACC_plan 42".
		String accountingJobName = (new StringBuffer()).append(
				iaccountingdeviceinfo.getSeparateJobsPrefix()).append(jobName)
				.toString();
		inormalprintjobentity.setJobEntityAttribute(IJobAttributes.JOB_NAME, accountingJobName);
		SettingSet settingset = null;
		JobAccounting jobaccounting = null;
		JobAccountingAttributes jobaccountingattributes = null;

		settingset = inormalprintjobentity.getJobEntitySettingSet();

		// If these lookups fail, the error is logged and the ticket element is built from whatever
		// was obtained, with jobaccountingattributes still null if its lookup did not complete.
		try {
			jobaccounting = (JobAccounting) settingset.getClonedSetting(jobAccountingClass == null ? (jobAccountingClass = loadClass("com.syveno.setting_module.job_settings.JobAccounting"))
					: jobAccountingClass);

			jobaccountingattributes = (JobAccountingAttributes) jobaccounting
					.getSubSetting(jobAccountingAttributesClass == null ? (jobAccountingAttributesClass = loadClass("com.syveno.setting_module.job_settings.JobAccountingAttributes"))
							: jobAccountingAttributesClass);
		} catch (SettingSetException settingsetexception) {
			Log.logError(this, settingsetexception.toString());
		} catch (SettingException settingexception) {
			Log.logError(this, settingexception.toString());
		}

		String ticketElement = AccountTicketElement.getALTicketElement(
				jobaccountingattributes, iaccountingdeviceinfo);
		inormalprintjobentity.setJobEntityAttribute(
				IJobAttributes.JOB_HOST_NAME, ticketElement);
		IJobSetting ijobsetting = inormalprintjobentity
				.getJobEntitySetting(jobHoldClass == null ? (jobHoldClass = loadClass("com.syveno.setting_module.job_settings.JobHold"))
						: jobHoldClass);

		try {
			ijobsetting.setValue(JobHold.JOB_HOLD_ON);
		} catch (SettingException settingexception1) {
			Log.logError(this, settingexception1.toString());
		}
		inormalprintjobentity.setJobEntitySetting(ijobsetting);

		IDocument idocument = null;
		idocument = inormalprintjobentity.createDocument();
		idocument.setAttribute(IDocumentAttributes.DOC_NAME,
				"accounting attributes");
		String jobFile = ALConfiguration.getDefault().getJobFile();
		idocument.setAttribute(IDocumentAttributes.DOC_FILE_REF, jobFile);
		FileStream filestream = null;
		filestream = new FileStream(jobFile);
		idocument.setFileStream(filestream);
		inormalprintjobentity.addDocument(idocument);

		Emulation emulation = null;
		// The new ASCII document is the job's only document, at index 0, so its emulation is set
		// there.
		emulation = (Emulation) inormalprintjobentity.getDocumentSetting(0,
				emulationClass == null ? (emulationClass = loadClass("com.syveno.setting_module.emulation.Emulation"))
						: emulationClass);

		try {
			emulation.setValue(Emulation.ASCII);
		} catch (SettingException settingexception2) {
			Log.logDebug(this, settingexception2.toString());
		}
		inormalprintjobentity.setDocumentSetting(0, emulation);

		return inormalprintjobentity;
	}

	public INormalPrintJobEntity getCurrentNormalPrintJobEntity() {
		return mCurrentNormalPrintJobEntity;
	}

	/**
	 * Copies the _UID and _AID values of the job's accounting attributes into the visible user id
	 * and account id settings, using "0" for a missing or empty value. For example, a user id of
	 * "" and an account id of "A7" become "0" and "A7". Any failure is logged as an error and
	 * printing continues.
	 */
	public void updateJobAccounting() {
		try {
			SettingSet settingset = mCurrentNormalPrintJobEntity
					.getJobEntitySettingSet();
			ISetting jobAccountingSetting = settingset
					.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING);
			settingset
					.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING);

			ISetting userIdSetting = jobAccountingSetting
					.getSubSetting(jobUserIdClass == null ? (jobUserIdClass = loadClass("com.syveno.setting_module.job_settings.JobUserId"))
							: jobUserIdClass);

			ISetting accountIdSetting = jobAccountingSetting
					.getSubSetting(jobAccountIdClass == null ? (jobAccountIdClass = loadClass("com.syveno.setting_module.job_settings.JobAccountId"))
							: jobAccountIdClass);

			JobAccountingAttributes jobaccountingattributes = (JobAccountingAttributes) jobAccountingSetting
					.getSubSetting(jobAccountingAttributesClass == null ? (jobAccountingAttributesClass = loadClass("com.syveno.setting_module.job_settings.JobAccountingAttributes"))
							: jobAccountingAttributesClass);

			String userId = jobaccountingattributes.getValue("_UID");
			String accountId = jobaccountingattributes.getValue("_AID");

			if (userId == null || "".equals(userId)) {
				userId = "0";
			}
			if (accountId == null || "".equals(accountId)) {
				accountId = "0";
			}
			userIdSetting.setVisibility(true);
			accountIdSetting.setVisibility(true);
			userIdSetting.setValue(userId);
			accountIdSetting.setValue(accountId);
			mCurrentNormalPrintJobEntity.setJobSettingSet(settingset);

		} catch (Exception exception) {

			Log.logError(this, "Failed to update the job accounting information");
		}
	}
	
	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError, which is an Error, so the catch
	 * (Exception) handlers in this class do not catch a missing setting class.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

}
