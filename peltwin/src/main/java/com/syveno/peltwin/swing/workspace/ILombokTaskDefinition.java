/*
 * Fully qualified class names that identify tasks. LombokTask hands PLAY_ACTOR_TASK to the task
 * handler's createTask to build a task by name. The names point into several packages: this
 * workspace package, the lombok task packages and the framework's help package.
 */
package com.syveno.peltwin.swing.workspace;

public interface ILombokTaskDefinition
{
	/**
	 * Each constant made with new String(...) is a distinct object rather than the interned
	 * literal, so these names must be compared with equals, not ==.
	 */
	static public final String ADD_REMOVE_DOCUMENT_TASK = new String( "com.syveno.lombok.task.add_file_task.AddRemoveDocumentsTask");
	static public final String CLOSE_LOMBOK_TASK = new String( "com.syveno.peltwin.swing.workspace.CloseLombokTask");
	static public final String LOMBOK_TASK = new String( "com.syveno.peltwin.swing.workspace.LombokTask");
	static public final String NULL_TASK = new String( "com.syveno.peltwin.swing.workspace.NullTask");
	static public final String PLAY_ACTOR_TASK = new String( "com.syveno.peltwin.swing.workspace.PlayActorTask");
	static public final String PRINT_JOB_ON_DESTINATION_TASK = new String( "com.syveno.lombok.task.print_job_task.PrintJobOnDestinationTask");
	static public final String TEST_ENVIRONMENT_TASK = new String( "com.syveno.lombok.task.test_environment_task.TestEnvironmentTask");
	static public final String CHANGE_METRIC_MODE_TASK = new String( "com.syveno.lombok.workspace.task.ChangeMetricTask");
	static public final String DESTINATION_MODE_SWITCH_TASK = new String( "com.syveno.lombok.task.DestinationModeSwitchTask");
	/**
	 * These three ADT names are plain literals, so unlike the other constants they are interned.
	 */
	static public final String ADT_CONFIGURE_TASK = "com.syveno.lombok.task.adt.ConfigureAdtTask";
	static public final String ADT_QM_TASK = "com.syveno.lombok.task.adt.ManageQmTask";
	static public final String ADT_SCP_TASK = "com.syveno.lombok.task.adt.ManageScpTask";
	static public final String ABOUT_TASK = new String( "com.syveno.lombok.task.AboutTask");

	static public final String HELP_TASK = new String("com.syveno.framework.help.task.HelpTask");
	static public final String HELP_SEARCH_TASK = new String("com.syveno.framework.help.task.HelpSearchTask");
	static public final String HELP_INDEX_TASK = new String("com.syveno.framework.help.task.IndexHelpTask");
	static public final String HELP_MAIN_TASK = new String("com.syveno.framework.help.task.HelpMainTask");

	static public final String ADD_AND_ANALYSE_FILE_TASK = new String( "com.syveno.lombok.task.add_and_analyse_file_task.AddFileTask");

}
