package com.syveno.lombok.job_handler;

/**
 * Carries two indexes: the document index from the base event and the new position kept here.
 */
public class DocumentMovedEvent extends JobEntityDocumentEvent {
    /** The new position of the document */
    private int mPosition=0;

    /** Constructor with the source, the document index and the document position */
    public DocumentMovedEvent(Object source, int documentIndex, int position) {
        super(source, documentIndex);
        mPosition=position;
    }

    /**Returns the new position of the document */
    public int getDocumentPosition() {
        return mPosition;
    }
}
