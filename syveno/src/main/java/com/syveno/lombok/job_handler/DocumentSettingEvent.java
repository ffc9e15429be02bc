package com.syveno.lombok.job_handler;

/**
 * The setting key is a Class, the same kind of key getDocumentSetting(int, Class) takes; it is
 * stored as given.
 */
public class DocumentSettingEvent extends JobEntityDocumentEvent {

    /** The setting key of the changed setting */
    private Class mSettingKey;

    /** Constructor with the source, the document index and the setting key of the changed setting */
    public DocumentSettingEvent(Object source, int documentIndex, Class settingKey) {
        super(source, documentIndex);
        mSettingKey=settingKey;
    }

    /** Returns the setting key of the changed setting */
    public Class getSettingKey() {
        return mSettingKey;
    }
}
