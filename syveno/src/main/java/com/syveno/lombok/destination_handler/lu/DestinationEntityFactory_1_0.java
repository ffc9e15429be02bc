package com.syveno.lombok.destination_handler.lu;

import com.syveno.framework.ObjectID;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.APersistentDataFactory;
import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.lombok.device_manager.IDeviceEntity;
import com.syveno.lombok.template_handler.PersistentSettingsHelper;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.util.Hashtable;

/**
 * The class implements the Persistent Data Factory 
 * for the destination Entity objects.
 */

public class DestinationEntityFactory_1_0 extends APersistentDataFactory {
	
		/**
		 * Also passed to the attributes helper when reading.
		 */
		protected String getObjectVersion(){
			return new String("1.0");
		}
		
		/**
		 * Restore the object from its string map format
		 *
		 * @param p_stringMap the object format to be used to restore the object
		 * @return the persistent data associated with the object
		 */
	
		protected PersistentData formatStringMap(StringMap p_stringMap, String p_baseDirectory) 
				throws PersistenceException{
			PersistentData persistentData = new PersistentData("destination_data");
			readObject(persistentData,p_stringMap,"device_entity", p_baseDirectory);
			persistentData.addData("name",p_stringMap.getLeaf("name"));
			persistentData.addData("is_default",p_stringMap.getLeaf("is_default"));
			SettingSet destTemplate = null;
			destTemplate = PersistentSettingsHelper.getSettingSet(p_stringMap.getBranch("template"));

			//read the referenced deviceEntity and set the emulation of the
			//stored template to unknown.
			try{
				IDeviceEntity refDeviceEntity = null;
				ObjectID refDeviceRef = null;
				refDeviceRef = ObjectID.fromString(p_stringMap.getLeaf("device_entity"));
				refDeviceEntity = (IDeviceEntity)getPersistenceService().getObject(refDeviceRef);

				//be sure to update this template's emulation to be unknown !!!!
				Emulation deviceEmulUnknown = (Emulation)destTemplate.getClonedSetting(
					SettingPaths.SP_EMULATION_EMULATION);
				// The stored emulation is forced to UNKNOWN and the device's reaction to that
				// change is merged into the template. If the device entity cannot be loaded or
				// anything else fails, only a log entry is written and the template is kept as
				// read.
				deviceEmulUnknown.setValue(Emulation.UNKNOWN);
				//apply the device onSet like if we had set the document setting
				//from outside and merge the result into the template
				destTemplate.putAll(refDeviceEntity.getDevice().onSetDocumentSettingValue(
					destTemplate, new SettingDescription(deviceEmulUnknown)));
			}catch(PersistenceException pe){
				Log.logWarning(this, "DestinationEntity associated DeviceEntity not found");
			}catch(Throwable t){
				Log.logError(this, "could not update the emulation of the stored "+
					"device entity : "+t.toString());
			}

			persistentData.addData("template",destTemplate);
			
			String modelName = p_stringMap.getLeaf("model");
			// Without a model leaf both model and options are stored as the string "null", which
			// DestinationEntity.setInternalData takes as "use the device entity's device". Job
			// attributes are read only when a model is present.
			if(modelName == null){
				persistentData.addData("model","null");
				persistentData.addData("options","null");
			}
			else{
				persistentData.addData("model",
					ConstantString.fromString(modelName));
				persistentData.addData("options", 
					PersistentSettingsHelper.getSettingSet(p_stringMap.getBranch("options")));

                StringMap jobAttributesMap = p_stringMap.getBranch("attributes");
                if(jobAttributesMap != null)
                    persistentData.addData("attributes",PersistentDestination_1_0_Helper
                                           .getJobAttributes(jobAttributesMap, getObjectVersion()));
			}

			String type = p_stringMap.getLeaf("type");
			// Entries written without a type are treated as "adevice".
			if(type == null)
				type = "adevice";
			persistentData.addData("type",type);
                        
			return persistentData;
		}	
	
		/**
		 * Store the object to its string map format
		 *
		 * @param p_data the persistent data associated with the object
		 * @return the object format to be used for storage
		 */
		
		protected StringMap formatPersistentData(PersistentData p_data) 
				throws PersistenceException{
			StringMap stringMap = new StringMap("destination_entity_data");
			//Here the device_entity value is the object ID of the device
			writeObject(p_data,stringMap,"device_entity");
			stringMap.addLeaf("name",(String)p_data.getData("name"));
			stringMap.addLeaf("is_default",(String)p_data.getData("is_default"));
			stringMap.addBranch("template",
				PersistentSettingsHelper.toStringMap((SettingSet)p_data.getData("template")));
			stringMap.addLeaf("model",((ConstantString)p_data.getData("model")).toString());
			stringMap.addBranch("options",
				PersistentSettingsHelper.toStringMap((SettingSet)p_data.getData("options")));
			
			stringMap.addLeaf("type", (String)p_data.getData("type"));
            stringMap.addBranch("attributes", PersistentDestination_1_0_Helper.toStringMap((Hashtable)p_data.getData("attributes")));
			return stringMap;
		}

}
