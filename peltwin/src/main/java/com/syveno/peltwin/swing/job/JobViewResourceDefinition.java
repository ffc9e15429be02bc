/*
 * Constant resource keys for the main job view, all using the peltwin.job.view prefix. They are
 * grouped by where they appear: general view labels, the top-level menus, the job menu, the
 * document menu, the title bar, the tool bar, the job settings summary and the status bar. Code
 * that implements this interface can use the keys without qualification and resolve them through a
 * resource factory, as JobPropertiesDialogBox does with JobResourceDefinition.
 */
package com.syveno.peltwin.swing.job;

public interface JobViewResourceDefinition {
	/**
	 * General view labels: the view switch, the default name for a new job, and the job label.
	 */
	public static final String JOB_VIEW_SWITCH_ID = "peltwin.job.view.switch";
	public static final String JOB_VIEW_DEFAULT_JOB_NAME_ID = "peltwin.job.view.default.job.name";
	public static final String JOB_VIEW_JOB_ID = "peltwin.job.view.job";

	/**
	 * Top-level menu entries for the organizer, printer selection and template selection or
	 * application.
	 */
	public static final String JOB_VIEW_MENU_ORGANIZER_ID = "peltwin.job.view.menu.organizer";
	public static final String JOB_VIEW_MENU_SELECT_PRINTER_ID = "peltwin.job.view.menu.select.printer";
	public static final String JOB_VIEW_MENU_SELECT_TEMPLATE_ID = "peltwin.job.view.menu.select.template";
	public static final String JOB_VIEW_MENU_APPLY_TEMPLATE_ID = "peltwin.job.view.menu.apply.template";
	/**
	 * The generic cut, copy and paste entries; the job and document menus below have their own
	 * variants.
	 */
	public static final String JOB_VIEW_MENU_CUT_ID = "peltwin.job.view.menu.cut";
	public static final String JOB_VIEW_MENU_COPY_ID = "peltwin.job.view.menu.copy";
	public static final String JOB_VIEW_MENU_PASTE_ID = "peltwin.job.view.menu.paste";
	/**
	 * Job creation entries: a new job, a duplicate, and a duplicate or move aimed at another
	 * printer.
	 */
	public static final String JOB_VIEW_MENU_NEW_JOB_ID = "peltwin.job.view.menu.new.job";
	public static final String JOB_VIEW_MENU_DUPLICATE_JOB_ID = "peltwin.job.view.menu.duplicate.job";
	public static final String JOB_VIEW_MENU_DUPLICATE_JOB_FOR_PRINTER_ID = "peltwin.job.view.menu.duplicate.job.for.printer";
	public static final String JOB_VIEW_MENU_MOVE_JOB_FOR_PRINTER_ID = "peltwin.job.view.menu.move.job.for.printer";

	/**
	 * Job menu entries: delete, properties, rename, printing, templates and selection.
	 */
	public static final String JOB_VIEW_MENU_DELETE_JOB_ID = "peltwin.job.view.menu.delete.job";
	public static final String JOB_VIEW_MENU_JOB_PROPERTIES_ID = "peltwin.job.view.menu.job.properties";
	public static final String JOB_VIEW_MENU_RENAME_JOB_ID = "peltwin.job.view.menu.rename.job";
	public static final String JOB_VIEW_MENU_PRINT_JOB_ID = "peltwin.job.view.menu.print.job";
	public static final String JOB_VIEW_MENU_PRINT_JOB_ON_PRINTER_ID = "peltwin.job.view.menu.print.job.on.printer";
	public static final String JOB_VIEW_MENU_APPLY_JOB_TEMPLATE_ID = "peltwin.job.view.menu.apply.job.template";
	public static final String JOB_VIEW_MENU_SELECT_ALL_JOBS_ID = "peltwin.job.view.menu.select.all.jobs";
	/**
	 * Keys for ordering jobs: moving a job up or down, and the job-level clipboard actions.
	 */
	public static final String JOB_VIEW_MENU_MOVE_UP_JOB_ID = "peltwin.job.view.menu.move.up.job";
	public static final String JOB_VIEW_MENU_MOVE_DOWN_JOB_ID = "peltwin.job.view.menu.move.down.job";
	public static final String JOB_VIEW_MENU_CUT_JOB_ID = "peltwin.job.view.menu.cut.job";
	public static final String JOB_VIEW_MENU_COPY_JOB_ID = "peltwin.job.view.menu.copy.job";
	public static final String JOB_VIEW_MENU_PASTE_JOB_ID = "peltwin.job.view.menu.paste.job";

	/**
	 * Document menu entries, in the same pattern as the job menu: delete, properties, template,
	 * settings and selection.
	 */
	public static final String JOB_VIEW_MENU_DOCUMENTS_ID = "peltwin.job.view.menu.documents";
	public static final String JOB_VIEW_MENU_DELETE_DOCUMENT_ID = "peltwin.job.view.menu.delete.document";
	public static final String JOB_VIEW_MENU_DOCUMENT_PROPERTIES_ID = "peltwin.job.view.menu.document.properties";
	public static final String JOB_VIEW_MENU_APPLY_DOCUMENT_TEMPLATE_ID = "peltwin.job.view.menu.apply.document.template";
	public static final String JOB_VIEW_MENU_EDIT_DOCUMENT_SETTING_ID = "peltwin.job.view.menu.edit.document.setting";
	public static final String JOB_VIEW_MENU_SELECT_ALL_DOCUMENTS_ID = "peltwin.job.view.menu.select.all.documents";
	public static final String JOB_VIEW_MENU_MOVE_UP_DOCUMENT_ID = "peltwin.job.view.menu.move.up.document";
	public static final String JOB_VIEW_MENU_MOVE_DOWN_DOCUMENT_ID = "peltwin.job.view.menu.move.down.document";
	/**
	 * Column actions for the document list: remove a column, or edit the set of columns.
	 */
	public static final String JOB_VIEW_MENU_REMOVE_DOCUMENT_COLUMN_ID = "peltwin.job.view.menu.remove.document.column";
	public static final String JOB_VIEW_MENU_EDIT_DOCUMENT_COLUMNS_ID = "peltwin.job.view.menu.edit.document.columns";
	/**
	 * The document-level clipboard actions, kept separate from the job-level ones.
	 */
	public static final String JOB_VIEW_MENU_CUT_DOCUMENT_ID = "peltwin.job.view.menu.cut.document";
	public static final String JOB_VIEW_MENU_COPY_DOCUMENT_ID = "peltwin.job.view.menu.copy.document";
	public static final String JOB_VIEW_MENU_PASTE_DOCUMENT_ID = "peltwin.job.view.menu.paste.document";

	/**
	 * Title bar texts: the jobs heading and the current printer.
	 */
	public static final String JOB_VIEW_TITLE_BAR_JOBS_ID = "peltwin.job.view.title.bar.jobs";
	public static final String JOB_VIEW_TITLE_BAR_CURRENT_PRINTER_ID = "peltwin.job.view.title.bar.current.printer";
	/**
	 * Tool bar buttons. Several repeat menu actions, such as new, print, delete, properties, move
	 * and organizer, but they have their own keys so the labels can differ.
	 */
	public static final String JOB_VIEW_TOOL_BAR_NEW_ID = "peltwin.job.view.tool.bar.new";
	public static final String JOB_VIEW_TOOL_BAR_DOCUMENTS_ID = "peltwin.job.view.tool.bar.documents";
	public static final String JOB_VIEW_TOOL_BAR_PRINT_ID = "peltwin.job.view.tool.bar.print";
	public static final String JOB_VIEW_TOOL_BAR_DELETE_ID = "peltwin.job.view.tool.bar.delete";
	public static final String JOB_VIEW_TOOL_BAR_PROPERTIES_ID = "peltwin.job.view.tool.bar.properties";
	public static final String JOB_VIEW_TOOL_BAR_MOVE_UP_ID = "peltwin.job.view.tool.bar.move.up";
	public static final String JOB_VIEW_TOOL_BAR_MOVE_DOWN_ID = "peltwin.job.view.tool.bar.move.down";
	public static final String JOB_VIEW_TOOL_BAR_ORGANIZER_ID = "peltwin.job.view.tool.bar.organizer";
	/**
	 * Labels in the job settings summary for copies, collation, inbox sending and accounting.
	 */
	public static final String JOB_VIEW_JOB_SETTINGS_NUMBER_OF_COPIES_ID = "peltwin.job.view.job.settings.number.of.copies";
	public static final String JOB_VIEW_JOB_SETTINGS_COLLATE_COPIES_ID = "peltwin.job.view.job.settings.collate.copies";
	public static final String JOB_VIEW_JOB_SETTINGS_SEND_TO_INBOX_ID = "peltwin.job.view.job.settings.send.to.inbox";
	public static final String JOB_VIEW_JOB_SETTINGS_ENABLE_ACCOUNTING_ID = "peltwin.job.view.job.settings.enable.accounting";
	/**
	 * Status bar texts: the printer status.
	 */
	public static final String JOB_VIEW_STATUS_BAR_PRINTER_STATUS_ID = "peltwin.job.view.status.bar.printer.status";

	/**
	 * The current template shown in the status bar, with a separate key for its tooltip.
	 */
	public static final String JOB_VIEW_STATUS_BAR_CURRENT_TEMPLATE_ID = "peltwin.job.view.status.bar.current.template";
	public static final String JOB_VIEW_STATUS_BAR_CURRENT_TEMPLATE_TOOLTIP_ID = "peltwin.view.status.bar.current.template.tooltip";
}
// End of JobViewResourceDefinition
