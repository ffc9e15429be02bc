package com.syveno.peltwin.swing.port;

/**
 * Holds the resource ids for the port screens. Each value is a key that ResourceFactory looks up,
 * for example through getLabel. Changing a value changes which text is shown, so every value must
 * match an entry in the resource bundles. Classes implement this interface so they can use the
 * constants without qualifying them. PortTable does this for its column headers. Connection types
 * have two sets of ids: PLC and LPR, and Power Logic, Line Printer and Centronics. Each set has
 * its own detail and description keys, so a new connection type needs keys added in both this
 * interface and the bundles.
 */
public interface PortResourceDefinition
{
	/**
	 * Contains the resource id of the LPR port properties title.
	 */
	public final static String	LPR_PORT_PROPERTIES_TITLE_ID	= "peltwin.lpr.port.properties.title";

	/**
	 * Contains the resource id of the label for the host name parameter of the LPR connection.
	 */
	public final static String	PORT_HOST_NAME_ID					= "peltwin.port.host.name";

	/**
	 * Contains the resource id of the label for the queue name parameter of the LPR connection.
	 */
	public final static String	PORT_QUEUE_NAME_ID				= "peltwin.port.queue.name";

	/**
	 * Contains the resource id of the port list label.
	 */
	public final static String	PORT_LIST_ID						= "peltwin.port.list";

	/**
	 * Contains the resource id of the label of the <b>Add</b> button.
	 */
	public final static String	ADD_PORT_ID							= "peltwin.add.port";

	/**
	 * Contains the resource id of the label of the <b>Edit</b> button.
	 */
	public final static String	EDIT_PORT_ID						= "peltwin.edit.port";

	/**
	 * Contains the resource id of the label of the <b>Delete</b> button.
	 */
	public final static String	DELETE_PORT_ID						= "peltwin.delete.port";

	/**
	 * Constains the resource id of the port type column label.
	 */
	public final static String	PORT_TABLE_PORT_TYPE_ID			= "peltwin.port.table.port.type";

	/**
	 * Constains the resource id of the port name column label.
	 */
	public final static String	PORT_TABLE_PORT_NAME_ID			= "peltwin.port.table.port.name";

	/**
	 * The resource id for the port connection general card label.
	 */
	public final static String	PORT_CONNECTION_GENERAL_CARD_ID								= "peltwin.port.connection.general.card";

	/**
	 * The resource id for the port connection title label.
	 */
	public final static String	PORT_CONNECTION_TITLE_ID										= "peltwin.port.connection.title";

	/**
	 * The resource id for the port connection type for PLC label.
	 */
	public final static String	PORT_CONNECTION_TYPE_PLC_ID									= "peltwin.port.connection.type.plc";

	/**
	 * The resource id for the port connection type for LPR label.
	 */
	public final static String	PORT_CONNECTION_TYPE_LPR_ID									= "peltwin.port.connection.type.lpr";

	/**
	 * The resource id for the port connection details label for PLC.
	 */
	public final static String	PORT_CONNECTION_PLC_DETAILS_ID								= "peltwin.port.connection.plc.details";

	/**
	 * The resource id for the printer name label for PLC.
	 */
	public final static String	PORT_CONNECTION_PLC_PRINTER_NAME_ID							= "peltwin.port.connection.plc.printer.name";

	/**
	 * The resource id for the port connection details label for LPR.
	 */
	public final static String	PORT_CONNECTION_LPR_DETAILS_ID								= "peltwin.port.connection.lpr.details";

	/**
	 * The resource id for the host name label for LPR.
	 */
	public final static String	PORT_CONNECTION_LPR_HOST_NAME_ID								= "peltwin.port.connection.lpr.host.name";

	/**
	 * The resource id for the queue name label for LPR.
	 */
	public final static String	PORT_CONNECTION_LPR_QUEUE_NAME_ID							= "peltwin.port.connection.lpr.queue.name";
	

	/**
	 * The resource id for the group title for connection type.
	 */
	public final static String	PORT_CONNECTION_TYPE_GROUP_ID									= "peltwin.port.connection.type.group";

	/**
	 * The resource id for the port connection type description label.
	 */
	public final static String	PORT_CONNECTION_TYPE_DESCRIPTION_ID							= "peltwin.port.connection.type.description";

	/**
	 * The resource id for the port connection type for Power Logic label.
	 */
	public final static String	PORT_CONNECTION_TYPE_POWER_LOGIC_ID							= "peltwin.port.connection.type.power.logic";

	/**
	 * The resource id for the port connection type for Line Printer label.
	 */
	public final static String	PORT_CONNECTION_TYPE_LINE_PRINTER_ID						= "peltwin.port.connection.type.line.printer";

	/**
	 * The resource id for the port connection type for Centronics label.
	 */
	public final static String	PORT_CONNECTION_TYPE_CENTRONICS_ID							= "peltwin.port.connection.type.centronics";

	/**
	 * The resource id for the group title for connection details.
	 */
	public final static String	PORT_CONNECTION_DETAILS_GROUP_ID								= "peltwin.port.connection.details.group";

	/**
	 * The resource id for the printer name label for Power Logic.
	 */
	public final static String	PORT_CONNECTION_POWER_LOGIC_PRINTER_NAME_ID					= "peltwin.port.connection.power.logic.printer.name";

	/**
	 * The resource id for the host name label for a Line Printer.
	 */
	public final static String	PORT_CONNECTION_LINE_PRINTER_HOST_NAME_ID						= "peltwin.port.connection.line.printer.host.name";

	/**
	 * The resource id for the queue name label for a Line Printer.
	 */
	public final static String	PORT_CONNECTION_LINE_PRINTER_QUEUE_NAME_ID					= "peltwin.port.connection.line.printer.queue.name";

	/**
	 * The resource id for the description label for Power Logic.
	 */
	public final static String	PORT_CONNECTION_POWER_LOGIC_DESCRIPTION_ID					= "peltwin.port.connection.power.logic.description";

	/**
	 * The resource id for the description label for a Line Printer.
	 */
	public final static String	PORT_CONNECTION_LINE_PRINTER_DESCRIPTION_ID					= "peltwin.port.connection.line.printer.description";

	/**
	 * The resource id for the description label for a Centronics connection.
	 */
	public final static String	PORT_CONNECTION_CENTRONICS_DESCRIPTION_ID					= "peltwin.port.connection.centronics.description";
}
