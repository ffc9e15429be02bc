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

    public abstract boolean isValueAllowed(Object value);

    public static final EnumeratedValueRange createEnumeratedValueDomain(Vector vector, ConstantString defaultString) throws
            SettingException, BadValueTypeException {
        ConstantString[] lesStrings = new ConstantString[vector.size()];
        // The array is sized to the vector, so every element is copied.
        VectorHelper.toArray(vector,lesStrings);

        return new EnumeratedValueRange(lesStrings,defaultString);
    }

    public static final IntegerValueRange createIntegerValueDomain(int i, int j, int k, int l) throws
            SettingException {
        return new IntegerValueRange(i, j, l, k);
    }

    public static final FloatValueRange createFloatValueDomain(float f, float f1, float f2) {
        return new FloatValueRange(f, f1, f2);
    }

    public static final PenCollectionRange createPenCollectionValueDomain(int i, int j, PenCollection penCollection) {
        return new PenCollectionRange(i, j, penCollection);
    }

    /**
     * The identity mapping; setValue stores whatever a subclass returns here.
     */
    public Object getEquivalentValue(Object value) {
        return value;
    }

    public static final StringValueRange createStringValueDomain(String s, String
                                                                         s1, int i) {
        return new StringValueRange(s, s1, i);
    }


}
