/*
 * Holds one PenTable row: a pen number range cloned on construction, and that range's pen settings
 * array, stored as passed without copying.
 */
package com.syveno.peltwin.swing.pen;

import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.Range;

public class PenTableRow
{
  private Range   mRange;
  private ISetting[]  mPenSettings;
  
  protected PenTableRow(Range range, ISetting[] penSettings)
  {
    mRange    = (Range)range.clone();
    mPenSettings  = penSettings;
    
    return;
  }
  
  protected Range getRange()
  {
    return mRange;
  }
  
  protected ISetting[] getPenSettings()
  {
    return mPenSettings;
  }

}
