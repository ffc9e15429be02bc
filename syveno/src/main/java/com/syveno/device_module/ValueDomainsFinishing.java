/*
 * Declares the fixed sets of allowed values for finishing settings (cut, fold, binding edge,
 * reinforce, punch) as public static final constants, with no methods or instance state. Each
 * EnumeratedValueRange takes an array of ConstantString choices and a default that is one of those
 * choices. Each FloatValueRange takes two numeric bounds, and in some constants a third number
 * that lies between them. ValueDomainsGeneral extends this class, so these constants, and those
 * inherited from ValueDomainsEmulation, can also be reached through that subclass name.
 */
package com.syveno.device_module;

import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.FloatValueRange;
import com.syveno.setting_module.finishing.CutMethod;
import com.syveno.setting_module.finishing.Fold;
import com.syveno.setting_module.finishing.FoldBindingEdge;
import com.syveno.setting_module.finishing.FoldMethod;
import com.syveno.setting_module.finishing.FoldOrientation;
import com.syveno.setting_module.finishing.Punch;
import com.syveno.setting_module.finishing.Reinforce;
import com.syveno.util.ConstantString;

public class ValueDomainsFinishing extends ValueDomainsEmulation {

    /**
     * CUT_SYNCHRO is both the first choice and the default. The _NO_CUSTOM variant below drops
     * CUT_CUSTOM but keeps the same default, so switching between the two never leaves the default
     * outside the list.
     */
    public static final EnumeratedValueRange VD_FINISHING_CUT_METHOD = new EnumeratedValueRange(
            new ConstantString[]{CutMethod.CUT_SYNCHRO, CutMethod.CUT_STANDARD, CutMethod.CUT_CUSTOM},
            CutMethod.CUT_SYNCHRO);

    public static final EnumeratedValueRange VD_FINISHING_CUT_METHOD_NO_CUSTOM = new EnumeratedValueRange(
            new ConstantString[]{CutMethod.CUT_SYNCHRO, CutMethod.CUT_STANDARD}, CutMethod.CUT_SYNCHRO);

    /**
     * The suffix on each custom cut size constant repeats its two constructor arguments; for
     * example, _279_15000 is built from 279 and 15000. All of them share the 15000 upper bound and
     * differ only in the lower one.
     */
    public static final FloatValueRange VD_FINISHING_CUSTOM_CUT_SIZE_279_15000 = new FloatValueRange(279, 15000);
    public static final FloatValueRange VD_FINISHING_CUSTOM_CUT_SIZE_420_15000 = new FloatValueRange(420, 15000);
    public static final FloatValueRange VD_FINISHING_CUSTOM_CUT_SIZE_210_15000 = new FloatValueRange(210, 15000);

    public static final EnumeratedValueRange VD_FINISHING_FOLD = new EnumeratedValueRange(
            new ConstantString[]{Fold.FOLD_FULL, Fold.FOLD_FIRST_ONLY, Fold.FOLD_OFF}, Fold.FOLD_OFF);

    /**
     * Two-state variant that uses FOLD_ON, whereas VD_FINISHING_FOLD above offers FOLD_FULL and
     * FOLD_FIRST_ONLY; both default to FOLD_OFF.
     */
    public static final EnumeratedValueRange VD_FINISHING_FOLD_ON_OFF = new EnumeratedValueRange(
            new ConstantString[]{Fold.FOLD_OFF, Fold.FOLD_ON}, Fold.FOLD_OFF);

    /**
     * The ALWAYS_ variants hold a single choice that is also the default, so they leave exactly
     * one selectable value for the setting.
     */
    public static final EnumeratedValueRange VD_FINISHING_FOLD_ALWAYS_OFF = new EnumeratedValueRange(
            new ConstantString[]{Fold.FOLD_OFF}, Fold.FOLD_OFF);

    public static final EnumeratedValueRange VD_FINISHING_FOLD_METHOD = new EnumeratedValueRange(
            new ConstantString[]{FoldMethod.STANDARD, FoldMethod.AFNOR, FoldMethod.ERICSSON},
            FoldMethod.STANDARD);

    public static final EnumeratedValueRange VD_FINISHING_FOLD_ORIENTATION = new EnumeratedValueRange(
            new ConstantString[]{FoldOrientation.AUTO, FoldOrientation.PORTRAIT},
            FoldOrientation.AUTO);

    /**
     * The width and length ranges pass a third value inside their bounds: 210 lies within 186 to
     * 230, and 297 within 276 to 310.
     */
    public static final FloatValueRange VD_FINISHING_FOLD_WIDTH = new FloatValueRange(186, 230, 210);
    public static final FloatValueRange VD_FINISHING_FOLD_LENGTH = new FloatValueRange(276, 310, 297);

    public static final EnumeratedValueRange VD_FINISHING_FOLD_BINDING_EDGE = new EnumeratedValueRange(
            new ConstantString[]{FoldBindingEdge.FOLD_BINDING_EDGE_ON, FoldBindingEdge.FOLD_BINDING_EDGE_OFF},
            FoldBindingEdge.FOLD_BINDING_EDGE_OFF);

    public static final EnumeratedValueRange VD_FINISHING_FOLD_BINDING_EDGE_ALWAYS_ON = new EnumeratedValueRange(
            new ConstantString[]{FoldBindingEdge.FOLD_BINDING_EDGE_ON},
            FoldBindingEdge.FOLD_BINDING_EDGE_ON);

    public static final EnumeratedValueRange VD_FINISHING_FOLD_BINDING_EDGE_ALWAYS_OFF = new EnumeratedValueRange(
            new ConstantString[]{FoldBindingEdge.FOLD_BINDING_EDGE_OFF},
            FoldBindingEdge.FOLD_BINDING_EDGE_OFF);

    public static final EnumeratedValueRange VD_FINISHING_REINFORCE = new EnumeratedValueRange(
            new ConstantString[]{Reinforce.REINFORCE_ON, Reinforce.REINFORCE_OFF},
            Reinforce.REINFORCE_OFF);

    public static final EnumeratedValueRange VD_FINISHING_REINFORCE_ALWAYS_OFF = new EnumeratedValueRange(
            new ConstantString[]{Reinforce.REINFORCE_OFF},
            Reinforce.REINFORCE_OFF);

    public static final EnumeratedValueRange VD_FINISHING_PUNCH = new EnumeratedValueRange(
            new ConstantString[]{Punch.PUNCH_ON, Punch.PUNCH_OFF},
            Punch.PUNCH_OFF);

    public static final EnumeratedValueRange VD_FINISHING_PUNCH_ALWAYS_OFF = new EnumeratedValueRange(
            new ConstantString[]{Punch.PUNCH_OFF},
            Punch.PUNCH_OFF);

    /**
     * Both binding edge width ranges pass 20 as the third argument; in the 20_30 variant that
     * equals the lower bound.
     */
    public static final FloatValueRange VD_FINISHING_BINDING_EDGE_WIDTH_15_30 = new FloatValueRange(15, 30, 20);
    public static final FloatValueRange VD_FINISHING_BINDING_EDGE_WIDTH_20_30 = new FloatValueRange(20, 30, 20);
    /**
     * Another custom cut size range with the same 15000 upper bound as those above.
     */
    public static final FloatValueRange VD_FINISHING_CUSTOM_CUT_SIZE_240_15000 = new FloatValueRange(240, 15000);
}
