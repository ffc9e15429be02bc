package com.syveno.library.archive_access.soap;

/**
 * Bean for a run of ArchiveAttribute elements. The array is held by reference, not copied, and
 * null means no elements.
 */
public class ArrayOfArchiveAttribute {
    private com.syveno.library.archive_access.soap.EngExecAttribute[] archiveAttribute;

    public ArrayOfArchiveAttribute() {
    }

    public ArrayOfArchiveAttribute(com.syveno.library.archive_access.soap.EngExecAttribute[] archiveAttribute) {
        this.archiveAttribute = archiveAttribute;
    }


    /**
     * Gets the archiveAttribute value for this ArrayOfArchiveAttribute.
     * 
     * @return archiveAttribute
     */
    public com.syveno.library.archive_access.soap.EngExecAttribute[] getArchiveAttribute() {
        return archiveAttribute;
    }


    /**
     * Sets the archiveAttribute value for this ArrayOfArchiveAttribute.
     * 
     * @param archiveAttribute
     */
    public void setArchiveAttribute(com.syveno.library.archive_access.soap.EngExecAttribute[] archiveAttribute) {
        // Stores the caller's array as it is.
        this.archiveAttribute = archiveAttribute;
    }
}
