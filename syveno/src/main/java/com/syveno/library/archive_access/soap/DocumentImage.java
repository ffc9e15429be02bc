package com.syveno.library.archive_access.soap;

/**
 * Bean for one DocumentImage. With the no-argument constructor the numeric fields start at 0 and
 * endOfFile at false. Because they are primitives they cannot be null, so an unset value looks the
 * same as a real 0 or false.
 */
public class DocumentImage {
    private java.lang.String image;
    /**
     * imageTotalSize is a double while bytesReturned and offset are long. A double holds whole
     * numbers exactly only up to 2^53 (9,007,199,254,740,992), so take care when comparing them
     * beyond that.
     */
    private double imageTotalSize;
    private java.lang.String originalFilename;
    private long bytesReturned;
    private boolean endOfFile;
    private long offset;

    public DocumentImage() {
    }

    /**
     * Stores all six values as given, with no checks.
     */
    public DocumentImage(java.lang.String image, double imageTotalSize, java.lang.String originalFilename, long bytesReturned, boolean endOfFile, long offset) {
        this.image = image;
        this.imageTotalSize = imageTotalSize;
        this.originalFilename = originalFilename;
        this.bytesReturned = bytesReturned;
        this.endOfFile = endOfFile;
        this.offset = offset;
    }


    /**
     * Gets the image value for this DocumentImage.
     * 
     * @return image
     */
    public java.lang.String getImage() {
        return image;
    }


    /**
     * Sets the image value for this DocumentImage.
     * 
     * @param image
     */
    public void setImage(java.lang.String image) {
        this.image = image;
    }


    /**
     * Gets the imageTotalSize value for this DocumentImage.
     * 
     * @return imageTotalSize
     */
    public double getImageTotalSize() {
        return imageTotalSize;
    }


    /**
     * Sets the imageTotalSize value for this DocumentImage.
     * 
     * @param imageTotalSize
     */
    public void setImageTotalSize(double imageTotalSize) {
        this.imageTotalSize = imageTotalSize;
    }


    /**
     * Gets the originalFilename value for this DocumentImage.
     * 
     * @return originalFilename
     */
    public java.lang.String getOriginalFilename() {
        return originalFilename;
    }


    /**
     * Sets the originalFilename value for this DocumentImage.
     * 
     * @param originalFilename
     */
    public void setOriginalFilename(java.lang.String originalFilename) {
        this.originalFilename = originalFilename;
    }


    /**
     * Gets the bytesReturned value for this DocumentImage.
     * 
     * @return bytesReturned
     */
    public long getBytesReturned() {
        return bytesReturned;
    }


    /**
     * Sets the bytesReturned value for this DocumentImage.
     * 
     * @param bytesReturned
     */
    public void setBytesReturned(long bytesReturned) {
        this.bytesReturned = bytesReturned;
    }


    /**
     * Gets the endOfFile value for this DocumentImage.
     * 
     * @return endOfFile
     */
    public boolean isEndOfFile() {
        return endOfFile;
    }


    /**
     * Sets the endOfFile value for this DocumentImage.
     * 
     * @param endOfFile
     */
    public void setEndOfFile(boolean endOfFile) {
        this.endOfFile = endOfFile;
    }


    /**
     * Gets the offset value for this DocumentImage.
     * 
     * @return offset
     */
    public long getOffset() {
        return offset;
    }


    /**
     * Sets the offset value for this DocumentImage.
     * 
     * @param offset
     */
    public void setOffset(long offset) {
        this.offset = offset;
    }
}
