package com.syveno.module.accounting.xml;

import org.xml.sax.Attributes;

public class StateIdle extends StateACParser implements IAccountingLogicConstants {
    protected static StateACParser mInstance = null;

    /**
     * Created on first call and then reused for every return to idle.
     */
    public static StateACParser getInstance() {
        if (mInstance == null) {
            mInstance = new StateIdle();
        }
        return mInstance;
    }

    /**
     * Only <ticket> and <fields> leave idle. Each gets a fresh state object, so its substate and
     * collected text start empty.
     */
    public StateACParser startElement(AccountingConfigurationAccess thecontext, String theElement, Attributes pxeAttributes)      {
        if (AL_TAG_TICKET.equals(theElement)) {                 //when we find a <ticket> tag,
            return new StateReadingTicket();                    //we create a new state object for ticket-xmls

        } else if (AL_TAG_ATTRIBUTES.equals(theElement)) {               //could be <fields>
            return new StateReadingAccountingAttributes();      //we create a new State object for the accounting fields
        }
        return this;                                            //in other cases we do nothing
    }
}
