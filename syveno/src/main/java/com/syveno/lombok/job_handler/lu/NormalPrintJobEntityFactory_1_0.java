/*
 * Converts a normal print job entity between its in-memory PersistentData and a StringMap tree in
 * format version 1.0. formatPersistentData writes three things: the associated destination as its
 * object ID, the maximum document count as a decimal string, and the job as a branch built by
 * PersistentJobModule_1_0_Helper. formatStringMap reads the same three keys back and resolves the
 * destination by ID through the persistence service.
 */
package com.syveno.lombok.job_handler.lu;

import com.syveno.framework.ObjectID;
import com.syveno.framework.persistence_service.IPersistentObject;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.APersistentDataFactory;
import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.job_module.lu.NormalPrintJob;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.job_handler.IPersistentNormalPrintJobEntity;

public class NormalPrintJobEntityFactory_1_0 extends APersistentDataFactory{
	protected StringMap formatPersistentData(PersistentData persistentData) throws PersistenceException {
		StringMap stringMap = new StringMap("normal_print_job_entity");

		// Only the destination's object ID is written, so the value must be present and be an
		// IPersistentObject that is stored on its own; a missing value makes getObjectID throw a
		// NullPointerException.
		ObjectID destId = ((IPersistentObject) persistentData.getData(IPersistentNormalPrintJobEntity.ASSOCIATED_DEST)).getObjectID();
		stringMap.addLeaf(IPersistentNormalPrintJobEntity.ASSOCIATED_DEST,destId.toString());

		String strNbDocs = ((Integer)persistentData.getData(IPersistentNormalPrintJobEntity.MAX_NB_DOCS)).toString();
		stringMap.addLeaf(IPersistentNormalPrintJobEntity.MAX_NB_DOCS,strNbDocs);

		StringMap nblusMap = PersistentJobModule_1_0_Helper.toStringMap((NormalPrintJob) persistentData.getData(IPersistentNormalPrintJobEntity.GEN_JOB));
		stringMap.addBranch(IPersistentNormalPrintJobEntity.GEN_JOB,nblusMap);

		return stringMap;
	}
	protected PersistentData formatStringMap(StringMap stringMap, String persistentVersion) throws PersistenceException {
		PersistentData persistentData = new PersistentData("normal_print_job_entity");
		IDestinationEntity destEntity  = null;
		ObjectID destId =	ObjectID.fromString(stringMap.getLeaf(IPersistentNormalPrintJobEntity.ASSOCIATED_DEST));
		// The destination is fetched again by its stored ID, so it must still be retrievable from
		// the persistence service when this map is read.
		destEntity = (IDestinationEntity) getPersistenceService().getObject(destId);
		persistentData.addData(IPersistentNormalPrintJobEntity.ASSOCIATED_DEST,destEntity);

		String strMaxNbDocs = stringMap.getLeaf(IPersistentNormalPrintJobEntity.MAX_NB_DOCS);
		// The count is added as the leaf's String; no Integer conversion happens here.
		persistentData.addData(IPersistentNormalPrintJobEntity.MAX_NB_DOCS,strMaxNbDocs);

		NormalPrintJob job = null;
		// The 1.0 helper takes no version and persistentVersion is not passed on, so only the 1.0
		// job layout, without user, account or notes leaves, is read.
		job = PersistentJobModule_1_0_Helper.getNormalPrintJob(stringMap.getBranch(IPersistentNormalPrintJobEntity.GEN_JOB));
		persistentData.addData(IPersistentNormalPrintJobEntity.GEN_JOB,job);
		return persistentData;
	}
	protected String getObjectVersion() {
		return new String("1.0");
	}

}
