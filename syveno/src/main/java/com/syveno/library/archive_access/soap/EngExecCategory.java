/*
 * Mutable bean for one archive category: identity, name, description, a numeric type, a
 * duplicate-check flag, the count of defined attributes and the parent category's ID. Getters
 * return what the setters stored, with Java defaults until they are set.
 */
package com.syveno.library.archive_access.soap;

/**
 * One archive category (the Category element of GetCategoryList).
 */
public class EngExecCategory {
    private String ID;
    private String name;
    private String description;
    /**
     * A plain int with no named values here; an unset type reads 0.
     */
    private int type;
    private boolean duplicateCheckingEnabled;
    private int attributesDefinedCount;
    /**
     * Null until set; this bean does not tell an unset parent from a category that has no parent.
     */
    private String parentCategoryID;

    public EngExecCategory() {
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isDuplicateCheckingEnabled() {
        return duplicateCheckingEnabled;
    }

    public void setDuplicateCheckingEnabled(boolean duplicateCheckingEnabled) {
        this.duplicateCheckingEnabled = duplicateCheckingEnabled;
    }

    public int getAttributesDefinedCount() {
        return attributesDefinedCount;
    }

    public void setAttributesDefinedCount(int attributesDefinedCount) {
        this.attributesDefinedCount = attributesDefinedCount;
    }

    public String getParentCategoryID() {
        return parentCategoryID;
    }

    public void setParentCategoryID(String parentCategoryID) {
        this.parentCategoryID = parentCategoryID;
    }
}
