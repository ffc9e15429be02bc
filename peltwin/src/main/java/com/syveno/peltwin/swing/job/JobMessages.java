/*
 * Static helpers that show error dialogs for job editing. Each method looks up a title and a body
 * text by resource key through the inherited sResourceFactory. It passes them to the inherited
 * showMessage with JOptionPane.ERROR_MESSAGE and -1 as the last argument. The owner component
 * given by the caller becomes the first argument of showMessage. JobPropertiesDialogBox, for
 * example, passes itself when its name check fails.
 */
package com.syveno.peltwin.swing.job;

import com.syveno.peltwin.swing.MessageUtilities;

import java.awt.Component;

import javax.swing.JOptionPane;

public class JobMessages extends MessageUtilities {
	/**
	 * Keys come in title and body pairs, and each show method looks up one pair from the resource
	 * factory at call time.
	 */
	public static final String JOB_ERROR_NAME_ALREADY_USED_TITLE_ID = "peltwin.job.error.name.already.used.title";
	public static final String JOB_ERROR_NAME_ALREADY_USED_BODY_ID = "peltwin.job.error.name.already.used.body";
	public static final String JOB_ERROR_NO_NAME_TITLE_ID = "peltwin.job.error.no.name.title";
	public static final String JOB_ERROR_NO_NAME_BODY_ID = "peltwin.job.error.no.name.body";
	public static final String JOB_ERROR_NO_PRINTER_DEFINED_TITLE_ID = "peltwin.job.error.no.printer.defined.title";
	public static final String JOB_ERROR_NO_PRINTER_DEFINED_BODY_ID = "peltwin.job.error.no.printer.defined.body";
	public static final String JOB_ERROR_MAX_NUMBER_OF_JOBS_REACHED_TITLE_ID = "peltwin.job.error.max.number.of.jobs.reached.title";
	public static final String JOB_ERROR_MAX_NUMBER_OF_JOBS_REACHED_BODY_ID = "peltwin.job.error.max.number.of.jobs.reached.body";

	/**
	 * The documents error has a single title but two body keys, which are looked up separately.
	 */
	public static final String JOB_ERROR_MAX_NUMBER_OF_DOCUMENTS_REACHED_TITLE_ID = "peltwin.job.error.max.number.of.documents.reached.title";
	public static final String JOB_ERROR_MAX_NUMBER_OF_DOCUMENTS_REACHED_BODY1_ID = "peltwin.job.error.max.number.of.documents.reached.body1";
	public static final String JOB_ERROR_MAX_NUMBER_OF_DOCUMENTS_REACHED_BODY2_ID = "peltwin.job.error.max.number.of.documents.reached.body2";


	/**
	 * JobPropertiesDialogBox.checkJobName calls this when the edited job name is empty.
	 */
	public static final void showErrorNoName(Component aOwner) {
		showMessage(aOwner, sResourceFactory.getMessage(JOB_ERROR_NO_NAME_TITLE_ID), sResourceFactory.getMessage(JOB_ERROR_NO_NAME_BODY_ID), JOptionPane.ERROR_MESSAGE, -1);
	}
	// End of showErrorNoName

	public static final void showErrorDuplicateName(Component aOwner) {
		// JobPropertiesDialogBox.checkJobName calls this when another job for the same targeted
		// printer already has the name.
		showMessage(aOwner, sResourceFactory.getMessage(JOB_ERROR_NAME_ALREADY_USED_TITLE_ID), sResourceFactory.getMessage(JOB_ERROR_NAME_ALREADY_USED_BODY_ID), JOptionPane.ERROR_MESSAGE, -1);
	}
	// End of showErrorDuplicateName

	public static final void showErrorNoPrinter(Component aOwner) {
		showMessage(aOwner, sResourceFactory.getMessage(JOB_ERROR_NO_PRINTER_DEFINED_TITLE_ID), sResourceFactory.getMessage(JOB_ERROR_NO_PRINTER_DEFINED_BODY_ID), JOptionPane.ERROR_MESSAGE, -1);
	}
	// End of showErrorNoPrinter

	public static final void showErrorTooManyJobs(Component aOwner) {
		showMessage(aOwner, sResourceFactory.getMessage(JOB_ERROR_MAX_NUMBER_OF_JOBS_REACHED_TITLE_ID), sResourceFactory.getMessage(JOB_ERROR_MAX_NUMBER_OF_JOBS_REACHED_BODY_ID), JOptionPane.ERROR_MESSAGE, -1);
	}

	public static final void showErrorTooManyDocuments(Component aOwner) {
		// The two body texts go to showMessage as a String array rather than a single String, so
		// this call relies on an overload that accepts several body parts.
		showMessage(aOwner, sResourceFactory.getMessage(JOB_ERROR_MAX_NUMBER_OF_DOCUMENTS_REACHED_TITLE_ID), new String[] { sResourceFactory.getMessage(JOB_ERROR_MAX_NUMBER_OF_DOCUMENTS_REACHED_BODY1_ID), sResourceFactory.getMessage(JOB_ERROR_MAX_NUMBER_OF_DOCUMENTS_REACHED_BODY2_ID) }, JOptionPane.ERROR_MESSAGE, -1);
	}
}
// End of JobMessages
