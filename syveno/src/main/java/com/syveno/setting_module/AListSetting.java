/*
 * Holds an ordered, resizable list of child settings whose value is the item count as an Integer.
 * setValue grows the list by cloning the template setting or shrinks it from the end, and the
 * value domain caps the count through canAddSetting. Item values are pinned to their 1-based
 * position only by insertSettingAt. Several methods inherited from the composite-style API are
 * disabled here and throw.
 */
package com.syveno.setting_module;

import com.syveno.util.Log;

import java.util.Enumeration;
import java.util.Vector;

public class AListSetting extends ASetting {

    /**
     * mValue is kept equal to the size by addSetting, insertSettingAt and removeSettingAt, but not
     * by addSubSetting; getValue always recomputes from the size.
     */
    private Vector mListSetting;
    private Class mSettingClass;
    private ISetting mTemplateSetting;

    /**
     * No value domain is set here, so canAddSetting and addSetting need setValueDomain or init
     * first.
     */
    public AListSetting() {
        mListSetting = null;
        mSettingClass = null;
        mTemplateSetting = null;

        mValue = new Integer(0);
        mListSetting = new Vector();
    }

    public final Enumeration getSubSettings() throws SettingException {
        return mListSetting.elements();
    }

    public boolean isCompatible(ISetting iSetting) {
        if (!super.isCompatible(iSetting))
            return false;
        return true;
    }

    public boolean isSubSetting(ISetting iSetting) throws SettingException {
        return true;
    }

    public boolean hasSubSettings() {
        if ((mListSetting != null) && (mListSetting.size() > 0))
            return true;
        return false;
    }

    /**
     * super.clone shares the Vector reference, so a new Vector is built. Children are copied
     * through addSubSetting, which reparents them to s and leaves the copied mValue unchanged, so
     * it still matches the count. The template is cloned and reparented as well.
     */
    public Object clone() {

        AListSetting s = (AListSetting) super.clone();
        s.mListSetting = new Vector();

        Enumeration e = null;
        try {
            e = this.getSubSettings();
        } catch (SettingException ex) {
            e = null;
        }

        while (e != null && e.hasMoreElements()) {
            ISetting subSetting = (ISetting) e.nextElement();
            s.addSubSetting((ISetting) subSetting.clone());
        }

        if (this.mTemplateSetting != null) {
            s.mTemplateSetting = (ISetting) this.mTemplateSetting.clone();
            ((ASetting) s.mTemplateSetting).mParent = s;
        } else {
            s.mTemplateSetting = null;
        }

        return s;
    }

    public boolean equals(ISetting iSetting) {
        return false;
    }

    /**
     * With a domain that allows counts up to 3 and mValue at 3, canAddSetting tests 4 and the add
     * is refused.
     */
    public void addSetting(ISetting iSetting) throws SettingException {
        if (canAddSetting()) {
            mListSetting.addElement(iSetting);
            ((ASetting) iSetting).mParent = this;
            mValue = new Integer(size());
        } else
            throw new SettingException("maximum item count reached in a setting list");
    }

    /**
     * An index past the size makes Vector throw before any bookkeeping is done.
     */
    public void insertSettingAt(ISetting iSetting, int index) {
        mListSetting.insertElementAt(iSetting, index);
        mValue = new Integer(size());
        IntegerValueRange valueDomain = new IntegerValueRange();

        try {
            // All four bounds are index + 1, so only the 1-based position is allowed; for example,
            // index 2 allows only 3. This method does not check canAddSetting.
            iSetting.setValueDomain(AValueDomain.createIntegerValueDomain(index + 1, index + 1, index + 1, index + 1));
            iSetting.setValue(new Integer(index + 1));
        } catch (SettingException e) {
            Log.logDebug(this, "insertSettingAt failure");
            Log.logDebug(this, e);
        }
        ((ASetting) iSetting).mParent = this;
    }

    /**
     * The removed setting keeps its mParent pointing at this list.
     */
    public void removeSettingAt(int i) {
        mListSetting.removeElementAt(i);
        mValue = new Integer(size());
    }

    public int size() {
        return mListSetting.size();
    }

    public ISetting getSubSetting(Class settingClass) throws SettingException {
        throw new SettingException("getSubSetting(Class) cannot be used in a AListSetting");
    }

    public ISetting getSubSetting(ISetting iSetting) throws SettingException {
        throw new SettingException("getSubSetting(ISetting) cannot be used in a AListSetting");
    }

    /**
     * Appends with no limit check and no update of mValue; clone relies on this.
     */
    public void addSubSetting(ISetting iSetting) {
        mListSetting.addElement(iSetting);
        ((ASetting) iSetting).mParent = this;
    }

    public ISetting getSettingAt(int i) {
        return (ISetting) mListSetting.elementAt(i);
    }


    /**
     * Values that are not Integer are ignored, and the domain is not checked here. For size 5 and
     * value 2, indices 4, 3 and 2 are removed. For size 1 and value 3, two template clones are
     * added; hitting the domain limit or a null template throws midway and leaves the list partly
     * grown.
     */
    public void setValue(Object value) throws SettingException, BadValueTypeException {
        if (value instanceof Integer) {
            int i = ((Integer) value).intValue();
            int j = size();
            if (j > i) {
                for (int k = j - 1; k >= i; k--)
                    removeSettingAt(k);

            } else {
                for (int l = j; l < i; l++)
                    addSettingFromTemplate();

            }
        }
    }

    public Object getValue() {
        return new Integer(size());
    }

    /**
     * Reads mValue rather than size(), so it relies on mValue tracking the count.
     */
    public boolean canAddSetting() {
        return getValueDomain().isValueAllowed(new Integer(((Integer) mValue).intValue() + 1));
    }

    public void addSettingFromTemplate() throws SettingException {
        if (mTemplateSetting == null)
            throw new SettingException("template setting is null");
        else {
            addSetting((ISetting) mTemplateSetting.clone());
        }
    }

    /**
     * The template gets this list as its parent even though it is not one of the list's items.
     */
    public void setTemplateSetting(ISetting iSetting) {
        mTemplateSetting = iSetting;
        ((ASetting) mTemplateSetting).mParent = this;
    }

    public ISetting getTemplateSetting() {
        return mTemplateSetting;
    }

}
