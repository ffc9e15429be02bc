/*
 * Plain holder for the array of document images in an image response. The serializer creates it
 * with the no-argument constructor and fills it through the setter.
 */
package com.syveno.library.archive_access.soap;

public class GetImageResponse {
    private ArrayOfDocumentImage documentImages;

    public GetImageResponse() {
    }

    public GetImageResponse(ArrayOfDocumentImage _documentImages) {
        this.documentImages = _documentImages;
    }

    public ArrayOfDocumentImage getDocumentImages() {
        return documentImages;
    }

    public void setDocumentImages(ArrayOfDocumentImage documentImages) {
        this.documentImages = documentImages;
    }
}
