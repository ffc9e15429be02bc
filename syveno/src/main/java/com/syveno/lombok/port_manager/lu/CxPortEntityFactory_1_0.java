/*
 * Converts CX port entity data between the PersistentData form that CxPortEntity uses and a
 * StringMap of strings. Saving turns the CX_PORT entry into a branch with a single port_identifier
 * leaf. Loading rebuilds a CxSubmissionPort from that leaf. For example, identifier X is stored as
 * branch cx_port with leaf port_identifier = X, and loads back as new CxSubmissionPort(X).
 */
package com.syveno.lombok.port_manager.lu;

import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.lombok.port_manager.IPortPersistentAttributes;
import com.syveno.module.communication.CxSubmissionPort;

/**
 * Factory of IPortEntity objects
 */
public class CxPortEntityFactory_1_0 extends PortEntityFactory_1_0
{

	/**
	 * @see com.syveno.lombok.port_manager.lu.PortEntityFactory_1_0#formatStringMap(com.syveno.framework.persistence_service.factory.StringMap, java.lang.String)
	 */
	protected PersistentData formatStringMap(StringMap pData, String pVersion) 
		throws PersistenceException 
	{
	    PersistentData pers = new PersistentData(
			"port_entity_data");
	    // If getBranch returns null because the branch is absent, the getLeaf call below throws
	    // NullPointerException.
	    StringMap port = pData.getBranch(
	        IPortPersistentAttributes.CX_PORT);
	    pers.addData(IPortPersistentAttributes.CX_PORT, 
	        new CxSubmissionPort(
	            port.getLeaf("port_identifier")));
	    return pers;
	}

	/**
	 * @see com.syveno.lombok.port_manager.lu.PortEntityFactory_1_0#formatPersistentData(com.syveno.framework.persistence_service.PersistentData)
	 */
	protected StringMap formatPersistentData(PersistentData pData) 
		throws PersistenceException
	{
	    StringMap toReturn = new StringMap(
			"port_entity_data");
        // If getData returns null, the cast passes and getPortIdentifier throws
        // NullPointerException.
        CxSubmissionPort cxPort = (CxSubmissionPort)pData.getData(
			IPortPersistentAttributes.CX_PORT);
	    StringMap port = new StringMap(
	        "port_attributes");
	    port.addLeaf("port_identifier",
			cxPort.getPortIdentifier());
	    toReturn.addBranch(IPortPersistentAttributes.CX_PORT, 
			port);
	    return toReturn;
	}
}
