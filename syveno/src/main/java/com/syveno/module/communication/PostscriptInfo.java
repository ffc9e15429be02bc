/*
 * Holds PostScript and PDF feature and license state as a bit mask in one int. The constructors or
 * set() load the whole mask. Each setter switches one flag on or off without touching the others,
 * and each is-method tests one flag.
 */
package com.syveno.module.communication;

/**
 *
 * PostscriptInfo class holds information on the postscript licenses
 * and other postscript related information
 *
 */

public class PostscriptInfo
{
    /**
     * Each flag is a distinct power of two, so flags combine with OR, e.g. PS_ENABLED |
     * PS_LICENSED = 1 | 4 = 5.
     */
    public static final int PS_ENABLED      = 1 << 0;
    public static final int PDF_ENABLED     = 1 << 1;
    public static final int PS_LICENSED     = 1 << 2;
    public static final int PS_JA_LICENSED  = 1 << 3;
    public static final int PS_CNS_LICENSED = 1 << 4;
    public static final int PS_CNT_LICENSED = 1 << 5;
    /**
     * This is the sum of all six flags: 1+2+4+8+16+32 = 63.
     */
    public static final int PS_ALL          = 63;

    /**
     * Starts at 0, meaning every flag is off until set.
     */
    private int mPsInfo = 0;

    public PostscriptInfo()
    {
    }

    public PostscriptInfo(int psInfo)
    {
        mPsInfo = psInfo;
    }

    /**
     * Replaces the whole mask as given, so bits above 63 are kept and come back from get().
     */
    public final void set(int psInfo)
    {
        mPsInfo = psInfo;
    }

    public final int get()
    {
        return mPsInfo;
    }

    /**
     * OR sets the bit; AND with the complement clears it. For example, with a mask of 5, passing
     * false gives 5 & ~4 = 1, and PS_ENABLED stays set.
     */
    public final void setPsLicensed(boolean psLicensed)
    {
        if (psLicensed == true)
            mPsInfo |= PS_LICENSED;
        else
            mPsInfo &= ~PS_LICENSED;
    }

    public final void setPsEnabled(boolean psEnabled)
    {
        if (psEnabled == true)
            mPsInfo |= PS_ENABLED;
        else
            mPsInfo &= ~PS_ENABLED;
    }

    public final void setPdfEnabled(boolean pdfEnabled)
    {
        if (pdfEnabled == true)
            mPsInfo |= PDF_ENABLED;
        else
            mPsInfo &= ~PDF_ENABLED;
    }

    public final void setPsJapaneseLicensed(boolean psJapaneseLicensed)
    {
        if (psJapaneseLicensed == true)
            mPsInfo |= PS_JA_LICENSED;
        else
            mPsInfo &= ~PS_JA_LICENSED;
    }

    public final void setPsCnsLicensed(boolean psCnsLicensed)
    {
        if (psCnsLicensed == true)
            mPsInfo |= PS_CNS_LICENSED;
        else
            mPsInfo &= ~PS_CNS_LICENSED;
    }

    public final void setPsCntLicensed(boolean psCntLicensed)
    {
        if (psCntLicensed == true)
            mPsInfo |= PS_CNT_LICENSED;
        else
            mPsInfo &= ~PS_CNT_LICENSED;
    }

    /**
     * Isolates the flag's bit and compares it to the flag, so other bits never affect the answer.
     */
    public final boolean isPsLicensed()
    {
        return ((mPsInfo & PS_LICENSED) == PS_LICENSED) ? true : false;
    }

    public final boolean isPsEnabled()
    {
        return ((mPsInfo & PS_ENABLED) == PS_ENABLED) ? true : false;
    }

    public final boolean isPdfEnabled()
    {
        return ((mPsInfo & PDF_ENABLED) == PDF_ENABLED) ? true : false;
    }

    public final boolean isPsJapaneseLicensed()
    {
        return ((mPsInfo & PS_JA_LICENSED) == PS_JA_LICENSED) ? true : false;
    }

    public final boolean isPsCnsLicensed()
    {
        return ((mPsInfo & PS_CNS_LICENSED) == PS_CNS_LICENSED) ? true : false;
    }

    public final boolean isPsCntLicensed()
    {
        return ((mPsInfo & PS_CNT_LICENSED) == PS_CNT_LICENSED) ? true : false;
    }


}
