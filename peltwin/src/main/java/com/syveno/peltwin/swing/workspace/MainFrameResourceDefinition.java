/*
 * Resource keys for the main frame: its title, its File, Options and Help menu entries, and the
 * evaluation-license and service-tooling window titles.
 */
package com.syveno.peltwin.swing.workspace;

public interface MainFrameResourceDefinition
{
	static public final String LOMBOK_TITLE_ID						= "main_frame.title";
	static public final String FILE_CLOSE_ID							= "main_frame.file.close";
	static public final String FILE_LICENSE_ID							= "main_frame.file.license";
	static public final String OPTIONS_USER_PREFERENCES_ID				= "main_frame.options.user.preferences";
	static public final String HELP_HELP_ID								= "main_frame.help.help";
	static public final String HELP_CONTENTS_ID							= "main_frame.help.contents";
	static public final String HELP_SEARCH_ID							= "main_frame.help.search";
	static public final String HELP_INDEX_ID							= "main_frame.help.index";
	static public final String HELP_ABOUT_ID							= "main_frame.help.about";
	static public final String EVALUATION_LICENSE_TITLE_ID				= "main_frame.evaluation.license.title";
	static public final String SERVICE_TOOLING_TITLE_ID					= "main_frame.service.tooling.title";
	/**
	 * This title and the body key below form one error message pair, and unlike the main_frame
	 * keys they use the peltwin.error prefix, as do the startup errors in LombokTask.
	 */
	static public final String ERROR_SERVICE_TOOLING_CONTROLLER_NOT_LAUNCHED_TITLE_ID = "peltwin.error.service.tooling.controller.not.launched.title";
	static public final String ERROR_SERVICE_TOOLING_CONTROLLER_NOT_LAUNCHED_BODY_ID = "peltwin.error.service.tooling.controller.not.launched.body";
}
