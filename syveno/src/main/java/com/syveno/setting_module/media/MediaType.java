package com.syveno.setting_module.media;

import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.IGroup;
import com.syveno.util.ConstantString;

/**
 * The media type
 */
public class MediaType extends ACompositeSetting
{
    /** The plain media type */
    public final static ConstantString PLAIN = ConstantString.fromString("PLAIN") ;
    /** The polyester media type */
    public final static ConstantString POLYESTER = ConstantString.fromString("POLYESTER") ;
    /** The transparent media type */
    public final static ConstantString TRANSPARENT = ConstantString.fromString("TRANSPARENT") ;
    /** The vellum media type */
    public final static ConstantString VELLUM = ConstantString.fromString("VELLUM") ;
    /** The translucent media type */
    public final static ConstantString TRANSLUCENT = ConstantString.fromString("TRANSLUCENT") ;
    /** The auto type */
    public final static ConstantString AUTO = ConstantString.fromString("AUTO") ;
    /** The film media type */
    public final static ConstantString FILM = ConstantString.fromString("FILM") ;
    /** The uncoated draft type */
    public final static ConstantString PAPER_UNCOATED_DRAFT = ConstantString.fromString("PAPER_UNCOATED_DRAFT") ;
    /** The uncoated standard type */
    public final static ConstantString PAPER_UNCOATED_STANDARD = ConstantString.fromString("PAPER_UNCOATED_STANDARD") ;
    /** The uncoated check bond type */
    public final static ConstantString PAPER_UNCOATED_CHECK_BOND = ConstantString.fromString("PAPER_UNCOATED_CHECK_BOND") ;
    /** The uncoated deluxe bond */
    public final static ConstantString PAPER_UNCOATED_DELUX_BOND = ConstantString.fromString("PAPER_UNCOATED_DELUX_BOND") ;
    /** The coated premium grade type */
    public final static ConstantString PAPER_COATED_PREMIUM_GRADE = ConstantString.fromString("PAPER_COATED_PREMIUM_GRADE") ;
    /** The coated color bond */
    public final static ConstantString PAPER_COATED_COLOR_BOND = ConstantString.fromString("PAPER_COATED_COLOR_BOND") ;
    /** The coated stabilized type */
    public final static ConstantString PAPER_COATED_STABILIZED = ConstantString.fromString("PAPER_COATED_STABILIZED") ;
    /** The special photogloss type */
    public final static ConstantString PAPER_SPEC_PHOTOGLOSS = ConstantString.fromString("PAPER_SPEC_PHOTOGLOSS") ;
    /** The special tracing type */
    public final static ConstantString PAPER_SPEC_TRACING = ConstantString.fromString("PAPER_SPEC_TRACING") ;
    /** The vellum color type */
    public final static ConstantString VELLUM_COLOR = ConstantString.fromString("VELLUM_COLOR") ;
    /** The vellum monochrome type */
    public final static ConstantString VELLUM_MONOCHROME = ConstantString.fromString("VELLUM_MONOCHROME") ;
    /** The translucent bond type */
    public final static ConstantString TRANSLUCENT_BOND = ConstantString.fromString("TRANSLUCENT_BOND") ;
    /** The double matt film */
    public final static ConstantString FILM_DOUBLEMATT = ConstantString.fromString("FILM_DOUBLEMATT") ;
    /** The erasable double matt film */
    public final static ConstantString FILM_DOUBLEMATT_ERASABLE = ConstantString.fromString("FILM_DOUBLEMATT_ERASABLE");
    /** The plain recycle type */
    public final static ConstantString RECYCLED_PLAIN = ConstantString.fromString("RECYCLED_PLAIN");
    
    
    /**
     * Further media type values. Like those above they are built with ConstantString.fromString,
     * whereas MediaSize, MediaSource and PaperFormat call the constructor directly. Several texts
     * differ only by a word, such as PLAIN and PLAIN_COATED, FILM and MATT_THIN_FILM, or
     * TRACING_JAPAN and PAPER_SPEC_TRACING, so each one stays a distinct value.
     */
    public final static ConstantString TRACING_JAPAN  = ConstantString.fromString("TRACING_JAPAN");
    public final static ConstantString PLAIN_COATED   = ConstantString.fromString("PLAIN_COATED");
    public final static ConstantString MATT_THIN_FILM = ConstantString.fromString("MATT_THIN_FILM");
    /**
     * The three custom values follow the uncoated, coated and special grouping used by the PAPER_
     * constants above.
     */
    public final static ConstantString CUSTOM_UNCOATED = ConstantString.fromString("CUSTOM_UNCOATED");
    public final static ConstantString CUSTOM_COATED =	ConstantString.fromString("CUSTOM_COATED");
    public final static ConstantString CUSTOM_SPECIAL =	ConstantString.fromString("CUSTOM_SPECIAL");
    
    /**
     * Get the family
     * @return  the family
     */
    public ConstantString getFamily()
    {
        // Same MEDIA family as MediaSize, MediaSource and PaperFormat. MediaWeight and MediaFeed
        // define no getFamily of their own.
        return IGroup.MEDIA ;
    }

}
