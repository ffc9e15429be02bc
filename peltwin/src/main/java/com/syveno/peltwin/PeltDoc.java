package com.syveno.peltwin;

import com.syveno.lombok.job_handler.DocumentSettings;
import com.syveno.lombok.job_handler.INormalPrintJobEntity;
import com.syveno.lombok.template_handler.ITemplateEntity;
import com.syveno.setting_module.SettingDescription;
import com.syveno.util.ConstantString;

/**
 * Represents a document of a job.
 */
public class PeltDoc
{

  /**
   * The document is found by this id rather than by a stored index, because its index in the job
   * can change when the job is modified.
   */
  private String mId;
  private INormalPrintJobEntity mJobEntity = null;

  /**
   * Returns the document name.
   * 
   * @return the document name
   */
  public String getName()
  {
    INormalPrintJobEntity jobEntity = this.getJobEntity();
    int docIndex = this.indexOfDocument();
    String docName = "";

    // The value -1 means the document is no longer in the job, and the name is then the empty
    // string.
    if (docIndex != -1)
      docName =
        (String)jobEntity.getDocumentAttribute(
          docIndex,
          INormalPrintJobEntity.DOC_NAME);

    return docName;
  }

  /**
   * Returns the file name associated to the document.
   * 
   * @return the file name
   */
  public String getFileName()
  {
    INormalPrintJobEntity jobEntity = this.getJobEntity();
    int docIndex = this.indexOfDocument();
    String docFileName = "";

    // Likewise, a document that is gone yields an empty file name.
    if (docIndex != -1)
      docFileName =
        (String)jobEntity.getDocumentAttribute(
          docIndex,
          INormalPrintJobEntity.DOC_FILE_REF);

    return docFileName;
  }

  /**
   * Returns the recognized emulation.
   * 
   * @return the recognized emulation
   */
  public ConstantString getRecognizedEmulation()
  {
    INormalPrintJobEntity jobEntity = this.getJobEntity();
    int docIndex = this.indexOfDocument();
    // When the document is gone, an empty ConstantString is returned rather than null.
    ConstantString emulationStr = ConstantString.fromString("");

    if (docIndex != -1)
    {
      emulationStr =
        (ConstantString)jobEntity.getDocumentAttribute(
          docIndex,
          INormalPrintJobEntity.DOC_EMULATION);
    }

    return emulationStr;
  }

  /** Puts setting values on document. */
  public void putSettingValues(SettingDescription[] sdArray)
  {
    INormalPrintJobEntity jobEntity = this.getJobEntity();
    int docIndex = this.indexOfDocument();

    if (docIndex != -1)
    {
      // Settings are read, updated and set back on the job at the same index. If the document is
      // gone, nothing is changed.
      DocumentSettings settings = jobEntity.getDocumentSettings(docIndex);
      settings.setValues(sdArray);
      jobEntity.setDocumentSettings(docIndex, settings);
    }
  }

  /**
   * Returns all settings with values for the document.
   * 
   * @return an array of SettingsDescription
   */
  public SettingDescription[] getSettingValues()
  {
    INormalPrintJobEntity jobEntity = this.getJobEntity();
    int docIndex = this.indexOfDocument();
    // Without the document, an empty array is returned, never null.
    SettingDescription[] sds = new SettingDescription[0];

    if (docIndex != -1)
    {
      DocumentSettings settings = jobEntity.getDocumentSettings(docIndex);
      sds = settings.toSettingDescriptions();
    }
    return sds;
  }

  /**
   * Returns all displayed settings with values for the document. Settings
   * active for the document are return in SettingDescription format
   */
  public SettingDescription[] getActiveSettingValues()
  {
    INormalPrintJobEntity jobEntity = this.getJobEntity();
    int docIndex = this.indexOfDocument();
    SettingDescription[] sds = new SettingDescription[0];

    if (docIndex != -1)
    {
      DocumentSettings settings = jobEntity.getDocumentSettings(docIndex);
      sds = settings.toVisibleSettingDescriptions();
    }
    return sds;
  }

  /**
   * Returns the document's targeted printer.
   * 
   * @return the targeted printer
   */
  public Printer getTargetedPrinter()
  {
    INormalPrintJobEntity jobEntity = this.getJobEntity();
    return new Printer(jobEntity.getAssociatedDestination());
  }

  /**
   * Applies a template on this document only.
   * 
   * @param template
   *          the Template that is to be applied
   */
  public void applyTemplate(Template template)
  {
    INormalPrintJobEntity jobEntity = this.getJobEntity();
    ITemplateEntity templateEntity = template.getTemplateEntity();

    // The index is looked up at call time and passed as is, including -1.
    jobEntity.applyTemplateEntity(this.indexOfDocument(), templateEntity);
  }

  /**
   * Compares with given object.
   * 
   * @param obj
   *          the object to compare to
   */
  public boolean equals(Object obj)
  {
    boolean eq;

    if ((eq = obj instanceof PeltDoc) == true)
    {
      PeltDoc doc = (PeltDoc)obj;
      // Documents are equal only if both job entity and id match. hashCode uses the id alone,
      // which stays consistent with this.
      eq = doc.getJobEntity().equals(this.getJobEntity());
      eq = eq && doc.getId().equals(this.getId());
    }

    return eq;
  }

  /**
   * Get this object hash code, computed from the document identifier.
   */
  public int hashCode()
  {
    return this.getId().hashCode();
  }

  /** Constructor. */
  protected PeltDoc(INormalPrintJobEntity jobEntity, String id)
  {
    mJobEntity = jobEntity;
    mId = id;
  }

  /** Get the document's JobEntity. */
  protected INormalPrintJobEntity getJobEntity()
  {
    return mJobEntity;
  }

  /**
   * Get the document identificator.
   */
  protected String getId()
  {
    return mId;
  }

  /**
   * Get the underlying document index. Such index is valid upon call but can
   * vary after other actions are performed on the parent job.
   * 
   * @return The internal document index, or <code>-1</code> if the document is
   *         no more on the Job.
   */
  private final int indexOfDocument()
  {
    // The index is recomputed on every call because it can shift after other changes to the job.
    return this.getJobEntity().getDocumentIndexOf(this.getId());
  }
}
