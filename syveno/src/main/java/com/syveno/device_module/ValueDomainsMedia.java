/*
 * Defines a fixed catalogue of media setting domains as public static final constants, each built
 * once when the class is initialized and then shared by every caller that reads the field.
 * Enumerated domains cover source, feed, type, weight and size, and are built from ConstantString
 * members of the matching setting_module.media class plus a second argument that, in every
 * declaration here, is one of the listed values. Integer domains cover roll and tray numbers. No
 * list is derived from another: each variant spells out its members in full, so a new value must
 * be added to every list that should accept it.
 */
package com.syveno.device_module;

import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.media.MediaFeed;
import com.syveno.setting_module.media.MediaSize;
import com.syveno.setting_module.media.MediaSource;
import com.syveno.setting_module.media.MediaType;
import com.syveno.setting_module.media.MediaWeight;
import com.syveno.util.ConstantString;

/**
 * Holds no methods or instance state, only constants. Because it extends ValueDomainsLayout,
 * static fields declared there can also be reached through this class name.
 */
public class ValueDomainsMedia extends ValueDomainsLayout
{
    /**
     * Full source list with four members; the five fields below remove MANUAL, ROLL or TRAY in
     * different combinations but always keep AUTO, which is also the second argument in all six,
     * so that argument stays valid in each subset.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_SOURCE              = new EnumeratedValueRange(new ConstantString[] { MediaSource.AUTO, MediaSource.MANUAL, MediaSource.ROLL, MediaSource.TRAY }, MediaSource.AUTO);
    /**
     * Three members: the full list with MANUAL removed, the order of the remaining ones unchanged.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_SOURCE_NO_MANUAL     = new EnumeratedValueRange(new ConstantString[] { MediaSource.AUTO, MediaSource.ROLL, MediaSource.TRAY }, MediaSource.AUTO);
    /**
     * Three members: the full list with TRAY removed, so AUTO, MANUAL and ROLL remain.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_SOURCE_NO_TRAY       = new EnumeratedValueRange(new ConstantString[] { MediaSource.AUTO, MediaSource.MANUAL, MediaSource.ROLL }, MediaSource.AUTO);
    /**
     * Two members, with both ROLL and TRAY removed.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_SOURCE_NO_ROLL_NO_TRAY   = new EnumeratedValueRange(new ConstantString[] { MediaSource.AUTO, MediaSource.MANUAL }, MediaSource.AUTO);
    /**
     * Two members, AUTO and ROLL, with both MANUAL and TRAY removed.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_SOURCE_NO_MANUAL_NO_TRAY = new EnumeratedValueRange(new ConstantString[] { MediaSource.AUTO, MediaSource.ROLL }, MediaSource.AUTO);
    /**
     * Single-member list, so AUTO is the only value this domain can offer.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_SOURCE_NO_MANUAL_NO_ROLL_NO_TRAY = new EnumeratedValueRange(new ConstantString[] { MediaSource.AUTO }, MediaSource.AUTO);

    /**
     * Four feed modes; the second argument is LARGER, the second list entry, not the first one, so
     * list position and that argument are independent.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_FEED = new EnumeratedValueRange(new ConstantString[] { MediaFeed.EXACT, MediaFeed.LARGER, MediaFeed.SMALLER, MediaFeed.BEST_FIT }, MediaFeed.LARGER);
    /**
     * Same as the full feed list with SMALLER taken out; EXACT, LARGER and BEST_FIT keep their
     * order and LARGER stays the second argument.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_FEED_NO_SMALLER = new EnumeratedValueRange(new ConstantString[] { MediaFeed.EXACT, MediaFeed.LARGER, MediaFeed.BEST_FIT }, MediaFeed.LARGER);
    /**
     * Roll number domains come in two constructor forms: a single int where the name repeats one
     * number, and two ints where the name gives a pair, each matching the digits in the field
     * name, for example 1_3 passes 1 and 3.
     */
    public static final IntegerValueRange VD_MEDIA_ROLL_NUMBER_0_0 = new IntegerValueRange(0);
    /**
     * Single-argument form again, with 1 to match the name 1_1; only 0_0 and 1_1 use this form.
     */
    public static final IntegerValueRange VD_MEDIA_ROLL_NUMBER_1_1 = new IntegerValueRange(1);
    /**
     * Two-argument form; the five fields from here to 1_6 all pass 1 first and raise the second
     * number by one each time.
     */
    public static final IntegerValueRange VD_MEDIA_ROLL_NUMBER_1_2 = new IntegerValueRange(1, 2);
    public static final IntegerValueRange VD_MEDIA_ROLL_NUMBER_1_3 = new IntegerValueRange(1, 3);
    public static final IntegerValueRange VD_MEDIA_ROLL_NUMBER_1_4 = new IntegerValueRange(1, 4);
    public static final IntegerValueRange VD_MEDIA_ROLL_NUMBER_1_5 = new IntegerValueRange(1, 5);
    public static final IntegerValueRange VD_MEDIA_ROLL_NUMBER_1_6 = new IntegerValueRange(1, 6);

    /**
     * Tray numbers follow the same pattern as roll numbers, 0_0 and 1_1 with one argument and 1_2,
     * 1_3 with two, but stop at 1_3.
     */
    public static final IntegerValueRange VD_MEDIA_TRAY_NUMBER_0_0 = new IntegerValueRange(0);
    public static final IntegerValueRange VD_MEDIA_TRAY_NUMBER_1_1 = new IntegerValueRange(1);
    public static final IntegerValueRange VD_MEDIA_TRAY_NUMBER_1_2 = new IntegerValueRange(1, 2);
    public static final IntegerValueRange VD_MEDIA_TRAY_NUMBER_1_3 = new IntegerValueRange(1, 3);

    /**
     * Basic type list of five members, with PLAIN rather than the first entry AUTO passed as the
     * second argument.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_TYPE = new EnumeratedValueRange(new ConstantString[] { MediaType.AUTO, MediaType.PLAIN, MediaType.TRANSPARENT, MediaType.POLYESTER, MediaType.VELLUM }, MediaType.PLAIN);
    /**
     * The basic list with TRANSLUCENT placed between POLYESTER and VELLUM, six members in all,
     * with the same second argument PLAIN.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_TYPE_AND_TRANSLUCENT = new EnumeratedValueRange(new ConstantString[] { MediaType.AUTO, MediaType.PLAIN, MediaType.TRANSPARENT, MediaType.POLYESTER, MediaType.TRANSLUCENT, MediaType.VELLUM }, MediaType.PLAIN);
    /**
     * Fifteen members in a different vocabulary from the basic list, opening with AUTO and ending
     * with FILM_DOUBLEMATT_ERASABLE; the second argument PAPER_UNCOATED_STANDARD is the third
     * entry.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_TYPE_GRANADA_R1 = new EnumeratedValueRange(new ConstantString[] {MediaType.AUTO,
                                                                                                                              MediaType.PAPER_UNCOATED_DRAFT,
                                                                                                                              MediaType.PAPER_UNCOATED_STANDARD,
                                                                                                                              MediaType.PAPER_UNCOATED_CHECK_BOND,
                                                                                                                              MediaType.PAPER_UNCOATED_DELUX_BOND,
                                                                                                                              MediaType.PAPER_COATED_PREMIUM_GRADE,
                                                                                                                              MediaType.PAPER_COATED_COLOR_BOND,
                                                                                                                              MediaType.PAPER_COATED_STABILIZED,
                                                                                                                              MediaType.PAPER_SPEC_PHOTOGLOSS,
                                                                                                                              MediaType.PAPER_SPEC_TRACING,
                                                                                                                              MediaType.VELLUM_COLOR,
                                                                                                                              MediaType.VELLUM_MONOCHROME,
                                                                                                                              MediaType.TRANSLUCENT_BOND,
                                                                                                                              MediaType.FILM_DOUBLEMATT,
                                                                                                                              MediaType.FILM_DOUBLEMATT_ERASABLE }, MediaType.PAPER_UNCOATED_STANDARD);

    /**
     * Identical to the fifteen-member list above except that FILM_DOUBLEMATT_ERASABLE is absent,
     * giving fourteen members and the same second argument.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_TYPE_TCS400_R2 = new EnumeratedValueRange(new ConstantString[] {MediaType.AUTO,
                                                                                                                             MediaType.PAPER_UNCOATED_DRAFT,
                                                                                                                             MediaType.PAPER_UNCOATED_STANDARD,
                                                                                                                             MediaType.PAPER_UNCOATED_CHECK_BOND,
                                                                                                                             MediaType.PAPER_UNCOATED_DELUX_BOND,
                                                                                                                             MediaType.PAPER_COATED_PREMIUM_GRADE,
                                                                                                                             MediaType.PAPER_COATED_COLOR_BOND,
                                                                                                                             MediaType.PAPER_COATED_STABILIZED,
                                                                                                                             MediaType.PAPER_SPEC_PHOTOGLOSS,
                                                                                                                             MediaType.PAPER_SPEC_TRACING,
                                                                                                                             MediaType.VELLUM_COLOR,
                                                                                                                             MediaType.VELLUM_MONOCHROME,
                                                                                                                             MediaType.TRANSLUCENT_BOND,
                                                                                                                             MediaType.FILM_DOUBLEMATT }, MediaType.PAPER_UNCOATED_STANDARD);

    /**
     * The fourteen-member list above extended by seven entries, from RECYCLED_PLAIN through
     * CUSTOM_SPECIAL, for twenty-one in all; the second argument is still PAPER_UNCOATED_STANDARD.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_TYPE_TCS400_R3 = new EnumeratedValueRange(new ConstantString[] {MediaType.AUTO,
                                                                                                                             MediaType.PAPER_UNCOATED_DRAFT,
                                                                                                                             MediaType.PAPER_UNCOATED_STANDARD,
                                                                                                                             MediaType.PAPER_UNCOATED_CHECK_BOND,
                                                                                                                             MediaType.PAPER_UNCOATED_DELUX_BOND,
                                                                                                                             MediaType.PAPER_COATED_PREMIUM_GRADE,
                                                                                                                             MediaType.PAPER_COATED_COLOR_BOND,
                                                                                                                             MediaType.PAPER_COATED_STABILIZED,
                                                                                                                             MediaType.PAPER_SPEC_PHOTOGLOSS,
                                                                                                                             MediaType.PAPER_SPEC_TRACING,
                                                                                                                             MediaType.VELLUM_COLOR,
                                                                                                                             MediaType.VELLUM_MONOCHROME,
                                                                                                                             MediaType.TRANSLUCENT_BOND,
                                                                                                                             MediaType.FILM_DOUBLEMATT,
                                                                                                                             MediaType.RECYCLED_PLAIN,
                                                                                                                             MediaType.TRACING_JAPAN,
                                                                                                                             MediaType.PLAIN_COATED,
                                                                                                                             MediaType.MATT_THIN_FILM,
                                                                                                                             MediaType.CUSTOM_UNCOATED,
                                                                                                                             MediaType.CUSTOM_COATED,
                                                                                                                             MediaType.CUSTOM_SPECIAL }, MediaType.PAPER_UNCOATED_STANDARD);

    /**
     * Holds the same twenty-one members in the same order as the list above, only laid out several
     * per line; the one difference is the second argument, AUTO here instead of
     * PAPER_UNCOATED_STANDARD.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_TYPE_TCS500_R1 = new EnumeratedValueRange(new ConstantString[] {MediaType.AUTO,MediaType.PAPER_UNCOATED_DRAFT, MediaType.PAPER_UNCOATED_STANDARD,
                                                                                                                             MediaType.PAPER_UNCOATED_CHECK_BOND, MediaType.PAPER_UNCOATED_DELUX_BOND, MediaType.PAPER_COATED_PREMIUM_GRADE, MediaType.PAPER_COATED_COLOR_BOND, MediaType.PAPER_COATED_STABILIZED,
                                                                                                                             MediaType.PAPER_SPEC_PHOTOGLOSS, MediaType.PAPER_SPEC_TRACING, MediaType.VELLUM_COLOR, MediaType.VELLUM_MONOCHROME, MediaType.TRANSLUCENT_BOND, MediaType.FILM_DOUBLEMATT,
                                                                                                                             MediaType.RECYCLED_PLAIN, MediaType.TRACING_JAPAN, MediaType.PLAIN_COATED, MediaType.MATT_THIN_FILM, MediaType.CUSTOM_UNCOATED, MediaType.CUSTOM_COATED,
                                                                                                                             MediaType.CUSTOM_SPECIAL }, MediaType.AUTO);

    /**
     * The basic four-member type list without VELLUM, keeping PLAIN as the second argument.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_TYPE_NO_VELLUM = new EnumeratedValueRange(new ConstantString[] { MediaType.AUTO, MediaType.PLAIN, MediaType.TRANSPARENT, MediaType.POLYESTER }, MediaType.PLAIN);
    /**
     * Single-member type domain holding only AUTO, mirroring the AUTO-only source and size
     * domains.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_TYPE_AUTO = new EnumeratedValueRange(new ConstantString[] { MediaType.AUTO }, MediaType.AUTO);

    /**
     * Single-member weight domains: each of the eight fields from here through 95_MU lists exactly
     * one weight and passes that same weight as the second argument, so no alternative is offered.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_WEIGHT_80_GR    = new EnumeratedValueRange(new ConstantString[] { MediaWeight.W_80_GR }, MediaWeight.W_80_GR);
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_WEIGHT_90_GR    = new EnumeratedValueRange(new ConstantString[] { MediaWeight.W_90_GR }, MediaWeight.W_90_GR);
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_WEIGHT_18_LB    = new EnumeratedValueRange(new ConstantString[] { MediaWeight.W_18_LBS }, MediaWeight.W_18_LBS);
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_WEIGHT_20_LB    = new EnumeratedValueRange(new ConstantString[] { MediaWeight.W_20_LBS }, MediaWeight.W_20_LBS);
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_WEIGHT_24_LB    = new EnumeratedValueRange(new ConstantString[] { MediaWeight.W_24_LBS }, MediaWeight.W_24_LBS);
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_WEIGHT_110_GR   = new EnumeratedValueRange(new ConstantString[] { MediaWeight.W_110_GR }, MediaWeight.W_110_GR);
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_WEIGHT_175_GR   = new EnumeratedValueRange(new ConstantString[] { MediaWeight.W_175_GR }, MediaWeight.W_175_GR);
    /**
     * Last single-member weight domain; its member comes from MediaWeight like the others even
     * though the field name uses a different unit suffix.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_WEIGHT_95_MU   = new EnumeratedValueRange(new ConstantString[] { MediaWeight.W_95_MU }, MediaWeight.W_95_MU);
    /**
     * First multi-member weight domain: two entries, with the lower-named W_75_GR, the first
     * entry, passed as the second argument.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_WEIGHT_PLAIN_75_110 = new EnumeratedValueRange(new ConstantString[] { MediaWeight.W_75_GR, MediaWeight.W_110_GR }, MediaWeight.W_75_GR);
    /**
     * Two mill-based weights, with the first, W_3_MILL, passed as the second argument.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_WEIGHT_FILM_DOUBLEMATT_ERASABLE  = new EnumeratedValueRange(new ConstantString[] { MediaWeight.W_3_MILL, MediaWeight.W_4_MILL }, MediaWeight.W_3_MILL);
    /**
     * Two pound-based weights, 16 and 18, passing W_16_LBS, the first, as the second argument.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_WEIGHT_TRANSLUCENT_BOND            = new EnumeratedValueRange(new ConstantString[] { MediaWeight.W_16_LBS, MediaWeight.W_18_LBS }, MediaWeight.W_16_LBS);
    /**
     * Shares W_16_LBS and its choice of second argument with the field above, but pairs it with
     * W_20_LBS instead of W_18_LBS.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_WEIGHT_VELLUM_MONOCHROME            = new EnumeratedValueRange(new ConstantString[] { MediaWeight.W_16_LBS, MediaWeight.W_20_LBS }, MediaWeight.W_16_LBS);
    /**
     * Three members where the second argument W_75_GR is the middle entry, not the first, so
     * adding a lighter weight in front did not change that argument.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_WEIGHT_PLAIN_64_75_110 = new EnumeratedValueRange(new ConstantString[] { MediaWeight.W_64_GR, MediaWeight.W_75_GR, MediaWeight.W_110_GR }, MediaWeight.W_75_GR);
    /**
     * Two members, 90 and 110, with W_90_GR, the first entry, as the second argument.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_WEIGHT_TRANSPARENT_90_110        = new EnumeratedValueRange(new ConstantString[] { MediaWeight.W_90_GR , MediaWeight.W_110_GR }, MediaWeight.W_90_GR);
    /**
     * Adds W_75_GR in front of the 90 and 110 pair; W_90_GR stays the second argument, now the
     * middle entry.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_WEIGHT_TRANSPARENT_75_90_110     = new EnumeratedValueRange(new ConstantString[] { MediaWeight.W_75_GR , MediaWeight.W_90_GR, MediaWeight.W_110_GR }, MediaWeight.W_90_GR);
    /**
     * Adds W_55_GR in front again, four members in all, and W_90_GR stays the second argument, now
     * at the third position; the three transparent-named fields differ only by these leading
     * entries.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_WEIGHT_TRANSPARENT_55_75_90_110  = new EnumeratedValueRange(new ConstantString[] { MediaWeight.W_55_GR, MediaWeight.W_75_GR , MediaWeight.W_90_GR, MediaWeight.W_110_GR }, MediaWeight.W_90_GR);
    /**
     * Two mill-based weights, 3.5 and 4.5, with the first, W_3_5_MILL, as the second argument.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_WEIGHT_POLYESTER    = new EnumeratedValueRange(new ConstantString[] { MediaWeight.W_3_5_MILL, MediaWeight.W_4_5_MILL }, MediaWeight.W_3_5_MILL);

    /**
     * Full size list of twenty-one members with AUTO first and also the second argument; every
     * size list below starts with AUTO and passes AUTO as well.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_SIZE      = new EnumeratedValueRange(new ConstantString[] { MediaSize.AUTO, MediaSize.A0, MediaSize.A1, MediaSize.A2, MediaSize.A3, MediaSize.A4, MediaSize.E, MediaSize.D, MediaSize.C, MediaSize.B, MediaSize.A, MediaSize.E_PLUS, MediaSize.D_PLUS, MediaSize.C_PLUS, MediaSize.B_PLUS, MediaSize.A_PLUS, MediaSize.B1, MediaSize.B2, MediaSize.B1_700, MediaSize.B2_500, MediaSize.THIRTY_INCH }, MediaSize.AUTO);
    /**
     * Fifteen members: the full list without A3, A4, B, A, B_PLUS and A_PLUS.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_SIZE_TCS400 = new EnumeratedValueRange(new ConstantString[] { MediaSize.AUTO, MediaSize.A0, MediaSize.A1, MediaSize.A2,  MediaSize.E, MediaSize.D, MediaSize.C, MediaSize.E_PLUS, MediaSize.D_PLUS, MediaSize.C_PLUS,  MediaSize.B1, MediaSize.B2, MediaSize.B1_700, MediaSize.B2_500, MediaSize.THIRTY_INCH }, MediaSize.AUTO);
    /**
     * Eighteen members: the fifteen above plus A3, B and B_PLUS, so compared with the full list
     * only A4, A and A_PLUS are missing.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_SIZE_TCS400_R3 = new EnumeratedValueRange(new ConstantString[] { MediaSize.AUTO, MediaSize.A0, MediaSize.A1, MediaSize.A2, MediaSize.A3,  MediaSize.E, MediaSize.D, MediaSize.C, MediaSize.B, MediaSize.E_PLUS, MediaSize.D_PLUS, MediaSize.C_PLUS, MediaSize.B_PLUS,  MediaSize.B1, MediaSize.B2, MediaSize.B1_700, MediaSize.B2_500, MediaSize.THIRTY_INCH }, MediaSize.AUTO);
    /**
     * Same twenty-one members in the same order as the full list, with the same second argument,
     * but a separate instance, so a change to one list does not reach the other.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_SIZE_TCS500 = new EnumeratedValueRange(new ConstantString[] { MediaSize.AUTO, MediaSize.A0, MediaSize.A1, MediaSize.A2, MediaSize.A3, MediaSize.A4, MediaSize.E, MediaSize.D, MediaSize.C, MediaSize.B, MediaSize.A, MediaSize.E_PLUS, MediaSize.D_PLUS, MediaSize.C_PLUS, MediaSize.B_PLUS, MediaSize.A_PLUS, MediaSize.B1, MediaSize.B2, MediaSize.B1_700, MediaSize.B2_500, MediaSize.THIRTY_INCH }, MediaSize.AUTO);
    /**
     * Eleven members: AUTO plus the lettered sizes from E down to A and their PLUS forms, with no
     * A0-style, B1-style or THIRTY_INCH entries.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_SIZE_VELLUM = new EnumeratedValueRange(new ConstantString[] { MediaSize.AUTO, MediaSize.E , MediaSize.D, MediaSize.C, MediaSize.B, MediaSize.A, MediaSize.E_PLUS, MediaSize.D_PLUS, MediaSize.C_PLUS, MediaSize.B_PLUS, MediaSize.A_PLUS }, MediaSize.AUTO);
    /**
     * Single-member size domain, AUTO only, like the AUTO-only source and type domains.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_SIZE_AUTO   = new EnumeratedValueRange(new ConstantString[] { MediaSize.AUTO }, MediaSize.AUTO);

    /**
     * Two-member feed domain, a subset of the full feed list that keeps EXACT and LARGER in their
     * original order with LARGER as the second argument; it is declared apart from the other feed
     * domains near the top.
     */
    public static final EnumeratedValueRange VD_MEDIA_MEDIA_FEED_EXACT_LARGER = new EnumeratedValueRange(new ConstantString[] { MediaFeed.EXACT, MediaFeed.LARGER }, MediaFeed.LARGER);

}
