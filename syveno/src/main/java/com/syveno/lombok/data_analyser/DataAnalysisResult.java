/*
 * Holds what the burster analysis found in one document: the recognized language, the offsets of
 * the plot and of any job ticket, the ticket type as bit flags, and Calcomp emulation settings.
 * The constructor copies all of these from a BursterOutputInfo and turns the Calcomp values into a
 * table keyed by emulation setting classes. getLanguage then settles the final language from the
 * offsets, falling back to a caller default and possibly rewriting the language and plot start, so
 * later getter results depend on whether it has been called.
 */
package com.syveno.lombok.data_analyser;

import com.syveno.library.burster.BursterOutputInfo;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.util.ConstantString;

import java.util.Hashtable;
import java.util.Vector;

public class DataAnalysisResult {
	/**
	 * Ticket types are bit flags, so one result can report several at once; for example 5 is RCF
	 * plus PJL, and 0 is no ticket.
	 */
	static final int NO_TICKET = 0;
	static final int RCF_TICKET = 1;
	static final int OJT_TICKET = 2;
	static final int PJL_TICKET = 4;

	private long mPlotStartOffset = -1;
	private long mPlotEndOffset = -1;
	private long mTicketStartOffset = -1;
	private long mTicketEndOffset = -1;
	private ConstantString mRecognizedLanguage = ConstantString.fromString("UNKNOWN");
	private Vector mDocumentSettingSet = new Vector();

	public Hashtable mLanguageSettings = new Hashtable(10);
	private int mTicketType = NO_TICKET;

	/**
	 * Lazily filled caches of the Calcomp setting classes, shared by all instances and used as
	 * keys in mLanguageSettings.
	 */
	static Class syncClass;
	static Class doubleSyncClass;
	static Class eomClass;
	static Class checkClass;

	public DataAnalysisResult(BursterOutputInfo analysisResult) {

		mRecognizedLanguage = new ConstantString(analysisResult.getPK_LANGUAGE());
		mPlotStartOffset = analysisResult.getPlotStart();
		mPlotEndOffset = analysisResult.getPlotEnd();
		mTicketStartOffset = analysisResult.getTicketStart();
		mTicketEndOffset = analysisResult.getTicketEnd();
		this.setCalcompParams(analysisResult);
		
		mTicketType = analysisResult.getTicketType();

	}

	public void setRecognizedLanguage(ConstantString recognizedLanguage) {
		mRecognizedLanguage = recognizedLanguage;
	}

	public ConstantString getRecognizedLanguage() {
		return mRecognizedLanguage;
	}

	public void setPlotStartOffset(long plotStartOffset_) {
		mPlotStartOffset = plotStartOffset_;
	}

	public long getPlotStartOffset() {
		return mPlotStartOffset;
	}

	public void setPlotEndOffset(long plotEndOffset_) {
		mPlotEndOffset = plotEndOffset_;
	}

	public long getPlotEndOffset() {
		return mPlotEndOffset;
	}

	public void setDocumentSettingSet(Vector documentSettingSet) {
		mDocumentSettingSet = documentSettingSet;
	}

	public Vector getDocumentSettingSet() {
		return mDocumentSettingSet;
	}

	public void setTicketStartOffset(long start_offset) {
		mTicketStartOffset = start_offset;
	}

	public long getTicketStartOffset() {
		return mTicketStartOffset;
	}

	public void setTicketEndOffset(long end_offset) {
		mTicketEndOffset = end_offset;
	}

	public long getTicketEndOffset() {
		return mTicketEndOffset;
	}

	public ConstantString getLanguage(ConstantString default_) {
		ConstantString documentLanguage = getRecognizedLanguage();
		// A ticket exists: the recognized language is kept only if the plot starts no more than 24
		// past the ticket end; with ticket end 100, plot start 130 gives 130 > 124 and the default
		// replaces it, while plot start 110 keeps it.
		if (mTicketStartOffset >= 0) {
			// Check plot start is after ticket
			if (mPlotStartOffset > mTicketEndOffset + 24) {
				setRecognizedLanguage(default_);
			}
			return getRecognizedLanguage();
		} else if (mTicketStartOffset == -1) {
			// no ticket found
			if (mPlotStartOffset < 0 || documentLanguage.equals(Emulation.UNKNOWN)) {
				// no plot found or language is UNKNOWN
				setRecognizedLanguage(default_);
				// The plot start is reset to 0, so later readers of getPlotStartOffset begin at
				// the start of the stream.
				setPlotStartOffset(0);
				return getRecognizedLanguage();
			}
			return getRecognizedLanguage();
		} else {
			// incomplete ticket found
			setRecognizedLanguage(default_);
			// Any negative ticket start other than -1, such as -2, lands here and, like the
			// no-plot case, falls back to the default and offset 0.
			setPlotStartOffset(0);
			return getRecognizedLanguage();
		}
	}

	public final int getTicketType() {
		return mTicketType;
	}

	public final boolean hasTicket() {
		return mTicketType != NO_TICKET;
	}

	public final boolean hasRCFTicket() {
		return (mTicketType & RCF_TICKET) == RCF_TICKET;
	}

	public final boolean hasOJTTicket() {
		return (mTicketType & OJT_TICKET) == OJT_TICKET;
	}

	public final boolean hasPJLTicket() {
		return (mTicketType & PJL_TICKET) == PJL_TICKET;
	}

	/**
	 * Stores the Calcomp sync char, double sync, EOM char and checksum
	 * settings, keyed by their emulation setting class.
	 */
	private void setCalcompParams(BursterOutputInfo analysisResult) {

		// Keys are the setting Class objects, resolved once through loadClass and cached in the
		// static fields; the sync and EOM characters are stored as Integer.
		mLanguageSettings.put(syncClass == null ? (syncClass = loadClass("com.syveno.setting_module.emulation.Sync")) : syncClass, new Integer(
				analysisResult.getCalcompSyncChar()));

		// Set double sync
		if (analysisResult.getCalcompSyncCount() == 1) {
			// A sync count other than 1 or 2 stores no DoubleSync entry, so that setting stays
			// absent.
			mLanguageSettings.put(doubleSyncClass == null ? (doubleSyncClass = loadClass("com.syveno.setting_module.emulation.DoubleSync")) : doubleSyncClass,
					ConstantString.fromString("DOUBLESYN_OFF"));
		} else if (analysisResult.getCalcompSyncCount() == 2) {
			mLanguageSettings.put(doubleSyncClass == null ? (doubleSyncClass = loadClass("com.syveno.setting_module.emulation.DoubleSync")) : doubleSyncClass, ConstantString
					.fromString("DOUBLESYN_ON"));
		}

		// Set EOM char
		mLanguageSettings.put(eomClass == null ? (eomClass = loadClass("com.syveno.setting_module.emulation.Eom")) : eomClass, new Integer(analysisResult
				.getCalcompEomChar()));

		// Set Checksum
		if (analysisResult.getCalcompChecksumYes() == 0) {
			// Checksum values other than 0 or 1 leave the Check entry absent.
			mLanguageSettings.put(checkClass == null ? (checkClass = loadClass("com.syveno.setting_module.emulation.Check")) : checkClass, ConstantString
					.fromString("CHECKSUM_OFF"));
		} else if (analysisResult.getCalcompChecksumYes() == 1) {
			mLanguageSettings.put(checkClass == null ? (checkClass = loadClass("com.syveno.setting_module.emulation.Check")) : checkClass, ConstantString
					.fromString("CHECKSUM_ON"));
		}

	}

	/**
	 * Returns the live table, the same one the public field exposes, so changes made by callers
	 * persist in this result.
	 */
	public Hashtable getCalcompParams() {
		return mLanguageSettings;
	}

	/**
	 * Only Calcomp has settings; any other language gets a fresh empty table.
	 */
	public Hashtable getLanguageSettings(ConstantString language) {
		if (language.equals(Emulation.CALCOMP)) {
			return this.getCalcompParams();
		} else {
			return new Hashtable(1);
		}
	}

	public String toString() {
		String strResult = "DataAnalysisResult: \r\n";
		strResult = strResult + "Language: " + mRecognizedLanguage + "\r\n";
		strResult = strResult + "plotStartOffset: " + mPlotStartOffset + "; " + "plotEndOffset: " + mPlotEndOffset + "\r\n";
		strResult = strResult + "ticketStartOffset: " + mTicketStartOffset + "; " + "ticketEndOffset: " + mTicketEndOffset + "\r\n";
		strResult = strResult + "ticketType: " + mTicketType + "\r\n";
		return strResult;
	}

	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked Error, so the setting
	 * lookups need no throws clause and a missing class surfaces during construction.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
