/*
 * Converts a normal print job entity between PersistentData and a StringMap tree in format version
 * 1.1. The destination is written and read through the inherited writeObject and readObject. The
 * maximum document count and the job branch are handled here, the job through
 * PersistentJobModule_1_1_Helper. The stored version given to formatStringMap reaches both
 * readObject and the helper, so the job's extra attributes are read or defaulted according to the
 * version the map was written in.
 */
package com.syveno.lombok.job_handler.lu;

import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.APersistentDataFactory;
import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.job_module.lu.NormalPrintJob;
import com.syveno.lombok.job_handler.IPersistentNormalPrintJobEntity;

public class NormalPrintJobEntityFactory_1_1 extends APersistentDataFactory{
	public StringMap formatPersistentData(PersistentData persistentData) throws PersistenceException {
		StringMap stringMap = new StringMap("normal_print_job_entity");
		writeObject(persistentData,stringMap,IPersistentNormalPrintJobEntity.ASSOCIATED_DEST);
		// MAX_NB_DOCS must hold an Integer, or the cast fails; it is read back below as the leaf's
		// String.
		String strNbDocs = ((Integer)persistentData.getData(IPersistentNormalPrintJobEntity.MAX_NB_DOCS)).toString();
		stringMap.addLeaf(IPersistentNormalPrintJobEntity.MAX_NB_DOCS,strNbDocs);

		StringMap nblusMap = PersistentJobModule_1_1_Helper.toStringMap((NormalPrintJob) persistentData.getData(IPersistentNormalPrintJobEntity.GEN_JOB));
		stringMap.addBranch(IPersistentNormalPrintJobEntity.GEN_JOB,nblusMap);

		return stringMap;
	}
	public PersistentData formatStringMap(StringMap stringMap, String persistentVersion) throws PersistenceException {
		PersistentData persistentData = new PersistentData("normal_print_job_entity");
		readObject(persistentData,stringMap,IPersistentNormalPrintJobEntity.ASSOCIATED_DEST,persistentVersion);
		String strMaxNbDocs = stringMap.getLeaf(IPersistentNormalPrintJobEntity.MAX_NB_DOCS);
		persistentData.addData(IPersistentNormalPrintJobEntity.MAX_NB_DOCS,strMaxNbDocs);

		NormalPrintJob job = null;
		// The helper branches on persistentVersion: "1.1" reads the user, account, accounting and
		// notes leaves, while "1.0" fills defaults for them.
		job = PersistentJobModule_1_1_Helper.getNormalPrintJob(stringMap.getBranch(IPersistentNormalPrintJobEntity.GEN_JOB),persistentVersion);
		persistentData.addData(IPersistentNormalPrintJobEntity.GEN_JOB,job);
		return persistentData;
	}
	protected String getObjectVersion() {
		return new String("1.1");
	}
}
