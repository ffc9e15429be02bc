/*
 * Shows the two template-name errors, an empty name and a duplicate name, through the inherited
 * showMessage. Each error looks up a title and a body from the resource factory by the keys
 * declared below, and the given component becomes the message's parent.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.peltwin.swing.MessageUtilities;

import java.awt.Component;

public class TemplateMessages
    extends MessageUtilities
{

    public static final void showErrorNoName(Component aComponent)
    {
        showMessage(aComponent,
                    sResourceFactory.getMessage(TEMPLATE_ERROR_NO_NAME_TITLE_ID),
                    sResourceFactory.getMessage(TEMPLATE_ERROR_NO_NAME_BODY_ID),
                    0,
                    -1);
    }


    public static final void showErrorDuplicateName(Component aComponent)
    {
        showMessage(aComponent,
                    sResourceFactory.getMessage(TEMPLATE_ERROR_DUPLICATE_NAME_TITLE_ID),
                    sResourceFactory.getMessage(TEMPLATE_ERROR_DUPLICATE_NAME_BODY_ID),
                    0,
                    -1);
    }


    /**
     * These keys are read with getMessage, not getLabel, so they must exist among the factory's
     * messages.
     */
    public static String TEMPLATE_ERROR_NO_NAME_TITLE_ID = "peltwin.template.error.no.name.title";  // NOI18N
    public static String TEMPLATE_ERROR_NO_NAME_BODY_ID = "peltwin.template.error.no.name.body";  // NOI18N
    public static String TEMPLATE_ERROR_DUPLICATE_NAME_TITLE_ID = "peltwin.template.error.duplicate.name.title";  // NOI18N
    public static String TEMPLATE_ERROR_DUPLICATE_NAME_BODY_ID = "peltwin.template.error.duplicate.name.body";  // NOI18N
}
