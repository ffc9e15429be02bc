package com.syveno.lombok.destination_handler;

import com.syveno.framework.IService;
import com.syveno.framework.util.InvalidParameterException;
import com.syveno.lombok.device_manager.IDeviceEntity;
import com.syveno.setting_module.ISetting;
import com.syveno.util.ConstantString;

import java.util.Enumeration;

/**
 * Service that holds the destination entities and tracks which one is the default. Entities
 * returned by the create methods are not registered until addDestinationEntity is called. Lookups
 * that fail throw DestinationHandlerException, and changes with a bad argument throw
 * InvalidParameterException. Each registration change has its own event type and callback in
 * IDestinationHandlerListener.
 */
public interface IDestinationHandler
  extends IService
{
    /**
     * add a IDestinationHandlerListener
     *
     * @param listener
     */
  public void addDestinationHandlerListener(IDestinationHandlerListener listener);

    /**
     * remove a IDestinationHandlerListener
     *
     * @param listener
     * @throws InvalidParameterException
     */
  public void removeDestinationHandlerListener(IDestinationHandlerListener listener) throws InvalidParameterException;

    /**
     * remove a destination entity from the handler
     *
     * @param destinationEntity to remove from the handler
     * @throws InvalidParameterException when the destinationEntity is not correct
     */
  public void removeDestinationEntity(IDestinationEntity destinationEntity) throws InvalidParameterException;

    /**
     * remove all destination entities from the handler
     *
     * @throws InvalidParameterException when there is a problem during the removal
     */
  public void removeAllDestinationEntities() throws InvalidParameterException;

    /**
     * add a destination entity to the handler
     *
     * @param destinationEntity to add
     * @throws InvalidParameterException when the destination entity is not correct
     */
  public void addDestinationEntity(IDestinationEntity destinationEntity) throws InvalidParameterException;

    /**
     * returns a enumeration of all destination entities
     *
     * @return a Enumeration of all destination entities
     */
  public Enumeration getDestinationEntities();

    /**
     * returns the default destination entity
     *
     * @return the default detination entity
     */
  public IDestinationEntity getDefaultDestination() throws DestinationHandlerException;

    /**
     * is this destination name used
     *
     * @param destinationName to search
     * @return true if there is a destination entity with this name
     */
  public boolean isDestinationNameUsed(String destinationName);

    /**
     * set a destination as the default one
     *
     * @param destinationEntity to set as default
     * @throws InvalidParameterException when the destinationEntity doesn't exist
     */
  public void setDefaultDestination(IDestinationEntity destinationEntity) throws InvalidParameterException;

    /**
     * replace a destination by another in the destination handler
     *
     * @param destinationEntityToReplace entity to replace
     * @param destinationEntityReplacement entity to add
     */
  public void updateDestination(IDestinationEntity destinationEntityToReplace, IDestinationEntity destinationEntityReplacement);

    /**
     * Creates and returns a new basic destination entity (means only a device entity added in the destination entity, without templates or anything else)
     * The new destination is not added to the DestinationHandler
     * @param deviceEntity the corresponding destination entity
     * @return the new destination
     */
  public IDestinationEntity createBasicDestinationEntity(IDeviceEntity deviceEntity);

  /**
   * Creates and returns a new matrix copy destination entity for the device entity.
   * @param deviceEntity the device entity
   * @return the corresponding destination
   */
  public IDestinationEntity createMatrixCopyDestinationEntity(IDeviceEntity deviceEntity);

    /**
     * Creates and returns a new destination entity
     * The new destination is not added to the DestinationHandler
     * @param deviceEntity the corresponding destination entity
     * @return the new destination
     */
  public IDestinationEntity createDestinationEntity(IDeviceEntity deviceEntity);

    /**
     * returns the destination entity with the corresponding name
     * @param destinationEntityName name of the destination entity
     */
  public IDestinationEntity getDestinationFromName(String destinationEntityName) throws DestinationHandlerException;

    /**
     * sets the mode of automatic dynamic update of the destinations
     * @param mode - true for auto update / false for manual update
     */
  void setAutoUpdateMode(boolean mode);

  /**
   * ciomputes and returns the auto update mode
   */
  boolean isAutoUpdateMode();

    /**
     * Updates a destination entity with the given setting
     *
     * @param destinationEntity - the destination entity to update
     * @param setting - the setting to set
     * @return the destination entity
     */
  public IDestinationEntity updateDestinationEntity(IDestinationEntity destinationEntity, ISetting setting);

  /**
   * Updates a destination entity with the method setJobAttribute on IDestinationEntity
   * @param destinationEntity - the destination entity to actually update
   * @param name - the name of the job attribute to set
   * @param value - the value of the job attribute to set
   */
  public IDestinationEntity updateDestinationEntity(IDestinationEntity destinationEntity, ConstantString name, Object value);

    /**
     * Find a corresponding destination entity based on a name, and an entity
     * @param name - the name of the destination entity
     * @param entity - the actual device entity
     * @return - the corresponding destination entity
     */
    public IDestinationEntity findDestinationEntity(String name, IDeviceEntity entity);
}
