package com.syveno.library.archive_access.soap;

/**
 * Bean for a run of DocumentImage elements. A null array is written as no elements, and the array
 * is stored by reference.
 */
public class ArrayOfDocumentImage {
    private com.syveno.library.archive_access.soap.DocumentImage[] documentImage;

    public ArrayOfDocumentImage() {
    }

    public ArrayOfDocumentImage(com.syveno.library.archive_access.soap.DocumentImage[] documentImage) {
        this.documentImage = documentImage;
    }


    /**
     * Gets the documentImage value for this ArrayOfDocumentImage.
     * 
     * @return documentImage
     */
    public com.syveno.library.archive_access.soap.DocumentImage[] getDocumentImage() {
        return documentImage;
    }


    /**
     * Sets the documentImage value for this ArrayOfDocumentImage.
     * 
     * @param documentImage
     */
    public void setDocumentImage(com.syveno.library.archive_access.soap.DocumentImage[] documentImage) {
        this.documentImage = documentImage;
    }
}
