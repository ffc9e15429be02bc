/*
 * Three parser states numbered 0 to 2, with 0 meaning waiting for either a ticket or a plot.
 */
package com.syveno.library.burster;

//
//	The parser states
//
public interface IBursterStates {

	public static final int	WAITING_TICKET_OR_PLOT	= 0;
	public static final int	WAITING_END_OF_TICKET	= 1;
	public static final int	WAITING_END_OF_PLOT		= 2;
}
