/*
 * Inserts rasterized banner pages, called flagsheets, into a print job and configures them from
 * the job's settings. The two public transform methods read the flagsheet name and the
 * FLAGSHEET_DIR directory, and use the delivery side and the reverse-order setting to decide
 * whether banners go before or after documents. They then fill the shared banner processor with
 * job and document fields, render an SVG template to a uniquely named TIFF and add it to the job
 * through an AddFileTask. Each inserted banner receives media, rotation, quality, zoom, fold and
 * deposit settings, copied from its neighbouring document or forced. updateCopies adjusts copy
 * counts when flagsheets are on, and cleanUpProcessingFolder removes generated TIFF files from a
 * directory.
 */
package com.syveno.lombok.job_encoder.lu;

import com.syveno.device_module.ExtraprintDevice;
import com.syveno.device_module.TCS400_R1;
import com.syveno.device_module.device.FeedStatus;
import com.syveno.device_module.device.RollConfig;
import com.syveno.device_module.device.RollsConfig;
import com.syveno.device_module.device.TrayConfig;
import com.syveno.device_module.device.TraysConfig;
import com.syveno.framework.lu.Framework;
import com.syveno.job_module.IDocumentAttributes;
import com.syveno.job_module.IJobAttributes;
import com.syveno.job_module.UnknownDocumentAttributeException;
import com.syveno.job_module.UnknownJobAttributeException;
import com.syveno.lombok.job_handler.IJobEntity;
import com.syveno.lombok.job_handler.lu.NormalPrintJobEntity;
import com.syveno.lombok.task.add_and_analyse_file_task.AddFileTask;
import com.syveno.module.accounting.IAccountingAttribute;
import com.syveno.module.accounting.IAccountingDeviceInfo;
import com.syveno.module.archive_access.IArchiveAccess;
import com.syveno.module.banner.BannerProcessor;
import com.syveno.module.banner.BannerRasterizer;
import com.syveno.module.banner.ITIFFRasterizer;
import com.syveno.module.banner.ITemplateProcessor;
import com.syveno.module.banner.ProcessorException;
import com.syveno.module.banner.RasterizerException;
import com.syveno.module.communication.DeviceInfo;
import com.syveno.module.communication.IPLCDeviceInfo;
import com.syveno.module.communication.OciCommunication;
import com.syveno.module.communication.OciException;
import com.syveno.module.communication.PLCDeviceInfo;
import com.syveno.module.resource_access.ResourceAccess;
import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.AListSetting;
import com.syveno.setting_module.IJobSetting;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.delivery.DepositFolded;
import com.syveno.setting_module.delivery.DepositUnfolded;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.setting_module.finishing.Fold;
import com.syveno.setting_module.general.Copies;
import com.syveno.setting_module.general.Flagsheet;
import com.syveno.setting_module.general.Quality;
import com.syveno.setting_module.job_settings.FlagsheetName;
import com.syveno.setting_module.job_settings.JobAccountId;
import com.syveno.setting_module.job_settings.JobAccounting;
import com.syveno.setting_module.job_settings.JobAccountingAttributes;
import com.syveno.setting_module.job_settings.JobCollate;
import com.syveno.setting_module.job_settings.JobCopies;
import com.syveno.setting_module.job_settings.JobFlagsheet;
import com.syveno.setting_module.job_settings.JobReverseOrder;
import com.syveno.setting_module.job_settings.JobUserId;
import com.syveno.setting_module.media.MediaSize;
import com.syveno.setting_module.media.MediaSource;
import com.syveno.setting_module.media.MediaType;
import com.syveno.setting_module.media.RollNumber;
import com.syveno.setting_module.media.TrayNumber;
import com.syveno.setting_module.transformations.Rotate;
import com.syveno.setting_module.transformations.Zoom;
import com.syveno.setting_module.transformations.ZoomMethodDown;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;
import com.syveno.util.ObjectUID;
import com.syveno.util.OceLocale;
import com.syveno.util.OceTimeFormat;
import com.syveno.util.OceUnit;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class JobEncoderHelper
{
  // Members:
  private BannerProcessor mBannerProcessor = null;;
  /**
   * Both engines are set only by the constructor and stay null when their classes can't be loaded;
   * the banner paths check them before use. The processor holds per-banner field values between
   * the prepare methods and process, so it is mutable state shared by all calls on one instance.
   */
  private BannerRasterizer mBannerRasterizer = null;

  /**
   * Key into the framework's string table for the flagsheet directory; that directory supplies
   * both the template path and the folder the TIFF banners are written to.
   */
  private static String sFlagsheetPathKey = "FLAGSHEET_DIR";
  
  //Methods
  public JobEncoderHelper()
  {
    // load banner engines
    try
    {
      //Tries to load banner engine classes
      if (Class.forName("com.syveno.module.banner.svg.BannerProcessorSVG") != null)
      {
        // Class.forName throws instead of returning null when a class is missing, so the null
        // tests pass whenever they are reached, and a missing engine ends in the Throwable catch
        // below. If the processor loads but the rasterizer fails, the processor is kept and
        // mBannerRasterizer stays null, which makes generateDynamicBanner return false.
        mBannerProcessor = new BannerProcessor();
        mBannerProcessor.setBannerProcessorImplementation((ITemplateProcessor)Class.forName("com.syveno.module.banner.svg.BannerProcessorSVG").newInstance());      
      }
      if (Class.forName("com.syveno.module.banner.svg.BannerRasterizerSVG") != null)
      {
          mBannerRasterizer = new BannerRasterizer();
          mBannerRasterizer.setBannerRasterizerImplementation((ITIFFRasterizer)Class.forName("com.syveno.module.banner.svg.BannerRasterizerSVG").newInstance());
      }	    
      
      
    }
    catch (Throwable e)
    {
      // Any load or instantiation failure is only logged; the helper is still built, and the
      // transform methods then return the job unchanged.
      Log.logDebug(this, "exception at class load" + e);
    }
  }



  /**
   * gets the last part of the input flagsheet path. Example input /my/input/path/ outputs /path.
   * @param inputPath the flagsheet directory path
   * @return the last part of the path, starting with its separator
   */
  private String getPartialFlagSheetPath(String inputPath)
  {
    // Trims the path, drops at most one trailing slash or backslash, then keeps the text from the
    // last separator of either kind onward. Example: "/my/input/path/" becomes "/my/input/path",
    // the last "/" is at index 9, giving "/path"; "C:\banners\" gives "\banners"; a bare "Banner"
    // has no separator and is returned whole. A null input fails at trim, so callers check for
    // null first.
    String path = inputPath;
    String resultPath = null;
    String pathFile = path.trim();

    if (pathFile.endsWith("\\") || pathFile.endsWith("/"))
    {
      pathFile = pathFile.substring(0, pathFile.length()-1);
    }
    
    String backslash = "\\";
    String slash = "/";
    //Beginning last part position
    int bckSlashPos = pathFile.lastIndexOf(backslash);
    int slashPos = pathFile.lastIndexOf(slash);
    int lastPartPosBegin = -1;
    // Whichever separator occurs later wins, so a mixed path such as "a/b\c" yields "\c".
    if (bckSlashPos > slashPos)
    {
      lastPartPosBegin = bckSlashPos ; 
    }
    else
    {
      lastPartPosBegin = slashPos;
    }

    if (lastPartPosBegin == -1)
    {
      resultPath = pathFile; // didn't have "/" like "Banner"
    }
    else 
    {
      resultPath = pathFile.substring(lastPartPosBegin);
    }
    return resultPath;
  }

  /**
   * Adds one banner per document, driven by the Flagsheet setting of the first document. The
   * reverse-order job setting chooses which document's delivery side is checked: document 0 when
   * it is on, the last document when it is off. A face-up result puts banners before documents
   * with reverse order on and after them with it off; face-down does the opposite. A value that is
   * neither ON nor OFF inserts nothing, and a missing FLAGSHEET_DIR returns the job unchanged.
   */
  public IJobEntity transformWithFlagsheet(IJobEntity inJobEntity, 
                                           int inInsertPages) 
  {
    //Sets type to NormalPrintJobEntity
    NormalPrintJobEntity normJobEntity = (NormalPrintJobEntity) inJobEntity;
    ISetting clonedFlagSheetOnOffSetting = null ;
    ISetting  deliveryFaceUpSetting4Collate = null ;
    try
    {
      clonedFlagSheetOnOffSetting = 
        normJobEntity.getDocumentSetting(0, Flagsheet.class);
      // The template name comes from the FlagsheetName sub-setting of the first document's
      // flagsheet setting and becomes "{last directory part}/{name}.svg".
      ISetting clonedFlagSheetName =
        clonedFlagSheetOnOffSetting.getSubSetting(FlagsheetName.class);
      String flagName = (String)clonedFlagSheetName.getValue();
	    
      /*
       * Creates the flagsheet path from the last part of the flagsheet
       * directory and the flagsheet name: {last part}/flagsheet_name.svg
       */ 
      String flagsheetpath = 
        Framework.getFramework().getString(sFlagsheetPathKey);
	    
      // Without a configured directory neither the template nor the output file can be named, so
      // nothing is inserted.
      if (flagsheetpath == null)
      {
        Log.logError(JobEncoderHelper.class, "flagsheet path not initialized");
        return inJobEntity;   
      }

      String secondPartialFlagsheetPath = 
        getPartialFlagSheetPath(flagsheetpath);

      // Example: FLAGSHEET_DIR "/data/flagsheets/" and name "Standard" give
      // "/flagsheets/Standard.svg"; the full directory is passed on separately because the
      // generated TIFF files are written there.
      String flagsheetFullPath = 
        secondPartialFlagsheetPath + "/" + flagName + ".svg";

      deliveryFaceUpSetting4Collate = 
        normJobEntity.getJobEntitySetting(JobReverseOrder.class);
	    
      // The two tests are separate ifs on the same value, so at most one branch runs per call.
      if ((deliveryFaceUpSetting4Collate.getValue().
        equals(JobReverseOrder.JOB_REVERSE_ORDER_ON)))
      {
        if (isDeliveryFaceUp(0 , normJobEntity))
        {     		  
          inJobEntity = 
            insertFlagsheetBeforeDocument(inJobEntity, 
                                          flagsheetFullPath, 
                                          flagsheetpath,
                                          inInsertPages);     		  
        }
        else
        {
          inJobEntity = 
            insertFlagsheetAfterDocument(inJobEntity, 
                                         flagsheetFullPath,
                                         flagsheetpath,
                                         inInsertPages);    		  
        }
      }

      if ((deliveryFaceUpSetting4Collate.getValue().
        equals(JobReverseOrder.JOB_REVERSE_ORDER_OFF)))
      {
        
        // With reverse order off the last document is checked, at index count minus one.
        if (isDeliveryFaceUp(normJobEntity.getNumberOfDocuments()-1,
          normJobEntity))
        {
          inJobEntity = insertFlagsheetAfterDocument(inJobEntity, 
                                                     flagsheetFullPath,
                                                     flagsheetpath,
                                                     inInsertPages);
        }
        else
        {
          inJobEntity = insertFlagsheetBeforeDocument(inJobEntity,
                                                      flagsheetFullPath,
                                                      flagsheetpath,
                                                      inInsertPages);
        }
      }
    }

    catch (SettingException clonedFlagSheetOnOffSettingException)
    {
      // Setting lookup failures are only logged; the job is returned with whatever banners were
      // already inserted.
      Log.logDebug(JobEncoderHelper.class, 
                   "A SettingException has occured in encodeDocumentsInJob()"+
                   clonedFlagSheetOnOffSettingException);  
    }
    return normJobEntity;
  }
  
  /**
   * This method adds a flagsheet to a job. Its behavioural settings are read 
   * from a job based flagsheet setting.
   * @param inJobEntity IJobEntity
   * @param inInsertPages int
   * @return IJobEntity
   */
  public IJobEntity transformWithJobFlagsheet(IJobEntity inJobEntity, 
                                           int inInsertPages)
  {
    // Adds a single banner for the whole job, driven by the job-level JobFlagsheet setting instead
    // of a document one. Position -1 makes the banner list every document, and inInsertPages is
    // passed through as the copies value shown on it. Only after the file has been added are its
    // position and its neighbouring document known, and applyFlagsheetBehaviourSettings then
    // copies behaviour from that neighbour onto the banner.
    String dynBannerName= "";
    NormalPrintJobEntity normJobEntity = (NormalPrintJobEntity) inJobEntity;
    int copyPosition = 0;
    SettingSet behaviourSet = null;
    SettingSet settingSet = null;
    String flagName = null;
    Vector documentList = null;
    ISetting jobSetting4Deliveryside = null;
    boolean mediaAvailable = false;
    
    try
    {

      ISetting jobFlagSheetOnOffSetting = inJobEntity.getJobEntitySetting(JobFlagsheet.class);
      ISetting jobFlagSheetName =
          jobFlagSheetOnOffSetting.getSubSetting(FlagsheetName.class);

      flagName = (String)jobFlagSheetName.getValue();

      String flagsheetpath = Framework.getFramework().getString(sFlagsheetPathKey);
      if (flagsheetpath == null)
      {
        Log.logError(JobEncoderHelper.class, "flagsheet path not initialized");
        return inJobEntity;
      }

      String secondPartialFlagsheetPath = getPartialFlagSheetPath(flagsheetpath);
      String flagsheetFullPath = secondPartialFlagsheetPath + "/" + flagName + ".svg";
      // The unique ID and ".tif" are appended straight to the configured directory string with no
      // separator added, so the file lands inside that directory only when the value ends with a
      // separator.
      dynBannerName = flagsheetpath + ObjectUID.createObjectUID().toString() + ".tif";

      if (mBannerProcessor == null)
      {
        Log.logDebug(JobEncoderHelper.class, "banner processor is null");
        return inJobEntity;
      }
      try
      {
        // The parsed template's document list is handed to generateDynamicBanner below, which must
        // run after parse on the same processor.
        mBannerProcessor.parse(flagsheetFullPath);
        documentList = mBannerProcessor.getDocumentList();

      }
      catch (ProcessorException processorException)
      {
        Log.logError(JobEncoderHelper.class,
                     "Banner template parse was not successful");
      }

      // Position -1 tells generateDynamicBanner to fill the processor with job-wide fields and all
      // documents instead of a single document.
      if (! generateDynamicBanner(inJobEntity,
                                  -1, flagsheetFullPath, dynBannerName,
                                  inInsertPages, documentList)
          )
      {
        Log.logDebug(JobEncoderHelper.class, "banner generation not successful");
        return inJobEntity;
      }

      // One task instance serves this job-level insert; the per-document insert methods create a
      // new task for each banner.
      AddFileTask addFileTask = new AddFileTask();

      jobSetting4Deliveryside = normJobEntity.getJobEntitySetting(JobReverseOrder.class);
      // Reverse order off: a face-up last document gets the banner appended at the end, otherwise
      // the banner goes to position 0.
      if ((jobSetting4Deliveryside.getValue().equals(JobReverseOrder.JOB_REVERSE_ORDER_OFF)))
      {
        if (isDeliveryFaceUp(normJobEntity.getNumberOfDocuments() -1, normJobEntity))
        {
          // Position -1 is followed by reading the banner back from the last index, so here the
          // file is expected to be appended after all documents.
          addFileTask.init(normJobEntity, dynBannerName, true, -1, Emulation.TIFF, true);
          // Locking on the class object serialises every AddFileTask play across all helper
          // instances and with cleanUpProcessingFolder, which holds the same lock while deleting
          // TIFF files.
          synchronized (JobEncoderHelper.class)
          {
            addFileTask.play();
          }
          addFileTask.stop();
          
          // A job that had at least one document now has at least two entries; copyPosition below
          // 1 means the banner is the only entry, and the method stops before indexing a
          // neighbour. Example: one document plus banner gives count 2, copyPosition 1, neighbour
          // at index 0.
          copyPosition = normJobEntity.getNumberOfDocuments() -1;
          if (copyPosition < 1)
          {
            Log.logDebug(JobEncoderHelper.class, "add file task not successful");
            return inJobEntity;
          }
          // Get settings of the document
          settingSet = normJobEntity.getDocumentSettingSet(copyPosition);
          // The appended banner takes its behaviour from the document directly before it.
          behaviourSet = normJobEntity.getDocumentSettingSet(copyPosition -1);
        }
        else
        {
          addFileTask.init(normJobEntity, dynBannerName, true, 0, Emulation.TIFF, true);
          synchronized (JobEncoderHelper.class)
          {
            addFileTask.play();
          }
          addFileTask.stop();
          
          copyPosition = 0;
          // At position 0 the banner's neighbour is the former first document, now shifted to
          // index 1.
          if (normJobEntity.getNumberOfDocuments() < 2)
          {
            Log.logDebug(JobEncoderHelper.class, "AddFileTask not successful");
            return inJobEntity;
          }
          // Get settings of the document
          settingSet = normJobEntity.getDocumentSettingSet(copyPosition);
          behaviourSet = normJobEntity.getDocumentSettingSet(copyPosition + 1);
        }
      }
      
      if ((jobSetting4Deliveryside.getValue().equals(JobReverseOrder.JOB_REVERSE_ORDER_ON)))
      {
        // Reverse order on mirrors the off case using the first document: face up puts the banner
        // at position 0, face down appends it.
        if (isDeliveryFaceUp(0 , normJobEntity))
        {
          addFileTask.init(normJobEntity, dynBannerName, true, 0, Emulation.TIFF, true);
          synchronized (JobEncoderHelper.class)
          {
            addFileTask.play();
          }
          addFileTask.stop();
          copyPosition = 0;
          if (normJobEntity.getNumberOfDocuments() < 2)
          {
            Log.logDebug(JobEncoderHelper.class, "AddFileTask not successful");
            return inJobEntity;
          } 
          // Get settings of the document
          settingSet = normJobEntity.getDocumentSettingSet(copyPosition);
          behaviourSet = normJobEntity.getDocumentSettingSet(copyPosition + 1);
        }
        else
        {
          // Position -1 again; the banner is read back from the last index.
          addFileTask.init(normJobEntity, dynBannerName, true,-1, Emulation.TIFF, true);
          synchronized (JobEncoderHelper.class)
          {
            addFileTask.play();
          }
          addFileTask.stop();
          // Same check as the reverse-off append: copyPosition 0 means the banner is the job's
          // only entry.
          copyPosition = normJobEntity.getNumberOfDocuments() -1;
          if (copyPosition < 1)
          {
            Log.logDebug(JobEncoderHelper.class, "AddFileTask not successful");
            return inJobEntity;
          }
          // Get settings of the document
          settingSet = normJobEntity.getDocumentSettingSet(copyPosition);
          behaviourSet = normJobEntity.getDocumentSettingSet(copyPosition -1);
        }
      }
      //At this point the banner is already inserted on the job and ready to be configured with the
      //respective behaviour settings depending on the job-based flagsheet settings.
      try
      {
		//set mediaAvailableBoolean value
        if (((ExtraprintDevice)
            (normJobEntity.getAssociatedDestination().getDevice())).getDevice()
              instanceof TCS400_R1)
        {
          // On a TCS400_R1 device the banner looks for draft uncoated paper, elsewhere for plain
          // media; the flag records whether an online roll or tray holds that type. A lookup
          // failure leaves it false.
          mediaAvailable =
            isMediaAvailable(normJobEntity, MediaType.PAPER_UNCOATED_DRAFT);
        }
        else
        {
          mediaAvailable =
            isMediaAvailable(normJobEntity, MediaType.PLAIN);
        }
      }
      catch (SettingException e)
      {
        Log.logDebug(JobEncoderHelper.class, e);
      }
      catch (SettingSetException e)
      {
        Log.logDebug(JobEncoderHelper.class, e);
      }
	    
		// The neighbour's set is passed as the behaviour source and the banner's own set as the
		// one to clone and modify, together with the job flagsheet setting whose sub-settings
		// choose the media source.
		this.applyFlagsheetBehaviourSettings(normJobEntity, copyPosition, behaviourSet, settingSet, inJobEntity.getJobEntitySetting(JobFlagsheet.class), mediaAvailable);
    }
    catch (SettingException e)
    {
      Log.logDebug(JobEncoderHelper.class,
                   "A SettingException has occured in encodeDocumentsInJob()" + e);
    }
    return normJobEntity;
  }

  /**
   * Returns the copy count that banners should show and, in one case, moves job copies into the
   * documents. With collate off and a flagsheet on (job setting or first document's setting), each
   * document's copies are multiplied by the job copies and the job copies reset to 1; example: job
   * copies 3 and document copies 2 become 6 and 1, result 3. With collate on and a flagsheet on,
   * the job copies are returned and left in place. When no case applies the result stays 1;
   * exceptions are only logged.
   */
  public int updateCopies(IJobEntity inOutJobEntity)
  {
    int supressedCopies = 1;
    ISetting collate4Copiesside = null ;
    Integer valueForSignature =null;
    NormalPrintJobEntity normJobEntity = (NormalPrintJobEntity) inOutJobEntity;
    try
    {
      SettingSet jobSettingSet = inOutJobEntity.getJobEntitySettingSet();

      collate4Copiesside = 
        jobSettingSet.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_COLLATE);

      valueForSignature = (Integer) jobSettingSet.
        getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_COPIES).getValue();

      ISetting jobSetting4Deliveryside = jobSettingSet.
        getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_FLAGSHEET);

      // Only the first document's flagsheet setting counts here; a flagsheet switched on for a
      // later document alone triggers neither case.
      ISetting flagSetting4Signature = 
        normJobEntity.getDocumentSettingSet(0).getClonedSetting(Flagsheet.class);
      //Case 1:
      //Job Collate set to Off and a job or document flagsheet set to On:
      //the document copies take over the job copies, job copies are set to 1
      if ((collate4Copiesside.getValue().equals(JobCollate.COLLATE_OFF) &&
        jobSetting4Deliveryside.getValue().equals(JobFlagsheet.ON) )
        ||
        (collate4Copiesside.getValue().equals(JobCollate.COLLATE_OFF) &&
        flagSetting4Signature.getValue().equals(Flagsheet.ON) ))
      {
        //Retrieves number of documents
        int numOfDocs = normJobEntity.getNumberOfDocuments();
        for (int m = 0; m < numOfDocs; m++)
        {
          //Retrieves Copies of each document
          ISetting docCopies =
            normJobEntity.getDocumentSettingSet(m).
            getSetting(SettingPaths.SP_GENERAL_COPIES);
          //Multiplies document Copies by the job copies
          int newDocCopies = ((Integer) docCopies.getValue()).intValue() *
            valueForSignature.intValue();
          // The product is written back per document, so each document itself carries the job
          // copies once the job count drops to 1.
          docCopies.setNearestValidValue(new Integer(newDocCopies));
          //Sets the new Copies for each document setting
          normJobEntity.setDocumentSetting(m, docCopies);
        }
        // retrieve job copies
        IJobSetting jobSettingOnCopies =
          (IJobSetting) (jobSettingSet.
                         getClonedSetting(JobCopies.class));
        // The job copies are read before being reset, so the caller gets the original count, the
        // factor every document was just multiplied by.
        supressedCopies = ((Integer) jobSettingOnCopies.getValue()).intValue();
        // set to copies to 1
        jobSettingOnCopies.setValue(new Integer(1));
        inOutJobEntity.setJobEntitySetting(jobSettingOnCopies);

      }

      //Case 2:
      //Job Collate set to On and a job or document flagsheet set to On:
      //the job copies are returned
      if ((collate4Copiesside.getValue().equals(JobCollate.COLLATE_ON) &&
           jobSetting4Deliveryside.getValue().equals(JobFlagsheet.ON) )
          ||
          (collate4Copiesside.getValue().equals(JobCollate.COLLATE_ON) &&
           flagSetting4Signature.getValue().equals(Flagsheet.ON)))
      {
        // Collated jobs keep their job copies; only the count is reported.
        supressedCopies = valueForSignature.intValue();

      }
    }
    catch (SettingSetException clonedFlagSheetOnOffSettingException)
    {
      Log.logError(JobEncoderHelper.class, clonedFlagSheetOnOffSettingException.toString() );

    }
    catch (SettingException e)
    {
      Log.logError(JobEncoderHelper.class, e.toString() );

    }
    return supressedCopies;
  }



  /**
   * Renders one banner TIFF: fills the shared processor either with job-wide fields (inDocPos -1)
   * or with one document's fields, lets the processor turn the parsed template list into a filled
   * list, and rasterizes that list to inDynamicBannerName. Synchronised on the instance because
   * the prepare step and process share the processor's fields, and an interleaved call would mix
   * two banners' values. Returns false when the rasterizer is missing or a step throws; the
   * processor itself is not checked here, so callers test it first.
   */
  private synchronized boolean generateDynamicBanner(IJobEntity inJobEntity, int inDocPos, String inTemplateName,
       String inDynamicBannerName, int inCopies, Vector inDocumentList
      )
  {
    Vector inputDocumentList = null;
    if (mBannerRasterizer == null)
    {
      Log.logDebug(JobEncoderHelper.class, "banner rasterizer is null") ;
      return false;
    }
    else
    {
	    // -1 is the job-level marker; any other value is a document index read by
	    // prepareDocumentBannerProcessor.
	    if (inDocPos == -1)
	    {
	      prepareJobBannerProcessor(inJobEntity, inCopies);
	    }
	    else
	    {
	      prepareDocumentBannerProcessor(inJobEntity, inDocPos, inCopies);
	    }
	    
		boolean success = false;
	    try
	    {
	      // The insert methods pass a fresh shallow copy of the parsed list for each banner, so
	      // any change process makes to the list object does not reach the next banner.
	      inputDocumentList = mBannerProcessor.process(inDocumentList);
	    }
	    catch (ProcessorException processorException)
	    {
	      Log.logError(JobEncoderHelper.class,
	                    "Banner template process was not successful");
	      // success is still false here, so a processing failure reports no banner.
	      return success;
	    }
	
	    try
	    {
	      mBannerRasterizer.setDocumentList(inputDocumentList);
	      // The rasterizer's own boolean becomes the result; false means no usable file, and
	      // callers then stop inserting.
	      success = mBannerRasterizer.rasterize(inDynamicBannerName);
	    }
	    catch (RasterizerException banerRasterizerException)
	    {
	      Log.logError(JobEncoderHelper.class,
	                   "Banner template rasterization was not successful");
	      return success;
	    }
	    return success;
    }
	
  }



  /**
   * Decides from one document's finishing settings: no Fold setting, or any fold value other than
   * FOLD_OFF, counts as face up; unfolded output is face up only when DepositUnfolded exists and
   * is CDT. Example: FOLD_OFF with DepositUnfolded set to another value returns false. A lookup
   * exception is logged and also yields false.
   */
  private boolean isDeliveryFaceUp(int docPosition, IJobEntity urjInEntity)
  {
    ISetting copysPartSet = null;
    SettingSet settingSet =
               ((NormalPrintJobEntity)urjInEntity).getDocumentSettingSet(docPosition);
    if (!(settingSet.isSettingInSet(Fold.class)))
    {
      return true;
    }
    try
    {
      copysPartSet = settingSet.getClonedSetting(Fold.class);
      if (!(copysPartSet.getValue().equals(Fold.FOLD_OFF)))
      {
        return true;
      }
      else
      {
        if (!(settingSet.isSettingInSet(DepositUnfolded.class)))
        {
          return false;
        }
        if (!(settingSet.getClonedSetting(DepositUnfolded.class).getValue().equals(DepositUnfolded.CDT)))
        {
          return false;
        }
        else
        {
          return true;
        }
      }
    }
      catch (SettingSetException clonedFlagSheetOnOffSettingException)
      {
        Log.logDebug(JobEncoderHelper.class,
                     "A SettingException has occured in isDeliveryFaceUp()" + clonedFlagSheetOnOffSettingException);

      }
      return false;
  }


  /**
   * Puts one banner in front of each original document. The loop bound is re-read each pass while
   * each pass adds one entry, and the step of 2 skips the banner just inserted. Example: documents
   * [A, B]: pass 0 inserts at 0 giving [F, A, B]; pass 2 inserts at 2 giving [F, A, F, B]; 4 is
   * not below 4, so it stops. Each pass prepares the fields of the document at docCount before
   * that document is shifted down.
   */
  private IJobEntity insertFlagsheetBeforeDocument(IJobEntity urjInEntity,
                                                   String inFlagsheetFullPath,
                                                   String inFlagsheetDirPath,
                                                   int inCopies
    )
  {
    NormalPrintJobEntity normJobEntity = (NormalPrintJobEntity) urjInEntity;
    String dynBannerName= "";
    Vector documentList = null;
    boolean mediaAvailable = false;
    
    // Checked before parsing because every later step uses the processor.
    if (mBannerProcessor == null)
    {
      Log.logDebug(JobEncoderHelper.class, "banner processor is null");
      return urjInEntity;
    }
    
    try
    {
      mBannerProcessor.parse(inFlagsheetFullPath);
      documentList = mBannerProcessor.getDocumentList();
    }
    catch (ProcessorException processorException)
    {
      Log.logError(JobEncoderHelper.class, "Banner template parse was not successful");
      // Without a parsed template no banner can be built, so the job comes back unchanged.
      return urjInEntity;
    }
    
    try
    {
		//set mediaAvailableBoolean value	
      if (((ExtraprintDevice)
          (normJobEntity.getAssociatedDestination().getDevice())).getDevice()
            instanceof TCS400_R1)
      {
        mediaAvailable =
          isMediaAvailable(normJobEntity, MediaType.PAPER_UNCOATED_DRAFT);
      }
      else
      {
        mediaAvailable =
          isMediaAvailable(normJobEntity, MediaType.PLAIN);
      }
    }
    catch (SettingException e)
    {
      Log.logDebug(JobEncoderHelper.class, e);
    }
    catch (SettingSetException e)
    {
      Log.logDebug(JobEncoderHelper.class, e);
    }


    // Common job fields, labels, date and accounting lines are set once here and stay on the
    // processor for every banner in the loop, since prepareDocumentBannerProcessor only overwrites
    // the per-document lists.
    prepareCommonFields(urjInEntity, urjInEntity.getJobEntitySettingSet(), inCopies);
    
    AddFileTask addFileTask = null;

    for (int docCount = 0; docCount < normJobEntity.getNumberOfDocuments();
         docCount = docCount + 2)
    {
      // A fresh UID per banner keeps each TIFF file distinct within the same directory.
      dynBannerName = inFlagsheetDirPath +
        ObjectUID.createObjectUID().toString() + ".tif";

      boolean ret2 = generateDynamicBanner(urjInEntity, docCount,
                                           inFlagsheetFullPath,
                                           dynBannerName,
                                           inCopies, (Vector) documentList.clone());
      // A failed banner ends the loop; banners already inserted stay in the job.
      if (! ret2)
      {
        Log.logDebug(JobEncoderHelper.class, "banner generation not successful");
        return urjInEntity;
      }
      SettingSet documentSettingSet;
      SettingSet flagsheetSettingSet;
      addFileTask = new AddFileTask();
      // The banner file is inserted at docCount, pushing the current document one place down.
      addFileTask.init(normJobEntity, dynBannerName, true, docCount, Emulation.TIFF, true);
      synchronized (JobEncoderHelper.class)
      {
        addFileTask.play();
      }
      addFileTask.stop();
      // After the insert at docCount the original document sits at docCount + 1; its settings are
      // the behaviour source, the banner's own set is the one modified, and the neighbour's
      // Flagsheet setting supplies the media-source choice.
      flagsheetSettingSet = normJobEntity.getDocumentSettingSet(docCount + 1);
      documentSettingSet = normJobEntity.getDocumentSettingSet(docCount);
      try
      {
        this.applyFlagsheetBehaviourSettings(normJobEntity, docCount, flagsheetSettingSet, documentSettingSet, flagsheetSettingSet.getClonedSetting(Flagsheet.class), mediaAvailable);
      }
      catch (SettingSetException clonedFlagSheetOnOffSettingException)
      {
        Log.logDebug(JobEncoderHelper.class,
                     "A SettingSetException has occured in insertFlagsheetAfterDocument()" + clonedFlagSheetOnOffSettingException);
      }
    }
    return normJobEntity;
  }


  /**
   * Puts one banner after each original document. The count is taken once before the loop; the
   * body advances docCount by one and the loop header by another, so each pass handles an original
   * document at an even index and inserts right after it. Example: [A, B], count 2, bound 4: pass
   * 0 inserts at 1 giving [A, F, B]; pass 2 inserts at 3 giving [A, F, B, F]; 4 ends the loop.
   */
  private IJobEntity insertFlagsheetAfterDocument(IJobEntity urjInEntity,
                                                  String inFlagsheetFullPath,
                                                  String inFlagsheetDirPath,
                                                  int inCopies
    )
  {
    NormalPrintJobEntity normJobEntity = (NormalPrintJobEntity) urjInEntity;
    // Taken before any insert, so the bound covers only the original documents.
    int numberDocuments = normJobEntity.getNumberOfDocuments();
    String dynBannerName= "";
    Vector documentList = null;
    boolean mediaAvailable = false;
    
    if (mBannerProcessor == null)
    {
      Log.logDebug(JobEncoderHelper.class, "banner processor is null");
      return urjInEntity;
    }
    
    try
    {
      mBannerProcessor.parse(inFlagsheetFullPath);
      documentList = mBannerProcessor.getDocumentList();
    }
    catch (ProcessorException processorException)
    {
      Log.logError(JobEncoderHelper.class, "Banner template parse was not successful");
      return urjInEntity;
    }
    
    try
    {
      if (((ExtraprintDevice)
          (normJobEntity.getAssociatedDestination().getDevice())).getDevice()
            instanceof TCS400_R1)
      {
        mediaAvailable =
          isMediaAvailable(normJobEntity, MediaType.PAPER_UNCOATED_DRAFT);
      }
      else
      {
        mediaAvailable =
          isMediaAvailable(normJobEntity, MediaType.PLAIN);
      }
    }
    catch (SettingException e)
    {
      Log.logDebug(JobEncoderHelper.class, e);
    }
    catch (SettingSetException e)
    {
      Log.logDebug(JobEncoderHelper.class, e);
    }


    prepareCommonFields(urjInEntity, urjInEntity.getJobEntitySettingSet(), inCopies);
    
    AddFileTask addFileTask = null;

    // every pass inserts one flagsheet, so the original documents sit at the even positions
    for (int docCount = 0; docCount < 2 * numberDocuments; docCount++)
    {
      dynBannerName = inFlagsheetDirPath +
        ObjectUID.createObjectUID().toString() + ".tif";

      boolean ret2 = generateDynamicBanner(urjInEntity, docCount,
                                           inFlagsheetFullPath,
                                           dynBannerName,
                                           inCopies, (Vector)documentList.clone());
      if (! ret2)
      {
        Log.logDebug(JobEncoderHelper.class, "banner generation not successful");
        return urjInEntity;
      }      SettingSet documentSettingSet;
      SettingSet flagsheetSettingSet;
      addFileTask = new AddFileTask();
      // Insertion at docCount + 1 places the banner right behind the document whose fields were
      // just prepared.
      addFileTask.init(normJobEntity, dynBannerName, true, docCount + 1, Emulation.TIFF, true);
      synchronized (JobEncoderHelper.class)
      {
        addFileTask.play();
      }
      addFileTask.stop();
      // Here the original document stays at docCount and the banner is at docCount + 1, so the
      // index roles are the reverse of the before case while the argument roles passed below stay
      // the same.
      flagsheetSettingSet = normJobEntity.getDocumentSettingSet(docCount);
      documentSettingSet = normJobEntity.getDocumentSettingSet(docCount + 1);
      try
      {
        this.applyFlagsheetBehaviourSettings(normJobEntity, docCount + 1, flagsheetSettingSet, documentSettingSet, flagsheetSettingSet.getClonedSetting(Flagsheet.class), mediaAvailable);
      }
      catch (SettingSetException clonedFlagSheetOnOffSettingException)
      {
        Log.logDebug(JobEncoderHelper.class,
                     "A SettingSetException has occured in insertFlagsheetAfterDocument()" + clonedFlagSheetOnOffSettingException);
      }
      // Second increment of the pass, skipping the banner just inserted; without it the next pass
      // would describe the banner as if it were a document.
      docCount++;
    }
    return normJobEntity;

  }

  /**
   * Reports whether an online roll or tray holds the requested media type, searching the device's
   * feed configuration rolls first, then trays. A roll match returns at once; no roll match falls
   * through to the trays. Without a TraysConfig, or with no match there, the result is false.
   * Setting errors are logged and rethrown, and the callers catch them and keep false.
   */
  private boolean isMediaAvailable(NormalPrintJobEntity urjIJobEntity,  ConstantString inMediaType)
   throws SettingSetException, SettingException
  {
    ISetting mySetting0 = null;
    AListSetting mySetting = null;
    // The feed configuration comes from the destination's device entity and is converted to a
    // setting set for lookup.
    SettingSet ss =
      urjIJobEntity.getAssociatedDestination().getDeviceEntity().getDeviceFeedConfig().toSettingSet();
    try
    {
      if (ss.isSettingInSet(RollsConfig.class))
      {
        mySetting =
          (RollsConfig) (ss.getClonedSetting(RollsConfig.class));
        if (mySetting  != null)
        {
          for (int pos = 0; pos < mySetting.size(); pos++)
          {
            mySetting0 = (RollConfig) mySetting.getSettingAt(pos);
            // A feed counts only when its FeedStatus is ON_LINE and its MediaType equals the
            // requested constant; an offline roll with the right paper does not count.
            if ((((ACompositeSetting) mySetting0).getSubSetting(FeedStatus.class).getValue().equals(FeedStatus.ON_LINE)
                ) && (((MediaType) ((ACompositeSetting) mySetting0).getSubSetting(MediaType.class)).getValue().equals(inMediaType)))
            {
              return true;
            }
          }
        }
      }
    }
    catch (SettingSetException e)
    {
      Log.logDebug(JobEncoderHelper.class,e);
      throw e;
    }
    catch (SettingException e)
    {
      Log.logDebug(JobEncoderHelper.class,e);
      throw e;
    }

    mySetting0 = null;
    // Reached only when no roll matched or there is no roll configuration.
    if (ss.isSettingInSet(TraysConfig.class))
    {
      try
      {
        mySetting =
          (TraysConfig) (ss.getClonedSetting(TraysConfig.class));
        if (mySetting  != null)
        {
          for (int pos = 0; pos < mySetting.size(); pos++)
          {
            mySetting0 = (TrayConfig) mySetting.getSettingAt(pos);
            if ((((ACompositeSetting) mySetting0).getSubSetting(FeedStatus.class).getValue().equals(FeedStatus.ON_LINE)
                ) && (((MediaType) ((ACompositeSetting) mySetting0).getSubSetting(MediaType.class)).getValue().equals(inMediaType)))
            {
              return true;
            }
          }
          // Returning here ends the search after the trays; no other feed type is consulted.
          return false;
        }
        return false;
      }
      catch (SettingSetException e)
      {
        Log.logDebug(JobEncoderHelper.class,e);
        throw e;
      }
      catch (SettingException e)
      {
        Log.logDebug(JobEncoderHelper.class,e);
        throw e;
      }
    }
    return false;
  }

  /**
   * Fills the processor's per-document lists for the document at inDocPos: name, copies, sheet
   * count, type, description, number and revision. Missing archive attributes are shown as a
   * single space instead of being left out, so every list keeps exactly one entry. Exceptions are
   * only logged.
   */
  private void prepareDocumentBannerProcessor(
    IJobEntity inOutJobEntity, int inDocPos, int inCopies)
  {

    NormalPrintJobEntity normJobEntity = (NormalPrintJobEntity) inOutJobEntity;
    SettingSet jobSet = inOutJobEntity.getJobEntitySettingSet();
    try
    {
    	
      // Each per-document list has a single entry at index 0, so the template shows only this
      // document.
      Vector docNamesVector = new Vector(1);      
      Object docName = normJobEntity.getDocumentAttribute(inDocPos, IDocumentAttributes.DOC_NAME);      
      docNamesVector.add(0, docName.toString());
      mBannerProcessor.setDocumentNames(docNamesVector);

      
      Vector docCopiesVector = new Vector(1);
      ISetting clonedJobCollate = jobSet.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_COLLATE);
      
      // Get number of document copies
      ISetting docSetting =  normJobEntity.getDocumentSettingSet(inDocPos).getClonedSetting(Copies.class);
      int docCopies = ((Integer)docSetting.getValue()).intValue();
      
      // updateCopies multiplies document copies by job copies when collate is off and a flagsheet
      // is on; dividing by the same factor shows the per-document count again, e.g. 6 with
      // inCopies 3 shows 2. inCopies must be nonzero on this path, and integer division drops any
      // remainder, so 7 shows 2.
      if (clonedJobCollate.getValue().equals(JobCollate.COLLATE_OFF))
      {
      	// with Job Collate off the document copies are shown divided by the given copies
      	docCopies = docCopies/inCopies;
      
      }
      
      docCopiesVector.add(0, Integer.toString(docCopies));
      mBannerProcessor.setDocumentCopies(docCopiesVector);
      
      // Number of sheets in the document
      Vector numberOfSheetsList = new Vector(1);
      Object sheetNum = normJobEntity.getDocumentAttribute(inDocPos, IArchiveAccess.ATTRIBUTE_SHEET_NUM);
      
      // A single space keeps the entry non-empty when the archive has no sheet count.
      if (sheetNum != null)
      	numberOfSheetsList.add(0, sheetNum.toString());      	
      else
      	numberOfSheetsList.add(0, " ");
      
      mBannerProcessor.setDocumentNumberOfSheets(numberOfSheetsList);
      
      // Document type
      Vector typeList = new Vector(1);
      Object documentType = null;
      documentType = normJobEntity.getDocumentAttribute(inDocPos, IArchiveAccess.ATTRIBUTE_DOCUMENT_TYPE);
      
      if (documentType != null)
      	typeList.add(0, documentType.toString());
      else
      	typeList.add(0, " ");
      
      mBannerProcessor.setDocumentTypes(typeList);
      
      // Description
      Vector descriptionList = new Vector(1);
      Object descriptionsType = null;
      descriptionsType = normJobEntity.getDocumentAttribute(inDocPos, IArchiveAccess.ATTRIBUTE_DOCUMENT_DESCRIPTION);
      
      if (descriptionsType != null)
      	descriptionList.add(0, descriptionsType.toString());
      else
      	descriptionList.add(0, " ");
      
      mBannerProcessor.setDocumentDescriptions(descriptionList);
      
      // Number
      Vector numberList = new Vector(1);
      Object numberType = null;
      numberType = normJobEntity.getDocumentAttribute(inDocPos, IArchiveAccess.ATTRIBUTE_DOCUMENT_NUMBER);
      
      if (numberType != null)
      	numberList.add(0, numberType.toString());
      else
      	numberList.add(0, " ");
      
      mBannerProcessor.setDocumentNumbers(numberList);
      
      // Revision
      Vector revisionList = new Vector(1);
      Object revisionType = null;
      revisionType = normJobEntity.getDocumentAttribute(inDocPos, IArchiveAccess.ATTRIBUTE_DOCUMENT_REVISION);
      
      if (revisionType != null)
      	revisionList.add(0, revisionType.toString());
      else
      	revisionList.add(0, " ");
      
      mBannerProcessor.setDocumentRevisions(revisionList);
      
    }
    catch (SettingSetException e)
    {
      Log.logDebug(JobEncoderHelper.class,
         "A SettingException has occured in prepareDocumentBannerProcessor()" + e);
    }
    catch (ProcessorException e)
    {
      Log.logError(JobEncoderHelper.class,
                   "An exception occured when processing the banner template " + e);
    }
    catch (UnknownJobAttributeException e)
    {
      Log.logDebug(JobEncoderHelper.class, "An unknown job attribute was used");

    }
    catch (UnknownDocumentAttributeException e)
    {
      Log.logDebug(JobEncoderHelper.class, "An unknown document attribute was used");
    }


  }

  /**
   * Sets the common job fields through prepareCommonFields, then fills every per-document list
   * with one entry per document in job order. Missing archive attributes become a single space, so
   * all lists have the same length and index i refers to document i. Copies entries apply the same
   * collate-off division by inCopies as the single-document variant.
   */
  private void prepareJobBannerProcessor(
                      IJobEntity inOutJobEntity, int inCopies)
  {

    NormalPrintJobEntity normJobEntity = (NormalPrintJobEntity) inOutJobEntity;
    SettingSet jobSet = inOutJobEntity.getJobEntitySettingSet();
    try
    {
      prepareCommonFields(inOutJobEntity,jobSet, inCopies);
      Vector docNames = new Vector(100);
      for (int i = 0; i < normJobEntity.getNumberOfDocuments(); i++)
      {
        Object attr = normJobEntity.getDocumentAttribute(i, IDocumentAttributes.DOC_NAME);        
        // add(i, ...) with i rising from 0 behaves like append; the capacity of 100 only presizes
        // the vector, which grows as needed.
        docNames.add(i, attr.toString());
      }
      mBannerProcessor.setDocumentNames(docNames);

      Vector docCopies = new Vector(100);
      ISetting clonedJobCollate = jobSet.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_COLLATE);
      
      for (int i = 0; i < normJobEntity.getNumberOfDocuments(); i++)
      {
      	ISetting docSetting =  normJobEntity.getDocumentSettingSet(i).getClonedSetting(Copies.class);
      	int copies = ((Integer)docSetting.getValue()).intValue();
      	
      	if (clonedJobCollate.getValue().equals(JobCollate.COLLATE_OFF))
      	{
      		// with Job Collate off the document copies are shown divided by the given copies
      		copies = copies/inCopies;
      	
      	}
        docCopies.add(i, Integer.toString(copies));
      }
      mBannerProcessor.setDocumentCopies(docCopies);
      
      // Number of sheets in the document
      Vector numberOfSheetsList = new Vector(100);
      
      for (int i = 0; i < normJobEntity.getNumberOfDocuments(); i++)
      {
      	Object sheetNum = normJobEntity.getDocumentAttribute(i, IArchiveAccess.ATTRIBUTE_SHEET_NUM);
      	
      	if (sheetNum != null)
        	numberOfSheetsList.add(i, sheetNum.toString());      	
        else
        	numberOfSheetsList.add(i, " ");
      }
      mBannerProcessor.setDocumentNumberOfSheets(numberOfSheetsList);
      
      // Document type
      Vector typeList = new Vector(100);
      
      Object documentType = null;
      
      for (int i = 0; i < normJobEntity.getNumberOfDocuments(); i++)
      {
      	documentType = normJobEntity.getDocumentAttribute(i, IArchiveAccess.ATTRIBUTE_DOCUMENT_TYPE);
      	
      	if (documentType != null)
        	typeList.add(i, documentType.toString());
        else
        	typeList.add(i, " ");
      }
      mBannerProcessor.setDocumentTypes(typeList);
      
      // Description
      Vector descriptionList = new Vector(100);
      
      Object descriptionsType = null;
      
      for (int i = 0; i < normJobEntity.getNumberOfDocuments(); i++)
      {
      	descriptionsType = normJobEntity.getDocumentAttribute(i, IArchiveAccess.ATTRIBUTE_DOCUMENT_DESCRIPTION);
      	
      	if (descriptionsType != null)
        	descriptionList.add(i, descriptionsType.toString());
        else
        	descriptionList.add(i, " ");
      }
      mBannerProcessor.setDocumentDescriptions(descriptionList);
      
      // Number
      Vector numberList = new Vector(100);
      
      Object numberType = null;
      
      for (int i = 0; i < normJobEntity.getNumberOfDocuments(); i++)
      {
      	numberType = normJobEntity.getDocumentAttribute(i, IArchiveAccess.ATTRIBUTE_DOCUMENT_NUMBER);
      	
      	if (numberType != null)
        	numberList.add(i, numberType.toString());
        else
        	numberList.add(i, " ");
      }
      mBannerProcessor.setDocumentNumbers(numberList);
      
      // Revision
      Vector revisionList = new Vector(100);
      
      Object revisionType = null;
      
      for (int i = 0; i < normJobEntity.getNumberOfDocuments(); i++)
      {
      	revisionType = normJobEntity.getDocumentAttribute(i, IArchiveAccess.ATTRIBUTE_DOCUMENT_REVISION);
      	
      	if (revisionType != null)
        	revisionList.add(i, revisionType.toString());
        else
        	revisionList.add(i, " ");
      }
      mBannerProcessor.setDocumentRevisions(revisionList);
    }
    catch (SettingSetException e)
    {
      Log.logDebug(JobEncoderHelper.class,
        "A SettingException has occured in prepareJobBannerProcessor()" + e);
    }
    catch (ProcessorException e)
    {
      Log.logError(JobEncoderHelper.class,
                   "An exception occured when processing the banner template " + e);
    }
    catch (UnknownJobAttributeException e)
    {
      Log.logDebug(JobEncoderHelper.class, "An unknown job attribute was used");

    }
    catch (UnknownDocumentAttributeException e)
    {
      Log.logDebug(JobEncoderHelper.class, "An unknown document attribute was used");
    }


  }

  /**
   * Sets the job-wide banner fields: measurement mode, job name, notes, user and account data,
   * date and time, printer description, company name, copies, accounting lines and all localized
   * labels. The client's language code picks the locale. A setting or processor exception stops
   * the remaining assignments and is only logged.
   */
  private void prepareCommonFields(
                                   IJobEntity inJobEntity,
                                   SettingSet jobEntitySettingSet, int copies)
  {
      
    try
    {
      
      String deviceMetricMode = null;
      //Default metric mode, replaced by the one of the device
      deviceMetricMode = OceUnit.METRIC_MODE_MM.toString();
      try
      {
        // The device info type decides which interface supplies the metric mode; anything not a
        // PLCDeviceInfo is treated as an OciCommunication. If that call throws OciException, the
        // millimetre default stays.
        DeviceInfo deviceInfo = inJobEntity.getAssociatedDestination().getDeviceEntity().getPortEntity().getDeviceInfo();
        if (deviceInfo instanceof PLCDeviceInfo)
        {
          deviceMetricMode = ((IPLCDeviceInfo)deviceInfo).getDeviceMetricMode().toString();
        }
        else //we have an OCIcommunication
        {
          deviceMetricMode = ((OciCommunication) deviceInfo).getDeviceMetricMode().toString();
        }
      }
      catch (OciException e)
      {
        Log.logError(JobEncoderHelper.class,
                     "An exception occured when trying to get the metric mode of the device " + e);
      }
      mBannerProcessor.setMetricMode(deviceMetricMode);
      mBannerProcessor.setJobName(inJobEntity.getJobEntityAttribute(IJobAttributes.JOB_NAME).toString());
      // Job copies are set again further down with the copies argument, after this value.
      mBannerProcessor.setJobCopies(jobEntitySettingSet.getClonedSetting(JobCopies.class).getValue().toString());
      mBannerProcessor.setNotes(inJobEntity.getJobEntityAttribute(IJobAttributes.JOB_NOTES).toString());
      mBannerProcessor.setAccountID(jobEntitySettingSet.getClonedSetting(JobAccounting.class).getSubSetting(JobAccountId.class).getValue().toString());
      mBannerProcessor.setUserName(inJobEntity.getJobEntityAttribute(IJobAttributes.JOB_USER_NAME).toString());
      mBannerProcessor.setUserID(jobEntitySettingSet.getClonedSetting(JobAccounting.class).getSubSetting(JobUserId.class).getValue().toString());
      
      // Localized label texts are looked up by key for the client locale chosen below.
      ResourceAccess resourceAccess = ResourceAccess.getInstance();

      //create a locale instance
      String strClientLang = (String) inJobEntity.getJobEntityAttribute(IJobAttributes.JOB_CLIENT_LANG);
      Locale clientLocale;
      // An empty language code falls back to the workspace's current locale.
      if (! strClientLang.equals(""))
        clientLocale = OceLocale.getLocale(strClientLang);
      else
        clientLocale = Framework.getFramework().getWorkspace().getCurrentLocale();
      //If this is the french locale, a space is required before the ":" sign
      String strForColon = "";
      // French labels get a space before the colon, so a line reads "Caption : value" instead of
      // "Caption: value"; strForColon feeds prepareLabel and the accounting lines.
      if (clientLocale.equals(OceLocale.FRENCH))
      {
        strForColon = " ";
      }

      // Date and time
      int formatInt = getTimeFormat(inJobEntity);           

      // The device's time format selects how date and time are rendered for the client locale;
      // both come from the same Date, so they describe one instant.
      OceTimeFormat ftd = new OceTimeFormat(clientLocale);           

      Date now = new Date();
      String date = ftd.formatDate(now, formatInt).toString();
      String time = ftd.formatTime(now, formatInt).toString();
      mBannerProcessor.setDate(date);
      mBannerProcessor.setTime(time);
      
      // The device's system description is shown as the printer name.
      String pcPath = inJobEntity.getAssociatedDestination().getDeviceEntity().getDeviceAttributes().getSystemDescription();
      mBannerProcessor.setPrinterName(pcPath);

      // Company name
      mBannerProcessor.setCompanyName(Framework.getFramework().getString("BANNER_COMPANY_NAME"));
      // Last write of job copies, so the banner shows the copies argument, not the JobCopies
      // setting read above.
      mBannerProcessor.setJobCopies(Integer.toString(copies));

      // Accounting parameters
      IAccountingDeviceInfo accountingInfo = inJobEntity.getAssociatedDestination().getDevice().getAccountingDeviceInfo();

      // With accounting active the lines come from the device's attribute list; otherwise three
      // fixed lines show user name, user ID and account ID.
      if (accountingInfo.isActivated())
      {
        Vector accountingParamsVector = new Vector(100);

        String[] ids = accountingInfo.getAttributesIds();

        try
        {
          JobAccountingAttributes accountingAttributes = (JobAccountingAttributes)
              inJobEntity.getJobEntitySettingSet().getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING).getSubSetting(JobAccountingAttributes.class);

          String jobUserNameLabel = resourceAccess.getText("pew.job.user.name", clientLocale);

          jobUserNameLabel = prepareLabel(jobUserNameLabel,strForColon);

          // The user name line always comes first, before any device attribute.
          accountingParamsVector.add(jobUserNameLabel +(inJobEntity.getJobEntityAttribute(IJobAttributes.JOB_USER_NAME)).toString());


          Hashtable accountingValues = (Hashtable)inJobEntity.getJobEntityAttribute(IJobAttributes.JOB_ACCOUNTING_VALUES);

          for (int i = 0; i < ids.length; i++)
          {
            String attributeId = ids[i];
            IAccountingAttribute accountingAttribute = accountingInfo.getAccountingAttribute(ids[i]);

            // IDs containing "_USR" and password-type attributes are skipped, so neither appears
            // on the printed banner; each remaining attribute prints as caption, optional space,
            // colon and value.
            if (attributeId.indexOf("_USR") > -1)
            		// do not handle *_USR attributes
            		continue;
            		
            if (accountingAttribute.getType().equals("Attribute_type_password"))
            	// do not handle password attributes
            	continue;
            
            String tmpStr = accountingAttribute.getCaption();
            // Values come from the job's accounting value table keyed by attribute ID; a missing
            // key prints as an empty value.
            String attributeValue = (String) accountingValues.get(attributeId);
            if (attributeValue == null)
            	attributeValue = "";
            
            accountingParamsVector.add(tmpStr + strForColon + ": " + attributeValue);
          }

        }
        catch (Exception e)
        {
          // On any failure the lines gathered so far are still set on the processor below.
          Log.logWarning(this, "cannot interpret banner account attributes: " + e.toString());
        }
        
        mBannerProcessor.setAccountingParameters(accountingParamsVector);
      }
      else
      {
        // Three fixed labels are localized and given a trailing colon by prepareLabel.
        String jobUserNameLabel = resourceAccess.getText("pew.job.user.name", clientLocale);
        String jobUserIdLabel = resourceAccess.getText("print_exec_light.job.accounting.user.id",clientLocale);
        String jobAccountIdLabel = resourceAccess.getText("setting_management.class.JobAccountId",clientLocale);

        jobUserNameLabel = prepareLabel(jobUserNameLabel,strForColon);
        jobUserIdLabel = prepareLabel(jobUserIdLabel,strForColon);
        jobAccountIdLabel = prepareLabel(jobAccountIdLabel,strForColon);

        Vector accountingParamsVector = new Vector(100);
        accountingParamsVector.add(jobUserNameLabel + (inJobEntity.getJobEntityAttribute(IJobAttributes.JOB_USER_NAME)).toString());
        accountingParamsVector.add(jobUserIdLabel + jobEntitySettingSet.getClonedSetting(JobAccounting.class).getSubSetting(JobUserId.class).getValue().toString());
        accountingParamsVector.add(jobAccountIdLabel + jobEntitySettingSet.getClonedSetting(JobAccounting.class).getSubSetting(JobAccountId.class).getValue().toString());
        
        mBannerProcessor.setAccountingParameters(accountingParamsVector);
      }

      // Labels
      mBannerProcessor.setJobInformationLabel(resourceAccess.getText("banner.template.jobinformation", clientLocale));
      // Each label except the job information and documents headings goes through prepareLabel, so
      // it ends with a colon in the locale's style.
      mBannerProcessor.setUserInformationLabel(prepareLabel(resourceAccess.getText("banner.template.userinformation", clientLocale),strForColon));
      mBannerProcessor.setDocumentsLabel(resourceAccess.getText("job_management.list.of.documents", clientLocale));
      mBannerProcessor.setJobNameLabel(prepareLabel(resourceAccess.getText("print_exec_light.job.information.job.name", clientLocale),strForColon));
      mBannerProcessor.setAccountIDLabel(prepareLabel(resourceAccess.getText("setting_management.class.JobAccountId", clientLocale),strForColon));
      mBannerProcessor.setNotesLabel(prepareLabel(resourceAccess.getText("banner.common.notes", clientLocale),strForColon));
      mBannerProcessor.setUserNameLabel(prepareLabel(resourceAccess.getText("pew.job.user.name", clientLocale),strForColon));
      mBannerProcessor.setUserIDLabel(prepareLabel(resourceAccess.getText("print_exec_light.job.accounting.user.id", clientLocale),strForColon));
      mBannerProcessor.setJobCopiesLabel(prepareLabel(resourceAccess.getText("pew.job.copies", clientLocale),strForColon));
      mBannerProcessor.setPrintingDateLabel(prepareLabel(resourceAccess.getText("banner.template.dateprinted", clientLocale),strForColon));
      mBannerProcessor.setDocumentNameLabel(prepareLabel(resourceAccess.getText("banner.template.documentname", clientLocale),strForColon));
      mBannerProcessor.setCopiesLabel(prepareLabel(resourceAccess.getText("pew.job.copies", clientLocale),strForColon));
      mBannerProcessor.setSheetsLabel(prepareLabel(resourceAccess.getText("banner.template.sheets", clientLocale),strForColon));
      mBannerProcessor.setTypeLabel(prepareLabel(resourceAccess.getText("banner.template.type", clientLocale),strForColon));
      mBannerProcessor.setDescriptionLabel(prepareLabel(resourceAccess.getText("banner.template.description", clientLocale),strForColon));
      mBannerProcessor.setNumberLabel(prepareLabel(resourceAccess.getText("banner.template.number", clientLocale),strForColon));
      mBannerProcessor.setRevisionLabel(prepareLabel(resourceAccess.getText("banner.template.revision", clientLocale),strForColon));

    }
    catch (SettingException e)
    {
      Log.logDebug(JobEncoderHelper.class,
         "A SettingException has occured in prepareCommonFields()" + e);
    }
    catch (ProcessorException e)
    {
      Log.logError(JobEncoderHelper.class,
         "A processor exception occured in prepareCommonFields " + e);
    }
    catch (SettingSetException e1)
    {
      Log.logDebug(JobEncoderHelper.class,
         "A SettingException has occured in prepareCommonFields()" + e1);
    }
  }




  /**
   * Applies media, rotation, quality, zoom, fold and deposit settings
   * to the flagsheet at the given position.
   * @param normJobEntity NormalPrintJobEntity
   * @param inDocumentPosition int
   * @param flagsheetSettingSet SettingSet
   * @param documentSettingSet SettingSet
   * @param flagsheetOnOffSetting ISetting
   * @param mediaAvailable boolean
   */
  private void applyFlagsheetBehaviourSettings(NormalPrintJobEntity normJobEntity,
                                               int inDocumentPosition,
                                               SettingSet flagsheetSettingSet,
                                               SettingSet documentSettingSet,
                                               ISetting flagsheetOnOffSetting, boolean mediaAvailable
    )
  {
    // Configures the banner at inDocumentPosition. Callers pass the neighbouring original
    // document's set as flagsheetSettingSet, the source of media type, size, source, fold and
    // deposit, and the banner's own set as documentSettingSet, which is cloned, changed and
    // written back. The on/off setting's MediaSource sub-setting picks the media path: AUTO
    // applies device-dependent rules, any other value copies that source with its roll and tray
    // numbers. The banner also gets no rotation, draft quality where applicable and 100% zoom.
    ISetting mediaType4Flagsheet = null ;
    ISetting mediaSize4Flagsheet = null ;
    ISetting mediaSource4Flagsheet = null ;
    ISetting rotate4Flagsheet = null;
    ISetting fold4Flagsheet = null;
    ISetting depositUnfolded4Flagsheet = null;
    ISetting depositFolded4Flagsheet = null;
    
    ISetting quality4Flagsheet = null;
    ISetting zoom4Flagsheet = null ;
    ISetting zoomMethod4Flagsheet = null ;

    try
    {
      // Starting value for the non-AUTO branch, which overwrites its value and its roll and tray
      // numbers.
      mediaSource4Flagsheet =
          documentSettingSet.getClonedSetting(MediaSource.class);
      //Media source auto case.
      if (flagsheetOnOffSetting.getSubSetting(MediaSource.class).getValue().equals(MediaSource.AUTO))
      {
        //DocMedia Behaviour
        if ( ((ExtraprintDevice)normJobEntity.
          getAssociatedDestination().getDevice()).getDevice()
            instanceof TCS400_R1 )
        {
          //FlagMedia behaviour to be applied
          //Check paper uncoated draft availability.
          if (!mediaAvailable)
          {
            //FlagMedia on the copy side if Paper Uncoated Draft is not found
            mediaType4Flagsheet = flagsheetSettingSet.getClonedSetting(
                MediaType.class);
            // Without draft uncoated paper online, the banner copies media type, source and size
            // from its neighbouring document.
            normJobEntity.setExtraprintDocumentSetting(inDocumentPosition,
                mediaType4Flagsheet);
            mediaSource4Flagsheet =
                flagsheetSettingSet.getClonedSetting(MediaSource.class);
            normJobEntity.setExtraprintDocumentSetting(inDocumentPosition,
              mediaSource4Flagsheet);
            mediaSize4Flagsheet =
                flagsheetSettingSet.getClonedSetting(MediaSize.class);
            normJobEntity.setExtraprintDocumentSetting(inDocumentPosition,
              mediaSize4Flagsheet);
          }
          else
          {
            //If Paper Uncoated Draft is available the media type is forced to it.
            //DocMedia behaviour for Flagsheet is applied
            mediaType4Flagsheet = documentSettingSet.getClonedSetting(MediaType.class);
            // With that paper available the banner is forced to it with size AUTO, keeping the
            // banner's own media source.
            mediaType4Flagsheet.setValue(MediaType.PAPER_UNCOATED_DRAFT);
            normJobEntity.setExtraprintDocumentSetting(inDocumentPosition,mediaType4Flagsheet);
            mediaSize4Flagsheet = documentSettingSet.getClonedSetting(MediaSize.class);
            mediaSize4Flagsheet.setValue(MediaSize.AUTO);
            normJobEntity.setDocumentSetting(inDocumentPosition,mediaSize4Flagsheet);
          }
        }
          else
          {
            // Other devices always get size AUTO; media type is copied from the neighbour only
            // when no plain media is online, otherwise the banner's own type stays.
            mediaSize4Flagsheet = documentSettingSet.getClonedSetting(MediaSize.class);
            mediaSize4Flagsheet.setValue(MediaSize.AUTO);
            //FlagMedia on the copy side
            normJobEntity.setDocumentSetting(inDocumentPosition, mediaSize4Flagsheet);
            //FlagMedia behaviour is applied, if Plain Media is not found
            if (!mediaAvailable)
            {
              mediaType4Flagsheet = flagsheetSettingSet.getClonedSetting(
                  MediaType.class);
              normJobEntity.setExtraprintDocumentSetting(inDocumentPosition,
                  mediaType4Flagsheet);
            }
          }
        }else{
            //FlagMedia on the copy side
            mediaSource4Flagsheet.setValue(flagsheetOnOffSetting.getSubSetting(MediaSource.class).getValue());
            // Roll and tray numbers both come from the on/off setting, whichever one the chosen
            // source uses.
            mediaSource4Flagsheet.getSubSetting(RollNumber.class).setValue(
                flagsheetOnOffSetting.getSubSetting(RollNumber.class).getValue());
            mediaSource4Flagsheet.getSubSetting(TrayNumber.class).setValue(
                flagsheetOnOffSetting.getSubSetting(TrayNumber.class).getValue());
            normJobEntity.setExtraprintDocumentSetting(inDocumentPosition, mediaSource4Flagsheet);
      }

      //No rotation for the flagsheet
      rotate4Flagsheet = documentSettingSet.getClonedSetting(Rotate.class);
      // Rotation is forced to 0 here; a full fold below replaces it with AUTO_FOLDING, so the fold
      // step must stay after this one.
      rotate4Flagsheet.setValue(Rotate.ROTATE_0);
      normJobEntity.setExtraprintDocumentSetting(inDocumentPosition, rotate4Flagsheet);


      //Send the Flagsheet with Draft quality
      if (documentSettingSet.isSettingInSet(Quality.class))
      {
        quality4Flagsheet = documentSettingSet.getClonedSetting(Quality.class); //Sets Quality setting for this document to clonedQualSetting
        // Only an applicable Quality is changed; its presence in the set alone is not enough.
        if (quality4Flagsheet.isApplicable())
        {
          quality4Flagsheet.setValue(Quality.DRAFT);
          normJobEntity.setDocumentSetting(inDocumentPosition, quality4Flagsheet); //Sets the Quality setting to value Draft
        }
      }

  	  //On the copies set Zooming to 100%
      zoom4Flagsheet = normJobEntity.getDocumentSetting(inDocumentPosition, Zoom.class);
      // Zoom is read back from the job at the banner's position, so it reflects settings already
      // written above; method AUTO and 100% are set before the whole setting is written back.
      zoomMethod4Flagsheet = zoom4Flagsheet.getSubSetting(ZoomMethodDown.class);
      zoomMethod4Flagsheet.setValue(ZoomMethodDown.AUTO);
      zoom4Flagsheet.setValue(Zoom.ZOOM_X_100);
      normJobEntity.setExtraprintDocumentSetting(inDocumentPosition, zoom4Flagsheet);

	  //2 cases considered: fold on / fold off
      if ((flagsheetSettingSet.isSettingInSet(Fold.class)))
      {
        // The neighbour's fold value is copied as is; FOLD_FULL also switches rotation to
        // AUTO_FOLDING.
        fold4Flagsheet = flagsheetSettingSet.getClonedSetting(Fold.class);
        normJobEntity.setExtraprintDocumentSetting(inDocumentPosition,fold4Flagsheet);
        //If Folded is selected
        if ((flagsheetSettingSet.getClonedSetting(Fold.class).getValue().equals(Fold.FOLD_FULL)))
        {
          //Apply AutoFolding
          fold4Flagsheet = normJobEntity.getDocumentSetting(inDocumentPosition, Rotate.class);
          fold4Flagsheet.setValue(Rotate.AUTO_FOLDING);
          normJobEntity.setExtraprintDocumentSetting(inDocumentPosition, fold4Flagsheet);
        }

      }
      // in any case copy the deposit values without checking flagsheet is folded
      if ((flagsheetSettingSet.isSettingInSet(DepositUnfolded.class)))
      {
         // Deposit settings are copied whenever the neighbour has them, independent of the fold
         // value.
         depositUnfolded4Flagsheet = flagsheetSettingSet.getClonedSetting(DepositUnfolded.class);
         normJobEntity.setExtraprintDocumentSetting(inDocumentPosition, depositUnfolded4Flagsheet);
      }
      if ((flagsheetSettingSet.isSettingInSet(DepositFolded.class)))
      {
        depositFolded4Flagsheet = flagsheetSettingSet.getClonedSetting(DepositFolded.class);
        normJobEntity.setExtraprintDocumentSetting(inDocumentPosition, depositFolded4Flagsheet);
      }
    }
    catch (SettingException clonedFlagSheetOnOffSettingException)
    {
      // A failing lookup stops the remaining steps; settings already written to the banner stay.
      Log.logDebug(JobEncoderHelper.class,
                   "A SettingException has occured in encodeDocumentsInJob()" + clonedFlagSheetOnOffSettingException);
    }
    catch (SettingSetException clonedFlagSheetOnOffSettingException)
    {
      Log.logDebug(JobEncoderHelper.class,
                   "A SettingException has occured in encodeDocumentsInJob()" + clonedFlagSheetOnOffSettingException);
    }
  }


/*
 * This method deletes the banner tif files, as they are no longer useful.
 */
public static void cleanUpProcessingFolder (String inPath)
{

   // Deletes every entry in inPath whose name ends in "tif", plus the subdirectories the filter
   // also accepts; File.delete removes a directory only when it is empty. If the directory doesn't
   // exist, listFiles returns null, the length access throws, and that RuntimeException is logged
   // as a missing directory. The class lock keeps deletion from running while an AddFileTask plays
   // a banner file.
   if (inPath == null)
   {
     Log.logError(JobEncoderHelper.class, "flagsheet path not initialized");
     return;
   }

   File bannerDirectory = new File(inPath);
   File[] allFiles = null;
   // Matches names ending in "tif" without requiring a dot before it, and any subdirectory.
   FilenameFilter fileFilter = new FilenameFilter()
   {
     public boolean accept(File dir, String filename)
     {
       if (filename.endsWith("tif"))
       {
         return true;
       }

       return (new File(dir, filename).isDirectory());
     }
   };
   synchronized (JobEncoderHelper.class)
   {
     try
     {
       allFiles = bannerDirectory.listFiles(fileFilter);
       for (int i=0; i< allFiles.length; i++)
       {
         allFiles[i].delete();
       }
     }
     catch (RuntimeException e)
     {
       Log.logWarning(JobEncoderHelper.class, "banner directory not found");
     }
   }
   return;
}

  /**
  * get the time format of the device used to format date/time
  */
  public int getTimeFormat(IJobEntity inJobEntity)
  {
        // Returns the device's time format using the same device info split as the metric mode; if
        // the call throws OciException the result is 0, which prepareCommonFields then passes to
        // OceTimeFormat.
        try
        {
          DeviceInfo deviceInfo = inJobEntity.getAssociatedDestination().getDeviceEntity().getPortEntity().getDeviceInfo();
          if (deviceInfo instanceof PLCDeviceInfo)
          {
            return ((IPLCDeviceInfo)deviceInfo).getTimeFormat();
          }
          else //we have an OCIcommunication
          {
            return ((OciCommunication) deviceInfo).getTimeFormat();
          }
        }
        catch (OciException e)
        {
          Log.logError(JobEncoderHelper.class,
                       "An exception occured when trying to get the metric mode of the device " + e);
        }

    return 0;
  }
  /**
   * Appends inStrBeforeColon and ":" unless the trimmed label already ends with an ASCII or
   * full-width colon. Example: "Job name" with the French " " gives "Job name :", while "Job
   * name:" is returned unchanged, trailing blanks included. A null label fails at trim.
   */
  private String prepareLabel(String inLabel, String inStrBeforeColon)
  {
    final String cPossibleColonInLabel = ":";
    // The full-width colon also counts as an existing colon, so such labels get nothing appended.
    final String cPossibleColonInLabelJapanese = "：";
    String label_with_possible_colon = inLabel;
    
    if (! (label_with_possible_colon.trim().endsWith(cPossibleColonInLabel) ||
    	   label_with_possible_colon.trim().endsWith(cPossibleColonInLabelJapanese)
    )
    )
    {
      label_with_possible_colon =
    	  inLabel + inStrBeforeColon + cPossibleColonInLabel;
      
    }
    return label_with_possible_colon;
  }


}
