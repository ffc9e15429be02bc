/*
 * Converts a job's attribute table to and from a StringMap named "job_attributes", using each
 * IJobAttributes key's toString() as the leaf name. toStringMap writes seven attributes as
 * strings, and getJobAttributes reads the same seven leaves back, keeping six as strings and
 * parsing the accounting flag into an Integer.
 */
package com.syveno.lombok.destination_handler.lu;

import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.job_module.IJobAttributes;

import java.util.Hashtable;

public class PersistentDestination_1_0_Helper  {

	public static  StringMap toStringMap (Hashtable attributes) {
            StringMap map = new StringMap("job_attributes");

        // All seven keys must be present in the table, because a missing entry yields null and its
        // toString() call throws NullPointerException.
        map.addLeaf(IJobAttributes.JOB_NAME.toString(), attributes.get(IJobAttributes.JOB_NAME).toString());
            map.addLeaf(IJobAttributes.JOB_CREATION_DATE.toString(), attributes.get(IJobAttributes.JOB_CREATION_DATE).toString());
            map.addLeaf(IJobAttributes.JOB_CLASS.toString(), attributes.get(IJobAttributes.JOB_CLASS).toString());
            map.addLeaf(IJobAttributes.JOB_USER_NAME.toString(), attributes.get(IJobAttributes.JOB_USER_NAME).toString());
            map.addLeaf(IJobAttributes.JOB_ACCOUNT_NAME.toString(), attributes.get(IJobAttributes.JOB_ACCOUNT_NAME).toString());
            map.addLeaf(IJobAttributes.JOB_ENABLE_ACCOUNTING.toString(), attributes.get(IJobAttributes.JOB_ENABLE_ACCOUNTING).toString());
            map.addLeaf(IJobAttributes.JOB_NOTES.toString(), attributes.get(IJobAttributes.JOB_NOTES).toString());
            return map;
	}

	/**
	 * The version argument is not consulted, so every map is read with the same leaf layout.
	 */
	public static  Hashtable getJobAttributes(StringMap map, String version) {
            Hashtable hashTable = new Hashtable(15);
       hashTable.put(IJobAttributes.JOB_NAME, map.getLeaf(IJobAttributes.JOB_NAME.toString()));
            hashTable.put(IJobAttributes.JOB_CREATION_DATE, map.getLeaf(IJobAttributes.JOB_CREATION_DATE.toString()));
            hashTable.put(IJobAttributes.JOB_CLASS, map.getLeaf(IJobAttributes.JOB_CLASS.toString()));
            hashTable.put(IJobAttributes.JOB_NOTES, map.getLeaf(IJobAttributes.JOB_NOTES.toString()));
            hashTable.put(IJobAttributes.JOB_USER_NAME, map.getLeaf(IJobAttributes.JOB_USER_NAME.toString()));
            hashTable.put(IJobAttributes.JOB_ACCOUNT_NAME, map.getLeaf(IJobAttributes.JOB_ACCOUNT_NAME.toString()));

            // The accounting leaf must hold decimal integer text: "1" becomes Integer 1, while
            // other text makes the Integer constructor throw NumberFormatException.
            hashTable.put(IJobAttributes.JOB_ENABLE_ACCOUNTING, new Integer(map.getLeaf(IJobAttributes.JOB_ENABLE_ACCOUNTING.toString())));
                       
            return hashTable;
	}
	
}
