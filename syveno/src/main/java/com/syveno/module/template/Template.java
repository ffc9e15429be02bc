package com.syveno.module.template;

import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetBrowser;
import com.syveno.util.Log;
import com.syveno.util.ObjectUID;

import java.io.Serializable;

/**
 * This class is used to encapsulate the name of a Template, its uuid and the setting values
 * associated with it.
 * <p>
 * A Template encapsulates a <code>SettingSet</code> which contains all the values relative to
 * the template: jobSettings and DocumentSettings and Job information.
 * To access to different settings inside the Template use the <code>SettingSetBrowser</code> which
 * is returned directly by the methods <code>browseJobSettings()</code> and
 * <code>browseDocumentSettings()</code>.
 * <p>
 * A template can be used to store a user defined configuration.
 */
public class Template implements Serializable,Cloneable
{
    /**
     * Name of the Template.
     */
    private String              mName                               = null;

    /**
     * Unique id of the Template.
     */
    private ObjectUID           mObjectUID                          = null;

    /**
     * Set of Setting values configuring the Template
     */
    private SettingSet          mSettingSet                         = null;

    /**
     * Default constructor, create a Template with an ObjectUID and an empty SettingSet.
     */
    public Template ()
    {
        // Each new Template gets a fresh ObjectUID, so two default-constructed templates are never
        // equal.
        mObjectUID = ObjectUID.createObjectUID();
        mSettingSet = new SettingSet();
        mName = "";
    }

    /**
     * Return the SettingSet of the Template.
     */
    public final SettingSet getSettingSet()
    {
        return mSettingSet;
    }

    /**
     * Set the SettingSet of the Template.
     */
    public final void setSettingSet(SettingSet settingSet)
    {
        // A null SettingSet makes browseDocumentSettings and browseJobSettings throw, since both
        // dereference it.
        mSettingSet = settingSet;
    }

    /**
     * Return the ObjectUID of the Template
     */
    public final ObjectUID getObjectUID()
    {
        return mObjectUID;
    }

    /**
     * Set the ObjectUID of the Template.
     */
    public final void setObjectUID(ObjectUID newObjectUID)
    {
        mObjectUID = newObjectUID;
    }

    /**
     * Return the Name of the Template.
     */
    public final String getName()
    {
        return mName;
    }
    /**
     * Set the Template name.
     */
    public final void setName(String aName)
    {
        mName = aName;
    }

    /**
     * Return a <code>SettingSetBrowser</code> to access easily to Document Settings.
     *
     * @return                  The SettingSetBrowser used to access to Document Settings.
     * @see                     SettingSetBrowser
     */
    public SettingSetBrowser browseDocumentSettings()
    {
        // Return a new browser on the DocumentSettings path.
        SettingSet tmpSet = mSettingSet.getSubSettingSet(SettingPaths.DOCUMENT_SETTINGS);
        // The sub-set is fetched on every call, so a SettingSet replaced through setSettingSet is
        // seen by later calls.
        return new SettingSetBrowser(tmpSet);
    }

    /**
     * Return a <code>SettingSetBrowser</code> to access easily to Job Settings.
     *
     * @return                  The SettingSetBrowser used to access to Job Settings.
     * @see                     SettingSetBrowser
     */
    public SettingSetBrowser browseJobSettings()
    {
        // Return a new browser on the JobSetting path.
        SettingSet tmpSet = mSettingSet.getSubSettingSet(SettingPaths.JOB_SETTINGS);
        return new SettingSetBrowser(tmpSet);

    }

    /**
     * Returns a clone Template of the current Template
     * @ return a clone Template of the current Template.
     */
    public Object clone()
    {
        Template clonedTemplate;

        try {
            // call clone in shallow copy in Object
            clonedTemplate = (Template)super.clone();
            // Only the SettingSet is deep-copied, so changing the copy's settings leaves the
            // original untouched. The ObjectUID reference is shared with the original.
            clonedTemplate.mSettingSet = (SettingSet) mSettingSet.clone();
            // String is read only so no need to clone it

        } catch (CloneNotSupportedException e) {
         // If there is an error, returns this Template
            Log.logError(this, "Could not clone Template <" + mName +
                    ">. Returning this");
            return this;
        }
        return clonedTemplate;
    }

    /**
     * Compares this template to the specified object. The result is true if and only if all
     * following conditions are true:
     * <ul>
     *   <li>the argument is a Template,</li>
     *   <li>both templates ObjectUID are equal,</li>
     *   <li>both Template names are equal,</li>
     *   <li>both Template SettingSets are equal. Equality is performed using the
     *       <i>equal</i> method of <code>SettingSet</code>.
     * </ul>
     *
     * @param o                 The comparison Object
     *
     * @return                  true if the template matches, false otherwise.
     *
     * @see                     SettingSet#equals(Object)
     */
    public boolean equals (Object o)
    {
      // Test if the reference Object (o) is equal to the spectified Template
      // (this). Test on the ObjectUID, name and settingSet.
        boolean result = false;
        // Exact class comparison: an instance of a subclass never equals a Template, which keeps
        // equals symmetric.
        if ((o != null) && (o.getClass().equals(Template.class)))
        {
            // Cast o to Template
            Template refTemplate = (Template) o;
            // The argument's ObjectUID and name must be non-null, or this line throws.
            if ((refTemplate.getObjectUID().equals(this.mObjectUID)) &&
                (refTemplate.getName().equals(this.mName)) &&
                (refTemplate.getSettingSet().equals(this.mSettingSet)))
            {
                result = true;
            }
        }
        return (result);
    }

    /**
     * Return the hashCode of the current Object. To keep the coherence of equal method,
     * hashcode method is overriden and return the associated name hash code.
     */
    public int hashCode ()
    {
      // keep equal coherence
        return mName == null ? super.hashCode() : mName.hashCode();
    }
}
