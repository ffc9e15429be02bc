/*
 * Reads one <field> description into the NodeAttribute handed to the constructor. A substate
 * records which child the parser is inside: caption, text metadata, enum metadata or hashtable
 * metadata. The end tags of those children bring it back to the initial substate. putText gathers
 * the text between tags, and enum and hashtable entries are built into ordered tables and stored
 * on the attribute. The finished attribute goes to the context, and a fresh field-list state takes
 * over.
 */
package com.syveno.module.accounting.xml;

import com.syveno.util.jdk.OrderedHashtable;

import org.xml.sax.Attributes;

public class StateReadingAnAccountingAttribute extends StateACParser implements IAccountingLogicConstants {
    /**
     * This field hides the base class mText, so putText here and in the handlers below uses this
     * copy.
     */
    String mText = new String("");
    OrderedHashtable mDomain = new OrderedHashtable();
    OrderedHashtable mDependentDomains = new OrderedHashtable();

    /**
     * The id of the current <enumvalue> or <code>, which is kept until the matching end tag uses
     * it as the key.
     */
    String mCurrentEnumvalueId;
    String mCurrentEnumvalueCaption;
    String mCurrentDependsValueID;
    private int mSubState;
    private static final int SUBSTATE_INITIAL = 0;

    private static final int SUBSTATE_READING_ATTRIBUTE_CAPTION = 1;
    private static final int SUBSTATE_READING_TEXT = 2;
    private static final int SUBSTATE_READING_ENUM_TYPE = 3;
    private static final int SUBSTATE_READING_HASH_TYPE = 4;
    NodeAttribute mAccountingAttribute;
    Node mCurrentNode;

    public StateReadingAnAccountingAttribute(NodeAttribute attribute)
    {
        mAccountingAttribute = attribute;
        mSubState = SUBSTATE_INITIAL;
    }

    public StateACParser startElement(AccountingConfigurationAccess thecontext, String theElement, Attributes pxeAttributes)      {
        // Every start tag empties the buffer, so the text used at an end tag is only what came
        // after the most recent start tag.
        mText = new String ("");
        switch (mSubState){
        case SUBSTATE_INITIAL: //no substate or special Accounting-Attribute
            if(AL_TAG_CAPTION.equals(theElement)){
                mSubState = SUBSTATE_READING_ATTRIBUTE_CAPTION;
            } else if(AL_TAG_METADATA.equals(theElement)){
                //The type of the Attributs is stored in one of it's meta data tags
                String type = pxeAttributes.getValue(AL_METADATA_TYPE);
                if (AL_METADATA_TYPE_TEXT.equals(type)){
                    mSubState = SUBSTATE_READING_TEXT;
                }
                else if (AL_METADATA_TYPE_ENUM.equals(type)){
                    if (mAccountingAttribute.isDependent()){
                        // Each enum metadata block of a dependent field starts a new table of
                        // per-value domains.
                        mDependentDomains = new OrderedHashtable ();
                    }
                    mSubState = SUBSTATE_READING_ENUM_TYPE;
                }
                else if (AL_METADATA_TYPE_HASHTABLE.equals(type)){
                    mDomain = new OrderedHashtable ();
                    mSubState = SUBSTATE_READING_HASH_TYPE;
                }
            }
            break;
        case SUBSTATE_READING_ENUM_TYPE:      //reading the values of an enum type
            if (AL_TAG_ENUMERATION.equals(theElement)) {
                // Each <enumeration> starts its own table, so the values of one dependsvalue never
                // mix with another's.
                mDomain = new OrderedHashtable ();
                if (pxeAttributes.getValue(AL_DEPENDS_VALUE) != null){
                    mDomain = new OrderedHashtable(); 
                    mCurrentDependsValueID = pxeAttributes.getValue(AL_DEPENDS_VALUE);
                }
            } else if (AL_TAG_ENUMVALUE.equals(theElement)){
                // A missing id gives null, which then becomes the key in the domain table.
                mCurrentEnumvalueId = pxeAttributes.getValue(AL_ATTRIBUTE_ID);
                if (mAccountingAttribute.isDependent()) {
                }
            }
            break;
        case SUBSTATE_READING_HASH_TYPE:
            if (AL_TAG_CODE.equals(theElement)){
                mCurrentEnumvalueId = pxeAttributes.getValue(AL_ATTRIBUTE_ID);
            }

            break;
        }
        return this;
    }

    public StateACParser endElement(AccountingConfigurationAccess thecontext, String theElement) {
        switch (mSubState) {
            case SUBSTATE_READING_ATTRIBUTE_CAPTION:
                mAccountingAttribute.setCaption(mText);
                mSubState = SUBSTATE_INITIAL;
                break;
            // Every end tag met in the initial substate passes the attribute to the context, and
            // only </field> also returns control to the field-list state.
            case SUBSTATE_INITIAL:
                //all informations and metadata for this one attribute are read, so we
                //add this accounting attribute to the context
                thecontext.addAttribute(mAccountingAttribute);
                if (AL_TAG_ATTRIBUTE.equals(theElement)) {
                    // the field is finished, so we go into a new state to
                    // handle more accounting attributes
                    return new StateReadingAccountingAttributes();
                }
            break;
            case SUBSTATE_READING_ENUM_TYPE:
                if (AL_TAG_METADATA.equals(theElement)){
                    if (mAccountingAttribute.isDependent()){
                        // Dependent domains are attached only when the enum metadata closes, after
                        // all enumerations have been collected.
                        mAccountingAttribute.setDependentDomains(mDependentDomains);
                    }
                    mSubState = SUBSTATE_INITIAL;
                }
                else if (AL_TAG_ENUMERATION.equals(theElement)) {
                    // enumerations are not stored when enum fields are skipped
                    if (!mSkipEnumFields) {
                        // For example, enumerations with dependsvalue "A" then "B" give
                        // {Attribute_default_value: A, A: domainA, B: domainB}, so the first
                        // depends value becomes the default.
                        if (mAccountingAttribute.isDependent()){
                            if (mDependentDomains.isEmpty()){
                                mDependentDomains.put("Attribute_default_value", mCurrentDependsValueID);
                            }
                            mDependentDomains.put(mCurrentDependsValueID, mDomain);
                        }
                        else{
                            // For a field that does not depend on another, the table of the most
                            // recent enumeration becomes the domain.
                            mAccountingAttribute.setDomain(mDomain);
                        }
                    }
                } else if (AL_TAG_ENUMVALUE.equals(theElement)){
                    if (mDomain.isEmpty()){
                        // The first enum value becomes the default. For example, values X "Ex"
                        // then Y "Why" give {Attribute_default_value: X, X: Ex, Y: Why}.
                        mDomain.put("Attribute_default_value", mCurrentEnumvalueId);
                    }
                    mDomain.put(mCurrentEnumvalueId, mCurrentEnumvalueCaption);
                }
                else if (AL_TAG_CAPTION.equals(theElement)){
                    // The caption must close before its </enumvalue>, because this is where the
                    // caption used by that value is set.
                    mCurrentEnumvalueCaption = mText;
                }
                break;
            case SUBSTATE_READING_HASH_TYPE:
                if (AL_TAG_HASHTABLE.equals(theElement)) {
                    // The hashtable domain is stored when </hashtable> is read, so codes that come
                    // after it are not reflected until the next one.
                    mAccountingAttribute.setDomain(mDomain);

                } else if (AL_TAG_CODE.equals(theElement)){
                    // <code id="k">Label</code> gives k mapped to Label, and a code without an id
                    // maps its text to itself.
                    if (mCurrentEnumvalueId != null) {
                        mDomain.put(mCurrentEnumvalueId, mText);
                    } else {
                        mDomain.put(mText, mText);
                    }
                } else if (AL_TAG_METADATA.equals(theElement)){
                    mSubState = SUBSTATE_INITIAL;
                }
                break;
            case SUBSTATE_READING_TEXT:
                // Text metadata stores nothing, and any end tag returns to the initial substate.
                mSubState = SUBSTATE_INITIAL;
                break;
        }
        return this;
    }

    public StateACParser putText(String text) {
        // Text is appended because the parser may deliver one element's characters in several
        // pieces.
        mText = new StringBuffer().append(mText).append(text).toString();
        return this;
    }
}
