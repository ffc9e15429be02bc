/*
 * Holds one query hit as the service returns it. SoapArchiveAccess.createDocument reads these
 * fields to build a job document, and the result attributes go through createAttributes.
 */
package com.syveno.library.archive_access.soap;

/**
 * One archived document found by a query, with the attribute values the query returned.
 */
public class Document {
    /**
     * The archive's document ID. It is stored as the server document ID attribute and is also
     * given to the document's file stream.
     */
    private String ID;
    private String name;
    /**
     * Null when the service gives no number, and createDocument then sets no number attribute; the
     * same holds for the revision.
     */
    private String number;
    private String revision;
    /**
     * Stays 0 when it is never set, and createDocument stores it either way.
     */
    private int sheetNumber;
    private boolean hasImage;
    /**
     * May be null; createAttributes turns null into no attributes.
     */
    private ArrayOfArchiveAttribute resultAttributes;

    public Document() {
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public int getSheetNumber() {
        return sheetNumber;
    }

    public void setSheetNumber(int sheetNumber) {
        this.sheetNumber = sheetNumber;
    }

    public boolean isHasImage() {
        return hasImage;
    }

    public void setHasImage(boolean hasImage) {
        this.hasImage = hasImage;
    }

    public ArrayOfArchiveAttribute getResultAttributes() {
        return resultAttributes;
    }

    public void setResultAttributes(ArrayOfArchiveAttribute resultAttributes) {
        this.resultAttributes = resultAttributes;
    }
}
