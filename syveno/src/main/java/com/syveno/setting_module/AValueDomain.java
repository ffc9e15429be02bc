/*
 * Base for value domains. It keeps an optional default, and getNearestValidValue falls back to it
 * whenever the subclass's isValueAllowed rejects a value. Subclasses decide which values are
 * allowed and which domains are compatible. The static factories build the concrete range types
 * from plain bounds and defaults.
 */
package com.syveno.setting_module;

import com.syveno.setting_module.pens.PenCollection;
import com.syveno.util.ConstantString;
import com.syveno.util.jdk.VectorHelper;

import java.io.Serializable;
import java.util.Vector;

public abstract class AValueDomain implements
        IValueDomain, Serializable {

    private Object mDefault = null;

    public AValueDomain() {
        // With no default given, getNearestValidValue returns null for any value the subclass
        // rejects.
        this(null);
    }

    /**
     * The default may be null.
     */
    public AValueDomain(Object defaultValue) {
        mDefault = defaultValue;
    }

    public Object getDefaultValue() {
        return mDefault;
    }

    /**
     * Falls back to the default without searching for a closer allowed value.
     */
    public Object getNearestValidValue(Object value) {
        if (isValueAllowed(value))
            return value;
        else
            return getDefaultValue();
    }

    public abstract boolean isCompatible(IValueDomain valueDomain);

    /**
     * ASetting.setValue checks this before storing a value, so it decides what a setting can ever
     * hold.
     */
    public abstract boolean isValueAllowed(Object value);

    public static final EnumeratedValueRange createEnumeratedValueDomain(Vector vector, ConstantString defaultString) throws
            SettingException, BadValueTypeException {
        ConstantString[] lesStrings = new ConstantString[vector.size()];
        // The array is sized to the vector, so every element is copied.
        VectorHelper.toArray(vector,lesStrings);

        return new EnumeratedValueRange(lesStrings,defaultString);
    }

    public static final IntegerValueRange createIntegerValueDomain(int min, int max, int step, int defaultVal) throws
            SettingException {
        // The constructor takes the default before the step, the reverse of this method's
        // parameter order. For example, (1, 10, 2, 5) passes 5 as the default and 2 as the step.
        return new IntegerValueRange(min, max, defaultVal, step);
    }

    public static final FloatValueRange createFloatValueDomain(float min, float max, float defaultVal) {
        return new FloatValueRange(min, max, defaultVal);
    }

    public static final PenCollectionRange createPenCollectionValueDomain(int min, int max, PenCollection penCollection) {
        return new PenCollectionRange(min, max, penCollection);
    }

    /**
     * The identity mapping; setValue stores whatever a subclass returns here.
     */
    public Object getEquivalentValue(Object value) {
        return value;
    }

    public static final StringValueRange createStringValueDomain(String defaultValue, String
                                                                         type, int numberOfDigits) {
        return new StringValueRange(defaultValue, type, numberOfDigits);
    }


}
