package com.syveno.library.archive_access.soap;

/**
 * Result of an archive query: the matching documents, then Status (0 when the query succeeded) and StatusText.
 */
public class QueryResponse {
    private ArrayOfDocument archiveDocuments;
    private long status;
    private String statusText;

    public QueryResponse() {
    }

    public ArrayOfDocument getArchiveDocuments() {
        return archiveDocuments;
    }

    public void setArchiveDocuments(ArrayOfDocument archiveDocuments) {
        this.archiveDocuments = archiveDocuments;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
