/*
 * Mutable result holder for one burst. It holds the detected language, token and stream offsets,
 * Calcomp settings, plot and ticket start and end positions, and a ticket-type bit mask; it has
 * only accessors.
 */
package com.syveno.library.burster;

public class BursterOutputInfo {
	private String PK_LANGUAGE = "UNKNOWN";
	private int OffsetToken = 0;
	private long OffsetStream = 0;
	/**
	 * The Calcomp fields start at 0 here, unlike the defaults Burster holds for the same settings.
	 */
	private char CalcompSyncChar = 0;
	private int CalcompSyncCount = 0;
	private char CalcompEomChar = 0;
	private int CalcompChecksumYes = 0;

	/**
	 * These stay -1 until a setter is called, which lets a reader tell an unset position from
	 * position 0.
	 */
	private long plotStart = -1L;
	private long plotEnd = -1L;
	private long ticketStart = -1L;
	private long ticketEnd = -1L;

	private boolean ticketType = false;

	/**
	 * Bit mask tested by the has...Ticket methods: 0x01 is RCF, 0x02 is OJT and 0x04 is PJL, and
	 * bits may combine.
	 */
	private int mTicketType = 0;

	public BursterOutputInfo() {
	}

	public void setTicketType(final int ticketType) {
		mTicketType = ticketType;
	}

	public int getTicketType() {
		return mTicketType;
	}

	public boolean hasTicket() {
		// True for any nonzero mask, including one made only of bits the three named tests ignore,
		// such as 0x08.
		return (mTicketType != 0);
	}

	public boolean hasRCFTicket() {
		// Example: a mask of 5 (binary 101) gives true here and in hasPJLTicket, but false in
		// hasOJTTicket.
		return ((mTicketType & 0x01) == 0x01);
	}

	public boolean hasOJTTicket() {
		return ((mTicketType & 0x02) == 0x02);
	}

	public boolean hasPJLTicket() {
		return ((mTicketType & 0x04) == 0x04);
	}

	public String getPK_LANGUAGE() {
		return this.PK_LANGUAGE;
	}

	public void setPK_LANGUAGE(final String language) {
		this.PK_LANGUAGE = language;
	}

	public int getOffsetToken() {
		return this.OffsetToken;
	}
	public void setOffsetToken(final int offsettoken) {
		this.OffsetToken = offsettoken;
	}
	public long getOffsetStream() {
		return this.OffsetStream;
	}
	public void setOffsetStream(final long offsetstream) {
		this.OffsetStream = offsetstream;
	}
	public char getCalcompSyncChar() {
		return this.CalcompSyncChar;
	}
	public void setCalcompSyncChar(final char calcompsyncchar) {
		this.CalcompSyncChar = calcompsyncchar;
	}
	public int getCalcompSyncCount() {
		return this.CalcompSyncCount;
	}
	public void setCalcompSyncCount(final int calcompsynccount) {
		this.CalcompSyncCount = calcompsynccount;
	}
	public char getCalcompEomChar() {
		return this.CalcompEomChar;
	}
	public void setCalcompEomChar(final char calcompeomchar) {
		this.CalcompEomChar = calcompeomchar;
	}
	public int getCalcompChecksumYes() {
		return this.CalcompChecksumYes;
	}
	public void setCalcompChecksumYes(final int calcompchecksumyes) {
		this.CalcompChecksumYes = calcompchecksumyes;
	}
	public long getPlotStart() {
		return plotStart;
	}
	public void setPlotStart(final long plotStart) {
		this.plotStart = plotStart;
	}
	public long getPlotEnd() {
		return plotEnd;
	}
	public void setPlotEnd(final long plotEnd) {
		this.plotEnd = plotEnd;
	}
	public long getTicketStart() {
		return ticketStart;
	}
	public void setTicketStart(final long ticketStart) {
		this.ticketStart = ticketStart;
	}
	public long getTicketEnd() {
		return ticketEnd;
	}
	public void setTicketEnd(final long ticketEnd) {
		this.ticketEnd = ticketEnd;
	}
}
