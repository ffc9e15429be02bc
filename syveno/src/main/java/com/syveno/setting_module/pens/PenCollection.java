package com.syveno.setting_module.pens;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.PenCollectionException;
import com.syveno.setting_module.PenCollectionRange;
import com.syveno.setting_module.Range;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Collection of pen setting per specified range.
*/
public class PenCollection implements Cloneable, Serializable
{
    /** Highest number of pens handled when rebuilding the collection. */
    private static final int MAX_PEN_NUMBER = 1000;

    /** Ranges defining the collection. */
    private Vector   mPenRanges    = new Vector(1, 5);
    /** Pen settings per range defining the collection. */
    private Vector   mPenSettings  = new Vector(1, 5);
    /** Default pen settings for new ranges. */
    private ISetting[] mDefaultPenSettings;

  /**
    Gets the ranges defining the collection.

    @return an enumeration of ranges (of <code>Range</code>) that
            compose the collection. The last range returned is the one 
            corresponding to the highest available pen number.
  */
  public Enumeration getRanges()
  {
    // Ranges stay sorted by ascending pen number because every rebuild scans pens upward from the
    // lowest. mPenRanges and mPenSettings stay parallel, index for index.
    return mPenRanges.elements();
  }
  /** __________________________________________________________________________
      Specifies a pen setting for a specific range of pen number.

      @param range pen range cover by new specified pen settings.
      @param penSettings pen setting new to set over the range. They are
                         the same for every pen.
  */
  public void setPenSetting(Range range, ISetting[] penSettings)
  {
    // Rebuilds the whole collection. Each pen number is mapped to its settings array, the new
    // range overwrites its pens, and then adjacent pens with equal settings are merged again.
    // Example: [0-9]=A followed by setPenSetting([3-5], B) gives [0-2]=A, [3-5]=B, [6-9]=A.
    Integer intObj;         // Integer Object to access range table.
    Hashtable hashTable = new Hashtable(MAX_PEN_NUMBER);
    getRanges();
    Range[] rangeList = new Range[MAX_PEN_NUMBER];
    
    // first, assigns the old collection into a hashtable
    for (int i = 0; i < getNumberOfRanges(); i++)
    {
      // accesses a range.
      rangeList[i] = getRangeAt(i);

      // accesses all the pen numbers in the range.
      for (int j = rangeList[i].getMin(); j <= rangeList[i].getMax(); j++)
      {
        intObj = new Integer(j);
        // Every pen of a range maps to the same array instance, not a copy.
        hashTable.put(intObj, getPenSettingAt(i));
      }
    }
    // second, assigns the new settings over the range
    for (int i = range.getMin(); i <= range.getMax(); i++)
    {
      intObj = new Integer(i);

      // put replaces any earlier mapping, so the new settings win on overlapping pens. A range
      // whose min is above its max adds nothing.
      hashTable.put(intObj, penSettings);
    }
    // rebuilds the new collection of ranges and settings
    reorderCollection(hashTable); 
  }
    /** __________________________________________________________________________
     * Returns the pen settings array for the range specified by its index.
     * 
     * @param rangeIndex range index
     * @return Pen settings array for the range specified.
     */
    public ISetting[] getPenSettingAt(int rangeIndex)
    {
      // Returns the stored array itself, so changes made through it alter the collection. A bad
      // index throws ArrayIndexOutOfBoundsException.
      return (ISetting[]) mPenSettings.elementAt(rangeIndex); 
    }
    
    /** __________________________________________________________________________
     * Returns the range specified by its index.
     * 
     * @param rangeIndex range index
     * @return Range specified.
     */
    public Range getRangeAt(int rangeIndex)
    {
      return (Range) mPenRanges.elementAt(rangeIndex);
    }

    /** __________________________________________________________________________
     * Returns the number of pen ranges the collection contains.
     * 
     * @return number of ranges.
     */
    public int getNumberOfRanges()
    {
      return mPenRanges.size();
    }

  /**
     Gets the pen setting for a specific range.
     Gets only one setting for a given range
     (ie the same for whole set of pen in range)

     * @param rangeIndex index of the range for which the pen setting is
     *                   set.
     * @param settingClass class of the setting to retrieve.
     * @return pen setting for the range.
     * @throws PenCollectionException if the given setting is not part of
     *                                the collection
  */
  public ISetting getPenSettingAt(int rangeIndex, Class settingClass)
  throws PenCollectionException
  {
    // Gets setting array first
    ISetting[] penSettings = getPenSettingAt(rangeIndex);  

    // var that will be returned...
    ISetting myPenSetting = null;

    // For all setting of the setting array...
    for(int iSetting = 0; iSetting < penSettings.length; iSetting++)
    {
      // compare setting class with given class
      if(penSettings[iSetting] != null && penSettings[iSetting].getClass().equals( settingClass ) )
      {
        // and store it if eq
        myPenSetting = penSettings[iSetting];
      }
    }

    // if myPenSetting is null...
    if(myPenSetting == null)
    {
      // Reached when no non-null entry has exactly settingClass; subclasses do not match. When
      // several entries share the class, the last one wins.
      throw new PenCollectionException( PenCollectionException.UNSUPPORTED_PEN_SETTING );
    }
    else
    {
      // return myPenSetting
      return myPenSetting;
    }
  }



        /**     __________________________________________________________________________
     * Returns (only one of the) pen settings in the given range.
     *
     * @param range range for which the pen settings are retrieved.
     *              Range must be one of the ranges defined by the collection
     * @param settingClass class of the setting to retrieve.
     * @return pen settings for the range.
     * @throws PenCollectionException if the given setting is not part of
     *                                the collection
     */
  public ISetting getPenSettingAt(Range range, Class settingClass) throws PenCollectionException
  {
    // The range must equal a stored range as a whole; a range that only lies inside a stored one
    // is not found. A missing range raises an unchecked IllegalArgumentException, while a missing
    // setting raises the checked PenCollectionException.
    int rangeIndex = -1;
    for (int i = 0; i < mPenRanges.size() && rangeIndex==-1; i++)
    {
      if(range.equals(mPenRanges.elementAt(i)))
      {
        rangeIndex=i;
      }
    }
    if(rangeIndex!=-1)
      return getPenSettingAt( rangeIndex, settingClass);
    else
      throw new IllegalArgumentException(range.toString());
  }
  
  /** __________________________________________________________________________
     * Checks if the collection is empty.
     *
     * @return <code>true</code> if the collection is empty,
     *         <code>false</code> otherwise.
   */
  public boolean isEmpty()
  {
      if( getNumberOfRanges()==0 )
      {
          return true;
      }
      else
      {
          return false;
      }
  }

	/**
	 * __________________________________________________________________________ Checks
	 * if the collection is equal to the specified collection.<BR>
	 * This determination is based on the comparison of the <B>instances </B>(NOT
	 * the pointers) of the ranges and types.<BR>
	 * <BR>
	 * For example, this method will return <code>true</code> if: <BR>
	 * - this range is : a[0-2] b[3-10] <BR>
	 * - range received is : a'[0-2] b'[3-10] <I> (that is
         * <code>a.equals(a')</code> and ( <code>b.equals(b')</code>)</I><BR>
	 * <BR>
	 * <BR>
	 *
	 * @param obj object to compare with.
	 * @return <code>true</code> if the <code>Object</code> passed and this
	 *         are equal.
     */
    public boolean equals(Object obj)
    {
        // Ranges and settings arrays are compared pairwise by index, so order matters. Arrays must
        // have equal length and equal entries. Default pen settings take no part in the
        // comparison.
        boolean res = obj instanceof PenCollection;

        if (res)
        {
            PenCollection penCollection = (PenCollection) obj;
        	
            int numRanges = mPenRanges.size();
            res = numRanges == penCollection.mPenRanges.size();
        	
            for (int i = 0; i < numRanges && res; i++)
                res = mPenRanges.elementAt(i).equals(penCollection.mPenRanges
                        .elementAt(i));
            
            for (int i = 0; i < numRanges && res; i++)
            {
                ISetting[] penSettings_1 = (ISetting[]) mPenSettings
                        .elementAt(i);
                ISetting[] penSettings_2 = (ISetting[]) penCollection.mPenSettings
                        .elementAt(i);
                res = penSettings_1.length == penSettings_2.length;
                for (int j = 0; j < penSettings_1.length && res; j++)
                {
                    res = penSettings_1[j].equals(penSettings_2[j]);
                }
            }
        }
        return res;
    }

  /**
    Removes the pen settings at the given index.

    @param rangeIndex index of the pen range / pen settings to remove.
  */
  public void removePenSettingsAt(int rangeIndex)
  {
    // Both vectors lose the same index, so ranges and settings stay paired. Neighbouring ranges
    // are not merged afterwards.
    mPenRanges.removeElementAt(rangeIndex);
    mPenSettings.removeElementAt(rangeIndex);
  }
  
  /** __________________________________________________________________________
   * Gets the default pen setting for a new range.
   * 
   * @return ISetting[] the default pen setting.
   * @throws PenCollectionException if default pen setting is not set.
   */
  public ISetting[] getDefaultPenSettings() throws PenCollectionException
  {
    if (mDefaultPenSettings == null)
    {
      throw new PenCollectionException(PenCollectionException.DEFAULT_NOT_DEFINED);
    }
    return mDefaultPenSettings;
  }

  /** __________________________________________________________________________
   * Set the default pen setting.
   * 
   * @param defaultPenSettings default pen setting.
   */
  public void setDefaultPenSettings(ISetting[] defaultPenSettings)
  {
    // Keeps the caller's array rather than a copy, so later changes to it show through.
    mDefaultPenSettings = defaultPenSettings;
  }
  
    /** __________________________________________________________________________
     * Gets the default pen setting of the given setting class.
     * @param settingClass class of the setting
     * @return the setting
     * @throws PenCollectionException if default pen setting is not set.
     */
  public ISetting getDefaultPenSetting(Class settingClass)
      throws PenCollectionException
  {
      // Same matching as getPenSettingAt: exact class only, null entries skipped, and the last
      // match wins.
      ISetting[] penSettings = getDefaultPenSettings();
        // return value
      ISetting defaultPenSetting = null;

      for (int i = 0; i < penSettings.length; i++)
      {
        if ( penSettings[i] != null && 
             penSettings[i].getClass().equals(settingClass) )
        {
          defaultPenSetting = penSettings[i];
        }
      }

      if (defaultPenSetting == null)
      {
        throw new PenCollectionException(
                               PenCollectionException.UNSUPPORTED_PEN_SETTING);
      }

    
    return defaultPenSetting;
  }
  
  /** __________________________________________________________________________
    Checks if the range asked is defined in this collection.

    * @param range range of pens checked
    * @return <code>true</code> if at least one pen of the range is defined in
    *         this collection, <code>false</code> otherwise.
  */
  public boolean isRangeDefined(Range range)
  {
    Enumeration collectionRanges = getRanges(); 
    // if range is inside the range of the collection, found is true.
    boolean found = false;
    while (collectionRanges.hasMoreElements())
    {
      // Relies on Range.contains and does not stop early. The result is true if any stored range
      // contains the given one.
      if ( ((Range) collectionRanges.nextElement()).contains(range))
      {
        found = true;
      }
    }
    return found;
  }


    /** __________________________________________________________________________
     * Gets first available pen range in the collection in the given range of
     * signed pen settings.
     * 
     * @param penCollection pen collection analyzed.
     * @param allowedRange range indicating available pen number for the signed pen.
     * @return first empty range.
     * @throws PenCollectionException if no pen range is available.
     */
  public static Range getFirstAvailableRange(PenCollection penCollection, PenCollectionRange allowedRange) throws PenCollectionException
  {
    // index of the first and last signed pens
    int firstPenIndex;
    int lastPenIndex;

    // The loop condition assigns firstAvailRange before any test, so on exit it holds the pen that
    // ended the loop: either the first undefined pen from the minimum up, or lastPenIndex + 1 once
    // every allowed pen is defined. Example: min 0, max 2, with pens 0-2 defined, throws COLLECTION_FULL.
    firstPenIndex = allowedRange.getMinIndex();
    lastPenIndex = allowedRange.getMaxIndex();

    // first available range
    Range firstAvailRange = null;

    // stops at the first pen number not defined in the collection.
    for (int i = firstPenIndex; penCollection.isRangeDefined(
            firstAvailRange = new Range(i)) && (i <= lastPenIndex)  ; i++)
    {
      firstAvailRange = new Range(i);
    }
    if (firstAvailRange == null || firstAvailRange.getMin() > lastPenIndex)
    {
      throw new PenCollectionException(PenCollectionException.COLLECTION_FULL);
    }
    return firstAvailRange;
  }
  
  /** __________________________________________________________________________
   * States whether there is no more pen range availble of not.
   * 
   * @param penCollection pen collection analyzed.
   * @return always <code>true</code>.
   */
  public static boolean isFull(PenCollection penCollection)
  {
    boolean isFull = true;

    return isFull;
  }

    /** __________________________________________________________________________
     * Clonable interface implementation.
     * 
     * @return clone of the object.
     */
    public Object clone()
    {
        // Deep copy: each range and every entry of each settings array is cloned, so editing the
        // clone never touches this collection. Each array entry is cloned, so entries must be
        // non-null.
        try
        {
            // Object clone
            PenCollection myPenCollection = 
                (PenCollection) super.clone();

            // clone pen ranges --------------------------------------
            myPenCollection.mPenRanges = new Vector(1, 5);
            for (Enumeration ranges = mPenRanges.elements(); ranges.hasMoreElements();)
            {
                // Gets next range in list
                Range range = (Range) ranges.nextElement();
    
                // Clone range - fill myPenCollection clone ranges
                Range myRange = (Range) range.clone();
                myPenCollection.mPenRanges.addElement(myRange);
            }
    
            // clone pen settings ----------------------------------
            myPenCollection.mPenSettings = new Vector(1, 5);
            for (Enumeration penSettings = mPenSettings.elements(); penSettings.hasMoreElements();)
            {
                // Gets next pen setting array in list
                ISetting[] penSetting = 
                    (ISetting[]) penSettings.nextElement();
    
                // Clones pen setting array - ISetting table is shallow used, so copy is mandatory.
                ISetting[] myPenSetting = 
                    penSetting.clone();
                for (int i = 0; i < myPenSetting.length; i++)
                {
                    myPenSetting[i] = (ISetting) myPenSetting[i].clone();
                }
                // Fills myPenCollection clone penSetting table.
                myPenCollection.mPenSettings.addElement(myPenSetting);
            }
    
            // Clones default pen settings
            if (mDefaultPenSettings != null)
            {
                // Clone pen settings - ISetting table is shallow used, so copy is mandatory.
                ISetting[] myDefaultPenSettings = 
                    mDefaultPenSettings.clone();
                for (int i = 0; i < myDefaultPenSettings.length; i++)
                {
                    myDefaultPenSettings[i] = 
                        (ISetting) myDefaultPenSettings[i].clone();
                }
                myPenCollection.mDefaultPenSettings = myDefaultPenSettings;
            }
            else
            {
                myPenCollection.mDefaultPenSettings = null;
            }
    
            return myPenCollection;
        }
        catch (CloneNotSupportedException e)
        {
            // The class implements Cloneable, so super.clone() is not expected to fail. The
            // checked exception is rethrown unchecked to keep clone() without a throws clause.
            throw new RuntimeException(e.toString());
        }
    }

  /** __________________________________________________________________________
    Removes pen setting for the given pen range.

    @param range range for which the pen settings are removed, should be totally
                 defined in the collection
  */
  public void removePenSetting(Range range)
  {
    // Uses the same per-pen rebuild as setPenSetting, except that the range's pens are dropped.
    // Example: [0-9]=A minus [3-5] gives [0-2]=A and [6-9]=A. Pens of the range that were never
    // defined are ignored.
    Integer intObj;         // Integer Object to access range table.
    Hashtable hashTable = new Hashtable(MAX_PEN_NUMBER);
    getRanges();
    Range[] rangeList = new Range[MAX_PEN_NUMBER];
    
    // first, assigns the old collection into a hashtable
    for (int i = 0; i < getNumberOfRanges(); i++)
    {
      // accesses a range.
      rangeList[i] = getRangeAt(i);

      // accesses all the pen numbers in the range.
      for (int j = rangeList[i].getMin(); j <= rangeList[i].getMax(); j++)
      {
        intObj = new Integer(j);
        hashTable.put(intObj, getPenSettingAt(i));
      }
    }

    // second, removess the range.
    for (int i = range.getMin(); i <= range.getMax(); i++)
    {
      intObj = new Integer(i);

      hashTable.remove(intObj);
    }
    // rebuilds the new collection of ranges and settings if the hashTable of
    // preferences info is not empty, else, removes all the settings.
    if (!hashTable.isEmpty())
    {
      reorderCollection(hashTable); 
    }
    else
    {
      // Cleared directly because reorderCollection searches upward for the lowest pen and needs at
      // least one entry.
      mPenRanges.removeAllElements();
      mPenSettings.removeAllElements();
    }
  }

  /** __________________________________________________________________________
    Regroup hashTable into ranges with specific pen settings.

    @param hashTable hashTable built with integer into key and corresponding
                     pen settings into corresponding elements.
  */
  private void reorderCollection(Hashtable hashTable)
  {
    // Precondition: the table is non-empty, since the search for the lowest pen has no upper
    // bound. Clears both vectors and refills them in ascending pen order. After the lowest pen,
    // only pens below MAX_PEN_NUMBER are examined.
    Integer intObj;         // Integer Object to access range table.

    mPenRanges.removeAllElements();
    mPenSettings.removeAllElements();

    Range[] rangeList = new Range[MAX_PEN_NUMBER];

    // second, rebuilds the collection.
    int j = 0;                   // index to build range list.
    int i = 0;                   // counter.
    
    // Gets the first range.
    while (!hashTable.containsKey(new Integer(i)))
    {
      i++;
    }       
    // rangeList[j] is the same object stored in mPenRanges, so a later setMax on it widens the
    // stored range.
    rangeList[j] = new Range(i);
    mPenRanges.insertElementAt(rangeList[j], j);
    ISetting[] myPenSettings = (ISetting[]) hashTable.get(new Integer(i));
    mPenSettings.insertElementAt(myPenSettings, j);
    
    // gets the next ranges.
    for (i = i + 1; i < MAX_PEN_NUMBER; i++)
    {
      // checks if this number is in hashTable, and if the previous one too. If
      // some preferences are applied to the pen number then it checks if they
      // are the same as the preferences applied to the previous pen number.
      boolean equal;
      // A missing pen always ends a range, even when the settings match across the gap. Example:
      // pens 0-2 and 5-6, all with equal settings, give [0-2] and [5-6].
      if ((hashTable.containsKey(new Integer(i))) && 
          (hashTable.containsKey(new Integer(i - 1))))
      {
        equal = true;
        intObj = new Integer(i);
        Integer prevIntObj = new Integer(i - 1);
        ISetting[] myPerfTable = (ISetting[]) hashTable.get(intObj);
        ISetting[] myPrevPerfTable = (ISetting[]) hashTable.get(prevIntObj);
        // Arrays of different lengths never merge; otherwise entries are compared with equals. Equal
        // but distinct arrays therefore merge, and the merged range keeps the lowest pen's array.
        equal = myPerfTable.length == myPrevPerfTable.length;
        for (int k=0; k<(myPerfTable.length) && equal; k++)
        {
          equal = (myPerfTable[k]).equals(myPrevPerfTable[k]);
        }

        // if the preferences are identical, extend the range.
        if (equal)
          rangeList[j].setMax(i);
        // if they are not equal, a new range can be started.
        // looks for next range.
        else
        {
          // changes range index.
          j++;
          // starts a new range with the current pen number.
          rangeList[j] = new Range(i, i);
          mPenSettings.insertElementAt
                        ((ISetting[]) hashTable.get(new Integer(i)), j);
          mPenRanges.insertElementAt(rangeList[j], j);
        }
      }
      // new range, stops looking for next pen and consoledates the find range.
      else if (hashTable.containsKey(new Integer(i)))
      {
        // changes range index.
        j++;
        // starts a new range with the current pen number.
        rangeList[j] = new Range(i);
        mPenSettings.insertElementAt
                        ((ISetting[]) hashTable.get(new Integer(i)), j);
        mPenRanges.insertElementAt(rangeList[j], j);
      }
    }
  }

    /** __________________________________________________________________________
     * Checks if a range is defined and is not inside another range of the
     * collection.
     * 
     * @param range range checked. Cannot be inside range specified second below
     * @param forbiddenRange forbidden range.
     * @return <code>true</code> if at least one pen of the range is defined in
     *         this collection, <code>false</code> otherwise.
     */
  public boolean isRangeDefined(Range range, Range forbiddenRange)
  {
    // Returns false whenever range lies wholly inside forbiddenRange, without consulting the
    // collection. Otherwise falls back to isRangeDefined(range).
    boolean isDefined = true;

    if(range.getMin() >= forbiddenRange.getMin() && 
       range.getMax() <= forbiddenRange.getMax() ) 
    {
      isDefined = false;
    }
    else
    {
      isDefined = isRangeDefined(range);
    }

    return isDefined;
  }

  /**
   * Returns a string representation of the collection. Ranges are ordered from
   * lower pen numbers to higher pen numbers.
   * 
   * @return a string representation of the collection.
   */
  public String toString()
  {
    StringBuffer buff = new StringBuffer();
    // size of the tables
    int rangesSize = mPenRanges.size();
    
    if (rangesSize == 0)
    {
      // An empty collection prints this fixed text instead of an empty string.
      buff.append("NO PEN RANGE");
    }
    else
    {
      for (int i = 0; i < rangesSize; i++)
      {
        buff.append("Range ");
        buff.append(i);
        buff.append(": ");
        buff.append(((Range) mPenRanges.elementAt(i)).toString());
  
        ISetting[] settings = (ISetting[]) mPenSettings.elementAt(i);
  
        // Add associated settings
        for (int j = 0; j < settings.length; j++)
        {
          buff.append(" s[");
          buff.append(j);
          buff.append("]=");
          buff.append(settings[j].toString());
        }
        buff.append("   ");
      }
    }

    return buff.toString();
  }
}
