/*
 * Holds one accounting field read from a <field> element and turns its raw XML attribute values
 * into fixed mode strings in the constructor. The parser state that reads the field's children
 * later fills in the caption and the value tables through the setters. Comparisons put the
 * constant first, so a missing XML attribute (null) simply fails the test and falls through to the
 * default branch.
 */
package com.syveno.module.accounting.xml;

import com.syveno.util.jdk.OrderedHashtable;

import org.xml.sax.Attributes;

/*
 * This class creates an accountingAttribute object. It also
 * interprets its attributes
 *
 */
public class NodeAttribute extends Node implements IAccountingLogicConstants{
    /**
     * Set from the <caption> text by the reading state, so it stays null until a caption has been
     * read.
     */
    String mCaption;
    String mId = new String("");
    String mRequiredMode = new String("");
    String mClearFlag = new String("");
    String mDependsAttributeId;
    String mType;
    /**
     * Id-to-caption (enum) or id-to-text (hashtable) table, with an extra
     * "Attribute_default_value" entry holding the first id.
     */
    OrderedHashtable mDomain;
    /**
     * Maps each depends value to its own domain table, used when the field depends on another
     * field.
     */
    OrderedHashtable mDependentDomains;
    String mDefaultValue;

    public NodeAttribute (String elementName, Attributes attributes) {
        super ( elementName, attributes);
        // The initial values above are overwritten here; mId becomes null when the element has no
        // id.
        mId = mAttributes.getValue(AL_ATTRIBUTE_ID);
        if (AL_REQUIRED_ATTRIBUTE_ON_SUBMITTOR.equals(attributes.getValue(AL_ATTRIBUTE_REQUIRED))) {
            mRequiredMode = "Attribute_required_on_submittor";
        } else if (AL_REQUIRED_ATTRIBUTE_ON_DEVICE.equals(attributes.getValue(AL_ATTRIBUTE_REQUIRED))) {
            mRequiredMode = "Attribute_required_on_device";
        } else {
            mRequiredMode = "Attribute_optional_on_submittor";
        }

        // Only the exact value "clear" turns clearing on: for example, clear="keep", clear="CLEAR"
        // or no attribute all give "Attribute_no_clear".
        mClearFlag = attributes.getValue(AL_ATTRIBUTE_CLEAR);
        if ((mClearFlag == null) ||  !mClearFlag.equals(AL_ATTRIBUTE_CLEAR_CLEAR)) {
            mClearFlag = "Attribute_no_clear";
        } else {
            mClearFlag = "Attribute_clear_after_submission";
        }

        mDependsAttributeId = attributes.getValue(AL_DEPENDS_FIELD);
        // An empty string rather than null lets isDependent test the length without a null check.
        if (mDependsAttributeId == null) mDependsAttributeId = new String ("");

        // For example, type="textarea" gives "Attribute_type_textarea", while a missing type gives
        // "Attribute_type_unknown".
        String type = attributes.getValue(AL_ATTRIBUTE_TYPE);
        if (AL_ATTRIBUTE_TYPE_ENUM.equals(type)) {
            mType = "Attribute_type_enum";
        } else if (AL_ATTRIBUTE_TYPE_PASSWORD.equals(type)){
            mType = "Attribute_type_password";
        } else if (AL_ATTRIBUTE_TYPE_TEXT_AREA.equals(type)){
            mType = "Attribute_type_textarea";
        } else if (AL_ATTRIBUTE_TYPE_TEXT.equals(type)){
            mType = "Attribute_type_text";
        } else {
            mType = "Attribute_type_unknown";
        }
    }

    OrderedHashtable getDomain() { return mDomain; }
    OrderedHashtable getDependentDomains() { return mDependentDomains; }
    boolean isDependent() {
        return (mDependsAttributeId.length() > 0);
    }

    void setDomain(OrderedHashtable domain) { mDomain = domain; }
    void setDependentDomains(OrderedHashtable domains) { mDependentDomains = domains; }
    void setCaption(String caption) { mCaption = caption; }
    String getCaption() { return mCaption; }
    String getId() {return mId; }
    String getDependsAttributeId() {return mDependsAttributeId; }
    String getType () {return mType; }
    String getRequiredMode () {return mRequiredMode; }
    String getClearFlag () {return mClearFlag; }
}
