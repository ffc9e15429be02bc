package com.syveno.peltwin.swing;

/**
 * Interface fields are implicitly public static final, and compile-time constants are copied into
 * each class that reads them, so changing a value requires recompiling those classes. Most values
 * are the constant name without _ID, lowercased, with dots for underscores and a "general."
 * prefix: TITLE_JOB_BUSY_ID gives "general.title.job.busy". The MSG_ keys drop "msg", and the
 * ANIMATION_ values are file names instead.
 */
public interface GeneralResourceDefinition {
	//Action resource
			
	/**
	 * OK command id
	 * An OK button to validate data and close a panel
	 */	
	String OK_ID					  						  = "general.ok";
	/**
	 * CANCEL command id
	 * A cancel button to do nothing and close a panel
	 */	
	String CANCEL_ID			  						      = "general.cancel";
	/**
	 * YES command id
	 * A yes button to answer to a question
	 */
	String YES_ID							 				  = "general.yes";
	/**
	 * NO command id
	 * A no button to answer to a question  
	 */	 
	String NO_ID							  				  = "general.no";
	/**
	 * HOME command id
	 * A home button in a file selector panel to select the home folder 
	 */	
	String HOME_ID								  			  = "general.home";
	/**
	 * BACK command id
	 * A back button in a file selector panel to select the previous folder 
	 */
	String BACK_ID						  					  = "general.back";
	/**
	 * FORWARD command id
	 * A forward button in a file selector panel to select the next folder 
	 */
	String FORWARD_ID	 						  			  = "general.forward";
	/**
	 * WIZARD_BACK command id
	 * A back button in a wizard panel to previous page
	 */
	String WIZARD_BACK_ID					   				  = "general.wizard.back";
	/**
	 * WIZARD_NEXT command id
	 * A next button in a wizard panel to next page			
	 */
	String WIZARD_NEXT_ID							  		  = "general.wizard.next";
	/**
	 * WIZARD_FINISH command id
	 * A finish button in a wizard panel to finish operation
	 */
	String WIZARD_FINISH_ID				  					  = "general.wizard.finish";
	/**
	 * LOOK_IN command id
	 * Choose file path in a list
	 */
	String LOOK_IN_ID					 	  				  = "general.look.in";
	/**
	 * BROWSE command id
	 * A button to open a file chooser to select a file
	 */
	String BROWSE_ID								  		  = "general.browse";
	/**
	 *  SELECT command id
	 * A button to select a resource in a panel
   	 */
	String SELECT_ID						                 = "general.select";
	/**
	 *  FILE_FILTER command id
	 * A combo box that contains all file extension filter
   	 */
	String FILE_FILTER_ID									 = "general.file.filter";	
	/**
	 * FILE_FILTER_ALL command id
	 * A filter which accepts all files
	 */
	String FILE_FILTER_ALL_ID                                = "general.file.filter.all";

	// Text resources

	/**
	 * general critical message
	 */
	String MSG_CRITICAL_ID                           		 = "general.critical";
	/**
	 * general information message
	 */
	String MSG_INFORMATION_ID                              	 = "general.information";
	/**
	 * general question message
	 */
	String MSG_QUESTION_ID     	                          	 = "general.question";
	/**
	 * general warning message
	 */
	String MSG_WARNING_ID     	                          	 = "general.warning";
	

	
	/**
	 * FILE menu id
	 * A FILE menu to define file access action
	 */
	String MENU_FILE_ID								  		  = "general.menu.file";	
	
	/**
	 * EDIT menu id
	 * An EDIT menu to define edit action
	 */
	String MENU_EDIT_ID								  		  = "general.menu.edit";
	
	/**
	 * VIEW menu id
	 * A VIEW menu to define view access action
	 */
	String MENU_VIEW_ID						  		 		  = "general.menu.view";
	
	/**
	 * TOOLS menu id
	 * A TOOLS menu to define view access use of tools
	 */
	String MENU_TOOLS_ID								  	  = "general.menu.tools";
	
	/**
	 * PREFERENCES menu id
	 * A PREFERENCES menu to define preferences values
	 */
	String MENU_PREFERENCES_ID				  				  = "general.menu.preferences";
	
	/**
	 * OPTIONS menu id
	 * An OPTIONS menu to define options
	 */
	String MENU_OPTIONS_ID									  = "general.menu.options";
	
	/**
	 * WINDOW menu id
	 * A WINDOW menu to define value to configurate window and language use
	 */
	String MENU_WINDOW_ID									  = "general.menu.window";
	
	/**
	 * HELP menu id
	 * A HELP menu to define value to manage help page
	 */
	String MENU_HELP_ID										  = "general.menu.help";	
	
	
	/**
	 * STATUS_SAVING_JOB part of status messages set
	 */
	String STATUS_SAVING_JOB_ID   								  	  = "general.status.saving.job";
	/**
	 * STATUS_LOADING_JOB part of status messages set
	 */
	String STATUS_LOADING_JOB_ID	    		                = "general.status.loading.job";
	/**
	 * STATUS_SAVING_DESTINATION part of status messages set
	 */
	String STATUS_SAVING_DESTINATION_ID   		                	  = "general.status.saving.destination";
	/**
	 * STATUS_LOADING_DESTINATION part of status messages set
	 */
	String STATUS_LOADING_DESTINATION_ID			                  = "general.status.loading.destination";	
	/**
	 * STATUS_STARTING_SERVICES part of status messages set
	 */
	String STATUS_STARTING_SERVICES_ID		                    = "general.status.starting.services";
	/**
	 * STATUS_LOADING_DATA part of status messages set
	 */
	String STATUS_LOADING_DATA_ID							= "general.status.loading.data";
	/**
	 * STATUS_UPGRADING_DATA part of status messages set
	 */
	String STATUS_UPGRADING_DATA_ID			                  = "general.status.upgrading.data";

	/**
	 * STATUS_BUILDING_GUI part of status messages set
	 */
	String STATUS_BUILDING_GUI_ID			                  = "general.status.building.gui";
	/**
	 * general copy of text
	 */
	String COPY_OF_ID                                         = "general.copy.of";
	/**
	 * general delete single job title
	 */
	String TITLE_DELETE_SINGLE_JOB_ID                                    = "general.title.delete.single.job";
	/**
	 * general delete single job body
	 */
	String BODY_DELETE_SINGLE_JOB_ID                                     = "general.body.delete.single.job";
	/**
	 * general delete multiple jobs title
	 */
	String TITLE_DELETE_MULTIPLE_JOBS_ID                                 = "general.title.delete.multiple.jobs";
		
	
	/**
	 * general delete multiple jobs body
	 */
	String BODY_DELETE_MULTIPLE_JOBS_ID                                  = "general.body.delete.multiple.jobs";
	/**
	 * general remove single document title
	 */
	String TITLE_REMOVE_SINGLE_DOCUMENT_ID                                     = "general.title.remove.single.document";
	/**
	 * general remove single document body
	 */
	String BODY_REMOVE_SINGLE_DOCUMENT_ID                                      = "general.body.remove.single.document";
	/**
	 * general remove multiple documents title
	 */
	String TITLE_REMOVE_MULTIPLE_DOCUMENTS_ID                                  = "general.title.remove.multiple.documents";
	/**
	 * general remove multiple documents body
	 */
	String BODY_REMOVE_MULTIPLE_DOCUMENTS_ID                                   = "general.body.remove.multiple.documents";

	/**
	 * Like the other TITLE_/BODY_ pairs, both keys share the suffix
	 * "job.confirm.change.destination" and differ only in the second segment.
	 */
	String TITLE_JOB_CONFIRM_CHANGE_DESTINATION_ID						= "general.title.job.confirm.change.destination";		
	String BODY_JOB_CONFIRM_CHANGE_DESTINATION_ID						= "general.body.job.confirm.change.destination";

	/**
	 * Pen range overlap
	 */
	String TITLE_PEN_RANGE_ALREADY_USED_ID							= "general.title.pen.range.already.used";		
	/**
	 * Body half of the pen range pair; the Javadoc above covers both keys.
	 */
	String BODY_PEN_RANGE_ALREADY_USED_ID							= "general.body.pen.range.already.used";		
	
	
	/**
	 * file not found
	 */
	String TITLE_FILE_NOT_FOUND_ID						         	= "general.title.file.not.found";		
	/**
	 * Body counterpart of TITLE_FILE_NOT_FOUND_ID, with the same "file.not.found" suffix.
	 */
	String BODY_FILE_NOT_FOUND_ID						         	= "general.body.file.not.found";	
	
	String TITLE_FILE_TOO_BIG_ID								= "general.title.file.too.big";		
	String BODY_FILE_TOO_BIG_ID	                                = "general.body.file.too.big";		
	
	String TITLE_JOB_BUSY_ID									= "general.title.job.busy";		
	String BODY_JOB_BUSY_ID                                		= "general.body.job.busy";		

	
	//persistance 
	String TITLE_PERSIST_ERROR_SAVING_DATA_ID             = "general.title.persist.error.saving.data";
	String BODY_PERSIST_ERROR_SAVING_DATA_ID               = "general.body.persist.error.saving.data";
	String TITLE_PERSIST_ERROR_READING_DATA_ID             = "general.title.persist.error.reading.data";
	String BODY_PERSIST_ERROR_READING_DATA_ID              = "general.body.persist.error.reading.data";
	
	/**
	 * Temporary data read/write errors
	 */
	String TITLE_ERROR_READING_TEMPORARY_DATA_ID			= "general.title.error.reading.temporary.data";
	/**
	 * Reading and writing temporary data each get their own title and body pair, four keys under
	 * the one Javadoc above.
	 */
	String BODY_ERROR_READING_TEMPORARY_DATA_ID				= "general.body.error.reading.temporary.data";
	String TITLE_ERROR_WRITING_TEMPORARY_DATA_ID			= "general.title.error.writing.temporary.data";
	String BODY_ERROR_WRITING_TEMPORARY_DATA_ID				= "general.body.error.writing.temporary.data";

	/**
	 * Maximum number of documents in a job reached
	 */
	String TITLE_MAX_NUMBER_OF_DOCUMENTS_REACHED_ID         = "general.title.max.number.of.documents.reached";
	/**
	 * Body counterpart of the title key above, with the same suffix after "general.body.".
	 */
	String BODY_MAX_NUMBER_OF_DOCUMENTS_REACHED_ID          = "general.body.max.number.of.documents.reached";

	/**
	 * Maximum number of destinations in a job reached
	 */
	String TITLE_MAX_NUMBER_OF_DESTINATIONS_REACHED_ID         = "general.title.max.number.of.destinations.reached";
	String BODY_MAX_NUMBER_OF_DESTINATIONS_REACHED_ID          = "general.body.max.number.of.destinations.reached";	

	/**
	 * Submitting job
	 */
	String TITLE_SUBMITTING_JOB_ID                         = "general.title.submitting.job";
	/**
	 * Body of the submitting-job pair; TITLE_SUBMITTING_JOB_ID above holds the title key with the
	 * same suffix.
	 */
	String BODY_SUBMITTING_JOB_ID                          = "general.body.submitting.job";
	/**
	 * A file name, not a dotted key: unlike its TITLE_, BODY_ and COUNTDOWN_ neighbours it has no
	 * "general." prefix and ends in ".gif".
	 */
	String ANIMATION_SUBMITTING_JOB_ID                     = "print_progress.gif";
	/**
	 * A dotted key despite sitting beside a file name, so the submitting group holds three keys
	 * and one file name.
	 */
	String COUNTDOWN_SUBMITTING_JOB_ID                     = "general.countdown.submitting.job";	

	/**
	 * Cancelling job submission
	 */
	String BODY_CANCELLING_JOB_SUBMISSION_ID               = "general.body.cancelling.job.submission";

	/**
	 * Add document
	 */
	String TITLE_ADD_DOCUMENTS_ID             			   = "general.title.add.documents";

	/**
	 * Waiting to encode job
	 */
	String TITLE_ENCODING_JOB_ID                            = "general.title.encoding.job";
	/**
	 * The encoding group has only title and body keys, with no animation or countdown entry.
	 */
	String BODY_ENCODING_JOB_ID                             = "general.body.encoding.job";

	/**
	 * Loading file
	 */
	String TITLE_LOADING_FILE_ID                           = "general.title.loading.file";
	String BODY_LOADING_FILE_ID                            = "general.body.loading.file";
	/**
	 * Also a ".gif" file name rather than a key, and a different one from
	 * ANIMATION_SUBMITTING_JOB_ID.
	 */
	String ANIMATION_LOADING_FILE_ID                       = "file_progress.gif";
	/**
	 * A dotted key like COUNTDOWN_SUBMITTING_JOB_ID, unlike the file name just above.
	 */
	String COUNTDOWN_LOADING_FILE_ID                       = "general.countdown.loading.file";	

	/**
	 * Analyzing file
	 */
	String TITLE_ANALYZING_FILE_ID                         = "general.title.analyzing.file";
	/**
	 * The analyzing group likewise has just title and body, with no ANIMATION_ or COUNTDOWN_
	 * entry.
	 */
	String BODY_ANALYZING_FILE_ID                          = "general.body.analyzing.file";
	 
	/**
	 * QMSCP keys come in four title/body pairs, for the not valid, not set, not updated and
	 * restart cases; each body key repeats its title suffix.
	 */
	String TITLE_QMSCP_PATH_NOT_VALID_ID							= "general.title.qmscp.path.not.valid";
	String BODY_QMSCP_PATH_NOT_VALID_ID								= "general.body.qmscp.path.not.valid";
	 
	String TITLE_QMSCP_PATH_NOT_SET_ID							= "general.title.qmscp.path.not.set";
	String BODY_QMSCP_PATH_NOT_SET_ID								= "general.body.qmscp.path.not.set";
	  
	String TITLE_QMSCP_PATH_NOT_UPDATED_ID				      = "general.title.qmscp.path.not.updated";
	String BODY_QMSCP_PATH_NOT_UPDATED_ID							= "general.body.qmscp.path.not.updated";
	 
	String TITLE_QMSCP_RESTART_APPLICATION_ID				    = "general.title.qmscp.restart.application";
	String BODY_QMSCP_RESTART_APPLICATION_ID						= "general.body.qmscp.restart.application";
	 
	String TITLE_APPLICATION_ALREADY_STARTED_ID                   = "general.title.application.already.started";
	String BODY_APPLICATION_ALREADY_STARTED_ID                    = "general.body.application.already.started";
	
	String TITLE_APPLICATION_CONFIRM_CLOSE_ID                   = "general.title.application.confirm.close";
	String BODY_APPLICATION_CONFIRM_CLOSE_ID                    = "general.body.application.confirm.close";		
	
	/**
	 * The about keys put "about" second: ABOUT_TITLE_ID is "general.about.title", so "title" here
	 * is the last segment rather than the second.
	 */
	String ABOUT_TITLE_ID						  			= "general.about.title";	
	String ABOUT_VERSION_ID							  		= "general.about.version";	
	String ABOUT_LICENSE_ID									= "general.about.license";	
	String ABOUT_COPYRIGHT_ID								= "general.about.copyright";	
}
