package com.syveno.device_module;

import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.FloatValueRange;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.RGBValue;
import com.syveno.setting_module.RGBValueRange;
import com.syveno.setting_module.StringValueRange;
import com.syveno.setting_module.stamps.DocStampAnchor;
import com.syveno.setting_module.stamps.DocStampFont;
import com.syveno.setting_module.stamps.DocStampFontStyle;
import com.syveno.setting_module.stamps.DocStampRotation;
import com.syveno.setting_module.stamps.DocStampRotationAngle;
import com.syveno.setting_module.transformations.Extra180;
import com.syveno.setting_module.transformations.Mirror;
import com.syveno.setting_module.transformations.Rotate;
import com.syveno.setting_module.transformations.Zoom;
import com.syveno.setting_module.transformations.ZoomMethodDown;
import com.syveno.util.ConstantString;

/**
 * The Class ValueDomainsTransformations.
 */
public class ValueDomainsTransformations extends ValueDomainsPens {
	
	/** The Constant VD_TRANSFORMATIONS_ZOOM. */
	public static final EnumeratedValueRange VD_TRANSFORMATIONS_ZOOM = new EnumeratedValueRange(new ConstantString[] { 	// Constants zoom:
		Zoom.CUSTOM, 																									// Users can enter custom zoom value
		Zoom.TO_MEDIA_SIZE,																								// Autofit zoom value to the media size selected
		Zoom.ZOOM_X_25, 																								// Zoom value 25%
		Zoom.ZOOM_X_50, 																								// Zoom value 50%
		Zoom.ZOOM_X_100, 																								// Zoom value 100%
		Zoom.ZOOM_X_200, 																								// Zoom value 200%	
		Zoom.ZOOM_X_400, 																								// Zoom value 400%
		Zoom.ZOOM_X_35_ISO, 																							// Zoom value 35% ISO 
		Zoom.ZOOM_X_71_ISO, 																							// Zoom value 71% ISO
		Zoom.ZOOM_X_141_ISO, 																							// Zoom value 141% ISO
		Zoom.ZOOM_X_283_ISO, 																							// Zoom value 283% ISO
		Zoom.ZOOM_X_32_ANSI, 																							// Zoom value 32% ANSI
		Zoom.ZOOM_X_65_ANSI, 																							// Zoom value 65% ANSI
		Zoom.ZOOM_X_129_ANSI, 																							// Zoom value 129% ANSI
		Zoom.ZOOM_X_259_ANSI, 																							// Zoom value 259% ANSI
		Zoom.ZOOM_X_33_ARCHI, 																							// Zoom value 33% Architecture
		Zoom.ZOOM_X_67_ARCHI, 																							// Zoom value 67% Architecture
		Zoom.ZOOM_X_133_ARCHI, 																							// Zoom value 133% Architecture
		Zoom.ZOOM_X_267_ARCHI} 																							// Zoom value 267% Architecture 
		, Zoom.ZOOM_X_100) ;																							// Default Zoom value 100%
	
	/** The Constant VD_TRANSFORMATION_ZOOM_GRANADA. */
	public static final EnumeratedValueRange VD_TRANSFORMATION_ZOOM_GRANADA = new EnumeratedValueRange(new ConstantString[] { 	// Constants Granada:
		Zoom.CUSTOM_ANISOTROPIC, 																						// Users can enter custom anisotropic zoom value
		Zoom.CUSTOM_ISOTROPIC, 																							// Users can enter custom isotropic zoom value
		Zoom.TO_MEDIA_SIZE,																								// Autofit zoom value to the media size selected						
		Zoom.ZOOM_X_25, 																								// Zoom value 25%
		Zoom.ZOOM_X_50, 																								// Zoom value 50%
		Zoom.ZOOM_X_100, 																								// Zoom value 100%
		Zoom.ZOOM_X_200, 																								// Zoom value 200%
		Zoom.ZOOM_X_400, 																								// Zoom value 400%
		Zoom.ZOOM_X_35_ISO, 																							// Zoom value 35% ISO	
		Zoom.ZOOM_X_71_ISO, 																							// Zoom value 71% ISO
		Zoom.ZOOM_X_141_ISO, 																							// Zoom value 141% ISO
		Zoom.ZOOM_X_283_ISO, 																							// Zoom value 283% ISO
		Zoom.ZOOM_X_32_ANSI, 																							// Zoom value 32% ANSI
		Zoom.ZOOM_X_65_ANSI, 																							// Zoom value 65% ANSI
		Zoom.ZOOM_X_129_ANSI, 																							// Zoom value 129% ANSI
		Zoom.ZOOM_X_259_ANSI, 																							// Zoom value 259% ANSI
		Zoom.ZOOM_X_33_ARCHI, 																							// Zoom value 33% Architecture
		Zoom.ZOOM_X_67_ARCHI, 																							// Zoom value 67% Architecture
		Zoom.ZOOM_X_133_ARCHI, 																							// Zoom value 133% Architecture
		Zoom.ZOOM_X_267_ARCHI} 																							// Zoom value 267% Architecture
		, Zoom.ZOOM_X_100);																								// Default Zoom value 100%
	
	/** The Constant VD_TRANSFORMATION_ZOOM_GRANADA_NO_SCALE_TO_MEDIA_SIZE. */
	public static final EnumeratedValueRange VD_TRANSFORMATION_ZOOM_GRANADA_NO_SCALE_TO_MEDIA_SIZE = new EnumeratedValueRange(new ConstantString[] { 	// Constants Granada without zoom value to the media size :
		Zoom.CUSTOM_ANISOTROPIC, 																						// Users can enter custom anisotropic zoom value		
		Zoom.CUSTOM_ISOTROPIC, 																							// Users can enter custom isotropic zoom value
		Zoom.ZOOM_X_25, 																								// Zoom value 25%
		Zoom.ZOOM_X_50, 																								// Zoom value 50%
		Zoom.ZOOM_X_100, 																								// Zoom value 100%
		Zoom.ZOOM_X_200, 																								// Zoom value 200%
		Zoom.ZOOM_X_400, 																								// Zoom value 400%
		Zoom.ZOOM_X_35_ISO, 																							// Zoom value 35% ISO	
		Zoom.ZOOM_X_71_ISO, 																							// Zoom value 71% ISO
		Zoom.ZOOM_X_141_ISO, 																							// Zoom value 141% ISO
		Zoom.ZOOM_X_283_ISO, 																							// Zoom value 283% ISO
		Zoom.ZOOM_X_32_ANSI, 																							// Zoom value 32% ANSI
		Zoom.ZOOM_X_65_ANSI, 																							// Zoom value 65% ANSI
		Zoom.ZOOM_X_129_ANSI, 																							// Zoom value 129% ANSI
		Zoom.ZOOM_X_259_ANSI, 																							// Zoom value 259% ANSI
		Zoom.ZOOM_X_33_ARCHI, 																							// Zoom value 33% Architecture
		Zoom.ZOOM_X_67_ARCHI, 																							// Zoom value 67% Architecture
		Zoom.ZOOM_X_133_ARCHI, 																							// Zoom value 133% Architecture
		Zoom.ZOOM_X_267_ARCHI} 																							// Zoom value 267% Architecture
		, Zoom.ZOOM_X_100);																								// Default Zoom value 100%	
	
	/** The Constant VD_TRANSFORMATION_ZOOM_METHOD_DOWN. */
	public static final EnumeratedValueRange VD_TRANSFORMATION_ZOOM_METHOD_DOWN = new EnumeratedValueRange(new ConstantString[] { 	// Constants zoom method down:
		ZoomMethodDown.AUTO, 																							// Automatically change method, based on the selected zoom value
		ZoomMethodDown.AREA_MAPPING } 																					// Reduction in area mapping mode				
		, ZoomMethodDown.AUTO);																							// Default zoom method down	
	
	/** The Constant VD_TRANSFORMATION_ZOOM_DOWN_FLOAT. */
	public static final FloatValueRange VD_TRANSFORMATION_ZOOM_DOWN_FLOAT = new FloatValueRange(0.25f, 1f, 1f);		// Float value zoom down
	
	/** The Constant VD_TRANSFORMATION_ZOOM_DOWN. */
	public static final EnumeratedValueRange VD_TRANSFORMATION_ZOOM_DOWN = new EnumeratedValueRange(new ConstantString[] { // Constants zoom down :
		Zoom.CUSTOM_ISOTROPIC,																							// Users can enter custom isotropic zoom value
		Zoom.ZOOM_X_25, 																								// Zoom value 25%
		Zoom.ZOOM_X_50, 																								// Zoom value 50%
		Zoom.ZOOM_X_100, 																								// Zoom value 100%
		Zoom.ZOOM_X_35_ISO, 																							// Zoom value 35% ISO
		Zoom.ZOOM_X_71_ISO, 																							// Zoom value 71% ISO
		Zoom.ZOOM_X_32_ANSI, 																							// Zoom value 32% ANSI
		Zoom.ZOOM_X_65_ANSI, 																							// Zoom value 65% ANSI
		Zoom.ZOOM_X_33_ARCHI, 																							// Zoom value 33% Architecture
		Zoom.ZOOM_X_67_ARCHI} 																							// Zoom value 67% Architecture
		, Zoom.ZOOM_X_100);																								// Default Zoom value 100%
	
	/** The Constant VD_TRANSFORMATIONS_ZOOM_NO_SCALE_TO_MEDIA_SIZE. */
	public static final EnumeratedValueRange VD_TRANSFORMATIONS_ZOOM_NO_SCALE_TO_MEDIA_SIZE = new EnumeratedValueRange(new ConstantString[] { 	// Constants no scale to size zoom value
		Zoom.CUSTOM, 																									// Users can enter custom zoom value
		Zoom.ZOOM_X_25, 																								// Zoom value 25%
		Zoom.ZOOM_X_50, 																								// Zoom value 50%
		Zoom.ZOOM_X_100, 																								// Zoom value 100%
		Zoom.ZOOM_X_200, 																								// Zoom value 200%
		Zoom.ZOOM_X_400, 																								// Zoom value 400%
		Zoom.ZOOM_X_35_ISO, 																							// Zoom value 35% ISO
		Zoom.ZOOM_X_71_ISO, 																							// Zoom value 71% ISO
		Zoom.ZOOM_X_141_ISO, 																							// Zoom value 141% ISO
		Zoom.ZOOM_X_283_ISO, 																							// Zoom value 283% ISO
		Zoom.ZOOM_X_32_ANSI, 																							// Zoom value 32% ANSI
		Zoom.ZOOM_X_65_ANSI, 																							// Zoom value 65% ANSI
		Zoom.ZOOM_X_129_ANSI, 																							// Zoom value 129% ANSI
		Zoom.ZOOM_X_259_ANSI, 																							// Zoom value 259% ANSI
		Zoom.ZOOM_X_33_ARCHI, 																							// Zoom value 33% Architecture
		Zoom.ZOOM_X_67_ARCHI, 																							// Zoom value 67% Architecture
		Zoom.ZOOM_X_133_ARCHI, 																							// Zoom value 133% Architecture
		Zoom.ZOOM_X_267_ARCHI} 																							// Zoom value 267% Architecture
		, Zoom.ZOOM_X_100);																								// Default Zoom value 100%
	
	/** The Constant VD_TRANSFORMATIONS_CUSTOM_ZOOM. */
	public static final FloatValueRange VD_TRANSFORMATIONS_CUSTOM_ZOOM = new FloatValueRange(0.25f, 4f, 1f);		// Value range for custom zoom
	
	/** The Constant VD_TRANSFORMATIONS_ROTATE. */
	public static final EnumeratedValueRange VD_TRANSFORMATIONS_ROTATE = new EnumeratedValueRange(new ConstantString[] { 		// Constants rotate:
		Rotate.ROTATE_0, 																									// Image not rotated  
		Rotate.ROTATE_90, 																									// Image is rotated 90 degrees
		Rotate.ROTATE_180, 																									// Image is rotated 180 degrees
		Rotate.ROTATE_270} 																									// Image is rotated 270 degrees
		, Rotate.ROTATE_0);																									// Default rotation value 0
	
	/** The Constant VD_TRANSFORMATION_ROTATE_0. */
	public static final EnumeratedValueRange VD_TRANSFORMATION_ROTATE_0 = new EnumeratedValueRange(new ConstantString[] { 		// Constants rotate
		Rotate.ROTATE_0}																									// Image not rotated 
		, Rotate.ROTATE_0);																									// Default rotation value 0
	
	/** The Constant VD_TRANSFORMATIONS_ROTATE_AND_AUTO_ROTATE. */
	public static final EnumeratedValueRange VD_TRANSFORMATIONS_ROTATE_AND_AUTO_ROTATE = new EnumeratedValueRange(new ConstantString[] { 		// Constants rotate:
		Rotate.ROTATE_0, 																												// Image not rotated  
		Rotate.ROTATE_90, 																												// Image is rotated 90 degrees
		Rotate.ROTATE_180, 																												// Image is rotated 180 degrees
		Rotate.ROTATE_270, 																												// Image is rotated 270 degrees
		Rotate.AUTO_PORTRAIT, 																											// Auto Portrait
		Rotate.AUTO_LANDSCAPE, 																											// Auto Landscape
		Rotate.AUTO_PRODUCTIVE, 																										// Auto productive rotation
		Rotate.AUTO_MEDIA_SAVING} 																										// Auto media saving rotation
		, Rotate.ROTATE_0);																												// Default rotation value 0


	/** The Constant VD_TRANSFORMATIONS_ROTATE_GRANADA. */
	public static final EnumeratedValueRange VD_TRANSFORMATIONS_ROTATE_GRANADA = new EnumeratedValueRange(new ConstantString[] { 						// Constants rotate
		Rotate.ROTATE_0, 																																// Image not rotated
		Rotate.ROTATE_90, 																																// Image is rotated 90 degrees
		Rotate.ROTATE_180, 																																// Image is rotated 180 degrees
		Rotate.ROTATE_270, 																																// Image is rotated 270 degrees
		Rotate.AUTO_PORTRAIT, 																															// Auto Portrait
		Rotate.AUTO_LANDSCAPE, 																															// Auto Landscape
		Rotate.AUTO_MEDIA_SAVING} 																														// Auto media saving rotation
		, Rotate.ROTATE_0);																																// default rotation value
	
	/** The Constant VD_TRANSFORMATIONS_ROTATE_MALAGA. */
	public static final EnumeratedValueRange VD_TRANSFORMATIONS_ROTATE_MALAGA = new EnumeratedValueRange(new ConstantString[] { 						// Constants rotate
		Rotate.ROTATE_0, 																																// Image not rotated
		Rotate.ROTATE_90, 																																// Image is rotated 90 degrees
		Rotate.ROTATE_180, 																																// Image is rotated 180 degrees
		Rotate.ROTATE_270, 																																// Image is rotated 270 degrees
		Rotate.AUTO_PORTRAIT, 																															// Auto Portrait
		Rotate.AUTO_LANDSCAPE, 																															// Auto Landscape
		Rotate.AUTO_MEDIA_SAVING} 																														// Auto media saving rotation
		, Rotate.AUTO_MEDIA_SAVING);																													// default rotation value


	/** The Constant VD_TRANSFORMATIONS_ROTATE_AND_AUTO_PRODUCTIVE. */
	public static final EnumeratedValueRange VD_TRANSFORMATIONS_ROTATE_AND_AUTO_PRODUCTIVE = new EnumeratedValueRange(new ConstantString[] { 	// Constants rotate:
		Rotate.ROTATE_0, 																														// Image not rotated
		Rotate.ROTATE_90, 																														// Image is rotated 90 degrees
		Rotate.ROTATE_180, 																														// Image is rotated 180 degrees
		Rotate.ROTATE_270, 																														// Image is rotated 270 degrees
		Rotate.AUTO_PRODUCTIVE } 																												// Auto productive rotation
		, Rotate.ROTATE_0);

	/** The Constant VD_TRANSFORMATIONS_ROTATE_AND_AUTO_ROTATE_AND_FOLD. */
	public static final EnumeratedValueRange VD_TRANSFORMATIONS_ROTATE_AND_AUTO_ROTATE_AND_FOLD = new EnumeratedValueRange(new ConstantString[] {		// Constants rotate:
		Rotate.ROTATE_0, 																															// Image not rotated
		Rotate.ROTATE_90, 																															// Image is rotated 90 degrees
		Rotate.ROTATE_180, 																															// Image is rotated 180 degrees
		Rotate.ROTATE_270, 																															// Image is rotated 270 degrees
		Rotate.AUTO_PORTRAIT, 																														// Auto Portrait
		Rotate.AUTO_LANDSCAPE, 																														// Auto Landscape
		Rotate.AUTO_PRODUCTIVE, 																													// Auto productive rotation
		Rotate.AUTO_MEDIA_SAVING,																													// Auto media saving rotation	
		Rotate.AUTO_FOLDING}																														// Auto folding rotation
		, Rotate.ROTATE_0);																															// default rotation value
	
	/** The Constant VD_TRANSFORMATIONS_ROTATE_AND_AUTO_ROTATE_AND_FOLD_GRANADA. */
	public static final EnumeratedValueRange VD_TRANSFORMATIONS_ROTATE_AND_AUTO_ROTATE_AND_FOLD_GRANADA = new EnumeratedValueRange(new ConstantString[] {	// Constants rotate:
		Rotate.ROTATE_0,																															// Image not rotated	
		Rotate.ROTATE_90, 																															// Image is rotated 90 degrees
		Rotate.ROTATE_180, 																															// Image is rotated 180 degrees
		Rotate.ROTATE_270, 																															// Image is rotated 270 degrees
		Rotate.AUTO_PORTRAIT, 																														// Auto Portrait
		Rotate.AUTO_LANDSCAPE,																														// Auto Landscape
		Rotate.AUTO_MEDIA_SAVING,																													// Auto media saving rotation
		Rotate.AUTO_FOLDING} 																														// Auto folding rotation
		, Rotate.ROTATE_0);																															// default rotation value

	/** The Constant VD_TRANSFORMATIONS_ROTATE_AND_AUTO_ROTATE_AND_FOLD_MALAGA. */
	public static final EnumeratedValueRange VD_TRANSFORMATIONS_ROTATE_AND_AUTO_ROTATE_AND_FOLD_MALAGA = new EnumeratedValueRange(new ConstantString[] {	// Constants rotate:
		Rotate.ROTATE_0,																															// Image not rotated	
		Rotate.ROTATE_90, 																															// Image is rotated 90 degrees
		Rotate.ROTATE_180, 																															// Image is rotated 180 degrees
		Rotate.ROTATE_270, 																															// Image is rotated 270 degrees
		Rotate.AUTO_PORTRAIT, 																														// Auto Portrait
		Rotate.AUTO_LANDSCAPE,																														// Auto Landscape
		Rotate.AUTO_MEDIA_SAVING,																													// Auto media saving rotation
		Rotate.AUTO_FOLDING} 																														// Auto folding rotation
		, Rotate.AUTO_MEDIA_SAVING);																												// default rotation value

	/** The Constant VD_TRANSFORMATIONS_ROTATE_AND_AUTO_PRODUCTIVE_AND_FOLD. */
	public static final EnumeratedValueRange VD_TRANSFORMATIONS_ROTATE_AND_AUTO_PRODUCTIVE_AND_FOLD = new EnumeratedValueRange(new ConstantString[] {	// Constants rotate
		Rotate.ROTATE_0, 																															// Image not rotated
		Rotate.ROTATE_90, 																															// Image is rotated 90 degrees
		Rotate.ROTATE_180, 																															// Image is rotated 180 degrees
		Rotate.ROTATE_270, 																															// Image is rotated 270 degrees
		Rotate.AUTO_PRODUCTIVE,																														// Auto productive rotation
		Rotate.AUTO_FOLDING} 																														// Auto folding rotation
		, Rotate.ROTATE_0);

	/** The Constant VD_TRANSFORMATIONS_ROTATE_LANDSCAPE. */
	public static final EnumeratedValueRange VD_TRANSFORMATIONS_ROTATE_LANDSCAPE = new EnumeratedValueRange(new ConstantString[] { 				// Constants rotate
		Rotate.AUTO_LANDSCAPE }																														// Auto Landscape
		, Rotate.AUTO_LANDSCAPE);

	/** The Constant VD_TRANSFORMATIONS_EXTRA_180. */
	public static final EnumeratedValueRange VD_TRANSFORMATIONS_EXTRA_180 = new EnumeratedValueRange(new ConstantString[] { 						// Constants extra rotate:
		Extra180.EXTRA180_ON,																														// Extra 180 degree rotation on
		Extra180.EXTRA180_OFF}																														// Extra 180 degree rotation off
		, Extra180.EXTRA180_OFF);																													// Default Extra Rotate 180 value Off

	/** The Constant VD_TRANSFORMATIONS_MIRROR. */
	public static final EnumeratedValueRange VD_TRANSFORMATIONS_MIRROR = new EnumeratedValueRange(new ConstantString[] { 						// Constants mirror:
		Mirror.MIRROR_OFF,																															// Image not flipped
		Mirror.MIRROR_HORIZONTAL}																													// Flips image horizontally
		, Mirror.MIRROR_OFF);																														// Default Mirror value Off
	
	/** The Constant VD_TRANSFORMATIONS_MIRROR_HORIZONTAL_AND_VERTICAL. */
	public static final EnumeratedValueRange VD_TRANSFORMATIONS_MIRROR_HORIZONTAL_AND_VERTICAL = new EnumeratedValueRange(new ConstantString[] { 	// Constants mirror:
		Mirror.MIRROR_OFF,																															// Image not flipped
		Mirror.MIRROR_HORIZONTAL,																													// Flips image horizontally
		Mirror.MIRROR_VERTICAL}																														// Flips image vertically
		, Mirror.MIRROR_OFF);																														// Default mirror value
	
	/** The Constant VD_TRANSFORMATION_STAMPS. */
	public static final IntegerValueRange VD_TRANSFORMATION_STAMPS = new IntegerValueRange(0, 3);

	/** The Constant VD_TRANSFORMATION_STAMP. */
	public static final IntegerValueRange VD_TRANSFORMATION_STAMP = new IntegerValueRange(0, 3);

	/** The Constant VD_TRANSFORMATION_STAMPS_NAME. */
	public static final StringValueRange VD_TRANSFORMATION_STAMPS_NAME = new StringValueRange("", "Alphanumerical", 100);	// Range for Alphanumerical Stamp Name Value 100 characters

	/** The Constant VD_TRANSFORMATION_STAMPS_TEXT. */
	public static final StringValueRange VD_TRANSFORMATION_STAMPS_TEXT = new StringValueRange("", "Alphanumerical", 512);	// Range for Alphanumerical Stamp Text Value 512 characters
	
	/** The Constant VD_TRANSFORMATION_STAMPS_POSITION. */
	public static final FloatValueRange VD_TRANSFORMATION_STAMPS_POSITION = new FloatValueRange(-1000, 1000, 0);		// Stamp Position Value
	
	/** The Constant VD_TRANSFORMATION_STAMPS_POSITION_P3. */
	public static final FloatValueRange VD_TRANSFORMATION_STAMPS_POSITION_P3 = new FloatValueRange(
			-1000, 1000, 3);								// Custom Stamp position, default 3

	/** The Constant VD_TRANSFORMATION_STAMPS_POSITION_M3. */
	public static final FloatValueRange VD_TRANSFORMATION_STAMPS_POSITION_M3 = new FloatValueRange(
			-1000, 1000, -3);								// Custom Stamp position, default -3

	/** The Constant VD_TRANSFORMATION_STAMPS_POSITION_P5. */
	public static final FloatValueRange VD_TRANSFORMATION_STAMPS_POSITION_P5 = new FloatValueRange(
			-1000, 1000, 5);								// Custom Stamp position, default 5

	/** The Constant VD_TRANSFORMATION_STAMPS_POSITION_M5. */
	public static final FloatValueRange VD_TRANSFORMATION_STAMPS_POSITION_M5 = new FloatValueRange(
			-1000, 1000, -5);								// Custom Stamp position, default -5
	
	/** The Constant VD_TRANSFORMATION_STAMPS_ANCHOR. */
	public static final EnumeratedValueRange VD_TRANSFORMATION_STAMPS_ANCHOR = new EnumeratedValueRange(new ConstantString[] { 
																															// Anchor Constants:
		DocStampAnchor.UPPER_LEFT,																							// Upper left of page
		DocStampAnchor.UPPER_CENTER,																						// Upper center of page
		DocStampAnchor.UPPER_RIGHT,																							// Upper right of page
		DocStampAnchor.CENTER_LEFT,																							// Center left of page
		DocStampAnchor.CENTER,																								// Center of page
		DocStampAnchor.CENTER_RIGHT,																						// Center right of page
		DocStampAnchor.LOWER_LEFT,																							// Lower left of page
		DocStampAnchor.LOWER_CENTER,																						// Lower center of page
		DocStampAnchor.LOWER_RIGHT 																							// Lower right of page
		}
	, DocStampAnchor.UPPER_LEFT);																														// Default anchor is upper left 
	
	/** The Constant VD_TRANSFORMATION_STAMPS_FONT_SIZE. */
	public static final IntegerValueRange VD_TRANSFORMATION_STAMPS_FONT_SIZE = new IntegerValueRange(5, 864, 12, 1);							// Value range for stamp size 
	
	/** The Constant VD_TRANSFORMATION_STAMPS_FONT_STYLE. */
	public static final EnumeratedValueRange VD_TRANSFORMATION_STAMPS_FONT_STYLE = new EnumeratedValueRange(new ConstantString[] { 	// Font style Constants:
		DocStampFontStyle.REGULAR_FONT }																									// Regular Font style 
		, DocStampFontStyle.REGULAR_FONT);																									// Regular Font style is the default
	
	/** The Constant VD_TRANSFORMATION_STAMPS_FONT_COLOR. */
	public static final RGBValueRange VD_TRANSFORMATION_STAMPS_FONT_COLOR = new RGBValueRange(new RGBValue(0, 0, 0),  0, 255);					// Default color is Black	
	
	/** The Constant VD_TRANSFORMATION_STAMPS_FONT. */
	public static final EnumeratedValueRange VD_TRANSFORMATION_STAMPS_FONT = new EnumeratedValueRange(new ConstantString[] { 	// Font type Constants:
		DocStampFont.ARIAL,																													// Arial Font
		DocStampFont.KANJI,																													// Kanji Font
		DocStampFont.SIMSUN }																												// SimSun Font
		, DocStampFont.ARIAL);																												// Default font type is Arial
	
	/** The Constant VD_TRANSFORMATION_STAMPS_ROTATION_TYPE. */
	public static final EnumeratedValueRange VD_TRANSFORMATION_STAMPS_ROTATION_TYPE = new EnumeratedValueRange(new ConstantString[] { 	// Stamp rotation type Constants:
		DocStampRotation.ROTATE_FIRST_DIAGONAL,																								// Stamp aligned with first diagonal of the page
		DocStampRotation.ROTATE_SECOND_DIAGONAL,																								// Stamp aligned with second diagonal of the page
		DocStampRotation.ROTATE_DEGREES }																									// Stamp rotated by degrees 
		, DocStampRotation.ROTATE_DEGREES);																									// Stamp rotated by degrees as default 
	
	/** The Constant VD_TRANSFORMATION_STAMPS_ROTATION_ANGLE. */
	public static final IntegerValueRange VD_TRANSFORMATION_STAMPS_ROTATION_ANGLE = new IntegerValueRange(0, 360);									// Value range for Stamp rotation angle
	
	/** The Constant VD_TRANSFORMATION_STAMPS_ROTATION_ANGLE_STRAIGHT. */
	public static final EnumeratedValueRange VD_TRANSFORMATION_STAMPS_ROTATION_ANGLE_STRAIGHT = new EnumeratedValueRange(new ConstantString[] { 		// Rotation angle straight Constants:
		DocStampRotationAngle.ROTATE_0,																									// Stamps rotated 0 degrees
		DocStampRotationAngle.ROTATE_90,																									// Stamps rotated 90 degrees
		DocStampRotationAngle.ROTATE_180,																									// Stamps rotated 180 degrees
		DocStampRotationAngle.ROTATE_270 }																								// Stamps rotated 270 degrees
		, DocStampRotationAngle.ROTATE_0);																									// Stamps rotated 0 degrees by default	

}
