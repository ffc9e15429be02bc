/*
 * Hashtable whose equals holds against any Hashtable with the same keys mapped to equal values,
 * checked in both directions. A Hashtable cannot hold null values, so a null from get means the
 * key is missing.
 */
package com.syveno.setting_module;

import java.util.Enumeration;
import java.util.Hashtable;

public class AttributeHashTable extends Hashtable {

    public AttributeHashTable() {

    }

    /**
     * Copies the entries only; the key and value objects stay shared with the source.
     */
    public AttributeHashTable(Hashtable hashtable) {
        for (Enumeration enumeration = hashtable.keys(); enumeration.hasMoreElements(); ) {
            Object key = enumeration.nextElement();
            put(key, hashtable.get(key));
        }

    }

    /**
     * The first loop finds keys missing here or values that differ, and the second finds keys
     * missing there. For this {a=1} against {a=1, b=2}, b is missing here and the result is false.
     */
    public boolean equals(Object other) {
        if (other != null && (other instanceof Hashtable)) {
            Hashtable hashtable = (Hashtable) other;
            for (Enumeration enumeration = hashtable.keys(); enumeration.hasMoreElements(); ) {
                Object key = enumeration.nextElement();
                Object value2 = hashtable.get(key);
                Object value1 = get(key);
                if (value1 == null || !value2.equals(value1))
                    return false;
            }

            for (Enumeration enumeration = keys(); enumeration.hasMoreElements(); ) {
                Object key = enumeration.nextElement();
                Object ownValue = get(key);
                Object otherValue = hashtable.get(key);
                if (otherValue == null || !ownValue.equals(otherValue))
                    return false;
            }

        } else {
            System.out.println("hashtable not equals because object is null or not instanceof hashtable");
            return false;
        }
        return true;
    }

}
