/*
 * Holds one client's burster input settings in protected fields that a subclass fills in, and
 * copies them into Burster's static configuration when setBursterInputInformation is called.
 */
package com.syveno.library.burster;

public abstract class ABursterClient implements IBursterInputInfo {

	protected int mHpglSp0AsEop = 0;
	protected int mHpgl2Sp0AsEop = 0;
	protected char mCalcompSyncChar = 0;
	protected int mCalcompSyncCount = 0;
	protected char mCalcompEomChar = 0;
	protected int mCalcompChecksumYes = 0;
	protected int mCalcompManualModeYes = 0;
	protected int mResetToken = 0;
	protected String[] mLanguagesList;
	protected String mPokerForcedLanguage = "Unknown";

	/**
	 * Pushes all ten fields to Burster at once. Burster's settings are static, so each call
	 * overwrites them for every later run. Unset fields push their defaults: 0, 'Unknown' and a
	 * null language list.
	 */
	public final void setBursterInputInformation() {
		Burster.setCalcompChecksumYes(mCalcompChecksumYes);
		Burster.setCalcompEomChar(mCalcompEomChar);
		Burster.setCalcompManualModeYes(mCalcompManualModeYes);
		Burster.setCalcompSyncChar(mCalcompSyncChar);
		Burster.setCalcompSyncCount(mCalcompSyncCount);
		Burster.setHpgl2Sp0AsEop(mHpgl2Sp0AsEop);
		Burster.setHpglSp0AsEop(mHpglSp0AsEop);
		Burster.setPkLanguage(mPokerForcedLanguage);
		Burster.setRafLanguages(mLanguagesList);
		Burster.setResetToken(mResetToken);
	}

	/**
	 * Unless overridden, this returns -1 and leaves outErrorCodes unchanged.
	 */
	public int inputInfoFunc(final Object inClient, final String[] outErrorCodes) {
		return (-1);
	}

}
