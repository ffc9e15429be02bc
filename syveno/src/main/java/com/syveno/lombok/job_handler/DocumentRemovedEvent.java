package com.syveno.lombok.job_handler;

/**
 * Carries only the index of the removed document, not the document itself.
 */
public class DocumentRemovedEvent extends JobEntityDocumentEvent {

    /** Constructor with the source and the document index */
    public DocumentRemovedEvent(Object source, int documentIndex) {
        super(source, documentIndex);
    }
}
