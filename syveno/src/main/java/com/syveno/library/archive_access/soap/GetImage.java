/*
 * Carries a list of document IDs wrapped in ArrayOfString and an authorization token, with plain
 * getters and setters and no checks. Both fields start null under the no-argument constructor.
 */
package com.syveno.library.archive_access.soap;

public class GetImage {
    
    private ArrayOfString docIDArray;
    
    private String authorizationToken;
    
    public GetImage() {
    }
    
    public GetImage(ArrayOfString docIDArray, String authorizationToken) {
        this.docIDArray = docIDArray;
        this.authorizationToken = authorizationToken;
    }
    
    public ArrayOfString getDocIDArray() {
        return docIDArray;
    }
    
    public void setDocIDArray(ArrayOfString docIDArray) {
        this.docIDArray = docIDArray;
    }
    
    public String getAuthorizationToken() {
        return authorizationToken;
    }
    
    public void setAuthorizationToken(String authorizationToken) {
        this.authorizationToken = authorizationToken;
    }
    
}
