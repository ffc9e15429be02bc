/*
 * Defines string keys for template view resources. Classes that implement this interface, such as
 * the title bar, inherit them as constants and pass them to the resource factory to look up labels
 * and icons.
 */
package com.syveno.peltwin.swing.template;

//==================================================
public 
interface TemplateViewResourceDefinition {
	/**
	 * Each value is a dotted resource key, not display text. The visible wording comes from
	 * whatever the resource factory returns for that key.
	 */
	String TEMPLATE_SWITCH_ID							= "peltwin.template.switch"; 
	
	/**
	 * The title bar passes the templates key to both getLabel and getImageIcon, so one key yields
	 * both the caption and the icon.
	 */
	String TEMPLATE_VIEW_TITLE_BAR_TEMPLATES_ID			= "peltwin.template.view.title.bar.templates";
	String TEMPLATE_VIEW_TITLE_BAR_PRINTER_ID			= "peltwin.template.view.title.bar.printer";
	
	/**
	 * Keys for the template menu commands. The cut, copy, paste, duplicate and select-all entries
	 * sit under the same menu prefix as the template-specific commands.
	 */
	String TEMPLATE_MENU_NEW_ID							= "peltwin.template.menu.new.template"; 
	String TEMPLATE_MENU_SET_AS_DEFAULT_ID				= "peltwin.template.menu.set.as.default";
	String TEMPLATE_MENU_DELETE_ID						= "peltwin.template.menu.delete"; 
	String TEMPLATE_MENU_DELETE_ALL_ID					= "peltwin.template.menu.delete.all"; 
	String TEMPLATE_MENU_RENAME_ID						= "peltwin.template.menu.rename"; 
	String TEMPLATE_MENU_IMPORT_ID						= "peltwin.template.menu.import"; 
	String TEMPLATE_MENU_EXPORT_ID						= "peltwin.template.menu.export"; 
	String TEMPLATE_MENU_ORGANIZER_ID					= "peltwin.template.menu.organize.templates"; 
	String TEMPLATE_MENU_EDIT_ID						= "peltwin.template.menu.edit"; 
	String TEMPLATE_MENU_DUPLICATE_FOR_PRINTER_ID		= "peltwin.template.menu.duplicate.for.printer"; 
	String TEMPLATE_MENU_MOVE_TO_PRINTER_ID				= "peltwin.template.menu.move.for.printer"; 
	String TEMPLATE_MENU_CUT_ID							= "peltwin.template.menu.cut"; 
	String TEMPLATE_MENU_COPY_ID						= "peltwin.template.menu.copy"; 
	String TEMPLATE_MENU_PASTE_ID						= "peltwin.template.menu.paste"; 
	String TEMPLATE_MENU_DUPLICATE_ID					= "peltwin.template.menu.duplicate"; 
	String TEMPLATE_MENU_SELECT_ALL_ID					= "peltwin.template.menu.select.all"; 
	/**
	 * These two values start with the job view tool bar prefix rather than peltwin.template, so a
	 * search for template keys by that prefix will not find them.
	 */
	String TEMPLATE_MENU_MOVE_UP_ID						= "peltwin.job.view.tool.bar.move.up"; 
	String TEMPLATE_MENU_MOVE_DOWN_ID					= "peltwin.job.view.tool.bar.move.down";								

	/**
	 * Tool bar keys are kept apart from the menu keys. Move up and move down each have their own
	 * tool bar key here.
	 */
	String TEMPLATE_TOOL_BAR_NEW_ID						= "peltwin.template.toolbar.new"; 
	String TEMPLATE_TOOL_BAR_DELETE_ID					= "peltwin.template.toolbar.delete"; 
	String TEMPLATE_TOOL_BAR_PROPERTIES_ID				= "peltwin.template.toolbar.properties"; 
	String TEMPLATE_TOOL_BAR_MOVE_UP_ID					= "peltwin.template.toolbar.move.up"; 
	String TEMPLATE_TOOL_BAR_MOVE_DOWN_ID				= "peltwin.template.toolbar.move.down";
}
