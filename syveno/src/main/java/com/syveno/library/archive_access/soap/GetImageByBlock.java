/*
 * Carries a document ID, two ints named offset and numberOfBytes, and an authorization token,
 * which GetImageByBlock_LiteralSerializer reads from and writes to XML. There are only getters and
 * setters, and nothing rejects negative ints or relates the two. Under the no-argument constructor
 * the ints start at 0 and the strings at null.
 */
package com.syveno.library.archive_access.soap;

public class GetImageByBlock {
    
    private String docID;
    
    private int offset;
    
    private int numberOfBytes;
    
    private String authorizationToken;
    
    public GetImageByBlock() {
    }
    
    public GetImageByBlock(String docID, int offset, int numberOfBytes, String authorizationToken) {
        this.docID = docID;
        this.offset = offset;
        this.numberOfBytes = numberOfBytes;
        this.authorizationToken = authorizationToken;
    }
    
    public String getDocID() {
        return docID;
    }
    
    public void setDocID(String docID) {
        this.docID = docID;
    }
    
    public int getOffset() {
        return offset;
    }

    
    public void setOffset(int offset) {
        this.offset = offset;
    }
    
    public int getNumberOfBytes() {
        return numberOfBytes;
    }
    
    public void setNumberOfBytes(int numberOfBytes) {
        this.numberOfBytes = numberOfBytes;
    }
    
    public String getAuthorizationToken() {
        return authorizationToken;
    }
    
    public void setAuthorizationToken(String authorizationToken) {
        this.authorizationToken = authorizationToken;
    }
    
}
