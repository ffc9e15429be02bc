/*
 * Defines one SettingPath per device option, each built from an option setting class that is
 * loaded by its fully qualified name, and lists them all in DEVICE_OPTIONS. DeviceOptions passes
 * that array to getSubSettingSet and retainAll, so only option settings are exposed or reported.
 * The constants are built during class initialization in textual order. Each caches its loaded
 * Class in a package-private static field declared further down, and that field is still null at
 * that point, so every expression takes the loading branch.
 */
package com.syveno.device_module;

import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;

/**
 * Subclassing SettingPaths keeps the inherited path constants reachable through this class name as
 * well.
 */
public class DeviceSettingPaths extends SettingPaths
{
    /* =======================
     * TAG: Attribute Options
     * ======================= */

    public static final SettingPath SP_OPTIONS_ADVANCED_QUEUE_MANAGEMENT = new SettingPath(
        DeviceSettingPaths.advancedQueueManagementClass == null ? (DeviceSettingPaths.advancedQueueManagementClass = DeviceSettingPaths.loadClass("com.syveno.device_module.device.AdvancedQueueManagement")) : DeviceSettingPaths.advancedQueueManagementClass);

    /**
     * This follows the same pattern as the constant above: the ternary checks the cache field,
     * loads the class when the field is null, stores it, and passes it to the SettingPath
     * constructor.
     */
    public static final SettingPath SP_OPTIONS_ACCOUNT_LOGGING = new SettingPath(
        DeviceSettingPaths.accountLoggingClass == null ? (DeviceSettingPaths.accountLoggingClass = DeviceSettingPaths.loadClass("com.syveno.device_module.device.AccountLogging")) : DeviceSettingPaths.accountLoggingClass);

    public static final SettingPath SP_OPTIONS_ACCOUNTING_SEND_MODE = new SettingPath(
        DeviceSettingPaths.accountingSendModeClass == null ? (DeviceSettingPaths.accountingSendModeClass = DeviceSettingPaths.loadClass("com.syveno.device_module.device.AccountingSendMode")) : DeviceSettingPaths.accountingSendModeClass);

    /**
     * PostScript and PostScript3PDF are distinct classes, so they yield two separate paths;
     * DeviceOptions reads PostScript3PDF for its license, PS and PDF checks.
     */
    public static final SettingPath SP_OPTIONS_POSTSCRIPT = new SettingPath(
        DeviceSettingPaths.postScriptClass == null ? (DeviceSettingPaths.postScriptClass = DeviceSettingPaths.loadClass("com.syveno.device_module.device.PostScript")) : DeviceSettingPaths.postScriptClass);

    public static final SettingPath SP_OPTIONS_POSTSCRIPT3PDF = new SettingPath(
        DeviceSettingPaths.postScript3PDFClass == null ? (DeviceSettingPaths.postScript3PDFClass = DeviceSettingPaths.loadClass("com.syveno.device_module.device.PostScript3PDF")) : DeviceSettingPaths.postScript3PDFClass);

    public static final SettingPath SP_OPTIONS_ROLLS = new SettingPath(
        DeviceSettingPaths.rollsClass == null ? (DeviceSettingPaths.rollsClass = DeviceSettingPaths.loadClass("com.syveno.device_module.device.Rolls")) : DeviceSettingPaths.rollsClass);

    public static final SettingPath SP_OPTIONS_TRAYS = new SettingPath(
    DeviceSettingPaths.traysClass == null ? (DeviceSettingPaths.traysClass = DeviceSettingPaths.loadClass("com.syveno.device_module.device.Trays")) : DeviceSettingPaths.traysClass);

    /**
     * DeviceOptions keeps its own separate folderClass cache, so the Folder class is looked up
     * there again rather than reusing this field.
     */
    public static final SettingPath SP_OPTIONS_FOLDER = new SettingPath(
        DeviceSettingPaths.folderClass == null ? (DeviceSettingPaths.folderClass = DeviceSettingPaths.loadClass("com.syveno.device_module.device.Folder")) : DeviceSettingPaths.folderClass);

    public static final SettingPath SP_OPTIONS_CDT = new SettingPath(
        DeviceSettingPaths.cdtClass == null ? (DeviceSettingPaths.cdtClass = DeviceSettingPaths.loadClass("com.syveno.device_module.device.CDT")) : DeviceSettingPaths.cdtClass);

    public static final SettingPath SP_OPTIONS_HVS = new SettingPath(
        DeviceSettingPaths.hvsClass == null ? (DeviceSettingPaths.hvsClass = DeviceSettingPaths.loadClass("com.syveno.device_module.device.HVS")) : DeviceSettingPaths.hvsClass);

    public static final SettingPath SP_OPTIONS_LOWER_OUTPUT = new SettingPath(
        DeviceSettingPaths.lowerOutputClass == null ? (DeviceSettingPaths.lowerOutputClass = DeviceSettingPaths.loadClass("com.syveno.device_module.device.LowerOutput")) : DeviceSettingPaths.lowerOutputClass);

    public static final SettingPath SP_OPTIONS_REINFORCEMENT = new SettingPath(
        DeviceSettingPaths.reinforcementClass == null ? (DeviceSettingPaths.reinforcementClass = DeviceSettingPaths.loadClass("com.syveno.device_module.device.Reinforcement")) : DeviceSettingPaths.reinforcementClass);

    public static final SettingPath SP_OPTIONS_PUNCH_UNIT = new SettingPath(
        DeviceSettingPaths.punchUnitClass == null ? (DeviceSettingPaths.punchUnitClass = DeviceSettingPaths.loadClass("com.syveno.device_module.device.PunchUnit")) : DeviceSettingPaths.punchUnitClass);

    public static final SettingPath SP_OPTIONS_BELTS = new SettingPath(
    DeviceSettingPaths.beltsClass == null ? (DeviceSettingPaths.beltsClass = DeviceSettingPaths.loadClass("com.syveno.device_module.device.Belts")) : DeviceSettingPaths.beltsClass);

    /**
     * This path is built from the StampOption class, not from a class named after the constant.
     */
    public static final SettingPath SP_OPTIONS_STAMPS = new SettingPath(
        DeviceSettingPaths.stampOptionClass == null ? (DeviceSettingPaths.stampOptionClass = DeviceSettingPaths.loadClass("com.syveno.device_module.device.StampOption")) : DeviceSettingPaths.stampOptionClass);

    /**
     * This list contains all the device option's setting paths that are available
     * for describe preferences of a device.
     */
    public static final SettingPath[] DEVICE_OPTIONS= {
        SP_OPTIONS_ADVANCED_QUEUE_MANAGEMENT,
        SP_OPTIONS_ACCOUNT_LOGGING,
        SP_OPTIONS_ACCOUNTING_SEND_MODE,
        SP_OPTIONS_POSTSCRIPT,
        SP_OPTIONS_POSTSCRIPT3PDF,
        SP_OPTIONS_ROLLS,
        SP_OPTIONS_TRAYS,
        SP_OPTIONS_FOLDER,
        SP_OPTIONS_CDT,
        SP_OPTIONS_HVS,
        SP_OPTIONS_LOWER_OUTPUT,
        SP_OPTIONS_REINFORCEMENT,
        SP_OPTIONS_PUNCH_UNIT,
        SP_OPTIONS_BELTS,
        SP_OPTIONS_STAMPS
    };

    /* =========================
     * TAG: Predefined settings
     * Class references of the option settings, loaded lazily by name.
     * ========================= */

    static Class advancedQueueManagementClass;

    /**
     * Like the other Class fields, this one is written only by its constant's initializer above.
     * Adding an explicit "= null" initializer would reset it after the constant was built, because
     * static initializers run in textual order.
     */
    static Class accountLoggingClass;

    static Class accountingSendModeClass;

    static Class postScriptClass;

    static Class postScript3PDFClass;

    static Class rollsClass;

    static Class traysClass;

    static Class folderClass;

    static Class cdtClass;

    static Class hvsClass;

    static Class lowerOutputClass;

    static Class reinforcementClass;

    static Class punchUnitClass;

    static Class beltsClass;

    static Class stampOptionClass;

    /**
     * Turns the checked ClassNotFoundException from Class.forName into an unchecked
     * NoClassDefFoundError with the same message, so it can be called inside static field
     * initializers, which may not throw checked exceptions. A class missing at runtime therefore
     * aborts initialization of DeviceSettingPaths, and later uses of this class fail as well.
     */
    static Class loadClass(String name){
        try{
            // forName also initializes the loaded setting class, which runs its static
            // initializers here.
            return Class.forName(name);
        }catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
