package com.syveno.module.accounting.xml;

import org.xml.sax.Attributes;

public class StateReadingAccountingAttributes extends StateACParser implements IAccountingLogicConstants {
    protected static StateACParser mInstance = null;

    /**
     * Each <field> gets a fresh NodeAttribute, built now because its SAX attributes are only valid
     * during this call.
     */
    public StateACParser startElement(AccountingConfigurationAccess thecontext, String theElement, Attributes pxeAttributes)      {
        if (AL_TAG_ATTRIBUTE.equals(theElement)) {
            //A new attribute description begins, so we create a new NodeObject and hand it
            //to the new state reading this attribute.
            NodeAttribute node = new NodeAttribute(theElement, pxeAttributes);
            return new StateReadingAnAccountingAttribute(node);
        }
        return this;
    }

    /**
     * Closing </fields> returns to the shared idle state. Other closing tags here are ignored.
     */
    public StateACParser endElement(AccountingConfigurationAccess thecontext, String theElement) {
        if (AL_TAG_ATTRIBUTES.equals(theElement)) {
            return StateIdle.getInstance();
        }
        return this;

    }
}
