/*
 * Adds one file as a document, or banner document, to a normal print job and then configures that
 * document from an analysis of the file. The init overloads supply the job, file reference, insert
 * position, template and forced emulation, and initTask looks up the data analyser. playTask then
 * moves through copy, analyse and attach phases, recording the phase in mPlayingState so that
 * cancelTask knows which open stream to close. A controller is told when each phase begins and
 * ends. Where the job's settings are written, the work runs while holding a lock on the job
 * entity.
 */
package com.syveno.lombok.task.add_and_analyse_file_task;

import com.syveno.device_module.DeviceModule;
import com.syveno.framework.IFramework;
import com.syveno.framework.lu.AObject;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.storage.StoreException;
import com.syveno.framework.task_handler.TaskException;
import com.syveno.framework.task_handler.lu.ATask;
import com.syveno.framework.util.FileException;
import com.syveno.framework.util.FileStream;
import com.syveno.job_module.IDocument;
import com.syveno.job_module.IDocumentAttributes;
import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.lombok.data_analyser.DataAnalysisResult;
import com.syveno.lombok.data_analyser.IDataAnalyserManager;
import com.syveno.lombok.data_analyser.lu.DataAnalyserManager;
import com.syveno.lombok.job_handler.DocumentSettings;
import com.syveno.lombok.job_handler.IJobEntity;
import com.syveno.lombok.job_handler.INormalPrintJobEntity;
import com.syveno.lombok.port_manager.FileSystemException;
import com.syveno.lombok.port_manager.IFSPortEntity;
import com.syveno.lombok.template_handler.ITemplateEntity;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.setting_module.emulation.PJL;
import com.syveno.setting_module.emulation.Resolution;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;
import com.syveno.util.stream.IFileStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class AddFileTask extends ATask {
	// task's playing state
	private static final int NOT_PLAYING = 0;
	/**
	 * While in this state mOutputStream is open for the copy, and cancelTask closes it.
	 */
	private static final int COPYING = 1;
	/**
	 * While in this state mInputStream is open for analysis, and cancelTask closes it.
	 */
	private static final int ANALYSING = 2;

	/**
	 * Passing this value appends the document through addDocument(document); any other value is
	 * passed as an index to addDocument(document, position).
	 */
	public static final int ADD_DOCUMENT_AT_JOB_END = -1;
	public static final int ADD_DOCUMENT_AT_JOB_BEGIN = 0;

	private int mInsertPosition;
	/**
	 * Stays -1 until initTask succeeds, so a cancelTask call before then falls into its default
	 * branch.
	 */
	private int mPlayingState;

	private IAddFileTaskController mAddFileTaskController;
	private IFSPortEntity mFSPortEntity;
	private INormalPrintJobEntity mNormalPrintJobEntity;
	private IDataAnalyserManager mDataAnalyserManager;

	// task's variables
	private String mOrigRef;
	/**
	 * When true, the file is used in place (a new FileStream on mOrigRef, or the supplied stream).
	 * When false, its data is copied through mFSPortEntity into a new keyed FileStream.
	 */
	private boolean mDocAddedByRef;
	/**
	 * Only the stream-based init sets this. When it is non-null it supplies the document name and,
	 * if the file is added by reference, the stream itself.
	 */
	private IFileStream mDocumentFileStream = null;
	private InputStream mInputStream;
	private OutputStream mOutputStream;
	/**
	 * This is the stream finally attached to the document. It is disposed on the failure paths
	 * that follow its creation.
	 */
	private IFileStream mFileStream;
	private ITemplateEntity mTemplateEntity;
	/**
	 * When non-null, analysis is skipped entirely, analysisResult stays null, and this value
	 * becomes the document language.
	 */
	private ConstantString mForceEmulationTo;
	/**
	 * Starts at 1 and is replaced by the device model's policy in init(job). It is handed to the
	 * analyser before each analysis.
	 */
	private int mSkipPJLPolicy;
	/**
	 * When true, createBannerDocument is used instead of createDocument; the attributes and
	 * settings that follow are the same.
	 */
	private boolean mIsBannerDocument;


	// controller that accepts every notification and does nothing
	public class NullAddFileTaskController implements IAddFileTaskController {
		public boolean beginAddFile() { return true; }
		public boolean endAddFile() { return true; } 
		public boolean beginAnalyseFile() { return true; }
		public boolean endAnalyseFile() { return true; }
		public boolean beginCopyFile( String docName ) { return true; }
		public boolean endCopyFile() { return true; }
		public boolean beginCancel( String cancelReq ) { return true; }
		public boolean endCancel() { return true; }
		public boolean messageCannotCopyFile() { return true; }
		public boolean messageCannotWriteFile() { return true; }
	}

	public AddFileTask() {
		mInsertPosition = 0;
		mPlayingState = -1;
		mAddFileTaskController = null;
		mFSPortEntity = null; 
		mNormalPrintJobEntity = null;
		mDataAnalyserManager = null;
		mOrigRef = null;
		mInputStream = null;
		mOutputStream = null;
		mTemplateEntity = null;
		mForceEmulationTo = null;
		mSkipPJLPolicy = 1;
		mIsBannerDocument = false;
	}

	/**
	 * If the analyser lookup throws, the rest of the try is skipped: the state stays -1 and a
	 * missing controller is not replaced; only a debug line is logged.
	 */
	public void initTask() {
		try {
			mDataAnalyserManager = (IDataAnalyserManager) getFramework().lookupService (ILombokServiceDefinition.DATA_ANALYSER_MANAGER);
			mPlayingState = NOT_PLAYING;

			if (mAddFileTaskController == null)
				mAddFileTaskController = new NullAddFileTaskController();
		}
		catch (Exception e) {
			getFramework().getLogService().logDebug("Data Analyser Not Found in AddFileTask");
		}
	}

	/**
	 * Each synchronized block re-checks isCancelling and returns early. In each phase, a failure
	 * ends the add and reports a message through the controller. One exception is a port error
	 * with an unrecognised message, which is rethrown as TaskException.
	 */
	public void playTask() throws TaskException {
		String documentName = null;
		DataAnalysisResult analysisResult = null;
		ConstantString language = null;
		// This stays FALSE when emulation is forced, because the analysis that could set it is
		// skipped.
		Boolean ticketDecoded = Boolean.FALSE;

		synchronized (this) {
			if (isCancelling())
				return;

			if (! mAddFileTaskController.beginAddFile()) {
				mAddFileTaskController.endAddFile();
				return;
			}

			// For a plain reference, the name is the last path element, e.g. "/spool/a.plt" gives
			// "a.plt". A null name becomes "" so the key and the DOC_NAME attribute never receive
			// null.
			if( mDocumentFileStream == null ) {
				documentName = new File( mOrigRef ).getName();
			}else if( mDocumentFileStream != null ) {
				documentName = mDocumentFileStream.getOrigRef();
			}
			if( documentName == null ) {
				documentName = "";
			}

			if( mDocAddedByRef ) {
				if( mDocumentFileStream == null ) {
					mFileStream = new FileStream(mOrigRef);
				}else {
					mFileStream = mDocumentFileStream;
				}
			}
			else {
				// The storage key is derived from the document name. If the output stream cannot
				// be opened, the new stream is disposed, endAddFile is called and then the
				// cannot-copy message is sent.
				String key = FileStream.getKey(documentName);
				mFileStream = new FileStream( key,  mOrigRef) ;

				try {
					mOutputStream = ((FileStream)mFileStream).getOutputStream();
				}
				catch ( StoreException se ) {
					mFileStream.dispose();

					mAddFileTaskController.endAddFile();
					mAddFileTaskController.messageCannotCopyFile();
					mPlayingState = NOT_PLAYING;

					return;
				}

				// This is set under the lock before the copy begins, so a concurrent cancelTask
				// closes mOutputStream and interrupts getData. The catch below then returns
				// quietly if cancelling.
				mPlayingState = COPYING;
			}
		}

		mAddFileTaskController.beginCopyFile( documentName );

		if ( ! mDocAddedByRef ) {
			try {
				// Writes the data found at mOrigRef into the output stream of the new FileStream.
				mFSPortEntity.getData( mOrigRef, mOutputStream );
			}
			catch ( FileSystemException fse ) {
				try {
					mOutputStream.close();
				}
				catch ( IOException ioe ) {
				}

				mFileStream.dispose();

				if( isCancelling() ) {
					return;
				}
				
				mAddFileTaskController.endAddFile();
				mPlayingState = NOT_PLAYING;

				// The exception message is matched against fixed keys. Not-found and read errors
				// send the cannot-copy message, and a write error sends cannot-write. Any other
				// message is rethrown after endAddFile has already been sent.
				if ( fse.getMessage().equals( "port_manager.exc.fille_not_found" ) || fse.getMessage().equals ( "port_manager.exc.cannot_read" )) {
					mAddFileTaskController.messageCannotCopyFile();
				}
				else  if ( fse.getMessage().equals ( "port_manager.exc.cannot_write" )){
					mAddFileTaskController.messageCannotWriteFile();

				}
				else {
					// An Exception that could not be handled specifically
					throw new TaskException( fse );
				}
				return;
			}

			mAddFileTaskController.endCopyFile();
		}
		else {
			// short pause between the copy notifications
			try{  Thread.sleep(5); } catch (Exception e){}

			mAddFileTaskController.endCopyFile();
		}

		mAddFileTaskController.beginAnalyseFile();

		// Checks again after beginAnalyseFile, since a cancel may have arrived during the copy. A
		// cancelled task disposes the stream and adds no document.
		synchronized (this) {
			if (isCancelling()) {
				mFileStream.dispose();

				return;
			}

			mPlayingState = ANALYSING;

			// close the stream
			try {
				// This is null for files added by reference, where nothing was copied. Closing it
				// here ends the write before the same file is opened for reading.
				if ( mOutputStream != null )
					mOutputStream.close();
			}
			catch( IOException e ) {
				Log.logWarning( this, "Closing the OutputStream failed" );
				Log.logDebug( this, e );
			}

				// Both failures end the add and report cannot-copy. Only the FileException path
				// disposes the stream.
				try {
                    this.mInputStream = this.mFileStream.getFileInputStream();
				}
				catch ( FileException fe ) {
					mFileStream.dispose();
					
					mAddFileTaskController.endAddFile();
					mPlayingState = NOT_PLAYING;
					mAddFileTaskController.messageCannotCopyFile();
					return;
				}
				catch ( IOException iee ) {
					Log.logWarning(this, "Error reading the File");
					Log.logDebug(this, iee);
					
					mAddFileTaskController.endAddFile();
					mPlayingState = NOT_PLAYING;
					mAddFileTaskController.messageCannotCopyFile();
					return;					
				}

			if ( mForceEmulationTo == null ) {
				analysisResult = analyseFile( mFileStream );

				language = analysisResult.getRecognizedLanguage();

				Vector analysisSettings = analysisResult.getDocumentSettingSet();

				// This is true only when the workspace enables the ticket decoder and the analysis
				// produced at least one document setting.
				ticketDecoded = new Boolean( 
								getFramework().getWorkspace().isTicketDecoderEnabled() && 
								!analysisSettings.isEmpty());
			}
			else {
				language = mForceEmulationTo;
			}
		}

		mAddFileTaskController.endAnalyseFile();

		// If closing the input stream fails, the method returns only when cancelling; otherwise it
		// goes on to create the document.
		synchronized (this) {
			try {
                this.mInputStream.close();
			}
			catch (IOException ioEx) {
				if( isCancelling() ) {
					mFileStream.dispose();
					return;
				}
			}
			this.mInputStream = null;

			// Stays -1 only if no branch runs; otherwise it holds the index returned by
			// addDocument, and every later call uses it.
			int idx = -1; // document index
			mPlayingState = NOT_PLAYING;
			mAddFileTaskController.endAddFile();

			if (! this.mIsBannerDocument){
			    IDocument document = this.mNormalPrintJobEntity.createDocument();
            document.setAttribute( IDocumentAttributes.DOC_NAME, documentName );
            document.setAttribute(IDocumentAttributes.DOC_FILE_REF, mFileStream.getOrigRef());
            document.setAttribute( IDocumentAttributes.DOC_TICKET_DECODED, ticketDecoded );

            // Locking the job entity keeps the insertion from interleaving with other code that
            // locks the same job.
            synchronized (this.mNormalPrintJobEntity) {
                if (mInsertPosition == ADD_DOCUMENT_AT_JOB_END)
                    idx = this.mNormalPrintJobEntity.addDocument(document);
                else
                    idx = this.mNormalPrintJobEntity.addDocument(document, mInsertPosition);
            }
}else {  // add a Banner Document

    IDocument document = this.mNormalPrintJobEntity.createBannerDocument();

    document.setAttribute( IDocumentAttributes.DOC_NAME, documentName );
    document.setAttribute(IDocumentAttributes.DOC_FILE_REF, mFileStream.getOrigRef());
    document.setAttribute( IDocumentAttributes.DOC_TICKET_DECODED, ticketDecoded );

    synchronized (mNormalPrintJobEntity) {
        if (mInsertPosition == ADD_DOCUMENT_AT_JOB_END)
            idx = mNormalPrintJobEntity.addDocument(document);
        else
            idx = mNormalPrintJobEntity.addDocument(document, mInsertPosition);
    }
}


			synchronized (mNormalPrintJobEntity) {
				// The template is written first, so the analysis settings below are applied after
				// it.
				if (mTemplateEntity != null)
					applyTemplateOnDocument(mTemplateEntity, mNormalPrintJobEntity, idx);

				// With the decoder enabled, every analysed setting is copied onto the document.
				// Otherwise only the first Resolution value found becomes the emulation
				// resolution, and errors are logged. With forced emulation, analysisResult is null
				// and neither branch runs.
				if (mForceEmulationTo == null &&
					getFramework().getWorkspace().isTicketDecoderEnabled()) {
					Vector analysisSettings = analysisResult.getDocumentSettingSet();

					DocumentSettings docSettings = mNormalPrintJobEntity.getDocumentSettings(idx);

					SettingDescription[] sets = new SettingDescription[analysisSettings.size()];
					analysisSettings.toArray(sets) ;

					docSettings.setValues(sets);

					mNormalPrintJobEntity.setDocumentSettings(idx, docSettings);
				}
				else if (analysisResult != null) {
					// change resolution of document
					try {
						Vector analysisSettings = analysisResult.getDocumentSettingSet();

						SettingDescription[] sets = new SettingDescription[analysisSettings.size()];
						analysisSettings.toArray(sets) ;

						for (int j = 0; j < sets.length; j++) {
							if (sets[j].getSettingPath().getSettingType().equals(Resolution.class)) {
								ISetting resolutionSetting =
									 mNormalPrintJobEntity.getDocumentSettingSet(idx) .getSetting( SettingPaths.SP_EMULATION_RESOLUTION);
								resolutionSetting.setValue(sets[j].getSettingValue());
								mNormalPrintJobEntity.setDocumentSetting(idx, resolutionSetting);
								break;   // only the first Resolution Setting is used
							}
						}
					}
					catch (Exception e) {
						Log.logError(this, e.toString());
					}
				}

				// The stream is marked persistent before it is handed to the job as the document's
				// file stream.
				if (mFileStream instanceof AObject)
					((AObject) mFileStream).setPersistent(true);

				mNormalPrintJobEntity.setDocumentFileStream(idx, mFileStream);

        mNormalPrintJobEntity.setDocumentAttribute(
        idx,
        IDocumentAttributes.DOC_EMULATION,
        language);

				if (analysisResult != null) {
					// A PJL ticket switches the document's PJL setting on. If that fails, it is
					// only logged at debug level.
					if (analysisResult.hasPJLTicket()) {
						try {
							ISetting vSetting = mNormalPrintJobEntity.getDocumentSetting( idx, PJL.class );
							vSetting.setValue( PJL.PJL_ON );
							mNormalPrintJobEntity.setDocumentSetting( idx, vSetting );
						}
						catch (SettingException se) {
							Log.logDebug(AddFileTask.class, se);
						}
					}
				}

				// Runs last, after the DOC_EMULATION attribute and PJL setting have been written,
				// and it uses the same language.
				setDocumentEmulationSetting( mNormalPrintJobEntity, idx, language, analysisResult );
			}
		}
	}

    /**
     * Does not take the task lock. It only closes the stream of the current phase, which makes the
     * blocked copy or analysis read fail; playTask then sees isCancelling and returns.
     */
    public void cancelTask() {
		try {
				switch (mPlayingState) {
				case NOT_PLAYING:
						break;
				case COPYING:
						if (mOutputStream != null)
								mOutputStream.close();
						break;
				case ANALYSING:
						if (mInputStream != null)
								mInputStream.close();
						break;
				default:
						getFramework().getLogService().logDebug("AddFileTask Cancel Default");
						break;
				}
		}
		catch (IOException excption) {
				getFramework().getLogService().logDebug( "IOException in cancelTask() in AddFileTask");
		}
}

	public void endCancelTask() {
		mAddFileTaskController.endAddFile();
	}

	/**
	 * Clears the job, port, analyser and controller references. A later run needs init again, and
	 * initTask would then install the null controller.
	 */
	public void stopTask() {
		mFSPortEntity = null;
		mNormalPrintJobEntity = null;
		mDataAnalyserManager = null;

		mOrigRef = null;
		mInsertPosition = 0;
		mAddFileTaskController = null;
		mInputStream = null;
		mOutputStream = null;
	}

	/**
	 * Stores the controller before the framework is initialised. initTask keeps this controller
	 * because it only fills in a null one.
	 */
	public void init(IFramework framework, IAddFileTaskController addFileTaskController) {
			mAddFileTaskController = addFileTaskController;

			super.init(framework);
	}

	public void init(String origRef, int insertPosition) {
		mOrigRef = origRef;
		mInsertPosition = insertPosition;
	}

	/**
	 * Needs the job to have an associated destination, since the skip-PJL policy is read from that
	 * destination's device model.
	 */
	public void init(INormalPrintJobEntity job) {
		mNormalPrintJobEntity = job;

		mSkipPJLPolicy = DeviceModule.getSkipPJLPolicy(mNormalPrintJobEntity.getAssociatedDestination().getDeviceModel());
	}

	public void init(IJobEntity job) {
		init(( INormalPrintJobEntity ) job);
	}

	/**
	 * Changes the Emulation setting only when its value is UNSUPPORTED or UNKNOWN and the
	 * emulation stored in DOC_EMULATION is allowed. A SettingException is logged through the
	 * framework.
	 */
	protected static void updateDocumentEmulationSetting(INormalPrintJobEntity normalPrintJobEntity, int docIndex) {

		// if document emulation is "unknown" or "unsupported", set it to the emulation
		// stored in the document attribute if that value is allowed
		ISetting vSetting = normalPrintJobEntity.getDocumentSetting( docIndex, Emulation.class );
		ConstantString vDefDocEmulation = (ConstantString) normalPrintJobEntity.getDocumentAttribute( docIndex,
    IDocumentAttributes.DOC_EMULATION);

		if ( vSetting.getValue().equals(Emulation.UNSUPPORTED) ||
				 vSetting.getValue().equals(Emulation.UNKNOWN))
			try {
				if ( vSetting.isValueAllowed( vDefDocEmulation ) ) {
					vSetting.setValue( vDefDocEmulation );
					normalPrintJobEntity.setDocumentSetting( docIndex, vSetting );
				}
			}
			catch ( SettingException se ) {
				Framework.getFramework().getLogService().log(se);
			}
	}

	/*
	 * Sets the file to add, whether it is added by reference, and the insert position.
	 */
	public void init(String origRef, boolean docAddedByRef, int insertPosition) {
		mOrigRef = origRef;
		mDocAddedByRef = docAddedByRef;
		mInsertPosition = insertPosition;
	}

	public void init(String origRef, boolean docAddedByRef, int insertPosition, ITemplateEntity templateEntity) {
		mTemplateEntity = templateEntity;
		init(origRef, docAddedByRef, insertPosition);
	}

	/**
	 * This clears mDocumentFileStream, so playTask takes the name from the path in origRef and
	 * does not reuse a stream left from another init.
	 */
	public void init(INormalPrintJobEntity job, String origRef, boolean docAddedByRef, int insertPosition, ITemplateEntity templateEntity, ConstantString forceEmulationTo) {
		init(job);

		mOrigRef = origRef;
		mDocumentFileStream = null;
		mDocAddedByRef = docAddedByRef;
		mInsertPosition = insertPosition;
		mTemplateEntity = templateEntity;
		mForceEmulationTo = forceEmulationTo;

		super.init(Framework.getFramework());
	}

	/**
	 * The banner variant passes no template; the banner flag is set after the shared
	 * initialisation.
	 */
	public void init(INormalPrintJobEntity job, String origRef, boolean docAddedByRef, int insertPosition, ConstantString forceEmulationTo, boolean _isBannerDocument) {
		init(job, origRef, docAddedByRef, insertPosition, null, forceEmulationTo );
        mIsBannerDocument = _isBannerDocument;
    }


	/**
	 * fileStream must be non-null, because mOrigRef is read from it straight away.
	 */
	public void init(INormalPrintJobEntity job, IFileStream fileStream, boolean docAddedByRef, int insertPosition, ITemplateEntity templateEntity, ConstantString forceEmulationTo) {
		init(job);

		mDocumentFileStream = fileStream;
		mOrigRef = mDocumentFileStream.getOrigRef();
		mDocAddedByRef = docAddedByRef;
		mInsertPosition = insertPosition;
		mTemplateEntity = templateEntity;
		mForceEmulationTo = forceEmulationTo;

		super.init(Framework.getFramework());
	}

	/**
	 * analyses a file
	 */
	private DataAnalysisResult analyseFile(IFileStream is) {
		// The format is the text after the last '.', e.g. "job.plt" gives "plt"; a reference with
		// no dot gives "".
		String inputFile = is.getOrigRef();

		String inputFileFormat = "";
		int point = inputFile.lastIndexOf(".");
		if ((point != -1) && (inputFile.length() > point))
			inputFileFormat = inputFile.substring(point + 1, inputFile.length());

		Vector analysisParams = new Vector();
		((DataAnalyserManager) mDataAnalyserManager).setSkipPJL(mSkipPJLPolicy);
		// Reads from mInputStream, which playTask opened before calling this method; the parameter
		// vector is passed empty.
		DataAnalysisResult analysisResult = mDataAnalyserManager.analyse(mInputStream, inputFileFormat, analysisParams);

		// TicketDecoder -> EndOfPlot adaption
		adjustEndOfPlot(is, analysisResult);
		// Limits the stream to the plot's start and end offsets, after adjustEndOfPlot may have
		// moved the end.
		is.setSubStream(analysisResult.getPlotStartOffset(), analysisResult.getPlotEndOffset());
		
		return analysisResult;
	}

	/**
	 * adjust the end of the plot
	 * 
	 * @param is
	 * @param analysisResult
	 */
	private void adjustEndOfPlot(IFileStream is, DataAnalysisResult analysisResult) {
		// This only acts on an OJT ticket. It opens a separate input stream and reads the last 64
		// bytes: with 1000 bytes available, offset is 936 and bytes 936–999 are read. The end of
		// the plot is then set just before the job-end marker found there.
		if (analysisResult.hasOJTTicket()) {
			byte[] b = new byte[64];
			InputStream fileInputStream = null;
			try {
                fileInputStream = is.getFileInputStream();
				long offset = fileInputStream.available() - b.length;

				fileInputStream.skip(offset);
				fileInputStream.read(b);

				String inputStreamString = new String(b).toLowerCase();

				// The text was lowercased, so the marker match ignores case. The longer form is
				// tried first, then the form without its "%!" prefix.
				int offsetOJTTicket = inputStreamString.indexOf("%!*ocejobend");
				if (offsetOJTTicket == -1)
					offsetOJTTicket = inputStreamString.indexOf("*ocejobend");

				// The end is moved back over a line break before the marker. With the marker at
				// index 20, "\r\n" at 18–19 gives an end of offset+18, and "\n" alone at 19 gives
				// offset+19.
				if (offsetOJTTicket > 1) {
					if (inputStreamString.charAt(offsetOJTTicket - 2) == '\r' && inputStreamString.charAt(offsetOJTTicket - 2 + 1) == '\n')
						offsetOJTTicket = offsetOJTTicket - 2;
					else if (inputStreamString.charAt(offsetOJTTicket - 2 + 1) == '\n')
						offsetOJTTicket--;
					analysisResult.setPlotEndOffset(offset + offsetOJTTicket);
				}
				else if (offsetOJTTicket > 0) {
					offsetOJTTicket--;
					analysisResult.setPlotEndOffset(offset + offsetOJTTicket);
				}
				else if (offsetOJTTicket > -1)
					analysisResult.setPlotEndOffset(offset + offsetOJTTicket);

				fileInputStream.close();
			}
			catch (IOException ioe) {
				Log.logError(this, "adjust end of plot failed: "+ioe.getMessage());
				ioe.printStackTrace();
				if (fileInputStream != null) {
					try { fileInputStream.close(); } catch (IOException closeEx) {}
				}
			}
		}
	}

	/**
	 * Copies the template's document settings into the document's settings and writes them back at
	 * the same index.
	 */
	private static void applyTemplateOnDocument(ITemplateEntity templateEntity, INormalPrintJobEntity normalPrintJobEntity, int idx) {
		DocumentSettings docSettings = normalPrintJobEntity .getDocumentSettings(idx);
		docSettings.setValues(templateEntity.browseDocumentSettings().toSettingDescriptions());
		normalPrintJobEntity.setDocumentSettings(idx, docSettings);
	}

	/**
	 * Sets Emulation to language if that value is allowed, otherwise to UNSUPPORTED. It then
	 * writes each language-specific sub-setting reported by the analysis, and writes the parent
	 * setting last. A sub-setting that is rejected is logged and skipped; any other failure aborts
	 * with a debug log.
	 */
	private void setDocumentEmulationSetting(INormalPrintJobEntity   normalPrintJobEntity, int idx, ConstantString language, DataAnalysisResult analysisResult) {
		try {
			ISetting vSetting       = normalPrintJobEntity.getDocumentSetting(idx, Emulation.class);
			
			// check if the document emulation specified in the TicketDecoder (language) 
			// is allowed
			if( vSetting.isValueAllowed( language ) )
				vSetting.setValue(language);
			else 	
				vSetting.setValue( Emulation.UNSUPPORTED );

			if (analysisResult != null) {
					/*
					 * Apply the language specific sub-settings delivered by the TicketDecoders
					 * (e.g. quality, papersize, material) to the document settings.
					 */

					//get the languagespecific settings
					Hashtable languageSettings = analysisResult.getLanguageSettings(language);

					//use all settings
					Enumeration settingClasses = languageSettings.keys();
					while (settingClasses.hasMoreElements()) {
							Class nextSetting = (Class) settingClasses.nextElement();

							//get the subsetting of the document settings
							ISetting subSetting = vSetting.getSubSetting(nextSetting);

							//a value from the TicketDecoder may not be allowed; such failures are only logged
							try {
			                    Object allowedValue = languageSettings.get( nextSetting ); 
								subSetting.setValue( allowedValue );
								
								normalPrintJobEntity.setDocumentSetting( idx, subSetting );
								
							}
							catch (RuntimeException runtimeEx) {
								Log.logDebug(AddFileTask.class,runtimeEx);
							}
					}
			}
			normalPrintJobEntity.setDocumentSetting(idx, vSetting);
		}
		catch (Exception e) {
			Log.logDebug(AddFileTask.class,e);
		}
	}

	/**
	 * Replaces the controller at any time; initTask only installs its null controller when none is
	 * set.
	 */
	public void setController( IAddFileTaskController _addFileTaskController ) {
		mAddFileTaskController = _addFileTaskController;
	}
}
