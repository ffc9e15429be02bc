package com.syveno.device_module;

import com.syveno.device_module.device.AccountLogging;
import com.syveno.device_module.device.AdvancedQueueManagement;
import com.syveno.device_module.device.Folder;
import com.syveno.device_module.device.PostScript3PDF;
import com.syveno.device_module.device.PunchUnit;
import com.syveno.device_module.device.Reinforcement;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetBrowser;
import com.syveno.setting_module.SettingSetException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Option view of one device, backed by a clone of the device's setting template. Reads go to that
 * clone, and value changes are delegated to the device, which is handed the clone.
 */
public final class DeviceOptions extends SettingSetBrowser
{

    /**
     * The device instance this class is related to.
     */
    private ADevice mDevice;

    /**
     * Builds a new DeviceOptions instance related to a given device.
     * @param parent The device of this device options class.
     */
    DeviceOptions(ADevice parent)
    {
        // The cast is needed because clone() returns Object. Cloning makes setValue work on a
        // different SettingSet object than the template the device holds.
        super((SettingSet)parent.getSettingTemplate().clone());
        this.mDevice = parent;
    }

    /**
     * Returns the device from which this options object was read.
     * @return The device.
     */
    public IDevice getDevice()
    {
        return mDevice;
    }

    /**
     * Build the setting set object which matches these device options.
     * This method is applied on this device options instance.
     * @return The setting set with these options.
     */
    public SettingSet toSettingSet()
    {
        return mSettings.getSubSettingSet(DeviceSettingPaths.DEVICE_OPTIONS);
    }

    /**
     * Returns the template job settings to use on this device.
     * This method is applied on this device options instance.
     * @return The job settings template set.
     */
    public SettingSet getJobSettings()
    {
        return mSettings.getSubSettingSet(SettingPaths.JOB_SETTINGS);
    }

    /**
     * Returns the device default document settings.
     * This method is applied on this device options instance.
     * @return The document settings subset.
     */
    public SettingSet getDocumentSettings()
    {
        return mSettings.getSubSettingSet(SettingPaths.DOCUMENT_SETTINGS);
    }

    /**
     * Alter the value of a setting in this device options.
     * This method is applied on this device options instance.
     * @param desc The new value of the setting to set.
     * @return The set of all settings impacted by this modification.
     */
    public SettingSet setValue(SettingDescription desc)
    {
        // The device gets this instance's set and reports every setting the change impacted. Only
        // paths in DEVICE_OPTIONS are returned, even when other paths were impacted.
        SettingSet list = mDevice.setSettingValue(mSettings, desc);
        list.retainAll(DeviceSettingPaths.DEVICE_OPTIONS);
        return list;
    }

    /**
     * Alter the value of all the settings in this device options.
     * This method is applied on this device options instance.
     * @param desc An array of all setting description.
     * @return The set of all settings impacted by this modification, cleaned by the options.
     */
    public SettingSet setValues(SettingDescription[] desc)
    {
        // Same narrowing as setValue, applied once to the combined result of all descriptions.
        SettingSet list = mDevice.setSettingValues(mSettings, desc);
        list.retainAll(DeviceSettingPaths.DEVICE_OPTIONS);
        return list;
    }

    /* =========================
     * TAG: Predefined settings
     * Class references of the option settings, loaded lazily by name.
     * ========================= */

    static Class folderClass;

    /**
     * @return True if folder are activated, else false.
     */
    public boolean isFolderActivated()
    {
        // The option class is loaded by name on first use and cached in the static field.
        // Unsynchronized first calls may load it twice, which is harmless because Class.forName
        // returns the same Class each time. A setting missing from the set reads as not activated.
        try{
            Folder setting =
                    (Folder)mSettings.getClonedSetting(
                            folderClass == null ? (folderClass = DeviceOptions.loadClass("com.syveno.device_module.device.Folder")) : folderClass);
            // Only the exact FOLDER_YES value counts as activated.
            return setting.getValue().equals(Folder.FOLDER_YES);
        }catch(SettingSetException sse){
            return false;
        }
    }

    static Class advancedQueueManagementClass;

    /**
     * @return True if advanced queue management is activated, else false.
     */
    public boolean isAdvancedQueueManagementActivated()
    {
        try{
            AdvancedQueueManagement setting =
                    (AdvancedQueueManagement)mSettings.getClonedSetting(
                      advancedQueueManagementClass == null ? (advancedQueueManagementClass = DeviceOptions.loadClass("com.syveno.device_module.device.AdvancedQueueManagement")) : advancedQueueManagementClass);
            return setting.getValue().equals(AdvancedQueueManagement.ADVANCED_QM_YES);
        }catch(SettingSetException sse){
            return false;
        }
    }

    static Class punchUnitClass;

    public boolean isPuncherActivated()
    {
        try{
            PunchUnit setting =
                    (PunchUnit) mSettings.getClonedSetting(
                            punchUnitClass == null ? (punchUnitClass = DeviceOptions.loadClass("com.syveno.device_module.device.PunchUnit")) : punchUnitClass);
            return setting.getValue().equals(PunchUnit.PUNCH_UNIT_YES);
        }catch(SettingSetException sse){
            return false;
        }
    }

    static Class reinforcementClass;

    public boolean isReinforcerActivated()
    {
        try{
            Reinforcement setting =
                    (Reinforcement) mSettings.getClonedSetting(
                            reinforcementClass == null ? (reinforcementClass = DeviceOptions.loadClass("com.syveno.device_module.device.Reinforcement")) : reinforcementClass);
            return setting.getValue().equals(Reinforcement.REINFORCE_YES);
        }catch(SettingSetException sse){
            return false;
        }
    }

    static Class postScript3PDFClass;

    public boolean isPostScriptLicensed()
    {
        // isPostScriptLicensed, isPSEnabled and isPDFEnabled share one cached class and the same
        // fallback of false.
        try{
            PostScript3PDF setting =
                    (PostScript3PDF) mSettings.getClonedSetting(
                            postScript3PDFClass == null ? (postScript3PDFClass = DeviceOptions.loadClass("com.syveno.device_module.device.PostScript3PDF")) : postScript3PDFClass);
            return setting.isPSLicensed();
        }catch(SettingSetException sse){
            return false;
        }
    }

    public boolean isPSEnabled()
    {
        try{
            PostScript3PDF setting =
                    (PostScript3PDF) mSettings.getClonedSetting(
                            postScript3PDFClass == null ? (postScript3PDFClass = DeviceOptions.loadClass("com.syveno.device_module.device.PostScript3PDF")) : postScript3PDFClass);
            return setting.isPSEnabled();
        }catch(SettingSetException sse){
            return false;
        }
    }

    public boolean isPDFEnabled()
    {
        try{
            PostScript3PDF setting =
                    (PostScript3PDF) mSettings.getClonedSetting(
                            postScript3PDFClass == null ? (postScript3PDFClass = DeviceOptions.loadClass("com.syveno.device_module.device.PostScript3PDF")) : postScript3PDFClass);
            return setting.isPDFEnabled();
        }catch(SettingSetException sse){
            return false;
        }
    }

    static Class accountLoggingClass;

    public boolean isAccountingActivated()
    {
        try{
            AccountLogging setting =
                (AccountLogging) mSettings.getClonedSetting(
                        accountLoggingClass == null ? (accountLoggingClass = DeviceOptions.loadClass("com.syveno.device_module.device.AccountLogging")) : accountLoggingClass);
            return setting.getValue().equals(AccountLogging.ACCOUNT_LOGGING_YES);
        }catch(SettingSetException sse){
            return false;
        }
    }

    /**
     * Overloads rather than overrides Object.equals, so Hashtable, Vector.contains and other
     * callers of equals(Object) do not use this method. Order does not matter: the options are
     * equal when both lists have the same length and every path of devOptions maps to an equal
     * value here. A null argument throws NullPointerException.
     */
    public boolean equals(DeviceOptions devOptions)
    {
        SettingDescription[] list1 = this.toSettingDescriptions();
        SettingDescription[] list2 = devOptions.toSettingDescriptions();

        boolean equal = list1.length == list2.length;
        if(equal)
        {
            Hashtable hash = new Hashtable(list1.length);
            for(int i=0; i<list1.length; i++)
            {
                // Hashtable rejects null keys and values, so a description with a null path or
                // value throws here. A repeated path keeps its last value.
                hash.put(list1[i].getSettingPath(), list1[i].getSettingValue());
            }

            Object obj;
            for(int i=0; i<list2.length && equal; i++)
            {
                obj = hash.get(list2[i].getSettingPath());
                equal = obj != null && obj.equals(list2[i].getSettingValue());
            }
        }
        return equal;
    }

    /**
     * Lists the descriptions of devOptions whose path is missing here or whose value differs.
     * Paths present only here are not reported. Example: this {A=1, B=2} and other {A=1, B=3, C=4}
     * give [B=3, C=4].
     */
    public Vector compareWith(DeviceOptions devOptions)
    {
        Vector changedSettings = new Vector();
        SettingDescription[] list1 = this.toSettingDescriptions();
        SettingDescription[] list2 = devOptions.toSettingDescriptions();
        Hashtable hash = new Hashtable(list1.length);
        Object obj;
        for(int i=0; i<list1.length; i++)
            hash.put(list1[i].getSettingPath(), list1[i].getSettingValue());

        for(int i=0; i<list2.length; i++)
        {
            obj = hash.get(list2[i].getSettingPath());
            if((obj == null) || (!obj.equals(list2[i].getSettingValue())))
                changedSettings.addElement(list2[i]);
        }

        return changedSettings;
    }

    /**
     * ClassNotFoundException becomes NoClassDefFoundError, an Error, so the SettingSetException
     * handlers above do not catch it and a missing option class reaches the caller.
     */
    static Class loadClass(String name){
        try{
        return Class.forName(name);
        }catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
