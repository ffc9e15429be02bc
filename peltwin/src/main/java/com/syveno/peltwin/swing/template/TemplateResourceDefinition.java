/*
 * String keys for the resource factory's labels, messages and icons used by the template views,
 * plus two ConstantString objects for the pen groups. Classes implement the interface to use the
 * constants without qualification, as the renderer, the properties dialog and the selection panel
 * do. Each value is a lookup key; the text or image the user sees comes from the resource factory.
 */
package com.syveno.peltwin.swing.template;

import com.syveno.util.ConstantString;

public interface TemplateResourceDefinition
{

    //
    // Misc
    //
    public static final String TEMPLATE_VIEW_VIEW_ID = "peltwin.template.view.view";  // NOI18N
    /**
     * Keys for the view's view, edit, back, apply and cancel commands, followed by its three
     * numbered information lines.
     */
    public static final String TEMPLATE_VIEW_EDIT_ID = "peltwin.template.view.edit";  // NOI18N
    public static final String TEMPLATE_VIEW_BACK_ID = "peltwin.template.view.back";  // NOI18N
    public static final String TEMPLATE_VIEW_APPLY_ID = "peltwin.template.view.apply";  // NOI18N
    public static final String TEMPLATE_VIEW_CANCEL_ID = "peltwin.template.view.cancel";  // NOI18N
    public static final String TEMPLATE_VIEW_INFORMATION1_ID = "peltwin.template.view.information1";  // NOI18N
    public static final String TEMPLATE_VIEW_INFORMATION2_ID = "peltwin.template.view.information2";  // NOI18N
    public static final String TEMPLATE_VIEW_INFORMATION3_ID = "peltwin.template.view.information3";  // NOI18N
    /**
     * The label looked up by this key is the name that marks a template as the factory template in
     * TemplateListCellRenderer and TemplatePropertiesDialogBox. Changing that label therefore
     * changes which template counts as the factory one.
     */
    public static final String TEMPLATE_VIEW_FACTORY_TEMPLATE_ID = "peltwin.template.view.factory.template";  // NOI18N
    public static final String TEMPLATE_VIEW_DUPLICATE_FACTORY_TEMPLATE_ID = "peltwin.template.view.duplicate.factory.template";  // NOI18N

    //
    // Template contents
    //
    public static final String TEMPLATE_CONTENTS_GROUP_ID = "peltwin.template.contents.group";  // NOI18N
    /**
     * Keys for the contents page: the group title and its four areas, job settings, emulations,
     * document settings and pen settings.
     */
    public static final String TEMPLATE_CONTENTS_JOB_SETTINGS_ID = "peltwin.template.contents.job.settings";  // NOI18N
    public static final String TEMPLATE_CONTENTS_EMULATIONS_ID = "peltwin.template.contents.emulations";  // NOI18N
    public static final String TEMPLATE_CONTENTS_DOCUMENT_SETTINGS_ID = "peltwin.template.contents.document.settings";  // NOI18N
    public static final String TEMPLATE_CONTENTS_PEN_SETTINGS_ID = "peltwin.template.contents.pen.settings";  // NOI18N

    public static final String TEMPLATE_CONTENTS_INFORMATION1_ID = "peltwin.template.contents.information1";  // NOI18N
    public static final String TEMPLATE_CONTENTS_INFORMATION2_ID = "peltwin.template.contents.information2";  // NOI18N
    public static final String TEMPLATE_CONTENTS_INFORMATION3_ID = "peltwin.template.contents.information3";  // NOI18N
    public static final String TEMPLATE_CONTENTS_INFORMATION4_ID = "peltwin.template.contents.information4";  // NOI18N
    public static final String TEMPLATE_CONTENTS_INFORMATION5_ID = "peltwin.template.contents.information5";  // NOI18N

    /**
     * The dialog reads the title with getMessage, while it reads the tab name below with getLabel.
     */
    public static final String TEMPLATE_PROPERTIES_TITLE_ID = "peltwin.template.properties.title";  // NOI18N
    public static final String TEMPLATE_PROPERTIES_GENERAL_CARD_ID = "peltwin.printer.properties.general.card";  // NOI18N

    public static final String TEMPLATE_PEN_CUSTOM_MONOCHROME_PENS_GROUP_ID = "peltwin.template.view.setting.group";  // NOI18N
    public static final String TEMPLATE_PEN_CUSTOM_COLOR_PENS_GROUP_ID = "peltwin.template.view.setting.group";  // NOI18N


    //
    // Keys to identify groups
    //
    public static final String TEMPLATE_VIEW_MONOCHROME_PENS_GROUP_ID = "peltwin.pen.custom.monochrome.pens.group";  // NOI18N
    public static final String TEMPLATE_VIEW_COLOR_PENS_GROUP_ID = "peltwin.pen.custom.color.pens.group";  // NOI18N
    public static final String TEMPLATE_VIEW_SETTING_GROUP_ID = "peltwin.template.view.setting.group";  // NOI18N


    //
    // Resources specific to template list
    //
    public static final String TEMPLATE_LIST_USER_TEMPLATE_ID = "peltwin.template.list.user.template";  // NOI18N
    /**
     * The renderer picks one of these four icon keys by answering two questions, factory or user
     * and default or not, and loads the icon at 16x16.
     */
    public static final String TEMPLATE_LIST_DEFAULT_USER_TEMPLATE_ID = "peltwin.template.list.default.user.template";  // NOI18N
    public static final String TEMPLATE_LIST_FACTORY_TEMPLATE_ID = "peltwin.template.list.factory.template";  // NOI18N
    public static final String TEMPLATE_LIST_DEFAULT_FACTORY_TEMPLATE_ID = "peltwin.template.list.default.factory.template";  // NOI18N

    //
    // Constants for each type of pens to be used in the cards
    //
    public static final ConstantString MONOCHROME_PENS_GROUP = new ConstantString("MONOCHROME_PENS");
    public static final ConstantString COLOR_PENS_GROUP = new ConstantString("COLOR_PENS");
}
