package com.syveno.job_module.lu;

import com.syveno.job_module.IDocument;
import com.syveno.job_module.IDocumentAttributes;
import com.syveno.setting_module.SettingSet;
import com.syveno.util.ConstantString;
import com.syveno.util.stream.IFileStream;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class specifies a <code>Document</code>
 */
public class Document implements IDocument, Serializable {

    /**
     * Unique reference id
     */
    private String mDocumentID = null;

    /**
     * List of Attributes of the <code>Document</code>
     */
    Hashtable mAttributesList = null;

    /**
     * <code>Document</code> stream info
     */
    protected IFileStream mFileStream = null;

    /**
     * <code>Document</code> settings
     */
    protected SettingSet mDelta = null;

    /**
     * Vector of key attribute names of a <code>Document</code>
     */
    static Vector mKeyAttributes = null;

    /**
     * Shared by all instances and guarded by the Document.class lock. The first document gets id
     * "1", the next "2"; after Integer.MAX_VALUE the count wraps to negative.
     */
    private static int mDocumentCount = 0;

    static {
        // Capacity 10, with six names added below.
        mKeyAttributes = new Vector(10);
        mKeyAttributes.addElement(IDocumentAttributes.DOC_NAME);
        mKeyAttributes.addElement(IDocumentAttributes.DOC_EMULATION);
        mKeyAttributes.addElement(IDocumentAttributes.DOC_CONVERTED_NAME);
        mKeyAttributes.addElement(IDocumentAttributes.DOC_FILE_REF);
        mKeyAttributes.addElement(IDocumentAttributes.DOC_ADDED_BY_REF);
        mKeyAttributes.addElement(IDocumentAttributes.DOC_TICKET_DECODED);
    }

    /**
     * Creates an empty <code>Document</code> with a unique reference id
     */
    public Document() {
        mAttributesList = new Hashtable(10);
        mFileStream = null;
        mDelta = new SettingSet();

        // compute unique reference
        synchronized (Document.class) {
            mDocumentCount++;
            mDocumentID = new Integer(mDocumentCount).toString();
        }
    }

    public Object getAttribute(ConstantString attributeName) {
        return mAttributesList.get(attributeName);
    }

    /**
     * The attribute map is keyed by ConstantString, so the name is converted before the lookup.
     */
    public Object getAttribute(String attributeName) {
        return getAttribute(ConstantString.fromString(attributeName));
    }

    public Enumeration getAttributeKeys() {
        return mAttributesList.keys();
    }

    public void setAttribute(ConstantString attributeName, Object attributeValue) {
        // Hashtable rejects a null value with NullPointerException.
        mAttributesList.put(attributeName, attributeValue);
    }

    /**
     * This override from the object class clones the <code>Document</code> object,
     * including its attributes, file stream and settings
     *
     * @return Object the clone, or null if cloning is not supported
     */
    public Object clone() {
        try {
            // Object.clone copies fields shallowly, so the clone keeps the same mDocumentID as the
            // original.
            Document clone = (Document) super.clone();
            clone.mAttributesList = (Hashtable) mAttributesList.clone();
            if (mFileStream != null) {
                clone.mFileStream = (IFileStream) mFileStream.clone();
            } else {
                clone.mFileStream = null;
            }
            clone.mDelta = (SettingSet) mDelta.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            // getClonedDocument passes this null on to its caller.
            return null;
        }
    }

    /**
     * Obtain a clone of this <code>Document</code>
     *
     * @return IDocument the clone
     */
    public IDocument getClonedDocument() {
        return (IDocument) this.clone();
    }

    /**
     * Obtain the file stream
     *
     * @return IFileStream handle to the file stream
     */
    public IFileStream getFileStream() {
        return mFileStream;
    }

    /**
     * Set the file stream
     *
     * @param fileStream handle to the file stream
     */
    public void setFileStream(IFileStream fileStream) {
        // fileStream must not be null, since getOrigRef is called on it. DOC_FILE_REF is updated
        // here so the attribute always names the current stream's file.
        mFileStream = fileStream;
        mAttributesList.put(IDocumentAttributes.DOC_FILE_REF, mFileStream.getOrigRef());
    }

    /**
     * Obtain number of attributes in list
     *
     * @return int the number of attributes
     */
    public int getNumberOfAttributes() {
        return mAttributesList.size();
    }

    /**
     * Disposes the file stream of the <code>Document</code>, if any.
     */
    public void dispose() {
        if (mFileStream != null) {
            mFileStream.dispose();
        }
    }

    /**
     * Obtain the unique reference id
     *
     * @return String the document id
     */
    public String getDocumentID() {
        return mDocumentID;
    }

    /**
     * Set the document's settings
     *
     * @param delta <code>SettingSet</code> containing settings that need to be applied
     */
    public void setDelta(SettingSet delta) {
        // Stored without copying, so the caller and this document share the same SettingSet.
        mDelta = delta;
    }

    /**
     * Obtain the document's settings
     *
     * @return <code>SettingSet</code> containing settings
     */
    public SettingSet getDelta() {
        return mDelta;
    }
}
