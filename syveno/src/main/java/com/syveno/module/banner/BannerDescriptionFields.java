/*
 * Plain holder for everything a banner page shows: job and user values, caption labels, and
 * per-document lists. Every string starts as an empty string and every Vector starts empty, so an
 * unfilled field reads as empty rather than null. The fields are public and mutable, with no
 * accessors.
 */
package com.syveno.module.banner;

import java.util.Vector;

/**
 * The values and labels a banner page is filled with.
 */
public class BannerDescriptionFields {
    public String mJobName = "";
    public String mAccountID = "";
    public String mNotes = "";
    public String mUserName = "";
    public String mUserID = "";
    public String mDate = "";
    public String mTime = "";
    public String mPrinterName = "";
    public String mJobCopies = "";
    public String mCompanyName = "";

    /**
     * Captions shown next to the values; they are separate fields, so a value can be set without
     * its label.
     */
    public String mJobInformationLabel = "";
    public String mUserInformationLabel = "";
    public String mDocumentsLabel = "";
    public String mJobNameLabel = "";
    public String mAccountIDLabel = "";
    public String mNotesLabel = "";
    public String mUserNameLabel = "";
    public String mUserIDLabel = "";
    public String mJobCopiesLabel = "";
    public String mPrintingDateLabel = "";
    public String mCopiesLabel = "";
    public String mSheetsLabel = "";
    public String mTypeLabel = "";
    public String mDescriptionLabel = "";
    public String mNumberLabel = "";
    public String mRevisionLabel = "";
    public String mDocumentNameLabel = "";

    /**
     * Untyped Vectors; nothing here keeps the per-document lists the same length or aligned with
     * each other.
     */
    public Vector mAccountingParameters = new Vector();
    public Vector mDocumentCopies = new Vector();
    public Vector mDocumentNames = new Vector();
    public Vector mDocumentNumberOfSheets = new Vector();
    public Vector mDocumentTypes = new Vector();
    public Vector mDocumentDescriptions = new Vector();
    public Vector mDocumentNumbers = new Vector();
    public Vector mDocumentRevisions = new Vector();
}
