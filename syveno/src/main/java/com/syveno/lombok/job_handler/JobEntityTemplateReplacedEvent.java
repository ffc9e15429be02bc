package com.syveno.lombok.job_handler;

import com.syveno.setting_module.ISettingSet;

/**
 * The new template is the base class's changed object; the old one is kept separately and is
 * stored unchecked.
 */
public class JobEntityTemplateReplacedEvent extends JobEntityTemplateEvent {

   /** The old template */
    private ISettingSet mOldTemplate=null;

   /** Constructor with the source of the event, the old template and the changed object
    *as the new template */
    public JobEntityTemplateReplacedEvent(Object source, ISettingSet oldTemplate, ISettingSet newTemplate) {
        super(source, newTemplate);
        mOldTemplate=oldTemplate;
    }

   /** Returns the old template */
    public ISettingSet getOldTemplate() {
        return mOldTemplate;
    }
}
