package com.syveno.lombok.port_manager.lu;

import com.syveno.framework.util.HashtableCollection;
import com.syveno.framework.util.InvalidParameterException;
import com.syveno.lombok.port_manager.IPortEntity;

/**
 * Port entities keyed by their object identifier.
 */
public class PortCollection extends HashtableCollection {

    /**
     * Add a PortEntity with its object identifier as key.
     * @parameter portEntity        The port entity to add.
     * @exception InvalidParameterException 
     */
    public void addPortEntity( IPortEntity portEntity ) 
    throws InvalidParameterException {
        // Keyed by object ID, so a second entity with the same ID lands on the same key; addObject
        // decides how that is handled.
        addObject( portEntity.getObjectID(), portEntity );
    }

    /**
     * Remove a port entity with the object identifier as key.
     * @parameter portEntity        The port entity to remove.
     * @exception InvalidParameterException 
     */
    public void removePortEntity( IPortEntity portEntity )
    throws InvalidParameterException {
        // Removal goes by object ID only, so whichever entity is stored under that ID is removed,
        // not necessarily this instance.
        removeObject( portEntity.getObjectID() );
    }

}
