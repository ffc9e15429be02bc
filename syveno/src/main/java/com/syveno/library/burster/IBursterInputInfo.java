/*
 * Ten string keys for burster input settings, each equal to its own constant name. By name they
 * line up with the ten fields ABursterClient pushes to Burster.
 */
package com.syveno.library.burster;

public interface IBursterInputInfo {

	public static final String	RQ_LANGUAGE_SET			= "RQ_LANGUAGE_SET";
	public static final String	RQ_FORCED_LANGUAGE		= "RQ_FORCED_LANGUAGE";
	public static final String	RQ_HPGL_SP0_AS_EOP		= "RQ_HPGL_SP0_AS_EOP";
	public static final String	RQ_HPGL2_SP0_AS_EOP		= "RQ_HPGL2_SP0_AS_EOP";

	public static final String	RQ_CALCOMP_SYNC_CHAR	= "RQ_CALCOMP_SYNC_CHAR";
	public static final String	RQ_CALCOMP_EOM_CHAR		= "RQ_CALCOMP_EOM_CHAR";
	public static final String	RQ_CALCOMP_SYNC_COUNT	= "RQ_CALCOMP_SYNC_COUNT";
	public static final String	RQ_CALCOMP_CHECKSUM_YES	= "RQ_CALCOMP_CHECKSUM_YES";
	public static final String	RQ_CALCOMP_MANUAL_MODE	= "RQ_CALCOMP_MANUAL_MODE";
	public static final String	RQ_RESET_TOKEN			= "RQ_RESET_TOKEN";

}
