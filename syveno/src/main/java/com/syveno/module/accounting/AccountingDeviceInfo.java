package com.syveno.module.accounting;

import com.syveno.device_module.ValueDomainsOptions;
import com.syveno.device_module.device.AccountingSendMode;
import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.job_settings.JobAccountingAttributes;
import com.syveno.util.Log;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Generic accounting device information.<br>
 * <br>
 * <ul>
 * <li>The accounting model of the device and the accounting status.</li>
 * <li>The list of all attributes {@link AccountingAttribute} declared.</li>
 * </ul>
 * <br>
 * <br>
 * An instance of {@link AccountingDeviceInfo} is return by the following
 * functions:
 * <ul>
 * <li>
 * {@link com.syveno.module.accounting.xml.IAccountingConfigurationAccess#getAccountingDeviceInfo(InputStream)}</li>
 * <li>
 * {@link com.syveno.module.accounting.xml.IAccountingConfigurationAccess#getAccountingDeviceInfo(File)}</li>
 * </ul>
 */
public class AccountingDeviceInfo implements IAccountingDeviceInfo,
                                            Serializable {

    /**
     * Ordered list of the ids of all attributes (user name, password...)
     */
    private Vector mOrderedAllAttributesIds = new Vector();

    /**
     * Separated job mode activated
     */
    private boolean mSeparateJobMode = false;

    /**
     * Same job mode activated
     */
    private boolean mInSameJobMode = false;

    /**
     * Setting name of the Accounting Mode
     */
    private String mAccountingSettingName = new String("");

    /**
     * Prefix name for separated name jobs
     */
    private String mSeparateJobsPrefix = new String("");

    /**
     * Maximum length of the job name
     */
    private int mJobNameMaxLength = 63;
    /**
     * Kept as it stands. Nothing in this class reads or writes it.
     */
    public  Hashtable   theHashtable = null ;
    
    /**
     * Hashtable<AccountingAttributes> of all attributes (user name, password...) the key : the attribute's Id the value : the
     * attribute
     */
    private Hashtable mAllAttributes = null;

    /**
     * Set from outside through setFingerprint. equals never compares it.
     */
    private String mFingerprint = "";

    /**
     * Constructs a new instance of this class.
     * 
     * @param init ignored
     */
    public AccountingDeviceInfo(boolean init) {
        this();
    }


    /**
     * Constructs a new instance of this class.
     */
    public AccountingDeviceInfo() {
        // The attribute map starts out null in its field declaration and is only created here. Any
        // constructor must run this one first, as the boolean one does through this(), or every
        // lookup fails.
        mAllAttributes = new Hashtable();
    }


    /**
     * Gets the accountingSendMode attribute of the AccountingDeviceInfo object
     * 
     * @return The accountingSendMode value
     */
    public ISetting getAccountingSendMode() {
        ISetting as = null;

        // A SettingException is only logged. The caller then gets null if createSetting failed, or
        // a setting with no value set if setValue failed.
        try {
            // -- Generates the AccountingSendMode object
            if (mSeparateJobMode && !mInSameJobMode)
                as = ASetting.createSetting(AccountingSendMode.class,
                                            ValueDomainsOptions.VD_OPTIONS_ACCOUNTING_SEND_MODE,
                                            0);
            else
                as = ASetting.createSetting(AccountingSendMode.class,
                                            ValueDomainsOptions.VD_OPTIONS_ACCOUNTING_SEND_MODE,
                                            0);

            // Two jobs only when separate-job mode is on and same-job mode is off. Both flags
            // true, or both false, give one job.
            if (mSeparateJobMode && !mInSameJobMode)
                as.setValue(AccountingSendMode.ACCOUNTING_TWO_JOBS);
            else
                as.setValue(AccountingSendMode.ACCOUNTING_ONE_JOB);
        } catch (SettingException se) {
            Log.logError(this, se.toString());
        }

        return as;
    }


    /**
     * Gets the defaultAccountingAttributes attribute of the AccountingDeviceInfo object
     * 
     * @return The defaultAccountingAttributes value
     */
    public ISetting getDefaultAccountingAttributes() {
        JobAccountingAttributes accountingAttributes = new JobAccountingAttributes();

        // Hashtable key order is unspecified. That is harmless here because the result is keyed by
        // attribute id. Attributes required on the device get no default value.
        Enumeration enumeration = mAllAttributes.keys();
        while (enumeration.hasMoreElements()) {
            String key = (String)enumeration.nextElement();
            AccountingAttribute attribute = (AccountingAttribute)mAllAttributes.get(key);
            if (!attribute.getRequiredMode()
                          .equals(IAccountingConstants.ATTRIBUTE_REQUIRED_ON_DEVICE))
                accountingAttributes.addAttribute(attribute.getId(),
                                                  attribute.getDefaultValueId());
                                                  
        }

        return accountingAttributes;
    }

    /**
     * Counts the attributes not required on the device. The id array of getAttributesIds is sized
     * with this count.
     */
    private int getAttributesNumber() {
        int nb = 0;

        Enumeration enumeration = mAllAttributes.keys();
        while (enumeration.hasMoreElements()) {
            String key = (String)enumeration.nextElement();
            AccountingAttribute attribute = (AccountingAttribute)mAllAttributes.get(key);
            if (!attribute.getRequiredMode()
                          .equals(IAccountingConstants.ATTRIBUTE_REQUIRED_ON_DEVICE))
                nb++;
        }
        return nb;
    }

    /**
     * Returns the ids of the attributes which are not required on the device
     * 
     * @return The ordered list of attribute ids
     */
    public String[] getAttributesIds() {
        // Walks the ordered id list rather than the map, so ids come back in the order
        // addAttribute received them.
        String s[] = new String[getAttributesNumber()];

        Enumeration enumeration = mOrderedAllAttributesIds.elements();
        int index = 0 ;
        while (enumeration.hasMoreElements()) {
            String key = (String)enumeration.nextElement();
            AccountingAttribute attribute = (AccountingAttribute)mAllAttributes.get(key);
            if (!attribute.getRequiredMode()
                          .equals(IAccountingConstants.ATTRIBUTE_REQUIRED_ON_DEVICE))
                s[index ++] = new String(key);
        }

        return s;
    }


    public String[] getAttributesRequiredOnDevice() {
        // Size is all ids minus those not required on the device. For example, 5 attributes with 3
        // filled in by the submitter give 2 entries. Captions are returned, not ids.
        String s[] = new String[mOrderedAllAttributesIds.size() - getAttributesNumber()];

        Enumeration enumeration = mOrderedAllAttributesIds.elements();
        int index = 0 ;
        while (enumeration.hasMoreElements()) {
            String key = (String)enumeration.nextElement();
            AccountingAttribute attribute = (AccountingAttribute)mAllAttributes.get(key);
            if (attribute.getRequiredMode()
                          .equals(IAccountingConstants.ATTRIBUTE_REQUIRED_ON_DEVICE))
                s[index ++] = new String(attribute.getCaption());
        }

        return s;
    }

    /**
     * Gets the userId attribute of the AccountingDeviceInfo object
     * 
     * @return The userId value
     */
    public String getUserId() {
        // Returns the constant user-name id, not a user's value. Returns the empty string when no
        // user-name attribute was declared.
        if (mAllAttributes.containsKey(IAccountingConstants.USER_NAME_ID))
            return new String(IAccountingConstants.USER_NAME_ID);

        return new String("");
    }


    /**
     * Gets the accountingAttribute attribute of the AccountingDeviceInfo object
     * 
     * @param attributeId description of parameter
     * @return The accountingAttribute value
     */
    public AccountingAttribute getAccountingAttribute(String attributeId) {
        return (AccountingAttribute)mAllAttributes.get(attributeId);
    }



    /**
     * Returns the list of attributes which are dependent of the specified attribute
     * @param masterId Id of the attribute on which depends all the returned attributes
     * @return The list of dependent attributes
     */
    public String[] getDependentAttributes(String masterId) {
        
        // Scratch array, copied below to exactly the number of matches.
        String []list = new String[mOrderedAllAttributesIds.size()];
        String []dependentList = new String[0];

        int pos = 0;
        Enumeration enumeration = mOrderedAllAttributesIds.elements();
        while (enumeration.hasMoreElements()) {
            
            String key = (String)enumeration.nextElement();
            AccountingAttribute attribute = (AccountingAttribute)mAllAttributes.get(key);
            
            if (attribute.isDependent()) {
                // The master id is only read once isDependent has confirmed there is one.
                if (attribute.getDependsAttributeId().equals(masterId))
                    list[pos ++] = new String(key);
            }
        }
        
        // With no match, a zero-length array is returned, never null.
        if (pos != 0) {
            dependentList = new String[pos];
            for (int i=0; i < pos; i ++)
                dependentList[i] = list[i];
            
        }

        return dependentList;
    }


    /**
     * Add an attribute to the job accounting data
     * 
     * @param accountingAttribute description of parameter
     */
    public void addAttribute(AccountingAttribute accountingAttribute) {
        // The ordered list and the map must be updated together. The list gives the order and the
        // map gives lookup by id.
        mOrderedAllAttributesIds.addElement(accountingAttribute.getId());
        mAllAttributes.put(accountingAttribute.getId(),
                           accountingAttribute);
    }

    /**
     * Gets the accountingSettingName attribute of the AccountingDeviceInfo object
     * 
     * @return The accountingSettingName value
     */
    public String getAccountingSettingName() {
        return mAccountingSettingName;
    }


    /**
     * Gets the separatedGroupsPrefix attribute of the AccountingDeviceInfo object
     * 
     * @return The separatedGroupsPrefix value
     */
    public String getSeparateJobsPrefix() {
        return mSeparateJobsPrefix;
    }


    /**
     * Gets the jobNameMaxLength attribute of the AccountingDeviceInfo object
     * 
     * @return The jobNameMaxLength value
     */
    public int getJobNameMaxLength() {
        return mJobNameMaxLength;
    }


    /**
     * Sets the separateJobMode attribute of the AccountingDeviceInfo object
     * 
     * @param separateJobMode The new separateJobMode value
     */
    public void setSeparateJobMode(boolean separateJobMode) {
        mSeparateJobMode = separateJobMode;
    }


    /**
     * Sets the inSameJobMode attribute of the AccountingDeviceInfo object
     * 
     * @param inSameJobMode The new inSameJobMode value
     */
    public void setInSameJobMode(boolean inSameJobMode) {
        mInSameJobMode = inSameJobMode;
    }


    /**
     * Sets the accountingSettingName attribute of the AccountingDeviceInfo object
     * 
     * @param accountingSettingName The new accountingSettingName value
     */
    public void setAccountingSettingName(String accountingSettingName) {
        mAccountingSettingName = accountingSettingName;
    }


    /**
     * Sets the separatedGroupsPrefix attribute of the AccountingDeviceInfo object
     * 
     * @param separatedGroupsPrefix The new separatedGroupsPrefix value
     */
    public void setSeparateJobsPrefix(String separatedGroupsPrefix) {
        mSeparateJobsPrefix = separatedGroupsPrefix;
    }


    /**
     * Sets the jobNameMaxLenght attribute of the AccountingDeviceInfo object
     * 
     * @param jobNameMaxLenght The new jobNameMaxLenght value
     */
    public void setJobNameMaxLength(int jobNameMaxLenght) {
        mJobNameMaxLength = jobNameMaxLenght;
    }
    
    
    public void setFingerprint(String fingerprint) {
        this.mFingerprint = fingerprint;
    }
    
    public String getFingerprint() {
        return mFingerprint;
    }


    /**
     * Checks if AccountingDeviceInfo is activated
     * 
     * @return true is AccountingDeviceInfo is activated
     */
    public boolean isActivated() {
        // Accounting counts as active when either job mode is on.
        return mSeparateJobMode | mInSameJobMode;
    }

    /**
     * Compares the attributes and the job modes of both objects
     * 
     * @param obj description of parameter
     * @return true if both objects are equal
     */
    public boolean equals(Object obj) {
        // Compares attribute order, the attribute map, both job modes, the setting name and the
        // prefix. Job name length and fingerprint are not compared.
        if (this == obj)
            return true;

        if ((obj == null) ||
            (getClass() != obj.getClass()))
            return false;

        AccountingDeviceInfo accountingDeviceInfo = (AccountingDeviceInfo)obj;
        // Two infos with the same attributes added in a different order are not equal, because the
        // ordered id lists differ.
        if (!(mOrderedAllAttributesIds == accountingDeviceInfo.mOrderedAllAttributesIds ||
            (mOrderedAllAttributesIds != null &&
            mOrderedAllAttributesIds.equals(accountingDeviceInfo.mOrderedAllAttributesIds))) ||
            !(mAllAttributes == accountingDeviceInfo.mAllAttributes ||
            (mAllAttributes != null && mAllAttributes.equals(accountingDeviceInfo.mAllAttributes))) ||
            mSeparateJobMode != accountingDeviceInfo.mSeparateJobMode ||
            mInSameJobMode != accountingDeviceInfo.mInSameJobMode ||
            !(mAccountingSettingName == accountingDeviceInfo.mAccountingSettingName ||
            (mAccountingSettingName != null &&
            mAccountingSettingName.equals(accountingDeviceInfo.mAccountingSettingName))) ||
            !(mSeparateJobsPrefix == accountingDeviceInfo.mSeparateJobsPrefix ||
            (mSeparateJobsPrefix != null &&
            mSeparateJobsPrefix.equals(accountingDeviceInfo.mSeparateJobsPrefix))))
            return false;

        return true;
    }

    /**
     * Hash code built from the fields compared by equals, except the attribute map
     * 
     * @return the hash code
     */
    public int hashCode() {
        int h = (mOrderedAllAttributesIds == null) ? 0 : mOrderedAllAttributesIds.hashCode();
        h = 31 * h + (mSeparateJobMode ? 1 : 0);
        h = 31 * h + (mInSameJobMode ? 1 : 0);
        h = 31 * h + ((mAccountingSettingName == null) ? 0 : mAccountingSettingName.hashCode());
        h = 31 * h + ((mSeparateJobsPrefix == null) ? 0 : mSeparateJobsPrefix.hashCode());
        return h;
    }
}
