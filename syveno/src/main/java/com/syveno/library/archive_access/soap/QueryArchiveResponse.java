/*
 * Wraps the QueryResponse returned for an archive query; QueryArchiveResponse_LiteralSerializer
 * builds it empty and sets the result only when a QueryArchiveResult element is present, so the
 * getter can return null.
 */
package com.syveno.library.archive_access.soap;

public class QueryArchiveResponse{
    private QueryResponse queryArchiveResult;
    
    public QueryArchiveResponse() {}
    
    public QueryArchiveResponse(QueryResponse queryArchiveResult) {
        this.queryArchiveResult = queryArchiveResult;
    }
    
    public com.syveno.library.archive_access.soap.QueryResponse getQueryArchiveResult() {
        return (com.syveno.library.archive_access.soap.QueryResponse)queryArchiveResult;
    }
    
    public void setQueryArchiveResult(com.syveno.library.archive_access.soap.QueryResponse queryArchiveResult) {
        this.queryArchiveResult = queryArchiveResult;
    }
    
}
