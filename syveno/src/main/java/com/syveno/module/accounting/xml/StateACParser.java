/*
 * Base parser state. Each handler gets the shared configuration context and returns the state that
 * takes the next event. These defaults ignore the event and return the same object, so subclasses
 * override only what they need.
 */
package com.syveno.module.accounting.xml;

import org.xml.sax.Attributes;

/** This class handles all parser states for AccountingLogic XML files.
 */
public class StateACParser {
    String mText = null;
    boolean mSkipEnumFields = false;

    public StateACParser startDocument(AccountingConfigurationAccess thecontext) { return this; }
    public StateACParser endDocument(AccountingConfigurationAccess thecontext) { return this; }
    public StateACParser startElement(AccountingConfigurationAccess thecontext, String theElement, Attributes pxeAttributes) { return this; }
    public StateACParser endElement(AccountingConfigurationAccess thecontext, String theElement) { return this; }
    public StateACParser putText(String text) { return this; }
    /**
     * When true, subclasses do not store enumeration tables.
     */
    void setEnumFieldsHandling(boolean skipEnumFields) {
        mSkipEnumFields = skipEnumFields;
    }
}
