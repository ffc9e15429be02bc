/*
 * Bridges Java to the native cpp_burster library. Static fields hold the parser configuration, and
 * the static setters and getters write and read it. ABursterClient sets every field except the PJL
 * flag in one call. The native methods take the input stream and parser type, and run or analyse a
 * job against a BursterOutputInfo. All state is static, so every caller in the JVM shares one
 * configuration.
 */
package com.syveno.library.burster;

import com.syveno.job_module.lu.NormalPrintJob;

import java.io.InputStream;
import java.util.Vector;

public final class Burster implements IBursterParserType, IBursterErrorCodes, IBursterStates {

	static {
		// Runs once, when the class is first initialised. If the library cannot be loaded,
		// UnsatisfiedLinkError is thrown and the class fails to initialise, so none of its members
		// can be used.
		System.loadLibrary("cpp_burster");
	}

	private static String[] mRafLanguages = { "HPGL2", "RTL", "HPGL", "BGL", "VDF", "CALS", "TIFF", "CALCOMP",
			"POSTSCRIPT", "CGM", "CCRF", "ASCII", "UNKNOWN", "EDMICS", "NIRS", "RCF", "OJT", "OJS", "PJL", "PDF", "CDCL" };

	private static String mPkLanguage = "UNKNOWN";
	/**
	 * These defaults differ from ABursterClient's zero values. Pushing a client that set nothing
	 * turns the HPGL SP0 flag from 1 to 0, the Calcomp sync count from 1 to 0 and manual mode from
	 * 1 to 0.
	 */
	private static int mHpglSp0AsEop = 1;
	private static int mHpgl2Sp0AsEop = 0;

	// Calcomp stuff
	private static char mCCSyncChar = 0x02;
	private static char mCCEomChar = 0x02;
	private static int mCCSyncCount = 1;
	private static int mCCChecksumYes = 0;
	private static int mCCManualModeYes = 1;
	private static int mResetToken = 0;

	// Enable by default
	private static int mSkipPJL = 1;

	public static final native void reset();

	public static final native void setInputSream(InputStream ptrStream);

	public static final native void setParserType(String parserType);

	public static final native void useRcfDecoder(int trueOrFalse);

	public static final native void useOjtDecoder(int trueOrFalse);

	public static final native int run(final NormalPrintJob job, final BursterOutputInfo burstInfo, final String[] outErrorCodes);


	/**
	 * Instances carry no state, because every field and method is static. Constructing one changes
	 * nothing.
	 */
	public Burster(){
	}



	/**
	 * Stores the caller's array reference itself, replacing the whole default list. Later edits to
	 * that array show through getRafLanguages.
	 */
	public static void setRafLanguages(final String[] listOfLanguages) {
		mRafLanguages = listOfLanguages;
	}

	public static String[] getRafLanguages() {
		return mRafLanguages;
	}

	public static void setPkLanguage(final String language) {
		mPkLanguage = language;
	}

	public static String getPkLanguage() {
		return mPkLanguage;
	}

	public static void setHpglSp0AsEop(final int hpglSp0AsEop) {
		mHpglSp0AsEop = hpglSp0AsEop;
	}

	public static final int getHpglSp0AsEop() {
		return mHpglSp0AsEop;
	}

	public static final void setHpgl2Sp0AsEop(final int hpgl2Sp0AsEop) {
		mHpgl2Sp0AsEop = hpgl2Sp0AsEop;
	}

	public static int getHpgl2Sp0AsEop() {
		return mHpgl2Sp0AsEop;
	}

	public static final void setCalcompSyncChar(final char syncChar) {
		mCCSyncChar = syncChar;
	}

	public static char getCalcompSyncChar() {
		return mCCSyncChar;
	}

	public static final void setCalcompEomChar(final char eomChar) {
		mCCEomChar = eomChar;
	}

	public static char getCalcompEomChar() {
		return mCCEomChar;
	}

	public static final void setCalcompSyncCount(final int syncCount) {
		mCCSyncCount = syncCount;
	}

	public static int getCalcompSyncCount() {
		return mCCSyncCount;
	}

	public static final void setCalcompChecksumYes(final int checksumYes) {
		mCCChecksumYes = checksumYes;
	}

	public static int getCalcompChecksumYes() {
		return mCCChecksumYes;
	}

	public static final void setCalcompManualModeYes(final int manualModeYes) {
		mCCManualModeYes = manualModeYes;
	}

	public static int getCalcompManualModeYes() {
		return mCCManualModeYes;
	}

	public static final void setResetToken(final int newValue) {
		mResetToken = newValue;
	}

	public static int getResetToken() {
		return mResetToken;
	}



	public static final native void init();

	public static final native int analyseJob(final NormalPrintJob job, final BursterOutputInfo burstInfo, final InputStream ptrStream);

	public static final native int analyseDocument(final Vector inDocumentList, final BursterOutputInfo burstInfo, final InputStream ptrStream);




	/**
	 * Sets whether the native burster skips embedded PJL commands
	 * during the plot burst action.
	 * 
	 * @param skipPJL  0 - to keep the PJL headers
	 *  : 1 - (default) to skip over embedded PJL commands during plot burst action.
	 */
	public static final void setSkipPJL(final int skipPJL) {
		// ABursterClient does not push this flag, so it keeps its value of 1 until set here.
		mSkipPJL = skipPJL;
	}

	public static int getSkipPJL() {
		return mSkipPJL;
	}
}
