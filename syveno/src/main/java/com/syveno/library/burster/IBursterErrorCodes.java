/*
 * Integer burster codes. The ticket, plot and job values are single distinct bits that can be
 * combined with OR and tested with AND; 256 flags empty input, 0x1000000 marks an error and 0
 * means no error.
 */
package com.syveno.library.burster;

public interface IBursterErrorCodes {

	public static final int	BS_BEGIN_OF_TICKET		= 1;
	public static final int	BS_END_OF_TICKET		= 2;
	public static final int	BS_BEGIN_OF_PLOT		= 4;
	public static final int	BS_END_OF_PLOT			= 8;

	public static final int	BS_EMPTY_INPUT_STREAM	= 256;

	public static final int BS_JOB_BEGIN			= 16;
	public static final int BS_JOB_DATA				= 32;
	public static final int BS_JOB_END				= 64;


	public static final int	BS_HAS_NO_ERROR			= 0;
	public static final int BS_HAS_ERROR			= 0x1000000;
}
