/*
 * Converts the template handler's persistent data to and from a StringMap under format version
 * "1.0". Both directions store the template collection under the key "template_collection" and
 * hand the actual conversion to VectorCollectionPersistenceHelper.
 */
package com.syveno.lombok.template_handler.lu;

import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.APersistentDataFactory;
import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.framework.util.VectorCollection;
import com.syveno.framework.util.VectorCollectionPersistenceHelper;

/**
 * 
 * Class that allows to save templates.
 *
 */
public class TemplateHandlerFactory_1_0
extends com.syveno.framework.persistence_service.factory.APersistentDataFactory {

protected String getObjectVersion() {
	return new String("1.0");
}

protected PersistentData formatStringMap(StringMap p_map, String p_classVersion) throws PersistenceException {


	PersistentData mPersistentData = new PersistentData("template_handler");

	TemplateHandler mTemplateHandler = new TemplateHandler();
	VectorCollection mTemplateCollection = null;

	// The class version is passed on to the helper so it can read the stored collection branch in
	// the matching format.
	mPersistentData.addData("template_collection",
							VectorCollectionPersistenceHelper.fromStringMap
								( p_map.getBranch("template_collection"), 
								p_classVersion));

	return mPersistentData;
}

protected StringMap formatPersistentData(PersistentData persistent_data) throws PersistenceException {

	StringMap map = new StringMap("template_handler");

	// Save the template collection
	map.addBranch("template_collection", 
					VectorCollectionPersistenceHelper.getStringMap(
						(VectorCollection) persistent_data.getData("template_collection")));

	return map;
}
}
