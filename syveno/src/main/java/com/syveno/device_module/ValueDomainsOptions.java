/*
 * Declares a fixed catalogue of shared value ranges for device options, each held in a public
 * static final field and built once when the class is initialised. Each switch-like option gets
 * EnumeratedValueRange constants built from its own ConstantString values, mostly in three shapes:
 * both values allowed, only the yes value, or only the no value. Counts such as rolls, trays and
 * belts get IntegerValueRange constants instead. Because the class extends ValueDomainsMedia,
 * callers can reach these option ranges and any inherited public statics through one class name.
 */
package com.syveno.device_module;

import com.syveno.device_module.device.AccountLogging;
import com.syveno.device_module.device.AccountingSendMode;
import com.syveno.device_module.device.AdvancedQueueManagement;
import com.syveno.device_module.device.CDT;
import com.syveno.device_module.device.Folder;
import com.syveno.device_module.device.HVS;
import com.syveno.device_module.device.LowerOutput;
import com.syveno.device_module.device.PostScript;
import com.syveno.device_module.device.PostScript3PDF;
import com.syveno.device_module.device.PunchUnit;
import com.syveno.device_module.device.Reinforcement;
import com.syveno.device_module.device.StampOption;
import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.util.ConstantString;

/**
 * Holds no instance state; every member declared here is static, so the ranges are reached through
 * the class name rather than through instances.
 */
public class ValueDomainsOptions extends ValueDomainsMedia {

    /**
     * Each enumerated range takes an array of allowed ConstantString values and a second argument
     * that is always one of those values; in every two-value yes/no range in this class, that
     * second argument is the no value.
     */
    public static final EnumeratedValueRange VD_OPTIONS_ADVANCED_QUEUE_MANAGEMENT_YES_NO = new EnumeratedValueRange(
            new ConstantString[] {AdvancedQueueManagement.ADVANCED_QM_YES, AdvancedQueueManagement.ADVANCED_QM_NO},
	        AdvancedQueueManagement.ADVANCED_QM_NO);
	/**
	 * A one-element array leaves only one allowed value, pinning the option to no; the ALWAYS and
	 * single-YES variants below pin an option to yes the same way.
	 */
	public static final EnumeratedValueRange VD_OPTIONS_ADVANCED_QUEUE_MANAGEMENT_NONE = new EnumeratedValueRange(
	        new ConstantString[] {AdvancedQueueManagement.ADVANCED_QM_NO},
	        AdvancedQueueManagement.ADVANCED_QM_NO);
	public static final EnumeratedValueRange VD_OPTIONS_ACCOUNT_LOGGING_YES_NO = new EnumeratedValueRange(
			new ConstantString[] {AccountLogging.ACCOUNT_LOGGING_YES, AccountLogging.ACCOUNT_LOGGING_NO},
	        AccountLogging.ACCOUNT_LOGGING_NO);
	public static final EnumeratedValueRange VD_OPTIONS_ACCOUNT_LOGGING_ALWAYS = new EnumeratedValueRange(
	        new ConstantString[] {AccountLogging.ACCOUNT_LOGGING_YES},
	        AccountLogging.ACCOUNT_LOGGING_YES);
	public static final EnumeratedValueRange VD_OPTIONS_ACCOUNT_LOGGING_NONE = new EnumeratedValueRange(
	        new ConstantString[] {AccountLogging.ACCOUNT_LOGGING_NO},
	        AccountLogging.ACCOUNT_LOGGING_NO);
	/**
	 * Unlike the yes/no ranges, accounting send mode chooses between a one-job and a two-job
	 * value, with the one-job value passed as the second argument.
	 */
	public static final EnumeratedValueRange VD_OPTIONS_ACCOUNTING_SEND_MODE = new EnumeratedValueRange(
			new ConstantString[] {AccountingSendMode.ACCOUNTING_ONE_JOB, AccountingSendMode.ACCOUNTING_TWO_JOBS},
	        AccountingSendMode.ACCOUNTING_ONE_JOB);
	public static final EnumeratedValueRange VD_OPTIONS_POSTSCRIPT_YES_NO = new EnumeratedValueRange(
	        new ConstantString[] {PostScript.POSTSCRIPT_YES, PostScript.POSTSCRIPT_NO},
	        PostScript.POSTSCRIPT_NO);
	/**
	 * Named YES rather than ALWAYS, but built the same way as the ALWAYS ranges: one allowed
	 * value, which is also the second argument.
	 */
	public static final EnumeratedValueRange VD_OPTIONS_POSTSCRIPT_YES = new EnumeratedValueRange(
	        new ConstantString[] {PostScript.POSTSCRIPT_YES},
	        PostScript.POSTSCRIPT_YES);
	public static final EnumeratedValueRange VD_OPTIONS_POSTSCRIPT_NONE = new EnumeratedValueRange(
	        new ConstantString[] {PostScript.POSTSCRIPT_NO},
	        PostScript.POSTSCRIPT_NO);
	/**
	 * Four values are allowed here: plain yes, no, and two yes variants suffixed PS and PDF, so
	 * this option breaks the two-value pattern of the others; no is still the second argument.
	 */
	public static final EnumeratedValueRange VD_OPTIONS_POSTSCRIPT3PDF_YES_NO = new EnumeratedValueRange(
			new ConstantString[] {PostScript3PDF.POSTSCRIPT3_PDF_YES, PostScript3PDF.POSTSCRIPT3_PDF_NO, PostScript3PDF.POSTSCRIPT3_PDF_YES_PS, PostScript3PDF.POSTSCRIPT3_PDF_YES_PDF},
	        PostScript3PDF.POSTSCRIPT3_PDF_NO);
	/**
	 * Allows only the plain yes value, so the PS and PDF yes variants fall outside this range.
	 */
	public static final EnumeratedValueRange VD_OPTIONS_POSTSCRIPT3PDF_ALWAYS = new EnumeratedValueRange(
	        new ConstantString[] {PostScript3PDF.POSTSCRIPT3_PDF_YES},
	        PostScript3PDF.POSTSCRIPT3_PDF_YES);
	public static final EnumeratedValueRange VD_OPTIONS_POSTSCRIPT3PDF_NONE = new EnumeratedValueRange(
	        new ConstantString[] {PostScript3PDF.POSTSCRIPT3_PDF_NO},
	        PostScript3PDF.POSTSCRIPT3_PDF_NO);
	        
	/**
	 * Stamps get only a two-value range; no single-value variant is declared for them.
	 */
	public static final EnumeratedValueRange VD_OPTIONS_STAMPS_YES_NO = new EnumeratedValueRange(
            new ConstantString[] {StampOption.STAMPS_YES, StampOption.STAMPS_NO},
            StampOption.STAMPS_NO);
	
	/**
	 * The one-argument IntegerValueRange form appears wherever the name's two bounds match, as in
	 * ROLLS_1_1, ROLLS_4_4 and ROLLS_6_6; the two-argument form lists the lower bound first, so
	 * (2, 6) matches ROLLS_2_6.
	 */
	public static final IntegerValueRange VD_OPTIONS_ROLLS_1_1 = new IntegerValueRange(1);
	public static final IntegerValueRange VD_OPTIONS_ROLLS_1_2 = new IntegerValueRange(1, 2);
	public static final IntegerValueRange VD_OPTIONS_ROLLS_1_3 = new IntegerValueRange(1, 3);
	public static final IntegerValueRange VD_OPTIONS_ROLLS_2_6 = new IntegerValueRange(2, 6);
	public static final IntegerValueRange VD_OPTIONS_ROLLS_2_3 = new IntegerValueRange(2, 3);
	public static final IntegerValueRange VD_OPTIONS_ROLLS_4_4 = new IntegerValueRange(4);
	public static final IntegerValueRange VD_OPTIONS_ROLLS_6_6 = new IntegerValueRange(6);
	
	/**
	 * Unlike the roll ranges, tray ranges reach down to 0 by their names; TRAYS_0_0 uses the
	 * one-argument form just as ROLLS_1_1 does.
	 */
	public static final IntegerValueRange VD_OPTIONS_TRAYS_0_0 = new IntegerValueRange(0);
	public static final IntegerValueRange VD_OPTIONS_TRAYS_0_3 = new IntegerValueRange(0, 3);
	
	/**
	 * Folder, like reinforcement and punch unit below, has a two-value range and a no-only range
	 * but no yes-only one.
	 */
	public static final EnumeratedValueRange VD_OPTIONS_FOLDER_YES_NO = new EnumeratedValueRange(
	        new ConstantString[] {Folder.FOLDER_YES, Folder.FOLDER_NO},
	        Folder.FOLDER_NO);
	public static final EnumeratedValueRange VD_OPTIONS_FOLDER_NONE = new EnumeratedValueRange(
	        new ConstantString[] {Folder.FOLDER_NO},
	        Folder.FOLDER_NO);
	/**
	 * CDT and HVS each get all three shapes: both values, yes-only and no-only.
	 */
	public static final EnumeratedValueRange VD_OPTIONS_CDT_YES_NO = new EnumeratedValueRange(
	        new ConstantString[] {CDT.CDT_YES, CDT.CDT_NO},
	        CDT.CDT_NO);
	public static final EnumeratedValueRange VD_OPTIONS_CDT_ALWAYS = new EnumeratedValueRange(
	        new ConstantString[] {CDT.CDT_YES},
	        CDT.CDT_YES);
	public static final EnumeratedValueRange VD_OPTIONS_CDT_NONE = new EnumeratedValueRange(
	        new ConstantString[] {CDT.CDT_NO},
	        CDT.CDT_NO);
	public static final EnumeratedValueRange VD_OPTIONS_HVS_YES_NO = new EnumeratedValueRange(
	        new ConstantString[] {HVS.HVS_YES, HVS.HVS_NO},
	        HVS.HVS_NO);
	public static final EnumeratedValueRange VD_OPTIONS_HVS_ALWAYS = new EnumeratedValueRange(
	        new ConstantString[] {HVS.HVS_YES},
	        HVS.HVS_YES);
	public static final EnumeratedValueRange VD_OPTIONS_HVS_NONE = new EnumeratedValueRange(
	        new ConstantString[] {HVS.HVS_NO},
	        HVS.HVS_NO);
	
	/**
	 * Lower output declares its no-only range before the two-value one; the order has no effect,
	 * since neither field reads the other during static initialisation.
	 */
	public static final EnumeratedValueRange VD_OPTIONS_LOWER_OUTPUT_NONE = new EnumeratedValueRange(
            new ConstantString[] {LowerOutput.LOWER_OUTPUT_NO},
            LowerOutput.LOWER_OUTPUT_NO);
    
	public static final EnumeratedValueRange VD_OPTIONS_LOWER_OUTPUT_YES_NO = new EnumeratedValueRange(
            new ConstantString[] {LowerOutput.LOWER_OUTPUT_YES, LowerOutput.LOWER_OUTPUT_NO},
            LowerOutput.LOWER_OUTPUT_NO);
    
	public static final EnumeratedValueRange VD_OPTIONS_REINFORCEMENT_YES_NO = new EnumeratedValueRange(
	        new ConstantString[] {Reinforcement.REINFORCE_YES, Reinforcement.REINFORCE_NO},
	        Reinforcement.REINFORCE_NO);
	public static final EnumeratedValueRange VD_OPTIONS_REINFORCEMENT_NONE = new EnumeratedValueRange(
	        new ConstantString[] {Reinforcement.REINFORCE_NO},
	        Reinforcement.REINFORCE_NO);
	
	public static final EnumeratedValueRange VD_OPTIONS_PUNCH_UNIT_YES_NO = new EnumeratedValueRange(
	        new ConstantString[] {PunchUnit.PUNCH_UNIT_YES, PunchUnit.PUNCH_UNIT_NO},
	        PunchUnit.PUNCH_UNIT_NO);
	public static final EnumeratedValueRange VD_OPTIONS_PUNCH_UNIT_NONE = new EnumeratedValueRange(
	        new ConstantString[] {PunchUnit.PUNCH_UNIT_NO},
	        PunchUnit.PUNCH_UNIT_NO);
	
	/**
	 * Belt ranges mix lower bounds: by their names 0..0, 0..1 and 0..2 start at zero, while
	 * BELTS_1_2 starts at one.
	 */
	public static final IntegerValueRange VD_OPTIONS_BELTS_0_0 = new IntegerValueRange(0);
	public static final IntegerValueRange VD_OPTIONS_BELTS_0_1 = new IntegerValueRange(0, 1);
	public static final IntegerValueRange VD_OPTIONS_BELTS_0_2 = new IntegerValueRange(0, 2);
	public static final IntegerValueRange VD_OPTIONS_BELTS_1_2 = new IntegerValueRange(1, 2);	
	
}
