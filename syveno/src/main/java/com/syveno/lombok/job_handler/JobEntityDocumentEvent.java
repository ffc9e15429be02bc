package com.syveno.lombok.job_handler;

/**
 * Base for document events; the one-argument constructor leaves the index at 0, the same value as
 * the first document.
 */
public class JobEntityDocumentEvent extends JobEntityEvent {

    /** The index of the document */
    private int mDocumentIndex=0;

    /** Constructor with the source and the index of the document */
    public JobEntityDocumentEvent(Object source, int docIndex) {
        super(source);
        mDocumentIndex=docIndex;
    }
    /** Constructor with the source */
    public JobEntityDocumentEvent(Object source) {
        super(source);
    }
    /** Returns the document index */
    public int getDocumentIndex() {
        return mDocumentIndex;
    }
}
