package com.syveno.lombok.template_handler;

import com.syveno.framework.IObject;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.module.template.Template;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetBrowser;

/**
 * The template entity return the associated destination entity, set/get the
 * document/job settings and return the template
 */
public interface ITemplateEntity extends IObject {

    /**
     * Method setDocumentSettingValue.
     *
     * @param aSettingDescription_p SettingDescription
     * @return SettingSet
     */
    SettingSet setDocumentSettingValue(SettingDescription aSettingDescription_p);

    /**
     * Method setDocumentSettingValues.
     *
     * @param aSettingDescription_p SettingDescription[]
     * @return SettingSet
     */
    SettingSet setDocumentSettingValues(SettingDescription[] aSettingDescription_p);

    /**
     * Method setJobSettingValue.
     *
     * @param aSettingDescription_p SettingDescription
     * @return SettingSet
     */
    SettingSet setJobSettingValue(SettingDescription aSettingDescription_p);

    /**
     * Method setJobSettingValues.
     *
     * @param aSettingDescription_p SettingDescription[]
     * @return SettingSet
     */
    SettingSet setJobSettingValues(SettingDescription[] aSettingDescription_p);

    /**
     * Method getAssociatedDestinationEntity.
     *
     * @return IDestinationEntity
     */
    IDestinationEntity getAssociatedDestinationEntity();

    /**
     * Method setName.
     *
     * @param aName_p String
     */
    void setName(String aName_p);

    /**
     * Method getName.
     *
     * @return String
     */
    String getName();

    /**
     * Method setAsDefault.
     *
     * @param aAsDefault_p boolean
     */
    void setAsDefault(boolean aAsDefault_p);

    /**
     * Method isDefault.
     *
     * @return boolean
     */
    boolean isDefault();

    /**
     * Method setAssociatedDestinationEntity.
     *
     * @param aDestinationEntity_p
     */
    void setAssociatedDestinationEntity(IDestinationEntity aDestinationEntity_p);

    /**
     * Method browseDocumentSettings.
     *
     * @return SettingSetBrowser
     */
    SettingSetBrowser browseDocumentSettings();

    /**
     * Method browseJobSettings.
     *
     * @return SettingSetBrowser
     */
    SettingSetBrowser browseJobSettings();

    /**
     * Start the auto update
     */
    void startAutoUpdate();

    /**
     * Stop auto update from the destination entity
     */
    void stopAutoUpdate();

    /**
     * Returns the template for this template entity
     *
     * @return Template
     */
    Template getTemplate();

    /**
     * Method setTemplate.
     *
     * @param aTemplate_p Template
     * @throws TemplateEntityException A TemplateEntityException is thrown when
     *                                 the specified template does not match with this template
     *                                 entity.
     */
    void setTemplate(Template aTemplate_p)
            throws TemplateEntityException;
}
