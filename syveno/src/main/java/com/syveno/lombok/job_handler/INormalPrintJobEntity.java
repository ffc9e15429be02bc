package com.syveno.lombok.job_handler;

import com.syveno.job_module.IBannerDocument;
import com.syveno.job_module.IDocument;
import com.syveno.job_module.IDocumentAttributes;
import com.syveno.lombok.template_handler.ITemplateEntity;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;
import com.syveno.util.stream.IFileStream;

/**
 * A print job holding an ordered list of documents. Most methods take a document index, and that
 * index shifts when documents are added, removed or moved with setDocumentIndex. Ids from
 * getDocumentIDOf and getDocumentIDList give another handle, and getDocumentIndexOf maps an id
 * back to its current index. addDocument returns the index used, so callers should rely on that
 * value rather than assume one. DocumentSettings resolves its id to an index only once, when it is
 * built, so rebuild it after documents move. The document count is bounded by
 * getMaxNumberOfDocuments. getDocumentList has two overloads: one matches a document attribute
 * keyed by ConstantString, the other a setting keyed by Class. Both answer with document indexes,
 * not ids, so the results are valid only until the next add, remove or move.
 */
public interface INormalPrintJobEntity extends IJobEntity,IDocumentAttributes {

    /// Constants
    public static final ConstantString END=new ConstantString("END");

    /**
     * Attribute label : FILTER_UNKNOWN
     */
    public static final ConstantString FILTER_UNKNOWN= new ConstantString("FILTER_UNKNOWN");

    /**
     * Attribute label : FILTER_UNSUPPORTED
     */
    public static final ConstantString FILTER_UNSUPPORTED= new ConstantString("FILTER_UNSUPPORTED");

    /** Removes a document from the job
    *@param documentIndex The index of the document to be removed
    */
    public void removeDocument(int documentIndex);

    /** Adds a document to the print job
    *@param document The document to be added
    *@return the index of the document
    */
    public int addDocument(IDocument document);

    /** Adds a document at the given index
    *@param document The document to be added
    *@param documentIndex The index of the document to be added
    *@return the index of the document
    */
    public int addDocument(IDocument document, int documentIndex);

    /** Creates a new document
    *@return the created document
    */
    public IDocument createDocument();

    /** Moves a document
    *@param documentIndex The index of the document to move
    *@param position The new position of the document
    */
    public void setDocumentIndex(int documentIndex, int position);

    /** Sets the document settings
    *@param documentIndex The index of the document
    *@param settings the document settings to be applied
    */
    public void setDocumentSettings(int documentIndex, DocumentSettings settings);

    /** Returns the settings of the document defined by the index
    *@param documentIndex The index of the document
    *@return the DocumentSetting settings from a document
    */
    public DocumentSettings getDocumentSettings(int documentIndex);

     /** Clones the entity
     *@return the cloned entity
     */
     public INormalPrintJobEntity getClonedNormalPrintJobEntity();

     /** set the setting given as a parameter into the setting set of the document
     *@param documentIndex The index of the document
     *@param setting the setting to be applied
     */
    public void setDocumentSetting(int documentIndex, ISetting setting);

    /** Returns a setting of the document defined by the index
    *@param documentIndex The index of the document
    *@param key The setting key
    *@return the setting of the document
    */
    public ISetting getDocumentSetting(int documentIndex, Class key);

    /** Returns the setting set of the document defined by the index
    *@param documentIndex The index of the document
    *@return the setting set of the document
    */
    public SettingSet getDocumentSettingSet(int documentIndex);

    /** Returns an attribute of document
    *@param documentIndex The index of the document
    *@param attributeKey the key that defines the attribute
    *@return the Object which is the attribute value
    */
    public Object getDocumentAttribute(int documentIndex, ConstantString attributeKey);

    /** Sets an attribute of document
    *@param documentIndex The index of the document
    *@param attributeKey the key that defines the attribute
    *@param value The value of the attribute
    */
    public void setDocumentAttribute(int documentIndex, ConstantString attributeKey, Object value);

    /** Returns the filestream of a document
     * @param documentIndex The index of the document
     * @return the filestream of the document
     */
    public IFileStream getDocumentFileStream(int documentIndex);

    /** Sets a filestream to a document
     * @param documentIndex The index of the document
     * @param fileStream The file stream to be applied to the document
     */
    public void setDocumentFileStream(int documentIndex, IFileStream fileStream);

    /** Creates an filtered job from this job using the relevant capabilities.
     * @param relevant_caps The relevant capabilities as a single constant
     * @return the filtered Job Entity from this job.
     */
    public INormalPrintJobEntity createFilteredJob(ConstantString relevant_caps);

    /** Returns the id of the document defined by it index
     * @param documentIndex The index of the document
     * @return The id of the document
     */
    public String getDocumentIDOf(int documentIndex);

    /** Returns the index of the document defined by it id
     * @param documentID The ID of the document
     * @return The index of the document
     */
    public int getDocumentIndexOf(String documentID);

     /** Returns an array that contains, for each document, its id.
     * @return the list of documents stored in the job
     */
    public String[] getDocumentIDList();

    /** Returns a list of documents defined by their indexes
     * according to the matching criteria
     * @param criteriumAttribute The criterium attribute
     * @param criteriumValue The criterium value
     * @return The list of documents
     */
    public int[] getDocumentList(ConstantString criteriumAttribute, Object criteriumValue);

    /** Returns a list of documents defined by their indexes
     * according to the matching criteria
     * @param setting_key  The setting key
     * @param criteriumValue The criterium value of the setting
     * @return The list of documents
     */
    public int[] getDocumentList(Class setting_key, Object criteriumValue);

    /** Applies the given engine template to a defined document
     *@param documentIndex The associated document index
     *@param template The engine template to be applied
    */
    public void applyTemplateEntity(int documentIndex, ITemplateEntity template);

    /** Creates a banner document
     * @return the banner document
     */
    public IBannerDocument createBannerDocument();

}
