/*
 * Encodes and decodes a normal print job for format version 1.0 as a StringMap tree.
 * toStringMap(NormalPrintJob) writes the job name, creation date and class as leaves and the
 * default and job delta setting sets as branches. It also writes one "document"+i branch per
 * document, holding its name, emulation and file stream ID. getNormalPrintJob rebuilds a job from
 * that tree and drops any document whose restore throws. toStringMap(Object[][]) separately
 * encodes a two-row setting table into a "delta_table" map.
 */
package com.syveno.lombok.job_handler.lu;

import com.syveno.framework.ObjectID;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.framework.util.FileStream;
import com.syveno.job_module.IDocument;
import com.syveno.job_module.IDocumentAttributes;
import com.syveno.job_module.IJobAttributes;
import com.syveno.job_module.IJobTypes;
import com.syveno.job_module.JobModule;
import com.syveno.job_module.lu.NormalPrintJob;
import com.syveno.lombok.template_handler.PersistentSettingsHelper;
import com.syveno.setting_module.pens.PenCollection;
import com.syveno.util.ConstantString;
import com.syveno.util.stream.IFileStream;

public class PersistentJobModule_1_0_Helper {
	/**
	 * Row 0 holds the setting IDs as Strings and row 1 holds the values at the same index; the
	 * count comes from row 0, so row 1 must be at least as long. For two settings the result has
	 * leaf "length" = "2" and branches comp_setting0 and comp_setting1.
	 */
	static public StringMap toStringMap(Object[][] settingTable) {
		StringMap stringMap = new StringMap("delta_table");
		ConstantString tmpId = null;
		int _deltaSetSize = settingTable[0].length;

		stringMap.addLeaf("length",new Integer(_deltaSetSize).toString());
		for(int i=0 ; i < _deltaSetSize ; i++){
			String constantSettingId = null;
			constantSettingId = (String) settingTable[0][i];
			StringMap paramStringMap = new StringMap("comp_setting");

			String type = null;
			String constantValue ="";
			constantValue = null;
			Object value = settingTable[1][i];

			// Each value is tagged I, F or C with its toString as a value leaf, or P with the pen
			// collection encoded as a value branch; any other type, including null, gets no value
			// and a null type.
			if(value instanceof Integer) {
				type = "I";
				constantValue = value.toString();
				paramStringMap.addLeaf("value",constantValue);
			}
			else if(value instanceof Float) {
				type = "F";
				constantValue = value.toString();
				paramStringMap.addLeaf("value",constantValue);
			}
			else if(value instanceof com.syveno.util.ConstantString){
				type = "C";
				constantValue = value.toString();
				paramStringMap.addLeaf("value",constantValue);
			}
			else if(value instanceof PenCollection)	{
				type = "P";
				StringMap penMap = PersistentSettingsHelper.toStringMap((PenCollection) value);
				paramStringMap.addBranch("value",penMap);
			}
			paramStringMap.addLeaf("value_type",type);
			paramStringMap.addLeaf("setting_id",constantSettingId);
			stringMap.addBranch("comp_setting"+i,paramStringMap);
		}
		return stringMap;
	}
	/**
	 * Reads the layout written by toStringMap(NormalPrintJob) and sets the job attributes to the
	 * raw leaf strings.
	 */
	static public NormalPrintJob getNormalPrintJob(StringMap stringMap){
		NormalPrintJob nblj = (NormalPrintJob) JobModule.createJob(IJobTypes.NORMAL_PRINT_JOB);
			nblj.setJobAttribute(IJobAttributes.JOB_NAME,stringMap.getLeaf(IJobAttributes.JOB_NAME.toString()));
			nblj.setJobAttribute(IJobAttributes.JOB_CREATION_DATE,stringMap.getLeaf(IJobAttributes.JOB_CREATION_DATE.toString()));
			nblj.setJobAttribute(IJobAttributes.JOB_CLASS,stringMap.getLeaf(IJobAttributes.JOB_CLASS.toString()));
			StringMap defaultSettings = stringMap.getBranch("default_setting_set");
			StringMap jobDeltaSettings = stringMap.getBranch("delta_job_settings");

			nblj.setDefaultSettingSet(PersistentSettingsHelper.getSettingSet(defaultSettings));

			nblj.setJobDeltaSettingSet(PersistentSettingsHelper.getSettingSet(jobDeltaSettings));

			StringMap documentMap = stringMap.getBranch("normal_print_job_documents");

			IDocument doc = null;
			int documentCount = documentMap.getBranchCount();
			// j is the index of the next document slot; it only advances when a document was restored
			int j = 0;
			int i = -1;
			for(int k=0;k < documentCount; k++){
				try{
					// A blank document is added first so that slot j exists for the setters; if
					// any step throws, that slot is removed again and j stays put, so the next
					// document reuses it. With three stored documents where the second fails, the
					// job ends with two, at indices 0 and 1.
					nblj.addDocument(JobModule.createDocument());
					StringMap docMap = documentMap.getBranch("document"+k);
					String docName = docMap.getLeaf(IDocumentAttributes.DOC_NAME.toString());
					String docEmu = docMap.getLeaf(IDocumentAttributes.DOC_EMULATION.toString());
					nblj.setDocumentAttribute(j,IDocumentAttributes.DOC_NAME,docName);
					nblj.setDocumentAttribute(j,IDocumentAttributes.DOC_EMULATION,ConstantString.fromString(docEmu));
					String docFileStreamId = docMap.getLeaf("document_file_stream");
					// The stream is looked up by its stored object ID, so any exception from
					// parsing the ID, the lookup or the cast drops the whole document.
					IFileStream stream = (IFileStream) Framework.getFramework().getPersistenceService().getObject(ObjectID.fromString(docFileStreamId));
					nblj.setDocumentFileStream(j,stream);
					j++;
				} catch (Exception e) {// remove doc if it could not be restored, e.g. its stream doesn't exist
					nblj.removeDocument(j);
				}
			}
		return nblj;
	}
	static public StringMap toStringMap(NormalPrintJob nblj){
		StringMap nblMap = new StringMap("normal_print_job");
		// The three job attributes must be non-null, because their toString is stored directly.
		nblMap.addLeaf(IJobAttributes.JOB_NAME.toString(),nblj.getJobAttribute(IJobAttributes.JOB_NAME).toString());
		nblMap.addLeaf(IJobAttributes.JOB_CREATION_DATE.toString(),nblj.getJobAttribute(IJobAttributes.JOB_CREATION_DATE).toString());
		nblMap.addLeaf(IJobAttributes.JOB_CLASS.toString(),nblj.getJobAttribute(IJobAttributes.JOB_CLASS).toString());
		nblMap.addBranch("default_setting_set",PersistentSettingsHelper.toStringMap(nblj.getDefaultSettingSet()));
		nblMap.addBranch("delta_job_settings",PersistentSettingsHelper.toStringMap(nblj.getJobDeltaSettingSet()));

		StringMap docMap = new StringMap("normal_print_job_documents");
		Object docAttrValue = null;
		int nbDoc = nblj.getNumberOfDocuments();
		for(int i=0;i < nbDoc; i++) {
			StringMap oneDocMap = new StringMap("document"+i);
			oneDocMap.addLeaf(IDocumentAttributes.DOC_NAME.toString(),nblj.getDocumentAttribute(i,IDocumentAttributes.DOC_NAME).toString());
			oneDocMap.addLeaf(IDocumentAttributes.DOC_EMULATION.toString(),nblj.getDocumentAttribute(i,IDocumentAttributes.DOC_EMULATION).toString());
			// Only the stream's object ID is saved, so the stream itself must already be persisted
			// for getNormalPrintJob to find it by that ID.
			Object ffs = nblj.getDocumentFileStream(i);
			// the document stream is expected to be a persisted FileStream
			oneDocMap.addLeaf("document_file_stream",((FileStream) ffs).getObjectID().toString());
			docMap.addBranch("document"+i,oneDocMap);
		}
		nblMap.addBranch("normal_print_job_documents",docMap);
		return nblMap;
	}
}
