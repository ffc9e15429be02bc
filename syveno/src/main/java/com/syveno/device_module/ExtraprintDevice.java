package com.syveno.device_module;

import com.syveno.device_module.device.Rolls;
import com.syveno.device_module.device.StampOption;
import com.syveno.device_module.device.Trays;
import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.AListSetting;
import com.syveno.setting_module.AListSettingItem;
import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.FloatValueRange;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetBrowser;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.general.Copies;
import com.syveno.setting_module.general.Flagsheet;
import com.syveno.setting_module.job_settings.JobCollate;
import com.syveno.setting_module.job_settings.JobCopies;
import com.syveno.setting_module.job_settings.JobFlagsheet;
import com.syveno.setting_module.job_settings.JobStampRotation;
import com.syveno.setting_module.job_settings.JobStamps;
import com.syveno.setting_module.media.MediaSource;
import com.syveno.setting_module.stamps.DocStampAnchor;
import com.syveno.setting_module.stamps.DocStampRotation;
import com.syveno.setting_module.stamps.DocStamps;
import com.syveno.util.Log;

/**
 * Extends an ADevice with flagsheet and stamp settings, adapts the 
 * dependencies between media, flagsheet and copies settings, 
 * and normalizes DocumentStamps and JobStamps.<p>
 * The following settings are supported:
 * <ul>
 * <li>{@link com.syveno.device_module.device.Rolls}</li>
 * <li>{@link com.syveno.device_module.device.Trays}</li>
 * <li>{@link com.syveno.device_module.device.StampOption}</li>
 * <li>{@link com.syveno.setting_module.job_settings.JobFlagsheet}</li>
 * <li>{@link com.syveno.setting_module.job_settings.JobCollate}</li>
 * <li>{@link com.syveno.setting_module.job_settings.JobCopies}</li>
 * <li>{@link com.syveno.setting_module.general.Flagsheet}</li>
 * <li>{@link com.syveno.setting_module.general.Copies}</li>
 * <li>{@link com.syveno.setting_module.media.MediaSource}</li>
 * </ul>
 */
public class ExtraprintDevice extends AExtraprintDevice {
	/** the template of the settings added by this device */
	private SettingSet mTemplate = new SettingSet();

	/**
	 * Constructor
	 * @param device the ADevice
	 */
	public ExtraprintDevice(ADevice device) {
		super(device);
		// The three template sets are merged before any normalizer or agent is registered, because
		// registration is routed by isExtraPrintSetting, which checks mTemplate; a path not yet in
		// the template would be registered on the underlying ADevice instead.
		mTemplate.mergeWith(createExtraprintJobSettings());
		mTemplate.mergeWith(createExtraprintDocumentSettings());
		mTemplate.mergeWith(createExtraprintDeviceOptions());
		putNormalizer(SettingPaths.SP_JOB_SETTINGS_JOB_FLAGSHEET, new JobFlagsheetNormalizer());
		putNormalizer(SettingPaths.SP_GENERAL_FLAGSHEET, new FlagsheetNormalizer());
		putNormalizer(SettingPaths.SP_DOC_SETTINGS_STAMPS, new DocumentStampsNormalizer());
		putNormalizer(SettingPaths.SP_JOB_SETTINGS_STAMPS, new JobStampsNormalizer());
		// Rolls and Trays are not in mTemplate, but isExtraPrintSetting accepts their setting
		// types anyway, so these agents land in this device's own agent map.
		putAgent(DeviceSettingPaths.SP_OPTIONS_ROLLS, new RollsAgent());
		putAgent(DeviceSettingPaths.SP_OPTIONS_TRAYS, new TraysAgent());
		putAgent(SettingPaths.SP_JOB_SETTINGS_JOB_COLLATE, new JobCollateAgent());
		putAgent(SettingPaths.SP_JOB_SETTINGS_JOB_FLAGSHEET, new JobFlagsheetAgent());
		putAgent(SettingPaths.SP_GENERAL_FLAGSHEET, new FlagsheetAgent());
		// Copies and JobCopies, like Rolls and Trays, are kept here by setting type rather than by
		// template content.
		putAgent(SettingPaths.SP_GENERAL_COPIES, new CopiesAgent());
		putAgent(SettingPaths.SP_JOB_SETTINGS_JOB_COPIES, new JobCopiesAgent());
		putAgent(DeviceSettingPaths.SP_OPTIONS_STAMPS, new StampOptionAgent());
} 

	/* ADevice */

	/**
	 * Gets the SettingSet of JobSetting values 
	 * for this ExtraprintDevice.
	 * @return the SettingSet of JobSetting values
	 */
	public SettingSet getJobSettings() {
		// The job settings this device adds are combined with the job settings of the wrapped
		// ADevice.
		SettingSet list = mTemplate.getSubSettingSet(SettingPaths.JOB_SETTINGS);
		list.mergeWith(mADevice.getJobSettings());
		return list;
	}


	/**
	 * Creates the SettingSet of ExtraprintJobSettings.
	 * The returned JobSettings include:
	 * <ul>
	 * <li>{@link com.syveno.setting_module.job_settings.JobStamps}
	 * <li>{@link com.syveno.setting_module.job_settings.JobFlagsheet JobFlagsheet}
	 * </ul> which includes:
	 * <ul>
	 * <li>{@link com.syveno.setting_module.job_settings.FlagsheetPosition FlagsheetPosition}
	 * <li>{@link com.syveno.setting_module.job_settings.FlagsheetRepeat FlagsheetRepeat}
	 * <li>{@link com.syveno.setting_module.job_settings.FlagsheetName FlagsheetName}
	 * <li>{@link com.syveno.setting_module.media.TrayNumber TrayNumber}
	 * <li>{@link com.syveno.setting_module.media.RollNumber RollNumber}
	 * <li>{@link com.syveno.setting_module.media.MediaSource MediaSource}
	 * </ul>
	 * @return the template SettingSet of ExtraprintJobSettings
	 */
	public SettingSet createExtraprintJobSettings() {
		// Builds the JobFlagsheet composite and the JobStamps list. The tray and roll numbers
		// start in the 0_0 domains until adaptJobFlagsheet gives them domains derived from the
		// Trays and Rolls counts.
		SettingSet template = new SettingSet();
		ASetting [] flagsheetChildren = new ASetting[] {
			ASetting.createSetting(
				clsFlagsheetPosition != null ? clsFlagsheetPosition : (clsFlagsheetPosition = loadClass("com.syveno.setting_module.job_settings.FlagsheetPosition")), 
				ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_FLAGSHEET_POSITION, 
				3),
			ASetting.createSetting(
				clsFlagsheetRepeat != null ? clsFlagsheetRepeat : (clsFlagsheetRepeat = loadClass("com.syveno.setting_module.job_settings.FlagsheetRepeat")), 
				ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_FLAGSHEET_REPEAT, 
				3),
			ASetting.createSetting(
				clsFlagsheetName != null ? clsFlagsheetName : (clsFlagsheetName = loadClass("com.syveno.setting_module.job_settings.FlagsheetName")), 
				ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_FLAGSHEET_NAME, 
				3),
			ASetting.createSetting(
				clsTrayNumber != null ? clsTrayNumber : (clsTrayNumber = loadClass("com.syveno.setting_module.media.TrayNumber")), 
				ValueDomainsMedia.VD_MEDIA_TRAY_NUMBER_0_0, 
				3),
			ASetting.createSetting(
				clsRollNumber != null ? clsRollNumber : (clsRollNumber = loadClass("com.syveno.setting_module.media.RollNumber")), 
				ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_0_0, 
				3),
			ASetting.createSetting(
				clsMediaSource != null ? clsMediaSource : (clsMediaSource = loadClass("com.syveno.setting_module.media.MediaSource")), 
				ValueDomainsMedia.VD_MEDIA_MEDIA_SOURCE, 
				3)};
		template.setSetting(ACompositeSetting.createSetting(
			clsJobFlagsheet != null ? clsJobFlagsheet : (clsJobFlagsheet = loadClass("com.syveno.setting_module.job_settings.JobFlagsheet")), 
			ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_FLAGSHEET, 
			3, 
			flagsheetChildren));
		// JobStamps is a list setting; each new entry is built from the template item set just
		// below.
		AListSetting stamps = (AListSetting)ASetting.createSetting(
			clsJobStamps != null ? clsJobStamps : (clsJobStamps = loadClass("com.syveno.setting_module.job_settings.JobStamps")), 
			ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS, 
			2);
		// The stamp template depends on the type of the wrapped ADevice, because the offset
		// domains differ per device.
		stamps.setTemplateSetting(createJobStamp());
		template.setSetting(stamps);
		return template;
	}


	/**
	 * Creates and returns the SettingSet of ExtraprintDocumentSettings.
	 * The returned DocumentSettings include:
	 * <ul>
	 * <li>{@link com.syveno.setting_module.stamps.DocStamps}
	 * <li>{@link com.syveno.setting_module.general.Flagsheet}
	 * </ul>
	 * @return the SettingSet of ExtraprintDocumentSettings
	 */
	public SettingSet createExtraprintDocumentSettings() {
		SettingSet list = new SettingSet();

		// Mirrors the job flagsheet children, but the position, repeat and name use the general
		// value domains. The tray and roll numbers again start in the 0_0 domains until
		// adaptFlagsheet runs.
		ASetting [] flagsheetChildren = new ASetting[] {
			ASetting.createSetting(
				clsFlagsheetPosition != null ? clsFlagsheetPosition : (clsFlagsheetPosition = loadClass("com.syveno.setting_module.job_settings.FlagsheetPosition")), 
				ValueDomainsGeneral.VD_GENERAL_FLAGSHEET_POSITION, 
				3),
			ASetting.createSetting(
				clsFlagsheetRepeat != null ? clsFlagsheetRepeat : (clsFlagsheetRepeat = loadClass("com.syveno.setting_module.job_settings.FlagsheetRepeat")), 
				ValueDomainsGeneral.VD_GENERAL_FLAGSHEET_REPEAT, 
				3),
			ASetting.createSetting(
				clsFlagsheetName != null ? clsFlagsheetName : (clsFlagsheetName = loadClass("com.syveno.setting_module.job_settings.FlagsheetName")), 
				ValueDomainsGeneral.VD_GENERAL_FLAGSHEET_NAME, 
				3),
			ASetting.createSetting(
				clsTrayNumber != null ? clsTrayNumber : (clsTrayNumber = loadClass("com.syveno.setting_module.media.TrayNumber")), 
				ValueDomainsMedia.VD_MEDIA_TRAY_NUMBER_0_0, 
				3),
			ASetting.createSetting(
				clsRollNumber != null ? clsRollNumber : (clsRollNumber = loadClass("com.syveno.setting_module.media.RollNumber")), 
				ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_0_0, 
				3),
			ASetting.createSetting(
				clsMediaSource != null ? clsMediaSource : (clsMediaSource = loadClass("com.syveno.setting_module.media.MediaSource")), 
				ValueDomainsMedia.VD_MEDIA_MEDIA_SOURCE, 
				3)};
		list.setSetting(ACompositeSetting.createSetting(
			clsFlagsheet != null ? clsFlagsheet : (clsFlagsheet = loadClass("com.syveno.setting_module.general.Flagsheet")), 
			ValueDomainsGeneral.VD_GENERAL_FLAGSHEET, 
			3, 
			flagsheetChildren));

		AListSetting stamps = (AListSetting)ASetting.createSetting(
			clsDocStamps != null ? clsDocStamps : (clsDocStamps = loadClass("com.syveno.setting_module.stamps.DocStamps")), 
			ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS, 
			2);
		// Each DocStamps entry is built from this template; its offset domains follow the device
		// type.
		stamps.setTemplateSetting(createDocumentStamp());
		list.setSetting(stamps);

		return list;
	}

	/**
	 * Gets the SettingSet of DocumentSettings for this ExtraprintDevice.
	 * @return the SettingSet of DocumentSettings
	 */
	public SettingSet getDocumentSettings() {
		// Works the same way as getJobSettings, for the document settings prefix.
		SettingSet list = mTemplate.getSubSettingSet(SettingPaths.DOCUMENT_SETTINGS);
		list.mergeWith(mADevice.getDocumentSettings());
		return list;
	}

	/**
	 * Clone this ExtraprintDevice.
	 * Clones the setting template as well.
	 * @return a clone of this ExtraprintDevice
	 */
	public Object clone() {
		// super.clone copies the mTemplate reference, so the template is cloned too. Without that,
		// both devices would edit the same SettingSet.
		ExtraprintDevice device = (ExtraprintDevice)super.clone();
		device.mTemplate = (SettingSet)mTemplate.clone();
		return device;
	}

	public SettingSetBrowser getTemplateBrowser() {
		// The browser is built from the wrapped ADevice's options, the options this device adds,
		// and the combined document settings and job settings.
		SettingSet settings = new SettingSet();
		settings.mergeWith(mADevice.getDeviceOptions().toSettingSet());
		settings.mergeWith(mTemplate.getSubSettingSet(DeviceSettingPaths.DEVICE_OPTIONS));
		settings.mergeWith(getDocumentSettings());
		settings.mergeWith(getJobSettings());
		return new SettingSetBrowser(settings);
	}

	/* Rolls and Trays helpers */
	/**
	 * Obtains the RollNumber and TrayNumber ValueDomains from the 
	 * number of trays and rolls, and adapts those settings of the flagsheet 
	 * to the new ValueDomains.
	 * <p>This function is invoked to evaluate the consequence when 
	 * either the Rolls or Trays setting is being set.
	 * @param rolls the set of Rolls containing the new value
	 * @param trays the set of Trays containing the new value
	 * @param flagsheet the set of Flagsheet to adapt
	 * @throws SettingException if a setting value cannot be obtained or set
	 */
	protected void adaptFlagsheet(Rolls rolls, Trays trays, Flagsheet flagsheet) throws SettingException {
		// Both counts are read before any applicability check, so both settings must hold Integer
		// values even when not applicable.
		int rollNumber = ((Integer)rolls.getValue()).intValue();
		int trayNumber = ((Integer)trays.getValue()).intValue();
		// A domain is replaced only while the matching option is applicable; otherwise the current
		// domain is kept.
		if (rolls.isApplicable()) {
			flagsheet.getSubSetting(clsRollNumber != null ? clsRollNumber : (clsRollNumber = loadClass("com.syveno.setting_module.media.RollNumber")))
				.setValueDomainAndAdapt(getRollNumberValueDomain(rollNumber)); 
		}
		if (trays.isApplicable()) {
			flagsheet.getSubSetting(clsTrayNumber != null ? clsTrayNumber : (clsTrayNumber = loadClass("com.syveno.setting_module.media.TrayNumber")))
				.setValueDomainAndAdapt(getTrayNumberValueDomain(trayNumber)); 
		}
	}

	/**
	 * Obtains the RollNumber and TrayNumber ValueDomains from the 
	 * number of trays and rolls, and adapts those settings of the job flagsheet 
	 * to the new ValueDomains.
	 * <p>This function is invoked to evaluate the consequence when 
	 * either the Rolls or Trays setting is being set.
	 * @param rolls the set of Rolls containing the new value
	 * @param trays the set of Trays containing the new value
	 * @param jobFlagsheet the set of JobFlagsheet to adapt
	 * @throws SettingException if a setting value cannot be obtained or set
	 */
	protected void adaptJobFlagsheet(Rolls rolls, Trays trays, JobFlagsheet jobFlagsheet) throws SettingException {
		// Same rule as adaptFlagsheet, applied to the job-level flagsheet.
		int rollNumber = ((Integer)rolls.getValue()).intValue();
		int trayNumber = ((Integer)trays.getValue()).intValue();
		if (rolls.isApplicable()) {
			jobFlagsheet.getSubSetting(clsRollNumber != null ? clsRollNumber : (clsRollNumber = loadClass("com.syveno.setting_module.media.RollNumber")))
				.setValueDomainAndAdapt(getRollNumberValueDomain(rollNumber)); 
		}
		if (trays.isApplicable()) {
			jobFlagsheet.getSubSetting(clsTrayNumber != null ? clsTrayNumber : (clsTrayNumber = loadClass("com.syveno.setting_module.media.TrayNumber")))
				.setValueDomainAndAdapt(getTrayNumberValueDomain(trayNumber)); 
		}
	}

	/**
	 * Gets the RollNumber ValueDomain from the number of rolls.
	 * <p> This function is invoked to obtain the RollNumber ValueDomain, 
	 * to adapt the value of RollNumber from the new number of rolls.
	 * @param rolls the number of Rolls
	 * @return the RollNumber ValueDomain
	 */
	protected IValueDomain getRollNumberValueDomain(int rolls) {
		// Maps the roll count to a 1..n RollNumber domain; for example 3 rolls gives
		// VD_MEDIA_ROLL_NUMBER_1_3. Only 1 to 6 are accepted; 0 or 7 throws
		// IllegalArgumentException, which no agent in this class catches.
		IValueDomain rollNumberDomain = null;
		if (rolls == 1)
			rollNumberDomain = ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_1;
		else if (rolls == 2)
			rollNumberDomain = ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_2;
		else if (rolls == 3)
			rollNumberDomain = ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_3;
		else if (rolls == 4)
			rollNumberDomain = ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_4;
		else if (rolls == 5)
			rollNumberDomain = ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_5;
		else if (rolls == 6)
			rollNumberDomain = ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_6;
		else throw new IllegalArgumentException("Bad number of rolls: " + rolls);
		return rollNumberDomain;
	}

	/**
	 * Gets the TrayNumber ValueDomain from the number of Trays.
	 * <p> This function is invoked to obtain the TrayNumber ValueDomain, 
	 * to adapt the value of TrayNumber from the new number of trays.
	 * @param trays the number of Trays
	 * @return the TrayNumber ValueDomain
	 */
	protected IValueDomain getTrayNumberValueDomain(int trays) {
		// Unlike rolls, zero trays is accepted and maps to the 0_0 domain. Counts 1 to 3 map to
		// 1..n, and anything else throws IllegalArgumentException.
		IValueDomain trayNumberDomain = null;
		if (trays == 0)
			trayNumberDomain = ValueDomainsMedia.VD_MEDIA_TRAY_NUMBER_0_0;
		else if (trays == 1)
			trayNumberDomain = ValueDomainsMedia.VD_MEDIA_TRAY_NUMBER_1_1;
		else if (trays == 2)
			trayNumberDomain = ValueDomainsMedia.VD_MEDIA_TRAY_NUMBER_1_2;
		else if (trays == 3)
			trayNumberDomain = ValueDomainsMedia.VD_MEDIA_TRAY_NUMBER_1_3;
		else throw new IllegalArgumentException("Bad number of trays: " + trays);
		return trayNumberDomain;
	}

	/**
	 * Sets the Trays to one if there are more than four Rolls and more than one Tray.
	 * A failing set is logged and rethrown as an IllegalStateException.
	 * @param rolls the Rolls containing the new value
	 * @param trays the Trays to adapt
	 * @throws SettingException if a setting value cannot be obtained
	 */
	protected void adaptTrays(Rolls rolls, Trays trays) throws SettingException {
		// Rule kept together with adaptRolls: more than four rolls is only allowed with at most
		// one tray. For example, with Rolls set to 5 and Trays at 2, Trays becomes 1.
		int rollNumber = ((Integer)rolls.getValue()).intValue();
		int trayNumber = ((Integer)trays.getValue()).intValue();
		try {
			// Both options must be applicable; otherwise no constraint is enforced.
			if (rolls.isApplicable() && trays.isApplicable())
				if (rollNumber > 4 && trayNumber > 1)
					trays.setValue(new Integer(1));
		} catch (SettingException e) {
			Log.logError(this, e.toString());
			// The checked SettingException becomes an unchecked IllegalStateException, which
			// passes through the agent's catch blocks to the caller.
			throw new IllegalStateException(e.toString());
		}
	}

	/**
	 * Sets the Rolls to four if there are more than one Tray and more than four Rolls.
	 * A failing set is logged and rethrown as an IllegalStateException.
	 * @param trays the Trays containing the new value
	 * @param rolls the Rolls to adapt
	 * @throws SettingException if a setting value cannot be obtained
	 */
	protected void adaptRolls(Trays trays, Rolls rolls) throws SettingException {
		// The reverse of adaptTrays: when Trays changes, Rolls gives way. For example, with Trays
		// set to 2 and Rolls at 6, Rolls becomes 4.
		int trayNumber = ((Integer)trays.getValue()).intValue();
		int rollNumber = ((Integer)rolls.getValue()).intValue();
		try {
			if (trays.isApplicable() && rolls.isApplicable())
				if (trayNumber > 1 && rollNumber > 4) 
					rolls.setValue(new Integer(4));
		} catch (SettingException e) {
			Log.logError(this, e.toString());
			throw new IllegalStateException(e.toString());
			}
	}

	/**
	 * Obtains the RollNumber and TrayNumber ValueDomains from the 
	 * number of trays and rolls, and adapts those settings of the MediaSource 
	 * to the new ValueDomains.
	 * <p>This function is invoked to evaluate the consequence when 
	 * either the Rolls or Trays setting is being set.
	 * <p>If Trays is applicable, the MediaSource is given the 
	 * ValueDomain for the number of trays on the device.
	 * For an NgcDevice, the ValueDomain is found in {@link NgcDevice#getDefaultMediaSourceDomain(int) getDefaultMediaSourceDomain}.
	 * @param rolls the set of Rolls containing the new value
	 * @param trays the set of Trays containing the new value
	 * @param mediaSource the set of MediaSource to adapt
	 * @throws SettingException if a setting value cannot be obtained or set
	 * @see NgcDevice#getDefaultMediaSourceDomain(int)
	 */
	protected void adaptMediaSource(Rolls rolls, Trays trays, MediaSource mediaSource) throws SettingException {
		// The roll and tray counts are read here after adaptTrays or adaptRolls has run in the
		// agent, so the domains reflect the corrected counts.
		int rollNumber = ((Integer)rolls.getValue()).intValue();
		int trayNumber = ((Integer)trays.getValue()).intValue();
		if (rolls.isApplicable()) {
			mediaSource.getSubSetting(clsRollNumber != null ? clsRollNumber : (clsRollNumber = loadClass("com.syveno.setting_module.media.RollNumber")))
				.setValueDomainAndAdapt(getRollNumberValueDomain(rollNumber));
		}
		if (trays.isApplicable()) {
			mediaSource.getSubSetting(clsTrayNumber != null ? clsTrayNumber : (clsTrayNumber = loadClass("com.syveno.setting_module.media.TrayNumber")))
				.setValueDomainAndAdapt(getTrayNumberValueDomain(trayNumber));
			// An NgcDevice supplies its own MediaSource domain for the tray count. Other devices
			// choose between the no-tray domain (0 trays) and the general domain.
			if (mADevice instanceof NgcDevice) {
				mediaSource.setValueDomainAndAdapt(((NgcDevice)mADevice).getDefaultMediaSourceDomain(trayNumber));
			} else {
				if (trayNumber == 0)
					mediaSource.setValueDomainAndAdapt(ValueDomainsMedia.VD_MEDIA_MEDIA_SOURCE_NO_TRAY);
				else mediaSource.setValueDomainAndAdapt(ValueDomainsMedia.VD_MEDIA_MEDIA_SOURCE);
			}
		}
	}

	/* Details */

	/** 
	 * Sets the root setting value indicated by the SettingDescription.
	 * <p>Settings handled by this ExtraprintDevice are set through their 
	 * DependencyAgent and the result is normalized; other settings are 
	 * set by the underlying ADevice.
	 * @param settings the SettingSet to set
	 * @param setting the SettingDescription to set
	 * @return the SettingSet that that results in the state change
	 */
	final SettingSet setRootSettingValue(SettingSet settings, SettingDescription setting) {
		// Extraprint settings go through their agent and the changed settings are normalized
		// afterwards. All other settings are handed to the wrapped ADevice unchanged.
		SettingSet list = null;
		if (isExtraPrintSetting(settings, setting.getSettingPath())) {
			// getAgent falls back to ADevice.DEFAULT_AGENT, so a template setting without a
			// registered agent still gets set.
			list = getAgent(setting.getSettingPath()).setValue(settings, setting);
			normalizeSettings(list);
		}
		else {
			list = mADevice.setRootSettingValue(settings, setting);
		}
		return list;
	}

	/**
	 * Sets the setting value indicated by the SettingDescription, 
	 * restricted to the Setting indicated by the SettingPath 
	 * of the SettingDescription.
	 * The SettingDescription is evaluated with 
	 * {@link #setRootSettingValue(SettingSet, SettingDescription)} 
	 * if the SettingPath is root, or
	 * {@link #setSubSettingValue(SettingSet, SettingDescription)} 
	 * if the SettingPath is below the root level.
	 * Settings not handled by this ExtraprintDevice are set by the underlying ADevice.
	 * @param settings the SettingSet to set
	 * @param setting the SettingDescription to set
	 * @return the SettingSet that that results in the state change
	 */
	final SettingSet setSettingValue(SettingSet settings, SettingDescription setting) {
		SettingSet list = null;
		// A path counts as the root when it has no parent. Sub settings are set in place and then
		// their root is normalized.
		if (isExtraPrintSetting(settings, setting.getSettingPath())) { 
			if (setting.getSettingPath().getParent() == null)
				list = setRootSettingValue(settings, setting);
			else 
				list = setSubSettingValue(settings, setting);
		}
		else {
			list = mADevice.setSettingValue(settings, setting);
		}
		return list;
	}

	/** 
	 * Sets the sub setting value indicated by the SettingDescription 
	 * and normalizes its root setting.
	 * If the normalization returns 1, the root setting is set again with 
	 * {@link #setRootSettingValue(SettingSet, SettingDescription)}; 
	 * otherwise the returned SettingSet contains the root setting.
	 * @param settings the SettingSet to set
	 * @param setting the SettingDescription to set
	 * @return the SettingSet that that results in the state change
	 */
	final SettingSet setSubSettingValue(SettingSet settings, SettingDescription setting) {
		SettingSet list;
		try {
			// Sets the value on the sub setting within the given SettingSet itself, then walks up
			// the parent chain to the root. The flagsheet and stamp normalizers work on the whole
			// composite.
			ISetting target = settings.getSetting(setting.getSettingPath());
			target.setNearestValidValue(setting.getSettingValue());
			ISetting root = target;
			while (root.getParent() != null)
				root = root.getParent();
			// A normalizer result of 1 means the root has to be set again through its agent. The
			// flagsheet normalizers always return 1, so flagsheet changes always pass through the
			// flagsheet agents and Copies and JobCopies are re-adapted. The stamp normalizers
			// return 0.
			if (normalizeSetting(root) == 1) {
				// The root is wrapped in a new SettingDescription, presumably with its current
				// value, so the agent re-applies that value and runs the dependent adaptations.
				list = setRootSettingValue(settings, new SettingDescription(root));
			}
			else {
				list = new SettingSet();
				list.setSetting(root);
			}
		} catch (SettingSetException e) {
			// When the path is not found, an empty set is returned and the failure is only logged.
			Log.logError(this, e.toString());
			list = new SettingSet();
		}
		return list;
	}

	/**
	 * Sets the DeviceOption setting value indicated by the SettingDescription, 
	 * using {@link #setDeviceOptionValues(SettingDescription[]) setDeviceOptionValues}.
	 * @param setting the SettingDescription to set
	 * @return the SettingSet containing a copy of the new state
	 */
	public SettingSet setDeviceOptionValue(SettingDescription setting) {
		// A single description is wrapped into an array, so both entry points share one code path.
		return setDeviceOptionValues(new SettingDescription[]{setting}); 
	}

	/**
	 * Sets the DeviceOption settings indicated by the SettingDescriptions 
	 * in the template of the underlying ADevice merged with this template, 
	 * and copies the resulting values back into this template.
	 * @param settings the array of SettingDescriptions to set
	 * @return the SettingSet of DeviceOptions containing a copy of the new state
	 */
	public SettingSet setDeviceOptionValues(SettingDescription[] settings) {
		// This works directly on the wrapped ADevice's template, not on a copy. This device's
		// template is merged into it, so agents can reach Rolls, Trays, MediaSource and the
		// flagsheets in one set.
		SettingSet tcs400list = mADevice.mTemplate;
		tcs400list.mergeWith(mTemplate);
		SettingSet list = setSettingValues(tcs400list, settings);
		// Only device options are reported back, even though dependent document and job settings
		// may also have changed.
		list.retainAll(DeviceSettingPaths.DEVICE_OPTIONS); 
		// Copies the new values of every path this device owns back from the ADevice template into
		// mTemplate. Without this step, later calls and getJobSettings would still see the old
		// values.
		SettingPath [] templatePaths = SettingDescription.toSettingPaths(mTemplate.toSettingDescriptions());
		tcs400list = mADevice.mTemplate.getSubSettingSet(templatePaths);
		mTemplate.putAll(tcs400list);
		return list;
		}

	/**
	 * Sets the settings indicated by the SettingDescriptions, 
	 * in the dependency order of the underlying ADevice.
	 * @param settings the SettingSet to set
	 * @param setting the array of SettingDescriptions to set
	 * @return the SettingSet containing a copy of the new state
	 */
	public SettingSet setSettingValues(SettingSet settings, SettingDescription[] setting) {
		SettingSet list = new SettingSet();
		// The descriptions are reordered by the wrapped ADevice's mDependencyOrder before they are
		// applied. Settings that others depend on are therefore set first, whatever order the
		// caller used.
		ADevice.SettingSetDescription multi = new ADevice.SettingSetDescription(setting);
		SettingDescription [] descriptions = multi.getOrderedSettingDescriptions(mADevice.mDependencyOrder);
		for (int i=0; i<descriptions.length; ++i) 
			list.putAll(setSettingValue(settings, descriptions[i]));
		return list;
	}
	
	/**
	 * Returns the DependencyAgent for the given SettingPath.
	 * <p>{@link ADevice#DEFAULT_AGENT} is returned if no agent 
	 * was registered for a setting of this ExtraprintDevice.
	 * @param settingPath the SettingPath to check for an Agent
	 * @return the DependencyAgent for the given SettingPath
	 */
	final DependencyAgent getAgent(SettingPath settingPath) {
		// Routes to this device's agent map or to the wrapped ADevice, using the same test as
		// putAgent and removeAgent, so registration and lookup always agree.
		if (isExtraPrintSetting(settingPath))
			return getExtraprintAgent(settingPath);
		else return mADevice.getAgent(settingPath);
	}
	
	/** @return the ExtraprintAgent for the given SettingPath */
	final private DependencyAgent getExtraprintAgent(SettingPath settingPath) {
		// An Extraprint setting without its own agent, such as the stamp lists, uses the default
		// agent.
		DependencyAgent agent = (DependencyAgent)mAgents.get(settingPath);
		if (agent == null)
			agent = ADevice.DEFAULT_AGENT; 
		return agent;
	}

	/** 
	 * Removes the DependencyAgent associated with the given SettingPath.
	 * @param settingPath the SettingPath to clear
	 */
	final void removeAgent(SettingPath settingPath) {
		// Removal is routed the same way as registration, so an agent put through this device can
		// be removed through it.
		if (isExtraPrintSetting(settingPath))
			mAgents.remove(settingPath);
		else mADevice.removeAgent(settingPath);
		}
			
	/**
	 * Adapts the SettingSet of JobSettings for the ExtraprintDevice.
	 * <p>The settings are set in a copy of this template merged 
	 * with a copy of the template of the underlying ADevice.
	 * @param jobSettings the SettingSet of JobSettings to adapt
	 * @return the SettingSet of adapted JobSettings
	 */
	public SettingSet onAdaptJobSettings(SettingSet jobSettings) {
		SettingPath [] jobPrefix = SettingPaths.JOB_SETTINGS;
		// Only the job-settings part of the input is re-applied; anything else in jobSettings is
		// ignored.
		SettingDescription [] descriptions = jobSettings.getSubSettingSet(jobPrefix).toSettingDescriptions();
		// Both templates are cloned, so adapting job settings never changes this device's or the
		// ADevice's stored template.
		SettingSet tcs400list = (SettingSet)mTemplate.clone();
		tcs400list.mergeWith((SettingSet)mADevice.mTemplate.clone());
		SettingSet list = setSettingValues(tcs400list, descriptions);
		// The agents also return device options and document settings; these are dropped from the
		// result.
		list.retainAll(jobPrefix); 
		return list;
		}

	/**
	 * Adapts the SettingSet of DocumentSettings for the Extraprint device.
	 * Same as {@link #onAdaptJobSettings(SettingSet)}.
	 * @param documentSettings the SettingSet of DocumentSettings to adapt
	 * @return the SettingSet of adapted DocumentSettings
	 */
	public SettingSet onAdaptDocumentSettings(SettingSet documentSettings) {
		SettingPath [] docPrefix = SettingPaths.DOCUMENT_SETTINGS;
		// Same as onAdaptJobSettings, restricted to the document-settings prefix.
		SettingDescription [] descriptions = documentSettings.getSubSettingSet(docPrefix).toSettingDescriptions();
		SettingSet tcs400list = (SettingSet)mTemplate.clone();
		tcs400list.mergeWith((SettingSet)mADevice.mTemplate.clone());
		SettingSet list = setSettingValues(tcs400list, descriptions);
		list.retainAll(docPrefix);
		return list;
		}

	/**
	 * Sets the JobSettings setting indicated by the SettingDescription, 
	 * given a copy of the JobSettings in the SettingSet.
	 * @param settings the SettingSet to set
	 * @param setting the SettingDescription of the setting to set
	 * @return the SettingSet containing a copy of the new state
	 */
	public SettingSet onSetJobSettingValue(SettingSet settings, SettingDescription setting) {
		// The caller's set is cloned before putAll, so the settings changed by the agents are
		// copies and the caller's set stays unchanged.
		SettingSet parameters = (SettingSet)settings.clone();
		SettingSet tcs400list = (SettingSet)mTemplate.clone();
		tcs400list.mergeWith((SettingSet)mADevice.mTemplate.clone());
		// The caller's values replace the template defaults for the same paths, so agents start
		// from the job's current state.
		tcs400list.putAll(parameters);
		return setSettingValue(tcs400list, setting);
		}

	/**
	 * Sets the JobSettings settings indicated by the SettingDescriptions, 
	 * given a copy of the JobSettings in the SettingSet.
	 * @param settings the SettingSet to set
	 * @param setting the array of SettingDescriptions of the settings to set
	 * @return the SettingSet containing a copy of the new state
	 */
	public SettingSet onSetJobSettingValues(SettingSet settings, SettingDescription[] setting) {
		SettingSet parameters = (SettingSet)settings.clone();
		SettingSet tcs400list = (SettingSet)mTemplate.clone();
		tcs400list.mergeWith((SettingSet)mADevice.mTemplate.clone());
		tcs400list.putAll(parameters);
		return setSettingValues(tcs400list, setting);
		}

	/**
	 * Sets the DocumentSettings setting indicated by the SettingDescription, 
	 * given a copy of the DocumentSettings and JobSettings in the SettingSet.
	 * @param settings the SettingSet to set
	 * @param setting the SettingDescription of the setting to set
	 * @return the SettingSet containing a copy of the new state
	 */
	public SettingSet onSetDocumentSettingValue(SettingSet settings, SettingDescription setting) {
		SettingPath [] prefix = SettingPaths.DOCUMENT_SETTINGS;
		// Job settings are included with the document settings because the document Flagsheet and
		// Copies rules read JobCollate, JobFlagsheet and JobCopies.
		SettingSet parameters = settings.getSubSettingSet(prefix);
		parameters.mergeWith(settings.getSubSettingSet(SettingPaths.JOB_SETTINGS));
		// Cloning after the merge protects the caller's settings from changes by the agents.
		parameters = (SettingSet)parameters.clone();
		SettingSet tcs400list = (SettingSet)mTemplate.clone();
		tcs400list.mergeWith((SettingSet)mADevice.mTemplate.clone());
		tcs400list.putAll(parameters);
		return setSettingValue(tcs400list, setting);
		}

	/**
	 * Sets the DocumentSettings settings indicated by the SettingDescriptions, 
	 * given a copy of the DocumentSettings and JobSettings in the SettingSet.
	 * @param settings the SettingSet to set
	 * @param setting the array of SettingDescriptions of the settings to set
	 * @return the SettingSet containing a copy of the new state
	 */
	public SettingSet onSetDocumentSettingValues(SettingSet settings, SettingDescription[] setting){
		SettingPath [] prefix = SettingPaths.DOCUMENT_SETTINGS;
		// Same preparation as onSetDocumentSettingValue, followed by setting the values in
		// dependency order.
		SettingSet parameters = settings.getSubSettingSet(prefix);
		parameters.mergeWith(settings.getSubSettingSet(SettingPaths.JOB_SETTINGS));
		parameters = (SettingSet)parameters.clone();
		SettingSet tcs400list = (SettingSet)mTemplate.clone();
		tcs400list.mergeWith((SettingSet)mADevice.mTemplate.clone());
		tcs400list.putAll(parameters);
		return setSettingValues(tcs400list, setting);
		}

	/**
	 * Sets the {@link DependencyAgent agent} for adapting the SettingValues 
	 * of the given SettingPath.
	 * @param settingPath the SettingPath to set the Agent for
	 * @param agent the agent to set (replacing any prior Agent for the given SettingPath)
	 */
	void putAgent(SettingPath settingPath, DependencyAgent agent) {
		// The path decides where the agent is stored: in mAgents when this device handles it,
		// otherwise in the wrapped ADevice.
		if (isExtraPrintSetting(settingPath))
			mAgents.put(settingPath, agent);
		else mADevice.putAgent(settingPath, agent);
		}

	/**
	 * Only the exact JobFlagsheet and Flagsheet classes are normalized here, since the check
	 * compares classes and not instanceof. Every other setting, including a subclass of these,
	 * goes to the wrapped ADevice.
	 */
	final int normalizeSetting(ISetting setting) {
		int state;
		Class cls = setting.getClass();
		if (cls == (clsJobFlagsheet != null ? clsJobFlagsheet : (clsJobFlagsheet = loadClass("com.syveno.setting_module.job_settings.JobFlagsheet"))) 
			|| cls == (clsFlagsheet != null ? clsFlagsheet : (clsFlagsheet = loadClass("com.syveno.setting_module.general.Flagsheet")))) {
			// The normalizer is looked up by the setting's own path, which is why these two
			// normalizers are registered under the flagsheet paths in the constructor.
			state = getNormalizer(new SettingPath(setting)).normalize(setting);
		}
		else {
			state = mADevice.normalizeSetting(setting);
		}
		return state;
	}

	/* static helpers */
	public static final AListSettingItem createDocumentStamp(ADevice device) {
		// Builds one DocStamp list item: text, anchor, x and y offsets, font (size, style, color)
		// and rotation (with angle), in that child order.
		ASetting [] stampFontChildren = new ASetting[] {
			ASetting.createSetting(
				clsDocStampFontSize != null ? clsDocStampFontSize : (clsDocStampFontSize = loadClass("com.syveno.setting_module.stamps.DocStampFontSize")), 
				ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_FONT_SIZE, 
				3),
			ASetting.createSetting(
				clsDocStampFontStyle != null ? clsDocStampFontStyle : (clsDocStampFontStyle = loadClass("com.syveno.setting_module.stamps.DocStampFontStyle")), 
				ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_FONT_STYLE, 
				3),
			ASetting.createSetting(
				clsDocStampFontColor != null ? clsDocStampFontColor : (clsDocStampFontColor = loadClass("com.syveno.setting_module.stamps.DocStampFontColor")), 
				ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_FONT_COLOR, 
				3)};
		ACompositeSetting font = ACompositeSetting.createSetting(
			clsDocStampFont != null ? clsDocStampFont : (clsDocStampFont = loadClass("com.syveno.setting_module.stamps.DocStampFont")), 
			ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_FONT, 
			3, 
			stampFontChildren);
		ASetting [] stampRotationChildren = new ASetting[] {
			ASetting.createSetting(
				clsDocStampRotationAngle != null ? clsDocStampRotationAngle : (clsDocStampRotationAngle = loadClass("com.syveno.setting_module.stamps.DocStampRotationAngle")), 
				ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_ROTATION_ANGLE, 
				3)};
		ACompositeSetting rotation = ACompositeSetting.createSetting(
			clsDocStampRotation != null ? clsDocStampRotation : (clsDocStampRotation = loadClass("com.syveno.setting_module.stamps.DocStampRotation")), 
			ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_ROTATION_TYPE, 
			3, 
			stampRotationChildren);
		ASetting anchor = ASetting.createSetting(
			clsDocStampAnchor != null ? clsDocStampAnchor : (clsDocStampAnchor = loadClass("com.syveno.setting_module.stamps.DocStampAnchor")), 
			ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_ANCHOR, 
			3);
		ASetting x;
		ASetting y;
		
		// The initial offset domains depend on the device type. DocumentStampsNormalizer later
		// replaces them based on the anchor and resets an offset to its default when its domain
		// changes.
		if (device instanceof TCS400_R1) {
			x = ASetting.createSetting(
				clsDocStampOffsetX != null ? clsDocStampOffsetX : (clsDocStampOffsetX = loadClass("com.syveno.setting_module.stamps.DocStampOffsetX")), 
				ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P5, 
				3);
			y = ASetting.createSetting(
				clsDocStampOffsetY != null ? clsDocStampOffsetY : (clsDocStampOffsetY = loadClass("com.syveno.setting_module.stamps.DocStampOffsetY")), 
				ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P3, 
				3);
		} else if (device instanceof TDS_400_R1) {
			x = ASetting.createSetting(
				clsDocStampOffsetX != null ? clsDocStampOffsetX : (clsDocStampOffsetX = loadClass("com.syveno.setting_module.stamps.DocStampOffsetX")), 
				ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P3, 
				3);
			y = ASetting.createSetting(
				clsDocStampOffsetY != null ? clsDocStampOffsetY : (clsDocStampOffsetY = loadClass("com.syveno.setting_module.stamps.DocStampOffsetY")), 
				ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P3, 
				3);
		} else if (device instanceof TDS_600_R3) {
			x = ASetting.createSetting(
				clsDocStampOffsetX != null ? clsDocStampOffsetX : (clsDocStampOffsetX = loadClass("com.syveno.setting_module.stamps.DocStampOffsetX")), 
				ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P5, 
				3);
			y = ASetting.createSetting(
				clsDocStampOffsetY != null ? clsDocStampOffsetY : (clsDocStampOffsetY = loadClass("com.syveno.setting_module.stamps.DocStampOffsetY")), 
				ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P5, 
				3);
		} else {
			// Devices other than the three named types get the unsigned position domain on both
			// axes.
			x = ASetting.createSetting(
				clsDocStampOffsetX != null ? clsDocStampOffsetX : (clsDocStampOffsetX = loadClass("com.syveno.setting_module.stamps.DocStampOffsetX")), 
				ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION, 
				3);
			y = ASetting.createSetting(
				clsDocStampOffsetY != null ? clsDocStampOffsetY : (clsDocStampOffsetY = loadClass("com.syveno.setting_module.stamps.DocStampOffsetY")), 
				ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION, 
				3);
		}
		ASetting text = ASetting.createSetting(
			clsDocStampText != null ? clsDocStampText : (clsDocStampText = loadClass("com.syveno.setting_module.stamps.DocStampText")), 
			ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_TEXT, 
			3);
		// The child order here fixes the sub-setting order of every stamp in the list.
		ASetting [] children = new ASetting[] {text, anchor, x, y, font, rotation};
		return (AListSettingItem)ACompositeSetting.createSetting(
			clsDocStamp != null ? clsDocStamp : (clsDocStamp = loadClass("com.syveno.setting_module.stamps.DocStamp")), 
			ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_NAME, 
			3, 
			children);
	}
	public final AListSettingItem createDocumentStamp() {
		// Instance form that builds the template for the wrapped ADevice.
		return createDocumentStamp(mADevice);
	}
	
	public static final AListSettingItem createJobStamp(ADevice device) {
		// Job-level counterpart of createDocumentStamp, built from the JobStamp setting classes
		// and the job-settings value domains.
		ASetting [] stampFontChildren = new ASetting[] {
			ASetting.createSetting(
				clsJobStampFontSize != null ? clsJobStampFontSize : (clsJobStampFontSize = loadClass("com.syveno.setting_module.job_settings.JobStampFontSize")), 
				ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_FONT_SIZE, 
				3),
			ASetting.createSetting(
				clsJobStampFontStyle != null ? clsJobStampFontStyle : (clsJobStampFontStyle = loadClass("com.syveno.setting_module.job_settings.JobStampFontStyle")), 
				ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_FONT_STYLE, 
				3),
			ASetting.createSetting(
				clsJobStampFontColor != null ? clsJobStampFontColor : (clsJobStampFontColor = loadClass("com.syveno.setting_module.job_settings.JobStampFontColor")), 
				ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_FONT_COLOR, 
				3)};
		ACompositeSetting font = ACompositeSetting.createSetting(
			clsJobStampFont != null ? clsJobStampFont : (clsJobStampFont = loadClass("com.syveno.setting_module.job_settings.JobStampFont")), 
			ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_FONT, 
			3, 
			stampFontChildren);
		ASetting [] stampRotationChildren = new ASetting[] {
			ASetting.createSetting(
				clsJobStampRotationAngle != null ? clsJobStampRotationAngle : (clsJobStampRotationAngle = loadClass("com.syveno.setting_module.job_settings.JobStampRotationAngle")), 
				ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_ROTATION_ANGLE, 
				3)};
		ACompositeSetting rotation = ACompositeSetting.createSetting(
			clsJobStampRotation != null ? clsJobStampRotation : (clsJobStampRotation = loadClass("com.syveno.setting_module.job_settings.JobStampRotation")), 
			ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_ROTATION_TYPE, 
			3, 
			stampRotationChildren);
		ASetting anchor = ASetting.createSetting(
			clsJobStampAnchor != null ? clsJobStampAnchor : (clsJobStampAnchor = loadClass("com.syveno.setting_module.job_settings.JobStampAnchor")), 
			ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_ANCHOR, 
			3);
		ASetting x;
		ASetting y;
		// As for document stamps, the initial offset domains depend on the device type, and
		// JobStampsNormalizer replaces them based on the anchor.
		if (device instanceof TCS400_R1) {
			x = ASetting.createSetting(
				clsJobStampOffsetX != null ? clsJobStampOffsetX : (clsJobStampOffsetX = loadClass("com.syveno.setting_module.job_settings.JobStampOffsetX")), 
				ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P5, 
				3);
			y = ASetting.createSetting(
				clsJobStampOffsetY != null ? clsJobStampOffsetY : (clsJobStampOffsetY = loadClass("com.syveno.setting_module.job_settings.JobStampOffsetY")), 
				ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P3, 
				3);
		} else if (device instanceof TDS_400_R1) {
			x = ASetting.createSetting(
				clsJobStampOffsetX != null ? clsJobStampOffsetX : (clsJobStampOffsetX = loadClass("com.syveno.setting_module.job_settings.JobStampOffsetX")), 
				ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P3, 
				3);
			y = ASetting.createSetting(
				clsJobStampOffsetY != null ? clsJobStampOffsetY : (clsJobStampOffsetY = loadClass("com.syveno.setting_module.job_settings.JobStampOffsetY")), 
				ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P3, 
				3);
		} else if (device instanceof TDS_600_R3) {
			x = ASetting.createSetting(
				clsJobStampOffsetX != null ? clsJobStampOffsetX : (clsJobStampOffsetX = loadClass("com.syveno.setting_module.job_settings.JobStampOffsetX")), 
				ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P5, 
				3);
			y = ASetting.createSetting(
				clsJobStampOffsetY != null ? clsJobStampOffsetY : (clsJobStampOffsetY = loadClass("com.syveno.setting_module.job_settings.JobStampOffsetY")), 
				ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P5, 
				3);
		} else {
			x = ASetting.createSetting(
				clsJobStampOffsetX != null ? clsJobStampOffsetX : (clsJobStampOffsetX = loadClass("com.syveno.setting_module.job_settings.JobStampOffsetX")), 
				ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION, 
				3);
			y = ASetting.createSetting(
				clsJobStampOffsetY != null ? clsJobStampOffsetY : (clsJobStampOffsetY = loadClass("com.syveno.setting_module.job_settings.JobStampOffsetY")), 
				ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION, 
				3);
		}
		ASetting text = ASetting.createSetting(
			clsJobStampText != null ? clsJobStampText : (clsJobStampText = loadClass("com.syveno.setting_module.job_settings.JobStampText")), 
			ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_TEXT, 
			3);
		ASetting [] children = new ASetting[] {text, anchor, x, y, font, rotation};
		return (AListSettingItem)ACompositeSetting.createSetting(
			clsJobStamp != null ? clsJobStamp : (clsJobStamp = loadClass("com.syveno.setting_module.job_settings.JobStamp")), 
			ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_NAME, 
			3, 
			children);
	}
	public final AListSettingItem createJobStamp() {
		// Instance form that builds the job stamp template for the wrapped ADevice.
		return createJobStamp(mADevice);
	}

	private static final SettingSet createExtraprintDeviceOptions() {
		SettingSet list = new SettingSet();
		// StampOption is the only device option this class adds; StampOptionAgent uses it to show
		// or hide both stamp lists.
		list.setSetting(ASetting.createSetting(
				clsStampOption != null ? clsStampOption : (clsStampOption = loadClass("com.syveno.device_module.device.StampOption")), 
				ValueDomainsOptions.VD_OPTIONS_STAMPS_YES_NO, 
				3));
		return list;
	}

	public DeviceOptions getDeviceOptions() {
		// A fresh DeviceOptions view of this device is returned on every call.
		return new DeviceOptions(this);
	}
	
	/**
	 * Synchronized, because the values are written into two shared templates, mTemplate and the
	 * ADevice template, in two steps.
	 */
	public synchronized void setDeviceOptions(DeviceOptions extraprintAdapter) {
		SettingSet tcs400list = extraprintAdapter.toSettingSet();
		tcs400list.mergeWith(extraprintAdapter.getDocumentSettings());
		tcs400list.mergeWith(extraprintAdapter.getJobSettings());
		// Values are split by path: paths this device owns go into mTemplate, and the rest go into
		// the wrapped ADevice's template.
		SettingPath [] prefix = SettingDescription.toSettingPaths(mTemplate.toSettingDescriptions());
		SettingSet list = tcs400list.getSubSettingSet(prefix);
		mTemplate.putAll(list);
		// The ADevice's template paths are taken from its current template, so values for unknown
		// paths are not copied.
		prefix = SettingDescription.toSettingPaths(mADevice.getSettingTemplate().toSettingDescriptions());
		list = tcs400list.getSubSettingSet(prefix);
		mADevice.getSettingTemplate().putAll(list);
		}

	/* ExtraprintAgents */
	private final class RollsAgent implements DependencyAgent {
		/** Sets the Rolls and adapts Trays, MediaSource and the flagsheets */
		public SettingSet setValue(SettingSet settings, SettingDescription setting) {
			// Sets Rolls, then applies the dependent changes in order: Trays first, because
			// MediaSource and both flagsheets read the tray count that adaptTrays may have just
			// lowered.
			SettingSet list = new SettingSet();
			try {
				ISetting rolls = settings.getSetting(DeviceSettingPaths.SP_OPTIONS_ROLLS);
				ISetting trays = settings.getSetting(DeviceSettingPaths.SP_OPTIONS_TRAYS);
				ISetting mediaSource = settings.getSetting(SettingPaths.SP_MEDIA_MEDIA_SOURCE);
				ISetting flagsheet = settings.getSetting(SettingPaths.SP_GENERAL_FLAGSHEET);
				ISetting jobFlagsheet = settings.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_FLAGSHEET);
				// The requested value is moved to the nearest valid value, not rejected.
				rolls.setNearestValidValue(setting.getSettingValue());
				adaptTrays((Rolls)rolls, (Trays)trays); 
				adaptMediaSource((Rolls)rolls, (Trays)trays, (MediaSource)mediaSource); 
				adaptJobFlagsheet((Rolls)rolls, (Trays)trays, (JobFlagsheet)jobFlagsheet); 
				// The flagsheets are adapted in place but not added to the result; only Rolls,
				// Trays and MediaSource are returned.
				adaptFlagsheet((Rolls)rolls, (Trays)trays, (Flagsheet)flagsheet); 
				list.setSetting(rolls);
				list.setSetting(trays);
				list.setSetting(mediaSource);
			} catch (SettingSetException e) {
				// On failure the result is emptied, so the caller sees no change. The SettingSet
				// passed in may already hold partly applied values.
				Log.logError(this, e.toString());
				list.removeAllSettings();
				} catch (SettingException e) {
				Log.logError(this, e.toString());
				list.removeAllSettings();
				}
			return list;
			}
		}
		
	private final class TraysAgent implements DependencyAgent {
		/** Sets the Trays and adapts Rolls, MediaSource and the flagsheets */
		public SettingSet setValue(SettingSet settings, SettingDescription setting) {
			// Mirror of RollsAgent: Trays is set first, and Rolls gives way through adaptRolls
			// before MediaSource and the flagsheets are adapted.
			SettingSet list = new SettingSet();
			try {
				ISetting trays = settings.getSetting(DeviceSettingPaths.SP_OPTIONS_TRAYS);
				ISetting rolls = settings.getSetting(DeviceSettingPaths.SP_OPTIONS_ROLLS);
				ISetting mediaSource = settings.getSetting(SettingPaths.SP_MEDIA_MEDIA_SOURCE);
				ISetting flagsheet = settings.getSetting(SettingPaths.SP_GENERAL_FLAGSHEET);
				ISetting jobFlagsheet = settings.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_FLAGSHEET);
				trays.setNearestValidValue(setting.getSettingValue());
				adaptRolls((Trays)trays, (Rolls)rolls); 
				adaptMediaSource((Rolls)rolls, (Trays)trays, (MediaSource)mediaSource); 
				adaptJobFlagsheet((Rolls)rolls, (Trays)trays, (JobFlagsheet)jobFlagsheet); 
				adaptFlagsheet((Rolls)rolls, (Trays)trays, (Flagsheet)flagsheet); 
				list.setSetting(trays);
				list.setSetting(rolls);
				list.setSetting(mediaSource);
			} catch (SettingSetException e) {
				Log.logError(this, e.toString());
				list.removeAllSettings();
				} catch (SettingException e) {
				Log.logError(this, e.toString());
				list.removeAllSettings();
				}
			return list;
			}
		}
		
	private final class JobCollateAgent implements DependencyAgent {
		/** Sets the JobCollate and adapts JobCopies and Copies */
		public SettingSet setValue(SettingSet settings, SettingDescription setting) {
			// The JobCopies range depends on the Copies value and the Copies range depends on
			// JobCopies, so both are adapted and returned.
			SettingSet list = new SettingSet();
			try {
				ISetting jobCollate = settings.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_COLLATE);
				ISetting copies = settings.getSetting(SettingPaths.SP_GENERAL_COPIES);
				ISetting jobCopies = settings.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_COPIES);
				ISetting jobFlagsheet = settings.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_FLAGSHEET);
				ISetting flagsheet = settings.getSetting(SettingPaths.SP_GENERAL_FLAGSHEET);
				jobCollate.setNearestValidValue(setting.getSettingValue());
				// The current Copies value serves as the divisor for the JobCopies maximum. For
				// example, Copies 10 allows at most 999/10 = 99 job copies.
				adaptJobCopies((JobCollate)jobCollate, (JobFlagsheet)jobFlagsheet, (Flagsheet)flagsheet, (JobCopies)jobCopies, copies.getValue()); 
				// This overload checks JobFlagsheet first and then the general Flagsheet.
				adaptCopies((JobCollate)jobCollate, (JobFlagsheet)jobFlagsheet, (Flagsheet)flagsheet, (Copies)copies, (JobCopies)jobCopies);
				list.setSetting(jobCollate);
				list.setSetting(jobCopies);
				list.setSetting(copies);
			} catch (SettingSetException e) {
				Log.logError(this, e.toString());
				list.removeAllSettings();
				}
			return list;
			}
		}
	
	private final class JobFlagsheetAgent implements DependencyAgent {
		/** Sets the JobFlagsheet and adapts JobCopies and Copies */
		public SettingSet setValue(SettingSet settings, SettingDescription setting) {
			// Same flow as JobCollateAgent, but the Copies range considers only the JobFlagsheet,
			// through the four-argument adaptCopies.
			SettingSet list = new SettingSet();
			try {
				ISetting jobCollate = settings.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_COLLATE);
				ISetting copies = settings.getSetting(SettingPaths.SP_GENERAL_COPIES);
				ISetting jobCopies = settings.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_COPIES);
				ISetting jobFlagsheet = settings.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_FLAGSHEET);
				ISetting flagsheet = settings.getSetting(SettingPaths.SP_GENERAL_FLAGSHEET);
				jobFlagsheet.setNearestValidValue(setting.getSettingValue());
				adaptJobCopies((JobCollate)jobCollate, (JobFlagsheet)jobFlagsheet, (Flagsheet)flagsheet, (JobCopies)jobCopies, copies.getValue()); 
				adaptCopies((JobCollate)jobCollate, (JobFlagsheet)jobFlagsheet, (Copies)copies, (JobCopies)jobCopies);
				list.setSetting(jobFlagsheet);
				list.setSetting(jobCopies);
				list.setSetting(copies);
			} catch (SettingSetException e) {
				Log.logError(this, e.toString());
				list.removeAllSettings();
				}
			return list;
			}
		}
		
	private final class FlagsheetAgent implements DependencyAgent {
		/** Sets the Flagsheet and adapts JobCopies and Copies */
		public SettingSet setValue(SettingSet settings, SettingDescription setting) {
			// Same flow as JobCollateAgent, but the Copies range considers only the general
			// Flagsheet, through the overload without JobFlagsheet.
			SettingSet list = new SettingSet();
			try {
				ISetting jobCollate = settings.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_COLLATE);
				ISetting copies = settings.getSetting(SettingPaths.SP_GENERAL_COPIES);
				ISetting jobCopies = settings.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_COPIES);
				ISetting flagsheet = settings.getSetting(SettingPaths.SP_GENERAL_FLAGSHEET);
				ISetting jobFlagsheet = settings.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_FLAGSHEET);
				flagsheet.setNearestValidValue(setting.getSettingValue());
				adaptJobCopies((JobCollate)jobCollate, (JobFlagsheet)jobFlagsheet, (Flagsheet)flagsheet, (JobCopies)jobCopies, copies.getValue()); 
				adaptCopies((JobCollate)jobCollate, (Flagsheet)flagsheet, (Copies)copies, (JobCopies)jobCopies);
				list.setSetting(flagsheet);
				list.setSetting(jobCopies);
				list.setSetting(copies);
			} catch (SettingSetException e) {
				Log.logError(this, e.toString());
				list.removeAllSettings();
				}
			return list;
			}
		}
		
	private final class CopiesAgent implements DependencyAgent {
		/** Sets the Copies and adapts JobCopies */
		public SettingSet setValue(SettingSet settings, SettingDescription setting) {
			// Only the JobCopies range is adapted here, using the new Copies value; the Copies
			// range itself is left as it was.
			SettingSet list = new SettingSet();
			try {
				ISetting jobCollate = settings.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_COLLATE);
				ISetting copies = settings.getSetting(SettingPaths.SP_GENERAL_COPIES);
				ISetting jobCopies = settings.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_COPIES);
				ISetting jobFlagsheet = settings.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_FLAGSHEET);
				ISetting flagsheet = settings.getSetting(SettingPaths.SP_GENERAL_FLAGSHEET);
				copies.setNearestValidValue(setting.getSettingValue());
				adaptJobCopies((JobCollate)jobCollate, (JobFlagsheet)jobFlagsheet, (Flagsheet)flagsheet, (JobCopies)jobCopies, copies.getValue());
				list.setSetting(copies);
				list.setSetting(jobCopies);
			} catch (SettingSetException e) {
				Log.logError(this, e.toString());
				list.removeAllSettings();
				}
			return list;
			}
		}
		private final class JobCopiesAgent implements DependencyAgent {
			/** Sets the JobCopies and adapts Copies */
			public SettingSet setValue(SettingSet settings, SettingDescription setting) {
				// Sets JobCopies and adapts the Copies range from the new JobCopies value;
				// JobCopies itself is not re-ranged.
				SettingSet list = new SettingSet();
				try {
					ISetting jobCollate = settings.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_COLLATE);
					ISetting jobCopies = settings.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_COPIES);
					ISetting jobFlagsheet = settings.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_FLAGSHEET);
					ISetting flagsheet = settings.getSetting(SettingPaths.SP_GENERAL_FLAGSHEET);
					ISetting copies = settings.getSetting(SettingPaths.SP_GENERAL_COPIES);
					jobCopies.setNearestValidValue(setting.getSettingValue());
					adaptCopies((JobCollate)jobCollate, (JobFlagsheet)jobFlagsheet, (Flagsheet)flagsheet, (Copies)copies, (JobCopies)jobCopies);
					list.setSetting(copies);
					list.setSetting(jobCopies);
				} catch (SettingSetException e) {
					Log.logError(this, e.toString());
					list.removeAllSettings();
					}
				return list;
				}
			}
	private final class StampOptionAgent implements DependencyAgent {
		/** Sets the StampOption and adapts DocStamps and JobStamps */
		public SettingSet setValue(SettingSet settings, SettingDescription setting) {
			// The stamp lists are reported back, not StampOption, because only their visibility
			// and applicability change.
			SettingSet list = new SettingSet();
			try {
				ISetting documentStamps = settings.getSetting(SettingPaths.SP_DOC_SETTINGS_STAMPS);
				ISetting jobStamps = settings.getSetting(SettingPaths.SP_JOB_SETTINGS_STAMPS);
				ISetting stampOption = settings.getSetting(DeviceSettingPaths.SP_OPTIONS_STAMPS);
				stampOption.setNearestValidValue(setting.getSettingValue());
				adaptStampOption((StampOption)stampOption, (DocStamps)documentStamps, (JobStamps)jobStamps);
				list.setSetting(documentStamps);
				list.setSetting(jobStamps);
			} catch (SettingSetException e) {
				Log.logError(this, e.toString());
				list.removeAllSettings();
			}
			return list;
		}
	}

	/* adaptation helpers */
	protected void adaptCopies(JobCollate jobCollate, JobFlagsheet jobFlagsheet, Copies copies, JobCopies jobCopies) {
		// Used when only the JobFlagsheet matters. With collation off and a flagsheet on, Copies
		// is limited so that Copies times JobCopies stays within 999. For example, JobCopies 4
		// gives max = 999/4 = 249 (integer division), and Copies 300 is lowered to 249.
		try {
			Object jobCount = jobCopies.getValue();
			if (jobCollate.getValue().equals(JobCollate.COLLATE_OFF) && jobFlagsheet.getValue().equals(JobFlagsheet.ON)) {
				int max = 999/((Integer)jobCount).intValue();
				// setValueDomain does not adapt the value, so values above the new max are lowered
				// by hand just below. Values at or below max are kept.
				copies.setValueDomain(new IntegerValueRange(1, max));
				if (((Integer)copies.getValue()).intValue() > max) {
					copies.setValue(new Integer(max));
					}
				}
			else {
				// In every other case the full range of 1 to 999 is restored.
				copies.setValueDomainAndAdapt(ValueDomainsGeneral.VD_GENERAL_COPIES_1_999);
				}
			} catch (SettingException e) {
				Log.logError(this, e.toString());
				throw new IllegalStateException(e.toString());
				}
			}

	protected void adaptCopies(JobCollate jobCollate, JobFlagsheet jobFlagsheet, Flagsheet flagsheet, Copies copies, JobCopies jobCopies) {
		try {
			Object jobCount = jobCopies.getValue();
			// JobFlagsheet takes priority. The general Flagsheet is only consulted when the
			// JobFlagsheet is not ON, so a JobFlagsheet that is ON with collation on restores 1 to
			// 999 even if Flagsheet is ON.
			if (jobFlagsheet.getValue().equals(JobFlagsheet.ON)) 
				if (jobCollate.getValue().equals(JobCollate.COLLATE_OFF)) {
					int max = 999/((Integer)jobCount).intValue();
					copies.setValueDomain(new IntegerValueRange(1, max));
					if (((Integer)copies.getValue()).intValue() > max) {
						copies.setValue(new Integer(max));
						}
				} else {
					copies.setValueDomainAndAdapt(ValueDomainsGeneral.VD_GENERAL_COPIES_1_999);
					}
			else if (flagsheet.getValue().equals(Flagsheet.ON)) 
				if (jobCollate.getValue().equals(JobCollate.COLLATE_OFF)) {
					int max = 999/((Integer)jobCount).intValue();
					copies.setValueDomain(new IntegerValueRange(1, max));
					if (((Integer)copies.getValue()).intValue() > max) {
						copies.setValue(new Integer(max));
						}
				} else {
					copies.setValueDomainAndAdapt(ValueDomainsGeneral.VD_GENERAL_COPIES_1_999);
					}
			else {
				copies.setValueDomainAndAdapt(ValueDomainsGeneral.VD_GENERAL_COPIES_1_999);
				}
			} catch (SettingException e) {
				Log.logError(this, e.toString());
				throw new IllegalStateException(e.toString());
				}
			}

	protected void adaptCopies(JobCollate jobCollate, Flagsheet flagsheet, Copies copies, JobCopies jobCopies) {
		try {
			Object jobCount = jobCopies.getValue();
			// General-Flagsheet-only variant, with the same limit as above: max = 999 / JobCopies.
			if (jobCollate.getValue().equals(JobCollate.COLLATE_OFF) && flagsheet.getValue().equals(Flagsheet.ON)) {
				int max = 999/((Integer)jobCount).intValue();
				copies.setValueDomain(new IntegerValueRange(1, max));
				if (((Integer)copies.getValue()).intValue() > max) {
					copies.setValue(new Integer(max));
					}
				} else {
				copies.setValueDomainAndAdapt(ValueDomainsGeneral.VD_GENERAL_COPIES_1_999);
				}
			} catch (SettingException e) {
				Log.logError(this, e.toString());
				throw new IllegalStateException(e.toString());
				}
			}

	/**
	 * Sets the JobCopies range from jobCount, which the agents fill with the current Copies value.
	 * For example, Copies 3 with collation off and a flagsheet on gives JobCopies at most 333. The
	 * same JobFlagsheet-before-Flagsheet priority as in adaptCopies applies.
	 */
	protected void adaptJobCopies(JobCollate jobCollate, JobFlagsheet jobFlagsheet, Flagsheet flagsheet, JobCopies copies, Object jobCount) {
		try {
			if (jobFlagsheet.getValue().equals(JobFlagsheet.ON)) 
				if (jobCollate.getValue().equals(JobCollate.COLLATE_OFF)) {
					int max = 999/((Integer)jobCount).intValue();
					copies.setValueDomain(new IntegerValueRange(1, max));
					if (((Integer)copies.getValue()).intValue() > max) {
						copies.setValue(new Integer(max));
						}
				} else {
					copies.setValueDomainAndAdapt(ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_COPIES_1_999);
					}
			else if (flagsheet.getValue().equals(Flagsheet.ON)) 
				if (jobCollate.getValue().equals(JobCollate.COLLATE_OFF)) {
					int max = 999/((Integer)jobCount).intValue();
					copies.setValueDomain(new IntegerValueRange(1, max));
					if (((Integer)copies.getValue()).intValue() > max) {
						copies.setValue(new Integer(max));
						}
				} else {
					copies.setValueDomainAndAdapt(ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_COPIES_1_999);
					}
			else {
				copies.setValueDomainAndAdapt(ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_COPIES_1_999);
				}
			} catch (SettingException e) {
				Log.logError(this, e.toString());
				throw new IllegalStateException(e.toString());
				}
			}

	protected void adaptStampOption(StampOption option, DocStamps documentStamps, JobStamps jobStamps) {
		boolean isVisible = false;
		boolean isApplicable = false;
		// Stamps are visible only for STAMPS_YES; applicability is copied from the option itself.
		if (option.getValue().equals(StampOption.STAMPS_YES))
				isVisible = true;
		else isVisible = false;
		isApplicable = option.isApplicable();
		documentStamps.setVisibility(isVisible);
		documentStamps.setApplicable(isApplicable);
		jobStamps.setVisibility(isVisible);
		jobStamps.setApplicable(isApplicable);
		}

	/**
	 * Tests whether the SettingPath refers to a setting that can be 
	 * modified by the ExtraprintDevice.
	 * <p>The SettingPath is evaluated against the template of this ExtraprintDevice.
	 * @param settingPath the SettingPath to evaluate
	 * @return 
	 * <ul>
	 * <li><b>true</b> if the SettingPath is a setting supported by the ExtraprintDevice</li>
	 * <li><b>false</b> otherwise</li>
	 * </ul> 
	 */
	protected final boolean isExtraPrintSetting(SettingPath settingPath) {
		// Checks against this device's own template.
		return isExtraPrintSetting(mTemplate, settingPath);
	}
	 
	/**
	 * Tests whether the SettingPath refers to a setting that can be 
	 * modified by the ExtraprintDevice.
	 * <p>Rolls, Trays, JobCopies and Copies are always supported; 
	 * other settings are supported if the SettingSet contains them.
	 * @param settings the SettingSet to evaluate
	 * @param settingPath the SettingPath to evaluate
	 * @return 
	 * <ul>
	 * <li><b>true</b> if the SettingPath is a setting supported by the ExtraprintDevice</li>
	 * <li><b>false</b> otherwise</li>
	 * </ul> 
	 */
	protected final boolean isExtraPrintSetting(SettingSet settings, SettingPath settingPath) {
		boolean applies = false;
		try {
			// Rolls, Trays, JobCopies and Copies are claimed by setting type whether or not the
			// given set contains them, so their agents here always win over the wrapped ADevice.
			applies = settingPath.getSettingType() == (clsRolls != null ? clsRolls : (clsRolls = loadClass("com.syveno.device_module.device.Rolls")))
				|| settingPath.getSettingType() == (clsTrays != null ? clsTrays : (clsTrays = loadClass("com.syveno.device_module.device.Trays")))
				|| settingPath.getSettingType() == (clsJobCopies != null ? clsJobCopies : (clsJobCopies = loadClass("com.syveno.setting_module.job_settings.JobCopies")) )
				|| settingPath.getSettingType() == (clsCopies != null ? clsCopies : (clsCopies = loadClass("com.syveno.setting_module.general.Copies")));
			// Any other path counts only if it is found in the given SettingSet. A lookup failure
			// is treated as false.
			if (!applies) 
				applies = settings.getSetting(settingPath) != null;
		} catch (SettingSetException e) {
			// not contained in the SettingSet
			}
		return applies;
		}

	private class FlagsheetNormalizer implements ISettingNormalizer {
		/** Passes the visibility and applicability of the Flagsheet to its sub settings */
		public int normalize(ISetting settings) {
			int state = 0;
			try {
				// Any SettingException is only logged and the result is 0, so setSubSettingValue
				// then skips re-setting the root.
				state = normalizeFlagsheet((Flagsheet)settings);
			} catch (SettingException e) {
				Log.logError(this, e.toString());
				}
			return state;
			}

		/**
		 * Copies the flagsheet's visibility and applicability to all six children, so a hidden or
		 * inapplicable flagsheet hides its name, position, repeat and media fields too.
		 */
		public int normalizeFlagsheet(Flagsheet flagsheet) throws SettingException {
			ISetting position = flagsheet.getSubSetting(clsFlagsheetPosition != null ? clsFlagsheetPosition : (clsFlagsheetPosition = loadClass("com.syveno.setting_module.job_settings.FlagsheetPosition")));
			ISetting name = flagsheet.getSubSetting(clsFlagsheetName != null ? clsFlagsheetName : (clsFlagsheetName = loadClass("com.syveno.setting_module.job_settings.FlagsheetName")));
			ISetting repeat = flagsheet.getSubSetting(clsFlagsheetRepeat != null ? clsFlagsheetRepeat : (clsFlagsheetRepeat = loadClass("com.syveno.setting_module.job_settings.FlagsheetRepeat")));
			ISetting mediaSource = flagsheet.getSubSetting(clsMediaSource != null ? clsMediaSource : (clsMediaSource = loadClass("com.syveno.setting_module.media.MediaSource")));
			ISetting rollNumber = flagsheet.getSubSetting(clsRollNumber != null ? clsRollNumber : (clsRollNumber = loadClass("com.syveno.setting_module.media.RollNumber")));
			ISetting trayNumber = flagsheet.getSubSetting(clsTrayNumber != null ? clsTrayNumber : (clsTrayNumber = loadClass("com.syveno.setting_module.media.TrayNumber")));
			boolean visible = flagsheet.isVisible();
			boolean applicable = flagsheet.isApplicable();
			name.setVisibility(visible);
			name.setApplicable(applicable);
			position.setVisibility(flagsheet.isVisible());
			position.setApplicable(applicable);
			repeat.setVisibility(flagsheet.isVisible());
			repeat.setApplicable(applicable);
			rollNumber.setVisibility(flagsheet.isVisible());
			rollNumber.setApplicable(applicable);
			trayNumber.setVisibility(flagsheet.isVisible());
			trayNumber.setApplicable(applicable);
			mediaSource.setVisibility(flagsheet.isVisible());
			mediaSource.setApplicable(applicable);
			// Always 1, so setSubSettingValue re-sets the flagsheet through its agent and the
			// Copies and JobCopies ranges follow.
			return 1;
			}
		}

	private class JobFlagsheetNormalizer implements ISettingNormalizer {
		/** Passes the visibility and applicability of the JobFlagsheet to its sub settings */
		public int normalize(ISetting settings) {
			int state = 0;
			try {
				// Same contract as FlagsheetNormalizer: a logged failure returns 0.
				state = normalizeJobFlagsheet((JobFlagsheet)settings);
			} catch (SettingException e) {
				Log.logError(this, e.toString());
				}
			return state;
			}

		/**
		 * Job-level twin of normalizeFlagsheet; children follow the JobFlagsheet's visibility and
		 * applicability.
		 */
		public int normalizeJobFlagsheet(JobFlagsheet flagsheet) throws SettingException {
			ISetting position = flagsheet.getSubSetting(clsFlagsheetPosition != null ? clsFlagsheetPosition : (clsFlagsheetPosition = loadClass("com.syveno.setting_module.job_settings.FlagsheetPosition")));
			ISetting name = flagsheet.getSubSetting(clsFlagsheetName != null ? clsFlagsheetName : (clsFlagsheetName = loadClass("com.syveno.setting_module.job_settings.FlagsheetName")));
			ISetting repeat = flagsheet.getSubSetting(clsFlagsheetRepeat != null ? clsFlagsheetRepeat : (clsFlagsheetRepeat = loadClass("com.syveno.setting_module.job_settings.FlagsheetRepeat")));
			ISetting mediaSource = flagsheet.getSubSetting(clsMediaSource != null ? clsMediaSource : (clsMediaSource = loadClass("com.syveno.setting_module.media.MediaSource")));
			ISetting rollNumber = flagsheet.getSubSetting(clsRollNumber != null ? clsRollNumber : (clsRollNumber = loadClass("com.syveno.setting_module.media.RollNumber")));
			ISetting trayNumber = flagsheet.getSubSetting(clsTrayNumber != null ? clsTrayNumber : (clsTrayNumber = loadClass("com.syveno.setting_module.media.TrayNumber")));
			boolean applicable = flagsheet.isApplicable();
			boolean visible = flagsheet.isVisible();
			name.setVisibility(visible);
			name.setApplicable(applicable);
			position.setVisibility(visible);
			position.setApplicable(applicable);
			repeat.setVisibility(visible);
			repeat.setApplicable(applicable); 
			rollNumber.setVisibility(visible); 
			rollNumber.setApplicable(applicable); 
			trayNumber.setVisibility(visible); 
			trayNumber.setApplicable(applicable); 
			mediaSource.setVisibility(visible); 
			mediaSource.setApplicable(applicable); 
			return 1;
			}
		}

	private final class DocumentStampsNormalizer implements ISettingNormalizer {
		/** Sets the offset ValueDomains of each DocStamp from its anchor */
		public int normalize(ISetting settings) {
			int state = 0;
			try {
				// A SettingException stops the stamp loop early; stamps after the failing one are
				// left as they were, and 0 is returned.
				state = normalizeDocumentStamps((DocStamps)settings);
			} catch (SettingException e) {
				Log.logError(this, e.toString());
				}
			return state;
			}

		/**
		 * For each stamp, the rotation angle is shown only for ROTATE_DEGREES. Each offset domain
		 * is then chosen from the anchor and the device type.
		 */
		protected int normalizeDocumentStamps(DocStamps settings) throws SettingException {
			int count = settings.size();
			for (int i=0; i<count; ++i) {
				ISetting stamp = settings.getSettingAt(i);
				ISetting rotation = stamp.getSubSetting(clsDocStampRotation != null ? clsDocStampRotation : (clsDocStampRotation = loadClass("com.syveno.setting_module.stamps.DocStampRotation")));
				rotation.getSubSetting(clsDocStampRotationAngle != null ? clsDocStampRotationAngle : (clsDocStampRotationAngle = loadClass("com.syveno.setting_module.stamps.DocStampRotationAngle")))
					.setVisibility(rotation.getValue().equals(DocStampRotation.ROTATE_DEGREES));
				ISetting anchor = stamp.getSubSetting(clsDocStampAnchor != null ? clsDocStampAnchor : (clsDocStampAnchor = loadClass("com.syveno.setting_module.stamps.DocStampAnchor")));
				ISetting xOffset = stamp.getSubSetting(clsDocStampOffsetX != null ? clsDocStampOffsetX : (clsDocStampOffsetX = loadClass("com.syveno.setting_module.stamps.DocStampOffsetX")));
				ISetting yOffset = stamp.getSubSetting(clsDocStampOffsetY != null ? clsDocStampOffsetY : (clsDocStampOffsetY = loadClass("com.syveno.setting_module.stamps.DocStampOffsetY")));
				IValueDomain tempxOffsetDomain = xOffset.getValueDomain();
				IValueDomain tempyOffsetDomain = yOffset.getValueDomain();	
				FloatValueRange xOffsetDomain = null;
				FloatValueRange yOffsetDomain = null;
				
				// Anchors on the left and top pair with the P domains, those on the right and
				// bottom with the M domains, and centered axes with the plain position domain. The
				// P5/M5 or P3 choice per axis differs between device types.
				if (mADevice instanceof TCS400_R1){
					if (anchor.getValue().equals(DocStampAnchor.UPPER_LEFT)) {
							xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P5;
							yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P3;
					}
					if (anchor.getValue().equals(DocStampAnchor.UPPER_CENTER)) {
						xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION;
						yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P3;
					}
					if (anchor.getValue().equals(DocStampAnchor.UPPER_RIGHT)) {
						xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_M5;
						yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P3;
					}
					if (anchor.getValue().equals(DocStampAnchor.CENTER_LEFT)) {
						xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P5;
						yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION;
					}
					if (anchor.getValue().equals(DocStampAnchor.CENTER)) {
						xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION;
						yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION;
					}
					if (anchor.getValue().equals(DocStampAnchor.CENTER_RIGHT)) {
						xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_M5;
						yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION;
					}
					if (anchor.getValue().equals(DocStampAnchor.LOWER_LEFT)) {
						xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P5;
						yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_M3;
					}
					if (anchor.getValue().equals(DocStampAnchor.LOWER_CENTER)) {
						xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION;
						yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_M3;
					}
					if (anchor.getValue().equals(DocStampAnchor.LOWER_RIGHT)) {
						xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_M5;
						yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_M3;
					}
				}else if(mADevice instanceof TDS_400_R1){
					if (anchor.getValue().equals(DocStampAnchor.UPPER_LEFT)) {
							xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P3;
							yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P3;
					}
					if (anchor.getValue().equals(DocStampAnchor.UPPER_CENTER)) {
						xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION;
						yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P3;
					}
					if (anchor.getValue().equals(DocStampAnchor.UPPER_RIGHT)) {
						xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_M3;
						yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P3;
					}
					if (anchor.getValue().equals(DocStampAnchor.CENTER_LEFT)) {
						xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P3;
						yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION;
					}
					if (anchor.getValue().equals(DocStampAnchor.CENTER)) {
						xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION;
						yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION;
					}
					if (anchor.getValue().equals(DocStampAnchor.CENTER_RIGHT)) {
						xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_M3;
						yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION;
					}
					if (anchor.getValue().equals(DocStampAnchor.LOWER_LEFT)) {
						xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P3;
						yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_M3;
					}
					if (anchor.getValue().equals(DocStampAnchor.LOWER_CENTER)) {
						xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION;
						yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_M3;
					}
					if (anchor.getValue().equals(DocStampAnchor.LOWER_RIGHT)) {
						xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_M3;
						yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_M3;
					}
				} else if (mADevice instanceof TDS_600_R3) {					
					if (anchor.getValue().equals(DocStampAnchor.UPPER_LEFT)) {
						xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P5;
						yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P5;
				}
				if (anchor.getValue().equals(DocStampAnchor.UPPER_CENTER)) {
					xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION;
					yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P5;
				}
				if (anchor.getValue().equals(DocStampAnchor.UPPER_RIGHT)) {
					xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_M5;
					yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P5;
				}
				if (anchor.getValue().equals(DocStampAnchor.CENTER_LEFT)) {
					xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P5;
					yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION;
				}
				if (anchor.getValue().equals(DocStampAnchor.CENTER)) {
					xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION;
					yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION;
				}
				if (anchor.getValue().equals(DocStampAnchor.CENTER_RIGHT)) {
					xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_M5;
					yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION;
				}
				if (anchor.getValue().equals(DocStampAnchor.LOWER_LEFT)) {
					xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_P5;
					yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_M5;
				}
				if (anchor.getValue().equals(DocStampAnchor.LOWER_CENTER)) {
					xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION;
					yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_M5;
				}
				if (anchor.getValue().equals(DocStampAnchor.LOWER_RIGHT)) {
					xOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_M5;
					yOffsetDomain = ValueDomainsTransformations.VD_TRANSFORMATION_STAMPS_POSITION_M5;
				}	
			}
				
				// The domain is replaced, and the offset reset to its default, only when it
				// actually changes. Re-normalizing a stamp with the same anchor therefore keeps
				// the user's offsets.
				if(xOffsetDomain != null && !tempxOffsetDomain.equals(xOffsetDomain)) {
					xOffset.setValueDomain(xOffsetDomain);
					xOffset.setToDefault();
				}
				if(yOffsetDomain != null && !tempyOffsetDomain.equals(yOffsetDomain)) {
					yOffset.setValueDomain(yOffsetDomain);
					yOffset.setToDefault();
				}
				}
			// Always 0; stamp normalization never asks for the root to be set again.
			return 0;
			}
		}

	private final class JobStampsNormalizer implements ISettingNormalizer {
		/** Sets the offset ValueDomains of each JobStamp from its anchor */
		public int normalize(ISetting settings) {
			int state = 0;
			try {
				state = normalizeJobStamps((JobStamps)settings);
			} catch (SettingException e) {
				Log.logError(this, e.toString());
				}
			return state;
			}

		/**
		 * Job-level twin of normalizeDocumentStamps, using the job-settings position domains. The
		 * anchor value is compared with the DocStampAnchor constants.
		 */
		protected int normalizeJobStamps(JobStamps settings) throws SettingException {
			int count = settings.size();
			for (int i=0; i<count; ++i) {
				ISetting stamp = settings.getSettingAt(i);
				ISetting rotation = stamp.getSubSetting(clsJobStampRotation != null ? clsJobStampRotation : (clsJobStampRotation = loadClass("com.syveno.setting_module.job_settings.JobStampRotation")));
				rotation.getSubSetting(clsJobStampRotationAngle != null ? clsJobStampRotationAngle : (clsJobStampRotationAngle = loadClass("com.syveno.setting_module.job_settings.JobStampRotationAngle")))
					.setVisibility(rotation.getValue().equals(JobStampRotation.ROTATE_DEGREES));
				ISetting anchor = stamp.getSubSetting(clsJobStampAnchor != null ? clsJobStampAnchor : (clsJobStampAnchor = loadClass("com.syveno.setting_module.job_settings.JobStampAnchor")));
				ISetting xOffset = stamp.getSubSetting(clsJobStampOffsetX != null ? clsJobStampOffsetX : (clsJobStampOffsetX = loadClass("com.syveno.setting_module.job_settings.JobStampOffsetX")));
				ISetting yOffset = stamp.getSubSetting(clsJobStampOffsetY != null ? clsJobStampOffsetY : (clsJobStampOffsetY = loadClass("com.syveno.setting_module.job_settings.JobStampOffsetY")));
				IValueDomain tempxOffsetDomain = xOffset.getValueDomain();
				IValueDomain tempyOffsetDomain = yOffset.getValueDomain();	
				FloatValueRange xOffsetDomain = null;
				FloatValueRange yOffsetDomain = null;
				
				if (mADevice instanceof TCS400_R1){
					if (anchor.getValue().equals(DocStampAnchor.UPPER_LEFT)) {
							xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P5;
							yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P3;
					}
					if (anchor.getValue().equals(DocStampAnchor.UPPER_CENTER)) {
						xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION;
						yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P3;
					}
					if (anchor.getValue().equals(DocStampAnchor.UPPER_RIGHT)) {
						xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_M5;
						yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P3;
					}
					if (anchor.getValue().equals(DocStampAnchor.CENTER_LEFT)) {
						xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P5;
						yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION;
					}
					if (anchor.getValue().equals(DocStampAnchor.CENTER)) {
						xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION;
						yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION;
					}
					if (anchor.getValue().equals(DocStampAnchor.CENTER_RIGHT)) {
						xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_M5;
						yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION;
					}
					if (anchor.getValue().equals(DocStampAnchor.LOWER_LEFT)) {
						xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P5;
						yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_M3;
					}
					if (anchor.getValue().equals(DocStampAnchor.LOWER_CENTER)) {
						xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION;
						yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_M3;
					}
					if (anchor.getValue().equals(DocStampAnchor.LOWER_RIGHT)) {
						xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_M5;
						yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_M3;
					}
				}else if(mADevice instanceof TDS_400_R1){
					if (anchor.getValue().equals(DocStampAnchor.UPPER_LEFT)) {
							xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P3;
							yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P3;
					}
					if (anchor.getValue().equals(DocStampAnchor.UPPER_CENTER)) {
						xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION;
						yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P3;
					}
					if (anchor.getValue().equals(DocStampAnchor.UPPER_RIGHT)) {
						xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_M3;
						yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P3;
					}
					if (anchor.getValue().equals(DocStampAnchor.CENTER_LEFT)) {
						xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P3;
						yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION;
					}
					if (anchor.getValue().equals(DocStampAnchor.CENTER)) {
						xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION;
						yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION;
					}
					if (anchor.getValue().equals(DocStampAnchor.CENTER_RIGHT)) {
						xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_M3;
						yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION;
					}
					if (anchor.getValue().equals(DocStampAnchor.LOWER_LEFT)) {
						xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P3;
						yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_M3;
					}
					if (anchor.getValue().equals(DocStampAnchor.LOWER_CENTER)) {
						xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION;
						yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_M3;
					}
					if (anchor.getValue().equals(DocStampAnchor.LOWER_RIGHT)) {
						xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_M3;
						yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_M3;
					}
				} else if (mADevice instanceof TDS_600_R3) {					
					if (anchor.getValue().equals(DocStampAnchor.UPPER_LEFT)) {
						xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P5;
						yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P5;
				}
				if (anchor.getValue().equals(DocStampAnchor.UPPER_CENTER)) {
					xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION;
					yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P5;
				}
				if (anchor.getValue().equals(DocStampAnchor.UPPER_RIGHT)) {
					xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_M5;
					yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P5;
				}
				if (anchor.getValue().equals(DocStampAnchor.CENTER_LEFT)) {
					xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P5;
					yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION;
				}
				if (anchor.getValue().equals(DocStampAnchor.CENTER)) {
					xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION;
					yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION;
				}
				if (anchor.getValue().equals(DocStampAnchor.CENTER_RIGHT)) {
					xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_M5;
					yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION;
				}
				if (anchor.getValue().equals(DocStampAnchor.LOWER_LEFT)) {
					xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_P5;
					yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_M5;
				}
				if (anchor.getValue().equals(DocStampAnchor.LOWER_CENTER)) {
					xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION;
					yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_M5;
				}
				if (anchor.getValue().equals(DocStampAnchor.LOWER_RIGHT)) {
					xOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_M5;
					yOffsetDomain = ValueDomainsJobSettings.VD_JOB_SETTINGS_STAMPS_POSITION_M5;
				}	
			}
				
				// As for document stamps, an offset is reset to default only when its domain
				// changes.
				if(xOffsetDomain != null && !tempxOffsetDomain.equals(xOffsetDomain)) {
					xOffset.setValueDomain(xOffsetDomain);
					xOffset.setToDefault();
				}
				if(yOffsetDomain != null && !tempyOffsetDomain.equals(yOffsetDomain)) {
					yOffset.setValueDomain(yOffsetDomain);
					yOffset.setToDefault();
				}
			}
			return 0;
			}
		}
	
	/** Loads the class by name, rethrowing a ClassNotFoundException 
	 * as a NoClassDefFoundError. */
	static Class loadClass(String className) {
		// A missing class becomes NoClassDefFoundError, an unchecked Error, so the many inline
		// loadClass calls need no throws clause.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/** Setting classes, loaded on first use */
	static Class clsFlagsheetPosition;
	/**
	 * Each field is filled on the first use of its class and reused afterwards; see the ternary in
	 * every lookup.
	 */
	static Class clsFlagsheetRepeat;
	static Class clsFlagsheetName;
	static Class clsTrayNumber; 
	static Class clsRollNumber;
	static Class clsMediaSource;
	static Class clsJobFlagsheet;
	static Class clsJobStamps;
	static Class clsFlagsheet;
	static Class clsDocStamps;
	static Class clsDocStampFontSize;
	static Class clsDocStampFontStyle;
	static Class clsDocStampFontColor;
	static Class clsDocStampFont;
	static Class clsDocStampRotationAngle;
	static Class clsDocStampRotation;
	static Class clsDocStampAnchor;
	static Class clsDocStampOffsetX;
	static Class clsDocStampOffsetY;
	static Class clsDocStampText;
	static Class clsDocStamp;
	static Class clsJobStampFontSize;
	static Class clsJobStampFontStyle;
	static Class clsJobStampFontColor;
	static Class clsJobStampFont;
	static Class clsJobStampRotationAngle;
	static Class clsJobStampRotation;
	static Class clsJobStampAnchor;
	static Class clsJobStampOffsetX;
	static Class clsJobStampOffsetY;
	static Class clsJobStampText;
	static Class clsJobStamp;
	static Class clsStampOption;
	/**
	 * Used only by isExtraPrintSetting for its type-based test.
	 */
	static Class clsRolls;
	static Class clsTrays;
	static Class clsJobCopies;
	static Class clsCopies;
	}
