package com.syveno.setting_module.job_settings;

import com.syveno.device_module.ValueDomainsJobSettings;
import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.AttributeHashTable;
import com.syveno.setting_module.BadValueTypeException;
import com.syveno.setting_module.IJobSetting;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.SettingException;
import com.syveno.util.Log;
import com.syveno.util.security.SecurityHelper;

import java.util.Enumeration;

/**
 * User defined accounting attributes of a job, kept as key/value pairs.
 */

public class JobAccountingAttributes extends ASetting implements IJobSetting {

	/**
	 * Holds the attributes which can be individually passed to the accounting
	 * module of Extraprint.
	 */
	private AttributeHashTable mAttributes;

	/**
	 * The table is also stored as mValue so that both fields point to the same object.
	 * setToDefault then replaces both fields with a new empty table.
	 */
	public JobAccountingAttributes() {
		super();
		mAttributes = new AttributeHashTable();
		mValue = mAttributes;
		setValueDomain(ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_ACCOUNTING_ATTRIBUTES_ID);
		setToDefault();
	}

	@Override
	public Object clone() {
		// The copy gets its own cloned table. If cloning fails, this is logged and the copy keeps
		// its empty default table.
		Object theClone = new JobAccountingAttributes();
		try {
			AttributeHashTable attributes = (AttributeHashTable) mAttributes.clone();
			((JobAccountingAttributes) theClone).setValue(attributes);
		} catch (Exception e) {
			Log.logError(this, "cannot clone the accounting attributes: " + e.toString());
		}
		return theClone;
	}

	/**
	 * Returns the value of one attribute, or an empty string if it is not set.
	 * The password attribute is stored encrypted and is decrypted here.
	 */
	public String getValue(String key) {
		String value = null;

		// _PWD is stored as encrypted bytes and every other key as a String. A missing key reads
		// as an empty string, never as null.
		if ("_PWD".equals(key)) {
			byte[] dummy = (byte[])mAttributes.get(key);
			if (dummy != null) {
				byte[] data = SecurityHelper.decrypt(dummy);
				value = new String(data);
			}
		} else
			value = (String) mAttributes.get(key);
		if (value == null)
			value = "";
		return value;
	}

	/** Returns the whole AttributeHashTable. Not only a String!!*/
	@Override
	public Object getValue() {
		return mAttributes;
	}

	/**
	 * Gets the Keys of the Attributes table.
	 */
	public Enumeration getKeys() {
		return mAttributes.keys();
	}

	/**
	 * Adds an attribute; same as setValue(key, value).
	 */
	public void addAttribute(String key, String value) {
		setValue(key, value);
	}

	/**
	 * Sets one attribute; the password attribute is stored encrypted.
	 */
	public void setValue(String key, String value) {
		// Only _PWD is encrypted before it is stored. A null value for _PWD would throw at
		// getBytes.
		if ("_PWD".equals(key)) {
			byte[] data = value.getBytes();
			byte[] coded = SecurityHelper.encrypt(data);
			mAttributes.put(key, coded);
		} else
			mAttributes.put(key, value);
	}

	public void setValue(Object value) throws SettingException, BadValueTypeException {
		// Only an AttributeHashTable is accepted, and it is stored without copying. mValue and
		// mAttributes must always refer to the same object.
		if ( value instanceof AttributeHashTable ) {
			mAttributes = (AttributeHashTable)value;
			mValue = mAttributes;
		}
		else
			throw new SettingException(SettingException.UNSUPPORTED_VALUE);

	}

	@Override
	public void setToDefault() throws RuntimeException {
		try {
			setValue(new AttributeHashTable());
		} catch (SettingException se) {
			Log.logError(this, se.toString());
			throw new IllegalStateException(se.toString());
		}
	}

	/**
	 * Only sets the value domain; the value is not adapted to it.
	 */
	@Override
	public void setValueDomainAndAdapt(IValueDomain aValueDomain) {
		super.setValueDomain(aValueDomain);
	}

	/**
	 * Sets the given value as is; a rejected value is only logged.
	 */
	@Override
	public Object setNearestValidValue(Object aValue) {
		Object value = aValue;
		try {
			setValue(value);
		} catch (Throwable th) {
			Log.logError(this, th.toString());
		}
		return mAttributes;
	}

	@Override
	public boolean isValueAllowed(Object aValue) throws BadValueTypeException {
		// No value is rejected here; the type check happens only in setValue(Object).
		return true;
	}
}
