package com.syveno.lombok.job_handler;

import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetBrowser;

/**
 * Settings of one document, bound at construction to its job, its id and the job's destination;
 * every edit is routed through that destination's device.
 */
public class DocumentSettings extends SettingSetBrowser
{
    /********** Attributs **********/
    /** The associated destination entity */
    private IDestinationEntity mDestinationEntity;
    /** the associated job entity */
    private INormalPrintJobEntity mJob;
    /** the targeted document id */
    private String mDocId;

    /********** Methods **********/

    /**Constructor with the associated job entity and a document id*/
    public DocumentSettings(INormalPrintJobEntity job, String documentId) {
        // The id is turned into an index only once, here; a later move of the document does not
        // re-resolve it.
        super(job.getDocumentSettingSet(job.getDocumentIndexOf(documentId)));
        mJob=job;
        mDocId=documentId;
        // The destination is captured now, so a later change of the job's destination is not seen
        // by this object.
        mDestinationEntity=job.getAssociatedDestination();
    }

    /**Returns the destination entity */
    public IDestinationEntity getDestinationEntity() {
        return mDestinationEntity;
    }


    /**Returns the Job Entity of the object*/
    public INormalPrintJobEntity getJob() {
        return mJob;
    }

    /** Returns the id of the associated document */
    public String getDocumentId() {
        return mDocId;
    }

    /** Modifies the value of a a setting
    * @param description the description representing the modification
    * @return the setting set returned by the device
    */
    public SettingSet setValue(SettingDescription description) {
        // The device gets the current settings before they change, and its reply is merged back;
        // this needs a destination that has a device.
        SettingSet set = mDestinationEntity.getDevice().onSetDocumentSettingValue(mSettings, description);
        mSettings.mergeWith(set);
        // Returns only the device's reply, whereas JobSettings returns the whole merged set.
        return set;
    }

    /** Modifies the values of a list of settings
    * @param descriptions the descriptions representing the modifications
    * @return the setting set returned by the device
    */
    public SettingSet setValues(SettingDescription[] descriptions) {
        SettingSet set = mDestinationEntity.getDevice().onSetDocumentSettingValues(mSettings, descriptions);
        mSettings.mergeWith(set);
        return set;
    }

    /** Methods for testing the the equality between two objects
    * @param obj The object to be compared with
    */
    public boolean equals(Object obj) {
        // Equal only when job, document id, destination and settings all match; the other object's
        // fields must be non-null.
        boolean tmp=obj instanceof DocumentSettings;
        if (tmp) {
            DocumentSettings d=(DocumentSettings)obj;
            tmp=d.mJob.equals(mJob)&&
                    d.mDocId.equals(mDocId)&&
                    d.mDestinationEntity.equals(mDestinationEntity)&&
                    d.mSettings.equals(mSettings);
        }
        return tmp;
    }
}
