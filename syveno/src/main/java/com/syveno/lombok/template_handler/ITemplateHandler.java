package com.syveno.lombok.template_handler;

import com.syveno.framework.IObject;
import com.syveno.framework.ObjectID;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.util.ObjectUID;

/**
 * Handles a collection of template entity
 */
public interface ITemplateHandler extends IObject {

    /**
     * Create a template from the destination entity. But you will not be able
     * to add it to the ITemplateHandler because it is already associated with
     * the destination entity.
     */
    ITemplateEntity createTemplateEntity(IDestinationEntity destinationEntity);

    /**
     * Adds a template entity to the collection
     */
    ITemplateEntity addTemplateEntity(ITemplateEntity templateEntity);

    /**
     * Removes a template entity.
     */
    void removeTemplateEntity(ITemplateEntity templateEntity)
            throws TemplateHandlerException;

    /**
     * Remove all template entities from the destination entity
     */
    void removeTemplateEntities(IDestinationEntity destinationEntity);

    /**
     * Get all the template entities
     */
    ITemplateEntity[] getTemplateEntities();

    /**
     * Get the template entity from the destination entity
     */
    ITemplateEntity[] getTemplateEntities(IDestinationEntity destinationEntity);

    /**
     * Sets a template entity to be the default one. The default template is
     * stored in first position.
     */
    ITemplateEntity setDefaultTemplateEntity(ITemplateEntity templateEntity);

    /**
     * Gets a template entity to be the default one for a destination.
     */
    ITemplateEntity getDefaultTemplateEntity(IDestinationEntity destinationEntity);

    /**
     * Get as many template entities as there are with the same name.
     */
    ITemplateEntity[] getTemplateEntitiesFromName(
            IDestinationEntity destinationEntity,
            String templateName);

    /**
     * Move a template before another
     */
    void moveTemplateEntityBefore(
            ITemplateEntity movedTemplateEntity,
            ITemplateEntity existingTemplateEntity);

    /**
     * Move a template after another
     */
    void moveTemplateEntityAfter(
            ITemplateEntity movedTemplateEntity,
            ITemplateEntity existingTemplateEntity);

    /**
     * Return the number of templates
     */
    int getNbTemplates();

    /**
     * Returns the number of templates for a given destination
     */
    int getNbTemplates(IDestinationEntity destinationEntity);

    /**
     * Method getFactoryTemplateEntity.
     *
     * @param aIPrintQueueEntity_p IDestinationEntity
     * @return ITemplateEntity
     */
    ITemplateEntity getFactoryTemplateEntity(IDestinationEntity aIPrintQueueEntity_p);

    /**
     * Returns a template entity depending on the UID
     */
    ITemplateEntity getTemplateEntity(ObjectUID aObjectUID_p)
            throws TemplateHandlerException;

    /**
     * Returns a template entity depending on an ObjectID
     */
    ITemplateEntity getTemplateEntity(ObjectID anObjectID_p)
            throws TemplateHandlerException;

    /**
     * Update the template settings associated to the Destination Entity of
     * every template entities in the template collection.
     */
    void updateAssociatedDestinations(IDestinationEntity destinationEntity);
}
