package com.syveno.lombok.destination_handler.lu;

import com.syveno.framework.ObjectID;
import com.syveno.framework.util.HashtableCollection;
import com.syveno.framework.util.InvalidParameterException;
import com.syveno.lombok.destination_handler.IDestinationEntity;

/**
 * The class implements the collection of Destination Entities 
 * managed by the destination handler. It is implemented as a 
 * collection of pairs (ObjectID, DestinationEntity).
 */

public class DestinationCollection extends HashtableCollection
{

	/**
	 * Add a Destination Entity to the collection
	 *
	 * @param p_destinationEntity the Destination Entity to be added
	 * @exception InvalidParameterException
	 */

	public void addDestinationEntity(
		IDestinationEntity p_destinationEntity)
		throws InvalidParameterException
	{
		
		/**
		* Store Destination Entity in collection
		*/
		
		this.addObject(
			p_destinationEntity.getObjectID(),
			p_destinationEntity);
				
	}
	
	/**
	 * Remove a Destination Entity from the collection
	 *
	 * @param p_destinationEntity the Destination Entity to be removed
	 * @exception InvalidParameterException
	 */

	public void removeDestinationEntity(
		IDestinationEntity p_destinationEntity)
		throws InvalidParameterException
	{
		
		/**
		* Remove Destination Entity from collection
		*/
		
		this.removeObject(p_destinationEntity.getObjectID());
			
	}
	
	/**
	 * Get a Destination Entity from the collection
	 *
	 * @param p_destinationID the object ID of the entity
	 * @return IDestinationEntity the Destination Entity associated 
	 *								 to the ObjectID
	 */
	
	public IDestinationEntity getDestinationEntity(ObjectID p_destinationID)
		throws InvalidParameterException
	{
		
		/**
		* Get Destination Entity from collection
		*/
		
		return(IDestinationEntity)this.getObject(p_destinationID);
		
	}
	
}
