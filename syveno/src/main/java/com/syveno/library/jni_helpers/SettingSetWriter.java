/*
 * Collects setting entries into a caller-owned Vector, each a SettingDescription that pairs a
 * SettingPath with a value. The setValue overloads turn a newline-separated key into a nested path
 * with getSettingPath and append the boxed or wrapped value. The pen methods use indexOf to find
 * an existing PenCollection under PenMode/MonochromePens or PenMode/ColorPens. They either build a
 * new collection with default pen settings or update the found one for a range of pens, and they
 * can also add a PenColorMode entry beside it. Class objects for the setting types are loaded by
 * name on first use and kept in static fields, and the pen methods log SettingException failures
 * instead of throwing them.
 */
package com.syveno.library.jni_helpers;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.FloatValueRange;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.RGBValue;
import com.syveno.setting_module.RGBValueRange;
import com.syveno.setting_module.Range;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.pens.PenCollection;
import com.syveno.setting_module.pens.PenColorMode;
import com.syveno.setting_module.pens.PenStatus;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Every member is static, and the only state the class keeps is the cached Class fields at the
 * end. The Vector each method receives belongs to the caller and is changed in place, and its
 * elements are read back as SettingDescription.
 */
public class SettingSetWriter
{
    /**
     * The entry is appended only when both key and value are non-null; otherwise a warning is
     * logged and the Vector is left as it was. Nothing checks for an existing entry with the same
     * path, so repeated keys add further entries, and indexOf later finds only the first of them.
     */
    public static final void setValue(Vector pVector, String pKey, String pValue)
    {
        if (pKey != null	&&
            pValue != null)
        {
            // The text is stored as a ConstantString made by ConstantString.fromString, not as the
            // raw String, so readers of this entry get that type back.
            ConstantString lSettingValue = ConstantString.fromString(pValue);
            // If the first token of the key names no loadable class, getSettingPath returns null
            // and the description is built with that null path.
            SettingPath lSettingPath = getSettingPath(pKey);
            pVector.add(new SettingDescription(lSettingPath, lSettingValue));
        }
        else
        {
            // The class object used to tag the log entry is loaded by name once and then kept in
            // selfClass for later warnings.
            Log.logWarning(selfClass == null?selfClass = classForName(
            "com.syveno.library.jni_helpers.SettingSetWriter"):selfClass,
                                         "SettingSetWriter.class received a "+
                                         "null value or key from the DLL");
        }
    }
    
    /**
     * Only the key is checked here because a primitive value cannot be null; the int is boxed as
     * an Integer before it is stored.
     */
    public static final void setValue(Vector pVector, String pKey, int pValue)
    {
        if (pKey != null)
        {
            Integer lSettingValue = new Integer(pValue);
            SettingPath lSettingPath = getSettingPath(pKey);
            pVector.add(new SettingDescription(lSettingPath, lSettingValue));
        }
        else
        {
            Log.logWarning(selfClass == null?selfClass = classForName(
            "com.syveno.library.jni_helpers.SettingSetWriter"):selfClass,
                                         "SettingSetWriter.class received a "+
                                         "null key from the DLL");
        }
    }
    
    /**
     * Works like the int overload but stores a Long. The overload the caller picks decides the
     * stored type, so a value of 5 stays an Integer while 5L becomes a Long, even though the
     * number is the same.
     */
    public static final void setValue(Vector pVector, String pKey, long pValue)
    {
        if (pKey != null)
        {
            Long lSettingValue = new Long(pValue);
            SettingPath lSettingPath = getSettingPath(pKey);
            pVector.add(new SettingDescription(lSettingPath, lSettingValue));
        }
        else
        {
            Log.logWarning(selfClass == null?selfClass = classForName(
            "com.syveno.library.jni_helpers.SettingSetWriter"):selfClass,
                                         "SettingSetWriter.class received a "+
                                         "null key from the DLL");
        }
    }
    
    /**
     * Works the same way, but the value is boxed as a Float.
     */
    public static final void setValue(Vector pVector, String pKey, float pValue)
    {
        if (pKey != null)
        {
            Float lSettingValue = new Float(pValue);
            SettingPath lSettingPath = getSettingPath(pKey);
            pVector.add(new SettingDescription(lSettingPath, lSettingValue));
        }
        else
        {
            Log.logWarning(selfClass == null?selfClass = classForName(
            "com.syveno.library.jni_helpers.SettingSetWriter"):selfClass,
                                         "SettingSetWriter.class received a "+
                                         "null key from the DLL");
        }
    }
    
    /**
     * Works the same way, but the value is boxed as a Double.
     */
    public static final void setValue(Vector pVector, String pKey, double pValue)
    {
        if (pKey != null)
        {
            Double lSettingValue = new Double(pValue);
            SettingPath lSettingPath = getSettingPath(pKey);
            pVector.add(new SettingDescription(lSettingPath, lSettingValue));
        }
        else
        {
            Log.logWarning(selfClass == null?selfClass = classForName(
            "com.syveno.library.jni_helpers.SettingSetWriter"):selfClass,
                                         "SettingSetWriter.class received a "+
                                         "null key from the DLL");
        }
    }

    /**
     * Sets width and pattern for pens pFirst to pLast in the monochrome pen collection, creating
     * that collection entry if the Vector has none. The create branch appends a new entry, and the
     * update branch rewrites the existing one at its index.
     */
    public static final void setPenSet(Vector pVector, int pFirst, int pLast,
                                       int pPattern, float pWdith)
    {
        try
        {
            // The lookup path is PenMode with MonochromePens nested under it. indexOf compares
            // paths with equals, so this must match exactly the path used when the entry was first
            // added.
            SettingPath lPenModeSettingPath =
                new SettingPath(penModeClass == null?penModeClass =
                classForName("com.syveno.setting_module.pens.PenMode") :
                penModeClass);
            SettingPath lMonochromePensSettingPath =
                new SettingPath(lPenModeSettingPath, monochromePensClass == null?
                monochromePensClass = classForName("com.syveno.setting_module.pens." +
                "MonochromePens") : monochromePensClass);

            // A result of -1 means no monochrome pen entry exists yet, so the first branch builds
            // one; any other index leads to the update branch.
            int lIndexOfSetting = indexOf(pVector, lMonochromePensSettingPath);
            if (lIndexOfSetting == -1)
            {
                // These three settings become the collection's defaults through
                // setDefaultPenSettings, and clones of them become the per-range values further
                // on.
                ASetting lPenWidthSetting = ASetting.createSetting(
                    penWidthClass == null?penWidthClass=classForName(
                    "com.syveno.setting_module.pens.PenWidth"):penWidthClass,
                              new FloatValueRange(),
                              3);
                ASetting lPenPatternSetting = ASetting.createSetting(
                    penPatternClass == null?penPatternClass = classForName(
                    "com.syveno.setting_module.pens.PenPattern"):penPatternClass,
                              new IntegerValueRange(),
                              3);
                ASetting lPenStatusSetting = ASetting.createSetting(
                    penStatusClass == null?penStatusClass = classForName(
                    "com.syveno.setting_module.pens.PenStatus"):penStatusClass,
                              new EnumeratedValueRange(),
                              0);
                ASetting[] lDefaultPenSettings = new ASetting[]{lPenWidthSetting,
                                                                lPenPatternSetting,
                                                                lPenStatusSetting};
 
                // The collection is given its defaults before any range is set, so that pens
                // outside pFirst..pLast have settings to fall back on.
                PenCollection lNewPens = new PenCollection();
                lNewPens.setDefaultPenSettings(lDefaultPenSettings);
                
                // setValue is applied to clones, not to the instances already handed to
                // setDefaultPenSettings. Changing the originals here would be changing the very
                // objects the collection was given as defaults.
                lPenWidthSetting = (ASetting)lPenWidthSetting.clone();
                lPenWidthSetting.setValue(new Float(pWdith));
                lPenPatternSetting = (ASetting)lPenPatternSetting.clone();
                lPenPatternSetting.setValue(new Integer(pPattern));
                // The status clone is given no new value, so it keeps what createSetting gave it.
                lPenStatusSetting = (ASetting)lPenStatusSetting.clone();
                
                lDefaultPenSettings = new ASetting[]{lPenWidthSetting,
                                                     lPenPatternSetting,
                                                     lPenStatusSetting};
                // The range settings are applied to a clone of the collection, and that clone is
                // the object appended to the Vector.
                lNewPens = (PenCollection)lNewPens.clone();
                // The Range is built straight from the two arguments; for example, pFirst 1 and
                // pLast 4 apply the width and pattern to pens 1 through 4.
                lNewPens.setPenSetting(new Range(pFirst, pLast),
                                       lDefaultPenSettings);
                pVector.add(new SettingDescription(lMonochromePensSettingPath,
                                                   lNewPens));
            }
            else
            {
                // In the update branch the settings are created fresh and given their values
                // directly. They are not shared with any defaults array, so no cloning is done.
                ASetting lPenWidthSetting = ASetting.createSetting(
                    penWidthClass == null?penWidthClass=classForName(
                    "com.syveno.setting_module.pens.PenWidth"):penWidthClass,
                              new FloatValueRange(),
                              3);
                lPenWidthSetting.setValue(new Float(pWdith));                 
                ASetting lPenPatternSetting = ASetting.createSetting(
                    penPatternClass == null?penPatternClass = classForName(
                    "com.syveno.setting_module.pens.PenPattern"):penPatternClass,
                              new IntegerValueRange(),
                              3);
                lPenPatternSetting.setValue(new Integer(pPattern));
                ASetting lPenStatusSetting = ASetting.createSetting(
                    penStatusClass == null?penStatusClass = classForName(
                    "com.syveno.setting_module.pens.PenStatus"):penStatusClass,
                              new EnumeratedValueRange(),
                              0);
                ASetting[] lDefaultPenSettings = new ASetting[]{lPenWidthSetting,
                                                                lPenPatternSetting,
                                                                lPenStatusSetting};
                // The entry found at this index must hold a PenCollection, or the cast throws a
                // ClassCastException, which the SettingException handler does not catch.
                PenCollection lPens = (PenCollection)((SettingDescription)
                    pVector.get(lIndexOfSetting)).getSettingValue();
                lPens.setPenSetting(new Range(pFirst, pLast),
                                    lDefaultPenSettings);
                // Setting the entry at the same index keeps the Vector's order and avoids adding a
                // duplicate entry for the monochrome path.
                pVector.set(lIndexOfSetting, new SettingDescription(
                            lMonochromePensSettingPath, lPens));
            }
        }
        catch(SettingException pException)
        {
            // Failures reported as SettingException by createSetting, setValue or setPenSetting
            // are logged here, and the method then returns normally.
            Log.logWarning(selfClass == null?selfClass = classForName(
            "com.syveno.library.jni_helpers.SettingSetWriter"):selfClass,
                                               pException.toString()+" in " +
                                               "SettingSetWriter.class when " +
                                               "decoding pens");
        }
    }
    
    public static final void deletePens(Vector pVector)
    {
        
    }
    
    // The key is a newline separated list of class names below com.syveno.setting_module
    private static final SettingPath getSettingPath(String pKey)
    {
        // Starting from null lets the first token become the root path, with each later token
        // nested under it.
        SettingPath lSettingPath = null;
        // Tokens are class names relative to com.syveno.setting_module, and each one nests under the
        // path built from the tokens before it. For example, "pens.PenMode\npens.ColorPens" gives
        // a ColorPens path inside PenMode. Consecutive newlines produce no empty token. A key with
        // no tokens returns null.
        StringTokenizer lTokenizer = new StringTokenizer(pKey, "\n", false);
        // The token count is read once before the loop, and that count drives how many times
        // nextToken is called.
        int i = lTokenizer.countTokens();
        try
        {
            for (;i > 0; i--)
            {
                // Each token gets the package prefix; for example, "pens.PenWidth" loads
                // com.syveno.setting_module.pens.PenWidth.
                Class lClass = Class.forName(
                    "com.syveno.setting_module."+lTokenizer.nextToken());
                if (lSettingPath == null)
                {
                    lSettingPath = new SettingPath(lClass);
                }
                else
                {
                    lSettingPath = new SettingPath(lSettingPath, lClass);
                }
            }
        }
        catch(ClassNotFoundException pException)
        {
            // an unknown class ends the path built so far
        }
        // The result is null when the key has no tokens or the first class cannot be found;
        // otherwise it is the deepest path built.
        return lSettingPath;
    }
    
    /**
     * Returns the index of the first entry whose path equals pSettingPath, or -1 if no entry
     * matches. Every element is cast to SettingDescription, so an element of any other type throws
     * a ClassCastException.
     */
    private static final int indexOf(Vector pVector, SettingPath pSettingPath)
    {
        int i = -1;
        int j = pVector.size();
        // The loop condition also tests i, so the scan stops at the first match; with duplicate
        // paths, the lowest index is the one returned.
        for (int k = 0; k < j && i == -1; k++)
        {
            SettingDescription lSettingDescription =
                (SettingDescription)pVector.get(k);
            SettingPath lSettingPath = lSettingDescription.getSettingPath();
            // The call is made on the stored path, so an entry whose path is null throws a
            // NullPointerException here.
            if (lSettingPath.equals(pSettingPath))
            {
                i = k;
            }
        }
        return i;
    }
    
    /**
     * Works like setPenSet, but it also sets each pen's status from pStatus, and an active status
     * can add a monochrome colour mode. The status string is compared with equals on pStatus
     * itself, so a null pStatus throws a NullPointerException, which the SettingException handler
     * does not catch.
     */
    public static final void setMonochromePenSet(Vector pVector, int pFirst,
                                                 int pLast, int pPattern,
                                                 float pWidth, String pStatus)
    {
        try
        {
            SettingPath lPenModeSettingPath =
                new SettingPath(penModeClass == null?penModeClass =
                classForName("com.syveno.setting_module.pens.PenMode") :
                penModeClass);
            SettingPath lMonochromePensSettingPath =
                new SettingPath(lPenModeSettingPath, monochromePensClass == null?
                monochromePensClass = classForName("com.syveno.setting_module.pens." +
                "MonochromePens") : monochromePensClass);

            int lIndexOfSetting = indexOf(pVector, lMonochromePensSettingPath);
            if (lIndexOfSetting == -1)
            {
                ASetting lPenWidthSetting = ASetting.createSetting(
                    penWidthClass == null?penWidthClass=classForName(
                    "com.syveno.setting_module.pens.PenWidth"):penWidthClass,
                              new FloatValueRange(),
                              3);
                ASetting lPenPatternSetting = ASetting.createSetting(
                    penPatternClass == null?penPatternClass = classForName(
                    "com.syveno.setting_module.pens.PenPattern"):penPatternClass,
                              new IntegerValueRange(),
                              3);
                ASetting lPenStatusSetting = ASetting.createSetting(
                    penStatusClass == null?penStatusClass = classForName(
                    "com.syveno.setting_module.pens.PenStatus"):penStatusClass,
                              new EnumeratedValueRange(),
                              3);
                
                
                ASetting[] lDefaultPenSettings = new ASetting[]{lPenWidthSetting,
                                                                lPenPatternSetting,
                                                                lPenStatusSetting};
 
                PenCollection lNewPens = new PenCollection();
                lNewPens.setDefaultPenSettings(lDefaultPenSettings);
                
                lPenWidthSetting = (ASetting)lPenWidthSetting.clone();
                lPenWidthSetting.setValue(new Float(pWidth));
                lPenPatternSetting = (ASetting)lPenPatternSetting.clone();
                lPenPatternSetting.setValue(new Integer(pPattern));
                lPenStatusSetting = (ASetting)lPenStatusSetting.clone();
                
                // Only the exact strings "STATUS_ACTIVE" and "STATUS_HIDDEN" change the status;
                // any other text leaves the cloned status at its created value.
                if (pStatus.equals("STATUS_ACTIVE"))
                {
                	lPenStatusSetting.setValue(PenStatus.PEN_STATUS_ACTIVE);
                	// The colour-mode entry is added before the monochrome pens entry is appended.
                	// If a later step throws, that colour-mode entry stays in the Vector.
                	adaptPenColorModeToMonochrome(pVector,lPenModeSettingPath);
                }
                else if (pStatus.equals("STATUS_HIDDEN"))
                {
                	lPenStatusSetting.setValue(PenStatus.PEN_STATUS_HIDDEN);
                }
                
                lDefaultPenSettings = new ASetting[]{lPenWidthSetting,
                                                     lPenPatternSetting,
                                                     lPenStatusSetting};
                lNewPens = (PenCollection)lNewPens.clone();
                lNewPens.setPenSetting(new Range(pFirst, pLast),
                                       lDefaultPenSettings);
                pVector.add(new SettingDescription(lMonochromePensSettingPath,
                                                   lNewPens));
            }
            else
            {
                ASetting lPenWidthSetting = ASetting.createSetting(
                    penWidthClass == null?penWidthClass=classForName(
                    "com.syveno.setting_module.pens.PenWidth"):penWidthClass,
                              new FloatValueRange(),
                              3);
                lPenWidthSetting.setValue(new Float(pWidth));                 
                ASetting lPenPatternSetting = ASetting.createSetting(
                    penPatternClass == null?penPatternClass = classForName(
                    "com.syveno.setting_module.pens.PenPattern"):penPatternClass,
                              new IntegerValueRange(),
                              3);
                lPenPatternSetting.setValue(new Integer(pPattern));
                ASetting lPenStatusSetting = ASetting.createSetting(
                    penStatusClass == null?penStatusClass = classForName(
                    "com.syveno.setting_module.pens.PenStatus"):penStatusClass,
                              new EnumeratedValueRange(),
                              0);
                // The update branch applies the same status mapping, and it adds the same colour
                // mode when the status is active.
                if (pStatus.equals("STATUS_ACTIVE"))
                {
                	lPenStatusSetting.setValue(PenStatus.PEN_STATUS_ACTIVE);
                	adaptPenColorModeToMonochrome(pVector,lPenModeSettingPath);
                }
                else if (pStatus.equals("STATUS_HIDDEN"))
                {
                	lPenStatusSetting.setValue(PenStatus.PEN_STATUS_HIDDEN);
                }

                ASetting[] lDefaultPenSettings = new ASetting[]{lPenWidthSetting,
                                                                lPenPatternSetting,
                                                                lPenStatusSetting};
                PenCollection lPens = (PenCollection)((SettingDescription)
                    pVector.get(lIndexOfSetting)).getSettingValue();
                lPens.setPenSetting(new Range(pFirst, pLast),
                                    lDefaultPenSettings);
                pVector.set(lIndexOfSetting, new SettingDescription(
                            lMonochromePensSettingPath, lPens));
            }
        }
        catch(SettingException pException)
        {
            Log.logWarning(selfClass == null?selfClass = classForName(
            "com.syveno.library.jni_helpers.SettingSetWriter"):selfClass,
                                               pException.toString()+" in " +
                                               "SettingSetWriter.class when " +
                                               "decoding pens");
        }
    }
    
   
	/**
	 * Uses indexOf to look for the PenMode/PenColorMode path and never replaces an entry that is
	 * already there. A colour mode set earlier, such as COLOR from setColorPenSet, therefore stays
	 * in effect.
	 */
	private static void adaptPenColorModeToMonochrome(Vector pVector, SettingPath pModePath)
	{
        // The path built here matches lColorModeSettingPath in setColorPenSet, so the two methods
        // find each other's entries.
        SettingPath lColorModeSettingPath =
			 new SettingPath(pModePath, penColorModeClass == null?penColorModeClass = classForName(
             "com.syveno.setting_module.pens.PenColorMode") : penColorModeClass);
		 
	     // add the monochrome color mode only if no color mode setting exists yet
	 	 if (-1 == indexOf(pVector, lColorModeSettingPath))
	 	 {
	 		 pVector.addElement(new SettingDescription(lColorModeSettingPath,PenColorMode.MONOCHROME_MODE));
	 	 }
		
	}
	 
    /**
     * Sets width, colour mode and RGB colour for pens pFirst to pLast in the colour pen
     * collection, which sits under PenMode/ColorPens. A separate PenColorMode entry is then
     * appended according to pColorMode, and it is added each time without checking whether one
     * already exists.
     */
    public static final void setColorPenSet(Vector pVector, int pFirst,
                                                 int pLast,
                                                 float pWidth,
                                                 String pColorMode,
                                                 int pPenRed,
                                                 int pPenGreen,
                                                 int pPenBlue)
    {
        try
        {
            SettingPath lPenModeSettingPath =
                new SettingPath(penModeClass == null?penModeClass =
                classForName("com.syveno.setting_module.pens.PenMode") :
                penModeClass);
            SettingPath lColorPensSettingPath =
                new SettingPath(lPenModeSettingPath, colorPensClass == null?
                colorPensClass = classForName("com.syveno.setting_module.pens." +
                "ColorPens") : colorPensClass);
            // This path is not looked up with indexOf here. It only labels the colour-mode entries
            // appended after the pens are stored.
            SettingPath lColorModeSettingPath =
                new SettingPath(lPenModeSettingPath, penColorModeClass == null?
                penColorModeClass = classForName("com.syveno.setting_module.pens." +
                "PenColorMode") : penColorModeClass);
    

            int lIndexOfSetting = indexOf(pVector, lColorPensSettingPath);
            if (lIndexOfSetting == -1)
            {
                ASetting lPenWidthSetting = ASetting.createSetting(
                    penWidthClass == null?penWidthClass=classForName(
                    "com.syveno.setting_module.pens.PenWidth"):penWidthClass,
                              new FloatValueRange(),
                              3);
                ASetting lPenColorModeSetting = ASetting.createSetting(
                    penColorModeClass == null?penColorModeClass = classForName(
                    "com.syveno.setting_module.pens.PenColorMode"):penColorModeClass,
                              new EnumeratedValueRange(),
                              3);
                // The colour setting's range is built around a default RGBValue, and each pen in
                // the range later gets the specific red, green and blue passed in.
                ASetting lPenColorSetting = ASetting.createSetting(
                    penColorClass == null?penColorClass = classForName(
                    "com.syveno.setting_module.pens.PenColor"):penColorClass,
                              new RGBValueRange( new RGBValue()),
                              3);
                
                
                ASetting[] lDefaultPenSettings = new ASetting[]{lPenWidthSetting,
                                                                lPenColorModeSetting,
                                                                lPenColorSetting};
 
                PenCollection lNewPens = new PenCollection();
                lNewPens.setDefaultPenSettings(lDefaultPenSettings);
                
                lPenWidthSetting = (ASetting)lPenWidthSetting.clone();
                lPenWidthSetting.setValue(new Float(pWidth));
                lPenColorModeSetting = (ASetting)lPenColorModeSetting.clone();
                // Every pen in the range gets COLOR_MODE whatever pColorMode says; pColorMode only
                // decides the separate entry appended after the pens.
                lPenColorModeSetting.setValue(PenColorMode.COLOR_MODE);
                lPenColorSetting = (ASetting)lPenColorSetting.clone();
                // The three integers pass straight into RGBValue; for example, 255, 0, 0 gives
                // each pen in pFirst..pLast that colour.
                lPenColorSetting.setValue(new RGBValue(pPenRed,pPenGreen,pPenBlue));
                
                lDefaultPenSettings = new ASetting[]{lPenWidthSetting,
                									 lPenColorModeSetting,
                									 lPenColorSetting};
            	lNewPens = (PenCollection)lNewPens.clone();
            	lNewPens.setPenSetting(new Range(pFirst, pLast),
            						   lDefaultPenSettings);
            	
            	// The pens entry is appended first, so in the Vector it comes before the
            	// colour-mode entry added below.
            	SettingDescription lSettingDescription = new SettingDescription(lColorPensSettingPath,lNewPens);
            	pVector.add(lSettingDescription);
                // "MONOCHROME" and "COLOR" are compared exactly, with equals on pColorMode, so a
                // null pColorMode throws here and is caught by the Throwable handler.
                if (pColorMode.equals("MONOCHROME"))
                {
                	lSettingDescription = new SettingDescription(lColorModeSettingPath,PenColorMode.MONOCHROME_MODE);
                }
                else if (pColorMode.equals("COLOR"))
                {
                	lSettingDescription = new SettingDescription(lColorModeSettingPath,PenColorMode.COLOR_MODE);
                }
                pVector.add(lSettingDescription);
            }
            else
            {
                ASetting lPenWidthSetting = ASetting.createSetting(
                    penWidthClass == null?penWidthClass=classForName(
                    "com.syveno.setting_module.pens.PenWidth"):penWidthClass,
                              new FloatValueRange(),
                              3);
                lPenWidthSetting.setValue(new Float(pWidth));                 
                ASetting lPenColorModeSetting = ASetting.createSetting(
                    penColorModeClass == null?penColorModeClass = classForName(
                    "com.syveno.setting_module.pens.PenColorMode"):penColorModeClass,
                              new EnumeratedValueRange(),
                              3);


                ASetting lPenColorSetting = ASetting.createSetting(
                    penColorClass == null?penColorClass = classForName(
                    "com.syveno.setting_module.pens.PenColor"):penColorClass,
                              new RGBValueRange(new RGBValue()),
                              3);

                // Here the values are set on the freshly created settings, with no cloning, just
                // as in the update branches of the monochrome methods.
                lPenColorModeSetting.setValue(PenColorMode.COLOR_MODE);
                lPenColorSetting.setValue(new RGBValue(pPenRed,pPenGreen,pPenBlue));
                ASetting[] lDefaultPenSettings = new ASetting[]{lPenWidthSetting,
                                                                lPenColorModeSetting,
                                                                lPenColorSetting};
                PenCollection lPens = (PenCollection)((SettingDescription)
                    pVector.get(lIndexOfSetting)).getSettingValue();
                lPens.setPenSetting(new Range(pFirst, pLast),
                                    lDefaultPenSettings);
                SettingDescription lSettingDescription = new SettingDescription(lColorPensSettingPath, lPens);
            	// The updated collection replaces the old entry at its index, so the ColorPens
            	// path still appears only once.
            	pVector.set(lIndexOfSetting, lSettingDescription);
                if (pColorMode.equals("MONOCHROME"))
                {
                	lSettingDescription = new SettingDescription(lColorModeSettingPath,PenColorMode.MONOCHROME_MODE);
                }
                else if (pColorMode.equals("COLOR"))
                {
                	lSettingDescription = new SettingDescription(lColorModeSettingPath,PenColorMode.COLOR_MODE);
                }
                // Unlike the pens entry, the colour-mode entry is always appended. Repeated calls
                // add more PenColorMode entries, and indexOf returns only the earliest one.
                pVector.add(lSettingDescription);
            }
        }
        catch(SettingException pException)
        {
            Log.logWarning(selfClass == null?selfClass = classForName(
            "com.syveno.library.jni_helpers.SettingSetWriter"):selfClass,
                                               pException.toString()+" in " +
                                               "SettingSetWriter.class when " +
                                               "decoding pens");
        }
        catch(Throwable pThrowable)
        {
            // This handler logs any other Throwable, including the NoClassDefFoundError that
            // classForName raises and runtime exceptions from the steps above, so none of them
            // leave this method.
            Log.logWarning(selfClass == null?selfClass = classForName(
            "com.syveno.library.jni_helpers.SettingSetWriter"):selfClass,
                                               pThrowable.toString()+" in " +
                                               "SettingSetWriter.class when " +
                                               "decoding pens");
        }
        
    }
    
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError that carries the same
     * message. Since that is an Error, the SettingException handlers in the monochrome methods let
     * it pass through to their callers.
     */
    static Class classForName(String pClassName)
    {
        try
        {
            return Class.forName(pClassName);
        }
        catch (ClassNotFoundException pExeption)
        {
            throw new NoClassDefFoundError(pExeption.getMessage());
        }
    }
    
    /**
     * These fields start as null and are filled by classForName the first time each type is
     * needed. Access is not synchronized, so two threads may both load a class, but Class.forName
     * returns the same Class object from the same loader.
     */
    static Class selfClass;
    static Class penModeClass;
    static Class monochromePensClass;
    
    static Class penWidthClass;
    static Class penPatternClass;
    static Class penStatusClass;
    
    static Class penColorModeClass;
    static Class colorPensClass;
    static Class penColorClass;
}
