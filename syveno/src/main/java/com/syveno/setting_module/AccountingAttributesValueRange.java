/*
 * Value domain that accepts any Hashtable and returns the same default table as its minimum,
 * maximum and default value; its nearest value is the input unchanged.
 */
package com.syveno.setting_module;

import java.util.Hashtable;

public class AccountingAttributesValueRange extends AValueDomain {

    /**
     * One instance per range, shared by every caller of getMin, getMax and getDefaultValue.
     */
    private AttributeHashTable defaultValue = new AttributeHashTable();

    public AttributeHashTable getMin() {
        return defaultValue;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public AttributeHashTable getMax() {
        return defaultValue;
    }

    /**
     * An empty table passes, and null fails the instanceof test.
     */
    public boolean isValueAllowed(Object value) {
        return value instanceof Hashtable;
    }

    public Object getNearestValidValue(Object value) {
        return value;
    }

    public boolean isCompatible(IValueDomain valueDomain) {
        return true;
    }

    /**
     * Any two instances are equal, whatever their default tables hold.
     */
    public boolean equals(Object other) {
        return other instanceof AccountingAttributesValueRange;
    }

    public String toString() {
        StringBuffer s = new StringBuffer();
        s.append("AccountingAttributeValueRange has no meanings");
        return s.toString();
    }
}
