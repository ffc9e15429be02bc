/*
 * Mutable bean for one archive attribute, holding its definition (identity, names, type, size,
 * indexing, display order, owning class) and its value, both as generic text and in typed fields.
 * There is no logic: each getter returns what its setter last stored, and unset fields keep the
 * Java defaults of null, 0, 0.0 or false.
 */
package com.syveno.library.archive_access.soap;

/**
 * One archive attribute (the ArchiveAttribute element): its definition and, in query results, its value.
 */
public class EngExecAttribute {
    private String ID;
    private String name;
    private String displayName;
    private String type;
    private int size;
    /**
     * Its getter is isIsIndexed, the is prefix added to the field name, so bean tools see a
     * property named isIndexed; renaming the getter changes that property name.
     */
    private boolean isIndexed;
    /**
     * value and the four typed value fields below are independent: setting one leaves the others
     * untouched, so a reader must know which one the data filled.
     */
    private String value;
    private int displayOrder;
    private String classID;
    private String valueString;
    /**
     * A primitive, so an attribute with no integer value reads 0, the same as a stored 0;
     * valueDouble likewise reads 0.0 when unset.
     */
    private int valueInteger;
    private double valueDouble;
    /**
     * Kept as text; no date parsing or format check happens here.
     */
    private String valueDate;

    public EngExecAttribute() {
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

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isIsIndexed() {
        return isIndexed;
    }

    public void setIsIndexed(boolean isIndexed) {
        this.isIndexed = isIndexed;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getValueString() {
        return valueString;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }

    public int getValueInteger() {
        return valueInteger;
    }

    public void setValueInteger(int valueInteger) {
        this.valueInteger = valueInteger;
    }

    public double getValueDouble() {
        return valueDouble;
    }

    public void setValueDouble(double valueDouble) {
        this.valueDouble = valueDouble;
    }

    public String getValueDate() {
        return valueDate;
    }

    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }
}
