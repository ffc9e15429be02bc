/*
 * Contract behind BannerProcessor, which forwards each of its calls to one of these methods: parse
 * a template file, take job, user and document values plus caption labels, and turn a document
 * list into processed pages. Vectors are untyped throughout, so the element types are settled
 * between implementations and callers.
 */
package com.syveno.module.banner;

import java.util.Vector;

/**
 * A banner template processor: parses a template, takes the banner values and labels, and fills
 * them into the parsed pages.
 */
public interface ITemplateProcessor {
    /**
     * Returns a success flag, and may also signal failure by throwing ProcessorException.
     */
    public boolean parse(String filename) throws ProcessorException;
    public void setAccountingParameters(Vector params) throws ProcessorException;
    /**
     * The job, user, date and printer setters here, like setCompanyName, declare no checked
     * exception, so implementations cannot throw ProcessorException from them.
     */
    public void setJobName(String jobname);
    public void setAccountID(String accountID);
    public void setNotes(String notes);
    public void setUserName(String username);
    /**
     * Date and time arrive as preformatted strings; no date type is involved.
     */
    public void setDate(String dateString);
    public void setTime(String timeString);
    public void setPrinterName(String printerName);
    public void setJobCopies(String jobCopies);
    public void setMetricMode(String mode);
    public Vector getDocumentList();
    /**
     * Takes and returns untyped Vectors; the interface does not say whether the result is the
     * argument itself.
     */
    public Vector process(Vector documentList) throws ProcessorException;
    public void setCompanyName(String companyName);
    /**
     * Each per-document setter takes a Vector and may throw ProcessorException.
     */
    public void setDocumentCopies(Vector copies) throws ProcessorException;
    public void setDocumentNames(Vector docNames) throws ProcessorException;
    public void setDocumentNumberOfSheets(Vector numbers) throws ProcessorException;
    public void setDocumentTypes(Vector types) throws ProcessorException;
    public void setDocumentDescriptions(Vector descriptions) throws ProcessorException;
    public void setDocumentNumbers(Vector numbers) throws ProcessorException;
    public void setDocumentRevisions(Vector revisions) throws ProcessorException;
    /**
     * The one single-value setter that declares ProcessorException.
     */
    public void setUserID(String userID) throws ProcessorException;
    /**
     * Each label setter takes one caption string and may throw ProcessorException.
     */
    public void setJobInformationLabel(String label) throws ProcessorException;
    public void setUserInformationLabel(String label) throws ProcessorException;
    public void setDocumentsLabel(String label) throws ProcessorException;
    public void setJobNameLabel(String label) throws ProcessorException;
    public void setAccountIDLabel(String label) throws ProcessorException;
    public void setNotesLabel(String label) throws ProcessorException;
    public void setUserNameLabel(String label) throws ProcessorException;
    public void setUserIDLabel(String label) throws ProcessorException;
    public void setJobCopiesLabel(String label) throws ProcessorException;
    public void setPrintingDateLabel(String label) throws ProcessorException;
    public void setCopiesLabel(String label) throws ProcessorException;
    public void setSheetsLabel(String label) throws ProcessorException;
    public void setTypeLabel(String label) throws ProcessorException;
    public void setDescriptionLabel(String label) throws ProcessorException;
    public void setNumberLabel(String label) throws ProcessorException;
    public void setRevisionLabel(String label) throws ProcessorException;
    public void setDocumentNameLabel(String label) throws ProcessorException;
}
