/*
 * Wraps a single DocumentImage result, which GetImageByBlockResponse_LiteralSerializer fills from
 * XML. The field stays null under the no-argument constructor and when the reply has no result
 * element.
 */
package com.syveno.library.archive_access.soap;

public class GetImageByBlockResponse {
    
    private DocumentImage getImageByBlockResult;
    
    public GetImageByBlockResponse() {
    }
    
    public GetImageByBlockResponse(DocumentImage getImageByBlockResult) {
        this.getImageByBlockResult = getImageByBlockResult;
    }
    
    public DocumentImage getGetImageByBlockResult() {
        return getImageByBlockResult;
    }
    
    public void setGetImageByBlockResult(DocumentImage getImageByBlockResult) {
        this.getImageByBlockResult = getImageByBlockResult;
    }
    
}
