package com.syveno.data_recognition;

import com.syveno.library.burster.Burster;
import com.syveno.library.burster.BursterOutputInfo;
import com.syveno.lombok.data_analyser.DataAnalysisResult;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.layout.LeadingStrip;
import com.syveno.setting_module.layout.TrailingStrip;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Vector;

/**
 * This class encapsulates the decoding burster
 */
public class DecodingBurster {
    /**
     * constant buffer.
     */
    private static final int BUFFER_SIZE = 8192;
    /**
     * check whether we are searching for the Universal Exit Language.
     */
    private static int mSkipPJLPolicy = 1;

    /**
     * Only the detected language name is returned; see getStreamEmulation.
     */
    public static synchronized ConstantString analyse(InputStream value) throws FileRecognizerException {
        return ConstantString.fromString(getStreamEmulation(value));
    }

    /**
     * 
     * @param value
     *            the document we want to analyse
     * @param decodedSet
     *            all the settings that we could find by analysing the document
     * @return the result of the analysis
     * @throws FileRecognizerException
     */
    public static synchronized DataAnalysisResult analyse(InputStream value, Vector decodedSet)
            throws FileRecognizerException {
        // Burster is driven through static calls, so it is reset before each document, and the
        // method is synchronized so two analyses cannot mix.
        Burster.reset();
        BursterOutputInfo mBursterOutputInfo = new BursterOutputInfo();
        int ret = 0;
        String compilationOutput = "UNKNOWN";
        int trailingStripIndex = -1;
        int leadingStripIndex = -1;
        int mediaStartXIndex = -1;
        int mediaStartYIndex = -1;
        // the strip values stay -1 when the settings are not in decodedSet
        float leadingStripValueX = -1;
        float leadingStripValueY = -1;
        float trailingStripValueX = -1;
        float trailingStripValueY = -1;

        BufferedInputStream in = new BufferedInputStream(value);
        // The skip policy is read at each call, so a setSkipPJL change applies from the next
        // document.
        Burster.setSkipPJL(mSkipPJLPolicy);
        try {
            // Runtime failures are only logged, so the partial output and any decoded settings are
            // still returned.
            Burster.analyseDocument(decodedSet, mBursterOutputInfo, in);
        }
        catch (RuntimeException e) {
            Log.logError(DecodingBurster.class, e.toString() + " in DecodingBurster.analyse(InputStresam, ISettingSet)");
        }

        // mediaStartYIndex holds the leading strip Y index here and is reused below for the
        // trailing strip Y.
        leadingStripIndex = isSettingInTicket(decodedSet, SettingPaths.SP_LAYOUT_LEADING_STRIP_X, null);
        mediaStartYIndex = isSettingInTicket(decodedSet, SettingPaths.SP_LAYOUT_LEADING_STRIP_Y, null);
        // Both X and Y must be present. Otherwise both values stay -1 and none of the removals
        // below fire.
        if (leadingStripIndex >= 0 && mediaStartYIndex >= 0) {
            try {
                // get the leading strip setting from decodedSets
                leadingStripValueX = ((Float) (((SettingDescription) (decodedSet.get(leadingStripIndex))).getSettingValue()))
                        .floatValue();// value of leading strip X
                leadingStripValueY = ((Float) (((SettingDescription) (decodedSet.get(mediaStartYIndex))).getSettingValue()))
                        .floatValue();// value of leading strip Y

            }
            catch (ArrayIndexOutOfBoundsException aioobe) {
                Log.logError(DecodingBurster.class,
                        "Very bad! It was at out of bound exception when trying to get trailingStrip setting from decodedSet");
            }
        }
        // X of 0 with a positive Y drops the X setting and the ADD_LEADING_STRIP entry. Removing
        // by index shifts later items, so the second index is searched only after the first
        // removal.
        if (leadingStripValueX == 0.0f && leadingStripValueY > 0.0f) {
            decodedSet.remove(leadingStripIndex);
            decodedSet.remove(isSettingInTicket(decodedSet, SettingPaths.SP_LAYOUT_LEADING_STRIP,
                    LeadingStrip.ADD_LEADING_STRIP));
        }
        else if (leadingStripValueX > 0.0f && leadingStripValueY == 0.0f) {
            // A positive X with Y of 0 drops the Y setting and the REMOVE_LEADING_STRIP entry.
            decodedSet.remove(mediaStartYIndex);
            decodedSet.remove(isSettingInTicket(decodedSet, SettingPaths.SP_LAYOUT_LEADING_STRIP,
                    LeadingStrip.REMOVE_LEADING_STRIP));
        }

        // Indices are looked up again because the leading strip removals may have shifted
        // positions.
        trailingStripIndex = isSettingInTicket(decodedSet, SettingPaths.SP_LAYOUT_TRAILING_STRIP_X, null);
        mediaStartYIndex = isSettingInTicket(decodedSet, SettingPaths.SP_LAYOUT_TRAILING_STRIP_Y, null);
        if (trailingStripIndex >= 0 && mediaStartYIndex >= 0) {
            try {
                // get the trailing strip setting from decodedSet
                trailingStripValueX = ((Float) (((SettingDescription) (decodedSet.get(trailingStripIndex))).getSettingValue()))
                        .floatValue();// value of trailing strip X
                trailingStripValueY = ((Float) (((SettingDescription) (decodedSet.get(mediaStartYIndex))).getSettingValue()))
                        .floatValue();// value of trailing strip Y

            }
            catch (ArrayIndexOutOfBoundsException aioobe) {
                Log.logError(DecodingBurster.class,
                        "Very bad! It was at out of bound exception when trying to get trailingStrip setting from decodedSet");
            }
        }
        // Mirrors the leading strip rule: X of 0 with a positive Y removes X and
        // ADD_TRAILING_STRIP; a positive X with Y of 0 removes Y and REMOVE_TRAILING_STRIP.
        if (trailingStripValueX == 0.0f && trailingStripValueY > 0.0f) {
            decodedSet.remove(trailingStripIndex);
            decodedSet.remove(isSettingInTicket(decodedSet, SettingPaths.SP_LAYOUT_TRAILING_STRIP,
                    TrailingStrip.ADD_TRAILING_STRIP));
        }
        else if (trailingStripValueX > 0.0f && trailingStripValueY == 0.0f) {
            decodedSet.remove(mediaStartYIndex);
            decodedSet.remove(isSettingInTicket(decodedSet, SettingPaths.SP_LAYOUT_TRAILING_STRIP,
                    TrailingStrip.REMOVE_TRAILING_STRIP));
        }

        // Changes to decodedSet reach the caller through the passed Vector, not through the
        // result.
        return new DataAnalysisResult(mBursterOutputInfo);
    }

    /**
     * Returns the emulation of the given input stream
     * 
     * @param value
     *            the stream to analyse
     * @return the emulation
     * @throws FileRecognizerException
     */
    public static final synchronized String getStreamEmulation(InputStream value) throws FileRecognizerException {

        Burster.reset();

        int ret = 0;
        String compilationOutput = "UNKNOWN";

        BursterOutputInfo mBursterOutputInfo = new BursterOutputInfo();

        // An empty settings vector is passed, so only the detected language is read back.
        Burster.analyseDocument(new Vector(), mBursterOutputInfo, value);
        compilationOutput = mBursterOutputInfo.getPK_LANGUAGE();

        return compilationOutput;

    } // getStreamEmulation

    /**
     * Calls Burster.init first, then applies the fixed parser options with a starting language of
     * "UNKNOWN".
     */
    public static final synchronized void init() throws FileRecognizerException {
        Burster.init();
        Burster.setCalcompManualModeYes(0);
        Burster.setHpgl2Sp0AsEop(0);
        Burster.setHpglSp0AsEop(0);
        Burster.setParserType("BS_SEPARATOR_DETECTOR");
        Burster.setPkLanguage("UNKNOWN");
        Burster.setResetToken(0);
        Burster.useOjtDecoder(1);
        Burster.useRcfDecoder(1);

    }

    public static synchronized void dispose() {
    }

    /**
     * The method returns the index of the given settingToFind inside the given
     * decodedVector or -1 if it is not found
     * 
     * @param decodedVector
     *            Vector of SettingDescription to search the settingToFind
     * @param settingToFind
     *            SettingPath of the setting to find
     * @param settingValueToFind
     *            ConstantString that represents the setting value, or null to
     *            match on the path only
     * @return settingIndex int settingIndex is the index of matching setting.
     *         If settingIndex is different from -1, matching setting is made
     *         up of passed setting path and passed setting value, otherwise
     *         the checking fails and setting with passed setting path and
     *         passed setting value isn't found.
     */
    public static int isSettingInTicket(Vector decodedVector, SettingPath settingToFind, ConstantString settingValueToFind) {
        // The loop does not stop at a hit, so the last match wins; for example, matches at 2 and 5
        // give 5.
        int settingIndex = -1;
        SettingPath aSettingPath;
        boolean samePath = false;
        ConstantString aValue = null;

        int vectorSize = decodedVector.size();

        for (int i = 0; i < vectorSize; i++) {
            aSettingPath = (((SettingDescription) (decodedVector.elementAt(i)))).getSettingPath();
            // A null value means the match is on the path alone.
            if (settingValueToFind == null) {
                // let's see if the SettingPaths are the same
                samePath = aSettingPath.equals(settingToFind);
                if (samePath)
                    settingIndex = i;
            }
            else {
                // let's see if the SettingPaths are the same
                samePath = aSettingPath.equals(settingToFind);
                if (samePath) {
                    // let's check if the SettingValues are the same

                    SettingDescription theDescription = (SettingDescription) decodedVector.get(i);

                    try {
                        // When a value is given, the setting value is expected to be a
                        // ConstantString; any other type throws ClassCastException.
                        aValue = (ConstantString) theDescription.getSettingValue();
                    }
                    catch (ArrayIndexOutOfBoundsException aioobe) {
                        Log.logError(
                                DecodingBurster.class,
                                "Very bad! It was at out of bound exception when trying to get the value setting from decodedVector");
                    }

                    // Compared on the wanted value, which is never null in this branch.
                    if (settingValueToFind.equals(aValue))
                        settingIndex = i;

                }
            }

        } // for

        return settingIndex;

    } // isSettingInTicket

    /**
     * @param skipPolicy -
     *            whether search for Universal Exit Language or not.
     */
    public static void setSkipPJL(int skipPolicy) {
        // Read at the start of each analyse call, so the change applies from the next document.
        // The default is 1.
        mSkipPJLPolicy = skipPolicy;
    }

}
