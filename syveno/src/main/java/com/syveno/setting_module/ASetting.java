/*
 * Base for every setting: holds a value checked against a value domain, a parent link and a
 * four-level applicability and visibility state. Values are filled in lazily from the domain
 * default, and init sets domain, then default value, then state. Family lookup climbs the parent
 * chain to its root. Equality combines compareValue, visibility and domain equality, and cloning
 * is shallow here, leaving deep copying to subclasses.
 */
package com.syveno.setting_module;

import com.syveno.setting_module.pens.PenCollection;
import com.syveno.util.ConstantString;
import com.syveno.util.IConstant;
import com.syveno.util.Log;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

public abstract class ASetting implements ISetting, IGroup, Serializable {

    // 0 = never applicable, 1 = not applicable, 2 = hidden, 3 = shown
    private int mState;
    /**
     * Stays null until the first setValue; getValue and compareValue fill it from the default on
     * first use.
     */
    protected Object mValue;
    protected ISetting mParent;
    private IValueDomain mValueDomain = null;

    /**
     * The domain must be set first because setToDefault reads it. setToDefault calls the
     * overridable setValue, so for a list it can add template items.
     */
    public void init(IValueDomain valueDomain, int state) {
        setValueDomain(valueDomain);
        setToDefault();
        setState(state);
    }

    public ASetting() {
        mParent = null;
        mState = APPLICABLE_AND_VISIBLE;
    }

    /**
     * Class.toString returns "class " plus the full name, so cutting after the last dot leaves the
     * simple name; a nested class keeps its Outer$Inner form.
     */
    public String getType() {
        String s = getClass().toString();
        s = s.substring(s.lastIndexOf(".") + 1);

        return s;
    }


    public Enumeration getSubSettings() throws SettingException {
        return new Enumeration() {
            public boolean hasMoreElements() {
                return false;
            }

            public Object nextElement() {
                throw new NoSuchElementException();
            }
        };
    }

    /**
     * A default the domain refuses turns the checked SettingException into an
     * IllegalStateException, and a null domain gives a NullPointerException.
     */
    public void setToDefault() throws RuntimeException {
        try {
            setValue(mValueDomain.getDefaultValue());
        } catch (SettingException e) {
            Log.logError(this, e.toString());
            throw new IllegalStateException(e.toString());
        }
    }

    public final IValueDomain getValueDomain() {
        return mValueDomain;
    }

    public final void setValueDomain(IValueDomain valueDomain) {
        mValueDomain = valueDomain;
    }

    /**
     * Keeps the current value if the new domain still allows it; otherwise it resets to the new
     * default.
     */
    public void setValueDomainAndAdapt(IValueDomain valueDomain) {
        mValueDomain = valueDomain;
        if (!mValueDomain.isValueAllowed(mValue))
            setToDefault();
    }

    public Object getValue() {
        if (mValue == null)
            setToDefault();
        return mValue;
    }

    /**
     * Stores the domain's equivalent value rather than the argument itself.
     */
    public void setValue(Object value) throws SettingException, BadValueTypeException {
        if (!getValueDomain().isValueAllowed(value))
            throw new SettingException(SettingException.UNSUPPORTED_VALUE);
        mValue = getValueDomain().getEquivalentValue(value);
    }

    /**
     * The nearest value is returned even when storing it fails; that failure is only logged.
     */
    public Object setNearestValidValue(Object value) {
        Object nearest = getValueDomain().getNearestValidValue(value);
        try {
            setValue(nearest);
        } catch (Throwable throwable) {
            Log.logError(this, throwable.toString());
        }
        return nearest;
    }

    public boolean isValueAllowed(Object value) throws BadValueTypeException {
        return getValueDomain().isValueAllowed(value);
    }

    public void addSubSetting(ISetting iSetting) throws SettingException {
        throw new SettingException(SettingException.HAS_NO_SUBSETTING);
    }

    public ISetting getSubSetting(Class settingClass) throws SettingException {
        throw new SettingException(SettingException.IS_NOT_SUBSETTING);
    }

    public ISetting getSubSetting(ISetting iSetting) throws SettingException {
        return getSubSetting(iSetting.getClass());
    }

    public SettingBrowser[] getChildren() {
        return new SettingBrowser[0];
    }

    /**
     * Value, domain and parent stay shared with the original; subclasses re-copy whatever must not
     * be shared.
     */
    public Object clone() {
        try {
            return (ASetting) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Numbers compare in order: argument 3 against a stored 5 gives -1. Other types give only 0 or
     * -1, and an unknown type is logged and gives -1. Different classes, such as Integer against
     * Float, throw ValuesNotComparableException; a null argument throws NullPointerException.
     */
    public int compareValue(Object value) {
        if (mValue == null)
            setToDefault();


        if (value.getClass() == mValue.getClass()) {
            int i = 0;
            if (value instanceof java.lang.Integer) {
                if (((Integer) value).intValue() == ((Integer) mValue).intValue())
                    i = 0;
                else if (((Integer) value).intValue() < ((Integer) mValue).intValue())
                    i = -1;
                else
                    i = 1;
            } else if (value instanceof java.lang.Float) {
                if (((Float) value).floatValue() == ((Float) mValue).floatValue())
                    i = 0;
                else if (((Float) value).floatValue() < ((Float) mValue).floatValue())
                    i = -1;
                else
                    i = 1;
            } else if (value instanceof ConstantString) {
                if (((IConstant) value).equals(((IConstant) mValue)))
                    i = 0;
                else
                    i = -1;
            } else if (value instanceof PenCollection) {
                if (((PenCollection) value).equals((PenCollection) mValue))
                    i = 0;
                else
                    i = -1;
            } else if (value instanceof RGBValue) {
                if (value.equals(mValue))
                    i = 0;
                else
                    i = -1;
            } else if (value instanceof String) {
                if (value.equals(mValue))
                    i = 0;
                else
                    i = -1;
            } else if (value instanceof Hashtable) {
                if (value.equals(mValue))
                    i = 0;
                else
                    i = -1;
            } else {
                Log.logWarning(this, "Unknown value type: " + value.getClass());
                i = -1;
            }
            return i;
        } else {
            Log.logError(this, "Compararing " + mValue.getClass() + " and " + value.getClass());
            throw new ValuesNotComparableException();
        }
    }

    /**
     * Climbs parents until a setting with no parent answers NO_GROUP.
     */
    public ConstantString getFamily() {
        if (getParent() != null)
            return mParent.getFamily();
        else
            return IGroup.NO_GROUP;
    }

    public ConstantString getUnit() {
        return IUnit.UNIT_NONE;
    }

    /**
     * The class needs an accessible no-argument constructor; reflection failures become
     * IllegalArgumentException, and a bad state value fails in setState after the default is set.
     */
    public static final ASetting createSetting(Class settingClass,
                                               AValueDomain valueDomain, int i) {
        try {
            ASetting setting = (ASetting) settingClass.newInstance();
            setting.init(valueDomain, i);

            return setting;
        } catch (IllegalAccessException iae) {
            iae.printStackTrace();
            throw new IllegalArgumentException(iae.toString());
        } catch (InstantiationException ie) {
            throw new IllegalArgumentException(ie.toString());
        }
    }

    /**
     * Any failure, including a class that is not an ISetting, is swallowed and null is returned.
     */
    public static ISetting createSetting(IValueDomain valueDomain, Class settingClass) throws SettingException {
        ISetting setting = null;
        try {
            setting = (ISetting) settingClass.newInstance();
            setting.setValueDomain(valueDomain);
        } catch (Exception e) {
        }
        return setting;
    }

    /**
     * A BadValueTypeException leaves comp at true, so the settings count as compatible.
     */
    public boolean isCompatible(ISetting iSetting) {
        boolean comp = true;
        try {
            comp = getValueDomain().isCompatible(iSetting.getValueDomain());
        } catch (BadValueTypeException e) {
        }

        return comp;
    }

    public boolean isSubSetting(ISetting iSetting) throws SettingException {
        throw new SettingException(SettingException.IS_NOT_SUBSETTING);
    }

    public ISetting adapt(ISetting iSetting) {
        return null;
    }

    public ISetting getParent() {
        return mParent;
    }

    public boolean hasSubSettings() {
        return false;
    }

    /**
     * Only the four known constants are accepted; anything else throws.
     */
    protected void setState(int state) {
        switch (state) {
            case NEVER_APPLICABLE:
            case NOT_APPLICABLE:
            case APPLICABLE_BUT_NOT_VISIBLE:
            case APPLICABLE_AND_VISIBLE:
                mState = state;
                break;

            default:
                throw new IllegalArgumentException("Bad state value: " + state);
        }
    }

    /**
     * Values of different classes make compareValue throw ValuesNotComparableException instead of
     * returning false.
     */
    public boolean equals(ISetting iSetting) {
        if (compareValue(iSetting.getValue()) != 0)
            return false;
        if (isVisible() != iSetting.isVisible())
            return false;
        if (!getValueDomain().equals(iSetting.getValueDomain()))
            return false;

        return true;
    }


    public boolean isApplicable() {
        switch (mState) {
            case APPLICABLE_BUT_NOT_VISIBLE:
            case APPLICABLE_AND_VISIBLE:
                return true;
            case NEVER_APPLICABLE:
            case NOT_APPLICABLE:
                return false;
        }
        return false;
    }

    /**
     * Passing true changes nothing, so this never restores applicability; NEVER_APPLICABLE is left
     * alone in both cases.
     */
    public void setApplicable(boolean applicable) {
        switch (mState) {
            case NEVER_APPLICABLE:
                break;
            default:
                if (applicable)
                    break;
                else
                    mState = NOT_APPLICABLE;
        }
    }

    public void setNeverApplicable() {
        mState = NEVER_APPLICABLE;
    }

    /**
     * Unlike forceVisibility, this leaves a NOT_APPLICABLE setting unchanged, while
     * forceVisibility makes it applicable again.
     */
    public void setVisibilityIfApplicable(boolean visible) {
        switch (mState) {
            case NOT_APPLICABLE:
            case NEVER_APPLICABLE:
                break;
            default:
                forceVisibility(visible);
        }
    }

    public void setVisibility(boolean visible) {
        forceVisibility(visible);
    }

    public void forceVisibility(boolean visible) {
        switch (mState) {
            case NEVER_APPLICABLE:
                break;
            default:
                if (visible)
                    mState = APPLICABLE_AND_VISIBLE;
                else
                    mState = APPLICABLE_BUT_NOT_VISIBLE;
        }
    }

    public boolean isVisible() {
        return mState == APPLICABLE_AND_VISIBLE;
    }

    public int getState() {
        return mState;
    }

    public Object getDefaultValue() {
        return getValueDomain().getDefaultValue();
    }

    /**
     * getValue may store the default as a side effect of printing.
     */
    public String toString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("Type: ");
        stringbuffer.append(getType());
        stringbuffer.append(" - Props: ");
        if (isApplicable())
            stringbuffer.append('A');
        if (isVisible())
            stringbuffer.append('V');
        stringbuffer.append(" - Value: ");
        stringbuffer.append(getValue().toString());
        stringbuffer.append(" - ValueDomain: ");
        stringbuffer.append(getValueDomain());

        return stringbuffer.toString();

    }
}
