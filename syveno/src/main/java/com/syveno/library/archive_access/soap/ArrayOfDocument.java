package com.syveno.library.archive_access.soap;

/**
 * Bean for a run of Document elements. Null means none.
 */
public class ArrayOfDocument {
    private Document[] document;

    public ArrayOfDocument() {
    }

    public Document[] getDocument() {
        return document;
    }

    public void setDocument(Document[] document) {
        this.document = document;
    }
}
