package com.syveno.setting_module;

import com.syveno.util.Log;
import com.syveno.util.jdk.VectorHelper;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class contains settings and offers some operations for managing them.
 * The elements of this set are the root settings, which can contain sub settings.
 */
public class SettingSet
	implements
		ISettingSet,
		Serializable {
	/**
	 * Holds at most one root setting per concrete class, because every insertion goes through
	 * setSetting. The order is insertion order. Initial capacity 30, growing by 5.
	 */
	private Vector mSettings = new Vector(30, 5); // containing all root settings, which contain sub settings


/**
 * Sets the value to a setting which is contained in the setting set. 
 * This set will be modified as the value will be set to the setting.
 * If the setting is not already contained in this set a SettingSetException will be thrown.
 * @param sd the description as base for the setting
 * @throws SettingSetException if the setting is not there.
 */
public void setValue(SettingDescription sd) throws SettingSetException {
    // get the correct setting
    ISetting s = fetchSetting(sd.getSettingPath());
    // The path is resolved against the stored objects, so the value lands in this set itself, not
    // in a copy.
    if (s != null) {
        try {
            s.setValue(sd.getSettingValue());
        } catch (SettingException se) {
            // A SettingException from the setting, such as a rejected value, becomes a
            // SettingSetException whose message names the type and the value. The original
            // exception is not attached.
            throw new SettingSetException(
                sd.getSettingPath().getSettingType().getName() + " : " + sd.getSettingValue());
        }
    }
    // else no setting to set the value to
    else
        throw new SettingSetException(sd.getSettingPath().getSettingType().getName());
}



/** 
 * The setting is put into this set. If the class of that setting is already contained in
 * this set, the already existing setting will be overwritten.
 * @param s ISetting
 */
public void setSetting(ISetting s) {
        // Matching is by exact class. A replaced setting keeps its position, so enumeration order
        // stays stable. A new class is appended at the end.
        int index = indexOf(s.getClass());
        if (index != -1)
                mSettings.setElementAt(s, index);
        else
                mSettings.addElement(s);
}
/**
 * Removes that setting, defined by passing it.
 * If there is no such setting, a SettingSetException will be thrown.
 * @param s ISetting
 * @throws SettingSetException 
 */
public void removeSetting(ISetting s) throws SettingSetException {
        int index = indexOf(s.getClass());
        if (index != -1)
                mSettings.removeElementAt(index);
        else
                throw new SettingSetException(s.getClass().getName());
}
/**
 * Removes that setting, defined by passing it.
 * If there is no such setting, a SettingSetException will be thrown.
 * @param s a SettingPath for identifying the setting
 * @throws SettingSetException
 */

public void removeSetting(SettingPath s) throws SettingSetException {
    // Only the root of the path counts, so the whole root setting is removed even when the path
    // points at a sub setting.
    int index = indexOf(s.getRoot().getSettingType());
    if (index != -1) {
        mSettings.removeElementAt(index);
        return;
    }
    throw new SettingSetException(s.getRoot().getSettingType().getName());
}
/**
 * Returns a clone of that setting indicated by the class passed.
 * The clone is needed for modifications on the setting without having side effects to the original setting.
 * If there is no such setting, a SettingSetException will be thrown. 
 * @param settingClass Class
 * @return ISetting
 * @throws SettingSetException
 */
public ISetting getClonedSetting(Class settingClass) throws SettingSetException {
    int index = indexOf(settingClass);
    if (index != -1) {
        ISetting s = (ISetting) mSettings.elementAt(index);
        // The stored setting is cloned, so changes to the result do not reach this set.
        return (ISetting) s.clone();
    }
    throw new SettingSetException(settingClass.getName());
}

/**
 * Returns a clone of that setting indicated by the SettingPath passed.
 * The clone is needed for modifications on the setting without having side effects to the original setting.
 * If there is no such setting, a SettingSetException will be thrown. 
 * @param p a SettingPath for identifying the setting
 * @return ISetting
 * @throws SettingSetException
 */

public ISetting getClonedSetting(SettingPath p) throws SettingSetException {
    Class[] pathAsArray = p.getPath();
    ISetting s, tmpSetting;
    int index;
    index = indexOf(pathAsArray[0]);
    if (index != -1) {
        s = (ISetting) mSettings.elementAt(index);
        // The root is cloned before descending, so the returned sub setting belongs to a copied
        // tree. Only the classes of the path are used here, not list indices as in fetchSetting.
        s = (ISetting) s.clone();
        try {
            for (int i = 1; i < pathAsArray.length; i++) {
                tmpSetting = s.getSubSetting(pathAsArray[i]);
                s = tmpSetting;
            }
            return s;
        } catch (SettingException se) {}
    }
    // A missing sub setting ends in the same exception as a missing root.
    throw new SettingSetException(p.getSettingType().getName());
}
/**
 * Returns the setting indicated by the SettingPath passed.
 * If there is no such setting, a SettingSetException will be thrown. 
 * @return ISetting
 * @param path SettingPath
 * @throws SettingSetException
 */
public ISetting getSetting(SettingPath path) throws SettingSetException {

    // Returns the stored object, not a clone.
    ISetting s = fetchSetting(path);

    if (s != null) {
        return s;
    } else {
        throw new SettingSetException(path.getSettingType().getName());
    }

}

/**
 * Returns an enumeration containing the different settings which are hold in this set as elements.
 * @return java.util.Enumeration
 */
public Enumeration getElements() {
        return mSettings.elements();
}
/**
 * Removes all settings.
 */
public void removeAllSettings() {
        mSettings.removeAllElements();
}
/**
 * This method sets all the settings of the passed set into this one.
 * @param settings ISettingSet
 */
public void mergeWith(ISettingSet settings) {
    // Only SettingSet instances are accepted. Any other ISettingSet fails this cast with a
    // ClassCastException.
    SettingSet newSettings = (SettingSet)settings;
    int size = newSettings.getSize();
    for (int i=0; i < size; i++) {
        // Each incoming setting is cloned, so the two sets share no objects afterwards. Settings
        // of the same class are replaced in place.
        this.setSetting((ISetting)((ISetting)newSettings.mSettings.elementAt(i)).clone());
    }
}
/**
 * Returns a clone of the SettingSet.
 * IMPORTANT: The setting returned is a clone 
 * Reimplemention of clone() of java.lang.Object
 */
public Object clone() {
        try {
                // super.clone() copies only the field reference, so both sets would share one
                // vector. A fresh vector with cloned roots is put in its place.
                SettingSet retval = (SettingSet) super.clone();
                ISetting s;
                // not the identical objects as references may be endangered!!
                retval.mSettings = new Vector(30, 5);
                int size = mSettings.size();
                for (int i = 0; i < size; i++) {
                    s = (ISetting) mSettings.elementAt(i);
                    retval.setSetting((ISetting)s.clone());
                }
                return retval;

        }
        catch (CloneNotSupportedException e) {
                throw new RuntimeException(e.toString());
        }
}

/**
 * Returns the number of root settings which are hold on this setting set.
 * @return int
 */
public int getSize() {
        return mSettings.size();
}

/** correctly implementing ISettingSet.isCompatible()
 *	  by correctly checking for visibility and value domain
 */
public boolean isCompatible(ISettingSet tar) {
        ISetting targetSetting = null;
        Vector targetClasses = new Vector();
        // The target classes are collected first, and the check runs over the target's roots. This
        // set may hold extra roots and still be compatible, but it must hold every target class.
        Enumeration classTargetEnum = tar.getElements();
        ISetting sourceSetting = null;
        while (classTargetEnum.hasMoreElements()) {
                targetClasses.addElement(classTargetEnum.nextElement().getClass());
        }

        // try each of the target setting objects
        Enumeration targetClassesEnum = targetClasses.elements();
        while (targetClassesEnum.hasMoreElements()) {

                // get index or return false in case setting is claimed to support setting
                // not supported by source setting.
                int index = indexOf((Class) targetClassesEnum.nextElement());
                if (index == -1) {
                        return false;
                }
                // get source setting
                sourceSetting = (ISetting) mSettings.elementAt(index);

                // get target setting 
                try {
                        // The target root is fetched as a clone, so the check never changes the
                        // target set.
                        targetSetting = tar.getClonedSetting(sourceSetting.getClass());
                } catch (Exception e) {
                        Log.logError(this, e.toString() + " in SettingSet.isCompatible() 1");
                }

                // same visibility?
                if (targetSetting.isVisible() != sourceSetting.isVisible()) {
                        return false;
                }
                // compatible value domains?
                if (!sourceSetting.getValueDomain().isCompatible(
                        targetSetting.getValueDomain())) {
                    return false;
                }

                // check sub settings in case of existence
                if (!sourceSetting.hasSubSettings()) {
                        continue;
                }
                
                if (!targetSetting.hasSubSettings()) {
                        return false;
                }
                try {
                        Enumeration targetSubSettingsEnum = targetSetting.getSubSettings();
                        
                        // check for each sub setting individually...
                        while (targetSubSettingsEnum.hasMoreElements()) {
                                // Each target sub setting must exist in the source. A
                                // SettingException means false, while a null result skips that sub
                                // setting.
                                ISetting targetSubSetting = (ISetting) targetSubSettingsEnum.nextElement();
                                ISetting sourceSubSetting =
                                        null;
                                try {
                                        sourceSubSetting =
                                                sourceSetting.getSubSetting(targetSubSetting.getClass());
                                        if (sourceSubSetting == null) {
                                                continue;
                                        }
                                } catch (SettingException e) { // No such setting
                                        return false;
                                }
                                // same visibility?
                                if (targetSubSetting.isVisible()
                                        != sourceSubSetting.isVisible()) {
                                        return false;
                                }
                                // compatible value domains?
                                if (!sourceSubSetting.getValueDomain().isCompatible(
                                        targetSubSetting.getValueDomain())) {
                                        return false;
                                }                        
                        }
                        
                } catch (SettingException e) {
                        Log.logError(this, e.toString() + " in SettingSet.isCompatible() 2");
                }
        }
        // everything compatible?
        return true;
}

/**
 * Returns an enumeration containing the job settings which are hold in this set as elements.
 * IMPORTANT: The setting objects returned are the setting objects of the model and must not be changed.
 * @return java.util.Enumeration
 */
public Enumeration getJobSettings() {
        // A new vector is built, but its elements are the stored settings. Job and document
        // settings together cover every root exactly once.
        Vector jobsettings = new Vector();
        Enumeration settings = mSettings.elements();
        while (settings.hasMoreElements()) {
                ISetting setting = (ISetting) settings.nextElement();
                if (setting instanceof IJobSetting) {
                        jobsettings.addElement(setting);
                }
        }
        return jobsettings.elements();
}

/**
 * Returns an enumeration containing the document settings which are hold in this set as elements.
 * IMPORTANT: The setting objects returned are the setting objects of the model and must not be changed.
 * @return java.util.Enumeration
 */
public Enumeration getDocumentSettings() {
        // This is the complement of getJobSettings: every root that is not an IJobSetting.
        Vector jobsettings = new Vector();
        Enumeration settings = mSettings.elements();
        while (settings.hasMoreElements()) {
                ISetting setting = (ISetting) settings.nextElement();
                if (!(setting instanceof IJobSetting)) {
                        jobsettings.addElement(setting);
                }
        }
        return jobsettings.elements();
}

/**
 * Returns true if a setting with that class is hold in this set.
 * @param settingClass Class
 * @return boolean
 */
 public boolean isSettingInSet(Class settingClass) {
     return indexOf(settingClass) != -1;
}

/**
 * Returns true if the setting the passed path points to is hold in this set.
 * @param p SettingPath
 * @return boolean
 */
 public boolean isSettingInSet(SettingPath p) {
     // Any failure while walking the path counts as not contained, because fetchSetting returns
     // null then.
     return fetchSetting(p) != null;
}

/**
 * Returns the defined setting of that setting class hold in this set.
 * If that setting does not exist in the set, a SettingSetException will be thrown.
 * IMPORTANT: The setting object returned is the one of the setting of the model and must not be changed.
 * Use ISetting.clone() for changing the object.
 * @param settingClass Class
 * @return ISetting
 * @throws SettingSetException
 */
public ISetting lookup(Class settingClass) throws SettingSetException {
     // The stored object is returned, so changes to it alter this set.
     int index = indexOf(settingClass);
     if (index != -1) {
             return (ISetting) mSettings.elementAt(index);
     } else {
             throw new SettingSetException(settingClass.getName());
     }
    
}



/**
 * Only classes present in both sets whose settings are unequal end up in the delta, as clones
 * taken from newSet. Roots found in just one of the sets are left out. Example: this {A=1, B=2}
 * and newSet {A=1, B=3, C=4} give {B=3}.
 */
public SettingSet getDelta(SettingSet newSet) {
    SettingSet delta = new SettingSet();
    SettingSet other = newSet;
    ISetting setting1 = null;
    ISetting setting2 = null;
    int commonSettings = mSettings.size();
    int i, ind;

    for (i = 0; i < commonSettings; i++) {

        setting1 = (ISetting) mSettings.elementAt(i);
        ind = other.indexOf(setting1.getClass());
        setting2 = (ind != -1) ? (ISetting) other.mSettings.elementAt(ind) : null;

        if ((setting2 != null) && (!setting2.equals(setting1))) {
            delta.setSetting((ISetting) setting2.clone());
        }
    }
    return delta;
}

/** 
 * This method creates a new setting set which is an optimized delta to the given set. It is optimized
 * in the sense that if only sub settings have been modified of a compound setting, only
 * the modified sub-settings (and thus not the complete compound setting) will be placed in the set.
 * @param tar ISettingSet
 * @return ISettingSet
 * @throws SettingSetException
 */

public ISettingSet getOptimizedDelta(ISettingSet tar) throws SettingSetException {
    SettingSet set = new SettingSet();
    ISetting setting1, setting2, setting3;
    Enumeration targetSubSettings, changedSubSettings;
    
    for (Enumeration e = this.getElements() ; e.hasMoreElements() ;) {
        setting1 =(ISetting) e.nextElement();
        // Every root class of this set must exist in the target. Otherwise the SettingSetException
        // from getClonedSetting leaves this method.
        setting2 = tar.getClonedSetting(setting1.getClass());
        if (!setting1.equals(setting2)) {
            if (setting2.hasSubSettings()) {

                    ISetting tmpset = null;
                    try {
                        targetSubSettings = setting2.getSubSettings();
                        changedSubSettings = setting1.getSubSettings();
                        // A fresh compound with the target's class and value domain receives only
                        // the differing sub settings.
                        tmpset = ASetting.createSetting(setting2.getValueDomain(),setting2.getClass());
                        while(changedSubSettings.hasMoreElements()) {
                            setting1 = (ISetting)changedSubSettings.nextElement();
                            // Sub settings are paired by position, so both compounds must list
                            // them in the same order, and the target must have at least as many.
                            setting3 = (ISetting)targetSubSettings.nextElement();
                            if (!setting1.equals(setting3)) {
                                tmpset.addSubSetting(setting3);
                            }    
                        }
                    } catch (SettingException se) {}
                    set.setSetting(tmpset);
                }
            else {
                    // For a simple setting the whole target clone goes into the result.
                    set.setSetting(setting2);
            }
        }
    }
    return set;
}
/**
* @deprecated
* Only logs a warning and returns an empty SettingSet.
* @param s ISetting
* @param newValue Object
* @return ISettingSet
*/
public ISettingSet setSettingValue(ISetting s, Object newValue) {
      Log.logError(this, "Warning: setSettingValue() was called. This method is deprecated");
      return new SettingSet();  
}
/**
 * Returns a new SettingSet containing clones of those root settings indicated by the passed SettingPathes.
 */
public SettingSet getSubSettingSet(SettingPath[] p) {
    // Only the root of each path counts. Several paths with the same root give one entry, and
    // roots not in this set are skipped. The entries are clones.
    SettingSet retval = new SettingSet();
    ISetting setting;
    int index;
    for (int i=0; i<p.length; i++) {
        index = indexOf(p[i].getRoot().getSettingType());
        if (index != -1) {
            setting = (ISetting)mSettings.elementAt(index);
            retval.setSetting((ISetting)setting.clone());
        }
    }
    return retval;
}

/**
 * Removes all settings from the SettingSet except those indicated by the passed SettingPathes.
 * The exceptional settings remain UNCHANGED.
 */
public void retainAll(SettingPath[] p) {
    // The kept settings are the stored objects, not clones. Their new order follows the order of
    // p.
    SettingSet retval = new SettingSet();
    ISetting setting;
    int index;
    for (int i=0; i<p.length; i++) {
        index = indexOf(p[i].getRoot().getSettingType());
        if (index != -1) {
            setting = (ISetting)mSettings.elementAt(index);
            retval.setSetting(setting);
        }
    }    
    // The old vector is emptied before it is swapped out, so anyone still holding it sees no
    // settings.
    this.mSettings.removeAllElements();
    this.mSettings = retval.mSettings;
    
}
/**
 * Puts all settings of the passed set into this set. Settings of the same class
 * already contained in this set are replaced. The settings are not cloned.
 */
public void putAll(SettingSet setSettingsToPut) {
    // Every element must be an ASetting or the cast fails. The objects are shared with the other
    // set, so later changes show in both.
    Enumeration newSettingsEnum = setSettingsToPut.mSettings.elements();
    while (newSettingsEnum.hasMoreElements())
        setSetting((ASetting)newSettingsEnum.nextElement());
    
}

/**
 * Linear search by exact class equality, so a subclass does not match its superclass. Returns the
 * first match or -1.
 */
final int indexOf( Class classToLookFor) {
        int index = -1;
        int i=0
        ,size = mSettings.size()
        ;

        while (i<size && index==-1) {
            if (mSettings.elementAt(i).getClass().equals(classToLookFor))
                        index = i;
            i++;
        }
        return index;
}
/**
 * Fetches a setting according to the SettingPath passed.
 *
 * IMPORTANT: the setting which will be returned is the REAL STORED setting, and not a clone!!!
 *
 */
final ISetting fetchSetting(SettingPath p) {

    // Walking the parents and inserting at the front yields the chain from the root down to p, for
    // example root, child, p.
    Vector path = new Vector(10);
    SettingPath actualNode = p;
    while (actualNode != null) {
        path.insertElementAt(actualNode, 0);
        actualNode = actualNode.getParent();
    }

    ISetting currentSetting = null;
    int index;
    // The root is taken from p.getPath()[0]. The chain built above is used from position 1 onward.
    index = indexOf(p.getPath()[0]);
    currentSetting = (index != -1) ? (ISetting) mSettings.elementAt(index) : null;

    if (currentSetting != null) {
        try {
                for (int i = 1; i < path.size(); i++) {
                    SettingPath current = (SettingPath) path.elementAt(i);
                    if (currentSetting instanceof AListSetting) {
                        int index2 = current.getIndex();
                        // In a list setting, an index of -1 or below selects the template setting
                        // instead of an element.
                        if (index2 > -1) {
                            currentSetting = ((AListSetting) currentSetting).getSettingAt(index2);
                        } else {
                            currentSetting = ((AListSetting) currentSetting).getTemplateSetting();
                
                        }
                    } else {
                        currentSetting = currentSetting.getSubSetting(current.getSettingType());
                    }
                }

        } catch (Throwable t)
        {
            // Any Throwable while descending, runtime errors included, turns into null, so callers
            // see a missing setting.
            currentSetting = null;
        }
    }

    return currentSetting;
}
/**
 * returns the root setting to that setting given as parameter.
 * @param s ISetting
 * @return ISetting
 */
ISetting getRootSetting(ISetting s) {
    // s must not be null. The loop follows the parent chain up to the first setting without a
    // parent.
    while (s.getParent() != null)
        s = s.getParent();
    return s;
}
/**
 * This method exclusively adds a setting and all its sub settings to a Vector in form of setting descriptions.
 * @param s ISetting
 * @param list Vector
 */
final void addToSettingDescriptions(ISetting s, Vector list) {
    // Pre-order: a setting is added before its sub settings. A SettingException from
    // getSubSettings marks a leaf and ends that branch.
    list.addElement(new SettingDescription(s));
    Enumeration currentSettingEnum;
    ISetting currentSetting;
    try {
        currentSettingEnum = s.getSubSettings();
        while (currentSettingEnum.hasMoreElements()) {
            currentSetting = (ISetting)currentSettingEnum.nextElement();
            addToSettingDescriptions(currentSetting,list);
        }
    } catch (SettingException se) {
        // no sub settings
    }
}

/*! 
* Returns one browser for each root. 
*/	
SettingBrowser[] getRoots() {
        // The browsers wrap the stored settings, in stored order.
        SettingBrowser[] retval = new SettingBrowser[this.mSettings.size()];
        for (int i = 0; i<retval.length; i++) {
             ISetting setting = (ISetting)mSettings.elementAt(i); 
             retval[i] = new SettingBrowser(setting);
        }
        return retval;
}

/**
 * Sets the applicability state of every root setting of this set whose type is not the root
 * of any of the passed setting paths to never applicable. No setting is removed.
 * @param p SettingPath[]
 */
public void retainAllApplicable(SettingPath[] p) {
    // prepare the hashtable with the setting types
    Hashtable hash = new Hashtable();
    // Only the root type of each path is used as key. The value only needs to be non-null.
    for (int i=0; i<p.length; i++)
        hash.put(p[i].getRoot().getSettingType(),p[i]);

    SettingSet filteredSet = new SettingSet();
    ISetting setting;
    Enumeration itEnum = getElements();

    while (itEnum.hasMoreElements()) {
        setting = (ISetting)itEnum.nextElement();
        if (hash.get(setting.getClass()) != null)
            filteredSet.setSetting(setting);
        else {
            // Nothing is removed here. Roots outside the paths are marked never applicable in
            // place, which changes the stored objects themselves.
            setting.setNeverApplicable(); // not among the passed paths
            filteredSet.setSetting(setting);
        }
    }

    this.mSettings.removeAllElements();
    this.mSettings = filteredSet.mSettings;
}
/**
 * Removes all non visible root settings from the set.
 */
public void removeNonVisibleSettings() {
    SettingSet filteredSet = new SettingSet();
    ISetting setting;
    Enumeration itEnum = getElements();

    while (itEnum.hasMoreElements()) {
        setting = (ISetting)itEnum.nextElement();
        // Only roots are checked, so invisible sub settings of a visible root stay.
        if (setting.isVisible())
            filteredSet.setSetting(setting);
    }
    this.mSettings = filteredSet.mSettings;
}

/**
 * This method dumps the settings to the debug log.
 * @param skipNonAppplicable boolean if false, all settings will be dumped. If true, only the applicable ones will be dumped
 * @param skipNonVisible boolean if false, all settings will be dumped. If true, only the visible ones will be dumped
 */
public void dumpSettings(boolean skipNonAppplicable, boolean skipNonVisible) {
    ISetting setting, subSetting;
    Enumeration elements = getElements();
    StringBuffer buffer;
    boolean applicable = false, visible = false;
    int settingNumber = 1, subSettingNumber;
    while (elements.hasMoreElements()) {
        setting = (ISetting)elements.nextElement();
        buffer = new StringBuffer();
        buffer.append("S ");
        // The counter also advances for skipped roots, so the number is the position in the set.
        // If the second root is skipped, the next line reads S 3.
        buffer.append(settingNumber);
        buffer.append(" - ");
        buffer.append(setting.toString());
        applicable = true;
        visible = true;
        if (!setting.isApplicable() && skipNonAppplicable)
            applicable = false;
        if (!setting.isVisible() && skipNonVisible)
            visible = false;
        if (applicable && visible) {
            Log.logDebug(this, buffer.toString());
            // Only one level of sub settings is logged, and only under a root that was itself
            // logged.
            if (setting.hasSubSettings()) {
                try {
                    Enumeration subSettEnum = setting.getSubSettings();
                    subSettingNumber = 1;
                    while (subSettEnum.hasMoreElements()) {
                        subSetting = (ISetting)subSettEnum.nextElement();
                        buffer = new StringBuffer();
                        applicable = visible = true;
                        if (!subSetting.isApplicable() && skipNonAppplicable)
                            applicable = false;
                        if (!subSetting.isVisible() && skipNonVisible)
                            visible = false;
                        if (applicable && visible) {
                            buffer.append("   SubS ");
                            buffer.append(settingNumber);
                            buffer.append(".");
                            buffer.append(subSettingNumber);
                            buffer.append(" - ");
                            buffer.append(subSetting.toString());
                            Log.logDebug(this, buffer.toString());
                            
                        }
                        subSettingNumber++;
                    }
                } catch (SettingException e) {}
            }
        }
    settingNumber++;
    }
}

public void dumpAllSettings() {
    Log.logDebug(this, "Dumping all settings of " + toString());
    dumpSettings(false, false);    
}
public void dumpVisibleSettings() {
    Log.logDebug(this, "Dumping VISIBLE settings of " + toString());
    dumpSettings(false, true);    
}
public void dumpApplicableSettings() {
    Log.logDebug(this, "Dumping APPLICABLE settings of " + toString());
    dumpSettings(true, false);    
}

public boolean equals(Object o) {
    if (o == null)
        return false;
    else if (o instanceof SettingSet) {
        Object value;
        // 1. create a hash map of the setting paths and the setting values
        SettingDescription[] c1  =  ((SettingSet)o).toVisibleSettingDescriptions();
        SettingDescription[] c2  =  this.toVisibleSettingDescriptions();
        
        boolean retval = (c1.length == c2.length);
        if (retval) {
            Hashtable hash = new Hashtable(2*c1.length);
            for (int i=0; i<c1.length; i++)
                hash.put(c1[i].getSettingPath().toString(),c1[i].getSettingValue());

            int i = 0;
            while (i<c2.length && retval) {
                value = hash.get(c2[i].getSettingPath().toString());
                // A null value in the other set counts as unequal.
                retval = value != null && value.equals(c2[i].getSettingValue());
                i++;
            }
        }
        
 

        return retval;
    } else
        return false;
}
/**
 * Checks if the setting the passed path points to is visible within the SettingSet.
 * If there is no setting fitting to the passed SettingPath, it will be considered as not visible.
 * @param setting SettingPath
 * @return boolean
 */
public boolean isSettingVisibleInSet(SettingPath setting) {
    // Only the target's own visibility is checked, not that of its parents.
    ISetting s = fetchSetting(setting);
    if (s==null)
        return false;
    else
        return s.isVisible();
}

/**
 * Collects all settings of every root in pre-order, regardless of visibility or state.
 */
public SettingDescription[] toSettingDescriptions() {
    Vector list = new Vector();
    ISetting setting;

    for (Enumeration allSets = mSettings.elements(); allSets.hasMoreElements(); ) {
        setting = (ISetting) allSets.nextElement();
        addToSettingDescriptions(setting,list);
    }

    SettingDescription[] retval = new SettingDescription[list.size()];
    VectorHelper.toArray(list, retval);
    return retval;
}
/**
 * Converts this setting set into an array of setting descriptions. Only those settings and all their 
 * sub settings will be contained within this array which are visible in this set.
 * The resulting array has a size of 0 if no setting is visible (resulting from an empty set or
 * all settings are non visible.
 * @return SettingDescription[]
 */
public SettingDescription[] toVisibleSettingDescriptions() {
    Vector list = new Vector();
    ISetting setting;

    for (Enumeration allSets = mSettings.elements(); allSets.hasMoreElements(); ) {
        setting = (ISetting) allSets.nextElement();
        addToVisibleSettingDescriptions(setting,list);
    }

    SettingDescription[] retval = new SettingDescription[list.size()];
    VectorHelper.toArray(list, retval);
    return retval;
}
/**
 * This method exclusively adds a visible setting and all its visible sub settings to a Vector in form of setting descriptions.
 * If the setting has a state set to no visible, the vector will not be extended.
 * @param s ISetting
 * @param list Vector
 */
final void addToVisibleSettingDescriptions(ISetting s, Vector list) {
    // An invisible setting hides its whole subtree, visible children included.
    if (s.isVisible()) {
        list.addElement(new SettingDescription(s));
        Enumeration currentSettingEnum;
        ISetting currentSetting;
        try {
            currentSettingEnum = s.getSubSettings();
            while (currentSettingEnum.hasMoreElements()) {
                currentSetting = (ISetting)currentSettingEnum.nextElement();
                addToVisibleSettingDescriptions(currentSetting,list);
            }
        } catch (SettingException se) {
            // no sub settings
        }
    }
 }
 /**
  * Converts this setting set into an array of setting descriptions. Only those settings and all their 
  * sub settings will be contained within this array whose state is not never applicable.
  * The resulting array has a size of 0 if there is no such setting.
  * @return SettingDescription[]
  */
 public SettingDescription[] toApplicableSettingDescriptions() {
     Vector list = new Vector();
     ISetting setting;

     for (Enumeration allSets = mSettings.elements(); allSets.hasMoreElements(); ) {
         setting = (ISetting) allSets.nextElement();
         addToApplicableSettingDescriptions(setting,list);
     }

     SettingDescription[] retval = new SettingDescription[list.size()];
     VectorHelper.toArray(list, retval);
     return retval;
 }
 /**
  * This method exclusively adds an applicable setting and all its applicable sub settings to a Vector in form of setting descriptions.
  * If the setting has a state set to never applicable, the vector will not be extended.
  * @param s ISetting
  * @param list Vector
  */
 final void addToApplicableSettingDescriptions(ISetting s, Vector list) {
     // A setting with state 0 is skipped together with its whole subtree.
     if (s.getState() != ISetting.NEVER_APPLICABLE) {
         list.addElement(new SettingDescription(s));
         Enumeration currSettEnum;
         ISetting currentSetting;
         try {
             currSettEnum = s.getSubSettings();
             while (currSettEnum.hasMoreElements()) {
                 currentSetting = (ISetting)currSettEnum.nextElement();
                 addToApplicableSettingDescriptions(currentSetting,list);
             }
         } catch (SettingException se) {
             // no sub settings
         }
     }
  }
 
 /**
  * Converts this setting set into an array of setting descriptions. Only those settings and all their 
  * sub settings will be contained within this array whose state is never applicable.
  * The resulting array has a size of 0 if there is no such setting.
  * @return SettingDescription[]
  */
 public SettingDescription[] toNeverApplicableSettingDescriptions() {
     Vector list = new Vector();
     ISetting setting;

     for (Enumeration allSets = mSettings.elements(); allSets.hasMoreElements(); ) {
         setting = (ISetting) allSets.nextElement();
         addToNeverApplicableSettingDescriptions(setting,list);
     }

     SettingDescription[] retval = new SettingDescription[list.size()];
     VectorHelper.toArray(list, retval);
     return retval;
 }
 /**
  * This method exclusively adds a never applicable setting and all its never applicable sub settings to a Vector in form of setting descriptions.
  * If the setting has a state set to never applicable, the vector WILL be extended.
  * @param s ISetting
  * @param list Vector
  */
 final void addToNeverApplicableSettingDescriptions(ISetting s, Vector list) {
     // Only settings with state 0 are added. Descent stops at the first setting with another
     // state, so state 0 settings below it are not collected.
     if (s.getState() == ISetting.NEVER_APPLICABLE) {
         list.addElement(new SettingDescription(s));
         Enumeration currSettEnum;
         ISetting currentSetting;
         try {
             currSettEnum = s.getSubSettings();
             while (currSettEnum.hasMoreElements()) {
                 currentSetting = (ISetting)currSettEnum.nextElement();
                 addToNeverApplicableSettingDescriptions(currentSetting,list);
             }
         } catch (SettingException se) {
             // no sub settings
         }
     }
  }

  /**
   * This is the inverse of retainAllApplicable: roots among the paths are marked never applicable
   * in place, and all others are left as they are. Nothing is removed and the order is kept.
   */
  public void retainAllDifferentByNeverApplicable(SettingPath[] p) {
      Hashtable hash = new Hashtable();
      for (int i=0; i<p.length; i++) {
          hash.put(p[i].getRoot().getSettingType(),p[i]);
      }


      SettingSet filteredSet = new SettingSet();
      ISetting	setting;
      Enumeration itEnum = getElements();

      while (itEnum.hasMoreElements()) {
          setting = (ISetting)itEnum.nextElement();
          if (hash.get(setting.getClass()) == null)
              filteredSet.setSetting(setting);
          else {
              setting.setNeverApplicable(); // among the passed paths
              filteredSet.setSetting(setting);
          }
      }

      this.mSettings.removeAllElements();
      this.mSettings = filteredSet.mSettings;
    }



}
