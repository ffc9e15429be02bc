package com.syveno.lombok.job_handler;

/**
 * The constructor only accepts a Class, so getSettingKey's cast holds for any value set through
 * it.
 */
public class JobEntitySettingEvent extends JobEntityEvent {

   /** Constructor with the source of the event, the changed object as the changed object
    * is the setting key of the event */
    public JobEntitySettingEvent(Object source, Class settingKey) {
        super(source, settingKey);
    }

   /** Returns the changed object as the setting key */
    public Class getSettingKey() {
        return (Class)getChangedObject();
    }
}
