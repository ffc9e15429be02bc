/*
 * Encodes and decodes a normal print job for format version 1.1 as a StringMap tree. Compared with
 * the 1.0 helper, toStringMap(NormalPrintJob) adds the user name, account name, accounting flag
 * and notes. For each document it writes every attribute as a leaf plus a delta setting branch,
 * instead of a file stream ID. getNormalPrintJob uses the version string it is given to pick which
 * job leaves to read or default. It turns the document leaves back into attributes and converts
 * emulation and added-by-ref back to their types.
 */
package com.syveno.lombok.job_handler.lu;

import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.job_module.IDocument;
import com.syveno.job_module.IDocumentAttributes;
import com.syveno.job_module.IJobAttributes;
import com.syveno.job_module.IJobTypes;
import com.syveno.job_module.JobModule;
import com.syveno.job_module.lu.NormalPrintJob;
import com.syveno.lombok.template_handler.PersistentSettingsHelper;
import com.syveno.setting_module.pens.PenCollection;
import com.syveno.util.ConstantString;

import java.util.Enumeration;

public class PersistentJobModule_1_1_Helper {
	static public StringMap toStringMap(NormalPrintJob nblj){
		StringMap nblMap = new StringMap("normal_print_job");
		nblMap.addLeaf(IJobAttributes.JOB_NAME.toString(),nblj.getJobAttribute(IJobAttributes.JOB_NAME).toString());
		nblMap.addLeaf(IJobAttributes.JOB_CREATION_DATE.toString(),nblj.getJobAttribute(IJobAttributes.JOB_CREATION_DATE).toString());
		nblMap.addLeaf(IJobAttributes.JOB_CLASS.toString(),nblj.getJobAttribute(IJobAttributes.JOB_CLASS).toString());
		// All seven job attributes must be non-null, because each is stored through toString.
		nblMap.addLeaf(IJobAttributes.JOB_USER_NAME.toString(),nblj.getJobAttribute(IJobAttributes.JOB_USER_NAME).toString());
		nblMap.addLeaf(IJobAttributes.JOB_ACCOUNT_NAME.toString(),nblj.getJobAttribute(IJobAttributes.JOB_ACCOUNT_NAME).toString());
		nblMap.addLeaf(IJobAttributes.JOB_ENABLE_ACCOUNTING.toString(),nblj.getJobAttribute(IJobAttributes.JOB_ENABLE_ACCOUNTING).toString());
		nblMap.addLeaf(IJobAttributes.JOB_NOTES.toString(),nblj.getJobAttribute(IJobAttributes.JOB_NOTES).toString());
		nblMap.addBranch("default_setting_set",PersistentSettingsHelper.toStringMap(nblj.getDefaultSettingSet()));
		nblMap.addBranch("delta_job_settings",PersistentSettingsHelper.toStringMap(nblj.getJobDeltaSettingSet()));
		StringMap docMap = new StringMap("normal_print_job_documents");
		Object docAttrValue = null;
		int nbDoc = nblj.getNumberOfDocuments();
		for(int i=0;i < nbDoc; i++) {
			StringMap oneDocMap = new StringMap("document"+i);
			IDocument document = nblj.getDocument(i);
			Enumeration enumKeys= document.getAttributeKeys();
			// Every attribute, whatever its type, is stored as its toString, which is why
			// getNormalPrintJob converts emulation and added-by-ref back from strings.
			while(enumKeys.hasMoreElements()){ // for each document attribute keys
				ConstantString key = (ConstantString)enumKeys.nextElement(); //next document attribute key
				String strValue = document.getAttribute(key).toString();// value of the document attribute key
				oneDocMap.addLeaf(key.toString(),strValue);
 			}
			oneDocMap.addBranch("document_delta_setting_set",PersistentSettingsHelper.toStringMap(nblj.getDocumentDeltaSettingSet(i)));
			docMap.addBranch("document"+i,oneDocMap);
		}
		nblMap.addBranch("normal_print_job_documents",docMap);
		return nblMap;
	}
	static public NormalPrintJob getNormalPrintJob(StringMap stringMap,String strVersion){
		NormalPrintJob nblj = (NormalPrintJob) JobModule.createJob(IJobTypes.NORMAL_PRINT_JOB);
		nblj.setJobAttribute(IJobAttributes.JOB_NAME,stringMap.getLeaf(IJobAttributes.JOB_NAME.toString()));
		nblj.setJobAttribute(IJobAttributes.JOB_CREATION_DATE,stringMap.getLeaf(IJobAttributes.JOB_CREATION_DATE.toString()));
		nblj.setJobAttribute(IJobAttributes.JOB_CLASS,stringMap.getLeaf(IJobAttributes.JOB_CLASS.toString()));
		// For "1.1" the accounting leaf is parsed with new Integer, so a missing or non-numeric
		// value throws NumberFormatException out of this method; notes are set only when their
		// leaf exists.
		if(strVersion.equals("1.1")) {
			nblj.setJobAttribute(IJobAttributes.JOB_USER_NAME,stringMap.getLeaf(IJobAttributes.JOB_USER_NAME.toString()));
			nblj.setJobAttribute(IJobAttributes.JOB_ACCOUNT_NAME,stringMap.getLeaf(IJobAttributes.JOB_ACCOUNT_NAME.toString()));
			nblj.setJobAttribute(IJobAttributes.JOB_ENABLE_ACCOUNTING,new Integer(stringMap.getLeaf(IJobAttributes.JOB_ENABLE_ACCOUNTING.toString()) ));
			if(stringMap.getLeaf(IJobAttributes.JOB_NOTES.toString())!=null)
				nblj.setJobAttribute(IJobAttributes.JOB_NOTES,stringMap.getLeaf(IJobAttributes.JOB_NOTES.toString()));
		} else if(strVersion.equals("1.0")) {
			// Maps written at 1.0 lack these attributes, so fixed defaults are set: a single space
			// for the user and account names, 0 for accounting and empty notes.
			nblj.setJobAttribute(IJobAttributes.JOB_USER_NAME," ");
			nblj.setJobAttribute(IJobAttributes.JOB_ACCOUNT_NAME," ");
			nblj.setJobAttribute(IJobAttributes.JOB_ENABLE_ACCOUNTING,new Integer(0));
			nblj.setJobAttribute(IJobAttributes.JOB_NOTES,"");
		} else {
			// Any other version only prints a warning and leaves these four attributes as the
			// newly created job has them.
			System.out.println("Warning in persistence, PersistentJobModule_1_1_Helper.java");
		}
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
				// A blank document is added before restoring so that slot j exists; any exception
				// removes that slot again, so later documents shift down by one.
				nblj.addDocument(JobModule.createDocument());
				StringMap docMap = documentMap.getBranch("document"+k);
				Enumeration enumLeaves = docMap.getLeafKeys();
				while(enumLeaves.hasMoreElements()){ //for each stringMap leaf
					String strKey = (String)enumLeaves.nextElement(); //next string map leaf
					String strValue = docMap.getLeaf(strKey);// value of the string map leaf
					// Every leaf, known or not, becomes a String attribute under the
					// ConstantString made from its key.
					nblj.setDocumentAttribute(j, ConstantString.fromString(strKey), strValue);
				}
				// Emulation comes back as text from the loop above and is replaced by the
				// ConstantString parsed from it.
				nblj.setDocumentAttribute(j, IDocumentAttributes.DOC_EMULATION, (ConstantString.fromString((String)nblj.getDocumentAttribute(j,IDocumentAttributes.DOC_EMULATION))));
				if (nblj.getDocumentAttribute(j,IDocumentAttributes.DOC_ADDED_BY_REF)!=null) {
					// Boolean(String) yields true only for "true" ignoring case, so any other
					// stored text restores as false; documents without the leaf get no
					// added-by-ref attribute.
					Boolean bool = new Boolean( (String)nblj.getDocumentAttribute(j,IDocumentAttributes.DOC_ADDED_BY_REF)).equals(Boolean.TRUE) ? Boolean.TRUE : Boolean.FALSE ;
					nblj.setDocumentAttribute(j,IDocumentAttributes.DOC_ADDED_BY_REF,bool);
				}
				// If building this setting set throws, the whole document is removed even though
				// its attributes were already set.
				nblj.setDocumentDeltaSettingSet(j,PersistentSettingsHelper.getSettingSet(docMap.getBranch("document_delta_setting_set")));
				j++;
			} catch (Exception e) {// remove doc if it could not be restored
				nblj.removeDocument(j);
			}
		}
		return nblj;
	}
	/**
	 * Encodes a two-row setting table the same way as PersistentJobModule_1_0_Helper: row 0 holds
	 * setting IDs and row 1 values, each entry becomes a comp_setting branch tagged I, F, C or P,
	 * and the count taken from row 0 goes in leaf "length".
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
}
