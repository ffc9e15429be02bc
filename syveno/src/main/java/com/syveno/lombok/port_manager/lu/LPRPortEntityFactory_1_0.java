/*
 * Converts LPR port entity data between the PersistentData form that LPRPortEntity uses and a
 * StringMap of strings. Saving writes the port's server and queue names as two leaves of an
 * lpr_port branch. Loading builds a new LPRSubmissionPort from those leaves. For example, server S
 * and queue Q become server_name = S and queue_name = Q, and load back as new LPRSubmissionPort(S,
 * Q).
 */
package com.syveno.lombok.port_manager.lu;

import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.lombok.port_manager.IPortPersistentAttributes;
import com.syveno.module.communication.LPRSubmissionPort;

/**
 * Factory of IPortEntity objects
 */
public class LPRPortEntityFactory_1_0 extends PortEntityFactory_1_0
{

	/**
	 * @see com.syveno.lombok.port_manager.lu.PortEntityFactory_1_0#formatStringMap(com.syveno.framework.persistence_service.factory.StringMap, java.lang.String)
	 */
	protected PersistentData formatStringMap(StringMap pData, String pVersion) 
		throws PersistenceException 
	{
	    PersistentData pers = new PersistentData(
			"port_entity_data");
	    // If getBranch returns null because the branch is absent, the getLeaf calls below throw
	    // NullPointerException.
	    StringMap port = pData.getBranch(
	        IPortPersistentAttributes.LPR_PORT);
	    // Server name comes first and queue name second; swapping the arguments would swap the two
	    // values on load.
	    pers.addData(IPortPersistentAttributes.LPR_PORT, 
	        new LPRSubmissionPort(
	            port.getLeaf("server_name"),
	            port.getLeaf("queue_name")));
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
        // If getData returns null, the cast passes and getServerName throws NullPointerException.
        LPRSubmissionPort lpr = (LPRSubmissionPort)pData.getData(
			IPortPersistentAttributes.LPR_PORT);
	    StringMap port = new StringMap(
	        "port_attributes");
	    port.addLeaf("server_name",
			lpr.getServerName());
	    port.addLeaf("queue_name",
			lpr.getQueueName());
	    toReturn.addBranch(IPortPersistentAttributes.LPR_PORT, 
			port);
	    return toReturn;
	}
}
