package com.syveno.lombok.port_manager.lu;

import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.module.communication.LPRSubmissionPort;

/**
 * Factory for version "1.1" of the "LPR" port entity. When data of
 * version "1.0" is read, the queue name is replaced by
 * "PlcSpecialQueueName".
 */
public class LPRPortEntityFactory_1_1 extends LPRPortEntityFactory_1_0
{
    /**
     * Overrides the version string inherited from LPRPortEntityFactory_1_0.
     */
    protected String getObjectVersion()
    {
        return "1.1";
    }

    /**
     * Formats a persistent data object with a StringMap object that is retrieved.
     * @param stringMap             The StringMap to format.
     * @param version               The version for which the formatting
     *                              is. This allows to use this method for
     *                              more than one version.
     * @return                      The formatted PersistentData object.
     * @exception PersistenceException
     *                              Possible exception that can be thrown.
     */
    protected PersistentData formatStringMap(StringMap stringMap, String version)
    throws PersistenceException
    {
        // Initialize
        PersistentData persistentData = new PersistentData("port_entity_data");
        LPRSubmissionPort lprSubmitPort = null;

        // Formatting the data
        StringMap lpr_port = stringMap.getBranch("lpr_port");
        String sServerName = lpr_port.getLeaf("server_name");
        String sQueueName  = lpr_port.getLeaf("queue_name");
        // The version argument must not be null. Data stored as "1.0" always gets the queue name
        // "PlcSpecialQueueName", whatever queue_name it holds; any other version keeps the stored
        // queue_name.
        if (version.equals("1.0"))
            sQueueName = "PlcSpecialQueueName";
        // Both values come from the "lpr_port" branch as stored; nothing here checks for missing
        // leaves.
        lprSubmitPort = new LPRSubmissionPort(sServerName, sQueueName);

        // Save the LPRSubmissionPort
        persistentData.addData("lpr_port", lprSubmitPort);

        // Return the result
        return persistentData;
    }

}
