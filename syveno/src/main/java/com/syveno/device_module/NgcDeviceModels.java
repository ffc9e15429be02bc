package com.syveno.device_module;

import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * NGC device model mapping to offer the possibility to get ModelName and ModelVersion from a ModelId.
 * We also offer a possibility to decode Model Information from a Device Model Name and version.
 */
public class NgcDeviceModels {
	
	/* private key is <Device Model Name>/<Version>, and the value is the model id that identifies that specific model. */
	private static Hashtable mVersionMap = new Hashtable();
	/* private key is the model id and the value is <Device Model Name>/<Version> value as defined on mVersionMap table */
	private static Hashtable mReverseMap  = new Hashtable();

	static {
		// Keys follow the "<name>/R<a>.<b>.<c>" form, and each family also has an "Rx.x.x" key
		// that holds its _XX id. getAliasModelId orders a family's versions by their digits, so a
		// new entry here also changes which known version an unlisted version falls back to.
		mVersionMap.put("TCS400/R1.0.0", IDeviceModels.TCS400_NGC_60);
		
		mVersionMap.put("TCS400/R1.0.1", IDeviceModels.TCS400_NGC_61);
		
		mVersionMap.put("TCS400/R1.0.2", IDeviceModels.TCS400_NGC_62);
									
		mVersionMap.put("TCS400/R2.0.0", IDeviceModels.TCS400_NGC_70);

		mVersionMap.put("TCS400/R2.0.1", IDeviceModels.TCS400_NGC_71);

	    mVersionMap.put("TCS400/R2.1.0", IDeviceModels.TCS400_NGC_80);
									
	    mVersionMap.put("TCS400/R2.2.0", IDeviceModels.TCS400_NGC_90);

	    mVersionMap.put("TCS400/R2.2.9", IDeviceModels.TCS400_NGC_1090);
		
	    mVersionMap.put("TCS400/Rx.x.x", IDeviceModels.TCS400_NGC_XX);

	    // TCS500
	    mVersionMap.put("TCS500/R1.0.0", IDeviceModels.TCS500_NGC_90);
	    
	    mVersionMap.put("TCS500/R1.2.0", IDeviceModels.TCS500_NGC_1200);
	    
	    mVersionMap.put("TCS500/R1.3.0", IDeviceModels.TCS500_NGC_1201);
	    
	    mVersionMap.put("TCS500/R1.4.0", IDeviceModels.TCS500_NGC_1430);
	    
	    mVersionMap.put("TCS500/Rx.x.x", IDeviceModels.TCS500_NGC_XX);
	    
	    // DWC436
	    mVersionMap.put("DWC436/R1.0.0", IDeviceModels.DWC436_NGC_1400);
	    
	    mVersionMap.put("DWC436/R1.1.0", IDeviceModels.DWC436_NGC_1430);
	    
	    mVersionMap.put("DWC436/Rx.x.x", IDeviceModels.DWC436_NGC_XX);
	    
	    // TDS320
	    mVersionMap.put("TDS320/R1.0.0", IDeviceModels.TDS320_NGC_1060);
	    
	    mVersionMap.put("TDS320/R1.0.8", IDeviceModels.TDS320_NGC_1080);
	    
	    mVersionMap.put("TDS320/R1.0.9", IDeviceModels.TDS320_NGC_1090);
	    
	    mVersionMap.put("TDS320/Rx.x.x", IDeviceModels.TDS320_NGC_XX);
	    
	    // TDS300 
	    mVersionMap.put("TDS300/R1.0.0", IDeviceModels.TDS300_NGC_80);
	    
	    mVersionMap.put("TDS300/R1.0.1", IDeviceModels.TDS300_NGC_80);
	    
	    mVersionMap.put("TDS300/R1.1.0", IDeviceModels.TDS300_NGC_90);
	    
	    mVersionMap.put("TDS300/R1.1.9", IDeviceModels.TDS300_NGC_1090);
	    
	    mVersionMap.put("TDS300/Rx.x.x", IDeviceModels.TDS300_NGC_XX);
	    
	    // TDS400	    
	    mVersionMap.put("TDS400/R1.0.0", IDeviceModels.TDS400_NGC_22);
	    
	    mVersionMap.put("TDS400/R1.2.0", IDeviceModels.TDS400_NGC_40);
	    
	    mVersionMap.put("TDS400/R1.3.0", IDeviceModels.TDS400_NGC_50);
	    
	    mVersionMap.put("TDS400/R1.4.0", IDeviceModels.TDS400_NGC_60);
	    
	    mVersionMap.put("TDS400/R1.4.3", IDeviceModels.TDS400_NGC_61);
	    
	    mVersionMap.put("TDS400/R1.4.4", IDeviceModels.TDS400_NGC_62);
	    
	    mVersionMap.put("TDS400/R2.0.0", IDeviceModels.TDS400_NGC_80);

	    mVersionMap.put("TDS400/R2.0.1", IDeviceModels.TDS400_NGC_801);

	    mVersionMap.put("TDS400/R2.1.0", IDeviceModels.TDS400_NGC_90);

	    mVersionMap.put("TDS400/R2.1.9", IDeviceModels.TDS400_NGC_1090);
	    
	    mVersionMap.put("TDS400/R3.0.0", IDeviceModels.TDS400_NGC_1100);

	    mVersionMap.put("TDS400/R3.1.0", IDeviceModels.TDS400_NGC_1200);

	    mVersionMap.put("TDS400/R3.3.0", IDeviceModels.TDS400_NGC_1430);

	    mVersionMap.put("TDS400/Rx.x.x", IDeviceModels.TDS400_NGC_XX);
	    
	    // TDS600
	    mVersionMap.put("TDS600/R3.0.0", IDeviceModels.TDS600_NGC_30);
	    
	    mVersionMap.put("TDS600/R3.0.1", IDeviceModels.TDS600_NGC_40);
	    
	    mVersionMap.put("TDS600/R3.1.0", IDeviceModels.TDS600_NGC_50);
	    
	    mVersionMap.put("TDS600/R3.2.0", IDeviceModels.TDS600_NGC_60);
	    
	    mVersionMap.put("TDS600/R3.2.3", IDeviceModels.TDS600_NGC_61);
	    
	    mVersionMap.put("TDS600/R3.2.4", IDeviceModels.TDS600_NGC_62);
	    
	    mVersionMap.put("TDS600/R4.0.0", IDeviceModels.TDS600_NGC_80);

	    mVersionMap.put("TDS600/R4.0.1", IDeviceModels.TDS600_NGC_801);

	    mVersionMap.put("TDS600/R4.1.0", IDeviceModels.TDS600_NGC_90);
	   
	    mVersionMap.put("TDS600/R4.1.8", IDeviceModels.TDS600_NGC_1080);
	    
	    mVersionMap.put("TDS600/R4.1.9", IDeviceModels.TDS600_NGC_1090);
	    
	    mVersionMap.put("TDS600/Rx.x.x", IDeviceModels.TDS600_NGC_XX);
	    
	    // TDS700
	    mVersionMap.put("TDS700/R1.0.0", IDeviceModels.TDS700_NGC_1200);
	    
	    mVersionMap.put("TDS700/R1.1.0", IDeviceModels.TDS700_NGC_1350);
	    
	    mVersionMap.put("TDS700/R1.2.0", IDeviceModels.TDS700_NGC_1430);
	    
	    mVersionMap.put("TDS700/Rx.x.x", IDeviceModels.TDS700_NGC_XX);
	    
	    // TDS800
	    mVersionMap.put("TDS800/R1.0.0", IDeviceModels.TDS800_NGC_30);
	    
	    mVersionMap.put("TDS800/R1.1.0", IDeviceModels.TDS800_NGC_40);
	    
	    mVersionMap.put("TDS800/R1.2.0", IDeviceModels.TDS800_NGC_50);
	    
	    mVersionMap.put("TDS800/R1.3.0", IDeviceModels.TDS800_NGC_60);
	    
	    mVersionMap.put("TDS800/R1.3.3", IDeviceModels.TDS800_NGC_61);
	    
	    mVersionMap.put("TDS800/R1.3.4", IDeviceModels.TDS800_NGC_62);
	    
	    mVersionMap.put("TDS800/R2.0.0", IDeviceModels.TDS800_NGC_80);

	    mVersionMap.put("TDS800/R2.0.1", IDeviceModels.TDS800_NGC_801);

	    mVersionMap.put("TDS800/R2.1.0", IDeviceModels.TDS800_NGC_90);
	   
	    mVersionMap.put("TDS800/R2.1.9", IDeviceModels.TDS800_NGC_1090);
	    
	    mVersionMap.put("TDS800/Rx.x.x", IDeviceModels.TDS800_NGC_XX);
	    
	    // TDS860
	    mVersionMap.put("TDS860/R1.0.0", IDeviceModels.TDS860_NGC_90);
	   
	    mVersionMap.put("TDS860/R1.0.8", IDeviceModels.TDS860_NGC_1080);
	    
	    mVersionMap.put("TDS860/R1.0.9", IDeviceModels.TDS860_NGC_1090);	    
	    
	    mVersionMap.put("TDS860/Rx.x.x", IDeviceModels.TDS860_NGC_XX);

	}
	
	/**
	 * Filled lazily on the first getModelName, getModelVersion or getModelFullName call, so
	 * entries added to mVersionMap after that are not reflected. Where several keys share one id,
	 * such as TDS300/R1.0.0 and TDS300/R1.0.1, only one of them is kept here, chosen by Hashtable
	 * iteration order.
	 */
	private static void buildReverseMap() {
		
		Object entry;
		Iterator it = mVersionMap.entrySet().iterator();
		
		while (it.hasNext()) {
			entry = it.next();
			mReverseMap.put(((Map.Entry)entry).getValue(), ((Map.Entry)entry).getKey());
		}
		
		
	} 
	
	/**
	 * 
	 * @param modelId model id
	 * @return model name
	 */
	public static String getModelName (ConstantString modelId) {
		
		String modelName = null;
		
		if (mReverseMap.isEmpty()) {
            buildReverseMap();
		}
        
		// Returns null for an id with no entry.
		String value = (String)mReverseMap.get(modelId);

		if (value != null) {
			int index = value.indexOf('/');
			if (index > 0) {
				// "TDS400/R2.1.0" gives "TDS400"; getModelVersion gives "R2.1.0" from the same
				// value.
				modelName = value.substring(0, index);
			}
		}
		
		return modelName; 
	}
	
	public static String getModelVersion(ConstantString modelId) {
		
		String modelVersion = null;

		if (mReverseMap.isEmpty()) {
            buildReverseMap();
		}
        
		String value = (String)mReverseMap.get(modelId);

		if (value != null) {
			int index = value.indexOf('/');
			if (index > 0) {
				modelVersion = value.substring(index + 1);
			}
		}
		
		return modelVersion;
		
	}
	
	/**
	 * Get a friendly model name
	 * @param modelId Model id
	 * @return Model full name
	 */
	public static String getModelFullName (ConstantString modelId) {
		
		String modelFullName = null;

		if (mReverseMap.isEmpty()) {
            buildReverseMap();
		}
        
		String value = (String)mReverseMap.get(modelId);

		if (value != null) {
			int index = value.indexOf('/');
			if (index > 0) {
				modelFullName = getModelFullName(value.substring(0, index), value.substring(index + 1));
			}
		}
		
		return modelFullName;		
	}
	
	
    /**
     * Return a friendly model name given the Device Name and Version.
     * 
     * @param modelName model name
     * @param modelVersion model version
     * @return Full model name
     */
	public static String getModelFullName(String modelName, String modelVersion)
    {
		// TDS400 versions containing R3.0, R3.1 or R3.3 are shown under the TDS450 name, e.g.
		// ("TDS400", "R3.1.0") ends in "TDS450 3.1.0".
		if ((modelName.indexOf("TDS400") != -1) && 		
		    ((modelVersion.indexOf("R3.0") != -1) || (modelVersion.indexOf("R3.1") != -1)
		    		|| (modelVersion.indexOf("R3.3") != -1))) {
	    	modelName = modelName.replaceAll("TDS400", "TDS450");
		}
		
		String company = "Oc\u00e9 ";
		// override Company name if it is DWC436
		if (modelName.indexOf("DWC436") != -1) {
			company = "Fuji Xerox ";
		}
		// A leading R is dropped from the version. An empty version throws
		// StringIndexOutOfBoundsException at charAt(0).
		return company + modelName + " " + ( (modelVersion.charAt(0) == 'R') ? modelVersion.substring(1) : modelVersion);
    }
	
	/**
	 * Get the default model id based on a device model name.
	 *  
	 * @param modelName device model name
	 * @return Default model id
	 */
	public static ConstantString getDefaultModelId(String modelName) {
		
		ConstantString modelId = IDeviceModels.DEVICE_UNSUPPORTED;
		
		// Only these exact names have a default; any other name, including null, gets
		// DEVICE_UNSUPPORTED.
		if ("TCS400".equals(modelName)) {
			
			modelId = IDeviceModels.TCS400_NGC_XX;
			
		} else if ("TDS320".equals(modelName)) {
			
			modelId = IDeviceModels.TDS320_NGC_XX;			
		
		} else if ("TDS300".equals(modelName)) {
			
			modelId = IDeviceModels.TDS300_NGC_XX;			
		
		} else if ("TDS400".equals(modelName)) {
			
			modelId = IDeviceModels.TDS400_NGC_XX;			

		} else if ("TDS600".equals(modelName)) {
			
			modelId = IDeviceModels.TDS600_NGC_XX;			
	    
		} else if ("TDS800".equals(modelName)) {
			
			modelId = IDeviceModels.TDS800_NGC_XX;			
	        
		} else if ("TDS860".equals(modelName)) {
			
			modelId = IDeviceModels.TDS860_NGC_XX;			
	        
		} else if ("TCS500".equals(modelName)) {
			
			modelId = IDeviceModels.TCS500_NGC_XX;			
	        
		} else if ("TDS700".equals(modelName)) {
			
			modelId = IDeviceModels.TDS700_NGC_XX;			
	        
		} else if ("DWC436".equals(modelName)) {
			
			modelId = IDeviceModels.DWC436_NGC_XX;			
	        
		}
		
		return modelId;
	}
	
	/**
	 * Get the model id for a certain <code>modelName</code> and <code>modelVersion</code>. 
	 * If none is found, it returns the default model, and if also not possible to find a default model, defaults to
	 * the <b>DEVICE_UNSUPPORTED</b>.
	 * <p>
	 * The version string will be stripped out of any extra char/spaces and will be added a .0 in case of it only
	 * has the form of Rx.x. So,
	 * <br>
	 * R1.0 will be transformed into R1.0.0
	 * 
	 * @param modelName Model Name
	 * @param modelVersion
	 *              Model Version
	 * @return Model Id
	 */
	public static ConstantString getModelId(String modelName, String modelVersion) {
		
		// remove extra char needed for releases like: <R3.3.3 32542 incr>
		if (modelVersion.indexOf(' ') > 0) {
			// Only a space after the first character is cut, so "R3.3.3 32542 incr" becomes
			// "R3.3.3"; a leading space is left in place.
			modelVersion = modelVersion.substring(0, modelVersion.indexOf(' '));
		}

		if (modelVersion.indexOf("incr") > 0) {
			modelVersion = modelVersion.substring(0, modelVersion.indexOf("incr"));
		}

		// Add a .0 to when coming in the format of Rx.x
		if (modelVersion.length() == 4) {
			// Only a four-character version is padded, e.g. "R3.3" to "R3.3.0". Versions such as
			// "R10.1" or "3.3" stay as they are and usually miss the exact lookup.
			modelVersion += ".0";
		}

		ConstantString modelId = null;
		// Keys are case-sensitive and must match the "<name>/R<a>.<b>.<c>" form used in
		// mVersionMap.
		String key = modelName + "/" + modelVersion; 		
		
		modelId = (ConstantString)mVersionMap.get(key); 

		if (modelId == null) {
			// could not find the exact model name/version, now we could try to find an alias for it
			// Returns null if not found, ie does not have ant alias
			modelId = getAliasModelId(key);
			// Lookup order is the exact key, then the next lower known version, then the family
			// default, or DEVICE_UNSUPPORTED for an unknown name.
			if (modelId == null) {
				modelId = getDefaultModelId(modelName);
				Log.logDebug(NgcDeviceModels.class, "Did not found DeviceModel Name <" + modelName + ">  Version <" + modelVersion + ">. Returning DEVICE_UNSUPPORTED");
			}

		}

		
		return modelId;
	}
	
	
	/**
	 * Returns the model id available in the system for the input <code>deviceModelKey</code>.  
	 * It looks for an alias model (device model with different version). If there is an alias model 
	 * available, returns its model id and null if does not.   
	 * @param deviceModelKey <Device Model Name>/<Version> to be searchable at the mVersionMap based on a key 
	 * @return Model Id of an alias device model version if exists, null if there are no alias models with same
	 * device model name.
	 * 
	  */
	public static ConstantString getAliasModelId(String deviceModelKey) {
		// Expects "<name>/<version>" as built by getModelId. Without a slash, keyParts[1] throws
		// ArrayIndexOutOfBoundsException.
		String[] keyParts = deviceModelKey.split("/");
		// device model name
		String modelName = keyParts[0];
		// model version
		String modelVersion = keyParts[1];
		
        char ch;
        final StringBuffer intBuffer = new StringBuffer("");
        
        // get the digits from for the key that is going to be searched for such model
        // take off anything that is not digit
        for (int i=0; i < modelVersion.length(); i++) {
        	ch = modelVersion.charAt(i);
        	if (Character.isDigit(ch)) {
        		intBuffer.append(ch);
        	}
        }

        Hashtable searchedVersionMap = new Hashtable();
        
        // The version must contain at least one digit and fit in an int, otherwise the Integer
        // constructor throws NumberFormatException. For example, "R1.1.5" becomes 115.
        Integer searchedVersionNumber = new Integer(intBuffer.toString());
        // If a known version has the same digits, the loop below overwrites this empty placeholder
        // with that version's model id.
        searchedVersionMap.put(searchedVersionNumber, ""); // place holder just to have its value added at right position
        
        // Now we get all the Model / Version entries and find a place where to put this one
        // based on the version number.
        // Each DeviceModel / version key returns a same length code, ex: 1.9.9 --> 199, 2.1.2.1 --> 2121
        // we are assuming all versions' number of digits are the same
        Enumeration e = mVersionMap.keys();
        Integer intVersionKey;
        
        while (e.hasMoreElements()) {
        	String deviceModel = (String)e.nextElement();
        	// only deal with deviceModels with same Name ex: TDS300
        	if (!deviceModel.startsWith(modelName)) {
        		continue;
        	}
        	
        	
        	// Get only the version information. ex: From TDS300/R1.0.0 get just the R1.0.0.
        	String version = (deviceModel.split("/"))[1];

        	// Now get just the digits to have an int to be able to sort later
            // take off anything that is not digit
            intBuffer.setLength(0);
        	 
            for (int i=0; i < version.length(); i++) {
            	ch = version.charAt(i);
            	if (Character.isDigit(ch)) {
            		intBuffer.append(ch);
            	}
            }

            // possible compatible version, due we do not know yet whether it is backward or forward
            if (intBuffer.length() > 0) {
            	intVersionKey = new Integer(intBuffer.toString());
            	searchedVersionMap.put(intVersionKey, mVersionMap.get(deviceModel));
            }

        }

        // Now we can sort to find where to place it.
        // It can be before the lowest version found, or in any version between.
        // The highest version is the only one that will not have an alias model available because no higher version
        // exists. 
        
		// Get only the keys and then sort.
    	// With sorted, make a proper decision to give which will be the alias version of the one we are testing.
    	Vector versions = new Vector(searchedVersionMap.keySet());
    	
    	// The lowest version we can not find an alias for it, otherwise, we have to find the key of previous version
    	// comparing to the inputed version, to put as an alias.. 
    	Collections.sort(versions);

    	// The lowest and the highest version have no alias, the others get their previous version
        if (versions.indexOf(searchedVersionNumber) != 0) {

        	// For TDS300, the known versions 100, 101, 110 and 119 plus a searched 115 sort to
        	// [100, 101, 110, 115, 119], and the id stored under 110 is returned. A version below
        	// or above all known ones returns null, which leaves getModelId to fall back to the
        	// family default.
        	if (versions.indexOf(searchedVersionNumber) == versions.size() - 1) {
        		// The highest version has no alias
        		return null;
        	}
        	if (versions.indexOf(searchedVersionNumber) == 0) {
        		return null;
        	}

    		// Now we get the previous version and guess that as an alias available.
    		// ex: if I am searching for idx 4 using [1,2,3,4,5], the above code will return the index 3's value...(count start at 0!) 
    		ConstantString aliasModleId = (ConstantString) searchedVersionMap.get(
        	versions.elementAt(versions.indexOf(searchedVersionNumber) - 1));
    		
    		return aliasModleId;
        }
        
        // No alias can be returned for the entery passed in.
        
        return null;
		
		
	}
	
	
	/**
	 * This method will return a model ID based on the model name (ex. TDS400, TDS800) and firmware version
	 * (ex. 1.0.0, 1.0.0.0, ...).
	 * Please note that NGC Only contains the Delta of all SRS Models, so it will map to the closest Delta possible
	 * according to the NGC Delta mapping available.
	 * If any unknown situation comes, we try to return default model for the model passed in.
	 * 
	 * @param modelName
	 * 			Model Name such as TDS800, TDS400
	 * @param firmwareVersion
	 * 			Decoded firmware version such as: 1.4.1
	 * @return Model Id with the closest delta number available explained above
	 */
	public static ConstantString getModelIdFromFirmwareVersion(String modelName, String firmwareVersion) {

		// Dotted firmware versions are compared as the number from getIntFirmwareVersion. For
		// example, "8.0.1" is 8010 and selects the _801 id within its family.
		int swNumber = getIntFirmwareVersion(firmwareVersion); 
		
		if ((modelName.equals("Madrid")) || (modelName.equals("TDS600"))) {
			
			// The range checks run in order and cover 1500 to 8749 without gaps. Anything above
			// 8749 returns the family's _XX id.
			if (swNumber < 1500) {
				Log.logWarning(NgcDeviceModels.class, "Device Version is too low <" + firmwareVersion + ">");
				return IDeviceModels.DEVICE_UNSUPPORTED;
			}
			// now we just need to find what number it should return
			if ((swNumber >= 1500) && (swNumber <= 2499)) {
				
				return IDeviceModels.P9600_NGC_21;
				
			} else if ((swNumber >= 2500) && (swNumber <= 3499)) {
				
				return IDeviceModels.TDS600_NGC_30;
				
			} else if ((swNumber >= 3500) && (swNumber <= 4499)) {
				
				return IDeviceModels.TDS600_NGC_40;
				
			} else if ((swNumber >= 4500) && (swNumber <= 5499)) {
				
				return IDeviceModels.TDS600_NGC_50;
				
			} else if ((swNumber >= 5500) && (swNumber <= 6079)) {

				return IDeviceModels.TDS600_NGC_60;
			
			} else if ((swNumber >= 6080) && (swNumber <= 6179)) {

				return IDeviceModels.TDS600_NGC_61;

			} else if ((swNumber >= 6180) && (swNumber <= 7749)) {

				return IDeviceModels.TDS600_NGC_62;

			} else if ((swNumber >= 7750) && (swNumber <= 8009)) {

				return IDeviceModels.TDS600_NGC_80;

			} else if ((swNumber >= 8010) && (swNumber <= 8019)) {

				return IDeviceModels.TDS600_NGC_801;

			} else if ((swNumber >= 8020) && (swNumber <= 8749)) {

				// Versions 8020 to 8749 map back to the _80 id; only 8010 to 8019 get _801.
				return IDeviceModels.TDS600_NGC_80;
				
			} else {
				
				return IDeviceModels.TDS600_NGC_XX;
			
			}
			
		} else if ((modelName.equals("Boston")) || (modelName.equals("TDS800"))) {
            
			if (swNumber < 2500) {
				Log.logWarning(NgcDeviceModels.class, "Device Version is too low <" + firmwareVersion + ">");
				return IDeviceModels.DEVICE_UNSUPPORTED;
			}
			// now we just need to find what number it should return
			if ((swNumber >= 2500) && (swNumber <= 3499)) {
				
				return IDeviceModels.TDS800_NGC_30;
				
			} else if ((swNumber >= 3500) && (swNumber <= 4499)) {
				
				return IDeviceModels.TDS800_NGC_40;
				
			} else if ((swNumber >= 4500) && (swNumber <= 5499)) {
				
				return IDeviceModels.TDS800_NGC_50;
				
			} else if ((swNumber >= 5500) && (swNumber <= 6079)) {
				
				return IDeviceModels.TDS800_NGC_60;
			
			} else if ((swNumber >= 6080) && (swNumber <= 6179)) {

				return IDeviceModels.TDS800_NGC_61;

			} else if ((swNumber >= 6180) && (swNumber <= 7749)) {

				return IDeviceModels.TDS800_NGC_62;

			} else if ((swNumber >= 7750) && (swNumber <= 8009)) {

				return IDeviceModels.TDS800_NGC_80;

			} else if ((swNumber >= 8010) && (swNumber <= 8019)) {

				return IDeviceModels.TDS800_NGC_801;

			} else if ((swNumber >= 8020) && (swNumber <= 8749)) {

				return IDeviceModels.TDS800_NGC_80;

			} else {
				
				return IDeviceModels.TDS800_NGC_XX;

			}
			
		} else if ((modelName.equals("Ventura")) || (modelName.equals("TDS400"))) {
            
			if (swNumber < 1500) {
				Log.logWarning(NgcDeviceModels.class, "Device Version is too low <" + firmwareVersion + ">");
				return IDeviceModels.DEVICE_UNSUPPORTED;
			}
			// now we just need to find what number it should return
			if ((swNumber >= 1500) && (swNumber <= 3499)) {
				
				return IDeviceModels.TDS400_NGC_22;
				
			} else if ((swNumber >= 3500) && (swNumber <= 4499)) {
				
				return IDeviceModels.TDS400_NGC_40;
				
			} else if ((swNumber >= 4500) && (swNumber <= 5499)) {
				
				return IDeviceModels.TDS400_NGC_50;
				
			} else if ((swNumber >= 5500) && (swNumber <= 6079)) {
				
				return IDeviceModels.TDS400_NGC_60;
			
			} else if ((swNumber >= 6080) && (swNumber <= 6179)) {

				return IDeviceModels.TDS400_NGC_61;

			} else if ((swNumber >= 6180) && (swNumber <= 7749)) {

				return IDeviceModels.TDS400_NGC_62;

			} else if ((swNumber >= 7750) && (swNumber <= 8009)) {

				return IDeviceModels.TDS400_NGC_80;

			} else if ((swNumber >= 8010) && (swNumber <= 8019)) {

				return IDeviceModels.TDS400_NGC_801;

			} else if ((swNumber >= 8020) && (swNumber <= 8749)) {

				return IDeviceModels.TDS400_NGC_80;

			} else {
				
				return IDeviceModels.TDS400_NGC_XX;
				
			}
			
		} else if (modelName.equals("TDS300")) {
            
			if (swNumber < 7750) {
				Log.logWarning(NgcDeviceModels.class, "Device Version is too low <" + firmwareVersion + ">");
				return IDeviceModels.DEVICE_UNSUPPORTED;
			}
			// now we just need to find what number it should return
			if ((swNumber >= 7750) && (swNumber <= 8749)) {
				
				return IDeviceModels.TDS300_NGC_80;
				
			} else {
				
				return IDeviceModels.TDS300_NGC_XX;
			}
			
		} else if ((modelName.equals("TCS400")) || (modelName.equals(""))) {
			// a blank device name is also treated as TCS400
            
			if (swNumber <= 5699) {
				Log.logWarning(NgcDeviceModels.class, "Device Version is too low <" + firmwareVersion + ">");
				return IDeviceModels.DEVICE_UNSUPPORTED;
			}
			// now we just need to find what number it should return
			if ((swNumber >= 5700) && (swNumber <= 6510)) {
				
				return IDeviceModels.TCS400_NGC_60;
				
			} else if ((swNumber >= 6511) && (swNumber <= 6699)) {
				
				return IDeviceModels.TCS400_NGC_61;
				
			} else if ((swNumber >= 6700) && (swNumber <= 7699)) {
				
				return IDeviceModels.TCS400_NGC_70;
				
			} else if ((swNumber >= 8350) && (swNumber <= 8499)) {
				
				return IDeviceModels.TCS400_NGC_80;
				
			} else {
				
				// Every value not caught by a range above, including anything above 8499, gets the
				// TCS400 _XX id.
				return IDeviceModels.TCS400_NGC_XX;
			}
			
		}  else {
			// Model names match exactly and are case-sensitive.
			Log.logDebug(NgcDeviceModels.class, "Did not found DeviceModel Name <" + modelName + ">  FirmwareVersion <" + firmwareVersion + ">. Returning DEVICE_UNSUPPORTED");
			return IDeviceModels.DEVICE_UNSUPPORTED;
		}
	}	
	
	/**
	 * Decode a firmware version number into an integer number
	 * @param firmwareVersion: ie: 1.2.3.4
	 * @return decoding firmware version ie, 1234
	 */
	public static int getIntFirmwareVersion(String firmwareVersion) {
		
	    StringTokenizer tokenizer = new StringTokenizer(firmwareVersion, ".");
	    int intFwVersion = 0;
	    int important = 100;
		String strnum = null;
		
		if (tokenizer.hasMoreTokens()) {
            
			strnum = tokenizer.nextToken();
			
			try {
                
				intFwVersion = (new Integer(strnum)).intValue() * 1000; 			
				
				// The loop stops after three more tokens because important goes 100, 10, 1, then
				// 0. StringTokenizer skips empty tokens, so "1..2" decodes as 1200.
				while ((important >= 1) && (tokenizer.hasMoreElements())) {
					strnum = tokenizer.nextToken();
					
					try {
						
						int temp = (new Integer(strnum)).intValue();
						if (temp < 0) {
							Log.logWarning(NgcDeviceModels.class, "Found a negative digit <" + temp + ">. Will use 0 instead");
							temp = 0;
						} else if (temp > 9) {
							Log.logWarning(NgcDeviceModels.class, "Found a digit <" + temp + "> greater than 9. Will use 9 instead");
							temp = 9;
						}
						intFwVersion += temp * important;
						
					} catch (NumberFormatException e1) {
						// We have a major issue here but lets just log it.. can not be thrown anyway
						Log.logWarning(NgcDeviceModels.class, "Cannot decode int value in the following code in the firmware version... <" + strnum +
								">. Will stop decoding and use <" + intFwVersion + ">");
						Log.logDebug(NgcDeviceModels.class, e1);
						// Just to make sure we discard all the other chars left even valid
						while (tokenizer.hasMoreElements()) {
							tokenizer.nextToken();
						}
						// A non-numeric later token keeps what was decoded so far, e.g. "6.1.x"
						// returns 6100.
						return intFwVersion;
					}
					
					important /= 10;
				}
				
				// Make sure not more than 4 tokens in it
				if ((tokenizer.hasMoreElements())) {
					Log.logWarning(NgcDeviceModels.class, "Firmware Version <" + firmwareVersion + "> contains more than 4 digits! Decoding stopped at 4");
				}
				
			} catch (NumberFormatException e1) {
				// We have a major issue here but lets just log it.. can not be thrown anyway
				Log.logError(NgcDeviceModels.class, "Cannot decode int value in the following code in the firmware version... <" + strnum +
           		">. Will return 0");
				Log.logDebug(NgcDeviceModels.class, e1);
				// A non-numeric first token, such as "R6.1", makes the whole result 0.
				return 0;
			}
		} else {
			Log.logError(NgcDeviceModels.class, "Firmware Version <" + firmwareVersion + "> does not contain any number information. Will return 0");
			// An empty string has no tokens and yields 0.
			return 0;
		}
		return intFwVersion;
	}    
	
	
	/**
	 * Format the version to be always 3 numbers separated by "."
	 * An "R" is added in front if it is missing.
	 * @param version in any format R1.2...
	 * @return formatted version number
	 * ex: Making  R1.0 to R1.0.0
	 */
	public static String formatVersion(String version) {

		// The input must be non-null and must not be blank after trimming, otherwise charAt(0)
		// throws.
		String formattedVersion = version.trim();
		
		if (formattedVersion.charAt(0) != 'R') {
			formattedVersion = "R" + formattedVersion;
		}
		StringTokenizer tok = new StringTokenizer(formattedVersion, ".");
		
		switch (tok.countTokens()) {
			case 0:
				formattedVersion = "0.0.0.0";
				break;
			case 1:
				// For example, "2" becomes "R2.0.0" and "1.2" becomes "R1.2.0".
				formattedVersion = formattedVersion + ".0.0";
				break;
			case 2:
				formattedVersion = formattedVersion + ".0";
				break;
			case 3:
				break;
			default:
				formattedVersion = tok.nextToken() + "." + tok.nextToken() + "." + tok.nextToken();
				break;
		}
		
		return formattedVersion;
	}
	
	/** 
	 * Dump the entire model id table.
	 */
	public static void dump(Hashtable map) {

		Object entry;
		Iterator it = map.entrySet().iterator();
		
		while (it.hasNext()) {
			entry = it.next();
			// Prints the value first, then the key.
			System.out.println(((Map.Entry)entry).getValue() + " = " + ((Map.Entry)entry).getKey());

		}
		
	}
}
