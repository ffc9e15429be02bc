/*
 * Holds the resource keys for the template creation wizard. The dialog reads its window title
 * through the first key, and the other keys name the title, description and extra texts of each
 * wizard step.
 */
package com.syveno.peltwin.swing.template;

//==================================================
public
interface TemplateWizardResourceDefinition {
	/**
	 * The wizard dialog reads this key through getMessage rather than getLabel.
	 */
	String TEMPLATE_WIZARD_TITLE_ID							= "peltwin.template.wizard.title";
	
	/**
	 * Most steps have a title and description pair: welcome, job settings, emulations, document
	 * settings, pen settings, template name and finish.
	 */
	String TEMPLATE_WIZARD_WELCOME_TITLE_ID					= "peltwin.template.wizard.welcome.title";
	String TEMPLATE_WIZARD_WELCOME_DESCRIPTION_ID			= "peltwin.template.wizard.welcome.description";
	/**
	 * Extra keys beyond the pair belong to the welcome step here and to the finish step below.
	 */
	String TEMPLATE_WIZARD_WELCOME_START_INSTALL			= "peltwin.template.wizard.welcome.start.install";

	String TEMPLATE_WIZARD_JOB_SETTINGS_TITLE_ID			= "peltwin.template.wizard.job.settings.title";
	String TEMPLATE_WIZARD_JOB_SETTINGS_DESCRIPTION_ID		= "peltwin.template.wizard.job.settings.description";
	
	String TEMPLATE_WIZARD_EMULATIONS_TITLE_ID				= "peltwin.template.wizard.emulations.title";
	String TEMPLATE_WIZARD_EMULATIONS_DESCRIPTION_ID		= "peltwin.template.wizard.emulations.description";

	String TEMPLATE_WIZARD_DOCUMENTS_SETTINGS_TITLE_ID		= "peltwin.template.wizard.document.settings.title";
	String TEMPLATE_WIZARD_DOCUMENTS_SETTINGS_DESCRIPTION_ID= "peltwin.template.wizard.document.settings.description";
	
	String TEMPLATE_WIZARD_PEN_SETTINGS_TITLE_ID			= "peltwin.template.wizard.pen.settings.title";
	String TEMPLATE_WIZARD_PEN_SETTINGS_DESCRIPTION_ID		= "peltwin.template.wizard.pen.settings.description";

	String TEMPLATE_WIZARD_TEMPLATE_NAME_TITLE_ID			= "peltwin.template.wizard.template.name.title";
	String TEMPLATE_WIZARD_TEMPLATE_NAME_DESCRIPTION_ID		= "peltwin.template.wizard.template.name.description";
	
	String TEMPLATE_WIZARD_FINISH_TITLE_ID					= "peltwin.template.wizard.finish.title";
	String TEMPLATE_WIZARD_FINISH_DESCRIPTION_ID			= "peltwin.template.wizard.finish.description";
	String TEMPLATE_WIZARD_FINISH_CLOSE_ID					= "peltwin.template.wizard.finish.close";

	/**
	 * These two group keys stand alone without a description, unlike the step keys above.
	 */
	String TEMPLATE_WIZARD_CUSTOM_PENS_GROUP_ID				= "peltwin.template.wizard.custom.pens.group";
	String TEMPLATE_WIZARD_PEN_MODE_GROUP_ID				= "peltwin.template.wizard.pen.mode.group";

}
