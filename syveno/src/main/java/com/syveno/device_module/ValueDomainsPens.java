/*
 * Builds, once at class load, the fixed value domains for pen settings: enumerated choices for pen
 * mode and pen color mode, and one PenCollectionRange per device family in monochrome and color
 * form. Each collection block fills an ASetting array, passes it to a new PenCollection as its
 * default pen settings, and wraps that collection in a PenCollectionRange with numeric bounds. The
 * setting classes are looked up by name through classForName and cached in shared static fields,
 * so the first block that needs a class resolves it and later blocks reuse it. Static initializers
 * run in source order, so these caches must stay declared before the blocks that read them.
 */
package com.syveno.device_module;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.FloatValueRange;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.PenCollectionRange;
import com.syveno.setting_module.RGBValue;
import com.syveno.setting_module.RGBValueRange;
import com.syveno.setting_module.pens.PenCollection;
import com.syveno.setting_module.pens.PenColorMode;
import com.syveno.setting_module.pens.PenMode;
import com.syveno.setting_module.pens.PenStatus;
import com.syveno.util.ConstantString;

/**
 *  VD consts for pens
 * */
public class ValueDomainsPens extends ValueDomainsOptions {
	// Lazily resolved pen setting classes
	static Class penWidthClass ;
	/**
	 * Along with penWidthClass, these caches carry no initializer and start null; each is set by
	 * the first ternary that finds it null, so a cache placed after the blocks with an explicit "=
	 * null" would reset them after use.
	 */
	static Class penPatternClass ;
	static Class penStatusClass ;
	static Class penColorClass ;

    // Pen mode with printer pens only
    public static final EnumeratedValueRange VD_PENS_PEN_MODE_NONE;
    static{
    	// The single allowed value, PenMode.PRINTER, is also the second argument, so this domain
    	// leaves no choice of mode.
    	VD_PENS_PEN_MODE_NONE = new EnumeratedValueRange(new ConstantString[] {PenMode.PRINTER},PenMode.PRINTER);
    }
    
    // Enumerated values for pen mode
    public static final EnumeratedValueRange VD_PENS_PEN_MODE;
    static{
    	// Offers FILE, PRINTER and CUSTOM, with FILE passed as the second argument.
    	VD_PENS_PEN_MODE = new EnumeratedValueRange(new ConstantString[] {PenMode.FILE, PenMode.PRINTER, PenMode.CUSTOM},PenMode.FILE);
    }
    
    // Enumerated values for pen color mode
    public static final EnumeratedValueRange VD_PENS_PEN_COLOR_MODE;
    public static final EnumeratedValueRange VD_PENS_PEN_COLOR_MODE_DEFAULT_COLOR;
    public static final EnumeratedValueRange VD_PENS_PEN_COLOR_MODE_MONOCHROME_ONLY;
    static{
    	// The first two domains list the same two modes and differ only in the second argument:
    	// MONOCHROME_MODE here and COLOR_MODE in the DEFAULT_COLOR variant.
    	VD_PENS_PEN_COLOR_MODE = new EnumeratedValueRange(new ConstantString[] {PenColorMode.MONOCHROME_MODE, PenColorMode.COLOR_MODE},PenColorMode.MONOCHROME_MODE);
    	VD_PENS_PEN_COLOR_MODE_DEFAULT_COLOR = new EnumeratedValueRange(new ConstantString[] {PenColorMode.MONOCHROME_MODE, PenColorMode.COLOR_MODE},PenColorMode.COLOR_MODE);
    	// Lists only MONOCHROME_MODE, for devices that must not offer color.
    	VD_PENS_PEN_COLOR_MODE_MONOCHROME_ONLY = new EnumeratedValueRange(new ConstantString[] {PenColorMode.MONOCHROME_MODE},PenColorMode.MONOCHROME_MODE);
    }
    
    // PenSet for none
    public static final PenCollectionRange VD_PENS_MONOCHROME_PENS_NONE;
    static {
    		// Every monochrome block builds its own active/hidden status domain, with ACTIVE as
    		// the second argument, instead of sharing one instance.
    		EnumeratedValueRange enumeratedValueRange = new EnumeratedValueRange(new ConstantString[]{PenStatus.PEN_STATUS_ACTIVE, PenStatus.PEN_STATUS_HIDDEN}, PenStatus.PEN_STATUS_ACTIVE);
	    	// Monochrome pens carry three settings in the order width, pattern, status; every
	    	// monochrome block below uses that same order.
	    	ASetting[] penParams = new ASetting[3];
        // The ternary resolves PenWidth on first use and stores it in the cache. Because this is
        // the first block to run, the lookup happens here, and a missing class surfaces as
        // NoClassDefFoundError during class initialization.
        penParams[0] = ASetting.createSetting(
        		penWidthClass != null ? penWidthClass : (penWidthClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenWidth")),
        		new FloatValueRange(0.0f, 0.0f),
        		0
        );
        penParams[1] = ASetting.createSetting(
        		penPatternClass != null ? penPatternClass : (penPatternClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenPattern")),
        		new IntegerValueRange(0),
        		0
        );
        penParams[2] = ASetting.createSetting(
        		penStatusClass != null ? penStatusClass : (penStatusClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenStatus")),
        		enumeratedValueRange,
        		0
        );
        PenCollection penCollection = new PenCollection();
        penCollection.setDefaultPenSettings(penParams);
        
    	// A range of 0 to 0 is the narrowest bound given to any collection in this class.
    	VD_PENS_MONOCHROME_PENS_NONE = new PenCollectionRange(0,0,penCollection);
    }
    
    // PenSet for ngc
    public static final PenCollectionRange VD_PENS_MONOCHROME_PENS_NGC;
    static {
    	EnumeratedValueRange activeHidden = new EnumeratedValueRange(new ConstantString[]{PenStatus.PEN_STATUS_ACTIVE, PenStatus.PEN_STATUS_HIDDEN}, PenStatus.PEN_STATUS_ACTIVE);
    	ASetting[] penParams = new ASetting[3];
        // Width bounds are 0.12 to 100.0; the same last argument of 3 recurs on width and pattern
        // in every device set.
        penParams[0] = ASetting.createSetting(
        		penWidthClass != null ? penWidthClass : (penWidthClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenWidth")),
        		new FloatValueRange(0.12f, 100.0f, 0.12f),
        		3
        );
        // The pattern domain IntegerValueRange(1, 32, 16, 1) is identical in every device-specific
        // monochrome set.
        penParams[1] = ASetting.createSetting(
        		penPatternClass != null ? penPatternClass : (penPatternClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenPattern")),
        		new IntegerValueRange(1, 32, 16, 1),
        		3
        );
        // Status keeps 0 as its last argument in the NGC, FBBS and Frisco sets, whereas Inkjet and
        // GRANADA pass 3.
        penParams[2] = ASetting.createSetting(
        		penStatusClass != null ? penStatusClass : (penStatusClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenStatus")),
        		activeHidden,
        		0
        );
        PenCollection penCollection = new PenCollection();
        penCollection.setDefaultPenSettings(penParams);
        
    	// NGC allows the same 0 to 999 collection bounds as Frisco, Inkjet and GRANADA.
    	VD_PENS_MONOCHROME_PENS_NGC = new PenCollectionRange(0,999,penCollection);
    }
    
    
    // PenSet for FBBS
    public static final PenCollectionRange VD_PENS_MONOCHROME_PENS_FBBS;
    static {
    	EnumeratedValueRange activeHidden = new EnumeratedValueRange(new ConstantString[]{PenStatus.PEN_STATUS_ACTIVE, PenStatus.PEN_STATUS_HIDDEN}, PenStatus.PEN_STATUS_ACTIVE);
    	ASetting[] penParams = new ASetting[3];
        // FBBS has the narrowest device width bounds, 0.12 to 16.25.
        penParams[0] = ASetting.createSetting(
        		penWidthClass != null ? penWidthClass : (penWidthClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenWidth")),
        		new FloatValueRange(0.12f, 16.25f, 0.19f),
        		3
        );
        penParams[1] = ASetting.createSetting(
        		penPatternClass != null ? penPatternClass : (penPatternClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenPattern")),
        		new IntegerValueRange(1, 32, 16, 1),
        		3
        );
        penParams[2] = ASetting.createSetting(
        		penStatusClass != null ? penStatusClass : (penStatusClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenStatus")),
        		activeHidden,
        		0
        );
        PenCollection penCollection = new PenCollection();
        penCollection.setDefaultPenSettings(penParams);
        
    	// FBBS alone caps its collection at 32 rather than 999.
    	VD_PENS_MONOCHROME_PENS_FBBS = new PenCollectionRange(0,32,penCollection);
    }
   
    // PenSet for Frisco
    public static final PenCollectionRange VD_PENS_MONOCHROME_PENS_FRISCO;
    static {
    	EnumeratedValueRange activeHidden = new EnumeratedValueRange(new ConstantString[]{PenStatus.PEN_STATUS_ACTIVE, PenStatus.PEN_STATUS_HIDDEN}, PenStatus.PEN_STATUS_ACTIVE);
    	ASetting[] penParams = new ASetting[3];
        // Frisco and Inkjet share the width domain 0.08 to 10.75 with third argument 0.25; the
        // color sets for none and Inkjet reuse the same three values.
        penParams[0] = ASetting.createSetting(
        		penWidthClass != null ? penWidthClass : (penWidthClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenWidth")),
        		new FloatValueRange(0.08f, 10.75f, 0.25f),
        		3
        );
        penParams[1] = ASetting.createSetting(
        		penPatternClass != null ? penPatternClass : (penPatternClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenPattern")),
        		new IntegerValueRange(1, 32, 16, 1),
        		3
        );
        penParams[2] = ASetting.createSetting(
        		penStatusClass != null ? penStatusClass : (penStatusClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenStatus")),
        		activeHidden,
        		0
        );
        PenCollection penCollection = new PenCollection();
        penCollection.setDefaultPenSettings(penParams);
        
    	// Frisco differs from Inkjet only in the last argument of the status setting, 0 here
    	// versus 3 there.
    	VD_PENS_MONOCHROME_PENS_FRISCO = new PenCollectionRange(0,999,penCollection);
    }
    
    // PenSet for Inkjet
    public static final PenCollectionRange VD_PENS_MONOCHROME_PENS_INKJET;
    static {
    	EnumeratedValueRange activeHidden = new EnumeratedValueRange(new ConstantString[]{PenStatus.PEN_STATUS_ACTIVE, PenStatus.PEN_STATUS_HIDDEN}, PenStatus.PEN_STATUS_ACTIVE);
    	ASetting[] penParams = new ASetting[3];
        penParams[0] = ASetting.createSetting(
        		penWidthClass != null ? penWidthClass : (penWidthClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenWidth")),
        		new FloatValueRange(0.08f, 10.75f, 0.25f),
        		3
        );
        penParams[1] = ASetting.createSetting(
        		penPatternClass != null ? penPatternClass : (penPatternClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenPattern")),
        		new IntegerValueRange(1, 32, 16, 1),
        		3
        );
        // Unlike the NGC, FBBS and Frisco sets, Inkjet passes 3 as the last argument for status
        // too.
        penParams[2] = ASetting.createSetting(
        		penStatusClass != null ? penStatusClass : (penStatusClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenStatus")),
        		activeHidden,
        		3
        );
        PenCollection penCollection = new PenCollection();
        penCollection.setDefaultPenSettings(penParams);
        
    	// The Inkjet monochrome range matches the Frisco one: bounds 0 to 999.
    	VD_PENS_MONOCHROME_PENS_INKJET = new PenCollectionRange(0,999,penCollection);
    }
    
    // PenSet for GRANADA
    public static final PenCollectionRange VD_PENS_MONOCHROME_PENS_GRANADA;
    static {
    	EnumeratedValueRange activeHidden = new EnumeratedValueRange(new ConstantString[]{PenStatus.PEN_STATUS_ACTIVE, PenStatus.PEN_STATUS_HIDDEN}, PenStatus.PEN_STATUS_ACTIVE);
    	ASetting[] penParams = new ASetting[3];
        // GRANADA allows the lowest width minimum of any set, 0.04, with an upper bound of 100.0.
        penParams[0] = ASetting.createSetting(
        		penWidthClass != null ? penWidthClass : (penWidthClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenWidth")),
        		new FloatValueRange(0.04f, 100.0f, 0.12f),
        		3
        );
        penParams[1] = ASetting.createSetting(
        		penPatternClass != null ? penPatternClass : (penPatternClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenPattern")),
        		new IntegerValueRange(1, 32, 16, 1),
        		3
        );
        // As in Inkjet, status here takes 3 as its last argument.
        penParams[2] = ASetting.createSetting(
        		penStatusClass != null ? penStatusClass : (penStatusClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenStatus")),
        		activeHidden,
        		3
        );
        PenCollection penCollection = new PenCollection();
        penCollection.setDefaultPenSettings(penParams);
        
    	// GRANADA, too, allows collection bounds of 0 to 999.
    	VD_PENS_MONOCHROME_PENS_GRANADA = new PenCollectionRange(0,999,penCollection);
    }
    
    // Color pen set for none
    public static final PenCollectionRange VD_PENS_COLOR_PENS_NONE;
    static {
    	// Color pens carry two settings, width and color, with no pattern or status, so code
    	// reading these collections must not expect the three-slot monochrome layout.
    	ASetting[] penParams = new ASetting[2];
        penParams[0] = ASetting.createSetting(
        		penWidthClass != null ? penWidthClass : (penWidthClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenWidth")),
        		new FloatValueRange(0.08f, 10.75f, 0.25f),
        		0
        );
        // PenColor is first resolved here, since no monochrome block uses it; the two color blocks
        // that follow reuse the cached class.
        penParams[1] = ASetting.createSetting(
        		penColorClass != null ? penColorClass : (penColorClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenColor")),
        		new RGBValueRange(new RGBValue(0,0,0)),
        		0
        );
        PenCollection penCollection = new PenCollection();
        penCollection.setDefaultPenSettings(penParams);
    	// Like the monochrome set for none, this range is bounded 0 to 0 and its settings pass 0
    	// as the last argument.
    	VD_PENS_COLOR_PENS_NONE = new PenCollectionRange(0, 0, penCollection );
    }
    
    // Color pen set for Inkjet
    public static final PenCollectionRange VD_PENS_COLOR_PENS_INKJET;
    static {
    	ASetting[] penParams = new ASetting[2];
        // The Inkjet color width domain repeats the monochrome Inkjet one: 0.08, 10.75, 0.25.
        penParams[0] = ASetting.createSetting(
        		penWidthClass != null ? penWidthClass : (penWidthClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenWidth")),
        		new FloatValueRange(0.08f, 10.75f, 0.25f),
        		3
        );
        penParams[1] = ASetting.createSetting(
        		penColorClass != null ? penColorClass : (penColorClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenColor")),
        		new RGBValueRange(new RGBValue(0,0,0)),
        		3
        );
        PenCollection penCollection = new PenCollection();
        penCollection.setDefaultPenSettings(penParams);
    	// Bounds match the monochrome Inkjet range, 0 to 999.
    	VD_PENS_COLOR_PENS_INKJET = new PenCollectionRange(0, 999, penCollection );
    }
    
    // Color pen set for GRANADA
    public static final PenCollectionRange VD_PENS_COLOR_PENS_GRANADA;
    static {
    	ASetting[] penParams = new ASetting[2];
        // The GRANADA color width domain repeats the monochrome GRANADA one: 0.04, 100.0, 0.12.
        penParams[0] = ASetting.createSetting(
        		penWidthClass != null ? penWidthClass : (penWidthClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenWidth")),
        		new FloatValueRange(0.04f, 100.0f, 0.12f),
        		3
        );
        penParams[1] = ASetting.createSetting(
        		penColorClass != null ? penColorClass : (penColorClass = ValueDomainsPens.classForName("com.syveno.setting_module.pens.PenColor")),
        		new RGBValueRange(new RGBValue(0,0,0)),
        		3
        );
        PenCollection penCollection = new PenCollection();
        penCollection.setDefaultPenSettings(penParams);
    	// Bounds match the monochrome GRANADA range, 0 to 999.
    	VD_PENS_COLOR_PENS_GRANADA = new PenCollectionRange(0, 999, penCollection );
    }
	
	/**
	 * Wraps Class.forName so the static initializers, which cannot throw checked exceptions, can
	 * call it inline inside the caching ternaries.
	 */
	static Class classForName(String className){
        try {
           return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
           // The checked ClassNotFoundException becomes a NoClassDefFoundError carrying the same
           // message; since it is an Error, it leaves the static initializer unwrapped and leaves
           // the class unusable.
           throw new NoClassDefFoundError(e.getMessage());
        }
    }
  
}
