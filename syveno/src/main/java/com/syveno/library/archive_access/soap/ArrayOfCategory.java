package com.syveno.library.archive_access.soap;

/**
 * Bean for a run of Category elements. Null means none, and the array is kept by reference, not
 * copied.
 */
public class ArrayOfCategory {
    private com.syveno.library.archive_access.soap.EngExecCategory[] category;

    public ArrayOfCategory() {
    }

    public ArrayOfCategory(com.syveno.library.archive_access.soap.EngExecCategory[] category) {
        this.category = category;
    }


    /**
     * Gets the category value for this ArrayOfCategory.
     * 
     * @return category
     */
    public com.syveno.library.archive_access.soap.EngExecCategory[] getCategory() {
        return category;
    }


    /**
     * Sets the category value for this ArrayOfCategory.
     * 
     * @param category
     */
    public void setCategory(com.syveno.library.archive_access.soap.EngExecCategory[] category) {
        this.category = category;
    }
}
