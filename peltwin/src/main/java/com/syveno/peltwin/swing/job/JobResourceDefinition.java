/*
 * Constant resource keys for the job screens, looked up through a resource factory to get labels
 * and messages. JobPropertiesDialogBox implements this interface so it can use keys such as
 * JOB_PROPERTIES_TITLE_ID without qualification. Keys with the print_exec_light prefix cover the
 * properties dialog and its panels. Keys with the job_management prefix cover the job and document
 * lists. The general prefix is used for the job submission messages.
 */
package com.syveno.peltwin.swing.job;

public interface JobResourceDefinition {
	/**
	 * The title and the two tab labels used by JobPropertiesDialogBox; the card keys label the
	 * General and Advanced tabs in that order.
	 */
	public static final String JOB_PROPERTIES_TITLE_ID = "print_exec_light.job.properties.title";
	public static final String JOB_PROPERTIES_GENERAL_CARD_ID = "print_exec_light.job.properties.general.card";
	public static final String JOB_PROPERTIES_ADVANCED_CARD_ID = "print_exec_light.job.properties.advanced.card";
	/**
	 * Keys for the information panel: the group heading, the job name field, and the contents and
	 * document count.
	 */
	public static final String JOB_INFORMATION_GROUP_ID = "print_exec_light.job.information.group";
	public static final String JOB_INFORMATION_JOB_NAME_ID = "print_exec_light.job.information.job.name";
	public static final String JOB_INFORMATION_CONTENTS_ID = "print_exec_light.job.information.contents";
	public static final String JOB_INFORMATION_DOCUMENTS_ID = "print_exec_light.job.information.documents";
	/**
	 * Keys for the basic settings group: number of copies, collation and reverse order.
	 */
	public static final String JOB_BASIC_SETTINGS_GROUP_ID = "print_exec_light.job.basic.settings.group";
	public static final String JOB_BASIC_SETTINGS_NUMBER_OF_COPIES_ID = "print_exec_light.job.basic.settings.number.of.copies";
	public static final String JOB_BASIC_SETTINGS_COLLATE_COPIES_ID = "print_exec_light.job.basic.settings.collate.copies";
	public static final String JOB_BASIC_SETTINGS_REVERSE_DOCUMENT_ORDER_ID = "print_exec_light.job.basic.settings.reverse.document.order";
	/**
	 * There are four keys, one for each combination of collate on or off with reverse order on or
	 * off.
	 */
	public static final String JOB_BASIC_SETTINGS_COLLATE_ON_REVERSE_OFF_ID = "print_exec_light.job.basic.settings.collate.on.reverse.off";
	public static final String JOB_BASIC_SETTINGS_COLLATE_ON_REVERSE_ON_ID = "print_exec_light.job.basic.settings.collate.on.reverse.on";
	public static final String JOB_BASIC_SETTINGS_COLLATE_OFF_REVERSE_OFF_ID = "print_exec_light.job.basic.settings.collate.off.reverse.off";
	public static final String JOB_BASIC_SETTINGS_COLLATE_OFF_REVERSE_ON_ID = "print_exec_light.job.basic.settings.collate.off.reverse.on";
	/**
	 * Keys for the accounting panel on the Advanced tab: the enable switch, the user id, the
	 * account id and a message.
	 */
	public static final String JOB_ACCOUNTING_GROUP_ID = "print_exec_light.job.accounting.group";
	public static final String JOB_ACCOUNTING_ENABLE_ACCOUNTING_ID = "print_exec_light.job.accounting.enable.accounting";
	public static final String JOB_ACCOUNTING_USER_ID_ID = "print_exec_light.job.accounting.user.id";
	public static final String JOB_ACCOUNTING_ACCOUNT_ID_ID = "print_exec_light.job.accounting.account.id";
	public static final String JOB_ACCOUNTING_MESSAGE_ID = "print_exec_light.job.accounting.message";
	/**
	 * Keys for the inbox panel on the Advanced tab: inbox versus direct print, plus a message.
	 */
	public static final String JOB_INBOX_GROUP_ID = "print_exec_light.job.inbox.group";
	public static final String JOB_INBOX_INBOX_ID = "print_exec_light.job.inbox.inbox";
	public static final String JOB_INBOX_DIRECT_PRINT_ID = "print_exec_light.job.inbox.direct.print";
	public static final String JOB_INBOX_MESSAGE_ID = "print_exec_light.job.inbox.message";

	/**
	 * Keys for the job management lists: collation on or off, the empty-selection text, and the
	 * add and remove file actions.
	 */
	public static final String COLLATE_COPIES_ON_ID = "job_management.collate.copies.on";
	public static final String COLLATE_COPIES_OFF_ID = "job_management.collate.copies.off";
	public static final String NO_CONSULTED_JOB_ID = "job_management.no.consulted.job";
	public static final String LIST_OF_JOBS_ID = "job_management.list.of.jobs";
	public static final String ADD_FILES_ID = "job_management.add.files";
	public static final String ADD_ALL_FILES_ID = "job_management.add.all.files";
	public static final String REMOVE_DOCUMENTS_ID = "job_management.remove.documents";
	public static final String LIST_OF_DOCUMENTS_ID = "job_management.list.of.documents";
	/**
	 * These submission keys use the general prefix, unlike the other keys in this interface.
	 */
	public static final String JOB_SUBMISSION_TITLE_ID = "general.submitting.job.title";
	public static final String JOB_SUBMISSION_BODY1_ID = "general.submitting.job.body1";
}
// End of JobResourceDefinition
