package com.syveno.lombok.job_handler;

import com.syveno.setting_module.ISettingSet;

/**
 * The constructor only accepts an ISettingSet, so getTemplate's cast holds for any value set
 * through it.
 */
public class JobEntityTemplateEvent extends JobEntityEvent {

   /** Constructor with the source of the event and the changed object
    *as the new template */
    public JobEntityTemplateEvent(Object source, ISettingSet template) {
        super(source, template);
    }

   /** Returns the changed object as the template */
    public ISettingSet getTemplate() {
        return (ISettingSet)getChangedObject();
    }
}
