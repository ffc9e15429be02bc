/*
 * Gathers banner values from many setters into one BannerDescriptionFields object and parses an
 * SVG template into a document list with Batik. Its process method then hands a document list, the
 * unit and those fields to a new BannerPageHelper that rewrites the page. A typical order is
 * parse, then the setters, then process with the list from getDocumentList; the setters only
 * affect process calls made after them. Each setter stores its argument by reference and ignores
 * null, so a null argument leaves the earlier value in place.
 */
package com.syveno.module.banner.svg;

import com.syveno.module.banner.BannerDescriptionFields;
import com.syveno.module.banner.ITemplateProcessor;
import com.syveno.module.banner.ProcessorException;

import java.io.IOException;
import java.util.Vector;

import org.apache.batik.dom.svg.SAXSVGDocumentFactory;
import org.apache.batik.ext.awt.image.spi.ImageTagRegistry;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.Document;

public class BannerProcessorSVG implements ITemplateProcessor {
    /**
     * Stored here and forwarded to the helper in process; METRIC_MODE_INCH is the only value the
     * helper treats differently from the default.
     */
    private String mUnit = "METRIC_MODE_MM";
    /**
     * Holds the result of the last parse; it is emptied at the start of each parse, so a parse
     * that fails with an IOException leaves it empty.
     */
    private Vector mSVGDocumentList = null;
    /**
     * One object for the life of the processor; every setter writes into it, and process passes
     * this same instance to each new helper.
     */
    private BannerDescriptionFields mBannerDescriptionFields = null;

    public BannerProcessorSVG() {
        mSVGDocumentList = new Vector();
        mBannerDescriptionFields = new BannerDescriptionFields(); 
    }
    /**
     * Returns false when reading or parsing throws IOException, while unchecked exceptions from
     * the factory reach the caller; on success the list holds exactly one document.
     */
    public boolean parse(String filename) throws ProcessorException {
        try {
            // Safety first, clean up the apache resources cache
            ImageTagRegistry reg = ImageTagRegistry.getRegistry();
            reg.flushCache();
            if (mSVGDocumentList != null) {
                mSVGDocumentList.removeAllElements();
            }
            String parser = XMLResourceDescriptor.getXMLParserClassName();
            // The factory is built around the parser class that Batik reports as configured for
            // XML resources.
            SAXSVGDocumentFactory f = new SAXSVGDocumentFactory(parser);
            // The factory expects a URI, so the name is appended to a fixed local HTTP base, and
            // the resulting string becomes the document's URI.
            filename =  new StringBuffer("http://localhost/").append( filename ).toString();
            Document document = f.createDocument( filename );
            mSVGDocumentList.addElement(document);

        } catch (IOException ex) {
            return false;
        }
        if (mSVGDocumentList.size() == 0) {
            return false;
        }
        return true;
    }
    public void setAccountingParameters(Vector params) throws ProcessorException {
        if (params != null) {
            // The Vector is stored by reference, so changes the caller makes to it later still
            // reach the banner.
            mBannerDescriptionFields.mAccountingParameters = params;
        }
    }

    public void setJobName(String jobname) {
        if (jobname != null) {
            mBannerDescriptionFields.mJobName = jobname;
        }
    }

    public void setAccountID(String accountID) {
        if (accountID != null) {
            mBannerDescriptionFields.mAccountID = accountID;
        }
    }

    public void setNotes(String notes) {
        if (notes != null) {
            mBannerDescriptionFields.mNotes = notes;
        }
    }

    public void setUserName(String username) {
        if (username != null) {
            mBannerDescriptionFields.mUserName = username;
        }
    }

    public void setDate(String dateString) {
        if (dateString != null) {
            // A single space is put in front of the value, in the same way as setTime does.
            mBannerDescriptionFields.mDate =  new StringBuffer(" ").append(dateString).toString();
        }
    }

    public void setTime(String timeString) {
        if (timeString != null) {
            // For example, 10:15 is stored as " 10:15" with the leading space.
            mBannerDescriptionFields.mTime =  new StringBuffer(" ").append(timeString).toString();
        }
    }

    public void setPrinterName(String printerName) {
        if (printerName != null) {
            mBannerDescriptionFields.mPrinterName = printerName;
        }
    }

    public void setJobCopies(String jobCopies) {
        if (jobCopies != null) {
            mBannerDescriptionFields.mJobCopies = jobCopies;
        }
    }

    public void setMetricMode(String mode) {
        if (mode != null) {
            // Helpers that already exist keep their unit; the value is only read when process
            // builds its helper.
            mUnit = mode;
        }
    }

    public Vector getDocumentList() {
        // Returns the live list rather than a copy, so the next parse also empties the Vector a
        // caller is holding.
        return mSVGDocumentList;
    }

    public Vector process(Vector documentList) {
        // A fresh helper is built on every call, so only the shared fields object carries over
        // between calls.
        BannerPageHelper Helper = new BannerPageHelper();
        Helper.setMetricMode(mUnit);
        Helper.setSVGDocumentList(documentList);
        Helper.setBannerDescriptionFields(mBannerDescriptionFields);
        // The order matters: the helper needs the unit, list and fields before the rewrite, and
        // the page totals come after it; only the first document of documentList is rewritten, so
        // an empty list throws.
        Helper.searchAndReplaceElements();
        Helper.createPageNumberPageTotals();
        return Helper.getSVGDocumentList();
    }

    public void setCompanyName(String companyName) {
        if (companyName != null) {
            // As with every setter here, null is ignored rather than clearing the field.
            mBannerDescriptionFields.mCompanyName = companyName;
        }
    }

    public void setDocumentCopies(Vector copies) throws ProcessorException {
        if (copies != null) {
            mBannerDescriptionFields.mDocumentCopies = copies;
        }
    }

    public void setDocumentNames(Vector docNames) throws ProcessorException {
        if (docNames != null) {
            mBannerDescriptionFields.mDocumentNames = docNames;
        }
    }

    public void setDocumentNumberOfSheets(Vector numbers) throws ProcessorException {
        if (numbers != null) {
            mBannerDescriptionFields.mDocumentNumberOfSheets = numbers;
        }
    }

    public void setDocumentTypes(Vector types) throws ProcessorException {
        if (types != null) {
            mBannerDescriptionFields.mDocumentTypes = types;
        }
    }

    public void setDocumentDescriptions(Vector descriptions) throws ProcessorException {
        if (descriptions != null) {
            mBannerDescriptionFields.mDocumentDescriptions = descriptions;
        }
    }

    public void setDocumentNumbers(Vector numbers) throws ProcessorException {
        if (numbers != null) {
            mBannerDescriptionFields.mDocumentNumbers = numbers;
        }
    }

    public void setDocumentRevisions(Vector revisions) throws ProcessorException {
        if (revisions != null) {
            mBannerDescriptionFields.mDocumentRevisions = revisions;
        }
    }

    public void setUserID(String userID) throws ProcessorException {
        if (userID != null) {
            mBannerDescriptionFields.mUserID = userID;
        }
    }

    public void setJobInformationLabel(String label) throws ProcessorException {
        if (label != null) {
            // Label setters follow the same rule as the value setters: non-null text replaces the
            // field, and null keeps the earlier one.
            mBannerDescriptionFields.mJobInformationLabel = label;
        }
    }

    public void setUserInformationLabel(String label) throws ProcessorException {
        if (label != null) {
            mBannerDescriptionFields.mUserInformationLabel = label;
        }
    }

    public void setDocumentsLabel(String label) throws ProcessorException {
        if (label != null) {
            mBannerDescriptionFields.mDocumentsLabel = label;
        }
    }

    public void setJobNameLabel(String label) throws ProcessorException {
        if (label != null) {
            mBannerDescriptionFields.mJobNameLabel = label;
        }
    }

    public void setAccountIDLabel(String label) throws ProcessorException {
        if (label != null) {
            mBannerDescriptionFields.mAccountIDLabel = label;
        }
    }

    public void setNotesLabel(String label) throws ProcessorException {
        if (label != null) {
            mBannerDescriptionFields.mNotesLabel = label;
        }
    }

    public void setUserNameLabel(String label) throws ProcessorException {
        if (label != null) {
            mBannerDescriptionFields.mUserNameLabel = label;
        }
    }

    public void setUserIDLabel(String label) throws ProcessorException {
        if (label != null) {
            mBannerDescriptionFields.mUserIDLabel = label;
        }
    }

    public void setJobCopiesLabel(String label) throws ProcessorException {
        if (label != null) {
            mBannerDescriptionFields.mJobCopiesLabel = label;
        }
    }

    public void setPrintingDateLabel(String label) throws ProcessorException {
        if (label != null) {
            mBannerDescriptionFields.mPrintingDateLabel = label;
        }
    }

    public void setCopiesLabel(String label) throws ProcessorException {
        if (label != null) {
            mBannerDescriptionFields.mCopiesLabel = label;
        }
    }

    public void setSheetsLabel(String label) throws ProcessorException {
        if (label != null) {
            mBannerDescriptionFields.mSheetsLabel = label;
        }
    }

    public void setTypeLabel(String label) throws ProcessorException {
        if (label != null) {
            mBannerDescriptionFields.mTypeLabel = label;
        }
    }

    public void setDescriptionLabel(String label) throws ProcessorException {
        if (label != null) {
            mBannerDescriptionFields.mDescriptionLabel = label;
        }
    }

    public void setNumberLabel(String label) throws ProcessorException {
        if (label != null) {
            mBannerDescriptionFields.mNumberLabel = label;
        }
    }

    public void setRevisionLabel(String label) throws ProcessorException {
        if (label != null) {
            mBannerDescriptionFields.mRevisionLabel = label;
        }
    }

    public void setDocumentNameLabel(String label) throws ProcessorException {
        if (label != null) {
            mBannerDescriptionFields.mDocumentNameLabel = label;
        }
    }
}
