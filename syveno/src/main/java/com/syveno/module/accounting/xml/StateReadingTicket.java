/*
 * Reads the <ticket> block and writes its settings straight into the configuration context: the
 * setting name, the in-same-file and in-separate-file modes, the job name maximum length, and the
 * account prefix text. Most settings come from start-tag attributes. The account prefix is element
 * text, so a substate keeps the text until </accountprefix>. The ticket ends at </ticket>, and
 * control then returns to the shared idle state.
 */
package com.syveno.module.accounting.xml;

import org.xml.sax.Attributes;

public class StateReadingTicket extends StateACParser implements IAccountingLogicConstants
{
    protected static final int SUBSTATE_NO_SPECIAL = 1;

    protected static final int SUBSTATE_READING_ACCOUNT_PREFIX = 2;
    /**
     * Starts with no special substate, so only </ticket> ends the block until an <accountprefix>
     * is opened.
     */
    protected int mSubState = SUBSTATE_NO_SPECIAL;
    protected static StateACParser mInstance = null;

    public StateACParser startElement(AccountingConfigurationAccess thecontext, String theElement, Attributes pxeAttributes) {
        mText = new String("");
        if (AL_TAG_SETTING.equals(theElement)){
            // The namespace URI of the first attribute picks the lookup: an empty URI means a
            // plain lookup by name, and any other URI means a lookup by that URI plus the local
            // name.
            if ("".equals(pxeAttributes.getURI(0))){ // no name space
                thecontext.setAccountingSettingName(pxeAttributes.getValue(AL_TICKET_SETTING_NAME)); // read name of AC-Setting
            } else {
                thecontext.setAccountingSettingName(pxeAttributes.getValue(pxeAttributes.getURI(0), (AL_TICKET_SETTING_NAME))); // read name of AC-Setting
            }
        } else if (AL_TAG_INSEPARATEFILE.equals(theElement)){
            if ("".equals(pxeAttributes.getURI(0))){ // no name space
                thecontext.setSeparateJobMode(pxeAttributes.getValue(AL_FUNCTION_SUPPORTED));
            } else {
                thecontext.setSeparateJobMode(pxeAttributes.getValue(pxeAttributes.getURI(0), AL_FUNCTION_SUPPORTED));
            }
        } else if (AL_TAG_INSAMEFILE.equals(theElement)){
            if ("".equals(pxeAttributes.getURI(0))){ // no name space
                thecontext.setInSameJobMode(pxeAttributes.getValue(AL_FUNCTION_SUPPORTED));
            } else {
                thecontext.setInSameJobMode(pxeAttributes.getValue(pxeAttributes.getURI(0), AL_FUNCTION_SUPPORTED));
            }
        } else if (AL_TAG_JOBNAME.equals(theElement)){
            if ("".equals(pxeAttributes.getURI(0))){ // no name space
                thecontext.setJobNameMaxLenght(pxeAttributes.getValue(AL_JOBNAME_MAXLENGTH));
            } else {
                thecontext.setJobNameMaxLenght(pxeAttributes.getValue(pxeAttributes.getURI(0), AL_JOBNAME_MAXLENGTH));
            }
        } else if (AL_TAG_ACCOUNTPREFIX.equals(theElement)){
            // The prefix value is element text, so it is taken at the end tag rather than here.
            mSubState = SUBSTATE_READING_ACCOUNT_PREFIX;
        }
        return this;
    }

    public StateACParser endElement(AccountingConfigurationAccess thecontext, String theElement) {
        // While the prefix is being read, only </accountprefix> is handled, so a </ticket> at that
        // point does not leave the state.
        if (mSubState == SUBSTATE_READING_ACCOUNT_PREFIX){
            if (AL_TAG_ACCOUNTPREFIX.equals(theElement)){
                // mText holds only the text after the last start tag, which here is the prefix
                // content.
                thecontext.setSeparateJobsPrefix(mText);
                mSubState = SUBSTATE_NO_SPECIAL;
            }
        } else {
            //as we are here, we've finished reading the ticket and we
            //return to the idle state.
            if (AL_TAG_TICKET.equals(theElement)) {
                // Returns the shared idle instance rather than creating a new one.
                return StateIdle.getInstance();
            }
        }
        return this;
    }

    public StateACParser putText(String text)  {
        mText = new StringBuffer().append(mText).append(text).toString();
        //collect the text of the current element
        return this;
    }
}
