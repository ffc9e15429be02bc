package com.syveno.lombok.template_handler.lu;

import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.APersistentDataFactory;
import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.lombok.template_handler.ITemplatePersistentAttributes;
import com.syveno.lombok.template_handler.PersistentSettingsHelper;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingSet;

/**
 * Entity factory for template entities
 */
public class TemplateEntityFactory_1_0 extends APersistentDataFactory {

    public TemplateEntityFactory_1_0() {
    }

    /**
     * Method getObjectVersion.
     *
     * @return String
     */
    protected String getObjectVersion() {
        String lObjectVersion_l = new String("1.0");
        // new String gives a distinct instance, so version strings must be compared with equals,
        // not ==.
        return lObjectVersion_l;
    }

    /**
     * Method formatStringMap.
     *
     * @param aStringMap_p StringMap
     * @param aVersion_p   String
     * @return PersistentData
     * @throws PersistenceException
     */
    protected PersistentData formatStringMap(StringMap aStringMap_p, String aVersion_p)
            throws PersistenceException {
        // Create the template entity persistent data
        PersistentData lPersistentData_l = new PersistentData("template_entity");

        // Retrieve the associated destination
        readObject(lPersistentData_l, aStringMap_p, ITemplatePersistentAttributes.ASSOCIATED_DEST, aVersion_p);

        // Get the template tag
        StringMap lStringMap_l = aStringMap_p
                .getBranch(ITemplatePersistentAttributes.TEMPLATE);
        // Two stored layouts are read: a single template branch holding one setting set, or
        // separate doc_settings and job_settings branches.
        if (lStringMap_l != null) {
            SettingSet lSettingSet_l = PersistentSettingsHelper.getSettingSet(lStringMap_l);

            // Create all the setting descriptions
            SettingDescription[] lJobSD_l = lSettingSet_l.toSettingDescriptions();
            // The descriptions of the single set are stored under both DOC_SETTINGS and
            // JOB_SETTINGS.
            lPersistentData_l.addData(ITemplatePersistentAttributes.DOC_SETTINGS, lJobSD_l);
            lPersistentData_l.addData(ITemplatePersistentAttributes.JOB_SETTINGS, lJobSD_l);
        } else {
            lPersistentData_l.addData(ITemplatePersistentAttributes.DOC_SETTINGS,
                    PersistentSettingsHelper
                            .getSettingDescriptions(aStringMap_p
                                    .getBranch(ITemplatePersistentAttributes.DOC_SETTINGS)));
            lPersistentData_l.addData(ITemplatePersistentAttributes.JOB_SETTINGS,
                    PersistentSettingsHelper
                            .getSettingDescriptions(aStringMap_p
                                    .getBranch(ITemplatePersistentAttributes.JOB_SETTINGS)));
        }

        // Retrieve the name of the template
        lPersistentData_l.addData(ITemplatePersistentAttributes.TEMPLATE_NAME,
                aStringMap_p.getLeaf(ITemplatePersistentAttributes.TEMPLATE_NAME));

        // Set if this template entity should be set as default
        lPersistentData_l.addData(ITemplatePersistentAttributes.IS_DEFAULT,
                new Boolean(aStringMap_p.getLeaf(ITemplatePersistentAttributes.IS_DEFAULT)));
        // IS_DEFAULT is parsed with Boolean(String): "true" in any letter case gives true; "yes",
        // "1" or a missing leaf (null) give false.
        return lPersistentData_l;
    }

    /**
     * Method formatPersistentData.
     *
     * @param aPersistentData_p PersistentData
     * @return StringMap
     * @throws PersistenceException
     */
    protected StringMap formatPersistentData(PersistentData aPersistentData_p)
            throws PersistenceException {
        // Create a tag for the template entity
        StringMap lStringMap_l = new StringMap("template_entity");

        // Set the associated destination
        writeObject(aPersistentData_p, lStringMap_l, ITemplatePersistentAttributes.ASSOCIATED_DEST);

        // Set the name of the template
        lStringMap_l.addLeaf(ITemplatePersistentAttributes.TEMPLATE_NAME,
                (String) aPersistentData_p.getData(ITemplatePersistentAttributes.TEMPLATE_NAME));

        // Set if this template entity is a default one
        lStringMap_l.addLeaf(ITemplatePersistentAttributes.IS_DEFAULT,
                ((Boolean) aPersistentData_p
                        .getData(ITemplatePersistentAttributes.IS_DEFAULT))
                        .toString());

        // Set the document/jobs settings
        lStringMap_l
                .addBranch(ITemplatePersistentAttributes.DOC_SETTINGS,
                        PersistentSettingsHelper.toStringMap((SettingDescription[]) aPersistentData_p
                                .getData(ITemplatePersistentAttributes.DOC_SETTINGS)));
        // Settings are always written as the two separate branches, so this factory never writes
        // the single template branch.
        lStringMap_l
                .addBranch(ITemplatePersistentAttributes.JOB_SETTINGS,
                        PersistentSettingsHelper.toStringMap((SettingDescription[]) aPersistentData_p
                                .getData(ITemplatePersistentAttributes.JOB_SETTINGS)));
        // IS_DEFAULT was written as Boolean.toString, either "true" or "false", which
        // formatStringMap reads back unchanged.
        return lStringMap_l;
    }
}
