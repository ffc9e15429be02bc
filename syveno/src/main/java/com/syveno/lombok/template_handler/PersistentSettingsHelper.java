/*
 * Converts settings and their values to and from StringMap trees of named leaves and branches that
 * hold them persistently. On the write side, settingValueToStringMap tags a bare value with a "t"
 * type leaf and a "v" value, while the toStringMap overloads write whole settings, setting sets,
 * pen collections and hashtables, recursing into sub-settings. The read side mirrors each writer:
 * getSettingValue and getSettingDescriptions decode tagged values, and getSetting rebuilds a
 * setting from its class name, value domain, sub-settings, value and state. Both sides must agree
 * on every key name and type tag. The static Class fields are shared lazy caches that loadClass
 * fills on first use.
 */
package com.syveno.lombok.template_handler;

import com.syveno.framework.persistence_service.factory.StringMap;
import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.AListSetting;
import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.AValueDomain;
import com.syveno.setting_module.AccountingAttributesValueRange;
import com.syveno.setting_module.AttributeHashTable;
import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.FloatValueRange;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.InvalidValueDomainException;
import com.syveno.setting_module.InvalidValueException;
import com.syveno.setting_module.PenCollectionException;
import com.syveno.setting_module.PenCollectionRange;
import com.syveno.setting_module.RGBValue;
import com.syveno.setting_module.RGBValueRange;
import com.syveno.setting_module.Range;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.StringValueRange;
import com.syveno.setting_module.general.ContentType;
import com.syveno.setting_module.general.Quality;
import com.syveno.setting_module.job_settings.JobAccountId;
import com.syveno.setting_module.job_settings.JobStamp;
import com.syveno.setting_module.pens.PenCollection;
import com.syveno.setting_module.quality.PrintMode;
import com.syveno.setting_module.stamps.DocStamp;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class reads and writes settings from and to a stringMap (which represents
 * the settings persistently).
 */
public class PersistentSettingsHelper {

	/**
	 * Path of the job accounting setting; getSettingDescriptions compares each parsed path with it
	 * to turn an Integer value into a String.
	 */
	private static final SettingPath sAccountIdSettingPath = new SettingPath(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING,   JobAccountId.class); 

	/**
	 * Each of these caches starts null and is filled by the ternary "x == null ? (x =
	 * loadClass(...)) : x" the first time a method needs that class.
	 */
	static Class jobAccountIdClass;
	/**
	 * Passed to Log as the source class of every message this helper logs.
	 */
	static Class persistentSettingsHelperClass = PersistentSettingsHelper.class;
	static Class pensClass;
	static Class monochromePensClass;
	static Class printModeClass;
	static Class qualityClass;
	static Class contentTypeClass;
	static Class docStampTextClass;
	static Class docStampAnchorClass;
	static Class docStampOffsetXClass;
	static Class docStampOffsetYClass;
	static Class docStampFontClass;
	static Class docStampRotationClass;
	static Class jobStampTextClass;
	static Class jobStampAnchorClass;
	static Class jobStampOffsetXClass;
	static Class jobStampOffsetYClass;
	static Class jobStampFontClass;
	static Class jobStampRotationClass;

	/**
	 * Writes the value's type tag into leaf "t" and its text into leaf "v", or a nested branch "v"
	 * for pen collections and tables. For example, Integer 5 becomes t="int", v="5".
	 * AttributeHashTable must be tested before Hashtable because getAttributeHashtable returns it
	 * as a Hashtable, so it is one; in the other order it would be tagged "hashtable" and read
	 * back as a plain table. A null value or any other type matches no branch and throws
	 * InvalidValueException.
	 */
	public static StringMap settingValueToStringMap (Object rSettingValue) {
		StringMap stringMap = new StringMap("value");
		if (rSettingValue instanceof Float) {
			stringMap.addLeaf("t", "float");
			stringMap.addLeaf("v", ((Float) rSettingValue).toString());
		} else if (rSettingValue instanceof Integer) {
			stringMap.addLeaf("t", "int");
			stringMap.addLeaf("v", ((Integer) rSettingValue).toString());
		} else  if (rSettingValue instanceof ConstantString) {
			stringMap.addLeaf("t", "cs");
			stringMap.addLeaf("v", ((ConstantString) rSettingValue).toString());
		} else if (rSettingValue instanceof String) {
			stringMap.addLeaf("t", "string");
			stringMap.addLeaf("v", (String) rSettingValue);
		} else if (rSettingValue instanceof PenCollection) {
			stringMap.addLeaf("t", "pen_col");
			stringMap.addBranch("v", toStringMap((PenCollection) rSettingValue));
		} else if (rSettingValue instanceof RGBValue) {
			stringMap.addLeaf("t", "rgb");
			stringMap.addLeaf("v", rSettingValue.toString());
		} else  if (rSettingValue instanceof AttributeHashTable) {
			stringMap.addLeaf("t", "attribute_hashtable");
			stringMap.addBranch("v", toStringMap((AttributeHashTable) rSettingValue));
			
		} else if (rSettingValue instanceof java.util.Hashtable) {
			stringMap.addLeaf("t", "hashtable");
			stringMap.addBranch("v", toStringMap((Hashtable) rSettingValue));
			
		} else {
			throw (new InvalidValueException());
		}
		return stringMap;
	}
	/**
	 * Each branch key is a setting path in the form written by toStringMap(SettingDescription[]),
	 * parsed with the same boolean flag, and each branch is decoded by getSettingValue.
	 * Descriptions come out in branch key enumeration order. An empty map gives an empty array.
	 */
	public static SettingDescription[] getSettingDescriptions (StringMap rInputSettingList) {
		// --- the list of pairs 
		Vector settingDescriptionVec = new Vector(64);
		for (Enumeration e = rInputSettingList.getBranchKeys(); e.hasMoreElements(); ) {
			String settingPath = (String) e.nextElement();
			SettingPath settingPathObj = SettingPath.fromString( settingPath ,true);
			StringMap rStringMap = rInputSettingList.getBranch(settingPath);
			Object rSettingValue = getSettingValue(rStringMap);
			SettingDescription settingDescription = null;

			// An account id read back as "int" is turned into its decimal text, so a stored 42
			// gives the String "42". Values of any other type, and values of other paths, are
			// passed through unchanged.
			if (settingPathObj.equals(sAccountIdSettingPath)) { 
				// the account id is stored as a string
				if (rSettingValue instanceof Integer) {
					settingDescription = new SettingDescription(settingPathObj, ((Integer)rSettingValue).toString());
				} else {
					settingDescription = new SettingDescription(settingPathObj, rSettingValue);
				}
			} else {
				settingDescription = new SettingDescription(settingPathObj, rSettingValue);
			}

			settingDescriptionVec.addElement(settingDescription);
		}
		// --- fill the array of pairs
		SettingDescription[] rResult = new SettingDescription[settingDescriptionVec.size()];
		for (int i=0;i<settingDescriptionVec.size();i++) {
			rResult[i] = (SettingDescription) settingDescriptionVec.elementAt(i);
		}
		return rResult;
	}





	/**
	 * Reverses settingValueToStringMap. Scalar tags parse leaf "v", so t="float", v="1.5" gives
	 * Float 1.5. For "pen_col", "attribute_hashtable" and "hashtable" the value is read from
	 * branch "v" and valueStr is not used. "str" is also read as a plain string, though the writer
	 * only emits "string". An unknown tag throws InvalidValueException, and malformed numbers
	 * throw NumberFormatException from the Float or Integer constructor.
	 */
	public static Object getSettingValue (StringMap rInputSettingList) {
		// --- get and add current value
		String type = rInputSettingList.getLeaf("t");
		String valueStr = rInputSettingList.getLeaf("v");
		Object value = null;
		if (type.equals("float")) {
			value = new Float(valueStr);
		} else if (type.equals("int")) {
			value = new Integer(valueStr);
		} else if (type.equals("cs")) {
			value = ConstantString.fromString(valueStr);
		} else if (type.equals("string")) {
			value = valueStr;
		} else if (type.equals("pen_col")) {
			value = getPenCollection(rInputSettingList.getBranch("v"));
		} else if (type.equals("rgb")) {
			value = RGBValue.valueOf(valueStr);
		} else if (type.equals("str")) {
			value = valueStr;
		} else if (type.equals("attribute_hashtable")) {
			value = getAttributeHashtable(rInputSettingList.getBranch("v"));
		} else if (type.equals("hashtable")) {
			value = getHashtable(rInputSettingList.getBranch("v"));
		} else {
			throw (new InvalidValueException());
		}
		return value;


	}

	/**
	 * Writes one branch per setting, keyed by the setting's fully qualified class name.
	 * getSettingSet ignores these keys when reading back and takes each class from the branch's
	 * own "setting_type" leaf.
	 */
	public static StringMap toStringMap (SettingSet rSettingSet) {
		StringMap outputStringMap = new StringMap("setting_set");

		for ( Enumeration e = rSettingSet.getElements(); e.hasMoreElements(); ) {
			ISetting setting = null;
			setting = (ISetting)e.nextElement();
			outputStringMap.addBranch(setting.getClass().getName(), toStringMap(setting));
		}
		return outputStringMap;
	}

	/**
	 * Keys each branch by the path's toString(true) form, which getSettingDescriptions parses with
	 * SettingPath.fromString(..., true). The value goes through settingValueToStringMap, so an
	 * unsupported value throws InvalidValueException.
	 */
	public static StringMap toStringMap (SettingDescription[] rInputSettingDescriptionArray) {
		//--- Save settings
		StringMap settingSetMap = new StringMap("setting_set");
		int nSetting = rInputSettingDescriptionArray.length;
		for (int k = 0; k < nSetting; k++) {
			Object valObj = rInputSettingDescriptionArray[k].getSettingValue();
			settingSetMap.addBranch(rInputSettingDescriptionArray[k].getSettingPath().toString(true), settingValueToStringMap(valObj));
		}
		return settingSetMap;
	}


	/**
	 * Converts a PenCollection to a StringMap.
	 *
	 * @param rPenCollection The PenCollection to be converted.
	 * @return The corresponding StringMap.
	 */
	public static StringMap toStringMap (PenCollection rPenCollection) {
		// Writes three parallel branches indexed by range number: "ranges" holds each range's min
		// and max leaves, and "pen_settings" holds, under the same index, that range's pen
		// settings numbered by array position. "default_pen_settings" holds the default pens. Null
		// entries in a pen settings array are skipped, so their index keys are absent from the
		// map.
		StringMap rResult = new StringMap("pen_collection");
		// --- Write the pen-ranges of the pen collection into the string map
		StringMap rPenRanges = new StringMap("pen_ranges");
		// --- Write the settings of all pens in the pen collection
		StringMap rPenSettings = new StringMap("pen_settings");
		Range rCurrentRange;
		StringMap rCurrentRangeMap;
		StringMap rCurrentPenSetting;
		ISetting[] rCurrentPenSettings;
		for (int i = 0;i<rPenCollection.getNumberOfRanges();i++) {
			rCurrentRange = rPenCollection.getRangeAt(i);
			rCurrentRangeMap = new StringMap("range");
			rCurrentRangeMap.addLeaf("min",String.valueOf(rCurrentRange.getMin()));
			rCurrentRangeMap.addLeaf("max",String.valueOf(rCurrentRange.getMax()));
			rPenRanges.addBranch(String.valueOf(i),rCurrentRangeMap);
			// Pen setting
			rCurrentPenSettings = rPenCollection.getPenSettingAt(i);
			int nbPenSetting = rCurrentPenSettings.length;
			rCurrentPenSetting = new StringMap("pen_setting");
			for (int k = 0; k < nbPenSetting; k++) {
				if (rCurrentPenSettings[k] != null) {
					rCurrentPenSetting.addBranch(String.valueOf(k), toStringMap (rCurrentPenSettings[k]));
				}
			}
			rPenSettings.addBranch(String.valueOf(i),rCurrentPenSetting);
		}
		// Write the default pens.
		ISetting[] rDefaultPensSettings = null;
		// If the default pens cannot be read, the error is logged and an empty
		// "default_pen_settings" branch is still written, so readers always find the branch.
		try{
			rDefaultPensSettings = rPenCollection.getDefaultPenSettings();
		}catch (PenCollectionException pce){
			Log.logError(persistentSettingsHelperClass,"Error while retrieving default settings of PenCollection");
			Log.logDebug(persistentSettingsHelperClass,pce);
		}
		StringMap rDefaultSettings = new StringMap("default_pen_settings");
		if (rDefaultPensSettings != null) {
			int nbDefaultPenSetting = rDefaultPensSettings.length;
			for (int j = 0; j < nbDefaultPenSetting; j++) {
				if (rDefaultPensSettings[j] != null) {
					rDefaultSettings.addBranch(String.valueOf(j), toStringMap (rDefaultPensSettings[j]));
				}
			}
		}
		// --- Return the string map containing the settings
		rResult.addBranch("ranges",rPenRanges);
		// getPenCollection looks up these branch keys, not the names given to the StringMap
		// constructors ("pen_ranges" is stored under "ranges").
		rResult.addBranch("pen_settings",rPenSettings);
		rResult.addBranch("default_pen_settings",rDefaultSettings);
		return rResult;
	}

	/**
	 * Converts a StringMap into a PenCollection.
	 *
	 * @param rStringMap The StringMap to be converted.
	 * @return A PenCollection defined by the StringMap.
	 */
	public static PenCollection getPenCollection (StringMap rStringMap) {
		// Reverses toStringMap(PenCollection). Ranges and pen settings are looked up by the index
		// keys "0" to count-1, with count taken from getBranchCount. For example, ranges {"0":
		// min=1, max=4} and pen_settings {"0": {"0": s}} give setPenSetting(Range(1,4), [s]).
		// Because getSetting can return null, the arrays passed to the collection may hold null
		// entries. rPenCollection is only another name for rResult.
		PenCollection rResult = new PenCollection();
		PenCollection rPenCollection = rResult;
		String minString;
		String maxString;
		/// read ranges
		StringMap rRangesMap = rStringMap.getBranch("ranges");
		/// read pen settings
		StringMap rPenSettingsMap = rStringMap.getBranch("pen_settings");
		/// read default settings
		StringMap rDefaultSettingsMap = rStringMap.getBranch("default_pen_settings");
		// --- Recover the ranges and the settings for each range
		int numberOfRanges = rRangesMap.getBranchCount();
		for (int i = 0;i<numberOfRanges;i++) {
			//--- Recover the different ranges
			StringMap rCurrentRangeMap = rRangesMap.getBranch(String.valueOf(i));
			minString = rCurrentRangeMap.getLeaf("min");
			maxString = rCurrentRangeMap.getLeaf("max");
			// A min or max leaf that is not a decimal integer throws NumberFormatException here,
			// and nothing in this method catches it.
			int rangeMin = new Integer(minString).intValue();
			int rangeMax = new Integer(maxString).intValue();
			Range currentRange = new Range(rangeMin,rangeMax);
			StringMap rCurrentPenSettingsMap = rPenSettingsMap.getBranch(String.valueOf(i));
			//--- Recover the different settings for a given range
			ISetting[] currentSettings = new ISetting[rCurrentPenSettingsMap.getBranchCount()];
			for (int j = 0; j < currentSettings.length; j++) {
				currentSettings[j] = getSetting(rCurrentPenSettingsMap.getBranch(String.valueOf(j)));
			}
			//--- Insert the range and the current settings.
			rPenCollection.setPenSetting(currentRange, currentSettings);
		}
		/// --- Set default settings.
		ISetting currentDefaultSetting;
		// Default pens are read the same way, by index keys "0" to count-1 of
		// "default_pen_settings", and are set after all ranges.
		ISetting[] currentDefaultSettings = new ISetting[rDefaultSettingsMap.getBranchCount()];
		for (int l = 0; l < currentDefaultSettings.length; l++) {
			currentDefaultSetting = getSetting(rDefaultSettingsMap.getBranch(String.valueOf(l)));
			currentDefaultSettings[l] = currentDefaultSetting;
		}
		rPenCollection.setDefaultPenSettings(currentDefaultSettings);

		return rResult;
	}

	/**
	 * Reads out a Setting from a persistent stringMap representation
	 * @param rSettingStringMap The StringMap with the persistent information
	 * @return the specified setting as a ISetting object, or null when it cannot be created
	 */
	public static ISetting getSetting (StringMap rSettingStringMap) {
		// Rebuilds a setting in this order: load the class named in "setting_type", decode the
		// default and current values using "value_type", build a value domain from the
		// "value_domain" branch, and create the setting with ASetting.createSetting. Then it
		// attaches the template and sub-settings recursively, sets the current value, and applies
		// visibility or state. When creation fails with a SettingException the error is logged and
		// null is returned before any sub-setting, value or state is touched. An unknown
		// value_type throws InvalidValueException.
		ISetting setting = null;

		String settingTypeString = rSettingStringMap.getLeaf("setting_type");
		Class settingType = null;

		try {
			settingType = Class.forName(settingTypeString );
		} catch (ClassNotFoundException e){
			Log.logError(persistentSettingsHelperClass,"Class <"+settingTypeString+"> not found") ;
		}
		// A stored Pens setting is always rebuilt as a MonochromePens setting.
		if (settingType.equals(pensClass == null ? (pensClass = loadClass("com.syveno.setting_module.pens.Pens")) : pensClass)) {
			settingType = monochromePensClass == null ? (monochromePensClass = loadClass("com.syveno.setting_module.pens.MonochromePens")) : monochromePensClass;
		}
		// ValueType
		String valueType = rSettingStringMap.getLeaf("value_type");
		String settingDefaultValueStr;

		//Default value
		Object settingDefaultValue = null;
		// Decodes the default value by its type tag. An "integer" default of a JobAccountId
		// setting is kept as the raw String, which matches the string value domain built for that
		// type further down.
		if (valueType.equals("float")) {
			settingDefaultValueStr = rSettingStringMap.getLeaf("default_value");
			settingDefaultValue = new Float(settingDefaultValueStr);
		} else if (valueType.equals("integer")) {
			settingDefaultValueStr = rSettingStringMap.getLeaf("default_value");
			if (!settingType.equals(jobAccountIdClass == null ? (jobAccountIdClass = loadClass("com.syveno.setting_module.job_settings.JobAccountId")) : jobAccountIdClass)) {
				settingDefaultValue = new Integer(settingDefaultValueStr);
			} else {
				settingDefaultValue = settingDefaultValueStr; // alphanumeric string
			}
		} else if (valueType.equals("constant_string")) {
			settingDefaultValueStr = rSettingStringMap.getLeaf("default_value");
			settingDefaultValue = ConstantString.fromString(settingDefaultValueStr);
		} else if (valueType.equals("pen_collection")) {
			settingDefaultValue = getPenCollection(rSettingStringMap.getBranch("default_value"));
		} else if (valueType.equals("rgb_value")) {
			settingDefaultValue = RGBValue.valueOf(rSettingStringMap.getLeaf("default_value"));
		} else if (valueType.equals("string")) {
			settingDefaultValue = rSettingStringMap.getLeaf("default_value");
		} else if (valueType.equals("attribute_hashtable")) {
			settingDefaultValue = getAttributeHashtable(rSettingStringMap.getBranch("default_value"));
		} else if (valueType.equals("hashtable")) {
			settingDefaultValue = getHashtable(rSettingStringMap.getBranch("default_value"));
		} else {
			throw (new InvalidValueException());
		}
		// --- current_value
		String currentValueStr = rSettingStringMap.getLeaf("current_value");
		Object settingCurrentValue;

		if (valueType.equals("float")) {
			settingCurrentValue = new Float(currentValueStr);
		} else if (valueType.equals("integer")) {
			//check if the setting type is JobAccountId
			if (!settingType.equals(jobAccountIdClass == null ? (jobAccountIdClass = loadClass("com.syveno.setting_module.job_settings.JobAccountId")) : jobAccountIdClass)) {
				settingCurrentValue = new Integer(currentValueStr);
			} else {
				settingCurrentValue = currentValueStr;
			}
		} else if (valueType.equals("constant_string")) {
			settingCurrentValue = ConstantString.fromString(currentValueStr);
		} else if (valueType.equals("pen_collection")) {
			settingCurrentValue = getPenCollection(rSettingStringMap.getBranch("current_value"));
		} else if (valueType.equals("rgb_value")) {
			settingCurrentValue = RGBValue.valueOf(currentValueStr);
		} else if (valueType.equals("string")) {
			settingCurrentValue = currentValueStr;
		} else if (valueType.equals("attribute_hashtable")) {
			settingCurrentValue = getAttributeHashtable(rSettingStringMap.getBranch("current_value"));
		} else if (valueType.equals("hashtable")) {
			settingCurrentValue = getHashtable(rSettingStringMap.getBranch("current_value"));
		} else {
			throw (new InvalidValueException());
		}
		//Value domain
		IValueDomain rValueDomain = null;
		StringMap rValueDomainMap = rSettingStringMap.getBranch("value_domain");

		// Collects the allowed constants for an enumerated domain. Only the constant_string branch
		// fills it.
		Vector possibleValues = new Vector();

		// read all values of the ConstantString type
		if (valueType.equals("constant_string")) {
			try{
				// toStringMap writes enumerated values as leaves "0", "1", ..., so they are read
				// back in index order up to getLeafCount.
				for (int i = 0; i < rValueDomainMap.getLeafCount(); i++) {
					possibleValues.addElement(ConstantString.fromString(rValueDomainMap.getLeaf(String.valueOf(i))));
				}
				// Handle the PrintMode specially: map it to Quality or ContentType
				if (settingType.equals(printModeClass == null ? (printModeClass = loadClass("com.syveno.setting_module.quality.PrintMode")) : printModeClass)) {
					if (settingCurrentValue.equals(PrintMode.AUTO)) {
						settingType = qualityClass == null ? (qualityClass = loadClass("com.syveno.setting_module.general.Quality")) : qualityClass;
						settingCurrentValue = Quality.NORMAL;
					} else if (settingCurrentValue.equals(PrintMode.DRAFT)) {
						settingType = qualityClass == null ? (qualityClass = loadClass("com.syveno.setting_module.general.Quality")) : qualityClass;
						settingCurrentValue = Quality.DRAFT;
					} else if (settingCurrentValue.equals(PrintMode.HIGH)) {
						settingType = qualityClass == null ? (qualityClass = loadClass("com.syveno.setting_module.general.Quality")) : qualityClass;
						settingCurrentValue = Quality.HIGH;
					} else if (settingCurrentValue.equals(PrintMode.LINES_TEXT)) {
						settingType = contentTypeClass == null ? (contentTypeClass = loadClass("com.syveno.setting_module.general.ContentType")) : contentTypeClass;
						settingCurrentValue = ContentType.TEXT;
					} else if (settingCurrentValue.equals(PrintMode.STANDARD)) {
						settingType = contentTypeClass == null ? (contentTypeClass = loadClass("com.syveno.setting_module.general.ContentType")) : contentTypeClass;
						settingCurrentValue = ContentType.STANDARD;
					} else if (settingCurrentValue.equals(PrintMode.POSTER)) {
						settingType = contentTypeClass == null ? (contentTypeClass = loadClass("com.syveno.setting_module.general.ContentType")) : contentTypeClass;
						settingCurrentValue = ContentType.POSTER;
					}
					// After this step the domain is built from possibleValues, the default is cast
					// to ConstantString, and the setting is created with the possibly remapped
					// settingType.
					possibleValues.addElement(settingCurrentValue);
				}

				//create the value domain for ConstantString type
				rValueDomain = AValueDomain.createEnumeratedValueDomain(possibleValues,(ConstantString)settingDefaultValue);
				//create the setting for ConstantString type
				setting = ASetting.createSetting(rValueDomain,settingType);
			}catch (SettingException se){
				Log.logError(persistentSettingsHelperClass,"Error while reading ConstantString");
				Log.logDebug(persistentSettingsHelperClass,se);
			}

		} else if (valueType.equals("float")) {
			// The float domain takes its bounds from the "min_value" and "max_value" leaves and
			// its default from the Float decoded above. A SettingException from either factory
			// call is logged and leaves setting null.
			try{
				String minString = rValueDomainMap.getLeaf("min_value");
				String maxString = rValueDomainMap.getLeaf("max_value");
				rValueDomain = AValueDomain.createFloatValueDomain(new Float(minString).floatValue(),new Float(maxString).floatValue(),((Float)settingDefaultValue).floatValue());
				//Create the setting for the float type
				setting = ASetting.createSetting(rValueDomain,settingType);
			}catch (SettingException se){
				Log.logError(persistentSettingsHelperClass,"Error while reading float");
				Log.logDebug(persistentSettingsHelperClass,se);
			}
		} else if (valueType.equals("integer")) {
			try{
				//check if the setting type is JobAccountId
				if (!settingType.equals(jobAccountIdClass == null ? (jobAccountIdClass = loadClass("com.syveno.setting_module.job_settings.JobAccountId")) : jobAccountIdClass)) {
					String minString = rValueDomainMap.getLeaf("min_value");
					String maxString = rValueDomainMap.getLeaf("max_value");
					String strpString = rValueDomainMap.getLeaf("step");
					rValueDomain = AValueDomain.createIntegerValueDomain(new Integer(minString).intValue(), new Integer(maxString).intValue(), new Integer(strpString).intValue(), ((Integer)settingDefaultValue).intValue());
					setting = ASetting.createSetting(rValueDomain,settingType);
				} else { 
					//create the value domain for String type
					rValueDomain = AValueDomain.createStringValueDomain((String)settingDefaultValue,"Alphanumerical",32);
					//create the setting for String type
					setting = ASetting.createSetting(rValueDomain,settingType);
				}
			}catch (SettingException se){
				Log.logError(persistentSettingsHelperClass,"Error while reading integer");
				Log.logDebug(persistentSettingsHelperClass,se);
			}
		} else if (valueType.equals("pen_collection")) {
			// The pen collection domain is bounded by the min and max index leaves and carries the
			// decoded default collection.
			try{
				String minString = rValueDomainMap.getLeaf("min_value");
				String maxString = rValueDomainMap.getLeaf("max_value");
				rValueDomain = AValueDomain.createPenCollectionValueDomain(new Integer(minString).intValue(), new Integer(maxString).intValue(), (PenCollection)settingDefaultValue);
				//Create the setting for the PenCollection type
				setting = ASetting.createSetting(rValueDomain,settingType);
			}catch (SettingException se){
				Log.logError(persistentSettingsHelperClass,"Error while reading PenCollection");
				Log.logDebug(persistentSettingsHelperClass,se);
			}
		} else if (valueType.equals("rgb_value")) {
			// An RGB domain is built from the default value alone. toStringMap writes no leaves
			// under value_domain for RGBValueRange, so none are read here.
			try{
				//Create the setting for the RGBValue type
				setting = ASetting.createSetting(new RGBValueRange((RGBValue)settingDefaultValue),settingType);
			}catch (SettingException se){
				Log.logError(persistentSettingsHelperClass,"Error while reading RGBValue");
				Log.logDebug(persistentSettingsHelperClass,se);
			}
		} else if (valueType.equals("string")) {
			// A string domain needs the "digits" and "type" leaves that toStringMap writes for a
			// StringValueRange. A non-numeric digits value throws NumberFormatException, which
			// this catch does not handle.
			try{
				//read parameter of String value domain
				String numberOfDigitsString = rValueDomainMap.getLeaf("digits");
				String stringType = rValueDomainMap.getLeaf("type");
				//create the value domain for String type
				rValueDomain = AValueDomain.createStringValueDomain((String)settingDefaultValue,stringType,(new Integer(numberOfDigitsString)).intValue());
				//create the setting for String type
				setting = ASetting.createSetting(rValueDomain,settingType);

			}catch (SettingException se){
				Log.logError(persistentSettingsHelperClass,"Error while reading integer");
				Log.logDebug(persistentSettingsHelperClass,se);
			}
		} else if (valueType.equals("attribute_hashtable") || valueType.equals("hashtable")){		
			// Both hashtable kinds are created with a null value domain, since no domain is built
			// for them. Any exception here is logged only at debug level and leaves setting null.
			try{
				setting = ASetting.createSetting(rValueDomain,settingType);
			}catch (Exception ex){
				Log.logDebug(persistentSettingsHelperClass,ex);
			}
		}  else {
			throw (new InvalidValueException());
		}
		// Callers differ on null: getSettingSet and the sub-setting loops skip it, while
		// getPenCollection stores it in its arrays.
		if (setting == null) {
			return null;
		}

		// get template SettingSet
		if (setting instanceof AListSetting) {
			// A list setting may carry a template setting, which is rebuilt by the same recursive
			// call before any list entries are added.
			StringMap rTemplateStringMap = rSettingStringMap.getBranch("template_setting");
			if (rTemplateStringMap != null) {
				// handle subSettings of Section, DocStamp...
				ISetting templateSetting = getSetting(rTemplateStringMap);
				((AListSetting)setting).setTemplateSetting(templateSetting);
			}
		}

		//Set sub-setting
		if (setting instanceof ACompositeSetting || setting instanceof AListSetting) {
			// Every branch key other than "value_domain" and "template_setting" is read as a
			// serialized sub-setting.
			Enumeration settingEnum = rSettingStringMap.getBranchKeys();
			// For stamp settings the keys are reordered so that sub-settings are added as text,
			// anchor, offset X, offset Y, font and rotation. Only keys exactly equal to one of
			// those six class names survive the reordering.
			if ( (setting instanceof JobStamp) || (setting instanceof DocStamp))	{

				Vector keyVector =  getOrderedSubsettingKeys(setting, settingEnum) ;

				for (int i=0;i< keyVector.size();i++) {
					String key =  (String)keyVector.elementAt(i) ;
					if (!key.equals("value_domain") && !key.equals("template_setting")) { // ignore value_domain sub-branch

						ISetting subSetting = getSetting(rSettingStringMap.getBranch(key));
						if (subSetting == null) {
							continue;
						}
						try{
							// List settings take entries through addSetting and other composites
							// through addSubSetting. A rejected sub-setting is logged and the loop
							// goes on with the next key.
							if (setting instanceof AListSetting) {
								((AListSetting)setting).addSetting(subSetting);						 
							} else {
								setting.addSubSetting(subSetting);
							}
						}catch (SettingException se){
							Log.logError(persistentSettingsHelperClass,"Error while adding sub setting to setting <"+setting.getClass()+">");
							Log.logDebug(persistentSettingsHelperClass,se);
						}
					}
				}			  

			} else {
				// For all other composites, sub-settings are added in the StringMap's branch key
				// enumeration order.
				for ( ; settingEnum.hasMoreElements(); ) {
					String key = (String) settingEnum.nextElement();
					if (!key.equals("value_domain") && !key.equals("template_setting")) { // ignore value_domain sub-branch (it was already read )

						ISetting subSetting = getSetting(rSettingStringMap.getBranch(key));
						if (subSetting == null) {
							continue;
						}
						try{
							if (setting instanceof AListSetting) {
								((AListSetting)setting).addSetting(subSetting);						 
							} else {
								setting.addSubSetting(subSetting);
							}
						}catch (SettingException se){
							Log.logError(persistentSettingsHelperClass,"Error while adding sub setting to setting <"+setting.getClass()+">");
							Log.logDebug(persistentSettingsHelperClass,se);
						}
					}
				}
			}


		}
		// The current value is set only after sub-settings are attached. If setValue throws a
		// SettingException, it is logged and the setting keeps whatever value it was created with.
		try{
			setting.setValue(settingCurrentValue);
		}catch (SettingException se){
			Log.logError(persistentSettingsHelperClass,"Error while setting value to setting <"+setting.getClass()+">");
			Log.logDebug(persistentSettingsHelperClass,se);
		}
		//Read the setting state
		String visibilityStr = rSettingStringMap.getLeaf("visibility");
		if (visibilityStr != null)
        {
			if (visibilityStr.equals("true")) {
				setting.setVisibility(true);
			} else {
				setting.setVisibility(false);
			}
        }
		else 	{
			// State codes: "0" never applicable, "1" not applicable, "2" applicable but hidden,
			// "3" applicable and visible. Any other code leaves the setting's applicability and
			// visibility as created.
			String stateStr = rSettingStringMap.getLeaf("state");

			if (stateStr.equals("0")) {
				setting.setNeverApplicable();
			} else if (stateStr.equals("1")) {
				setting.setApplicable(false);
			} else if (stateStr.equals("2")) {
				setting.setApplicable(true);
				setting.setVisibility(false);
			} else if (stateStr.equals("3")) {
				setting.setApplicable(true);
				setting.setVisibility(true);
			}
		}
		return setting;


	}


	/**
	 * Converts a ISetting to a StringMap.
	 *
	 * @param setting The setting to be converted.
	 * @return The corresponding StringMap.
	 */
	public static StringMap toStringMap (ISetting setting) {
		// Writes the layout that getSetting reads back. The default value's class decides the
		// "value_type" tag. The current value is encoded by its own class but gets no separate
		// tag, so getSetting decodes it with the default's tag, and both must therefore be of the
		// same kind. For example, Integer default 3 and current 5 give value_type="integer",
		// default_value="3", current_value="5". AttributeHashTable is tested before Hashtable for
		// the same reason as in settingValueToStringMap.
		StringMap settingStringMap = new StringMap("setting");
		//Setting type
		settingStringMap.addLeaf("setting_type", setting.getClass().getName());

		//Default value
		Object settingValue = setting.getDefaultValue();
		// print the default value
		if (settingValue instanceof Float) { 
			settingStringMap.addLeaf("value_type", "float");
			settingStringMap.addLeaf("default_value", ((Float) settingValue).toString());
		} else if (settingValue instanceof Integer) {
			settingStringMap.addLeaf("value_type", "integer");
			settingStringMap.addLeaf("default_value", ((Integer) settingValue).toString());
		} else if (settingValue instanceof ConstantString) {
			settingStringMap.addLeaf("value_type", "constant_string");
			settingStringMap.addLeaf("default_value", ((ConstantString) settingValue).toString());
		} else if (settingValue instanceof PenCollection) {
			settingStringMap.addLeaf("value_type", "pen_collection");
			settingStringMap.addBranch("default_value", toStringMap((PenCollection) settingValue));
		} else if (settingValue instanceof RGBValue) {
			settingStringMap.addLeaf("value_type","rgb_value");
			settingStringMap.addLeaf("default_value", settingValue.toString());
		} else if (settingValue instanceof String) {
			settingStringMap.addLeaf("value_type", "string");
			settingStringMap.addLeaf("default_value", (String) settingValue);
		} else if (settingValue instanceof AttributeHashTable) {
			settingStringMap.addLeaf("value_type", "attribute_hashtable");
			settingStringMap.addBranch("default_value", toStringMap((AttributeHashTable) settingValue));
		} else if (settingValue instanceof Hashtable) {
			settingStringMap.addLeaf("value_type", "hashtable");
			settingStringMap.addBranch("default_value", toStringMap((Hashtable) settingValue));
		} else {
			throw (new InvalidValueException());
		}

		//Current value
		Object currentSettingSettingValue = setting.getValue();
		// print the current value
		if (currentSettingSettingValue instanceof Float) { 
			settingStringMap.addLeaf("current_value", ((Float) currentSettingSettingValue).toString());
		} else if (currentSettingSettingValue instanceof Integer) {
			settingStringMap.addLeaf("current_value", ((Integer) currentSettingSettingValue).toString());
		} else if (currentSettingSettingValue instanceof ConstantString) {
			settingStringMap.addLeaf("current_value", ((ConstantString) currentSettingSettingValue).toString());
		} else if (currentSettingSettingValue instanceof PenCollection) {
			settingStringMap.addBranch("current_value", toStringMap((PenCollection) currentSettingSettingValue));
		} else if (currentSettingSettingValue instanceof RGBValue) {
			settingStringMap.addLeaf("current_value", currentSettingSettingValue.toString());
		} else if (currentSettingSettingValue instanceof String) {
			settingStringMap.addLeaf("current_value", (String) currentSettingSettingValue);
		} else if (currentSettingSettingValue instanceof AttributeHashTable) {
			settingStringMap.addBranch("current_value", toStringMap((AttributeHashTable) currentSettingSettingValue));
		} else if (currentSettingSettingValue instanceof Hashtable) {
			settingStringMap.addBranch("current_value", toStringMap((Hashtable) currentSettingSettingValue));
		} else {
			throw (new InvalidValueException());
		}


		// value domain 
		IValueDomain rValueDomain = null;
		// A RuntimeException from getValueDomain is logged at debug level and leaves the domain
		// null. A null domain matches none of the instanceof tests below and so reaches
		// InvalidValueDomainException.
		try{
			rValueDomain = setting.getValueDomain();
		}catch (RuntimeException e){
			Log.logDebug(persistentSettingsHelperClass,e);
		}
		StringMap rValueDomainMap = new StringMap("value_domain");
		// Enumerated constants are written as leaves keyed "0", "1", ... in the domain's
		// enumeration order, which is the order getSetting reads them back.
		if (rValueDomain instanceof EnumeratedValueRange) {
			Enumeration e = ((EnumeratedValueRange)rValueDomain).Elements();
			ConstantString nextConstantString;
			int colorNumber = 0;
			for (; e.hasMoreElements(); colorNumber++) {
				nextConstantString = (ConstantString)e.nextElement();
				rValueDomainMap.addLeaf(String.valueOf(colorNumber).toString(), nextConstantString.toString());
			}
		}else if (rValueDomain instanceof FloatValueRange) {
			rValueDomainMap.addLeaf("min_value", (new Float(((FloatValueRange)rValueDomain).getMin())).toString());
			rValueDomainMap.addLeaf("max_value", (new Float(((FloatValueRange)rValueDomain).getMax())).toString());
		}else if (rValueDomain instanceof IntegerValueRange) {
			rValueDomainMap.addLeaf("min_value", (new Integer(((IntegerValueRange)rValueDomain).getMin())).toString());
			rValueDomainMap.addLeaf("max_value", (new Integer(((IntegerValueRange)rValueDomain).getMax())).toString());
			rValueDomainMap.addLeaf("step", (new Integer(((IntegerValueRange)rValueDomain).getStep())).toString());
		}else if (rValueDomain instanceof StringValueRange) {
			rValueDomainMap.addLeaf("digits", (new Integer(((StringValueRange)rValueDomain).getNumberOfDigits())).toString());
			rValueDomainMap.addLeaf("type", ((StringValueRange)rValueDomain).getType());
		}else if (rValueDomain instanceof PenCollectionRange) {
			rValueDomainMap.addLeaf("min_value", (new Integer(((PenCollectionRange)rValueDomain).getMinIndex())).toString());
			rValueDomainMap.addLeaf("max_value", (new Integer(((PenCollectionRange)rValueDomain).getMaxIndex())).toString());
		}else if (rValueDomain instanceof RGBValueRange || rValueDomain instanceof AccountingAttributesValueRange) {
			// do nothing
		}else{
			throw (new InvalidValueDomainException());
		}
		// The "value_domain" branch is added even when it is empty, as it is for RGB and
		// accounting attribute domains.
		settingStringMap.addBranch("value_domain",rValueDomainMap);

		//State and visibility
		settingStringMap.addLeaf("state", String.valueOf(setting.getState()));

		/// --- get template SettingSet
		if (setting instanceof AListSetting) {
			// Only list settings have a template, and it is written only when present, matching
			// getSetting's null check on "template_setting".
			ISetting rTemplateSetting = ((AListSetting) setting).getTemplateSetting();
			if (rTemplateSetting != null ) {
				// handle subSettings of Section, DocStamp, ...
				settingStringMap.addBranch("template_setting", toStringMap(rTemplateSetting));
			}
		}

		//Sub settings
		Enumeration subsettingIterator = null;
		// List entries are keyed by class name plus position, for example a class name followed by
		// "0" and then "1", so repeated entries of one class get distinct keys. Sub-settings of
		// other settings are keyed by class name alone.
		if (setting.hasSubSettings()) {
			try{
				subsettingIterator = setting.getSubSettings();
			}catch (SettingException se){
				Log.logError(persistentSettingsHelperClass, "getSubSettings throwed an exception. <"+setting.getClass()+">");
				Log.logDebug(persistentSettingsHelperClass,se);
			}
			ISetting subsetting = null;
			StringMap subsettingStringMap;
			int subsettingNum = 0;
			// Positions count from 0 in the order getSubSettings enumerates them.
			for (; subsettingIterator.hasMoreElements(); subsettingNum++) {
				subsetting = (ISetting) subsettingIterator.nextElement();
				subsettingStringMap = toStringMap(subsetting);
				if (setting instanceof AListSetting) {
					settingStringMap.addBranch(subsetting.getClass().getName()+subsettingNum, subsettingStringMap);
				} else {
					settingStringMap.addBranch(subsetting.getClass().getName(), subsettingStringMap);
				} 
			}
		}
		return settingStringMap;
	}




	/**
	 * Branch keys are ignored; each setting's class comes from its own "setting_type" leaf.
	 * Settings are passed to setSetting in key enumeration order; one that cannot be created is
	 * left out.
	 */
	public static SettingSet getSettingSet (StringMap rInputSettingList) {
		// The result holds only the settings that getSetting could create, each passed to
		// setSetting as soon as it is read.
		SettingSet rOutputSettingSet = new SettingSet();
		for ( Enumeration e = rInputSettingList.getBranchKeys(); e.hasMoreElements(); ) {
			StringMap rStringMap = rInputSettingList.getBranch((String) e.nextElement());
			ISetting setting = getSetting(rStringMap);
			if (setting != null) {
				rOutputSettingSet.setSetting(setting);
			}
		}
		return rOutputSettingSet;
	}

	/**
	 * Reads the table with getHashtable and wraps it in an AttributeHashTable, so the result has
	 * the subtype settingValueToStringMap and toStringMap test for first.
	 */
	public static Hashtable getAttributeHashtable (StringMap rInputSettingsList) {

		return new AttributeHashTable (getHashtable (rInputSettingsList));
	}

	/**
	 * Reads the "size" leaf, then branches "item_0" to "item_{size-1}", each holding "key" and
	 * "value" String leaves. For example, size="2" reads item_0 and item_1. A non-numeric size
	 * throws NumberFormatException, and Hashtable.put throws NullPointerException if an item lacks
	 * its key or value leaf.
	 */
	public static Hashtable getHashtable (StringMap rInputSettingsList) {

		Hashtable rHT = new Hashtable();
		int size = Integer.parseInt(rInputSettingsList.getLeaf("size"));
		for (int i=0; i<size; i++) {
			StringMap rSM = rInputSettingsList.getBranch("item_"+i);
			String rKey = rSM.getLeaf("key");
			String rValue = rSM.getLeaf("value");
			rHT.put(rKey, rValue);
		}
		return rHT;
	}

	/**
	 * Writes each entry as branch "item_n" with "key" and "value" leaves, numbered from 0 in the
	 * table's key enumeration order, and adds the "size" leaf last once the count is known. Keys
	 * and values are cast to String, so any other type throws ClassCastException.
	 */
	public static StringMap toStringMap (Hashtable rInputTable) {

		StringMap rOutputSettingsList = new StringMap("table_map");
		Enumeration rKeys = rInputTable.keys();
		int count = 0;
		while (rKeys.hasMoreElements()) {
			String rKey = (String) rKeys.nextElement();
			String rValue = (String) rInputTable.get(rKey);

			StringMap rSM = new StringMap("table_item");
			rSM.addLeaf("key",rKey);
			rSM.addLeaf("value",rValue);
			rOutputSettingsList.addBranch("item_"+count,rSM);
			count++;
		}
		rOutputSettingsList.addLeaf("size", String.valueOf(count));
		return rOutputSettingsList;
	}


	
	/**
	 * Orders the subsetting keys of a DocStamp or JobStamp setting in a fixed order
	 * (text, anchor, offset X, offset Y, font, rotation). For other settings the
	 * keys are returned in their given order.
	 * 
	 * @param rSetting   the ISetting interface whose subsettings will be ordered
	 * @param rKeysEnum   the Enumeration of unordered keys of type String
	 * @return the Vector of keys
	 */	 

	public static  Vector getOrderedSubsettingKeys(ISetting rSetting,Enumeration rKeysEnum)   {

		// Reading the enumeration consumes it, so the caller must not use rKeysEnum afterwards.
		// For a stamp, each of the six class names is looked up with indexOf, and only keys found
		// are kept, each once, in the fixed order. Every other key is dropped.
		Vector unorderedKeyVector = new Vector();
		Vector orderedKeyVector = new Vector();

		try{
			int indexUS=-1;


			//
			//create a Vector with unordered subettings keys (String type)
			//
			for ( ; rKeysEnum.hasMoreElements(); )  {
				String key = (String) rKeysEnum.nextElement();  
				unorderedKeyVector.add(key) ;				
			}

			// DocStamp and JobStamp use separate sub-setting classes, so each stamp kind has its
			// own sequence of the same six lookups.
			if ( rSetting instanceof DocStamp ) {

				//------------ text
				indexUS = unorderedKeyVector.indexOf((docStampTextClass == null ? (docStampTextClass = loadClass("com.syveno.setting_module.stamps.DocStampText")) : docStampTextClass).getName() )  ;
				if  ( indexUS != -1 )  {
					orderedKeyVector.add(unorderedKeyVector.elementAt(indexUS));
				}				
				//------------ Anchor
				indexUS = unorderedKeyVector.indexOf( (docStampAnchorClass == null ? (docStampAnchorClass = loadClass("com.syveno.setting_module.stamps.DocStampAnchor")) : docStampAnchorClass).getName()  )  ;
				if  ( indexUS != -1 )  {
					orderedKeyVector.add(unorderedKeyVector.elementAt(indexUS));
				}				
				//------------ offset X
				indexUS = unorderedKeyVector.indexOf(  (docStampOffsetXClass == null ? (docStampOffsetXClass = loadClass("com.syveno.setting_module.stamps.DocStampOffsetX")) : docStampOffsetXClass).getName() )  ;
				if  ( indexUS != -1 )  {
					orderedKeyVector.add(unorderedKeyVector.elementAt(indexUS));
				}				

				//------------ offset Y
				indexUS = unorderedKeyVector.indexOf(  (docStampOffsetYClass == null ? (docStampOffsetYClass = loadClass("com.syveno.setting_module.stamps.DocStampOffsetY")) : docStampOffsetYClass).getName() )  ;
				if  ( indexUS != -1 )  {
					orderedKeyVector.add(unorderedKeyVector.elementAt(indexUS));
				}				

				//------------ font
				indexUS = unorderedKeyVector.indexOf( (docStampFontClass == null ? (docStampFontClass = loadClass("com.syveno.setting_module.stamps.DocStampFont")) : docStampFontClass).getName() )  ;
				if  ( indexUS != -1 )  {
					orderedKeyVector.add(unorderedKeyVector.elementAt(indexUS));
				}				

				//------------ Rotation
				indexUS = unorderedKeyVector.indexOf( (docStampRotationClass == null ? (docStampRotationClass = loadClass("com.syveno.setting_module.stamps.DocStampRotation")) : docStampRotationClass).getName() )  ;
				if  ( indexUS != -1 )  {
					orderedKeyVector.add(unorderedKeyVector.elementAt(indexUS));
				}				

				// From here the method returns only the ordered keys. If a Throwable is thrown
				// before this assignment, it is logged and the full unordered list is returned
				// instead.
				unorderedKeyVector = orderedKeyVector ;
			} else if ( rSetting instanceof JobStamp ) {

				//------------ text
				indexUS = unorderedKeyVector.indexOf((jobStampTextClass == null ? (jobStampTextClass = loadClass("com.syveno.setting_module.job_settings.JobStampText")) : jobStampTextClass).getName() )  ;
				if  ( indexUS != -1 )  {
					orderedKeyVector.add(unorderedKeyVector.elementAt(indexUS));
				}				
				//------------ Anchor
				indexUS = unorderedKeyVector.indexOf( (jobStampAnchorClass == null ? (jobStampAnchorClass = loadClass("com.syveno.setting_module.job_settings.JobStampAnchor")) : jobStampAnchorClass).getName() )  ;
				if  ( indexUS != -1 )  {
					orderedKeyVector.add(unorderedKeyVector.elementAt(indexUS));
				}				
				//------------ offset X
				indexUS = unorderedKeyVector.indexOf(  (jobStampOffsetXClass == null ? (jobStampOffsetXClass = loadClass("com.syveno.setting_module.job_settings.JobStampOffsetX")) : jobStampOffsetXClass).getName() )  ;
				if  ( indexUS != -1 )  {
					orderedKeyVector.add(unorderedKeyVector.elementAt(indexUS));
				}				

				//------------ offset Y
				indexUS = unorderedKeyVector.indexOf(  (jobStampOffsetYClass == null ? (jobStampOffsetYClass = loadClass("com.syveno.setting_module.job_settings.JobStampOffsetY")) : jobStampOffsetYClass).getName() )  ;
				if  ( indexUS != -1 )  {
					orderedKeyVector.add(unorderedKeyVector.elementAt(indexUS));
				}				

				//------------ font
				indexUS = unorderedKeyVector.indexOf( (jobStampFontClass == null ? (jobStampFontClass = loadClass("com.syveno.setting_module.job_settings.JobStampFont")) : jobStampFontClass).getName()  )  ;
				if  ( indexUS != -1 )  {
					orderedKeyVector.add(unorderedKeyVector.elementAt(indexUS));
				}				

				//------------ Rotation
				indexUS = unorderedKeyVector.indexOf( (jobStampRotationClass == null ? (jobStampRotationClass = loadClass("com.syveno.setting_module.job_settings.JobStampRotation")) : jobStampRotationClass).getName() )  ;
				if  ( indexUS != -1 )  {
					orderedKeyVector.add(unorderedKeyVector.elementAt(indexUS));
				}				

				unorderedKeyVector = orderedKeyVector ;
				
			}
		} catch (Throwable exc)  {
			Log.logError(persistentSettingsHelperClass,"Error oredering subsettings from persistent data"); 
			exc.printStackTrace();
		}
		return unorderedKeyVector;  
	}

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError. That error is not
	 * caught by the SettingException handlers in this class, so it reaches the caller, except
	 * inside getOrderedSubsettingKeys, which catches Throwable.
	 */
	static Class loadClass(String className)
	{
		Class classForName = null;

		try {
			classForName = Class.forName (className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

		return classForName;
	}

}
