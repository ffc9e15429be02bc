/*
 * Abstract setting whose value is a PenCollection. setValue never stores the given collection
 * itself. It builds a new one that keeps this setting's own default pen settings, cloned. It
 * checks that every incoming range lies inside the index bounds of the value domain. For each
 * range it fills one slot per default with the incoming setting value of the same class, then adds
 * the range through setPenSetting. setToDefault and clone copy the collection, so settings never
 * share it with the domain default or with each other.
 */
package com.syveno.setting_module.pens;

import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.BadValueTypeException;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.PenCollectionException;
import com.syveno.setting_module.PenCollectionRange;
import com.syveno.setting_module.Range;
import com.syveno.setting_module.SettingException;

public abstract class Pens extends ASetting
{

  //__________________________________________________________________________

  public void setValue(Object newValue) throws SettingException,
                                               BadValueTypeException
  {

    // A setting with no value first takes a copy of the domain default. The count and classes of
    // that default's pen settings then drive the rebuild below.
    if (mValue == null)
      setToDefault();

    try
    {

      // initiate new object

      PenCollection newValuePC = new PenCollection();
      // A value that is not a PenCollection fails here with ClassCastException, which the catch
      // below does not convert.
      PenCollection valueToSet = (PenCollection)newValue;

      //////////////////////////////////////////////////////////////
      // DefaultPenSetting is controlled by the Settings
      //////////////////////////////////////////////////////////////

      // set as the same as the local value !!!!!

      ISetting[] currentDPS = ((PenCollection)mValue).
                              getDefaultPenSettings();

      // Only the counts are compared, and the classes always come from the current defaults. For
      // example, three current defaults against two incoming ones gives UNSUPPORTED_VALUE. Either
      // call throws PenCollectionException when no defaults are set.
      if (valueToSet.getDefaultPenSettings().length != currentDPS.length)
      {
        throw new SettingException(SettingException.UNSUPPORTED_VALUE);
      }

      // set default penSettings

      ISetting[] defaultPenSettings = new ISetting[currentDPS.length];

      for (int di = 0; di < currentDPS.length; di++)
      {
        defaultPenSettings[di] = (ISetting)currentDPS[di].clone();
      }

      // set the same default penSettings:
      newValuePC.setDefaultPenSettings(defaultPenSettings);

      //////////////////////////////////////////////////////////////
      // Get the range to control the accuracy
      PenCollectionRange valueDomain =
          (PenCollectionRange)getValueDomain();

      // Every incoming range must fit inside these bounds. For example, with min 0 and max 99, a
      // range 95-105 is rejected.
      int minRange = valueDomain.getMinIndex();
      int maxRange = valueDomain.getMaxIndex();
      //////////////////////////////////////////////////////////////

      int rangeNbToSet = valueToSet.getNumberOfRanges();

      // for all ranges to set
      for (int ri = 0; ri < rangeNbToSet; ri++)
      {

        // set an entry for RangeIndex
        ISetting[] penSettingToSet = new ISetting[defaultPenSettings.length];

        Range rangeToSet = valueToSet.getRangeAt(ri);
        if (rangeToSet.getMin() < minRange)
          throw new SettingException(SettingException.UNSUPPORTED_VALUE);
        if (rangeToSet.getMax() > maxRange)
          throw new SettingException(SettingException.UNSUPPORTED_VALUE);

        Range range = new Range(rangeToSet.getMin(), rangeToSet.getMax());

        // Each slot starts as a clone of its default and then takes the value of the incoming
        // setting of exactly that class. If that class is missing, getPenSettingAt throws, so the
        // whole call fails and mValue keeps its earlier collection.
        for (int si = 0; si < defaultPenSettings.length; si++)
        {
          penSettingToSet[si] = (ISetting)defaultPenSettings[si].clone();

          ISetting sets = valueToSet.
                                                                            getPenSettingAt(ri,
              defaultPenSettings[si].getClass());

          penSettingToSet[si].setValue(sets.getValue());
        }

        // setPenSetting merges neighbouring pens whose settings are equal, so adjoining incoming
        // ranges with equal values can end up as one range.
        newValuePC.setPenSetting(range, penSettingToSet);

      }

      //////////////////////////////////////////////////////////////
      // Set finally the Value
      mValue = newValuePC;
      //////////////////////////////////////////////////////////////
    }
    catch (PenCollectionException e)
    {
      throw new SettingException(e.toString());
    }
  }

  /** __________________________________________________________________________
   * Sets the setting to its default value.<br/>
   * This method has to be overriden when the default value domain is not
   * avail.
   */
  public void setToDefault() throws RuntimeException
  {
    // The clone keeps later edits to this value from changing the domain's default collection.
    mValue = ((PenCollection)getValueDomain().getDefaultValue()).clone();
  }

  public Object clone()
  {
    Pens penSetting = (Pens)super.clone();
    PenCollection pc = (PenCollection)mValue;
    // Copying the collection as well means the clone and the original never share ranges or
    // setting arrays.
    penSetting.mValue = pc != null ? pc.clone() : null;

    return penSetting;
  }

  public String toString()
  {
    return super.toString();
  }
}
