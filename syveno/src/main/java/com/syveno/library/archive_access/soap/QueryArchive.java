/*
 * Holds the two parts of an archive query message, a QueryRequest and an authorization token
 * string. QueryArchive_LiteralSerializer fills it through the setters when reading XML and reads
 * it back through the getters when writing.
 */
package com.syveno.library.archive_access.soap;

public class QueryArchive{
    private QueryRequest archiveRequest;
    
    private String authorizationToken;
    
    /**
     * Leaves both fields null; the serializer starts from this and sets only the elements present
     * in the XML.
     */
    public QueryArchive() {}
    
    public QueryArchive(QueryRequest archiveRequest,
                        String authorizationToken) {
        this.archiveRequest = archiveRequest;
        this.authorizationToken = authorizationToken;
    }
    
    public com.syveno.library.archive_access.soap.QueryRequest getArchiveRequest() {
        return (com.syveno.library.archive_access.soap.QueryRequest)archiveRequest;
    }
    
    public void setArchiveRequest(com.syveno.library.archive_access.soap.QueryRequest archiveRequest) {
        this.archiveRequest = archiveRequest;
    }
    
    public String getAuthorizationToken() {
        return authorizationToken;
    }
    
    public void setAuthorizationToken(String authorizationToken) {
        this.authorizationToken = authorizationToken;
    }
    
}
