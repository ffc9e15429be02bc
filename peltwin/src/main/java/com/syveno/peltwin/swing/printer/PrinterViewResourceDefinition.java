/*
 * Collects, as string constants, the lookup keys the printer view passes to the resource factory.
 * Classes that implement the interface, such as the title bar, use these names without
 * qualification. Each value is "peltwin.printer.view." followed by the lower-case, dotted form of
 * the constant's name, so a key can be found from its constant and a constant from its key.
 * Renaming a constant leaves lookups unchanged, while changing a value changes which resource is
 * fetched.
 */
package com.syveno.peltwin.swing.printer;

/**
 * The interface holds only constants and declares no methods. Implementing it, as
 * PrinterViewTitleBar does, only brings the key names into scope and adds no behaviour.
 */
public interface PrinterViewResourceDefinition
{
	/*
	 * Aus-/Einklapp-Pfeile
	 */
	public static final String PRINTER_VIEW_SWITCH_ID							= "peltwin.printer.view.switch";
	
	/*
	 * Icon fuer die Drucker
	 */
	public static final String PRINTER_VIEW_PRINTER_ID							= "peltwin.printer.view.printer";

	/*
	 * Menues
	 */
	public static final String PRINTER_VIEW_MENU_NEW_PRINTER_ID					= "peltwin.printer.view.menu.new.printer";
	/**
	 * Each menu entry has its own key. Because every value is built from a distinct constant name,
	 * no two constants share a value, so one key never resolves for two entries.
	 */
	public static final String PRINTER_VIEW_MENU_DELETE_PRINTER_ID				= "peltwin.printer.view.menu.delete.printer";
	public static final String PRINTER_VIEW_MENU_RENAME_PRINTER_ID				= "peltwin.printer.view.menu.rename.printer";
	public static final String PRINTER_VIEW_MENU_PRINTER_PROPERTIES_ID			= "peltwin.printer.view.menu.printer.properties";

	/**
	 * The filter key extends the queue key with ".filter", but they are separate constants and
	 * each is looked up on its own.
	 */
	public static final String PRINTER_VIEW_MENU_PRINTER_QUEUE_ID				= "peltwin.printer.view.menu.printer.queue";
	public static final String PRINTER_VIEW_MENU_PRINTER_QUEUE_FILTER_ID		= "peltwin.printer.view.menu.printer.queue.filter";

	/*
	 * Titel-Bar
	 */
	public static final String PRINTER_VIEW_TITLE_BAR_PRINTERS_ID				= "peltwin.printer.view.title.bar.printers";

	/*
	 * View-Toolbar
	 */
	public static final String PRINTER_VIEW_TOOL_BAR_NEW_ID						= "peltwin.printer.view.tool.bar.new";
	/**
	 * Toolbar keys are separate from the menu keys for the same actions, so a toolbar button and a
	 * menu entry can receive different labels or icons.
	 */
	public static final String PRINTER_VIEW_TOOL_BAR_DELETE_ID					= "peltwin.printer.view.tool.bar.delete";
	public static final String PRINTER_VIEW_TOOL_BAR_PROPERTIES_ID				= "peltwin.printer.view.tool.bar.properties";

	/*
	 * View-Statusbar
	 */
	public static final String PRINTER_VIEW_STATUS_BAR_PRINTER_STATUS_ID		= "peltwin.printer.view.status.bar.printer.status";

	//-- Property: Information -- 

	public static final String PRINTER_VIEW_INFORMATION_SWITCH_ID				= "peltwin.printer.view.information.switch";

	/**
	 * Information has a feedback title and description pair plus a no-feedback title. Unlike the
	 * Options group below, it has no no-feedback description key.
	 */
	public static final String PRINTER_VIEW_INFORMATION_FEEDBACK_TITLE_ID		= "peltwin.printer.view.information.feedback.title";
	public static final String PRINTER_VIEW_INFORMATION_FEEDBACK_DESCRIPTION_ID	= "peltwin.printer.view.information.feedback.description";
	public static final String PRINTER_VIEW_INFORMATION_NO_FEEDBACK_TITLE_ID	= "peltwin.printer.view.information.no.feedback.title";

	//-- Property: Options -- 

	public static final String PRINTER_VIEW_OPTIONS_SWITCH_ID					= "peltwin.printer.view.options.switch";

	/**
	 * Options keys fall into four sets: feedback, changed, no feedback with its edit sub-dialog,
	 * and no feedback with no options.
	 */
	public static final String PRINTER_VIEW_OPTIONS_FEEDBACK_TITLE_ID			= "peltwin.printer.view.options.feedback.title";
	public static final String PRINTER_VIEW_OPTIONS_FEEDBACK_DESCRIPTION_ID		= "peltwin.printer.view.options.feedback.description";

	/**
	 * The changed set splits its text over five numbered description keys plus an update key. Each
	 * number is its own constant, so code that reads them must name each one, and a sixth part
	 * would need a new constant.
	 */
	public static final String PRINTER_VIEW_OPTIONS_CHANGED_TITLE_ID					= "peltwin.printer.view.options.changed.title";
	public static final String PRINTER_VIEW_OPTIONS_CHANGED_DESCRIPTION1_ID				= "peltwin.printer.view.options.changed.description1";
	public static final String PRINTER_VIEW_OPTIONS_CHANGED_DESCRIPTION2_ID				= "peltwin.printer.view.options.changed.description2";
	public static final String PRINTER_VIEW_OPTIONS_CHANGED_DESCRIPTION3_ID				= "peltwin.printer.view.options.changed.description3";
	public static final String PRINTER_VIEW_OPTIONS_CHANGED_DESCRIPTION4_ID				= "peltwin.printer.view.options.changed.description4";
	public static final String PRINTER_VIEW_OPTIONS_CHANGED_DESCRIPTION5_ID				= "peltwin.printer.view.options.changed.description5";
	public static final String PRINTER_VIEW_OPTIONS_CHANGED_UPDATE_ID					= "peltwin.printer.view.options.changed.update";

	/**
	 * The no-feedback set has both a title and a description key, followed by the edit block
	 * below.
	 */
	public static final String PRINTER_VIEW_OPTIONS_NO_FEEDBACK_TITLE_ID				= "peltwin.printer.view.options.no.feedback.title";
	public static final String PRINTER_VIEW_OPTIONS_NO_FEEDBACK_DESCRIPTION_ID			= "peltwin.printer.view.options.no.feedback.description";
	public static final String PRINTER_VIEW_OPTIONS_NO_FEEDBACK_EDIT_ID					= "peltwin.printer.view.options.no.feedback.edit";
	/**
	 * The edit block splits its description over three numbered keys and gives apply and cancel
	 * keys of their own.
	 */
	public static final String PRINTER_VIEW_OPTIONS_NO_FEEDBACK_EDIT_TITLE_ID			= "peltwin.printer.view.options.no.feedback.edit.title";
	public static final String PRINTER_VIEW_OPTIONS_NO_FEEDBACK_EDIT_DESCRIPTION1_ID	= "peltwin.printer.view.options.no.feedback.edit.description1";
	public static final String PRINTER_VIEW_OPTIONS_NO_FEEDBACK_EDIT_DESCRIPTION2_ID	= "peltwin.printer.view.options.no.feedback.edit.description2";
	public static final String PRINTER_VIEW_OPTIONS_NO_FEEDBACK_EDIT_DESCRIPTION3_ID	= "peltwin.printer.view.options.no.feedback.edit.description3";
	public static final String PRINTER_VIEW_OPTIONS_NO_FEEDBACK_EDIT_APPLY_ID			= "peltwin.printer.view.options.no.feedback.edit.apply";
	public static final String PRINTER_VIEW_OPTIONS_NO_FEEDBACK_EDIT_CANCEL_ID			= "peltwin.printer.view.options.no.feedback.edit.cancel";

	/**
	 * Keys for the case with no options nest one level below the no-feedback keys, which gives
	 * them the longest values in the Options group.
	 */
	public static final String PRINTER_VIEW_OPTIONS_NO_FEEDBACK_NO_OPTIONS_TITLE_ID		= "peltwin.printer.view.options.no.feedback.no.options.title";
	public static final String PRINTER_VIEW_OPTIONS_NO_FEEDBACK_NO_OPTIONS_DESCRIPTION_ID= "peltwin.printer.view.options.no.feedback.no.options.description";

	//-- Property: Media -- 

	public static final String PRINTER_VIEW_MEDIA_SWITCH_ID					= "peltwin.printer.view.media.switch";

	/**
	 * Media has a single title key and, unlike Queue, no description key of its own.
	 */
	public static final String PRINTER_VIEW_MEDIA_TITLE_ID						= "peltwin.printer.view.media.title";

	/**
	 * The unsupported and disabled states each have a title. Disabled splits its description over
	 * two numbered keys, where unsupported uses one.
	 */
	public static final String PRINTER_VIEW_MEDIA_UNSUPPORTED_TITLE_ID				= "peltwin.printer.view.media.unsupported.title";
	public static final String PRINTER_VIEW_MEDIA_UNSUPPORTED_DESCRIPTION_ID		= "peltwin.printer.view.media.unsupported.description";

	public static final String PRINTER_VIEW_MEDIA_DISABLED_TITLE_ID					= "peltwin.printer.view.media.disabled.title";
	public static final String PRINTER_VIEW_MEDIA_DISABLED_DESCRIPTION1_ID			= "peltwin.printer.view.media.disabled.description1";
	public static final String PRINTER_VIEW_MEDIA_DISABLED_DESCRIPTION2_ID			= "peltwin.printer.view.media.disabled.description2";

	//-- Property: Queue-- 

	public static final String PRINTER_VIEW_QUEUE_SWITCH_ID						= "peltwin.printer.view.queue.switch";

	/**
	 * Queue is the only property group with a refresh key.
	 */
	public static final String PRINTER_VIEW_QUEUE_TITLE_ID						= "peltwin.printer.view.queue.title";
	public static final String PRINTER_VIEW_QUEUE_DESCRIPTION_ID				= "peltwin.printer.view.queue.description";
	public static final String PRINTER_VIEW_QUEUE_REFRESH_ID					= "peltwin.printer.view.queue.refresh";

	/**
	 * Queue repeats the Media pattern for its unsupported and disabled states, with the same
	 * suffixes under ".queue." in place of ".media.".
	 */
	public static final String PRINTER_VIEW_QUEUE_UNSUPPORTED_TITLE_ID					= "peltwin.printer.view.queue.unsupported.title";
	public static final String PRINTER_VIEW_QUEUE_UNSUPPORTED_DESCRIPTION_ID			= "peltwin.printer.view.queue.unsupported.description";

	public static final String PRINTER_VIEW_QUEUE_DISABLED_TITLE_ID						= "peltwin.printer.view.queue.disabled.title";
	public static final String PRINTER_VIEW_QUEUE_DISABLED_DESCRIPTION1_ID				= "peltwin.printer.view.queue.disabled.description1";
	public static final String PRINTER_VIEW_QUEUE_DISABLED_DESCRIPTION2_ID				= "peltwin.printer.view.queue.disabled.description2";
		
	//-- Property: InBox-- 

	public static final String PRINTER_VIEW_INBOX_SWITCH_ID						= "peltwin.printer.view.inbox.switch";

	//-- Property: Information | Options | Media -- 

	public static final String PRINTER_VIEW_UPDATE_TITLE_ID						= "peltwin.printer.view.update.title";

	/**
	 * The connection failure keys are not tied to one property group. Their four numbered
	 * description keys follow the same one-constant-per-part rule.
	 */
	public static final String PRINTER_VIEW_CONNECTION_FAILURE_TITLE_ID						= "peltwin.printer.view.connection.failure.title";
	public static final String PRINTER_VIEW_CONNECTION_FAILURE_DESCRIPTION1_ID				= "peltwin.printer.view.connection.failure.description1";
	public static final String PRINTER_VIEW_CONNECTION_FAILURE_DESCRIPTION2_ID				= "peltwin.printer.view.connection.failure.description2";
	public static final String PRINTER_VIEW_CONNECTION_FAILURE_DESCRIPTION3_ID				= "peltwin.printer.view.connection.failure.description3";
	public static final String PRINTER_VIEW_CONNECTION_FAILURE_DESCRIPTION4_ID				= "peltwin.printer.view.connection.failure.description4";

	/**
	 * The model changed set pairs a title and a description with two new-model keys, then adds
	 * three supported keys, four unsupported keys and one update key.
	 */
	public static final String PRINTER_VIEW_MODEL_CHANGED_TITLE_ID					= "peltwin.printer.view.model.changed.title";
	public static final String PRINTER_VIEW_MODEL_CHANGED_DESCRIPTION_ID			= "peltwin.printer.view.model.changed.description";
	public static final String PRINTER_VIEW_MODEL_CHANGED_NEW_MODEL_ID				= "peltwin.printer.view.model.changed.new.model";
	public static final String PRINTER_VIEW_MODEL_CHANGED_NEW_MODEL_UNSUPPORTED_ID	= "peltwin.printer.view.model.changed.new.model.unsupported";
	public static final String PRINTER_VIEW_MODEL_CHANGED_SUPPORTED1_ID				= "peltwin.printer.view.model.changed.supported1";
	public static final String PRINTER_VIEW_MODEL_CHANGED_SUPPORTED2_ID				= "peltwin.printer.view.model.changed.supported2";
	public static final String PRINTER_VIEW_MODEL_CHANGED_SUPPORTED3_ID				= "peltwin.printer.view.model.changed.supported3";
	public static final String PRINTER_VIEW_MODEL_CHANGED_UPDATE_ID					= "peltwin.printer.view.model.changed.update";
	public static final String PRINTER_VIEW_MODEL_CHANGED_UNSUPPORTED1_ID			= "peltwin.printer.view.model.changed.unsupported1";
	public static final String PRINTER_VIEW_MODEL_CHANGED_UNSUPPORTED2_ID			= "peltwin.printer.view.model.changed.unsupported2";
	public static final String PRINTER_VIEW_MODEL_CHANGED_UNSUPPORTED3_ID			= "peltwin.printer.view.model.changed.unsupported3";
	public static final String PRINTER_VIEW_MODEL_CHANGED_UNSUPPORTED4_ID			= "peltwin.printer.view.model.changed.unsupported4";
}
