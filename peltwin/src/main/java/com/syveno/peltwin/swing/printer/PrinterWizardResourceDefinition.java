/*
 * Lists the resource keys for the printer wizard's title, images and page texts. Each value is
 * "peltwin.printer.wizard." followed by the lower-case, dotted form of the constant's name.
 */
package com.syveno.peltwin.swing.printer;

public interface PrinterWizardResourceDefinition
{
	/**
	 * PrinterWizardDialogBox fetches this key with getMessage, unlike the button labels, which it
	 * reads with getLabel.
	 */
	public static final String PRINTER_WIZARD_TITLE_ID						= "peltwin.printer.wizard.title";

	/**
	 * Image keys exist only for the header and the welcome and finish pages; no other page has an
	 * image key of its own.
	 */
	public static final String PRINTER_WIZARD_IMAGE_HEADER_ID				= "peltwin.printer.wizard.image.header";
	public static final String PRINTER_WIZARD_IMAGE_WELCOME_ID				= "peltwin.printer.wizard.image.welcome";
	public static final String PRINTER_WIZARD_IMAGE_FINISH_ID				= "peltwin.printer.wizard.image.finish";
	
	public static final String PRINTER_WIZARD_WELCOME_TITLE_ID				= "peltwin.printer.wizard.welcome.title";
	public static final String PRINTER_WIZARD_WELCOME_DESCRIPTION_ID		= "peltwin.printer.wizard.welcome.description";
	/**
	 * The welcome details are numbered keys, one constant per part, followed by a key for the
	 * start-install text.
	 */
	public static final String PRINTER_WIZARD_WELCOME_DETAILS_1_ID			= "peltwin.printer.wizard.welcome.details.1";
	public static final String PRINTER_WIZARD_WELCOME_DETAILS_2_ID			= "peltwin.printer.wizard.welcome.details.2";
	public static final String PRINTER_WIZARD_WELCOME_START_INSTALL_ID		= "peltwin.printer.wizard.welcome.start.install";
	
	/**
	 * Each page below has a title and description pair, and some pages add further keys.
	 */
	public static final String PRINTER_WIZARD_CONNECTION_TYPE_TITLE_ID		= "peltwin.printer.wizard.connection.type.title";
	public static final String PRINTER_WIZARD_CONNECTION_TYPE_DESCRIPTION_ID= "peltwin.printer.wizard.connection.type.description";

	/**
	 * There is one pair for each connection type, matching the three port types that
	 * PrinterWizardDialogBox turns into a Printer in notifyFinish.
	 */
	public static final String PRINTER_WIZARD_CONNECTION_POWER_LOGIC_TITLE_ID		= "peltwin.printer.wizard.connection.power.logic.title";
	public static final String PRINTER_WIZARD_CONNECTION_POWER_LOGIC_DESCRIPTION_ID= "peltwin.printer.wizard.connection.power.logic.description";

	public static final String PRINTER_WIZARD_CONNECTION_LINE_PRINTER_TITLE_ID			= "peltwin.printer.wizard.connection.line.printer.title";
	public static final String PRINTER_WIZARD_CONNECTION_LINE_PRINTER_DESCRIPTION_ID	= "peltwin.printer.wizard.connection.line.printer.description";

	public static final String PRINTER_WIZARD_CONNECTION_CENTRONICS_TITLE_ID		= "peltwin.printer.wizard.connection.centronics.title";
	public static final String PRINTER_WIZARD_CONNECTION_CENTRONICS_DESCRIPTION_ID	= "peltwin.printer.wizard.connection.centronics.description";

	/**
	 * The download page adds a third key for its connecting text.
	 */
	public static final String PRINTER_WIZARD_CONNECTION_DOWNLOAD_TITLE_ID			= "peltwin.printer.wizard.connection.download.title";
	public static final String PRINTER_WIZARD_CONNECTION_DOWNLOAD_DESCRIPTION_ID	= "peltwin.printer.wizard.connection.download.description";
	public static final String PRINTER_WIZARD_CONNECTION_DOWNLOAD_CONNECTING_ID		= "peltwin.printer.wizard.connection.download.connecting";

	/**
	 * The device information, device model and device options pages each keep to the plain title
	 * and description pair.
	 */
	public static final String PRINTER_WIZARD_DEVICE_INFORMATION_TITLE_ID			= "peltwin.printer.wizard.device.information.title";
	public static final String PRINTER_WIZARD_DEVICE_INFORMATION_DESCRIPTION_ID		= "peltwin.printer.wizard.device.information.description";

	public static final String PRINTER_WIZARD_DEVICE_MODEL_TITLE_ID					= "peltwin.printer.wizard.device.model.title";
	public static final String PRINTER_WIZARD_DEVICE_MODEL_DESCRIPTION_ID			= "peltwin.printer.wizard.device.model.description";

	public static final String PRINTER_WIZARD_DEVICE_OPTIONS_TITLE_ID				= "peltwin.printer.wizard.device.options.title";
	public static final String PRINTER_WIZARD_DEVICE_OPTIONS_DESCRIPTION_ID			= "peltwin.printer.wizard.device.options.description";

	public static final String PRINTER_WIZARD_PRINTER_ATTRIBUTE_TITLE_ID			= "peltwin.printer.wizard.printer.attribute.title";
	public static final String PRINTER_WIZARD_PRINTER_ATTRIBUTE_DESCRIPTION_ID		= "peltwin.printer.wizard.printer.attribute.description";

	/**
	 * The finish page adds summary and close keys to its title and description.
	 */
	public static final String PRINTER_WIZARD_FINISH_TITLE_ID				= "peltwin.printer.wizard.finish.title";
	public static final String PRINTER_WIZARD_FINISH_DESCRIPTION_ID			= "peltwin.printer.wizard.finish.description";
	public static final String PRINTER_WIZARD_FINISH_SUMMARY_ID				= "peltwin.printer.wizard.finish.summary";
	public static final String PRINTER_WIZARD_FINISH_CLOSE_ID				= "peltwin.printer.wizard.finish.close";
}
