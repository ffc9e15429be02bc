/*
 * Facade that forwards every call unchanged to the ITemplateProcessor given to
 * setBannerProcessorImplementation, returning its results and letting its ProcessorExceptions pass
 * through. The facade keeps no values, labels or pages itself; all such state lives in the
 * implementation. The implementation must be set first: mImplementation starts null and no method
 * checks it, so any other call made before that throws NullPointerException.
 */
package com.syveno.module.banner;

import java.util.Vector;

/**
 * Banner processor facade: hands every call to the implementation set with
 * setBannerProcessorImplementation.
 */
public class BannerProcessor {
    /**
     * The only state; null until setBannerProcessorImplementation runs.
     */
    private ITemplateProcessor mImplementation = null;

    /**
     * Swapping implementations carries nothing over: values and labels set earlier stay in the old
     * object and must be set again on the new one.
     */
    public void setBannerProcessorImplementation(ITemplateProcessor implementation) {
        mImplementation = implementation;
    }

    /**
     * Returns the implementation's result as is; what true or false means is decided there.
     */
    public boolean parse(String filename) throws ProcessorException {
        return mImplementation.parse(filename);
    }

    /**
     * The Vector is passed along as the same object; no copy is made here.
     */
    public void setAccountingParameters(Vector params) throws ProcessorException {
        mImplementation.setAccountingParameters(params);
    }

    /**
     * These setters declare no exception because the interface methods they call declare none.
     */
    public void setJobName(String jobname) {
        mImplementation.setJobName(jobname);
    }

    public void setAccountID(String accountID) {
        mImplementation.setAccountID(accountID);
    }

    public void setNotes(String notes) {
        mImplementation.setNotes(notes);
    }

    public void setUserName(String username) {
        mImplementation.setUserName(username);
    }

    public void setDate(String dateString) {
        mImplementation.setDate(dateString);
    }

    public void setTime(String timeString) {
        mImplementation.setTime(timeString);
    }

    public void setPrinterName(String printerName) {
        mImplementation.setPrinterName(printerName);
    }

    public void setJobCopies(String jobCopies) {
        mImplementation.setJobCopies(jobCopies);
    }

    /**
     * The mode string is forwarded without any check of its value.
     */
    public void setMetricMode(String mode) {
        mImplementation.setMetricMode(mode);
    }

    /**
     * Returns the implementation's Vector without copying it here.
     */
    public Vector getDocumentList() {
        return mImplementation.getDocumentList();
    }

    /**
     * Hands the list to the implementation and returns its result; any ProcessorException it
     * throws reaches the caller unchanged.
     */
    public Vector process(Vector documentList) throws ProcessorException {
        return mImplementation.process(documentList);
    }

    public void setCompanyName(String companyName) {
        mImplementation.setCompanyName(companyName);
    }

    /**
     * Each per-document setter forwards one Vector as the same object, with no copy made here.
     */
    public void setDocumentCopies(Vector copies) throws ProcessorException {
        mImplementation.setDocumentCopies(copies);
    }

    public void setDocumentNames(Vector docNames) throws ProcessorException {
        mImplementation.setDocumentNames(docNames);
    }

    public void setDocumentNumberOfSheets(Vector numbers) throws ProcessorException {
        mImplementation.setDocumentNumberOfSheets(numbers);
    }

    public void setDocumentTypes(Vector types) throws ProcessorException {
        mImplementation.setDocumentTypes(types);
    }

    public void setDocumentDescriptions(Vector descriptions) throws ProcessorException {
        mImplementation.setDocumentDescriptions(descriptions);
    }

    public void setDocumentNumbers(Vector numbers) throws ProcessorException {
        mImplementation.setDocumentNumbers(numbers);
    }

    public void setDocumentRevisions(Vector revisions) throws ProcessorException {
        mImplementation.setDocumentRevisions(revisions);
    }

    /**
     * Unlike the other single-value setters, setUserID declares ProcessorException, matching its
     * interface method.
     */
    public void setUserID(String userID) throws ProcessorException {
        mImplementation.setUserID(userID);
    }

    /**
     * Each label setter forwards one caption string unchanged and may throw ProcessorException.
     */
    public void setJobInformationLabel(String label) throws ProcessorException {
        mImplementation.setJobInformationLabel(label);
    }

    public void setUserInformationLabel(String label) throws ProcessorException {
        mImplementation.setUserInformationLabel(label);
    }

    public void setDocumentsLabel(String label) throws ProcessorException {
        mImplementation.setDocumentsLabel(label);
    }

    public void setJobNameLabel(String label) throws ProcessorException {
        mImplementation.setJobNameLabel(label);
    }

    public void setAccountIDLabel(String label) throws ProcessorException {
        mImplementation.setAccountIDLabel(label);
    }

    public void setNotesLabel(String label) throws ProcessorException {
        mImplementation.setNotesLabel(label);
    }

    public void setUserNameLabel(String label) throws ProcessorException {
        mImplementation.setUserNameLabel(label);
    }

    public void setUserIDLabel(String label) throws ProcessorException {
        mImplementation.setUserIDLabel(label);
    }

    public void setJobCopiesLabel(String label) throws ProcessorException {
        mImplementation.setJobCopiesLabel(label);
    }

    public void setPrintingDateLabel(String label) throws ProcessorException {
        mImplementation.setPrintingDateLabel(label);
    }

    public void setCopiesLabel(String label) throws ProcessorException {
        mImplementation.setCopiesLabel(label);
    }

    public void setSheetsLabel(String label) throws ProcessorException {
        mImplementation.setSheetsLabel(label);
    }

    public void setTypeLabel(String label) throws ProcessorException {
        mImplementation.setTypeLabel(label);
    }

    public void setDescriptionLabel(String label) throws ProcessorException {
        mImplementation.setDescriptionLabel(label);
    }

    public void setNumberLabel(String label) throws ProcessorException {
        mImplementation.setNumberLabel(label);
    }

    public void setRevisionLabel(String label) throws ProcessorException {
        mImplementation.setRevisionLabel(label);
    }

    public void setDocumentNameLabel(String label) throws ProcessorException {
        mImplementation.setDocumentNameLabel(label);
    }
}
