/*
 * Wraps a single ArrayOfDocumentImage result, which GetImageInformationResponse_LiteralSerializer
 * fills from XML. The field is null under the no-argument constructor and when the reply carries
 * no result element.
 */
package com.syveno.library.archive_access.soap;

public class GetImageInformationResponse {

    private ArrayOfDocumentImage getImageInformationResult;
    
    public GetImageInformationResponse() {
    }
    
    public GetImageInformationResponse(ArrayOfDocumentImage getImageInformationResult) {
        this.getImageInformationResult = getImageInformationResult;
    }
    
    public ArrayOfDocumentImage getGetImageInformationResult() {
        return getImageInformationResult;
    }
    
    public void setGetImageInformationResult(ArrayOfDocumentImage getImageInformationResult) {
        this.getImageInformationResult = getImageInformationResult;
    }
    
}
