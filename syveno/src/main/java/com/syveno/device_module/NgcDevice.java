/*
 * Holds the setting-dependency rules shared by a family of devices built on GenericDevice. A
 * static block prepares a template SettingSet once at class load, and the constructor registers
 * one DependencyAgent per master setting path and sets a fixed dependency order. When a master
 * setting changes, its agent pulls the related settings out of the update set and applies the new
 * value with setNearestValidValue. It then calls the protected adapt methods in a fixed order to
 * narrow the value domains, visibility and applicability of dependent settings, and returns the
 * settings it touched, or an empty set on a caught setting exception.
 */
package com.syveno.device_module;

import com.syveno.device_module.device.AccountLogging;
import com.syveno.device_module.device.AccountingSendMode;
import com.syveno.device_module.device.AdvancedQueueManagement;
import com.syveno.device_module.device.Belts;
import com.syveno.device_module.device.CDT;
import com.syveno.device_module.device.Folder;
import com.syveno.device_module.device.HVS;
import com.syveno.device_module.device.LowerOutput;
import com.syveno.device_module.device.PostScript;
import com.syveno.device_module.device.PostScript3PDF;
import com.syveno.device_module.device.PunchUnit;
import com.syveno.device_module.device.Reinforcement;
import com.syveno.device_module.device.Rolls;
import com.syveno.device_module.device.Trays;
import com.syveno.setting_module.DeliveryValueRange;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.color.ColorFeel;
import com.syveno.setting_module.delivery.DepositFolded;
import com.syveno.setting_module.delivery.DepositUnfolded;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.setting_module.finishing.CutMethod;
import com.syveno.setting_module.finishing.Fold;
import com.syveno.setting_module.finishing.FoldBindingEdge;
import com.syveno.setting_module.finishing.FoldMethod;
import com.syveno.setting_module.finishing.Punch;
import com.syveno.setting_module.finishing.Reinforce;
import com.syveno.setting_module.general.PrinterColorMode;
import com.syveno.setting_module.job_settings.JobAccounting;
import com.syveno.setting_module.job_settings.JobHold;
import com.syveno.setting_module.layout.PrintArea;
import com.syveno.setting_module.media.MediaSize;
import com.syveno.setting_module.media.MediaSource;
import com.syveno.setting_module.media.MediaType;
import com.syveno.setting_module.pens.PenMode;
import com.syveno.setting_module.transformations.Rotate;
import com.syveno.setting_module.transformations.Zoom;
import com.syveno.setting_module.transformations.ZoomMethodDown;
import com.syveno.util.Log;

/**
 * Abstract base: a subclass hands its template to the constructor and may override any adapt or
 * get...ValueDomain method. The agents are inner classes that call these methods on this instance,
 * so an override takes effect in every agent that uses that method.
 */
public abstract class NgcDevice extends GenericDevice {

    /**
     * Cached Class objects, filled lazily through classForName; each use site assigns the field
     * only while it is still null, so the lookup by name normally runs once per field.
     */
    static Class monochromePensClass;
    /**
     * Read only by the static block below, as the log source when template preparation fails.
     */
    static Class ngcDeviceClass;

    /**
     * Paths handed to setDependencyOrder in the constructor. The device options (folder through
     * belts) come first, then the finishing, delivery, transformation, emulation, pen and media
     * settings that the option agents adapt; the array fixes exactly this sequence.
     */
    private static final SettingPath[] DEPENDENCY_ORDER = {
        DeviceSettingPaths.SP_OPTIONS_FOLDER,
        DeviceSettingPaths.SP_OPTIONS_CDT,
        DeviceSettingPaths.SP_OPTIONS_HVS,
        DeviceSettingPaths.SP_OPTIONS_LOWER_OUTPUT,
        DeviceSettingPaths.SP_OPTIONS_REINFORCEMENT,
        DeviceSettingPaths.SP_OPTIONS_PUNCH_UNIT,
        DeviceSettingPaths.SP_OPTIONS_BELTS,
        SettingPaths.SP_FINISHING_CUT_METHOD,
        SettingPaths.SP_FINISHING_FOLD,
        SettingPaths.SP_FINISHING_REINFORCE,
        SettingPaths.SP_FINISHING_FOLD_BINDING_EDGE,
        SettingPaths.SP_FINISHING_PUNCH,
        SettingPaths.SP_DELIVERY_DEPOSIT_FOLDED,
        SettingPaths.SP_DELIVERY_DEPOSIT_UNFOLDED,
        SettingPaths.SP_TRANSFORMATIONS_ROTATE,
        SettingPaths.SP_EMULATION_EMULATION,
        SettingPaths.SP_PENS_PEN_MODE,
        SettingPaths.SP_MEDIA_MEDIA_SOURCE,
        SettingPaths.SP_MEDIA_MEDIA_TYPE,
        SettingPaths.SP_MEDIA_MEDIA_SIZE
    };

    /**
     * Built once at class load from the generic template. Because it is declared before the static
     * block, Java's textual initialisation order guarantees the block below can already read it
     * when it re-initialises pen mode, monochrome pens and zoom.
     */
    private static final SettingSet NGC_TEMPLATE = GenericDevice.getGenericTemplate();

    static {
        ISetting pm;
        ISetting mp;
        ISetting zoom;
        // Every failure here is fatal: both setting exception types are logged and turned into
        // IllegalStateException, which, thrown from a static initializer, surfaces as
        // ExceptionInInitializerError and leaves the class unusable.
        try {
            pm = NGC_TEMPLATE.getSetting(SettingPaths.SP_PENS_PEN_MODE);
            // Monochrome pens is reached as a sub-setting of pen mode, keyed by its Class object,
            // which is why that class is first looked up by name.
            mp = pm.getSubSetting(
                ((monochromePensClass == null)
                    ? (monochromePensClass = classForName("com.syveno.setting_module.pens.MonochromePens"))
                    : monochromePensClass));
            zoom = NGC_TEMPLATE.getSetting(SettingPaths.SP_TRANSFORMATIONS_ZOOM);
            // Pen mode and monochrome pens start applicable but hidden, while zoom starts
            // applicable and visible with its full zoom domain; adaptZoom later swaps zoom between
            // this domain and the variant without scale-to-media-size.
            pm.init(ValueDomainsPens.VD_PENS_PEN_MODE, ISetting.APPLICABLE_BUT_NOT_VISIBLE);
            mp.init(ValueDomainsPens.VD_PENS_MONOCHROME_PENS_NGC, ISetting.APPLICABLE_BUT_NOT_VISIBLE);
            zoom.init(ValueDomainsTransformations.VD_TRANSFORMATION_ZOOM_GRANADA, ISetting.APPLICABLE_AND_VISIBLE);
        } catch (SettingSetException e) {
            Log.logError(
                ((ngcDeviceClass == null)
                    ? (ngcDeviceClass = classForName("com.syveno.device_module.NgcDevice"))
                    : ngcDeviceClass),
                e.toString());
            throw new IllegalStateException(e.toString());
        } catch (SettingException e) {
            Log.logError(
                ((ngcDeviceClass == null)
                    ? (ngcDeviceClass = classForName("com.syveno.device_module.NgcDevice"))
                    : ngcDeviceClass),
                e.toString());
            throw new IllegalStateException(e.toString());
        }
    }

    /**
     * The subclass template goes to GenericDevice first; only then are the agents registered under
     * their master paths and the dependency order set, so every agent exists before the order
     * refers to the paths.
     */
    protected NgcDevice(SettingSet sTemplate) {
        super(sTemplate);

        //NgcDevice
        putAgent(DeviceSettingPaths.SP_OPTIONS_ADVANCED_QUEUE_MANAGEMENT, new AdvancedQueueManagementAgent());
        putAgent(DeviceSettingPaths.SP_OPTIONS_ACCOUNT_LOGGING, new AccountLoggingAgent());
        putAgent(DeviceSettingPaths.SP_OPTIONS_ACCOUNTING_SEND_MODE, new AccountingSendModeAgent());
        putAgent(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT, new PostScriptAgent());
        putAgent(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT3PDF, new PostScript3PdfAgent());
        putAgent(DeviceSettingPaths.SP_OPTIONS_ROLLS, new RollsAgent());
        putAgent(DeviceSettingPaths.SP_OPTIONS_TRAYS, new TraysAgent());
        putAgent(DeviceSettingPaths.SP_OPTIONS_FOLDER, new FolderAgent());
        putAgent(DeviceSettingPaths.SP_OPTIONS_CDT, new CdtAgent());
        putAgent(DeviceSettingPaths.SP_OPTIONS_HVS, new HvsAgent());
        putAgent(DeviceSettingPaths.SP_OPTIONS_LOWER_OUTPUT, new LowerOutputAgent());
        putAgent(DeviceSettingPaths.SP_OPTIONS_REINFORCEMENT, new ReinforcementAgent());
        putAgent(DeviceSettingPaths.SP_OPTIONS_PUNCH_UNIT, new PunchUnitAgent());
        putAgent(DeviceSettingPaths.SP_OPTIONS_BELTS, new BeltsAgent());

        //Generic
        putAgent(SettingPaths.SP_GENERAL_PRINTER_COLOR_MODE, new PrinterColorModeAgent());
        putAgent(SettingPaths.SP_MEDIA_MEDIA_SOURCE, new MediaSourceAgent());
        putAgent(SettingPaths.SP_MEDIA_MEDIA_TYPE, new MediaTypeAgent());
        putAgent(SettingPaths.SP_FINISHING_FOLD, new FoldAgent());
        putAgent(SettingPaths.SP_FINISHING_REINFORCE, new ReinforceAgent());
        putAgent(SettingPaths.SP_FINISHING_PUNCH, new PunchAgent());
        putAgent(SettingPaths.SP_EMULATION_EMULATION, new EmulationAgent());
        putAgent(SettingPaths.SP_FINISHING_FOLD_BINDING_EDGE, new FoldBindingEdgeAgent());
        putAgent(SettingPaths.SP_MEDIA_MEDIA_SIZE, new MediaSizeAgent());

        setDependencyOrder(DEPENDENCY_ORDER);

    }

    /**
     * When advanced queue management is applicable, ADVANCED_QM_YES gives job hold its full domain
     * and shows it, while any other value forces the always-off domain and marks job hold not
     * applicable. When the option itself is not applicable, job hold is left exactly as it was.
     */
    protected void adaptJobHold(AdvancedQueueManagement advancedQueueManagement, JobHold jobHold)
        throws SettingException {

        if ((advancedQueueManagement.isApplicable())) {
            if (advancedQueueManagement
                .getValue()
                .equals(AdvancedQueueManagement.ADVANCED_QM_YES)) {
                jobHold.setValueDomainAndAdapt(ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_HOLD);
                jobHold.setVisibility(true);
            } else {
                jobHold.setValueDomainAndAdapt(
                    ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_HOLD_ALWAYS_OFF);
                jobHold.setApplicable(false);
            }

        }
    }

    /**
     * Only account logging's applicability is checked; the send mode's value is read regardless.
     * Logging YES with ACCOUNTING_ONE_JOB gives VD_JOB_SETTINGS_JOB_ACCOUNTING, logging YES with
     * any other mode gives the alternative accounting domain, and logging not YES forces the
     * always-off domain and makes job accounting not applicable. Example: logging YES, send mode
     * ACCOUNTING_ONE_JOB leads to the standard domain, visible.
     */
    protected void adaptJobAccounting(
        AccountLogging accountLogging,
        AccountingSendMode accountingSendMode,
        JobAccounting jobAccounting)
        throws SettingException {

        if ((accountLogging.isApplicable())) {
            if (accountLogging.getValue().equals(AccountLogging.ACCOUNT_LOGGING_YES)) {
                if (accountingSendMode
                    .getValue()
                    .equals(AccountingSendMode.ACCOUNTING_ONE_JOB)) {
                    jobAccounting.setValueDomainAndAdapt(
                        ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_ACCOUNTING);
                } else {
                    jobAccounting.setValueDomainAndAdapt(
                        ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_ACCOUNTING_AURORA);
                }
                jobAccounting.setVisibility(true);
            } else {
                jobAccounting.setValueDomainAndAdapt(
                    ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_ACCOUNTING_ALWAYS_OFF);
                jobAccounting.setApplicable(false);
            }

        }
    }

    /**
     * Rebuilds the emulation domain from the PostScript option alone, always passing false for
     * PDF. Whether JPEG stays available is taken from the emulation's current domain, so a domain
     * that already excludes JPEG keeps excluding it. Example: PostScript YES with JPEG currently
     * allowed selects VD_EMULATION_EMULATION_JPEG_NO_PDF; PostScript NO with JPEG excluded selects
     * VD_EMULATION_EMULATION_NO_PS_NO_PDF.
     */
    protected void adaptEmulation(PostScript postScript, Emulation emulation)
        throws SettingException {
        if (postScript.isApplicable()) {
            emulation.setValueDomainAndAdapt(
                getEmulationValueDomain(
                    postScript.getValue().equals(PostScript.POSTSCRIPT_YES),
                    false,
                    emulation.getValueDomain().isValueAllowed(Emulation.JPEG)));
        }
    }

    /**
     * Same as the PostScript overload, except that PS and PDF availability come separately from
     * isPSEnabled and isPDFEnabled. Example: PS enabled, PDF enabled and JPEG not allowed select
     * VD_EMULATION_EMULATION.
     */
    protected void adaptEmulation(PostScript3PDF postScript3pdf, Emulation emulation)
        throws SettingException {
        if (postScript3pdf.isApplicable()) {
            emulation.setValueDomainAndAdapt(
                getEmulationValueDomain(
                    postScript3pdf.isPSEnabled(),
                    postScript3pdf.isPDFEnabled(),
                    emulation.getValueDomain().isValueAllowed(Emulation.JPEG)));
        }
    }

    /**
     * If we have more than four rolls and more than one tray installed then we must force a
     * single tray.
     */
    protected void adaptTrays(Rolls rolls, Trays trays) throws SettingException {
        // Both counts are unboxed before the applicability test, so each setting must hold a
        // non-null Integer even when it is not applicable.
        int nRolls = ((Integer)rolls.getValue()).intValue();
        int nTrays = ((Integer)trays.getValue()).intValue();
        if (rolls.isApplicable() && trays.isApplicable()) {
            try {
                // Example: rolls 5 and trays 2 force trays to 1; rolls 4 and trays 3 leave trays
                // alone. adaptRolls applies the same rule the other way round, capping rolls at 4
                // when trays is the setting that changed.
                if (nRolls > 4 && nTrays > 1) {
                    trays.setValue(new Integer(1));
                }
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                throw new IllegalStateException(e.toString());
            }
        }
    }

    /**
     * If we have more than one tray installed and more than four rolls then we force four rolls.
     */
    protected void adaptRolls(Trays trays, Rolls rolls) throws SettingException {
        int nTrays = ((Integer)trays.getValue()).intValue();
        int nRolls = ((Integer)rolls.getValue()).intValue();
        if (trays.isApplicable() && rolls.isApplicable()) {
            try {
                // Example: trays 2 and rolls 6 force rolls to 4; trays 1 and rolls 6 leave rolls
                // at 6. RollsAgent uses adaptTrays for the opposite direction, so whichever
                // setting the user moved keeps its value and the other one gives way.
                if (nTrays > 1 && nRolls > 4) {
                    rolls.setValue(new Integer(4));
                }
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                throw new IllegalStateException(e.toString());
            }
        }
    }

    /**
     * CDT gets its NONE domain and is hidden only while HVS is applicable and HVS_YES; in every
     * other case, including HVS not applicable, it gets the YES/NO domain and is shown. Nothing
     * changes when CDT itself is not applicable.
     */
    protected void adaptCopyDeliveryTray(Folder folder, HVS hvs, CDT cdt) throws SettingException {
        if (cdt.isApplicable()) {
            if (hvs.isApplicable() == true && hvs.getValue().equals(HVS.HVS_YES)) {
                cdt.setValueDomainAndAdapt(ValueDomainsOptions.VD_OPTIONS_CDT_NONE);
                cdt.setVisibility(false);
            } else {
                cdt.setValueDomainAndAdapt(ValueDomainsOptions.VD_OPTIONS_CDT_YES_NO);
                cdt.setVisibility(true);
            }
        }
    }

    /**
     * HVS is pushed to its NONE domain and hidden when an applicable folder is FOLDER_YES or an
     * applicable CDT is CDT_YES; otherwise it gets YES/NO and is shown. FolderAgent runs this
     * before adaptCopyDeliveryTray, so CDT is then judged against the already adapted HVS.
     */
    protected void adaptHighVolumeStacker(Folder folder, CDT cdt, HVS hvs) throws SettingException {
        if (hvs.isApplicable()) {
            if ((folder.isApplicable() == true && folder.getValue().equals(Folder.FOLDER_YES))
                || (cdt.isApplicable() == true && cdt.getValue().equals(CDT.CDT_YES))) {
                hvs.setValueDomainAndAdapt(ValueDomainsOptions.VD_OPTIONS_HVS_NONE);
                hvs.setVisibility(false);
            } else {
                hvs.setValueDomainAndAdapt(ValueDomainsOptions.VD_OPTIONS_HVS_YES_NO);
                hvs.setVisibility(true);
            }
        }
    }

    /**
     * Color feel is only visible when the printer color mode is PrinterColorMode.COLOR_MODE.
     */
    protected void adaptColorFeel(PrinterColorMode printerColorMode, ColorFeel colorFeel) {
        //Depend on printerColorMode
        if (colorFeel.isApplicable()) {
            // Only visibility changes; the value and domain of color feel stay as they are. A
            // non-applicable printer color mode hides color feel just as a non-color mode does.
            if ((printerColorMode.isApplicable() == true)
                && printerColorMode.getValue().equals(PrinterColorMode.COLOR_MODE)) {
                colorFeel.setVisibility(true);
            } else {
                colorFeel.setVisibility(false);
            }
        }
    }

    /**
     * Color feel depends on the emulation only when the emulation is PostScript or PDF.
     */
    protected void adaptColorFeel(Emulation emulation, ColorFeel colorFeel) {
        // Every exception, runtime ones included, is caught and only logged as a message, so this
        // method never fails the calling agent or triggers its revert.
        try {
            if (colorFeel.isApplicable()) {
                colorFeel.getSubSetting(
                    ((cmykInputDataClass == null)
                        ? (cmykInputDataClass = classForName("com.syveno.setting_module.color.CMYKInputData"))
                        : cmykInputDataClass));
                // For POSTSCRIPT or PDF the emulation setting is registered as a dependency of
                // color feel under the key emulation.getClass().toString(); for any other value
                // the entry under that same key is removed, and using one key for both calls is
                // what lets the removal find the earlier registration.
                if (emulation.getValue().equals(Emulation.POSTSCRIPT)
                    || ((emulation.getValue()).equals(Emulation.PDF))) {
                    colorFeel.setDependency(emulation.getClass().toString(), emulation);
                } else {
                    colorFeel.removeDependency(emulation.getClass().toString());
                }
            }
        } catch (Exception e) {
            Log.logMessage(this, "Error " + e.getMessage());
        }
    }

    /**
     * The Lower Output is only visible when there is no folder present. So the rule here is if
     * the folder is present then set the Lower output to "Not installed", if not, then
     * put("YES","NO").
     */
    protected void adaptLowerOutput(Folder folder, LowerOutput lowerOutput) throws SettingException {
        if (lowerOutput.isApplicable()) {
            // Only an applicable folder with FOLDER_YES hides the lower output; a non-applicable
            // folder counts as absent and yields the YES/NO domain.
            if (folder.isApplicable() == true && folder.getValue().equals(Folder.FOLDER_YES)) {
                lowerOutput.setValueDomainAndAdapt(ValueDomainsOptions.VD_OPTIONS_LOWER_OUTPUT_NONE);
                lowerOutput.setVisibility(false);
            } else {
                lowerOutput.setValueDomainAndAdapt(
                    ValueDomainsOptions.VD_OPTIONS_LOWER_OUTPUT_YES_NO);
                lowerOutput.setVisibility(true);
            }
        }
    }

    /**
     * The reinforcement is only applicable when there is a Folder installed. So if Folder goes to
     * "no" the Reinforcement "goes" to "not installed".
     */
    protected void adaptReinforcement(Folder folder, Reinforcement reinforcement)
        throws SettingException {
        // Both folder and reinforcement must be applicable, otherwise nothing is touched, so a
        // folder that is itself not applicable leaves reinforcement as it was rather than forcing
        // it to NONE.
        if (folder.isApplicable() && reinforcement.isApplicable()) {
            if (folder.getValue().equals(Folder.FOLDER_YES)) {
                reinforcement.setValueDomainAndAdapt(
                    ValueDomainsOptions.VD_OPTIONS_REINFORCEMENT_YES_NO);
                reinforcement.setVisibility(true);
            } else {
                reinforcement.setValueDomainAndAdapt(
                    ValueDomainsOptions.VD_OPTIONS_REINFORCEMENT_NONE);
                reinforcement.setVisibility(false);
            }
        }
    }

    /**
     * The Punch Unit is only applicable when there is a Folder installed. So if Folder goes to "no"
     * the PunchUnit "goes" to "not installed".
     */
    protected void adaptPunchUnit(Folder folder, PunchUnit punchUnit) throws SettingException {
        // Same two-sided guard as adaptReinforcement: with the folder not applicable, the punch
        // unit keeps its current domain and visibility.
        if (folder.isApplicable() && punchUnit.isApplicable()) {
            if (folder.getValue().equals(Folder.FOLDER_YES)) {
                punchUnit.setValueDomainAndAdapt(ValueDomainsOptions.VD_OPTIONS_PUNCH_UNIT_YES_NO);
                punchUnit.setVisibility(true);
            } else {
                punchUnit.setValueDomainAndAdapt(ValueDomainsOptions.VD_OPTIONS_PUNCH_UNIT_NONE);
                punchUnit.setVisibility(false);
            }
        }
    }

    /**
     * The belts setting depend on the folder & punch unit. The belts setting must be "not
     * installed" when there's no folder installed.
     */
    protected void adaptBelts(Folder folder, PunchUnit pu, Belts beltUnits) throws SettingException {
        //The PunchUnit can change the belts range of values.
        if (beltUnits.isApplicable()) {
            // The first stage picks the range from the punch unit alone: applicable and
            // PUNCH_UNIT_YES gives VD_OPTIONS_BELTS_1_2, applicable and not YES gives
            // VD_OPTIONS_BELTS_0_2, and not applicable gives VD_OPTIONS_BELTS_0_1.
            if (pu.isApplicable()) {
                if (pu.getValue().equals(PunchUnit.PUNCH_UNIT_YES)) {
                    beltUnits.setValueDomainAndAdapt(ValueDomainsOptions.VD_OPTIONS_BELTS_1_2);
                } else {
                    beltUnits.setValueDomainAndAdapt(ValueDomainsOptions.VD_OPTIONS_BELTS_0_2);
                }
            } else {
                beltUnits.setValueDomainAndAdapt(ValueDomainsOptions.VD_OPTIONS_BELTS_0_1);
            }
        }

        //The folder just shows or hide the belts,according to the Folder = yes/no.
        if (folder.isApplicable() && beltUnits.isApplicable()) {
            // The second stage can override the first: an applicable folder that is not FOLDER_YES
            // replaces the range with VD_OPTIONS_BELTS_0_0 and hides belts. Example: folder NO and
            // punch unit YES first yield BELTS_1_2, then BELTS_0_0, hidden. adaptDepositFolded
            // later compares the belts domain with BELTS_0_1, which only the non-applicable punch
            // unit path sets.
            if (folder.getValue().equals(Folder.FOLDER_YES)) {
                beltUnits.setVisibility(true);
            } else {
                beltUnits.setValueDomainAndAdapt(ValueDomainsOptions.VD_OPTIONS_BELTS_0_0);
                beltUnits.setVisibility(false);
            }
        }
    }

    /**
     * This method defines the allowed values of the Fold setting.
     */
    protected void adaptFold(Folder folder, Fold fold) throws SettingException {
        // An applicable folder decides: FOLDER_YES gives the full fold domain and shows fold, and
        // anything else forces the always-off domain and marks fold not applicable, which later
        // adapt methods read through fold.isApplicable(). A non-applicable folder leaves fold
        // untouched.
        if (folder.isApplicable()) {
            if (folder.getValue().equals(Folder.FOLDER_YES)) {
                fold.setValueDomainAndAdapt(ValueDomainsFinishing.VD_FINISHING_FOLD);
                fold.setVisibility(true);
            } else {
                fold.setValueDomainAndAdapt(ValueDomainsFinishing.VD_FINISHING_FOLD_ALWAYS_OFF);
                fold.setApplicable(false);
            }
        }
    }

    /**
     * This method will include the "Reinforce" possibility for "Fold Method/Standard" and "Fold
     * setting/ FULL".
     */
    protected void adaptReinforce(Reinforcement reinforcement, Fold fold, Reinforce reinforce)
        throws SettingException {
        // The fold method is a sub-setting of fold, fetched by its Class object on every call,
        // though its value is read only in the reinforcement YES branch.
        ISetting foldMethod =
            fold.getSubSetting(
                ((foldMethodClass == null)
                    ? (foldMethodClass = classForName("com.syveno.setting_module.finishing.FoldMethod"))
                    : foldMethodClass));

        if (reinforcement.isApplicable()) {
            // With reinforcement YES, reinforce is offered only for FOLD_FULL with the STANDARD
            // method; any other fold or method gets the always-off domain but is merely hidden.
            // With reinforcement not YES, reinforce is always-off and marked not applicable.
            // Example: YES, FOLD_FULL and STANDARD yield VD_FINISHING_REINFORCE, visible.
            if (reinforcement.getValue().equals(Reinforcement.REINFORCE_YES)) {
                if ((((fold.getValue()).equals(Fold.FOLD_FULL))
                    && (foldMethod.getValue().equals(FoldMethod.STANDARD)))) {
                    reinforce.setValueDomainAndAdapt(ValueDomainsFinishing.VD_FINISHING_REINFORCE);
                    reinforce.setVisibility(true);
                } else {
                    reinforce.setValueDomainAndAdapt(
                        ValueDomainsFinishing.VD_FINISHING_REINFORCE_ALWAYS_OFF);
                    reinforce.setVisibility(false);
                }
            } else {
                reinforce.setValueDomainAndAdapt(
                    ValueDomainsFinishing.VD_FINISHING_REINFORCE_ALWAYS_OFF);
                reinforce.setApplicable(false);
            }
        }
    }

    /**
     * If no punch unit is present or the fold binding edge is off then punch should be "not
     * installed". If punch is applicable but it's not a full fold, ERICSSON is the fold method or
     * reinforce is on, then punch must be "Not Visible".
     */
    protected void adaptPunch(
        PunchUnit pu, FoldBindingEdge foldBindingEdge, Fold fold, Reinforce reinforce, Punch punch)
        throws SettingException {
        ISetting foldMethod =
            fold.getSubSetting(
                ((foldMethodClass == null)
                    ? (foldMethodClass = classForName("com.syveno.setting_module.finishing.FoldMethod"))
                    : foldMethodClass));
        // Stage one, gated on an applicable punch unit: punch is offered only when the unit is
        // PUNCH_UNIT_YES and the binding edge is FOLD_BINDING_EDGE_ON; otherwise it becomes
        // always-off and not applicable. The binding-edge value read here is whatever it holds at
        // this moment, since the agents call adaptFoldBindingEdge after this method.
        if (pu.isApplicable()) {
            if (pu.getValue().equals(PunchUnit.PUNCH_UNIT_YES)
                && (foldBindingEdge.getValue().equals(FoldBindingEdge.FOLD_BINDING_EDGE_ON))) {
                punch.setValueDomainAndAdapt(ValueDomainsFinishing.VD_FINISHING_PUNCH);
                punch.setVisibility(true);
            } else {
                punch.setValueDomainAndAdapt(ValueDomainsFinishing.VD_FINISHING_PUNCH_ALWAYS_OFF);
                punch.setApplicable(false);
            }
        }
        // Stage two reworks a still-applicable punch. It stays as set only for an applicable
        // FOLD_FULL whose fold method differs from the one the condition excludes and whose
        // reinforce is not applicable or not REINFORCE_ON; any other case keeps punch applicable
        // but always-off and hidden. Example: unit YES, edge ON and FOLD_FIRST_ONLY pass stage
        // one, then fail here because the fold is not full.
        if (punch.isApplicable()
            && !((fold.isApplicable() && fold.getValue().equals(Fold.FOLD_FULL))
            && (!foldMethod.getValue().equals(FoldMethod.ERICSSON))
            && ((!reinforce.isApplicable()) || (!reinforce.getValue().equals(Reinforce.REINFORCE_ON))))) {
            punch.setValueDomainAndAdapt(ValueDomainsFinishing.VD_FINISHING_PUNCH_ALWAYS_OFF);
            punch.setVisibility(false);
        }
    }

    /**
     * The rule here is simple:if it's a not foldedJobs then Fold / Bindning Edge "goes" to "not
     * installed".
     */
    protected void adaptFoldBindingEdge(
        Fold fold, Reinforce reinforce, Punch punch, FoldBindingEdge foldBindingEdge)
        throws SettingException {
        // The binding edge width is a sub-setting of the fold binding edge, reached by its Class
        // object; only its domain is changed below.
        ISetting bindingEdgeWidth =
            foldBindingEdge.getSubSetting(
                ((bindingEdgeWidthClass == null)
                    ? (bindingEdgeWidthClass = classForName("com.syveno.setting_module.finishing.BindingEdgeWidth"))
                    : bindingEdgeWidthClass));
        //"Fold/Binding Edge" is revealed only for full fold or first-only fold, without reinforce on.
        if (((fold.isApplicable()
            && ((fold.getValue()).equals(Fold.FOLD_FULL)
            || (fold.getValue()).equals(Fold.FOLD_FIRST_ONLY)))
            && (!reinforce.isApplicable() || (!reinforce.getValue().equals(Reinforce.REINFORCE_ON))))) {
            foldBindingEdge.setValueDomainAndAdapt(ValueDomainsFinishing.VD_FINISHING_FOLD_BINDING_EDGE);
            foldBindingEdge.setVisibility(true);
        } else {
            // Failing the test keeps the edge applicable but always-off and hidden; adaptPunch
            // reads the edge value without checking applicability or visibility.
            foldBindingEdge.setValueDomainAndAdapt(
                ValueDomainsFinishing.VD_FINISHING_FOLD_BINDING_EDGE_ALWAYS_OFF);
            foldBindingEdge.setVisibility(false);
        }

        //Depend on Punch
        if ((punch.isApplicable()) && (punch.getValue().equals(Punch.PUNCH_ON))) {
            // The width range is computed regardless of the edge's visibility: an applicable punch
            // that is PUNCH_ON gives VD_FINISHING_BINDING_EDGE_WIDTH_20_30, and every other case
            // gives the 15_30 range.
            bindingEdgeWidth.setValueDomainAndAdapt(
                ValueDomainsFinishing.VD_FINISHING_BINDING_EDGE_WIDTH_20_30);
        } else {
            bindingEdgeWidth.setValueDomainAndAdapt(
                ValueDomainsFinishing.VD_FINISHING_BINDING_EDGE_WIDTH_15_30);
        }
    }

    /**
     * The folded deposit domain is recomputed only when belts is applicable, from three facts:
     * whether no punch is active (punch not applicable or PUNCH_OFF), whether belts currently
     * carries VD_OPTIONS_BELTS_0_1, and the belt count. Visibility is handled separately and
     * depends only on an applicable FOLD_FULL.
     */
    protected void adaptDepositFolded(Belts belts, Fold fold, Punch punch,
        DepositFolded depositFolded) throws SettingException {

        if (belts.isApplicable()) {
            // Example: punch PUNCH_OFF, belts domain BELTS_0_2 and value 2 give hasStacker true,
            // hasSingleBelt false and VD_DELIVERY_DEPOSIT_FOLDED_TWO_BELTS. With punch on and 0
            // belts no domain matches and an IllegalArgumentException leaves this method, which
            // neither agent catch clause handles. The belt value must be a non-null Integer.
            depositFolded.setValueDomainAndAdapt( getDepositFoldedValueDomain(
                (!punch.isApplicable()) || ((punch.getValue()).equals(Punch.PUNCH_OFF)),
                ((belts.getValueDomain()).equals(ValueDomainsOptions.VD_OPTIONS_BELTS_0_1)),
                ((Integer) belts.getValue()).intValue()) );
        }

        if (fold.isApplicable() && (fold.getValue()).equals(Fold.FOLD_FULL)) {
            depositFolded.setVisibility(true);
        } else {
            depositFolded.setVisibility(false);
        }

    }

    /**
     * Decide which value domain to put in depositUnfolded.
     */
    protected void adaptDepositUnfolded(
        CDT cdt,
        HVS hvs,
        LowerOutput lowerOutput,
        Fold fold,
        DepositUnfolded depositUnfolded)
        throws SettingException {

        // hasIntegratedReceivingTray comes from the superclass; each of the other three flags
        // counts a device only when its option is applicable and set to YES.
        boolean hasIrt = hasIntegratedReceivingTray();
        boolean hasCDT = (cdt.isApplicable() && cdt.getValue().equals(CDT.CDT_YES));
        boolean hasHVS = (hvs.isApplicable() && hvs.getValue().equals(HVS.HVS_YES));
        boolean hasLOW = (lowerOutput.isApplicable() && lowerOutput.getValue().equals(LowerOutput.LOWER_OUTPUT_YES));
        // The domain is recomputed on every call, with no applicability guard on the unfolded
        // deposit itself.
        depositUnfolded.setValueDomainAndAdapt( getDepositUnfoldedValueDomain(hasIrt, hasCDT, hasHVS, hasLOW) );
        // The unfolded deposit shows only when fold is FOLD_OFF and at least one of CDT, HVS and
        // lower output is applicable, even if none of them is YES. Fold's value is read without
        // checking its applicability.
        boolean visible = (fold.getValue().equals(Fold.FOLD_OFF))
            && (cdt.isApplicable() || hvs.isApplicable() || lowerOutput.isApplicable());
        depositUnfolded.setVisibility( visible );
    }

    protected void adaptRotate(Zoom zoom, Fold fold, Rotate rotate) throws SettingException {
        ISetting zoomMethodDown =
            zoom.getSubSetting(
                ((zoomMethodDownClass == null)
                    ? (zoomMethodDownClass = classForName("com.syveno.setting_module.transformations.ZoomMethodDown"))
                    : zoomMethodDownClass));

        // Smart zoom means the zoom-down method sub-setting is applicable and set to AREA_MAPPING;
        // in that case the rotate domain is left exactly as it is. Otherwise an applicable full
        // fold selects the fold variant through getRotateValueDomain.
        boolean smartZoom =
            zoomMethodDown.isApplicable() && (zoomMethodDown.getValue().equals(ZoomMethodDown.AREA_MAPPING));

        boolean fullFold = fold.isApplicable() && (fold.getValue().equals(Fold.FOLD_FULL));

        if (!smartZoom) {
            rotate.setValueDomainAndAdapt(getRotateValueDomain(fullFold));
        }
    }

    /**
     * Adapts the roll number and tray number ranges of the media source to the number of
     * installed rolls and trays.
     */
    protected void adaptMediaSource(Rolls rolls, Trays trays, MediaSource mediaSource)
        throws SettingException {

        // As in adaptTrays, both counts must be non-null Integers, because they are unboxed before
        // the applicability checks.
        int nRolls = ((Integer)rolls.getValue()).intValue();
        int nTrays = ((Integer)trays.getValue()).intValue();

        if (rolls.isApplicable()) {
            ISetting rollNumber =
                mediaSource.getSubSetting(
                    ((rollNumberClass == null)
                        ? (rollNumberClass = classForName("com.syveno.setting_module.media.RollNumber"))
                        : rollNumberClass));
            // getRollNumberValueDomain throws IllegalArgumentException for counts outside 1 to 6.
            // That exception is unchecked, so it escapes the calling agent rather than producing
            // its empty-set result.
            rollNumber.setValueDomainAndAdapt(getRollNumberValueDomain(nRolls));
        }

        if (trays.isApplicable()) {
            ISetting trayNumber =
                mediaSource.getSubSetting(
                    ((trayNumberClass == null)
                        ? (trayNumberClass = classForName("com.syveno.setting_module.media.TrayNumber"))
                        : trayNumberClass));
            // Tray numbers accept 0 to 3. The media source domain is changed only here, inside the
            // trays branch, so with trays not applicable the source domain stays as it was even
            // when rolls change. Example: 0 trays gives VD_MEDIA_TRAY_NUMBER_0_0 and the no-tray
            // source domain.
            trayNumber.setValueDomainAndAdapt(getTrayNumberValueDomain(nTrays));
            mediaSource.setValueDomainAndAdapt( getDefaultMediaSourceDomain(nTrays) );
        }
    }

    /**
     * If there are no trays then the no-tray media source domain is used.
     */
    protected IValueDomain getDefaultMediaSourceDomain(int nTrays) {
        // Any non-zero count, a negative one included, selects the normal media source domain.
        return ((nTrays == 0)
            ? ValueDomainsMedia.VD_MEDIA_MEDIA_SOURCE_NO_TRAY
            : ValueDomainsMedia.VD_MEDIA_MEDIA_SOURCE);
    }

    protected void adaptMediaType(MediaSource mediaSource, MediaType mediaType)
        throws SettingException {

        if (mediaType.isApplicable()) {
            // A ROLL or TRAY source fixes the type to the AUTO domain and hides it; any other
            // source shows the type with whatever getMediaTypeValueDomain returns, a hook
            // subclasses can override. The media source value is read without an applicability
            // check and must not be null.
            if (mediaSource.getValue().equals(MediaSource.ROLL)
                || mediaSource.getValue().equals(MediaSource.TRAY)) {
                mediaType.setValueDomainAndAdapt(ValueDomainsMedia.VD_MEDIA_MEDIA_TYPE_AUTO);
                mediaType.setVisibility(false);
            } else {
                mediaType.setValueDomainAndAdapt(getMediaTypeValueDomain());
                mediaType.setVisibility(true);
            }
        }
    }

    protected void adaptMediaSize(MediaSource mediaSource, MediaType mediaType, MediaSize mediaSize)
        throws SettingException {

        if (mediaSize.isApplicable()) {
            if (mediaSource.getValue().equals(MediaSource.ROLL)
                || mediaSource.getValue().equals(MediaSource.TRAY)) {
                mediaSize.setValueDomainAndAdapt(ValueDomainsMedia.VD_MEDIA_MEDIA_SIZE_AUTO);
                mediaSize.setVisibility(false);
            } else {
                mediaSize.setVisibility(true);
                // For a source other than ROLL or TRAY, VELLUM narrows sizes to the vellum domain.
                // The type read here is the one adaptMediaType has just set in MediaSourceAgent,
                // which is why that agent calls adaptMediaType before this method.
                if (mediaType.getValue().equals(MediaType.VELLUM)) {
                    mediaSize.setValueDomainAndAdapt(ValueDomainsMedia.VD_MEDIA_MEDIA_SIZE_VELLUM);
                } else {
                    mediaSize.setValueDomainAndAdapt(ValueDomainsMedia.VD_MEDIA_MEDIA_SIZE);
                }
            }
        }
    }

    protected void adaptZoom(MediaSource mediaSource, MediaSize mediaSize, Zoom zoom)
        throws SettingException {

        Object ms = mediaSource.getValue();
        Object size = mediaSize.getValue();
        // Auto means the size is AUTO or the source is ROLL or TRAY. The constants are the
        // receivers of equals, so a null source or size counts as not auto instead of failing.
        boolean isAuto =
            ((MediaSize.AUTO.equals(size))
                || (MediaSource.ROLL.equals(ms))
                || (MediaSource.TRAY.equals(ms)));

        zoom.getValueDomain();
        if (isAuto) {
            Object zoomValue = zoom.getValue();

            // Before the switch to the domain without scale-to-media-size, a zoom sitting on
            // TO_MEDIA_SIZE is moved to ZOOM_X_100, so the value is changed first rather than left
            // on TO_MEDIA_SIZE. Here setValueDomain is called, not the setValueDomainAndAdapt used
            // by the other adapt methods.
            if (Zoom.TO_MEDIA_SIZE.equals(zoomValue)) {
                zoom.setValue(Zoom.ZOOM_X_100);
            }
            zoom.setValueDomain(ValueDomainsTransformations.VD_TRANSFORMATION_ZOOM_GRANADA_NO_SCALE_TO_MEDIA_SIZE);
        } else {
            // Sources that are not auto get back the full zoom domain the static block installed.
            zoom.setValueDomain(ValueDomainsTransformations.VD_TRANSFORMATION_ZOOM_GRANADA);
        }

    }

    //The cut method is hidden for tray and manual media sources.
    protected void adaptCutMethod(MediaSource mediaSource, CutMethod cutMethod)
        throws SettingException {

        Object ms = mediaSource.getValue();

        // Only visibility changes; a ROLL source, like any source other than TRAY or MANUAL, shows
        // the cut method. The source value must be non-null, since equals is called on it.
        boolean manualOrTray = ((ms.equals(MediaSource.TRAY)) || (ms.equals(MediaSource.MANUAL)));
        if (manualOrTray) {
            cutMethod.setVisibility(false);
        } else {
            cutMethod.setVisibility(true);
        }
    }

    protected void adaptPenMode(Emulation emulation, PenMode penMode) throws SettingException {

        Object e = emulation.getValue();
        // Pen mode is shown only for the three emulation values tested here; the domain is reset
        // to VD_PENS_PEN_MODE in both branches, so only the visibility differs.
        boolean visible = (e.equals(Emulation.HPGL)
            || e.equals(Emulation.HPGL2)
            || e.equals(Emulation.CALCOMP));

        if (visible) {
            penMode.setValueDomainAndAdapt(ValueDomainsPens.VD_PENS_PEN_MODE);
            penMode.setVisibility(visible);
        } else {
            penMode.setValueDomainAndAdapt(ValueDomainsPens.VD_PENS_PEN_MODE);
            penMode.setVisibility(visible);
        }
    }

    protected void adaptPrintArea(Emulation emulation, PrintArea printArea)
        throws SettingException {

        // The print area domain is reset on every call, while visibility goes through
        // setVisibilityIfApplicable and is true only for the two emulation values tested. The
        // emulation value must be non-null.
        Object e = emulation.getValue();
        printArea.setValueDomainAndAdapt(ValueDomainsLayout.VD_LAYOUT_PRINT_AREA);
        printArea.setVisibilityIfApplicable(
            e.equals(Emulation.HPGL2) || e.equals(Emulation.HPGL));
    }

    /**
     * Maps an installed roll count to the allowed roll-number range, starting at roll 1: for
     * example, 3 rolls gives VD_MEDIA_ROLL_NUMBER_1_3. Zero and counts above 6 throw
     * IllegalArgumentException, so an applicable rolls setting must count at least one roll.
     */
    protected IValueDomain getRollNumberValueDomain(int nRolls) {
        if (nRolls == 1) {
            return ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_1;
        }
        if (nRolls == 2) {
            return ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_2;
        }
        if (nRolls == 3) {
            return ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_3;
        }
        if (nRolls == 4) {
            return ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_4;
        }
        if (nRolls == 5) {
            return ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_5;
        }
        if (nRolls == 6) {
            return ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_6;
        }
        throw new IllegalArgumentException("Bad number of rolls: " + nRolls);
    }

    /**
     * Unlike rolls, zero trays is valid and maps to VD_MEDIA_TRAY_NUMBER_0_0; counts above 3 or
     * below 0 throw IllegalArgumentException.
     */
    protected IValueDomain getTrayNumberValueDomain(int nTrays) {
        if (nTrays == 0) {
            return ValueDomainsMedia.VD_MEDIA_TRAY_NUMBER_0_0;
        }
        if (nTrays == 1) {
            return ValueDomainsMedia.VD_MEDIA_TRAY_NUMBER_1_1;
        }
        if (nTrays == 2) {
            return ValueDomainsMedia.VD_MEDIA_TRAY_NUMBER_1_2;
        }
        if (nTrays == 3) {
            return ValueDomainsMedia.VD_MEDIA_TRAY_NUMBER_1_3;
        }
        throw new IllegalArgumentException("Bad number of trays: " + nTrays);
    }

    /**
     * Chooses by priority. With hasIrt, HVS beats CDT, then the tray alone; without it, lower
     * output decides between HVS-with-lower-output and CDT-with-lower-output, and otherwise HVS
     * only or CDT only. hasCDT is consulted only in the first group, and elsewhere the CDT
     * variants are the fallbacks. Example: hasIrt false, lower output YES, HVS NO and CDT NO give
     * VD_DELIVERY_DEPOSIT_UNFOLDED_CDT_AND_LOWER_OUTPUT.
     */
    protected IValueDomain getDepositUnfoldedValueDomain(boolean hasIrt,
                                                         boolean hasCDT,
                                                         boolean hasHVS,
                                                         boolean hasLOW) {
        if (hasIrt) {
            if (hasHVS) {
                return ValueDomainsDelivery.VD_DELIVERY_DEPOSIT_UNFOLDED_IRT_AND_HVS;
            }
            //  else
            if (hasCDT) {
                return ValueDomainsDelivery.VD_DELIVERY_DEPOSIT_UNFOLDED_IRT_AND_CDT;
            }
            //  else
            return ValueDomainsDelivery.VD_DELIVERY_DEPOSIT_UNFOLDED_IRT_ONLY;
        }

        //  else !hasIrt
        if (hasLOW) {
            if (hasHVS) {
                return ValueDomainsDelivery.VD_DELIVERY_DEPOSIT_UNFOLDED_HVS_AND_LOWER_OUTPUT;
            }
            //  else
            return ValueDomainsDelivery.VD_DELIVERY_DEPOSIT_UNFOLDED_CDT_AND_LOWER_OUTPUT;
        }

        //  else !hasLOW
        if (hasHVS) {
            return ValueDomainsDelivery.VD_DELIVERY_DEPOSIT_UNFOLDED_HVS_ONLY;
        }
        //  else
        return ValueDomainsDelivery.VD_DELIVERY_DEPOSIT_UNFOLDED_CDT_ONLY;
    }

    /**
     * Table of folded deposit domains by belt count. With 0 belts only the stacker case has a
     * domain; with 1 belt hasSingleBelt picks the SINGLE_BELT or ONE_BELT variant, each with or
     * without stacker; with 2 belts hasSingleBelt is ignored. Any other count, or 0 belts without
     * stacker, leaves valueDomain null.
     */
    protected IValueDomain getDepositFoldedValueDomain(
        boolean hasStacker, boolean hasSingleBelt, int numberOfBelts) {
        DeliveryValueRange valueDomain = null;
        switch (numberOfBelts) {
            case 0 :
                if (hasStacker) {
                    valueDomain = ValueDomainsDelivery.VD_DELIVERY_DEPOSIT_FOLDED_NO_BELT;
                }
                break;
            case 1 :
                if (hasStacker) {
                    valueDomain = hasSingleBelt
                            ? ValueDomainsDelivery.VD_DELIVERY_DEPOSIT_FOLDED_SINGLE_BELT
                            : ValueDomainsDelivery.VD_DELIVERY_DEPOSIT_FOLDED_ONE_BELT;
                } else {
                    valueDomain = hasSingleBelt
                            ? ValueDomainsDelivery.VD_DELIVERY_DEPOSIT_FOLDED_SINGLE_BELT_NO_STACKER
                            : ValueDomainsDelivery.VD_DELIVERY_DEPOSIT_FOLDED_ONE_BELT_NO_STACKER;
                }
                break;
            case 2 :
                if (hasStacker) {
                    valueDomain = ValueDomainsDelivery.VD_DELIVERY_DEPOSIT_FOLDED_TWO_BELTS;
                } else {
                    valueDomain = ValueDomainsDelivery.VD_DELIVERY_DEPOSIT_FOLDED_TWO_BELTS_NO_STACKER;
                }
                break;
        }

        // The null case is logged and then thrown as the IllegalArgumentException built here. The
        // try/catch around sneakyThrow lets a value typed Throwable be thrown without a throws
        // clause, and the exception the caller sees is this same object.
        if (valueDomain == null) {
            Throwable cause = new IllegalArgumentException(
                "hasStacker: "
                    + hasStacker
                    + ", "
                    + "hasSingleBelt: "
                    + hasSingleBelt
                    + ", "
                    + "numberOfBelts: "
                    + numberOfBelts);
            Log.logError(this, cause.toString());
            try {
                throw cause;
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }
        return valueDomain;
    }

    /**
     * Eight outcomes from three flags: PS and PDF select the full, NO_PDF, NO_PS or NO_PS_NO_PDF
     * family, and jpegAllowed picks the JPEG variant inside each. Example: hasPS false, hasPDF
     * true and jpegAllowed true give VD_EMULATION_EMULATION_JPEG_NO_PS.
     */
    protected IValueDomain getEmulationValueDomain(
        boolean hasPS, boolean hasPDF, boolean jpegAllowed) {
        if (hasPS && hasPDF) {
            return jpegAllowed
                ? ValueDomainsEmulation.VD_EMULATION_EMULATION_JPEG
                : ValueDomainsEmulation.VD_EMULATION_EMULATION;
        }
        if (hasPS) {
            return jpegAllowed
                ? ValueDomainsEmulation.VD_EMULATION_EMULATION_JPEG_NO_PDF
                : ValueDomainsEmulation.VD_EMULATION_EMULATION_NO_PDF;
        }
        if (hasPDF) {
            return jpegAllowed
                ? ValueDomainsEmulation.VD_EMULATION_EMULATION_JPEG_NO_PS
                : ValueDomainsEmulation.VD_EMULATION_EMULATION_NO_PS;
        }
        return jpegAllowed
            ? ValueDomainsEmulation.VD_EMULATION_EMULATION_JPEG_NO_PS_NO_PDF
            : ValueDomainsEmulation.VD_EMULATION_EMULATION_NO_PS_NO_PDF;
    }

    /**
     * Hook used by adaptMediaType for sources other than ROLL or TRAY; a subclass can return a
     * different type domain here.
     */
    protected IValueDomain getMediaTypeValueDomain() {
        return ValueDomainsMedia.VD_MEDIA_MEDIA_TYPE;
    }

    /**
     * A full fold adds the fold entries to the rotate choices; adaptRotate calls this only when
     * smart zoom is off.
     */
    protected IValueDomain getRotateValueDomain(boolean fullFold) {
        return fullFold
            ? ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE_AND_AUTO_ROTATE_AND_FOLD
            : ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE_AND_AUTO_ROTATE;
    }

    /**
     * Hands out NGC_TEMPLATE.clone() rather than the static field itself, cast back to SettingSet;
     * callers get whatever SettingSet.clone produces.
     */
    protected static final SettingSet getNgcTemplate() {
        return (SettingSet)NGC_TEMPLATE.clone();
    }

    /**
     * Further Class caches for sub-setting lookups, filled on first use by the null-check
     * ternaries in the adapt methods.
     */
    static Class foldMethodClass;
    static Class bindingEdgeWidthClass;
    static Class zoomMethodDownClass;
    static Class rollNumberClass;
    static Class trayNumberClass;
    static Class cmykInputDataClass;

    /**
     * Turns a missing class into NoClassDefFoundError, an Error, so the call sites and the static
     * block need not handle ClassNotFoundException; none of the agents catch it either.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The cast to the type parameter T is unchecked and erased, so t is thrown unchanged. At the
     * call site T is inferred as RuntimeException, which lets a checked Throwable escape without a
     * throws clause. The RuntimeException return type lets callers write throw sneakyThrow(t) to
     * end the branch; the method never returns.
     */
    @SuppressWarnings( "unchecked" )
    private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(Throwable t)
            throws T {
        throw (T) t;
    }

    //The job hold setting depends on the advanced queue management.
    private final class AdvancedQueueManagementAgent implements DependencyAgent {
        /**
         * Pattern shared by every agent: look up the settings from the update set, apply the
         * master's new value, run the adapt methods, and put each touched setting into a fresh
         * result set. On a caught setting exception the result is emptied, so the caller receives
         * an empty set instead of a partial one; unchecked exceptions are not caught and leave
         * setValue.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {
                ISetting advancedQueueManagement =
                    sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_ADVANCED_QUEUE_MANAGEMENT);
                ISetting jobHold = sUpdate.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_HOLD);
                // The master value is applied before adapting, because adaptJobHold reads it from
                // the same setting object.
                advancedQueueManagement.setNearestValidValue(masterUpdate.getSettingValue());
                //Adapter method
                adaptJobHold((AdvancedQueueManagement)advancedQueueManagement, (JobHold) jobHold);
                sRet.setSetting(advancedQueueManagement);
                sRet.setSetting(jobHold);
            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

    //The job accounting setting depends on the account logging.
    private final class AccountLoggingAgent implements DependencyAgent {
        /**
         * The send mode is read for adaptJobAccounting but is not put into the result, since only
         * logging and job accounting change here.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {
                ISetting accountLogging =
                    sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_ACCOUNT_LOGGING);
                ISetting accountingSendMode =
                    sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_ACCOUNTING_SEND_MODE);
                ISetting jobAccounting =
                    sUpdate.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING);
                accountLogging.setNearestValidValue(masterUpdate.getSettingValue());
                //Adapter method
                adaptJobAccounting(
                    (AccountLogging)accountLogging,
                    (AccountingSendMode)accountingSendMode,
                    (JobAccounting)jobAccounting);
                sRet.setSetting(accountLogging);
                sRet.setSetting(jobAccounting);
            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

    //The job accounting setting depends on the accounting send mode.
    private final class AccountingSendModeAgent implements DependencyAgent {
        /**
         * Mirrors AccountLoggingAgent with the send mode as master; here all three settings go
         * into the result.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {
                ISetting accountLogging =
                    sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_ACCOUNT_LOGGING);
                ISetting accountingSendMode =
                    sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_ACCOUNTING_SEND_MODE);
                ISetting jobAccounting =
                    sUpdate.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING);
                accountingSendMode.setNearestValidValue(masterUpdate.getSettingValue());
                //Adapter method
                adaptJobAccounting(
                    (AccountLogging)accountLogging,
                    (AccountingSendMode)accountingSendMode,
                    (JobAccounting)jobAccounting);
                sRet.setSetting(accountLogging);
                sRet.setSetting(accountingSendMode);
                sRet.setSetting(jobAccounting);
            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

    //The PostScript option adapts the list of emulation values.
    private final class PostScriptAgent implements DependencyAgent {
        /**
         * The PostScript value is set before adaptEmulation, which reads it to choose the
         * emulation domain.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {
                ISetting postScript = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT);
                ISetting emulation = sUpdate.getSetting(SettingPaths.SP_EMULATION_EMULATION);

                postScript.setNearestValidValue(masterUpdate.getSettingValue());

                //Adapter method
                adaptEmulation((PostScript)postScript, (Emulation)emulation);

                sRet.setSetting(postScript);
                sRet.setSetting(emulation);

            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

    //The PostScript 3 / PDF option adapts the list of emulation values.
    private final class PostScript3PdfAgent implements DependencyAgent {
        /**
         * Same flow as PostScriptAgent, with the PS and PDF flags taken from the combined option.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {
                ISetting postScript3Pdf =
                    sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT3PDF);
                ISetting emulation = sUpdate.getSetting(SettingPaths.SP_EMULATION_EMULATION);

                postScript3Pdf.setNearestValidValue(masterUpdate.getSettingValue());

                //Adapter method
                adaptEmulation((PostScript3PDF)postScript3Pdf, (Emulation)emulation);

                sRet.setSetting(postScript3Pdf);
                sRet.setSetting(emulation);

            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

    //The rolls settings depend on the trays.
    private final class TraysAgent implements DependencyAgent {
        /**
         * Rolls give way to the new tray count first, so adaptMediaSource then builds roll and
         * tray number ranges from the corrected counts. Example: with both applicable, trays set
         * to 2 with 6 rolls caps rolls at 4, and the roll number becomes VD_MEDIA_ROLL_NUMBER_1_4.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {
                ISetting trays = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_TRAYS);
                ISetting rolls = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_ROLLS);
                ISetting mediaSource = sUpdate.getSetting(SettingPaths.SP_MEDIA_MEDIA_SOURCE);

                trays.setNearestValidValue(masterUpdate.getSettingValue());

                //Adapter method
                adaptRolls((Trays)trays, (Rolls)rolls);
                adaptMediaSource((Rolls)rolls, (Trays)trays, (MediaSource)mediaSource);

                sRet.setSetting(trays);
                sRet.setSetting(rolls);
                sRet.setSetting(mediaSource);

            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

    //The trays settings depend on the rolls.
    private final class RollsAgent implements DependencyAgent {
        /**
         * Trays give way to the new roll count before the media source ranges are rebuilt.
         * Example: rolls set to 5 with 2 trays forces 1 tray, giving VD_MEDIA_TRAY_NUMBER_1_1 and
         * VD_MEDIA_ROLL_NUMBER_1_5.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {
                ISetting rolls = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_ROLLS);
                ISetting trays = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_TRAYS);
                ISetting mediaSource = sUpdate.getSetting(SettingPaths.SP_MEDIA_MEDIA_SOURCE);

                rolls.setNearestValidValue(masterUpdate.getSettingValue());

                //Adapter method
                adaptTrays((Rolls)rolls, (Trays)trays);
                adaptMediaSource((Rolls)rolls, (Trays)trays, (MediaSource)mediaSource);

                sRet.setSetting(rolls);
                sRet.setSetting(trays);
                sRet.setSetting(mediaSource);

            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

    //Folder hides the High Volume Stacker if present.
    private final class FolderAgent implements DependencyAgent {
        /**
         * The folder touches the most settings, so all of them are fetched up front; a lookup
         * failure yields an empty result before the folder value is changed.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {
                ISetting folder = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_FOLDER);
                ISetting cdt = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_CDT);
                ISetting hvs = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_HVS);
                ISetting lowerOutput =
                    sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_LOWER_OUTPUT);
                ISetting reinforcement =
                    sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_REINFORCEMENT);
                ISetting punchUnit = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_PUNCH_UNIT);
                ISetting belts = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_BELTS);
                ISetting fold = sUpdate.getSetting(SettingPaths.SP_FINISHING_FOLD);
                ISetting reinforce = sUpdate.getSetting(SettingPaths.SP_FINISHING_REINFORCE);
                ISetting punch = sUpdate.getSetting(SettingPaths.SP_FINISHING_PUNCH);
                ISetting foldBindingEdge =
                    sUpdate.getSetting(SettingPaths.SP_FINISHING_FOLD_BINDING_EDGE);
                ISetting depositFolded = sUpdate.getSetting(SettingPaths.SP_DELIVERY_DEPOSIT_FOLDED);
                ISetting depositUnfolded =
                    sUpdate.getSetting(SettingPaths.SP_DELIVERY_DEPOSIT_UNFOLDED);
                ISetting rotate = sUpdate.getSetting(SettingPaths.SP_TRANSFORMATIONS_ROTATE);
                ISetting zoom = sUpdate.getSetting(SettingPaths.SP_TRANSFORMATIONS_ZOOM);

                folder.setNearestValidValue(masterUpdate.getSettingValue());

                //Adapter methods
                adaptHighVolumeStacker((Folder)folder, (CDT)cdt, (HVS)hvs);
                adaptCopyDeliveryTray((Folder)folder, (HVS)hvs, (CDT)cdt);
                adaptLowerOutput((Folder)folder, (LowerOutput)lowerOutput);
                adaptReinforcement((Folder)folder, (Reinforcement)reinforcement);
                adaptPunchUnit((Folder)folder, (PunchUnit)punchUnit);
                adaptBelts((Folder)folder, (PunchUnit)punchUnit, (Belts)belts);
                adaptFold((Folder)folder, (Fold)fold);
                adaptReinforce((Reinforcement)reinforcement, (Fold)fold, (Reinforce)reinforce);
                // adaptPunch reads the binding edge before adaptFoldBindingEdge recomputes it in
                // the next call, and adaptFoldBindingEdge then sizes the edge width from the punch
                // just decided.
                adaptPunch(
                    (PunchUnit)punchUnit,
                    (FoldBindingEdge)foldBindingEdge,
                    (Fold)fold,
                    (Reinforce)reinforce,
                    (Punch)punch);
                adaptFoldBindingEdge(
                    (Fold)fold,
                    (Reinforce)reinforce,
                    (Punch)punch,
                    (FoldBindingEdge)foldBindingEdge);
                adaptDepositFolded((Belts)belts, (Fold)fold, (Punch)punch, (DepositFolded)depositFolded);
                adaptDepositUnfolded(
                    (CDT)cdt,
                    (HVS)hvs,
                    (LowerOutput)lowerOutput,
                    (Fold)fold,
                    (DepositUnfolded)depositUnfolded);
                adaptRotate((Zoom)zoom, (Fold)fold, (Rotate)rotate);

                // Zoom is read only for its zoom-down method and is not returned.
                sRet.setSetting(folder);
                sRet.setSetting(cdt);
                sRet.setSetting(hvs);
                sRet.setSetting(lowerOutput);
                sRet.setSetting(reinforcement);
                sRet.setSetting(punchUnit);
                sRet.setSetting(belts);
                sRet.setSetting(fold);
                sRet.setSetting(foldBindingEdge);
                sRet.setSetting(reinforce);
                sRet.setSetting(punch);
                sRet.setSetting(depositFolded);
                sRet.setSetting(depositUnfolded);
                sRet.setSetting(rotate);
            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

    //A copy delivery tray hides the High Volume Stacker.
    private final class CdtAgent implements DependencyAgent {
        /**
         * Only HVS and the unfolded deposit depend on CDT here; folder, lower output and fold are
         * read as inputs and are not returned.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {
                ISetting cdt = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_CDT);
                ISetting hvs = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_HVS);
                ISetting folder = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_FOLDER);
                ISetting lowerOutput =
                    sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_LOWER_OUTPUT);
                ISetting fold = sUpdate.getSetting(SettingPaths.SP_FINISHING_FOLD);
                ISetting depositUnfolded =
                    sUpdate.getSetting(SettingPaths.SP_DELIVERY_DEPOSIT_UNFOLDED);

                cdt.setNearestValidValue(masterUpdate.getSettingValue());

                //Adapter method
                adaptHighVolumeStacker((Folder)folder, (CDT)cdt, (HVS)hvs);
                adaptDepositUnfolded(
                    (CDT)cdt,
                    (HVS)hvs,
                    (LowerOutput)lowerOutput,
                    (Fold)fold,
                    (DepositUnfolded)depositUnfolded);

                sRet.setSetting(cdt);
                sRet.setSetting(hvs);
                sRet.setSetting(depositUnfolded);

            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

    //A High Volume Stacker hides the copy delivery tray.
    private final class HvsAgent implements DependencyAgent {
        /**
         * Mirror of CdtAgent: the new HVS value reshapes CDT, then the unfolded deposit is chosen
         * from both.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {
                ISetting cdt = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_CDT);
                ISetting hvs = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_HVS);
                ISetting folder = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_FOLDER);
                ISetting lowerOutput =
                    sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_LOWER_OUTPUT);
                ISetting fold = sUpdate.getSetting(SettingPaths.SP_FINISHING_FOLD);
                ISetting depositUnfolded =
                    sUpdate.getSetting(SettingPaths.SP_DELIVERY_DEPOSIT_UNFOLDED);

                hvs.setNearestValidValue(masterUpdate.getSettingValue());

                //Adapter method
                adaptCopyDeliveryTray((Folder)folder, (HVS)hvs, (CDT)cdt);
                adaptDepositUnfolded(
                    (CDT)cdt,
                    (HVS)hvs,
                    (LowerOutput)lowerOutput,
                    (Fold)fold,
                    (DepositUnfolded)depositUnfolded);

                sRet.setSetting(hvs);
                sRet.setSetting(cdt);
                sRet.setSetting(depositUnfolded);

            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

    //The lower output adapts the unfolded deposit.
    private final class LowerOutputAgent implements DependencyAgent {
        /**
         * Lower output feeds only the unfolded deposit; CDT, HVS and fold are inputs.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {
                ISetting lowerOutput =
                    sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_LOWER_OUTPUT);
                ISetting cdt = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_CDT);
                ISetting hvs = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_HVS);
                ISetting fold = sUpdate.getSetting(SettingPaths.SP_FINISHING_FOLD);
                ISetting depositUnfolded =
                    sUpdate.getSetting(SettingPaths.SP_DELIVERY_DEPOSIT_UNFOLDED);

                lowerOutput.setNearestValidValue(masterUpdate.getSettingValue());

                //Adapter method
                adaptDepositUnfolded(
                    (CDT)cdt,
                    (HVS)hvs,
                    (LowerOutput)lowerOutput,
                    (Fold)fold,
                    (DepositUnfolded)depositUnfolded);

                sRet.setSetting(lowerOutput);
                sRet.setSetting(depositUnfolded);

            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

    //An agent to deal with the appearance of the reinforce setting.
    private final class ReinforcementAgent implements DependencyAgent {
        /**
         * The finishing chain runs in dependency order: reinforce, then punch (which reads
         * reinforce), then the binding edge (which reads reinforce and punch), then the folded
         * deposit (which reads punch and belts).
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {
                ISetting reinforcement =
                    sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_REINFORCEMENT);
                ISetting punchUnit = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_PUNCH_UNIT);
                ISetting belts = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_BELTS);
                ISetting fold = sUpdate.getSetting(SettingPaths.SP_FINISHING_FOLD);
                ISetting reinforce = sUpdate.getSetting(SettingPaths.SP_FINISHING_REINFORCE);
                ISetting punch = sUpdate.getSetting(SettingPaths.SP_FINISHING_PUNCH);
                ISetting foldBindingEdge =
                    sUpdate.getSetting(SettingPaths.SP_FINISHING_FOLD_BINDING_EDGE);
                ISetting depositFolded = sUpdate.getSetting(SettingPaths.SP_DELIVERY_DEPOSIT_FOLDED);

                reinforcement.setNearestValidValue(masterUpdate.getSettingValue());

                //Adapter method
                adaptReinforce((Reinforcement)reinforcement, (Fold)fold, (Reinforce)reinforce);

                adaptPunch(
                    (PunchUnit)punchUnit,
                    (FoldBindingEdge)foldBindingEdge,
                    (Fold)fold,
                    (Reinforce)reinforce,
                    (Punch)punch);
                adaptFoldBindingEdge(
                    (Fold)fold,
                    (Reinforce)reinforce,
                    (Punch)punch,
                    (FoldBindingEdge)foldBindingEdge);
                adaptDepositFolded((Belts)belts, (Fold)fold, (Punch)punch, (DepositFolded)depositFolded);

                sRet.setSetting(reinforcement);
                sRet.setSetting(reinforce);
                sRet.setSetting(punch);
                sRet.setSetting(foldBindingEdge);
                sRet.setSetting(depositFolded);
            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

    //An agent to deal with the changes of the Punch Unit.
    private final class PunchUnitAgent implements DependencyAgent {
        /**
         * Belts are re-ranged first, because adaptDepositFolded at the end reads both the belts
         * domain and its count.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {
                ISetting folder = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_FOLDER);
                ISetting punchUnit = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_PUNCH_UNIT);
                ISetting belts = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_BELTS);
                ISetting fold = sUpdate.getSetting(SettingPaths.SP_FINISHING_FOLD);
                ISetting reinforce = sUpdate.getSetting(SettingPaths.SP_FINISHING_REINFORCE);
                ISetting punch = sUpdate.getSetting(SettingPaths.SP_FINISHING_PUNCH);
                ISetting foldBindingEdge =
                    sUpdate.getSetting(SettingPaths.SP_FINISHING_FOLD_BINDING_EDGE);
                ISetting depositFolded = sUpdate.getSetting(SettingPaths.SP_DELIVERY_DEPOSIT_FOLDED);

                punchUnit.setNearestValidValue(masterUpdate.getSettingValue());

                //Adapter method
                adaptBelts((Folder)folder, (PunchUnit)punchUnit, (Belts)belts);
                adaptPunch(
                    (PunchUnit)punchUnit,
                    (FoldBindingEdge)foldBindingEdge,
                    (Fold)fold,
                    (Reinforce)reinforce,
                    (Punch)punch);
                adaptFoldBindingEdge(
                    (Fold)fold,
                    (Reinforce)reinforce,
                    (Punch)punch,
                    (FoldBindingEdge)foldBindingEdge);
                adaptDepositFolded((Belts)belts, (Fold)fold, (Punch)punch, (DepositFolded)depositFolded);

                sRet.setSetting(punchUnit);
                sRet.setSetting(belts);
                sRet.setSetting(punch);
                sRet.setSetting(foldBindingEdge);
                sRet.setSetting(depositFolded);
            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

    //An agent to deal with the changes of the Belts; they adapt the folded deposit.
    private final class BeltsAgent implements DependencyAgent {
        /**
         * Example: belts set to 1 under VD_OPTIONS_BELTS_0_1 with punch off gives hasStacker true,
         * hasSingleBelt true and VD_DELIVERY_DEPOSIT_FOLDED_SINGLE_BELT.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {
                ISetting belts = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_BELTS);
                ISetting fold = sUpdate.getSetting(SettingPaths.SP_FINISHING_FOLD);
                ISetting depositFolded = sUpdate.getSetting(SettingPaths.SP_DELIVERY_DEPOSIT_FOLDED);
                ISetting punch = sUpdate.getSetting(SettingPaths.SP_FINISHING_PUNCH);

                belts.setNearestValidValue(masterUpdate.getSettingValue());

                //Adapter method
                adaptDepositFolded((Belts)belts, (Fold)fold, (Punch)punch, (DepositFolded)depositFolded);

                sRet.setSetting(belts);
                sRet.setSetting(depositFolded);

            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

    //Agent responsible to modify the printerColorMode.
    private final class PrinterColorModeAgent implements DependencyAgent {
        /**
         * Only SettingSetException is caught here; the adaptColorFeel overload used declares no
         * exceptions.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {
                ISetting printerColorMode =
                    sUpdate.getSetting(SettingPaths.SP_GENERAL_PRINTER_COLOR_MODE);
                ISetting colorFeel = sUpdate.getSetting(SettingPaths.SP_COLOR_COLOR_FEEL);

                printerColorMode.setNearestValidValue(masterUpdate.getSettingValue());
                //Adapter method
                adaptColorFeel((PrinterColorMode)printerColorMode, (ColorFeel)colorFeel);

                sRet.setSetting(printerColorMode);
                sRet.setSetting(colorFeel);

            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            }

            return sRet;
        }
    }

    //Agent for any modification on the MediaSource
    private final class MediaSourceAgent implements DependencyAgent {
        /**
         * Type is adapted before size because adaptMediaSize reads the type, and zoom comes after
         * size because adaptZoom reads the size value.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {
                ISetting mediaSource = sUpdate.getSetting(SettingPaths.SP_MEDIA_MEDIA_SOURCE);
                ISetting mediaSize = sUpdate.getSetting(SettingPaths.SP_MEDIA_MEDIA_SIZE);
                ISetting mediaType = sUpdate.getSetting(SettingPaths.SP_MEDIA_MEDIA_TYPE);
                ISetting cutMethod = sUpdate.getSetting(SettingPaths.SP_FINISHING_CUT_METHOD);
                ISetting zoom = sUpdate.getSetting(SettingPaths.SP_TRANSFORMATIONS_ZOOM);

                mediaSource.setNearestValidValue(masterUpdate.getSettingValue());
                //Adapter method
                adaptMediaType((MediaSource)mediaSource, (MediaType)mediaType);
                adaptMediaSize((MediaSource)mediaSource, (MediaType)mediaType, (MediaSize)mediaSize);
                adaptZoom((MediaSource)mediaSource, (MediaSize)mediaSize, (Zoom)zoom);
                adaptCutMethod((MediaSource)mediaSource, (CutMethod)cutMethod);

                sRet.setSetting(mediaSource);
                sRet.setSetting(mediaSize);
                sRet.setSetting(mediaType);
                sRet.setSetting(cutMethod);
                sRet.setSetting(zoom);
            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

    //Agent for any modification on the MediaType
    private final class MediaTypeAgent implements DependencyAgent {
        /**
         * A new media type changes only the allowed sizes; for example, VELLUM selects the vellum
         * size domain when the source is not ROLL or TRAY.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {
                ISetting mediaSource = sUpdate.getSetting(SettingPaths.SP_MEDIA_MEDIA_SOURCE);
                ISetting mediaType = sUpdate.getSetting(SettingPaths.SP_MEDIA_MEDIA_TYPE);
                ISetting mediaSize = sUpdate.getSetting(SettingPaths.SP_MEDIA_MEDIA_SIZE);

                mediaType.setNearestValidValue(masterUpdate.getSettingValue());
                //Adapter method
                adaptMediaSize((MediaSource)mediaSource, (MediaType)mediaType, (MediaSize)mediaSize);

                sRet.setSetting(mediaType);
                sRet.setSetting(mediaSize);
            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

    //Agent for any modification on the MediaSize
    private final class MediaSizeAgent implements DependencyAgent {
        /**
         * A size change can move zoom off TO_MEDIA_SIZE when the new size is AUTO.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {
                ISetting mediaSource = sUpdate.getSetting(SettingPaths.SP_MEDIA_MEDIA_SOURCE);
                ISetting mediaSize = sUpdate.getSetting(SettingPaths.SP_MEDIA_MEDIA_SIZE);
                ISetting zoom = sUpdate.getSetting(SettingPaths.SP_TRANSFORMATIONS_ZOOM);

                mediaSize.setNearestValidValue(masterUpdate.getSettingValue());
                //Adapter method
                adaptZoom((MediaSource)mediaSource, (MediaSize)mediaSize, (Zoom)zoom);

                sRet.setSetting(mediaSize);
                sRet.setSetting(zoom);
            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

    //Fold agent .
    private final class FoldAgent implements DependencyAgent {
        /**
         * Same finishing chain as ReinforcementAgent, followed by both deposits and rotate; the
         * device options are inputs only and are not returned.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {
                ISetting fold = sUpdate.getSetting(SettingPaths.SP_FINISHING_FOLD);
                ISetting cdt = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_CDT);
                ISetting hvs = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_HVS);
                ISetting lowerOutput =
                    sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_LOWER_OUTPUT);
                ISetting reinforcement =
                    sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_REINFORCEMENT);
                ISetting punchUnit = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_PUNCH_UNIT);
                ISetting belts = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_BELTS);
                ISetting reinforce = sUpdate.getSetting(SettingPaths.SP_FINISHING_REINFORCE);
                ISetting punch = sUpdate.getSetting(SettingPaths.SP_FINISHING_PUNCH);
                ISetting foldBindingEdge =
                    sUpdate.getSetting(SettingPaths.SP_FINISHING_FOLD_BINDING_EDGE);
                ISetting depositFolded = sUpdate.getSetting(SettingPaths.SP_DELIVERY_DEPOSIT_FOLDED);
                ISetting depositUnfolded =
                    sUpdate.getSetting(SettingPaths.SP_DELIVERY_DEPOSIT_UNFOLDED);
                ISetting rotate = sUpdate.getSetting(SettingPaths.SP_TRANSFORMATIONS_ROTATE);
                ISetting zoom = sUpdate.getSetting(SettingPaths.SP_TRANSFORMATIONS_ZOOM);

                fold.setNearestValidValue(masterUpdate.getSettingValue());

                //Adapter method
                adaptReinforce((Reinforcement)reinforcement, (Fold)fold, (Reinforce)reinforce);

                adaptPunch(
                    (PunchUnit)punchUnit,
                    (FoldBindingEdge)foldBindingEdge,
                    (Fold)fold,
                    (Reinforce)reinforce,
                    (Punch)punch);
                adaptFoldBindingEdge(
                    (Fold)fold,
                    (Reinforce)reinforce,
                    (Punch)punch,
                    (FoldBindingEdge)foldBindingEdge);
                adaptDepositFolded((Belts)belts, (Fold)fold, (Punch)punch, (DepositFolded)depositFolded);
                adaptDepositUnfolded(
                    (CDT)cdt,
                    (HVS)hvs,
                    (LowerOutput)lowerOutput,
                    (Fold)fold,
                    (DepositUnfolded)depositUnfolded);
                adaptRotate((Zoom)zoom, (Fold)fold, (Rotate)rotate);

                sRet.setSetting(fold);
                sRet.setSetting(reinforce);
                sRet.setSetting(punch);
                sRet.setSetting(foldBindingEdge);
                sRet.setSetting(depositFolded);
                sRet.setSetting(depositUnfolded);
                sRet.setSetting(rotate);
            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

    //Reinforce agent .
    private final class ReinforceAgent implements DependencyAgent {
        /**
         * Reinforce is the master here, so the chain starts at adaptPunch.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {
                ISetting reinforce = sUpdate.getSetting(SettingPaths.SP_FINISHING_REINFORCE);
                ISetting punchUnit = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_PUNCH_UNIT);
                ISetting belts = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_BELTS);
                ISetting fold = sUpdate.getSetting(SettingPaths.SP_FINISHING_FOLD);
                ISetting punch = sUpdate.getSetting(SettingPaths.SP_FINISHING_PUNCH);
                ISetting foldBindingEdge =
                    sUpdate.getSetting(SettingPaths.SP_FINISHING_FOLD_BINDING_EDGE);
                ISetting depositFolded = sUpdate.getSetting(SettingPaths.SP_DELIVERY_DEPOSIT_FOLDED);

                reinforce.setNearestValidValue(masterUpdate.getSettingValue());

                adaptPunch(
                    (PunchUnit)punchUnit,
                    (FoldBindingEdge)foldBindingEdge,
                    (Fold)fold,
                    (Reinforce)reinforce,
                    (Punch)punch);
                adaptFoldBindingEdge(
                    (Fold)fold,
                    (Reinforce)reinforce,
                    (Punch)punch,
                    (FoldBindingEdge)foldBindingEdge);
                adaptDepositFolded((Belts)belts, (Fold)fold, (Punch)punch, (DepositFolded)depositFolded);

                sRet.setSetting(reinforce);
                sRet.setSetting(punch);
                sRet.setSetting(foldBindingEdge);
                sRet.setSetting(depositFolded);

            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

    //Punch agent .
    private final class PunchAgent implements DependencyAgent {
        /**
         * Punch feeds the binding edge width and the folded deposit's stacker flag.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {
                ISetting punch = sUpdate.getSetting(SettingPaths.SP_FINISHING_PUNCH);
                ISetting belts = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_BELTS);
                ISetting fold = sUpdate.getSetting(SettingPaths.SP_FINISHING_FOLD);
                ISetting reinforce = sUpdate.getSetting(SettingPaths.SP_FINISHING_REINFORCE);
                ISetting foldBindingEdge =
                    sUpdate.getSetting(SettingPaths.SP_FINISHING_FOLD_BINDING_EDGE);
                ISetting depositFolded = sUpdate.getSetting(SettingPaths.SP_DELIVERY_DEPOSIT_FOLDED);

                punch.setNearestValidValue(masterUpdate.getSettingValue());

                adaptFoldBindingEdge(
                    (Fold)fold,
                    (Reinforce)reinforce,
                    (Punch)punch,
                    (FoldBindingEdge)foldBindingEdge);
                adaptDepositFolded((Belts)belts, (Fold)fold, (Punch)punch, (DepositFolded)depositFolded);

                sRet.setSetting(punch);
                sRet.setSetting(foldBindingEdge);
                sRet.setSetting(depositFolded);
            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

    //FoldBindingEdge agent .
    private final class FoldBindingEdgeAgent implements DependencyAgent {
        /**
         * The binding edge gates punch in adaptPunch. Fold and reinforce are read as inputs and
         * are also placed in the result.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {

                ISetting punch = sUpdate.getSetting(SettingPaths.SP_FINISHING_PUNCH);
                ISetting foldBindingEdge =
                    sUpdate.getSetting(SettingPaths.SP_FINISHING_FOLD_BINDING_EDGE);
                ISetting punchUnit = sUpdate.getSetting(DeviceSettingPaths.SP_OPTIONS_PUNCH_UNIT);
                ISetting fold = sUpdate.getSetting(SettingPaths.SP_FINISHING_FOLD);
                ISetting reinforce = sUpdate.getSetting(SettingPaths.SP_FINISHING_REINFORCE);
                foldBindingEdge.setNearestValidValue(masterUpdate.getSettingValue());
                adaptPunch(
                    (PunchUnit)punchUnit,
                    (FoldBindingEdge)foldBindingEdge,
                    (Fold)fold,
                    (Reinforce)reinforce,
                    (Punch)punch);

                sRet.setSetting(fold);
                sRet.setSetting(reinforce);
                sRet.setSetting(punch);
                sRet.setSetting(foldBindingEdge);
            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

    //Emulation agent .
    private final class EmulationAgent implements DependencyAgent {
        /**
         * Emulation is added to the result right after it changes, but a later setting exception
         * still empties the whole result. adaptColorFeel catches its own exceptions, so the color
         * feel step never triggers that revert.
         */
        public SettingSet setValue(SettingSet sUpdate, SettingDescription masterUpdate) {
            SettingSet sRet = new SettingSet();
            try {

                ISetting emulation = sUpdate.getSetting(SettingPaths.SP_EMULATION_EMULATION);

                emulation.setNearestValidValue(masterUpdate.getSettingValue());
                sRet.setSetting(emulation);

                // adapt the Pen Mode
                ISetting penMode = sUpdate.getSetting(SettingPaths.SP_PENS_PEN_MODE);
                adaptPenMode((Emulation)emulation, (PenMode)penMode);
                sRet.setSetting(penMode);

                // adapt the print area
                ISetting printArea = sUpdate.getSetting(SettingPaths.SP_LAYOUT_PRINT_AREA);
                adaptPrintArea((Emulation)emulation, (PrintArea)printArea);
                sRet.setSetting(printArea);

                ISetting colorFeel = sUpdate.getSetting(SettingPaths.SP_COLOR_COLOR_FEEL);
                adaptColorFeel((Emulation)emulation, (ColorFeel)colorFeel);
                sRet.setSetting(colorFeel);

            } catch (SettingSetException ex) {
                Log.logError(this, ex.toString());
                //Revert all changes.
                sRet.removeAllSettings();
            } catch (SettingException e) {
                Log.logError(this, e.toString());
                sRet.removeAllSettings();
            }
            return sRet;
        }
    }

}
