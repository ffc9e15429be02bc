package com.syveno.lombok.job_handler;

/**
 * Carries only the document index, and indexes can shift when documents move.
 */
public class DocumentAddedEvent extends JobEntityDocumentEvent {

    /** Constructor with the source and the document index */
    public DocumentAddedEvent(Object source, int documentIndex) {
        super(source, documentIndex);
    }
}
