/*
 * Keeps child settings in an array with at most one child per exact runtime class, because adding
 * a child whose class is already present replaces that child in place. Lookups, replacement and
 * membership tests all go through indexOf, which compares classes with equals, so a subclass
 * counts as a different key. Each added or cloned child has its mParent pointed back at its owner.
 * clone copies the whole tree deeply, and equals looks up each of this side's children on the
 * other side by class.
 */
package com.syveno.setting_module;

import com.syveno.util.Log;

import java.util.Enumeration;
import java.util.Vector;

public abstract class ACompositeSetting extends ASetting {

    /**
     * Starts empty and is replaced by an array one slot longer on each append, so arrays handed
     * out earlier are never resized.
     */
    private ISetting[] mSubSettings = new ISetting[0];

    public ACompositeSetting() {

    }

    /**
     * A child of an already-present class overwrites that slot and keeps its position; otherwise
     * the child goes at the end. The cast needs every child to extend ASetting, or a
     * ClassCastException is thrown after the array has already changed.
     */
    public void addSubSetting(ISetting iSetting) throws SettingException {
        int subIndex = indexOf(iSetting.getClass());
        if (subIndex != -1) {
            this.mSubSettings[subIndex] = iSetting;
        } else {
            ISetting[] aSettings = new ISetting[this.mSubSettings.length + 1];
            System.arraycopy(this.mSubSettings, 0, aSettings, 0, this.mSubSettings.length);
            aSettings[this.mSubSettings.length] = iSetting;
            this.mSubSettings = aSettings;
        }
        ((ASetting) iSetting).mParent = this;
    }

    /**
     * Copies the array into a Vector, so the enumeration is a snapshot that later adds or
     * replacements do not change.
     */
    public final Enumeration getSubSettings() throws SettingException {
        Vector vector = new Vector();
        vector.setSize(this.mSubSettings.length);
        for (int i = 0; i < this.mSubSettings.length; i++) {
            vector.setElementAt(this.mSubSettings[i], i);
        }
        return vector.elements();
    }

    /**
     * Needs the exact runtime class; a superclass or interface of a child finds nothing and
     * throws.
     */
    public ISetting getSubSetting(Class settingClass) throws SettingException {
        int index = indexOf(settingClass);
        if (index != -1) {
            return this.mSubSettings[index];
        } else {
            throw new SettingException(SettingException.IS_NOT_SUBSETTING);
        }
    }

    /**
     * One browser per child, in array order, which is insertion order except that a replaced child
     * keeps its old slot.
     */
    public SettingBrowser[] getChildren() {
        SettingBrowser aBrowser[] = new SettingBrowser[mSubSettings.length];

        for (int i = 0; i < aBrowser.length; i++) {
            aBrowser[i] = new SettingBrowser(mSubSettings[i]);
        }

        return aBrowser;
    }

    public boolean isCompatible(ISetting iSetting) {
        if (!super.isCompatible(iSetting)) {
            return false;
        }
        return true;
    }

    public boolean isSubSetting(ISetting iSetting) throws SettingException {
        return indexOf(iSetting.getClass()) != -1;
    }

    public boolean hasSubSettings() {
        return true;
    }

    /**
     * super.clone leaves s sharing this array, so a fresh array is needed; otherwise clone and
     * original would share children. Each child is cloned and reparented to s.
     */
    public Object clone() {

        ACompositeSetting s = (ACompositeSetting) super.clone();

        s.mSubSettings = new ISetting[this.mSubSettings.length];
        for (int i = 0; i < this.mSubSettings.length; i++) {
            s.mSubSettings[i] = (ISetting) this.mSubSettings[i].clone();
            ((ASetting) s.mSubSettings[i]).mParent = s;
        }

        return s;
    }

    public boolean equals(ISetting iSetting) {
        if (!super.equals(iSetting))
            return false;

        // Only this side's children are looked up. A class missing on the other side throws
        // SettingException, which is printed and makes the settings unequal. A non-composite argument
        // throws ClassCastException.
        for (int i = 0; i < this.mSubSettings.length; i++) {
            try {
                if (!((ACompositeSetting) iSetting).getSubSetting(this.mSubSettings[i].getClass()).equals(this.mSubSettings[i]))
                    return false;
            } catch (SettingException e) {
                System.out.println(e.getMessage());
                return false;
            }
        }
        return true;
    }

    /**
     * A settingClass that is not composite fails the cast with ClassCastException; a child that
     * fails to add is logged and skipped, and the rest are still added.
     */
    public static final ACompositeSetting createSetting(Class settingClass,
                                                        AValueDomain valueDomain, int i, ASetting[] subSettings) {
        ACompositeSetting compositeSetting = (ACompositeSetting) ASetting.createSetting(settingClass, valueDomain, i);

        for (int j = 0; j < subSettings.length; j++) {
            try {
                compositeSetting.addSubSetting(subSettings[j]);
            } catch (SettingException e) {
                Log.logError(compositeSetting, e.getMessage());
            }
        }

        return compositeSetting;
    }

    /**
     * Linear scan; for children [A, B] and B, i reaches 2 when the loop stops, so 1 is returned.
     */
    private final int indexOf(Class settingClass) {
        boolean found = false;
        int i = 0;
        for (; i < this.mSubSettings.length && !found; i++) {
            found = this.mSubSettings[i].getClass().equals(settingClass);
        }

        // the loop increments once more after the match
        if (found)
            return i - 1;
        else
            return -1;
    }
}
