package com.syveno.peltwin;

import com.syveno.framework.IFramework;
import com.syveno.framework.InvalidServiceException;
import com.syveno.framework.actor_handler.IActorEntity;
import com.syveno.framework.lu.Framework;
import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.destination_handler.IDestinationHandler;
import com.syveno.lombok.job_handler.IJobHandler;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This class handles user preferences that are user and device specific.
 */
public class UserPreferences implements ILombokServiceDefinition {
	public static final String PREF_CARDS_JOB_PROPERTIES = "jobProperties";
	public static final String PREF_CARDS_DOCUMENT_PROPERTIES = "documentProperties";
	public static final String PREF_CARDS_DESTINATION_PROPERTIES = "destinationProperties";
	public static final String PREF_WIDTH_JOB_LIST = "jobList";
	public static final String PREF_WIDTH_DOCUMENT_LIST = "documentList";
	public static final String PREF_WIDTH_DESTINATION_LIST = "destinationList";

	private static final String PREF_DESTINATION = "destination";
	private static final String PREF_SETTING_PATH = "setting";
	private static final String PREF_COLUMN_WIDTH = "width";
	private static final char SEPARATOR = '.';

	private static final String PREF_MILLIMETER = "millimeter";
	private static final String PREF_USER_ID = "userId";
	private static final String PREF_ACCOUNT_ID = "AccountId";
	private static final String PREF_DECODER = "decoder";
	private static final String PREF_CARDS = "cards";
	private static final String PREF_WIDTH = "width";

	private static final String PREF_APPLICATION_WIDTH = "applicationWidth";
	private static final String PREF_APPLICATION_HEIGHT = "applicationHeight";

	private static final String PREF_FILE_DIALOG_PATH = "fileDialogPath";

	private IJobHandler mJobHandler;
	private IDestinationHandler mDestinationHandler;

	private static Map sUserPreferencesMap = Collections.synchronizedMap(new HashMap());

	private IActorEntity mActor = null;

	/**
	 * One instance per actor, created lazily. The second lookup inside the lock makes sure only
	 * one instance is created and stored for an actor.
	 */
	public static final UserPreferences getCurrentUserPreferences() {
		IActorEntity actor = Framework.getFramework().getActorHandler()
				.getCurrentActor();

		UserPreferences result = (UserPreferences) sUserPreferencesMap
				.get(actor);
		if (result == null)
			synchronized (sUserPreferencesMap) {
				result = (UserPreferences) sUserPreferencesMap.get(actor);
				if (result == null) {
					result = new UserPreferences(actor);
					sUserPreferencesMap.put(actor, result);
				}
			}
		return result;
	}

	/**
	 * Stored under "destination.<objectID>" as a map from the index strings "0".."n-1" to
	 * {"setting": path string, "width": column width as decimal string}. Each call replaces the
	 * whole list for that destination.
	 */
	public void putPreferredSettings(Printer dest, PreferredSetting[] settings) {
		String key = getKey(dest);
		Map value = new HashMap();
		for (int i = 0; i < settings.length; i++) {
			Map preferences = new HashMap();
			preferences.put(PREF_SETTING_PATH, settings[i].getSettingPath()
					.toString());
			preferences.put(PREF_COLUMN_WIDTH,
					String.valueOf(settings[i].getColumnWidth()));
			value.put(String.valueOf(i), preferences);
		}
		mActor.putUserPreference(key, value);
	}

	public PreferredSetting[] getPreferredSettings(Printer dest) {
		String key = getKey(dest);
		Map value = (Map) mActor.getUserPreference(key);
		PreferredSetting[] result;
		if (value != null) {
			// The array is sized by the entry count and each entry is placed by its numeric key.
			// Keys must therefore be exactly "0".."size-1". Order comes from the keys, not from
			// map iteration.
			result = new PreferredSetting[value.size()];
			Iterator iterator = value.keySet().iterator();
			while (iterator.hasNext()) {
				String indexStr = (String) iterator.next();
				Map preferences = (Map) value.get(indexStr);
				SettingPath sp = SettingPath.fromString((String) preferences
						.get(PREF_SETTING_PATH));

                // The width is stored as a decimal string. Any other text throws
                // NumberFormatException.
                int columnWidth = Integer.valueOf((String) preferences.get(PREF_COLUMN_WIDTH)).intValue();
				PreferredSetting ps = new PreferredSetting(sp, columnWidth);
				result[Integer.valueOf(indexStr).intValue()] = ps;

			}
		} else
			result = new PreferredSetting[0];
		// The quality print mode setting is dropped on every read, so it is never returned even if
		// it was stored.
		return filterPreferredSettings(result);
	}

	public void removePreferredSettings(Printer dest) {
		String key = getKey(dest);
		mActor.removeUserPreference(key);
	}

	/**
	 * Set the unit setting.
	 * 
	 * @param unit
	 *            <code>true</code> for millimeter, <code>false</code> for inch
	 */
	public void setMillimeterUnit(boolean unit) {
		String key = PREF_MILLIMETER;
		String value = String.valueOf(unit);
		mActor.putUserPreference(key, value);
	}

	/**
	 * Return the current unit setting.
	 * 
	 * @return <code>true</code> for millimeter, <code>false</code> for inch
	 */
	public boolean isMillimeterUnit() {
		String value = (String) mActor.getUserPreference(PREF_MILLIMETER,
				String.valueOf(true));
		// Unset reads as true (millimeter). A stored value other than "true", in any letter case,
		// reads as false.
		return Boolean.valueOf(value).booleanValue();
	}

	/**
	 * Set the user Id.
	 * 
	 * @param id
	 */
	public void setUserId(String id) {
		String key = PREF_USER_ID;
		// A null id throws NullPointerException here. A blank id is stored as "0", the same value
		// getUserId returns when nothing is stored, so blank and unset cannot be told apart.
		id = id.trim();
		if (id.equals("")) {
			mActor.putUserPreference(key, "0");
		} else {
			mActor.putUserPreference(key, id);
		}
	}

	/**
	 * Return the user Id.
	 * 
	 * @return the user ID.
	 */
	public String getUserId() {
		return (String) mActor.getUserPreference(PREF_USER_ID, String.valueOf(0));
	}

	/**
	 * Set the account ID.
	 * 
	 * @param id
	 */
	public void setAccountId(String id) {
		String key = PREF_ACCOUNT_ID;
		// Same rule as setUserId: the id is trimmed, and blank becomes "0".
		id = id.trim();
		if (id.equals("")) {
			mActor.putUserPreference(key, "0");
		} else {
			mActor.putUserPreference(key, id);
		}
	}

	/**
	 * Return the Account Id.
	 * 
	 * @return the account ID.
	 */
	public String getAccountId() {
		return (String) mActor.getUserPreference(PREF_ACCOUNT_ID, String.valueOf(0));
	}

	/**
	 * Set the "PPLicaton ticket decoder" enabled status. The
	 * PPLicationTicketDecoder shall be used (or not).
	 * 
	 * @param value
	 */
	public void setTicketDecoderEnabled(boolean value) {
		String key = PREF_DECODER;
		mActor.putUserPreference(key, String.valueOf(value));

	}

	/**
	 * Return the "PPLicaton ticket decoder" enabled status. The
	 * PPLicationTicketDecoder shall be used (or not).
	 * 
	 * @return <code>true</code> when this decoder shall be used. <code>false</code>
	 *         otherwise.
	 */
	public boolean isTicketDecoderEnabled() {
		String key = PREF_DECODER;
		String ticketDecoderEnabled = (String) mActor.getUserPreference(key,
				String.valueOf(false));

		return Boolean.valueOf(ticketDecoderEnabled).booleanValue();
	}

	/**
	 * Set a card number.
	 * 
	 * @param name
	 *            Name of the card.
	 * @param number
	 */
	public void setCardNumber(String name, int number) {
		// Key is "cards.<name>". An unset card reads back as 0 in getCardNumber.
		String key = PREF_CARDS + "." + name;
		mActor.putUserPreference(key, String.valueOf(number));

	}

	/**
	 * Return a card Number
	 * 
	 * @param name
	 * @return the card number.
	 */
	public int getCardNumber(String name) {
		String key = PREF_CARDS + "." + name;
		String cardNumber =
				(String) mActor.getUserPreference(key, String.valueOf(0));
		return Integer.valueOf(cardNumber).intValue();
	}

	/**
	 * Set the width of a panel.
	 * 
	 * @param name
	 *            Name of panel
	 * @param width
	 */
	public void setWidth(String name, int width) {
		// Key is "width.<name>". This does not clash with the "width" entries inside destination
		// maps, which live one level down.
		String key = PREF_WIDTH + "." + name;
		mActor.putUserPreference(key, String.valueOf(width));
	}

	/**
	 * Return the width of a panel.
	 * 
	 * @param name
	 *            Name of panel
	 * @return the width
	 */
	public int getWidth(String name, int defaultWidth) {
		String key = PREF_WIDTH + "." + name;
		String width =
				(String) mActor.getUserPreference(key,
						String.valueOf(defaultWidth));
		// Non-numeric stored text throws NumberFormatException.
		return Integer.valueOf(width).intValue();
	}

	/**
	 * Set the application size.
	 * 
	 * @param w
	 *            width
	 * @param h
	 *            height
	 */
	public void setApplicationSize(int w, int h) {
		String key_w = PREF_APPLICATION_WIDTH;
		mActor.putUserPreference(key_w, String.valueOf(w));

		String key_h = PREF_APPLICATION_HEIGHT;
		mActor.putUserPreference(key_h, String.valueOf(h));
	}

	/**
	 * Return the application width.
	 * 
	 * @return the width
	 */
	public int getApplicationWidth() {
		// Defaults are 800 wide and 600 high when no size has been stored.
		String width =
				(String) mActor.getUserPreference(PREF_APPLICATION_WIDTH,
						String.valueOf(800));
		return Integer.valueOf(width).intValue();
	}

	/**
	 * Return the application height.
	 * 
	 * @return the height
	 */
	public int getApplicationHeight() {
		String height =
				(String) mActor.getUserPreference(PREF_APPLICATION_HEIGHT,
						String.valueOf(600));
		return Integer.valueOf(height).intValue();
	}

	/**
	 * Set the file dialog path.
	 * 
	 * @param s
	 */
	public void setFileDialogPath(String s) {
		String key = PREF_FILE_DIALOG_PATH;
		mActor.putUserPreference(key, s);
	}

	/**
	 * Return the file dialog path, defaulting to the working directory.
	 * 
	 * @return the path
	 */
	public String getFileDialogPath() {
		String key = PREF_FILE_DIALOG_PATH;
		// The default is the JVM working directory at call time. It is not stored.
		String dir = System.getProperty("user.dir");
		String path = (String) mActor.getUserPreference(key, dir);
		return path;
	}

    public void clearUserPreferences() {
        mActor.clearUserPreferences();
    }

	protected UserPreferences(IActorEntity actor) {
		super();
		mActor = actor;
		IFramework framework = Framework.getFramework();

		try {
			mJobHandler =
					(IJobHandler) framework.lookupService(JOB_HANDLER);
			mDestinationHandler =
					(IDestinationHandler) framework
							.lookupService(DESTINATION_HANDLER);
		} catch (InvalidServiceException e) {
			// A failed service lookup becomes IllegalStateException. The exception propagates out
			// of getCurrentUserPreferences before anything is put in the map.
			throw new IllegalStateException(e.toString());
		}

	}

	/**
	 * Example: a destination whose object ID prints as "42" gives the key "destination.42".
	 */
	private final String getKey(Printer dest) {
		StringBuffer keyBuffer = new StringBuffer(PREF_DESTINATION);
		keyBuffer.append(SEPARATOR);
		IDestinationEntity entity = dest.getDestinationEntity();
		keyBuffer.append(entity.getObjectID().toString());
		return keyBuffer.toString();
	}

	/**
	 * Removes the quality print mode setting from the given settings.
	 */
	private final static PreferredSetting[] filterPreferredSettings(PreferredSetting[] in) {
		// Keeps the original order of the remaining settings.
		List list = Arrays.asList(in);
		List filtered = new LinkedList();
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			PreferredSetting ps = (PreferredSetting) iterator.next();
			if (!ps.getSettingPath().equals(SettingPaths.SP_QUALITY_PRINT_MODE))
				filtered.add(ps);
		}
		PreferredSetting[] filteredArray = new PreferredSetting[filtered.size()];
		filtered.toArray(filteredArray);
		return filteredArray;
	}

}
