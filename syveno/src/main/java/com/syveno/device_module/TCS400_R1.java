/*
 * Builds the device profile for one printer model on top of NgcDevice. A static block takes the
 * NGC template and narrows the value domains and applicability of many settings, and each instance
 * starts from a clone of that tuned template. The overridden hooks react when media choices
 * change: media type normalization, media size and source domains, and rotate domains. A
 * MediaSizeAgent registered in the constructor handles media size changes by setting the new size
 * and then re-adapting rotate and zoom. getTCS400Template lets subclasses seed their own templates
 * from this one.
 */
package com.syveno.device_module;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.general.SizeY;
import com.syveno.setting_module.job_settings.JobAccountId;
import com.syveno.setting_module.job_settings.JobUserId;
import com.syveno.setting_module.media.MediaFeed;
import com.syveno.setting_module.media.MediaSize;
import com.syveno.setting_module.media.MediaSource;
import com.syveno.setting_module.media.MediaType;
import com.syveno.setting_module.media.MediaWeight;
import com.syveno.setting_module.pens.ColorPens;
import com.syveno.setting_module.pens.MonochromePens;
import com.syveno.setting_module.pens.PenColorMode;
import com.syveno.setting_module.transformations.Rotate;
import com.syveno.setting_module.transformations.Zoom;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

public class TCS400_R1 extends NgcDevice {
	/**
	 * Class-wide template that the static block below fills in; the code in this class only hands
	 * out clones of it, through the constructor and getTCS400Template.
	 */
	private static final SettingSet TCS400_R1_TEMPLATE = getNgcTemplate();
	
	static {
		// Each step fetches a setting by path, or as a sub-setting, and calls init with a value
		// domain and an applicability/visibility flag; settings not touched here keep what the NGC
		// template gave them.
		try{
			
			// SP_OPTIONS_ADVANCED_QUEUE_MANAGEMENT
			TCS400_R1_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_ADVANCED_QUEUE_MANAGEMENT).
							   init(ValueDomainsOptions.VD_OPTIONS_ADVANCED_QUEUE_MANAGEMENT_YES_NO, ISetting.APPLICABLE_AND_VISIBLE);	
			
			// SP_OPTIONS_ACCOUNT_LOGGING
			TCS400_R1_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_ACCOUNT_LOGGING).
							   init(ValueDomainsOptions.VD_OPTIONS_ACCOUNT_LOGGING_YES_NO, ISetting.APPLICABLE_AND_VISIBLE);
			
			// SP_OPTIONS_POSTSCRIPT
			TCS400_R1_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT).
							   init(ValueDomainsOptions.VD_OPTIONS_POSTSCRIPT_NONE, ISetting.NEVER_APPLICABLE);
			
			// SP_OPTIONS_POSTSCRIPT3PDF
			TCS400_R1_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_POSTSCRIPT3PDF).
							init(ValueDomainsOptions.VD_OPTIONS_POSTSCRIPT3PDF_YES_NO, ISetting.APPLICABLE_AND_VISIBLE);
			
			// SP_OPTIONS_ROLLS
			TCS400_R1_TEMPLATE.getSetting(DeviceSettingPaths.SP_OPTIONS_ROLLS).
							   init(ValueDomainsOptions.VD_OPTIONS_ROLLS_1_2, ISetting.APPLICABLE_AND_VISIBLE);
			
			// SP_JOB_SETTINGS_JOB_HOLD
			TCS400_R1_TEMPLATE.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_HOLD).
								init(ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_HOLD_ALWAYS_OFF, ISetting.NOT_APPLICABLE);
		
			// Job accounting has two ID sub-settings, fetched from the accounting setting itself,
			// so that all three can be marked not applicable with accounting fixed to always off.
			ISetting jobAccountingSetting   = TCS400_R1_TEMPLATE.getSetting(SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING);
			ISetting jobUserSetting         = jobAccountingSetting.getSubSetting(JobUserId.class);
			ISetting jobAccountingIdSetting = jobAccountingSetting.getSubSetting(JobAccountId.class);
			
			jobUserSetting.init(ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_USER_STRING_ID, ISetting.NOT_APPLICABLE);
			jobAccountingIdSetting.init(ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_ACCOUNTING_STRING_ID, ISetting.NOT_APPLICABLE);						
			jobAccountingSetting.init(ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_ACCOUNTING_ALWAYS_OFF, ISetting.NOT_APPLICABLE);
			
			// SP_GENERAL_PRINTER_COLOR_MODE
			TCS400_R1_TEMPLATE.getSetting(SettingPaths.SP_GENERAL_PRINTER_COLOR_MODE).
								init(ValueDomainsGeneral.VD_GENERAL_PRINTER_COLOR_MODE_DEFAULT, ISetting.APPLICABLE_AND_VISIBLE);
			
			// SP_TRANSFORMATIONS_ZOOM
			TCS400_R1_TEMPLATE.getSetting(SettingPaths.SP_TRANSFORMATIONS_ZOOM).
								init(ValueDomainsTransformations.VD_TRANSFORMATION_ZOOM_GRANADA, ISetting.APPLICABLE_AND_VISIBLE);
			
			// SP_MEDIA_MEDIA_SOURCE
			ISetting mediaSourceSetting = TCS400_R1_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_SOURCE);
			// The source starts with the same no-manual/no-tray domain that
			// getDefaultMediaSourceDomain returns for index 0.
			mediaSourceSetting.init(ValueDomainsMedia.VD_MEDIA_MEDIA_SOURCE_NO_MANUAL_NO_TRAY, ISetting.APPLICABLE_AND_VISIBLE);
			
			// Feed is a sub-setting of the source, so it is reached through mediaSourceSetting
			// rather than by path.
			ISetting mediaFeedSetting = mediaSourceSetting.getSubSetting(MediaFeed.class);
			mediaFeedSetting.init(ValueDomainsMedia.VD_MEDIA_MEDIA_FEED_EXACT_LARGER, ISetting.APPLICABLE_AND_VISIBLE);
			
			// SP_MEDIA_MEDIA_TYPE and SP_MEDIA_MEDIA_SIZE before the media weight
			ISetting mediaTypeSetting   = TCS400_R1_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_TYPE);
			ISetting mediaSizeSetting   = TCS400_R1_TEMPLATE.getSetting(SettingPaths.SP_MEDIA_MEDIA_SIZE);
			// Weight is reached as a sub-setting of media type; normalizeMediaType later swaps its
			// domain according to the media type value.
			ISetting mediaWeightSetting = mediaTypeSetting.getSubSetting(MediaWeight.class);

			mediaSizeSetting.init(ValueDomainsMedia.VD_MEDIA_MEDIA_SIZE_TCS400, ISetting.APPLICABLE_AND_VISIBLE);

			mediaTypeSetting.init(ValueDomainsMedia.VD_MEDIA_MEDIA_TYPE_GRANADA_R1, ISetting.APPLICABLE_AND_VISIBLE);
			
			// Weight starts applicable but hidden; VD_MEDIA_MEDIA_WEIGHT_PLAIN_75_110 is only the
			// starting domain until normalizeMediaType replaces it for specific media types.
			mediaWeightSetting.init(ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_PLAIN_75_110, ISetting.APPLICABLE_BUT_NOT_VISIBLE);

			// SP_FINISHING_CUT_METHOD
			ISetting sizeYSetting  = TCS400_R1_TEMPLATE.getSetting(SettingPaths.SP_FINISHING_CUT_METHOD).getSubSetting(SizeY.class);
			// SizeY lives under the cut-method setting and is kept applicable but hidden.
			sizeYSetting.init(ValueDomainsFinishing.VD_FINISHING_CUSTOM_CUT_SIZE_240_15000, ISetting.APPLICABLE_BUT_NOT_VISIBLE);			
			
			// SP_TRANSFORMATIONS_ROTATE
			TCS400_R1_TEMPLATE.getSetting(SettingPaths.SP_TRANSFORMATIONS_ROTATE).
								init(ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE_GRANADA, ISetting.APPLICABLE_AND_VISIBLE);
		
			// PEN SETTINGS
			ISetting penModeSetting      = TCS400_R1_TEMPLATE.getSetting(SettingPaths.SP_PENS_PEN_MODE);
			// Color mode and both pen lists are sub-settings of the pen-mode setting and are
			// initialized through it.
			ISetting penColorModeSetting = penModeSetting.getSubSetting(PenColorMode.class);
			ISetting monoPens            = penModeSetting.getSubSetting(MonochromePens.class);
			ISetting colorPens           = penModeSetting.getSubSetting(ColorPens.class);
	      	
			penColorModeSetting.init (ValueDomainsPens.VD_PENS_PEN_COLOR_MODE_DEFAULT_COLOR, 3);
			monoPens.init (ValueDomainsPens.VD_PENS_MONOCHROME_PENS_GRANADA, 2);
			colorPens.init (ValueDomainsPens.VD_PENS_COLOR_PENS_GRANADA, 2);
			
			//SP_GENERAL_CONTENT_TYPE
			TCS400_R1_TEMPLATE.getSetting(SettingPaths.SP_GENERAL_CONTENT_TYPE).
						    init(ValueDomainsGeneral.VD_GENERAL_CONTENT_TYPE_GRANADA_R1, ISetting.APPLICABLE_AND_VISIBLE);
			// SP_GENERAL_QUALITY
			TCS400_R1_TEMPLATE.getSetting(SettingPaths.SP_GENERAL_QUALITY).
						    init(ValueDomainsGeneral.VD_GENERAL_QUALITY, ISetting.APPLICABLE_AND_VISIBLE);
			
		}
		catch ( SettingSetException e ) {
			// Rethrowing an unchecked exception from a static initializer makes class loading fail
			// with ExceptionInInitializerError, so a template that cannot be built stops this
			// device class from being used instead of leaving it half-configured.
			Log.logError ( TCS400_R1.class, e.toString());
			throw new IllegalArgumentException(e.toString());
		}
		catch ( SettingException e ) {
			Log.logError ( TCS400_R1.class, e.toString());
			throw new IllegalArgumentException(e.toString());
		}
	}

	
	/**
	 * 
	 * Constructor. Calls protected constructor.
	 */
	public TCS400_R1() {
		// Passes a clone so the instance is not built on the shared template object itself.
		this((SettingSet)TCS400_R1_TEMPLATE.clone());
	}
	
	/**
	 * Protected constructor.
	 *
	 * @param data 
	 */
	protected TCS400_R1(SettingSet data) {
		super(data);		
		// The agent registered for the media-size path calls adaptRotate and the inherited
		// adaptZoom, so it uses this instance's overrides.
		putAgent(SettingPaths.SP_MEDIA_MEDIA_SIZE, new MediaSizeAgent());
	}

	/**
	 * @return model name
	 * @see ConstantString
	 */
	@Override
	public ConstantString getModel() {
		return IDeviceModels.TCS400_NGC_60;
	}
	
	/**
	 * @return ticket version
	 */
	@Override
	public int getTicketVersion() {
		// TCS_400_R1_0_1 and TCS_400_R1_0_2 inherit this value; TCS_400_R2 overrides it with 8.
		return 6;
	} 
	
	/**
	 * @return clone of template
	 */
	protected final static SettingSet getTCS400Template() {
		// TCS_400_R1_0_1 builds its template from this, so changes made in the static block above
		// carry down that subclass chain.
		return (SettingSet)TCS400_R1_TEMPLATE.clone();
	}
	//===============================================================
	//value domains 
	//===============================================================
	/**
	 * @return media type value domain
	 */
	@Override
	protected IValueDomain getMediaTypeValueDomain() {
		return ValueDomainsMedia.VD_MEDIA_MEDIA_TYPE_GRANADA_R1;
	}
	
	/**
	 * @param isAutoRotateAndFoldEnable
	 * @return rotate value domain
	 */
	@Override
	protected IValueDomain getRotateValueDomain(boolean isAutoRotateAndFoldEnable) {
		// true gives the domain that adds auto-rotate and fold; false gives the same rotate domain
		// the template is initialized with.
		return isAutoRotateAndFoldEnable ?
				ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE_AND_AUTO_ROTATE_AND_FOLD_GRANADA :
				ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE_GRANADA;
	}
	
	//===============================================================
	//overwritten by subclasses
	//===============================================================
	/**
	 * @param mediaType
	 * @return int - always 0
	 * @see NgcDevice
	 */
	@Override
	protected int normalizeMediaType(MediaType mediaType) throws SettingException {
		// Sets the weight's domain, visibility and applicability from the media type's current
		// value; whenever a specific weight domain is chosen, the weight copies the type's
		// visibility and applicability. Example: for PAPER_UNCOATED_DRAFT the weight gets
		// VD_MEDIA_MEDIA_WEIGHT_80_GR and is shown only if the type is shown.
		ISetting mediaWeight = mediaType.getSubSetting(MediaWeight.class);
		
		Object mediaTypeValue = mediaType.getValue();
		boolean mediaTypeVisible = mediaType.isVisible();
		boolean mediaTypeApplicable = mediaType.isApplicable();
		
		// Auto is handled before and apart from the chain below, which still runs afterwards and
		// sets the weight state again.
		if(mediaTypeValue.equals(MediaType.AUTO)) {
			mediaWeight.setApplicable(mediaTypeApplicable);
			// ensure weight is never visible in Auto
			mediaWeight.setVisibility(false);
		}
		
		// Only one branch of this chain runs; each maps one or more media types to a fixed weight
		// domain, and several types can share one, e.g. the three types in the
		// VD_MEDIA_MEDIA_WEIGHT_90_GR branch.
		if(mediaTypeValue.equals(MediaType.VELLUM_MONOCHROME)) {
			// restrict choices
			mediaWeight.setValueDomainAndAdapt(ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_VELLUM_MONOCHROME);
			mediaWeight.setVisibility(mediaTypeVisible);
			mediaWeight.setApplicable(mediaTypeApplicable);
		}
		else if(mediaTypeValue.equals(MediaType.TRANSLUCENT_BOND)) {
			// restrict choices
			mediaWeight.setValueDomainAndAdapt(ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_TRANSLUCENT_BOND);
			mediaWeight.setVisibility(mediaTypeVisible);
			mediaWeight.setApplicable(mediaTypeApplicable);
		}
		else if(mediaTypeValue.equals(MediaType.FILM_DOUBLEMATT_ERASABLE)) {
			// restrict choices 
			mediaWeight.setValueDomainAndAdapt(ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_FILM_DOUBLEMATT_ERASABLE);
			mediaWeight.setVisibility(mediaTypeVisible);
			mediaWeight.setApplicable(mediaTypeApplicable);
		}
		else if(mediaTypeValue.equals(MediaType.PAPER_UNCOATED_DRAFT)) {
			// restrict choices
			mediaWeight.setValueDomainAndAdapt(ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_80_GR);
			mediaWeight.setVisibility(mediaTypeVisible);
			mediaWeight.setApplicable(mediaTypeApplicable);
		}
		else if(mediaTypeValue.equals(MediaType.PAPER_UNCOATED_STANDARD) ||
			  mediaTypeValue.equals(MediaType.PAPER_COATED_PREMIUM_GRADE) ||
			  mediaTypeValue.equals(MediaType.PAPER_SPEC_TRACING)) {
			// restrict choices
			mediaWeight.setValueDomainAndAdapt(ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_90_GR);
			mediaWeight.setVisibility(mediaTypeVisible);
			mediaWeight.setApplicable(mediaTypeApplicable);
		}
		else if(mediaTypeValue.equals(MediaType.PAPER_UNCOATED_CHECK_BOND) ||
			  mediaTypeValue.equals(MediaType.VELLUM_COLOR)) {
			// restrict choices
			mediaWeight.setValueDomainAndAdapt(ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_20_LB);
			mediaWeight.setVisibility(mediaTypeVisible);
			mediaWeight.setApplicable(mediaTypeApplicable);
		}
		else if(mediaTypeValue.equals(MediaType.PAPER_UNCOATED_DELUX_BOND) ||
			  mediaTypeValue.equals(MediaType.PAPER_COATED_COLOR_BOND)) {
			// restrict choices
			mediaWeight.setValueDomainAndAdapt(ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_24_LB);
			mediaWeight.setVisibility(mediaTypeVisible);
			mediaWeight.setApplicable(mediaTypeApplicable);
		}
		else if(mediaTypeValue.equals(MediaType.PAPER_COATED_STABILIZED)) {
			// restrict choices
			mediaWeight.setValueDomainAndAdapt(ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_110_GR);
			mediaWeight.setVisibility(mediaTypeVisible);
			mediaWeight.setApplicable(mediaTypeApplicable);
		}
		else if(mediaTypeValue.equals(MediaType.PAPER_SPEC_PHOTOGLOSS)) {
			// restrict choices
			mediaWeight.setValueDomainAndAdapt(ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_175_GR);
			mediaWeight.setVisibility(mediaTypeVisible);
			mediaWeight.setApplicable(mediaTypeApplicable);
		}
		else if(mediaTypeValue.equals(MediaType.FILM_DOUBLEMATT)) {
			// restrict choices
			mediaWeight.setValueDomainAndAdapt(ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_95_MU);
			mediaWeight.setVisibility(mediaTypeVisible);
			mediaWeight.setApplicable(mediaTypeApplicable);
		}
		else if(mediaTypeValue.equals(MediaType.PAPER_SPEC_PHOTOGLOSS)) {
			// restrict choices
			mediaWeight.setValueDomainAndAdapt(ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_175_GR);
			mediaWeight.setVisibility(mediaTypeVisible);
			mediaWeight.setApplicable(mediaTypeApplicable);
		}
		else {
			// hide weight
			mediaWeight.setVisibility( false );
			// Types with no matching branch keep their previous weight domain; only visibility and
			// applicability change.
			mediaWeight.setApplicable( mediaTypeApplicable );
		}
		
		// The result is the same for every media type; callers always get 0.
		return 0;
	}
	
	@Override
	protected void adaptMediaSize(MediaSource mediaSource, MediaType mediaTypeEn, MediaSize mediaSize) throws SettingException {
		// Nothing changes while media size is not applicable.
		if (mediaSize.isApplicable()) {
			// From roll or tray the size reverts to the default domain and is hidden. Otherwise it
			// is shown and the domain depends on media type: VELLUM selects
			// VD_MEDIA_MEDIA_SIZE_VELLUM and any other type selects the default.
			if (mediaSource.getValue().equals(MediaSource.ROLL) || mediaSource.getValue().equals(MediaSource.TRAY)) {
				mediaSize.setValueDomainAndAdapt(
						getDefaultMediaSizeValueDomain());
				mediaSize.setVisibility(false);
			} else {
				mediaSize.setVisibility(true);
				// granada size is dependent on MediaType
				if (mediaTypeEn.getValue().equals(MediaType.VELLUM)) {
					mediaSize.setValueDomainAndAdapt(
							ValueDomainsMedia.VD_MEDIA_MEDIA_SIZE_VELLUM);
				} else {
					mediaSize.setValueDomainAndAdapt(
							getDefaultMediaSizeValueDomain());
				}
			}
		}
	}
	
	/**
	 * @return media size value domain
	 */
	protected IValueDomain getDefaultMediaSizeValueDomain() {
		// adaptMediaSize uses this both for roll/tray and for non-vellum types, so a subclass that
		// overrides it changes both cases.
		return ValueDomainsMedia.VD_MEDIA_MEDIA_SIZE_TCS400;
	}
	
	/**
	 * @return media source value domain
	 */
	@Override
	protected IValueDomain getDefaultMediaSourceDomain(int mediaTypeIndex) {
		// Index 0 gets the domain with the NO_TRAY restriction; any other index, including
		// negative ones, gets VD_MEDIA_MEDIA_SOURCE_NO_MANUAL.
		return mediaTypeIndex == 0
				? ValueDomainsMedia.VD_MEDIA_MEDIA_SOURCE_NO_MANUAL_NO_TRAY
				: ValueDomainsMedia.VD_MEDIA_MEDIA_SOURCE_NO_MANUAL;
	}
	
	/**
	 * @param sizeMedia
	 * @param rotate
	 * @throws SettingException
	 */
	protected void adaptRotate(MediaSize sizeMedia, Rotate rotate) throws SettingException {
		// Does nothing when size is not applicable; otherwise rotate is made visible in both
		// branches.
		if (sizeMedia.isApplicable()) {
			// A2, C, C_PLUS, B2 and B2_500 limit rotation to the landscape domain; any other size
			// gets VD_TRANSFORMATIONS_ROTATE_GRANADA.
			if (sizeMedia.getValue().equals(MediaSize.A2) ||
				sizeMedia.getValue().equals(MediaSize.C) ||
				sizeMedia.getValue().equals(MediaSize.C_PLUS) ||
				sizeMedia.getValue().equals(MediaSize.B2) ||
				sizeMedia.getValue().equals(MediaSize.B2_500)) {
				rotate.setValueDomainAndAdapt(
						ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE_LANDSCAPE);
				rotate.setVisibility(true);
			} else {
				rotate.setValueDomainAndAdapt(
						ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE_GRANADA);
				rotate.setVisibility(true);
			}
		}
	}
	
	/**
	 * MediaSizeAgent Class
	 */
	private final class MediaSizeAgent implements DependencyAgent {
		/**
		 * Applies a requested media size and returns the settings it changed (size, rotate and
		 * zoom), or an empty set if any lookup, adaptation or insertion fails.
		 */
		@Override
		public SettingSet setValue(SettingSet orig_settings, SettingDescription setting_description) {
			SettingSet changedValues = new SettingSet();
			try
			{
				// Fetching the size, source, rotate and zoom settings
				ISetting mediaSizeSet = orig_settings.getSetting ( SettingPaths.SP_MEDIA_MEDIA_SIZE );
				ISetting mediaSourceSet = orig_settings.getSetting ( SettingPaths.SP_MEDIA_MEDIA_SOURCE );
				
				ISetting rotateSet = orig_settings.getSetting(SettingPaths.SP_TRANSFORMATIONS_ROTATE);
		    	ISetting zoomSet = orig_settings.getSetting( SettingPaths.SP_TRANSFORMATIONS_ZOOM);
		    	
				// Size is set first so that adaptRotate and adaptZoom read the updated value.
				mediaSizeSet.setNearestValidValue(setting_description.getSettingValue());
				
				adaptRotate((MediaSize) mediaSizeSet, (Rotate) rotateSet);				
				adaptZoom((MediaSource)mediaSourceSet, (MediaSize)mediaSizeSet, (Zoom)zoomSet);				
	
				// The three settings are added only after both adapt calls have succeeded.
				changedValues.setSetting(mediaSizeSet);
				changedValues.setSetting(rotateSet);
				changedValues.setSetting(zoomSet);
			}
			catch (SettingSetException e) {
				Log.logError ( this, e.toString() );
				// Clears anything already added, so a failure partway through the setSetting calls
				// yields an empty result rather than a partial one.
				changedValues.removeAllSettings();
			}
			catch (SettingException e) {
				Log.logError ( this, e.toString() );
				changedValues.removeAllSettings();
			}
			return changedValues;
		}
	} // class MediaSizeAgent
}
