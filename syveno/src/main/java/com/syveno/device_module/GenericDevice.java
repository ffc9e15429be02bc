/*
 * Builds one shared default set of device, job and document settings, and keeps each composite
 * setting's sub-settings in line with the composite's own value. The static initializer fills
 * GENERIC_TEMPLATE once through the createGeneric factories. Those factories resolve each setting
 * class by name and cache it in a static Class field. The normalize methods later reuse the same
 * fields to find sub-settings again by class. The constructor registers one inner normalizer per
 * composite setting path; each normalizer casts its setting, calls the matching protected
 * normalize method, and logs a SettingException, returning 0 in that case.
 */
package com.syveno.device_module;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IValueDomain;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.color.ColorFeel;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.setting_module.finishing.CutMethod;
import com.syveno.setting_module.finishing.Fold;
import com.syveno.setting_module.finishing.FoldBindingEdge;
import com.syveno.setting_module.general.PrinterColorMode;
import com.syveno.setting_module.general.Stamp;
import com.syveno.setting_module.job_settings.JobAccounting;
import com.syveno.setting_module.layout.HorizontalShift;
import com.syveno.setting_module.layout.LeadingStrip;
import com.syveno.setting_module.layout.TrailingStrip;
import com.syveno.setting_module.layout.VerticalShift;
import com.syveno.setting_module.media.MediaSource;
import com.syveno.setting_module.media.MediaType;
import com.syveno.setting_module.pens.PenColorMode;
import com.syveno.setting_module.pens.PenMode;
import com.syveno.setting_module.transformations.Rotate;
import com.syveno.setting_module.transformations.Zoom;
import com.syveno.setting_module.transformations.ZoomMethodDown;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

/**
 * Abstract, so a concrete device subclass supplies the template passed to the constructor. The
 * normalize methods, hasIntegratedReceivingTray and getMediaWeightValueDomain are protected so
 * such a subclass can replace a single rule without touching the others.
 */
public abstract class GenericDevice
    extends ADevice
{

    /**
     * Filled only by the static block below and never handed out directly, since
     * getGenericTemplate returns a clone. Its declaration must stay above the static block: Java
     * runs static initializers in textual order, and if the block ran first, mergeWith would be
     * called on a null reference.
     */
    private static final SettingSet GENERIC_TEMPLATE = new SettingSet();

    // Setting classes, resolved by name on first use
    static Class jobUserIdClass;
    /**
     * Like every Class field here, this starts null and is assigned the first time any factory or
     * normalize method evaluates its "field == null ? (field = classForName(...)) : field"
     * expression. The same field is used both to build a setting and to find that setting again as
     * a sub-setting, so both uses must name the same class string.
     */
    static Class jobAccountIdClass;
    static Class jobAccountingAttributesClass;
    static Class stampNumberClass;
    static Class stampPositionClass;
    static Class stampGreyScaleClass;
    static Class stampFontSizeClass;
    static Class rgbInputDataClass;
    static Class cmykInputDataClass;
    static Class renderingIntentClass;
    static Class emulationClass;
    static Class mediaFeedClass;
    static Class rollNumberClass;
    static Class trayNumberClass;
    static Class mediaWeightClass;
    static Class sizeClass;
    static Class zoomXClass;
    static Class zoomYClass;
    static Class zoomMethodDownClass;
    static Class extra180Class;
    static Class foldMethodClass;
    static Class foldOrientationClass;
    static Class foldLengthClass;
    static Class foldWidthClass;
    static Class bindingEdgeWidthClass;
    /**
     * Shared by several composites. It holds the custom cut size under CutMethod and the second
     * child under HorizontalShift, VerticalShift, LeadingStrip and TrailingStrip; each lookup
     * finds the child by class only within its own parent, so the shared class causes no clash.
     */
    static Class sizeYClass;
    /**
     * Shared the same way as the SizeY field above: it is the first child of each of the four
     * layout composites built in createGenericLayoutSettings.
     */
    static Class sizeXClass;
    static Class originHpgl2Class;
    static Class mergeHpgl2Class;
    static Class spEofHpgl2Class;
    static Class plotterTypeClass;
    static Class originHpglClass;
    static Class mergeHpglClass;
    static Class spEofHpglClass;
    static Class originCalcompClass;
    static Class mergeCalcompClass;
    static Class checkClass;
    static Class doubleSyncClass;
    static Class stepSizeClass;
    static Class eomClass;
    static Class syncClass;
    static Class lineClass;
    static Class eolClass;
    static Class fontSizeClass;
    static Class marginTopClass;
    static Class marginBottomClass;
    static Class marginLeftClass;
    static Class marginRightClass;
    static Class monochromePensClass;
    static Class colorPensClass;
    static Class penColorModeClass;
    static Class advancedQueueManagementClass;
    static Class accountLoggingClass;
    static Class accountingSendModeClass;
    static Class postScriptClass;
    static Class postScript3PdfClass;
    static Class rollsClass;
    static Class traysClass;
    static Class folderClass;
    static Class cdtClass;
    static Class hvsClass;
    static Class lowerOutputClass;
    static Class reinforcementClass;
    static Class punchUnitClass;
    static Class beltsClass;
    static Class jobCopiesClass;
    static Class jobCollateClass;
    static Class jobReverseOrderClass;
    static Class jobHoldClass;
    static Class jobAccountingClass;
    static Class depositFoldedClass;
    static Class depositUnfoldedClass;
    static Class resolutionClass;
    static Class pjlClass;
    static Class cutMethodClass;
    static Class foldClass;
    static Class reinforceClass;
    static Class punchClass;
    static Class foldBindingEdgeClass;
    static Class copiesClass;
    static Class collateClass;
    static Class stampClass;
    static Class longPlotClass;
    static Class mediaSaverClass;
    static Class printerColorModeClass;
    static Class contentTypeClass;
    static Class qualityClass;
    static Class printAreaClass;
    static Class alignmentClass;
    static Class horizontalShiftClass;
    static Class verticalShiftClass;
    static Class leadingStripClass;
    static Class trailingStripClass;
    static Class mediaSourceClass;
    static Class mediaTypeClass;
    static Class mediaSizeClass;
    static Class penModeClass;
    static Class zoomClass;
    static Class rotateClass;
    static Class mirrorClass;
    static Class colorFeelClass;

    /**
     * Runs once, when the class is initialized. These factory calls are what first resolve most of
     * the cached Class fields. A class name that cannot be loaded therefore surfaces as the
     * NoClassDefFoundError from classForName, and the class fails to initialize. The device
     * options, job settings and document settings are merged into the one shared set in this
     * order.
     */
    static
    {
	GENERIC_TEMPLATE.mergeWith( createGenericDeviceOptions() );
	GENERIC_TEMPLATE.mergeWith( createGenericJobSettings() );
	GENERIC_TEMPLATE.mergeWith( createGenericDocumentSettings() );
    }

    /**
     * 
     * @param template the settings template
     */
    public GenericDevice( final SettingSet template )
    {
	// ADevice keeps the template. Every normalizer below is handed to putNormalizer together with
	// a setting path.
	super( template );

	// Each normalizer is an inner, non-static class, so it calls the normalize method on this
	// device instance and picks up any override from a subclass.
	putNormalizer( SettingPaths.SP_JOB_SETTINGS_JOB_ACCOUNTING,
		       new JobAccountingNormalizer() );

	putNormalizer( SettingPaths.SP_COLOR_COLOR_FEEL,
		       new ColorFeelNormalizer() );

	putNormalizer( SettingPaths.SP_GENERAL_STAMP,
		       new StampNormalizer() );

	putNormalizer( SettingPaths.SP_MEDIA_MEDIA_SOURCE,
		       new MediaSourceNormalizer() );

	putNormalizer( SettingPaths.SP_MEDIA_MEDIA_TYPE,
		       new MediaTypeNormalizer() );

	putNormalizer( SettingPaths.SP_TRANSFORMATIONS_ZOOM,
		       new ZoomNormalizer() );

	putNormalizer( SettingPaths.SP_TRANSFORMATIONS_ROTATE,
		       new RotateNormalizer() );

	putNormalizer( SettingPaths.SP_FINISHING_FOLD,
		       new FoldNormalizer() );

	putNormalizer( SettingPaths.SP_FINISHING_FOLD_BINDING_EDGE,
		       new FoldBindingEdgeNormalizer() );

	putNormalizer( SettingPaths.SP_FINISHING_CUT_METHOD,
		       new CutMethodNormalizer() );

	putNormalizer( SettingPaths.SP_LAYOUT_HORIZONTAL_SHIFT,
		       new HorizontalShiftNormalizer() );

	putNormalizer( SettingPaths.SP_LAYOUT_VERTICAL_SHIFT,
		       new VerticalShiftNormalizer() );

	putNormalizer( SettingPaths.SP_LAYOUT_LEADING_STRIP,
		       new LeadingStripNormalizer() );

	putNormalizer( SettingPaths.SP_LAYOUT_TRAILING_STRIP,
		       new TrailingStripNormalizer() );

	putNormalizer( SettingPaths.SP_EMULATION_EMULATION,
		       new EmulationNormalizer() );

	// Every composite setting that the generic template builds has exactly one normalizer
	// registered here, sixteen in all. A new composite added to a factory needs its own
	// putNormalizer call, or its children keep whatever visibility they were built with.
	putNormalizer( SettingPaths.SP_PENS_PEN_MODE,
		       new PenModeNormalizer() );

    }

    protected static final SettingSet getGenericTemplate()
    {
	// Returns the result of SettingSet.clone rather than the static instance that every device
	// shares; how deep that copy reaches is decided by SettingSet.clone.
	return (SettingSet)GENERIC_TEMPLATE.clone();
    }

    //
    // Settings normalization
    //

    protected int normalizeJobAccounting( final JobAccounting jobAccounting )
	throws SettingException
    {
	// Finds the three billing children of the composite by class. The results are used without a
	// null check, so the JobAccounting passed in must carry all three, as createGenericJobSettings
	// builds it.
	final ISetting jobUserId =
	    jobAccounting.getSubSetting( jobUserIdClass == null ? ( jobUserIdClass =
								    classForName( "com.syveno.setting_module.job_settings.JobUserId" ) ) : jobUserIdClass);
    
	final ISetting jobAccountId =
	    jobAccounting.getSubSetting( jobAccountIdClass == null? ( jobAccountIdClass =
								      classForName( "com.syveno.setting_module.job_settings.JobAccountId" ) ) : jobAccountIdClass);
    
	final ISetting jobAccountingAttributes =
	    jobAccounting.getSubSetting( jobAccountingAttributesClass == null? ( jobAccountingAttributesClass =
										 classForName( "com.syveno.setting_module.job_settings.JobAccountingAttributes" ) ) : jobAccountingAttributesClass);
    
	// Read once here and pushed down to the children in the branches below; the parent itself is
	// never changed.
	final boolean isVisible = jobAccounting.isVisible();
	final boolean isApplicable = jobAccounting.isApplicable();
    
	// Printer-defined accounting. User id and account id are hidden whatever the parent's
	// visibility, while their applicability still follows the parent's.
	if ( jobAccounting.getValue().equals( JobAccounting.JOB_ACCOUNTING_PRINTER_DEFINED ) )
	    {
		jobUserId.setVisibility( false );
		jobUserId.setApplicable( isApplicable );
      
		jobAccountId.setVisibility( false );
		jobAccountId.setApplicable( isApplicable );
      
		jobAccountingAttributes.setVisibility( false );
		jobAccountingAttributes.setApplicable( false );
	    }
	else if ( jobAccounting.getValue().equals( JobAccounting.JOB_ACCOUNTING_USER_DEFINED ) )
	    {
		// User-defined accounting. Both ids copy the parent's visibility, so hiding JobAccounting
		// also hides them; their applicability follows the parent as in the branch above.
		jobUserId.setVisibility( isVisible );
		jobUserId.setApplicable( isApplicable );
      
		jobAccountId.setVisibility( isVisible );
		jobAccountId.setApplicable( isApplicable );
      
		jobAccountingAttributes.setVisibility( false );
		jobAccountingAttributes.setApplicable( false );
	    }
	else
	    {
		// Any other value hides both ids and makes them not applicable, whatever the parent's
		// state.
		jobUserId.setVisibility( false );
		jobUserId.setApplicable( false );
      
		jobAccountId.setVisibility( false );
		jobAccountId.setApplicable( false );
      
		jobAccountingAttributes.setVisibility( true );
		jobAccountingAttributes.setApplicable( true);
	    }
    
	jobAccountingAttributes.setVisibility( false );
	jobAccountingAttributes.setApplicable( false );

	// Returns 0 whenever the method completes; JobAccountingNormalizer passes the value straight
	// back to its caller.
	return 0;
    }

    protected int normalizeStamp( final Stamp stamp )
	throws SettingException
    {
	// Each of the four stamp children is found by its cached class. The lookups assume the Stamp
	// carries all four, as createGenericGeneralSettings builds it.
	final ISetting stampNumber = stamp.getSubSetting( stampNumberClass == null? ( stampNumberClass =
										      classForName( "com.syveno.setting_module.general.StampNumber" ) ) : stampNumberClass );
	final ISetting stampPosition = stamp.getSubSetting( stampPositionClass == null? ( stampPositionClass =
											  classForName( "com.syveno.setting_module.general.StampPosition" ) ) : stampPositionClass );
	final ISetting stampGreyScale = stamp.getSubSetting( stampGreyScaleClass == null? ( stampGreyScaleClass =
											    classForName( "com.syveno.setting_module.general.StampGreyScale" ) ) : stampGreyScaleClass );
	final ISetting stampFontSize = stamp.getSubSetting( stampFontSizeClass == null? ( stampFontSizeClass =
											  classForName( "com.syveno.setting_module.general.StampFontSize" ) ) : stampFontSizeClass );
	// Children show only when the stamp itself is visible and holds Stamp.STAMP_ON. A hidden stamp
	// hides them even when its value is on. Example: visible with STAMP_ON gives true; visible
	// with any other value gives false; hidden gives false.
	final boolean stampOn =
	    stamp.isVisible() &&
	    stamp.getValue().equals( Stamp.STAMP_ON );

	// Applicability passes down unchanged and does not depend on the stamp value, so a stamp that
	// is off still leaves its children applicable whenever the stamp itself is.
	final boolean stampIstApplicable =
	    stamp.isApplicable();

	stampNumber.setVisibility( stampOn );
	stampNumber.setApplicable( stampIstApplicable );

	stampPosition.setVisibility( stampOn );
	stampPosition.setApplicable( stampIstApplicable );

	stampGreyScale.setVisibility( stampOn );
	stampGreyScale.setApplicable( stampIstApplicable );

	stampFontSize.setVisibility( stampOn );
	stampFontSize.setApplicable( stampIstApplicable );

	return 0;
    }

    protected int normalizeColorFeel( final ColorFeel colorFeel )
	throws SettingException
    {
	// Finds the three color children by class; the lookups assume the ColorFeel carries all of
	// them, as createGenericColorSettings builds it.
	final ISetting rgbInputData = colorFeel.getSubSetting( rgbInputDataClass == null? ( rgbInputDataClass =
											    classForName( "com.syveno.setting_module.color.RGBInputData" ) ) : rgbInputDataClass );
	final ISetting cmykInputData = colorFeel.getSubSetting( cmykInputDataClass == null? ( cmykInputDataClass =
											      classForName( "com.syveno.setting_module.color.CMYKInputData" ) ) : cmykInputDataClass );
	final ISetting renderingIntent = colorFeel.getSubSetting( renderingIntentClass == null? ( renderingIntentClass =
												  classForName( "com.syveno.setting_module.color.RenderingIntent" ) ) : renderingIntentClass );

	// True only when the color feel is visible and holds the one ColorFeel constant tested here.
	// RGB input data and rendering intent take this flag directly as their visibility.
	final boolean OCETCS500 =
	    colorFeel.isVisible() &&
	    colorFeel.getValue().equals( ColorFeel.OCE_TCS500_ENHANCED );

	final boolean colorFeelIsApplicable =
	    colorFeel.isApplicable();

	// CMYK input needs the flag above and a non-null result from getDependency. The key is the
	// Emulation Class object's toString(), which Java forms as "class " followed by the fully
	// qualified name. When getDependency yields null, CMYK input stays hidden even while RGB input
	// shows.
	final boolean isEnabledCMYKInput =
	    OCETCS500 && colorFeel.getDependency( (emulationClass == null? ( emulationClass =
									     classForName( "com.syveno.setting_module.emulation.Emulation" ) ) : emulationClass).toString() ) != null;

	rgbInputData.setVisibility( OCETCS500 );
	// All three children take the parent's applicability, whatever the flags computed above.
	rgbInputData.setApplicable( colorFeelIsApplicable );

	cmykInputData.setVisibility( isEnabledCMYKInput );
	cmykInputData.setApplicable( colorFeelIsApplicable );

	renderingIntent.setVisibility( OCETCS500 );
	renderingIntent.setApplicable( colorFeelIsApplicable );

	return 0;
    }

    protected int normalizeMediaSource( final MediaSource mediaSource )
	throws SettingException
    {


	// Finds the media feed, roll number and tray number children by class; all three must be
	// present under the MediaSource.
	final ISetting mediaFeed = mediaSource.getSubSetting( mediaFeedClass == null? ( mediaFeedClass =
											classForName( "com.syveno.setting_module.media.MediaFeed" ) ) : mediaFeedClass );
	final ISetting rollNumber = mediaSource.getSubSetting( rollNumberClass == null? ( rollNumberClass =
											  classForName( "com.syveno.setting_module.media.RollNumber" ) ) : rollNumberClass );
	final ISetting trayNumber = mediaSource.getSubSetting( trayNumberClass == null? ( trayNumberClass =
											  classForName( "com.syveno.setting_module.media.TrayNumber" ) ) : trayNumberClass );

	// Applicability is read once and given to all three children; only visibility depends on the
	// source value.
	final boolean mediaSourceIsApplicable =
	    mediaSource.isApplicable();

	// The source value picks which child shows. AUTO shows media feed, ROLL shows roll number, and
	// TRAY shows tray number. Any other value, or a hidden MediaSource, hides all three. Example:
	// visible with ROLL gives feed hidden, roll number visible, tray number hidden.
	mediaFeed.setVisibility( mediaSource.isVisible() && mediaSource.getValue().equals( MediaSource.AUTO ) );
	mediaFeed.setApplicable( mediaSourceIsApplicable );

	rollNumber.setVisibility( mediaSource.isVisible() && mediaSource.getValue().equals( MediaSource.ROLL ) );
	rollNumber.setApplicable( mediaSourceIsApplicable );

	trayNumber.setVisibility( mediaSource.isVisible() && mediaSource.getValue().equals( MediaSource.TRAY ) );
	trayNumber.setApplicable( mediaSourceIsApplicable );

	return 0;
    }

    protected int normalizeMediaType( final MediaType mediaType )
	throws SettingException
    {
	final ISetting mediaWeight = mediaType.getSubSetting( mediaWeightClass == null? ( mediaWeightClass =
											  classForName( "com.syveno.setting_module.media.MediaWeight" ) ) : mediaWeightClass );
	// Read once. The cast to ConstantString further down assumes the value has that type; a value
	// of another type would throw ClassCastException, which the wrapper does not catch.
	final Object mediaTypeValue = mediaType.getValue();
	final boolean mediaTypeIsVisible = mediaType.isVisible();
	final boolean mediaTypeIsApplicable = mediaType.isApplicable();

	// For AUTO, VELLUM and TRANSLUCENT the weight child is hidden and its value domain is left as
	// it was. Its applicability still follows the parent.
	if ( mediaTypeValue.equals( MediaType.AUTO ) ||
	     mediaTypeValue.equals( MediaType.VELLUM ) ||
	     mediaTypeValue.equals( MediaType.TRANSLUCENT ) )
	    {
		mediaWeight.setVisibility( false );
		mediaWeight.setApplicable( mediaTypeIsApplicable );
	    }
	else
	    {
		// Every other type hands the weight child the domain chosen by getMediaWeightValueDomain
		// before its visibility is set. A type that method does not map throws
		// IllegalArgumentException. That is not a SettingException, so it passes through
		// MediaTypeNormalizer uncaught.
		mediaWeight.setValueDomainAndAdapt
		    ( getMediaWeightValueDomain((ConstantString)mediaTypeValue) );
		mediaWeight.setVisibility( mediaTypeIsVisible );
		mediaWeight.setApplicable( mediaTypeIsApplicable );
	    }

	return 0;
    }

    protected int normalizeZoom( final Zoom zoom )
	throws SettingException
    {
	// Looks up the Size, ZoomX and ZoomY children by class. ZoomMethodDown is fetched separately
	// below.
	final ISetting size = zoom.getSubSetting( sizeClass == null ? ( sizeClass =
									classForName( "com.syveno.setting_module.general.Size" ) ) : sizeClass );

	final ISetting zoomX = zoom.getSubSetting( zoomXClass == null? ( zoomXClass =
									 classForName( "com.syveno.setting_module.transformations.ZoomX" ) ) : zoomXClass );

	final ISetting zoomY = zoom.getSubSetting( zoomYClass == null? ( zoomYClass =
									 classForName( "com.syveno.setting_module.transformations.ZoomY" ) ) : zoomYClass );

	final boolean zoomIsApplicable =
	    zoom.isApplicable();

	// CUSTOM and CUSTOM_ISOTROPIC show the single Size child, while CUSTOM_ANISOTROPIC shows ZoomX
	// and ZoomY instead. Example: a visible zoom holding CUSTOM_ANISOTROPIC gives Size hidden and
	// both ZoomX and ZoomY visible; a hidden zoom hides all three.
	final boolean zoomIntegerSettingsAreVisible = zoom.isVisible() &&
	    ( zoom.getValue().equals( Zoom.CUSTOM ) ||
	      zoom.getValue().equals( Zoom.CUSTOM_ISOTROPIC ) );

	size.setVisibility( zoomIntegerSettingsAreVisible );
	size.setApplicable( zoomIsApplicable );

	final boolean zoomFractionalSettingsAreVisible = zoom.isVisible() &&
	    zoom.getValue().equals( Zoom.CUSTOM_ANISOTROPIC );

	zoomX.setVisibility( zoomFractionalSettingsAreVisible );
	zoomX.setApplicable( zoomIsApplicable );

	zoomY.setVisibility( zoomFractionalSettingsAreVisible );
	zoomY.setApplicable( zoomIsApplicable );

	// "Zoom method down" visibility management
	final ISetting zoomMethodDown = zoom.getSubSetting( zoomMethodDownClass == null? ( zoomMethodDownClass =
											   classForName( "com.syveno.setting_module.transformations.ZoomMethodDown" ) ) : zoomMethodDownClass );

	// This child is judged by its own applicability and value rather than the parent's. The code
	// below only ever sets visibility to true. When the condition is false, the child keeps
	// whatever visibility it already had, and its applicability is not touched anywhere in this
	// method.
	final boolean areaMappingIsSelected = zoomMethodDown.isApplicable() &&
	    zoomMethodDown.getValue().equals( ZoomMethodDown.AREA_MAPPING );

	if ( areaMappingIsSelected )
	    zoomMethodDown.setVisibility( true );

	return 0;
    }

    protected int normalizeRotate( final Rotate rotate )
	throws SettingException
    {
	// The single Extra180 child must exist under the Rotate, as
	// createGenericTransformationsSettings builds it.
	final ISetting extra180 = rotate.getSubSetting( extra180Class == null? ( extra180Class =
										 classForName( "com.syveno.setting_module.transformations.Extra180" ) ) : extra180Class );
	final Object value = rotate.getValue();
	// Extra180 shows only on a visible rotate holding one of the three automatic values:
	// AUTO_FOLDING, AUTO_MEDIA_SAVING or AUTO_PRODUCTIVE. Any other rotate value hides it, and its
	// applicability follows the parent in every case.
	final boolean utomaticRotationIsOn = rotate.isVisible() &&
	    ( value.equals( Rotate.AUTO_FOLDING ) ||
	      value.equals( Rotate.AUTO_MEDIA_SAVING ) ||
	      value.equals( Rotate.AUTO_PRODUCTIVE ) );

	final boolean rotateIsApplicable =
	    rotate.isApplicable();

	extra180.setVisibility( utomaticRotationIsOn );
	extra180.setApplicable( rotateIsApplicable );

	return 0;
    }

    protected int normalizeFold( final Fold fold )
	throws SettingException
    {
	// Finds the four fold children by class; all four must exist under the Fold, as
	// createGenericFinishingSettings builds it.
	final ISetting foldMethod = fold.getSubSetting( foldMethodClass == null ? ( foldMethodClass =
										    classForName( "com.syveno.setting_module.finishing.FoldMethod" ) ) : foldMethodClass );
	final ISetting foldOrientation = fold.getSubSetting( foldOrientationClass == null? ( foldOrientationClass =
											    classForName( "com.syveno.setting_module.finishing.FoldOrientation" ) ) : foldOrientationClass );
	final ISetting foldLength = fold.getSubSetting( foldLengthClass == null ? ( foldLengthClass =
										   classForName( "com.syveno.setting_module.finishing.FoldLength" ) ) : foldLengthClass );
	final ISetting foldWidth = fold.getSubSetting( foldWidthClass == null? ( foldWidthClass =
									 classForName( "com.syveno.setting_module.finishing.FoldWidth" ) ) : foldWidthClass );
	final Object foldValue = fold.getValue();

	final boolean foldIsApplicable =
	    fold.isApplicable();

	// Method, orientation and width show for both FOLD_FULL and FOLD_FIRST_ONLY; the length child
	// below shows for FOLD_FULL only. Example: a visible fold holding FOLD_FIRST_ONLY gives three
	// visible children and a hidden length. Any other value hides all four.
	final boolean commonFoldSettingsAreVisible = fold.isVisible() &&
	    ( foldValue.equals( Fold.FOLD_FULL ) ||
	      foldValue.equals( Fold.FOLD_FIRST_ONLY ) );

	foldMethod.setVisibility( commonFoldSettingsAreVisible );
	foldMethod.setApplicable( foldIsApplicable );

	foldOrientation.setVisibility( commonFoldSettingsAreVisible );
	foldOrientation.setApplicable( foldIsApplicable );

	foldWidth.setVisibility( commonFoldSettingsAreVisible );
	foldWidth.setApplicable( foldIsApplicable );

	foldLength.setVisibility( fold.isVisible() &&
				  foldValue.equals( Fold.FOLD_FULL ) );
	foldLength.setApplicable( foldIsApplicable );

	// Returns 1, where each of the other normalize methods returns 0. FoldNormalizer passes the
	// value through unchanged; what it means is decided by whoever calls the normalizer.
	return 1;
    }

    protected int normalizeFoldBindingEdge( final FoldBindingEdge foldBindingEdge )
	throws SettingException
    {
	final ISetting bindingEdgeWidth = foldBindingEdge.getSubSetting( bindingEdgeWidthClass == null? ( bindingEdgeWidthClass =
													  classForName( "com.syveno.setting_module.finishing.BindingEdgeWidth" ) ) : bindingEdgeWidthClass);

	// The width child shows only on a visible edge holding FOLD_BINDING_EDGE_ON, and its
	// applicability follows the edge in every case.
	final boolean foldBindingEdgeIsOn = foldBindingEdge.isVisible() &&
	    foldBindingEdge.getValue().equals( FoldBindingEdge.FOLD_BINDING_EDGE_ON );

	final boolean foldBindingEdgeIsApplicable =
	    foldBindingEdge.isApplicable();

	bindingEdgeWidth.setVisibility( foldBindingEdgeIsOn );
	bindingEdgeWidth.setApplicable( foldBindingEdgeIsApplicable );

	return 0;
    }

    protected int normalizeCutMethod( final CutMethod cutMethod )
	throws SettingException
    {
	// The custom cut size is stored in a SizeY child. CUT_CUSTOM on a visible cut method is the
	// only case that shows it; applicability follows the cut method.
	final ISetting sizeY = cutMethod.getSubSetting( sizeYClass == null? ( sizeYClass =
									      classForName( "com.syveno.setting_module.general.SizeY" ) ) : sizeYClass );
	final boolean cutWidthIsVisible = cutMethod.isVisible() &&
	    cutMethod.getValue().equals( CutMethod.CUT_CUSTOM );

	final boolean cutMethodIsApplicable =
	    cutMethod.isApplicable();

	sizeY.setVisibility( cutWidthIsVisible );
	sizeY.setApplicable( cutMethodIsApplicable );

	return 0;
    }

    protected int normalizeHorizontalShift( final HorizontalShift horizontalShift )
	throws SettingException
    {
	// Here the X child carries the right shift and the Y child the left shift, matching how
	// createGenericLayoutSettings pairs these classes with their domains. Only the class links
	// each child to its meaning.
	final ISetting rightShiftSizeX = horizontalShift.getSubSetting( sizeXClass == null? ( sizeXClass =
											     classForName( "com.syveno.setting_module.general.SizeX" ) ) : sizeXClass );

	final ISetting leftShiftSizeY = horizontalShift.getSubSetting( sizeYClass == null? ( sizeYClass =
											    classForName( "com.syveno.setting_module.general.SizeY" ) ) : sizeYClass );

	final Object value = horizontalShift.getValue();

	final boolean horizontalShiftIsApplicable =
	    horizontalShift.isApplicable();

	// SHIFT_RIGHT shows the X child and SHIFT_LEFT the Y child. Any other value, or a hidden
	// parent, hides both. Both children take the parent's applicability whatever its value.
	rightShiftSizeX.setVisibility( horizontalShift.isVisible() && value.equals( HorizontalShift.SHIFT_RIGHT ) );
	rightShiftSizeX.setApplicable( horizontalShiftIsApplicable );

	leftShiftSizeY.setVisibility( horizontalShift.isVisible() && value.equals( HorizontalShift.SHIFT_LEFT ) );
	leftShiftSizeY.setApplicable( horizontalShiftIsApplicable );

	return 0;
    }

    protected int normalizeVerticalShift( final VerticalShift verticalShift )
	throws SettingException
    {
	// Same pattern as the horizontal shift: the X child is the upward shift and the Y child the
	// downward one, both found by class under the VerticalShift.
	final ISetting ShiftUpSizeX = verticalShift.getSubSetting( sizeXClass == null? ( sizeXClass =
											 classForName( "com.syveno.setting_module.general.SizeX" ) ) : sizeXClass );

	final ISetting ShiftDownSizeY = verticalShift.getSubSetting( sizeYClass == null? ( sizeYClass =
											   classForName( "com.syveno.setting_module.general.SizeY" ) ) : sizeYClass );

	final Object value = verticalShift.getValue();

	final boolean verticalShiftIsApplicable =
	    verticalShift.isApplicable();

	// SHIFT_UP shows the X child and SHIFT_DOWN the Y child. Any other value, or a hidden
	// VerticalShift, hides both.
	ShiftUpSizeX.setVisibility( verticalShift.isVisible() && value.equals( VerticalShift.SHIFT_UP ) );
	ShiftUpSizeX.setApplicable( verticalShiftIsApplicable );

	ShiftDownSizeY.setVisibility( verticalShift.isVisible() && value.equals( VerticalShift.SHIFT_DOWN ) );
	ShiftDownSizeY.setApplicable( verticalShiftIsApplicable );

	return 0;
    }

    protected int normalizeLeadingStrip( final LeadingStrip leadingStrip )
	throws SettingException
    {
	// The X child holds the amount to add and the Y child the amount to remove, matching the add
	// and remove domains given to them in createGenericLayoutSettings.
	final ISetting addLeadingStripSizeX = leadingStrip.getSubSetting( sizeXClass == null? ( sizeXClass =
												classForName( "com.syveno.setting_module.general.SizeX" ) ) : sizeXClass);

	final ISetting removeLeadingStripSizeY = leadingStrip.getSubSetting( sizeYClass == null? ( sizeYClass =
												  classForName( "com.syveno.setting_module.general.SizeY" ) ) : sizeYClass);

	final Object leadingStripValue = leadingStrip.getValue();

	final boolean leadingStripIsApplicable =
	    leadingStrip.isApplicable();

	// ADD_LEADING_STRIP shows the add child and REMOVE_LEADING_STRIP the remove child. Any other
	// value, or a hidden LeadingStrip, hides both; applicability follows the parent.
	addLeadingStripSizeX.setVisibility( leadingStrip.isVisible() && leadingStripValue.equals( LeadingStrip.ADD_LEADING_STRIP ) );
	addLeadingStripSizeX.setApplicable( leadingStripIsApplicable );

	removeLeadingStripSizeY.setVisibility( leadingStrip.isVisible() && leadingStripValue.equals( LeadingStrip.REMOVE_LEADING_STRIP ) );
	removeLeadingStripSizeY.setApplicable( leadingStripIsApplicable );

	return 0;
    }

    protected int normalizeTrailingStrip( final TrailingStrip trailingStrip )
	throws SettingException
    {
	// Mirrors normalizeLeadingStrip for the trailing edge: the X child holds the amount to add and
	// the Y child the amount to remove.
	final ISetting addTrailingStripSizeX = trailingStrip.getSubSetting( sizeXClass == null? ( sizeXClass =
											       classForName( "com.syveno.setting_module.general.SizeX" ) ) : sizeXClass);

	final ISetting removeTrailingStripSizeY = trailingStrip.getSubSetting( sizeYClass == null? ( sizeYClass =
												    classForName( "com.syveno.setting_module.general.SizeY" ) ) : sizeYClass);

	final Object trailingStripValue = trailingStrip.getValue();

	final boolean trailingStripIsApplicable =
	    trailingStrip.isApplicable();

	// ADD_TRAILING_STRIP shows the add child and REMOVE_TRAILING_STRIP the remove child; otherwise
	// both are hidden.
	addTrailingStripSizeX.setVisibility( trailingStrip.isVisible() && trailingStripValue.equals( TrailingStrip.ADD_TRAILING_STRIP ) );
	addTrailingStripSizeX.setApplicable( trailingStripIsApplicable );

	removeTrailingStripSizeY.setVisibility( trailingStrip.isVisible() && trailingStripValue.equals( TrailingStrip.REMOVE_TRAILING_STRIP ) );
	removeTrailingStripSizeY.setApplicable( trailingStripIsApplicable );

	return 0;
    }

    protected int normalizeEmulation( final Emulation emulation )
	throws SettingException
    {
	// Fetches the twenty-one children this method manages. Resolution, which the template also
	// puts under Emulation, is not fetched, so its visibility and applicability are left as they
	// are.
	final ISetting origin_HPGL2 = emulation.getSubSetting( originHpgl2Class == null ? ( originHpgl2Class =
											    classForName( "com.syveno.setting_module.emulation.Origin_HPGL2" ) ) : originHpgl2Class);
	final ISetting merge_HPGL2 = emulation.getSubSetting( mergeHpgl2Class == null? ( mergeHpgl2Class =
										 classForName( "com.syveno.setting_module.emulation.Merge_HPGL2" ) ) : mergeHpgl2Class);
	final ISetting sp_eof_HPGL2 = emulation.getSubSetting( spEofHpgl2Class == null ? ( spEofHpgl2Class =
											     classForName( "com.syveno.setting_module.emulation.Sp_eof_HPGL2" ) ) : spEofHpgl2Class);
	final ISetting plotterType = emulation.getSubSetting( plotterTypeClass == null? ( plotterTypeClass =
										      classForName( "com.syveno.setting_module.emulation.PlotterType" ) ) : plotterTypeClass);

	final ISetting origin_HPGL = emulation.getSubSetting( originHpglClass == null? ( originHpglClass =
										  classForName( "com.syveno.setting_module.emulation.Origin_HPGL" ) ) : originHpglClass);
	final ISetting merge_HPGL = emulation.getSubSetting( mergeHpglClass == null ? ( mergeHpglClass =
										   classForName( "com.syveno.setting_module.emulation.Merge_HPGL" ) ) : mergeHpglClass);
	final ISetting sp_eof_HPGL = emulation.getSubSetting( spEofHpglClass == null? ( spEofHpglClass =
										      classForName( "com.syveno.setting_module.emulation.Sp_eof_HPGL" ) ) : spEofHpglClass);

	final ISetting origin_Calcomp = emulation.getSubSetting( originCalcompClass == null ? ( originCalcompClass =
											       classForName( "com.syveno.setting_module.emulation.Origin_Calcomp" ) ) : originCalcompClass);
	final ISetting merge_Calcomp = emulation.getSubSetting( mergeCalcompClass == null? ( mergeCalcompClass =
											    classForName( "com.syveno.setting_module.emulation.Merge_Calcomp" ) ) : mergeCalcompClass);
	final ISetting check = emulation.getSubSetting( checkClass  == null ? ( checkClass =
										classForName( "com.syveno.setting_module.emulation.Check" ) ) : checkClass );
	final ISetting double_Sync = emulation.getSubSetting( doubleSyncClass == null? ( doubleSyncClass =
											 classForName( "com.syveno.setting_module.emulation.DoubleSync" ) ) : doubleSyncClass);
	final ISetting step_Size = emulation.getSubSetting( stepSizeClass == null? ( stepSizeClass =
										     classForName( "com.syveno.setting_module.emulation.StepSize" ) ) : stepSizeClass);
	final ISetting eom = emulation.getSubSetting( eomClass ==  null? ( eomClass =
									   classForName( "com.syveno.setting_module.emulation.Eom" ) ) : eomClass );
	final ISetting sync = emulation.getSubSetting( syncClass == null? ( syncClass =
									    classForName( "com.syveno.setting_module.emulation.Sync" ) ) : syncClass);

	final ISetting line = emulation.getSubSetting( lineClass == null? ( lineClass =
									    classForName( "com.syveno.setting_module.emulation.Line" ) ) : lineClass);
	final ISetting eol = emulation.getSubSetting( eolClass == null? ( eolClass =
									  classForName( "com.syveno.setting_module.emulation.Eol" ) ) : eolClass);
	final ISetting font_Size = emulation.getSubSetting( fontSizeClass == null? ( fontSizeClass =
										     classForName( "com.syveno.setting_module.emulation.FontSize" ) ) : fontSizeClass);
	final ISetting margin_top = emulation.getSubSetting( marginTopClass == null? ( marginTopClass =
										       classForName( "com.syveno.setting_module.emulation.MarginTop" ) ) : marginTopClass);
	final ISetting margin_bottom = emulation.getSubSetting( marginBottomClass == null? ( marginBottomClass =
											    classForName( "com.syveno.setting_module.emulation.MarginBottom" ) ) : marginBottomClass);
	final ISetting margin_left = emulation.getSubSetting( marginLeftClass == null? ( marginLeftClass =
											 classForName( "com.syveno.setting_module.emulation.MarginLeft" ) ) : marginLeftClass);
	final ISetting margin_right = emulation.getSubSetting( marginRightClass == null? ( marginRightClass =
											   classForName( "com.syveno.setting_module.emulation.MarginRight" ) ) : marginRightClass);
    
	// Each emulation value tested below selects one group of children. A visible emulation holding
	// a value outside the four tested ones, or a hidden emulation, hides every group.
	final Object emulationValue = emulation.getValue();

	final boolean emulationIsApplicable =
	    emulation.isApplicable();

	// First group, four children. Example: a visible Emulation.HPGL2 value shows these four and
	// hides the other three groups, and every child still takes the parent's applicability.
	final boolean emulationHPGL_2_SettingsAreVisible = emulation.isVisible() &&
	    emulationValue.equals( Emulation.HPGL2 );

	origin_HPGL2.setVisibility( emulationHPGL_2_SettingsAreVisible );
	origin_HPGL2.setApplicable( emulationIsApplicable );

	merge_HPGL2.setVisibility( emulationHPGL_2_SettingsAreVisible );
	merge_HPGL2.setApplicable( emulationIsApplicable );

	sp_eof_HPGL2.setVisibility( emulationHPGL_2_SettingsAreVisible );
	sp_eof_HPGL2.setApplicable( emulationIsApplicable );

	plotterType.setVisibility( emulationHPGL_2_SettingsAreVisible );
	plotterType.setApplicable( emulationIsApplicable );

	// Second group, three children, shown only for Emulation.HPGL on a visible emulation.
	final boolean emulationHPGL_SettingsAreVisible = emulation.isVisible() &&
	    emulationValue.equals( Emulation.HPGL );

	origin_HPGL.setVisibility( emulationHPGL_SettingsAreVisible );
	origin_HPGL.setApplicable( emulationIsApplicable );

	merge_HPGL.setVisibility( emulationHPGL_SettingsAreVisible );
	merge_HPGL.setApplicable( emulationIsApplicable );

	sp_eof_HPGL.setVisibility( emulationHPGL_SettingsAreVisible );
	sp_eof_HPGL.setApplicable( emulationIsApplicable );

	// Third group, seven children, shown only for Emulation.CALCOMP on a visible emulation.
	final boolean emulationCALCOMP_SettingsAreVisible = emulation.isVisible() &&
	    emulationValue.equals( Emulation.CALCOMP );

	origin_Calcomp.setVisibility( emulationCALCOMP_SettingsAreVisible );
	origin_Calcomp.setApplicable( emulationIsApplicable );

	merge_Calcomp.setVisibility( emulationCALCOMP_SettingsAreVisible );
	merge_Calcomp.setApplicable( emulationIsApplicable );

	check.setVisibility( emulationCALCOMP_SettingsAreVisible );
	check.setApplicable( emulationIsApplicable );

	double_Sync.setVisibility( emulationCALCOMP_SettingsAreVisible );
	double_Sync.setApplicable( emulationIsApplicable );

	step_Size.setVisibility( emulationCALCOMP_SettingsAreVisible );
	step_Size.setApplicable( emulationIsApplicable );

	eom.setVisibility( emulationCALCOMP_SettingsAreVisible );
	eom.setApplicable( emulationIsApplicable );

	sync.setVisibility( emulationCALCOMP_SettingsAreVisible );
	sync.setApplicable( emulationIsApplicable );

	// Fourth group, seven children (line, end of line, font size and the four margins), shown only
	// for Emulation.ASCII on a visible emulation.
	final boolean emulationASCII_SettingsAreVisible = emulation.isVisible() &&
	    emulationValue.equals( Emulation.ASCII );

	line.setVisibility( emulationASCII_SettingsAreVisible );
	line.setApplicable( emulationIsApplicable );

	eol.setVisibility( emulationASCII_SettingsAreVisible );
	eol.setApplicable( emulationIsApplicable );

	font_Size.setVisibility( emulationASCII_SettingsAreVisible );
	font_Size.setApplicable( emulationIsApplicable );

	margin_top.setVisibility( emulationASCII_SettingsAreVisible );
	margin_top.setApplicable( emulationIsApplicable );

	margin_bottom.setVisibility( emulationASCII_SettingsAreVisible );
	margin_bottom.setApplicable( emulationIsApplicable );

	margin_left.setVisibility( emulationASCII_SettingsAreVisible );
	margin_left.setApplicable( emulationIsApplicable );

	margin_right.setVisibility( emulationASCII_SettingsAreVisible );
	margin_right.setApplicable( emulationIsApplicable );

	return 0;
    }

    protected int normalizePenMode( final PenMode penMode )
	throws SettingException
    {
	// Finds the two pen lists and the pen color mode child by class, all under the PenMode.
	final ISetting monochromePens = penMode.getSubSetting( monochromePensClass == null? ( monochromePensClass =
											      classForName( "com.syveno.setting_module.pens.MonochromePens" ) ) : monochromePensClass);
	final ISetting colorPens = penMode.getSubSetting( colorPensClass == null ? ( colorPensClass =
										     classForName( "com.syveno.setting_module.pens.ColorPens" ) ) : colorPensClass);
	final ISetting penColorMode = penMode.getSubSetting( penColorModeClass == null? ( penColorModeClass =
											    classForName( "com.syveno.setting_module.pens.PenColorMode" ) ) : penColorModeClass);

	// Pen color mode shows on a visible PenMode holding CUSTOM; no other pen mode value shows it.
	final boolean penModeCustolSettingsAreVisible = penMode.isVisible() &&
	    penMode.getValue().equals( PenMode.CUSTOM );

	final boolean penModeIsApplicable =
	    penMode.isApplicable();

	penColorMode.setVisibility( penModeCustolSettingsAreVisible );
	penColorMode.setApplicable( penModeIsApplicable );

	// Both pen lists take the parent's applicability whatever the values involved.
	monochromePens.setApplicable( penModeIsApplicable );
	colorPens.setApplicable( penModeIsApplicable );

	// Visibility also reads the current value of the pen color mode child, which this method never
	// changes. Example: a visible PenMode holding CUSTOM shows the monochrome list when that child
	// holds MONOCHROME_MODE and the color list when it holds COLOR_MODE. Any other child value
	// hides both lists.
	monochromePens.setVisibility( penMode.isVisible() &&
				      penMode.getValue().equals( PenMode.CUSTOM ) &&
				      penColorMode.getValue().equals( PenColorMode.MONOCHROME_MODE ) );

	colorPens.setVisibility( penMode.isVisible() &&
				 penMode.getValue().equals( PenMode.CUSTOM ) &&
				 penColorMode.getValue().equals( PenColorMode.COLOR_MODE ) );

	return 0;
    }

    /**
     * Gives information on the receiving tray type
     * 
     * @return true if the integrated receiving tray is present
     */
    protected boolean hasIntegratedReceivingTray()
    {
	// The generic answer is true; a subclass overrides this to report a different receiving tray.
	return true;
    }

    /**
     * Gives the media weight value domain for a media type.
     * @param mediaType the media type
     * @return the value domain
     * @exception IllegalArgumentException if the media type has no weight domain
     */
    protected IValueDomain getMediaWeightValueDomain( final ConstantString mediaType )
    {
	final EnumeratedValueRange vd;

	// Only three media types map to a weight domain: PLAIN, POLYESTER and TRANSPARENT.
	// normalizeMediaType filters out AUTO, VELLUM and TRANSLUCENT before calling here. Any other
	// type must therefore be mapped here or in a subclass override, or the call throws. Example:
	// POLYESTER yields VD_MEDIA_MEDIA_WEIGHT_POLYESTER.
	if ( mediaType.equals( MediaType.PLAIN ) )
	    vd = ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_PLAIN_75_110;
	else if ( mediaType.equals( MediaType.POLYESTER ) )
	    vd = ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_POLYESTER;
	else if ( mediaType.equals( MediaType.TRANSPARENT ) )
	    vd = ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_TRANSPARENT_90_110;
	else
	    throw new IllegalArgumentException( "Bad media type value: " + mediaType );

	return vd;
    }

    /**
     *  Create generic value for Device options
     */
    private final static SettingSet createGenericDeviceOptions()
    {
	// Each option is a plain setting built by ASetting.createSetting from its class, a value
	// domain and an int argument, and added with setSetting. None of these options has a
	// normalizer.
	final SettingSet deviceOptions = new SettingSet();

	deviceOptions.setSetting( ASetting.createSetting
				  ( advancedQueueManagementClass == null ? ( advancedQueueManagementClass =
									     classForName( "com.syveno.device_module.device.AdvancedQueueManagement" ) ) : advancedQueueManagementClass,
				    ValueDomainsOptions.VD_OPTIONS_ADVANCED_QUEUE_MANAGEMENT_NONE,
				    0 ) );

	deviceOptions.setSetting( ASetting.createSetting
				  ( accountLoggingClass == null ? ( accountLoggingClass =
								    classForName( "com.syveno.device_module.device.AccountLogging" ) ) : accountLoggingClass,
				    ValueDomainsOptions.VD_OPTIONS_ACCOUNT_LOGGING_NONE,
				    0 ) );

	deviceOptions.setSetting( ASetting.createSetting
				  ( accountingSendModeClass == null ? ( accountingSendModeClass =
									classForName( "com.syveno.device_module.device.AccountingSendMode" ) ) : accountingSendModeClass,
				    ValueDomainsOptions.VD_OPTIONS_ACCOUNTING_SEND_MODE,
				    0 ) );

	deviceOptions.setSetting( ASetting.createSetting
				  ( postScriptClass == null  ? ( postScriptClass =
								 classForName( "com.syveno.device_module.device.PostScript" ) ) : postScriptClass,
				    ValueDomainsOptions.VD_OPTIONS_POSTSCRIPT_NONE,
				    0 ) );
	deviceOptions.setSetting( ASetting.createSetting
				  ( postScript3PdfClass == null? ( postScript3PdfClass =
								   classForName( "com.syveno.device_module.device.PostScript3PDF" ) ) : postScript3PdfClass,
				    ValueDomainsOptions.VD_OPTIONS_POSTSCRIPT3PDF_NONE,
				    0 ) );

	deviceOptions.setSetting( ASetting.createSetting
				  ( rollsClass == null? ( rollsClass =
							  classForName( "com.syveno.device_module.device.Rolls" ) ) : rollsClass,
				    ValueDomainsOptions.VD_OPTIONS_ROLLS_2_6,
				    3 ) );

	deviceOptions.setSetting( ASetting.createSetting
				  ( traysClass == null? ( traysClass =
							  classForName( "com.syveno.device_module.device.Trays" ) ) : traysClass,
				    ValueDomainsOptions.VD_OPTIONS_TRAYS_0_0,
				    0 ) );

	deviceOptions.setSetting( ASetting.createSetting
				  ( folderClass == null? ( folderClass =
							   classForName( "com.syveno.device_module.device.Folder" ) ) : folderClass,
				    ValueDomainsOptions.VD_OPTIONS_FOLDER_NONE,
				    0 ) );

	deviceOptions.setSetting( ASetting.createSetting
				  ( cdtClass == null? ( cdtClass =
							classForName( "com.syveno.device_module.device.CDT" ) ) : cdtClass,
				    ValueDomainsOptions.VD_OPTIONS_CDT_NONE,
				    0 ) );
	deviceOptions.setSetting( ASetting.createSetting
				  ( hvsClass == null? ( hvsClass =
							classForName( "com.syveno.device_module.device.HVS" ) ) : hvsClass,
				    ValueDomainsOptions.VD_OPTIONS_HVS_NONE,
				    0 ) );

	deviceOptions.setSetting( ASetting.createSetting
				  ( lowerOutputClass == null? ( lowerOutputClass =
								classForName( "com.syveno.device_module.device.LowerOutput" ) ) : lowerOutputClass,
				    ValueDomainsOptions.VD_OPTIONS_LOWER_OUTPUT_NONE,
				    0 ) );

	deviceOptions.setSetting( ASetting.createSetting
				  ( reinforcementClass == null? ( reinforcementClass =
								  classForName( "com.syveno.device_module.device.Reinforcement" ) ) : reinforcementClass,
				    ValueDomainsOptions.VD_OPTIONS_REINFORCEMENT_NONE,
				    0 ) );

	deviceOptions.setSetting( ASetting.createSetting
				  ( punchUnitClass == null? ( punchUnitClass =
							      classForName( "com.syveno.device_module.device.PunchUnit" ) ) : punchUnitClass,
				    ValueDomainsOptions.VD_OPTIONS_PUNCH_UNIT_NONE,
				    0 ) );
	deviceOptions.setSetting( ASetting.createSetting
				  ( beltsClass == null? ( beltsClass =
							  classForName( "com.syveno.device_module.device.Belts" ) ) : beltsClass,
				    ValueDomainsOptions.VD_OPTIONS_BELTS_0_0,
				    0 ) );
	return deviceOptions;
    }

    /**
     *  Create generic value for Job settings
     */
    private final static SettingSet createGenericJobSettings()
    {
	// Job-level copies, collate, reverse order and hold are plain settings. Job accounting is the
	// one composite in this group.
	final SettingSet jobSettings = new SettingSet();

	jobSettings.setSetting( ASetting.createSetting
				( jobCopiesClass == null? ( jobCopiesClass =
							    classForName( "com.syveno.setting_module.job_settings.JobCopies" ) ) : jobCopiesClass,
				  ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_COPIES_1_999,
				  3 ) );

	jobSettings.setSetting( ASetting.createSetting
				( jobCollateClass == null? ( jobCollateClass =
							     classForName( "com.syveno.setting_module.job_settings.JobCollate" ) ) : jobCollateClass,
				  ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_COLLATE,
				  3 ) );

	jobSettings.setSetting( ASetting.createSetting
				( jobReverseOrderClass == null? ( jobReverseOrderClass =
								  classForName( "com.syveno.setting_module.job_settings.JobReverseOrder" ) ) : jobReverseOrderClass,
				  ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_REVERSE_ORDER,
				  3 ) );

	jobSettings.setSetting( ASetting.createSetting
				( jobHoldClass == null? ( jobHoldClass =
							  classForName( "com.syveno.setting_module.job_settings.JobHold" ) ) : jobHoldClass,
				  ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_HOLD_ALWAYS_OFF,
				  0 ) );

	// The three billing children are built before their parent because
	// ACompositeSetting.createSetting takes them as an array. normalizeJobAccounting later finds
	// each one through the same Class fields. JobAccountId and JobAccountingAttributes are given
	// the same domain constant.
	final ASetting[] jobBillingInfoSettings =
	    {
		ASetting.createSetting
		( jobUserIdClass == null? ( jobUserIdClass =
					    classForName( "com.syveno.setting_module.job_settings.JobUserId" ) ) : jobUserIdClass,
		  ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_USER_ID,
		  0 ),

		ASetting.createSetting
		( jobAccountIdClass == null? ( jobAccountIdClass =
					       classForName( "com.syveno.setting_module.job_settings.JobAccountId" ) ) : jobAccountIdClass,
		  ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_ACCOUNTING_ID,
		  0 ),

		ASetting.createSetting
		( jobAccountingAttributesClass == null ? ( jobAccountingAttributesClass =
							   classForName( "com.syveno.setting_module.job_settings.JobAccountingAttributes" ) ) : jobAccountingAttributesClass,
		  ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_ACCOUNTING_ID,
		  0 )
	    };

	// The composite takes its class, its default domain, the int argument and its children, in
	// that order.
	jobSettings.setSetting( ACompositeSetting.createSetting
				( jobAccountingClass == null ? ( jobAccountingClass =
							 classForName( "com.syveno.setting_module.job_settings.JobAccounting" ) ) : jobAccountingClass,
				  ValueDomainsJobSettings.VD_JOB_SETTINGS_JOB_ACCOUNTING_ALWAYS_OFF,
				  0,
				  jobBillingInfoSettings ) );

	return jobSettings;
    }

    /**
     * Create generic setting set for document settings
     * @return the setting set
     */
    private final static SettingSet createGenericDocumentSettings()
    {
	// Nine category sets are merged into one, in this order; each factory builds its settings in a
	// fresh SettingSet.
	final SettingSet documentSettings = new SettingSet();

	documentSettings.mergeWith( createGenericDeliverySettings() );
	documentSettings.mergeWith( createGenericEmulationSettings() );
	documentSettings.mergeWith( createGenericFinishingSettings() );
	documentSettings.mergeWith( createGenericGeneralSettings() );
	documentSettings.mergeWith( createGenericColorSettings() );
	documentSettings.mergeWith( createGenericLayoutSettings() );
	documentSettings.mergeWith( createGenericMediaSettings() );
	documentSettings.mergeWith( createGenericPensSettings() );
	documentSettings.mergeWith( createGenericTransformationsSettings() );

	return documentSettings;
    }

    /**
     *  Create generic value for Delivery settings
     */
    private final static SettingSet createGenericDeliverySettings()
    {
	final SettingSet deliverySettings = new SettingSet();

	// Delivery has two plain settings and no composite, so no normalizer in this class applies to
	// it.
	deliverySettings.setSetting( ASetting.createSetting
				     ( depositFoldedClass == null? ( depositFoldedClass =
								     classForName( "com.syveno.setting_module.delivery.DepositFolded" ) ) : depositFoldedClass,
				       ValueDomainsDelivery.VD_DELIVERY_DEPOSIT_FOLDED_NO_BELT,
				       0 ) );

	deliverySettings.setSetting( ASetting.createSetting
				     ( depositUnfoldedClass  == null? ( depositUnfoldedClass =
									classForName( "com.syveno.setting_module.delivery.DepositUnfolded" ) ) : depositUnfoldedClass,
				       ValueDomainsDelivery.VD_DELIVERY_DEPOSIT_UNFOLDED_IRT_ONLY,
				       0 ) );

	return deliverySettings;
    }

    /**
     *  Create generic value for Emulation settings
     */
    private final static SettingSet createGenericEmulationSettings()
    {
	final SettingSet emulationSettings = new SettingSet();

	// Lists the twenty-two emulation children in the group order that normalizeEmulation follows,
	// with Resolution last. normalizeEmulation finds each child by class.
	final ASetting[] emulationSubsettings =
	    {
		ASetting.createSetting
		( originHpgl2Class == null? ( originHpgl2Class =
					      classForName( "com.syveno.setting_module.emulation.Origin_HPGL2" ) ) : originHpgl2Class,
		  ValueDomainsEmulation.VD_EMULATION_ORIGIN_HPGL2,
		  2 ),
	
		ASetting.createSetting
		( mergeHpgl2Class == null? ( mergeHpgl2Class =
					     classForName( "com.syveno.setting_module.emulation.Merge_HPGL2" ) ) : mergeHpgl2Class,
		  ValueDomainsEmulation.VD_EMULATION_MERGE_HPGL2,
		  2 ),
		ASetting.createSetting
		( spEofHpgl2Class == null? ( spEofHpgl2Class =
					     classForName( "com.syveno.setting_module.emulation.Sp_eof_HPGL2" ) ) : spEofHpgl2Class,
		  ValueDomainsEmulation.VD_EMULATION_SP_EOF_HPGL2,
		  2 ),
	
		ASetting.createSetting
		( plotterTypeClass ==  null? ( plotterTypeClass =
					       classForName( "com.syveno.setting_module.emulation.PlotterType" ) ) : plotterTypeClass,
		  ValueDomainsEmulation.VD_EMULATION_PLOTTER_TYPE,
		  2 ),

		ASetting.createSetting
		( originHpglClass == null ? ( originHpglClass =
					      classForName( "com.syveno.setting_module.emulation.Origin_HPGL" ) ) : originHpglClass,
		  ValueDomainsEmulation.VD_EMULATION_ORIGIN_HPGL,
		  2 ),

		ASetting.createSetting
		( mergeHpglClass == null ? ( mergeHpglClass =
					     classForName( "com.syveno.setting_module.emulation.Merge_HPGL" ) ) : mergeHpglClass,
		  ValueDomainsEmulation.VD_EMULATION_MERGE_HPGL,
		  2 ),

		ASetting.createSetting
		( spEofHpglClass == null? ( spEofHpglClass =
					    classForName( "com.syveno.setting_module.emulation.Sp_eof_HPGL" ) ) : spEofHpglClass,
		  ValueDomainsEmulation.VD_EMULATION_SP_EOF_HPGL,
		  2 ),

		ASetting.createSetting
		( originCalcompClass == null? ( originCalcompClass =
						classForName( "com.syveno.setting_module.emulation.Origin_Calcomp" ) ) : originCalcompClass,
		  ValueDomainsEmulation.VD_EMULATION_ORIGIN_CALCOMP,
		  2 ),
	
		ASetting.createSetting
		( mergeCalcompClass == null? ( mergeCalcompClass =
					       classForName( "com.syveno.setting_module.emulation.Merge_Calcomp" ) ) : mergeCalcompClass,
		  ValueDomainsEmulation.VD_EMULATION_MERGE_CALCOMP,
		  2 ),

		ASetting.createSetting
		( checkClass == null? ( checkClass =
					classForName( "com.syveno.setting_module.emulation.Check" ) ) : checkClass,
		  ValueDomainsEmulation.VD_EMULATION_CHECK,
		  2 ),
	
		ASetting.createSetting
		( doubleSyncClass  == null? ( doubleSyncClass =
					      classForName( "com.syveno.setting_module.emulation.DoubleSync" ) ) : doubleSyncClass,
		  ValueDomainsEmulation.VD_EMULATION_DOUBLE_SYNC,
		  2 ),

		ASetting.createSetting
		( stepSizeClass == null? ( stepSizeClass =
					   classForName( "com.syveno.setting_module.emulation.StepSize" ) ) : stepSizeClass,
		  ValueDomainsEmulation.VD_EMULATION_STEP_SIZE,
		  2 ),
	
		ASetting.createSetting
		( eomClass == null? ( eomClass =
				      classForName( "com.syveno.setting_module.emulation.Eom" ) ) : eomClass,
		  ValueDomainsEmulation.VD_EMULATION_EOM_0_31,
		  2 ),
	
		ASetting.createSetting
		( syncClass == null? ( syncClass =
				       classForName( "com.syveno.setting_module.emulation.Sync" ) ) : syncClass,
		  ValueDomainsEmulation.VD_EMULATION_SYNC_0_127,
		  2 ),
	
		ASetting.createSetting
		( lineClass == null? ( lineClass =
				       classForName( "com.syveno.setting_module.emulation.Line" ) ) : lineClass,
		  ValueDomainsEmulation.VD_EMULATION_LINE,
		  2 ),
	
		ASetting.createSetting
		( eolClass == null? ( eolClass =
				      classForName( "com.syveno.setting_module.emulation.Eol" ) ) : eolClass,
		  ValueDomainsEmulation.VD_EMULATION_EOL,
		  2 ),
		ASetting.createSetting
		( fontSizeClass == null? ( fontSizeClass =
					   classForName( "com.syveno.setting_module.emulation.FontSize" ) ) : fontSizeClass,
		  ValueDomainsEmulation.VD_EMULATION_FONT_SIZE,
		  2 ),
	
		ASetting.createSetting
		( marginTopClass == null? ( marginTopClass =
					    classForName( "com.syveno.setting_module.emulation.MarginTop" ) ) : marginTopClass,
		  ValueDomainsEmulation.VD_EMULATION_MARGIN_TOP,
		  2 ),
	
		ASetting.createSetting
		( marginBottomClass == null? ( marginBottomClass =
					       classForName( "com.syveno.setting_module.emulation.MarginBottom" ) ) : marginBottomClass,
		  ValueDomainsEmulation.VD_EMULATION_MARGIN_BOTTOM,
		  2 ),

		ASetting.createSetting
		( marginLeftClass == null? ( marginLeftClass =
					     classForName( "com.syveno.setting_module.emulation.MarginLeft" ) ) : marginLeftClass,
		  ValueDomainsEmulation.VD_EMULATION_MARGIN_LEFT,
		  2 ),
	
		ASetting.createSetting
		( marginRightClass == null? ( marginRightClass =
					      classForName( "com.syveno.setting_module.emulation.MarginRight" ) ) : marginRightClass,
		  ValueDomainsEmulation.VD_EMULATION_MARGIN_RIGHT,
		  2 ),
	
		ASetting.createSetting
		( resolutionClass == null? ( resolutionClass =
					     classForName( "com.syveno.setting_module.emulation.Resolution" ) ) : resolutionClass,
		  ValueDomainsEmulation.VD_EMULATION_RESOLUTION,
		  2 )
	    };

	// Emulation is the composite whose value decides which of the children above are visible.
	emulationSettings.setSetting( ACompositeSetting.createSetting
				      ( emulationClass == null? ( emulationClass =
								  classForName( "com.syveno.setting_module.emulation.Emulation" ) ) : emulationClass,
					ValueDomainsEmulation.VD_EMULATION_EMULATION_NO_PS_NO_PDF,
					3,
					emulationSubsettings ) );

	// PJL sits beside Emulation as a separate plain setting with no normalizer.
	emulationSettings.setSetting( ASetting.createSetting
				      ( pjlClass == null? ( pjlClass =
							    classForName( "com.syveno.setting_module.emulation.PJL" ) ) : pjlClass,
					ValueDomainsEmulation.VD_EMULATION_PJL,
					3 ) );

	return emulationSettings;
    }

    /**
     *  Create generic value for Finishing settings
     */
    private final static SettingSet createGenericFinishingSettings()
    {
	final SettingSet finishingSettings = new SettingSet();

	// The custom cut size uses the SizeY class, the same class the layout composites use for their
	// second child; normalizeCutMethod finds it under CutMethod by that class.
	final ASetting[] cutSettings =
	    {
		ASetting.createSetting
		( sizeYClass == null? ( sizeYClass =
					classForName( "com.syveno.setting_module.general.SizeY" ) ) : sizeYClass,
		  ValueDomainsFinishing.VD_FINISHING_CUSTOM_CUT_SIZE_279_15000,
		  2 )
	    };

	finishingSettings.setSetting( ACompositeSetting.createSetting
				      ( cutMethodClass == null? ( cutMethodClass =
								  classForName( "com.syveno.setting_module.finishing.CutMethod" ) ) : cutMethodClass,
					ValueDomainsFinishing.VD_FINISHING_CUT_METHOD,
					3,
					cutSettings ) );

	// These four fold children are all shown or hidden by normalizeFold according to the Fold
	// value; only the length child needs FOLD_FULL.
	final ASetting[] foldSettings =
	    {
		ASetting.createSetting
		( foldMethodClass == null? ( foldMethodClass =
					     classForName( "com.syveno.setting_module.finishing.FoldMethod" ) ) : foldMethodClass,
		  ValueDomainsFinishing.VD_FINISHING_FOLD_METHOD,
		  0 ),
	
		ASetting.createSetting
		( foldOrientationClass == null? ( foldOrientationClass =
						  classForName( "com.syveno.setting_module.finishing.FoldOrientation" ) ) : foldOrientationClass,
		  ValueDomainsFinishing.VD_FINISHING_FOLD_ORIENTATION,
		  0 ),
	
		ASetting.createSetting
		( foldWidthClass == null? ( foldWidthClass =
					    classForName( "com.syveno.setting_module.finishing.FoldWidth" ) ) : foldWidthClass,
		  ValueDomainsFinishing.VD_FINISHING_FOLD_WIDTH,
		  0 ),

		ASetting.createSetting
		( foldLengthClass == null? ( foldLengthClass =
					     classForName( "com.syveno.setting_module.finishing.FoldLength" ) ) : foldLengthClass,
		  ValueDomainsFinishing.VD_FINISHING_FOLD_LENGTH,
		  0 )
	    };

	finishingSettings.setSetting( ACompositeSetting.createSetting
				      ( foldClass == null? ( foldClass =
							     classForName( "com.syveno.setting_module.finishing.Fold" ) ) : foldClass,
					ValueDomainsFinishing.VD_FINISHING_FOLD_ALWAYS_OFF,
					0,
					foldSettings ) );

	finishingSettings.setSetting( ASetting.createSetting
				      ( reinforceClass == null? ( reinforceClass =
								  classForName( "com.syveno.setting_module.finishing.Reinforce" ) ) : reinforceClass,
					ValueDomainsFinishing.VD_FINISHING_REINFORCE_ALWAYS_OFF,
					0 ) );

	finishingSettings.setSetting( ASetting.createSetting
				      ( punchClass == null? ( punchClass =
							    classForName( "com.syveno.setting_module.finishing.Punch" ) ) : punchClass,
					ValueDomainsFinishing.VD_FINISHING_PUNCH_ALWAYS_OFF,
					0 ) );

	// The single width child is shown by normalizeFoldBindingEdge when the edge is on.
	final ASetting[] foldBindingEdgeSettings =
	    {
		ASetting.createSetting
		( bindingEdgeWidthClass == null? ( bindingEdgeWidthClass =
					       classForName( "com.syveno.setting_module.finishing.BindingEdgeWidth" ) ) : bindingEdgeWidthClass,
		  ValueDomainsFinishing.VD_FINISHING_BINDING_EDGE_WIDTH_15_30,
		  0 )
	    };

	finishingSettings.setSetting( ACompositeSetting.createSetting
				      ( foldBindingEdgeClass == null? ( foldBindingEdgeClass =
									classForName( "com.syveno.setting_module.finishing.FoldBindingEdge" ) ) : foldBindingEdgeClass,
					ValueDomainsFinishing.VD_FINISHING_FOLD_BINDING_EDGE_ALWAYS_OFF,
					0,
					foldBindingEdgeSettings ) );

	return finishingSettings;
    }

    /**
     *  Create generic values for General settings
     */
    private final static SettingSet createGenericGeneralSettings()
    {
	final SettingSet generalSettings = new SettingSet();

	// General copies and collate use classes separate from the job-level JobCopies and JobCollate
	// built in createGenericJobSettings.
	generalSettings.setSetting( ASetting.createSetting
				    ( copiesClass == null? ( copiesClass =
							     classForName( "com.syveno.setting_module.general.Copies" ) ) : copiesClass,
				      ValueDomainsGeneral.VD_GENERAL_COPIES_1_999,
				      3 ) );


	generalSettings.setSetting( ASetting.createSetting
				    ( collateClass == null? ( collateClass =
							      classForName( "com.syveno.setting_module.general.Collate" ) ) : collateClass,
				      ValueDomainsGeneral.VD_GENERAL_COLLATE,
				      0 ) );

	// Listed as number, position, font size and grey scale; normalizeStamp looks up each child by
	// class, so this order does not affect it.
	final ASetting[] stampSettings =
	    {
		ASetting.createSetting
		( stampNumberClass == null? ( stampNumberClass =
					      classForName( "com.syveno.setting_module.general.StampNumber" ) ) : stampNumberClass,
		  ValueDomainsGeneral.VD_GENERAL_STAMP_NUMBER,
		  0 ),
	
		ASetting.createSetting
		( stampPositionClass == null? ( stampPositionClass =
						classForName( "com.syveno.setting_module.general.StampPosition" ) ) : stampPositionClass,
		  ValueDomainsGeneral.VD_GENERAL_STAMP_POSITION,
		  0 ),
	
		ASetting.createSetting
		( stampFontSizeClass == null? ( stampFontSizeClass =
						classForName( "com.syveno.setting_module.general.StampFontSize" ) ) : stampFontSizeClass,
		  ValueDomainsGeneral.VD_GENERAL_STAMP_FONT_SIZE,
		  0 ),
	
		ASetting.createSetting
		( stampGreyScaleClass == null? ( stampGreyScaleClass =
						classForName( "com.syveno.setting_module.general.StampGreyScale" ) ) : stampGreyScaleClass,
		  ValueDomainsGeneral.VD_GENERAL_STAMP_GREY_SCALE,
		  0 )
	    };

	generalSettings.setSetting( ACompositeSetting.createSetting
				    ( stampClass == null? ( stampClass =
							    classForName( "com.syveno.setting_module.general.Stamp" ) ) : stampClass,
				      ValueDomainsGeneral.VD_GENERAL_STAMP_OFF,
				      0,
				      stampSettings ) );

	generalSettings.setSetting( ASetting.createSetting
				    ( longPlotClass == null? ( longPlotClass =
							       classForName( "com.syveno.setting_module.general.LongPlot" ) ) : longPlotClass,
				      ValueDomainsGeneral.VD_GENERAL_LONG_PLOT,
				      0 ) );

	generalSettings.setSetting( ASetting.createSetting
				    ( mediaSaverClass == null? ( mediaSaverClass =
								 classForName( "com.syveno.setting_module.general.MediaSaver" ) ) : mediaSaverClass,
				      ValueDomainsGeneral.VD_GENERAL_MEDIA_SAVER,
				      0 ) );

	// Its default domain is the monochrome one; isColor reads this setting from the instance
	// template to report color mode.
	generalSettings.setSetting( ASetting.createSetting
				    ( printerColorModeClass == null? ( printerColorModeClass =
								       classForName( "com.syveno.setting_module.general.PrinterColorMode" ) ) : printerColorModeClass,
				      ValueDomainsGeneral.VD_GENERAL_PRINTER_MONOCHROME_MODE,
				      0 ) );

	generalSettings.setSetting( ASetting.createSetting
				    ( contentTypeClass == null? ( contentTypeClass =
								  classForName( "com.syveno.setting_module.general.ContentType" ) ) : contentTypeClass,
				      ValueDomainsGeneral.VD_GENERAL_CONTENT_TYPE_AUTO,
				      0 ) );

	generalSettings.setSetting( ASetting.createSetting
				    ( qualityClass == null? ( qualityClass =
							      classForName( "com.syveno.setting_module.general.Quality" ) ) : qualityClass,
				      ValueDomainsGeneral.VD_GENERAL_QUALITY,
				      0 ) );

	return generalSettings;
    }
    
    /**
     * Check if the printer color mode is color
     * @return true if the printer color mode is color
     */
    public boolean isColor()
    {
	boolean res = false;
	try
	    {
		// Reads the printer color mode from the template held by ADevice and compares its value
		// with PrinterColorMode.COLOR_MODE.
		res = mTemplate.
		    getSetting(SettingPaths.SP_GENERAL_PRINTER_COLOR_MODE).
		    getValue().equals(PrinterColorMode.COLOR_MODE);
	    }
	catch(Throwable e)
	    {
		Log.logError(this,"cannot find the printer color mode");
	    }
	return res;
    }

    /**
     *  Create generic value for Layout settings
     */
    private final static SettingSet createGenericLayoutSettings()
    {
	final SettingSet layoutSettings = new SettingSet();

	// Print area and alignment are plain settings; only the four composites below get normalizers.
	layoutSettings.setSetting( ASetting.createSetting
				   ( printAreaClass == null? ( printAreaClass =
							       classForName( "com.syveno.setting_module.layout.PrintArea" ) ) : printAreaClass,
				     ValueDomainsLayout.VD_LAYOUT_PRINT_AREA,
				     1 ) );

	layoutSettings.setSetting( ASetting.createSetting
				   ( alignmentClass == null? ( alignmentClass =
							       classForName( "com.syveno.setting_module.layout.Alignment" ) ) : alignmentClass,
				     ValueDomainsLayout.VD_LAYOUT_ALIGNMENT,
				     3 ) );

	// Right shift goes in the SizeX child and left shift in the SizeY child;
	// normalizeHorizontalShift relies on this pairing of class and meaning.
	final ASetting[] horizontalShiftSettings =
	    {
		ASetting.createSetting
		( sizeXClass == null? ( sizeXClass =
					classForName( "com.syveno.setting_module.general.SizeX" ) ) : sizeXClass,
		  ValueDomainsLayout.VD_LAYOUT_RIGHT_SHIFT,
		  3 ),
	
		ASetting.createSetting
		( sizeYClass == null? ( sizeYClass =
					classForName( "com.syveno.setting_module.general.SizeY" ) ) : sizeYClass,
		  ValueDomainsLayout.VD_LAYOUT_LEFT_SHIFT,
		  2 )
	    };

	layoutSettings.setSetting( ACompositeSetting.createSetting
				   ( horizontalShiftClass == null? ( horizontalShiftClass =
								     classForName( "com.syveno.setting_module.layout.HorizontalShift" ) ) : horizontalShiftClass,
				     ValueDomainsLayout.VD_LAYOUT_HORIZONTAL_SHIFT,
				     3,
				     horizontalShiftSettings ) );

	// Up shift goes in the SizeX child and down shift in the SizeY child, the pairing
	// normalizeVerticalShift uses.
	final ASetting[] verticalShiftSettings =
	    {
		ASetting.createSetting
		( sizeXClass == null? ( sizeXClass =
					classForName( "com.syveno.setting_module.general.SizeX" ) ) : sizeXClass,
		  ValueDomainsLayout.VD_LAYOUT_UP_SHIFT,
		  3 ),
	
		ASetting.createSetting
		( sizeYClass == null? ( sizeYClass =
					classForName( "com.syveno.setting_module.general.SizeY" ) ) : sizeYClass,
		  ValueDomainsLayout.VD_LAYOUT_DOWN_SHIFT,
		  2 )
	    };

	layoutSettings.setSetting( ACompositeSetting.createSetting
				   ( verticalShiftClass == null? ( verticalShiftClass =
								   classForName( "com.syveno.setting_module.layout.VerticalShift" ) ) : verticalShiftClass,
				     ValueDomainsLayout.VD_LAYOUT_VERTICAL_SHIFT,
				     3,
				     verticalShiftSettings ) );

	// The add amount goes in the SizeX child and the remove amount in the SizeY child, each with
	// its own domain.
	final ASetting[] leadingStripSettings =
	    {
		ASetting.createSetting
		( sizeXClass == null? ( sizeXClass =
					classForName( "com.syveno.setting_module.general.SizeX" ) ) : sizeXClass,
		  ValueDomainsLayout.VD_LAYOUT_ADD_LEADING_STRIP_0_400,
		  3 ),
	
		ASetting.createSetting
		( sizeYClass == null? ( sizeYClass =
					classForName( "com.syveno.setting_module.general.SizeY" ) ) : sizeYClass,
		  ValueDomainsLayout.VD_LAYOUT_REMOVE_LEADING_STRIP_0_400,
		  2 )
	    };
	
	layoutSettings.setSetting( ACompositeSetting.createSetting
				   ( leadingStripClass == null? ( leadingStripClass =
								  classForName( "com.syveno.setting_module.layout.LeadingStrip" ) ) : leadingStripClass,
				     ValueDomainsLayout.VD_LAYOUT_LEADING_STRIP_ADD_REMOVE,
				     3,
				     leadingStripSettings ) );

	// Same add and remove pairing as the leading strip, used by normalizeTrailingStrip.
	final ASetting[] trailingStripSettings =
	    {
		ASetting.createSetting
		( sizeXClass == null? ( sizeXClass =
					classForName( "com.syveno.setting_module.general.SizeX" ) ) : sizeXClass,
		  ValueDomainsLayout.VD_LAYOUT_ADD_TRAILING_STRIP_0_400,
		  3 ),
	
		ASetting.createSetting
		( sizeYClass == null? ( sizeYClass =
					classForName( "com.syveno.setting_module.general.SizeY" ) ) : sizeYClass,
		  ValueDomainsLayout.VD_LAYOUT_REMOVE_TRAILING_STRIP_0_400,
		  2 )
	    };
	
	layoutSettings.setSetting( ACompositeSetting.createSetting
				   ( trailingStripClass == null? ( trailingStripClass =
								   classForName( "com.syveno.setting_module.layout.TrailingStrip" ) ) : trailingStripClass,
				     ValueDomainsLayout.VD_LAYOUT_TRAILING_STRIP_ADD_REMOVE,
				     3,
				     trailingStripSettings ) );
	return layoutSettings;
    }

    /**
     * Create generic value for Media settings
     * @return the media settings
     */
    private final static SettingSet createGenericMediaSettings()
    {

	final SettingSet mediaSettings = new SettingSet();

	// One child for each source value tested in normalizeMediaSource: feed for AUTO, roll number
	// for ROLL, tray number for TRAY.
	final ASetting[] mediaSourceSubsettings =
	    {
		ASetting.createSetting
		( mediaFeedClass == null? ( mediaFeedClass =
					    classForName( "com.syveno.setting_module.media.MediaFeed" ) ) : mediaFeedClass,
		  ValueDomainsMedia.VD_MEDIA_MEDIA_FEED_NO_SMALLER,
		  3 ),
		
		ASetting.createSetting
		( rollNumberClass == null? ( rollNumberClass =
					     classForName( "com.syveno.setting_module.media.RollNumber" ) ) : rollNumberClass,
		  ValueDomainsMedia.VD_MEDIA_ROLL_NUMBER_1_2,
		  2 ),
		ASetting.createSetting
		( trayNumberClass == null? ( trayNumberClass =
					     classForName( "com.syveno.setting_module.media.TrayNumber" ) ) : trayNumberClass,
		  ValueDomainsMedia.VD_MEDIA_TRAY_NUMBER_0_0,
		  0 )
	    };


	mediaSettings.setSetting( ACompositeSetting.createSetting
				  ( mediaSourceClass == null? ( mediaSourceClass =
								classForName( "com.syveno.setting_module.media.MediaSource" ) ) : mediaSourceClass,
				    ValueDomainsMedia.VD_MEDIA_MEDIA_SOURCE_NO_TRAY,
				    3,
				    mediaSourceSubsettings ) );

	// Starts with the same plain-paper weight domain that getMediaWeightValueDomain returns for
	// PLAIN. normalizeMediaType swaps in another domain when the type maps to one.
	final ASetting[] mediaTypeSubsettings =
	    {
		ASetting.createSetting
		( mediaWeightClass == null? ( mediaWeightClass =
					      classForName( "com.syveno.setting_module.media.MediaWeight" ) ) : mediaWeightClass,
		  ValueDomainsMedia.VD_MEDIA_MEDIA_WEIGHT_PLAIN_75_110,
		  3 )
	    };

	mediaSettings.setSetting( ACompositeSetting.createSetting
				  ( mediaTypeClass == null? ( mediaTypeClass =
							      classForName( "com.syveno.setting_module.media.MediaType" ) ) : mediaTypeClass,
				    ValueDomainsMedia.VD_MEDIA_MEDIA_TYPE,
				    3,
				    mediaTypeSubsettings ) );

	// Media size is a plain setting next to the two media composites.
	mediaSettings.setSetting( ASetting.createSetting
				  ( mediaSizeClass == null? ( mediaSizeClass =
							      classForName( "com.syveno.setting_module.media.MediaSize" ) ) : mediaSizeClass,
				    ValueDomainsMedia.VD_MEDIA_MEDIA_SIZE,
				    3 ) );

	return mediaSettings;
    }

    /**
     *  Create generic value for Pens settings
     */
    private final static SettingSet createGenericPensSettings()
    {
	final SettingSet pensSettings = new SettingSet();

	// PenColorMode sits under PenMode as a child. normalizePenMode reads its value to choose which
	// of the two pen lists shows.
	final ASetting[] penModeSettings =
	    {
		ASetting.createSetting
		( penColorModeClass == null? ( penColorModeClass =
					       classForName( "com.syveno.setting_module.pens.PenColorMode" ) ) : penColorModeClass,
		  ValueDomainsPens.VD_PENS_PEN_COLOR_MODE_MONOCHROME_ONLY,
		  0 ),
	
		ASetting.createSetting
		( monochromePensClass == null? ( monochromePensClass =
						 classForName( "com.syveno.setting_module.pens.MonochromePens" ) ) : monochromePensClass,
		  ValueDomainsPens.VD_PENS_MONOCHROME_PENS_NONE,
		  0 ),
	
		ASetting.createSetting
		( colorPensClass == null? ( colorPensClass =
					    classForName( "com.syveno.setting_module.pens.ColorPens" ) ) : colorPensClass,
		  ValueDomainsPens.VD_PENS_COLOR_PENS_NONE,
		  0 )
	    };

	pensSettings.setSetting( ACompositeSetting.createSetting
				 ( penModeClass == null? ( penModeClass =
							   classForName( "com.syveno.setting_module.pens.PenMode" ) ) : penModeClass,
				   ValueDomainsPens.VD_PENS_PEN_MODE_NONE,
				   0,
				   penModeSettings ) );

	return pensSettings;
    }

    /**
     *  Create generic value for Transformations settings
     */
    private final static SettingSet createGenericTransformationsSettings()
    {

	final SettingSet transformationsSettings = new SettingSet();

	// Size, ZoomX and ZoomY share one custom zoom domain. ZoomMethodDown is the fourth child and
	// is handled separately at the end of normalizeZoom.
	final ASetting[] zoomSettings =
	    {
		ASetting.createSetting
		( sizeClass == null? ( sizeClass =
				       classForName( "com.syveno.setting_module.general.Size" ) ) : sizeClass,
		  ValueDomainsTransformations.VD_TRANSFORMATIONS_CUSTOM_ZOOM,
		  2 ),
	
		ASetting.createSetting
		( zoomXClass == null? ( zoomXClass =
					classForName( "com.syveno.setting_module.transformations.ZoomX" ) ) : zoomXClass,
		  ValueDomainsTransformations.VD_TRANSFORMATIONS_CUSTOM_ZOOM,
		  2 ),
	
		ASetting.createSetting
		( zoomYClass == null? ( zoomYClass =
					classForName( "com.syveno.setting_module.transformations.ZoomY" ) ) : zoomYClass,
		  ValueDomainsTransformations.VD_TRANSFORMATIONS_CUSTOM_ZOOM,
		  2 ),

		ASetting.createSetting
		( zoomMethodDownClass == null? ( zoomMethodDownClass =
						 classForName( "com.syveno.setting_module.transformations.ZoomMethodDown" ) ) : zoomMethodDownClass,
		  ValueDomainsTransformations.VD_TRANSFORMATION_ZOOM_METHOD_DOWN,
		  2 )
	    };

	transformationsSettings.setSetting( ACompositeSetting.createSetting
					    ( zoomClass == null? ( zoomClass =
								   classForName( "com.syveno.setting_module.transformations.Zoom" ) ) : zoomClass,
					      ValueDomainsTransformations.VD_TRANSFORMATIONS_ZOOM,
					      3,
					      zoomSettings ) );

	// Extra180 is the single rotate child; normalizeRotate shows it for the automatic rotation
	// values.
	final ASetting[] rotateSettings =
	    {
		ASetting.createSetting
		( extra180Class == null? ( extra180Class =
					   classForName( "com.syveno.setting_module.transformations.Extra180" ) ) : extra180Class,
		  ValueDomainsTransformations.VD_TRANSFORMATIONS_EXTRA_180,
		  2 )
	    };

	transformationsSettings.setSetting( ACompositeSetting.createSetting
					    ( rotateClass == null? ( rotateClass =
								     classForName( "com.syveno.setting_module.transformations.Rotate" ) ) : rotateClass,
					      ValueDomainsTransformations.VD_TRANSFORMATIONS_ROTATE,
					      3,
					      rotateSettings ) );

	// Mirror is a plain setting with no normalizer.
	transformationsSettings.setSetting( ASetting.createSetting
					    ( mirrorClass == null? ( mirrorClass =
								     classForName( "com.syveno.setting_module.transformations.Mirror" ) ) : mirrorClass,
					      ValueDomainsTransformations.VD_TRANSFORMATIONS_MIRROR,
					      3 ) );

	return transformationsSettings;
    }

    /**
     *  Create generic value for Color settings
     */
    private final static SettingSet createGenericColorSettings()
    {
	final SettingSet colorSettings = new SettingSet();

	// RGB input, CMYK input and rendering intent are the children that normalizeColorFeel shows or
	// hides.
	final ASetting[] colorFeelSubsettings =
	    {
		ASetting.createSetting
		( rgbInputDataClass == null? ( rgbInputDataClass =
					       classForName( "com.syveno.setting_module.color.RGBInputData" ) ) : rgbInputDataClass,
		  ValueDomainsColor.VD_COLOR_PROFILE_RGB,
		  2 ),
	
		ASetting.createSetting
		( cmykInputDataClass == null? ( cmykInputDataClass =
						classForName( "com.syveno.setting_module.color.CMYKInputData" ) ) : cmykInputDataClass,
		  ValueDomainsColor.VD_COLOR_PROFILE_CMYK,
		  2 ),
	
		ASetting.createSetting
		( renderingIntentClass == null? ( renderingIntentClass =
						  classForName( "com.syveno.setting_module.color.RenderingIntent" ) ) : renderingIntentClass,
		  ValueDomainsColor.VD_RENDERING_INTENT,
		  2 )
	    };

	colorSettings.setSetting( ACompositeSetting.createSetting
				  ( colorFeelClass == null? ( colorFeelClass =
							      classForName( "com.syveno.setting_module.color.ColorFeel" ) ) : colorFeelClass,
				    ValueDomainsColor.VD_COLORFEEL_TCS500,
				    0,
				    colorFeelSubsettings ) );

	return colorSettings;
    }
    
    static Class classForName( final String className )
    {
	// Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error. That
	// lets the lazy-lookup expressions run inside static factories and inside methods that declare
	// only SettingException. The new error keeps the original message but not the original
	// exception as its cause.
	try
	    {
		return Class.forName( className );
	    }
	catch( final ClassNotFoundException cnfe )
	    {
		throw new NoClassDefFoundError( cnfe.getMessage() );
	    }
    }

    //
    // Inner classes
    //

    // Class JobAccountingNormalizer
    private final class JobAccountingNormalizer
	implements ISettingNormalizer
    {
	/**
	 * The cast throws ClassCastException, uncaught here, if the setting at this path is not a
	 * JobAccounting. A SettingException is logged with this wrapper as its source.
	 */
	public int normalize( final ISetting setting )
	{
	    try
		{
		    return normalizeJobAccounting( (JobAccounting)setting );
		}
	    catch( SettingException e )
		{
		    Log.logError( this, e.toString() );
		}

	    // Reached only after a logged SettingException, and it gives the same 0 that
	    // normalizeJobAccounting returns on success.
	    return 0;
	}
    }

    // Class MediaSourceNormalizer
    private final class MediaSourceNormalizer
	implements ISettingNormalizer
    {
	/**
	 * Delegates to normalizeMediaSource on the enclosing device, so a subclass override runs in
	 * its place.
	 */
	public int normalize( final ISetting setting )
	{
	    try
		{
		    return normalizeMediaSource( (MediaSource)setting );
		}
	    catch( SettingException e )
		{
		    Log.logError( this, e.toString() );
		}

	    return 0;
	}
    }

    // Class MediaTypeNormalizer
    private final class MediaTypeNormalizer
	implements ISettingNormalizer
    {
	/**
	 * Catches only SettingException. The IllegalArgumentException that getMediaWeightValueDomain
	 * throws for an unmapped media type, and a failed cast, both reach the caller of normalize.
	 */
	public int normalize( final ISetting setting )
	{
	    try
		{
		    return normalizeMediaType( (MediaType)setting );
		}
	    catch( SettingException e )
		{
		    Log.logError( this, e.toString() );
		}

	    return 0;
	}
    }
  
    private final class ColorFeelNormalizer
	implements ISettingNormalizer
    {
	/**
	 * Delegates to normalizeColorFeel. Its only other outcome is a logged SettingException
	 * reported as 0.
	 */
	public int normalize( final ISetting setting )
	{
	    try
		{
		    return normalizeColorFeel( (ColorFeel)setting );
		}
	    catch( SettingException e )
		{
		    Log.logError( this, e.toString() );
		}

	    return 0;
	}
    }

    private final class StampNormalizer
	implements ISettingNormalizer
    {
	/**
	 * Delegates to normalizeStamp on the enclosing device; the cast requires a Stamp at this path.
	 */
	public int normalize( final ISetting setting )
	{
	    try
		{
		    return normalizeStamp( (Stamp)setting );
		}
	    catch( SettingException e )
		{
		    Log.logError( this, e.toString() );
		}

	    return 0;
	}
    }

    // Class ZoomNormalizer
    private final class ZoomNormalizer
	implements ISettingNormalizer
    {
	/**
	 * Delegates to normalizeZoom, which also handles the ZoomMethodDown child.
	 */
	public int normalize( final ISetting setting )
	{
	    try
		{
		    return normalizeZoom( (Zoom)setting );
		}
	    catch( SettingException e )
		{
		    Log.logError( this, e.toString() );
		}

	    return 0;
	}
    }

    // Class RotateNormalizer
    private final class RotateNormalizer
	implements ISettingNormalizer
    {
	/**
	 * Delegates to normalizeRotate on the enclosing device; the cast requires a Rotate at this
	 * path.
	 */
	public int normalize( final ISetting setting )
	{
	    try
		{
		    return normalizeRotate( (Rotate)setting );
		}
	    catch( SettingException e )
		{
		    Log.logError( this, e.toString() );
		}

	    return 0;
	}
    }

    private final class FoldNormalizer
	implements ISettingNormalizer
    {
	/**
	 * Passes on the 1 that normalizeFold returns on success but reports 0 after a logged
	 * SettingException, so a caller sees different values for the two outcomes.
	 */
	public int normalize( final ISetting setting )
	{
	    try
		{
		    return normalizeFold( (Fold)setting );
		}
	    catch( SettingException e )
		{
		    Log.logError( this, e.toString() );
		}

	    return 0;
	}
    }

    private final class FoldBindingEdgeNormalizer
	implements ISettingNormalizer
    {
	/**
	 * Delegates to normalizeFoldBindingEdge; the cast requires a FoldBindingEdge at this path.
	 */
	public int normalize( final ISetting setting )
	{
	    try
		{
		    return normalizeFoldBindingEdge( (FoldBindingEdge)setting );
		}
	    catch( SettingException e )
		{
		    Log.logError( this, e.toString() );
		}

	    return 0;
	}
    }

    private final  class CutMethodNormalizer
	implements ISettingNormalizer
    {

	/**
	 * Delegates to normalizeCutMethod, which shows or hides the custom cut size child.
	 */
	public int normalize( final ISetting setting )
	{
	    try
		{
		    return normalizeCutMethod( (CutMethod)setting );
		}
	    catch( SettingException e )
		{
		    Log.logError( this, e.toString() );
		}

	    return 0;
	}
    }

    private final class HorizontalShiftNormalizer
	implements ISettingNormalizer

    {
	/**
	 * Delegates to normalizeHorizontalShift on the enclosing device.
	 */
	public int normalize( final ISetting setting )
	{
	    try
		{
		    return normalizeHorizontalShift( (HorizontalShift)setting );
		}
	    catch( SettingException e )
		{
		    Log.logError( this, e.toString() );
		}

	    return 0;
	}
    }

    // Class VerticalShiftNormalizer
    private final class VerticalShiftNormalizer
	implements ISettingNormalizer
    {

	/**
	 * Delegates to normalizeVerticalShift on the enclosing device.
	 */
	public int normalize( final ISetting setting )
	{
	    try
		{
		    return normalizeVerticalShift( (VerticalShift)setting );
		}
	    catch( SettingException e )
		{
		    Log.logError( this, e.toString() );
		}

	    return 0;
	}
    }

    // Class LeadingStripNormalizer
    private final class LeadingStripNormalizer
	implements ISettingNormalizer
    {
	/**
	 * Delegates to normalizeLeadingStrip on the enclosing device.
	 */
	public int normalize( final ISetting setting )
	{
	    try
		{
		    return normalizeLeadingStrip( (LeadingStrip)setting );
		}
	    catch( SettingException e )
		{
		    Log.logError( this, e.toString() );
		}

	    return 0;
	}
    }

    // Class TrailingStripNormalizer
    private final class TrailingStripNormalizer
	implements ISettingNormalizer
    { 
	/**
	 * Delegates to normalizeTrailingStrip on the enclosing device.
	 */
	public int normalize( final ISetting setting )
	{
	    try
		{
		    return normalizeTrailingStrip( (TrailingStrip)setting );
		}
	    catch( SettingException e )
		{
		    Log.logError( this, e.toString() );
		}

	    return 0;
	}
    }

    // Class EmulationNormalizer
    private final class EmulationNormalizer
	implements ISettingNormalizer
    {
	/**
	 * Delegates to normalizeEmulation, which sets all twenty-one emulation children it fetches in
	 * one call.
	 */
	public int normalize( final ISetting setting )
	{
	    try
		{
		    return normalizeEmulation( (Emulation)setting );
		}
	    catch( SettingException e )
		{
		    Log.logError( this, e.toString() );
		}

	    return 0;
	}
    }

    // Class PenModeNormalizer
    private final class PenModeNormalizer
	implements ISettingNormalizer
    {
	/**
	 * Delegates to normalizePenMode, whose result also depends on the current value of the pen
	 * color mode child.
	 */
	public int normalize( final ISetting setting )
	{
	    try
		{
		    return normalizePenMode( (PenMode)setting );
		}
	    catch( SettingException e )
		{
		    Log.logError( this, e.toString() );
		}

	    return 0;
	}
    }
}
