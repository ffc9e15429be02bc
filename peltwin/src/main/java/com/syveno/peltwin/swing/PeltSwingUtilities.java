/*
 * Static helpers for the Swing UI of this program. They look up framework services, turn ports,
 * device models, settings, units and statuses into resource keys and localized text, compute
 * option groups and file filters, and adjust windows and tables. All text lookups go through one
 * ResourceFactory, which is created from the workspace when the class loads. Setting values follow
 * a chain: convertSettingValueToString calls convertSettingTypeToResourceIdPrefix, which uses
 * getResourceKeyOf, and then convertSettingValueToResourceId. That last step checks the default
 * printer through isGranada, isGranadaR3 and isMalaga to pick a model-specific key. Float values
 * are scaled and formatted according to the workspace metric mode, read at each call.
 */
package com.syveno.peltwin.swing;

import com.syveno.device_module.IDeviceModels;
import com.syveno.device_module.TCS_400_R3_0;
import com.syveno.device_module.TCS_500_R1_0;
import com.syveno.framework.InvalidServiceException;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.workspace.IWorkspace;
import com.syveno.library.win32gu.FileFilterDescription;
import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.lombok.data_analyser.IDataAnalyserManager;
import com.syveno.lombok.destination_handler.IDestinationHandler;
import com.syveno.lombok.device_manager.IDeviceManager;
import com.syveno.lombok.job_handler.IJobHandler;
import com.syveno.lombok.port_manager.ICxPortEntity;
import com.syveno.lombok.port_manager.ILPRPortEntity;
import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.peltwin.CentronicsPort;
import com.syveno.peltwin.DeviceCapabilities;
import com.syveno.peltwin.LinePrinterPort;
import com.syveno.peltwin.PowerLogicPort;
import com.syveno.peltwin.Printer;
import com.syveno.peltwin.PrinterHome;
import com.syveno.peltwin.PrinterInformation;
import com.syveno.peltwin.PrinterPort;
import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.FloatValueRange;
import com.syveno.setting_module.IGroup;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IUnit;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.RGBValue;
import com.syveno.setting_module.RGBValueRange;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.StringValueRange;
import com.syveno.swing.ResourceFactory;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JWindow;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PeltSwingUtilities
										 implements GeneralResourceDefinition
{
	/**
	 * This is built once, during class initialization, so Framework.getFramework() and its
	 * workspace must already exist before any member of this class is first used.
	 */
	private static final ResourceFactory	sResourceFactory = ResourceFactory.getResourceFactory(Framework.getFramework().getWorkspace());
	
	/**
	 * These keys feed convertUnitToString. Unlike PORT_TYPE_PREFIX_ID, these three are not final.
	 */
	public static String	METRIC_MILLIMETER_ID = "setting_management.metric.millimeter"; // NON-NLS-1
	public static String	METRIC_INCH_ID = "setting_management.metric.inch"; // NON-NLS-1
	public static String	PERCENTAGE_ID = "setting_management.percentage"; // NON-NLS-1
	public static final String	PORT_TYPE_PREFIX_ID = "peltwin.port.type."; // NON-NLS-1

	/**
	 * Inch to Millimeter
	 */
	public static float									INCH_TO_MILLIMETER = 25.4f;	
	
	// options of interest for setting set family
	private static final List OPTION_GROUPS = Arrays.asList(new ConstantString[]
		{
		IGroup.MEDIA_SOURCE,
		IGroup.DELIVERY,
		IGroup.SOFTWARE_OPTIONS,
		});
		
/**
 *  Get the data analyser manager
 */
public static final IDataAnalyserManager getDataAnalyserManager()
{
	// A lookup failure is logged and then rethrown as an unchecked IllegalStateException. Only the
	// text of the original exception is carried, so callers need no checked handling.
	try
		{
		return (IDataAnalyserManager)Framework.getFramework().lookupService(ILombokServiceDefinition.DATA_ANALYSER_MANAGER);
		}
	catch (InvalidServiceException e)
		{
		Log.logError(PeltSwingUtilities.class, e.toString());
		throw new IllegalStateException(e.toString());
		}
}
/**
 *  Get the job handler
 */
public static final IJobHandler getJobHandler()
{
	// This uses the same lookup, log and rethrow pattern as getDataAnalyserManager, but for the
	// job handler service.
	try
		{
		return (IJobHandler)Framework.getFramework().lookupService(ILombokServiceDefinition.JOB_HANDLER);
		}
	catch (InvalidServiceException e)
		{
		Log.logError(PeltSwingUtilities.class, e.toString());
		throw new IllegalStateException(e.toString());
		}
}
/**
 *  Get the destination handler
 */
public static final IDestinationHandler getDestinationHandler()
{
	try
		{
		return (IDestinationHandler)Framework.getFramework().lookupService(ILombokServiceDefinition.DESTINATION_HANDLER);
		}
	catch (InvalidServiceException e)
		{
		Log.logError(PeltSwingUtilities.class, e.toString());
		throw new IllegalStateException(e.toString());
		}
}
/**
 *  Get the device manager
 */
public static final IDeviceManager getDeviceManager()
{
	try
		{
		return (IDeviceManager)Framework.getFramework().lookupService(ILombokServiceDefinition.DEVICE_MANAGER);
		}
	catch (InvalidServiceException e)
		{
		Log.logError(PeltSwingUtilities.class, e.toString());
		throw new IllegalStateException(e.toString());
		}
}
public static final String convertPrinterToResourceId(final Printer printer)
{
	// The key is built from the committed model, not the current one that getPrinterModel returns.
	// For the default printer ".default" is appended, e.g.
	// "device_management.device.model.<model>.default".
	String resource = convertDeviceModelToResourceId(printer.getCommittedPrinterModel());
	if (printer.isDefaultPrinter())
		resource += ".default";
	return resource;
}
/**
 * LPR ports show as server:queue, or just the server when the queue holds the special literal. Cx
 * ports show their identifier. Any other type, including null, gives an empty string.
 */
public static String convertPortToString(final IPortEntity port)
{
	StringBuffer buffer = new StringBuffer();
	if (port instanceof ILPRPortEntity)
		{
		ILPRPortEntity lpr = (ILPRPortEntity)port;
		// format<Server>:<LPRQueueName> or <ServerName> for Japanese Serial Plc
		// For the Japanese Serial Plc, we use the literal "PlcSpecialQueueName"
		// so we store it as the queue name in the port entity
		if( lpr.getQueueName().equals("PlcSpecialQueueName") )
			{
			buffer.append(lpr.getServerName());
			}
		else
			{
			buffer.append(lpr.getServerName());
			buffer.append(':');
			buffer.append(lpr.getQueueName());
			}
		}
	else if (port instanceof ICxPortEntity)
		{
		// format <PortIdentifier>
		buffer.append(((ICxPortEntity)port).getPortIdentifier());
		}
	
	return buffer.toString();
}
/**
 * This uses the same queue-name test as convertPortToString to choose the suffix plc, lpr or
 * centronics. An unknown port type looks up the bare key "?" through getLabel.
 */
public static String convertPortTypeToString(final IPortEntity port)
{
	String key;
	if (port instanceof ILPRPortEntity)
		{
		ILPRPortEntity lpr = (ILPRPortEntity)port;
		// For the Japanese Serial Plc, we use the literal "PlcSpecialQueueName"
		// so we store it as the queue name in the port entity
		if( lpr.getQueueName().equals("PlcSpecialQueueName") )
			{
			key = PORT_TYPE_PREFIX_ID + "plc";
			}
		else
			{
			key = PORT_TYPE_PREFIX_ID + "lpr";
			}
		}
	else if (port instanceof ICxPortEntity)
		{
		key = PORT_TYPE_PREFIX_ID + "centronics";
		}
	else
		{
		key = "?";
		}
	
	return sResourceFactory.getLabel(key);
}
public static String convertDeviceModelToString(final ConstantString deviceModel)
{
	// format <DeviceType><ConstantString>
	String resource = convertDeviceModelToResourceId(deviceModel);
	return sResourceFactory.getLabel(resource);
}
/**
 * Both convertPrinterToResourceId and convertDeviceModelToString build on this prefix plus the
 * model constant's toString.
 */
public static String convertDeviceModelToResourceId(final ConstantString deviceModel)
{
	// format <DeviceType><ConstantString>
	return "device_management.device.model." + deviceModel.toString();
}
public static String convertSettingGroupToResourceId(final ConstantString family)
{
	// format <SettingFamily><ConstantString>
	return "setting_management.group." + family.toString();
}
/**
 * The path's classes each add their simple name with a leading dot, e.g. a path ending in class
 * x.y.Quality gives "setting_management.class.Quality".
 */
public static String convertSettingTypeToResourceId(final SettingPath path)
{
	// format setting_management.class.<Class>...
	StringBuffer key = getResourceKeyOf("setting_management.class", path);
	return key.toString();
}
/**
 * The trailing dot lets a value constant be appended directly. convertSettingValueToResourceId
 * compares prefixes in exactly this form, e.g. "setting_management.value.MediaType.".
 */
public static String convertSettingTypeToResourceIdPrefix(final SettingPath path)
{
	// format setting_management.value.<Class>....
	StringBuffer key = getResourceKeyOf("setting_management.value", path);
	key.append(".");
	return key.toString();
}
public static String convertSettingValueToString(final ISetting setting)
{
	return convertSettingValueToString(setting, setting.getValue());
}
/**
 * The branch is chosen by the type of the value domain. The value must match it (ConstantString,
 * Float, Integer, RGBValue or String), or the cast throws ClassCastException.
 */
public static String convertSettingValueToString(final ISetting setting, final Object value)
{
	IValueDomain valueDomain = setting.getValueDomain();
	String valueString;
	
	if (valueDomain instanceof EnumeratedValueRange)
		{
		// format <ResourcePrefix><ConstantString>
		String settingValue = convertSettingTypeToResourceIdPrefix(new SettingPath(setting));
		// Enumerated values become "<prefix><constant>" keys, which may be redirected per printer
		// model, and are then shown as their label.
		valueString = convertSettingValueToString(settingValue, (ConstantString)value);
		}
	else if (valueDomain instanceof FloatValueRange)
		{
		// The format is chosen before any scaling, so its decimal count follows the unit and the
		// current metric mode.
		DecimalFormat decimalFormat = convertUnitToDecimalFormat(setting.getUnit());
		Float floatValue = (Float)value;
		// In inch mode the stored millimetres are divided by 25.4. For example, 210.0 becomes
		// 8.2677…, which the three-decimal pattern prints as "8.268".
		if(setting.getUnit().equals( IUnit.UNIT_METRIC ) )
			{
			// The float values are internally always in mm's, it's just for the
			// conversion to string that we need to consider the metric mode, this
			// way we don't have to change the FloatValueRange domain class so it
			// deals with inches and millimeters.
			if( Framework.getFramework().getWorkspace().getMetricMode().equals( IWorkspace.METRIC_MODE_INCH ) )
				{
				float valueasFloat = floatValue.floatValue();
				valueasFloat = valueasFloat / INCH_TO_MILLIMETER;
				floatValue = new Float( valueasFloat );
				}
			}
		else
			// percentages are multiplied by 100 for display in the UI
			if( setting.getUnit().equals( IUnit.UNIT_PERCENTAGE ) )
				{
				// The stored fraction is scaled to a percentage: 0.755 becomes 75.5 and prints as
				// "75.5" with the two-decimal pattern.
				float valueAsFloat = floatValue.floatValue();
				valueAsFloat = valueAsFloat * 100;
				floatValue = new Float( valueAsFloat );
				}
		valueString = decimalFormat.format(floatValue.floatValue());
		}
	else if (valueDomain instanceof IntegerValueRange)
		{
		valueString = ((Integer)value).toString();
		}
	else if (valueDomain instanceof RGBValueRange)
		{
		RGBValue rgbValue = (RGBValue)value;
		// This prints the three components in red, green, blue order, e.g. "(255, 0, 128)".
		valueString = "(" + rgbValue.getRed() + ", " + // NON-NLS-1
					  rgbValue.getGreen() + ", " +  // NON-NLS-1
					  rgbValue.getBlue() + ")"; // NON-NLS-1
		}
	else if (valueDomain instanceof StringValueRange)
		{
		valueString = (String)value;
		}
	else
		{
		// Any value domain not handled above shows as "?".
		valueString = "?"; // NON-NLS-1
		}
	
	return valueString;
}
public static String convertSettingValueToString(final String prefix, final ConstantString value)
{
	// format <ResourcePrefix><ConstantString>
	return sResourceFactory.getLabel(convertSettingValueToResourceId(prefix, value));
}
/**
 * This returns prefix plus value, unless the prefix is Quality, MediaType or MediaSize. For those,
 * the default printer may redirect the key to a model-specific variant. The prefix comparison uses
 * string content.
 */
public static String convertSettingValueToResourceId(final String prefix, final ConstantString value)
{
	// Quality values gain a "TCS400." prefix whenever the default printer's model text contains
	// TCS400.
	if ( prefix.equals(new String("setting_management.value.Quality.")) && isGranada() )
		return "TCS400." + prefix + value.toString(); // NON-NLS-1
	else if ( prefix.equals(new String("setting_management.value.MediaType.")) )
		{
		if( isGranada() )
			{
			// These checks read the default printer's current model. The NGC_60 model keeps the
			// plain key for every media type.
			PrinterHome ph = PrinterHome.getPrinterHome();
			Printer printer = ph.getDefaultPrinter();
			if( printer.getPrinterModel().equals(IDeviceModels.TCS400_NGC_60))
				{
				return prefix + value.toString();
				}
			else
			if( printer.getPrinterModel().equals(IDeviceModels.TCS400_NGC_61))
				{
				// On the NGC_61 model only AUTO keeps the plain key. Every other media type uses
				// the "TCS400R101." variant.
				if( value.equals( com.syveno.setting_module.media.MediaType.AUTO ) )
					{
					return prefix + value.toString();
					}
				else
					{
					return "TCS400R101." + prefix + value.toString(); // NON-NLS-1
					}
				}
			else 
			if ( !isGranadaR3() )
				{
				if (value.equals(com.syveno.setting_module.media.MediaType.PAPER_UNCOATED_CHECK_BOND) ||
					value.equals(com.syveno.setting_module.media.MediaType.PAPER_UNCOATED_DELUX_BOND) || 
					value.equals(com.syveno.setting_module.media.MediaType.PAPER_COATED_PREMIUM_GRADE) || 
					value.equals(com.syveno.setting_module.media.MediaType.PAPER_COATED_COLOR_BOND) || 
					value.equals(com.syveno.setting_module.media.MediaType.PAPER_COATED_STABILIZED) || 
					value.equals(com.syveno.setting_module.media.MediaType.PAPER_SPEC_PHOTOGLOSS) ||
				    value.equals(com.syveno.setting_module.media.MediaType.FILM_DOUBLEMATT) ||
					value.equals(com.syveno.setting_module.media.MediaType.PAPER_UNCOATED_DRAFT) ||
					value.equals(com.syveno.setting_module.media.MediaType.PAPER_UNCOATED_STANDARD) ||
					value.equals(com.syveno.setting_module.media.MediaType.VELLUM_COLOR) )
					{
					return "TCS400R2." + prefix + value.toString(); // NON-NLS-1 
					}
				return prefix + value.toString();
				}
			else
				{
				return "TCS400R3." + prefix + value.toString(); // NON-NLS-1 
				}
			}
		else
		if( isMalaga() )
			{
			// For a TCS 500 R1.0 device only PAPER_COATED_STABILIZED is redirected. Other values
			// drop through to the plain key at the end.
			if( value.equals( com.syveno.setting_module.media.MediaType.PAPER_COATED_STABILIZED ) )
				return "TCS400R2." + prefix + value.toString(); // NON-NLS-1 
			}
		}
	else if (prefix.equals(new String("setting_management.value.MediaSize.")))
		{
		// R3 is tested first, so an R3 printer uses only the A3, B and B_PLUS list, even though
		// isGranada may also be true for it.
		if( isGranadaR3() )
			{
			if( value.equals( com.syveno.setting_module.media.MediaSize.A3 ) ||
				value.equals( com.syveno.setting_module.media.MediaSize.B ) ||
				value.equals( com.syveno.setting_module.media.MediaSize.B_PLUS ) )
				{
				return prefix + value.toString() +  ".landscape"; // NON-NLS-1 
				}
			}
		else 
		if( isGranada() )
			{
			// Only these five sizes gain ".landscape" here, e.g.
			// "setting_management.value.MediaSize.A2.landscape".
			if( value.equals( com.syveno.setting_module.media.MediaSize.A2 ) ||
				value.equals( com.syveno.setting_module.media.MediaSize.C ) ||
				value.equals( com.syveno.setting_module.media.MediaSize.C_PLUS ) ||
				value.equals( com.syveno.setting_module.media.MediaSize.B2 ) ||
				value.equals( com.syveno.setting_module.media.MediaSize.B2_500 ) )
					{
					return prefix + value.toString() +  ".landscape"; // NON-NLS-1 
					}
			}
		}
		
	// Every case not returned above ends here, including unlisted sizes and media types.
	return prefix + value.toString();
}
/**
 * Millimetres and percentages keep up to two decimals, while inches and all other units keep up to
 * three. The '#' digits drop trailing zeros, so 12.50 prints "12.5" and 3.0 prints "3".
 */
public static DecimalFormat convertUnitToDecimalFormat(final ConstantString unit)
{
	DecimalFormat decimalFormat;
	
	if (unit.equals(IUnit.UNIT_METRIC))
		{
		if( Framework.getFramework().getWorkspace().getMetricMode().equals( IWorkspace.METRIC_MODE_MM ) )
			{
			decimalFormat = new DecimalFormat("###0.##"); // NON-NLS-1
			}
		else
			{
			decimalFormat = new DecimalFormat("###0.###"); // NON-NLS-1
			}
		}
	else
	if (unit.equals(IUnit.UNIT_PERCENTAGE))
		{
		decimalFormat = new DecimalFormat("###0.##"); // NON-NLS-1
		}
	else
		{
		decimalFormat = new DecimalFormat("###0.###"); // NON-NLS-1
		}
	
	return decimalFormat;
}
/**
 * This factor turns a stored value into the shown value, using the same scaling as
 * convertSettingValueToString. It is 1 for millimetres and plain units, 1/25.4 (about 0.03937) in
 * inch mode, and 100 for percentages.
 */
public static float convertUnitToDecimalMultiplier( ConstantString unit )
	{
	float multiplier;
	
		if (unit.equals(IUnit.UNIT_METRIC))
			{
			if( Framework.getFramework().getWorkspace().getMetricMode().equals( IWorkspace.METRIC_MODE_MM ) )
				{
				multiplier = 1.0f;
				}
			else
				{
				multiplier = 1.0f / INCH_TO_MILLIMETER;
				}
			}
		else
		if (unit.equals(IUnit.UNIT_PERCENTAGE))
			{
			multiplier = 100;
			}
		else
			{
			multiplier = 1.0f;
			}
	return multiplier;
	}
public static String convertUnitToString(final ConstantString unit)
{
	String unitString;
	
	if (unit.equals(IUnit.UNIT_METRIC))
		{
		if( Framework.getFramework().getWorkspace().getMetricMode().equals( IWorkspace.METRIC_MODE_MM ) )
			{
			unitString = sResourceFactory.getLabel(METRIC_MILLIMETER_ID);
			}
		else
			{
			unitString = sResourceFactory.getLabel(METRIC_INCH_ID);
			}
		}
	else
	if (unit.equals(IUnit.UNIT_PERCENTAGE))
		{
		unitString = sResourceFactory.getLabel(PERCENTAGE_ID);
		}
	else
		{
		// Units that are neither metric nor percentage get an empty string, so callers can append
		// the result without checking it.
		unitString = "";
		}
	
	return unitString;
}
public static final String convertDeviceStatusToString(final ConstantString deviceStatus)
{
	// Status text is looked up with getMessage, while most other methods here use getLabel.
	return sResourceFactory.getMessage(convertDeviceStatusToResourceId(deviceStatus));
}

public static final String convertDeviceStatusToResourceId(final ConstantString deviceStatus)
{
	// Unknown and not-applicable statuses share one suffix, and PrinterInformation.STATUS_OK maps
	// to standby. An unsupported status replaces the whole key with a title key. Any other status
	// appends its own toString.
	StringBuffer key = new StringBuffer("peltwin.device.status.value."); // NON-NLS-1
	if (deviceStatus.equals(Printer.STATUS_UNKNOWN))
		key.append("PRINTER_STATUS_UNKNOWN"); // NON-NLS-1
	else
		if (deviceStatus.equals(Printer.STATUS_NOT_APPLICABLE))
			key.append("PRINTER_STATUS_UNKNOWN"); // NON-NLS-1
	else
		if (deviceStatus.equals(Printer.STATUS_NOT_REACHABLE))
			key.append("DEVICE_STATUS_NOT_REACHABLE"); // NON-NLS-1
	else
		if (deviceStatus.equals(Printer.STATUS_DISABLED))
			key.append("DEVICE_STATUS_DISABLED"); // NON-NLS-1
	else
		if (deviceStatus.equals(Printer.STATUS_NOT_PRESENT))
			key.append("DEVICE_STATUS_NOT_INSTALLED"); // NON-NLS-1
	else
		if (deviceStatus.equals(PrinterInformation.STATUS_OK))
			key.append("DEVICE_STATUS_STANDBY"); // NON-NLS-1
	else
		if (deviceStatus.equals(Printer.STATUS_UNSUPPORTED))
			key =  new StringBuffer("peltwin.printer.view.model.changed.title"); // NON-NLS-1
	else
		key.append(deviceStatus.toString());

	return key.toString();
}

public static final String convertDeviceStatusLevelToResourceId(final ConstantString deviceStatusLevel)
{
	StringBuffer key = new StringBuffer("peltwin.device.status.level.value."); // NON-NLS-1
	key.append(deviceStatusLevel.toString());
	return key.toString();
}

public static final String convertPrinterPortToString(final PrinterPort printerPort)
{
	// The port's name comes first, then its connection type label in parentheses. For example,
	// host "srv" with queue "q1" gives "srv:q1 (<type label>)".
	String portString;
	if (printerPort instanceof PowerLogicPort)
		portString = ((PowerLogicPort)printerPort).getName();
	else
		if (printerPort instanceof LinePrinterPort)
		{
		LinePrinterPort lp = (LinePrinterPort)printerPort;

		// prepare host name and queue name of port

		portString = lp.getHostName();
		String qn = lp.getQueueName();
		// The colon is added only for a non-empty queue name, so a bare host shows without a
		// trailing colon.
		if (qn.length() != 0)
			portString += ":" + qn; // NON-NLS-1
		}
	else
		if (printerPort instanceof CentronicsPort)
		portString = ((CentronicsPort)printerPort).getName();
	else
		portString = "?";

	/**
	 * Now add the connection type to the string
	 */
	final String connectionTypeKey = "peltwin.port.type." + printerPort.getConnectionType();
	// This uses the same "peltwin.port.type." prefix as convertPortTypeToString, but the suffix
	// comes from the port's connection type, and the text is read with getMessage.
	final String connectionType = sResourceFactory.getMessage( connectionTypeKey );
	portString += " (" + connectionType     + ")";

	return portString;
}
public static final String convertJobStatusToString(final ConstantString jobStatus)
{
	StringBuffer key = new StringBuffer("peltwin.job.status.value."); // NON-NLS-1
	key.append(jobStatus.toString());
	return getResourceFactory().getMessage(key.toString());
}

public static final ConstantString[] getOptionGroups(final ConstantString deviceModel, final SettingDescription[] settingDescriptions)
{
	// The device's option settings are built fresh on each call from the model and descriptions
	// passed in.
	SettingSet settingSet = new DeviceCapabilities(deviceModel, settingDescriptions).settingSetOfDeviceOptions();

	List groups = new LinkedList();
	Enumeration elements = settingSet.getElements();
	while (elements.hasMoreElements())
		{
		ASetting setting = (ASetting)elements.nextElement();
		// Only applicable settings add their family. Each family is recorded once, however many
		// settings share it.
		if (setting.isApplicable())
		{
			ConstantString family = setting.getFamily();
			if (!groups.contains(family))
				groups.add(family);
		}
	}

	// A copy is needed because the list from Arrays.asList is fixed-size, so retainAll on it would
	// throw. The result keeps OPTION_GROUPS order and may be empty.
	List result = new ArrayList(OPTION_GROUPS);
	result.retainAll(groups);

	ConstantString[] out = new ConstantString[result.size()];
	result.toArray(out);
	
	return out;
}
public static final FileFilterDescription[] getSupportedFileFilterDescriptions()
{
	// Each row holds an emulation constant and one file extension. Rows with the same emulation
	// are merged into one list.
	Object[][] emulations = PeltSwingUtilities.getDataAnalyserManager().getDefaultEmulations();

	// combine the supported emulations by emulation type
	Map map = new HashMap();
	for (int i = 0; i < emulations.length; i++)
		{
		ConstantString emulation = (ConstantString)emulations[i][0];
		Object fileExtension = emulations[i][1];
		List list = (List)map.get(emulation);
		if (list == null)
			{
			list = new LinkedList();
			map.put(emulation, list);
			}
		list.add(fileExtension);
	}

	int size = map.size();
	// Slot 0 is reserved for the catch-all filter, so an empty emulation table still returns a
	// one-element array.
	FileFilterDescription[] fileFilterdescriptions = new FileFilterDescription[1 + size];

	String label = sResourceFactory.getLabel("general.file.filter.all"); // NON-NLS-1
	fileFilterdescriptions[0] = new FileFilterDescription(label, new String[] {"*.*"}); // NON-NLS-1

	// Emulation labels reuse the setting-value key scheme, so they follow the same model-specific
	// key rules as other enumerated values.
	String resourcePrefix = PeltSwingUtilities.convertSettingTypeToResourceIdPrefix(SettingPaths.SP_EMULATION_EMULATION);

	Iterator entrySet = map.entrySet().iterator();

	// The filters after slot 0 follow HashMap iteration order, which is not fixed. The loop runs
	// exactly map.size() times, matching the iterator.
	for (int i = 0; i < size; i++)
		{
		Map.Entry entry = (Map.Entry)entrySet.next();
		ConstantString emulation = (ConstantString)entry.getKey();
		List values = (List)entry.getValue();

		label = PeltSwingUtilities.convertSettingValueToString(resourcePrefix, emulation);

		String[] pattern = new String[values.size()];
		Iterator iterator = values.iterator();

		// Each extension becomes a glob, e.g. extensions "ps" and "pdf" give {"*.ps", "*.pdf"}.
		for (int j = 0; j < pattern.length; j++)
			pattern[j] = "*." + iterator.next().toString(); // NON-NLS-1
		fileFilterdescriptions[i + 1] = new FileFilterDescription(label, pattern);
	}

	return fileFilterdescriptions;
}
public	static	final ResourceFactory	getResourceFactory()
		{
		return sResourceFactory;
	}
/**
 * Shows a wait cursor and blocks input through the glass pane while busy
 */
public static final void setBusy(Window window, boolean busy)
{
	// Only JFrame, JDialog and JWindow are given a glass pane here. For any other Window the call
	// changes nothing.
	Component glassPane = null;
	if (window instanceof JFrame)
		{
		JFrame frame = (JFrame)window;
		glassPane = frame.getGlassPane();
	}
	else
		if (window instanceof JDialog)
		{
		JDialog jDialog = (JDialog)window;
		glassPane = jDialog.getGlassPane();
	}
	else
		if (window instanceof JWindow)
		{
		JWindow jWindow = (JWindow)window;
		glassPane = jWindow.getGlassPane();
	}
	
	if (glassPane != null)
	{
		// Busy state is not counted: a busy call while already busy does nothing, and one release
		// clears any number of earlier busy calls.
		if (!glassPane.isVisible() && busy)
			{
			window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			glassPane.setEnabled(true);
			// Showing the enabled glass pane lays it over the window's content while the wait
			// cursor is set.
			glassPane.setVisible(true);
			}
		else
		if (glassPane.isVisible() && !busy)
			{
			window.setCursor(Cursor.getDefaultCursor());
			glassPane.setEnabled(false);
			glassPane.setVisible(false);
		}
	}
}
/**
 * Each column is sized to the widest of its rendered cells and its header, plus 5 pixels. That
 * width becomes both the preferred and the minimum width. The table then spreads any spare space,
 * and the caller's resize mode is restored afterwards.
 */
public static final void optimizeTableColumnWidths(final JTable table)
{
	TableColumnModel	model = table.getColumnModel();
		
	int columnCount = model.getColumnCount();
	int rowCount = table.getRowCount();

	for (int col = 0; col < columnCount; col++)
		{
		int maxwidth = 0;
		for (int row = 0; row < rowCount; row++)
			{
			TableCellRenderer cellRenderer = table.getCellRenderer(row, col);
			// prepareRenderer returns the component filled with that cell's value, so its
			// preferred width matches what is drawn.
			Component c = table.prepareRenderer(cellRenderer, row, col);
			int tempWidth = c.getPreferredSize().width;
			maxwidth = Math.max(maxwidth, tempWidth);

		}

		TableColumn tableColumn = model.getColumn(col);

		TableCellRenderer renderer = tableColumn.getHeaderRenderer();

		// Columns without their own header renderer are measured with the header's default
		// renderer. Row -1 stands for the header cell.
		if (renderer == null)
			{
			JTableHeader header = table.getTableHeader();
			renderer = header.getDefaultRenderer();

		}
		Component c = renderer.getTableCellRendererComponent(
			table, tableColumn.getIdentifier(), false, false, -1, col);
		int tempWidth = c.getPreferredSize().width;

		maxwidth = Math.max(maxwidth, tempWidth);

		// For example, a widest cell of 80 and a header of 60 gives 85.
		maxwidth += 5;
		tableColumn.setPreferredWidth(maxwidth);
		tableColumn.setMinWidth(maxwidth);
	}

	int mode = table.getAutoResizeMode();
	// The mode is switched only for the sizeColumnsToFit call, so space is spread over all
	// columns. The caller's mode is restored just after.
	table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	if (columnCount > 1)
		table.sizeColumnsToFit(0);
	else
		table.sizeColumnsToFit(-1);
	table.setAutoResizeMode(mode);
}
private static final StringBuffer getResourceKeyOf(final String prefix, final SettingPath path)
{
	// For each class in the path, its name from the last dot onward is appended, so the dot
	// becomes the separator, e.g. x.y.MediaType adds ".MediaType".
	StringBuffer resource = new StringBuffer(prefix);
	Class[] paths = path.getPath();
	for (int i = 0; i < paths.length; i++)
		{
		String n = paths[i].getName();
		resource.append(n.substring(n.lastIndexOf('.'), n.length()));
		}
	return resource;
}

/**
 * Tells whether the default printer is a TCS400 model
 */
public static boolean isGranada()
	{
	// This is a substring test on the current model's text. Without a default printer the result
	// is false.
	PrinterHome ph = PrinterHome.getPrinterHome();
	Printer printer = ph.getDefaultPrinter();
	if (printer == null)
		{
		return false;
	}
	if (printer.getPrinterModel().toString().indexOf("TCS400") != -1) // NON-NLS-1
		{
		return true;
	}
	return false;
}

/**
 * Tells whether the default printer's device is a TCS 400 R3.0
 */
public static boolean isGranadaR3()
	{
	boolean result = false;
	PrinterHome ph = PrinterHome.getPrinterHome();
	Printer printer = ph.getDefaultPrinter();
	if (printer == null) return false;
	// This tests the class of the device object, unlike isGranada, which reads the model name. A
	// null device gives false.
	Object d = printer.getDevice();
	if (d instanceof TCS_400_R3_0)
		{
			result = true;
	}
	return result;
}	

/**
 * Tells whether the default printer's device is a TCS 500 R1.0
 */
	public static boolean isMalaga()
	{
	boolean result = false;
	PrinterHome ph = PrinterHome.getPrinterHome();
	Printer printer = ph.getDefaultPrinter();
	if (printer == null) return false;
	// This is the same device-class test as isGranadaR3, but for TCS_500_R1_0.
	Object d = printer.getDevice();
	if (d instanceof TCS_500_R1_0)
		{
			result = true;
	}
	return result;
}	
}
