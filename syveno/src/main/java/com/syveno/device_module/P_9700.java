/*
 * Builds the settings model for one device, the one whose getModel returns IDeviceModels.P9700, by
 * adapting the settings of its parent P_9600_R2. A class-wide template is taken from the parent's
 * template and re-initialised once in the static block, which sets the value domain and
 * applicability of options, job accounting, emulation, stamp, layout strips, media, pens and
 * transformations. Each device built by the public constructor receives a clone of that template.
 * Overridden hooks then adjust the copy delivery tray, fold binding edge, folded deposit,
 * emulation, media type and rotation domains, and getP9700Template passes a clone of the template
 * on to subclasses such as P_9800.
 */
package com.syveno.device_module;

import com.syveno.device_module.device.CDT;
import com.syveno.device_module.device.Folder;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.finishing.Fold;
import com.syveno.setting_module.finishing.FoldBindingEdge;
import com.syveno.setting_module.finishing.Punch;
import com.syveno.setting_module.finishing.Reinforce;
import com.syveno.util.ConstantString;

/**
 * Inherits all behaviour from P_9600_R2 except the settings template and the hooks overridden
 * below.
 */
public class P_9700 extends P_9600_R2 {
	//------------------- static settings template -------------------
	private static final SettingSet P_9700_TEMPLATE = P_9600_R2.getP9600R2Template();

	//------------------- cached setting classes, loaded lazily by name -------------------
	static Class jobUserIdClass;
	/**
	 * Each field is null when the static block starts, because none has an initializer; the
	 * ternary at each lookup fills it on first use, so sizeXClass and sizeYClass, read several
	 * times, are loaded only once.
	 */
	static Class jobAccountIdClass;
	static Class plotterTypeClass;
	static Class mergeHpglClass;
	static Class mergeHpgl2Class;
	static Class mergeCalcompClass;
	static Class stampNumberClass;
	static Class stampPositionClass;
	static Class stampFontSizeClass;
	static Class stampGreyScaleClass;
	static Class sizeYClass;
	static Class sizeXClass;
	static Class rollNumberClass;
	static Class trayNumberClass;
	static Class mediaWeightClass;
	static Class monochromePensClass;
	
	static {
		// Every init call takes a value domain and an applicability flag; within each group the
		// sub-settings are initialised before their parent setting, and that order holds
		// throughout the block.
		try {
			//adaption:
			P_9700_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_ROLLS).init(ValueDomainsOptions.VD_OPTIONS_ROLLS_2_3, ISetting.APPLICABLE_AND_VISIBLE);
			// Trays get the 0_0 domain and are never applicable, matching the media source below,
			// which offers neither roll nor tray number.
			P_9700_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_TRAYS).init(ValueDomainsOptions.VD_OPTIONS_TRAYS_0_0, ISetting.NEVER_APPLICABLE);
			P_9700_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_CDT).init(ValueDomainsOptions.VD_OPTIONS_CDT_ALWAYS, ISetting.APPLICABLE_AND_VISIBLE);
			P_9700_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_LOWER_OUTPUT).init(ValueDomainsOptions.VD_OPTIONS_LOWER_OUTPUT_YES_NO, ISetting.APPLICABLE_AND_VISIBLE);
			P_9700_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_PUNCH_UNIT).init(ValueDomainsOptions.VD_OPTIONS_PUNCH_UNIT_YES_NO, ISetting.APPLICABLE_BUT_NOT_VISIBLE);
			P_9700_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_BELTS).init(ValueDomainsOptions.VD_OPTIONS_BELTS_0_2, ISetting.APPLICABLE_BUT_NOT_VISIBLE);
			// Job accounting is switched off as a whole: the user id, the account id and the
			// parent setting are all marked not applicable, and the parent's domain is always off.
			ISetting jobAccountingSetting = P_9700_TEMPLATE.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING);
			// Sub-settings are looked up by their Class object, so the class named here must be
			// loadable or loadClass throws NoClassDefFoundError.
			ISetting jobUserId = jobAccountingSetting.getSubSetting(jobUserIdClass == null ? (jobUserIdClass = loadClass("com.syveno.setting_module.job_settings.JobUserId")) : jobUserIdClass);
			ISetting jobAccountId = jobAccountingSetting.getSubSetting(jobAccountIdClass == null ? (jobAccountIdClass = loadClass("com.syveno.setting_module.job_settings.JobAccountId")) : jobAccountIdClass);
			jobUserId.init(ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_USER_ID, ISetting.NOT_APPLICABLE);
			jobAccountId.init(ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_ACCOUNTING_ID, ISetting.NOT_APPLICABLE);
			jobAccountingSetting.init(ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_ACCOUNTING_ALWAYS_OFF, ISetting.NOT_APPLICABLE);
			P_9700_TEMPLATE.getSetting(SettingPaths.SP_DELIVERY_DEPOSIT_UNFOLDED).init(ValueDomainsDelivery.VD_DELIVERY_DEPOSIT_UNFOLDED_CDT_ONLY, ISetting.APPLICABLE_AND_VISIBLE);
			P_9700_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT).init(ValueDomainsOptions.VD_OPTIONS_POSTSCRIPT_NONE, ISetting.NEVER_APPLICABLE);
			// All four emulation sub-settings become never applicable, while the emulation choice
			// itself stays visible, with a domain that excludes PostScript by default.
			ISetting emulationSetting = P_9700_TEMPLATE.getSetting(SettingPaths.SP_EMULATION_EMULATION);
			ISetting plotterType = emulationSetting.getSubSetting(plotterTypeClass == null ? (plotterTypeClass = loadClass("com.syveno.setting_module.emulation.PlotterType")) : plotterTypeClass);
			ISetting mergeHPGL = emulationSetting.getSubSetting(mergeHpglClass == null ? (mergeHpglClass = loadClass("com.syveno.setting_module.emulation.Merge_HPGL")) : mergeHpglClass);
			ISetting mergeHPGL2 = emulationSetting.getSubSetting(mergeHpgl2Class == null ? (mergeHpgl2Class = loadClass("com.syveno.setting_module.emulation.Merge_HPGL2")) : mergeHpgl2Class);
			ISetting mergeCalcomp = emulationSetting.getSubSetting(mergeCalcompClass == null ? (mergeCalcompClass = loadClass("com.syveno.setting_module.emulation.Merge_Calcomp")) : mergeCalcompClass);
			plotterType.init(ValueDomainsEmulation.VD_EMULATION_PLOTTER_TYPE, ISetting.NEVER_APPLICABLE);
			mergeHPGL.init(ValueDomainsEmulation.VD_EMULATION_MERGE_HPGL, ISetting.NEVER_APPLICABLE);
			mergeHPGL2.init(ValueDomainsEmulation.VD_EMULATION_MERGE_HPGL2, ISetting.NEVER_APPLICABLE);
			mergeCalcomp.init(ValueDomainsEmulation.VD_EMULATION_MERGE_CALCOMP, ISetting.NEVER_APPLICABLE);
			emulationSetting.init(ValueDomainsEmulation.VD_EMULATION_EMULATION_NO_EDMICS_NO_NIRS_NO_PDF_NO_PS, ISetting.APPLICABLE_AND_VISIBLE);
			// The stamp can be switched on and off by the user, but its number, position, font
			// size and grey scale are applicable without being visible.
			ISetting generalStampSetting = P_9700_TEMPLATE.getSetting(SettingPaths.SP_GENERAL_STAMP);
			ISetting stampNumber = generalStampSetting.getSubSetting(stampNumberClass == null ? (stampNumberClass = loadClass("com.syveno.setting_module.general.StampNumber")) : stampNumberClass);
			ISetting stampPosition = generalStampSetting.getSubSetting(stampPositionClass == null ? (stampPositionClass = loadClass("com.syveno.setting_module.general.StampPosition")) : stampPositionClass);
			ISetting stampFontSize = generalStampSetting.getSubSetting(stampFontSizeClass == null ? (stampFontSizeClass = loadClass("com.syveno.setting_module.general.StampFontSize")) : stampFontSizeClass);
			ISetting stampGreyScale = generalStampSetting.getSubSetting(stampGreyScaleClass == null ? (stampGreyScaleClass = loadClass("com.syveno.setting_module.general.StampGreyScale")) : stampGreyScaleClass);
			stampNumber.init(ValueDomainsGeneral.VD_GENERAL_STAMP_NUMBER, ISetting.APPLICABLE_BUT_NOT_VISIBLE);
			stampPosition.init(ValueDomainsGeneral.VD_GENERAL_STAMP_POSITION, ISetting.APPLICABLE_BUT_NOT_VISIBLE);
			stampFontSize.init(ValueDomainsGeneral.VD_GENERAL_STAMP_FONT_SIZE, ISetting.APPLICABLE_BUT_NOT_VISIBLE);
			stampGreyScale.init(ValueDomainsGeneral.VD_GENERAL_STAMP_GREY_SCALE, ISetting.APPLICABLE_BUT_NOT_VISIBLE);
			generalStampSetting.init(ValueDomainsGeneral.VD_GENERAL_STAMP_ON_OFF, ISetting.APPLICABLE_AND_VISIBLE);		
			// The first lookup of sizeYClass happens here, inside a chained call on the cut
			// method; the leading and trailing strip lookups below reuse the cached class.
			P_9700_TEMPLATE.getSetting(SettingPaths.SP_FINISHING_CUT_METHOD).getSubSetting(sizeYClass == null ? (sizeYClass = loadClass("com.syveno.setting_module.general.SizeY")) : sizeYClass).init(ValueDomainsFinishing.VD_FINISHING_CUSTOM_CUT_SIZE_210_15000, ISetting.APPLICABLE_BUT_NOT_VISIBLE);
			P_9700_TEMPLATE.getSetting(SettingPaths.SP_FINISHING_PUNCH).init(ValueDomainsFinishing.VD_FINISHING_PUNCH, ISetting.NOT_APPLICABLE);
			P_9700_TEMPLATE.getSetting(SettingPaths.SP_LAYOUT_ALIGNMENT).init(ValueDomainsLayout.VD_LAYOUT_ALIGNMENT_CENTER_AND_CORNERS, ISetting.APPLICABLE_AND_VISIBLE);
			// For both strips only the X size, the amount to add, stays visible; the Y size, the
			// amount to remove, is never applicable, matching the add-only domains of the parent
			// strip settings.
			ISetting leadingStrip = P_9700_TEMPLATE.getSetting(SettingPaths.SP_LAYOUT_LEADING_STRIP);
			ISetting leadingStripX = leadingStrip.getSubSetting(sizeXClass == null ? (sizeXClass = loadClass("com.syveno.setting_module.general.SizeX")) : sizeXClass);
			ISetting leadingStripY = leadingStrip.getSubSetting(sizeYClass == null ? (sizeYClass = loadClass("com.syveno.setting_module.general.SizeY")) : sizeYClass);
			leadingStripX.init(ValueDomainsLayout.VD_LAYOUT_ADD_LEADING_STRIP_0_100, ISetting.APPLICABLE_AND_VISIBLE);
			leadingStripY.init(ValueDomainsLayout.VD_LAYOUT_REMOVE_LEADING_STRIP_0_400, ISetting.NEVER_APPLICABLE);
			leadingStrip.init(ValueDomainsLayout.VD_LAYOUT_LEADING_STRIP_ADD_ONLY, ISetting.APPLICABLE_AND_VISIBLE);
			ISetting trailingStrip = P_9700_TEMPLATE.getSetting(SettingPaths.SP_LAYOUT_TRAILING_STRIP);
			ISetting trailingStripX = trailingStrip.getSubSetting(sizeXClass == null ? (sizeXClass = loadClass("com.syveno.setting_module.general.SizeX")) : sizeXClass);
			ISetting trailingStripY = trailingStrip.getSubSetting(sizeYClass == null ? (sizeYClass = loadClass("com.syveno.setting_module.general.SizeY")) : sizeYClass);
			trailingStripX.init(ValueDomainsLayout.VD_LAYOUT_ADD_TRAILING_STRIP_0_80, ISetting.APPLICABLE_AND_VISIBLE);
			trailingStripY.init(ValueDomainsLayout.VD_LAYOUT_REMOVE_TRAILING_STRIP_0_400, ISetting.NEVER_APPLICABLE);
			trailingStrip.init(ValueDomainsLayout.VD_LAYOUT_TRAILING_STRIP_ADD_ONLY, ISetting.APPLICABLE_AND_VISIBLE);
			ISetting mediaSource = P_9700_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_SOURCE);
			ISetting rollNumber = mediaSource.getSubSetting(rollNumberClass == null ? (rollNumberClass = loadClass("com.syveno.setting_module.media.RollNumber")) : rollNumberClass);
			ISetting trayNumber = mediaSource.getSubSetting(trayNumberClass == null ? (trayNumberClass = loadClass("com.syveno.setting_module.media.TrayNumber")) : trayNumberClass);
			rollNumber.init(ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_0_0, ISetting.NEVER_APPLICABLE);
			trayNumber.init(ValueDomainsMedia.VD_MEDIA_TRAY_NUMBER_0_0, ISetting.NEVER_APPLICABLE);
			mediaSource.init(ValueDomainsMedia.VD_MEDIA_MEDIA_SOURCE_NO_ROLL_NO_TRAY, ISetting.APPLICABLE_AND_VISIBLE);
			// Media weight is fixed to the plain 75 to 110 domain and is never applicable, and the
			// media type domain excludes vellum.
			ISetting mediaType = P_9700_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_TYPE);
			ISetting mediaWeight = mediaType.getSubSetting(mediaWeightClass == null ? (mediaWeightClass = loadClass("com.syveno.setting_module.media.MediaWeight")) : mediaWeightClass);
			mediaWeight.init(ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_PLAIN_75_110, ISetting.NEVER_APPLICABLE);
			mediaType.init(ValueDomainsMedia.VD_MEDIA_MEDIA_TYPE_NO_VELLUM, ISetting.APPLICABLE_AND_VISIBLE);
			// The pen mode's monochrome pens sub-setting is applicable but hidden.
			P_9700_TEMPLATE.getSetting(SettingPaths.SP_PENS_PEN_MODE).getSubSetting(monochromePensClass == null ? (monochromePensClass = loadClass("com.syveno.setting_module.pens.MonochromePens")) : monochromePensClass).init(ValueDomainsPens.VD_PENS_MONOCHROME_PENS_FBBS, ISetting.APPLICABLE_BUT_NOT_VISIBLE);
			P_9700_TEMPLATE.getSetting(SettingPaths.SP_TRANSFORMATIONS_ROTATE).init(ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE_AND_AUTO_PRODUCTIVE, ISetting.APPLICABLE_AND_VISIBLE);
			P_9700_TEMPLATE.getSetting(SettingPaths.SP_TRANSFORMATIONS_MIRROR).init(ValueDomainsTransformations.VD_TRANSFORMATIONS_MIRROR_HORIZONTAL_AND_VERTICAL, ISetting.APPLICABLE_AND_VISIBLE);
		}
		catch (SettingSetException sse) {
			// Rethrowing as an unchecked exception during class initialisation makes the JVM raise
			// ExceptionInInitializerError, so the class cannot be used; only the toString text
			// survives, with no cause attached.
			throw new IllegalStateException(sse.toString());
		}
		catch (SettingException se) {
			throw new IllegalStateException(se.toString());
		}
	}
	
	//------------------- instance settings -------------------
	public P_9700() {
		// Passes a clone rather than the shared template object to the protected constructor.
		this((SettingSet) P_9700_TEMPLATE.clone());
	}

	//------------------- simple getters -------------------
	public ConstantString getModel() {
		return IDeviceModels.P9700;
	}
	public int getTicketVersion() {
		// Fixed value for this model.
		return 1;
	}

	//------------------- constructors -------------------
	protected P_9700(SettingSet settings){
		// Subclasses such as P_9800 reach this with their own template clone, so the settings
		// object is chosen by the most derived class.
		super(settings);
	}

	//------------------- simple checks -------------------
	protected boolean hasIntegratedReceivingTray(){
		// Fixed answer for this model, consulted by the inherited logic.
		return false;
	}

	//------------------- central context adaptations -------------------
	protected void adaptCopyDeliveryTray(Folder folderSetting, CDT cdt) throws SettingException {
		//no copy delivery tray adaptation for this model
	}
	
	/**
	 * Lets the parent adapt first, then overrides its result: when punching is applicable and on,
	 * the binding edge domain becomes always on, replacing whatever the parent set.
	 */
	protected void adaptFoldBindingEdge(Fold fold, Reinforce reinforce, Punch punch, FoldBindingEdge foldBindingEdge) throws SettingException{
		super.adaptFoldBindingEdge(fold, reinforce, punch, foldBindingEdge);
		// The applicability check runs first, so the value is compared only for an applicable
		// punch setting.
		if (punch.isApplicable() && punch.getValue().equals(Punch.PUNCH_ON))
			foldBindingEdge.setValueDomainAndAdapt(ValueDomainsFinishing.VD_FINISHING_FOLD_BINDING_EDGE_ALWAYS_ON);
	}

	//------------------- Settings Template creating methods -------------------
	protected IValueDomain getDepositFoldedValueDomain(boolean duplex, boolean rotate, int mediumLength) {
		// Ignores the caller's duplex and rotate flags and always delegates with duplex true and
		// rotate false; only mediumLength is passed through, so a call with (false, true, 1189)
		// reaches the parent as (true, false, 1189).
		return super.getDepositFoldedValueDomain(true, false, mediumLength);
	}
	
	/**
	 * postScriptOn is ignored; only highQualityOption decides the domain, keeping PostScript when
	 * it is true and excluding it when it is false.
	 */
	protected IValueDomain getEmulationValueDomain(boolean highQualityOption, boolean postScriptOn) {
		return highQualityOption ?
				ValueDomainsEmulation.VD_EMULATION_EMULATION_NO_EDMICS_NO_NIRS_NO_PDF
				: ValueDomainsEmulation.VD_EMULATION_EMULATION_NO_EDMICS_NO_NIRS_NO_PDF_NO_PS;
	}
	
	protected IValueDomain getMediaTypeValueDomain() {
		// Always excludes vellum, the same domain the static block gives the media type template.
		return ValueDomainsMedia.VD_MEDIA_MEDIA_TYPE_NO_VELLUM;
	}
	protected IValueDomain getRotateValueDomain(boolean isFoldJobDetected) {
		// A detected fold job switches to the domain that adds the fold choice to the rotate and
		// auto-productive choices.
		return isFoldJobDetected ?
					ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE_AND_AUTO_PRODUCTIVE_AND_FOLD
					: ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE_AND_AUTO_PRODUCTIVE;				
	}

	/**
	 * Must be always a clone of {@link #P_9700_TEMPLATE}.
	 */
	protected static final SettingSet getP9700Template() {
		// Returning a clone lets a subclass re-initialise its own copy in its static block while
		// this class's template stays as adapted above.
		return (SettingSet) P_9700_TEMPLATE.clone();
	}

	//------------------- static helpers -------------------
	static Class loadClass(String className) {
		try {
			// Class.forName also initialises the named class, using the loader of this class.
			return Class.forName(className);
		}
		catch (ClassNotFoundException cnfe) {
			// Wrapping in an Error keeps loadClass free of a checked exception, so the static
			// block's catch clauses do not catch a missing class; it leaves class initialisation
			// as an Error.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
