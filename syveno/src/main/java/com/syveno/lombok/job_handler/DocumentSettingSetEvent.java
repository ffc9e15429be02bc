package com.syveno.lombok.job_handler;

import com.syveno.setting_module.ISettingSet;

/**
 * Carries the whole modified setting set rather than a single key; listeners receive it through
 * documentSettingSetChanged.
 */
public class DocumentSettingSetEvent extends JobEntityDocumentEvent {

    /** The modified settings of the document */
    private ISettingSet mSettingSet=null;

    /** Constructor with the source, the document index and the modified settings of the document */
    public DocumentSettingSetEvent(Object source, int documentIndex, ISettingSet settingSet) {
        super(source, documentIndex);
        mSettingSet=settingSet;
    }

    /** Returns the modified settings */
    public ISettingSet getModifiedSettingSet() {
        return mSettingSet;
    }
}
