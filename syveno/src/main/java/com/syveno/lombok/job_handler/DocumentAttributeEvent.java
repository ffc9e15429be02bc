package com.syveno.lombok.job_handler;

import com.syveno.util.ConstantString;

/**
 * The attribute key is stored as given, so it may be null; the field also defaults to null.
 */
public class DocumentAttributeEvent extends JobEntityDocumentEvent {
    /** The key of the attribute that changed */
    private ConstantString mAttributeKey=null;

    /** Constructor with the source, the document index and the key of the changed attribute */
    public DocumentAttributeEvent(Object source, int documentIndex, ConstantString attributeKey) {
        super(source, documentIndex);
        mAttributeKey=attributeKey;
    }

    /** Returns the key of the changed attribute */
    public ConstantString getAttributeKey() {
        return mAttributeKey;
    }
}
