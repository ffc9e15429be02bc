package com.syveno.lombok.template_handler.lu;

import com.syveno.device_module.DeviceModule;
import com.syveno.device_module.IDeviceModels;
import com.syveno.framework.lu.AEntity;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.lombok.destination_handler.DestinationEntityEvent;
import com.syveno.lombok.destination_handler.DestinationNameEvent;
import com.syveno.lombok.destination_handler.DestinationTemplateEvent;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.destination_handler.IDestinationEntityListener;
import com.syveno.lombok.destination_handler.lu.DestinationEntity;
import com.syveno.lombok.device_manager.lu.DeviceEntity;
import com.syveno.lombok.template_handler.ITemplateEntity;
import com.syveno.lombok.template_handler.ITemplatePersistentAttributes;
import com.syveno.lombok.template_handler.TemplateEntityException;
import com.syveno.module.template.Template;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetBrowser;
import com.syveno.util.Log;

/**
 * A template entity stores a template associated to a destination entity
 */
public class TemplateEntity extends AEntity
        implements ITemplateEntity {

    /** True if this template entity is a default template */
    private boolean mIsDefault = false;

    /** The destination entity listener */
    private DestinationEntityListener mDestinationEntityListener = null;

    /** The template */
    private Template mTemplate = null;

    /** The destination entity */
    protected IDestinationEntity mDestinationEntity = null;

    /**
     * Leaves mTemplate and mDestinationEntity null. Nearly every method dereferences mTemplate, so
     * this entity can be used only after setInternalData has run.
     */
    public TemplateEntity() {
    }

    /**
     * Constructor for TemplateEntity. Public constructor for a template
     * entity
     *
     * @param aPrinterEntity_p The destination entity
     */
    public TemplateEntity(IDestinationEntity aPrinterEntity_p) {
        mIsDefault = false;
        mTemplate = new Template();
        // The template UID comes from this entity's ObjectID. setTemplate later accepts only a
        // template that carries this same UID.
        mTemplate.setObjectUID(getObjectID().toObjectUID());
        // Called last because it needs mTemplate. It either clones the destination's settings into
        // the template or re-applies the current ones on top of them.
        setAssociatedDestinationEntity(aPrinterEntity_p);
    }

    /**
     * Method setDocumentSettingValue.
     *
     * @param aSettingDescription_p SettingDescription
     * @return SettingSet
     */
    public SettingSet setDocumentSettingValue(SettingDescription aSettingDescription_p) {

        // First apply the changes on the active device
        SettingSet lSettingSet = mDestinationEntity.getDevice().onSetDocumentSettingValue(
                mTemplate.getSettingSet(), aSettingDescription_p);
        // Then apply the resulting settings on the template
        mTemplate.getSettingSet().mergeWith(lSettingSet);

        // Returns what the device produced, not the merged template set. mDestinationEntity must
        // be set, otherwise the device call throws NullPointerException.
        return lSettingSet;
    }

    /**
     * Method setDocumentSettingValues.
     *
     * @param aSettingDescription_p SettingDescription[]
     * @return SettingSet
     */
    public SettingSet setDocumentSettingValues(SettingDescription[] aSettingDescription_p) {

        // First apply the changes on the active device
        SettingSet lSettingSet = mDestinationEntity.getDevice().onSetDocumentSettingValues(
                mTemplate.getSettingSet(), aSettingDescription_p);
        // Then apply the resulting settings on the template
        mTemplate.getSettingSet().mergeWith(lSettingSet);

        return lSettingSet;
    }

    /**
     * Method setJobSettingValue.
     *
     * @param aSettingDescription_p SettingDescription
     * @return SettingSet
     */
    public SettingSet setJobSettingValue(SettingDescription aSettingDescription_p) {
        // First apply the changes on the active device
        SettingSet lSettingSet = mDestinationEntity.getDevice().onSetJobSettingValue(
                mTemplate.getSettingSet(), aSettingDescription_p);
        // Then apply the resulting settings on the template
        mTemplate.getSettingSet().mergeWith(lSettingSet);

        return lSettingSet;
    }

    /**
     * Method setJobSettingValues.
     *
     * @param aSettingDescription_p SettingDescription[]
     * @return SettingSet
     */
    public SettingSet setJobSettingValues(SettingDescription[] aSettingDescription_p) {
        // First apply the changes on the active device
        SettingSet lSettingSet = mDestinationEntity.getDevice().onSetJobSettingValues(
                mTemplate.getSettingSet(), aSettingDescription_p);
        // Then apply the resulting settings on the template
        mTemplate.getSettingSet().mergeWith(lSettingSet);

        return lSettingSet;
    }

    /**
     * Method setInternalData.
     *
     * @param aPersistentData_p PersistentData
     * @throws PersistenceException
     */
    protected void setInternalData(PersistentData aPersistentData_p)
            throws PersistenceException {
        // Create the template
        mTemplate = new Template();
        // Then set the name of the template
        mTemplate.setName((String) aPersistentData_p.getData(ITemplatePersistentAttributes.TEMPLATE_NAME));

        // Get the document setting set
        SettingDescription[] lDocSettings = (SettingDescription[]) aPersistentData_p
                .getData(ITemplatePersistentAttributes.DOC_SETTINGS);
        // Get the job setting set
        SettingDescription[] lJobSettings = (SettingDescription[]) aPersistentData_p
                .getData(ITemplatePersistentAttributes.JOB_SETTINGS);
        mTemplate.setObjectUID(getObjectID().toObjectUID());
        // The destination must be set before any settings are applied, because every
        // set...SettingValues call goes through its device. Setting it also clears mIsDefault, so
        // the flag is read only afterwards.
        setAssociatedDestinationEntity((IDestinationEntity) aPersistentData_p
                .getData(ITemplatePersistentAttributes.ASSOCIATED_DEST));

        // Set if the entity is a default entity
        mIsDefault = ((Boolean) aPersistentData_p.getData(ITemplatePersistentAttributes.IS_DEFAULT)).booleanValue();

        // Set the setting data
        setDocumentSettingValues(lDocSettings);
        setJobSettingValues(lJobSettings);

        setDocumentSettingValues(lDocSettings);
        setJobSettingValues(lJobSettings);
    }

    /**
     * Method getInternalData.
     *
     * @return PersistentData
     * @throws PersistenceException
     */
    protected PersistentData getInternalData()
            throws PersistenceException {
        // These keys must match the ones read by TemplateEntityFactory_1_0.formatPersistentData.
        // The destination is stored as an object and the default flag as a Boolean.
        PersistentData lPersistentData = new PersistentData("template_entity_data");
        // Set the name
        lPersistentData.addData(ITemplatePersistentAttributes.TEMPLATE_NAME, mTemplate.getName());
        // Set the associated destination entity
        lPersistentData.addData(ITemplatePersistentAttributes.ASSOCIATED_DEST, mDestinationEntity);
        // Set the document settings
        lPersistentData.addData(ITemplatePersistentAttributes.DOC_SETTINGS, mTemplate.browseDocumentSettings()
                .toSettingDescriptions());
        // Set the job settings
        lPersistentData.addData(ITemplatePersistentAttributes.JOB_SETTINGS, mTemplate.browseJobSettings()
                .toSettingDescriptions());
        // Set if this template entity is default
        lPersistentData.addData(ITemplatePersistentAttributes.IS_DEFAULT, new Boolean(mIsDefault));
        return lPersistentData;
    }

    /**
     * Method getAssociatedDestinationEntity.
     *
     * @return IDestinationEntity
     */
    public IDestinationEntity getAssociatedDestinationEntity() {
        return mDestinationEntity;
    }

    /**
     * Method setName.
     *
     * @param aName_p String
     */
    public void setName(String aName_p) {
        mTemplate.setName(aName_p);
    }

    /**
     * Method getName.
     *
     * @return String
     */
    public String getName() {
        return mTemplate.getName();
    }

    /**
     * Method setAsDefault.
     *
     * @param aAsDefault_p boolean
     */
    public void setAsDefault(boolean aAsDefault_p) {
        mIsDefault = aAsDefault_p;
    }

    /**
     * Method isDefault.
     *
     * @return boolean
     */
    public boolean isDefault() {
        return mIsDefault;
    }

    /**
     * Method setAssociatedDestinationEntity.
     *
     * @param aIPrinterEntity_p IDestinationEntity
     */
    public void setAssociatedDestinationEntity(IDestinationEntity aIPrinterEntity_p) {
        // Passing the current destination again changes nothing. For a new destination, the
        // listener is removed from the old one before the field is reassigned and registered with
        // the new one afterwards.
        if (aIPrinterEntity_p != null) {
            // Check if the same destination entity is passed.
            // In this case, do nothing
            if (!aIPrinterEntity_p.equals(mDestinationEntity)) {
                // Stop to listen to the old destination entity
                stopAutoUpdate();

                // Set the new destination entity
                mDestinationEntity = aIPrinterEntity_p;

                // Set an automatically updater
                startAutoUpdate();

                // Set the settings of the template
                if (mTemplate.getSettingSet() == null) {
                    // First association: a clone is stored rather than the destination's own
                    // SettingSet, because the setters merge into mTemplate's set.
                    mTemplate.setSettingSet((SettingSet) mDestinationEntity.getTemplate().clone());
                } else {
                    // The template already has settings: they are rebuilt on the new destination's
                    // template while keeping their current values.
                    updateTemplateFromDestination();
                }

                // This template entity is no longer the default one
                if (isDefault()) {
                    // Moving to another destination always drops the default status.
                    setAsDefault(false);
                }
            }
        } else {
            // null detaches the entity. The listener is removed and the destination cleared, but
            // the template settings are left as they are.
            if (mDestinationEntity != null && mDestinationEntityListener != null) {
                mDestinationEntity.removeDestinationEntityListener(mDestinationEntityListener);
                mDestinationEntityListener = null;
            }
            mDestinationEntity = null;
        }
    }

    /**
     * Method browseDocumentSettings.
     *
     * @return SettingSetBrowser
     */
    public SettingSetBrowser browseDocumentSettings() {
        return mTemplate.browseDocumentSettings();
    }

    /**
     * Method browseJobSettings.
     *
     * @return SettingSetBrowser
     */
    public SettingSetBrowser browseJobSettings() {
        return mTemplate.browseJobSettings();
    }

    /**
     * Method disposeObject.
     */
    protected void disposeObject() {
        // Cancel any update
        stopAutoUpdate();

        // Continue
        super.disposeObject();
    }

    /**
     * Method updateTemplateFromDestination.
     */
    protected void updateTemplateFromDestination() {
        // Retrieve the settings of the template
        SettingDescription[] lDocSD = browseDocumentSettings().toSettingDescriptions();
        // Values are captured before the set is replaced; reading them afterwards would return the
        // destination's template instead. This also runs on every destination event received
        // through the listener.
        SettingDescription[] lJobSD = browseJobSettings().toSettingDescriptions();

        // Replace the setting set with a copy of the destination's template
        mTemplate.setSettingSet((SettingSet) getAssociatedDestinationEntity().getTemplate().clone());

        // Insert the settings into the new template
        setDocumentSettingValues(lDocSD);
        // Re-applied through the device setters and merged into the fresh set, the same way
        // setDocumentSettingValues does it.
        setJobSettingValues(lJobSD);
    }

    /**
     * Method clone.
     *
     * @return Object
     */
    public Object clone() {
        // The clone starts non-default, with its own Template copy and no listener. It receives no
        // destination events until startAutoUpdate is called.
        TemplateEntity lTemplateEntity = null;
        lTemplateEntity = (TemplateEntity) super.clone();
        // Force to be a non-default template entity
        lTemplateEntity.mIsDefault = false;

        // Clone the template
        lTemplateEntity.mTemplate = (Template) mTemplate.clone();
        // The UID is taken from the clone's ObjectID, so setTemplate on the clone checks against
        // the clone, not the original.
        lTemplateEntity.mTemplate.setObjectUID(lTemplateEntity.getObjectID().toObjectUID());

        // Force an empty destination entity listener
        lTemplateEntity.mDestinationEntityListener = null;

        // Returns the new object
        return lTemplateEntity;
    }

    /**
     * To cancel any auto update of the template
     */
    public void stopAutoUpdate() {

        // Once the listener is null, further calls do nothing.
        if ((mDestinationEntity != null) && (mDestinationEntityListener != null)) {
            mDestinationEntity.removeDestinationEntityListener(mDestinationEntityListener);
            mDestinationEntityListener = null;
        }
    }

    /**
     * To start from any cancel of th autoupdate of the template
     */
    public void startAutoUpdate() {
        // At most one listener is registered. A second call adds nothing while
        // mDestinationEntityListener is set, and nothing is registered without a destination.
        if ((mDestinationEntityListener == null) && (mDestinationEntity != null)) {
            mDestinationEntityListener = new DestinationEntityListener();
            mDestinationEntity.addDestinationEntityListener(mDestinationEntityListener);
        }
    }

    /**
     * Returns the template for this template entity
     *
     * @return Template
     */
    public Template getTemplate() {
        return mTemplate;
    }

    /**
     * Method setTemplate.
     *
     * @param aTemplate_p Template
     * @throws TemplateEntityException A TemplateEntityException is thrown when
     *                                 the specified template does not match with this template
     *                                 entity.
     */
    public void setTemplate(Template aTemplate_p)
            throws TemplateEntityException {

        // Check if the specified template does match with this template entity
        if (aTemplate_p.getObjectUID().equals(getTemplate().getObjectUID())) {
            // Set the name
            setName(aTemplate_p.getName());

            // Set document and job settings
            SettingDescription[] lJobSD = aTemplate_p
                    .browseJobSettings().toSettingDescriptions();
            // Job settings are applied before document settings; each passes through the
            // destination's device like the other setters.
            setJobSettingValues(lJobSD);
            SettingDescription[] lDocSD = aTemplate_p
                    .browseDocumentSettings().toSettingDescriptions();
            setDocumentSettingValues(lDocSD);
        } else {
            // No match : raise an exception
            Log.logError(this, "setTemplate() : Cannot set the template <"
                    + aTemplate_p.getName() + "> because objectUIDs are not equal");
            // On a UID mismatch nothing has been changed, because the check comes before any
            // setter. A null aTemplate_p throws NullPointerException at the check.
            throw new TemplateEntityException(TemplateEntityException.INVALID_OBJECTID);
        }
    }

    /**
     * A default destination entity listener When the destinantion entity
     * changes, simply update the template
     */
    public class DestinationEntityListener implements IDestinationEntityListener {

        public void destinationNameChanged(DestinationNameEvent aPrinterEntityEvent_p) {
            // Destination name is not an attribute of a template
        }

        /**
         * Method destinationTemplateChanged.
         *
         * @param aPrinterEntityEvent_p DestinationTemplateEvent
         * @see com.syveno.lombok.destination_handler.IDestinationEntityListener#destinationTemplateChanged(DestinationTemplateEvent)
         */
        public void destinationTemplateChanged(DestinationTemplateEvent aPrinterEntityEvent_p) {
            // Both template and model/options changes rebuild the settings from the destination's
            // current template while keeping this template's values.
            updateTemplateFromDestination();
        }

        /**
         * Method destinationModelAndOptionsChanged.
         *
         * @param aPrinterEntityEvent_p DestinationEntityEvent
         * @see com.syveno.lombok.destination_handler.IDestinationEntityListener#destinationModelAndOptionsChanged(DestinationEntityEvent)
         */
        public void destinationModelAndOptionsChanged(DestinationEntityEvent aPrinterEntityEvent_p) {
            updateTemplateFromDestination();
        }
    }

    /**
     * Standalone self-test: it builds a simulated device, a destination and a template entity,
     * then logs OK or FAILED instead of throwing.
     */
    public static void main(String[] apString_p) {
        try {
            // Create a device entity
            DeviceEntity lSimulationEntity = new DeviceEntity(DeviceModule.createDevice(IDeviceModels.TDS400_NGC_50));
            lSimulationEntity.setPortEntity(new com.syveno.lombok.port_manager.lu.PortEntity(new com.syveno.module.communication.FSSubmissionPort()));
            lSimulationEntity.setFeedbackEnabled(false);

            // Create a destination entity
            DestinationEntity lPrinterEntity = new DestinationEntity(lSimulationEntity);

            // Instantiate the template entity
            TemplateEntity lTemplateEntity = new TemplateEntity(lPrinterEntity);

            // Template entity test
            Template lTemplate1 = lTemplateEntity.getTemplate();
            // Re-applying the entity's own template must pass the UID check.
            lTemplateEntity.setTemplate(lTemplate1);
            // The clone is taken after setTemplate. It must equal the original, and must stop
            // equalling it once renamed.
            Template lTemplate2 = (Template) lTemplateEntity.getTemplate().clone();

            // Result
            if (!lTemplate2.equals(lTemplate1)) {
                Log.logError(TemplateEntity.class, "Templates should be equal! FAILED");
            } else {
                Log.logMessage(TemplateEntity.class, "OK");
            }

            // Set the name of the second template
            lTemplate2.setName("toto");

            // Result
            if (lTemplate2.equals(lTemplate1)) {
                Log.logError(TemplateEntity.class, "Templates should NOT be equal! FAILED");
            } else {
                Log.logMessage(TemplateEntity.class, "OK");
            }

        }

        // Manage VM exception
        catch (Throwable aException) {
            // Any Throwable, including errors from device creation, is only logged; main never
            // rethrows.
            Log.logError(TemplateEntity.class, "TemplateEntity unitary test failed");
            Log.logDebug(TemplateEntity.class, aException);
        }
    }
}
