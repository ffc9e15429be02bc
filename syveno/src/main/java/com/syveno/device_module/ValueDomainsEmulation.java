/*
 * Declares the value ranges for emulation settings as static fields initialised once at class
 * load: enumerated choices built from ConstantString arrays, integer ranges and float ranges. Each
 * EnumeratedValueRange pairs its allowed values with a second argument, and in every entry here
 * that argument is one of those values. Because the class extends ValueDomainsDelivery, the
 * delivery constants are reachable through this class name too, so one class reference gives
 * access to both groups. No field reads another, so declaration order does not affect
 * initialisation.
 */
package com.syveno.device_module;

import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.FloatValueRange;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.emulation.Check;
import com.syveno.setting_module.emulation.DoubleSync;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.setting_module.emulation.Eol;
import com.syveno.setting_module.emulation.FontSize;
import com.syveno.setting_module.emulation.IMerge;
import com.syveno.setting_module.emulation.IOrigin;
import com.syveno.setting_module.emulation.ISp_eof;
import com.syveno.setting_module.emulation.Line;
import com.syveno.setting_module.emulation.PJL;
import com.syveno.setting_module.emulation.PlotterType;
import com.syveno.setting_module.emulation.StepSize;
import com.syveno.util.ConstantString;

public class ValueDomainsEmulation extends ValueDomainsDelivery {
	//######################################################################################
	// Values of all emulation attributes
	//######################################################################################
	public static final EnumeratedValueRange VD_EMULATION_EMULATION = new EnumeratedValueRange(
				new ConstantString[]{
						 Emulation.HPGL
						,Emulation.HPGL2
						,Emulation.RTL
						,Emulation.CALCOMP
						,Emulation.CALS
						,Emulation.TIFF
						,Emulation.POSTSCRIPT
						,Emulation.PDF
						,Emulation.NIRS
						,Emulation.EDMICS
						,Emulation.ASCII
						,Emulation.UNKNOWN
						,Emulation.UNSUPPORTED
						                                                },
				 Emulation.UNKNOWN
	);

	/**
	 * This is the full list with JPEG inserted just before UNKNOWN, giving fourteen members, and
	 * each JPEG variant below is built the same way from its non-JPEG counterpart.
	 */
	public static final EnumeratedValueRange VD_EMULATION_EMULATION_JPEG = new EnumeratedValueRange(
				new ConstantString[]{
						 Emulation.HPGL
						,Emulation.HPGL2
						,Emulation.RTL
						,Emulation.CALCOMP
						,Emulation.CALS
						,Emulation.TIFF
						,Emulation.POSTSCRIPT
						,Emulation.PDF
						,Emulation.NIRS
						,Emulation.EDMICS
						,Emulation.ASCII
	                    ,Emulation.JPEG
						,Emulation.UNKNOWN
						,Emulation.UNSUPPORTED
						                                                },
				 Emulation.UNKNOWN
	);

	/**
	 * Each NO_ suffix drops one named member and leaves the remaining order unchanged; for
	 * example, NO_PS removes POSTSCRIPT, so PDF follows TIFF directly.
	 */
	public static final EnumeratedValueRange VD_EMULATION_EMULATION_NO_PS = new EnumeratedValueRange(
				new ConstantString[]{
						 Emulation.HPGL
						,Emulation.HPGL2
						,Emulation.RTL
						,Emulation.CALCOMP
						,Emulation.CALS
						,Emulation.TIFF
						,Emulation.PDF
						,Emulation.NIRS
						,Emulation.EDMICS
						,Emulation.ASCII
						,Emulation.UNKNOWN
						,Emulation.UNSUPPORTED
						                                                },
				 Emulation.UNKNOWN
	);

	public static final EnumeratedValueRange VD_EMULATION_EMULATION_NO_PDF = new EnumeratedValueRange(
				new ConstantString[]{
						 Emulation.HPGL
						,Emulation.HPGL2
						,Emulation.RTL
						,Emulation.CALCOMP
						,Emulation.CALS
						,Emulation.TIFF
						,Emulation.POSTSCRIPT
						,Emulation.NIRS
						,Emulation.EDMICS
						,Emulation.ASCII
						,Emulation.UNKNOWN
						,Emulation.UNSUPPORTED
						                                                },
				 Emulation.UNKNOWN
	);

	/**
	 * Removes both POSTSCRIPT and PDF, so TIFF is followed directly by NIRS, leaving eleven
	 * members.
	 */
	public static final EnumeratedValueRange VD_EMULATION_EMULATION_NO_PS_NO_PDF = new EnumeratedValueRange(
				new ConstantString[]{
						 Emulation.HPGL
						,Emulation.HPGL2
						,Emulation.RTL
						,Emulation.CALCOMP
						,Emulation.CALS
						,Emulation.TIFF
	  					,Emulation.NIRS
	  					,Emulation.EDMICS
	  					,Emulation.ASCII
						,Emulation.UNKNOWN
						,Emulation.UNSUPPORTED
						                                                },
				 Emulation.UNKNOWN
	);

	public static final EnumeratedValueRange VD_EMULATION_EMULATION_JPEG_NO_PS = new EnumeratedValueRange(
				new ConstantString[]{
						 Emulation.HPGL
						,Emulation.HPGL2
						,Emulation.RTL
						,Emulation.CALCOMP
						,Emulation.CALS
						,Emulation.TIFF
						,Emulation.PDF
						,Emulation.NIRS
						,Emulation.EDMICS
						,Emulation.ASCII
						,Emulation.JPEG
						,Emulation.UNKNOWN
						,Emulation.UNSUPPORTED
						                                                },
				 Emulation.UNKNOWN
	);

	public static final EnumeratedValueRange VD_EMULATION_EMULATION_JPEG_NO_PDF = new EnumeratedValueRange(
				new ConstantString[]{
						 Emulation.HPGL
						,Emulation.HPGL2
						,Emulation.RTL
						,Emulation.CALCOMP
						,Emulation.CALS
						,Emulation.TIFF
						,Emulation.POSTSCRIPT
						,Emulation.NIRS
						,Emulation.EDMICS
						,Emulation.ASCII
						,Emulation.JPEG
						,Emulation.UNKNOWN
						,Emulation.UNSUPPORTED
						                                                },
				 Emulation.UNKNOWN
	);

	public static final EnumeratedValueRange VD_EMULATION_EMULATION_JPEG_NO_PS_NO_PDF = new EnumeratedValueRange(
				new ConstantString[]{
						 Emulation.HPGL
						,Emulation.HPGL2
						,Emulation.RTL
						,Emulation.CALCOMP
						,Emulation.CALS
						,Emulation.TIFF
		  				,Emulation.NIRS
		  				,Emulation.EDMICS
		  				,Emulation.ASCII
		  				,Emulation.JPEG
						,Emulation.UNKNOWN
						,Emulation.UNSUPPORTED
						                                                },
				 Emulation.UNKNOWN
	);

	/**
	 * Keeps POSTSCRIPT and ASCII but drops PDF, NIRS and EDMICS, giving ten members; the NO_PS
	 * variant below also removes POSTSCRIPT, leaving nine.
	 */
	public static final EnumeratedValueRange VD_EMULATION_EMULATION_NO_EDMICS_NO_NIRS_NO_PDF = new EnumeratedValueRange(
				new ConstantString[]{
						 Emulation.HPGL
						,Emulation.HPGL2
						,Emulation.RTL
						,Emulation.CALCOMP
						,Emulation.CALS
						,Emulation.TIFF
						,Emulation.POSTSCRIPT
			  			,Emulation.ASCII
			  			,Emulation.UNKNOWN
						,Emulation.UNSUPPORTED
						                                                },
	 Emulation.UNKNOWN
	);

	public static final EnumeratedValueRange VD_EMULATION_EMULATION_NO_EDMICS_NO_NIRS_NO_PDF_NO_PS = new EnumeratedValueRange(
		new ConstantString[]{
			 Emulation.HPGL
			,Emulation.HPGL2
			,Emulation.RTL
			,Emulation.CALCOMP
			,Emulation.CALS
			,Emulation.TIFF
			,Emulation.ASCII
			,Emulation.UNKNOWN
			,Emulation.UNSUPPORTED
			                                                },
		 Emulation.UNKNOWN
	);

	/**
	 * Unlike the NO_ variants, the FRISCO lists omit ASCII along with POSTSCRIPT and PDF, and this
	 * one keeps NIRS and EDMICS for ten members in total.
	 */
	public static final EnumeratedValueRange VD_EMULATION_EMULATION_FRISCO = new EnumeratedValueRange(
		new ConstantString[]{
			 Emulation.HPGL
			,Emulation.HPGL2
			,Emulation.RTL
			,Emulation.CALCOMP
			,Emulation.CALS
			,Emulation.TIFF
			,Emulation.NIRS
			,Emulation.EDMICS
			,Emulation.UNKNOWN
			,Emulation.UNSUPPORTED
			                                                },
		 Emulation.UNKNOWN
	);

	/**
	 * Drops NIRS and EDMICS from the FRISCO list, leaving the six members HPGL through TIFF plus
	 * UNKNOWN and UNSUPPORTED.
	 */
	public static final EnumeratedValueRange VD_EMULATION_EMULATION_FRISCO_INKJET = new EnumeratedValueRange(
		new ConstantString[]{
			 Emulation.HPGL
			,Emulation.HPGL2
			,Emulation.RTL
			,Emulation.CALCOMP
			,Emulation.CALS
			,Emulation.TIFF
			,Emulation.UNKNOWN
			,Emulation.UNSUPPORTED
			                                                },
		 Emulation.UNKNOWN
	);

	/**
	 * The _PS variants add POSTSCRIPT right after TIFF to the matching list without it, so this
	 * one is the inkjet list plus POSTSCRIPT, and FRISCO_PS below is the FRISCO list plus
	 * POSTSCRIPT.
	 */
	public static final EnumeratedValueRange VD_EMULATION_EMULATION_FRISCO_INKJET_PS = new EnumeratedValueRange(
		new ConstantString[]{
			 Emulation.HPGL
			,Emulation.HPGL2
			,Emulation.RTL
			,Emulation.CALCOMP
			,Emulation.CALS
			,Emulation.TIFF
			,Emulation.POSTSCRIPT
			,Emulation.UNKNOWN
			,Emulation.UNSUPPORTED
			                                                },
		 Emulation.UNKNOWN
	);

	public static final EnumeratedValueRange VD_EMULATION_EMULATION_FRISCO_PS = new EnumeratedValueRange(
		new ConstantString[]{
			 Emulation.HPGL
			,Emulation.HPGL2
			,Emulation.RTL
			,Emulation.CALCOMP
			,Emulation.CALS
			,Emulation.TIFF
			,Emulation.POSTSCRIPT
			,Emulation.NIRS
			,Emulation.EDMICS
			,Emulation.UNKNOWN
			,Emulation.UNSUPPORTED
			                                                },
		 Emulation.UNKNOWN
	);

	/**
	 * This is the narrowest list: HPGL2 is the only concrete member offered, beside UNKNOWN and
	 * UNSUPPORTED.
	 */
	public static final EnumeratedValueRange VD_EMULATION_EMULATION_CS = new EnumeratedValueRange (
		new ConstantString[]{
			  Emulation.HPGL2
			 ,Emulation.UNKNOWN
			 ,Emulation.UNSUPPORTED
			                                                },
		Emulation.UNKNOWN
	);

	/**
	 * The HPGL and HPGL2 origin ranges list the same five positions in the same order and differ
	 * only in the second argument: CENTER here, against LOWER_RIGHT for HPGL2 and for the CALCOMP
	 * range.
	 */
	public static final EnumeratedValueRange VD_EMULATION_ORIGIN_HPGL = new EnumeratedValueRange(
				new ConstantString[]{
						 IOrigin.LOWER_LEFT
						,IOrigin.LOWER_RIGHT
						,IOrigin.UPPER_LEFT
						,IOrigin.UPPER_RIGHT
						,IOrigin.CENTER                                 },
				 IOrigin.CENTER
	);

	public static final EnumeratedValueRange VD_EMULATION_ORIGIN_HPGL2 = new EnumeratedValueRange(
				new ConstantString[]{
						 IOrigin.LOWER_LEFT
						,IOrigin.LOWER_RIGHT
						,IOrigin.UPPER_LEFT
						,IOrigin.UPPER_RIGHT
						,IOrigin.CENTER                                 },
				 IOrigin.LOWER_RIGHT
	);

	// origin options for calcomp - copy hpgl2 
	public static final EnumeratedValueRange VD_EMULATION_ORIGIN_CALCOMP = new EnumeratedValueRange(
				new ConstantString[]{
						 IOrigin.LOWER_LEFT
						,IOrigin.LOWER_RIGHT
						,IOrigin.UPPER_LEFT
						,IOrigin.UPPER_RIGHT
						,IOrigin.CENTER                                 },
				 IOrigin.LOWER_RIGHT
	);
	
	/**
	 * The three merge ranges share the same ON/OFF pair, but HPGL and HPGL2 pair MERGE_OFF while
	 * CALCOMP pairs MERGE_ON, so the CALCOMP range cannot reuse either of the others.
	 */
	public static final EnumeratedValueRange VD_EMULATION_MERGE_HPGL = new EnumeratedValueRange(
				new ConstantString[]{
						 IMerge.MERGE_ON
						,IMerge.MERGE_OFF                               },
				 IMerge.MERGE_OFF
	);

	public static final EnumeratedValueRange VD_EMULATION_MERGE_HPGL2 = new EnumeratedValueRange(
				new ConstantString[]{
						 IMerge.MERGE_ON
						,IMerge.MERGE_OFF                               },
				 IMerge.MERGE_OFF
	);

	public static final EnumeratedValueRange VD_EMULATION_MERGE_CALCOMP = new EnumeratedValueRange(
			new ConstantString[]{IMerge.MERGE_ON, IMerge.MERGE_OFF},

			IMerge.MERGE_ON
	);

	/**
	 * Both languages offer the same two values, but HPGL pairs SP_EOF_ON and HPGL2 pairs
	 * SP_EOF_OFF.
	 */
	public static final EnumeratedValueRange VD_EMULATION_SP_EOF_HPGL = new EnumeratedValueRange(
				new ConstantString[]{
						 ISp_eof.SP_EOF_ON
						,ISp_eof.SP_EOF_OFF                             },
				 ISp_eof.SP_EOF_ON
	);

	public static final EnumeratedValueRange VD_EMULATION_SP_EOF_HPGL2 = new EnumeratedValueRange(
				new ConstantString[]{
						 ISp_eof.SP_EOF_ON
						,ISp_eof.SP_EOF_OFF                             },
				 ISp_eof.SP_EOF_OFF
	);
	
	public static final EnumeratedValueRange VD_EMULATION_PLOTTER_TYPE = new EnumeratedValueRange(
				new ConstantString[]{
						 PlotterType.HP650C
						,PlotterType.HP750C                             },
				 PlotterType.HP650C
	);

	/**
	 * The checksum and double-sync ranges each offer an ON/OFF pair and pair the OFF member.
	 */
	public static final EnumeratedValueRange VD_EMULATION_CHECK = new EnumeratedValueRange(
				new ConstantString[]{
						 Check.CHECKSUM_ON
						,Check.CHECKSUM_OFF                             },
				 Check.CHECKSUM_OFF
	);

	public static final EnumeratedValueRange VD_EMULATION_DOUBLE_SYNC = new EnumeratedValueRange(
				new ConstantString[]{
						 DoubleSync.DOUBLESYN_ON
						,DoubleSync.DOUBLESYN_OFF                      },
				 DoubleSync.DOUBLESYN_OFF
	);

	/**
	 * Seven step sizes are listed with their numeric suffixes rising from 100 to 4064, and
	 * STEP_2032, the sixth, is the paired member.
	 */
	public static final EnumeratedValueRange VD_EMULATION_STEP_SIZE = new EnumeratedValueRange(
				new ConstantString[]{
						 StepSize.STEP_100
						,StepSize.STEP_200
						,StepSize.STEP_400
						,StepSize.STEP_500
						,StepSize.STEP_1016
						,StepSize.STEP_2032
						,StepSize.STEP_4064                            },
				 StepSize.STEP_2032
				 
				
		);

	/**
	 * The first two arguments match the span in each field name, 0 to 31 and 0 to 30, and the
	 * remaining two arguments are the same for both EOM ranges.
	 */
	public static final IntegerValueRange VD_EMULATION_EOM_0_31 = new IntegerValueRange(0, 31, 3, 1);
	public static IntegerValueRange VD_EMULATION_EOM_0_30 = new IntegerValueRange(0, 30, 3, 1);

	/**
	 * The SYNC ranges span 0 to 127 and 0 to 63 and share their last two arguments, which differ
	 * from the EOM ranges only in the third, 2 instead of 3.
	 */
	public static final IntegerValueRange VD_EMULATION_SYNC_0_127 = new IntegerValueRange(0, 127, 2, 1);
	public static final IntegerValueRange VD_EMULATION_SYNC_0_63 = new IntegerValueRange(0, 63, 2, 1);

	public static final EnumeratedValueRange VD_EMULATION_LINE = new EnumeratedValueRange(
				new ConstantString[]{
						 Line.TRUNC
						,Line.WRAP                                      },
				 Line.WRAP
	);

	/**
	 * These are three line-ending choices with CR, the first listed, as the paired member, whereas
	 * the font size range below pairs its middle entry, SIZE_10.
	 */
	public static final EnumeratedValueRange VD_EMULATION_EOL = new EnumeratedValueRange(
				new ConstantString[]{
						 Eol.CR
						,Eol.CRLF
						,Eol.LF                                         },
				 Eol.CR
	);
		
	public static final EnumeratedValueRange VD_EMULATION_FONT_SIZE = new EnumeratedValueRange(
				new ConstantString[]{
						 FontSize.SIZE_8
						,FontSize.SIZE_10                               
						,FontSize.SIZE_12                               },
				 FontSize.SIZE_10
	);

	/**
	 * The four margin ranges are built separately from the same arguments, 0, 25 and 10, so each
	 * side has its own instance even though their values match.
	 */
	public static final FloatValueRange VD_EMULATION_MARGIN_TOP = new FloatValueRange(0, 25, 10);

	public static final FloatValueRange VD_EMULATION_MARGIN_BOTTOM = new FloatValueRange(0, 25, 10);

	public static final FloatValueRange VD_EMULATION_MARGIN_LEFT = new FloatValueRange(0, 25, 10);
	
	public static final FloatValueRange VD_EMULATION_MARGIN_RIGHT = new FloatValueRange(0, 25, 10);

	/**
	 * PJL_OFF is paired here, matching the OFF choice paired by the checksum and double-sync
	 * ranges above.
	 */
	public static final EnumeratedValueRange VD_EMULATION_PJL = new EnumeratedValueRange(
				new ConstantString[]{
						 PJL.PJL_ON
						,PJL.PJL_OFF                        },
				 PJL.PJL_OFF
	);

	/**
	 * Unlike the EOM and SYNC ranges, this one starts at -1 rather than 0, and its third argument
	 * equals that first argument instead of being a positive number.
	 */
	public static final IntegerValueRange VD_EMULATION_RESOLUTION = new IntegerValueRange(-1, 9999, -1, 1);
	
}
